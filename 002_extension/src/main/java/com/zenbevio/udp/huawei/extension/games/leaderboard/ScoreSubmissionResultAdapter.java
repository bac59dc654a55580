/*
 * Converts one Huawei score submission result into the SDK's result type. It passes the raw score,
 * display score, score tips and best flag to the constructor, in that order. A null input returns
 * null. A single instance is created on the first getInstance call and reused.
 */
package com.zenbevio.udp.huawei.extension.games.leaderboard;

import com.huawei.hms.jos.games.ranking.ScoreSubmissionInfo;
import com.zenbevio.udp.extension.sdk.EntityAdapter;
import com.zenbevio.udp.extension.sdk.games.entity.ScoreSubmissionEntity;

public class ScoreSubmissionResultAdapter implements EntityAdapter<ScoreSubmissionInfo.Result, ScoreSubmissionEntity.Result> {

    private static ScoreSubmissionResultAdapter adapter;

    private ScoreSubmissionResultAdapter() {
    }

    public static ScoreSubmissionResultAdapter getInstance() {
        if (adapter == null) {
            adapter = new ScoreSubmissionResultAdapter();
        }
        return adapter;
    }

    @Override
    public ScoreSubmissionEntity.Result adapt(ScoreSubmissionInfo.Result entity) {
        if (entity == null) {
            return null;
        }
        // The arguments are positional, so their order must match the constructor's parameter
        // order.
        return new ScoreSubmissionEntity.Result(
                entity.playerRawScore,
                entity.displayScore,
                entity.scoreTips,
                entity.isBest);
    }
}
