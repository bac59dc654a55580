/*
 * Holds the result of a sign-in: an Android Account, profile names and email, granted scopes,
 * several ids and tokens, status, gender, country codes, an expiration value and an age range.
 * Values go into the Builder through chained setters. build then hands the builder to the public
 * constructor, which copies every field once, and after that the account offers only getters.
 * Unlike the snapshot entities beside it, this class does not implement Parcelable.
 */
package com.zenbevio.udp.extension.sdk.games.entity;

import android.accounts.Account;

import java.util.Set;

public class UdpSignInAccount {
    /**
     * Fields hold exactly what the builder had when build ran. None are checked, so any of them
     * may be null or 0.
     */
    private Account account;
    private String displayName;
    private String email;
    private String familyName;
    private String givenName;
    /**
     * Membership in this set depends on UdpScope's equals and hashCode, which compare by URI.
     */
    private Set<UdpScope> grantedScopes;
    private String uid;
    private String openId;
    private String unionId;
    private String idToken;
    private String photoUriString;
    private String accessToken;
    private String serverAuthCode;
    private int status;
    private int gender;
    private String countryCode;
    private String serviceCountryCode;
    private long expirationTimeSecs;
    private String ageRange;

    /**
     * Every setter returns the same builder for chaining. A field never set keeps its Java
     * default: null for objects, and 0 for status, gender and expirationTimeSecs.
     */
    public static class Builder {
        Account account;
        String displayName;
        String email;
        String familyName;
        String givenName;
        Set<UdpScope> grantedScopes;
        String uid;
        String openId;
        String unionId;
        String idToken;
        String photoUriString;
        String accessToken;
        String serverAuthCode;
        int status;
        int gender;
        String countryCode;
        String serviceCountryCode;
        long expirationTimeSecs;
        String ageRange;

        public Builder setAccount(Account account) {
            this.account = account;
            return this;
        }

        public Builder setDisplayName(String displayName) {
            this.displayName = displayName;
            return this;
        }

        public Builder setEmail(String email) {
            this.email = email;
            return this;
        }

        public Builder setFamilyName(String familyName) {
            this.familyName = familyName;
            return this;
        }

        public Builder setGivenName(String givenName) {
            this.givenName = givenName;
            return this;
        }

        /**
         * Stores the caller's Set itself, not a copy, so later changes to that set show through
         * getGrantedScopes of every account built from it.
         */
        public Builder setGrantedScopes(Set<UdpScope> grantedScopes) {
            this.grantedScopes = grantedScopes;
            return this;
        }

        public Builder setUid(String uid) {
            this.uid = uid;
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

        public Builder setIdToken(String idToken) {
            this.idToken = idToken;
            return this;
        }

        public Builder setPhotoUriString(String photoUriString) {
            this.photoUriString = photoUriString;
            return this;
        }

        public Builder setAccessToken(String accessToken) {
            this.accessToken = accessToken;
            return this;
        }

        public Builder setServerAuthCode(String serverAuthCode) {
            this.serverAuthCode = serverAuthCode;
            return this;
        }

        public Builder setStatus(int status) {
            this.status = status;
            return this;
        }

        public Builder setGender(int gender) {
            this.gender = gender;
            return this;
        }

        public Builder setCountryCode(String countryCode) {
            this.countryCode = countryCode;
            return this;
        }

        public Builder setServiceCountryCode(String serviceCountryCode) {
            this.serviceCountryCode = serviceCountryCode;
            return this;
        }

        public Builder setExpirationTimeSecs(long expirationTimeSecs) {
            this.expirationTimeSecs = expirationTimeSecs;
            return this;
        }

        public Builder setAgeRange(String ageRange) {
            this.ageRange = ageRange;
            return this;
        }

        /**
         * Each call makes a new account from the builder's current values, so one builder can
         * produce several accounts. Later setter calls leave earlier accounts unchanged, except
         * through shared objects such as the scope set or the Account.
         */
        public UdpSignInAccount build() {
            return new UdpSignInAccount(this);
        }
    }

    /**
     * The constructor is public, so an account can also be built by passing a builder directly. It
     * copies all nineteen fields by reference or by value.
     */
    public UdpSignInAccount(Builder builder) {
        this.account = builder.account;
        this.displayName = builder.displayName;
        this.email = builder.email;
        this.familyName = builder.familyName;
        this.givenName = builder.givenName;
        this.grantedScopes = builder.grantedScopes;
        this.uid = builder.uid;
        this.openId = builder.openId;
        this.unionId = builder.unionId;
        this.idToken = builder.idToken;
        this.photoUriString = builder.photoUriString;
        this.accessToken = builder.accessToken;
        this.serverAuthCode = builder.serverAuthCode;
        this.status = builder.status;
        this.gender = builder.gender;
        this.countryCode = builder.countryCode;
        this.serviceCountryCode = builder.serviceCountryCode;
        this.expirationTimeSecs = builder.expirationTimeSecs;
        this.ageRange = builder.ageRange;
    }

    public Account getAccount() {
        return account;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getEmail() {
        return email;
    }

    public String getFamilyName() {
        return familyName;
    }

    public String getGivenName() {
        return givenName;
    }

    /**
     * Returns the stored set itself rather than a copy. Changes made through it, where the set
     * allows them, reach this account.
     */
    public Set<UdpScope> getGrantedScopes() {
        return grantedScopes;
    }

    public String getUid() {
        return uid;
    }

    public String getOpenId() {
        return openId;
    }

    public String getUnionId() {
        return unionId;
    }

    public String getIdToken() {
        return idToken;
    }

    public String getPhotoUriString() {
        return photoUriString;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public String getServerAuthCode() {
        return serverAuthCode;
    }

    /**
     * Passed through unchanged; this class gives no meaning to the status or gender numbers.
     */
    public int getStatus() {
        return status;
    }

    public int getGender() {
        return gender;
    }

    public String getCountryCode() {
        return countryCode;
    }

    public String getServiceCountryCode() {
        return serviceCountryCode;
    }

    /**
     * Returned exactly as set on the builder; this class does no unit conversion or expiry check.
     */
    public long getExpirationTimeSecs() {
        return expirationTimeSecs;
    }

    public String getAgeRange() {
        return ageRange;
    }
}
