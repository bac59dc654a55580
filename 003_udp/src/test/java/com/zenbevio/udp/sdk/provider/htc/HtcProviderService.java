/*
 * Keeps the UdpSandbox provider's behaviour unchanged; only the reported provider name differs.
 */
package com.zenbevio.udp.sdk.provider.htc;

import com.zenbevio.udp.sdk.provider.udpsandbox.UdpsandboxProviderService;

/** A provider named "HTC", so that Catalog parses its prices as a currency map. */
public class HtcProviderService extends UdpsandboxProviderService {
    @Override
    public String getProviderName() {
        return "HTC";
    }
}
