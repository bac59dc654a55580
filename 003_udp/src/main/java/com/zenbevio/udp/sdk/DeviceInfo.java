/*
 * Serialises the device's brand, model, OS release, API level and locale to JSON through
 * BaseModel.
 */
package com.zenbevio.udp.sdk;

import android.content.Context;
import android.os.Build;

import com.zenbevio.udp.sdk.common.rest.BaseModel;

/**
 * The device, as sent with init and login attempts.
 */
public class DeviceInfo extends BaseModel {

    private String brand = Build.BRAND;
    private String model = Build.MODEL;
    private String osVersion = Build.VERSION.RELEASE;
    private int sdkVersion = Build.VERSION.SDK_INT;
    private String locale;

    public static String getDeviceInfoJsonString(Context context) {
        DeviceInfo deviceInfo = new DeviceInfo();
        // Only this factory sets locale, from the first locale of the current configuration; a
        // DeviceInfo built directly serialises without it, because BaseModel drops null fields.
        deviceInfo.locale = context.getResources().getConfiguration().getLocales().get(0).toString();
        return deviceInfo.toJsonObject().toString();
    }
}
