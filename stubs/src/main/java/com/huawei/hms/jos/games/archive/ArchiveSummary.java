package com.huawei.hms.jos.games.archive;

import com.huawei.hms.jos.games.gamesummary.GameSummary;
import com.huawei.hms.jos.games.player.Player;

import org.json.JSONException;
import org.json.JSONObject;

/** Stands in for HMS (Huawei Mobile Services) for this project: what an archive holds besides its details. */
public class ArchiveSummary {
    private final String id;
    private final String descInfo;
    private final long activeTime;
    private final long currentProgress;
    private final float thumbnailRatio;
    private final boolean hasThumbnail;
    private final long recentUpdateTime;
    private final Player player;
    private final GameSummary game;

    public ArchiveSummary(String id, ArchiveSummaryUpdate values, Player player, GameSummary game, long recentUpdateTime) {
        this.id = id;
        this.descInfo = values.getDescInfo();
        this.activeTime = values.getActiveTime();
        this.currentProgress = values.getCurrentProgress();
        this.hasThumbnail = values.getThumbnail() != null;
        this.thumbnailRatio = hasThumbnail ? (float) values.getThumbnail().getWidth() / values.getThumbnail().getHeight() : 0;
        this.player = player;
        this.game = game;
        this.recentUpdateTime = recentUpdateTime;
    }

    /** A summary as a game hands it back: archiveId, description, playedTime, progressValue, ... */
    private ArchiveSummary(String json) throws JSONException {
        JSONObject o = new JSONObject(json);
        id = o.getString("archiveId");
        descInfo = o.optString("description", null);
        activeTime = o.getLong("playedTime");
        currentProgress = o.getLong("progressValue");
        thumbnailRatio = (float) o.getDouble("coverImageAspectRatio");
        hasThumbnail = o.getBoolean("hasThumbnail");
        recentUpdateTime = o.getLong("lastModifiedTimestamp");
        player = null;
        game = null;
    }

    public String getId() {
        return id;
    }

    /** The stand-in names each archive's file by its id. */
    public String getFileName() {
        return id;
    }

    public String getDescInfo() {
        return descInfo;
    }

    public long getActiveTime() {
        return activeTime;
    }

    public long getCurrentProgress() {
        return currentProgress;
    }

    public Player getGamePlayer() {
        return player;
    }

    public float getThumbnailRatio() {
        return thumbnailRatio;
    }

    public boolean hasThumbnail() {
        return hasThumbnail;
    }

    public GameSummary getGameSummary() {
        return game;
    }

    public long getRecentUpdateTime() {
        return recentUpdateTime;
    }
}
