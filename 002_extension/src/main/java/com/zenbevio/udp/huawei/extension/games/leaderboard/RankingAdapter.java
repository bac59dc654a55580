/*
 * Converts HMS Ranking objects into LeaderboardEntity values by copying display name, id, image
 * URI and score order through the entity builder, and delegates the variant list to
 * RankingVariantsAdapter. A single shared instance is created lazily by getInstance and used by
 * HuaweiLeaderboards and RankingScoresAdapter.
 */
package com.zenbevio.udp.huawei.extension.games.leaderboard;

import com.huawei.hms.jos.games.ranking.Ranking;
import com.zenbevio.udp.extension.sdk.EntityAdapter;
import com.zenbevio.udp.extension.sdk.games.entity.LeaderboardEntity;

import java.util.ArrayList;
import java.util.List;

public class RankingAdapter implements EntityAdapter<Ranking, LeaderboardEntity> {
    private static RankingAdapter adapter;
    private RankingAdapter(){
    }
    /**
     * Creates the instance on the first call and returns that same instance on every later call.
     */
    public static RankingAdapter getInstance(){
        if (adapter==null){
            adapter = new RankingAdapter();
        }
        return adapter;
    }

    @Override
    public LeaderboardEntity adapt(Ranking ranking) {
        // Null in gives null out, so callers pass a missing ranking through without a check of
        // their own.
        if (ranking == null){
            return null;
        }

        return new LeaderboardEntity.Builder()
                .setLeaderboardDisplayName(ranking.getRankingDisplayName())
                .setLeaderboardId(ranking.getRankingId())
                .setLeaderboardImageUri(ranking.getRankingImageUri())
                .setLeaderboardScoreOrder(ranking.getRankingScoreOrder())
                .setLeaderboardVariants(RankingVariantsAdapter.getInstance().listAdapt(ranking.getRankingVariants()))
                .build();
    }

    /**
     * Returns null, not an empty list, for a null input; elements keep their order, and a null
     * element maps to a null entry, e.g. [r1, null] becomes [e1, null].
     */
    public List<LeaderboardEntity> listAdapt(List<Ranking> rankings){
        if (rankings == null){
            return null;
        }
        List<LeaderboardEntity> list = new ArrayList<>();
        for (Ranking ranking : rankings) {
            list.add(adapt(ranking));
        }
        return list;
    }
}
