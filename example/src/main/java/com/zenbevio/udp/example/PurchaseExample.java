/*
 * Plays a game host end to end against a freshly started PurchaseServer, either as a JUnit test or
 * through main. The test implements both SDK callback interfaces itself, and each callback bumps
 * one shared counter. await(n) pumps the main looper until the n-th callback has arrived, so init,
 * query, purchase and consume run strictly one after another. The purchase callback keeps its
 * JSON, which the consume step parses back into a PurchaseInfo.
 */
package com.zenbevio.udp.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;

import com.unity3d.player.UnityPlayer;
import com.zenbevio.udp.sdk.AppInfo;
import com.zenbevio.udp.sdk.ChannelService;
import com.zenbevio.udp.sdk.InitCallback;
import com.zenbevio.udp.sdk.PurchaseCallback;
import com.zenbevio.udp.sdk.PurchaseInfo;
import com.zenbevio.udp.sdk.UserInfo;
import com.zenbevio.udp.sdk.common.rest.BaseModel;
import com.zenbevio.udp.stubs.PurchaseServer;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A game on the UdpSandbox store against the stand-in server: init, query, purchase, consume.
 */
@RunWith(RobolectricTestRunner.class)
public class PurchaseExample implements InitCallback, PurchaseCallback {
    public static void main(String[] args) {
        org.junit.runner.Result result = JUnitCore.runClasses(PurchaseExample.class);
        result.getFailures().forEach(failure -> failure.getException().printStackTrace());
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /**
     * Counts callbacks of every kind together; await assumes each step adds exactly one.
     */
    private int callbacks;
    private String purchaseJson;

    @Test
    public void run() throws Exception {
        // the host's part: the server's address, the activity and the manifest meta-data
        PurchaseServer server = PurchaseServer.start();
        // Set before ChannelService.init, so that the SDK sends its requests to the server just
        // started.
        System.setProperty("udp.endpoint", server.getUrl());
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Bundle metaData = new Bundle();
        metaData.putString("CHANNEL_NAME", "UdpSandbox");
        shadowOf(activity.getPackageManager()).getInternalMutablePackageInfo(activity.getPackageName()).applicationInfo.metaData = metaData;
        UnityPlayer.currentActivity = activity;

        AppInfo appInfo = new AppInfo();
        appInfo.setClientId("sample-client-id");
        appInfo.setClientSecret("sample-client-secret");
        appInfo.setAppSlug("sample-game");
        ChannelService.init(activity, appInfo, this);
        await(1);
        ChannelService.queryInventory(null, this);
        await(2);
        PurchaseInfo purchase = new PurchaseInfo();
        purchase.setProductId("gem_pack");
        purchase.setDeveloperPayload("example");
        ChannelService.purchase(purchase, this);
        await(3);
        // Rebuilds the purchase from the JSON that the callback delivered, so consume gets it as
        // the SDK reported it rather than the local object built above.
        ChannelService.consumePurchase(BaseModel.fromJsonObject(PurchaseInfo.class, new JSONObject(purchaseJson)), this);
        await(4);
        // Reached only when every step answered; a timeout in any await throws before this line.
        server.stop();
    }

    /** Runs the main looper until the count of callbacks is reached, for at most ten seconds. */
    private void await(int count) throws InterruptedException {
        // The count is tested before the clock, so a callback that has already arrived returns
        // without idling. On timeout the loop just ends, and the check below throws.
        for (long end = System.currentTimeMillis() + 10_000; callbacks < count && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        if (callbacks < count) {
            throw new AssertionError("no callback");
        }
    }

    @Override
    public void onInitFinished(int resultCode, String message, UserInfo userInfo) {
        callbacks++;
        System.out.println("init: " + resultCode + " " + message + " user " + (userInfo == null ? null : userInfo.getUserId()));
    }

    @Override
    public void onQueryInventory(int resultCode, String message, String inventoryJson) {
        callbacks++;
        System.out.println("queryInventory: " + resultCode + " " + message + " " + inventoryJson);
    }

    @Override
    public void onPurchaseFinished(int resultCode, String message, String purchaseJson) {
        callbacks++;
        // Kept so that run can hand it to the consume step.
        this.purchaseJson = purchaseJson;
        System.out.println("purchase: " + resultCode + " " + message + " " + purchaseJson);
    }

    @Override
    public void onConsumeFinished(int resultCode, String message, String purchaseJson) {
        callbacks++;
        System.out.println("consume: " + resultCode + " " + message + " " + purchaseJson);
    }
}
