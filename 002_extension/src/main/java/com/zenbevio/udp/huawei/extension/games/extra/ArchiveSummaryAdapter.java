/*
 * Maps HMS archive summaries to SDK snapshot-data entities and back. The forward direction copies
 * getters into a builder and delegates the nested player and game to PlayerAdapter and
 * GameAdapter. The reverse direction cannot set fields on ArchiveSummary directly. Instead it
 * writes the entity into a JSON object under fixed keys and passes the resulting string to
 * ArchiveSummary's non-public String constructor by reflection. listAdapt applies the forward
 * mapping to each element of a list.
 */
package com.zenbevio.udp.huawei.extension.games.extra;

import com.huawei.hms.jos.games.archive.ArchiveSummary;
import com.zenbevio.udp.extension.sdk.EntityAdapter;
import com.zenbevio.udp.extension.sdk.games.entity.SnapshotDataEntity;
import com.zenbevio.udp.extension.sdk.utils.Logger;
import com.zenbevio.udp.huawei.extension.games.event.PlayerAdapter;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ArchiveSummaryAdapter implements EntityAdapter<ArchiveSummary, SnapshotDataEntity>  {
  /**
   * Lazily created shared instance, reused by every getInstance call.
   */
  private static ArchiveSummaryAdapter adapter;

  private ArchiveSummaryAdapter() {

  }

  public static ArchiveSummaryAdapter getInstance(){
    if(adapter == null){
      adapter = new ArchiveSummaryAdapter();
    }
    return adapter;
  }

  @Override
  public SnapshotDataEntity adapt(ArchiveSummary entity) {
    if(entity == null){
      return null;
    }
    // Several names change across the mapping: id becomes snapshotId, fileName becomes uniqueName,
    // activeTime becomes playedTime and thumbnailRatio becomes coverImageAspectRatio.
    return new SnapshotDataEntity.Builder()
            .setSnapshotId(entity.getId())
            .setUniqueName(entity.getFileName())
            .setDescription(entity.getDescInfo())
            .setPlayedTime(entity.getActiveTime())
            .setProgressValue(entity.getCurrentProgress())
            .setPlayer(PlayerAdapter.getInstance().adapt(entity.getGamePlayer()))
            .setCoverImageAspectRatio(entity.getThumbnailRatio())
            .setHasCoverImage(entity.hasThumbnail())
            .setGame(GameAdapter.getInstance().adapt(entity.getGameSummary()))
            .setLastModifiedTimestamp(entity.getRecentUpdateTime())
            .build();
  }

  /**
   * Returns null for null input, and also when building the JSON or invoking the constructor fails
   * with one of the caught exceptions.
   */
  public ArchiveSummary reverseAdapt(SnapshotDataEntity entity) {
    if(entity == null){
      return null;
    }
    ArchiveSummary archiveSummary = null;
    try {
      // The constructor takes a single String; the keys written below make up the text it
      // receives, so renaming a key changes that input.
      Constructor<ArchiveSummary> constructor = ArchiveSummary.class.getDeclaredConstructor(String.class);
      constructor.setAccessible(true);
      JSONObject jsonObject = new JSONObject();
      // The SDK snapshot id is stored under the key archiveId, and the cover-image flag further
      // down is stored under hasThumbnail.
      jsonObject.put("archiveId", entity.getSnapshotId());
      jsonObject.put("uniqueName", entity.getUniqueName());
      jsonObject.put("description", entity.getDescription());
      jsonObject.put("coverImageAspectRatio", entity.getCoverImageAspectRatio());
      jsonObject.put("playedTime", entity.getPlayedTime());
      jsonObject.put("progressValue", entity.getProgressValue());
      jsonObject.put("lastModifiedTimestamp", entity.getLastModifiedTimestamp());
      jsonObject.put("hasThumbnail", entity.isHasCoverImage());
      // Player and game go in as JSON text strings rather than nested objects.
      // GameAdapter.getJSONStr returns an empty string for a null game, so in that case "game"
      // holds an empty string.
      jsonObject.put("player", PlayerAdapter.getInstance().getJSONStr(entity.getPlayer()));
      jsonObject.put("game", GameAdapter.getInstance().getJSONStr(entity.getGame()));
      archiveSummary = constructor.newInstance(jsonObject.toString());
    } catch (NoSuchMethodException e) {
      e.printStackTrace();
      Logger.logError("ArchiveSummary reverseAdapt: NoSuchMethodException");
    } catch (JSONException e) {
      e.printStackTrace();
      Logger.logError("ArchiveSummary reverseAdapt: JSONException");
    } catch (IllegalAccessException e) {
      e.printStackTrace();
      Logger.logError("ArchiveSummary reverseAdapt: IllegalAccessException");
    } catch (InstantiationException e) {
      e.printStackTrace();
      Logger.logError("ArchiveSummary reverseAdapt: InstantiationException");
    } catch (InvocationTargetException e) {
      e.printStackTrace();
      Logger.logError("ArchiveSummary reverseAdapt: InvocationTargetException");
    }
    return archiveSummary;
  }

  /**
   * A null list gives null. Otherwise the output keeps the input's size and order, and null
   * elements stay as null entries because adapt returns null for them. For example, a list of
   * three summaries with one null gives three results with one null.
   */
  public List<SnapshotDataEntity> listAdapt(List<ArchiveSummary> entities){
    if(entities == null){
      return null;
    }
    List<SnapshotDataEntity> result = new ArrayList<>();
    for(ArchiveSummary entity:entities){
      result.add(adapt(entity));
    }
    return result;
  }
}
