package com.huawei.hms.jos.games.gamesummary;

import android.content.Context;
import android.net.Uri;

import com.huawei.hms.jos.games.Games;

/** Stands in for HMS (Huawei Mobile Services) for this project: the game, from the app and its store page. */
public class GameSummary {
    private final String appId;
    private final String gameName;

    public GameSummary(Context context) {
        appId = context.getPackageName();
        gameName = String.valueOf(context.getPackageManager().getApplicationLabel(context.getApplicationInfo()));
    }

    public int getAchievementCount() {
        return Games.ids("achievements").size();
    }

    public String getAppId() {
        return appId;
    }

    public String getDescInfo() {
        return Games.config("game.description", null);
    }

    public String getGameName() {
        return gameName;
    }

    /** The stand-in serves no images. */
    public Uri getGameHdImgUri() {
        return null;
    }

    public Uri getGameIconUri() {
        // Null here too, where HMS gives the game's icon.
        return null;
    }

    public int getRankingCount() {
        return Games.ids("rankings").size();
    }

    public String getFirstKind() {
        return Games.config("game.firstKind", null);
    }

    public String getSecondKind() {
        return Games.config("game.secondKind", null);
    }
}
