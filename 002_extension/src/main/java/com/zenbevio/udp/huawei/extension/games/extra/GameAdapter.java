/*
 * Turns an HMS GameSummary into an SDK GameEntity through its builder. It also serializes a
 * GameEntity to JSON text, which ArchiveSummaryAdapter embeds when it rebuilds an archive summary.
 */
package com.zenbevio.udp.huawei.extension.games.extra;

import com.huawei.hms.jos.games.gamesummary.GameSummary;
import com.zenbevio.udp.extension.sdk.EntityAdapter;
import com.zenbevio.udp.extension.sdk.games.entity.GameEntity;

import org.json.JSONException;
import org.json.JSONObject;

public class GameAdapter implements EntityAdapter<GameSummary, GameEntity> {

  private static GameAdapter adapter;

  private GameAdapter() {

  }

  public static GameAdapter getInstance() {
    if(adapter == null){
      adapter = new GameAdapter();
    }
    return adapter;
  }

  @Override
  public GameEntity adapt(GameSummary entity) {
    if(entity == null){
      return null;
    }
    // Several names change here: achievementCount maps to achievementTotalCount, rankingCount to
    // leaderboardCount, and firstKind and secondKind to the primary and secondary categories.
    return new GameEntity.Builder()
            .setAchievementTotalCount(entity.getAchievementCount())
            .setApplicationId(entity.getAppId())
            .setDescription(entity.getDescInfo())
            .setDisplayName(entity.getGameName())
            .setHiResImageUri(entity.getGameHdImgUri())
            .setIconImageUri(entity.getGameIconUri())
            .setLeaderboardCount(entity.getRankingCount())
            .setPrimaryCategory(entity.getFirstKind())
            .setSecondaryCategory(entity.getSecondKind())
            .build();
  }

  /**
   * A null entity gives an empty string rather than an empty JSON object.
   */
  public String  getJSONStr(GameEntity entity){
    if(entity == null) {
      return "";
    }
    JSONObject jsonObject = new JSONObject();
    try {
      jsonObject.put("achievementTotalCount", entity.getAchievementTotalCount());
      jsonObject.put("applicationId", entity.getApplicationId());
      jsonObject.put("description", entity.getDescription());
      jsonObject.put("displayName", entity.getDisplayName());
      jsonObject.put("hiResImageUri", entity.getHiResImageUri());
      jsonObject.put("iconImageUri", entity.getIconImageUri());
      // This key follows the HMS name rankingCount, while the other keys use the SDK entity's
      // field names.
      jsonObject.put("rankingCount", entity.getLeaderboardCount());
      jsonObject.put("primaryCategory", entity.getPrimaryCategory());
      jsonObject.put("secondaryCategory", entity.getSecondaryCategory());
    } catch (JSONException e) {
      e.printStackTrace();
    }
    return jsonObject.toString();
  }
}
