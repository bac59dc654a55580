/*
 * Wraps a scope URI string so that scopes compare by value, can be kept in hash sets, and can be
 * sent across a Parcel.
 */
package com.zenbevio.udp.extension.sdk.games.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class UdpScope implements Parcelable {
    private String scopeUri;

    public UdpScope(String scopeUri) {
        this.scopeUri = scopeUri;
    }

    public String getScopeUri() {
        return scopeUri;
    }

    /**
     * Changing the URI of a scope already held in a hash set changes its hash, so the set may no
     * longer find it.
     */
    public void setScopeUri(String scopeUri) {
        this.scopeUri = scopeUri;
    }

    @Override
    public int hashCode() {
        if (scopeUri==null) {
            return super.hashCode();
        }

        return scopeUri.hashCode();
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Without a URI only the same instance is equal, as in hashCode.
        return scopeUri != null && o instanceof UdpScope && scopeUri.equals(((UdpScope) o).scopeUri);
    }

    @Override
    public String toString(){
        return scopeUri;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the URI is written, so a null URI round-trips as null.
        dest.writeString(this.scopeUri);
    }

    protected UdpScope(Parcel in) {
        this.scopeUri = in.readString();
    }

    public static final Creator<UdpScope> CREATOR = new Creator<UdpScope>() {
        @Override
        public UdpScope createFromParcel(Parcel source) {
            return new UdpScope(source);
        }

        @Override
        public UdpScope[] newArray(int size) {
            return new UdpScope[size];
        }
    };
}
