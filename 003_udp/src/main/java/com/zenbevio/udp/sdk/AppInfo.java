/*
 * Plain holder for the game's store registration: client id, client secret, app slug and RSA
 * public key, filled through setters and read by a provider's init. No field is checked or given a
 * default here, so anything left unset reads back as null.
 */
package com.zenbevio.udp.sdk;

/**
 * The game's registration with the store, given to {@link ChannelService#init}.
 */
public class AppInfo {

    private String clientId;
    private String clientSecret;
    private String appSlug;
    private String RSAPublicKey;

    public String getClientId() {
        return clientId;
    }

    public void setClientId(String clientId) {
        this.clientId = clientId;
    }

    public String getClientSecret() {
        return clientSecret;
    }

    public void setClientSecret(String clientSecret) {
        this.clientSecret = clientSecret;
    }

    public String getAppSlug() {
        return appSlug;
    }

    public void setAppSlug(String appSlug) {
        this.appSlug = appSlug;
    }

    public String getRSAPublicKey() {
        return RSAPublicKey;
    }

    public void setRSAPublicKey(String RSAPublicKey) {
        this.RSAPublicKey = RSAPublicKey;
    }
}
