/*
 * Keeps an in-memory product catalog for one store, refreshed from a REST service. Each call to
 * get, getProductList or update submits a CatalogUpdater to a three-thread pool. The updater
 * checks connectivity and a ten-minute freshness window. It renews the access token when that
 * token is over thirty minutes old or absent, then fetches all products and rebuilds the map and
 * list under the catalog's lock. The store's provider name decides how each item's price-set JSON
 * is read.
 */
package com.zenbevio.udp.sdk.internal;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.zenbevio.udp.sdk.AppInfo;
import com.zenbevio.udp.sdk.ProductInfo;
import com.zenbevio.udp.sdk.common.ItemType;
import com.zenbevio.udp.extension.sdk.utils.Logger;
import com.zenbevio.udp.sdk.provider.ChannelProvider;
import com.zenbevio.udp.sdk.provider.ChannelProviderService;
import com.zenbevio.udp.sdk.rest.GetAllProductsResponse;
import com.zenbevio.udp.sdk.rest.Item;
import com.zenbevio.udp.sdk.rest.PostTokenRequest;
import com.zenbevio.udp.sdk.rest.UnityChannelRestClient;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Catalog
{

    /**
     * Keys in the price-set JSON: the top level holds one fee set per charge type, each with a
     * priceMap whose DEFAULT array lists objects carrying currency and price.
     */
    private static final String  HTC_PRICESETS = "HTC_PurchaseFee";
    private static final String  PRICESETS     = "PurchaseFee";
    private static final String  JIO_PRICESETS = "JIO_PurchaseFee";
    private static final String  PRICE_MAP     = "priceMap";
    private static final String  DEFAULT       = "DEFAULT";
    private static final String  CURRENCY      = "currency";
    private static final String  PRICE         = "price";
    private static final String  HTC_COIN      = "VC";

    /**
     * JIO prices are always looked up in, and stored with, this currency.
     */
    private static final String JIO_CURRENCY = "INR";

    /**
     * Lookup by product id. Entries persist across updates, and an update overwrites only the ids
     * it sees again.
     */
    private HashMap<String, ProductInfo> products;
    /**
     * Replaced by a new list on every successful update, so a list returned earlier keeps its old
     * contents.
     */
    private List<ProductInfo> productList;

    private String store;
    /**
     * Epoch seconds of the last product fetch. It is zero until then, so the first updater passes
     * the ten-minute check.
     */
    private long updatedTime;
    /**
     * Epoch seconds at which cachedAccessToken was last obtained.
     */
    private long tokenUpdatedTime;
    private Context context;
    private AppInfo appInfo;
    /**
     * Three threads are shared by all updaters. An updater holds one thread while it blocks on its
     * token and product-fetch tasks, which run on requestExecutor so that they never wait behind
     * updaters.
     */
    private ExecutorService executor = Executors.newFixedThreadPool(3);
    private ExecutorService requestExecutor = Executors.newCachedThreadPool();
    /**
     * Reused for product fetches until it is null or older than thirty minutes. It is set on an
     * updater thread and read by the fetch task on a request thread.
     */
    private String cachedAccessToken;

    /**
     * store selects the channel provider whose name decides price parsing; appInfo supplies client
     * credentials and the app slug.
     */
    public Catalog(String store, Context context, AppInfo appInfo)
    {
        this.products = new HashMap<String, ProductInfo>();
        this.store = store;
        this.context = context;
        this.appInfo = appInfo;
    }

    /**
     * productList is created only by CatalogUpdater, so this must be called after an update has
     * started filling a new list. The updater fills it holding this catalog's lock, which readers
     * take too, so they never see a list half built.
     */
    private void put(String productId, ProductInfo product)
    {
        this.products.put(productId, product);
        this.productList.add(product);
    }

    /**
     * Triggers an update and waits up to three seconds. On timeout, interruption or failure it
     * still answers from the map, giving the last known product or null.
     */
    public ProductInfo get(String productId)
    {
        Future future = executor.submit(new CatalogUpdater());
        try
        {
            // wait for at most 3 seconds to update the catalog
            future.get(3, TimeUnit.SECONDS);
        }
        catch (Exception e)
        {
            // The updater keeps running after a timeout, so a later call may see its results.
            synchronized (this) { return this.products.get(productId); }
        }
        synchronized (this) { return this.products.get(productId); }
    }
    
    /**
     * Returns the updater's future so a caller can wait for the refresh or ignore it; the future
     * yields null.
     */
    public Future update()
    {
        return executor.submit(new CatalogUpdater());
    }
    
    /**
     * Unlike get, this waits with no time limit. If the update fails or is skipped, the previously
     * built list is returned, which is null if no update has ever completed.
     */
    public List<ProductInfo> getProductList()
    {
        Future future = executor.submit(new CatalogUpdater());
        try
        {
            // wait infinitely until the catalog is updated
            future.get();
        }
        catch (InterruptedException e)
        {
            synchronized (this) { return this.productList; }
        }
        catch (ExecutionException e)
        {
            synchronized (this) { return this.productList; }
        }
        synchronized (this) { return this.productList; }
    }

    /**
     * Removes only from the lookup map; productList keeps the product until the next update
     * rebuilds it.
     */
    public synchronized void remove(String productId)
    {
        if (this.products.containsKey(productId))
        {
            this.products.remove(productId);
        }
    }

    /**
     * Fills productInfo's price fields from the priceSets JSON string according to the provider
     * name. A JSON error is logged and leaves the fields as they were.
     */
    private void parsingPrices(ProductInfo productInfo, String priceSets)
    {
        ChannelProviderService providerService = ChannelProvider.getChannelProviderService(store);
        switch (providerService.getProviderName())
        {
        case "HTC":
            try
            {
                JSONObject jsObjectPriceSets = new JSONObject(priceSets);
                JSONObject jsHTCFeeSets;
                // Prefers the HTC-specific fee set and falls back to the generic PurchaseFee set.
                if (jsObjectPriceSets.has(HTC_PRICESETS))
                {
                    jsHTCFeeSets = jsObjectPriceSets.getJSONObject(HTC_PRICESETS);
                }
                else
                {
                    jsHTCFeeSets = jsObjectPriceSets.getJSONObject(PRICESETS);
                }
                JSONObject jsHTCFeeMap = jsHTCFeeSets.getJSONObject(PRICE_MAP);
                JSONArray jsHTCPrices = jsHTCFeeMap.getJSONArray(DEFAULT);
                Map<String, String> currencyMap = new HashMap<String, String>();
                // Maps each currency to its price string. A repeated currency keeps the last
                // entry, and missing keys become empty strings through optString.
                for (int i = 0; i < jsHTCPrices.length(); i++)
                {
                    JSONObject jsPrice = jsHTCPrices.getJSONObject(i);
                    currencyMap.put(jsPrice.optString(CURRENCY), jsPrice.optString(PRICE));
                }
                productInfo.setCurrencyMap(currencyMap);
            }
            catch (JSONException e)
            {
                Logger.logError("Parsing catalog price failed");
            }
            break;

        // These providers get no price fields from the catalog.
        case "MIDAS":
            break;
            
        case "XIAOMI":
            break;
        
        case "JIO":
            // Tries the JIO fee set first. An empty result, from a missing INR entry or a parse
            // error alike, falls back to the generic set. If both are empty, the price is an empty
            // string with currency INR.
            String price = GetPriceFromPriceSet(priceSets,JIO_PRICESETS,JIO_CURRENCY);
            
            if ("".equals(price))
            {
                price = GetPriceFromPriceSet(priceSets,PRICESETS,JIO_CURRENCY);
            }
            
            productInfo.setCurrency(JIO_CURRENCY);
            productInfo.setPrice(price);
            
            break;
       
        case "APPTUTTI":
            //handle app tutti here
            try
            {
                JSONObject jsObjectPriceSets = new JSONObject(priceSets);
                
                JSONObject jsPriceSets = jsObjectPriceSets.getJSONObject(PRICESETS);
                JSONObject jsPriceMap = jsPriceSets.getJSONObject(PRICE_MAP);
                JSONArray jsAppTuttiPrices = jsPriceMap.getJSONArray(DEFAULT);
                // With one entry its currency is ignored. For example, [{currency: USD, price:
                // 0.99}] yields CNY 0.99. With several entries the first CNY one wins, and with
                // none matching, or an empty array, the fields stay unset.
                if(jsAppTuttiPrices.length() ==1){
                    // a single price is taken as CNY
                    JSONObject jsPrice = jsAppTuttiPrices.getJSONObject(0);
                    productInfo.setCurrency("CNY");
                    productInfo.setPrice(jsPrice.optString(PRICE));
                }else{
                    // several prices: take the CNY one
                    for (int i = 0; i < jsAppTuttiPrices.length(); i++)
                    {
                        JSONObject jsPrice = jsAppTuttiPrices.getJSONObject(i);
                        if(jsPrice.optString(CURRENCY).equals("CNY")){
                            productInfo.setCurrency(jsPrice.optString(CURRENCY));
                            productInfo.setPrice(jsPrice.optString(PRICE));
                            break;
                        }
                    }
                }
            }
            catch (JSONException e)
            {
                Logger.logError("Parsing catalog price failed");
            }
            break;
            
        default:
            break;
        }
    }
    
    /**
     * Returns the price of the first DEFAULT entry under chargeType whose currency matches
     * targetCurrency ignoring case. It returns an empty string when nothing matches or the JSON
     * lacks any expected key.
     */
    private String GetPriceFromPriceSet(String priceSets,String chargeType,String targetCurrency)
    {
        try
        {
            JSONObject jsObjectPriceSets = new JSONObject(priceSets);
            JSONObject jsFeeSets = jsObjectPriceSets.getJSONObject(chargeType);
            JSONObject jsFeeMap = jsFeeSets.getJSONObject(PRICE_MAP);
            JSONArray jsPrices = jsFeeMap.getJSONArray(DEFAULT);
            
            for (int i = 0; i < jsPrices.length(); i++)
            {
                JSONObject jsPrice = jsPrices.getJSONObject(i);
                if (jsPrice.optString(CURRENCY).equalsIgnoreCase(targetCurrency))
                {
                    return jsPrice.optString(PRICE);
                }
            }
            return "";
        }
        catch (JSONException e)
        {
            Logger.logError("Parsing catalog price failed");
            return "";
        }
    }
    
    /**
     * Task that updates the catalog if necessary once
     */
    class CatalogUpdater implements Runnable
    {
        /**
         * Runs at most one refresh: each failed check or request returns early, leaving the
         * existing catalog untouched.
         */
        @Override
        public void run()
        {
            // Needs a context that can supply the connectivity service; with no active network,
            // nothing is fetched.
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo activeNetwork = cm.getActiveNetworkInfo();
            boolean isConnected = activeNetwork != null && activeNetwork.isConnectedOrConnecting();

            if (!isConnected)
            { // don't try connect if internet not up
                return;
            }
            // update catalog every 10 mins
            if (System.currentTimeMillis() / 1000 - updatedTime < 10 * 60)
            {
                return;
            }
            
            // Renews when the token is more than 1800 s old or was never obtained. A failed
            // renewal ends the run, keeping the old token and catalog.
            if ((System.currentTimeMillis() / 1000 - tokenUpdatedTime > 30 * 60) || (cachedAccessToken == null))
            {
                try
                {
                    // Blocks this updater thread until the request thread finishes.
                    cachedAccessToken = getAccessToken().get();
                    tokenUpdatedTime = System.currentTimeMillis() / 1000;
                }
                catch (InterruptedException e)
                {
                    return;
                }
                catch (ExecutionException e)
                {
                    return;
                }
            }
            
            GetAllProductsResponse response = null;
            try
            {
                // Uses the token just set. Any failure leaves updatedTime unchanged, so the next
                // call tries again.
                response = fetchProducts().get();
            }
            catch (InterruptedException e)
            {
                return;
            }
            catch (ExecutionException e)
            {
                return;
            }

            synchronized (Catalog.this)
            {
                // Set before the loop, so the ten-minute window starts even if building the items
                // throws.
                updatedTime = System.currentTimeMillis() / 1000;
                productList = new ArrayList<ProductInfo>();
                // Only the first getTotal() entries of getResults() are read.
                for (int i = 0; i < response.getTotal(); i++)
                {
                    Item product = response.getResults()[i];

                    ProductInfo productInfo = new ProductInfo().setProductId(product.getSlug()).setTitle(product.getName())
                            .setDescription(product.getDescription());
                
                    //product.getType 是 IAP/Subscription 需要传给应用的 INAPP/SUBS
                    if(product.getType().equalsIgnoreCase("IAP")){
                        // A type of IAP, in any letter case, maps to inapp; every other type value
                        // becomes subs.
                        productInfo.setItemType(ItemType.inapp.name());
                    }else{
                        // The consumable flag set next is true only for inapp items the server
                        // marks consumable.
                        productInfo.setItemType(ItemType.subs.name());
                    }
                
                    //设置Product是否是consumable 
                    productInfo.setConsumable(product.isConsumable() && productInfo.getItemType().equalsIgnoreCase(ItemType.inapp.name()));

                    parsingPrices(productInfo, product.getPriceSets());
                    // Keys by the item's slug, so a later item with the same slug replaces the map
                    // entry while both stay in the list.
                    put(productInfo.getProductId(), productInfo);
                }
            }
        }

        /**
         * get access token from the channel
         *
         * @return future for the get access token
         */
        private Future<String> getAccessToken()
        {
            // Sends the app's client id and secret, plus the device's Android ID (or the serial
            // number when that is null) as both external id and external token. The future yields
            // the access token from the response.
            return requestExecutor.submit(new Callable<String>()
            {
                @Override
                public String call() throws Exception
                {
                    PostTokenRequest request = new PostTokenRequest();
                    request.setClient_id(appInfo.getClientId());
                    request.setClient_secret(appInfo.getClientSecret());

                    String build_id = Utils.getAndroidID(context);
                    build_id = build_id == null ? Utils.getSerialNumber() : build_id;
                    
                    request.setExternal_id(build_id);
                    request.setExternal_token(build_id);
                    return UnityChannelRestClient.getInstance().postToken(request).getAccess_token();
                }
            });
        }
        
        /**
         * fetch products from the channel
         * 
         * @return future for the fetch catalog task
         */
        private Future<GetAllProductsResponse> fetchProducts()
        {
            // The task reads cachedAccessToken when it runs, not when it is submitted; run sets
            // the token before calling this.
            return requestExecutor.submit(new Callable<GetAllProductsResponse>()
            {
                @Override
                public GetAllProductsResponse call() throws Exception
                {
                    Map<String, String> queryParam = new HashMap<String, String>();
                    queryParam.put("token", cachedAccessToken);
                    return UnityChannelRestClient.getInstance().getAllProducts(appInfo.getAppSlug(), queryParam);
                }
            });
        }
    }
}
