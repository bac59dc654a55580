/*
 * Sends an order-creation request on a background thread. Failed tries are retried on the shared
 * RETRY_WAIT_TIME schedule, and a final failure is logged after the last one.
 */
package com.zenbevio.udp.sdk.internal.runnable;

import com.zenbevio.udp.extension.sdk.utils.Logger;
import com.zenbevio.udp.sdk.internal.Utils;
import com.zenbevio.udp.sdk.rest.OrderAttempt;
import com.zenbevio.udp.sdk.rest.UnityChannelRestClient;

public class CreateOrderRunnable implements Runnable {

    OrderAttempt request;
    public CreateOrderRunnable(OrderAttempt request) {
        this.request = request;
    }

    @Override
    public void run() {
        // Attempts start about 0, 3, 13, 73, 253 and 553 seconds after run begins, plus request
        // time. The loop returns as soon as createOrder completes without throwing.
        for(int time=0; time<Utils.RETRY_WAIT_TIME.length; time++) {
            try {
                Thread.sleep(Utils.RETRY_WAIT_TIME[time]*1000);
                UnityChannelRestClient.getInstance().createOrder(request);
                Logger.logInfo("[CreateOrderRunnable]Octopus Create Order Succeed.");
                return ;
            } catch (Exception e) {
                Logger.logError("[CreateOrderRunnable]Exception: " + e.getMessage());
            }
        }
        Logger.logError("[CreateOrderRunnable]Octopus Create Order Failed.");
    }
}
