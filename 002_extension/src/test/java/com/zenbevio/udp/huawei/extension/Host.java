/*
 * Plays the host app's part for the tests. start() brings up an activity and initialises the SDK,
 * and signIn() runs UdpGames.login and then answers the sign-in screen that login opened, so a
 * test calls start() before signIn().
 */
package com.zenbevio.udp.huawei.extension;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.zenbevio.udp.extension.sdk.UdpExtension;
import com.zenbevio.udp.extension.sdk.games.LoginCallback;
import com.zenbevio.udp.extension.sdk.games.UdpGames;
import com.zenbevio.udp.extension.sdk.games.entity.UdpSignInAccount;

import org.robolectric.Robolectric;

/** Does the host's part: starts the game, and plays the sign-in screen. */
final class Host {
    static Activity start() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UdpExtension.appInit(activity);
        UdpGames.init(activity);
        // Runs the work that init posted to the main looper, so the SDK is ready before any test
        // call.
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    /** The screen UdpGames.login started answers with the account of openId. */
    static UdpSignInAccount answer(Activity activity, Rec rec, String openId) {
        Intent screen = shadowOf(activity).getNextStartedActivity();
        shadowOf(activity).receiveResult(screen, Activity.RESULT_OK,
                new Intent(screen).putExtra("openId", openId).putExtra("displayName", "Player " + openId));
        return rec.value();
    }

    static UdpSignInAccount signIn(Activity activity, String openId) {
        Rec rec = new Rec();
        UdpGames.login(activity, rec.as(LoginCallback.class));
        UdpSignInAccount account = answer(activity, rec, openId);
        assertEquals(openId, account.getOpenId());
        return account;
    }
}
