/*
 * Runs either as a JUnit test or through main, where the exit status reports success. One test
 * drives the extension in order on a Robolectric activity: init, then sign-in with the screen
 * answered by hand. After that it submits and reads a score, saves and reloads a snapshot, and
 * unlocks an achievement. Each success prints what came back. Every failure callback goes through
 * failed, which throws, so any failed step fails the run.
 */
package com.zenbevio.udp.example;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.zenbevio.udp.extension.sdk.Result;
import com.zenbevio.udp.extension.sdk.UdpExtension;
import com.zenbevio.udp.extension.sdk.games.LoginCallback;
import com.zenbevio.udp.extension.sdk.games.UdpGames;
import com.zenbevio.udp.extension.sdk.games.achievement.AchievementsCallback;
import com.zenbevio.udp.extension.sdk.games.achievement.UdpAchievementsImpl;
import com.zenbevio.udp.extension.sdk.games.entity.LeaderboardScoreEntity;
import com.zenbevio.udp.extension.sdk.games.entity.LeaderboardScoresEntity;
import com.zenbevio.udp.extension.sdk.games.entity.ScoreSubmissionEntity;
import com.zenbevio.udp.extension.sdk.games.entity.SnapshotChangeEntity;
import com.zenbevio.udp.extension.sdk.games.entity.SnapshotContentEntity;
import com.zenbevio.udp.extension.sdk.games.entity.SnapshotDataEntity;
import com.zenbevio.udp.extension.sdk.games.entity.SnapshotResult;
import com.zenbevio.udp.extension.sdk.games.entity.UdpSignInAccount;
import com.zenbevio.udp.extension.sdk.games.leaderboard.LeaderboardsCallback;
import com.zenbevio.udp.extension.sdk.games.extra.ExtrasCallback;
import com.zenbevio.udp.extension.sdk.games.extra.UdpExtrasImpl;
import com.zenbevio.udp.extension.sdk.games.leaderboard.UdpLeaderboardsImpl;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * A game's use of the extension: start, sign in (this example plays the sign-in screen), submit a
 * score and read the leaderboard back, save a snapshot and load it, unlock an achievement.
 */
@RunWith(RobolectricTestRunner.class)
public class ExtensionExample {
    public static void main(String[] args) {
        org.junit.runner.Result result = JUnitCore.runClasses(ExtensionExample.class);
        // runClasses only collects failures and prints nothing itself, so each stack trace is
        // printed here.
        result.getFailures().forEach(failure -> failure.getException().printStackTrace());
        // A non-zero exit status lets a script or build step detect a failed run.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    /**
     * Keeps the SDK's exception as the cause and puts the Result's text in the message, so both
     * appear in one stack trace.
     */
    private static void failed(String call, Exception e, Result result) {
        throw new AssertionError(call + " failed: " + result, e);
    }

    @Test
    public void run() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        UdpExtension.appInit(activity);
        UdpGames.init(activity);
        // Under Robolectric, posted tasks wait until the looper is idled, so this runs what
        // appInit and init queued before sign-in begins.
        shadowOf(Looper.getMainLooper()).idle();
        // Asks for the snapshot scope at sign-in.
        UdpExtrasImpl.grantDriveAccess();

        UdpGames.login(activity, new LoginCallback() {
            @Override
            public void onSuccess(UdpSignInAccount account) {
                System.out.println("login: " + account.getDisplayName() + ", openId " + account.getOpenId() + ", scopes " + account.getGrantedScopes());
            }

            @Override
            public void onSignOut() {
                System.out.println("signed out");
            }

            @Override
            public void onFailure(Exception e, Result result) {
                failed("login", e, result);
            }
        });
        // Robolectric records the sign-in screen that login started instead of launching it, so
        // the test takes that intent from the shadow.
        Intent screen = shadowOf(activity).getNextStartedActivity();
        System.out.println("sign-in screen: " + screen);
        // Plays a successful sign-in. The reply is a copy of the request intent with openId and
        // displayName added, sent back with RESULT_OK.
        shadowOf(activity).receiveResult(screen, Activity.RESULT_OK,
                new Intent(screen).putExtra("openId", "open-1").putExtra("displayName", "Ada"));

        UdpLeaderboardsImpl.asyncSubmitScore(activity, "score", 1200, "first run", new LeaderboardsCallback.OnSubmitScore() {
            @Override
            public void onSuccess(ScoreSubmissionEntity submission) {
                ScoreSubmissionEntity.Result allTime = submission.getScoreResult(2);
                System.out.println("submitted to " + submission.getLeaderboardId() + ": " + allTime.formattedScore + " (" + allTime.scoreTag + "), best " + allTime.isBest);
            }

            @Override
            public void onFailure(Exception e, Result result) {
                failed("asyncSubmitScore", e, result);
            }
        });
        // Reads back the same leaderboard id, "score", with the same 2 that the submission result
        // used above.
        UdpLeaderboardsImpl.getLeaderboardTopScores(activity, "score", 2, 10, true, new LeaderboardsCallback.OnGetLeaderboardScores() {
            @Override
            public void onSuccess(LeaderboardScoresEntity scores) {
                System.out.println("leaderboard " + scores.getLeaderboard().getLeaderboardDisplayName() + ":");
                for (LeaderboardScoreEntity score : scores.getLeaderboardScores()) {
                    System.out.println("  " + score.getDisplayRank() + ". " + score.getScoreOwnerPlayer().getDisplayName() + " " + score.getLeaderboardDisplayScore() + " (" + score.getScoreTag() + ")");
                }
            }

            @Override
            public void onFailure(Exception e, Result result) {
                failed("getLeaderboardTopScores", e, result);
            }
        });

        // 90000 ms is ninety seconds of play time, recorded together with a progress value of 30.
        SnapshotChangeEntity change = new SnapshotChangeEntity.Builder().setDescription("level 3")
                .setPlayedTimeMillis(90000).setCurrentProgress(30).build();
        // The content is the raw bytes of "level=3"; the load below turns them back into the same
        // string.
        UdpExtrasImpl.addSnapshot(activity, new SnapshotContentEntity("level=3".getBytes()), change, false, new ExtrasCallback.OnGetSnapshotData() {
            @Override
            public void onSuccess(SnapshotDataEntity snapshotData) {
                System.out.println("snapshot saved: " + snapshotData.getSnapshotId() + " (" + snapshotData.getDescription() + ")");
                // Loading is nested in the save's success callback because it needs the snapshot
                // id that only the save returns.
                UdpExtrasImpl.loadSnapshotContents(activity, snapshotData.getSnapshotId(), new ExtrasCallback.OnGetSnapshotResult() {
                    @Override
                    public void onSuccess(SnapshotResult snapshotResult) {
                        System.out.println("snapshot loaded: " + new String(snapshotResult.getSnapshot().getSnapshotContent().getContent()));
                    }

                    @Override
                    public void onFailure(Exception e, Result result) {
                        failed("loadSnapshotContents", e, result);
                    }
                });
            }

            @Override
            public void onFailure(Exception e, Result result) {
                failed("addSnapshot", e, result);
            }
        });

        // Runs independently of the snapshot chain, so its line may print before or after the
        // snapshot lines, depending on when each callback fires.
        UdpAchievementsImpl.asyncUnlock(activity, "first_win", new AchievementsCallback.OnUnlock() {
            @Override
            public void onSuccess() {
                System.out.println("achievement first_win unlocked");
            }

            @Override
            public void onFailure(Exception e, Result result) {
                failed("asyncUnlock", e, result);
            }
        });
    }
}
