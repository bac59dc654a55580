/*
 * Declares the callbacks that HuaweiPlayers reports to. Four of them extend ICallBack, which
 * supplies the onFailure(Exception, Result) that HuaweiPlayers calls, and each adds its own typed
 * onSuccess. The trial process callback has only event methods.
 */
package com.zenbevio.udp.huawei.extension.games.player;

import com.huawei.hms.jos.games.player.PlayerExtraInfo;
import com.zenbevio.udp.extension.sdk.ICallBack;

public interface PlayersCallback {

    interface OnCachePlayerId extends ICallBack {
        void onSuccess(String cachePlayerId);
    }

    interface OnSubmitPlayerEvent extends ICallBack {
        void onSuccess(String jsonRequest);
    }

    /**
     * onSuccess takes no argument because saving player info produces no value.
     */
    interface OnSavePlayerInfo extends ICallBack {
        void onSuccess();
    }

    interface OnPlayerExtraInfo extends ICallBack {
        void onSuccess(PlayerExtraInfo extraInfo);
    }

    /**
     * This interface does not extend ICallBack, because registering a trial process has no failure
     * outcome to report.
     */
    interface OnGameTrialProcess {
        void onTrialTimeout();

        void onCheckRealNameResult(boolean isRealNameAuthSuccess);
    }

}
