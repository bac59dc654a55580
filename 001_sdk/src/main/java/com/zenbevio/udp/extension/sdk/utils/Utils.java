/*
 * Static helpers that check a class is a non-generic interface, read manifest meta-data through a
 * cached Bundle, read the package name defensively, encode bitmaps as Base64 PNG and normalize a
 * configurable store name. The store name and the meta-data Bundle are process-wide static state.
 */
package com.zenbevio.udp.extension.sdk.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.util.ArrayDeque;
import java.util.Collections;
import java.util.Deque;

public class Utils {
    public static String STORE_NAME = "Huawei";
    /**
     * Set to true only by setStoreName, letting callers tell a configured name from the default.
     */
    public static boolean hasConfigStoreName=false;
    /**
     * Filled from the first Context passed to getAndroidMetadata and reused for every later key.
     */
    private static Bundle manifestBundle = null;
    private static final String VALUE_PREFIX = "string:";

    public static final String META_DATA_EXTENSION_CHANNEL = "com.zenbevio.udp.channel.extension";

    /**
     * Throws IllegalArgumentException for a class, or when any interface in the super-interface
     * tree, visited breadth-first, is generic; an interface extending List<String> fails because
     * List declares a type parameter.
     */
    public static void validateServiceInterface(Class<?> clientService) {
        if (!clientService.isInterface()) {
            throw new IllegalArgumentException("API declarations must be interfaces.");
        }
        // Reject type parameters on the interface and on every interface it extends.
        Deque<Class<?>> check = new ArrayDeque<>(1);
        check.add(clientService);
        while (!check.isEmpty()) {
            Class<?> candidate = check.removeFirst();
            if (candidate.getTypeParameters().length != 0) {
                StringBuilder message =
                        new StringBuilder("Type parameters are unsupported on ").append(candidate.getName());
                if (candidate != clientService) {
                    message.append(" which is an interface of ").append(clientService.getName());
                }
                throw new IllegalArgumentException(message.toString());
            }
            Collections.addAll(check, candidate.getInterfaces());
        }
    }

    public static String getAndroidMetadata(Context context, String key) throws PackageManager.NameNotFoundException {
        if (manifestBundle == null) {
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            manifestBundle = ai.metaData;
        }
        // A missing key yields the text "null" because String.valueOf turns a null value into that
        // string; the prefix is stripped, so "string:abc" becomes "abc".
        String value = String.valueOf(manifestBundle.get(key));
        if (value.startsWith(VALUE_PREFIX)) {
            value = value.substring(VALUE_PREFIX.length());
        }
        return value;
    }


    public static String getPackageName(Context context) {
        if (context == null) {
            return "";
        }

        String packageName = null;

        try {
            String tmp = context.getPackageName();
            // Returns "" for a null context, "UNKNOWN" when the context reports no name, and null
            // if getPackageName throws.
            packageName = (tmp == null) ? "UNKNOWN" : tmp;
        } catch (Exception e) {
            // Silently ignore exceptions; packageName stays null
        }

        return packageName;
    }

    public static String convertBitmapToString(Bitmap bitmap) {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        // PNG is lossless, so the quality argument 100 has no effect; NO_WRAP keeps the Base64
        // output on one line.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
        byte[] byteArray = outputStream.toByteArray();
        return Base64.encodeToString(byteArray, Base64.NO_WRAP);
    }
    public static void setStoreName(String storeName) {
        STORE_NAME = formattedName(storeName);
        hasConfigStoreName=true;
        Logger.logInfo("setStoreName:" + STORE_NAME);
    }

    /**
     * Keeps names that start upper-case and are not all caps, such as "StOre"; otherwise
     * lower-cases and capitalizes the first letter, so "STORE" and "sTORE" become "Store". Null
     * and empty input pass through unchanged.
     */
    private static String formattedName(String storeName) {
        if (storeName == null || storeName.isEmpty()) {
            return storeName;
        }
        if (Character.isUpperCase(storeName.charAt(0)) && (!storeName.equals(storeName.toUpperCase()))) {
            return storeName;
        }
        String lowerCaseStr = storeName.toLowerCase();
        return lowerCaseStr.substring(0, 1).toUpperCase() + lowerCaseStr.substring(1);
    }
}
