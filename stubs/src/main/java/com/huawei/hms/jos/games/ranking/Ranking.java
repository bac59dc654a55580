package com.huawei.hms.jos.games.ranking;

import android.net.Uri;

import java.util.ArrayList;

/** Stands in for HMS (Huawei Mobile Services) for this project: a leaderboard and the signed-in player's place in each time span. */
public class Ranking {
    private final String id;
    private final String name;
    private final int order;
    private final ArrayList<RankingVariant> variants;

    public Ranking(String id, String name, int order, ArrayList<RankingVariant> variants) {
        this.id = id;
        this.name = name;
        this.order = order;
        this.variants = variants;
    }

    public String getRankingDisplayName() {
        return name;
    }

    public String getRankingId() {
        return id;
    }

    /** The stand-in serves no images. */
    public Uri getRankingImageUri() {
        return null;
    }

    /** 1: higher scores first, 0: lower scores first. */
    public int getRankingScoreOrder() {
        return order;
    }

    public ArrayList<RankingVariant> getRankingVariants() {
        return variants;
    }
}
