package com.huawei.hms.jos.games;

import com.huawei.hmf.tasks.Task;
import com.huawei.hms.common.ApiException;
import com.huawei.hms.jos.games.player.GameTrialProcess;
import com.huawei.hms.jos.games.player.Player;
import com.huawei.hms.jos.games.player.PlayerExtraInfo;
import com.huawei.hms.support.account.AccountAuthManager;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

/**
 * Stands in for HMS (Huawei Mobile Services) for this project: the signed-in player, the id last
 * handed out, and the GAMEBEGIN / GAMEEND events a player submits, each under a transaction id.
 */
public class PlayersClient {
    private static String cachePlayerId;
    private static final Map<String, PlayerExtraInfo> TRANSACTIONS = new HashMap<>();

    PlayersClient() {
    }

    public Task<Player> getCurrentPlayer() {
        return getGamePlayer(true);
    }

    public Task<Player> getGamePlayer() {
        return getGamePlayer(true);
    }

    /** Without isRequirePlayerId the player comes without id and sign. */
    public Task<Player> getGamePlayer(boolean isRequirePlayerId) {
        return Task.call(() -> {
            Player player = new Player(AccountAuthManager.signedIn(), isRequirePlayerId);
            if (isRequirePlayerId) {
                cachePlayerId = player.getPlayerId();
            }
            return player;
        });
    }

    public Task<String> getCachePlayerId() {
        return Task.call(() -> {
            if (cachePlayerId == null) {
                throw new ApiException(ApiException.UNKNOWN_ID, "no player id handed out yet");
            }
            return cachePlayerId;
        });
    }

    /** Answers {"transactionId", "eventId", "eventType"}. */
    public Task<String> submitPlayerEvent(String playerId, String eventId, String eventType) {
        return Task.call(() -> {
            mustBeSignedIn(playerId);
            if (!"GAMEBEGIN".equals(eventType) && !"GAMEEND".equals(eventType)) {
                throw new ApiException(ApiException.REFUSED, "unknown event type: " + eventType);
            }
            String transactionId = UUID.randomUUID().toString();
            TRANSACTIONS.put(transactionId, new PlayerExtraInfo(playerId, eventType));
            return new JSONObject().put("transactionId", transactionId).put("eventId", eventId)
                    .put("eventType", eventType).toString();
        });
    }

    public Task<PlayerExtraInfo> getPlayerExtraInfo(String transactionId) {
        return Task.call(() -> {
            PlayerExtraInfo info = TRANSACTIONS.get(transactionId);
            if (info == null) {
                throw Games.unknown(transactionId);
            }
            return info;
        });
    }

    /** Takes the info of the signed-in player only. */
    public Task<Void> savePlayerInfo(AppPlayerInfo info) {
        // In this stub only the player id is checked and the info is then dropped, unlike HMS,
        // which reports it to its game server.
        return Task.call(() -> {
            mustBeSignedIn(info.playerId);
            return null;
        });
    }

    /** A signed-in player passes the real-name check; without one the trial is over at once. */
    public void setGameTrialProcess(GameTrialProcess process) {
        if (AccountAuthManager.getAuthResult() != null) {
            process.onCheckRealNameResult(true);
        } else {
            process.onTrialTimeout();
        }
    }

    private static void mustBeSignedIn(String playerId) throws ApiException {
        if (!Games.player().getPlayerId().equals(playerId)) {
            throw new ApiException(ApiException.REFUSED, "not the signed-in player: " + playerId);
        }
    }
}
