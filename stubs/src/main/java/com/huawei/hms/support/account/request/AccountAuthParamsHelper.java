package com.huawei.hms.support.account.request;

import com.huawei.hms.support.api.entity.auth.Scope;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * Stands in for HMS (Huawei Mobile Services) for this project: builds sign-in parameters. Each
 * item asked for is kept as a scope of that name.
 */
public class AccountAuthParamsHelper {
    private final Set<Scope> scopes;

    public AccountAuthParamsHelper(AccountAuthParams params) {
        scopes = new LinkedHashSet<>(params.getScopes());
    }

    private AccountAuthParamsHelper add(String item) {
        scopes.add(new Scope(item));
        return this;
    }

    public AccountAuthParamsHelper setUid() {
        return add("uid");
    }

    public AccountAuthParamsHelper setAuthorizationCode() {
        return add("authorizationCode");
    }

    public AccountAuthParamsHelper setAccessToken() {
        return add("accessToken");
    }

    public AccountAuthParamsHelper setEmail() {
        return add("email");
    }

    public AccountAuthParamsHelper setId() {
        return add("openid");
    }

    public AccountAuthParamsHelper setIdToken() {
        return add("idToken");
    }

    public AccountAuthParamsHelper setProfile() {
        return add("profile");
    }

    public AccountAuthParamsHelper setMobileNumber() {
        return add("mobileNumber");
    }

    public AccountAuthParamsHelper setScopeList(List<Scope> list) {
        scopes.addAll(list);
        return this;
    }

    public AccountAuthParams createParams() {
        return new AccountAuthParams(scopes);
    }
}
