/*
 * Maps HMS player statistics to the SDK statistics entity one field at a time, returning null for
 * null input.
 */
package com.zenbevio.udp.huawei.extension.games.extra;

import com.huawei.hms.jos.games.playerstats.GamePlayerStatistics;
import com.zenbevio.udp.extension.sdk.EntityAdapter;
import com.zenbevio.udp.extension.sdk.games.entity.PlayerStatisticsEntity;

public class PlayerStatisticsAdapter implements EntityAdapter<GamePlayerStatistics, PlayerStatisticsEntity> {
  private static PlayerStatisticsAdapter adapter;

  private PlayerStatisticsAdapter() {

  }

  public static PlayerStatisticsAdapter getInstance() {
    if(adapter == null){
      adapter = new PlayerStatisticsAdapter();
    }
    return adapter;
  }

  @Override
  public PlayerStatisticsEntity adapt(GamePlayerStatistics entity) {
    if(entity == null){
      return null;
    }
    // Names change across the mapping: average online minutes becomes average session length, days
    // from last game becomes days since last played, payment times becomes number of purchases,
    // and online times becomes number of sessions.
    return new PlayerStatisticsEntity.Builder()
            .setAverageSessionLength(entity.getAverageOnLineMinutes())
            .setDaysSinceLastPlayed(entity.getDaysFromLastGame())
            .setNumberOfPurchases(entity.getPaymentTimes())
            .setNumberOfSessions(entity.getOnlineTimes())
            .setTotalPurchasesAmountRange(entity.getTotalPurchasesAmountRange())
            .build();
  }
}
