package com.huawei.hms.jos.games;

/** Stands in for HMS (Huawei Mobile Services) for this project: what a game tells of its player. */
public class AppPlayerInfo {
    public String playerId;
}
