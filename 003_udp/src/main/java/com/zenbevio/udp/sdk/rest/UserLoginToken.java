/*
 * Holds a user's external login details (app id, type, user id, session and login time) and turns
 * them into a login token string. genLoginToken serializes the object through BaseModel's JSON
 * conversion and Base64-encodes the bytes with NO_WRAP, so the token is a single line.
 */
package com.zenbevio.udp.sdk.rest;

import android.util.Base64;

import com.zenbevio.udp.sdk.common.rest.BaseModel;

public class UserLoginToken extends BaseModel {

    private String externalAppId;
    private String externalType;
    private String externalUid;
    private String externalSession;
    private String loginTime;

    public String getExternalAppId() {
        return externalAppId;
    }

    public void setExternalAppId(String externalAppId) {
        this.externalAppId = externalAppId;
    }

    public String getExternalType() {
        return externalType;
    }

    public void setExternalType(String externalType) {
        this.externalType = externalType;
    }

    public String getExternalUid() {
        return externalUid;
    }

    public void setExternalUid(String externalUid) {
        this.externalUid = externalUid;
    }

    public String getExternalSession() {
        return externalSession;
    }

    public void setExternalSession(String externalSession) {
        this.externalSession = externalSession;
    }

    /**
     * The token captures the field values at call time, so setters called afterwards, such as
     * setLoginTime, do not change a token already generated.
     */
    public String genLoginToken() {
        return Base64.encodeToString(this.toJsonObject().toString().getBytes(), Base64.NO_WRAP);
    }

	public String getLoginTime() {
		return loginTime;
	}

	public void setLoginTime(String loginTime) {
		this.loginTime = loginTime;
	}

}
