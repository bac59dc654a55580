package com.huawei.hms.jos;

/** Stands in for HMS (Huawei Mobile Services) for this project: told when the player must leave the game. */
public interface AntiAddictionCallback {
    void onExit();
}
