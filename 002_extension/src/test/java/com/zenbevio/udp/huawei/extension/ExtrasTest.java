/*
 * Drives the extras facade UdpExtrasImpl end to end under Robolectric. Each test starts a fresh
 * activity through Host and signs in before calling. Every asynchronous answer is captured by a
 * Rec proxy and read back with value(), which also fails the test if onFailure arrived instead.
 * The first test covers player, statistics, game, float-window and limit calls. The second walks
 * one snapshot through its whole life, and its steps depend on order, because later calls reuse
 * the id, the loaded copies and the server state that earlier calls leave.
 */
package com.zenbevio.udp.huawei.extension;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import com.huawei.hms.common.ApiException;
import com.huawei.hms.jos.games.buoy.BuoyClient;
import com.zenbevio.udp.extension.sdk.games.entity.GameEntity;
import com.zenbevio.udp.extension.sdk.games.entity.PlayerEntity;
import com.zenbevio.udp.extension.sdk.games.entity.PlayerStatisticsEntity;
import com.zenbevio.udp.extension.sdk.games.entity.SnapshotChangeEntity;
import com.zenbevio.udp.extension.sdk.games.entity.SnapshotConstants;
import com.zenbevio.udp.extension.sdk.games.entity.SnapshotContentEntity;
import com.zenbevio.udp.extension.sdk.games.entity.SnapshotDataEntity;
import com.zenbevio.udp.extension.sdk.games.entity.SnapshotEntity;
import com.zenbevio.udp.extension.sdk.games.entity.SnapshotResult;
import com.zenbevio.udp.extension.sdk.games.extra.ExtrasCallback;
import com.zenbevio.udp.extension.sdk.games.extra.UdpExtrasImpl;
import com.zenbevio.udp.huawei.extension.games.HuaweiAuthParamsHelperImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ExtrasTest {

    /**
     * Unwraps a snapshot result through Rec.value(), so a failure callback fails the test here
     * instead of surfacing later as a null.
     */
    private static SnapshotResult result(Rec rec) {
        return rec.value();
    }

    /**
     * Decodes the snapshot bytes with the platform default charset, the same one String.getBytes()
     * used when the content was built, so an ASCII body such as save-1 round-trips unchanged.
     */
    private static String content(SnapshotEntity snapshot) {
        return new String(snapshot.getSnapshotContent().getContent());
    }

    @Test
    public void playerStatisticsGameFloatWindowAndLimits() {
        Activity activity = Host.start();
        // The player id follows the openId given here: signing in as ex-ann must yield the player
        // id player-ex-ann below.
        Host.signIn(activity, "ex-ann");
        Rec player = new Rec();
        UdpExtrasImpl.getCurrentPlayer(activity, player.as(ExtrasCallback.OnGetPlayer.class));
        assertEquals("player-ex-ann", player.<PlayerEntity>value().getPlayerId());
        Rec statistics = new Rec();
        UdpExtrasImpl.getGamePlayerStatistics(activity, true, statistics.as(ExtrasCallback.OnGetPlayerStatistics.class));
        assertEquals(1, statistics.<PlayerStatisticsEntity>value().getNumberOfSessions());
        Rec game = new Rec();
        UdpExtrasImpl.getGame(activity, game.as(ExtrasCallback.OnGetGame.class));
        // The game's application id must be the host app's own package, and its leaderboard count
        // of 2 matches the two leaderboards that LeaderboardsTest lists.
        assertEquals(activity.getPackageName(), game.<GameEntity>value().getApplicationId());
        assertEquals(2, game.<GameEntity>value().getLeaderboardCount());
        Rec local = new Rec();
        UdpExtrasImpl.getLocalGame(activity, local.as(ExtrasCallback.OnGetGame.class));
        assertEquals("Puzzle", local.<GameEntity>value().getPrimaryCategory());

        // Visibility is read back from BuoyClient's static state, so show and hide are checked in
        // this order within one test.
        UdpExtrasImpl.showFloatWindow(activity);
        assertTrue(BuoyClient.isFloatWindowShown());
        UdpExtrasImpl.hideFloatWindow(activity);
        assertFalse(BuoyClient.isFloatWindowShown());
        Rec limit = new Rec();
        // The thumbnail limit is compared with a fixed expected value; RulesTest checks the
        // separate details limit the same way.
        UdpExtrasImpl.getLimitThumbnailSize(activity, limit.as(ExtrasCallback.OnLimitSize.class));
        assertEquals(65536, (int) limit.<Integer>value());
    }

    @Test
    public void snapshotsAreAddedListedLoadedUpdatedAndDeleted() {
        Activity activity = Host.start();
        // Scope params are built and a sign-in is done, yet the first add below still fails with
        // NOT_SIGNED_IN, so this sign-in alone is not enough for snapshot calls.
        new HuaweiAuthParamsHelperImpl().createParams();
        Host.signIn(activity, "sn-ann");
        // The 4 by 2 size fixes the aspect ratio asserted later: 4 / 2 = 2.
        Bitmap cover = Bitmap.createBitmap(4, 2, Bitmap.Config.ARGB_8888);
        SnapshotChangeEntity change = new SnapshotChangeEntity.Builder().setDescription("level 1").setPlayedTimeMillis(60000)
                .setCurrentProgress(10).setCoverImage(cover).setImageMimeType("image/png").build();
        Rec refused = new Rec();
        UdpExtrasImpl.addSnapshot(activity, new SnapshotContentEntity("save-1".getBytes()), change, true, refused.as(ExtrasCallback.OnGetSnapshotData.class));
        assertEquals(ApiException.NOT_SIGNED_IN, refused.failure.getCode());

        // The test grants drive access and then signs in again, and after both steps the same add
        // succeeds.
        UdpExtrasImpl.grantDriveAccess();
        Host.signIn(activity, "sn-ann");
        Rec added = new Rec();
        UdpExtrasImpl.addSnapshot(activity, new SnapshotContentEntity("save-1".getBytes()), change, true, added.as(ExtrasCallback.OnGetSnapshotData.class));
        SnapshotDataEntity data = added.value();
        assertEquals("level 1", data.getDescription());
        assertEquals(60000, data.getPlayedTime());
        // Width over height of the cover, 4 / 2, gives exactly 2f, compared with zero tolerance.
        assertEquals(2f, data.getCoverImageAspectRatio(), 0);
        Rec list = new Rec();
        UdpExtrasImpl.getSnapshotDataList(activity, true, list.as(ExtrasCallback.OnGetAllSnapshotData.class));
        assertEquals(data.getSnapshotId(), list.<List<SnapshotDataEntity>>value().get(0).getSnapshotId());
        Rec image = new Rec();
        UdpExtrasImpl.loadCoverImage(activity, data, image.as(ExtrasCallback.OnGetCoverImage.class));
        // assertSame requires the very Bitmap instance passed to the add, not an equal copy.
        assertSame(cover, image.value());
        Rec noCover = new Rec();
        // A data entity carrying only the id has no cover information, and loadCoverImage then
        // makes no callback at all, neither success nor failure.
        UdpExtrasImpl.loadCoverImage(activity, new SnapshotDataEntity.Builder().setSnapshotId(data.getSnapshotId()).build(),
                noCover.as(ExtrasCallback.OnGetCoverImage.class));
        assertTrue(noCover.calls.isEmpty());
        Rec thumbnail = new Rec();
        UdpExtrasImpl.getThumbnail(activity, data.getSnapshotId(), thumbnail.as(ExtrasCallback.OnGetCoverImage.class));
        assertSame(cover, thumbnail.value());

        // Five overloads, by id or by data entity, with and without a resolution policy (including
        // -1), must all return the content written by the add, since nothing has changed it yet.
        Rec[] loads = {new Rec(), new Rec(), new Rec(), new Rec(), new Rec()};
        UdpExtrasImpl.loadSnapshotContents(activity, data.getSnapshotId(), loads[0].as(ExtrasCallback.OnGetSnapshotResult.class));
        UdpExtrasImpl.loadSnapshotContents(activity, data.getSnapshotId(), -1, loads[1].as(ExtrasCallback.OnGetSnapshotResult.class));
        UdpExtrasImpl.loadSnapshotContents(activity, data.getSnapshotId(), SnapshotConstants.RESOLUTION_POLICY_LAST_UPDATE, loads[2].as(ExtrasCallback.OnGetSnapshotResult.class));
        UdpExtrasImpl.loadSnapshotContents(activity, data, loads[3].as(ExtrasCallback.OnGetSnapshotResult.class));
        UdpExtrasImpl.loadSnapshotContents(activity, data, SnapshotConstants.RESOLUTION_POLICY_HIGHEST_PROGRESS, loads[4].as(ExtrasCallback.OnGetSnapshotResult.class));
        for (Rec load : loads) {
            assertEquals("save-1", content(result(load).getSnapshot()));
        }

        Rec byId = new Rec();
        // Updating by id with a progress change and new content moves the server copy to save-2,
        // while the snapshot held in loads[0] keeps the earlier state.
        UdpExtrasImpl.updateSnapshot(activity, data.getSnapshotId(), new SnapshotChangeEntity.Builder().setCurrentProgress(20).build(),
                new SnapshotContentEntity("save-2".getBytes()), byId.as(ExtrasCallback.OnGetSnapshotResult.class));
        assertEquals(20, result(byId).getSnapshot().getSnapshotData().getProgressValue());
        // The copy loaded before the update is now stale, so writing save-3 through it must report
        // a conflict instead of overwriting.
        SnapshotEntity stale = result(loads[0]).getSnapshot();
        stale.setSnapshotContent(new SnapshotContentEntity("save-3".getBytes()));
        Rec conflict = new Rec();
        UdpExtrasImpl.updateSnapshot(activity, stale, conflict.as(ExtrasCallback.OnGetSnapshotResult.class));
        assertTrue(result(conflict).isConflict());
        // The conflict carries both sides: the server snapshot with the save-2 written by id, and
        // the rejected local one with save-3.
        assertEquals("save-2", content(result(conflict).getSnapshotConflict().getServerSnapshot()));
        assertEquals("save-3", content(result(conflict).getSnapshotConflict().getConflictSnapshot()));
        // Writing onto the server snapshot taken from the conflict resolves it: that update
        // succeeds and the stored content becomes save-3.
        SnapshotEntity current = result(conflict).getSnapshotConflict().getServerSnapshot();
        current.setSnapshotContent(new SnapshotContentEntity("save-3".getBytes()));
        Rec resolved = new Rec();
        UdpExtrasImpl.updateSnapshot(activity, current, resolved.as(ExtrasCallback.OnGetSnapshotResult.class));
        assertFalse(result(resolved).isConflict());
        assertEquals("save-3", content(result(resolved).getSnapshot()));

        Rec screen = new Rec();
        // The maximum archive count passed in, 5, travels as the maxArchive int extra of the
        // returned intent; 0 is only the default if the extra were missing.
        UdpExtrasImpl.getShowSnapshotListIntent(activity, "Saves", true, false, 5, screen.as(ExtrasCallback.OnGetShowSnapshotListIntent.class));
        assertEquals(5, screen.<Intent>value().getIntExtra("maxArchive", 0));
        Rec deleted = new Rec();
        UdpExtrasImpl.deleteSnapshot(activity, data, deleted.as(ExtrasCallback.OnDeleteSnapshot.class));
        assertEquals(data.getSnapshotId(), deleted.value());
        Rec again = new Rec();
        // Deleting the same snapshot a second time fails with UNKNOWN_ID, which shows the first
        // delete removed it from the store.
        UdpExtrasImpl.deleteSnapshot(activity, data, again.as(ExtrasCallback.OnDeleteSnapshot.class));
        assertEquals(ApiException.UNKNOWN_ID, again.failure.getCode());
    }
}
