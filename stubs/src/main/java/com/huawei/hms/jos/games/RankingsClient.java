package com.huawei.hms.jos.games;

import android.content.Intent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.jos.games.player.Player;
import com.huawei.hms.jos.games.ranking.Ranking;
import com.huawei.hms.jos.games.ranking.RankingScore;
import com.huawei.hms.jos.games.ranking.RankingVariant;
import com.huawei.hms.jos.games.ranking.ScoreSubmissionInfo;
import com.huawei.hms.support.account.AccountAuthManager;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stands in for HMS (Huawei Mobile Services) for this project: keeps every score submitted and
 * ranks each player's best one per time span (0: a day, 1: a week, 2: all time). Pages: direction
 * 0 starts at offset (the number of ranks above the page), direction 1 ends there.
 */
public class RankingsClient {
    public static final String ACTION_SHOW_RANKINGS = "com.huawei.hms.games.SHOW_RANKINGS";
    private static final long[] SPANS = {86400000L, 7 * 86400000L, Long.MAX_VALUE};
    private static final Map<String, List<RankingScore>> SCORES = new LinkedHashMap<>();
    private static int switchStatus = 1;

    RankingsClient() {
    }

    /** A page of scores and its leaderboard. */
    public static class RankingScores {
        private final Ranking ranking;
        private final List<RankingScore> scores;

        RankingScores(Ranking ranking, List<RankingScore> scores) {
            this.ranking = ranking;
            this.scores = scores;
        }

        public Ranking getRanking() {
            return ranking;
        }

        public List<RankingScore> getRankingScores() {
            return scores;
        }
    }

    private static int order(String id) throws ApiException {
        if (!Games.ids("rankings").contains(id)) {
            throw Games.unknown(id);
        }
        return Integer.parseInt(Games.config("ranking." + id + ".order", "1"));
    }

    private static boolean better(int order, long a, long b) {
        return order == 1 ? a > b : a < b;
    }

    /** Each player's best score in the span, ranked. */
    private static List<RankingScore> board(String id, int span) throws ApiException {
        int order = order(id);
        if (span < 0 || span >= SPANS.length) {
            throw new ApiException(ApiException.REFUSED, "unknown time span: " + span);
        }
        long from = System.currentTimeMillis() - SPANS[span];
        Map<String, RankingScore> best = new LinkedHashMap<>();
        for (RankingScore s : SCORES.getOrDefault(id, Collections.emptyList())) {
            RankingScore b = best.get(s.getScoreOwnerPlayer().getPlayerId());
            if (s.getScoreTimestamp() >= from && (b == null || better(order, s.getPlayerRawScore(), b.getPlayerRawScore()))) {
                best.put(s.getScoreOwnerPlayer().getPlayerId(), s);
            }
        }
        List<RankingScore> list = new ArrayList<>(best.values());
        list.sort((a, b) -> better(order, a.getPlayerRawScore(), b.getPlayerRawScore()) ? -1
                : better(order, b.getPlayerRawScore(), a.getPlayerRawScore()) ? 1 : 0);
        for (int i = 0; i < list.size(); i++) {
            list.set(i, list.get(i).ranked(i + 1, span));
        }
        return list;
    }

    private static int indexOf(List<RankingScore> board, String playerId) {
        for (int i = 0; i < board.size(); i++) {
            if (board.get(i).getScoreOwnerPlayer().getPlayerId().equals(playerId)) {
                return i;
            }
        }
        return -1;
    }

    private static String currentPlayerId() {
        return AccountAuthManager.getAuthResult() == null ? null : new Player(AccountAuthManager.getAuthResult(), true).getPlayerId();
    }

    private static Ranking ranking(String id) throws ApiException {
        ArrayList<RankingVariant> variants = new ArrayList<>();
        for (int span = 0; span < SPANS.length; span++) {
            List<RankingScore> board = board(id, span);
            int mine = indexOf(board, currentPlayerId());
            variants.add(new RankingVariant(span, board.size(), mine < 0 ? null : board.get(mine)));
        }
        return new Ranking(id, Games.config("ranking." + id + ".name", id), order(id), variants);
    }

    private static Task<RankingScores> page(String id, int span, int max, Integer from) {
        return Task.call(() -> {
            List<RankingScore> board = board(id, span);
            int start = Math.max(0, Math.min(board.size(), from != null ? from : indexOf(board, currentPlayerId()) - max / 2));
            int end = Math.max(start, Math.min(board.size(), start + max));
            return new RankingScores(ranking(id), new ArrayList<>(board.subList(start, end)));
        });
    }

    private static Integer paged(long offset, int direction, int max) {
        return (int) (direction == 1 ? offset - max : offset);
    }

    public Task<Integer> getRankingSwitchStatus() {
        return Task.call(() -> switchStatus);
    }

    /** 1 takes scores, 0 refuses them. */
    public Task<Integer> setRankingSwitchStatus(int status) {
        return Task.call(() -> {
            if (status != 0 && status != 1) {
                throw new ApiException(ApiException.REFUSED, "unknown switch status: " + status);
            }
            return switchStatus = status;
        });
    }

    public void submitRankingScore(String id, long score) {
        submitScoreWithResult(id, score, null);
    }

    public void submitRankingScore(String id, long score, String scoreTips) {
        submitScoreWithResult(id, score, scoreTips);
    }

    public Task<ScoreSubmissionInfo> submitScoreWithResult(String id, long score) {
        return submitScoreWithResult(id, score, null);
    }

    public Task<ScoreSubmissionInfo> submitScoreWithResult(String id, long score, String scoreTips) {
        return Task.call(() -> {
            int order = order(id);
            Player player = Games.player();
            if (switchStatus == 0) {
                throw new ApiException(ApiException.REFUSED, "leaderboards are switched off");
            }
            RankingScore[] before = new RankingScore[SPANS.length];
            for (int span = 0; span < SPANS.length; span++) {
                List<RankingScore> board = board(id, span);
                int mine = indexOf(board, player.getPlayerId());
                before[span] = mine < 0 ? null : board.get(mine);
            }
            RankingScore submitted = new RankingScore(player, score, scoreTips, System.currentTimeMillis(), 0, 0);
            SCORES.computeIfAbsent(id, k -> new ArrayList<>()).add(submitted);
            ScoreSubmissionInfo.Result[] results = new ScoreSubmissionInfo.Result[SPANS.length];
            for (int span = 0; span < SPANS.length; span++) {
                boolean isBest = before[span] == null || better(order, score, before[span].getPlayerRawScore());
                RankingScore best = isBest ? submitted : before[span];
                results[span] = new ScoreSubmissionInfo.Result(best.getPlayerRawScore(), best.getRankingDisplayScore(), best.getScoreTips(), isBest);
            }
            return new ScoreSubmissionInfo(id, player.getPlayerId(), results);
        });
    }

    public Task<Intent> getTotalRankingsIntent() {
        return Task.call(() -> new Intent(ACTION_SHOW_RANKINGS));
    }

    public Task<Intent> getRankingIntent(String id) {
        return Task.call(() -> {
            order(id);
            return new Intent(ACTION_SHOW_RANKINGS).putExtra("rankingId", id);
        });
    }

    public Task<Intent> getRankingIntent(String id, int timeSpan) {
        return Task.call(() -> {
            board(id, timeSpan);
            return new Intent(ACTION_SHOW_RANKINGS).putExtra("rankingId", id).putExtra("timeSpan", timeSpan);
        });
    }

    /**
     * isRealTime is ignored in this stub, here and in every overload below that takes it, unlike
     * HMS, where true reads from the game server and false from the local cache.
     */
    public Task<List<Ranking>> getRankingSummary(boolean isRealTime) {
        return Task.call(() -> {
            List<Ranking> rankings = new ArrayList<>();
            for (String id : Games.ids("rankings")) {
                rankings.add(ranking(id));
            }
            return rankings;
        });
    }

    public Task<Ranking> getRankingSummary(String id, boolean isRealTime) {
        return Task.call(() -> ranking(id));
    }

    public Task<RankingScores> getRankingTopScores(String id, int timeSpan, int maxResults, boolean isRealTime) {
        return page(id, timeSpan, maxResults, 0);
    }

    public Task<RankingScores> getRankingTopScores(String id, int timeSpan, int maxResults, long offset, int pageDirection) {
        return page(id, timeSpan, maxResults, paged(offset, pageDirection, maxResults));
    }

    /** The signed-in player's score in the span, or null. */
    public Task<RankingScore> getCurrentPlayerRankingScore(String id, int timeSpan) {
        return Task.call(() -> {
            List<RankingScore> board = board(id, timeSpan);
            int mine = indexOf(board, Games.player().getPlayerId());
            return mine < 0 ? null : board.get(mine);
        });
    }

    /** The page around the signed-in player (the top one without a score of theirs). */
    public Task<RankingScores> getPlayerCenteredRankingScores(String id, int timeSpan, int maxResults, boolean isRealTime) {
        return page(id, timeSpan, maxResults, null);
    }

    public Task<RankingScores> getPlayerCenteredRankingScores(String id, int timeSpan, int maxResults, long offset, int pageDirection) {
        return page(id, timeSpan, maxResults, paged(offset, pageDirection, maxResults));
    }

    public Task<RankingScores> getMoreRankingScores(String id, long offset, int maxResults, int pageDirection, int timeSpan) {
        return page(id, timeSpan, maxResults, paged(offset, pageDirection, maxResults));
    }
}
