package com.huawei.hms.jos.games.ranking;

import com.huawei.hms.jos.games.player.Player;

/** Stands in for HMS (Huawei Mobile Services) for this project: a submitted score, and its rank once ranked in a time span. */
public class RankingScore {
    private final Player owner;
    private final long score;
    private final String tips;
    private final long timestamp;
    private final long rank;
    private final int timeSpan;

    public RankingScore(Player owner, long score, String tips, long timestamp, long rank, int timeSpan) {
        this.owner = owner;
        this.score = score;
        this.tips = tips;
        this.timestamp = timestamp;
        this.rank = rank;
        this.timeSpan = timeSpan;
    }

    public RankingScore ranked(long rank, int timeSpan) {
        return new RankingScore(owner, score, tips, timestamp, rank, timeSpan);
    }

    public String getDisplayRank() {
        return String.valueOf(rank);
    }

    public String getRankingDisplayScore() {
        return String.valueOf(score);
    }

    public long getPlayerRank() {
        return rank;
    }

    public long getPlayerRawScore() {
        return score;
    }

    public Player getScoreOwnerPlayer() {
        return owner;
    }

    public String getScoreTips() {
        return tips;
    }

    public int getTimeDimension() {
        return timeSpan;
    }

    public long getScoreTimestamp() {
        return timestamp;
    }
}
