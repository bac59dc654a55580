/*
 * Pairs a total with an array of PurchaseResponse entries; the accessors hand the array back and
 * take it in as is, and nothing links total to its length.
 */
package com.zenbevio.udp.udpsandbox.rest.model;

import com.zenbevio.udp.sdk.common.rest.BaseModel;

/**
 * Entity returned by UdpSandboxRestClient.getPurchase: the player's purchases.
 */
public class GetPurchaseResponse extends BaseModel {

    private int total;
    private PurchaseResponse[] results;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public PurchaseResponse[] getResults() {
        return results;
    }

    public void setResults(PurchaseResponse[] results) {
        this.results = results;
    }
}
