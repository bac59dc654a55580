/*
 * Carries the ids needed to check one paid order: client, game order, channel, device kind and id,
 * and the store's order id, through plain accessors only.
 */
package com.zenbevio.udp.sdk.rest;

import com.zenbevio.udp.sdk.common.rest.BaseModel;

/**
 * Posted by UnityChannelRestClient.orderCheck after a successful purchase; orderId is the store's.
 */
public class OrderCheckRequest extends BaseModel {

    /**
     * Shares its name with the String field deviceIdType below; that field takes any String, so
     * nothing enforces that it matches one of these constants.
     */
    public enum deviceIdType {
        androidID,
        serialNumber
    }

    private String clientId;
    private String cpOrderId;
    private String channelType;
    private String deviceIdType;
    private String deviceId;
    /**
     * The store's order id, which ChannelServiceTest reads from the purchase's
     * storePurchaseJsonString and expects next to the game's cpOrderId in the check.
     */
    private String orderId;

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getCpOrderId() {
        return cpOrderId;
    }

    public void setCpOrderId(String cpOrderId) {
        this.cpOrderId = cpOrderId;
    }

    public String getChannelType() {
        return channelType;
    }

    public void setChannelType(String channelType) {
        this.channelType = channelType;
    }

    public String getDeviceIdType() {
        return deviceIdType;
    }

    public void setDeviceIdType(String deviceIdType) {
        this.deviceIdType = deviceIdType;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }
}
