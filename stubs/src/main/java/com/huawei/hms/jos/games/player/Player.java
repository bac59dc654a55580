package com.huawei.hms.jos.games.player;

import android.net.Uri;

import com.huawei.hms.support.account.result.AuthAccount;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Stands in for HMS (Huawei Mobile Services) for this project: the game player of a signed-in
 * account. Its id is "player-" + openId; the signs are SHA-256 of id and time stamp.
 */
public class Player {
    private final AuthAccount account;
    private final String playerId;
    private final String signTs = String.valueOf(System.currentTimeMillis());

    public Player(AuthAccount account, boolean withId) {
        this.account = account;
        this.playerId = withId ? "player-" + account.getOpenId() : null;
    }

    private String sign(String value) {
        if (value == null) {
            return null;
        }
        try {
            StringBuilder hex = new StringBuilder();
            for (byte b : MessageDigest.getInstance("SHA-256").digest((value + signTs).getBytes(StandardCharsets.UTF_8))) {
                hex.append(String.format("%02x", b));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public String getDisplayName() {
        return account.getDisplayName();
    }

    public Uri getHiResImageUri() {
        return account.getAvatarUriString() == null ? null : Uri.parse(account.getAvatarUriString());
    }

    /**
     * This stub answers with the same avatar URI as getHiResImageUri, unlike HMS, which serves a
     * separate icon image.
     */
    public Uri getIconImageUri() {
        return getHiResImageUri();
    }

    public String getPlayerId() {
        return playerId;
    }

    public String getSignTs() {
        return signTs;
    }

    public String getPlayerSign() {
        return sign(playerId);
    }

    public String getOpenId() {
        return account.getOpenId();
    }

    public String getUnionId() {
        return account.getUnionId();
    }

    public String getAccessToken() {
        return account.getAccessToken();
    }

    public String getOpenIdSign() {
        return sign(account.getOpenId());
    }
}
