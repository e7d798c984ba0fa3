/* Stand-in for a Play Games real-time room (see RealTimeMultiplayerClient). */
package com.google.android.gms.games.multiplayer.realtime;

import com.google.android.gms.games.multiplayer.Participant;

import java.util.ArrayList;

public class Room {
    private final String roomId;
    private final ArrayList<Participant> participants;

    public Room(String roomId, ArrayList<Participant> participants) {
        this.roomId = roomId;
        this.participants = participants;
    }

    public String getRoomId() {
        return roomId;
    }

    public ArrayList<Participant> getParticipants() {
        return participants;
    }

    /**
     * Returns the player id itself when a participant id equals it; Play Games' participant ids
     * differ from player ids.
     */
    public String getParticipantId(String playerId) {
        for (Participant participant : participants) {
            if (participant.getParticipantId().equals(playerId)) {
                return playerId;
            }
        }
        return null;
    }
}
