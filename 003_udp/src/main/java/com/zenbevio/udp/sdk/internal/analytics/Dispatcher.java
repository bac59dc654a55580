/*
 * Logs an event, then sends it on a new thread so the caller never waits on the network.
 */
package com.zenbevio.udp.sdk.internal.analytics;

import com.zenbevio.udp.sdk.common.Logger;

public class Dispatcher {
    public static void Send(IEvent event){
        Logger.logInfo(event.GetEventName());
        Logger.logInfo(event.GetParams());
        new Thread(new PostEventRunnable(event)).start();
    }
}
