/*
 * Result holder filled by RestClient.execute. A set errorMessage means failure; otherwise entity
 * holds the parsed reply, or null when there was no entity class or no body.
 */
package com.zenbevio.udp.sdk.common.rest;

/**
 * The outcome of a REST call: the status, the parsed entity, or the error message.
 */
public class RestResponse<T> {

    /**
     * Stays 0 when the call failed before any reply arrived.
     */
    private int statusCode;
    private T entity;
    private String errorMessage;

    public int getStatusCode() {
        return statusCode;
    }

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public T getEntity() {
        return entity;
    }

    public void setEntity(T entity) {
        this.entity = entity;
    }

    /** Null when the call succeeded. */
    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
