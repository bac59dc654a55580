/*
 * Carries the client's id and secret together with device details and the login receipt, through
 * one getter and setter per field, with nothing validated.
 */
package com.zenbevio.udp.sdk.rest;

import com.zenbevio.udp.sdk.common.rest.BaseModel;

/**
 * Posted by UnityChannelRestClient.loginAttempt after a successful init.
 */
public class LoginAttemptRequest extends BaseModel {

    private String clientId;
    private String clientSecret;
    private String deviceInfo;
    /**
     * ChannelServiceTest matches the posted loginReceipt against the one handed back to the game
     * in its UserInfo at init.
     */
    private String loginReceipt;

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getClientSecret() {
        return clientSecret;
    }

    public void setClientSecret(String clientSecret) {
        this.clientSecret = clientSecret;
    }

    public String getDeviceInfo() {
        return deviceInfo;
    }

    public void setDeviceInfo(String deviceInfo) {
        this.deviceInfo = deviceInfo;
    }

    public String getLoginReceipt() {
        return loginReceipt;
    }

    public void setLoginReceipt(String loginReceipt) {
        this.loginReceipt = loginReceipt;
    }
}
