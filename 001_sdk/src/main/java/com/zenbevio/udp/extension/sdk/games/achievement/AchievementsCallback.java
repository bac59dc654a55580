/*
 * Groups the success interfaces for achievement calls, one per operation. Each is paired with
 * ICallBack's failure hook, so a single object receives either outcome. Payloads are
 * already-adapted UDP entities, an Intent to launch, a flag, or nothing.
 */
package com.zenbevio.udp.extension.sdk.games.achievement;

import android.content.Intent;

import com.zenbevio.udp.extension.sdk.ICallBack;
import com.zenbevio.udp.extension.sdk.games.entity.AchievementEntity;

import java.util.List;

/**
 * Success callbacks for UdpAchievements; the failure side, onFailure(exception, result), comes from
 * ICallBack.
 */
public interface AchievementsCallback {

    interface OnGetAchievementList extends ICallBack {
        void onSuccess(List<AchievementEntity> achievements);
    }

    interface OnGetAchievementsIntent extends ICallBack {
        void onSuccess(Intent intent);
    }

    interface OnReveal extends ICallBack {
        void onSuccess();
    }

    /**
     * isUnlocked tells whether the achievement is unlocked after the increment.
     */
    interface OnIncrement extends ICallBack {
        void onSuccess(boolean isUnlocked);
    }

    /**
     * As with OnIncrement, the flag gives the unlock state once the new step count is applied;
     * setting collector to 10 of 10 steps yields true.
     */
    interface OnSetSteps extends ICallBack {
        void onSuccess(boolean isUnlocked);
    }

    interface OnUnlock extends ICallBack {
        void onSuccess();
    }
}
