/*
 * Describes the app and device to the server at the end of init: package and app names, type,
 * device id and info, channel and client id, all through plain accessors with no checks.
 */
package com.zenbevio.udp.sdk.rest;

import com.zenbevio.udp.sdk.common.rest.BaseModel;

/**
 * Posted by UnityChannelRestClient.InitAttempt when init finishes.
 */
public class PostInitRequest extends BaseModel {

    /**
     * Offered as names for kinds of device id, yet type and deviceId are Strings, so nothing ties
     * them to these constants.
     */
    public enum deviceIdType {
        androidID,
        serialNumber
    }

    private String packageName;
    private String appName;
    private String type;
    private String deviceId;
    /**
     * ChannelServiceTest waits for an init post whose channelType is UDPSANDBOX when the sandbox
     * store is chosen.
     */
    private String channelType;
    private String clientId;
    private String deviceInfo;

    public String getPackageName() {
        return packageName;
    }

    public void setPackageName(String packageName) {
        this.packageName = packageName;
    }

    public String getAppName() {
        return appName;
    }

    public void setAppName(String appName) {
        this.appName = appName;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public String getChannelType() {
        return channelType;
    }

    public void setChannelType(String channelType) {
        this.channelType = channelType;
    }

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getDeviceInfo() {
        return deviceInfo;
    }

    public void setDeviceInfo(String deviceInfo) {
        this.deviceInfo = deviceInfo;
    }
}
