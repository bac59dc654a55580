/*
 * One-way conversion contract that each store's adapters implement, one entity type at a time.
 */
package com.zenbevio.udp.extension.sdk;

/**
 * Maps a store's entity of type S onto the UDP entity of type T.
 */
public interface EntityAdapter<S, T> {

    T adapt(S s);
}
