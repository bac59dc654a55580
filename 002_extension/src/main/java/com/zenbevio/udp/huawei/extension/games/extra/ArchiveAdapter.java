/*
 * Converts between the HMS game archive type and the SDK snapshot entity in both directions. adapt
 * reads the archive's detail bytes into a snapshot content entity and hands the summary to
 * ArchiveSummaryAdapter. reverseAdapt works the other way: it first rebuilds the summary through
 * that same adapter, then wraps the snapshot content in new details, and finally calls the archive
 * implementation's non-public constructor by reflection. Each reflection failure is logged and
 * makes reverseAdapt return null instead of throwing.
 */
package com.zenbevio.udp.huawei.extension.games.extra;

import com.huawei.hms.jos.games.archive.Archive;
import com.huawei.hms.jos.games.archive.ArchiveDetails;
import com.huawei.hms.jos.games.archive.ArchiveImpl;
import com.huawei.hms.jos.games.archive.ArchiveSummary;
import com.zenbevio.udp.extension.sdk.EntityAdapter;
import com.zenbevio.udp.extension.sdk.games.entity.SnapshotContentEntity;
import com.zenbevio.udp.extension.sdk.games.entity.SnapshotEntity;
import com.zenbevio.udp.extension.sdk.utils.Logger;

import java.io.IOException;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

public class ArchiveAdapter implements EntityAdapter<Archive, SnapshotEntity> {

  /**
   * Single shared instance, created on the first getInstance call and returned by every later
   * call.
   */
  private static ArchiveAdapter adapter;

  private ArchiveAdapter(){

  }

  public static ArchiveAdapter getInstance(){
    if(adapter == null){
      adapter = new ArchiveAdapter();
    }
    return adapter;
  }

  /**
   * If reading the detail bytes throws IOException, the snapshot is still returned with its
   * summary data but without content.
   */
  @Override
  public SnapshotEntity adapt(Archive entity) {
    SnapshotEntity snapshotEntity = new SnapshotEntity();
    try {
      snapshotEntity.setSnapshotContent(new SnapshotContentEntity(entity.getDetails().get()));
    } catch (IOException e) {
      e.printStackTrace();
    }
    snapshotEntity.setSnapshotData(ArchiveSummaryAdapter.getInstance().adapt(entity.getSummary()));
    return snapshotEntity;
  }

  /**
   * Returns null for null input, and also when any of the caught reflective exceptions occurs.
   */
  public Archive reverseAdapt(SnapshotEntity entity) {
    if(entity == null){
      return null;
    }
    Archive archive = null;
    try {
      // ArchiveImpl's two-argument constructor is not public, so it is looked up by parameter
      // types and made accessible before use.
      Constructor<ArchiveImpl> constructor = ArchiveImpl.class.getDeclaredConstructor(ArchiveSummary.class,ArchiveDetails.class);
      constructor.setAccessible(true);
      //Create ArchiveSummary
      ArchiveSummary archiveSummary = ArchiveSummaryAdapter.getInstance().reverseAdapt(entity.getSnapshotData());

      //Create ArchiveDetails
      ArchiveDetails details = new ArchiveDetails.Builder().build();
      // The details start empty from the builder and only receive the snapshot's bytes here,
      // before they are passed to the constructor.
      details.set(entity.getSnapshotContent().getContent());
      archive = constructor.newInstance(archiveSummary,details);
    } catch (NoSuchMethodException e) {
      e.printStackTrace();
      Logger.logError("Archive reverseAdapt: NoSuchMethodException");
    } catch (IllegalAccessException e) {
      e.printStackTrace();
      Logger.logError("Archive reverseAdapt: IllegalAccessException");
    } catch (InstantiationException e) {
      e.printStackTrace();
      Logger.logError("Archive reverseAdapt: InstantiationException");
    } catch (InvocationTargetException e) {
      e.printStackTrace();
      Logger.logError("Archive reverseAdapt: InvocationTargetException");
    }
    return archive;
  }
}
