/*
 * Checks BaseModel's JSON mapping, including a PurchaseInfo read back from LocalPurchaseCache. It
 * also checks UnityChannelRestClient's three request shapes and its error path. The client talks
 * to the server that HostTest started.
 */
package com.zenbevio.udp.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.zenbevio.udp.sdk.common.rest.BaseModel;
import com.zenbevio.udp.sdk.internal.LocalPurchaseCache;
import com.zenbevio.udp.sdk.rest.GetAllProductsResponse;
import com.zenbevio.udp.sdk.rest.Item;
import com.zenbevio.udp.sdk.rest.OrderAttempt;
import com.zenbevio.udp.sdk.rest.PostTokenRequest;
import com.zenbevio.udp.sdk.rest.UnityChannelRestClient;

import java.util.List;

import org.json.JSONObject;
import org.junit.Test;

public class RestTest extends HostTest {

    @Test
    public void modelsRoundTripThroughJson() throws Exception {
        // The input holds a key no model declares, a boolean written as the string "true" and an
        // object for priceSets. The asserts show that the mapping drops the first, converts the
        // second and keeps the third as raw JSON text.
        JSONObject json = new JSONObject("{\"total\":1,\"unknown\":5,"
                + "\"results\":[{\"slug\":\"a\",\"consumable\":\"true\",\"priceSets\":{\"k\":[1]}}]}");
        GetAllProductsResponse products = BaseModel.fromJsonObject(GetAllProductsResponse.class, json);
        Item item = products.getResults()[0];
        assertEquals(1, products.getTotal());
        assertTrue(item.isConsumable());
        assertEquals("{\"k\":[1]}", item.getPriceSets());
        assertNull(item.getName());
        JSONObject back = products.toJsonObject();
        assertEquals("a", back.getJSONArray("results").getJSONObject(0).getString("slug"));
        // Keys the model never read and fields left null, such as name, are both absent from the
        // output.
        assertFalse(back.has("unknown") || back.getJSONArray("results").getJSONObject(0).has("name"));

        // PurchaseInfo.toString is the JSON that the local cache reads back
        PurchaseInfo purchase = new PurchaseInfo();
        purchase.setProductId("gem_pack");
        purchase.setDeveloperPayload("payload");
        LocalPurchaseCache.getInstance().addPurchase(purchase);
        // Compares the serialised forms rather than the objects, so the check covers every field
        // the JSON mapping writes.
        assertEquals(purchase.toJsonString(), LocalPurchaseCache.getInstance().getPurchase(purchase.getGameOrderId()).toJsonString());
    }

    @Test
    public void restClientTalksToTheServer() throws Exception {
        UnityChannelRestClient client = UnityChannelRestClient.getInstance();
        // an absolute URL with a form body
        PostTokenRequest request = new PostTokenRequest();
        request.setClient_id("sample-client-id");
        request.setClient_secret("sample-client-secret");
        request.setExternal_id("rest-player");
        assertFalse(client.postToken(request).getAccess_token().isEmpty());
        // The scope is checked here although the request object never set it, so the client must
        // have added it to the form body. Taking the last entry picks this call's request.
        List<JSONObject> sent = SERVER.received("/v1/oauth2/token");
        assertEquals("player offline", sent.get(sent.size() - 1).getString("scope"));

        // relative URLs: a JSON body, then a query in the URL
        OrderAttempt attempt = new OrderAttempt();
        attempt.setCpOrderId("rest-order");
        attempt.setProductId("gem_pack");
        client.createOrder(attempt);
        // The lookup by cpOrderId can only succeed because createOrder above stored the order on
        // the server first.
        assertEquals("gem_pack", client.getOrderByCpOrderId("rest-order", "sample-client-id", "UDPSANDBOX").getProductId());

        // an error status throws the server's message
        try {
            client.getOrderByCpOrderId("no-such-order", "sample-client-id", "UDPSANDBOX");
            fail();
        } catch (RuntimeException e) {
            assertEquals("Unknown order attempt", e.getMessage());
        }
    }
}
