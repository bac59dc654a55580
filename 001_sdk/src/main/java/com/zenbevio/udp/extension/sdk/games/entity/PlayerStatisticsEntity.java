/*
 * Holds a snapshot of a player's play statistics: average session length as a float plus day,
 * session, purchase count and purchase amount range as ints. The nested Builder gathers values and
 * build() copies them into the entity, which has only getters. All five fields are primitives, so
 * writeToParcel and the Parcel constructor exchange a fixed float-then-four-ints layout with no
 * null handling.
 */
package com.zenbevio.udp.extension.sdk.games.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Statistics info for a player.
 */
public class PlayerStatisticsEntity implements Parcelable {
    private float averageSessionLength;
    private int daysSinceLastPlayed;
    private int numberOfSessions;
    private int numberOfPurchases;
    /**
     * An int code for a range, not an amount; this class does not interpret or bound it.
     */
    private int totalPurchasesAmountRange;

    /**
     * Copies the five primitives by value; any not set on the builder arrives as 0, which cannot
     * be told apart from a real zero.
     */
    public PlayerStatisticsEntity(Builder builder) {
        this.averageSessionLength = builder.averageSessionLength;
        this.daysSinceLastPlayed = builder.daysSinceLastPlayed;
        this.numberOfSessions = builder.numberOfSessions;
        this.numberOfPurchases = builder.numberOfPurchases;
        this.totalPurchasesAmountRange = builder.totalPurchasesAmountRange;
    }

    /**
     * Returns the average session length.
     *
     * @return The average session length.
     */
    public float getAverageSessionLength() {
        return averageSessionLength;
    }

    /**
     * Returns the days since last played.
     *
     * @return The number of days since last played.
     */
    public int getDaysSinceLastPlayed() {
        return daysSinceLastPlayed;
    }

    /**
     * Returns the number of sessions.
     *
     * @return The number of sessions.
     */
    public int getNumberOfSessions() {
        return numberOfSessions;
    }

    /**
     * Returns the number of purchases.
     *
     * @return The number of purchases.
     */
    public int getNumberOfPurchases() {
        return numberOfPurchases;
    }

    /**
     * Returns the purchase amount range.
     *
     * @return The range of total purchase amount.
     */
    public int getTotalPurchasesAmountRange() {
        return totalPurchasesAmountRange;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each value takes four bytes in the parcel, so one entity adds 20 bytes: 4 for the float
        // and 4 for each of the four ints.
        dest.writeFloat(this.averageSessionLength);
        dest.writeInt(this.daysSinceLastPlayed);
        dest.writeInt(this.numberOfSessions);
        dest.writeInt(this.numberOfPurchases);
        dest.writeInt(this.totalPurchasesAmountRange);
    }

    /**
     * Gives an entity with every statistic 0 and does not go through the builder.
     */
    public PlayerStatisticsEntity() {
    }

    /**
     * Reads in the same order as writeToParcel; swapping the float with an int here would
     * reinterpret its bits rather than fail.
     */
    protected PlayerStatisticsEntity(Parcel in) {
        this.averageSessionLength = in.readFloat();
        this.daysSinceLastPlayed = in.readInt();
        this.numberOfSessions = in.readInt();
        this.numberOfPurchases = in.readInt();
        this.totalPurchasesAmountRange = in.readInt();
    }

    /**
     * The framework looks up this static field by name when unmarshalling, so it must stay public,
     * static and named CREATOR.
     */
    public static final Parcelable.Creator<PlayerStatisticsEntity> CREATOR = new Parcelable.Creator<PlayerStatisticsEntity>() {
        @Override
        public PlayerStatisticsEntity createFromParcel(Parcel source) {
            return new PlayerStatisticsEntity(source);
        }

        @Override
        public PlayerStatisticsEntity[] newArray(int size) {
            return new PlayerStatisticsEntity[size];
        }
    };

    public static class Builder {
        float averageSessionLength;
        int daysSinceLastPlayed;
        int numberOfSessions;
        int numberOfPurchases;
        int totalPurchasesAmountRange;

        public Builder setAverageSessionLength(float averageSessionLength) {
            this.averageSessionLength = averageSessionLength;
            return this;
        }

        public Builder setDaysSinceLastPlayed(int daysSinceLastPlayed) {
            this.daysSinceLastPlayed = daysSinceLastPlayed;
            return this;
        }

        public Builder setNumberOfSessions(int numberOfSessions) {
            this.numberOfSessions = numberOfSessions;
            return this;
        }

        public Builder setNumberOfPurchases(int numberOfPurchases) {
            this.numberOfPurchases = numberOfPurchases;
            return this;
        }

        public Builder setTotalPurchasesAmountRange(int totalPurchasesAmountRange) {
            this.totalPurchasesAmountRange = totalPurchasesAmountRange;
            return this;
        }

        /**
         * No validation: negative counts or a NaN session length pass through unchanged.
         */
        public PlayerStatisticsEntity build() {
            return new PlayerStatisticsEntity(this);
        }
    }
}
