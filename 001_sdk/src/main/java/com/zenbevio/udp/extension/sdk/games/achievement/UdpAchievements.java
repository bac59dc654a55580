/*
 * Declares the achievement operations that UdpGames.getAchievementsClient exposes through a proxy.
 * Each call is invoked by its Method on a fresh instance of the store's achievement class, which
 * must therefore implement this interface. The methods come in pairs: the async forms take an
 * AchievementsCallback listener, and the plain forms take none.
 */
package com.zenbevio.udp.extension.sdk.games.achievement;

import android.app.Activity;

public interface UdpAchievements {

    /**
     * forceReload is passed through unchanged; what it does is decided by the store class.
     */
    void getAchievementList(final Activity activity,
                              final boolean forceReload, AchievementsCallback.OnGetAchievementList callBack);
    void getAchievementsIntent(final Activity activity, AchievementsCallback.OnGetAchievementsIntent callback);
    void reveal(final Activity activity, final String achievementId);
    void asyncReveal(final Activity activity, final String achievementId, AchievementsCallback.OnReveal callback);
    void increment(final Activity activity, final String achievementId, final int numSteps);
    void asyncIncrement(final Activity activity, final String achievementId, final int stepsNum,
                        AchievementsCallback.OnIncrement callback);
    void setSteps(final Activity activity, final String achievementId, final int numSteps);
    void asyncSetSteps(final Activity activity, final String achievementId, final int numSteps,
                       AchievementsCallback.OnSetSteps callback);
    void unlock(final Activity activity, final String achievementId);
    void asyncUnlock(final Activity activity, final String achievementId, AchievementsCallback.OnUnlock callback);
}
