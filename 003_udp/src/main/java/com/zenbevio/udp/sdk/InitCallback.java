/*
 * Callback interface for the result of init: a ResultCode, a message and the signed-in player.
 */
package com.zenbevio.udp.sdk;

/**
 * Receives the outcome of {@link ChannelService#init}, on the main thread.
 */
public interface InitCallback {
    void onInitFinished(int resultCode, String message, UserInfo userInfo);
}
