/*
 * Converts HMS achievement objects field by field into the SDK's AchievementEntity, one at a time
 * or as a list, for HuaweiAchievements to hand to callbacks. One lazily created instance serves
 * all callers, and the nested player is converted through PlayerAdapter.
 */
package com.zenbevio.udp.huawei.extension.games.achievement;

import com.huawei.hms.jos.games.achievement.Achievement;
import com.zenbevio.udp.extension.sdk.EntityAdapter;
import com.zenbevio.udp.extension.sdk.games.entity.AchievementEntity;
import com.zenbevio.udp.huawei.extension.games.event.PlayerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps HMS Achievement to AchievementEntity; null input gives null.
 */
public class AchievementAdapter implements EntityAdapter<Achievement, AchievementEntity> {
    /**
     * Shared instance, created on the first getInstance call; the adapter holds no other state.
     */
    private static AchievementAdapter adapter;

    private AchievementAdapter() {
    }

    public static AchievementAdapter getInstance() {
        if (adapter == null) {
            adapter = new AchievementAdapter();
        }
        return adapter;
    }

    @Override
    public AchievementEntity adapt(Achievement achievement) {
        if (achievement == null) {
            return null;
        }
        // The HMS names differ from the SDK names: getDescInfo becomes description, the reached
        // and visualized thumbnails become the unlocked and revealed image URLs, and getAllSteps
        // and getReachedSteps become total and current steps.
        return new AchievementEntity.Builder()
                .setAchievementId(achievement.getId())
                .setType(achievement.getType())
                .setName(achievement.getDisplayName())
                .setDescription(achievement.getDescInfo())
                .setUnlockedImageUrl(achievement.getReachedThumbnailUri())
                .setRevealedImageUrl(achievement.getVisualizedThumbnailUri())
                .setTotalSteps(achievement.getAllSteps())
                .setCurrentSteps(achievement.getReachedSteps())
                .setState(achievement.getState())
                .setLastUpdatedTimestamp(achievement.getRecentUpdateTime())
                .setLocaleReachedSteps(achievement.getLocaleReachedSteps())
                .setLocaleAllSteps(achievement.getLocaleAllSteps())
                .setGamePlayer(PlayerAdapter.getInstance().adapt(achievement.getGamePlayer()))
                .build();
    }

    /**
     * A null list gives null; null elements become null entries, so positions are kept.
     */
    public List<AchievementEntity> listAdapt(List<Achievement> achievements) {
        if (achievements == null) {
            return null;
        }
        // The input list is only read; the results go into a new ArrayList in the same order.
        List<AchievementEntity> list = new ArrayList<>();
        for (Achievement achievement : achievements) {
            list.add(adapt(achievement));
        }
        return list;
    }
}
