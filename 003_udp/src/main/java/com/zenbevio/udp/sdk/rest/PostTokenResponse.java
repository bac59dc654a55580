/*
 * Holds one field, access_token, whose underscore carries over into its getter and setter names.
 */
package com.zenbevio.udp.sdk.rest;

import com.zenbevio.udp.sdk.common.rest.BaseModel;

/**
 * Entity returned by the token calls: the player's access token.
 */
public class PostTokenResponse extends BaseModel {

    private String access_token;

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }
}
