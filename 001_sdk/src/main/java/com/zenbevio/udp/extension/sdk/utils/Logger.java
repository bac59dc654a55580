/*
 * Static logging facade over android.util.Log that prefixes each message with a bracketed store
 * label, so "done" with store "UDP" logs "[UDP] done". Error, warn and info always write; debug
 * only after enableDebugLog(true). Tag, label and flag are global mutable state shared by all
 * callers.
 */
package com.zenbevio.udp.extension.sdk.utils;

import android.util.Log;

//
// Logger
//
// A wrapper around Android's Log class used for SDK debug logs.
//
public class Logger {

    private static boolean enabled = false;
    private static String tag = "UDPExtension";
    private static String store = "UDP";

    private Logger() {
    }

    public static void logError(final String message) {
        Log.e(tag, String.format("[%s] %s", store, message));
    }

    public static void logWarn(final String message) {
        Log.w(tag, String.format("[%s] %s", store, message));
    }

    public static void logDebug(final String message) {
        if (enabled) {
            Log.d(tag, String.format("[%s] %s", store, message));
        }
    }

    public static void logInfo(final String message) {
        Log.i(tag, String.format("[%s] %s", store, message));
    }

    public static void enableDebugLog(final boolean isEnable) {
        enabled = isEnable;
    }


    /**
     * Also replaces the tag used by every level, not only debug.
     */
    public static void enableDebugLog(final boolean isEnable, final String tag) {
        enabled = isEnable;
        Logger.tag = tag;
    }

    public static void setStore(final String store) {
        Logger.store = store;
    }
}
