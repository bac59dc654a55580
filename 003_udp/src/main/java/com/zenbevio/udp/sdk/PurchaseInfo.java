/*
 * Bean passed between the game and the store providers for one purchase, serialised by BaseModel's
 * reflection over its fields. When a provider converts a store purchase, it fills the store name
 * and the raw store JSON, and it reads that JSON back when consuming or checking an order.
 */
package com.zenbevio.udp.sdk;

import com.zenbevio.udp.sdk.common.rest.BaseModel;

import java.util.UUID;

/**
 * A purchase: what the game asks for, and what the store reports back.
 */
public class PurchaseInfo extends BaseModel {

    private String productId;
    /** The game's order id (cpOrderId); generated on first read when the game sets none. */
    private String gameOrderId;
    private String developerPayload;
    private String orderQueryToken;
    /**
     * The store's own purchase JSON; when it is present, providers rebuild the store purchase from
     * it instead of from the other fields.
     */
    private String storePurchaseJsonString;
    private String store;

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getGameOrderId() {
        // Generated once, as 32 hex characters from a random UUID with the dashes removed, then
        // stored so later reads agree. toJsonObject reads the field, not this getter, so JSON
        // produced before the first read has no gameOrderId.
        if (gameOrderId == null) {
            gameOrderId = UUID.randomUUID().toString().replace("-", "");
        }
        return gameOrderId;
    }

    public void setGameOrderId(String gameOrderId) {
        this.gameOrderId = gameOrderId;
    }

    public String getDeveloperPayload() {
        return developerPayload;
    }

    public void setDeveloperPayload(String developerPayload) {
        this.developerPayload = developerPayload;
    }

    public String getOrderQueryToken() {
        return orderQueryToken;
    }

    public void setOrderQueryToken(String orderQueryToken) {
        this.orderQueryToken = orderQueryToken;
    }

    public String getStorePurchaseJsonString() {
        return storePurchaseJsonString;
    }

    public void setStorePurchaseJsonString(String storePurchaseJsonString) {
        this.storePurchaseJsonString = storePurchaseJsonString;
    }

    public String getStore() {
        return store;
    }

    public void setStore(String store) {
        this.store = store;
    }

    public String toJsonString() {
        return toJsonObject().toString();
    }

    /** The JSON that {@link BaseModel#fromJsonObject} reads back. */
    @Override
    public String toString() {
        return toJsonString();
    }
}
