/*
 * Collects the fields that identify an order and turns them into one token string. Callers fill
 * the seven string fields through setters, then call genOrderQueryToken. That method serializes
 * the object through BaseModel's JSON conversion and Base64-encodes the result.
 */
package com.zenbevio.udp.sdk.rest;

import android.util.Base64;

import com.zenbevio.udp.sdk.common.rest.BaseModel;

public class OrderQueryToken extends BaseModel {

	private String clientId;
	private String cpOrderId;
	private String packageName;
	private String channelType;
	private String channelUid;
	private String channelProductId;
	private String storePurchaseToken;
	
	public String getStorePurchaseToken() {
		return storePurchaseToken;
	}
	public void setStorePurchaseToken(String storePurchaseToken) {
		this.storePurchaseToken = storePurchaseToken;
	}
	public String getClientId() {
		return clientId;
	}
	public void setClientId(String clientId) {
		this.clientId = clientId;
	}
	public String getCpOrderId() {
		return cpOrderId;
	}
	public void setCpOrderId(String cpOrderId) {
		this.cpOrderId = cpOrderId;
	}
	public String getPackageName() {
		return packageName;
	}
	public void setPackageName(String packageName) {
		this.packageName = packageName;
	}
	public String getChannelType() {
		return channelType;
	}
	public void setChannelType(String channelType) {
		this.channelType = channelType;
	}
	public String getChannelUid() {
		return channelUid;
	}
	public void setChannelUid(String channelUid) {
		this.channelUid = channelUid;
	}

	public String getChannelProductId() {
		return channelProductId;
	}
	public void setChannelProductId(String channelProductId) {
		this.channelProductId = channelProductId;
	}
	
	/**
	 * NO_WRAP keeps the Base64 output on one line with no trailing newline, so the token can be
	 * passed as a single value; getBytes uses the platform default charset, and the token reflects
	 * only the field values held at call time.
	 */
	public String genOrderQueryToken() {
		return Base64.encodeToString(this.toJsonObject().toString().getBytes(), Base64.NO_WRAP);
	}

}
