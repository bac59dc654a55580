package com.zenbevio.udp.sdk.provider;

import android.app.Application;

/**
 * provide entry point for extension functionalities of application's lifecycle
 */
public abstract class ChannelProviderApplicationExtension {
	/**
	 * Does nothing by default. Subclasses override it to act at application creation.
	 */
	public void onCreate(Application application) {
		
	}
}
