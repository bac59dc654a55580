/*
 * Carries a player's profile and sign-in data: display name, two image URIs, player ID, a sign
 * timestamp and sign string, a level, open and union IDs, an access token and an open ID sign.
 * Values are set on the nested Builder and copied into the entity by build(); afterwards they are
 * exposed only through getters. The same eleven fields are written by writeToParcel and read back
 * by the Parcel constructor in one fixed order, and CREATOR rebuilds instances for the framework.
 * It is also nested inside LeaderboardScoreEntity parcels.
 */
package com.zenbevio.udp.extension.sdk.games.entity;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Player info.
 */
public class PlayerEntity implements Parcelable {
    private String displayName;
    private Uri hiResImageUri;
    private Uri iconImageUri;
    private String playerId;
    /**
     * Stored as a string, not a number, so no parsing or range check happens here.
     */
    private String signTimestamp;
    private String playerSign;
    private int level;
    private String openId;
    private String unionId;
    private String accessToken;
    private String openIdSign;

    /**
     * Gives an entity with every string and URI null and level 0.
     */
    public PlayerEntity() {

    }

    /**
     * Assigns all eleven builder fields without checks; any field never set on the builder stays
     * null, or 0 for level.
     */
    public PlayerEntity(Builder builder) {
        this.displayName = builder.displayName;
        this.hiResImageUri = builder.hiResImageUri;
        this.iconImageUri = builder.iconImageUri;
        this.playerId = builder.playerId;
        this.signTimestamp = builder.signTimestamp;
        this.playerSign = builder.playerSign;
        this.level = builder.level;
        this.openId = builder.openId;
        this.unionId = builder.unionId;
        this.accessToken = builder.accessToken;
        this.openIdSign = builder.openIdSign;
    }

    /**
     * The player display name.
     *
     * @return The player name.
     */
    public String getDisplayName() {
        return displayName;
    }

    /**
     * Returns the hires image URI.
     *
     * @return The player image URI
     */
    public Uri getHiResImageUri() {
        return hiResImageUri;
    }

    /**
     * Returns the icon image URI for the player.
     *
     * @return The icon image URI
     */
    public Uri getIconImageUri() {
        return iconImageUri;
    }

    /**
     * Returns the player ID.
     *
     * @return The player ID.
     */
    public String getPlayerId() {
        return playerId;
    }

    /**
     * Returns the player sign timestamp.
     *
     * @return The player sign timestamp
     */
    public String getSignTimestamp() {
        return signTimestamp;
    }

    /**
     * Returns the player sign string.
     *
     * @return The player sign string
     */
    public String getPlayerSign() {
        return playerSign;
    }

    /**
     * Returns the player level.
     *
     * @return The player level
     */
    public int getLevel() {
        return level;
    }

    /**
     * Returns the open ID.
     * @return The open ID
     */
    public String getOpenId() {
        return openId;
    }

    /**
     * Returns the union ID.
     * @return The union ID
     */
    public String getUnionId() {
        return unionId;
    }

    /**
     * Returns the access token.
     * @return The access token
     */
    public String getAccessToken() {
        // Hands back the token string held in memory; the same value is also written into every
        // parcel made from this entity.
        return accessToken;
    }

    /**
     * Returns the open ID sign string.
     * @return The open ID sign string
     */
    public String getOpenIdSign() {
        return openIdSign;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the parcel format: string, Uri, Uri, three strings, int, four strings. The
        // Parcel constructor must mirror it exactly, since a Parcel carries no field names and a
        // mismatch shifts every later value.
        dest.writeString(this.displayName);
        // writeParcelable stores the Uri's class name before its contents and accepts null, so an
        // unset image comes back null.
        dest.writeParcelable(this.hiResImageUri, flags);
        dest.writeParcelable(this.iconImageUri, flags);
        dest.writeString(this.playerId);
        dest.writeString(this.signTimestamp);
        dest.writeString(this.playerSign);
        dest.writeInt(this.level);
        dest.writeString(this.openId);
        dest.writeString(this.unionId);
        dest.writeString(this.accessToken);
        dest.writeString(this.openIdSign);
    }

    protected PlayerEntity(Parcel in) {
        this.displayName = in.readString();
        // Uri's class loader is passed so the framework can resolve the Uri subclass named in the
        // stream.
        this.hiResImageUri = in.readParcelable(Uri.class.getClassLoader());
        this.iconImageUri = in.readParcelable(Uri.class.getClassLoader());
        this.playerId = in.readString();
        this.signTimestamp = in.readString();
        this.playerSign = in.readString();
        // Read as an int between two string groups, matching the writeInt placed after playerSign
        // on the writing side.
        this.level = in.readInt();
        this.openId = in.readString();
        this.unionId = in.readString();
        this.accessToken = in.readString();
        this.openIdSign = in.readString();
    }

    public static final Parcelable.Creator<PlayerEntity> CREATOR = new Parcelable.Creator<PlayerEntity>() {
        @Override
        public PlayerEntity createFromParcel(Parcel source) {
            return new PlayerEntity(source);
        }

        @Override
        public PlayerEntity[] newArray(int size) {
            return new PlayerEntity[size];
        }
    };

    /**
     * Fields are package-private so the entity constructor can read them directly; each setter
     * returns this for chaining.
     */
    public static class Builder {
        String displayName;
        Uri hiResImageUri;
        Uri iconImageUri;
        String playerId;
        String signTimestamp;
        String playerSign;
        int level;
        String openId;
        String unionId;
        String accessToken;
        String openIdSign;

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

        public Builder setPlayerId(String playerId) {
            this.playerId = playerId;
            return this;
        }

        public Builder setSignTimestamp(String signTimestamp) {
            this.signTimestamp = signTimestamp;
            return this;
        }

        public Builder setPlayerSign(String playerSign) {
            this.playerSign = playerSign;
            return this;
        }

        public Builder setLevel(int level) {
            this.level = level;
            return this;
        }

        public Builder setOpenId(String openId) {
            this.openId = openId;
            return this;
        }

        public Builder setUnionId(String unionId) {
            this.unionId = unionId;
            return this;
        }

        public Builder setAccessToken(String accessToken) {
            this.accessToken = accessToken;
            return this;
        }

        public Builder setOpenIdSign(String openIdSign) {
            this.openIdSign = openIdSign;
            return this;
        }

        /**
         * Returns a new PlayerEntity each time, so the builder can be reused or changed afterwards
         * without affecting entities already built.
         */
        public PlayerEntity build() {
            return new PlayerEntity(this);
        }
    }
}
