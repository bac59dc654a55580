/*
 * Connects a game's purchase flow to a store provider service and reports each outcome back to the
 * game's callbacks. The start methods hand work to the provider. The provider later posts a
 * Message holding a result Map, and handleMessage runs it on the main looper and routes it to a
 * handle method that builds the result and calls the callback carried in the map. Along the way
 * the class converts product ids through the catalog asset maps and keeps the user reported by
 * init. It also sends init, login, order and order-check reports on new threads or on the
 * two-thread executor. Purchases rely on startInit having run first: until then both id maps are
 * empty and no uid goes into order reports.
 */
package com.zenbevio.udp.sdk.internal;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.zenbevio.udp.sdk.AppInfo;
import com.zenbevio.udp.sdk.BuildConfig;
import com.zenbevio.udp.sdk.DeviceInfo;
import com.zenbevio.udp.sdk.InitCallback;
import com.zenbevio.udp.sdk.InventoryInfo;
import com.zenbevio.udp.sdk.PurchaseCallback;
import com.zenbevio.udp.sdk.PurchaseInfo;
import com.zenbevio.udp.sdk.ResultCode;
import com.zenbevio.udp.sdk.UserInfo;
import com.zenbevio.udp.extension.sdk.utils.Logger;
import com.zenbevio.udp.sdk.internal.runnable.CreateOrderRunnable;
import com.zenbevio.udp.sdk.internal.runnable.OrderCheckCallable;
import com.zenbevio.udp.sdk.internal.runnable.PostInitRunnable;
import com.zenbevio.udp.sdk.internal.runnable.PostLoginRunnable;
import com.zenbevio.udp.sdk.provider.ChannelProviderService;
import com.zenbevio.udp.sdk.rest.LoginAttemptRequest;
import com.zenbevio.udp.sdk.rest.OrderAttempt;
import com.zenbevio.udp.sdk.rest.OrderCheckRequest;
import com.zenbevio.udp.sdk.rest.OrderQueryToken;
import com.zenbevio.udp.sdk.rest.PostInitRequest;
import com.zenbevio.udp.sdk.rest.UserLoginToken;
import com.unity3d.player.UnityPlayer;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Handler bound to the main looper. Provider services send result Maps as Message.obj, and
 * msg.what, a ChannelAction, selects the case: init, purchase, consume or inventory.
 */
public class ChannelHandler extends Handler{

	/**
	 * Set by handleInitMessage whenever the init result carries a uid and null before that.
	 * assemblePostOrder and assembleOrderQueryToken read it to attach the channel uid.
	 */
	UserInfo userInfo = null;

	/**
	 * Becomes true only when an init result equals SDK_INIT_SUCCESS. No shown code sets it back to
	 * false.
	 */
	private boolean initSuccessful = false;
	private AppInfo  appInfo;
	private Catalog catalog;
	/**
	 * Looked up in startPurchase with the game's product id to get the id sent to the store.
	 */
	private Map<String, String> itemSlugMap = new HashMap<String, String>();
	/**
	 * Read the other way round: the store's product id maps back to the game's item slug, in
	 * handlePurchaseMessage and getItemSlug.
	 */
	private Map<String, String> productIdMap = new HashMap<String, String>();
	/**
	 * Passed to the provider's init and null when the two-argument constructor is used.
	 */
	private HashMap<String, String> otherInfo;
	
	/**
	 * Runs the startInit task and the OrderCheckCallable submissions, at most two at a time.
	 */
	private ExecutorService executorService = Executors.newFixedThreadPool(2);
	ChannelProviderService providerService;

	public ChannelHandler(AppInfo appInfo,
                          ChannelProviderService providerService) {
		// Binding to the main looper makes handleMessage run on the UI thread, whichever thread
		// the provider sends its Message from.
		super(Looper.getMainLooper());

		this.appInfo = appInfo;
		this.providerService = providerService;
		// Needs UnityPlayer.currentActivity to be set when the handler is built.
		this.catalog =  new Catalog(providerService.getProviderName(), UnityPlayer.currentActivity, appInfo);
	}

	public ChannelHandler(AppInfo appInfo,
                          ChannelProviderService providerService, HashMap<String, String> otherInfo) {
		// Reuses the two-argument constructor, so the catalog is built before otherInfo is stored.
		this(appInfo, providerService);
		this.otherInfo = otherInfo;
	}

	public boolean hasInitSuccess() {
		return initSuccessful;
	}
	
	/**
	 * Returns at once. The outcome comes back later through handleMessage as an INIT_ACTION
	 * message carrying initCallback.
	 */
	public void startInit(final InitCallback initCallback) {
		Logger.logInfo("Initializing.");
		// Runs on the caller's thread before the task is queued, so the id maps are already filled
		// when startInit returns.
		readUDPCatalog();

		executorService.submit(new Runnable() {

            @Override
            public void run() {
                // The catalog update starts first so that it overlaps the provider init.
                // Afterwards the task waits for it.
                Future<?> catalogFuture = ChannelHandler.this.catalog.update();
                Logger.logError("[DEBUG] provider service init");
                ChannelHandler.this.providerService.init(
                        UnityPlayer.currentActivity,
                        ChannelHandler.this.appInfo,
                        ChannelHandler.this,
                        ChannelHandler.this.otherInfo,
                        initCallback
                        );
                try {
                    // The future's value is unused. An interrupt or a failed update is only
                    // logged, and the init result still arrives later as a message.
                    catalogFuture.get();
                } catch (InterruptedException e) {
                    Logger.logError(e.getMessage());
                } catch (ExecutionException e) {
                    Logger.logError(e.getMessage());
                }
            }
        });
	}
	
	/**
	 * Fills itemSlugMap and productIdMap from the game's UDPCatalog.json asset, keyed by the
	 * provider name. Without the asset, product ids pass unchanged.
	 */
	private void readUDPCatalog() {
		// The "\\A" delimiter makes next() return the whole asset as one token. Try-with-resources
		// closes the Scanner and the asset stream.
		try (Scanner scanner = new Scanner(UnityPlayer.currentActivity.getAssets().open(Utils.ASSET_FILE_NAME), "UTF-8")) {
			Utils.parseUDPCatalog(new JSONObject(scanner.useDelimiter("\\A").next()), providerService.getProviderName(),
					itemSlugMap, productIdMap);
		} catch (IOException | JSONException e) {
			Logger.logInfo("No " + Utils.ASSET_FILE_NAME + " read: product ids are kept");
		}
	}

	/**
	 * The game's id is swapped for the store's id when itemSlugMap has it. The order token and the
	 * first order report are then built from the swapped id before the provider starts the store
	 * flow.
	 */
	public void startPurchase(final PurchaseInfo purchaseInfo,
                              final PurchaseCallback callback) {

	        Logger.logDebug("Generate cpOrderId/gameOrderId: " + purchaseInfo.getGameOrderId() );
            purchaseInfo.setStore(
                    this.providerService.getProviderName()
            );

            if (this.itemSlugMap.size() > 0
                    && this.itemSlugMap.containsKey(purchaseInfo.getProductId())
            ) {
                purchaseInfo.setProductId(
                        this.itemSlugMap
                            .get(purchaseInfo.getProductId())
                );
            }

            assembleOrderQueryToken(purchaseInfo);
            // Here isPurchased is false and result is 0, recording the attempt before the store is
            // involved. handlePurchaseMessage sends a second report with the real result.
            assemblePostOrder(purchaseInfo, false , 0);

            Logger.logInfo("Purchasing");
            this.providerService.purchase(
                    UnityPlayer.currentActivity,
                    purchaseInfo,
                    callback
            );
	}
	
	/**
	 * Passes straight to the provider. The outcome is handled by handleConsumeMessage when a
	 * PURCHASE_CONSUME_ACTION message arrives.
	 */
	public void startConsume(final PurchaseInfo purchaseInfo,
			final PurchaseCallback callback) {

		Logger.logInfo("Consuming");
		this.providerService.consumePurchase(
                purchaseInfo, callback
        );
	}

	/**
	 * List form of the consume call, handled the same way.
	 */
	public void startConsume(final List<PurchaseInfo> purchaseInfo,
			final PurchaseCallback callback) {

		Logger.logInfo("Consuming");
		this.providerService.consumePurchases(
                purchaseInfo,
                callback
        );
	}
	
	/**
	 * The result returns through a QUERY_INVENTORY_ACTION message, as an InventoryInfo object
	 * rather than JSON.
	 */
	public void startQueryInventory(final String[] productIds,
			final PurchaseCallback callback) {
		Logger.logInfo("Querying Inventory");
		this.providerService.queryInventory(
				productIds,
				callback
		);
	}
	/**
	 * msg.obj must be a Map<String, Object>. RESULT and MESSAGE are read for every action, and
	 * UDPCALLBACK must hold the callback type that matches msg.what. An unknown msg.what is
	 * ignored.
	 */
	@SuppressWarnings("unchecked")
	public void handleMessage(final Message msg) {
		final int action = msg.what;
		Map<String, Object> message = (Map<String, Object>) msg.obj;
		String channel = (String) message.get("CHANNEL");
		Integer result = (Integer) message.get("RESULT");
		String resultMessage = (String) message.get("MESSAGE");
		switch (action) {
		case ChannelAction.INIT_ACTION:
			String uid = (String) message.get("UID");
			String loginToken = (String) message.get("LOGINTOKEN");
			handleInitMessage(result, resultMessage, uid, loginToken, (InitCallback) message.get("UDPCALLBACK"));
			break;
		case ChannelAction.PURCHASE_ACTION:
			PurchaseInfo purchaseInfo = null;
			// A missing, empty or unparsable PURCHASEJSONSTRING leaves purchaseInfo null, which
			// handlePurchaseMessage reports as an empty result string.
			if (message.containsKey("PURCHASEJSONSTRING")) {
				final String purchaseInfoJsonString = (String) message.get("PURCHASEJSONSTRING");
				if (!Utils.isEmptyString(purchaseInfoJsonString)) {
					// try to generate PurchaseInfo from purchaseJsonString
					try {
						purchaseInfo = Utils.getPurchaseInfoFromStorePurchaseJsonString(this, channel, purchaseInfoJsonString);
					} catch (Exception e) {}
				}
			}
			handlePurchaseMessage(purchaseInfo, result, resultMessage, (PurchaseCallback)message.get("UDPCALLBACK"));
			break;
		case ChannelAction.PURCHASE_CONSUME_ACTION:
			final String consumePurchaseInfoJsonString = (String) message.get("PURCHASEJSONSTRING");
			// Built from the channel and the store's JSON. handleConsumeMessage sends "" in place
			// of JSON when this yields null.
			PurchaseInfo consumePurchaseInfo = Utils.getPurchaseInfoFromStorePurchaseJsonString(this, channel, consumePurchaseInfoJsonString);
			handleConsumeMessage(result, resultMessage, consumePurchaseInfo, (PurchaseCallback)message.get("UDPCALLBACK"));
			break;
		case ChannelAction.QUERY_INVENTORY_ACTION:
			InventoryInfo inventoryInfo = (InventoryInfo) message.get("INVENTORYINFO");
			handleQueryInventoryMessage(result, resultMessage, inventoryInfo, (PurchaseCallback)message.get("UDPCALLBACK"));
			break;
		default:
			break;
		}
	}
	
	private void handleQueryInventoryMessage(Integer result,
			String resultMessage, InventoryInfo inventoryInfo,
			PurchaseCallback purchaseCallback) {
		
		// The decorated copy is serialized. A null inventory sends "" and keeps the result code
		// unchanged.
		if (inventoryInfo != null) {
			InventoryInfo decoratedInventoryInfo = inventoryInfo.decorateInventoryInfo();
			purchaseCallback.onQueryInventory(result, resultMessage, 
					decoratedInventoryInfo.toJsonObject().toString());
		} else {
			purchaseCallback.onQueryInventory(result, resultMessage, "");
		}
	}

	/**
	 * Runs for success and failure alike. It always starts the init report, starts a login report
	 * only on a full success, sets userInfo when a uid is present, then calls initCallback, which
	 * must be non-null.
	 */
	private void handleInitMessage(Integer result, final String resultMessage, String uid, String loginToken, InitCallback initCallback) {
				
		// Init Succeed
    	if (ResultCode.SDK_INIT_SUCCESS.equals(result)) 
    	{
    		initSuccessful = true;
    		Logger.logInfo("Init Succeed");
    	}
    	else 
    	{
    		Logger.logInfo("Init Fail: " + resultMessage);
    	}
    	Activity activity = UnityPlayer.currentActivity;
    	//post Init/deviceId/Login login token
		PostInitRequest initRequest = new PostInitRequest();

		initRequest.setPackageName(Utils.getPackageName());
		initRequest.setAppName(Utils.getAppName(activity));
		initRequest.setType(PostInitRequest.deviceIdType.androidID.toString());
		initRequest.setDeviceId(Utils.getAndroidID(activity.getApplicationContext()));
		initRequest.setChannelType(providerService.getProviderName());
		// Falls back to the serial number when the Android ID is null or blank. The order-check
		// and order-attempt builders below use the same fallback.
		if (initRequest.getDeviceId() == null || initRequest.getDeviceId().trim().equals("")) {
			initRequest.setType(PostInitRequest.deviceIdType.serialNumber.toString());
			initRequest.setDeviceId(Utils.getSerialNumber());
		}
		initRequest.setClientId(appInfo.getClientId());
		initRequest.setDeviceInfo(DeviceInfo.getDeviceInfoJsonString(activity));

		Logger.logInfo(String.format("UDP Version: %s", BuildConfig.VERSION_NAME));
		Logger.logDebug(String.format("DeviceId(%s): %s, ClientId: %s", 
				initRequest.getType(),
				initRequest.getDeviceId(),
				initRequest.getClientId()));
		// A separate thread sends the report, so the callback below does not wait for it.
		new Thread(new PostInitRunnable(initRequest)).start();
		//post Login event
		UserLoginToken loginTokenModel = new UserLoginToken();
		loginTokenModel.setExternalSession(loginToken);
		loginTokenModel.setExternalUid(uid);
		loginTokenModel.setExternalType(providerService.getProviderName());
		loginTokenModel.setLoginTime(Utils.getUTCTime());

		// A login report needs a successful init plus a non-empty uid and token. For example, a
		// success with a null token skips it.
		if (ResultCode.SDK_INIT_SUCCESS.equals(result) && !Utils.isEmptyString(uid) && !Utils.isEmptyString(loginToken)) {
			LoginAttemptRequest loginRequest = new LoginAttemptRequest();
    		loginRequest.setClientId(appInfo.getClientId());
    		loginRequest.setClientSecret(appInfo.getClientSecret());
    		loginRequest.setDeviceInfo(DeviceInfo.getDeviceInfoJsonString(activity));
    		loginRequest.setLoginReceipt(loginTokenModel.genLoginToken());
    		new Thread(new PostLoginRunnable(loginRequest)).start();
		}       	
    	// Runs even after a failed init. When uid is null, any earlier userInfo is kept, so a
    	// later init without a uid keeps the previous user.
    	if (uid != null)
    	{
    		userInfo = new UserInfo();
    		userInfo.setUserId(uid);
    		userInfo.setUserToken(loginToken);
    		userInfo.setChannel(providerService.getProviderName());
    		userInfo.setLoginReceipt(loginTokenModel.genLoginToken());
    	}  
    	initCallback.onInitFinished(result, resultMessage, userInfo);
	}
	
	/**
	 * A null purchaseInfo stops early: no order report is sent and a non-null callback gets "".
	 * Otherwise result must be non-null, since equals is called on it.
	 */
	private void handlePurchaseMessage(PurchaseInfo purchaseInfo, Integer result, String message, PurchaseCallback purchaseCallback) {
		
		if (message == null) {
			message = "";
		}
		
		if (purchaseInfo == null) {
			if (purchaseCallback != null) {
				purchaseCallback.onPurchaseFinished(result, message, "");
			}
			return;
		}		
		assemblePostOrder(purchaseInfo, true, result);	
		if (result.equals(ResultCode.SDK_PURCHASE_SUCCESS)) {

			// Order checks are only queued for successful purchases.
			assembleOrderCheckRequest(purchaseInfo);
			Logger.logInfo("Purchase Succeeded");
		} else {
			Logger.logInfo("Purchase Failed");
		}

		// The store id is turned back into the game's item slug so the game sees its own id. A
		// missing or empty slug keeps the store id.
		String itemSlug = productIdMap.get(purchaseInfo.getProductId());
		if (!Utils.isEmptyString(itemSlug)) {
			purchaseInfo.setProductId(itemSlug);
		}
		purchaseCallback.onPurchaseFinished(result, message, purchaseInfo.toJsonObject().toString());
	}
	
	private void handleConsumeMessage(Integer result, String message, PurchaseInfo purchaseInfo, PurchaseCallback purchaseCallback) {

		if (message == null) {
			message = "";
		}
		
		// Logged only. The callback receives the result code whatever it is.
		if (result.equals(ResultCode.SDK_CONSUME_PURCHASE_SUCCESS)) {
			Logger.logInfo("Consume Succeeded");
		} else {
			Logger.logInfo("Consume Failed: " + message);
		}
		if (purchaseCallback != null) {
			purchaseCallback.onConsumeFinished(result, message, purchaseInfo == null? "" : purchaseInfo.toJsonObject().toString());
		}
	}
	
	
	private void assembleOrderCheckRequest(PurchaseInfo purchaseInfo) {
        // Without the store's purchase JSON there is nothing to check, so no request is queued.
        if (Utils.isEmptyString(purchaseInfo.getStorePurchaseJsonString())) {
			return;
		}
		Activity activity = UnityPlayer.currentActivity;
		OrderCheckRequest orderCheckRequest = new OrderCheckRequest();
		orderCheckRequest.setClientId(appInfo.getClientId());
		orderCheckRequest.setCpOrderId(purchaseInfo.getGameOrderId());
		orderCheckRequest.setChannelType(providerService.getProviderName());
		orderCheckRequest.setDeviceIdType(OrderCheckRequest.deviceIdType.androidID.toString());
		orderCheckRequest.setDeviceId(Utils.getAndroidID(activity.getApplicationContext()));
		if (orderCheckRequest.getDeviceId() == null || orderCheckRequest.getDeviceId().trim().equals("")) {
			orderCheckRequest.setDeviceIdType(OrderCheckRequest.deviceIdType.serialNumber.toString());
			orderCheckRequest.setDeviceId(Utils.getSerialNumber());
		}
        // The provider's helper fills the store-specific fields before the callable is queued on
        // the shared executor.
        providerService.getHelper().setOrderCheckRequest(purchaseInfo, orderCheckRequest);
		executorService.submit(new OrderCheckCallable(orderCheckRequest));
	}
	
	/**
	 * Called twice per purchase: with (false, 0) before the store flow and with (true, result)
	 * after it. The uid is added only once init has set userInfo.
	 */
	private void assemblePostOrder(PurchaseInfo purchaseInfo, boolean isPurchased, Integer result) {
		
		Activity activity = UnityPlayer.currentActivity;

		OrderAttempt orderAttempt = new OrderAttempt();
		orderAttempt.setClientId(appInfo.getClientId());
		orderAttempt.setCpOrderId(purchaseInfo.getGameOrderId());
		orderAttempt.setProductId(purchaseInfo.getProductId());
		orderAttempt.setDeveloperPayload(purchaseInfo.getDeveloperPayload());
		orderAttempt.setDeviceType(OrderAttempt.deviceIdType.androidID.toString());
		orderAttempt.setDeviceId(Utils.getAndroidID(activity.getApplicationContext()));
		if (orderAttempt.getDeviceId() == null || orderAttempt.getDeviceId().trim().equals("")) {
			orderAttempt.setDeviceType(OrderAttempt.deviceIdType.serialNumber.toString());
			orderAttempt.setDeviceId(Utils.getSerialNumber());
		}
		if (userInfo != null && userInfo.getUserId() != null) {
			orderAttempt.setUid(userInfo.getUserId());
		}

		orderAttempt.setAuthenticatorType(providerService.getProviderName());
		orderAttempt.setPurchased(isPurchased);
		orderAttempt.setResult(result);
		
		// A new thread per report, not the executor.
		new Thread(new CreateOrderRunnable(orderAttempt)).start();
	}

	private void assembleOrderQueryToken(PurchaseInfo purchase) {
		OrderQueryToken oqt = new OrderQueryToken();
		// Uses the product id as it stands at call time, which in startPurchase is the store id
		// after mapping.
		oqt.setChannelProductId(purchase.getProductId());
		oqt.setClientId(appInfo.getClientId());
		oqt.setCpOrderId(purchase.getGameOrderId());
		oqt.setPackageName(Utils.getPackageName());
		oqt.setChannelType(this.providerService.getProviderName());
		if (userInfo != null) {
			oqt.setChannelUid(userInfo.getUserId());
		}
		// Only the generated token string is kept on the purchase.
		purchase.setOrderQueryToken(oqt.genOrderQueryToken());
	}

	/**
	 * Ids missing from productIdMap come back unchanged. For example, with an empty map "abc"
	 * returns "abc".
	 */
	public String getItemSlug(String productId) {
		if (productIdMap.containsKey(productId)) {
			return productIdMap.get(productId);
		}

		return productId;
	}
	
	public ChannelProviderService getProviderService() {
		return providerService;
	}
	
	public Catalog getCatalog() {
		return catalog;
	}

	public AppInfo getAppInfo() { return this.appInfo; };
}
