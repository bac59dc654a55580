/*
 * A single no-argument success hook, so an init caller learns only that initialisation finished.
 */
package com.zenbevio.udp.huawei.extension.games.callback;

import com.zenbevio.udp.extension.sdk.ICallBack;

/**
 * Result of HuaweiUdpGames.init; the failure side comes from ICallBack.
 */
public interface InitCallback extends ICallBack {
    void onSuccess();
}
