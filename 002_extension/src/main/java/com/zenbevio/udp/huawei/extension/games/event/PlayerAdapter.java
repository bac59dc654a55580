/*
 * Converts HMS players into PlayerEntity objects, used for the nested player in achievements and
 * events, and turns a PlayerEntity back into a JSON string. A single lazily created instance is
 * shared, and adapt returns null for null input.
 */
package com.zenbevio.udp.huawei.extension.games.event;

import com.huawei.hms.jos.games.player.Player;
import com.zenbevio.udp.extension.sdk.EntityAdapter;
import com.zenbevio.udp.extension.sdk.games.entity.PlayerEntity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Maps HMS Player to PlayerEntity; getJSONStr serialises a PlayerEntity for
 * ArchiveSummaryAdapter.reverseAdapt.
 */
public class PlayerAdapter implements EntityAdapter<Player, PlayerEntity> {

    private static PlayerAdapter adapter;

    private PlayerAdapter() {
    }

    public static PlayerAdapter getInstance() {
        if (adapter == null) {
            adapter = new PlayerAdapter();
        }
        return adapter;
    }

    @Override
    public PlayerEntity adapt(Player player) {
        if (player == null) {
            return null;
        }
        // getSignTs feeds signTimestamp; the open id, union id, access token and open id sign are
        // copied unchanged, so the entity carries the same credentials as the HMS player. Level is
        // never set from the HMS player.
        return new PlayerEntity.Builder()
                .setDisplayName(player.getDisplayName())
                .setHiResImageUri(player.getHiResImageUri())
                .setIconImageUri(player.getIconImageUri())
                .setPlayerId(player.getPlayerId())
                .setSignTimestamp(player.getSignTs())
                .setPlayerSign(player.getPlayerSign())
                .setOpenId(player.getOpenId())
                .setUnionId(player.getUnionId())
                .setAccessToken(player.getAccessToken())
                .setOpenIdSign(player.getOpenIdSign())
                .build();
    }

    /**
     * A null entity gives an empty string instead of JSON.
     */
    public String getJSONStr(PlayerEntity entity) {
        if (entity == null) {
            return "";
        }
        // The keys match the PlayerEntity getter names; JSONObject.put drops a key whose value is
        // null, so missing fields are absent from the output rather than written as null.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("displayName", entity.getDisplayName());
            jsonObject.put("hiResImageUri", entity.getHiResImageUri());
            jsonObject.put("iconImageUri", entity.getIconImageUri());
            jsonObject.put("playerId", entity.getPlayerId());
            jsonObject.put("signTimestamp", entity.getSignTimestamp());
            jsonObject.put("playerSign", entity.getPlayerSign());
            // Level is written even though adapt never fills it from the HMS player.
            jsonObject.put("level", entity.getLevel());
            jsonObject.put("openId", entity.getOpenId());
            jsonObject.put("unionId", entity.getUnionId());
            jsonObject.put("accessToken", entity.getAccessToken());
            jsonObject.put("openIdSign", entity.getOpenIdSign());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return jsonObject.toString();
    }
}
