/*
 * Unlike the other callbacks, this one does not extend ICallBack, so it has no onFailure.
 */
package com.zenbevio.udp.huawei.extension.games.callback;

/**
 * What SMSBroadcastReceiver delivers: the retrieved message, or the end of the wait.
 */
public interface OnSMSReceive {
    void onMessage(String message);

    void onTimeOut();
}
