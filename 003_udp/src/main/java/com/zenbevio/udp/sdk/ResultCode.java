/*
 * Constants for the codes that callbacks receive; every success is 0, so a success code alone does
 * not tell which action finished.
 */
package com.zenbevio.udp.sdk;

/**
 * Result codes passed to the callbacks: 0 on success, one failure code per action.
 */
public class ResultCode {

    /**
     * These are boxed Integers: compare them with equals, because == between boxes is reliable
     * only inside the Integer cache range.
     */
    public static final Integer SDK_INIT_SUCCESS = 0;
    public static final Integer SDK_INIT_FAILED = -100;

    public static final Integer SDK_PURCHASE_SUCCESS = 0;
    public static final Integer SDK_PURCHASE_FAILED = -300;

    public static final Integer SDK_CONSUME_PURCHASE_SUCCESS = 0;
    public static final Integer SDK_CONSUME_PURCHASE_FAILED = -600;

    public static final Integer SDK_QUERY_INVENTORY_SUCCESS = 0;
    public static final Integer SDK_QUERY_INVENTORY_FAILED = -700;
}
