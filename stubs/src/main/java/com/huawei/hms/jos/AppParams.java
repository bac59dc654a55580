package com.huawei.hms.jos;

import com.huawei.hms.support.account.request.AccountAuthParams;

/** Stands in for HMS (Huawei Mobile Services) for this project: what a game initialises HMS with. */
public class AppParams {
    AccountAuthParams authScope;
    AntiAddictionCallback antiAddictionCallback;

    public void setAuthScope(AccountAuthParams authScope) {
        this.authScope = authScope;
    }

    public void setAntiAddictionCallback(AntiAddictionCallback callback) {
        this.antiAddictionCallback = callback;
    }
}
