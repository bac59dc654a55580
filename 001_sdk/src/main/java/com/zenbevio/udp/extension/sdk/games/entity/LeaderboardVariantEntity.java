/*
 * Implements the UdpLeaderboardVariant interface as a plain value holder for one variant of a
 * leaderboard: the player's score and rank in display and raw form, a score tag, the total number
 * of scores, a time span code and player info. Instances come from the nested Builder, whose
 * build() passes itself to the constructor that copies every field. It does not implement
 * Parcelable itself.
 */
package com.zenbevio.udp.extension.sdk.games.entity;

import com.zenbevio.udp.extension.sdk.games.leaderboard.UdpLeaderboardVariant;

/**
 * A variant entity for a leaderboard.
 */
public class LeaderboardVariantEntity implements UdpLeaderboardVariant {
    private String displayPlayerScore;
    private String displayPlayerRank;
    private String playerScoreTag;
    private long numScores;
    private long playerRank;
    private long rawPlayerScore;
    private int timeSpan;
    private PlayerEntity playerInfo;
    /**
     * Kept separately from playerInfo: the builder sets it through its own method and nothing
     * derives it from whether playerInfo is null, so callers must keep the two consistent.
     */
    private boolean hasPlayerInfo;

    /**
     * Copies references, so the PlayerEntity given to the builder is shared with the built
     * variant.
     */
    public LeaderboardVariantEntity(Builder builder) {
        this.displayPlayerScore = builder.displayPlayerScore;
        this.displayPlayerRank = builder.displayPlayerRank;
        this.playerScoreTag = builder.playerScoreTag;
        this.numScores = builder.numScores;
        this.playerRank = builder.playerRank;
        this.rawPlayerScore = builder.rawPlayerScore;
        this.timeSpan = builder.timeSpan;
        this.playerInfo = builder.playerInfo;
        this.hasPlayerInfo = builder.hasPlayerInfo;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getDisplayPlayerScore() {
        return displayPlayerScore;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getDisplayPlayerRank() {
        return displayPlayerRank;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public String getPlayerScoreTag() {
        return playerScoreTag;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public long getNumScores() {
        // Returned exactly as given to setNumScores; with no builder call it is 0.
        return numScores;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public long getPlayerRank() {
        return playerRank;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public long getRawPlayerScore() {
        return rawPlayerScore;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public int getTimeSpan() {
        return timeSpan;
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public boolean hasPlayerInfo() {
        // Reports only the flag passed to Builder.hasPlayerInfo, defaulting to false, not a check
        // on the stored player object.
        return hasPlayerInfo;
    }

    public static class Builder {
        String displayPlayerScore;
        String displayPlayerRank;
        String playerScoreTag;
        long numScores;
        long playerRank;
        long rawPlayerScore;
        int timeSpan;
        PlayerEntity playerInfo;
        boolean hasPlayerInfo;

        public Builder setDisplayPlayerScore(String displayPlayerScore) {
            this.displayPlayerScore = displayPlayerScore;
            return this;
        }

        public Builder setDisplayPlayerRank(String displayPlayerRank) {
            this.displayPlayerRank = displayPlayerRank;
            return this;
        }

        public Builder setPlayerScoreTag(String playerScoreTag) {
            this.playerScoreTag = playerScoreTag;
            return this;
        }

        public Builder setNumScores(long numScores) {
            this.numScores = numScores;
            return this;
        }

        public Builder setPlayerRank(long playerRank) {
            this.playerRank = playerRank;
            return this;
        }

        public Builder setRawPlayerScore(long rawPlayerScore) {
            this.rawPlayerScore = rawPlayerScore;
            return this;
        }

        public Builder setTimeSpan(int timeSpan) {
            this.timeSpan = timeSpan;
            return this;
        }

        public Builder setPlayerInfo(PlayerEntity playerInfo) {
            this.playerInfo = playerInfo;
            return this;
        }

        /**
         * Named without the set prefix used by the other builder methods, but it is still a
         * chained setter returning this builder.
         */
        public Builder hasPlayerInfo(boolean hasPlayerInfo) {
            this.hasPlayerInfo = hasPlayerInfo;
            return this;
        }

        /**
         * Performs no validation, so a variant can be built with null strings and zero counts.
         */
        public LeaderboardVariantEntity build() {
            return new LeaderboardVariantEntity(this);
        }
    }
}
