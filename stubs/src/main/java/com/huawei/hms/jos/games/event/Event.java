package com.huawei.hms.jos.games.event;

import android.net.Uri;

import com.huawei.hms.jos.games.Games;
import com.huawei.hms.jos.games.player.Player;

import java.text.NumberFormat;

/** Stands in for HMS (Huawei Mobile Services) for this project: a player's event, as hms-game.properties defines it, and its value. */
public class Event {
    private final String id;
    private final Player player;
    private long value;

    public Event(String id, Player player) {
        this.id = id;
        this.player = player;
    }

    public void grow(long amount) {
        value += amount;
    }

    public String getEventId() {
        return id;
    }

    public String getName() {
        return Games.config("event." + id + ".name", id);
    }

    public String getDescription() {
        return Games.config("event." + id + ".description", null);
    }

    /** The stand-in serves no images. */
    public Uri getThumbnailUri() {
        return null;
    }

    public long getValue() {
        return value;
    }

    public String getLocaleValue() {
        return NumberFormat.getInstance().format(value);
    }

    public boolean isVisible() {
        return !Boolean.parseBoolean(Games.config("event." + id + ".hidden", "false"));
    }

    public Player getGamePlayer() {
        return player;
    }
}
