package com.huawei.hms.jos.games.playerstats;

/**
 * Stands in for HMS (Huawei Mobile Services) for this project: computed from a player's sign-in
 * sessions (sessions, start of the current one, start of the one before, millis of ended ones).
 * Nothing is bought through this stand-in, so the purchase figures are 0.
 */
public class GamePlayerStatistics {
    private final long[] sessions;
    private final long now = System.currentTimeMillis();

    public GamePlayerStatistics(long[] sessions) {
        this.sessions = sessions.clone();
    }

    public float getAverageOnLineMinutes() {
        return (sessions[3] + now - sessions[1]) / 60000f / sessions[0];
    }

    public int getDaysFromLastGame() {
        return sessions[2] == 0 ? 0 : (int) ((sessions[1] - sessions[2]) / 86400000L);
    }

    public int getPaymentTimes() {
        return 0;
    }

    public int getOnlineTimes() {
        return (int) sessions[0];
    }

    public int getTotalPurchasesAmountRange() {
        return 0;
    }
}
