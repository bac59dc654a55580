package com.zenbevio.udp.sdk.internal;

/**
 * Integer codes for channel actions. The three license-check results share the 9000 range,
 * numbered 9000 to 9002.
 */
public class ChannelAction
{
    /** Called when requesting to initialize. */
    public static final int INIT_ACTION = 1000;

    /** Purchase action. */
    public static final int PURCHASE_ACTION = 3000;

    /** Called consume api. */
    public static final int PURCHASE_CONSUME_ACTION = 6000;

    /** Called query inventory api. */
    public static final int QUERY_INVENTORY_ACTION = 7000;

    /** License check allowed. */
    public static final int LICENSE_CHECK_ALLOW = 9000;

    /** License check not allowed. */
    public static final int LICENSE_CHECK_NOT_ALLOW = 9001;

    /** License check application error. */
    public static final int LICENSE_CHECK_APPLICATION_ERROR = 9002;
}
