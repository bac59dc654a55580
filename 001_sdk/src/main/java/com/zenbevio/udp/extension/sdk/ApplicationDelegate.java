/*
 * Declares the single hook a store extension gets for running its own setup against the host
 * Application.
 */
package com.zenbevio.udp.extension.sdk;

import android.app.Application;

/**
 * Implemented by "<Store>ApplicationDelegate" in the store's extension package, reached through
 * the UdpExtension proxy.
 */
public interface ApplicationDelegate {

    void appInit(Application application);
}
