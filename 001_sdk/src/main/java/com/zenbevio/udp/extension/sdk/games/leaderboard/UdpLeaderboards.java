package com.zenbevio.udp.extension.sdk.games.leaderboard;

import android.app.Activity;

/**
 * Every method here is mirrored by a static wrapper in UdpLeaderboardsImpl, and both must change
 * together. The two submitScore forms return nothing and take no callback, so a failed submission
 * is visible only through the asyncSubmitScore forms. setLeaderboardSwitchStatus reports through
 * the same callback type as getLeaderboardSwitchStatus. Offset-based paging takes offset as a
 * long, while max_results, span and direction are ints. getMoreLeaderboardScores orders its
 * arguments as offset, max_results, direction, span. The offset overloads of
 * getLeaderboardTopScores and getPlayerCenteredLeaderboardScores use span, max_results, offset,
 * direction instead. Because the three int parameters share a type, passing them in the wrong
 * order still compiles and silently sends swapped values. The isRealTime and offset overloads
 * differ in arity, so they never collide.
 */
public interface UdpLeaderboards {


    /**
     * 获取排行榜开关状态
     * @param activity Activity
     * @param callback OnLeaderboardSwitchStatus callback
     */
    void getLeaderboardSwitchStatus(final Activity activity, final LeaderboardsCallback.OnLeaderboardSwitchStatus callback);

    /**
     * 设置排行榜打开状态
     * @param activity Activity
     * @param status 排行榜开关状态
     * @param callback OnLeaderboardSwitchStatus callback
     */
    void setLeaderboardSwitchStatus(final Activity activity, final int status, final LeaderboardsCallback.OnLeaderboardSwitchStatus callback);

    /**
     * 提交成绩到排行榜
     * @param activity Activity
     * @param leaderboardId 排行榜唯一编号
     * @param score 提交的成绩
     */
    void submitScore(final Activity activity, final String leaderboardId, final int score);

    /**
     * 提交成绩到排行榜 (异步接口)
     * @param activity Activity
     * @param leaderboardId 排行榜唯一编号
     * @param score 提交的成绩
     */
    void asyncSubmitScore(final Activity activity, final String leaderboardId, final int score, final LeaderboardsCallback.OnSubmitScore callback);

    /**
     * 提交成绩到排行榜
     * @param activity Activity
     * @param leaderboardId 排行榜唯一编号
     * @param score 提交的成绩
     * @param scoreTag 成绩标签
     */
    void submitScore(final Activity activity, final String leaderboardId, final int score, final String scoreTag);

    /**
     * 提交成绩到排行榜 (异步接口)
     * @param activity Activity
     * @param leaderboardId 排行榜唯一编号
     * @param score 提交的成绩
     * @param scoreTag 成绩标签
     */
    void asyncSubmitScore(final Activity activity, final String leaderboardId, final int score, final String scoreTag, final LeaderboardsCallback.OnSubmitScore callback);

    /**
     * 获取排行榜页面Intent(所有排行榜)
     * @param activity Activity
     * @param callback OnGetLeaderboardIntent callback
     */
    void getAllLeaderboardsIntent(final Activity activity, final LeaderboardsCallback.OnGetLeaderboardIntent callback);

    /**
     * 获取排行榜页面Intent(指定排行榜)
     * @param activity Activity
     * @param leaderboardId 排行榜唯一编号
     * @param callback OnGetLeaderboardIntent callback
     */
    void getLeaderboardIntent(final Activity activity, final String leaderboardId, final LeaderboardsCallback.OnGetLeaderboardIntent callback);

    /**
     * 获取排行榜页面Intent(指定排行榜，标签页)
     * @param activity Activity
     * @param leaderboardId 排行榜唯一编号
     * @param span 时间跨度
     * @param callback OnGetLeaderboardIntent callback
     */
    void getLeaderboardIntent(final Activity activity, final String leaderboardId, final int span, final LeaderboardsCallback.OnGetLeaderboardIntent callback);

    /**
     * 获取所有排行榜
     * @param activity Activity
     * @param isRealTime 如果为true，将实时获取列表
     * @param callback OnGetLeaderboards callback
     */
    void getLeaderboardsData(final Activity activity, boolean isRealTime, final LeaderboardsCallback.OnGetLeaderboards callback);

    /**
     * 获取指定排行榜的信息
     * @param activity Activity
     * @param leaderboardId 排行榜唯一编号
     * @param isRealTime 如果为true，将实时获取信息
     * @param callback OnGetLeaderboard callback
     */
    void getLeaderboardData(final Activity activity, final String leaderboardId, boolean isRealTime, final LeaderboardsCallback.OnGetLeaderboard callback);

    /**
     * 获取指定排行榜排名前N的排名成绩
     * @param activity Activity
     * @param leaderboardId 排行榜唯一编号
     * @param span 时间跨度
     * @param max_results 最大返回条数
     * @param isRealTime 如果为true，将实时获取列表
     * @param callback OnGetLeaderboardScores callback
     */
    void getLeaderboardTopScores(final Activity activity, final String leaderboardId, final int span, final int max_results, boolean isRealTime, final LeaderboardsCallback.OnGetLeaderboardScores callback);

    /**
     * 获取指定排行榜从 offset 开始的排名成绩
     * @param activity Activity
     * @param leaderboardId 排行榜唯一编号
     * @param span 时间跨度
     * @param max_results 最大返回条数
     * @param offset 排行榜名次
     * @param direction 翻页方向
     * @param callback OnGetLeaderboardScores callback
     */
    void getLeaderboardTopScores(final Activity activity, final String leaderboardId, final int span, final int max_results, final long offset, final int direction, final LeaderboardsCallback.OnGetLeaderboardScores callback);

    /**
     * 获取当前玩家的排行榜成绩
     * @param activity Activity
     * @param leaderboardId 排行榜唯一编号
     * @param span 时间跨度
     * @param callback OnGetLeaderboardScore callback
     */
    void getCurrentPlayerLeaderboardScore(final Activity activity, final String leaderboardId, final int span, final LeaderboardsCallback.OnGetLeaderboardScore callback);

    /**
     * 获取以当前玩家为中心的排行榜成绩
     * @param activity Activity
     * @param leaderboardId 排行榜唯一编号
     * @param span 时间跨度
     * @param max_results 最大返回条数
     * @param isRealTime 如果为true，将实时获取列表
     * @param callback OnGetLeaderboardScores callback
     */
    void getPlayerCenteredLeaderboardScores(final Activity activity, final String leaderboardId, final int span, final int max_results, boolean isRealTime, final LeaderboardsCallback.OnGetLeaderboardScores callback);

    /**
     * 获取以当前玩家为中心的排行榜成绩
     * @param activity Activity
     * @param leaderboardId 排行榜唯一编号
     * @param span 时间跨度
     * @param max_results 最大返回条数
     * @param offset 排行榜名次
     * @param direction 翻页方向
     * @param callback OnGetLeaderboardScores callback
     */
    void getPlayerCenteredLeaderboardScores(final Activity activity, final String leaderboardId, final int span, final int max_results, final long offset, final int direction, final LeaderboardsCallback.OnGetLeaderboardScores callback);

    /**
     * 获取更多排行榜成绩
     * @param activity Activity
     * @param leaderboardId 排行榜唯一编号
     * @param offset 排行榜名次
     * @param max_results 最大返回条数
     * @param direction 翻页方向
     * @param span 时间跨度
     * @param callback OnGetLeaderboardScores callback
     */
    void getMoreLeaderboardScores(final Activity activity, final String leaderboardId, final long offset, final int max_results, final int direction, final int span, final LeaderboardsCallback.OnGetLeaderboardScores callback);

}
