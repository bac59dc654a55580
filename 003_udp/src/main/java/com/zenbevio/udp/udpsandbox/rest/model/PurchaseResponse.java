/*
 * Holds the store's order id, the product id, the payload and a consumed flag for one purchase,
 * through plain accessors only.
 */
package com.zenbevio.udp.udpsandbox.rest.model;

import com.zenbevio.udp.sdk.common.rest.BaseModel;

/**
 * A purchase of the sandbox store, as returned by UdpSandboxRestClient.purchase and getPurchase.
 */
public class PurchaseResponse extends BaseModel {

    private String orderId;
    private String productId;
    private String developerPayload;
    /**
     * Primitive boolean, so a value never set reads as false rather than null, unlike the Boolean
     * filter of GetPurchaseRequest.
     */
    private boolean consumed;

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getDeveloperPayload() {
        return developerPayload;
    }

    public void setDeveloperPayload(String developerPayload) {
        this.developerPayload = developerPayload;
    }

    public boolean isConsumed() {
        return consumed;
    }

    public void setConsumed(boolean consumed) {
        this.consumed = consumed;
    }
}
