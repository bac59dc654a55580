package com.zenbevio.udp.huawei.extension.games.leaderboard;

import com.huawei.hms.jos.games.ranking.RankingScore;
import com.zenbevio.udp.extension.sdk.EntityAdapter;
import com.zenbevio.udp.extension.sdk.games.entity.LeaderboardScoreEntity;
import com.zenbevio.udp.huawei.extension.games.event.PlayerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Converts a Huawei RankingScore into a LeaderboardScoreEntity. The owning player is converted
 * through PlayerAdapter.
 */
public class RankingScoreAdapter implements EntityAdapter<RankingScore, LeaderboardScoreEntity> {
    private static RankingScoreAdapter adapter;
    private RankingScoreAdapter(){
    }
    public static RankingScoreAdapter getInstance(){
        if (adapter==null){
            adapter = new RankingScoreAdapter();
        }
        return adapter;
    }

    @Override
    public LeaderboardScoreEntity adapt(RankingScore uReward) {
        // A null score maps to null, so callers must allow for a null entity.
        if (uReward == null){
            return null;
        }

        // Field names differ between the two APIs: scoreTips becomes scoreTag and timeDimension
        // becomes timeSpan.
        return new LeaderboardScoreEntity.Builder()
                .setDisplayRank(uReward.getDisplayRank())
                .setLeaderboardDisplayScore(uReward.getRankingDisplayScore())
                .setPlayerRank(uReward.getPlayerRank())
                .setPlayerRawScore(uReward.getPlayerRawScore())
                .setScoreOwnerPlayer(PlayerAdapter.getInstance().adapt(uReward.getScoreOwnerPlayer()))
                .setScoreTag(uReward.getScoreTips())
                .setTimeSpan(uReward.getTimeDimension())
                .setScoreTimestamp(uReward.getScoreTimestamp())
                .build();
    }

    public List<LeaderboardScoreEntity> listAdapt(List<RankingScore> uRewards){
        // A null list yields null. Every element, null included, is adapted in place, so positions
        // match the input list.
        if (uRewards == null){
            return null;
        }
        List<LeaderboardScoreEntity> list = new ArrayList<>();
        for (RankingScore uReward : uRewards) {
            list.add(getInstance().adapt(uReward));
        }
        return list;
    }
}
