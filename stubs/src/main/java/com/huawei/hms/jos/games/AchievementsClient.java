package com.huawei.hms.jos.games;

import android.content.Intent;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.jos.games.achievement.Achievement;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** Stands in for HMS (Huawei Mobile Services) for this project: each player's achievements. The forms without a result drop it. */
public class AchievementsClient {
    public static final String ACTION_SHOW_ACHIEVEMENTS = "com.huawei.hms.games.SHOW_ACHIEVEMENTS";
    private static final Map<String, Map<String, Achievement>> ACHIEVEMENTS = new HashMap<>();

    AchievementsClient() {
    }

    private static Achievement find(String id) throws ApiException {
        return Games.find(Games.mine(ACHIEVEMENTS, "achievements", Achievement::new), id);
    }

    /**
     * forceReload is ignored and the in-memory map is always read, whereas HMS uses it to choose
     * between a fresh server fetch and its cache.
     */
    public Task<List<Achievement>> getAchievementList(boolean forceReload) {
        return Task.call(() -> new ArrayList<>(Games.mine(ACHIEVEMENTS, "achievements", Achievement::new).values()));
    }

    public Task<Intent> getShowAchievementListIntent() {
        return Task.call(() -> {
            Games.player();
            return new Intent(ACTION_SHOW_ACHIEVEMENTS);
        });
    }

    public void visualize(String id) {
        visualizeWithResult(id);
    }

    public Task<Void> visualizeWithResult(String id) {
        return Task.call(() -> {
            find(id).reveal();
            return null;
        });
    }

    public void grow(String id, int steps) {
        growWithResult(id, steps);
    }

    public Task<Boolean> growWithResult(String id, int steps) {
        return Task.call(() -> find(id).grow(steps));
    }

    public void makeSteps(String id, int steps) {
        makeStepsWithResult(id, steps);
    }

    public Task<Boolean> makeStepsWithResult(String id, int steps) {
        return Task.call(() -> find(id).makeSteps(steps));
    }

    public void reach(String id) {
        reachWithResult(id);
    }

    public Task<Void> reachWithResult(String id) {
        return Task.call(() -> {
            find(id).reach();
            return null;
        });
    }
}
