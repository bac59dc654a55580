package com.zenbevio.udp.sdk.provider;

import android.app.Activity;
import android.os.Handler;

import com.zenbevio.udp.sdk.AppInfo;
import com.zenbevio.udp.sdk.InitCallback;
import com.zenbevio.udp.sdk.LicenseCheckCallback;
import com.zenbevio.udp.sdk.PurchaseCallback;
import com.zenbevio.udp.sdk.PurchaseInfo;
import com.zenbevio.udp.extension.sdk.utils.Logger;
import com.zenbevio.udp.sdk.internal.ChannelHandler;

import java.util.HashMap;
import java.util.List;

/**
 * Define channel service so that even integrator requests<br/>
 * extra functionalities other than default ones, they can still<br/>
 * get seamless integration experiences by implementing extended <br/>
 * channel purpose service
 */
public abstract class ChannelProviderService {
	public abstract String getProviderName();
	public abstract String getProviderDisplayName();

	/**
	 * Called to initialize the channel service.
	 */
	public abstract void init(Activity activity, AppInfo appInfo, ChannelHandler channelHandler,
			InitCallback initCallback);

	/**
	 * By default otherInfo is dropped and the four-argument init runs. A channel that needs the
	 * extra entries must override this.
	 */
	public void init(Activity activity, AppInfo appInfo, ChannelHandler channelHandler, HashMap<String,String> otherInfo,  InitCallback initCallback){
		init(activity, appInfo, channelHandler, initCallback);
	}

	/**
	 * Called before login happens to provide the verification of order.
	 */
	public abstract void licenseCheck(Activity activity, Handler handler, LicenseCheckCallback licenseCheckCallback);

	/**
	 * Used when a premise validation error happen to this company. for example, if channel store fail to
	 * a particular validation request made, the list of premise request will be dismiss for this company,
	 * if other company still can proceed, then no call back will be delivered, the callback will be only
	 * delivered when all companies failed.
	 * @param activity
	 * @param error
	 */
	public abstract void handlePremiseValidationError(Activity activity, int error);

	/**
	 * Called when start purchase for some product
	 * @param activity the current activity
	 * @param purchaseInfo contains the data for this purchase
	 * @param purchaseCallback callback instance when purchase finished
	 */
	public abstract void purchase(Activity activity, PurchaseInfo purchaseInfo,
			PurchaseCallback purchaseCallback);
	
	/**
	 * Called when we want to query inventory information for purchase signing
	 * */
	public abstract void queryInventory(String[] channelProductIds, PurchaseCallback purchaseCallback);

	/**
	 * call to consume a purchase
	 */
	public abstract void consumePurchase(PurchaseInfo purchase, PurchaseCallback purchaseCallback);
	
	/**
	 * call to consume a list of purchases
	 */
	public abstract void consumePurchases(List<PurchaseInfo> purchases, PurchaseCallback purchaseCallback);

	/**
	 * show log in Android order if necessary
	 */
	public void enableDebugLogging(boolean showLog) {
		// Only forwards to Logger. Subclasses may override it to switch channel logging too.
		Logger.enableDebugLog(showLog);
	}
	
	/**
	 * show log in specific tag
	 */
	public void enableDebugLogging(boolean showLog, String tag) {
		Logger.enableDebugLog(showLog, tag);
	}
	
	/**
	 * Raw type, so callers get unchecked Purchase and Product conversions.
	 */
	public abstract ChannelProviderHelper getHelper();

	/**
	 * Defaults to true. A channel that needs no RSA public key overrides this to return false.
	 */
	public boolean needRsaPublicKey(){
		return true;
	}

	/**
	 * Returns null, not an empty list, unless overridden. Callers must check for null.
	 */
	public List<String> otherInfo(){
		return null;
	};
}
