package com.huawei.hms.jos.games.player;

/** Stands in for HMS (Huawei Mobile Services) for this project: what a submitted player event tells. */
public class PlayerExtraInfo {
    private final String playerId;
    private final String eventType;

    public PlayerExtraInfo(String playerId, String eventType) {
        this.playerId = playerId;
        this.eventType = eventType;
    }

    public String getPlayerId() {
        return playerId;
    }

    public String getEventType() {
        return eventType;
    }
}
