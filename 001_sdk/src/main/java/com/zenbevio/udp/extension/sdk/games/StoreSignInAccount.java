/*
 * Generic holder for a store-specific account object, read back and replaced as sign-ins happen.
 */
package com.zenbevio.udp.extension.sdk.games;

/**
 * Holds the store's own account of the most recent sign-in.
 */
public interface StoreSignInAccount<T> {

    T getStoreSignInAccount();

    void updateStoreSignInAccount(T account);
}
