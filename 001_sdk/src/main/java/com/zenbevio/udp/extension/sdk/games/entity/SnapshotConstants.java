/*
 * Holds the int codes for snapshot resolution policies: manual is -1, and the other three policies
 * use 1, 2 and 3.
 */
package com.zenbevio.udp.extension.sdk.games.entity;

public class SnapshotConstants {

    public static final int RESOLUTION_POLICY_MANUAL = -1;
    public static final int RESOLUTION_POLICY_HIGHEST_PROGRESS = 1;
    public static final int RESOLUTION_POLICY_LAST_UPDATE = 2;
    public static final int RESOLUTION_POLICY_LONGEST_PLAYTIME = 3;

}
