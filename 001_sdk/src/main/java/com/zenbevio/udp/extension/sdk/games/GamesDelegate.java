/*
 * Declares the four games calls that UdpGames forwards by proxy to the store's games class; login,
 * silentSignIn and signOut report through LoginCallback.
 */
package com.zenbevio.udp.extension.sdk.games;

import android.app.Activity;

public interface GamesDelegate {

    void init(Activity activity);

    void login(Activity activity, LoginCallback loginCallback);

    void silentSignIn(Activity activity, LoginCallback loginCallback);

    void signOut(Activity activity, LoginCallback loginCallback);
}
