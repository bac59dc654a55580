/*
 * Converts Huawei ranking variants into the SDK's leaderboard variant type, either one at a time
 * or as a whole list. A single shared instance is created on the first getInstance call and reused
 * after that. adapt copies each ranking field into a LeaderboardVariantEntity through its builder.
 * listAdapt loops over the input and calls adapt for each element, so the output list keeps the
 * input order and its length.
 */
package com.zenbevio.udp.huawei.extension.games.leaderboard;

import com.huawei.hms.jos.games.ranking.RankingVariant;
import com.zenbevio.udp.extension.sdk.EntityAdapter;
import com.zenbevio.udp.extension.sdk.games.entity.LeaderboardVariantEntity;
import com.zenbevio.udp.extension.sdk.games.leaderboard.UdpLeaderboardVariant;

import java.util.ArrayList;

public class RankingVariantsAdapter implements EntityAdapter<RankingVariant, UdpLeaderboardVariant> {

    /**
     * Holds the shared instance; it stays null until getInstance is first called.
     */
    private static RankingVariantsAdapter adapter;

    private RankingVariantsAdapter() {
    }

    public static RankingVariantsAdapter getInstance() {
        if (adapter == null) {
            adapter = new RankingVariantsAdapter();
        }
        return adapter;
    }

    @Override
    public UdpLeaderboardVariant adapt(RankingVariant entity) {
        // A null variant gives a null result instead of throwing.
        if (entity == null) {
            return null;
        }
        // Each builder setter takes the matching Huawei getter, for example getRankTotalScoreNum
        // feeds setNumScores and timeDimension feeds setTimeSpan.
        return new LeaderboardVariantEntity.Builder()
                .setDisplayPlayerRank(entity.getDisplayRanking())
                .setDisplayPlayerScore(entity.getPlayerDisplayScore())
                .setNumScores(entity.getRankTotalScoreNum())
                .setPlayerRank(entity.getPlayerRank())
                .setPlayerScoreTag(entity.getPlayerScoreTips())
                .setRawPlayerScore(entity.getPlayerRawScore())
                .setTimeSpan(entity.timeDimension())
                .hasPlayerInfo(entity.hasPlayerInfo())
                .build();
    }

    public ArrayList<UdpLeaderboardVariant> listAdapt(ArrayList<RankingVariant> rankingVariants) {
        // A null list returns null, while an empty list returns a new empty list.
        if(rankingVariants == null){
            return null;
        }
        ArrayList<UdpLeaderboardVariant> list = new ArrayList<>();
        for(RankingVariant rankingVariant: rankingVariants){
            // A null element becomes a null entry, because adapt returns null for it.
            list.add(RankingVariantsAdapter.getInstance().adapt(rankingVariant));
        }
        return list;
    }
}
