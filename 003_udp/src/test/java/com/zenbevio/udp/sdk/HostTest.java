/*
 * Sets up the SDK's Robolectric tests. A static initialiser starts one PurchaseServer and sets the
 * udp.endpoint system property to its URL. Because that runs when this base class loads, the
 * property is in place before any subclass test code runs. Before each test, setUpHost replaces
 * the app's meta-data with CHANNEL_NAME=UdpSandbox, builds a fresh activity and stores it in
 * UnityPlayer.currentActivity. Tests drive the asynchronous SDK calls with await and collect the
 * answers in a Recorder, which keeps them as ordered strings.
 */
package com.zenbevio.udp.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.os.Looper;

import com.unity3d.player.UnityPlayer;
import com.zenbevio.udp.stubs.PurchaseServer;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The host's part: one stand-in server for the run (udp.endpoint points at it before any client
 * loads), the activity and the manifest meta-data of a game on the UdpSandbox store.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class HostTest {

    /**
     * Started once for the JVM and never stopped here, so one server answers every test that
     * extends this class.
     */
    static final PurchaseServer SERVER;

    static {
        try {
            SERVER = PurchaseServer.start();
        } catch (IOException e) {
            // A checked IOException cannot leave a static initialiser, so it is wrapped; the class
            // then fails to load and every test built on it errors.
            throw new ExceptionInInitializerError(e);
        }
        System.setProperty("udp.endpoint", SERVER.getUrl());
    }

    protected Activity activity;

    @Before
    public void setUpHost() {
        Application app = RuntimeEnvironment.getApplication();
        Bundle metaData = new Bundle();
        metaData.putString("CHANNEL_NAME", "UdpSandbox");
        // Replaces the whole meta-data bundle in Robolectric's package info, so each test starts
        // with CHANNEL_NAME as the only entry.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData = metaData;
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        UnityPlayer.currentActivity = activity;
    }

    static AppInfo appInfo(String clientSecret) {
        AppInfo appInfo = new AppInfo();
        appInfo.setClientId("sample-client-id");
        appInfo.setClientSecret(clientSecret);
        appInfo.setAppSlug("sample-game");
        return appInfo;
    }

    /** Runs the main looper until done, for at most ten seconds. */
    static void await(BooleanSupplier done) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!done.getAsBoolean()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            // Idling runs only tasks already posted to the main looper; the short sleep gives
            // other threads time to post more. The deadline is checked before each pass, so a
            // condition that never holds fails after about ten seconds instead of hanging.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** Records each callback as "kind code message json", and the latest JSON. */
    static class Recorder implements InitCallback, PurchaseCallback, LicenseCheckCallback {
        final List<String> calls = new ArrayList<>();
        UserInfo userInfo;
        String json;

        @Override
        public void onInitFinished(int resultCode, String message, UserInfo userInfo) {
            this.userInfo = userInfo;
            calls.add("init " + resultCode + " " + message);
        }

        @Override
        public void onPurchaseFinished(int resultCode, String message, String purchaseJson) {
            // The purchase, consume and query callbacks all overwrite json, so it only ever holds
            // the latest of the three payloads.
            json = purchaseJson;
            calls.add("purchase " + resultCode + " " + message + " " + purchaseJson);
        }

        @Override
        public void onConsumeFinished(int resultCode, String message, String purchaseJson) {
            json = purchaseJson;
            calls.add("consume " + resultCode + " " + message + " " + purchaseJson);
        }

        @Override
        public void onQueryInventory(int resultCode, String message, String inventoryJson) {
            json = inventoryJson;
            calls.add("query " + resultCode + " " + message + " " + inventoryJson);
        }

        @Override
        public void allow(int code, String message) {
            calls.add("allow " + code + " " + message);
        }

        @Override
        public void dontAllow(int code, String message) {
            calls.add("dontAllow " + code + " " + message);
        }

        @Override
        public void applicationError(int code, String message) {
            calls.add("applicationError " + code + " " + message);
        }
    }
}
