package com.huawei.hms.support.account;

import android.app.Activity;
import android.content.Intent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.support.account.request.AccountAuthParams;
import com.huawei.hms.support.account.result.AuthAccount;
import com.huawei.hms.support.account.service.AccountAuthService;

import java.util.HashMap;
import java.util.Map;

/**
 * Stands in for HMS (Huawei Mobile Services) for this project: keeps the signed-in account, and
 * per player its sign-in sessions.
 */
public class AccountAuthManager {
    private static AuthAccount account;
    /** Per openId: sessions, start of the current one, start of the one before, millis of ended ones. */
    private static final Map<String, long[]> SESSIONS = new HashMap<>();

    public static AccountAuthService getService(Activity activity, AccountAuthParams params) {
        return new AccountAuthService(params);
    }

    /** The screen's result must carry an "openId"; the account it carries becomes the signed-in one. */
    public static Task<AuthAccount> parseAuthResultFromIntent(Intent data) {
        return Task.call(() -> {
            if (data.getStringExtra("openId") == null) {
                throw new ApiException(ApiException.NOT_SIGNED_IN, "sign-in result carries no account");
            }
            end();
            account = new AuthAccount(data.getExtras());
            long[] s = sessions(account.getOpenId());
            s[0]++;
            s[2] = s[1];
            s[1] = System.currentTimeMillis();
            return account;
        });
    }

    /** The signed-in account, or null. */
    public static AuthAccount getAuthResult() {
        return account;
    }

    public static AuthAccount signedIn() throws ApiException {
        if (account == null) {
            throw new ApiException(ApiException.NOT_SIGNED_IN, "no account is signed in");
        }
        return account;
    }

    public static void end() {
        if (account != null) {
            long[] s = sessions(account.getOpenId());
            s[3] += System.currentTimeMillis() - s[1];
            account = null;
        }
    }

    public static long[] sessions(String openId) {
        long[] s = SESSIONS.get(openId);
        if (s == null) {
            SESSIONS.put(openId, s = new long[4]);
        }
        return s;
    }
}
