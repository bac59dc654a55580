package com.huawei.hms.jos.games.ranking;

/** Stands in for HMS (Huawei Mobile Services) for this project: the player's best score in each time span after a submission. */
public class ScoreSubmissionInfo {
    private final String rankingId;
    private final String playerId;
    private final Result[] results;

    public ScoreSubmissionInfo(String rankingId, String playerId, Result[] results) {
        this.rankingId = rankingId;
        this.playerId = playerId;
        this.results = results;
    }

    public String getRankingId() {
        return rankingId;
    }

    public String getPlayerId() {
        return playerId;
    }

    public Result getSubmissionScoreResult(int timeDimension) {
        return results[timeDimension];
    }

    /** isBest: the submitted score is the new best. */
    public static final class Result {
        public final long playerRawScore;
        public final String displayScore;
        public final String scoreTips;
        public final boolean isBest;

        public Result(long playerRawScore, String displayScore, String scoreTips, boolean isBest) {
            this.playerRawScore = playerRawScore;
            this.displayScore = displayScore;
            this.scoreTips = scoreTips;
            this.isBest = isBest;
        }
    }
}
