/*
 * Describes a change to a saved game snapshot: a description, played time in milliseconds, a
 * progress value, an optional cover image and its MIME type. The nested Builder collects these and
 * offers three ways to set the cover, from encoded bytes, a Base64 string or a file path, each
 * decoding into a Bitmap with BitmapFactory; build() then copies the fields into the entity.
 * writeToParcel and the Parcel constructor move the five fields in one shared order, with the
 * Bitmap written as a nested Parcelable.
 */
package com.zenbevio.udp.extension.sdk.games.entity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.Base64;

import com.zenbevio.udp.extension.sdk.utils.Logger;

/**
 * Entity for snapshot description changes.
 */
public class SnapshotChangeEntity implements Parcelable {

    private String description;
    private long playedTimeMillis;
    private long currentProgress;
    private Bitmap coverImage;
    /**
     * Stored as given and not checked against the format the cover was actually decoded from.
     */
    private String imageMimeType;

    public SnapshotChangeEntity(Builder builder) {
        this.description = builder.description;
        this.playedTimeMillis = builder.playedTimeMillis;
        this.currentProgress = builder.currentProgress;
        this.coverImage = builder.coverImage;
        this.imageMimeType = builder.imageMimeType;
    }

    public String getDescription() {
        return description;
    }

    public long getPlayedTimeMillis() {
        return playedTimeMillis;
    }

    public long getCurrentProgress() {
        return currentProgress;
    }

    public Bitmap getCoverImage() {
        return coverImage;
    }

    public String getImageMimeType() {
        return imageMimeType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.description);
        dest.writeLong(this.playedTimeMillis);
        dest.writeLong(this.currentProgress);
        // The Bitmap is itself Parcelable, so its pixel data is written into this parcel and a
        // large cover makes the parcel large; null is allowed and read back as null.
        dest.writeParcelable(this.coverImage, flags);
        dest.writeString(this.imageMimeType);
    }

    protected SnapshotChangeEntity(Parcel in) {
        this.description = in.readString();
        this.playedTimeMillis = in.readLong();
        this.currentProgress = in.readLong();
        // Uses Bitmap's class loader to resolve the class named in the stream; must stay in the
        // fourth position to match the writer.
        this.coverImage = in.readParcelable(Bitmap.class.getClassLoader());
        this.imageMimeType = in.readString();
    }

    public static final Parcelable.Creator<SnapshotChangeEntity> CREATOR = new Parcelable.Creator<SnapshotChangeEntity>() {
        @Override
        public SnapshotChangeEntity createFromParcel(Parcel source) {
            return new SnapshotChangeEntity(source);
        }

        @Override
        public SnapshotChangeEntity[] newArray(int size) {
            return new SnapshotChangeEntity[size];
        }
    };

    public static class Builder {
        String description;
        long playedTimeMillis;
        long currentProgress;
        Bitmap coverImage;
        String imageMimeType;

        public Builder setDescription(String description) {
            this.description = description;
            return this;
        }

        public Builder setPlayedTimeMillis(long playedTimeMillis) {
            this.playedTimeMillis = playedTimeMillis;
            return this;
        }

        public Builder setCurrentProgress(long currentProgress) {
            this.currentProgress = currentProgress;
            return this;
        }

        public Builder setCoverImage(Bitmap coverImage) {
            this.coverImage = coverImage;
            return this;
        }

        /**
         * Set bitmap with image data.
         *
         * @param data encoded image bytes.
         * @return builder
         */
        public Builder setBitmap(byte[] data) {
            // Null or empty input only logs a warning and leaves any earlier cover image in place.
            if (data == null || data.length == 0) {
                Logger.logWarn("data is empty, cannot covert to bitmap.");
            } else {
                // decodeByteArray returns null for bytes it cannot decode, and that null replaces
                // any earlier image.
                this.coverImage = BitmapFactory.decodeByteArray(data, 0, data.length);
            }
            return this;
        }

        /**
         * Converting image Base64 string to Bitmap Image.
         *
         * @param imgString base64 string.
         * @return builder
         */
        public Builder convertImgBase64ToBitmap(String imgString) {
            // A null or empty string returns early without the warning that setBitmap would log.
            if (imgString == null || imgString.length() == 0) {
                return this;
            }

            // decode base64 to be a bitmap.
            byte[] img = Base64.decode(imgString, Base64.DEFAULT);
            // Base64.decode throws IllegalArgumentException on malformed input, which reaches the
            // caller; decoded bytes then go through setBitmap's empty check and decoding.
            return setBitmap(img);
        }

        /**
         * Converting image file path to Bitmap Image.
         *
         * @param imgPath image file path.
         * @return builder
         */
        public Builder convertImgFilePathToBitmap(String imgPath) {
            // A null or empty path leaves the current image untouched.
            if (imgPath == null || imgPath.length() == 0) {
                return this;
            }

            // loads bitmap from the file path.
            // decodeFile returns null when the file is missing or cannot be decoded, and that null
            // replaces any earlier image.
            coverImage = BitmapFactory.decodeFile(imgPath);
            return this;
        }

        public Builder setImageMimeType(String imageMimeType) {
            this.imageMimeType = imageMimeType;
            return this;
        }

        public SnapshotChangeEntity build() {
            return new SnapshotChangeEntity(this);
        }
    }
}
