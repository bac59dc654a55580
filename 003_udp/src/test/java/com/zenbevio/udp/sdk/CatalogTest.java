/*
 * Checks the SDK's catalog side: loading items from the server into ProductInfo records, turning
 * store price text into a price with currency code and micros, merging products and purchases in
 * an inventory, and reading game-to-store id maps. Only the Catalog cases use the server, activity
 * and appInfo inherited from HostTest.
 */
package com.zenbevio.udp.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.zenbevio.udp.sdk.internal.Catalog;
import com.zenbevio.udp.sdk.internal.Utils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;

public class CatalogTest extends HostTest {

    @Test
    public void catalogFetchesTheItemsAndParsesTheirPrices() {
        // Asserted right after construction with no wait, so the three items must already be
        // loaded by the time getProductList answers.
        Catalog catalog = new Catalog("htc", activity, appInfo("sample-client-secret"));
        assertEquals(3, catalog.getProductList().size());
        ProductInfo gems = catalog.get("gem_pack");
        assertEquals("Gem pack", gems.getTitle());
        assertEquals("inapp", gems.getItemType());
        assertTrue(gems.isConsumable());
        assertEquals(Map.of("USD", "$0.99", "EUR", "0.89"), gems.getCurrencyMap());
        // a subscription is never consumable
        ProductInfo vip = catalog.get("vip_month");
        assertEquals("subs", vip.getItemType());
        assertFalse(vip.isConsumable());
    }

    @Test
    public void updatersDoNotWaitBehindEachOther() throws Exception {
        Catalog catalog = new Catalog("htc", activity, appInfo("sample-client-secret"));
        // Only the third future is awaited, with a ten-second bound, so an update stuck behind the
        // earlier two fails the test rather than hanging it.
        catalog.update();
        catalog.update();
        catalog.update().get(10, TimeUnit.SECONDS);
        assertEquals(3, catalog.getProductList().size());
    }

    @Test
    public void decoratedPricesCarryTheCurrencyAndMicros() {
        // Micros are the amount times one million, so 1.50 gives 1,500,000; the symbol is dropped
        // and the currency code appended.
        ProductInfo product = new ProductInfo().setPrice("$1.50").setCurrency("USD").decorateProductInfo();
        assertEquals("1.50USD", product.getPrice());
        assertEquals(1500000, product.getPriceAmountMicros());
        // Here the dot groups thousands and the comma marks decimals: 1.234,50 becomes 1234.50, or
        // 1,234,500,000 micros, which still fits in an int.
        product = new ProductInfo().setPrice("1.234,50 €").setCurrency("EUR").decorateProductInfo();
        assertEquals("1234.50EUR", product.getPrice());
        assertEquals(1234500000, product.getPriceAmountMicros());
        assertEquals("1200JPY", new ProductInfo().setPrice("¥1,200").setCurrency("JPY").decorateProductInfo().getPrice());
        // Unparseable text gives 0 and overrides the preset 5 micros; an empty price instead falls
        // back to the micros, so 1,500,000 gives 1.5 and no micros gives 0.
        product = new ProductInfo().setPrice("free").setCurrency("USD").setPriceAmountMicros(5).decorateProductInfo();
        assertEquals("0USD", product.getPrice());
        assertEquals(0, product.getPriceAmountMicros());
        assertEquals("1.5EUR", new ProductInfo().setPrice("").setCurrency("EUR").setPriceAmountMicros(1500000)
                .decorateProductInfo().getPrice());
        assertEquals("0EUR", new ProductInfo().setPrice("").setCurrency("EUR").decorateProductInfo().getPrice());
    }

    @Test
    public void inventoryKeepsOneEntryPerProductIdAndDecoratesProducts() throws Exception {
        InventoryInfo inventory = new InventoryInfo();
        // Same id a twice: the later product replaces the earlier, leaving one entry priced 2EUR
        // with 2,000,000 micros after decoration.
        inventory.addProductInfo(new ProductInfo().setProductId("a").setPrice("1").setCurrency("EUR"));
        inventory.addProductInfo(new ProductInfo().setProductId("a").setPrice("2").setCurrency("EUR"));
        PurchaseInfo purchase = new PurchaseInfo();
        purchase.setProductId("a");
        inventory.addPurchaseInfo(purchase);
        JSONObject json = inventory.decorateInventoryInfo().toJsonObject();
        JSONArray products = json.getJSONArray("products");
        assertEquals(1, products.length());
        assertEquals("2EUR", products.getJSONObject(0).getString("price"));
        assertEquals(2000000, products.getJSONObject(0).getLong("priceAmountMicros"));
        assertEquals("a", json.getJSONArray("purchases").getJSONObject(0).getString("productId"));
        assertTrue(inventory.hasPurchase("a"));
        assertFalse(inventory.hasProduct("b"));
    }

    @Test
    public void udpCatalogMapsTheStoresIdsBothWays() throws Exception {
        // The stale entry shows both maps are cleared first; other is skipped for lacking the S
        // key, and p1 maps back to gems.
        Map<String, String> itemSlugs = new HashMap<>(Map.of("stale", "x"));
        Map<String, String> productIds = new HashMap<>();
        Utils.parseUDPCatalog(new JSONObject("{\"gems\":{\"S\":\"p1\"},\"other\":{\"T\":\"p2\"}}"), "S", itemSlugs, productIds);
        assertEquals(Map.of("gems", "p1"), itemSlugs);
        assertEquals(Map.of("p1", "gems"), productIds);
        // A null catalog leaves both maps as they were.
        Utils.parseUDPCatalog(null, "S", itemSlugs, productIds);
        assertEquals(Map.of("gems", "p1"), itemSlugs);
    }
}
