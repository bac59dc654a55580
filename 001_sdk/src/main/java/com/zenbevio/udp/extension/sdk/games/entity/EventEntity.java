/*
 * Holds one event's data: an id, texts, a thumbnail, a numeric value with its locale text, a
 * visibility flag and a PlayerEntity. It is built through the nested Builder or rebuilt from a
 * Parcel. The constructor copies the Builder values in once, and the entity exposes them only
 * through getters. writeToParcel and the Parcel constructor must keep the same eight-field order.
 */
package com.zenbevio.udp.extension.sdk.games.entity;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

/**
 * Event Data Entity
 */
public class EventEntity implements Parcelable {
    private String eventId;
    private String name;
    private String description;
    private Uri thumbnailUri;
    private long value;
    private String localeValue;
    private boolean isVisible;

    private PlayerEntity playerEntity;

    public EventEntity() {
    }

    /**
     * Copies each builder field; an untouched builder gives null texts, value 0 and isVisible
     * false. Object references are shared, not duplicated.
     */
    public EventEntity(Builder builder) {
        eventId = builder.eventId;
        name = builder.name;
        description = builder.description;
        thumbnailUri = builder.thumbnailUri;
        value = builder.value;
        localeValue = builder.localeValue;
        isVisible = builder.isVisible;
        playerEntity = builder.playerEntity;

    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.eventId);
        dest.writeString(this.name);
        dest.writeString(this.description);
        dest.writeParcelable(this.thumbnailUri, flags);
        dest.writeLong(this.value);
        dest.writeString(this.localeValue);
        // The flag is written as byte 1 or 0 and read back as true for any non-zero byte.
        dest.writeByte(this.isVisible ? (byte) 1 : (byte) 0);
        dest.writeParcelable(this.playerEntity, flags);
    }

    /**
     * Reads the fields in exactly the order writeToParcel wrote them: String, String, String, Uri,
     * long, String, byte, PlayerEntity.
     */
    protected EventEntity(Parcel in) {
        this.eventId = in.readString();
        this.name = in.readString();
        this.description = in.readString();
        this.thumbnailUri = in.readParcelable(Uri.class.getClassLoader());
        this.value = in.readLong();
        this.localeValue = in.readString();
        this.isVisible = in.readByte() != 0;
        this.playerEntity = in.readParcelable(PlayerEntity.class.getClassLoader());
    }

    public static final Parcelable.Creator<EventEntity> CREATOR = new Parcelable.Creator<EventEntity>() {
        @Override
        public EventEntity createFromParcel(Parcel source) {
            return new EventEntity(source);
        }

        @Override
        public EventEntity[] newArray(int size) {
            return new EventEntity[size];
        }
    };

    public String getEventId() {
        return eventId;
    }

    public String getName() {
        return name;
    }

    public String getDescription() {
        return description;
    }

    public Uri getThumbnailUri() {
        return thumbnailUri;
    }

    public long getValue() {
        return value;
    }

    public String getLocaleValue() {
        return localeValue;
    }

    public boolean isVisible() {
        return isVisible;
    }

    public PlayerEntity getPlayer() {
        return playerEntity;
    }

    public static class Builder {
        String eventId;
        String name;
        String description;
        Uri thumbnailUri;
        long value;
        String localeValue;
        boolean isVisible;
        PlayerEntity playerEntity;

        public Builder() {
        }

        public Builder setEventId(String eventId) {
            this.eventId = eventId;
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

        public Builder setThumbnailUri(Uri thumbnailUri) {
            this.thumbnailUri = thumbnailUri;
            return this;
        }

        public Builder setValue(long value) {
            this.value = value;
            return this;
        }

        public Builder setLocaleValue(String localeValue) {
            this.localeValue = localeValue;
            return this;
        }

        public Builder setVisible(boolean visible) {
            isVisible = visible;
            return this;
        }

        public Builder setPlayerEntity(PlayerEntity playerEntity) {
            this.playerEntity = playerEntity;
            return this;
        }

        /**
         * Each build makes a new entity from the builder's values at that moment, so one builder
         * can produce several entities.
         */
        public EventEntity build() {
            return new EventEntity(this);
        }
    }
}
