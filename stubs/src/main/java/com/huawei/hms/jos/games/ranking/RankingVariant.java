package com.huawei.hms.jos.games.ranking;

/** Stands in for HMS (Huawei Mobile Services) for this project: one time span of a leaderboard, with the player's score in it or null. */
public class RankingVariant {
    private final int timeSpan;
    private final long total;
    private final RankingScore mine;

    public RankingVariant(int timeSpan, long total, RankingScore mine) {
        this.timeSpan = timeSpan;
        this.total = total;
        this.mine = mine;
    }

    public String getDisplayRanking() {
        return mine == null ? null : mine.getDisplayRank();
    }

    public String getPlayerDisplayScore() {
        return mine == null ? null : mine.getRankingDisplayScore();
    }

    public long getRankTotalScoreNum() {
        return total;
    }

    public long getPlayerRank() {
        return mine == null ? -1 : mine.getPlayerRank();
    }

    public String getPlayerScoreTips() {
        return mine == null ? null : mine.getScoreTips();
    }

    public long getPlayerRawScore() {
        return mine == null ? -1 : mine.getPlayerRawScore();
    }

    public int timeDimension() {
        return timeSpan;
    }

    public boolean hasPlayerInfo() {
        return mine != null;
    }
}
