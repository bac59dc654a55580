/*
 * Bridges the platform's games SDK (players, player statistics, game summary, float window and
 * archive clients) to the UdpExtras interface. Each callback-taking method looks up a client from
 * HuaweiUdpGames for the given activity, starts one SDK Task, and attaches a success listener and
 * a failure listener. On success, adapter singletons (PlayerAdapter, GameAdapter,
 * ArchiveSummaryAdapter, OperationResultAdapter and others) turn SDK objects into the extension
 * SDK's entity types before the callback sees them. Snapshot methods also convert the other way,
 * with reverseAdapt, when an SDK call needs an Archive or ArchiveSummary. Failures become a Result
 * that holds the ApiException status code and message, or -1 for any other exception, and a null
 * callback is tolerated throughout.
 */
package com.zenbevio.udp.huawei.extension.games.extra;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.util.Log;

import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.jos.games.archive.Archive;
import com.huawei.hms.jos.games.archive.ArchiveDetails;
import com.huawei.hms.jos.games.archive.ArchiveSummary;
import com.huawei.hms.jos.games.archive.OperationResult;
import com.huawei.hms.jos.games.gamesummary.GameSummary;
import com.huawei.hms.jos.games.player.Player;
import com.huawei.hms.jos.games.playerstats.GamePlayerStatistics;
import com.zenbevio.udp.extension.sdk.Result;
import com.zenbevio.udp.extension.sdk.games.entity.SnapshotChangeEntity;
import com.zenbevio.udp.extension.sdk.games.entity.SnapshotConstants;
import com.zenbevio.udp.extension.sdk.games.entity.SnapshotContentEntity;
import com.zenbevio.udp.extension.sdk.games.entity.SnapshotDataEntity;
import com.zenbevio.udp.extension.sdk.games.entity.SnapshotEntity;
import com.zenbevio.udp.extension.sdk.games.extra.ExtrasCallback;
import com.zenbevio.udp.extension.sdk.games.extra.UdpExtras;
import com.zenbevio.udp.extension.sdk.utils.Logger;
import com.zenbevio.udp.huawei.extension.games.HuaweiSignInAccount;
import com.zenbevio.udp.huawei.extension.games.HuaweiUdpGames;
import com.zenbevio.udp.huawei.extension.games.event.PlayerAdapter;

import java.util.List;

/**
 * Holds no fields of its own. Every method fetches its client from HuaweiUdpGames using the
 * activity passed in, so nothing carries over between calls inside this class.
 */
public class HuaweiExtras implements UdpExtras {
    @Override
    public void getCurrentPlayer(Activity activity, ExtrasCallback.OnGetPlayer callback) {
        // The player comes back only through the listeners attached below, never as a return
        // value, so callers must wait for the callback rather than read anything after this method
        // returns.
        Task<Player> task = HuaweiUdpGames.getPlayersClient(activity).getCurrentPlayer();
        task.addOnSuccessListener(new OnSuccessListener<Player>() {
            @Override
            public void onSuccess(Player player) {
                if (callback != null) {
                    // PlayerAdapter converts the SDK Player into the extension's player type, so
                    // the success callback gets that type rather than the raw SDK object.
                    callback.onSuccess(PlayerAdapter.getInstance().adapt(player));
                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception exception) {
                Result result;
                // An ApiException carries the SDK status code, which is both logged and copied
                // into the Result together with the exception message. For example, an
                // ApiException with code 123 yields Result(123, message), so callers can branch on
                // the code.
                if (exception instanceof ApiException) {
                    Logger.logError("Extras module, getPlayerInfo failed, status: " + ((ApiException) exception).getStatusCode());
                    result = new Result(((ApiException) exception).getStatusCode(), exception.getMessage());
                } else {
                    // Any exception that is not an ApiException has no status code to read, so it
                    // gets the fixed code -1. The original exception is still passed to the
                    // callback next to the Result.
                    result = new Result(-1);
                }
                if (callback != null) {
                    // The failure callback takes both the raw exception and the Result. Each
                    // callback-taking public method below repeats this same
                    // ApiException-or-minus-one pattern.
                    callback.onFailure(exception, result);
                }

            }
        });
    }

    @Override
    public void getGamePlayerStatistics(Activity activity, boolean isRealTime, ExtrasCallback.OnGetPlayerStatistics callback) {
        // isRealTime is forwarded to the SDK unchanged, and this class adds no caching of its own
        // on top of it.
        Task<GamePlayerStatistics> task = HuaweiUdpGames.getGamePlayerStatsClient(activity).getGamePlayerStatistics(isRealTime);
        task.addOnSuccessListener(new OnSuccessListener<GamePlayerStatistics>() {
            @Override
            public void onSuccess(GamePlayerStatistics gamePlayerStatistics) {
                // A null statistics object on the success path is reported as a success carrying
                // null, not as a failure. An OnGetPlayerStatistics implementation therefore has to
                // accept a null argument in onSuccess.
                if (gamePlayerStatistics == null) {
                    Logger.logInfo("Extras module, playerStatsAnnotatedData is null, inner error");
                    if (callback != null) {
                        callback.onSuccess(null);
                    }
                    return;
                }
                if (callback != null) {
                    // The adapter is reached only with a non-null object, because the null case
                    // returned above.
                    callback.onSuccess(PlayerStatisticsAdapter.getInstance().adapt(gamePlayerStatistics));
                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception exception) {
                Result result;
                if (exception instanceof ApiException) {
                    String statusCode = "rtnCode:" + ((ApiException) exception).getStatusCode();
                    Logger.logError("Extras module," + "getGamePlayerStatistics failed: " + statusCode);
                    result = new Result(((ApiException) exception).getStatusCode(), exception.getMessage());
                } else {
                    result = new Result(-1);
                }
                if (callback != null) {
                    callback.onFailure(exception, result);
                }
            }
        });
    }

    @Override
    public void getGame(Activity activity, ExtrasCallback.OnGetGame callback) {
        // Asks for the game summary. getLocalGame below is identical except that it calls
        // getLocalGameSummary, and both send their result through GameAdapter to the same
        // OnGetGame callback type.
        Task<GameSummary> task = HuaweiUdpGames.getGameSummaryClient(activity).getGameSummary();
        task.addOnSuccessListener(new OnSuccessListener<GameSummary>() {
            @Override
            public void onSuccess(GameSummary gameSummary) {
                if (callback != null) {
                    // gameSummary goes to GameAdapter with no null check here, unlike the
                    // statistics path, so what a null summary produces depends on that adapter.
                    callback.onSuccess(GameAdapter.getInstance().adapt(gameSummary));
                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception exception) {
                Result result;
                if (exception instanceof ApiException) {
                    String statusCode = "rtnCode:" + ((ApiException) exception).getStatusCode();
                    Logger.logError("Extras module," + "getGame failed: " + statusCode);
                    result = new Result(((ApiException) exception).getStatusCode(), exception.getMessage());
                } else {
                    result = new Result(-1);
                }
                if (callback != null) {
                    callback.onFailure(exception, result);
                }
            }
        });
    }

    @Override
    public void getLocalGame(Activity activity, ExtrasCallback.OnGetGame callback) {
        // Local variant of getGame: only the SDK call differs, while adaptation, logging and
        // failure handling are the same.
        Task<GameSummary> task = HuaweiUdpGames.getGameSummaryClient(activity).getLocalGameSummary();
        task.addOnSuccessListener(new OnSuccessListener<GameSummary>() {
            @Override
            public void onSuccess(GameSummary gameSummary) {
                if (callback != null) {
                    callback.onSuccess(GameAdapter.getInstance().adapt(gameSummary));
                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception exception) {
                Result result;
                if (exception instanceof ApiException) {
                    String statusCode = "rtnCode:" + ((ApiException) exception).getStatusCode();
                    Logger.logError("Extras module," + "getLocalGame failed: " + statusCode);
                    result = new Result(((ApiException) exception).getStatusCode(), exception.getMessage());
                } else {
                    result = new Result(-1);
                }
                if (callback != null) {
                    callback.onFailure(exception, result);
                }
            }
        });
    }

    @Override
    public void showFloatWindow(Activity activity) {
        // No Task is returned and there is no callback, so the caller gets no report of whether
        // the float window appeared.
        HuaweiUdpGames.getBuoyClient(activity).showFloatWindow();
    }

    @Override
    public void hideFloatWindow(Activity activity) {
        // Counterpart of showFloatWindow, using the same client lookup and also giving no outcome
        // back to the caller.
        HuaweiUdpGames.getBuoyClient(activity).hideFloatWindow();
    }

    @Override
    public void getLimitThumbnailSize(Activity activity, ExtrasCallback.OnLimitSize callback) {
        Logger.logInfo("invoke getLimitThumbnailSize");
        // The archive client delivers the thumbnail size limit as an Integer task. The value is
        // logged and passed on unchanged, with no null or range check in this method.
        Task<Integer> task = HuaweiUdpGames.getArchiveClient(activity).getLimitThumbnailSize();
        task.addOnSuccessListener(new OnSuccessListener<Integer>() {
            @Override
            public void onSuccess(Integer maxThumbnailSize) {
                Logger.logInfo("getLimitThumbnailSize succeeded, maxThumbnailSize: " + maxThumbnailSize);
                if (callback != null) {
                    callback.onSuccess(maxThumbnailSize);
                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception exception) {
                Result result;
                if (exception instanceof ApiException) {
                    String statusCode = "rtnCode:" + ((ApiException) exception).getStatusCode();
                    Logger.logError("Extras module," + "getLimitThumbnailSize failed: " + statusCode);
                    result = new Result(((ApiException) exception).getStatusCode(), exception.getMessage());
                } else {
                    result = new Result(-1);
                }
                if (callback != null) {
                    callback.onFailure(exception, result);
                }
            }

        });
    }

    @Override
    public void getLimitDetailsSize(Activity activity, ExtrasCallback.OnLimitSize callback) {
        Logger.logInfo("invoke getLimitDetailsSize");
        // Same shape as getLimitThumbnailSize, but asks for the limit on archive detail size. Both
        // report through the OnLimitSize callback type.
        Task<Integer> task = HuaweiUdpGames.getArchiveClient(activity).getLimitDetailsSize();
        task.addOnSuccessListener(new OnSuccessListener<Integer>() {
            @Override
            public void onSuccess(Integer detailSize) {
                Logger.logInfo("getLimitDetailsSize succeeded, detailSize: " + detailSize);
                if (callback != null) {
                    callback.onSuccess(detailSize);
                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception exception) {
                Result result;
                if (exception instanceof ApiException) {
                    String statusCode = "rtnCode:" + ((ApiException) exception).getStatusCode();
                    Logger.logError("Extras module," + "getLimitDetailsSize failed: " + statusCode);
                    result = new Result(((ApiException) exception).getStatusCode(), exception.getMessage());
                } else {
                    result = new Result(-1);
                }
                if (callback != null) {
                    callback.onFailure(exception, result);
                }
            }

        });
    }

    @Override
    public void grantDriveAccess() {
        // Goes through the sign-in account singleton instead of an archive client, takes no
        // activity or callback, and so reports no result here.
        HuaweiSignInAccount.getInstance().openSnapshots();
    }

    @Override
    public void addSnapshot(Activity activity, SnapshotContentEntity snapshotContentEntity, SnapshotChangeEntity snapshotChangeEntity, boolean isSupportCache, ExtrasCallback.OnGetSnapshotData callback) {
        // An empty ArchiveDetails is built first and then filled by set with the entity's content.
        // snapshotContentEntity is dereferenced directly, so passing null throws a
        // NullPointerException before any SDK call is made.
        ArchiveDetails archiveDetails = new ArchiveDetails.Builder().build();
        archiveDetails.set(snapshotContentEntity.getContent());
        // ArchiveSummaryUpdateAdapter turns the change entity into the SDK's summary-update
        // object. isSupportCache is passed through untouched, and the new archive's summary comes
        // back on success.
        Task<ArchiveSummary> task = HuaweiUdpGames.getArchiveClient(activity).addArchive(archiveDetails, ArchiveSummaryUpdateAdapter.getInstance().adapt(snapshotChangeEntity), isSupportCache);
        task.addOnSuccessListener(new OnSuccessListener<ArchiveSummary>() {
            @Override
            public void onSuccess(ArchiveSummary archiveSummary) {
                // A null summary is only logged. The callback still fires as a success, and
                // ArchiveSummaryAdapter receives null.
                if (archiveSummary == null) {
                    Logger.logInfo("Extras module," + "addSnapshot archiveSummary == null");
                }
                if (callback != null) {
                    callback.onSuccess(ArchiveSummaryAdapter.getInstance().adapt(archiveSummary));
                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception exception) {
                Result result;
                if (exception instanceof ApiException) {
                    String statusCode = "rtnCode:" + ((ApiException) exception).getStatusCode();
                    Logger.logError("Extras module," + "addSnapshot failed: " + statusCode);
                    result = new Result(((ApiException) exception).getStatusCode(), exception.getMessage());
                } else {
                    result = new Result(-1);
                }
                if (callback != null) {
                    callback.onFailure(exception, result);
                }
            }
        });
    }

    @Override
    public void getShowSnapshotListIntent(Activity activity, String title, boolean allowAddBtn, boolean allowDeleteBtn, int maxArchive, ExtrasCallback.OnGetShowSnapshotListIntent callback) {
        // title, the two button flags and maxArchive go straight to the SDK. The Intent it returns
        // is handed to the callback without being started, so the caller decides how to launch it.
        Task<Intent> task = HuaweiUdpGames.getArchiveClient(activity).getShowArchiveListIntent(title, allowAddBtn, allowDeleteBtn, maxArchive);
        task.addOnSuccessListener(new OnSuccessListener<Intent>() {
            @Override
            public void onSuccess(Intent intent) {
                if (callback != null) {
                    callback.onSuccess(intent);
                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception exception) {
                Result result;
                if (exception instanceof ApiException) {
                    String statusCode = "archive statusCode:" + ((ApiException) exception).getStatusCode();
                    Logger.logError("Extras module," + "getShowSnapshotListIntent failed: " + statusCode);
                    result = new Result(((ApiException) exception).getStatusCode(), exception.getMessage());
                } else {
                    result = new Result(-1);
                }
                if (callback != null) {
                    callback.onFailure(exception, result);
                }
            }
        });
    }

    @Override
    public void getSnapshotDataList(Activity activity, boolean isRealTime, ExtrasCallback.OnGetAllSnapshotData callback) {
        // Fetches the summaries of all archives in a single task, and isRealTime is forwarded
        // unchanged.
        Task<List<ArchiveSummary>> task = HuaweiUdpGames.getArchiveClient(activity).getArchiveSummaryList(isRealTime);
        task.addOnSuccessListener(new OnSuccessListener<List<ArchiveSummary>>() {
            @Override
            public void onSuccess(List<ArchiveSummary> archiveSummaries) {
                if (callback != null) {
                    // listAdapt converts the whole list of summaries into snapshot data entities
                    // in one call.
                    callback.onSuccess(ArchiveSummaryAdapter.getInstance().listAdapt(archiveSummaries));
                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception exception) {
                Result result;
                if (exception instanceof ApiException) {
                    String statusCode = "rtnCode:" + ((ApiException) exception).getStatusCode();
                    Logger.logError("Extras module," + "getSnapshotDataList failed: " + statusCode);
                    result = new Result(((ApiException) exception).getStatusCode(), exception.getMessage());
                } else {
                    result = new Result(-1);
                }
                if (callback != null) {
                    callback.onFailure(exception, result);
                }
            }
        });
    }

    @Override
    public void loadCoverImage(Activity activity, SnapshotDataEntity snapshotDataEntity, ExtrasCallback.OnGetCoverImage callback) {
        // A null entity ends the method at once, without logging and without invoking either
        // callback method, so the caller gets no response in that case.
        if (snapshotDataEntity == null) {
            return;
        }
        // An entity that reports no cover image also gets no callback at all. The thumbnail
        // request is made only when this flag is true.
        if (snapshotDataEntity.isHasCoverImage()) {
            // Looks up the thumbnail by the entity's snapshot id. getThumbnail below does the same
            // with a raw id and without the cover-image check.
            Task<Bitmap> task = HuaweiUdpGames.getArchiveClient(activity).getThumbnail(snapshotDataEntity.getSnapshotId());
            task.addOnSuccessListener(new OnSuccessListener<Bitmap>() {
                @Override
                public void onSuccess(Bitmap bitmap) {
                    if (callback != null) {
                        callback.onSuccess(bitmap);
                    }
                }
            }).addOnFailureListener(new OnFailureListener() {
                @Override
                public void onFailure(Exception exception) {
                    Result result;
                    if (exception instanceof ApiException) {
                        String statusCode = "rtnCode:" + ((ApiException) exception).getStatusCode();
                        Logger.logError("Extras module," + "loadCoverImage failed: " + statusCode);
                        result = new Result(((ApiException) exception).getStatusCode(), exception.getMessage());
                    } else {
                        result = new Result(-1);
                    }
                    if (callback != null) {
                        callback.onFailure(exception, result);
                    }
                }
            });
        }

    }

    @Override
    public void getThumbnail(Activity activity, String id, ExtrasCallback.OnGetCoverImage callback) {
        // There is no cover-image gate here, so any id goes to the SDK, and an id with no
        // thumbnail shows up only through whatever the SDK reports.
        Task<Bitmap> task = HuaweiUdpGames.getArchiveClient(activity).getThumbnail(id);
        task.addOnSuccessListener(new OnSuccessListener<Bitmap>() {
            @Override
            public void onSuccess(Bitmap bitmap) {
                Logger.logInfo("getThumbnail succeeded: " + bitmap);
                if (callback != null) {
                    callback.onSuccess(bitmap);
                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception exception) {
                Result result;
                if (exception instanceof ApiException) {
                    String statusCode = "rtnCode:" + ((ApiException) exception).getStatusCode();
                    Logger.logError("Extras module," + "loadCoverImage failed: " + statusCode);
                    result = new Result(((ApiException) exception).getStatusCode(), exception.getMessage());
                } else {
                    result = new Result(-1);
                }
                if (callback != null) {
                    callback.onFailure(exception, result);
                }
            }
        });
    }

    @Override
    public void loadSnapshotContents(Activity activity, String snapshotId, ExtrasCallback.OnGetSnapshotResult callback) {
        // Uses the single-argument loadArchiveDetails. The policy overload below also ends up here
        // when given RESOLUTION_POLICY_MANUAL.
        Task<OperationResult> task = HuaweiUdpGames.getArchiveClient(activity).loadArchiveDetails(snapshotId);
        task.addOnSuccessListener(new OnSuccessListener<OperationResult>() {
            @Override
            public void onSuccess(OperationResult operationResult) {
                // The log line swaps a null result for an empty string. The adapter below still
                // receives the result as is, including null.
                Logger.logInfo("Extras module, loadSnapshotContents isDifference:" + (operationResult == null ? "" : operationResult.isDifference()));
                if (callback != null) {
                    // Any conflict flagged in the result is passed to the caller through
                    // OperationResultAdapter and is not resolved in this method.
                    callback.onSuccess(OperationResultAdapter.getInstance().adapt(operationResult));
                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception exception) {
                Result result;
                if (exception instanceof ApiException) {
                    String statusCode = "rtnCode:" + ((ApiException) exception).getStatusCode();
                    Logger.logError("Extras module," + "loadSnapshotContents failed: " + statusCode);
                    result = new Result(((ApiException) exception).getStatusCode(), exception.getMessage());
                } else {
                    result = new Result(-1);
                }
                if (callback != null) {
                    callback.onFailure(exception, result);
                }
            }
        });
    }

    @Override
    public void loadSnapshotContents(Activity activity, String snapshotId, int errorHandlePolicy, ExtrasCallback.OnGetSnapshotResult callback) {
        Task<OperationResult> task;
        // RESOLUTION_POLICY_MANUAL means no policy: it takes the same single-argument
        // loadArchiveDetails call as the snapshotId-only overload. Any other value is handed to
        // the SDK unchanged.
        if (errorHandlePolicy == SnapshotConstants.RESOLUTION_POLICY_MANUAL) {
            task = HuaweiUdpGames.getArchiveClient(activity).loadArchiveDetails(snapshotId);
        } else {
            task = HuaweiUdpGames.getArchiveClient(activity).loadArchiveDetails(snapshotId, errorHandlePolicy);
        }
        task.addOnSuccessListener(new OnSuccessListener<OperationResult>() {
            @Override
            public void onSuccess(OperationResult operationResult) {
                Logger.logInfo("Extras module, loadSnapshotContents isDifference:" + (operationResult == null ? "" : operationResult.isDifference()));
                if (callback != null) {
                    callback.onSuccess(OperationResultAdapter.getInstance().adapt(operationResult));
                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception exception) {
                Result result;
                if (exception instanceof ApiException) {
                    String statusCode = "rtnCode:" + ((ApiException) exception).getStatusCode();
                    Logger.logError("Extras module," + "loadSnapshotContents failed: " + statusCode);
                    result = new Result(((ApiException) exception).getStatusCode(), exception.getMessage());
                } else {
                    result = new Result(-1);
                }
                if (callback != null) {
                    callback.onFailure(exception, result);
                }
            }
        });
    }

    @Override
    public void loadSnapshotContents(Activity activity, SnapshotDataEntity snapshotDataEntity, ExtrasCallback.OnGetSnapshotResult callback) {
        // A null entity is logged and dropped with no callback, the same as in the policy variant
        // below.
        if (snapshotDataEntity == null) {
            Logger.logError("snapshotData can not be null");
            return;
        }
        // reverseAdapt rebuilds an ArchiveSummary from the entity so the summary-taking
        // loadArchiveDetails overload can be used instead of a bare id.
        ArchiveSummary archiveSummary = ArchiveSummaryAdapter.getInstance().reverseAdapt(snapshotDataEntity);
        // Apart from the argument type, the listeners match the snapshotId overloads, including
        // null tolerance in the log line and adaptation through OperationResultAdapter.
        Task<OperationResult> task = HuaweiUdpGames.getArchiveClient(activity).loadArchiveDetails(archiveSummary);
        task.addOnSuccessListener(new OnSuccessListener<OperationResult>() {
            @Override
            public void onSuccess(OperationResult operationResult) {
                Logger.logInfo("Extras module, loadSnapshotContents isDifference:" + (operationResult == null ? "" : operationResult.isDifference()));
                if (callback != null) {
                    callback.onSuccess(OperationResultAdapter.getInstance().adapt(operationResult));
                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception exception) {
                Result result;
                if (exception instanceof ApiException) {
                    String statusCode = "rtnCode:" + ((ApiException) exception).getStatusCode();
                    Logger.logError("Extras module," + "loadSnapshotContents failed: " + statusCode);
                    result = new Result(((ApiException) exception).getStatusCode(), exception.getMessage());
                } else {
                    result = new Result(-1);
                }
                if (callback != null) {
                    callback.onFailure(exception, result);
                }
            }
        });
    }

    @Override
    public void loadSnapshotContents(Activity activity, SnapshotDataEntity snapshotDataEntity, int errorHandlePolicy, ExtrasCallback.OnGetSnapshotResult callback) {
        if (snapshotDataEntity == null) {
            Logger.logError("snapshotData can not be null");
            return;
        }
        // The entity is converted back the same way as in the overload above before the policy is
        // attached.
        ArchiveSummary archiveSummary = ArchiveSummaryAdapter.getInstance().reverseAdapt(snapshotDataEntity);
        // Here errorHandlePolicy is forwarded as given, including RESOLUTION_POLICY_MANUAL, which
        // is handled only in the snapshotId overload.
        Task<OperationResult> task = HuaweiUdpGames.getArchiveClient(activity).loadArchiveDetails(archiveSummary, errorHandlePolicy);
        task.addOnSuccessListener(new OnSuccessListener<OperationResult>() {
            @Override
            public void onSuccess(OperationResult operationResult) {
                Logger.logInfo("Extras module, loadSnapshotContents isDifference:" + (operationResult == null ? "" : operationResult.isDifference()));
                if (callback != null) {
                    callback.onSuccess(OperationResultAdapter.getInstance().adapt(operationResult));
                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception exception) {
                Result result;
                if (exception instanceof ApiException) {
                    String statusCode = "rtnCode:" + ((ApiException) exception).getStatusCode();
                    Logger.logError("Extras module," + "loadSnapshotContents failed: " + statusCode);
                    result = new Result(((ApiException) exception).getStatusCode(), exception.getMessage());
                } else {
                    result = new Result(-1);
                }
                if (callback != null) {
                    callback.onFailure(exception, result);
                }
            }
        });
    }

    // Resolves a conflict by writing the server copy, repeating while a difference remains.
    private void handleDifference(Activity activity, OperationResult operationResult) {
        // A null result ends the loop. This is also where the recursive call in onSuccess stops
        // when updateArchive reports success with null.
        if (operationResult == null) {
            return;
        }
        // getDifference is read without a null check. The recursive call below reaches here only
        // with a null result, which returned above, or with one whose isDifference() is true.
        OperationResult.Difference difference = operationResult.getDifference();
        difference.getRecentArchive();
        // The server copy is the one written back to settle the conflict. With no server copy
        // there is nothing to write, and the method stops.
        Archive serverArchive = difference.getServerArchive();
        if (serverArchive == null) {
            return;
        }
        // Writing the server copy can itself meet a new conflict, which the success listener
        // handles by calling this method again.
        Task<OperationResult> task = HuaweiUdpGames.getArchiveClient(activity).updateArchive(serverArchive);

        task.addOnSuccessListener(new OnSuccessListener<OperationResult>() {
            @Override
            public void onSuccess(OperationResult operationResult) {
                Log.i("archive", "isDifference:" + (operationResult == null ? "" : operationResult.isDifference()));
                // Trace: the first updateArchive returns isDifference() true, so handleDifference
                // runs again with that result, reads its server archive and writes again. The
                // chain stops only when a write reports no difference, the result has no server
                // archive, or the task fails.
                if (operationResult == null || operationResult.isDifference()) {
                    handleDifference(activity, operationResult);
                    return;
                }
                // A clean write ends in logging only. This path has no callback, so nothing is
                // reported to a caller.
                Archive archive = operationResult.getArchive();
                if (archive == null) {
                    return;
                }
                ArchiveSummary summary = archive.getSummary();
                if (summary != null) {
                    Log.i("archive", "ArchiveId:" + summary.getId());
                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception e) {
                ApiException apiException = (ApiException) e;
                Log.e("archive", "resolve result:" + apiException.getStatusCode());
            }
        });
    }


    @Override
    public void updateSnapshot(Activity activity, SnapshotEntity snapshot, ExtrasCallback.OnGetSnapshotResult callback) {
        // ArchiveAdapter.reverseAdapt turns the whole SnapshotEntity into one Archive, so the
        // single-argument updateArchive gets both summary and contents.
        Archive updateArchive = ArchiveAdapter.getInstance().reverseAdapt(snapshot);
        // A conflicting result is handed to the callback through OperationResultAdapter rather
        // than resolved here, so the caller sees isDifference and decides what to do.
        Task<OperationResult> task = HuaweiUdpGames.getArchiveClient(activity).updateArchive(updateArchive);
        task.addOnSuccessListener(new OnSuccessListener<OperationResult>() {
            @Override
            public void onSuccess(OperationResult operationResult) {
                Logger.logInfo("Extras module, loadSnapshotContents isDifference:" + (operationResult == null ? "" : operationResult.isDifference()));
                if (callback != null) {
                    callback.onSuccess(OperationResultAdapter.getInstance().adapt(operationResult));
                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception exception) {
                Result result;
                if (exception instanceof ApiException) {
                    String statusCode = "rtnCode:" + ((ApiException) exception).getStatusCode();
                    Logger.logError("Extras module," + "loadSnapshotContents failed: " + statusCode);
                    result = new Result(((ApiException) exception).getStatusCode(), exception.getMessage());
                } else {
                    result = new Result(-1);
                }
                if (callback != null) {
                    callback.onFailure(exception, result);
                }
            }
        });
    }

    @Override
    public void updateSnapshot(Activity activity, String archiveId, SnapshotChangeEntity snapshotChangeEntity, SnapshotContentEntity snapshotContentEntity, ExtrasCallback.OnGetSnapshotResult callback) {
        // Uses the same build-then-set approach as addSnapshot, so snapshotContentEntity must be
        // non-null before the SDK is reached.
        ArchiveDetails updateContents = new ArchiveDetails.Builder().build();
        updateContents.set(snapshotContentEntity.getContent());
        // Updates by archive id. The metadata goes through ArchiveSummaryUpdateAdapter and the
        // contents go as the new details, all in the three-argument updateArchive.
        Task<OperationResult> task = HuaweiUdpGames.getArchiveClient(activity).updateArchive(archiveId, ArchiveSummaryUpdateAdapter.getInstance().adapt(snapshotChangeEntity), updateContents);
        task.addOnSuccessListener(new OnSuccessListener<OperationResult>() {
            @Override
            public void onSuccess(OperationResult operationResult) {
                Logger.logInfo("Extras module, loadSnapshotContents isDifference:" + (operationResult == null ? "" : operationResult.isDifference()));
                if (callback != null) {
                    // The result is adapted exactly as in the Archive-based updateSnapshot, so
                    // both overloads give callers the same kind of result.
                    callback.onSuccess(OperationResultAdapter.getInstance().adapt(operationResult));
                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception exception) {
                Result result;
                if (exception instanceof ApiException) {
                    String statusCode = "rtnCode:" + ((ApiException) exception).getStatusCode();
                    Logger.logError("Extras module," + "loadSnapshotContents failed: " + statusCode);
                    result = new Result(((ApiException) exception).getStatusCode(), exception.getMessage());
                } else {
                    result = new Result(-1);
                }
                if (callback != null) {
                    callback.onFailure(exception, result);
                }
            }
        });
    }


    @Override
    public void deleteSnapshot(Activity activity, SnapshotDataEntity snapshot, ExtrasCallback.OnDeleteSnapshot callback) {
        // removeArchive takes a summary, so the entity is converted back first. Unlike
        // loadSnapshotContents, snapshot is not checked for null before this conversion.
        ArchiveSummary archiveSummary = ArchiveSummaryAdapter.getInstance().reverseAdapt(snapshot);
        Task<String> task = HuaweiUdpGames.getArchiveClient(activity).removeArchive(archiveSummary);
        task.addOnSuccessListener(new OnSuccessListener<String>() {
            @Override
            public void onSuccess(String deletedArchiveId) {
                if (callback != null) {
                    // The SDK reports the removed archive's id as a String, and it is passed to
                    // the caller as is.
                    callback.onSuccess(deletedArchiveId);
                }
            }
        }).addOnFailureListener(new OnFailureListener() {
            @Override
            public void onFailure(Exception exception) {
                Result result;
                if (exception instanceof ApiException) {
                    String statusCode = "rtnCode:" + ((ApiException) exception).getStatusCode();
                    Logger.logError("Extras module," + "deleteSnapshot failed: " + statusCode);
                    result = new Result(((ApiException) exception).getStatusCode(), exception.getMessage());
                } else {
                    result = new Result(-1);
                }
                if (callback != null) {
                    callback.onFailure(exception, result);
                }
            }
        });
    }
}
