package com.huawei.hms.common;

/**
 * Stands in for HMS (Huawei Mobile Services) for this project: a failure with a status code. The
 * codes below are this stand-in's own.
 */
public class ApiException extends Exception {
    /** No account is signed in, or the signed-in account lacks what the call needs. */
    public static final int NOT_SIGNED_IN = 7001;
    /** No leaderboard, achievement, event, archive or transaction has the id given. */
    public static final int UNKNOWN_ID = 7002;
    /** The call is refused by a rule of the service (type, limit, switch, argument). */
    public static final int REFUSED = 7003;

    private final int statusCode;

    public ApiException(int statusCode, String message) {
        super(message);
        this.statusCode = statusCode;
    }

    public int getStatusCode() {
        return statusCode;
    }
}
