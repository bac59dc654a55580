/*
 * Implements the games delegate on top of HMS: it initialises the game app, signs users in
 * silently or through the sign-in screen, signs out, cancels authorization, and wraps the SMS
 * retriever. Every account call first makes sure HuaweiSignInAccount holds built auth params,
 * building them from the shared helper if they are missing, and then gets an AccountAuthService
 * for them. Results come back through HMS Task listeners. Successful sign-ins are stored in the
 * singleton and converted by SignInAccountAdapter. Failures become a Result that carries the
 * ApiException status code, or -1 for any other exception. Static getters give direct access to
 * the HMS games clients.
 */
package com.zenbevio.udp.huawei.extension.games;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;

import com.huawei.hmf.tasks.OnCompleteListener;
import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.jos.AntiAddictionCallback;
import com.huawei.hms.jos.AppParams;
import com.huawei.hms.jos.JosApps;
import com.huawei.hms.jos.JosAppsClient;
import com.huawei.hms.jos.games.AchievementsClient;
import com.huawei.hms.jos.games.ArchivesClient;
import com.huawei.hms.jos.games.EventsClient;
import com.huawei.hms.jos.games.GameSummaryClient;
import com.huawei.hms.jos.games.Games;
import com.huawei.hms.jos.games.GamesClient;
import com.huawei.hms.jos.games.PlayersClient;
import com.huawei.hms.jos.games.RankingsClient;
import com.huawei.hms.jos.games.buoy.BuoyClient;
import com.huawei.hms.jos.games.playerstats.GamePlayerStatisticsClient;
import com.huawei.hms.support.account.AccountAuthManager;
import com.huawei.hms.support.account.result.AuthAccount;
import com.huawei.hms.support.account.service.AccountAuthService;
import com.huawei.hms.support.sms.ReadSmsManager;
import com.huawei.hms.utils.ResourceLoaderUtil;
import com.zenbevio.udp.extension.sdk.Result;
import com.zenbevio.udp.extension.sdk.games.GamesDelegate;
import com.zenbevio.udp.extension.sdk.games.LoginCallback;
import com.zenbevio.udp.extension.sdk.utils.ActivityResultUtils;
import com.zenbevio.udp.extension.sdk.utils.Logger;
import com.zenbevio.udp.huawei.extension.games.callback.InitCallback;
import com.zenbevio.udp.huawei.extension.games.callback.OnCancelAuthCallback;
import com.zenbevio.udp.huawei.extension.games.callback.OnReadSmsCallback;
import com.zenbevio.udp.huawei.extension.games.callback.OnSMSReceive;

public class HuaweiUdpGames implements GamesDelegate {
    /**
     * Request code for the sign-in screen; the activity-result callback checks it before reading
     * the result.
     */
    private final int SIGN_IN_INTENT = 1;

    /**
     * The one SMS receiver currently registered by this object, kept so it can be unregistered;
     * null when none is registered.
     */
    private BroadcastReceiver smsBR;

    /**
     * Initialize the app parameters and the status callback for anti-addiction.
     *
     * @param activity at the app's startup activity.
     */
    public void init(Activity activity) {
        // Gets the client before the resource context is set; it takes the activity directly, so
        // the order of these two steps does not depend on each other.
        JosAppsClient appsClient = JosApps.getJosAppsClient(activity);
        // Used For Resources Loading
        ResourceLoaderUtil.setmContext(activity);

        AppParams appParams = new AppParams();
        // Builds params only when none are stored, so params built earlier, such as by
        // openSnapshots, are used as they are.
        if (HuaweiSignInAccount.getInstance().getAccountAuthParams() == null) {
            new HuaweiAuthParamsHelperImpl().createParams();
        }
        appParams.setAuthScope(HuaweiSignInAccount.getInstance().getAccountAuthParams());
        // This overload always installs an anti-addiction callback whose onExit does nothing, so
        // the game is not told when it must exit.
        appParams.setAntiAddictionCallback(new AntiAddictionCallback() {

            @Override
            public void onExit() {
                //Add the code for exiting the game here.
            }
        });

        // The returned Task is ignored, so "init success" is logged whether or not initialisation
        // later succeeds or fails.
        appsClient.init(appParams);
        Logger.logInfo("init success");
    }

    /**
     * Initialize the app parameters and the status callback for anti-addiction.
     *
     * @param activity at the app's startup activity.
     */
    public void init(Activity activity, AntiAddictionCallback antiAddictionCallback, final InitCallback initCallback) {
        JosAppsClient appsClient = JosApps.getJosAppsClient(activity);

        AppParams appParams = new AppParams();
        if (HuaweiSignInAccount.getInstance().getAccountAuthParams() == null) {
            new HuaweiAuthParamsHelperImpl().createParams();
        }
        appParams.setAuthScope(HuaweiSignInAccount.getInstance().getAccountAuthParams());
        // A null callback leaves AppParams without an anti-addiction callback; unlike the other
        // overload, none is put in its place.
        if (antiAddictionCallback != null) {
            appParams.setAntiAddictionCallback(antiAddictionCallback);
        }

        // Success and failure reach initCallback asynchronously through these listeners; either
        // one may be null, and then it is simply skipped.
        Task<Void> task = appsClient.init(appParams);
        task.addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void v) {
                Logger.logInfo("JosAppsClient init success.");
                if (initCallback != null) {
                    initCallback.onSuccess();
                }
            }
        });
        task.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                Logger.logInfo("JosAppsClient init failure.");
                // The init method is abnormal.
                Result result;
                if (e instanceof ApiException) {
                    Logger.logError("JosAppsClient init failure, status: " + ((ApiException) e).getStatusCode());
                    // Passes the HMS status code and message through, so callers can tell HMS
                    // errors apart; any other exception maps to -1 with no message.
                    result = new Result(((ApiException) e).getStatusCode(), e.getMessage());
                } else {
                    result = new Result(-1);
                }

                if (initCallback != null) {
                    initCallback.onFailure(e, result);
                }
            }
        });
        // Logged as soon as the request is sent, before the Task finishes; the listeners report
        // the real outcome.
        Logger.logInfo("init success");
    }

    /**
     * Start the account login verification.
     *
     * @param activity at the app's startup activity
     * @param callback receives the login result
     */
    @Override
    public void login(final Activity activity, final LoginCallback callback) {
        // Ensures params exist before getService; without this the service would be made with null
        // params on a first call.
        if (HuaweiSignInAccount.getInstance().getAccountAuthParams() == null) {
            new HuaweiAuthParamsHelperImpl().createParams();
        }
        final AccountAuthService service = AccountAuthManager.getService(activity, HuaweiSignInAccount.getInstance().getAccountAuthParams());
        // ActivityResultUtils delivers the sign-in screen's result to this callback, so the
        // caller's activity does not need its own onActivityResult handling.
        ActivityResultUtils.with(activity).startActivityForResult(service.getSignInIntent(), SIGN_IN_INTENT, new ActivityResultUtils.Callback() {

            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent data) {
                // Any other request code is reported as a failure with a null exception and code
                // -1.
                if (SIGN_IN_INTENT == requestCode) {
                    handleSignInResult(activity, data, callback);
                } else {
                    Logger.logError("login failed, unknown requestCode in onActivityResult");
                    if (callback != null) {
                        callback.onFailure(null, new Result(-1, "unknown requestCode in onActivityResult"));
                    }
                }
            }
        });
    }

    /**
     * Initiate the silent sign-in request.
     * If the user has granted the app authorization, the login information will be returned successfully; otherwise, ApiException will be returned.
     *
     * @param activity at the app's startup activity.
     */
    @Override
    public void silentSignIn(final Activity activity, final LoginCallback callback) {
        // Same params check as login, so the silent attempt and its fallback to login use the same
        // scopes.
        if (HuaweiSignInAccount.getInstance().getAccountAuthParams() == null) {
            new HuaweiAuthParamsHelperImpl().createParams();
        }
        AccountAuthService service = AccountAuthManager.getService(activity, HuaweiSignInAccount.getInstance().getAccountAuthParams());
        Task<AuthAccount> task = service.silentSignIn();
        task.addOnSuccessListener(new OnSuccessListener<AuthAccount>() {
            @Override
            public void onSuccess(AuthAccount authAccount) {
                Logger.logInfo("login, silentSignIn success." );
                // Stored before the callback runs, so getStoreSignInAccount already returns this
                // account inside onSuccess.
                HuaweiSignInAccount.getInstance().updateStoreSignInAccount(authAccount);
                if (callback != null) {
                    // The adapter needs the activity to resolve the Android Account; the context
                    // is set only when a callback exists to receive the result.
                    SignInAccountAdapter.getInstance().setContext(activity);
                    callback.onSuccess(SignInAccountAdapter.getInstance().adapt(authAccount));
                }
            }
        });
        task.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                // Failed; fall back to the sign-in intent on ApiException.
                if (e instanceof ApiException) {
                    ApiException apiException = (ApiException) e;
                    Logger.logInfo("signIn failed:" + apiException.getStatusCode());
                    Logger.logInfo("start getSignInIntent");
                    // Any ApiException, whatever its status code, falls back to the interactive
                    // sign-in screen with the same callback; the caller then gets the result of
                    // login rather than this error.
                    login(activity, callback);
                } else {
                    if (callback != null) {
                        // Exceptions that are not ApiException are reported directly with code -1
                        // and no fallback.
                        callback.onFailure(e, new Result(-1));
                    }
                }
            }
        });
    }

    @Override
    public void signOut(Activity activity, final LoginCallback callback) {
        // Params are built here only so that a service can be created to sign out with.
        if (HuaweiSignInAccount.getInstance().getAccountAuthParams() == null) {
            new HuaweiAuthParamsHelperImpl().createParams();
        }

        AccountAuthService service = AccountAuthManager.getService(activity, HuaweiSignInAccount.getInstance().getAccountAuthParams());
        Task<Void> task = service.signOut();
        task.addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                Logger.logInfo("login, signOut success.");
                // Clears the built params and the anti-addiction callback but not the stored
                // account, so getStoreSignInAccount still returns the old account after sign-out.
                HuaweiSignInAccount.getInstance().clearAuthParams();
                HuaweiSignInAccount.getInstance().clearAntiAddictionCallback();
                if (callback != null) {
                    callback.onSignOut();
                }
            }
        });
        task.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                // The sign out operation is abnormal.
                Result result;
                if (e instanceof ApiException) {
                    Logger.logError("signOut failed, status: " + ((ApiException) e).getStatusCode());
                    result = new Result(((ApiException) e).getStatusCode(), e.getMessage());
                } else {
                    result = new Result(-1);
                }
                if (callback != null) {
                    callback.onFailure(e, result);
                }
            }
        });
    }

    /**
     * Revokes the app's authorization for the signed-in user through the same params-backed
     * service as sign-in.
     */
    public void cancelAuthorization(Activity activity, final OnCancelAuthCallback onCancelAuthCallback) {
        if (HuaweiSignInAccount.getInstance().getAccountAuthParams() == null) {
            new HuaweiAuthParamsHelperImpl().createParams();
        }
        AccountAuthService service = AccountAuthManager.getService(activity, HuaweiSignInAccount.getInstance().getAccountAuthParams());
        Task<Void> task = service.cancelAuthorization();
        // With a null callback no listener is added, and the result of the cancel request is never
        // read.
        if (onCancelAuthCallback != null) {
            task.addOnCompleteListener(new OnCompleteListener<Void>() {
                @Override
                public void onComplete(Task<Void> task) {
                    // A single completion listener covers both outcomes: success when the Task
                    // reports success, otherwise the Task's exception mapped to a Result.
                    if ((task != null) && (task.isSuccessful())) {
                        onCancelAuthCallback.onSuccess();
                    } else if (task != null) {
                        Exception exp = task.getException();
                        Result result;
                        if (exp instanceof ApiException) {
                            String errorMsg = "rtnCode:" + ((ApiException)exp).getStatusCode();
                            Logger.logError("Account module,cancelAuthorization failed: " + errorMsg);
                            result = new Result(((ApiException) exp).getStatusCode(), exp.getMessage());
                        } else {
                            result = new Result(-1);
                        }
                        onCancelAuthCallback.onFailure(exp, result);
                    } else {
                        Logger.logError("task==null");
                    }
                }
            });
        }
    }

    public void startReadSms(Activity activity, final OnReadSmsCallback callback) {
        // Activate the SMS Retriever service.
        Task<Void> task = ReadSmsManager.start(activity);
        task.addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(Task<Void> task) {
                if ((task != null) && (task.isSuccessful())) {
                    callback.onSuccess();
                } else if (task != null) {
                    Exception exp = task.getException();
                    Result result;
                    if (exp instanceof ApiException) {
                        String errorMsg = "rtnCode:" + ((ApiException)exp).getStatusCode();
                        Logger.logError("Account module,startReadSmsManager failed: " + errorMsg);
                        result = new Result(((ApiException) exp).getStatusCode(), exp.getMessage());
                    } else {
                        result = new Result(-1);
                    }
                    callback.onFailure(exp, result);
                } else {
                    Logger.logError("task==null");
                }
            }
        });
    }

    /**
     * Registering twice never leaves two receivers: the old one is unregistered first, then a new
     * one is made for the given listener.
     */
    public void registerSMSBroadcastReceiver(Activity activity, OnSMSReceive onSMSReceive) {
        if (activity == null) {
            Logger.logError("activity can not be null");
            return;
        }
        unregisterSMSBroadcastReceiver(activity);
        this.smsBR = new SMSBroadcastReceiver(onSMSReceive);
        // Listens only for the SMS retriever broadcast; SMSBroadcastReceiver checks the same
        // action again when a broadcast arrives.
        IntentFilter intentFilter = new IntentFilter("com.huawei.hms.auth.api.phone.SMS_RETRIEVED");
        activity.registerReceiver(smsBR, intentFilter);
    }

    /**
     * Does nothing when no receiver is registered, so it is harmless to call repeatedly or before
     * registering.
     */
    public void unregisterSMSBroadcastReceiver(Activity activity) {
        if (activity == null) {
            Logger.logError("activity can not be null");
            return;
        }
        if (this.smsBR != null) {
            activity.unregisterReceiver(this.smsBR);
            // Reset to null so a second unregister does not pass an already removed receiver to
            // the activity.
            this.smsBR = null;
        }
    }

    /**
     * Starts the consent flow for the given phone number; success or failure is reported the same
     * way as in startReadSms, and callback must not be null.
     */
    public void startConsent(Activity activity, String phone, final OnReadSmsCallback callback) {
        Task<Void> task = ReadSmsManager.startConsent(activity, phone);
        task.addOnCompleteListener(new OnCompleteListener<Void>() {
            @Override
            public void onComplete(Task<Void> task) {
                if ((task != null) && (task.isSuccessful())) {
                    callback.onSuccess();
                } else if (task != null) {
                    Exception exp = task.getException();
                    Result result;
                    if (exp instanceof ApiException) {
                        String errorMsg = "rtnCode:" + ((ApiException)exp).getStatusCode();
                        Logger.logError("Account module,startConsent failed: " + errorMsg);
                        result = new Result(((ApiException) exp).getStatusCode(), exp.getMessage());
                    } else {
                        result = new Result(-1);
                    }
                    callback.onFailure(exp, result);
                } else {
                    Logger.logError("task==null");
                }
            }
        });
    }

    /**
     * Process the result for the account login verification.
     *
     * @param activity at the app's startup activity.
     * @param data     returned from Intent.
     */
    private void handleSignInResult(final Activity activity, final Intent data, final LoginCallback callback) {
        // A null Intent, such as when the sign-in screen returns no data, is reported as failure
        // with code -1 before any parsing.
        if (null == data) {
            Logger.logInfo("login failed, signIn intent is null");
            if (callback != null) {
                callback.onFailure(null, new Result(-1, "login, signIn intent is null"));
            }
            return;
        }
        // The sign-in result is obtained from the Intent object after the sign-in using the getSignInIntent method of the AccountAuthService object.
        Task<AuthAccount> authAccountTask = AccountAuthManager.parseAuthResultFromIntent(data);
        // Parsing happens asynchronously; on success the account is stored before it is adapted,
        // as in silentSignIn.
        authAccountTask
                .addOnSuccessListener(new OnSuccessListener<AuthAccount>() {
                    @Override
                    public void onSuccess(AuthAccount authAccount) {
                        Logger.logInfo("login, sign in success.");
                        HuaweiSignInAccount.getInstance().updateStoreSignInAccount(authAccount);
                        if (callback != null) {
                            SignInAccountAdapter.getInstance().setContext(activity);
                            callback.onSuccess(SignInAccountAdapter.getInstance().adapt(authAccount));
                        }
                    }
                })
                .addOnFailureListener(new OnFailureListener() {
                    @Override
                    public void onFailure(Exception e) {
                        Logger.logError("login failed, parseAuthResultFromIntent failed");
                        if (callback != null) {
                            // Parse failures always use -1 and the exception message, even when
                            // the exception carries an HMS status code.
                            callback.onFailure(e, new Result(-1, e.getMessage()));
                        }
                    }
                });
    }

    /**
     * These static getters simply hand back the HMS games clients for the activity, with no
     * sign-in or params check first.
     */
    public static AchievementsClient getAchievementsClient(Activity activity) {
        return Games.getAchievementsClient(activity);
    }

    public static RankingsClient getRankingsClient(Activity activity) {
        return Games.getRankingsClient(activity);
    }

    public static EventsClient getEventsClient(Activity activity) {
        return Games.getEventsClient(activity);
    }

    public static GamesClient getGamesClient(Activity activity) {
        return Games.getGamesClient(activity);
    }

    public static GameSummaryClient getGameSummaryClient(Activity activity) {
        return Games.getGameSummaryClient(activity);
    }

    public static PlayersClient getPlayersClient(Activity activity) {
        return Games.getPlayersClient(activity);
    }

    public static GamePlayerStatisticsClient getGamePlayerStatsClient(Activity activity) {
        return Games.getGamePlayerStatsClient(activity);
    }

    public static ArchivesClient getArchiveClient(Activity activity) {
        return Games.getArchiveClient(activity);
    }

    public static BuoyClient getBuoyClient(Activity activity) {
        return Games.getBuoyClient(activity);
    }
}
