/*
 * Holds the response of the currency sync call: an array of CurrencyEntity items kept in iapList.
 */
package com.zenbevio.udp.sdk.rest;

import com.zenbevio.udp.sdk.common.rest.BaseModel;

public class GetAllCurrencyResponse extends BaseModel {

	private CurrencyEntity[] iapList;

	public CurrencyEntity[] getIapList() {
		return iapList;
	}

	public void setIapList(CurrencyEntity[] iapList) {
		this.iapList = iapList;
	}

}
