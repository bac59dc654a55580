/*
 * Makes one order-check call, with no retry, and reports success as a Boolean for an executor's
 * Future.
 */
package com.zenbevio.udp.sdk.internal.runnable;

import com.zenbevio.udp.extension.sdk.utils.Logger;
import com.zenbevio.udp.sdk.rest.OrderCheckRequest;
import com.zenbevio.udp.sdk.rest.UnityChannelRestClient;

import java.util.concurrent.Callable;

public class OrderCheckCallable implements Callable<Boolean> {

    private OrderCheckRequest request;
    public OrderCheckCallable(OrderCheckRequest request) {
        this.request = request;
    }

    @Override
    public Boolean call() {
        try {
            // The result of orderCheck is not read; returning without an exception is what counts
            // as success.
            UnityChannelRestClient.getInstance().orderCheck(request);
        } catch (Exception e) {
            Logger.logDebug(e.getMessage());
            // Every exception becomes FALSE and is logged only at debug level, so the caller never
            // sees the cause.
            return Boolean.FALSE;
        }
        return Boolean.TRUE;
    }
}
