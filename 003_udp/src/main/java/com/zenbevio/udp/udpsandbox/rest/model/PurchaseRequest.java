/*
 * Two String fields with plain accessors; the developer payload is stored exactly as given, with
 * no size or format check here.
 */
package com.zenbevio.udp.udpsandbox.rest.model;

import com.zenbevio.udp.sdk.common.rest.BaseModel;

/**
 * Posted by UdpSandboxRestClient.purchase: the store's product id and the payload that carries the game's order id.
 */
public class PurchaseRequest extends BaseModel {

    private String productId;
    private String developerPayload;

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
}
