package com.huawei.hms.jos.games.player;

/** Stands in for HMS (Huawei Mobile Services) for this project: told of the trial's end and of the real-name check. */
public interface GameTrialProcess {
    void onTrialTimeout();

    void onCheckRealNameResult(boolean isRealName);
}
