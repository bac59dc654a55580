package com.zenbevio.udp.sdk;

import com.zenbevio.udp.sdk.common.ItemType;
import com.zenbevio.udp.extension.sdk.utils.Logger;
import com.zenbevio.udp.sdk.common.rest.BaseModel;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The product information
 */
public class ProductInfo extends BaseModel {

    /**
     * Finds the first number in the price text, with at most 10 decimals. For example, "$1.50"
     * yields "1.50".
     */
    private static final String RETRIEVE_INTEGER_REGEX = "([0-9]\\d*(\\.\\d{1,10})?)|(0(\\.\\d{1,10})?)";

    /**
     * to map the type of product
     */
    private String itemType;
    /**
     * <p>Product ID.</p>
     * <p>productId of ProductInfo and productId of PurchaseInfo should be the same.</p>
     */
    private String productId;
    /**
     * whether the product is consumable
     */
    private Boolean consumable;
    /**
     * price of the item
     */
    private String price;
    /**
     * Price in 1/million of {@link #currency}. For example, if price is
     * US$1.5, priceAmount = 1500000
     */
    private long priceAmountMicros;
    /**
     * The currency to pay, as an ISO 4217 code
     */
    private String currency;
    /**
     * title of the product
     */
    private String title;
    /**
     * description of the product
     */
    private String description;
    /**
     * Map of currencies
     */
    private Map<String, String> currencyMap;

    public Map<String, String> getCurrencyMap() {
        return currencyMap;
    }

    public ProductInfo setCurrencyMap(Map<String, String> currencyMap) {
        this.currencyMap = currencyMap;
        return this;
    }

    /**
     * New products default to the inapp item type.
     */
    public ProductInfo() {
        setItemType(ItemType.inapp.name());
    }

    /**
     * Missing keys become "", false or 0. itemType is not validated here, and currencyMap is never
     * read.
     */
    public ProductInfo(String json) throws JSONException {
        JSONObject o = new JSONObject(json);
        itemType = o.optString("itemType");
        productId = o.optString("productId");
        consumable = o.optBoolean("consumable");
        price = o.optString("price");
        priceAmountMicros = o.optLong("priceAmountMicros");
        currency = o.optString("currency");
        title = o.optString("title");
        description = o.optString("description");
    }

    /**
     * Get the type of product
     */
    public String getItemType() {
        return itemType;
    }

    /**
     * Set the type of product
     */
    public ProductInfo setItemType(String itemType) throws IllegalArgumentException {
        this.itemType = ItemType.checkArgument(itemType);
        return this;
    }

    /**
     * Get the description of product
     */
    public String getDescription() {
        return description;
    }

    /**
     * Set the description of product
     */
    public ProductInfo setDescription(String description) {
        this.description = description;
        return this;
    }

    /**
     * Get the title of product
     */
    public String getTitle() {
        return title;
    }

    /**
     * Set the title of product
     */
    public ProductInfo setTitle(String title) {
        this.title = title;
        return this;
    }

    /**
     * Get the currency of product
     */
    public String getCurrency() {
        return currency;
    }

    /**
     * Set the currency of product
     */
    public ProductInfo setCurrency(String currency) {
        this.currency = currency;
        return this;
    }

    /**
     * Get the price of product
     */
    public String getPrice() {
        return price;
    }

    /**
     * Set the price of product
     */
    public ProductInfo setPrice(String price) {
        this.price = price;
        return this;
    }

    /**
     * Get whether the product is consumable
     */
    public Boolean isConsumable() {
        return consumable;
    }

    /**
     * Set whether the product is consumable
     */
    public ProductInfo setConsumable(Boolean consumable) {
        this.consumable = consumable;
        return this;
    }

    /**
     * Get product id
     */
    public String getProductId() {
        return productId;
    }

    /**
     * Set product id
     */
    public ProductInfo setProductId(String productId) {
        this.productId = productId;
        return this;
    }

    /**
     * Get the product as a JSON string
     */
    public String getJson() throws JSONException {
        // Leaves out priceAmountMicros and currencyMap, so the constructor that takes JSON
        // restores micros as 0.
        JSONObject o = new JSONObject();
        o.put("itemType", itemType);
        o.put("productId", productId);
        o.put("consumable", consumable);
        o.put("price", price);
        o.put("currency", currency);
        o.put("title", title);
        o.put("description", description);
        return o.toString();
    }

    public long getPriceAmountMicros() {
        return priceAmountMicros;
    }

    public ProductInfo setPriceAmountMicros(long priceAmountMicros) {
        this.priceAmountMicros = priceAmountMicros;
        return this;
    }

    /**
     * price must not be null. For example, "$1.50" with currency "USD" becomes "1.50USD" with
     * priceAmountMicros 1500000.
     */
    public ProductInfo decorateProductInfo() {
        if (!price.equals("")) {
            Pattern p = Pattern.compile(RETRIEVE_INTEGER_REGEX);
            // Thousands separators are dropped and a decimal comma becomes a point: "1.234,50" and
            // "1,234.50" both give "1234.50".
            Matcher matcher = p.matcher(price.replaceAll(",(?=\\d{3}(?!\\d))|\\.(?=\\d{3}[.,]\\d)", "").replace(',', '.'));
            if (matcher.find()) {
                String stringPriceDigit = matcher.group(0);
                price = stringPriceDigit + currency;
                priceAmountMicros = calculatePriceAmountMicros(stringPriceDigit);
            } else {
                // Text with no digits becomes "0" plus the currency, and micros are reset to 0.
                price = "0" + currency;
                priceAmountMicros = 0;
            }
        } else {
            if (priceAmountMicros != 0) {
                // With an empty price, the text is derived from micros. For example, 1500000 with
                // "USD" gives "1.5USD".
                price = priceAmountMicros / 1000000.0 + currency;
            } else {
                price = "0" + currency;
            }
        }
        return this;
    }

    private long calculatePriceAmountMicros(String string) {
        double price = 0;
        try {
            price = Double.parseDouble(string);
        } catch (NumberFormatException e) {
            Logger.logError("Price parsing error: " + e.getMessage());
        }
        // The cast truncates toward zero, so digits below one micro are dropped: "0.0000009" gives
        // 0. Unparsable text also gives 0.
        return (long) (price * 1000000.0);
    }
}
