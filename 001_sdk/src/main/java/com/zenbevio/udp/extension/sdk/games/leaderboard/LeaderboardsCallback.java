/*
 * Success interfaces for leaderboard calls, each extending ICallBack. Depending on the call, a
 * result is a switch status, a score submission, an Intent to show, one or many leaderboards, a
 * single score, or a page of scores.
 */
package com.zenbevio.udp.extension.sdk.games.leaderboard;

import android.content.Intent;

import com.zenbevio.udp.extension.sdk.ICallBack;
import com.zenbevio.udp.extension.sdk.games.entity.LeaderboardEntity;
import com.zenbevio.udp.extension.sdk.games.entity.LeaderboardScoreEntity;
import com.zenbevio.udp.extension.sdk.games.entity.LeaderboardScoresEntity;
import com.zenbevio.udp.extension.sdk.games.entity.ScoreSubmissionEntity;

import java.util.List;

/**
 * Success callbacks for UdpLeaderboards; the failure side comes from ICallBack.
 */
public interface LeaderboardsCallback {

    /**
     * The status is a boxed Integer, and this interface defines no values for it.
     */
    interface OnLeaderboardSwitchStatus extends ICallBack {
        void onSuccess(Integer status);
    }

    interface OnSubmitScore extends ICallBack {
        void onSuccess(ScoreSubmissionEntity scoreSubmission);
    }

    interface OnGetLeaderboardIntent extends ICallBack {
        void onSuccess(Intent intent);
    }

    interface OnGetLeaderboards extends ICallBack {
        void onSuccess(List<LeaderboardEntity> leaderboards);
    }

    interface OnGetLeaderboard extends ICallBack {
        void onSuccess(LeaderboardEntity leaderboard);
    }

    /**
     * Receives the combined entity that carries the leaderboard alongside its page of scores,
     * rather than a bare list.
     */
    interface OnGetLeaderboardScores extends ICallBack {
        void onSuccess(LeaderboardScoresEntity leaderboardScores);
    }

    interface OnGetLeaderboardScore extends ICallBack {
        void onSuccess(LeaderboardScoreEntity leaderboardScore);
    }
}
