package com.huawei.hms.jos.games.buoy;

/** Stands in for HMS (Huawei Mobile Services) for this project: whether the float window is shown. */
public class BuoyClient {
    private static boolean shown;

    public void showFloatWindow() {
        // Only sets a flag here, where HMS shows its float window over the game.
        shown = true;
    }

    public void hideFloatWindow() {
        shown = false;
    }

    public static boolean isFloatWindowShown() {
        return shown;
    }
}
