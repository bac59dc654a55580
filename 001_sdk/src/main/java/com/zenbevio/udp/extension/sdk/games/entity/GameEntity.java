/*
 * Describes a game: achievement and leaderboard counts, an application id, texts, two image Uris
 * and two category strings. Instances come from the nested Builder, whose package-visible fields
 * build copies in, or from a Parcel through CREATOR. The entity itself has only public getters.
 * writeToParcel and the Parcel constructor keep one fixed order of nine fields, so any field
 * change must be made in both.
 */
package com.zenbevio.udp.extension.sdk.games.entity;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Game Entity
 */
public class GameEntity implements Parcelable {

    private int achievementTotalCount;
    private String applicationId;
    private String description;
    private String displayName;
    private Uri hiResImageUri;
    private Uri iconImageUri;
    private int leaderboardCount;
    private String primaryCategory;
    private String secondaryCategory;

    /**
     * Copies the builder's current values; Uri references are shared with the builder, not
     * duplicated.
     */
    public GameEntity(Builder builder) {
        this.achievementTotalCount = builder.achievementTotalCount;
        this.applicationId = builder.applicationId;
        this.description = builder.description;
        this.displayName = builder.displayName;
        this.hiResImageUri = builder.hiResImageUri;
        this.iconImageUri = builder.iconImageUri;
        this.leaderboardCount = builder.leaderboardCount;
        this.primaryCategory = builder.primaryCategory;
        this.secondaryCategory = builder.secondaryCategory;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Written as int, String, String, String, Uri, Uri, int, String, String. The Parcel
        // constructor must read the same sequence, since a Parcel carries no field names.
        dest.writeInt(this.achievementTotalCount);
        dest.writeString(this.applicationId);
        dest.writeString(this.description);
        dest.writeString(this.displayName);
        dest.writeParcelable(this.hiResImageUri, flags);
        dest.writeParcelable(this.iconImageUri, flags);
        dest.writeInt(this.leaderboardCount);
        dest.writeString(this.primaryCategory);
        dest.writeString(this.secondaryCategory);
    }

    /**
     * Leaves every field at its default: counts are 0, and strings and Uris are null.
     */
    public GameEntity() {
    }

    protected GameEntity(Parcel in) {
        this.achievementTotalCount = in.readInt();
        this.applicationId = in.readString();
        this.description = in.readString();
        this.displayName = in.readString();
        // readParcelable returns null where writeParcelable was given null, so a game without
        // images round-trips with null Uris.
        this.hiResImageUri = in.readParcelable(Uri.class.getClassLoader());
        this.iconImageUri = in.readParcelable(Uri.class.getClassLoader());
        this.leaderboardCount = in.readInt();
        this.primaryCategory = in.readString();
        this.secondaryCategory = in.readString();
    }

    /**
     * The platform looks up CREATOR by this exact name when it unparcels a GameEntity. newArray
     * backs reads of GameEntity arrays.
     */
    public static final Parcelable.Creator<GameEntity> CREATOR = new Parcelable.Creator<GameEntity>() {
        @Override
        public GameEntity createFromParcel(Parcel source) {
            return new GameEntity(source);
        }

        @Override
        public GameEntity[] newArray(int size) {
            return new GameEntity[size];
        }
    };

    public int getAchievementTotalCount() {
        return achievementTotalCount;
    }

    public String getApplicationId() {
        return applicationId;
    }

    public String getDescription() {
        return description;
    }

    public String getDisplayName() {
        return displayName;
    }

    public Uri getHiResImageUri() {
        return hiResImageUri;
    }

    public Uri getIconImageUri() {
        return iconImageUri;
    }

    public int getLeaderboardCount() {
        return leaderboardCount;
    }

    public String getPrimaryCategory() {
        return primaryCategory;
    }

    public String getSecondaryCategory() {
        return secondaryCategory;
    }

    /**
     * Unset builder fields keep Java defaults, so build() with nothing set gives zero counts and
     * null strings and Uris.
     */
    public static class Builder {
        int achievementTotalCount;
        String applicationId;
        String description;
        String displayName;
        Uri hiResImageUri;
        Uri iconImageUri;
        int leaderboardCount;
        String primaryCategory;
        String secondaryCategory;

        public Builder() {
        }

        /**
         * Setters store values unchecked, negative counts included, and return this for chaining,
         * e.g. new Builder().setDisplayName(n).setLeaderboardCount(2).build().
         */
        public Builder setAchievementTotalCount(int achievementTotalCount) {
            this.achievementTotalCount = achievementTotalCount;
            return this;
        }

        public Builder setApplicationId(String applicationId) {
            this.applicationId = applicationId;
            return this;
        }

        public Builder setDescription(String description) {
            this.description = description;
            return this;
        }

        public Builder setDisplayName(String displayName) {
            this.displayName = displayName;
            return this;
        }

        public Builder setHiResImageUri(Uri hiResImageUri) {
            this.hiResImageUri = hiResImageUri;
            return this;
        }

        public Builder setIconImageUri(Uri iconImageUri) {
            this.iconImageUri = iconImageUri;
            return this;
        }

        public Builder setLeaderboardCount(int leaderboardCount) {
            this.leaderboardCount = leaderboardCount;
            return this;
        }

        public Builder setPrimaryCategory(String primaryCategory) {
            this.primaryCategory = primaryCategory;
            return this;
        }

        public Builder setSecondaryCategory(String secondaryCategory) {
            this.secondaryCategory = secondaryCategory;
            return this;
        }

        public GameEntity build() {
            return new GameEntity(this);
        }
    }
}
