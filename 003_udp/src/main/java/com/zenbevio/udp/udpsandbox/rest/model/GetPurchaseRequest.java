/*
 * Holds one Boolean filter; the boxed type lets null stand for unset, which a primitive boolean
 * could not express.
 */
package com.zenbevio.udp.udpsandbox.rest.model;

import com.zenbevio.udp.sdk.common.rest.BaseModel;

/**
 * Sent as query parameters (toMap) by UdpSandboxRestClient.getPurchase; a null consumed asks for all purchases.
 */
public class GetPurchaseRequest extends BaseModel {

    private Boolean consumed;

    public Boolean getConsumed() {
        return consumed;
    }

    public void setConsumed(Boolean consumed) {
        this.consumed = consumed;
    }
}
