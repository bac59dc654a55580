/*
 * Carries a snapshot's raw bytes, with a destination offset, a source offset and a count, across a
 * Parcel. The public constructor sets only the bytes, so the three ints stay 0 unless the object
 * is rebuilt from a Parcel through CREATOR, which calls the protected constructor.
 */
package com.zenbevio.udp.extension.sdk.games.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class SnapshotContentEntity implements Parcelable {

    private int dstOffset;
    private byte[] content;
    private int srcOffset;
    private int count;

    public SnapshotContentEntity(byte[] content) {
        this.content = content;
    }

    public int getDstOffset() {
        return dstOffset;
    }

    public byte[] getContent() {
        return content;
    }

    public int getSrcOffset() {
        return srcOffset;
    }

    public int getCount() {
        return count;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.dstOffset);
        dest.writeByteArray(this.content);
        dest.writeInt(this.srcOffset);
        dest.writeInt(this.count);
    }

    protected SnapshotContentEntity(Parcel in) {
        this.dstOffset = in.readInt();
        // A null array written by writeByteArray comes back as null here.
        this.content = in.createByteArray();
        this.srcOffset = in.readInt();
        this.count = in.readInt();
    }

    public static final Creator<SnapshotContentEntity> CREATOR = new Creator<SnapshotContentEntity>() {
        @Override
        public SnapshotContentEntity createFromParcel(Parcel source) {
            return new SnapshotContentEntity(source);
        }

        @Override
        public SnapshotContentEntity[] newArray(int size) {
            return new SnapshotContentEntity[size];
        }
    };
}
