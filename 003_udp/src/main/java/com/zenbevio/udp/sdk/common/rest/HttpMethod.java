/*
 * Enum of the request methods; execute sends the constant's name as the method.
 */
package com.zenbevio.udp.sdk.common.rest;

/**
 * HTTP methods that {@link RestClient#execute} sends.
 */
public enum HttpMethod {
    GET,
    POST
}
