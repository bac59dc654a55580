/*
 * Declares player and game lookups, float-window toggles, and save-snapshot operations. The
 * snapshot operations cover size limits, Drive access, adding, listing, loading, updating and
 * deleting snapshots, and getting a snapshot-list intent. Most operations hand their result to a
 * callback from ExtrasCallback, but the float-window methods and grantDriveAccess take none.
 * Snapshot data travels in several entity types: content and change entities feed addSnapshot and
 * one updateSnapshot overload, while a data entity names an existing snapshot for loading, cover
 * images and deletion.
 */
package com.zenbevio.udp.extension.sdk.games.extra;

import android.app.Activity;

import com.zenbevio.udp.extension.sdk.games.entity.SnapshotChangeEntity;
import com.zenbevio.udp.extension.sdk.games.entity.SnapshotContentEntity;
import com.zenbevio.udp.extension.sdk.games.entity.SnapshotDataEntity;
import com.zenbevio.udp.extension.sdk.games.entity.SnapshotEntity;

public interface UdpExtras {

    /**
     * 获取当前游戏用户信息
     */
    void getCurrentPlayer(Activity activity, ExtrasCallback.OnGetPlayer callback);

    /**
     * 获取当前玩家在游戏中的统计信息
     * @param isRealTime 如果为true，将实时获取玩家统计信息
     */
    void getGamePlayerStatistics(Activity activity, boolean isRealTime, ExtrasCallback.OnGetPlayerStatistics callback);

    /**
     * 从服务器获取游戏信息
     */
    void getGame(Activity activity, ExtrasCallback.OnGetGame callback);

    /**
     * 从本地读取游戏信息
     */
    void getLocalGame(Activity activity, ExtrasCallback.OnGetGame callback);


    /* Floating window */
    void showFloatWindow(Activity activity);
    /**
     * hideFloatWindow pairs with showFloatWindow; both take only the Activity and give no result
     * back.
     */
    void hideFloatWindow(Activity activity);

    /* Game Archiving */

    /**
     * 获取当前游戏的归档封面图片大小限制
     */
    void getLimitThumbnailSize(Activity activity, ExtrasCallback.OnLimitSize callback);

    /**
     * 获取当前游戏的归档详细内容大小限制
     */
    void getLimitDetailsSize(Activity activity, ExtrasCallback.OnLimitSize callback);

    /**
     * 授予存档所需的Drive访问权限
     */
    void grantDriveAccess();

    // Add new snapshot
    void addSnapshot(final Activity activity, final SnapshotContentEntity content, final SnapshotChangeEntity change, boolean isSupportCache, final ExtrasCallback.OnGetSnapshotData callback);

    /**
     * isRealTime is the same flag as in getGamePlayerStatistics, where true means the list is
     * fetched in real time.
     */
    void getSnapshotDataList(final Activity activity, final boolean isRealTime, final ExtrasCallback.OnGetAllSnapshotData callback);

    /**
     * loadCoverImage starts from a SnapshotDataEntity, while getThumbnail below takes only a
     * resource id string; both report through OnGetCoverImage.
     */
    void loadCoverImage(final Activity activity, final SnapshotDataEntity snapshotData, final ExtrasCallback.OnGetCoverImage callback);

    void getThumbnail(final Activity activity, final String resId, final ExtrasCallback.OnGetCoverImage callback);

    /*
     * Load snapshot contents
     */

    void loadSnapshotContents(final Activity activity, final String snapshotId, final ExtrasCallback.OnGetSnapshotResult callback);
    /**
     * This overload adds an int conflictPolicy that the one above lacks; the interface itself does
     * not define which values are allowed.
     */
    void loadSnapshotContents(final Activity activity, final String snapshotId, final int conflictPolicy, final ExtrasCallback.OnGetSnapshotResult callback);
    /**
     * Same load, but the snapshot is named by a SnapshotDataEntity instead of its id string.
     */
    void loadSnapshotContents(final Activity activity, final SnapshotDataEntity snapshotData, final ExtrasCallback.OnGetSnapshotResult callback);
    /**
     * Entity-keyed variant with a conflictPolicy, mirroring the id-keyed pair above.
     */
    void loadSnapshotContents(final Activity activity, final SnapshotDataEntity snapshotData, final int conflictPolicy, final ExtrasCallback.OnGetSnapshotResult callback);

    /*
     * Update Snapshot
     */

    void updateSnapshot(final Activity activity, final SnapshotEntity snapshot, final ExtrasCallback.OnGetSnapshotResult callback);
    /**
     * This overload builds the update from a resource id plus separate change and content
     * entities, instead of one SnapshotEntity.
     */
    void updateSnapshot(final Activity activity, final String resId, final SnapshotChangeEntity change, final SnapshotContentEntity snapshotContent, final ExtrasCallback.OnGetSnapshotResult callback);

    /*
     * Delete Snapshot
     */

    void deleteSnapshot(final Activity activity, final SnapshotDataEntity snapshotData, final ExtrasCallback.OnDeleteSnapshot callback);

    /*
     * Show Snapshot List
     */

    void getShowSnapshotListIntent(final Activity activity, final String title, final boolean allowAddBtn, final boolean allowDeleteBtn, final int maxArchive, final ExtrasCallback.OnGetShowSnapshotListIntent callback);
}
