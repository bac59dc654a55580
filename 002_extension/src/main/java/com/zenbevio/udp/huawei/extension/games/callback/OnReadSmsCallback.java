/*
 * One shared success hook for both SMS start paths; it signals only that the start call succeeded.
 */
package com.zenbevio.udp.huawei.extension.games.callback;

import com.zenbevio.udp.extension.sdk.ICallBack;

/**
 * Result of HuaweiUdpGames.startReadSms and startConsent; the failure side comes from ICallBack.
 */
public interface OnReadSmsCallback extends ICallBack {
    void onSuccess();
}
