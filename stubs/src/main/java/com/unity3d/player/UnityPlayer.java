package com.unity3d.player;

import android.app.Activity;

/**
 * Stand-in for the game engine's player class: the host sets {@link #currentActivity}.
 */
public class UnityPlayer {
    public static Activity currentActivity;
}
