/*
 * Converts a Huawei score submission record into the SDK's ScoreSubmissionEntity. It copies the
 * ranking id into the leaderboard id and copies the player id. It then builds the
 * per-time-dimension results by asking ScoreSubmissionResultAdapter to convert the result for
 * dimensions 0, 1 and 2.
 */
package com.zenbevio.udp.huawei.extension.games.leaderboard;

import com.huawei.hms.jos.games.ranking.ScoreSubmissionInfo;
import com.zenbevio.udp.extension.sdk.EntityAdapter;
import com.zenbevio.udp.extension.sdk.games.entity.ScoreSubmissionEntity;

import java.util.HashMap;

public class ScoreSubmissionAdapter implements EntityAdapter<ScoreSubmissionInfo, ScoreSubmissionEntity> {

    private static ScoreSubmissionAdapter adapter;

    private ScoreSubmissionAdapter(){}

    public static ScoreSubmissionAdapter getInstance(){
        if (adapter == null){
            adapter = new ScoreSubmissionAdapter();
        }
        return adapter;
    }

    @Override
    public ScoreSubmissionEntity adapt(ScoreSubmissionInfo entity) {
        // The entity's getters are called directly, so the caller must pass a non-null entity.
        ScoreSubmissionEntity scoreSubmissionEntity = new ScoreSubmissionEntity();
        scoreSubmissionEntity.setLeaderboardId(entity.getRankingId());
        scoreSubmissionEntity.setPlayerId(entity.getPlayerId());

        // results keyed by time dimension 0, 1 and 2
        HashMap<Integer, ScoreSubmissionEntity.Result> map = new HashMap<>();
        // All three keys are always put in the map, and a key's value is null whenever the record
        // has no result for that dimension.
        map.put(0, ScoreSubmissionResultAdapter.getInstance().adapt(entity.getSubmissionScoreResult(0)));
        map.put(1, ScoreSubmissionResultAdapter.getInstance().adapt(entity.getSubmissionScoreResult(1)));
        map.put(2, ScoreSubmissionResultAdapter.getInstance().adapt(entity.getSubmissionScoreResult(2)));
        scoreSubmissionEntity.setScoreResults(map);

        return scoreSubmissionEntity;
    }

}
