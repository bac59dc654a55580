/*
 * Exposes the achievement operations as static methods, each of which fetches
 * UdpGames.getAchievementsClient and passes its arguments through unchanged, so callers need no
 * client object. The class does not implement UdpAchievements; its methods mirror that interface
 * by hand. Every call builds a new proxy and, behind it, a new store instance, so each call
 * resolves the class with the store name current at that moment.
 */
package com.zenbevio.udp.extension.sdk.games.achievement;

import android.app.Activity;

import com.zenbevio.udp.extension.sdk.games.UdpGames;

public class UdpAchievementsImpl {

    /**
     * When the store class can't be found or created, the proxy's IllegalStateException propagates
     * out of these static methods, because none of them catches it.
     */
    public static void getAchievementList(final Activity activity,
                                          final boolean forceReload, AchievementsCallback.OnGetAchievementList
                                                  callBack){
        UdpGames.getAchievementsClient().getAchievementList(activity,forceReload,callBack);
    }

    public static void getAchievementsIntent(final Activity activity, AchievementsCallback
                                                      .OnGetAchievementsIntent callback){
        UdpGames.getAchievementsClient().getAchievementsIntent(activity,callback);
    }

    public static void reveal(final Activity activity, final String achievementId){
        UdpGames.getAchievementsClient().reveal(activity,achievementId);
    }

    public static void asyncReveal(final Activity activity, final String achievementId,
                                   AchievementsCallback.OnReveal
            callback){
        UdpGames.getAchievementsClient().asyncReveal(activity,achievementId,callback);
    }

    public static void increment(final Activity activity, final String achievementId, final int
            numSteps){
        UdpGames.getAchievementsClient().increment(activity,achievementId,numSteps);
    }

    /**
     * Arguments are forwarded by position, so the order activity, achievementId, steps, callback
     * must match the order in UdpAchievements.
     */
    public static void asyncIncrement(final Activity activity, final String achievementId, final int stepsNum,
                                      AchievementsCallback.OnIncrement callback){
        UdpGames.getAchievementsClient().asyncIncrement(activity,achievementId,stepsNum,callback);
    }

    public static void setSteps(final Activity activity, final String achievementId, final int numSteps){
        UdpGames.getAchievementsClient().setSteps(activity,achievementId,numSteps);
    }

    public static void asyncSetSteps(final Activity activity, final String achievementId, final int numSteps,
                              AchievementsCallback.OnSetSteps callback){
        UdpGames.getAchievementsClient().asyncSetSteps(activity,achievementId,numSteps,callback);
    }

    public static void unlock(final Activity activity, final String achievementId){
        UdpGames.getAchievementsClient().unlock(activity,achievementId);
    }

    public static void asyncUnlock(final Activity activity, final String achievementId,
                                   AchievementsCallback.OnUnlock callback){
        UdpGames.getAchievementsClient().asyncUnlock(activity,achievementId,callback);
    }
}
