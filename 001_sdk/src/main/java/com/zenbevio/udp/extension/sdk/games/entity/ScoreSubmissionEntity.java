package com.zenbevio.udp.extension.sdk.games.entity;

import java.util.HashMap;

/**
 * Container for score submission results for different time spans.
 */
public class ScoreSubmissionEntity {

    private String leaderboardId;
    private String playerId;
    private HashMap<Integer, Result> scoreResults;

    public String getLeaderboardId() {
        return leaderboardId;
    }

    public void setLeaderboardId(String leaderboardId) {
        this.leaderboardId = leaderboardId;
    }

    public String getPlayerId() {
        return playerId;
    }

    public void setPlayerId(String playerId) {
        this.playerId = playerId;
    }

    /**
     * Gets the score result for the given dimension.
     *
     * @param timeDimension The time span dimension.
     * @return The score result associated with the given time span, or null if not found.
     */
    public final Result getScoreResult(int timeDimension) {
        // A map that was never set returns null, the same answer as a missing time span, so
        // callers cannot tell the two cases apart.
        if (scoreResults == null) {
            return null;
        }
        // The int is boxed to Integer to match the map's keys.
        return scoreResults.get(timeDimension);
    }

    /**
     * Keeps the caller's map itself, so later changes to it show up in getScoreResult.
     */
    public void setScoreResults(HashMap<Integer, Result> scoreResults) {
        this.scoreResults = scoreResults;
    }

    /**
     * A single score submission result for a specific dimension.
     */
    public static final class Result {
        // The score submitted in its raw form.
        public final long rawScore;
        // The score submitted in its formatted form.
        public final String formattedScore;
        // The score tag.
        public final String scoreTag;
        // Whether this score was a new best for the player.
        public final boolean isBest;

        public Result(long rawScore, String formattedScore, String scoreTag, boolean isBest) {
            this.rawScore = rawScore;
            this.formattedScore = formattedScore;
            this.scoreTag = scoreTag;
            this.isBest = isBest;
        }
    }
}
