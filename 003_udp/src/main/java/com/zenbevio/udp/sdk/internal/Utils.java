/*
 * Static helpers shared across the SDK, with no instances. The first group reads app and device
 * identifiers once and keeps them in static fields, so later calls return the stored value. The
 * send*Message methods pack a channel result into a HashMap keyed by the string constants. They
 * post it as a Message whose what field tells the receiving handler which action finished. The
 * rest covers verifying an RSA signature, turning the catalog JSON into two lookup maps, reading
 * manifest meta-data, and the RETRY_WAIT_TIME schedule that the background runnables sleep through
 * between attempts.
 */
package com.zenbevio.udp.sdk.internal;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.util.Base64;

import com.zenbevio.udp.sdk.InitCallback;
import com.zenbevio.udp.sdk.InventoryInfo;
import com.zenbevio.udp.sdk.PurchaseCallback;
import com.zenbevio.udp.sdk.PurchaseInfo;
import com.zenbevio.udp.extension.sdk.utils.Logger;
import com.zenbevio.udp.sdk.provider.ChannelProviderHelper;
import com.unity3d.player.UnityPlayer;

import java.lang.reflect.Method;
import java.security.InvalidKeyException;
import java.security.KeyFactory;
import java.security.NoSuchAlgorithmException;
import java.security.PublicKey;
import java.security.Signature;
import java.security.SignatureException;
import java.security.spec.InvalidKeySpecException;
import java.security.spec.X509EncodedKeySpec;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.SimpleTimeZone;

import org.json.JSONException;
import org.json.JSONObject;

public class Utils {

    // Bundle
    private static Bundle manifestBundle = null;

    // App Name
    private static String appName = null;

    // Package Name
    private static String packageName = null;

    // Serial Number
    private static String serialNumber = null;

    // Android ID
    private static String androidID = null;

    // UTC time format refer to ISO 8601
    public static String getUTCTime() {
        // The T and Z are quoted literals, so Z is always written as a fixed letter and no offset
        // is computed from the zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss'Z'");
        sdf.setTimeZone(new SimpleTimeZone(2, "UTC"));
        return sdf.format(new Date());
    }

    public static String getAppName(Context context){
        // If any exception is thrown, appName stays null, so the next call tries again instead of
        // returning a cached failure.
        if(null == appName){
            try{
                ApplicationInfo appInfo = context.getApplicationInfo();
                int stringId = appInfo.labelRes;
                // A labelRes of 0 means the label was set as a literal string, so
                // nonLocalizedLabel is used; otherwise the string resource is resolved in the
                // current locale.
                appName = (stringId == 0 ? appInfo.nonLocalizedLabel.toString() : context.getString(stringId));
            } catch (Exception ignored) {}
        }
        return appName;
    }

    public static String getPackageName(){
        // The current Unity activity must already be set, because it is read before the cached
        // value is checked.
        Context context = UnityPlayer.currentActivity.getApplicationContext();
        if (null == packageName) {
            try {
                String tmp = context.getPackageName();
                // A null package name is stored as "UNKNOWN" and cached, so it is never queried
                // again.
                packageName = tmp == null ? "UNKNOWN" : tmp;
            } catch (Exception ignored) {}
        }
        return packageName;
    }

    public static String getSerialNumber(){
        if(null == serialNumber){
            String tmpSerialNumber = "UNKNOWN";
            try {
                // Reads the ro.serialno system property through reflection. If the property is
                // missing, get returns its default "unknown". If the reflection itself fails,
                // "UNKNOWN" is kept. Either value is cached.
                Class<?> c = Class.forName("android.os.SystemProperties");
                Method get = c.getMethod("get", new Class[]{String.class, String.class});
                tmpSerialNumber = (String) get.invoke(c, new Object[]{"ro.serialno", "unknown"});
            } catch (Exception ignored) {}
            serialNumber = tmpSerialNumber;
        }
        return serialNumber;
    }

    public static String getAndroidID(Context context) {
        if(null == androidID) {
            // Only a non-null result is effectively cached; if the lookup returns null, the next
            // call queries Settings again.
            androidID = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        return androidID;
    }

    /**
     * These keys name the entries in the result maps that the send*Message methods build.
     */
    public static final String CHANNEL      = "CHANNEL";
    public static final String RESULT_CODE  = "RESULT";
    public static final String MESSAGE      = "MESSAGE";
    public static final String UID          = "UID";
    public static final String LOGIN_TOKEN  = "LOGINTOKEN";
    public static final String INVENTORY_INFO = "INVENTORYINFO";

    public static final String ASSET_FILE_NAME = "UDPCatalog.json";

    /**
     * The caller's callback travels inside the result map under this key, so whoever handles the
     * message can call it back.
     */
    public static final String UDPCALLBACK  = "UDPCALLBACK";

    /**
     * The result goes in a map under obj, keyed by the constants above; what is the ChannelAction of
     * the result.
     */
    public static void sendInitMessage(Handler handler, String channel, Integer retCode, String message, String uid, String loginToken, InitCallback cbListener) {
        Message resultMessage = new Message();
        // init result
        resultMessage.what = ChannelAction.INIT_ACTION;
        Map<String, Object> result = new HashMap<String, Object>();
        result.put(CHANNEL, channel);
        result.put(RESULT_CODE, retCode);
        result.put(MESSAGE, message);
        result.put(UID, uid);
        result.put(LOGIN_TOKEN, loginToken);
        result.put(UDPCALLBACK, cbListener);
        resultMessage.obj = result;
        // sendMessage queues the message on the handler's looper, so the result is handled on that
        // thread and not on the caller's.
        handler.sendMessage(resultMessage);
    }

    public static final String PURCHASE_JSON_STRING = "PURCHASEJSONSTRING";

    /**
     * Same shape as the init message, but it carries PURCHASE_JSON_STRING instead of UID and
     * LOGIN_TOKEN; a reader that asks for the missing keys gets null.
     */
    public static void sendPurchaseMessage(Handler handler, String channel, Integer retCode, String purchaseJsonString, String message, PurchaseCallback cbListener) {
        Message resultMessage = new Message();
        // purchase result
        resultMessage.what = ChannelAction.PURCHASE_ACTION;
        Map<String, Object> result = new HashMap<String, Object>();
        result.put(CHANNEL, channel);
        result.put(RESULT_CODE, retCode);
        result.put(MESSAGE, message);
        result.put(PURCHASE_JSON_STRING, purchaseJsonString);
        result.put(UDPCALLBACK, cbListener);
        resultMessage.obj = result;
        handler.sendMessage(resultMessage);
    }

    /**
     * Builds the same map as sendPurchaseMessage; the receiver can tell the two apart only by the
     * what code.
     */
    public static void sendConsumeMessage(Handler handler, String channel, Integer retCode, String purchaseJsonString, String message, PurchaseCallback cbListener) {
        Message resultMessage = new Message();
        // consume result
        resultMessage.what = ChannelAction.PURCHASE_CONSUME_ACTION;
        Map<String, Object> result = new HashMap<String, Object>();
        result.put(CHANNEL, channel);
        result.put(RESULT_CODE, retCode);
        result.put(MESSAGE, message);
        result.put(PURCHASE_JSON_STRING, purchaseJsonString);
        result.put(UDPCALLBACK, cbListener);
        resultMessage.obj = result;
        handler.sendMessage(resultMessage);
    }

    /**
     * Carries an InventoryInfo object rather than a JSON string, and posts through a
     * ChannelHandler.
     */
    public static void sendQueryInventoryMessage(ChannelHandler handler, String channel, Integer retCode, InventoryInfo inventoryInfo, String message, PurchaseCallback cbListener) {
        Message resultMessage = new Message();
        // query inventory result
        resultMessage.what = ChannelAction.QUERY_INVENTORY_ACTION;
        Map<String, Object> result = new HashMap<String, Object>();
        result.put(CHANNEL, channel);
        result.put(RESULT_CODE, retCode);
        result.put(MESSAGE, message);
        result.put(INVENTORY_INFO, inventoryInfo);
        result.put(UDPCALLBACK, cbListener);
        resultMessage.obj = result;
        handler.sendMessage(resultMessage);
    }

    /**
     * Only null and "" count as empty; a string of spaces such as " " is not empty.
     */
    public static boolean isEmptyString(String dataString) {
        if (null == dataString || dataString.equals("")) {
            return true;
        }
        return false;
    }

    public static PurchaseInfo getPurchaseInfoFromStorePurchaseJsonString(ChannelHandler handler, String channel, String storePurchaseJsonString) {
        // Returns null for empty input before touching the handler, so the provider helper is only
        // reached with real JSON.
        if (isEmptyString(storePurchaseJsonString)) {
            return null;
        }
        ChannelProviderHelper helper = handler.providerService.getHelper();
        // Converts in two steps: the provider helper first parses the store JSON into its own
        // purchase object, then maps that object to a PurchaseInfo.
        return helper.purchase2PurchaseInfo(handler, helper.jsonString2Purchase(storePurchaseJsonString));
    }

    public static boolean verifyRsa(String signedData, String signature, String base64PublicKey)
            throws NoSuchAlgorithmException, InvalidKeySpecException, InvalidKeyException, SignatureException {
        boolean result = false;
        // The key is expected as Base64 of an X.509 encoded public key. Malformed Base64 or key
        // bytes raise an exception rather than returning false.
        byte[] key = Base64.decode(base64PublicKey, Base64.NO_WRAP);
        X509EncodedKeySpec pkcs8KeySpec = new X509EncodedKeySpec(key);
        KeyFactory fact = KeyFactory.getInstance("RSA");
        PublicKey pubKey = fact.generatePublic(pkcs8KeySpec);

        Signature signature2 = Signature.getInstance("SHA1WithRSA");
        signature2.initVerify(pubKey);
        // getBytes() uses the platform default charset, so the signed text must have been signed
        // as those same bytes.
        signature2.update(signedData.getBytes());

        // A signature that does not match returns false; only a verified signature returns true.
        if (!signature2.verify(Base64.decode(signature, Base64.NO_WRAP))) {
            return result;
        } else {
            result = true;
        }
        return result;
    }

    public static final String HASH_KEY     = "hashKey";

    // Retry WaitTime in seconds
    public static int[] RETRY_WAIT_TIME = {0,3,10,60,180,300};

    public static final String APP_ID = "appId";

    public static final String APP_KEY = "appKey";

    public static final String API_KEY = "apiKey";

    public static final String EXTERNAL_TYPE = "DEVICE_PLAYER";

    public static final String GRANT_TYPE = "CLIENT_CREDENTIALS_PLAYER";

    public static final String SCOPE = "player offline";

    public static void parseUDPCatalog(JSONObject UDPCatalog, String store, Map<String, String> itemSlugMap, Map<String, String> productIdMap) {
        // A null catalog returns before anything is cleared, so both maps keep their previous
        // contents.
        if(null == UDPCatalog) return;
        // Both maps are cleared first so that entries from an earlier catalog do not survive a
        // reload.
        itemSlugMap.clear();
        productIdMap.clear();
        Iterator<String> itemSlugs = UDPCatalog.keys();
        while (itemSlugs.hasNext()){
            String itemSlug = itemSlugs.next();
            JSONObject storeProductIds;
            try {
                // Expected shape is {itemSlug: {store: productId}}. For example, {"gem": {"S":
                // "p1"}} with store "S" yields gem→p1 in itemSlugMap and p1→gem in productIdMap.
                storeProductIds = UDPCatalog.getJSONObject(itemSlug);
                String productId = storeProductIds.getString(store);
                itemSlugMap.put(itemSlug, productId);
                productIdMap.put(productId, itemSlug);
            } catch (JSONException ignore) {
                Logger.logError("Cannot Parse UDPCatalog!");
            }
        }
    }

    public static final String MANIFEST_RSA_STRING = "publicKey";
    private final static String VALUE_PREFIX = "string:";

    public static String getAndroidMetadata(Context context, String key) throws PackageManager.NameNotFoundException {

        if(manifestBundle == null) {
            // NameNotFoundException from the package manager is passed on to the caller.
            ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            manifestBundle = ai.metaData;
        }

        // String.valueOf turns a missing key into the text "null" rather than a null reference.
        String value = String.valueOf(manifestBundle.get(key));

        if (value.startsWith(VALUE_PREFIX)) {
            // A leading "string:" is removed, so "string:abc" becomes "abc"; values without it are
            // returned unchanged.
            value = value.substring(VALUE_PREFIX.length());
        }

        return value;
    }

    public static final String MANIFEST_CHANNEL_NAME_STRING = "CHANNEL_NAME";

    public static Activity getCurrentActivity() {
        return UnityPlayer.currentActivity;
    }
}
