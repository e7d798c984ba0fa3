/*
 * Stand-in for Play Games' real-time multiplayer (see Games). A created room holds this player
 * and one opponent per auto-match slot or invited player; a joined one holds the inviter. The
 * room's update callback hears created or joined, then connected. Open rooms are kept by id
 * with their configuration, and messages sent are kept as the opponent received them; a message
 * from the opponent is a run's or a test's own call on the room's listener.
 */
package com.google.android.gms.games;

import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.games.multiplayer.Invitation;
import com.google.android.gms.games.multiplayer.Multiplayer;
import com.google.android.gms.games.multiplayer.Participant;
import com.google.android.gms.games.multiplayer.realtime.RealTimeMessage;
import com.google.android.gms.games.multiplayer.realtime.Room;
import com.google.android.gms.games.multiplayer.realtime.RoomConfig;
import com.google.android.gms.games.multiplayer.realtime.RoomUpdateCallback;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class RealTimeMultiplayerClient {
    public static final Map<String, RoomConfig> ROOMS = new HashMap<>();
    public static final List<RealTimeMessage> DELIVERED = new ArrayList<>();

    public interface ReliableMessageSentCallback {
    }

    private final GoogleSignInAccount account;

    RealTimeMultiplayerClient(GoogleSignInAccount account) {
        this.account = account;
    }

    public Task<Intent> getSelectOpponentsIntent(int minPlayers, int maxPlayers) {
        return Tasks.forResult(new Intent("com.google.android.gms.games.SELECT_OPPONENTS"));
    }

    public Task<Intent> getWaitingRoomIntent(Room room, int minParticipantsToStart) {
        return Tasks.forResult(new Intent("com.google.android.gms.games.SHOW_REAL_TIME_WAITING_ROOM"));
    }

    public Task<Void> create(RoomConfig config) {
        ArrayList<Participant> opponents = new ArrayList<>();
        for (String playerId : config.getInvitedPlayerIds()) {
            opponents.add(new Participant(playerId, playerId));
        }
        Bundle criteria = config.getAutoMatchCriteria();
        int slots = criteria == null ? 0 : criteria.getInt(Multiplayer.EXTRA_MAX_AUTOMATCH_PLAYERS);
        // Each slot is filled at once; Play Games may leave auto-match slots waiting for players.
        for (int i = 1; i <= slots; i++) {
            opponents.add(new Participant("automatch" + i, "Player " + i));
        }
        return open(config, opponents, false);
    }

    public Task<Void> join(RoomConfig config) {
        Invitation invitation = Invitation.issued(config.getInvitationId());
        if (invitation == null) {
            config.getRoomUpdateCallback().onJoinedRoom(GamesCallbackStatusCodes.INTERNAL_ERROR, null);
            return Tasks.forException(new IllegalArgumentException("no invitation " + config.getInvitationId()));
        }
        ArrayList<Participant> opponents = new ArrayList<>();
        opponents.add(invitation.getInviter());
        return open(config, opponents, true);
    }

    private Task<Void> open(RoomConfig config, ArrayList<Participant> opponents, boolean joined) {
        opponents.add(0, new Participant(account.getDisplayName(), account.getDisplayName()));
        Room room = new Room(UUID.randomUUID().toString(), opponents);
        ROOMS.put(room.getRoomId(), config);
        // These callbacks run inside create or join, before its task returns; Play Games calls
        // them later, from its server's answers.
        RoomUpdateCallback callback = config.getRoomUpdateCallback();
        if (joined) {
            callback.onJoinedRoom(GamesCallbackStatusCodes.OK, room);
        } else {
            callback.onRoomCreated(GamesCallbackStatusCodes.OK, room);
        }
        callback.onRoomConnected(GamesCallbackStatusCodes.OK, room);
        return Tasks.forResult(null);
    }

    public Task<Void> leave(RoomConfig config, String roomId) {
        // No left-room callback follows; Play Games reports leaving through the room update
        // callback.
        ROOMS.remove(roomId);
        return Tasks.forResult(null);
    }

    public Task<Integer> sendReliableMessage(byte[] messageData, String roomId, String recipientParticipantId,
                                             ReliableMessageSentCallback callback) {
        if (!ROOMS.containsKey(roomId)) {
            return Tasks.forException(new IllegalStateException("not in room " + roomId));
        }
        // The sent callback is never called, though Play Games reports each reliable delivery to
        // it; the number returned is the count delivered so far.
        DELIVERED.add(new RealTimeMessage(messageData.clone()));
        return Tasks.forResult(DELIVERED.size());
    }
}
