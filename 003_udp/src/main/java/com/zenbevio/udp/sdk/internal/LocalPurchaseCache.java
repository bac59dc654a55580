/*
 * Keeps PurchaseInfo records as strings in a private SharedPreferences file, one entry per key,
 * which is the game order id unless a key is given. A single lazily created instance holds the
 * preferences, so the first getInstance call must happen while UnityPlayer.currentActivity is set.
 * Writes use apply and always return true, so the result says nothing about the disk write. Reads
 * parse each stored string back into a PurchaseInfo as JSON.
 */
package com.zenbevio.udp.sdk.internal;

import android.content.Context;
import android.content.SharedPreferences;

import com.zenbevio.udp.sdk.PurchaseInfo;
import com.zenbevio.udp.extension.sdk.utils.Logger;
import com.zenbevio.udp.sdk.common.rest.BaseModel;
import com.unity3d.player.UnityPlayer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LocalPurchaseCache {

	private static LocalPurchaseCache instance;
	private final SharedPreferences sharedPref ;
	private final String preference_file_key = "com.unity3d.udp.sdk.udpSharedPref";
	
	private LocalPurchaseCache() {
		Context context = UnityPlayer.currentActivity.getApplicationContext();
		sharedPref = context.getSharedPreferences(
				preference_file_key, Context.MODE_PRIVATE);
	}
	
	public static LocalPurchaseCache getInstance() {
		if (instance == null) {
			instance = new LocalPurchaseCache();
		}
		return instance;
	}
	
	public boolean addPurchase(PurchaseInfo purchase) {
		SharedPreferences.Editor editor = sharedPref.edit();
		// The stored text is purchase.toString(). The read methods parse it with JSONObject, so it
		// must be JSON.
		editor.putString(purchase.getGameOrderId(), purchase.toString());
		editor.apply();
		return true;
	}
	
	public boolean addPurchase(String key, PurchaseInfo purchase) {
		SharedPreferences.Editor editor = sharedPref.edit();
		editor.putString(key, purchase.toString());
		editor.apply();
		return true;
	}
	
	public boolean removePurchase(PurchaseInfo purchase) {
		SharedPreferences.Editor editor = sharedPref.edit();
		editor.remove(purchase.getGameOrderId());
		editor.apply();
		return true;
	}
	
	public boolean removePurchase(String key) {
		SharedPreferences.Editor editor = sharedPref.edit();
		editor.remove(key);
		editor.apply();
		return true;
	}
	
	public PurchaseInfo getPurchase(String gameOrderId) {
		
		// "null" stands for a missing key, so a missing entry returns null. An entry that cannot
		// be parsed is logged and also returns null.
		String purchaseInfoJson = sharedPref.getString(gameOrderId, "null");
		if (purchaseInfoJson.equals("null")) return null;
		PurchaseInfo pf = null;
		try {
			pf = BaseModel.fromJsonObject(PurchaseInfo.class, new JSONObject(purchaseInfoJson));
		} catch (JSONException e){
			Logger.logError("LocalPurchaseCache Json Error");
		}
		return pf;
	}
	
	public List<PurchaseInfo> getAllPurchases() {
		List<PurchaseInfo> result = new ArrayList<PurchaseInfo>();
		
		// Reads every entry in this preferences file. An entry whose JSON fails to parse is logged
		// and left out of the list.
		Map<String, ?> allEntries = sharedPref.getAll();
		for (Map.Entry<String, ?> entry : allEntries.entrySet()) {
		    try {
				result.add(PurchaseInfo.fromJsonObject(PurchaseInfo.class, new JSONObject((String) entry.getValue())));
			} catch (JSONException e) {
				Logger.logError(e.getMessage());
			}
		}
		
		return result;
	}
}
