/* Stand-in for Play Games' room status callback (see RealTimeMultiplayerClient); a run or a test plays the peers. */
package com.google.android.gms.games.multiplayer.realtime;

import java.util.List;

/**
 * Only onPeerLeft here, of the real callback's many methods.
 */
public abstract class RoomStatusUpdateCallback {
    public abstract void onPeerLeft(Room room, List<String> participantIds);
}
