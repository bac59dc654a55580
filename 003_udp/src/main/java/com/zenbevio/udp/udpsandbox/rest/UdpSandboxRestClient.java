/*
 * Wraps the sandbox store's REST endpoints in one shared client. getInstance creates a single
 * instance, and its constructor turns each static path into a full URL by prefixing
 * BuildConfig.UDP_ENDPOINT and the API version. Each public method passes the HTTP method, full
 * URL, body, query map, expected response class and content type to the inherited execute. It then
 * hands the result to checkErrorAndThrow and casts the entity to the expected type, except
 * consume, which returns nothing.
 */
package com.zenbevio.udp.udpsandbox.rest;

import com.zenbevio.udp.sdk.BuildConfig;
import com.zenbevio.udp.sdk.common.rest.BaseModel;
import com.zenbevio.udp.sdk.common.rest.HttpMethod;
import com.zenbevio.udp.sdk.common.rest.RestClient;
import com.zenbevio.udp.sdk.common.rest.RestResponse;
import com.zenbevio.udp.udpsandbox.rest.model.ConsumeRequest;
import com.zenbevio.udp.sdk.rest.GetAllProductsResponse;
import com.zenbevio.udp.udpsandbox.rest.model.GetPurchaseRequest;
import com.zenbevio.udp.udpsandbox.rest.model.GetPurchaseResponse;
import com.zenbevio.udp.sdk.rest.PostTokenRequest;
import com.zenbevio.udp.sdk.rest.PostTokenResponse;
import com.zenbevio.udp.udpsandbox.rest.model.PurchaseRequest;
import com.zenbevio.udp.udpsandbox.rest.model.PurchaseResponse;

import java.util.Map;

public class UdpSandboxRestClient extends RestClient {

    /**
     * The single shared client, created lazily by getInstance.
     */
    private static UdpSandboxRestClient instance = null;

    private static String API_VERSION = "/v1";

    /**
     * These paths hold bare relative values until the constructor first runs, and absolute URLs
     * after that.
     */
    private static String POST_TOKEN_URL = "/oauth2/token" ;
    private static String PURCHASE_URL = "/player/store/orders/express-charge" ;
    private static String GET_ALL_PRODUCTS_URL = "/player/store/items/slug";
    private static String GET_PURCHASE_URL = "/player/store/purchase/histories";
    private static String CONSUME_URL = "/player/store/purchase/consume";

    private UdpSandboxRestClient() {
        // Each field is reassigned in place, so this may run only once. A second run would prefix
        // the endpoint again, turning the already prefixed token URL into endpoint + "/v1" +
        // endpoint + "/v1/oauth2/token".
        POST_TOKEN_URL = BuildConfig.UDP_ENDPOINT + API_VERSION + POST_TOKEN_URL;
        PURCHASE_URL = BuildConfig.UDP_ENDPOINT + API_VERSION + PURCHASE_URL;
        GET_ALL_PRODUCTS_URL = BuildConfig.UDP_ENDPOINT + API_VERSION + GET_ALL_PRODUCTS_URL;
        GET_PURCHASE_URL = BuildConfig.UDP_ENDPOINT + API_VERSION + GET_PURCHASE_URL;
        CONSUME_URL = BuildConfig.UDP_ENDPOINT + API_VERSION + CONSUME_URL;
    }

    /**
     * synchronized keeps two threads from both seeing null and running the constructor twice,
     * which would double the URL prefixes.
     */
    public static synchronized UdpSandboxRestClient getInstance() {
        if (instance == null) {
            instance = new UdpSandboxRestClient();
        }
        return instance;
    }

    /**
     * Unlike the other calls, this one sends the request as a form-encoded body rather than JSON.
     */
    public PostTokenResponse postToken(PostTokenRequest request) throws RuntimeException {

        // execute rest call
        RestResponse<BaseModel> restResponse = execute(
                HttpMethod.POST,
                POST_TOKEN_URL,
                request,
                null,
                null,
                PostTokenResponse.class,
                "application/x-www-form-urlencoded; charset=UTF-8"
        );

        // check error
        checkErrorAndThrow(restResponse);

        // return response entity
        return (PostTokenResponse) restResponse.getEntity();
    }

    /**
     * The caller supplies the query map, which is passed to execute as given alongside the JSON
     * body.
     */
    public PurchaseResponse purchase(PurchaseRequest request, Map<String, String> queryParam) {
        // execute rest call
        RestResponse<BaseModel> restResponse = execute(
                HttpMethod.POST,
                PURCHASE_URL,
                request,
                null,
                queryParam,
                PurchaseResponse.class,
                "application/json; charset=UTF-8"
        );

        // check error
        checkErrorAndThrow(restResponse);

        // return response entity
        return (PurchaseResponse) restResponse.getEntity();
    }

    /**
     * The slug becomes a path segment. For slug "coins" the URL is the products base followed by
     * "/coins/iap". No body is sent with this GET.
     */
    public GetAllProductsResponse getAllProducts(String appItemSlug, Map<String, String> queryParam) {
        // generate url with the item slug
        String url = String.format("%s/%s/iap", GET_ALL_PRODUCTS_URL, appItemSlug);

        // execute rest call
        RestResponse<BaseModel> restResponse = execute(
                HttpMethod.GET,
                url,
                null,
                null,
                queryParam,
                GetAllProductsResponse.class,
                "application/json; charset=UTF-8"
        );

        // check error
        checkErrorAndThrow(restResponse);

        // return response entity
        return (GetAllProductsResponse) restResponse.getEntity();
    }

    /**
     * No response class is given, so no entity is read back; the call only matters for
     * checkErrorAndThrow.
     */
    public void consume(ConsumeRequest request, Map<String, String> queryParam) {
        // execute rest call
        RestResponse<BaseModel> restResponse = execute(
                HttpMethod.POST,
                CONSUME_URL,
                request,
                null,
                queryParam,
                null,
                "application/json; charset=UTF-8"
        );

        // check error
        checkErrorAndThrow(restResponse);
    }

    public GetPurchaseResponse getPurchase(GetPurchaseRequest request, String access_token){
        // The token is put into the map after toMap, so it replaces any "token" key the request's
        // own map already holds.
        Map<String, String> queryParam = request.toMap();
        queryParam.put("token", access_token);

        // execute rest call
        RestResponse<BaseModel> restResponse = execute(
                HttpMethod.GET,
                GET_PURCHASE_URL,
                null,
                null,
                queryParam,
                GetPurchaseResponse.class,
                "application/json; charset=UTF-8"
        );

        // check error
        checkErrorAndThrow(restResponse);

        // return response entity
        return (GetPurchaseResponse) restResponse.getEntity();
    }


}
