package com.zenbevio.udp.sdk.provider.htc;

import android.app.Activity;
import android.os.Handler;

import com.zenbevio.udp.sdk.AppInfo;
import com.zenbevio.udp.sdk.InitCallback;
import com.zenbevio.udp.sdk.LicenseCheckCallback;
import com.zenbevio.udp.sdk.PurchaseCallback;
import com.zenbevio.udp.sdk.PurchaseInfo;
import com.zenbevio.udp.sdk.internal.ChannelHandler;
import com.zenbevio.udp.sdk.provider.ChannelProviderHelper;
import com.zenbevio.udp.sdk.provider.ChannelProviderService;

import java.util.List;

/** A provider named "HTC", so that Catalog parses its prices as a currency map. */
public class HtcProviderService extends ChannelProviderService {
    public String getProviderName() { return "HTC"; }
    public String getProviderDisplayName() { return "HTC"; }
    public void init(Activity a, AppInfo i, ChannelHandler h, InitCallback c) { }
    public void licenseCheck(Activity a, Handler h, LicenseCheckCallback c) { }
    public void handlePremiseValidationError(Activity a, int e) { }
    public void purchase(Activity a, PurchaseInfo p, PurchaseCallback c) { }
    public void queryInventory(String[] ids, PurchaseCallback c) { }
    public void consumePurchase(PurchaseInfo p, PurchaseCallback c) { }
    public void consumePurchases(List<PurchaseInfo> p, PurchaseCallback c) { }
    public ChannelProviderHelper getHelper() { return null; }
}
