/*
 * Routes a Unity app's store calls to a provider service chosen from the CHANNEL_NAME manifest
 * metadata. init selects the provider, reads the RSA key and any extra metadata the provider asks
 * for, builds a ChannelHandler, and posts its startInit to the main looper. purchase,
 * consumePurchase, consumePurchases and queryInventory first pass through handleEnvCheck, which
 * rejects them until the handler reports a successful init, and give any rejection to the caller's
 * callback; otherwise they delegate to the handler. The provider and handler sit in static fields
 * that every call shares, so init must run and succeed before those operations work. licenseCheck
 * can select the provider by itself, so it does not need init.
 */
package com.zenbevio.udp.sdk;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.zenbevio.udp.extension.sdk.utils.Logger;
import com.zenbevio.udp.sdk.internal.ChannelHandler;
import com.zenbevio.udp.sdk.internal.Utils;
import com.zenbevio.udp.sdk.provider.ChannelProvider;
import com.zenbevio.udp.sdk.provider.ChannelProviderService;
import com.unity3d.player.UnityPlayer;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The interface to the store. It provides
 * {@link #init(Activity, AppInfo, InitCallback)}, {@link #purchase(PurchaseInfo, PurchaseCallback)}, {@link #queryInventory(String[], PurchaseCallback)} and {@link #enableDebugLogging(boolean, String)}.
 */
public class ChannelService {

    /**
     * Set by init, licenseCheck or safetyChannelProviderService and read by every other method; it
     * stays null until one of them selects a provider.
     */
    private static ChannelProviderService channelProviderService = null;
    /**
     * Created only by init, and only after every metadata read has succeeded; envCheck needs it to
     * be non-null and to report hasInitSuccess.
     */
    private static ChannelHandler channelHandler = null;
    /**
     * Raw CHANNEL_NAME metadata value, read lazily by getStoreName and cached in this field.
     */
    private static String storeName;
    private static final String VALUE_PREFIX = "string:";

    /**
     * The store initialization. This interface needs to be called before
     * all the other interfaces can be used.
     *
     * @param activity
     *         the current {@link Activity} object
     * @param appInfo
     *         the {@link AppInfo} object
     * @param initCallback
     *         used to determine whether the initialization is successful
     * @see ChannelService#purchase(PurchaseInfo, PurchaseCallback)
     */
    public static void init(final Activity activity, AppInfo appInfo, final InitCallback initCallback) {
        // Without appInfo or initCallback init returns with only a log line; a failure after
        // these checks is also given to initCallback.
        if (appInfo == null) {
            Logger.logError("AppInfo cannot be null");
            return;
        }
        if (initCallback == null) {
            Logger.logError("InitCallback cannot be null");
            return;
        }
        String serviceName;
        try {
            // getAndroidMetadata throws NameNotFoundException for a missing key, which is caught
            // below; selectProvider can still return null, which is checked next.
            serviceName = Utils.getAndroidMetadata(activity, "CHANNEL_NAME");
            channelProviderService = selectProvider(serviceName);
        } catch (PackageManager.NameNotFoundException e) {
            initFailed(initCallback, "Cannot get store name for UDP to initialize");
            return;
        }
        if (channelProviderService == null) {
            initFailed(initCallback, "Cannot choose provider service");
            return;
        }
        // getStoreName compares the provider's display name here. For any store other than UDP or
        // UdpSandbox, a missing publicKey entry fails init, while an empty value leaves appInfo's
        // key as it was.
        if (!getStoreName().equalsIgnoreCase("UdpSandbox") && !getStoreName().equalsIgnoreCase("UDP")) {
            try {
                String rsaPublicKey = Utils.getAndroidMetadata(activity, "publicKey");
                if (!Utils.isEmptyString(rsaPublicKey)) {
                    appInfo.setRSAPublicKey(rsaPublicKey);
                }
            } catch (PackageManager.NameNotFoundException e) {
                initFailed(initCallback, "Cannot get RSA public key for " + serviceName + " to initialize");
                return;
            }
        }

        // Every name the provider lists in otherInfo must exist in the manifest. Values are
        // trimmed and passed to ChannelHandler, and one missing name aborts init before the
        // handler is built.
        HashMap<String, String> map = new HashMap<>();
        if (channelProviderService.otherInfo() != null && channelProviderService.otherInfo().size() != 0) {
            List<String> otherInfo = channelProviderService.otherInfo();
            for (String name : otherInfo) {
                try {
                    String value = Utils.getAndroidMetadata(activity, name).trim();
                    map.put(name, value);
                } catch (PackageManager.NameNotFoundException e) {
                    initFailed(initCallback, String.format("Cannot get %s for %s to initialize", name, serviceName));
                    return;
                }
            }
        }
        // Log lines are tagged with the provider name before any handler work starts.
        Logger.setStore(channelProviderService.getProviderName());
        channelHandler = new ChannelHandler(appInfo, channelProviderService, map);
        // startInit runs later on the main thread, so init returns before initialization finishes,
        // and the result arrives only through initCallback.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                channelHandler.startInit(initCallback);
            }
        });
    }

    /**
     * Logs the message and reports SDK_INIT_FAILED to the callback with a null payload.
     */
    private static void initFailed(InitCallback initCallback, String message) {
        Logger.logError(message);
        initCallback.onInitFinished(ResultCode.SDK_INIT_FAILED, message, null);
    }

    /**
     * Takes the activity from UnityPlayer.currentActivity and selects the provider itself if init
     * has not done so. Setup failures are reported as applicationError with code 6.
     */
    public static void licenseCheck(final LicenseCheckCallback callback) {
        final Activity activity = UnityPlayer.currentActivity;
        if (channelProviderService == null) {
            try {
                String serviceName = Utils.getAndroidMetadata(activity, "CHANNEL_NAME");
                channelProviderService = selectProvider(serviceName);
            } catch (PackageManager.NameNotFoundException e) {
                Logger.logError("Cannot get store name for UDP to initialize");
                callback.applicationError(6, "Cannot get store name for UDP to initialize");
                return;
            }
        }
        if (channelProviderService == null) {
            Logger.logError("Cannot choose provider service");
            callback.applicationError(6, "Cannot choose provider service");
            return;
        }

        // A Handler built without a Looper binds to the calling thread's looper. The provider
        // sends results as Messages whose obj is a map holding MESSAGE and RESULT; message codes
        // other than 9000 to 9002 are ignored.
        @SuppressWarnings("unchecked")
        Handler mHandler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(final Message msg) {
                final int action = msg.what;
                final Map<String, Object> map = (Map<String, Object>) msg.obj;
                final String message = (String) map.get("MESSAGE");
                final int code = (Integer) map.get("RESULT");
                // 9000: allowed, 9001: not allowed, 9002: application error
                switch (action) {
                    case 9000:
                        callback.allow(code, message);
                        break;
                    case 9001:
                        callback.dontAllow(code, message);
                        break;
                    case 9002:
                        callback.applicationError(code, message);
                        break;
                }
                // Returning false lets the Handler's own handleMessage run afterwards, and a plain
                // Handler's version does nothing.
                return false;
            }
        });

        try {
            // Only the CLOUDMOOLAH and QOOAPP providers run a real license check. Every other
            // provider, and any exception thrown by the provider's check, results in allow with
            // code 4.
            switch (channelProviderService.getProviderName()) {
                case "CLOUDMOOLAH":
                case "QOOAPP":
                    channelProviderService.licenseCheck(activity, mHandler, callback);
                    break;
                default:
                    callback.allow(4, "store doesn't support pay to download");
                    break;
            }
        } catch (Exception ex) {
            Logger.logError("license check service not implemented by store sdk " + ex.getMessage());
            callback.allow(4, "store doesn't support pay to download");
        }
    }

    /**
     * Push Unity store to start payment process. This method is used when users
     * go to purchase products.
     *
     * @param purchaseInfo
     *         the {@link PurchaseInfo} object
     * @param purchaseCallback
     *         the {@link PurchaseCallback} to finish the payment
     * @see ChannelService#queryInventory(String[], PurchaseCallback)
     */
    public static void purchase(final PurchaseInfo purchaseInfo, final PurchaseCallback purchaseCallback) {
        // A rejection is reported at once with SDK_PURCHASE_FAILED and the purchase JSON when
        // there is one; with a null callback it is only logged.
        String check = handleEnvCheck(purchaseCallback, "PurchaseCallback", purchaseInfo, "PurchaseInfo");
        if (check != null) {
            Logger.logError(check);
            if (purchaseCallback != null) {
                purchaseCallback.onPurchaseFinished(ResultCode.SDK_PURCHASE_FAILED, check,
                        purchaseInfo == null ? null : purchaseInfo.toJsonString());
            }
            return;
        }
        // Only purchase posts to the main looper; the consume and query methods call the handler
        // on the caller's thread.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                channelHandler.startPurchase(purchaseInfo, purchaseCallback);
            }
        });
    }

    public static void consumePurchase(PurchaseInfo purchaseInfo, final PurchaseCallback purchaseCallback) {
        String check = handleEnvCheck(purchaseCallback, "PurchaseCallback", purchaseInfo, "PurchaseInfo");
        if (check != null) {
            Logger.logError(check);
            if (purchaseCallback != null) {
                purchaseCallback.onConsumeFinished(ResultCode.SDK_CONSUME_PURCHASE_FAILED, check,
                        purchaseInfo == null ? null : purchaseInfo.toJsonString());
            }
            return;
        }
        channelHandler.startConsume(purchaseInfo, purchaseCallback);
    }

    public static void consumePurchases(List<PurchaseInfo> purchaseInfos, final PurchaseCallback purchaseCallback) {
        // The list is checked before the callback, so if both are null the message is
        // "PurchaseInfos cannot be null". The failure payload is null because there is no single
        // purchase to echo.
        String check = handleEnvCheck(purchaseInfos, "PurchaseInfos", purchaseCallback, "PurchaseCallback");
        if (check != null) {
            Logger.logError(check);
            if (purchaseCallback != null) {
                purchaseCallback.onConsumeFinished(ResultCode.SDK_CONSUME_PURCHASE_FAILED, check, null);
            }
            return;
        }
        channelHandler.startConsume(purchaseInfos, purchaseCallback);
    }

    /**
     * Push Unity store to start query products inventory process. This method
     * is used to query the products list that users have bought.
     *
     * @param productIds
     *         the product set for query
     */
    public static void queryInventory(String[] productIds, final PurchaseCallback purchaseCallback) {
        // Only the callback is checked, so a null productIds array gets through. On failure the
        // ids are echoed through Arrays.toString: {"a","b"} gives "[a, b]" and null gives "null".
        String check = handleEnvCheck(purchaseCallback, "PurchaseCallback", null, null);
        if (check != null) {
            Logger.logError(check);
            JSONObject object = new JSONObject();
            try {
                object.put("productIds", Arrays.toString(productIds));
            } catch (JSONException ex) {
                Logger.logError("Assemble product ids JSON error: " + ex.getMessage());
            }
            if (purchaseCallback != null) {
                purchaseCallback.onQueryInventory(ResultCode.SDK_QUERY_INVENTORY_FAILED, check, object.toString());
            }
            return;
        }
        channelHandler.startQueryInventory(productIds, purchaseCallback);
    }

    public static void enableDebugLogging(boolean isEnabled, String tag) {
        // Until init or licenseCheck has chosen a provider, only the SDK's own logging changes.
        String check = handleEnvCheck(channelProviderService, "ChannelProviderService", null, null);
        // The SDK logger flag changes before the provider check, so it takes effect even when the
        // method returns early.
        Logger.enableDebugLog(isEnabled);
        if (channelProviderService == null) {
            Logger.logError(check);
            return;
        }
        // An empty tag uses the provider's overload without a tag, and any other tag is passed
        // through.
        if (Utils.isEmptyString(tag)) {
            channelProviderService.enableDebugLogging(isEnabled);
        } else {
            channelProviderService.enableDebugLogging(isEnabled, tag);
        }
    }

    /**
     * Returns the provider's display name, not the raw channel value. On the first call, any
     * exception from reading the metadata or looking up the provider gives "UDP". After storeName
     * is cached, later calls look up the provider again, outside the try.
     */
    public static String getStoreName() {
        if (storeName == null) {
            try {
                storeName = Utils.getAndroidMetadata(UnityPlayer.currentActivity, "CHANNEL_NAME");
                return ChannelProvider.getChannelProviderService(storeName).getProviderDisplayName();
            } catch (Exception e) {
                return "UDP";
            }
        } else {
            return ChannelProvider.getChannelProviderService(storeName).getProviderDisplayName();
        }
    }

    /**
     * An empty name is only logged. The lookup still runs with it, and its result, which may be
     * null, goes back to the caller.
     */
    private static ChannelProviderService selectProvider(String channelName) {
        if (Utils.isEmptyString(channelName)) {
            Logger.logError("Cannot select provider");
        }
        return ChannelProvider.getChannelProviderService(channelName);
    }

    /**
     * Checks run in a fixed order: init success first, then each named argument, then the
     * provider. A null name skips the check for that argument, so queryInventory's call (callback,
     * name, null, null) checks only the callback. Returns null when every check passes.
     */
    private static String envCheck(Object object1, String object1Name, Object object2, String object2Name) {
        if ((channelHandler == null) || !channelHandler.hasInitSuccess()) {
            return "Please initialize first";
        }
        if (object1 == null && object1Name != null) {
            return object1Name + " cannot be null";
        }
        if (object2 == null && object2Name != null) {
            return object2Name + " cannot be null";
        }
        if (channelProviderService == null) {
            return "Channel provider cannot be null";
        }
        return null;
    }

    /**
     * When a check fails, an Aptoide store also has its provider's premise-validation handling
     * triggered with code 0 before the message is returned. If CHANNEL_NAME cannot be read, the
     * caller gets "Cannot get store name" instead of the original message.
     */
    private static String handleEnvCheck(Object object1, String object1Name, Object object2, String object2Name) {
        String check = envCheck(object1, object1Name, object2, object2Name);
        if (check != null) {
            String serviceName;
            try {
                serviceName = Utils.getAndroidMetadata(UnityPlayer.currentActivity, "CHANNEL_NAME");
            } catch (PackageManager.NameNotFoundException e) {
                Logger.logError("Cannot get store name for UDP");
                return "Cannot get store name";
            }
            // Locale.ROOT makes the uppercasing the same on every device locale, so "aptoide"
            // always becomes "APTOIDE".
            serviceName = serviceName.toUpperCase(Locale.ROOT);
            switch (serviceName) {
                case "APTOIDE":
                    safetyChannelProviderService(serviceName).handlePremiseValidationError(UnityPlayer.currentActivity, 0);
                    break;
                default:
                    break;
            }
        }
        return check;
    }

    /**
     * Selects a provider only when none is stored yet, and keeps it in the shared field so that
     * later calls reuse it.
     */
    private static ChannelProviderService safetyChannelProviderService(String channelName) {
        if (channelProviderService == null) {
            channelProviderService = selectProvider(channelName);
        }
        return channelProviderService;
    }
}
