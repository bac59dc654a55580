package com.zenbevio.udp.sdk.provider;

import com.zenbevio.udp.extension.sdk.utils.Logger;

import java.util.Locale;

/**
 * Provide an entry point to get service from certain support channel
 */
public class ChannelProvider {

	/**
	 * Loads "com.zenbevio.udp.sdk.provider.<lower>.<Capitalized><suffix>" by reflection. For example,
	 * "DEMO" with "ProviderService" gives com.zenbevio.udp.sdk.provider.demo.DemoProviderService. The
	 * class needs an accessible no-arg constructor. A missing class or failed instantiation logs
	 * and returns null. An empty name throws at substring.
	 */
	private static Object getClass(String channelName, String classNameSuffix) {
		channelName = channelName.toLowerCase(Locale.ROOT);
        String capChannelName = channelName.substring(0, 1).toUpperCase(Locale.ROOT) + channelName.substring(1);
        String className = String.format("com.zenbevio.udp.sdk.provider.%s.%s%s", channelName, capChannelName, classNameSuffix);

        Object service = null;

        try {
            Class<?> serviceClass = Class.forName(className);
            service = serviceClass.newInstance();

        } catch (ClassNotFoundException e) {
            Logger.logError("Cannot find specific class " + className);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        } catch (InstantiationException e) {
            Logger.logError("Instantiation Exception: " + e.getMessage());
        }

        return service;
    }
	
	public static ChannelProviderService getChannelProviderService(String channelName) {
		// Null when no class is found. A class of another type throws ClassCastException here.
		return (ChannelProviderService)getClass(channelName, "ProviderService");
	}
	
	public static ChannelProviderActivityLifecycle getChannelProviderLifeCycle(String channelName) {
		// channelName is ignored. This always returns a fresh no-op lifecycle.
		return new ChannelProviderActivityLifecycle() { };
	}

	public static ChannelProviderApplicationExtension getApplicationExtension(String channelName) {
		ChannelProviderApplicationExtension applicationExtension = 
				(ChannelProviderApplicationExtension)getClass(channelName, 
						"ApplicationExtension");
		// Unlike the service, this never returns null.
		if (applicationExtension != null)
			return applicationExtension;
		
		// returns default empty extension
		return new ChannelProviderApplicationExtension() { };
	}
	
}
