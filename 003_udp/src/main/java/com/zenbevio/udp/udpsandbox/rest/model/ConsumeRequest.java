/*
 * Holds only the order id with a plain getter and setter; nothing here checks it for null or
 * empty.
 */
package com.zenbevio.udp.udpsandbox.rest.model;

import com.zenbevio.udp.sdk.common.rest.BaseModel;

/**
 * Posted by UdpSandboxRestClient.consume: the store's order to consume.
 */
public class ConsumeRequest extends BaseModel {

    private String orderId;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
