/*
 * Extends ICallBack with onSuccess, which receives a UdpSignInAccount, and with onSignOut; the
 * GamesDelegate sign-in calls take it.
 */
package com.zenbevio.udp.extension.sdk.games;

import com.zenbevio.udp.extension.sdk.ICallBack;
import com.zenbevio.udp.extension.sdk.games.entity.UdpSignInAccount;

public interface LoginCallback extends ICallBack {

    void onSuccess(UdpSignInAccount account);
    void onSignOut();
}
