/*
 * Exercises HuaweiUpdate and HuaweiPlayers directly instead of going through the facades. The
 * update test depends on main-looper timing: a check answers only after the looper is idled, so a
 * release made before idling suppresses the answer. The players test signs in once and chains its
 * calls, feeding the player id and the event's transaction id from earlier answers into later
 * calls.
 */
package com.zenbevio.udp.huawei.extension;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.huawei.hms.common.ApiException;
import com.huawei.hms.jos.AppUpdateClient;
import com.huawei.hms.jos.games.AppPlayerInfo;
import com.huawei.hms.jos.games.player.PlayerExtraInfo;
import com.huawei.updatesdk.service.appmgr.bean.ApkUpgradeInfo;
import com.huawei.updatesdk.service.otaupdate.CheckUpdateCallBack;
import com.zenbevio.udp.extension.sdk.games.entity.PlayerEntity;
import com.zenbevio.udp.extension.sdk.games.extra.ExtrasCallback;
import com.zenbevio.udp.huawei.extension.games.player.HuaweiPlayers;
import com.zenbevio.udp.huawei.extension.games.player.PlayersCallback;
import com.zenbevio.udp.huawei.extension.jos.HuaweiUpdate;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class PlayersAndUpdateTest {

    @Test
    public void updateCheckReachesTheCallbackUnlessReleasedAndTheDialogIsShown() {
        Activity activity = Host.start();
        HuaweiUpdate update = new HuaweiUpdate();
        Rec check = new Rec();
        update.checkUpdate(activity, check.as(CheckUpdateCallBack.class));
        // The update result is delivered on the main looper, so nothing reaches the callback until
        // the looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
        // The callback receives an Intent whose info extra is the serialized ApkUpgradeInfo for
        // this app's package.
        ApkUpgradeInfo info = (ApkUpgradeInfo) check.<Intent>value().getSerializableExtra("info");
        assertEquals(activity.getPackageName(), info.getPackageName());
        assertEquals(2, info.getVersionCode());

        update.showUpdateDialog(activity, info, true);
        // showUpdateDialog starts an activity with the update action and passes the same upgrade
        // info back in its extras.
        Intent dialog = shadowOf(activity).getNextStartedActivity();
        assertEquals(AppUpdateClient.ACTION_UPDATE, dialog.getAction());
        assertEquals(info, dialog.getSerializableExtra("info"));

        Rec released = new Rec();
        update.checkUpdate(activity, released.as(CheckUpdateCallBack.class));
        // The callback is released before the looper runs, so the pending answer is dropped and
        // the callback sees no call at all.
        update.releaseCallBack(activity);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(), released.calls);
    }

    @Test
    public void playersCallsWorkForTheSignedInPlayer() throws Exception {
        Activity activity = Host.start();
        Host.signIn(activity, "eve");
        HuaweiPlayers players = new HuaweiPlayers();
        Rec anonymous = new Rec();
        // With false the player comes back with a display name but no player id; the one-argument
        // form below includes the id.
        players.getGamePlayer(activity, false, anonymous.as(ExtrasCallback.OnGetPlayer.class));
        assertEquals("Player eve", anonymous.<PlayerEntity>value().getDisplayName());
        assertNull(anonymous.<PlayerEntity>value().getPlayerId());
        Rec player = new Rec();
        players.getGamePlayer(activity, player.as(ExtrasCallback.OnGetPlayer.class));
        String playerId = player.<PlayerEntity>value().getPlayerId();
        assertEquals("eve", player.<PlayerEntity>value().getOpenId());
        Rec cached = new Rec();
        // The cached id must equal the id just returned by getGamePlayer.
        players.getCachePlayerId(activity, cached.as(PlayersCallback.OnCachePlayerId.class));
        assertEquals(playerId, cached.value());

        Rec event = new Rec();
        players.submitPlayerEvent(activity, playerId, "session-1", "GAMEBEGIN", event.as(PlayersCallback.OnSubmitPlayerEvent.class));
        // The event answer is a JSON string, and its transactionId is the key that
        // getPlayerExtraInfo accepts.
        String transactionId = new JSONObject(event.<String>value()).getString("transactionId");
        Rec extra = new Rec();
        players.getPlayerExtraInfo(activity, transactionId, extra.as(PlayersCallback.OnPlayerExtraInfo.class));
        assertEquals(playerId, extra.<PlayerExtraInfo>value().getPlayerId());
        Rec unknown = new Rec();
        players.getPlayerExtraInfo(activity, "nope", unknown.as(PlayersCallback.OnPlayerExtraInfo.class));
        assertEquals(ApiException.UNKNOWN_ID, unknown.failure.getCode());

        AppPlayerInfo info = new AppPlayerInfo();
        info.playerId = playerId;
        Rec saved = new Rec();
        // Saving succeeds only for the signed-in player's own id, with onSuccess as the sole call;
        // the other id below is refused.
        players.savePlayerInfo(activity, info, saved.as(PlayersCallback.OnSavePlayerInfo.class));
        assertEquals(Arrays.asList("onSuccess"), saved.calls);
        info.playerId = "someone else";
        Rec refused = new Rec();
        players.savePlayerInfo(activity, info, refused.as(PlayersCallback.OnSavePlayerInfo.class));
        assertEquals(ApiException.REFUSED, refused.failure.getCode());

        Rec trial = new Rec();
        players.setGameTrialProcess(activity, trial.as(PlayersCallback.OnGameTrialProcess.class));
        // The trial process answers through onCheckRealNameResult with true and makes no other
        // callback.
        assertEquals(Arrays.asList("onCheckRealNameResult"), trial.calls);
        assertTrue((Boolean) trial.last);
    }
}
