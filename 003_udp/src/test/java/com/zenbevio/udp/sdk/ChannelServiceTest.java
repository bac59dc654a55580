package com.zenbevio.udp.sdk;

import static org.junit.Assert.assertEquals;

import java.util.List;

import org.junit.Test;
import org.robolectric.util.ReflectionHelpers;

public class ChannelServiceTest extends HostTest {

    @Test
    public void callsBeforeInitFailWithPleaseInitializeFirst() {
        ReflectionHelpers.setStaticField(ChannelService.class, "channelHandler", null);
        Recorder recorder = new Recorder();
        PurchaseInfo purchase = new PurchaseInfo();
        purchase.setProductId("gem_pack");
        ChannelService.purchase(purchase, recorder);
        ChannelService.consumePurchase(purchase, recorder);
        ChannelService.queryInventory(new String[] {"gem_pack"}, recorder);
        assertEquals(List.of(
                "purchase " + ResultCode.SDK_PURCHASE_FAILED + " Please initialize first " + purchase.toJsonString(),
                "consume " + ResultCode.SDK_CONSUME_PURCHASE_FAILED + " Please initialize first " + purchase.toJsonString(),
                "query " + ResultCode.SDK_QUERY_INVENTORY_FAILED + " Please initialize first {\"productIds\":\"[gem_pack]\"}"),
                recorder.calls);
    }
}
