package com.huawei.hms.jos.games.playerstats;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.support.account.AccountAuthManager;

/** Stands in for HMS (Huawei Mobile Services) for this project: statistics of the signed-in player's sessions. */
public class GamePlayerStatisticsClient {
    public Task<GamePlayerStatistics> getGamePlayerStatistics(boolean isRealTime) {
        // isRealTime is ignored here; in HMS, false may give cached statistics instead of fetching
        // them from the server.
        return Task.call(() -> new GamePlayerStatistics(AccountAuthManager.sessions(AccountAuthManager.signedIn().getOpenId())));
    }
}
