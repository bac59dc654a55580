package com.huawei.hms.jos.games;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.jos.games.archive.Archive;
import com.huawei.hms.jos.games.archive.ArchiveDetails;
import com.huawei.hms.jos.games.archive.ArchiveImpl;
import com.huawei.hms.jos.games.archive.ArchiveSummary;
import com.huawei.hms.jos.games.archive.ArchiveSummaryUpdate;
import com.huawei.hms.jos.games.archive.OperationResult;
import com.huawei.hms.jos.games.gamesummary.GameSummary;
import com.huawei.hms.jos.games.player.Player;
import com.huawei.hms.support.account.AccountAuthManager;
import com.huawei.hms.support.account.result.AuthAccount;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Stands in for HMS (Huawei Mobile Services) for this project: each player's archives, for a
 * signed-in account granted GameScopes.DRIVE_APP_DATA. Writes keep to the limits of
 * hms-game.properties, and a cover image needs its MIME type. Updating from an archive older than
 * the one in force writes nothing and answers the difference.
 */
public class ArchivesClient {
    public static final String ACTION_SHOW_ARCHIVES = "com.huawei.hms.games.SHOW_ARCHIVES";
    private static final Map<String, Archive> ARCHIVES = new LinkedHashMap<>();
    /** The summary values in force per archive, cover image included. */
    private static final Map<String, ArchiveSummaryUpdate> VALUES = new HashMap<>();
    private static int added;
    private static long lastWrite;

    private final Activity activity;

    ArchivesClient(Activity activity) {
        this.activity = activity;
    }

    private static Player owner() throws ApiException {
        AuthAccount account = AccountAuthManager.signedIn();
        if (!account.getAuthorizedScopes().contains(GameScopes.DRIVE_APP_DATA)) {
            throw new ApiException(ApiException.NOT_SIGNED_IN, "drive access is not granted");
        }
        return new Player(account, true);
    }

    private static Archive find(String id) throws ApiException {
        Archive archive = ARCHIVES.get(id);
        if (archive == null || !archive.getSummary().getGamePlayer().getPlayerId().equals(owner().getPlayerId())) {
            throw Games.unknown(id);
        }
        return archive;
    }

    private static int limit(String name) {
        return Integer.parseInt(Games.config("archive." + name + "Limit", "0"));
    }

    private Archive write(String id, ArchiveSummaryUpdate values, ArchiveDetails details) throws Exception {
        byte[] content = details.get();
        Bitmap cover = values.getThumbnail();
        if (content.length > limit("details") || cover != null && cover.getByteCount() > limit("thumbnail")) {
            throw new ApiException(ApiException.REFUSED, "over the archive limits");
        }
        if (cover != null && values.getThumbnailMimeType() == null) {
            throw new ApiException(ApiException.REFUSED, "a cover image needs its MIME type");
        }
        ArchiveDetails kept = new ArchiveDetails.Builder().build();
        kept.set(content);
        lastWrite = Math.max(System.currentTimeMillis(), lastWrite + 1);
        Archive archive = new ArchiveImpl(new ArchiveSummary(id, values, owner(), new GameSummary(activity), lastWrite), kept);
        ARCHIVES.put(id, archive);
        VALUES.put(id, values);
        return archive;
    }

    public Task<Integer> getLimitThumbnailSize() {
        return Task.call(() -> limit("thumbnail"));
    }

    public Task<Integer> getLimitDetailsSize() {
        return Task.call(() -> limit("details"));
    }

    /**
     * isSupportCache is ignored, and every add goes straight into the in-memory map. HMS uses this
     * flag to let a save be cached locally and sent later when the network is unavailable.
     */
    public Task<ArchiveSummary> addArchive(ArchiveDetails details, ArchiveSummaryUpdate update, boolean isSupportCache) {
        return Task.call(() -> {
            owner();
            ArchiveSummaryUpdate values = update != null ? update : new ArchiveSummaryUpdate.Builder().build();
            return write("archive-" + ++added, values, details).getSummary();
        });
    }

    public Task<Intent> getShowArchiveListIntent(String title, boolean allowAddBtn, boolean allowDeleteBtn, int maxArchive) {
        return Task.call(() -> {
            owner();
            return new Intent(ACTION_SHOW_ARCHIVES).putExtra("title", title).putExtra("allowAddBtn", allowAddBtn)
                    .putExtra("allowDeleteBtn", allowDeleteBtn).putExtra("maxArchive", maxArchive);
        });
    }

    /**
     * isRealTime is ignored and the in-memory map is always read, whereas in HMS true fetches from
     * the server and false reads the local cache.
     */
    public Task<List<ArchiveSummary>> getArchiveSummaryList(boolean isRealTime) {
        return Task.call(() -> {
            String playerId = owner().getPlayerId();
            List<ArchiveSummary> list = new ArrayList<>();
            for (Archive archive : ARCHIVES.values()) {
                if (archive.getSummary().getGamePlayer().getPlayerId().equals(playerId)) {
                    list.add(archive.getSummary());
                }
            }
            return list;
        });
    }

    public Task<Bitmap> getThumbnail(String id) {
        return Task.call(() -> {
            find(id);
            if (VALUES.get(id).getThumbnail() == null) {
                throw new ApiException(ApiException.UNKNOWN_ID, "no cover image: " + id);
            }
            return VALUES.get(id).getThumbnail();
        });
    }

    public Task<OperationResult> loadArchiveDetails(String id) {
        return Task.call(() -> new OperationResult(find(id), null));
    }

    /** Loading finds no difference, so no policy comes into play. */
    public Task<OperationResult> loadArchiveDetails(String id, int diffStrategy) {
        return loadArchiveDetails(id);
    }

    public Task<OperationResult> loadArchiveDetails(ArchiveSummary summary) {
        return Task.call(() -> new OperationResult(find(summary.getId()), null));
    }

    public Task<OperationResult> loadArchiveDetails(ArchiveSummary summary, int diffStrategy) {
        return loadArchiveDetails(summary);
    }

    /** A null update keeps the summary values in force. */
    public Task<OperationResult> updateArchive(String id, ArchiveSummaryUpdate update, ArchiveDetails details) {
        return Task.call(() -> {
            find(id);
            return new OperationResult(write(id, update != null ? update : VALUES.get(id), details), null);
        });
    }

    /** The archive must come from the version in force, else the answer is the difference. */
    public Task<OperationResult> updateArchive(Archive archive) {
        return Task.call(() -> {
            ArchiveSummary given = archive.getSummary();
            Archive server = find(given.getId());
            if (given.getRecentUpdateTime() != server.getSummary().getRecentUpdateTime()) {
                return new OperationResult(server, new OperationResult.Difference(archive, server));
            }
            ArchiveSummaryUpdate cover = VALUES.get(given.getId());
            ArchiveSummaryUpdate values = new ArchiveSummaryUpdate.Builder().setDescInfo(given.getDescInfo())
                    .setActiveTime(given.getActiveTime()).setCurrentProgress(given.getCurrentProgress())
                    .setThumbnail(cover.getThumbnail()).setThumbnailMimeType(cover.getThumbnailMimeType()).build();
            return new OperationResult(write(given.getId(), values, archive.getDetails()), null);
        });
    }

    public Task<String> removeArchive(ArchiveSummary summary) {
        return Task.call(() -> {
            String id = summary == null ? null : summary.getId();
            find(id);
            ARCHIVES.remove(id);
            VALUES.remove(id);
            return id;
        });
    }
}
