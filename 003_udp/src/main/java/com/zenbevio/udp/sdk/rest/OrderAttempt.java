/*
 * Describes one order for the server: the client and game order ids, the product id, payload,
 * device and player fields, plus purchased and result for the outcome, all through plain
 * accessors.
 */
package com.zenbevio.udp.sdk.rest;

import com.zenbevio.udp.sdk.common.rest.BaseModel;

/**
 * An order as the game placed it; posted once before the store answers and once after, with the outcome.
 */
public class OrderAttempt extends BaseModel {

    /**
     * Names two kinds of device id, yet deviceType and deviceId are plain Strings, so nothing here
     * ties their values to these constants.
     */
    public enum deviceIdType {
        androidID,
        serialNumber
    }

    private String clientId;
    private String cpOrderId;
    private String productId;
    private String developerPayload;
    private String deviceType;
    private String deviceId;
    private String uid;
    private String authenticatorType;
    /**
     * Defaults to false until set; ChannelServiceTest waits for a post whose purchased is true,
     * whose cpOrderId is the game's order id and whose productId is the store's id.
     */
    private boolean purchased;
    /**
     * A bare int with no constants defined here; it reads 0 until set.
     */
    private int result;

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

    public String getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getAuthenticatorType() {
        return authenticatorType;
    }

    public void setAuthenticatorType(String authenticatorType) {
        this.authenticatorType = authenticatorType;
    }

    public boolean isPurchased() {
        return purchased;
    }

    public void setPurchased(boolean purchased) {
        this.purchased = purchased;
    }

    public int getResult() {
        return result;
    }

    public void setResult(int result) {
        this.result = result;
    }
}
