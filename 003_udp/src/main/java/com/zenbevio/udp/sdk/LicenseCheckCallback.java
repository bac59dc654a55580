/*
 * Callback with three outcomes of a licence check, allowed, refused or an application error, each
 * with a code and a message.
 */
package com.zenbevio.udp.sdk;

/**
 * Receives the outcome of {@link ChannelService#licenseCheck}.
 */
public interface LicenseCheckCallback {
    void allow(int code, String message);

    void dontAllow(int code, String message);

    void applicationError(int code, String message);
}
