package com.huawei.hms.support.account.result;

import android.accounts.Account;
import android.content.Context;
import android.os.Bundle;

import com.huawei.hms.support.api.entity.auth.Scope;

import java.util.LinkedHashSet;
import java.util.Set;

/**
 * Stands in for HMS (Huawei Mobile Services) for this project: the account a sign-in screen
 * returns, read from the extras of its result intent, each under its getter's name ("displayName",
 * "openId", ...; "avatarUri"; "scopes" holds the granted scope URIs).
 */
public class AuthAccount {
    private final Bundle extras;

    public AuthAccount(Bundle extras) {
        this.extras = extras;
    }

    public String getDisplayName() {
        return extras.getString("displayName");
    }

    public String getEmail() {
        return extras.getString("email");
    }

    public String getFamilyName() {
        return extras.getString("familyName");
    }

    public String getGivenName() {
        return extras.getString("givenName");
    }

    public Set<Scope> getAuthorizedScopes() {
        Set<Scope> scopes = new LinkedHashSet<>();
        String[] uris = extras.getStringArray("scopes");
        for (int i = 0; uris != null && i < uris.length; i++) {
            scopes.add(new Scope(uris[i]));
        }
        return scopes;
    }

    public String getUid() {
        return extras.getString("uid");
    }

    public String getOpenId() {
        return extras.getString("openId");
    }

    public String getUnionId() {
        return extras.getString("unionId");
    }

    public String getIdToken() {
        return extras.getString("idToken");
    }

    public String getAvatarUriString() {
        return extras.getString("avatarUri");
    }

    public String getAccessToken() {
        return extras.getString("accessToken");
    }

    public String getAuthorizationCode() {
        return extras.getString("authorizationCode");
    }

    public int getStatus() {
        return extras.getInt("status");
    }

    public int getGender() {
        return extras.getInt("gender");
    }

    public String getCountryCode() {
        return extras.getString("countryCode");
    }

    public String getServiceCountryCode() {
        return extras.getString("serviceCountryCode");
    }

    public long getExpirationTimeSecs() {
        return extras.getLong("expirationTimeSecs");
    }

    public String getAgeRange() {
        return extras.getString("ageRange");
    }

    public Account getAccount(Context context) {
        return new Account(getOpenId(), "com.huawei");
    }
}
