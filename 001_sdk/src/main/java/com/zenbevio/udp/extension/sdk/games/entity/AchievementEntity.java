/*
 * Holds one achievement's data, built field by field through the nested Builder or rebuilt from an
 * Android Parcel. The Builder collects values in package-visible fields, and build copies them
 * into a new entity. The entity exposes only getters, with no setters. writeToParcel and the
 * Parcel constructor handle the thirteen fields in one fixed order, and the platform uses CREATOR
 * to rebuild instances from a Parcel.
 */
package com.zenbevio.udp.extension.sdk.games.entity;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Achievement Data Entity
 */
public class AchievementEntity implements Parcelable {

    private String achievementId;
    private int type;
    private String name;
    private String description;
    private Uri unlockedImageUrl;
    private Uri revealedImageUrl;
    private int totalSteps;
    private int currentSteps;
    private int state;
    private long lastUpdatedTimestamp;
    private String localeReachedSteps;
    private String localeAllSteps;
    private PlayerEntity gamePlayer;

    /**
     * Leaves every field at its default: null for references and 0 for the numbers.
     */
    public AchievementEntity() {
    }

    /**
     * Copies the builder's current values, so later builder changes don't affect this entity.
     * References such as the Uris and gamePlayer are shared with the builder, not duplicated.
     */
    public AchievementEntity(Builder builder) {
        this.achievementId = builder.achievementId;
        this.type = builder.type;
        this.name = builder.name;
        this.description = builder.description;
        this.unlockedImageUrl = builder.unlockedImageUrl;
        this.revealedImageUrl = builder.revealedImageUrl;
        this.totalSteps = builder.totalSteps;
        this.currentSteps = builder.currentSteps;
        this.state = builder.state;
        this.lastUpdatedTimestamp = builder.lastUpdatedTimestamp;
        this.localeReachedSteps = builder.localeReachedSteps;
        this.localeAllSteps = builder.localeAllSteps;
        this.gamePlayer = builder.gamePlayer;
    }

    public String getAchievementId() {
        return achievementId;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public Uri getUnlockedImageUrl() {
        return unlockedImageUrl;
    }

    public Uri getRevealedImageUrl() {
        return revealedImageUrl;
    }

    public int getTotalSteps() {
        return totalSteps;
    }

    public int getCurrentSteps() {
        return currentSteps;
    }

    public int getState() {
        return state;
    }

    public long getLastUpdatedTimestamp() {
        return lastUpdatedTimestamp;
    }

    public String getLocaleReachedSteps() {
        return localeReachedSteps;
    }

    public String getLocaleAllSteps() {
        return localeAllSteps;
    }

    public PlayerEntity getGamePlayer() {
        return gamePlayer;
    }

    /**
     * The fields are package-visible so the entity constructor can read them directly. Unset
     * fields keep Java defaults (null, 0, 0L).
     */
    public static class Builder {
        String achievementId;
        int type;
        String name;
        String description;
        Uri unlockedImageUrl;
        Uri revealedImageUrl;
        int totalSteps;
        int currentSteps;
        int state;
        long lastUpdatedTimestamp;
        String localeReachedSteps;
        String localeAllSteps;
        PlayerEntity gamePlayer;

        public Builder() {
        }

        /**
         * Each setter stores its value unchecked, null included, and returns this for chaining,
         * e.g. new Builder().setAchievementId(id).setTotalSteps(10).setCurrentSteps(3).build().
         */
        public Builder setAchievementId(String achievementId) {
            this.achievementId = achievementId;
            return this;
        }

        public Builder setType(int type) {
            this.type = type;
            return this;
        }

        public Builder setName(String name) {
            this.name = name;
            return this;
        }

        public Builder setDescription(String description) {
            this.description = description;
            return this;
        }

        public Builder setUnlockedImageUrl(Uri unlockedImageUrl) {
            this.unlockedImageUrl = unlockedImageUrl;
            return this;
        }

        public Builder setRevealedImageUrl(Uri revealedImageUrl) {
            this.revealedImageUrl = revealedImageUrl;
            return this;
        }

        public Builder setTotalSteps(int totalSteps) {
            this.totalSteps = totalSteps;
            return this;
        }

        public Builder setCurrentSteps(int currentSteps) {
            this.currentSteps = currentSteps;
            return this;
        }

        public Builder setState(int state) {
            this.state = state;
            return this;
        }

        public Builder setLastUpdatedTimestamp(long lastUpdatedTimestamp) {
            this.lastUpdatedTimestamp = lastUpdatedTimestamp;
            return this;
        }

        public Builder setLocaleReachedSteps(String localeReachedSteps) {
            this.localeReachedSteps = localeReachedSteps;
            return this;
        }

        public Builder setLocaleAllSteps(String localeAllSteps) {
            this.localeAllSteps = localeAllSteps;
            return this;
        }

        public Builder setGamePlayer(PlayerEntity gamePlayer) {
            this.gamePlayer = gamePlayer;
            return this;
        }

        /**
         * Can be called more than once; each call makes a separate entity from the values set so
         * far.
         */
        public AchievementEntity build() {
            return new AchievementEntity(this);
        }
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the read order in the Parcel constructor field for field,
        // because a Parcel carries no field names. Swapping two writes of the same type silently
        // swaps their values. A type mismatch misreads every later field.
        dest.writeString(this.achievementId);
        dest.writeInt(this.type);
        dest.writeString(this.name);
        dest.writeString(this.description);
        // writeParcelable accepts null, and readParcelable then returns null, so unset Uris and an
        // unset player survive the round trip; writeString and readString keep null the same way.
        dest.writeParcelable(this.unlockedImageUrl, flags);
        dest.writeParcelable(this.revealedImageUrl, flags);
        dest.writeInt(this.totalSteps);
        dest.writeInt(this.currentSteps);
        dest.writeInt(this.state);
        dest.writeLong(this.lastUpdatedTimestamp);
        dest.writeString(this.localeReachedSteps);
        dest.writeString(this.localeAllSteps);
        dest.writeParcelable(this.gamePlayer, flags);
    }

    protected AchievementEntity(Parcel in) {
        this.achievementId = in.readString();
        this.type = in.readInt();
        this.name = in.readString();
        this.description = in.readString();
        // Uri's class loader is passed so the platform can find the Uri class when unmarshalling;
        // PlayerEntity's loader serves the same purpose for the player.
        this.unlockedImageUrl = in.readParcelable(Uri.class.getClassLoader());
        this.revealedImageUrl = in.readParcelable(Uri.class.getClassLoader());
        this.totalSteps = in.readInt();
        this.currentSteps = in.readInt();
        this.state = in.readInt();
        this.lastUpdatedTimestamp = in.readLong();
        this.localeReachedSteps = in.readString();
        this.localeAllSteps = in.readString();
        this.gamePlayer = in.readParcelable(PlayerEntity.class.getClassLoader());
    }

    /**
     * The platform finds this public static final field by the name CREATOR when rebuilding
     * entities. newArray allocates the arrays used when a Parcel holds an array of them.
     */
    public static final Parcelable.Creator<AchievementEntity> CREATOR = new Parcelable.Creator<AchievementEntity>() {
        @Override
        public AchievementEntity createFromParcel(Parcel source) {
            return new AchievementEntity(source);
        }

        @Override
        public AchievementEntity[] newArray(int size) {
            return new AchievementEntity[size];
        }
    };
}
