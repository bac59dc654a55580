/*
 * Translates the SDK's snapshot change description into the HMS update object used when a snapshot
 * is written, through a lazily created shared instance.
 */
package com.zenbevio.udp.huawei.extension.games.extra;

import com.huawei.hms.jos.games.archive.ArchiveSummaryUpdate;
import com.zenbevio.udp.extension.sdk.EntityAdapter;
import com.zenbevio.udp.extension.sdk.games.entity.SnapshotChangeEntity;

/**
 * Maps SnapshotChangeEntity to the HMS ArchiveSummaryUpdate that an add or update writes; null
 * input gives null.
 */
public class ArchiveSummaryUpdateAdapter implements EntityAdapter<SnapshotChangeEntity, ArchiveSummaryUpdate> {

  private static ArchiveSummaryUpdateAdapter adapter;

  private ArchiveSummaryUpdateAdapter() {

  }

  public static ArchiveSummaryUpdateAdapter getInstance() {
    if(adapter == null){
      adapter = new ArchiveSummaryUpdateAdapter();
    }
    return adapter;
  }

  @Override
  public ArchiveSummaryUpdate adapt(SnapshotChangeEntity entity) {
    if(entity == null){
      return null;
    }
    // The field names differ: description becomes descInfo, played time becomes active time, and
    // the cover image and its MIME type become the thumbnail and thumbnail type; current progress
    // keeps its name.
    return new ArchiveSummaryUpdate.Builder()
            .setDescInfo(entity.getDescription())
            .setActiveTime(entity.getPlayedTimeMillis())
            .setCurrentProgress(entity.getCurrentProgress())
            .setThumbnail(entity.getCoverImage())
            .setThumbnailMimeType(entity.getImageMimeType())
            .build();
  }
}
