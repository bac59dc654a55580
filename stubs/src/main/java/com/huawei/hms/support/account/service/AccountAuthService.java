package com.huawei.hms.support.account.service;

import android.content.Intent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.support.account.AccountAuthManager;
import com.huawei.hms.support.account.request.AccountAuthParams;
import com.huawei.hms.support.account.result.AuthAccount;

/**
 * Stands in for HMS (Huawei Mobile Services) for this project: sign-in with the given parameters.
 * The sign-in screen is a plain intent carrying the scope URIs asked for under "scopes".
 */
public class AccountAuthService {
    public static final String ACTION_SIGN_IN = "com.huawei.hms.account.SIGN_IN";

    private final AccountAuthParams params;

    public AccountAuthService(AccountAuthParams params) {
        this.params = params;
    }

    public Intent getSignInIntent() {
        return new Intent(ACTION_SIGN_IN).putExtra("scopes", params.getScopeUris());
    }

    /** Succeeds only while an account signed in through the screen is signed in. */
    public Task<AuthAccount> silentSignIn() {
        return Task.call(AccountAuthManager::signedIn);
    }

    public Task<Void> signOut() {
        return Task.call(() -> {
            AccountAuthManager.end();
            return null;
        });
    }

    /** Fails when no account is signed in; otherwise ends the sign-in like signOut. */
    public Task<Void> cancelAuthorization() {
        // Nothing is revoked here, unlike HMS, where cancelling also withdraws the app's
        // authorization so the next sign-in asks the user again.
        return Task.call(() -> {
            AccountAuthManager.signedIn();
            AccountAuthManager.end();
            return null;
        });
    }
}
