/*
 * Holds a snapshot's metadata and moves it across a Parcel: ids, player, played time, progress,
 * the cover image flag and ratio, description, game and last change time. Instances come from one
 * of two paths. The Builder's setters chain, and build passes the builder to the public
 * constructor, which copies each field. CREATOR instead reads the fields back from a Parcel in the
 * order writeToParcel wrote them. There are no setters, so the fields do not change after
 * construction.
 */
package com.zenbevio.udp.extension.sdk.games.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class SnapshotDataEntity implements Parcelable {

    private String snapshotId;
    private String uniqueName;
    private PlayerEntity player;
    private long playedTime;
    private long progressValue;
    private float coverImageAspectRatio;
    private boolean hasCoverImage;
    private String description;
    private GameEntity game;
    private long lastModifiedTimestamp;

    /**
     * Fields left unset keep their Java defaults: null for objects, 0 for the numbers and false
     * for the flag. A builder can be reused, because each build reads the values it holds at that
     * moment.
     */
    public static class Builder {
        String snapshotId;
        String uniqueName;
        PlayerEntity player;
        long playedTime;
        long progressValue;
        float coverImageAspectRatio;
        boolean hasCoverImage;
        String description;
        GameEntity game;
        long lastModifiedTimestamp;

        public SnapshotDataEntity.Builder setSnapshotId(String snapshotId) {
            this.snapshotId = snapshotId;
            return this;
        }

        public SnapshotDataEntity.Builder setUniqueName(String uniqueName) {
            this.uniqueName = uniqueName;
            return this;
        }

        public SnapshotDataEntity.Builder setPlayer(PlayerEntity player) {
            this.player = player;
            return this;
        }

        public SnapshotDataEntity.Builder setPlayedTime(long playedTime) {
            this.playedTime = playedTime;
            return this;
        }

        public SnapshotDataEntity.Builder setProgressValue(long progressValue) {
            this.progressValue = progressValue;
            return this;
        }

        public SnapshotDataEntity.Builder setCoverImageAspectRatio(float coverImageAspectRatio) {
            this.coverImageAspectRatio = coverImageAspectRatio;
            return this;
        }

        public SnapshotDataEntity.Builder setHasCoverImage(boolean hasCoverImage) {
            this.hasCoverImage = hasCoverImage;
            return this;
        }

        public SnapshotDataEntity.Builder setDescription(String description) {
            this.description = description;
            return this;
        }

        public SnapshotDataEntity.Builder setGame(GameEntity game) {
            this.game = game;
            return this;
        }

        public SnapshotDataEntity.Builder setLastModifiedTimestamp(long lastModifiedTimestamp) {
            this.lastModifiedTimestamp = lastModifiedTimestamp;
            return this;
        }

        /**
         * Each call makes a new entity, so later setter calls do not change entities already
         * built.
         */
        public SnapshotDataEntity build() {
            return new SnapshotDataEntity(this);
        }
    }

    /**
     * References are copied as they are, so player and game are the same objects the builder held.
     */
    public SnapshotDataEntity(SnapshotDataEntity.Builder builder) {
        this.snapshotId = builder.snapshotId;
        this.uniqueName = builder.uniqueName;
        this.player = builder.player;
        this.playedTime = builder.playedTime;
        this.progressValue = builder.progressValue;
        this.coverImageAspectRatio = builder.coverImageAspectRatio;
        this.hasCoverImage = builder.hasCoverImage;
        this.description = builder.description;
        this.game = builder.game;
        this.lastModifiedTimestamp = builder.lastModifiedTimestamp;
    }

    public String getSnapshotId() {
        return snapshotId;
    }

    public String getUniqueName() {
        return uniqueName;
    }

    public PlayerEntity getPlayer() {
        return player;
    }

    public long getPlayedTime() {
        return playedTime;
    }

    public long getProgressValue() {
        return progressValue;
    }

    public float getCoverImageAspectRatio() {
        return coverImageAspectRatio;
    }

    public boolean isHasCoverImage() {
        return hasCoverImage;
    }

    public String getDescription() {
        return description;
    }

    public GameEntity getGame() {
        return game;
    }

    public long getLastModifiedTimestamp() {
        return lastModifiedTimestamp;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.snapshotId);
        dest.writeString(this.uniqueName);
        dest.writeParcelable(this.player, flags);
        dest.writeLong(this.playedTime);
        dest.writeLong(this.progressValue);
        dest.writeFloat(this.coverImageAspectRatio);
        // The flag travels as one byte, 1 or 0, and the reader treats any nonzero byte as true.
        dest.writeByte(this.hasCoverImage ? (byte) 1 : (byte) 0);
        dest.writeString(this.description);
        dest.writeParcelable(this.game, flags);
        dest.writeLong(this.lastModifiedTimestamp);
    }

    /**
     * Leaves every field at its default: null strings and entities, zero numbers and a false flag.
     */
    public SnapshotDataEntity() {
    }

    protected SnapshotDataEntity(Parcel in) {
        this.snapshotId = in.readString();
        this.uniqueName = in.readString();
        // Passing the class loader of the expected type lets the Parcel find and build the nested
        // PlayerEntity; GameEntity is read the same way below.
        this.player = in.readParcelable(PlayerEntity.class.getClassLoader());
        this.playedTime = in.readLong();
        this.progressValue = in.readLong();
        this.coverImageAspectRatio = in.readFloat();
        this.hasCoverImage = in.readByte() != 0;
        this.description = in.readString();
        this.game = in.readParcelable(GameEntity.class.getClassLoader());
        this.lastModifiedTimestamp = in.readLong();
    }

    /**
     * The Android framework uses this to rebuild entities from a Parcel and to make typed arrays.
     */
    public static final Parcelable.Creator<SnapshotDataEntity> CREATOR = new Parcelable.Creator<SnapshotDataEntity>() {
        @Override
        public SnapshotDataEntity createFromParcel(Parcel source) {
            return new SnapshotDataEntity(source);
        }

        @Override
        public SnapshotDataEntity[] newArray(int size) {
            return new SnapshotDataEntity[size];
        }
    };
}
