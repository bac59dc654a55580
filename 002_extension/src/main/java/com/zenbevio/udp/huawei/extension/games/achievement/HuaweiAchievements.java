/*
 * Each UDP achievement call gets the AchievementsClient for the given activity from HuaweiUdpGames
 * and forwards to the matching HMS method. The async variants attach two listeners. One success
 * listener converts or passes through the payload, and one ResultFailureListener is labelled with
 * the call name. Entity conversion happens only in getAchievementList, through AchievementAdapter;
 * intents and booleans pass through unchanged.
 */
package com.zenbevio.udp.huawei.extension.games.achievement;

import android.app.Activity;
import android.content.Intent;

import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hms.jos.games.achievement.Achievement;
import com.zenbevio.udp.extension.sdk.games.achievement.AchievementsCallback;
import com.zenbevio.udp.extension.sdk.games.achievement.UdpAchievements;
import com.zenbevio.udp.extension.sdk.utils.Logger;
import com.zenbevio.udp.huawei.extension.games.HuaweiUdpGames;
import com.zenbevio.udp.huawei.extension.games.ResultFailureListener;

import java.util.List;

/**
 * Bridges the UDP achievements interface onto the Huawei AchievementsClient. The async methods
 * report through the callback, which may be null; the plain ones do not observe their outcome.
 */
public class HuaweiAchievements implements UdpAchievements {

    @Override
    public void getAchievementList(Activity activity, boolean forceReload, final AchievementsCallback.OnGetAchievementList callBack) {
        // Fetches the client for this activity on every call and passes forceReload to HMS
        // untouched.
        HuaweiUdpGames.getAchievementsClient(activity).getAchievementList(forceReload)
                .addOnSuccessListener(new OnSuccessListener<List<Achievement>>() {
                    @Override
                    public void onSuccess(List<Achievement> achievements) {
                        Logger.logInfo("Achievements module, getAchievementList success");
                        if (callBack != null) {
                            // The whole list is converted before delivery; a null list from HMS
                            // reaches the callback as null.
                            callBack.onSuccess(AchievementAdapter.getInstance().listAdapt(achievements));
                        }
                    }
                }).addOnFailureListener(new ResultFailureListener("Achievements module, getAchievementList", callBack));
    }

    @Override
    public void getAchievementsIntent(Activity activity, final AchievementsCallback.OnGetAchievementsIntent callback) {
        HuaweiUdpGames.getAchievementsClient(activity).getShowAchievementListIntent()
                .addOnSuccessListener(new OnSuccessListener<Intent>() {
                    @Override
                    public void onSuccess(Intent intent) {
                        if (callback != null) {
                            // The Intent is handed over as is, and nothing here starts it; in the
                            // tests its action is AchievementsClient.ACTION_SHOW_ACHIEVEMENTS.
                            callback.onSuccess(intent);
                        }
                    }
                }).addOnFailureListener(new ResultFailureListener("Achievements module, getAchievementsIntent", callback));
    }

    @Override
    public void reveal(Activity activity, String achievementId) {
        // In the tests, revealing secret moves its state from 3 to 2.
        HuaweiUdpGames.getAchievementsClient(activity).visualize(achievementId);
    }

    @Override
    public void asyncReveal(Activity activity, String achievementId, final AchievementsCallback.OnReveal callback) {
        HuaweiUdpGames.getAchievementsClient(activity).visualizeWithResult(achievementId)
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void v) {
                        // The payload is Void, so success only signals completion; revealing an
                        // already unlocked achievement still yields onSuccess.
                        if (callback != null) {
                            callback.onSuccess();
                        }
                    }
                }).addOnFailureListener(new ResultFailureListener("Achievements module, asyncReveal", callback));
    }

    @Override
    public void increment(Activity activity, String achievementId, int numSteps) {
        // Adds numSteps to the current count; increments of 3 and then 4 leave collector at 7 of
        // 10.
        HuaweiUdpGames.getAchievementsClient(activity).grow(achievementId, numSteps);
    }

    /**
     * The callback learns whether the achievement is unlocked after the increment.
     */
    @Override
    public void asyncIncrement(Activity activity, String achievementId, int stepsNum, final AchievementsCallback.OnIncrement callback) {
        // After 3 and then 4 steps toward 10, the unlock flag delivered here is false.
        HuaweiUdpGames.getAchievementsClient(activity).growWithResult(achievementId, stepsNum)
                .addOnSuccessListener(new OnSuccessListener<Boolean>() {
                    @Override
                    public void onSuccess(Boolean isUnlocked) {
                        if (callback != null) {
                            callback.onSuccess(isUnlocked);
                        }
                    }
                }).addOnFailureListener(new ResultFailureListener("Achievements module, asyncIncrement", callback));
    }

    @Override
    public void setSteps(Activity activity, String achievementId, int numSteps) {
        // Setting 5 steps when collector already has 7 leaves it at 7, so a lower value does not
        // reduce progress.
        HuaweiUdpGames.getAchievementsClient(activity).makeSteps(achievementId, numSteps);
    }

    @Override
    public void asyncSetSteps(Activity activity, String achievementId, int numSteps, final AchievementsCallback.OnSetSteps callback) {
        // Setting 10 of 10 steps unlocks collector: the callback receives true and its state
        // becomes 1.
        HuaweiUdpGames.getAchievementsClient(activity).makeStepsWithResult(achievementId, numSteps)
                .addOnSuccessListener(new OnSuccessListener<Boolean>() {
                    @Override
                    public void onSuccess(Boolean isUnlocked) {
                        if (callback != null) {
                            callback.onSuccess(isUnlocked);
                        }
                    }
                }).addOnFailureListener(new ResultFailureListener("Achievements module, asyncSetSteps", callback));
    }

    @Override
    public void unlock(Activity activity, String achievementId) {
        // Unlocking first_win moves its state from 2 to 1.
        HuaweiUdpGames.getAchievementsClient(activity).reach(achievementId);
    }

    @Override
    public void asyncUnlock(Activity activity, String achievementId, final AchievementsCallback.OnUnlock callback) {
        // An id that HMS does not know fails the task, and the callback gets a Result whose code
        // is ApiException.UNKNOWN_ID.
        HuaweiUdpGames.getAchievementsClient(activity).reachWithResult(achievementId)
                .addOnSuccessListener(new OnSuccessListener<Void>() {
                    @Override
                    public void onSuccess(Void v) {
                        if (callback != null) {
                            callback.onSuccess();
                        }
                    }
                }).addOnFailureListener(new ResultFailureListener("Achievements module, asyncUnlock", callback));
    }
}
