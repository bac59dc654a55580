/*
 * Converts an HMS archive operation result into an SDK SnapshotResult. The main archive is always
 * translated through ArchiveAdapter, and when a conflict is reported, both competing archives are
 * translated the same way.
 */
package com.zenbevio.udp.huawei.extension.games.extra;

import com.huawei.hms.jos.games.archive.OperationResult;
import com.zenbevio.udp.extension.sdk.EntityAdapter;
import com.zenbevio.udp.extension.sdk.games.entity.SnapshotResult;

public class OperationResultAdapter implements EntityAdapter<OperationResult, SnapshotResult> {

  private static OperationResultAdapter adapter;

  private OperationResultAdapter() {

  }

  public static OperationResultAdapter getInstance(){
    if(adapter == null){
      adapter = new OperationResultAdapter();
    }
    return adapter;
  }

  @Override
  public SnapshotResult adapt(OperationResult entity) {
    if(entity == null){
      return null;
    }
    SnapshotResult snapshotResult = new SnapshotResult();
    // The main snapshot is set whether or not a conflict exists.
    snapshotResult.setSnapshot(ArchiveAdapter.getInstance().adapt(entity.getArchive()));
    // Without a reported difference, the snapshot conflict is left unset on the result.
    if(entity.isDifference()){
      SnapshotResult.SnapshotConflict snapshotConflict = new SnapshotResult.SnapshotConflict();
      // The locally recent archive becomes the conflict snapshot, and the server's archive becomes
      // the server snapshot.
      snapshotConflict.setConflictSnapshot(ArchiveAdapter.getInstance().adapt(entity.getDifference().getRecentArchive()));
      snapshotConflict.setServerSnapshot(ArchiveAdapter.getInstance().adapt(entity.getDifference().getServerArchive()));
      snapshotResult.setSnapshotConflict(snapshotConflict);
    }
    return snapshotResult;
  }
}
