/*
 * Stand-in for a Play Games invitation (see Games). One made by a run or a test is known to the
 * service from then on, so that it can be joined by its id.
 */
package com.google.android.gms.games.multiplayer;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

public class Invitation implements Parcelable {
    private static final Map<String, Invitation> ISSUED = new HashMap<>();
    private final String invitationId;
    private final Participant inviter;

    public Invitation(String invitationId, Participant inviter) {
        this.invitationId = invitationId;
        this.inviter = inviter;
        ISSUED.put(invitationId, this);
    }

    public static Invitation issued(String invitationId) {
        return ISSUED.get(invitationId);
    }

    public String getInvitationId() {
        return invitationId;
    }

    public Participant getInviter() {
        return inviter;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only the id is written, and with no CREATOR it cannot be read back, unlike the real one.
        dest.writeString(invitationId);
    }
}
