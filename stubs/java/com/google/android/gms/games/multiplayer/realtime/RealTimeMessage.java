/* Stand-in for a Play Games real-time message (see RealTimeMultiplayerClient). */
package com.google.android.gms.games.multiplayer.realtime;

/**
 * No sender id, unlike the real message.
 */
public class RealTimeMessage {
    private final byte[] messageData;

    public RealTimeMessage(byte[] messageData) {
        this.messageData = messageData;
    }

    public byte[] getMessageData() {
        return messageData;
    }
}
