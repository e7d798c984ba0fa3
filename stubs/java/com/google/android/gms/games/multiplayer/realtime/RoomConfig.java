/* Stand-in for a Play Games room configuration (see RealTimeMultiplayerClient). */
package com.google.android.gms.games.multiplayer.realtime;

import android.os.Bundle;

import com.google.android.gms.games.multiplayer.Multiplayer;

import java.util.ArrayList;

public final class RoomConfig {
    private final RoomUpdateCallback roomUpdateCallback;
    private OnRealTimeMessageReceivedListener messageListener;
    private RoomStatusUpdateCallback statusCallback;
    private Bundle autoMatchCriteria;
    private final ArrayList<String> invitedPlayerIds = new ArrayList<>();
    private String invitationId;

    private RoomConfig(RoomUpdateCallback roomUpdateCallback) {
        this.roomUpdateCallback = roomUpdateCallback;
    }

    public static Builder builder(RoomUpdateCallback roomUpdateCallback) {
        return new Builder(new RoomConfig(roomUpdateCallback));
    }

    /**
     * Only the maximum is kept; the minimum and bit mask are dropped, though Play Games matches on
     * all three.
     */
    public static Bundle createAutoMatchCriteria(int minAutoMatchPlayers, int maxAutoMatchPlayers, long exclusiveBitMask) {
        Bundle criteria = new Bundle();
        criteria.putInt(Multiplayer.EXTRA_MAX_AUTOMATCH_PLAYERS, maxAutoMatchPlayers);
        return criteria;
    }

    public RoomUpdateCallback getRoomUpdateCallback() {
        return roomUpdateCallback;
    }

    public OnRealTimeMessageReceivedListener getOnMessageReceivedListener() {
        return messageListener;
    }

    public RoomStatusUpdateCallback getRoomStatusUpdateCallback() {
        return statusCallback;
    }

    public Bundle getAutoMatchCriteria() {
        return autoMatchCriteria;
    }

    public String[] getInvitedPlayerIds() {
        return invitedPlayerIds.toArray(new String[0]);
    }

    public String getInvitationId() {
        return invitationId;
    }

    public static final class Builder {
        private final RoomConfig config;

        private Builder(RoomConfig config) {
            this.config = config;
        }

        public Builder setOnMessageReceivedListener(OnRealTimeMessageReceivedListener listener) {
            config.messageListener = listener;
            return this;
        }

        public Builder setRoomStatusUpdateCallback(RoomStatusUpdateCallback callback) {
            config.statusCallback = callback;
            return this;
        }

        public Builder setAutoMatchCriteria(Bundle criteria) {
            config.autoMatchCriteria = criteria;
            return this;
        }

        public Builder addPlayersToInvite(ArrayList<String> playerIds) {
            config.invitedPlayerIds.addAll(playerIds);
            return this;
        }

        public Builder setInvitationIdToAccept(String invitationId) {
            config.invitationId = invitationId;
            return this;
        }

        public RoomConfig build() {
            return config;
        }
    }
}
