/*
 * Converts HMS RankingScore objects into LeaderboardScoreEntity values, copying rank, display
 * score, raw score and timestamp through the entity builder. The score owner goes through
 * PlayerAdapter, the score tips become the scoreTag and the time dimension becomes the timeSpan. A
 * lazily created shared instance serves single scores and lists, and RankingScoresAdapter relies
 * on listAdapt for its score lists.
 */
package com.zenbevio.udp.huawei.extension.games.leaderboard;

import com.huawei.hms.jos.games.ranking.RankingScore;
import com.zenbevio.udp.extension.sdk.EntityAdapter;
import com.zenbevio.udp.extension.sdk.games.entity.LeaderboardScoreEntity;
import com.zenbevio.udp.huawei.extension.games.event.PlayerAdapter;

import java.util.ArrayList;
import java.util.List;

public class RankingScoreAdapter implements EntityAdapter<RankingScore, LeaderboardScoreEntity> {
    private static RankingScoreAdapter adapter;
    private RankingScoreAdapter(){
    }
    /**
     * Lazily creates the single instance on first use and returns it unchanged on every later
     * call.
     */
    public static RankingScoreAdapter getInstance(){
        if (adapter==null){
            adapter = new RankingScoreAdapter();
        }
        return adapter;
    }

    @Override
    public LeaderboardScoreEntity adapt(RankingScore rankingScore) {
        // A null score maps to null, which getCurrentPlayerLeaderboardScore forwards to its
        // callback as is.
        if (rankingScore == null){
            return null;
        }

        // Field names differ between the two models: getScoreTips feeds setScoreTag and
        // getTimeDimension feeds setTimeSpan, so renaming either side means updating this mapping.
        return new LeaderboardScoreEntity.Builder()
                .setDisplayRank(rankingScore.getDisplayRank())
                .setLeaderboardDisplayScore(rankingScore.getRankingDisplayScore())
                .setPlayerRank(rankingScore.getPlayerRank())
                .setPlayerRawScore(rankingScore.getPlayerRawScore())
                .setScoreOwnerPlayer(PlayerAdapter.getInstance().adapt(rankingScore.getScoreOwnerPlayer()))
                .setScoreTag(rankingScore.getScoreTips())
                .setTimeSpan(rankingScore.getTimeDimension())
                .setScoreTimestamp(rankingScore.getScoreTimestamp())
                .build();
    }

    /**
     * Null list yields null rather than an empty list; each element is converted in order, and
     * null elements stay null in the result.
     */
    public List<LeaderboardScoreEntity> listAdapt(List<RankingScore> rankingScores){
        if (rankingScores == null){
            return null;
        }
        List<LeaderboardScoreEntity> list = new ArrayList<>();
        for (RankingScore rankingScore : rankingScores) {
            list.add(getInstance().adapt(rankingScore));
        }
        return list;
    }
}
