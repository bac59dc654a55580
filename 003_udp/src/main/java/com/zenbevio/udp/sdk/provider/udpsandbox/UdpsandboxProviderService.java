/*
 * UDP sandbox implementation of ChannelProviderService. init obtains a sandbox access token for
 * this device, and purchase, queryInventory and consume send that token with each REST call. Every
 * action is queued on one executor thread and converts between SDK and store objects with
 * UdpsandboxProviderHelper. Results are reported through Utils.send*Message to the ChannelHandler
 * given at init.
 */
package com.zenbevio.udp.sdk.provider.udpsandbox;

import android.app.Activity;
import android.os.Handler;

import com.zenbevio.udp.extension.sdk.utils.Logger;
import com.zenbevio.udp.sdk.AppInfo;
import com.zenbevio.udp.sdk.InitCallback;
import com.zenbevio.udp.sdk.InventoryInfo;
import com.zenbevio.udp.sdk.LicenseCheckCallback;
import com.zenbevio.udp.sdk.PurchaseCallback;
import com.zenbevio.udp.sdk.PurchaseInfo;
import com.zenbevio.udp.sdk.ResultCode;
import com.zenbevio.udp.sdk.internal.ChannelHandler;
import com.zenbevio.udp.sdk.internal.Utils;
import com.zenbevio.udp.sdk.provider.ChannelProviderHelper;
import com.zenbevio.udp.sdk.provider.ChannelProviderService;
import com.zenbevio.udp.sdk.rest.Item;
import com.zenbevio.udp.sdk.rest.PostTokenRequest;
import com.zenbevio.udp.udpsandbox.rest.UdpSandboxRestClient;
import com.zenbevio.udp.udpsandbox.rest.model.ConsumeRequest;
import com.zenbevio.udp.udpsandbox.rest.model.GetPurchaseRequest;
import com.zenbevio.udp.udpsandbox.rest.model.PurchaseRequest;
import com.zenbevio.udp.udpsandbox.rest.model.PurchaseResponse;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The UDP sandbox store, over UdpSandboxRestClient. Actions run one at a time on the provider's
 * own thread and report to the ChannelHandler through Utils.send*Message; a server error becomes
 * the action's failure code with the server's message.
 */
public class UdpsandboxProviderService extends ChannelProviderService {

    /**
     * Sent with every result message as the provider's name.
     */
    private static final String NAME = "UDPSANDBOX";

    private final UdpsandboxProviderHelper helper = new UdpsandboxProviderHelper();
    /**
     * A single worker thread, so actions run in the order they were called, and the token written
     * by init's task is visible to the tasks queued after it.
     */
    private final ExecutorService executor = Executors.newSingleThreadExecutor();
    private ChannelHandler handler;
    private AppInfo appInfo;
    /**
     * Null until init's token request succeeds; until then token() sends a null value.
     */
    private String accessToken;

    @Override
    public String getProviderName() {
        return NAME;
    }

    @Override
    public String getProviderDisplayName() {
        return "UdpSandbox";
    }

    /**
     * Signs this device in as the player with the app's client id and secret; the user id is the
     * device id and the login token the sandbox's access token.
     */
    @Override
    public void init(final Activity activity, final AppInfo appInfo, ChannelHandler channelHandler, final InitCallback initCallback) {
        // Assigned on the caller's thread before the task is queued, so the task and later actions
        // see them.
        this.appInfo = appInfo;
        this.handler = channelHandler;
        executor.execute(() -> {
            String player = Utils.getAndroidID(activity.getApplicationContext());
            // Uses the Android ID, or the device serial number when there is no Android ID.
            player = player == null ? Utils.getSerialNumber() : player;
            PostTokenRequest request = new PostTokenRequest();
            request.setClient_id(appInfo.getClientId());
            request.setClient_secret(appInfo.getClientSecret());
            request.setExternal_id(player);
            // The same device value serves as both the external id and the external token.
            request.setExternal_token(player);
            try {
                // A failure of postToken, or of reading its token, lands in the catch, which
                // reports SDK_INIT_FAILED with the exception's message and no user.
                accessToken = UdpSandboxRestClient.getInstance().postToken(request).getAccess_token();
                Utils.sendInitMessage(handler, NAME, ResultCode.SDK_INIT_SUCCESS, "Init succeeded", player, accessToken, initCallback);
            } catch (Exception e) {
                Logger.logError("UdpSandbox init failed: " + e.getMessage());
                Utils.sendInitMessage(handler, NAME, ResultCode.SDK_INIT_FAILED, e.getMessage(), null, null, initCallback);
            }
        });
    }

    /**
     * The sandbox has no licence check; ChannelService does not call this for it.
     */
    @Override
    public void licenseCheck(Activity activity, Handler handler, LicenseCheckCallback licenseCheckCallback) {
        Logger.logInfo("UdpSandbox has no license check");
    }

    @Override
    public void handlePremiseValidationError(Activity activity, int error) {
        Logger.logInfo("UdpSandbox premise validation error " + error);
    }

    /**
     * The failure message carries the purchase as the game asked for it, so it is recorded too.
     */
    @Override
    public void purchase(Activity activity, final PurchaseInfo purchaseInfo, final PurchaseCallback purchaseCallback) {
        executor.execute(() -> {
            // Either the store purchase restored from stored JSON or one built from the game's
            // product id and payload; only those two fields are sent.
            PurchaseResponse asked = helper.purchaseInfo2Purchase(purchaseInfo);
            PurchaseRequest request = new PurchaseRequest();
            request.setProductId(asked.getProductId());
            request.setDeveloperPayload(asked.getDeveloperPayload());
            try {
                PurchaseResponse purchase = UdpSandboxRestClient.getInstance().purchase(request, token());
                Utils.sendPurchaseMessage(handler, NAME, ResultCode.SDK_PURCHASE_SUCCESS,
                        helper.purchase2JsonString(purchase), "Purchase succeeded", purchaseCallback);
            } catch (Exception e) {
                Utils.sendPurchaseMessage(handler, NAME, ResultCode.SDK_PURCHASE_FAILED,
                        helper.purchase2JsonString(asked), e.getMessage(), purchaseCallback);
            }
        });
    }

    /**
     * The app's products and the player's unconsumed purchases, both limited to channelProductIds
     * unless it is null or empty; ids reach the game through the UDPCatalog mapping.
     */
    @Override
    public void queryInventory(final String[] channelProductIds, final PurchaseCallback purchaseCallback) {
        executor.execute(() -> {
            // A null array becomes an empty list, which applies no filter.
            List<String> wanted = channelProductIds == null ? Collections.emptyList() : Arrays.asList(channelProductIds);
            try {
                InventoryInfo inventory = new InventoryInfo();
                UdpSandboxRestClient client = UdpSandboxRestClient.getInstance();
                for (Item item : client.getAllProducts(appInfo.getAppSlug(), token()).getResults()) {
                    // The filter compares against the store's item slugs, so the ids passed in
                    // must be store ids.
                    if (wanted.isEmpty() || wanted.contains(item.getSlug())) {
                        inventory.addProductInfo(helper.product2ProductInfo(handler, item));
                    }
                }
                GetPurchaseRequest request = new GetPurchaseRequest();
                request.setConsumed(false);
                // Fetches only unconsumed purchases; getPurchase takes the raw access token rather
                // than the token() map.
                for (PurchaseResponse purchase : client.getPurchase(request, accessToken).getResults()) {
                    if (wanted.isEmpty() || wanted.contains(purchase.getProductId())) {
                        PurchaseInfo purchaseInfo = helper.purchase2PurchaseInfo(handler, purchase);
                        // Replaces the store's product id with the game's id, via getItemSlug; the
                        // stored store JSON keeps the store id.
                        purchaseInfo.setProductId(handler.getItemSlug(purchase.getProductId()));
                        inventory.addPurchaseInfo(purchaseInfo);
                    }
                }
                Utils.sendQueryInventoryMessage(handler, NAME, ResultCode.SDK_QUERY_INVENTORY_SUCCESS, inventory,
                        "Query inventory succeeded", purchaseCallback);
            } catch (Exception e) {
                // An exception in either loop fails the whole query, and the products gathered so
                // far are dropped.
                Utils.sendQueryInventoryMessage(handler, NAME, ResultCode.SDK_QUERY_INVENTORY_FAILED, null,
                        e.getMessage(), purchaseCallback);
            }
        });
    }

    @Override
    public void consumePurchase(final PurchaseInfo purchase, final PurchaseCallback purchaseCallback) {
        // Queued like every other action, so it runs after any action called before it.
        executor.execute(() -> consume(purchase, purchaseCallback));
    }

    /**
     * One consume message for each purchase.
     */
    @Override
    public void consumePurchases(final List<PurchaseInfo> purchases, final PurchaseCallback purchaseCallback) {
        executor.execute(() -> {
            for (PurchaseInfo purchase : purchases) {
                // Each consume catches its own failure, so one failing purchase does not stop the
                // rest.
                consume(purchase, purchaseCallback);
            }
        });
    }

    @Override
    public ChannelProviderHelper getHelper() {
        return helper;
    }

    private void consume(PurchaseInfo purchaseInfo, PurchaseCallback purchaseCallback) {
        PurchaseResponse purchase = helper.purchaseInfo2Purchase(purchaseInfo);
        try {
            ConsumeRequest request = new ConsumeRequest();
            // The order id comes from the store purchase that purchaseInfo2Purchase restored or
            // built.
            request.setOrderId(purchase.getOrderId());
            UdpSandboxRestClient.getInstance().consume(request, token());
            // Marked consumed only on this local copy, after the server accepted the consume, so
            // only the success message shows consumed as true.
            purchase.setConsumed(true);
            Utils.sendConsumeMessage(handler, NAME, ResultCode.SDK_CONSUME_PURCHASE_SUCCESS,
                    helper.purchase2JsonString(purchase), "Consume succeeded", purchaseCallback);
        } catch (Exception e) {
            Utils.sendConsumeMessage(handler, NAME, ResultCode.SDK_CONSUME_PURCHASE_FAILED,
                    helper.purchase2JsonString(purchase), e.getMessage(), purchaseCallback);
        }
    }

    private Map<String, String> token() {
        // Immutable single-entry map under the key "token", passed to each sandbox client call.
        return Collections.singletonMap("token", accessToken);
    }
}
