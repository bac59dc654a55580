/*
 * Describes one score entry on a leaderboard: rank and score both as display strings and as raw
 * longs, a time span code, a tag, a timestamp and the owning player as a nested PlayerEntity. It
 * is assembled through the nested Builder and then only read through getters. writeToParcel and
 * the Parcel constructor share a fixed eight-field order, and the owner player is written as a
 * nested Parcelable so its own writeToParcel and CREATOR run inside this one.
 */
package com.zenbevio.udp.extension.sdk.games.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Entity for each leaderboard score.
 */
public class LeaderboardScoreEntity implements Parcelable {
    private String displayRank;
    private String leaderboardDisplayScore;
    private int timeSpan;
    private long playerRank;
    private long playerRawScore;
    private PlayerEntity scoreOwnerPlayer;
    private String scoreTag;
    private long scoreTimestamp;


    /**
     * Copies all eight builder fields as they are; numeric fields never set on the builder arrive
     * as 0 and object fields as null.
     */
    public LeaderboardScoreEntity(Builder builder) {
        this.displayRank = builder.displayRank;
        this.leaderboardDisplayScore = builder.leaderboardDisplayScore;
        this.timeSpan = builder.timeSpan;
        this.playerRank = builder.playerRank;
        this.playerRawScore = builder.playerRawScore;
        this.scoreOwnerPlayer = builder.scoreOwnerPlayer;
        this.scoreTag = builder.scoreTag;
        this.scoreTimestamp = builder.scoreTimestamp;
    }

    /**
     * Returns the display rank on the leaderboard.
     *
     * @return The display rank.
     */
    public String getDisplayRank() {
        return displayRank;
    }

    /**
     * Returns the display score on the leaderboard.
     *
     * @return The display score.
     */
    public String getLeaderboardDisplayScore() {
        return leaderboardDisplayScore;
    }

    /**
     * Returns the time span.
     *
     * @return The time span.
     */
    public int getTimeSpan() {
        return timeSpan;
    }

    /**
     * Returns the player rank on the leaderboard.
     *
     * @return The player rank.
     */
    public long getPlayerRank() {
        // Returns the numeric rank kept alongside getDisplayRank; the two are set independently by
        // the builder, so nothing here keeps them in agreement.
        return playerRank;
    }

    /**
     * Returns the raw score.
     *
     * @return The raw score.
     */
    public long getPlayerRawScore() {
        return playerRawScore;
    }

    /**
     * Returns the player info who made the score.
     *
     * @return The player info.
     */
    public PlayerEntity getScoreOwnerPlayer() {
        return scoreOwnerPlayer;
    }

    /**
     * Returns the score tag.
     *
     * @return The score tag.
     */
    public String getScoreTag() {
        return scoreTag;
    }

    /**
     * Returns the score timestamp.
     *
     * @return The timestamp.
     */
    public long getScoreTimestamp() {
        return scoreTimestamp;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Order matters: the Parcel constructor reads string, string, int, long, long, Parcelable,
        // string, long, and any change to one side must be made on the other.
        dest.writeString(this.displayRank);
        dest.writeString(this.leaderboardDisplayScore);
        dest.writeInt(this.timeSpan);
        dest.writeLong(this.playerRank);
        dest.writeLong(this.playerRawScore);
        // writeParcelable records the class name before the player's fields and accepts a null
        // owner, which is read back as null.
        dest.writeParcelable(this.scoreOwnerPlayer, flags);
        dest.writeString(this.scoreTag);
        dest.writeLong(this.scoreTimestamp);
    }

    public LeaderboardScoreEntity() {
    }

    protected LeaderboardScoreEntity(Parcel in) {
        this.displayRank = in.readString();
        this.leaderboardDisplayScore = in.readString();
        this.timeSpan = in.readInt();
        this.playerRank = in.readLong();
        this.playerRawScore = in.readLong();
        // The PlayerEntity class loader lets the framework find the class named in the stream when
        // unmarshalling the nested owner.
        this.scoreOwnerPlayer = in.readParcelable(PlayerEntity.class.getClassLoader());
        this.scoreTag = in.readString();
        this.scoreTimestamp = in.readLong();
    }

    /**
     * Required by the Parcelable contract; createFromParcel delegates to the protected
     * constructor, and newArray only allocates an empty array of the requested size.
     */
    public static final Parcelable.Creator<LeaderboardScoreEntity> CREATOR = new Parcelable.Creator<LeaderboardScoreEntity>() {
        @Override
        public LeaderboardScoreEntity createFromParcel(Parcel source) {
            return new LeaderboardScoreEntity(source);
        }

        @Override
        public LeaderboardScoreEntity[] newArray(int size) {
            return new LeaderboardScoreEntity[size];
        }
    };

    public static class Builder {
        String displayRank;
        String leaderboardDisplayScore;
        int timeSpan;
        long playerRank;
        long playerRawScore;
        PlayerEntity scoreOwnerPlayer;
        String scoreTag;
        long scoreTimestamp;

        public Builder setDisplayRank(String displayRank) {
            this.displayRank = displayRank;
            return this;
        }

        public Builder setLeaderboardDisplayScore(String leaderboardDisplayScore) {
            this.leaderboardDisplayScore = leaderboardDisplayScore;
            return this;
        }

        public Builder setTimeSpan(int timeSpan) {
            this.timeSpan = timeSpan;
            return this;
        }

        public Builder setPlayerRank(long playerRank) {
            this.playerRank = playerRank;
            return this;
        }

        public Builder setPlayerRawScore(long playerRawScore) {
            this.playerRawScore = playerRawScore;
            return this;
        }

        public Builder setScoreOwnerPlayer(PlayerEntity scoreOwnerPlayer) {
            this.scoreOwnerPlayer = scoreOwnerPlayer;
            return this;
        }

        public Builder setScoreTag(String scoreTag) {
            this.scoreTag = scoreTag;
            return this;
        }

        public Builder setScoreTimestamp(long scoreTimestamp) {
            this.scoreTimestamp = scoreTimestamp;
            return this;
        }

        /**
         * Every call makes a new entity from the builder's current values, so one builder can
         * produce several entities that share the same owner player object.
         */
        public LeaderboardScoreEntity build() {
            return new LeaderboardScoreEntity(this);
        }
    }
}
