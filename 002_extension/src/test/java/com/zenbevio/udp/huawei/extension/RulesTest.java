/*
 * Checks routing and null handling in the Huawei layer. The first test sets the store name and
 * confirms that facade calls for leaderboards, extras, achievements and events reach working
 * Huawei code, making the achievements and events calls only after signing in. The second test
 * calls each adapter's singleton directly, without an activity, and fixes their contract: a null
 * object or list maps to null, and a list containing null maps to a list with null in the same
 * position.
 */
package com.zenbevio.udp.huawei.extension;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;

import com.zenbevio.udp.extension.sdk.games.achievement.AchievementsCallback;
import com.zenbevio.udp.extension.sdk.games.achievement.UdpAchievementsImpl;
import com.zenbevio.udp.extension.sdk.games.event.EventsCallback;
import com.zenbevio.udp.extension.sdk.games.event.UdpEventsImpl;
import com.zenbevio.udp.extension.sdk.games.extra.ExtrasCallback;
import com.zenbevio.udp.extension.sdk.games.extra.UdpExtrasImpl;
import com.zenbevio.udp.extension.sdk.games.leaderboard.LeaderboardsCallback;
import com.zenbevio.udp.extension.sdk.games.leaderboard.UdpLeaderboardsImpl;
import com.zenbevio.udp.extension.sdk.utils.Utils;
import com.zenbevio.udp.huawei.extension.games.ScopeAdapter;
import com.zenbevio.udp.huawei.extension.games.achievement.AchievementAdapter;
import com.zenbevio.udp.huawei.extension.games.event.EventAdapter;
import com.zenbevio.udp.huawei.extension.games.event.PlayerAdapter;
import com.zenbevio.udp.huawei.extension.games.extra.ArchiveSummaryAdapter;
import com.zenbevio.udp.huawei.extension.games.extra.ArchiveSummaryUpdateAdapter;
import com.zenbevio.udp.huawei.extension.games.extra.GameAdapter;
import com.zenbevio.udp.huawei.extension.games.extra.OperationResultAdapter;
import com.zenbevio.udp.huawei.extension.games.extra.PlayerStatisticsAdapter;
import com.zenbevio.udp.huawei.extension.games.leaderboard.RankingAdapter;
import com.zenbevio.udp.huawei.extension.games.leaderboard.RankingScoreAdapter;
import com.zenbevio.udp.huawei.extension.games.leaderboard.RankingScoresAdapter;
import com.zenbevio.udp.huawei.extension.games.leaderboard.RankingVariantsAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    @Test
    public void eachFacadeInterfaceReachesItsHuaweiClassWhateverTheNameCase() {
        Activity activity = Host.start();
        // The store name is given in upper case, and the facades must still resolve their Huawei
        // implementations from it.
        Utils.setStoreName("HUAWEI");
        Rec intent = new Rec();
        // The all-leaderboards intent is requested before any sign-in and still succeeds.
        UdpLeaderboardsImpl.getAllLeaderboardsIntent(activity, intent.as(LeaderboardsCallback.OnGetLeaderboardIntent.class));
        assertEquals(Intent.class, intent.value().getClass());
        Rec limit = new Rec();
        UdpExtrasImpl.getLimitDetailsSize(activity, limit.as(ExtrasCallback.OnLimitSize.class));
        // The details limit is compared with a fixed expected value, separate from the thumbnail
        // limit checked in ExtrasTest.
        assertEquals(3145728, (int) limit.<Integer>value());
        Host.signIn(activity, "map-ann");
        Rec achievements = new Rec();
        UdpAchievementsImpl.getAchievementsIntent(activity, achievements.as(AchievementsCallback.OnGetAchievementsIntent.class));
        assertEquals(Intent.class, achievements.value().getClass());
        Rec events = new Rec();
        UdpEventsImpl.getEventList(activity, false, events.as(EventsCallback.OnGetEventList.class));
        // The event list must return exactly two entries.
        assertEquals(2, events.<List<?>>value().size());
    }

    @Test
    public void adaptersGiveNullForNullAndKeepListPositions() {
        assertNull(RankingAdapter.getInstance().listAdapt(null));
        assertEquals(Arrays.asList((Object) null), RankingAdapter.getInstance().listAdapt(Collections.singletonList(null)));
        assertEquals(Arrays.asList((Object) null), RankingScoreAdapter.getInstance().listAdapt(Collections.singletonList(null)));
        // This adapter receives a mutable ArrayList, not the immutable singleton list the other
        // adapters get.
        assertEquals(Arrays.asList((Object) null), RankingVariantsAdapter.getInstance().listAdapt(new ArrayList<>(Collections.singletonList(null))));
        assertEquals(Arrays.asList((Object) null), ArchiveSummaryAdapter.getInstance().listAdapt(Collections.singletonList(null)));
        assertEquals(Arrays.asList((Object) null), AchievementAdapter.getInstance().listAdapt(Collections.singletonList(null)));
        assertEquals(Arrays.asList((Object) null), EventAdapter.getInstance().listAdapt(Collections.singletonList(null)));
        assertNull(AchievementAdapter.getInstance().listAdapt(null));
        assertNull(EventAdapter.getInstance().listAdapt(null));
        assertNull(ArchiveSummaryUpdateAdapter.getInstance().adapt(null));
        assertNull(RankingScoresAdapter.getInstance().adapt(null));
        assertNull(PlayerAdapter.getInstance().adapt(null));
        // For a null player the JSON string is empty, not null.
        assertEquals("", PlayerAdapter.getInstance().getJSONStr(null));
        assertNull(GameAdapter.getInstance().adapt(null));
        assertNull(PlayerStatisticsAdapter.getInstance().adapt(null));
        assertNull(OperationResultAdapter.getInstance().adapt(null));
        assertNull(ArchiveSummaryAdapter.getInstance().reverseAdapt(null));
        assertNull(ScopeAdapter.getInstance().setAdapt(null));
        // Unlike the other adapters, reverseAdapt of a null scope list returns an empty list
        // instead of null.
        assertEquals(0, ScopeAdapter.getInstance().reverseAdapt((List) null).size());
    }
}
