/*
 * Packs a channel type and a channel user id into a receipt query token: genReceiptQueryToken
 * serializes both through BaseModel's JSON conversion and Base64-encodes the bytes on one line
 * with NO_WRAP.
 */
package com.zenbevio.udp.sdk.rest;

import android.util.Base64;

import com.zenbevio.udp.sdk.common.rest.BaseModel;

public class ReceiptQueryToken extends BaseModel {

	private String channelType;
	private String channelUid;

	public String getChannelUid() {
		return channelUid;
	}

	public void setChannelUid(String channelUid) {
		this.channelUid = channelUid;
	}

	public String getChannelType() {
		return channelType;
	}

	public void setChannelType(String channelType) {
		this.channelType = channelType;
	}

	public String genReceiptQueryToken() {
		return Base64.encodeToString(this.toJsonObject().toString().getBytes(),
				Base64.NO_WRAP);
	}

}
