package com.zenbevio.udp.sdk;

public final class BuildConfig {

    /** Whether the build type is debuggable. */
    public static final boolean DEBUG = false;

    public static final String APPLICATION_ID = "com.zenbevio.udp.sdk";

    public static final String BUILD_TYPE = "release";

    public static final String FLAVOR = "";

    public static final int VERSION_CODE = 8;

    public static final String VERSION_NAME = "v2.0.0";

    /** The server's address; the JVM system property udp.endpoint overrides it. */
    public static final String UDP_ENDPOINT = System.getProperty("udp.endpoint", "https://distribute.dashboard.zenbevio.com");
}
