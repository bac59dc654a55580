package com.zenbevio.udp.sdk.provider;

/**
 * provide entry point for a channel to follow the activity's lifecycle; nothing by default
 */
public abstract class ChannelProviderActivityLifecycle {
}
