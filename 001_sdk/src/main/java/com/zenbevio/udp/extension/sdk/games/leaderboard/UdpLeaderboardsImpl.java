/*
 * Static forwarding layer for leaderboard calls. Each method looks up
 * UdpGames.getLeaderboardsClient() when called and invokes the same-named method with its
 * arguments in the same order. No fields are kept and every method returns void, so results reach
 * callers through the LeaderboardsCallback argument where one is given. The methods mirror the
 * UdpLeaderboards interface, though this class does not implement it.
 */
package com.zenbevio.udp.extension.sdk.games.leaderboard;

import android.app.Activity;

import com.zenbevio.udp.extension.sdk.games.UdpGames;

public class UdpLeaderboardsImpl {

    public static void getLeaderboardSwitchStatus(final Activity activity, final LeaderboardsCallback.OnLeaderboardSwitchStatus callback) {
        UdpGames.getLeaderboardsClient().getLeaderboardSwitchStatus(activity,callback);
    }

    public static void setLeaderboardSwitchStatus(final Activity activity, final int status, final LeaderboardsCallback.OnLeaderboardSwitchStatus callback){
        // status is an int forwarded without checks; the resulting state comes back through the
        // same OnLeaderboardSwitchStatus type the getter uses.
        UdpGames.getLeaderboardsClient().setLeaderboardSwitchStatus(activity,status,callback);
    }

    public static void submitScore(final Activity activity, final String leaderboardId, final int score){
        // submitScore has no callback, so this layer reports no outcome for the submission;
        // asyncSubmitScore below is the variant that takes OnSubmitScore.
        UdpGames.getLeaderboardsClient().submitScore(activity,leaderboardId,score);
    }

    public static void asyncSubmitScore(final Activity activity, final String leaderboardId, final int score, final LeaderboardsCallback.OnSubmitScore callback){
        UdpGames.getLeaderboardsClient().asyncSubmitScore(activity,leaderboardId,score,callback);
    }

    public static void submitScore(final Activity activity, final String leaderboardId, final int score, final String scoreTag){
        // The scoreTag overloads add a string tag beside the score and otherwise forward the same
        // way.
        UdpGames.getLeaderboardsClient().submitScore(activity,leaderboardId,score,scoreTag);
    }

    public static void asyncSubmitScore(final Activity activity, final String leaderboardId, final int score, final String scoreTag, final LeaderboardsCallback.OnSubmitScore callback){
        UdpGames.getLeaderboardsClient().asyncSubmitScore(activity,leaderboardId,score,scoreTag,callback);
    }

    public static void getAllLeaderboardsIntent(final Activity activity, final LeaderboardsCallback.OnGetLeaderboardIntent callback) {
        UdpGames.getLeaderboardsClient().getAllLeaderboardsIntent(activity,callback);
    }

    public static void getLeaderboardIntent(final Activity activity, final String leaderboardId, final LeaderboardsCallback.OnGetLeaderboardIntent callback) {
        // Intent lookups come in three forms: all leaderboards, one by id, or one by id with a
        // span. Java overload resolution picks the span form whenever an int is supplied.
        UdpGames.getLeaderboardsClient().getLeaderboardIntent(activity,leaderboardId,callback);
    }

    public static void getLeaderboardIntent(final Activity activity, final String leaderboardId, final int span, final LeaderboardsCallback.OnGetLeaderboardIntent callback) {
        UdpGames.getLeaderboardsClient().getLeaderboardIntent(activity,leaderboardId,span,callback);
    }

    public static void getLeaderboardsData(final Activity activity, boolean isRealTime, final LeaderboardsCallback.OnGetLeaderboards callback) {
        // isRealTime selects real-time fetching according to the interface comment; it is
        // forwarded untouched.
        UdpGames.getLeaderboardsClient().getLeaderboardsData(activity,isRealTime,callback);
    }

    public static void getLeaderboardData(final Activity activity, final String leaderboardId, boolean isRealTime, final LeaderboardsCallback.OnGetLeaderboard callback) {
        UdpGames.getLeaderboardsClient().getLeaderboardData(activity,leaderboardId,isRealTime,callback);
    }

    public static void getLeaderboardTopScores(final Activity activity, final String leaderboardId, final int span, final int max_results, boolean isRealTime, final LeaderboardsCallback.OnGetLeaderboardScores callback) {
        // There are two getLeaderboardTopScores overloads: this one takes isRealTime, while the
        // next takes a long offset and an int direction for paging instead.
        UdpGames.getLeaderboardsClient().getLeaderboardTopScores(activity,leaderboardId,span,max_results,isRealTime,callback);
    }

    public static void getLeaderboardTopScores(final Activity activity, final String leaderboardId, final int span, final int max_results, final long offset, final int direction, final LeaderboardsCallback.OnGetLeaderboardScores callback) {
        // offset is a long rank position and direction a paging direction according to the
        // interface; neither is validated here.
        UdpGames.getLeaderboardsClient().getLeaderboardTopScores(activity,leaderboardId,span,max_results,offset,direction,callback);
    }

    public static void getCurrentPlayerLeaderboardScore(final Activity activity, final String leaderboardId, final int span, final LeaderboardsCallback.OnGetLeaderboardScore callback) {
        // This call gives back one score for the current player through the singular
        // OnGetLeaderboardScore, unlike the list callbacks around it.
        UdpGames.getLeaderboardsClient().getCurrentPlayerLeaderboardScore(activity,leaderboardId,span,callback);
    }

    public static void getPlayerCenteredLeaderboardScores(final Activity activity, final String leaderboardId, final int span, final int max_results, boolean isRealTime, final LeaderboardsCallback.OnGetLeaderboardScores callback) {
        UdpGames.getLeaderboardsClient().getPlayerCenteredLeaderboardScores(activity,leaderboardId,span,max_results,isRealTime,callback);
    }

    public static void getPlayerCenteredLeaderboardScores(final Activity activity, final String leaderboardId, final int span, final int max_results, final long offset, final int direction, final LeaderboardsCallback.OnGetLeaderboardScores callback) {
        // Paging variant of the player-centred query, using the same offset and direction pair as
        // the top-scores overload.
        UdpGames.getLeaderboardsClient().getPlayerCenteredLeaderboardScores(activity,leaderboardId,span,max_results,offset,direction,callback);
    }

    public static void getMoreLeaderboardScores(final Activity activity, final String leaderboardId, final long offset, final int max_results, final int direction, final int span, final LeaderboardsCallback.OnGetLeaderboardScores callback) {
        // The parameter order differs from the other paging calls: offset comes before max_results
        // and span comes last, so callers must follow this exact order.
        UdpGames.getLeaderboardsClient().getMoreLeaderboardScores(activity,leaderboardId,offset,max_results,direction,span,callback);
    }

}
