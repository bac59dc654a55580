/*
 * Success interfaces for player, game and snapshot calls, each extending ICallBack so one object
 * takes either outcome. Results arrive as UDP entities, a raw Bitmap for a cover image, an Intent
 * for the snapshot list screen, or plain values.
 */
package com.zenbevio.udp.extension.sdk.games.extra;

import android.content.Intent;
import android.graphics.Bitmap;

import com.zenbevio.udp.extension.sdk.ICallBack;
import com.zenbevio.udp.extension.sdk.games.entity.GameEntity;
import com.zenbevio.udp.extension.sdk.games.entity.PlayerEntity;
import com.zenbevio.udp.extension.sdk.games.entity.PlayerStatisticsEntity;
import com.zenbevio.udp.extension.sdk.games.entity.SnapshotDataEntity;
import com.zenbevio.udp.extension.sdk.games.entity.SnapshotResult;

import java.util.List;

/**
 * Success callbacks for UdpExtras; the failure side comes from ICallBack.
 */
public interface ExtrasCallback {

    interface OnGetPlayer extends ICallBack {
        void onSuccess(PlayerEntity player);
    }

    interface OnGetPlayerStatistics extends ICallBack {
        void onSuccess(PlayerStatisticsEntity playerStatistics);
    }

    interface OnGetGame extends ICallBack {
        void onSuccess(GameEntity game);
    }

    /**
     * The size is a boxed Integer, so code that unboxes it must allow for null.
     */
    interface OnLimitSize extends ICallBack {
        void onSuccess(Integer size);
    }

    interface OnGetSnapshotData extends ICallBack {
        void onSuccess(SnapshotDataEntity snapshotData);
    }

    interface OnGetShowSnapshotListIntent extends ICallBack {
        void onSuccess(Intent intent);
    }

    interface OnGetAllSnapshotData extends ICallBack {
        void onSuccess(List<SnapshotDataEntity> snapshotDataList);
    }

    interface OnGetCoverImage extends ICallBack {
        void onSuccess(Bitmap bitmap);
    }

    interface OnGetSnapshotResult extends ICallBack {
        void onSuccess(SnapshotResult snapshotResult);
    }

    /**
     * Only the deleted snapshot's id comes back, not its data.
     */
    interface OnDeleteSnapshot extends ICallBack {
        void onSuccess(String snapshotId);
    }
}
