/*
 * Value object pairing a numeric status code with an optional message; it has no setters, so both
 * stay as constructed.
 */
package com.zenbevio.udp.extension.sdk;

/**
 * A status code and an optional message, as reported to ICallBack.onFailure.
 */
public class Result {
    private int code;
    private String message;

    public Result(int code) {
        // The message stays null when only a code is known, as for a failure that is not an
        // ApiException.
        this(code, null);
    }

    public Result(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    @Override
    public String toString() {
        return "Result{code=" + code + ", message=" + message + "}";
    }
}
