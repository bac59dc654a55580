/*
 * Static forwarding layer for the extras operations. Each method fetches the client from
 * UdpGames.getExtrasClient() on every call and passes its arguments, in the same order, to the
 * same-named method there. The class has no fields and every method returns void, so results come
 * back only through the callback argument where one is given. The class does not implement
 * UdpExtras, but its methods match that interface's signatures one for one.
 */
package com.zenbevio.udp.extension.sdk.games.extra;

import android.app.Activity;

import com.zenbevio.udp.extension.sdk.games.UdpGames;
import com.zenbevio.udp.extension.sdk.games.entity.SnapshotChangeEntity;
import com.zenbevio.udp.extension.sdk.games.entity.SnapshotContentEntity;
import com.zenbevio.udp.extension.sdk.games.entity.SnapshotDataEntity;
import com.zenbevio.udp.extension.sdk.games.entity.SnapshotEntity;

public class UdpExtrasImpl {

    public static void getCurrentPlayer(Activity activity, ExtrasCallback.OnGetPlayer callback) {
        // The callback is passed straight through; this layer neither checks nor wraps it.
        UdpGames.getExtrasClient().getCurrentPlayer(activity,callback);
    }

    public static void getGamePlayerStatistics(Activity activity, boolean isRealTime, ExtrasCallback.OnGetPlayerStatistics callback) {
        // isRealTime is forwarded as given; the choice of how to fetch is made in the client.
        UdpGames.getExtrasClient().getGamePlayerStatistics(activity,isRealTime,callback);
    }

    public static void getGame(Activity activity, ExtrasCallback.OnGetGame callback) {
        UdpGames.getExtrasClient().getGame(activity,callback);
    }

    public static void getLocalGame(Activity activity, ExtrasCallback.OnGetGame callback) {
        // The interface documents getGame above as a server fetch and this one as a local read;
        // both report through OnGetGame.
        UdpGames.getExtrasClient().getLocalGame(activity,callback);
    }

    /* Floating window */
    public static void showFloatWindow(Activity activity) {
        // The float-window calls take no callback, so callers get no confirmation from this layer.
        UdpGames.getExtrasClient().showFloatWindow(activity);
    }
    public static void hideFloatWindow(Activity activity) {
        UdpGames.getExtrasClient().hideFloatWindow(activity);
    }

    /* Game Archiving */
    public static void getLimitThumbnailSize(Activity activity, ExtrasCallback.OnLimitSize callback) {
        UdpGames.getExtrasClient().getLimitThumbnailSize(activity,callback);
    }
    public static void getLimitDetailsSize(Activity activity, ExtrasCallback.OnLimitSize callback) {
        UdpGames.getExtrasClient().getLimitDetailsSize(activity,callback);
    }
    public static void grantDriveAccess() {
        // grantDriveAccess takes no Activity or callback, so nothing here tells the caller whether
        // access was granted.
        UdpGames.getExtrasClient().grantDriveAccess();
    }
    public static void addSnapshot(final Activity activity, final SnapshotContentEntity content, final SnapshotChangeEntity change, boolean isSupportCache, final ExtrasCallback.OnGetSnapshotData callback) {
        // isSupportCache is passed unchanged along with the content and change entities; the
        // outcome comes back through OnGetSnapshotData.
        UdpGames.getExtrasClient().addSnapshot(activity,content,change,isSupportCache,callback);
    }
    public static void getSnapshotDataList(final Activity activity, final boolean isRealTime, final ExtrasCallback.OnGetAllSnapshotData callback) {
        UdpGames.getExtrasClient().getSnapshotDataList(activity,isRealTime,callback);
    }
    public static void loadCoverImage(final Activity activity, final SnapshotDataEntity snapshotData, final ExtrasCallback.OnGetCoverImage callback) {
        // loadCoverImage and getThumbnail share OnGetCoverImage but differ in key: a
        // SnapshotDataEntity versus a resource id string.
        UdpGames.getExtrasClient().loadCoverImage(activity,snapshotData,callback);
    }
    public static void getThumbnail(final Activity activity, final String resId, final ExtrasCallback.OnGetCoverImage callback) {
        UdpGames.getExtrasClient().getThumbnail(activity,resId,callback);
    }

    public static void loadSnapshotContents(final Activity activity, final String snapshotId, final ExtrasCallback.OnGetSnapshotResult callback) {
        // Four loadSnapshotContents overloads follow. They vary by key (an id string or a
        // SnapshotDataEntity) and by whether a conflictPolicy is supplied, and each maps to the
        // client overload with the same parameter list.
        UdpGames.getExtrasClient().loadSnapshotContents(activity,snapshotId,callback);
    }
    public static void loadSnapshotContents(final Activity activity, final String snapshotId, final int conflictPolicy, final ExtrasCallback.OnGetSnapshotResult callback) {
        // conflictPolicy is an int passed through without any range check here.
        UdpGames.getExtrasClient().loadSnapshotContents(activity,snapshotId,conflictPolicy,callback);
    }
        public static void loadSnapshotContents(final Activity activity, final SnapshotDataEntity snapshotData, final ExtrasCallback.OnGetSnapshotResult callback) {
        UdpGames.getExtrasClient().loadSnapshotContents(activity,snapshotData,callback);
    }
    public static void loadSnapshotContents(final Activity activity, final SnapshotDataEntity snapshotData, final int conflictPolicy, final ExtrasCallback.OnGetSnapshotResult callback){
        UdpGames.getExtrasClient().loadSnapshotContents(activity,snapshotData,conflictPolicy,callback);
    }

    public static void updateSnapshot(final Activity activity, final SnapshotEntity snapshot, final ExtrasCallback.OnGetSnapshotResult callback) {
        // This form updates from a whole SnapshotEntity; the next form takes its parts separately.
        UdpGames.getExtrasClient().updateSnapshot(activity,snapshot,callback);
    }
    public static void updateSnapshot(final Activity activity, final String resId, final SnapshotChangeEntity change, final SnapshotContentEntity snapshotContent, final ExtrasCallback.OnGetSnapshotResult callback){
        // The argument order differs from addSnapshot: change comes before content here, and the
        // client expects it in this order.
        UdpGames.getExtrasClient().updateSnapshot(activity,resId,change,snapshotContent,callback);
    }

    public static void deleteSnapshot(final Activity activity, final SnapshotDataEntity snapshotData, final ExtrasCallback.OnDeleteSnapshot callback) {
        // Deletion is keyed by the SnapshotDataEntity, not by an id string.
        UdpGames.getExtrasClient().deleteSnapshot(activity,snapshotData,callback);
    }

    public static void getShowSnapshotListIntent(final Activity activity, final String title, final boolean allowAddBtn, final boolean allowDeleteBtn, final int maxArchive, final ExtrasCallback.OnGetShowSnapshotListIntent callback) {
        // The title, the button flags and maxArchive are forwarded as is; the intent arrives
        // through OnGetShowSnapshotListIntent rather than as a return value.
        UdpGames.getExtrasClient().getShowSnapshotListIntent(activity,title,allowAddBtn,allowDeleteBtn,maxArchive,callback);
    }

}
