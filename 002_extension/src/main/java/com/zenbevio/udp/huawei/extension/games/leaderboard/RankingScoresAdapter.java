/*
 * Combines an HMS RankingScores result, one ranking plus its list of scores, into a single
 * LeaderboardScoresEntity by handing each part to RankingAdapter and RankingScoreAdapter. It is
 * shared through a lazily created single instance.
 */
package com.zenbevio.udp.huawei.extension.games.leaderboard;

import com.huawei.hms.jos.games.RankingsClient;
import com.zenbevio.udp.extension.sdk.EntityAdapter;
import com.zenbevio.udp.extension.sdk.games.entity.LeaderboardScoresEntity;

public class RankingScoresAdapter implements EntityAdapter<RankingsClient.RankingScores, LeaderboardScoresEntity> {
    private static RankingScoresAdapter adapter;
    private RankingScoresAdapter(){
    }
    public static RankingScoresAdapter getInstance(){
        if (adapter==null){
            adapter = new RankingScoresAdapter();
        }
        return adapter;
    }

    /**
     * A null input returns null; otherwise a null ranking or a null score list inside it reaches
     * the entity as null, since both adapters pass null through.
     */
    @Override
    public LeaderboardScoresEntity adapt(RankingsClient.RankingScores rankingScores) {
        if (rankingScores == null){
            return null;
        }

        return new LeaderboardScoresEntity(RankingAdapter.getInstance().adapt(rankingScores.getRanking()),
                RankingScoreAdapter.getInstance().listAdapt(rankingScores.getRankingScores()));
    }

}
