/*
 * Posts the login-attempt request on a background thread with the shared retry schedule. Unlike
 * the other runnables, a call that returns without error still counts only if the response is
 * non-null.
 */
package com.zenbevio.udp.sdk.internal.runnable;

import com.zenbevio.udp.extension.sdk.utils.Logger;
import com.zenbevio.udp.sdk.internal.Utils;
import com.zenbevio.udp.sdk.rest.LoginAttemptRequest;
import com.zenbevio.udp.sdk.rest.LoginAttemptResponse;
import com.zenbevio.udp.sdk.rest.UnityChannelRestClient;

public class PostLoginRunnable implements Runnable {

    LoginAttemptRequest request;

    public PostLoginRunnable(LoginAttemptRequest request) {
        this.request = request;
    }

    @Override
    public void run() {
        // The flag lets the loop use break, and limits the failure log to the case where all six
        // attempts went by without a usable response.
        boolean isSuccessful = false;
        for (int time = 0; time < Utils.RETRY_WAIT_TIME.length; time++) {
            try {
                Thread.sleep(Utils.RETRY_WAIT_TIME[time] * 1000);
                LoginAttemptResponse response = UnityChannelRestClient.getInstance().loginAttempt(request);
                // A null response is not logged here and is not a success, so the loop moves on to
                // the next wait and tries again.
                if(null != response) {
                    Logger.logError("[PostLoginRunnable]Octopus LoginAttempt Succeed.");
                    isSuccessful = true;
                    break;
                }
            } catch (Exception e) {
                Logger.logError("[PostLoginRunnable]Exception: " + e.getMessage());
            }
        }
        if(!isSuccessful)
            Logger.logError("[PostLoginRunnable]Octopus LoginAttempt Failed.");
    }
}
