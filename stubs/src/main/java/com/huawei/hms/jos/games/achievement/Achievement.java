package com.huawei.hms.jos.games.achievement;

import android.net.Uri;

import com.huawei.hms.common.ApiException;
import com.huawei.hms.jos.games.Games;
import com.huawei.hms.jos.games.player.Player;

import java.text.NumberFormat;

/**
 * Stands in for HMS (Huawei Mobile Services) for this project: a player's achievement, as
 * hms-game.properties defines it. Steps reached reveal a hidden one; all steps unlock it.
 */
public class Achievement {
    public static final int TYPE_STANDARD = 1;
    public static final int TYPE_INCREMENTAL = 2;
    public static final int STATE_UNLOCKED = 1;
    public static final int STATE_REVEALED = 2;
    public static final int STATE_HIDDEN = 3;

    private final String id;
    private final Player player;
    private final int allSteps;
    private int reachedSteps;
    private int state;
    private long recentUpdateTime;

    public Achievement(String id, Player player) {
        this.id = id;
        this.player = player;
        allSteps = Integer.parseInt(Games.config("achievement." + id + ".steps", "0"));
        state = Boolean.parseBoolean(Games.config("achievement." + id + ".hidden", "false")) ? STATE_HIDDEN : STATE_REVEALED;
    }

    /**
     * Unlike HMS, where revealing, reaching and adding steps go through AchievementsClient, this
     * stub keeps that state on the achievement itself.
     */
    public void reveal() {
        if (state == STATE_HIDDEN) {
            state = STATE_REVEALED;
        }
        recentUpdateTime = System.currentTimeMillis();
    }

    public void reach() {
        state = STATE_UNLOCKED;
        reachedSteps = allSteps;
        recentUpdateTime = System.currentTimeMillis();
    }

    /** Adds steps; answers whether it is now unlocked. */
    public boolean grow(int steps) throws ApiException {
        return steps(reachedSteps + steps);
    }

    /** Raises the steps reached to at least steps; answers whether it is now unlocked. */
    public boolean makeSteps(int steps) throws ApiException {
        return steps(Math.max(reachedSteps, steps));
    }

    private boolean steps(int steps) throws ApiException {
        if (allSteps == 0) {
            throw new ApiException(ApiException.REFUSED, id + " has no steps");
        }
        reachedSteps = Math.min(allSteps, steps);
        if (reachedSteps == allSteps) {
            reach();
        } else {
            reveal();
        }
        return state == STATE_UNLOCKED;
    }

    public String getId() {
        return id;
    }

    public int getType() {
        return allSteps > 0 ? TYPE_INCREMENTAL : TYPE_STANDARD;
    }

    public String getDisplayName() {
        return Games.config("achievement." + id + ".name", id);
    }

    public String getDescInfo() {
        return Games.config("achievement." + id + ".description", null);
    }

    /** The stand-in serves no images. */
    public Uri getReachedThumbnailUri() {
        return null;
    }

    public Uri getVisualizedThumbnailUri() {
        return null;
    }

    public int getAllSteps() {
        return allSteps;
    }

    public int getReachedSteps() {
        return reachedSteps;
    }

    public int getState() {
        return state;
    }

    public long getRecentUpdateTime() {
        return recentUpdateTime;
    }

    public String getLocaleReachedSteps() {
        return NumberFormat.getInstance().format(reachedSteps);
    }

    public String getLocaleAllSteps() {
        return NumberFormat.getInstance().format(allSteps);
    }

    public Player getGamePlayer() {
        return player;
    }
}
