package com.zenbevio.udp.sdk.provider;

import com.zenbevio.udp.sdk.ProductInfo;
import com.zenbevio.udp.sdk.PurchaseInfo;
import com.zenbevio.udp.sdk.internal.ChannelHandler;
import com.zenbevio.udp.sdk.rest.OrderCheckRequest;

/**
 * Conversion Tool between the unified UDP data structure to channel specific structure<br/>
 * 	e.g. UDP.PurchaseInfo <-> Google.Purchase<br/>
 * 	UDP.ProductInfo <-> Google.SkuDetails<br/>
 */
public interface ChannelProviderHelper<Purchase, Product> {
	
	/** get json string representation of purchase information */
	public String purchase2JsonString(Purchase purchase);
	/** convert json string to purchase information */
	public Purchase jsonString2Purchase(String jsonString);
	
	/**
	 * Needs the ChannelHandler to build PurchaseInfo. The reverse conversion below takes none.
	 */
	public PurchaseInfo purchase2PurchaseInfo(ChannelHandler handler, Purchase purchase);
	public Purchase purchaseInfo2Purchase(PurchaseInfo purchaseInfo);

	/**
	 * Products convert in one direction only. No ProductInfo-to-Product method is declared.
	 */
	public ProductInfo product2ProductInfo(ChannelHandler handler, Product product);
	
	/** set order check request conditionally */
	public void setOrderCheckRequest(PurchaseInfo purchaseInfo, OrderCheckRequest req);
	
}
