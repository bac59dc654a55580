package com.huawei.hms.jos.games;

import android.app.Activity;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.jos.games.gamesummary.GameSummary;

/** Stands in for HMS (Huawei Mobile Services) for this project: the game's summary; the local one is the last fetched. */
public class GameSummaryClient {
    private static GameSummary local;
    private final Activity activity;

    GameSummaryClient(Activity activity) {
        this.activity = activity;
    }

    public Task<GameSummary> getGameSummary() {
        return Task.call(() -> local = new GameSummary(activity));
    }

    public Task<GameSummary> getLocalGameSummary() {
        return Task.call(() -> {
            if (local == null) {
                throw new ApiException(ApiException.UNKNOWN_ID, "no game summary fetched yet");
            }
            return local;
        });
    }
}
