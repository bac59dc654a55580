/*
 * Forwards the platform-neutral auth-parameter calls to the one AccountAuthParamsHelper held by
 * the HuaweiSignInAccount singleton. Every set call changes that shared helper, so settings pile
 * up across calls and across instances of this class. Nothing takes effect until createParams
 * builds an AccountAuthParams and stores it in the singleton, where HuaweiUdpGames reads it for
 * init, sign-in, sign-out and cancel.
 */
package com.zenbevio.udp.huawei.extension.games;

import com.huawei.hms.support.account.request.AccountAuthParams;
import com.zenbevio.udp.extension.sdk.games.IAuthParamsHelper;
import com.zenbevio.udp.extension.sdk.games.entity.UdpScope;

import java.util.Collections;
import java.util.List;

/**
 * The IAuthParamsHelper implementation class of Huawei ID Kit.
 */
public class HuaweiAuthParamsHelperImpl implements IAuthParamsHelper {
    /**
     * Each setter marks one more field to request on the shared helper; repeated calls keep adding
     * to the same helper rather than starting over.
     */
    @Override
    public void setUid() {
        HuaweiSignInAccount.getInstance().getAuthParamsHelper().setUid();
    }

    @Override
    public void setAuthorizationCode() {
        HuaweiSignInAccount.getInstance().getAuthParamsHelper().setAuthorizationCode();
    }

    @Override
    public void setAccessToken() {
        HuaweiSignInAccount.getInstance().getAuthParamsHelper().setAccessToken();
    }

    @Override
    public void setScope(UdpScope scope) {
        // The single scope is turned into a one-element list, so it goes through the same
        // setScopeList path as the list form.
        HuaweiSignInAccount.getInstance().getAuthParamsHelper().setScopeList(Collections.singletonList(ScopeAdapter.getInstance().reverseAdapt(scope)));
    }

    @Override
    public void setScopeList(List<UdpScope> list) {
        // reverseAdapt turns a null list into an empty list, so a null argument reaches the helper
        // as an empty scope list.
        HuaweiSignInAccount.getInstance().getAuthParamsHelper().setScopeList(ScopeAdapter.getInstance().reverseAdapt(list));
    }

    @Override
    public void setEmail() {
        HuaweiSignInAccount.getInstance().getAuthParamsHelper().setEmail();
    }

    @Override
    public void setId() {
        HuaweiSignInAccount.getInstance().getAuthParamsHelper().setId();
    }

    @Override
    public void setIdToken() {
        HuaweiSignInAccount.getInstance().getAuthParamsHelper().setIdToken();
    }

    @Override
    public void setProfile() {
        HuaweiSignInAccount.getInstance().getAuthParamsHelper().setProfile();
    }

    @Override
    public void setMobileNumber() {
        HuaweiSignInAccount.getInstance().getAuthParamsHelper().setMobileNumber();
    }

    /**
     * The parameter set for generating user authorization.
     * They are the parameters in the account module.
     * This API must be called before authorization and after the parameter setAccessToken, setIdToken,
     * setMobileNumber, setAuthorizationCode, or setProfile is invoked.
     * <p>
     * The method to obtain the user authorization depends on the {@link com.huawei.hms.support.account.request.AccountAuthParams} value returned from createParams.
     */
    @Override
    public void createParams() {
        // Builds params from everything set on the shared helper so far; setter calls made after
        // this are not seen until createParams runs again.
        AccountAuthParams accountAuthParams = HuaweiSignInAccount.getInstance().getAuthParamsHelper().createParams();
        // Storing the result here is what makes it visible to HuaweiUdpGames, which calls
        // createParams only when no params are stored yet.
        HuaweiSignInAccount.getInstance().setAccountAuthParams(accountAuthParams);
    }
}
