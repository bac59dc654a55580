/*
 * Holder for the signed-in player: user id, login token, the channel that signed the player in and
 * a login receipt, all plain strings that stay null until set.
 */
package com.zenbevio.udp.sdk;

/**
 * The player signed in by init, handed to {@link InitCallback#onInitFinished}.
 */
public class UserInfo {

    private String userId;
    private String userToken;
    private String channel;
    private String loginReceipt;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUserToken() {
        return userToken;
    }

    public void setUserToken(String userToken) {
        this.userToken = userToken;
    }

    public String getChannel() {
        return channel;
    }

    public void setChannel(String channel) {
        this.channel = channel;
    }

    public String getLoginReceipt() {
        return loginReceipt;
    }

    public void setLoginReceipt(String loginReceipt) {
        this.loginReceipt = loginReceipt;
    }
}
