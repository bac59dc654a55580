/*
 * Connects the platform-neutral leaderboard interface to the HMS games rankings client. Each
 * method asks HuaweiUdpGames for the RankingsClient of the given activity, starts one asynchronous
 * call, and attaches a success listener and a failure listener to the returned Task. Results are
 * converted into SDK entities by the adapter singletons (ScoreSubmissionAdapter, RankingAdapter,
 * RankingScoresAdapter, RankingScoreAdapter) before they reach the caller's callback. Failures are
 * reduced to a Result holding the ApiException status code and message, or -1 for any other
 * exception type. The two submitScore overloads attach no listeners, so their outcome is never
 * reported back.
 */
package com.zenbevio.udp.huawei.extension.games.leaderboard;

import android.app.Activity;
import android.content.Intent;

import com.huawei.hmf.tasks.OnFailureListener;
import com.huawei.hmf.tasks.OnSuccessListener;
import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.jos.games.RankingsClient;
import com.huawei.hms.jos.games.ranking.Ranking;
import com.huawei.hms.jos.games.ranking.RankingScore;
import com.huawei.hms.jos.games.ranking.ScoreSubmissionInfo;
import com.zenbevio.udp.extension.sdk.Result;
import com.zenbevio.udp.extension.sdk.games.leaderboard.LeaderboardsCallback;
import com.zenbevio.udp.extension.sdk.games.leaderboard.UdpLeaderboards;
import com.zenbevio.udp.extension.sdk.utils.Logger;
import com.zenbevio.udp.huawei.extension.games.HuaweiUdpGames;

import java.util.List;

/**
 * Holds no fields, so no state is kept between calls; the rankings client is looked up again
 * through HuaweiUdpGames on every method call, and each method works independently of the others.
 */
public class HuaweiLeaderboards implements UdpLeaderboards {
    /**
     * Reads the player's leaderboard switch status; the Integer delivered by the task is handed to
     * the callback unchanged, with no mapping or range check.
     */
    public void getLeaderboardSwitchStatus(Activity activity, final LeaderboardsCallback.OnLeaderboardSwitchStatus callback) {
        Task<Integer> task = HuaweiUdpGames.getRankingsClient(activity).getRankingSwitchStatus();
        task.addOnSuccessListener(new OnSuccessListener<Integer>() {
            @Override
            public void onSuccess(Integer integer) {
                Logger.logInfo("Leaderboards module, getLeaderboardSwitchStatus success");
                // The callback is optional in every method: when it is null the task still runs
                // and the result is only logged here, then dropped.
                if (callback!=null){
                    callback.onSuccess(integer);
                }
            }
        });

        // Failure handling, repeated in every asynchronous method: an ApiException whose
        // getStatusCode() returns N is logged as "rtnCode:N" and becomes Result(N,
        // e.getMessage()); any other exception is not logged and becomes Result(-1) with no
        // message.
        task.addOnFailureListener(new OnFailureListener() {
            public void onFailure(Exception e) {
                Result result;
                if (e instanceof ApiException) {
                    String rtnCode = "rtnCode:" + ((ApiException) e).getStatusCode();
                    Logger.logError("Leaderboards module, getLeaderboardSwitchStatus failed " + rtnCode);
                    result = new Result(((ApiException) e).getStatusCode(), e.getMessage());
                }else{
                    // -1 marks failures that did not come from the API layer; the original
                    // exception is still passed as the first argument to onFailure, so callers can
                    // inspect it.
                    result = new Result(-1);
                }
                if (callback!=null){
                    // The callback receives both the raw exception and the reduced Result, so it
                    // can branch on the status code without casting the exception itself.
                    callback.onFailure(e, result);
                }
            }
        });
    }

    /**
     * Sends the requested status to the server; per the log text, the Integer given to the
     * callback is the value the server reports back, not the status argument echoed back.
     */
    public void setLeaderboardSwitchStatus(Activity activity, int status, final LeaderboardsCallback.OnLeaderboardSwitchStatus callback) {
        Task<Integer> task = HuaweiUdpGames.getRankingsClient(activity).setRankingSwitchStatus(status);
        task.addOnSuccessListener(new OnSuccessListener<Integer>() {
            @Override
            public void onSuccess(Integer integer) {
                Logger.logInfo("Leaderboards module, success to set the value,the server will reponse the latest value.");
                if (callback!=null){
                    callback.onSuccess(integer);
                }
            }
        });

        task.addOnFailureListener(new OnFailureListener() {
            public void onFailure(Exception e) {
                Result result;
                if (e instanceof ApiException) {
                    String rtnCode = "rtnCode:" + ((ApiException) e).getStatusCode();
                    Logger.logError("Leaderboards module, setLeaderboardSwitchStatus failed " + rtnCode);
                    result = new Result(((ApiException) e).getStatusCode(), e.getMessage());
                }else{
                    result = new Result(-1);
                }
                if (callback!=null){
                    callback.onFailure(e, result);
                }
            }
        });
    }

    /**
     * Fire-and-forget submission: whatever the client returns is ignored, so neither success nor
     * failure reaches the caller; use asyncSubmitScore when the outcome matters.
     */
    public void submitScore(Activity activity, String leaderboardId, int score) {
        HuaweiUdpGames.getRankingsClient(activity).submitRankingScore(leaderboardId,score);
    }

    /**
     * Submits a score and waits for the server's submission details; the ScoreSubmissionInfo is
     * converted by ScoreSubmissionAdapter before reaching the callback.
     */
    public void asyncSubmitScore(Activity activity, String leaderboardId, int score, final LeaderboardsCallback.OnSubmitScore callback) {
        Task<ScoreSubmissionInfo> task = HuaweiUdpGames.getRankingsClient(activity).submitScoreWithResult(leaderboardId,score);
        task.addOnSuccessListener(new OnSuccessListener<ScoreSubmissionInfo>() {
            @Override
            public void onSuccess(ScoreSubmissionInfo scoreTask) {
                Logger.logInfo("Leaderboards module, success to get ScoreSubmissionInfo bean data");
                if (callback!=null){
                    // The adapter singleton is fetched on every success, so conversion always goes
                    // through the same shared instance.
                    callback.onSuccess(ScoreSubmissionAdapter.getInstance().adapt(scoreTask));
                }
            }
        });

        task.addOnFailureListener(new OnFailureListener() {
            public void onFailure(Exception e) {
                Result result;
                if (e instanceof ApiException) {
                    String rtnCode = "rtnCode:" + ((ApiException) e).getStatusCode();
                    Logger.logError("Leaderboards module, asyncSubmitScore failed: " + rtnCode);
                    result = new Result(((ApiException) e).getStatusCode(), e.getMessage());
                }else{
                    result = new Result(-1);
                }
                if (callback!=null){
                    callback.onFailure(e, result);
                }
            }
        });
    }

    /**
     * Same as the untagged submitScore but also sends scoreTag with the score; the outcome is
     * likewise ignored and never reported.
     */
    public void submitScore(Activity activity, String leaderboardId, int score, String scoreTag) {
        HuaweiUdpGames.getRankingsClient(activity).submitRankingScore(leaderboardId,score,scoreTag);
    }

    /**
     * Tagged variant of asyncSubmitScore; success and failure are handled exactly as in the
     * untagged version, so keep the two in step when changing either.
     */
    public void asyncSubmitScore(Activity activity, String leaderboardId, int score, String scoreTag, final LeaderboardsCallback.OnSubmitScore callback) {
        Task<ScoreSubmissionInfo> task = HuaweiUdpGames.getRankingsClient(activity).submitScoreWithResult(leaderboardId,score,scoreTag);
        task.addOnSuccessListener(new OnSuccessListener<ScoreSubmissionInfo>() {
            @Override
            public void onSuccess(ScoreSubmissionInfo scoreTask) {
                Logger.logInfo("Leaderboards module, success to get ScoreSubmissionInfo bean data");
                if (callback!=null){
                    callback.onSuccess(ScoreSubmissionAdapter.getInstance().adapt(scoreTask));
                }
            }
        });

        task.addOnFailureListener(new OnFailureListener() {
            public void onFailure(Exception e) {
                Result result;
                if (e instanceof ApiException) {
                    String rtnCode = "rtnCode:" + ((ApiException) e).getStatusCode();
                    Logger.logError("Leaderboards module, asyncSubmitScore failed: " + rtnCode);
                    result = new Result(((ApiException) e).getStatusCode(), e.getMessage());
                }else{
                    result = new Result(-1);
                }
                if (callback!=null){
                    callback.onFailure(e, result);
                }
            }
        });
    }

    /**
     * Asks the client for an Intent showing all leaderboards; the Intent is handed over as is, so
     * starting it is left to the caller.
     */
    public void getAllLeaderboardsIntent(Activity activity, final LeaderboardsCallback.OnGetLeaderboardIntent callback) {
        Task<Intent> task = HuaweiUdpGames.getRankingsClient(activity).getTotalRankingsIntent();
        task.addOnSuccessListener(new OnSuccessListener<Intent>() {
            @Override
            public void onSuccess(Intent intent) {
                // No success log here, unlike the switch-status and submit methods, so a delivered
                // intent leaves no trace in the log.
                if (callback!=null){
                    callback.onSuccess(intent);
                }
            }
        });

        task.addOnFailureListener(new OnFailureListener() {
            public void onFailure(Exception e) {
                Result result;
                if (e instanceof ApiException) {
                    String rtnCode = "rtnCode:" + ((ApiException) e).getStatusCode();
                    Logger.logError("Leaderboards module, getAllLeaderboardsIntent failed: " + rtnCode);
                    result = new Result(((ApiException) e).getStatusCode(), e.getMessage());
                }else{
                    result = new Result(-1);
                }
                if (callback!=null){
                    callback.onFailure(e, result);
                }
            }
        });
    }

    /**
     * Intent for a single leaderboard identified by leaderboardId, with no time span given;
     * failures are handled as in getAllLeaderboardsIntent.
     */
    public void getLeaderboardIntent(Activity activity, String leaderboardId, final LeaderboardsCallback.OnGetLeaderboardIntent callback) {
        Task<Intent> task = HuaweiUdpGames.getRankingsClient(activity).getRankingIntent(leaderboardId);
        task.addOnSuccessListener(new OnSuccessListener<Intent>() {
            @Override
            public void onSuccess(Intent intent) {
                if (callback!=null){
                    callback.onSuccess(intent);
                }
            }
        });

        task.addOnFailureListener(new OnFailureListener() {
            public void onFailure(Exception e) {
                Result result;
                if (e instanceof ApiException) {
                    String rtnCode = "rtnCode:" + ((ApiException) e).getStatusCode();
                    // The log text matches the one in getAllLeaderboardsIntent, so log lines from
                    // the three intent methods cannot be told apart by message alone.
                    Logger.logError("Leaderboards module, getAllLeaderboardsIntent failed: " + rtnCode);
                    result = new Result(((ApiException) e).getStatusCode(), e.getMessage());
                }else{
                    result = new Result(-1);
                }
                if (callback!=null){
                    callback.onFailure(e, result);
                }
            }
        });
    }

    /**
     * Same as the single-leaderboard intent overload, but timeSpan is also passed straight to
     * getRankingIntent without validation.
     */
    public void getLeaderboardIntent(Activity activity, String leaderboardId, int timeSpan, final LeaderboardsCallback.OnGetLeaderboardIntent callback) {
        Task<Intent> task = HuaweiUdpGames.getRankingsClient(activity).getRankingIntent(leaderboardId,timeSpan);
        task.addOnSuccessListener(new OnSuccessListener<Intent>() {
            @Override
            public void onSuccess(Intent intent) {
                if (callback!=null){
                    callback.onSuccess(intent);
                }
            }
        });

        task.addOnFailureListener(new OnFailureListener() {
            public void onFailure(Exception e) {
                Result result;
                if (e instanceof ApiException) {
                    String rtnCode = "rtnCode:" + ((ApiException) e).getStatusCode();
                    Logger.logError("Leaderboards module, getAllLeaderboardsIntent failed: " + rtnCode);
                    result = new Result(((ApiException) e).getStatusCode(), e.getMessage());
                }else{
                    result = new Result(-1);
                }
                if (callback!=null){
                    callback.onFailure(e, result);
                }
            }
        });

    }

    /**
     * Fetches summaries of all leaderboards; isRealTime is passed to getRankingSummary unchanged,
     * and the resulting list is converted element by element by RankingAdapter.listAdapt.
     */
    public void getLeaderboardsData(Activity activity, boolean isRealTime, final LeaderboardsCallback.OnGetLeaderboards callback) {
        Task<List<Ranking>> task = HuaweiUdpGames.getRankingsClient(activity).getRankingSummary(isRealTime);
        task.addOnSuccessListener(new OnSuccessListener<List<Ranking>>() {
            @Override
            public void onSuccess(List<Ranking> rankings) {
                if (callback!=null){
                    // listAdapt returns null for a null list and keeps null elements as null
                    // entries, so the callback may receive either.
                    callback.onSuccess(RankingAdapter.getInstance().listAdapt(rankings));
                }
            }
        });

        task.addOnFailureListener(new OnFailureListener() {
            public void onFailure(Exception e) {
                Result result;
                if (e instanceof ApiException) {
                    String rtnCode = "rtnCode:" + ((ApiException) e).getStatusCode();
                    Logger.logError("Leaderboards module, getLeaderboardsData failed: " + rtnCode);
                    result = new Result(((ApiException) e).getStatusCode(), e.getMessage());
                }else{
                    result = new Result(-1);
                }
                if (callback!=null){
                    callback.onFailure(e, result);
                }
            }
        });
    }

    /**
     * Single-leaderboard form of getLeaderboardsData; a null Ranking from the task reaches the
     * callback as null because RankingAdapter.adapt returns null for null input.
     */
    public void getLeaderboardData(Activity activity, String leaderboardId, boolean isRealTime, final LeaderboardsCallback.OnGetLeaderboard callback) {
        Task<Ranking> task = HuaweiUdpGames.getRankingsClient(activity).getRankingSummary(leaderboardId,isRealTime);
        task.addOnSuccessListener(new OnSuccessListener<Ranking>() {
            @Override
            public void onSuccess(Ranking ranking) {
                if (callback!=null){
                    callback.onSuccess(RankingAdapter.getInstance().adapt(ranking));
                }
            }
        });

        task.addOnFailureListener(new OnFailureListener() {
            public void onFailure(Exception e) {
                Result result;
                if (e instanceof ApiException) {
                    String rtnCode = "rtnCode:" + ((ApiException) e).getStatusCode();
                    Logger.logError("Leaderboards module, getLeaderboardData failed: " + rtnCode);
                    result = new Result(((ApiException) e).getStatusCode(), e.getMessage());
                }else{
                    result = new Result(-1);
                }
                if (callback!=null){
                    callback.onFailure(e, result);
                }
            }
        });
    }

    /**
     * Top scores page chosen by timeSpan and maxResults with the isRealTime flag; the
     * RankingScores result is turned by RankingScoresAdapter into one entity holding the
     * leaderboard and its score list.
     */
    public void getLeaderboardTopScores(Activity activity, String leaderboardId, int timeSpan, int maxResults, boolean isRealTime, final LeaderboardsCallback.OnGetLeaderboardScores callback) {
        Task<RankingsClient.RankingScores> task = HuaweiUdpGames.getRankingsClient(activity).getRankingTopScores(leaderboardId,timeSpan,maxResults,isRealTime);
        task.addOnSuccessListener(new OnSuccessListener<RankingsClient.RankingScores>() {
            @Override
            public void onSuccess(RankingsClient.RankingScores rankingScores) {
                if (callback!=null){
                    callback.onSuccess(RankingScoresAdapter.getInstance().adapt(rankingScores));
                }
            }
        });

        task.addOnFailureListener(new OnFailureListener() {
            public void onFailure(Exception e) {
                Result result;
                if (e instanceof ApiException) {
                    String rtnCode = "rtnCode:" + ((ApiException) e).getStatusCode();
                    Logger.logError("Leaderboards module, getLeaderboardTopScores failed: " + rtnCode);
                    result = new Result(((ApiException) e).getStatusCode(), e.getMessage());
                }else{
                    result = new Result(-1);
                }
                if (callback!=null){
                    callback.onFailure(e, result);
                }
            }
        });
    }

    /**
     * Paged form of getLeaderboardTopScores: offset and pageDirection select the page instead of
     * the isRealTime flag; conversion and failure handling are identical.
     */
    public void getLeaderboardTopScores(Activity activity, String leaderboardId, int timeSpan, int maxResults, long offset, int pageDirection, final LeaderboardsCallback.OnGetLeaderboardScores callback) {
        Task<RankingsClient.RankingScores> task = HuaweiUdpGames.getRankingsClient(activity).getRankingTopScores(leaderboardId,timeSpan,maxResults,offset,pageDirection);
        task.addOnSuccessListener(new OnSuccessListener<RankingsClient.RankingScores>() {
            @Override
            public void onSuccess(RankingsClient.RankingScores rankingScores) {
                if (callback!=null){
                    callback.onSuccess(RankingScoresAdapter.getInstance().adapt(rankingScores));
                }
            }
        });

        task.addOnFailureListener(new OnFailureListener() {
            public void onFailure(Exception e) {
                Result result;
                if (e instanceof ApiException) {
                    String rtnCode = "rtnCode:" + ((ApiException) e).getStatusCode();
                    Logger.logError("Leaderboards module, getLeaderboardTopScores failed: " + rtnCode);
                    result = new Result(((ApiException) e).getStatusCode(), e.getMessage());
                }else{
                    result = new Result(-1);
                }
                if (callback!=null){
                    callback.onFailure(e, result);
                }
            }
        });

    }

    /**
     * Fetches the signed-in player's own score for one leaderboard and time span;
     * RankingScoreAdapter converts it, passing null through when the task delivers null.
     */
    public void getCurrentPlayerLeaderboardScore(Activity activity, String leaderboardId, int timeSpan, final LeaderboardsCallback.OnGetLeaderboardScore callback) {
        Task<RankingScore> task = HuaweiUdpGames.getRankingsClient(activity).getCurrentPlayerRankingScore(leaderboardId,timeSpan);
        task.addOnSuccessListener(new OnSuccessListener<RankingScore>() {
            @Override
            public void onSuccess(RankingScore rankingScore) {
                if (callback!=null){
                    callback.onSuccess(RankingScoreAdapter.getInstance().adapt(rankingScore));
                }
            }
        });

        task.addOnFailureListener(new OnFailureListener() {
            public void onFailure(Exception e) {
                Result result;
                if (e instanceof ApiException) {
                    String rtnCode = "rtnCode:" + ((ApiException) e).getStatusCode();
                    Logger.logError("Leaderboards module, getCurrentPlayerLeaderboardScore failed: " + rtnCode);
                    result = new Result(((ApiException) e).getStatusCode(), e.getMessage());
                }else{
                    result = new Result(-1);
                }
                if (callback!=null){
                    callback.onFailure(e, result);
                }
            }
        });

    }

    /**
     * Scores around the current player rather than from the top; same parameters, result
     * conversion and failure handling as the isRealTime getLeaderboardTopScores overload.
     */
    public void getPlayerCenteredLeaderboardScores(Activity activity, String leaderboardId, int timeSpan, int maxResults, boolean isRealTime, final LeaderboardsCallback.OnGetLeaderboardScores callback) {
        Task<RankingsClient.RankingScores> task = HuaweiUdpGames.getRankingsClient(activity).getPlayerCenteredRankingScores(leaderboardId,timeSpan,maxResults,isRealTime);
        task.addOnSuccessListener(new OnSuccessListener<RankingsClient.RankingScores>() {
            @Override
            public void onSuccess(RankingsClient.RankingScores rankingScores) {
                if (callback!=null){
                    callback.onSuccess(RankingScoresAdapter.getInstance().adapt(rankingScores));
                }
            }
        });

        task.addOnFailureListener(new OnFailureListener() {
            public void onFailure(Exception e) {
                Result result;
                if (e instanceof ApiException) {
                    String rtnCode = "rtnCode:" + ((ApiException) e).getStatusCode();
                    Logger.logError("Leaderboards module, getPlayerCenteredLeaderboardScores failed: " + rtnCode);
                    result = new Result(((ApiException) e).getStatusCode(), e.getMessage());
                }else{
                    result = new Result(-1);
                }
                if (callback!=null){
                    callback.onFailure(e, result);
                }
            }
        });
    }

    /**
     * Paged player-centred variant, taking offset and pageDirection in place of isRealTime,
     * matching the paged getLeaderboardTopScores overload.
     */
    public void getPlayerCenteredLeaderboardScores(Activity activity, String leaderboardId, int timeSpan, int maxResults, long offset, int pageDirection, final LeaderboardsCallback.OnGetLeaderboardScores callback) {
        Task<RankingsClient.RankingScores> task = HuaweiUdpGames.getRankingsClient(activity).getPlayerCenteredRankingScores(leaderboardId,timeSpan,maxResults,offset,pageDirection);
        task.addOnSuccessListener(new OnSuccessListener<RankingsClient.RankingScores>() {
            @Override
            public void onSuccess(RankingsClient.RankingScores rankingScores) {
                if (callback!=null){
                    callback.onSuccess(RankingScoresAdapter.getInstance().adapt(rankingScores));
                }
            }
        });

        task.addOnFailureListener(new OnFailureListener() {
            public void onFailure(Exception e) {
                Result result;
                if (e instanceof ApiException) {
                    String rtnCode = "rtnCode:" + ((ApiException) e).getStatusCode();
                    Logger.logError("Leaderboards module, getPlayerCenteredLeaderboardScores failed: " + rtnCode);
                    result = new Result(((ApiException) e).getStatusCode(), e.getMessage());
                }else{
                    result = new Result(-1);
                }
                if (callback!=null){
                    callback.onFailure(e, result);
                }
            }
        });
    }

    /**
     * Parameter order here is offset, maxResults, pageDirection, timeSpan, unlike the paged
     * top-score and player-centred methods; the values are forwarded to getMoreRankingScores in
     * that same order, so callers must not swap them.
     */
    public void getMoreLeaderboardScores(Activity activity, String leaderboardId, long offset, int maxResults, int pageDirection, int timeSpan, final LeaderboardsCallback.OnGetLeaderboardScores callback) {
        Task<RankingsClient.RankingScores> task = HuaweiUdpGames.getRankingsClient(activity).getMoreRankingScores(leaderboardId,offset,maxResults,pageDirection,timeSpan);
        task.addOnSuccessListener(new OnSuccessListener<RankingsClient.RankingScores>() {
            @Override
            public void onSuccess(RankingsClient.RankingScores rankingScores) {
                if (callback!=null){
                    callback.onSuccess(RankingScoresAdapter.getInstance().adapt(rankingScores));
                }
            }
        });

        task.addOnFailureListener(new OnFailureListener() {
            public void onFailure(Exception e) {
                Result result;
                if (e instanceof ApiException) {
                    String rtnCode = "rtnCode:" + ((ApiException) e).getStatusCode();
                    // The log text reuses the getLeaderboardTopScores label, so failures from this
                    // method appear under that name in the log.
                    Logger.logError("Leaderboards module, getLeaderboardTopScores failed: " + rtnCode);
                    result = new Result(((ApiException) e).getStatusCode(), e.getMessage());
                }else{
                    result = new Result(-1);
                }
                if (callback!=null){
                    callback.onFailure(e, result);
                }
            }
        });
    }
}
