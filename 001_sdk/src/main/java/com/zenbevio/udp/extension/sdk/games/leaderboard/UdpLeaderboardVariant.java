/*
 * Read-only view of one leaderboard variant: its score count, the player's raw and formatted score
 * and rank, and its time span.
 */
package com.zenbevio.udp.extension.sdk.games.leaderboard;

/**
 * One time span of a leaderboard, with the current player's place in it.
 */
public interface UdpLeaderboardVariant {

    String getDisplayPlayerScore();

    String getDisplayPlayerRank();

    String getPlayerScoreTag();

    long getNumScores();

    long getPlayerRank();

    long getRawPlayerScore();

    int getTimeSpan();

    boolean hasPlayerInfo();
}
