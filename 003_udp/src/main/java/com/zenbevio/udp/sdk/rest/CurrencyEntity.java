package com.zenbevio.udp.sdk.rest;

import com.zenbevio.udp.sdk.common.rest.BaseModel;

/**
 * An entry of GetAllCurrencyResponse.iapList; nothing reads its fields.
 */
public class CurrencyEntity extends BaseModel {
}
