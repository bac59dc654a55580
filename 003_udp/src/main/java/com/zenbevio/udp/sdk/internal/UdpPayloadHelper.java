package com.zenbevio.udp.sdk.internal;

import android.net.Uri;

public class UdpPayloadHelper {

    private static final String SCHEME = "unity";
    private static final String AUTHORITY = "unity3d.com";
    private static final String PAYLOAD_PARAMETER = "payload";
    private static final String CPORDERID_PARAMETER = "cpOrderId";

    /**
     * Build payload string used as intent data from cpOrderId and developerPayload
     *
     * @param developerPayload can be null
     */
    public static String buildIntentPayload(String developerPayload, String cpOrderId) {
        Uri.Builder builder = new Uri.Builder();
        builder.scheme(SCHEME)
                .authority(AUTHORITY)
                .appendQueryParameter(CPORDERID_PARAMETER, cpOrderId);
        if (developerPayload != null) {
            builder.appendQueryParameter(PAYLOAD_PARAMETER, developerPayload);
        }
        return builder.toString();
    }

    /**
     * parse payload string to get cpOrderId
     *
     * @return can be null
     */
    public static String getCpOrderId(String payload) {
        Uri uri = Uri.parse(payload);
        // The scheme match ignores case. Any other string, such as a bare developer payload, gives
        // null. Query values are returned decoded.
        if (SCHEME.equalsIgnoreCase(uri.getScheme())) {
            return uri.getQueryParameter(CPORDERID_PARAMETER);
        }
        return null;
    }

    /**
     * Get developer payload from payload string
     *
     * @return null if encounter invalid payload string.
     */
    public static String getPayload(String payload) {
        Uri uri = Uri.parse(payload);
        if (SCHEME.equalsIgnoreCase(uri.getScheme())) {
            return uri.getQueryParameter(PAYLOAD_PARAMETER);
        }
        return null;
    }
}
