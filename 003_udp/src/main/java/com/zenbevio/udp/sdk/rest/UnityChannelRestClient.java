/*
 * Wraps the store backend's REST endpoints for the token, product, order, login, init and currency
 * calls, built on RestClient. getInstance returns one shared, lazily created object. Each call
 * hands the HTTP method, path, body, query parameters, response class and content type to execute,
 * then casts the returned entity to the expected model. Some calls use full URLs joined from
 * BuildConfig.UDP_ENDPOINT with combinePaths, and others pass relative paths; the constructor sets
 * baseUrl to that same endpoint.
 */
package com.zenbevio.udp.sdk.rest;

import com.zenbevio.udp.sdk.BuildConfig;
import com.zenbevio.udp.sdk.common.rest.BaseModel;
import com.zenbevio.udp.sdk.common.rest.HttpMethod;
import com.zenbevio.udp.sdk.common.rest.RestClient;
import com.zenbevio.udp.sdk.common.rest.RestResponse;

import java.util.Map;

public class UnityChannelRestClient extends RestClient {

    /**
     * These full URLs are built once, when the class loads, by joining the endpoint with each path
     * through combinePaths.
     */
    private static String POST_TOKEN_URL = combinePaths(BuildConfig.UDP_ENDPOINT, new String[] {"/v1/oauth2/token"});
    private static String GET_ALL_PRODUCTS_URL = combinePaths(BuildConfig.UDP_ENDPOINT, new String[] {"/v1/player/store/items/slug"});
    private static String GET_ALL_CURRENCY_URL = combinePaths(BuildConfig.UDP_ENDPOINT, new String[] {"/udp/api/syncIap/:masterItemSlug/:channelType"});
    private UnityChannelRestClient() {
        this.baseUrl = BuildConfig.UDP_ENDPOINT;
    }

    /**
     * instance is a static field inherited from RestClient and is cast here to this subclass; the
     * first call creates it and later calls return the same object.
     */
    public static UnityChannelRestClient getInstance() {
        if(instance == null) {
            instance = new UnityChannelRestClient();
        }
        return (UnityChannelRestClient) instance;
    }

    /**
     * Sends the request as a form-encoded body; the response passes through checkErrorAndThrow
     * before its entity is cast to PostTokenResponse.
     */
    public PostTokenResponse postToken(PostTokenRequest postTokenRequest) throws RuntimeException {
        RestResponse<BaseModel> res = execute(HttpMethod.POST, POST_TOKEN_URL, postTokenRequest, null, null, PostTokenResponse.class, "application/x-www-form-urlencoded; charset=UTF-8");
        checkErrorAndThrow(res);
        return (PostTokenResponse) res.getEntity();
    }

    public GetAllProductsResponse getAllProducts(String masterItemSlug, Map<String, String> paramMap) {
        // For example, the slug abc gives GET_ALL_PRODUCTS_URL followed by /abc/iap; paramMap
        // fills the query-parameter slot of execute.
        String urlAddress = String.format("%s/%s/iap", GET_ALL_PRODUCTS_URL, masterItemSlug);
        RestResponse<BaseModel> res = execute(HttpMethod.GET,
                                      urlAddress,
                                      null,
                                      null,
                                      paramMap,
                                      GetAllProductsResponse.class,
                                      "application/json; charset=UTF-8");
        checkErrorAndThrow(res);
        return (GetAllProductsResponse) res.getEntity();
    }

    public OrderAttempt createOrder(OrderAttempt orderAttempt) {
        RestResponse<BaseModel> res = execute(HttpMethod.POST, "/v1/order-attempts", orderAttempt, null, null, OrderAttempt.class, "application/json; charset=UTF-8");
        checkErrorAndThrow(res);
        return (OrderAttempt) res.getEntity();
    }

    public LoginAttemptResponse loginAttempt(LoginAttemptRequest request) {
        RestResponse<BaseModel> res = execute(HttpMethod.POST, "/v1/login-attempts", request, null, null, LoginAttemptResponse.class, "application/json; charset=UTF-8");
        checkErrorAndThrow(res);
        return (LoginAttemptResponse) res.getEntity();
    }

    public void orderCheck(OrderCheckRequest request) {
        // Null is passed as the response class and nothing is returned, so the caller sees only
        // what checkErrorAndThrow does with the response.
        RestResponse res = execute(HttpMethod.POST, "/v1/order-attempts/check", request, null, null, null, "application/json; charset=UTF-8");
        checkErrorAndThrow(res);
    }

    public void InitAttempt(PostInitRequest request) {
        // The entity, typed as PostInitRequest, is never returned; the method only runs the error
        // check.
        RestResponse<BaseModel> res = execute(HttpMethod.POST, "/v1/login-attempts/init", request, null, null, PostInitRequest.class, "application/json; charset=UTF-8");
        checkErrorAndThrow(res);
    }

    public OrderReceipt getOrderReceipt(String cpOrderId, String clientId, String receiptQueryToken) {
        // Query values are concatenated as given, so cpOrderId o1, clientId c1 and token t produce
        // /v1/order-attempts/receipt?cpOrderId=o1&clientId=c1&receiptQueryToken=t.
        RestResponse<BaseModel> res = execute(HttpMethod.GET, "/v1/order-attempts/receipt?cpOrderId=" + cpOrderId + "&clientId=" + clientId + "&receiptQueryToken=" + receiptQueryToken, null, null, null, OrderReceipt.class, "application/json; charset=UTF-8");
        checkErrorAndThrow(res);
        return (OrderReceipt) res.getEntity();
    }

    public OrderAttempt getOrderByCpOrderId(String cpOrderId,String clientId, String channelName) {
        // channelName is sent as the channelType query value, next to cpOrderId and clientId.
        RestResponse<BaseModel> res = execute(HttpMethod.GET, 
        		"/v1/order-attempts?"
        		+ "cpOrderId=" + cpOrderId
        		+ "&clientId=" + clientId
        		+ "&channelType="+channelName,
        		null, null, null, 
        		OrderAttempt.class, "application/json; charset=UTF-8");
        checkErrorAndThrow(res);
        return (OrderAttempt) res.getEntity();
    }
    
    public GetAllCurrencyResponse getAllCurency(String masterItemSlug, String channelTypeName) {
        // Builds a relative path: for example, slug s1 with channel type T gives
        // /udp/api/syncIap/s1/T.
        String urlAddress = String.format("/udp/api/syncIap/%s/%s", masterItemSlug, channelTypeName);
        RestResponse<BaseModel> res = execute(HttpMethod.GET,
                                      urlAddress,
                                      null,
                                      null,
                                      null,
                                      GetAllCurrencyResponse.class,
                                      "application/json; charset=UTF-8");
        return (GetAllCurrencyResponse) res.getEntity();
    }
}
