/*
 * Drives ChannelService through init, purchase, inventory query, consume, license check and
 * logging, reading results from a Recorder whose lines hold kind, result code, message and
 * optional JSON. ChannelService keeps static state, so the first case resets it by reflection and
 * each case that needs init makes it itself. SERVER keeps requests across cases, so checks count
 * from a starting size or match values of the current case; calls answer asynchronously, hence the
 * awaits.
 */
package com.zenbevio.udp.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.zenbevio.udp.extension.sdk.utils.Logger;
import com.zenbevio.udp.sdk.common.rest.BaseModel;
import com.zenbevio.udp.sdk.internal.Utils;

import android.os.Bundle;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

/**
 * The purchase calls as a game makes them, on the UdpSandbox store against the stand-in server.
 */
public class ChannelServiceTest extends HostTest {

    /**
     * The secret the server accepts; any other, such as wrong-secret below, makes init fail with
     * Invalid client credentials.
     */
    private static final String SECRET = "sample-client-secret";

    @Test
    public void callsBeforeInitFailWithPleaseInitializeFirst() {
        // Clears what an earlier init left behind, so every call below takes the not-initialized
        // path.
        ReflectionHelpers.setStaticField(ChannelService.class, "channelHandler", null);
        ReflectionHelpers.setStaticField(ChannelService.class, "channelProviderService", null);
        ChannelService.enableDebugLogging(false, null);
        Recorder recorder = new Recorder();
        PurchaseInfo purchase = new PurchaseInfo();
        purchase.setProductId("gem_pack");
        ChannelService.purchase(purchase, recorder);
        ChannelService.consumePurchase(purchase, recorder);
        // Unlike the single consume, the list form reports one failure with null JSON rather than
        // one per purchase.
        ChannelService.consumePurchases(List.of(purchase), recorder);
        // The ids array shows up in the failure JSON as its string form, [gem_pack], under
        // productIds.
        ChannelService.queryInventory(new String[] {"gem_pack"}, recorder);
        assertEquals(List.of(
                "purchase " + ResultCode.SDK_PURCHASE_FAILED + " Please initialize first " + purchase.toJsonString(),
                "consume " + ResultCode.SDK_CONSUME_PURCHASE_FAILED + " Please initialize first " + purchase.toJsonString(),
                "consume " + ResultCode.SDK_CONSUME_PURCHASE_FAILED + " Please initialize first null",
                "query " + ResultCode.SDK_QUERY_INVENTORY_FAILED + " Please initialize first {\"productIds\":\"[gem_pack]\"}"),
                recorder.calls);
    }

    @Test
    public void initSignsThePlayerInAndTellsTheServer() throws Exception {
        // Counts are taken first because the server's lists already hold requests from earlier
        // cases; the last check compares against them.
        int tokens = SERVER.received("/v1/oauth2/token").size();
        int items = SERVER.received("/v1/player/store/items/slug/sample-game/iap").size();
        Recorder recorder = init(SECRET, false);
        assertEquals(List.of("init " + ResultCode.SDK_INIT_SUCCESS + " Init succeeded"), recorder.calls);
        assertEquals("UDPSANDBOX", recorder.userInfo.getChannel());
        assertFalse(recorder.userInfo.getUserToken().isEmpty());

        awaitSent("/v1/login-attempts", r -> r.optString("loginReceipt").equals(recorder.userInfo.getLoginReceipt()));
        awaitSent("/v1/login-attempts/init", r -> r.optString("channelType").equals("UDPSANDBOX"));
        // the sandbox's token, then the catalog's token and items
        await(() -> SERVER.received("/v1/oauth2/token").size() >= tokens + 2
                && SERVER.received("/v1/player/store/items/slug/sample-game/iap").size() > items);
    }

    @Test
    public void initFailsWithTheServersMessageAndLeavesTheServiceUninitialized() throws Exception {
        Recorder recorder = init("wrong-secret", false);
        // The message is the server's error text passed through, and no UserInfo is handed back.
        assertEquals(List.of("init " + ResultCode.SDK_INIT_FAILED + " Invalid client credentials"), recorder.calls);
        assertNull(recorder.userInfo);
        assertTrue(buy("gem_pack", false).calls.get(0).contains(" Please initialize first "));

        // a game whose manifest names no store
        ReflectionHelpers.setStaticField(Utils.class, "manifestBundle", new Bundle());
        Recorder noStore = init(SECRET, false);
        // Cleared before the assertion, so a failed assertion still leaves no empty bundle for
        // later cases.
        ReflectionHelpers.setStaticField(Utils.class, "manifestBundle", null);
        assertEquals(List.of("init " + ResultCode.SDK_INIT_FAILED + " Cannot choose provider service"), noStore.calls);
    }

    @Test
    public void queryInventoryGivesDecoratedProductsAndUnconsumedPurchases() throws Exception {
        init(SECRET, false);
        // A paid purchase that is never consumed, so it must come back among the inventory's
        // purchases.
        String gameOrderId = new JSONObject(buy("vip_month", true).json).getString("gameOrderId");
        Recorder recorder = new Recorder();
        ChannelService.queryInventory(new String[] {"gem_pack", "vip_month"}, recorder);
        await(() -> !recorder.calls.isEmpty());
        assertTrue(recorder.calls.get(0).startsWith("query " + ResultCode.SDK_QUERY_INVENTORY_SUCCESS + " "));
        JSONObject inventory = new JSONObject(recorder.json);
        assertEquals(2, inventory.getJSONArray("products").length());
        JSONObject gems = find(inventory.getJSONArray("products"), "gem_pack");
        // The server's $0.99 is decorated to 0.99USD, and 0.99 times one million gives 990000
        // micros.
        assertEquals("0.99USD", gems.getString("price"));
        assertEquals(990000, gems.getLong("priceAmountMicros"));
        JSONObject vip = find(inventory.getJSONArray("products"), "vip_month");
        assertEquals("subs", vip.getString("itemType"));
        assertFalse(vip.getBoolean("consumable"));
        assertEquals(gameOrderId, find(inventory.getJSONArray("purchases"), "vip_month").getString("gameOrderId"));
    }

    @Test
    public void purchaseIsUnpaidUnlessPaidAndMapsTheGamesProductIds() throws Exception {
        init(SECRET, true);
        // Without payNext the order stays unpaid; the message names the store's id gem_pack while
        // the JSON keeps the game's id gems.
        Recorder unpaid = buy("gems", false);
        assertTrue(unpaid.calls.get(0).startsWith("purchase " + ResultCode.SDK_PURCHASE_FAILED
                + " Payment declined: the order of gem_pack is unpaid {"));
        assertEquals("gems", new JSONObject(unpaid.json).getString("productId"));

        JSONObject purchase = new JSONObject(buy("gems", true).json);
        assertEquals("gems", purchase.getString("productId"));
        assertEquals("level 3", purchase.getString("developerPayload"));
        // The charge names gem_pack, mapped from gems by the catalog written in init; only the
        // last recorded charge belongs to this purchase.
        List<JSONObject> charges = SERVER.received("/v1/player/store/orders/express-charge");
        assertEquals("gem_pack", charges.get(charges.size() - 1).getString("productId"));
        String cpOrderId = purchase.getString("gameOrderId");
        // Two different ids: gameOrderId is the game's, while orderId comes from the store's JSON
        // nested in the purchase.
        String orderId = new JSONObject(purchase.getString("storePurchaseJsonString")).getString("orderId");
        awaitSent("/v1/order-attempts", r -> r.optString("cpOrderId").equals(cpOrderId)
                && r.optBoolean("purchased") && r.optString("productId").equals("gem_pack"));
        awaitSent("/v1/order-attempts/check", r -> r.optString("cpOrderId").equals(cpOrderId)
                && r.optString("orderId").equals(orderId));
    }

    @Test
    public void consumeOneAndManyOnlyOnce() throws Exception {
        init(SECRET, false);
        List<PurchaseInfo> bought = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            // Each purchase is rebuilt from its reported JSON, the form a game keeps and passes
            // back to consume.
            bought.add(BaseModel.fromJsonObject(PurchaseInfo.class, new JSONObject(buy("gem_pack", true).json)));
        }
        Recorder recorder = new Recorder();
        ChannelService.consumePurchases(bought, recorder);
        // Consuming a list answers once per purchase, so both answers are awaited before the
        // repeat consume.
        await(() -> recorder.calls.size() == 2);
        ChannelService.consumePurchase(bought.get(0), recorder);
        await(() -> recorder.calls.size() == 3);
        String success = "consume " + ResultCode.SDK_CONSUME_PURCHASE_SUCCESS + " Consume succeeded {";
        assertTrue(recorder.calls.get(0).startsWith(success) && recorder.calls.get(1).startsWith(success));
        assertTrue(recorder.calls.get(2).startsWith("consume " + ResultCode.SDK_CONSUME_PURCHASE_FAILED
                + " Purchase already consumed {"));
    }

    @Test
    public void licenseCheckStoreNameAndDebugLogging() {
        Recorder recorder = new Recorder();
        ChannelService.licenseCheck(recorder);
        assertEquals(List.of("allow 4 store doesn't support pay to download"), recorder.calls);
        assertEquals("UdpSandbox", ChannelService.getStoreName());

        // Debug lines reach the given tag only while logging is enabled, so only shown lands under
        // PurchaseTest, giving one entry.
        ChannelService.enableDebugLogging(true, "PurchaseTest");
        Logger.logDebug("shown");
        ChannelService.enableDebugLogging(false, null);
        Logger.logDebug("hidden");
        assertEquals(1, ShadowLog.getLogsForTag("PurchaseTest").size());
    }

    /** Inits as a game does; withCatalog gives the game a UDPCatalog.json mapping "gems" to gem_pack. */
    private Recorder init(String clientSecret, boolean withCatalog) throws Exception {
        if (withCatalog) {
            File apk = File.createTempFile("game", ".apk");
            // Closing the stream writes the zip's directory, which has to be complete before the
            // file is added as an asset path.
            try (ZipOutputStream out = new ZipOutputStream(new FileOutputStream(apk))) {
                out.putNextEntry(new ZipEntry("assets/UDPCatalog.json"));
                // Outer keys are the game's product ids, inner keys the channel and values the
                // store's ids, the form parseUDPCatalog reads with the channel as store key.
                out.write("{\"gems\":{\"UDPSANDBOX\":\"gem_pack\"}}".getBytes());
            }
            activity.getAssets().addAssetPath(apk.getPath());
        }
        Recorder recorder = new Recorder();
        ChannelService.init(activity, appInfo(clientSecret), recorder);
        // Returns on the first callback, success or failure, leaving the assertions to the caller.
        await(() -> !recorder.calls.isEmpty());
        return recorder;
    }

    private Recorder buy(String productId, boolean pay) throws InterruptedException {
        // Without this the server leaves the order unpaid and the purchase ends in Payment
        // declined, as the unpaid case shows.
        if (pay) {
            SERVER.payNext();
        }
        PurchaseInfo purchase = new PurchaseInfo();
        purchase.setProductId(productId);
        purchase.setDeveloperPayload("level 3");
        Recorder recorder = new Recorder();
        ChannelService.purchase(purchase, recorder);
        await(() -> !recorder.calls.isEmpty());
        return recorder;
    }

    /**
     * Polls until any request recorded at the path matches; since earlier cases' requests stay
     * recorded, predicates should name values of the current case.
     */
    private static void awaitSent(String path, java.util.function.Predicate<JSONObject> request) throws InterruptedException {
        await(() -> SERVER.received(path).stream().anyMatch(request));
    }

    private static JSONObject find(JSONArray array, String productId) throws Exception {
        for (int i = 0; i < array.length(); i++) {
            if (array.getJSONObject(i).getString("productId").equals(productId)) {
                return array.getJSONObject(i);
            }
        }
        throw new AssertionError(productId + " not in " + array);
    }
}
