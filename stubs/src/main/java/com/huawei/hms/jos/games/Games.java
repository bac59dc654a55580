package com.huawei.hms.jos.games;

import android.app.Activity;

import com.huawei.hms.common.ApiException;
import com.huawei.hms.jos.games.buoy.BuoyClient;
import com.huawei.hms.jos.games.player.Player;
import com.huawei.hms.jos.games.playerstats.GamePlayerStatisticsClient;
import com.huawei.hms.support.account.AccountAuthManager;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;
import java.util.function.BiFunction;

/**
 * Stands in for HMS (Huawei Mobile Services) for this project: hands out the game clients, each
 * keeping its state in static fields so that it outlives the client. What the game's store page
 * defines is read from hms-game.properties.
 */
public class Games {
    private static Properties config;

    public static synchronized String config(String key, String defaultValue) {
        if (config == null) {
            config = new Properties();
            try (InputStream in = Games.class.getResourceAsStream("/hms-game.properties")) {
                config.load(in);
            } catch (IOException e) {
                throw new IllegalStateException(e);
            }
        }
        return config.getProperty(key, defaultValue);
    }

    /** The comma-separated ids under key. */
    public static List<String> ids(String key) {
        return new ArrayList<>(Arrays.asList(config(key, "").split(",")));
    }

    /** The signed-in player, with its id. */
    static Player player() throws ApiException {
        return new Player(AccountAuthManager.signedIn(), true);
    }

    static ApiException unknown(String id) {
        return new ApiException(ApiException.UNKNOWN_ID, "unknown id: " + id);
    }

    /** The signed-in player's items, one for each id under key, made on first use. */
    static <T> Map<String, T> mine(Map<String, Map<String, T>> store, String key, BiFunction<String, Player, T> make)
            throws ApiException {
        Player player = player();
        Map<String, T> items = store.get(player.getPlayerId());
        if (items == null) {
            items = new LinkedHashMap<>();
            for (String id : ids(key)) {
                items.put(id, make.apply(id, player));
            }
            store.put(player.getPlayerId(), items);
        }
        return items;
    }

    static <T> T find(Map<String, T> items, String id) throws ApiException {
        T item = items.get(id);
        if (item == null) {
            throw unknown(id);
        }
        return item;
    }

    /**
     * Every getter here except the summary and archive ones ignores the activity, unlike HMS,
     * whose clients are bound to the activity passed in.
     */
    public static AchievementsClient getAchievementsClient(Activity activity) {
        return new AchievementsClient();
    }

    public static RankingsClient getRankingsClient(Activity activity) {
        return new RankingsClient();
    }

    public static EventsClient getEventsClient(Activity activity) {
        return new EventsClient();
    }

    public static GamesClient getGamesClient(Activity activity) {
        return new GamesClient();
    }

    public static GameSummaryClient getGameSummaryClient(Activity activity) {
        return new GameSummaryClient(activity);
    }

    public static PlayersClient getPlayersClient(Activity activity) {
        return new PlayersClient();
    }

    public static GamePlayerStatisticsClient getGamePlayerStatsClient(Activity activity) {
        return new GamePlayerStatisticsClient();
    }

    public static ArchivesClient getArchiveClient(Activity activity) {
        return new ArchivesClient(activity);
    }

    public static BuoyClient getBuoyClient(Activity activity) {
        return new BuoyClient();
    }
}
