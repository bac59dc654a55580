/*
 * Sends one event with retries, on the thread started by Dispatcher.
 */
package com.zenbevio.udp.sdk.internal.analytics;

import com.zenbevio.udp.sdk.common.Logger;
import com.zenbevio.udp.sdk.internal.Utils;

class PostEventRunnable implements Runnable {
    private IEvent event;

    public PostEventRunnable(IEvent event){
        this.event = event;
    }

    @Override
    public void run() {
        // Sleeps 0, 3, 10, 60, 180, then 300 seconds before each of six attempts, stopping at the
        // first SendEvent that does not throw. An interrupted sleep is caught like any other
        // failure and counts as a used attempt.
        for(int time=0; time<Utils.RETRY_WAIT_TIME.length; time++) {
            try {
                Thread.sleep(Utils.RETRY_WAIT_TIME[time] * 1000);
                AnalyticsRestClient.getInstance().SendEvent(event);
                Logger.logError("[CDP]Succeeded.");
                return ;
            } catch (Exception e) {
                Logger.logError("[CDP]Exception: " + e.getMessage());
            }
        }
        Logger.logError("[CDP]Failed.");
    }
}
