/*
 * Converts between the sandbox's PurchaseResponse and Item and the SDK's PurchaseInfo and
 * ProductInfo, for UdpsandboxProviderService. A store purchase travels inside PurchaseInfo as its
 * own JSON. That way a purchase handed to the game can later be turned back into the exact store
 * object for consume and order checks.
 */
package com.zenbevio.udp.sdk.provider.udpsandbox;

import com.zenbevio.udp.extension.sdk.utils.Logger;
import com.zenbevio.udp.sdk.ProductInfo;
import com.zenbevio.udp.sdk.PurchaseInfo;
import com.zenbevio.udp.sdk.common.ItemType;
import com.zenbevio.udp.sdk.common.rest.BaseModel;
import com.zenbevio.udp.sdk.internal.ChannelHandler;
import com.zenbevio.udp.sdk.internal.UdpPayloadHelper;
import com.zenbevio.udp.sdk.internal.Utils;
import com.zenbevio.udp.sdk.provider.ChannelProviderHelper;
import com.zenbevio.udp.sdk.rest.Item;
import com.zenbevio.udp.sdk.rest.OrderCheckRequest;
import com.zenbevio.udp.udpsandbox.rest.model.PurchaseResponse;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Converts the sandbox's purchases and items. The store keeps the game's order id and developer
 * payload in its own payload (UdpPayloadHelper).
 */
public class UdpsandboxProviderHelper implements ChannelProviderHelper<PurchaseResponse, Item> {

    @Override
    public String purchase2JsonString(PurchaseResponse purchase) {
        return purchase.toJsonObject().toString();
    }

    @Override
    public PurchaseResponse jsonString2Purchase(String jsonString) {
        try {
            // Logs and returns null when the text is not valid JSON.
            return BaseModel.fromJsonObject(PurchaseResponse.class, new JSONObject(jsonString));
        } catch (JSONException e) {
            Logger.logError("Cannot read UdpSandbox purchase: " + e.getMessage());
            return null;
        }
    }

    /**
     * Keeps the store's product id; ChannelHandler maps it back for the game.
     */
    @Override
    public PurchaseInfo purchase2PurchaseInfo(ChannelHandler handler, PurchaseResponse purchase) {
        PurchaseInfo purchaseInfo = new PurchaseInfo();
        purchaseInfo.setProductId(purchase.getProductId());
        // The store's developer payload is split back into the game's order id and payload,
        // reversing what purchaseInfo2Purchase builds.
        purchaseInfo.setGameOrderId(UdpPayloadHelper.getCpOrderId(purchase.getDeveloperPayload()));
        purchaseInfo.setDeveloperPayload(UdpPayloadHelper.getPayload(purchase.getDeveloperPayload()));
        purchaseInfo.setStore(handler.getProviderService().getProviderName());
        // Carrying the full store JSON lets purchaseInfo2Purchase restore the order id later.
        purchaseInfo.setStorePurchaseJsonString(purchase2JsonString(purchase));
        return purchaseInfo;
    }

    /**
     * The store's purchase that the info carries, else a new one for the info's product.
     */
    @Override
    public PurchaseResponse purchaseInfo2Purchase(PurchaseInfo purchaseInfo) {
        // Stored store JSON takes precedence; in that case the info's own product id and payload
        // are not used.
        if (!Utils.isEmptyString(purchaseInfo.getStorePurchaseJsonString())) {
            return jsonString2Purchase(purchaseInfo.getStorePurchaseJsonString());
        }
        PurchaseResponse purchase = new PurchaseResponse();
        purchase.setProductId(purchaseInfo.getProductId());
        // getGameOrderId generates an id when the game set none, so the payload built here always
        // carries one.
        purchase.setDeveloperPayload(UdpPayloadHelper.buildIntentPayload(purchaseInfo.getDeveloperPayload(), purchaseInfo.getGameOrderId()));
        return purchase;
    }

    /**
     * The price is the first of the item's default purchase fees, with its currency.
     */
    @Override
    public ProductInfo product2ProductInfo(ChannelHandler handler, Item item) {
        // The product id goes through handler.getItemSlug. Type "IAP" in any case maps to inapp,
        // and every other type becomes subs.
        ProductInfo productInfo = new ProductInfo()
                .setProductId(handler.getItemSlug(item.getSlug()))
                .setTitle(item.getName())
                .setDescription(item.getDescription())
                .setItemType("IAP".equalsIgnoreCase(item.getType()) ? ItemType.inapp.name() : ItemType.subs.name());
        // Only in-app items can be consumable; a subscription stays non-consumable whatever the
        // item says.
        productInfo.setConsumable(item.isConsumable() && productInfo.getItemType().equals(ItemType.inapp.name()));
        try {
            // Reads priceSets.PurchaseFee.priceMap.DEFAULT[0]; for example,
            // {"currency":"USD","price":"0.99"} gives currency USD and price 0.99. Any missing
            // level sends control to the catch, which sets an empty price. If only the price is
            // missing, the currency has already been set.
            JSONObject fee = new JSONObject(item.getPriceSets()).getJSONObject("PurchaseFee")
                    .getJSONObject("priceMap").getJSONArray("DEFAULT").getJSONObject(0);
            productInfo.setCurrency(fee.getString("currency")).setPrice(fee.getString("price"));
        } catch (JSONException e) {
            Logger.logError("Parsing UdpSandbox price failed: " + item.getSlug());
            productInfo.setPrice("");
        }
        return productInfo;
    }

    @Override
    public void setOrderCheckRequest(PurchaseInfo purchaseInfo, OrderCheckRequest req) {
        // Without stored store JSON, the rebuilt purchase has no order id set by this helper.
        req.setOrderId(purchaseInfo2Purchase(purchaseInfo).getOrderId());
    }
}
