/*
 * Read-only pairing delivered to OnGetLeaderboardScores, so a caller gets the leaderboard's
 * metadata together with its score entries. Both fields are set once in the constructor, and the
 * list reference is stored as given rather than copied.
 */
package com.zenbevio.udp.extension.sdk.games.entity;

import java.util.List;

/**
 * A page of leaderboard scores together with the leaderboard they belong to.
 */
public class LeaderboardScoresEntity {
    private LeaderboardEntity leaderboard;
    private List<LeaderboardScoreEntity> leaderboardScores;

    public LeaderboardScoresEntity(LeaderboardEntity leaderboard, List<LeaderboardScoreEntity> leaderboardScores) {
        this.leaderboard = leaderboard;
        this.leaderboardScores = leaderboardScores;
    }

    public LeaderboardEntity getLeaderboard() {
        return leaderboard;
    }

    public List<LeaderboardScoreEntity> getLeaderboardScores() {
        return leaderboardScores;
    }
}
