package com.huawei.hms.support.api.client;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Stands in for HMS (Huawei Mobile Services) for this project: the status a broadcast carries
 * (0 success, 15 time-out).
 */
public class Status implements Parcelable {
    public static final int SUCCESS = 0;
    public static final int TIMEOUT = 15;

    private final int statusCode;

    public Status(int statusCode) {
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(statusCode);
    }

    public static final Creator<Status> CREATOR = new Creator<Status>() {
        @Override
        public Status createFromParcel(Parcel in) {
            return new Status(in.readInt());
        }

        @Override
        public Status[] newArray(int size) {
            return new Status[size];
        }
    };
}
