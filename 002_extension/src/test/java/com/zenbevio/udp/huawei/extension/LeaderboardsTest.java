/*
 * Checks the leaderboard facade UdpLeaderboardsImpl against scores submitted in the same test, so
 * every read assertion depends on the submissions and sign-ins made earlier in that method.
 * Results arrive through Rec proxies, and page() turns a score page into one comparable string.
 * The first test builds a two-player board and reads it through each query. The second covers
 * leaderboard intents, the submission switch and an unknown leaderboard id.
 */
package com.zenbevio.udp.huawei.extension;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;

import com.huawei.hms.common.ApiException;
import com.zenbevio.udp.extension.sdk.games.entity.LeaderboardEntity;
import com.zenbevio.udp.extension.sdk.games.entity.LeaderboardScoreEntity;
import com.zenbevio.udp.extension.sdk.games.entity.LeaderboardScoresEntity;
import com.zenbevio.udp.extension.sdk.games.entity.ScoreSubmissionEntity;
import com.zenbevio.udp.extension.sdk.games.leaderboard.LeaderboardsCallback;
import com.zenbevio.udp.extension.sdk.games.leaderboard.UdpLeaderboardVariant;
import com.zenbevio.udp.extension.sdk.games.leaderboard.UdpLeaderboardsImpl;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LeaderboardsTest {
    /**
     * Time-span index used for every query here; getLeaderboardVariants() is indexed by it too, so
     * it must stay a valid list position.
     */
    private static final int ALL_TIME = 2;

    /**
     * Formats a page as the leaderboard id followed by List.toString of rank:openId=score entries,
     * for example score[1:bob=70, 2:ann=50]; it fails through value() if the read failed.
     */
    private static String page(Rec rec) {
        List<String> page = new ArrayList<>();
        for (LeaderboardScoreEntity score : rec.<LeaderboardScoresEntity>value().getLeaderboardScores()) {
            page.add(score.getDisplayRank() + ":" + score.getScoreOwnerPlayer().getOpenId() + "=" + score.getPlayerRawScore());
        }
        return rec.<LeaderboardScoresEntity>value().getLeaderboard().getLeaderboardId() + page;
    }

    @Test
    public void submittedScoresComeBackRankedInEveryRead() {
        Activity activity = Host.start();
        Host.signIn(activity, "ann");
        Rec first = new Rec();
        UdpLeaderboardsImpl.asyncSubmitScore(activity, "score", 50, first.as(LeaderboardsCallback.OnSubmitScore.class));
        ScoreSubmissionEntity submission = first.value();
        assertEquals("score", submission.getLeaderboardId());
        assertEquals(50, submission.getScoreResult(ALL_TIME).rawScore);
        // Span 0 is a different index from ALL_TIME, and a player's first score is the best in it.
        assertTrue(submission.getScoreResult(0).isBest);
        // A lower 40 from the same player must not replace the earlier 50, as the top-scores page
        // below still shows ann=50.
        UdpLeaderboardsImpl.submitScore(activity, "score", 40);
        Host.signIn(activity, "bob");
        UdpLeaderboardsImpl.submitScore(activity, "score", 60, "first try");
        Rec better = new Rec();
        UdpLeaderboardsImpl.asyncSubmitScore(activity, "score", 70, "lucky", better.as(LeaderboardsCallback.OnSubmitScore.class));
        // The tag given with a submission comes back on its result, here read for span 1.
        assertEquals("lucky", better.<ScoreSubmissionEntity>value().getScoreResult(1).scoreTag);

        Rec top = new Rec();
        UdpLeaderboardsImpl.getLeaderboardTopScores(activity, "score", ALL_TIME, 10, true, top.as(LeaderboardsCallback.OnGetLeaderboardScores.class));
        // Only each player's best score is listed, highest first, so bob's 60 and ann's 40 do not
        // appear.
        assertEquals("score[1:bob=70, 2:ann=50]", page(top));
        Rec next = new Rec();
        // A page size of 1 starting after rank 1 yields only the second entry.
        UdpLeaderboardsImpl.getLeaderboardTopScores(activity, "score", ALL_TIME, 1, 1L, 0, next.as(LeaderboardsCallback.OnGetLeaderboardScores.class));
        assertEquals("score[2:ann=50]", page(next));
        Rec centred = new Rec();
        // Centred on the signed-in player, bob, with room for one score, the page holds only bob
        // at rank 1.
        UdpLeaderboardsImpl.getPlayerCenteredLeaderboardScores(activity, "score", ALL_TIME, 1, true, centred.as(LeaderboardsCallback.OnGetLeaderboardScores.class));
        assertEquals("score[1:bob=70]", page(centred));
        Rec centredPage = new Rec();
        UdpLeaderboardsImpl.getPlayerCenteredLeaderboardScores(activity, "score", ALL_TIME, 1, 1L, 1, centredPage.as(LeaderboardsCallback.OnGetLeaderboardScores.class));
        assertEquals("score[1:bob=70]", page(centredPage));
        Rec more = new Rec();
        // The argument order differs from the top-scores call: rank 1 and size 5 come before the
        // time span, and the page continues after rank 1 with ann alone.
        UdpLeaderboardsImpl.getMoreLeaderboardScores(activity, "score", 1L, 5, 0, ALL_TIME, more.as(LeaderboardsCallback.OnGetLeaderboardScores.class));
        assertEquals("score[2:ann=50]", page(more));

        Rec mine = new Rec();
        UdpLeaderboardsImpl.getCurrentPlayerLeaderboardScore(activity, "score", ALL_TIME, mine.as(LeaderboardsCallback.OnGetLeaderboardScore.class));
        assertEquals("lucky", mine.<LeaderboardScoreEntity>value().getScoreTag());
        // Tag and rank belong to the player's best entry, the 70 tagged lucky.
        assertEquals(1, mine.<LeaderboardScoreEntity>value().getPlayerRank());
        Rec board = new Rec();
        UdpLeaderboardsImpl.getLeaderboardData(activity, "score", true, board.as(LeaderboardsCallback.OnGetLeaderboard.class));
        UdpLeaderboardVariant allTime = board.<LeaderboardEntity>value().getLeaderboardVariants().get(ALL_TIME);
        // numScores counts the players on the board, 2, not the four submissions.
        assertEquals(2, allTime.getNumScores());
        assertEquals("70", allTime.getDisplayPlayerScore());
        assertTrue(allTime.hasPlayerInfo());
        Rec boards = new Rec();
        UdpLeaderboardsImpl.getLeaderboardsData(activity, false, boards.as(LeaderboardsCallback.OnGetLeaderboards.class));
        // Two leaderboards exist, and the one listed first is displayed as High score.
        assertEquals("High score", boards.<List<LeaderboardEntity>>value().get(0).getLeaderboardDisplayName());
        assertEquals(2, boards.<List<LeaderboardEntity>>value().size());
    }

    @Test
    public void intentsSwitchAndUnknownLeaderboards() {
        Activity activity = Host.start();
        Host.signIn(activity, "cal");
        Rec all = new Rec();
        UdpLeaderboardsImpl.getAllLeaderboardsIntent(activity, all.as(LeaderboardsCallback.OnGetLeaderboardIntent.class));
        // With no leaderboard chosen, the intent carries no rankingId extra.
        assertFalse(all.<Intent>value().hasExtra("rankingId"));
        Rec one = new Rec();
        UdpLeaderboardsImpl.getLeaderboardIntent(activity, "time", 1, one.as(LeaderboardsCallback.OnGetLeaderboardIntent.class));
        // The time span passed in travels as the timeSpan int extra; -1 is only the default if the
        // extra were missing.
        assertEquals(1, one.<Intent>value().getIntExtra("timeSpan", -1));

        Rec off = new Rec();
        UdpLeaderboardsImpl.setLeaderboardSwitchStatus(activity, 0, off.as(LeaderboardsCallback.OnLeaderboardSwitchStatus.class));
        Rec status = new Rec();
        UdpLeaderboardsImpl.getLeaderboardSwitchStatus(activity, status.as(LeaderboardsCallback.OnLeaderboardSwitchStatus.class));
        assertEquals(0, (int) status.<Integer>value());
        Rec refused = new Rec();
        // Submitted while the switch is 0, so it is refused; the failure is already recorded by
        // the time it is asserted, after the switch is turned back on.
        UdpLeaderboardsImpl.asyncSubmitScore(activity, "time", 5, refused.as(LeaderboardsCallback.OnSubmitScore.class));
        UdpLeaderboardsImpl.setLeaderboardSwitchStatus(activity, 1, off.as(LeaderboardsCallback.OnLeaderboardSwitchStatus.class));
        assertEquals(ApiException.REFUSED, refused.failure.getCode());
        // off recorded two callbacks, and value() returns the last one, the status 1 from the
        // second set call.
        assertEquals(1, (int) off.<Integer>value());

        Rec unknown = new Rec();
        UdpLeaderboardsImpl.getLeaderboardIntent(activity, "nope", unknown.as(LeaderboardsCallback.OnGetLeaderboardIntent.class));
        // An unknown leaderboard id fails with UNKNOWN_ID and a message that names the id.
        assertEquals(ApiException.UNKNOWN_ID, unknown.failure.getCode());
        assertEquals("unknown id: nope", unknown.failure.getMessage());
    }
}
