/*
 * Posts the init-attempt request on a background thread. It keeps trying on the shared retry
 * schedule until one call completes without an exception or all six attempts are used.
 */
package com.zenbevio.udp.sdk.internal.runnable;

import com.zenbevio.udp.extension.sdk.utils.Logger;
import com.zenbevio.udp.sdk.internal.Utils;
import com.zenbevio.udp.sdk.rest.PostInitRequest;
import com.zenbevio.udp.sdk.rest.UnityChannelRestClient;

public class PostInitRunnable implements Runnable {

    private PostInitRequest request;

    public PostInitRunnable(PostInitRequest _request) {
        this.request = _request;
    }

    @Override
    public void run() {
        // The waits come from Utils.RETRY_WAIT_TIME, so changing that public array changes how
        // often this and the other runnables retry, and how long they wait.
        for(int time=0; time<Utils.RETRY_WAIT_TIME.length; time++) {
            try {
                Thread.sleep(Utils.RETRY_WAIT_TIME[time]*1000);
                UnityChannelRestClient.getInstance().InitAttempt(this.request);
                Logger.logError("[PostInitRunnable]PostInit Succeed.");
                return ;
            } catch (Exception e) {
                Logger.logError("[PostInitRunnable]Exception: " + e.getMessage());
            }
        }
        Logger.logError("[PostInitRunnable]PostLoginInit Failed.");
    }
}
