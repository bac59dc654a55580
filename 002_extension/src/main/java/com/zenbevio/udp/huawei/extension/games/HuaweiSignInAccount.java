/*
 * Holds the HMS sign-in state for the whole process in one lazily created instance: a shared
 * parameter helper, the built auth params, the last signed-in account and an anti-addiction
 * callback. Callers first adjust the helper, then build params into accountAuthParams;
 * HuaweiUdpGames reads those params for every account call and stores the account after a
 * successful sign-in. clearAuthParams drops only the built params, so the helper's earlier
 * settings come back the next time params are built.
 */
package com.zenbevio.udp.huawei.extension.games;

import com.huawei.hms.jos.AntiAddictionCallback;
import com.huawei.hms.jos.games.GameScopes;
import com.huawei.hms.support.account.request.AccountAuthParams;
import com.huawei.hms.support.account.request.AccountAuthParamsHelper;
import com.huawei.hms.support.account.result.AuthAccount;
import com.huawei.hms.support.api.entity.auth.Scope;
import com.zenbevio.udp.extension.sdk.games.StoreSignInAccount;

import java.util.ArrayList;
import java.util.List;

public class HuaweiSignInAccount implements StoreSignInAccount<AuthAccount> {
    /**
     * Made on the first getInstance call and then returned to every caller, so all code shares one
     * helper, one set of params and one account.
     */
    private static HuaweiSignInAccount INSTANCE;

    /**
     * Authorization parameters carried by a call initialization API
     */
    private AccountAuthParams accountAuthParams;

    /**
     * Anti-addiction callback
     */
    private AntiAddictionCallback antiAddictionCallback;

    /**
     * Null until a silent or interactive sign-in succeeds in HuaweiUdpGames; sign-out does not
     * reset it.
     */
    private AuthAccount authAccount;

    /**
     * Assigned once in the constructor and never replaced, so setter calls build up on it for the
     * life of the process.
     */
    private AccountAuthParamsHelper authParamsHelper;


    public static HuaweiSignInAccount getInstance() {
        if (INSTANCE == null) {
            INSTANCE = new HuaweiSignInAccount();
        }
        return INSTANCE;
    }

    private HuaweiSignInAccount() {
        // Starts from the game default request params; setters then add fields on top of that
        // base.
        authParamsHelper = new AccountAuthParamsHelper(AccountAuthParams.DEFAULT_AUTH_REQUEST_PARAM_GAME);
    }

    /**
     * @return Result of the most recent sign-in.
     */
    @Override
    public AuthAccount getStoreSignInAccount() {
        return authAccount;
    }

    /**
     * Update result of the most recent sign-in.
     */
    @Override
    public void updateStoreSignInAccount(AuthAccount account) {
        this.authAccount = account;
    }

    /**
     * Start to obtain the scope for file authorization before opening the Snapshot service.
     */
    public void openSnapshots() {
        final List<Scope> scopesList = new ArrayList<>();
        // DRIVE_APP_DATA: an optional permission to open the Snapshot service to saved game data
        scopesList.add(GameScopes.DRIVE_APP_DATA);

        // Uses a new helper rather than the shared one, so these params carry the game defaults
        // plus DRIVE_APP_DATA only, and drop anything set on the shared helper before.
        accountAuthParams = new AccountAuthParamsHelper(AccountAuthParams.DEFAULT_AUTH_REQUEST_PARAM_GAME)
                .setScopeList(scopesList)
                .createParams();
    }

    public AccountAuthParamsHelper getAuthParamsHelper() {
        return authParamsHelper;
    }

    public void setAccountAuthParams(AccountAuthParams accountAuthParams) {
        this.accountAuthParams = accountAuthParams;
    }

    /**
     * Null until createParams, openSnapshots or setAccountAuthParams runs, and again after
     * clearAuthParams; HuaweiUdpGames builds params when it finds null here.
     */
    public AccountAuthParams getAccountAuthParams() {
        return this.accountAuthParams;
    }

    /**
     * Clear the cached login information. It is called when the user logs out.
     */
    public void clearAuthParams() {
        // After this, the next HuaweiUdpGames call rebuilds params from the shared helper, which
        // still holds every earlier setting.
        if (this.accountAuthParams != null) {
            this.accountAuthParams = null;
        }
    }

    /**
     * The init overload with a callback hands it straight to AppParams and does not store it here;
     * sign-out only clears this field.
     */
    public AntiAddictionCallback getAntiAddictionCallback() {
        return this.antiAddictionCallback;
    }

    public void setAntiAddictionCallback(AntiAddictionCallback callback) {
        this.antiAddictionCallback = callback;
    }

    public void clearAntiAddictionCallback() {
        if (this.antiAddictionCallback != null) {
            this.antiAddictionCallback = null;
        }
    }
}
