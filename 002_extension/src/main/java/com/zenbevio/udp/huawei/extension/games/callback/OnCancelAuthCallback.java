/*
 * Reports only that revoking authorisation completed; no data comes with success, and failures
 * arrive through ICallBack.
 */
package com.zenbevio.udp.huawei.extension.games.callback;

import com.zenbevio.udp.extension.sdk.ICallBack;

/**
 * Result of HuaweiUdpGames.cancelAuthorization; the failure side comes from ICallBack.
 */
public interface OnCancelAuthCallback extends ICallBack {
    void onSuccess();
}
