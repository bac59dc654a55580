/*
 * Bridges the Huawei games players client to the SDK's callbacks. Each method gets a PlayersClient
 * for the given activity, starts one asynchronous call, and forwards the outcome to the caller's
 * callback. Player objects are converted through PlayerAdapter, and every other success value is
 * passed through as is. Failures become a Result that holds the ApiException status code and
 * message, or -1 for any other exception, and only ApiException failures are logged.
 * setGameTrialProcess instead registers a listener that forwards trial timeout and real-name check
 * events.
 */
package com.zenbevio.udp.huawei.extension.games.player;

import android.app.Activity;

import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.jos.games.AppPlayerInfo;
import com.huawei.hms.jos.games.Games;
import com.huawei.hms.jos.games.PlayersClient;
import com.huawei.hms.jos.games.player.GameTrialProcess;
import com.huawei.hms.jos.games.player.Player;
import com.huawei.hms.jos.games.player.PlayerExtraInfo;
import com.zenbevio.udp.extension.sdk.Result;
import com.zenbevio.udp.extension.sdk.games.extra.ExtrasCallback;
import com.zenbevio.udp.extension.sdk.utils.Logger;
import com.zenbevio.udp.huawei.extension.games.event.PlayerAdapter;

/**
 * Has no fields, so calls share no state here and may be made in any order.
 */
public class HuaweiPlayers {

    /**
     * Fetches the current game player with the client's default request and hands the caller the
     * SDK player built by PlayerAdapter.
     */
    public void getGamePlayer(Activity activity, ExtrasCallback.OnGetPlayer callback) {
        PlayersClient client = Games.getPlayersClient(activity);
        Task<Player> playerTask = client.getGamePlayer();
        playerTask.addOnSuccessListener(new OnSuccessListener<Player>() {
            @Override
            public void onSuccess(Player player) {
                // Every callback may be null, in which case the outcome is silently dropped.
                if (callback != null) {
                    callback.onSuccess(PlayerAdapter.getInstance().adapt(player));
                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                Result errorResult;
                // An ApiException supplies a status code, which is both logged and put into the
                // Result together with the exception message.
                if (e instanceof ApiException) {
                    Logger.logError("Extras module, getPlayerInfo failed, status: " +
                            ((ApiException) e).getStatusCode());
                    errorResult = new Result(((ApiException) e).getStatusCode(), e.getMessage());
                } else {
                    // -1 marks a failure that is not an ApiException, and this Result carries no
                    // message.
                    errorResult = new Result(-1);
                }
                if (callback != null) {
                    callback.onFailure(e, errorResult);
                }
            }
        });
    }

    /**
     * Works the same as the two-argument version, except that isRequirePlayerId is passed through
     * to the client's getGamePlayer.
     */
    public void getGamePlayer(Activity activity, boolean isRequirePlayerId, ExtrasCallback.OnGetPlayer callback) {
        PlayersClient client = Games.getPlayersClient(activity);
        Task<Player> playerTask = client.getGamePlayer(isRequirePlayerId);
        playerTask.addOnSuccessListener(new OnSuccessListener<Player>() {
            @Override
            public void onSuccess(Player player) {
                if (callback != null) {
                    callback.onSuccess(PlayerAdapter.getInstance().adapt(player));
                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                Result errorResult;
                if (e instanceof ApiException) {
                    Logger.logError("Extras module, getPlayerInfo failed, status: " +
                            ((ApiException) e).getStatusCode());
                    errorResult = new Result(((ApiException) e).getStatusCode(), e.getMessage());
                } else {
                    errorResult = new Result(-1);
                }
                if (callback != null) {
                    callback.onFailure(e, errorResult);
                }
            }
        });
    }

    /**
     * Submits a player event identified by playerId, eventId and eventType, and passes the string
     * the client returns straight to the callback.
     */
    public void submitPlayerEvent(Activity activity, String playerId, String eventId, String eventType,
                                  PlayersCallback.OnSubmitPlayerEvent callback) {
        PlayersClient client = Games.getPlayersClient(activity);
        Task<String> task = client.submitPlayerEvent(playerId, eventId, eventType);
        task.addOnSuccessListener(new OnSuccessListener<String>() {
            @Override
            public void onSuccess(String jsonRequest) {
                if (callback != null) {
                    callback.onSuccess(jsonRequest);
                }
            }
        });
        // The failure listener is added to the same task in a separate statement rather than
        // chained, and both listeners watch that one task.
        task.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                Result errorResult;
                if (e instanceof ApiException) {
                    // The status code is prefixed with "rtnCode:" only for the log line, while the
                    // Result keeps the numeric code.
                    String rtnCode = "rtnCode:" + ((ApiException) e).getStatusCode();
                    Logger.logError("players module, submitPlayerEvent failed " + rtnCode);
                    errorResult = new Result(((ApiException) e).getStatusCode(), e.getMessage());
                } else {
                    errorResult = new Result(-1);
                }
                if (callback != null) {
                    callback.onFailure(e, errorResult);
                }
            }
        });
    }

    /**
     * Requests extra player info for the given transactionId and forwards the Huawei
     * PlayerExtraInfo unconverted.
     */
    public void getPlayerExtraInfo(Activity activity, String transactionId, PlayersCallback.OnPlayerExtraInfo callback) {
        PlayersClient client = Games.getPlayersClient(activity);
        Task<PlayerExtraInfo> task = client.getPlayerExtraInfo(transactionId);
        task.addOnSuccessListener(new OnSuccessListener<PlayerExtraInfo>() {
            @Override
            public void onSuccess(PlayerExtraInfo extraInfo) {
                if (callback != null) {
                    callback.onSuccess(extraInfo);
                }
            }
        });
        task.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                Result errorResult;
                if (e instanceof ApiException) {
                    String rtnCode = "rtnCode:" + ((ApiException) e).getStatusCode();
                    Logger.logError("players module, getPlayerExtraInfo failed " + rtnCode);
                    errorResult = new Result(((ApiException) e).getStatusCode(), e.getMessage());
                } else {
                    errorResult = new Result(-1);
                }
                if (callback != null) {
                    callback.onFailure(e, errorResult);
                }
            }
        });
    }

    /**
     * Reads the player id the client has cached and forwards it as a string.
     */
    public void getCachePlayerId(Activity activity, PlayersCallback.OnCachePlayerId callback) {
        PlayersClient client = Games.getPlayersClient(activity);
        Task<String> task = client.getCachePlayerId();
        task.addOnSuccessListener(new OnSuccessListener<String>() {
            @Override
            public void onSuccess(String cachePlayerId) {
                if (callback != null) {
                    callback.onSuccess(cachePlayerId);
                }
            }
        });
        task.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                Result errorResult;
                if (e instanceof ApiException) {
                    String rtnCode = "rtnCode:" + ((ApiException) e).getStatusCode();
                    Logger.logError("players module, getCachePlayerId failed " + rtnCode);
                    errorResult = new Result(((ApiException) e).getStatusCode(), e.getMessage());
                } else {
                    errorResult = new Result(-1);
                }
                if (callback != null) {
                    callback.onFailure(e, errorResult);
                }
            }
        });
    }

    /**
     * Saves the given AppPlayerInfo, and on success calls the no-argument onSuccess, since the
     * task yields no value.
     */
    public void savePlayerInfo(Activity activity, AppPlayerInfo info, PlayersCallback.OnSavePlayerInfo callback) {
        PlayersClient client = Games.getPlayersClient(activity);
        Task<Void> task = client.savePlayerInfo(info);
        task.addOnSuccessListener(new OnSuccessListener<Void>() {
            @Override
            public void onSuccess(Void aVoid) {
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
        task.addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                Result errorResult;
                if (e instanceof ApiException) {
                    String rtnCode = "rtnCode:" + ((ApiException) e).getStatusCode();
                    Logger.logError("players module, savePlayerInfo failed " + rtnCode);
                    errorResult = new Result(((ApiException) e).getStatusCode(), e.getMessage());
                } else {
                    errorResult = new Result(-1);
                }
                if (callback != null) {
                    callback.onFailure(e, errorResult);
                }
            }
        });
    }

    /**
     * Registers a trial process listener rather than starting a Task, so there is no failure path,
     * and a null callback makes both events no-ops.
     */
    public void setGameTrialProcess(Activity activity, PlayersCallback.OnGameTrialProcess callback) {
        PlayersClient client = Games.getPlayersClient(activity);
        client.setGameTrialProcess(new GameTrialProcess() {
            @Override
            public void onTrialTimeout() {
                if (callback != null) {
                    callback.onTrialTimeout();
                }
            }

            @Override
            public void onCheckRealNameResult(boolean isRealName) {
                if (callback != null) {
                    callback.onCheckRealNameResult(isRealName);
                }
            }
        });
    }

}
