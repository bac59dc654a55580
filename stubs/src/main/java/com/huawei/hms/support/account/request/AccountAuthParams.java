package com.huawei.hms.support.account.request;

import com.huawei.hms.support.api.entity.auth.Scope;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Set;

/** Stands in for HMS (Huawei Mobile Services) for this project: the scopes a sign-in asks for. */
public class AccountAuthParams {
    /** What a game signs in with: the games scope. */
    public static final AccountAuthParams DEFAULT_AUTH_REQUEST_PARAM_GAME =
            new AccountAuthParams(Collections.singleton(new Scope("games")));

    private final Set<Scope> scopes;

    AccountAuthParams(Set<Scope> scopes) {
        this.scopes = new LinkedHashSet<>(scopes);
    }

    Set<Scope> getScopes() {
        return scopes;
    }

    public String[] getScopeUris() {
        ArrayList<String> uris = new ArrayList<>();
        for (Scope scope : scopes) {
            uris.add(scope.getScopeUri());
        }
        return uris.toArray(new String[0]);
    }
}
