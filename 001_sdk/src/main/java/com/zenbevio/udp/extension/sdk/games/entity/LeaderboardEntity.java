/*
 * Holds one leaderboard's metadata, an ID, display name, icon URI, integer score order and a list
 * of variants, and lets it travel through an Android Parcel. Callers fill the nested Builder and
 * call build(), which passes the builder to the constructor that copies every field; there are no
 * setters afterwards. writeToParcel and the Parcel constructor write and read the same five fields
 * in the same order, and CREATOR is the hook the framework uses to rebuild an instance from that
 * stream.
 */
package com.zenbevio.udp.extension.sdk.games.entity;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import com.zenbevio.udp.extension.sdk.games.leaderboard.UdpLeaderboardVariant;

import java.util.ArrayList;

/**
 * Entity for the leaderboard metadata.
 */
public class LeaderboardEntity implements Parcelable {
    private String leaderboardId;
    private String leaderboardDisplayName;
    private Uri leaderboardImageUri;
    private int leaderboardScoreOrder;
    private ArrayList<UdpLeaderboardVariant> leaderboardVariants;


    /**
     * Takes each field straight from the builder, so the variant list is shared by reference:
     * later changes to the list passed to setLeaderboardVariants show up in this entity too.
     */
    public LeaderboardEntity(Builder builder) {
        this.leaderboardId = builder.leaderboardId;
        this.leaderboardDisplayName = builder.leaderboardDisplayName;
        this.leaderboardImageUri = builder.leaderboardImageUri;
        this.leaderboardScoreOrder = builder.leaderboardScoreOrder;
        this.leaderboardVariants = builder.leaderboardVariants;
    }


    /**
     * Returns the leaderboard ID.
     *
     * @return The leaderboard ID.
     */
    public String getLeaderboardId() {
        return leaderboardId;
    }

    /**
     * Returns the display name for the leaderboard.
     *
     * @return The leaderboard name.
     */
    public String getLeaderboardDisplayName() {
        return leaderboardDisplayName;
    }

    /**
     * Returns the URI of the leaderboard icon.
     *
     * @return The icon URI.
     */
    public Uri getLeaderboardImageUri() {
        return leaderboardImageUri;
    }

    /**
     * Returns the order in which the scores of the leaderboard ranked.
     *
     * @return The order of the leaderboard scores.
     */
    public int getLeaderboardScoreOrder() {
        return leaderboardScoreOrder;
    }

    /**
     * Returns leaderboard variants
     *
     * @return a list of leaderboard variants
     */
    public ArrayList<UdpLeaderboardVariant> getLeaderboardVariants() {
        // Returns the stored list itself, so callers can change the entity's variants through it;
        // for an instance rebuilt from a Parcel it is never null.
        return leaderboardVariants;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order here is the wire format; the Parcel constructor must read the fields in
        // exactly this sequence or every later field is misread.
        dest.writeString(this.leaderboardId);
        dest.writeString(this.leaderboardDisplayName);
        dest.writeParcelable(this.leaderboardImageUri, flags);
        dest.writeInt(this.leaderboardScoreOrder);
        dest.writeList(this.leaderboardVariants);
    }

    public LeaderboardEntity() {
    }

    protected LeaderboardEntity(Parcel in) {
        this.leaderboardId = in.readString();
        this.leaderboardDisplayName = in.readString();
        this.leaderboardImageUri = in.readParcelable(Uri.class.getClassLoader());
        this.leaderboardScoreOrder = in.readInt();
        // A fresh list is always allocated before readList fills it, so a variant list that was
        // null when written comes back empty instead of null.
        this.leaderboardVariants = new ArrayList<UdpLeaderboardVariant>();
        in.readList(this.leaderboardVariants, UdpLeaderboardVariant.class.getClassLoader());
    }

    public static final Parcelable.Creator<LeaderboardEntity> CREATOR = new Parcelable.Creator<LeaderboardEntity>() {
        @Override
        public LeaderboardEntity createFromParcel(Parcel source) {
            return new LeaderboardEntity(source);
        }

        @Override
        public LeaderboardEntity[] newArray(int size) {
            return new LeaderboardEntity[size];
        }
    };

    /**
     * Unset builder fields stay null, and the score order stays 0, since build() performs no
     * checks.
     */
    public static class Builder {
        String leaderboardId;
        String leaderboardDisplayName;
        Uri leaderboardImageUri;
        int leaderboardScoreOrder;
        ArrayList<UdpLeaderboardVariant> leaderboardVariants;

        public Builder setLeaderboardId(String leaderboardId) {
            this.leaderboardId = leaderboardId;
            return this;
        }

        public Builder setLeaderboardDisplayName(String leaderboardDisplayName) {
            this.leaderboardDisplayName = leaderboardDisplayName;
            return this;
        }

        public Builder setLeaderboardImageUri(Uri leaderboardImageUri) {
            this.leaderboardImageUri = leaderboardImageUri;
            return this;
        }

        public Builder setLeaderboardScoreOrder(int leaderboardScoreOrder) {
            this.leaderboardScoreOrder = leaderboardScoreOrder;
            return this;
        }

        public Builder setLeaderboardVariants(ArrayList<UdpLeaderboardVariant> leaderboardVariants) {
            this.leaderboardVariants = leaderboardVariants;
            return this;
        }

        public LeaderboardEntity build() {
            return new LeaderboardEntity(this);
        }

    }
}
