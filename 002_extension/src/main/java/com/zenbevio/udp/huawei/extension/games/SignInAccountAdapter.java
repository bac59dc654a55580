/*
 * Converts an HMS AuthAccount into the platform-neutral UdpSignInAccount by copying each field
 * through its builder. A single shared instance holds a Context set by HuaweiUdpGames just before
 * each adapt call; it is needed only to resolve the Android Account. If no context has been set,
 * the result is built without an Account and a warning is logged.
 */
package com.zenbevio.udp.huawei.extension.games;

import android.accounts.Account;
import android.content.Context;

import com.huawei.hms.support.account.result.AuthAccount;
import com.zenbevio.udp.extension.sdk.EntityAdapter;
import com.zenbevio.udp.extension.sdk.games.entity.UdpSignInAccount;
import com.zenbevio.udp.extension.sdk.utils.Logger;

public class SignInAccountAdapter implements EntityAdapter<AuthAccount, UdpSignInAccount> {
    /**
     * Shared by every caller of the singleton and replaced on each setContext call; the adapter
     * keeps the last context it was given.
     */
    private Context mContext;

    private SignInAccountAdapter() {

    }
    private static SignInAccountAdapter adapter;

    public static SignInAccountAdapter getInstance() {
        if (adapter == null) {
            adapter = new SignInAccountAdapter();
        }
        return adapter;
    }

    /**
     * Must be called before adapt for the Account to be filled in; HuaweiUdpGames does this right
     * before each adapt.
     */
    public void setContext(Context context) {
        this.mContext = context;
    }

    @Override
    public UdpSignInAccount adapt(AuthAccount authAccount) {
        // Scopes go through ScopeAdapter.setAdapt, so a null scope set from HMS stays null; the
        // authorization code is stored as the server auth code and the avatar URI as the photo
        // URI.
        UdpSignInAccount.Builder builder = new UdpSignInAccount.Builder()
                .setDisplayName(authAccount.getDisplayName())
                .setEmail(authAccount.getEmail())
                .setFamilyName(authAccount.getFamilyName())
                .setGivenName(authAccount.getGivenName())
                .setGrantedScopes(ScopeAdapter.getInstance().setAdapt(authAccount.getAuthorizedScopes()))
                .setUid(authAccount.getUid())
                .setOpenId(authAccount.getOpenId())
                .setUnionId(authAccount.getUnionId())
                .setIdToken(authAccount.getIdToken())
                .setPhotoUriString(authAccount.getAvatarUriString())
                .setAccessToken(authAccount.getAccessToken())
                .setServerAuthCode(authAccount.getAuthorizationCode())
                .setStatus(authAccount.getStatus())
                .setGender(authAccount.getGender())
                .setCountryCode(authAccount.getCountryCode())
                .setServiceCountryCode(authAccount.getServiceCountryCode())
                .setExpirationTimeSecs(authAccount.getExpirationTimeSecs())
                .setAgeRange(authAccount.getAgeRange());
        // Without a context the builder's account is simply not set, so the resulting account has
        // no Android Account.
        if (mContext != null) {
            Account account = authAccount.getAccount(mContext);
            builder.setAccount(account);
        } else {
            Logger.logWarn("mContext == null, the returned Account is null");
        }
        return builder.build();
    }
}
