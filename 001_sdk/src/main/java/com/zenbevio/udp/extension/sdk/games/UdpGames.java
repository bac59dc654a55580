/*
 * Gives the games features one entry point whose clients are dynamic proxies routed to
 * store-specific classes that are loaded by name. init sets a default store name if none was
 * configured, prepares ActivityResultUtils for the activity and forwards to the store's
 * GamesDelegate class; login, silentSignIn and signOut forward the same way. The get...Client
 * methods return proxies for the four feature interfaces. On every proxied call the handler maps
 * the method's declaring interface to a class name, creates a new instance and invokes the method
 * on it, so targets keep no state between calls unless that state is static.
 */
package com.zenbevio.udp.extension.sdk.games;

import android.app.Activity;

import com.zenbevio.udp.extension.sdk.games.achievement.UdpAchievements;
import com.zenbevio.udp.extension.sdk.games.event.UdpEvents;
import com.zenbevio.udp.extension.sdk.games.extra.UdpExtras;
import com.zenbevio.udp.extension.sdk.games.leaderboard.UdpLeaderboards;
import com.zenbevio.udp.extension.sdk.utils.ActivityResultUtils;
import com.zenbevio.udp.extension.sdk.utils.Logger;
import com.zenbevio.udp.extension.sdk.utils.Utils;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;

public final class UdpGames {
    private static <T> T create(Class<T> clientService) {
        Utils.validateServiceInterface(clientService);
        return (T) Proxy.newProxyInstance(clientService.getClassLoader(), new Class[]{clientService},
                new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                        // The simple name of the declaring interface selects the target. Methods
                        // inherited from Object give "Object", which matches no case and ends in
                        // the IllegalStateException below.
                        String declareClass = method.getDeclaringClass().getSimpleName();
                        Class proxyClass = obtainTargetObject(declareClass);
                        Object ins = null;
                        if (proxyClass != null) {
                            try {
                                // Each call creates a new target instance, which needs an
                                // accessible no-argument constructor; a failure is printed and
                                // becomes the IllegalStateException.
                                ins = proxyClass.newInstance();
                            } catch (IllegalAccessException e) {
                                e.printStackTrace();
                            } catch (InstantiationException e) {
                                e.printStackTrace();
                            }
                        }
                        if (ins == null) {
                            throw new IllegalStateException("No store class for " + declareClass);
                        }
                        // An exception thrown by the target arrives as InvocationTargetException,
                        // a checked exception the interface methods don't declare, so the proxy's
                        // caller receives it wrapped in UndeclaredThrowableException.
                        return method.invoke(ins, args);
                    }
                });
    }

    private static Class obtainTargetObject(String declareClass) {
        if (declareClass == null) {
            return null;
        }
        Class ins = null;
        String targetClass = null;
        switch (declareClass) {
            case "UdpAchievements":
            case "UdpLeaderboards":
            case "UdpEvents":
            case "UdpExtras":
                // Drops the three-letter prefix and the last character: "UdpAchievements" (15
                // chars) gives substring(3, 14) = "Achievement", lower-cased to "achievement".
                // "UdpLeaderboards" and "UdpEvents" give "leaderboard" and "event".
                String packageName = declareClass.substring(3, declareClass.length() -1).toLowerCase();//substring udp & s
                String className = declareClass.replace("Udp", Utils.STORE_NAME);
                // For example "com.zenbevio.udp.store.extension.games.extra.StoreExtras".
                targetClass = String.format("com.zenbevio.udp.%s.extension.games.%s.%s", Utils.STORE_NAME.toLowerCase(), packageName, className);
                break;
            case "GamesDelegate":
                 // With STORE_NAME "Store", this names
                 // com.zenbevio.udp.store.extension.games.StoreUdpGames.
                 targetClass = String.format("com.zenbevio.udp.%s.extension.games.%sUdpGames", Utils.STORE_NAME.toLowerCase(), Utils.STORE_NAME);
            default:
                break;
        }
        try {
            // An unknown declaring name leaves targetClass null, so the method returns null
            // without a lookup.
            if (targetClass != null) {
                ins = Class.forName(targetClass);
            }
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        }
        return ins;
    }

    public static void init(Activity activity) {
        if (!Utils.hasConfigStoreName) {
            Utils.setStoreName("Huawei");
            Logger.logInfo("invoke init: set store name");
        }
        ActivityResultUtils.with(activity).prepare();
        create(GamesDelegate.class).init(activity);
    }

    public static void login(Activity activity,LoginCallback loginCallback) {
         create(GamesDelegate.class).login(activity,loginCallback);
    }

    public static void silentSignIn(Activity activity, LoginCallback loginCallback) {
        create(GamesDelegate.class).silentSignIn(activity,loginCallback);
    }

    public static void signOut(Activity activity, LoginCallback loginCallback) {
        create(GamesDelegate.class).signOut(activity,loginCallback);
    }

    /**
     * Each getter returns a new proxy. The target class is not resolved until a method is called,
     * so a missing store class only shows up then, as an IllegalStateException.
     */
    public static UdpAchievements getAchievementsClient() {
        return create(UdpAchievements.class);
    }

    public static UdpLeaderboards getLeaderboardsClient() {
        return create(UdpLeaderboards.class);
    }

    public static UdpEvents getEventsClient() {
        return create(UdpEvents.class);
    }

    public static UdpExtras getExtrasClient() {
        return create(UdpExtras.class);
    }

}
