/*
 * Keeps product and purchase records in two maps keyed by product id, and writes them out as one
 * JSON object with "products" and "purchases" arrays. Adding a record whose id is already present
 * replaces the earlier record. The map getters return unmodifiable views, and the list getters
 * build fresh lists on each call.
 */
package com.zenbevio.udp.sdk;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class InventoryInfo {
    /**
     * Keyed by each record's getProductId at the time it is added, and HashMap accepts a null id
     * as a key.
     */
    Map<String, ProductInfo> productMap = new HashMap<>();
    Map<String, PurchaseInfo> purchaseMap = new HashMap<>();

    public ProductInfo getProductInfo(String productId) {
        return productMap.get(productId);
    }

    public PurchaseInfo getPurchaseInfo(String productId) {
        return purchaseMap.get(productId);
    }

    public boolean hasPurchase(String productId) {
        return purchaseMap.containsKey(productId);
    }

    public boolean hasProduct(String productId) {
        return productMap.containsKey(productId);
    }

    /**
     * A second product with the same id overwrites the first; the same holds for purchases below.
     */
    public void addProductInfo(ProductInfo productInfo) {
        productMap.put(productInfo.getProductId(), productInfo);
    }

    public void addPurchaseInfo(PurchaseInfo purchaseInfo) {
        purchaseMap.put(purchaseInfo.getProductId(), purchaseInfo);
    }

    /**
     * The view follows later additions to this map, but decorateInventoryInfo swaps in a new map,
     * so a view taken before that call keeps showing the old one.
     */
    public Map<String, ProductInfo> getProductMap() {
        return Collections.unmodifiableMap(productMap);
    }

    public Map<String, PurchaseInfo> getPurchaseMap() {
        return Collections.unmodifiableMap(purchaseMap);
    }

    /**
     * Entries come out in HashMap iteration order, not the order in which they were added.
     */
    public List<ProductInfo> getProductInfoList() {
        List<ProductInfo> list = new LinkedList<>();
        for (Map.Entry<String, ProductInfo> entry : productMap.entrySet()) {
            list.add(entry.getValue());
        }
        return list;
    }

    public List<PurchaseInfo> getPurchaseInfoList() {
        List<PurchaseInfo> list = new LinkedList<>();
        for (Map.Entry<String, PurchaseInfo> entry : purchaseMap.entrySet()) {
            list.add(entry.getValue());
        }
        return list;
    }

    /**
     * A JSONException is printed and the partly built object is returned. If the exception comes
     * while the arrays are filled, neither key is set.
     */
    public JSONObject toJsonObject() {
        JSONObject jsonObject = new JSONObject();
        JSONArray purchaseJsonArray = new JSONArray();
        JSONArray productJsonArray = new JSONArray();
        try {
            for (Map.Entry<String, ProductInfo> pair : productMap.entrySet()) {
                ProductInfo productInfo = pair.getValue();
                productJsonArray.put(productInfo.toJsonObject());
            }
            for (Map.Entry<String, PurchaseInfo> pair : purchaseMap.entrySet()) {
                PurchaseInfo purchaseInfo = pair.getValue();
                purchaseJsonArray.put(purchaseInfo.toJsonObject());
            }
            jsonObject.put("purchases", purchaseJsonArray);
            jsonObject.put("products", productJsonArray);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject;
    }

    /**
     * Builds a new map with each product passed through decorateProductInfo, which changes that
     * product and returns the same object, then replaces productMap. Returns this so calls can be
     * chained.
     */
    public InventoryInfo decorateInventoryInfo() {
        Map<String, ProductInfo> decoratedProductMap = new HashMap<>();
        for (Map.Entry<String, ProductInfo> entry : productMap.entrySet()) {
            decoratedProductMap.put(entry.getKey(), entry.getValue().decorateProductInfo());
        }
        productMap = decoratedProductMap;
        return this;
    }
}
