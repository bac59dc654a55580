/*
 * Plain bean for a list reply: total and results are set and read only through their accessors,
 * and nothing here ties total to the length of results.
 */
package com.zenbevio.udp.sdk.rest;

import com.zenbevio.udp.sdk.common.rest.BaseModel;

/**
 * Entity returned by the item calls: the app's items.
 */
public class GetAllProductsResponse extends BaseModel {

    private int total;
    private Item[] results;

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public Item[] getResults() {
        return results;
    }

    public void setResults(Item[] results) {
        this.results = results;
    }
}
