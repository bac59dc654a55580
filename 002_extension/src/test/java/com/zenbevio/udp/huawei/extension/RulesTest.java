package com.zenbevio.udp.huawei.extension;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;

import com.zenbevio.udp.extension.sdk.games.extra.ExtrasCallback;
import com.zenbevio.udp.extension.sdk.games.extra.UdpExtrasImpl;
import com.zenbevio.udp.extension.sdk.games.leaderboard.LeaderboardsCallback;
import com.zenbevio.udp.extension.sdk.games.leaderboard.UdpLeaderboardsImpl;
import com.zenbevio.udp.extension.sdk.utils.Utils;
import com.zenbevio.udp.huawei.extension.games.ScopeAdapter;
import com.zenbevio.udp.huawei.extension.games.event.PlayerAdapter;
import com.zenbevio.udp.huawei.extension.games.extra.ArchiveSummaryAdapter;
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

@RunWith(RobolectricTestRunner.class)
public class RulesTest {

    @Test
    public void eachFacadeInterfaceReachesItsHuaweiClassWhateverTheNameCase() {
        Activity activity = Host.start();
        Utils.setStoreName("HUAWEI");
        Rec intent = new Rec();
        UdpLeaderboardsImpl.getAllLeaderboardsIntent(activity, intent.as(LeaderboardsCallback.OnGetLeaderboardIntent.class));
        assertEquals(Intent.class, intent.value().getClass());
        Rec limit = new Rec();
        UdpExtrasImpl.getLimitDetailsSize(activity, limit.as(ExtrasCallback.OnLimitSize.class));
        assertEquals(3145728, (int) limit.<Integer>value());
    }

    @Test
    public void adaptersGiveNullForNullAndKeepListPositions() {
        assertNull(RankingAdapter.getInstance().listAdapt(null));
        assertEquals(Arrays.asList((Object) null), RankingAdapter.getInstance().listAdapt(Collections.singletonList(null)));
        assertEquals(Arrays.asList((Object) null), RankingScoreAdapter.getInstance().listAdapt(Collections.singletonList(null)));
        assertEquals(Arrays.asList((Object) null), RankingVariantsAdapter.getInstance().listAdapt(new ArrayList<>(Collections.singletonList(null))));
        assertEquals(Arrays.asList((Object) null), ArchiveSummaryAdapter.getInstance().listAdapt(Collections.singletonList(null)));
        assertNull(RankingScoresAdapter.getInstance().adapt(null));
        assertNull(PlayerAdapter.getInstance().adapt(null));
        assertEquals("", PlayerAdapter.getInstance().getJSONStr(null));
        assertNull(GameAdapter.getInstance().adapt(null));
        assertNull(PlayerStatisticsAdapter.getInstance().adapt(null));
        assertNull(OperationResultAdapter.getInstance().adapt(null));
        assertNull(ArchiveSummaryAdapter.getInstance().reverseAdapt(null));
        assertNull(ScopeAdapter.getInstance().setAdapt(null));
        assertEquals(0, ScopeAdapter.getInstance().reverseAdapt((java.util.List) null).size());
    }
}
