/*
 * One callback shared by purchase, consume and inventory queries; each method carries a
 * ResultCode, a message and the JSON of the purchase or inventory.
 */
package com.zenbevio.udp.sdk;

/**
 * Receives the outcome of purchase, consume and query, with the purchase or inventory as JSON.
 */
public interface PurchaseCallback {
    void onPurchaseFinished(int resultCode, String message, String purchaseJson);

    void onConsumeFinished(int resultCode, String message, String purchaseJson);

    void onQueryInventory(int resultCode, String message, String inventoryJson);
}
