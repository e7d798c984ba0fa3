/* Stand-in for Play Games' invitation callback (see InvitationsClient). */
package com.google.android.gms.games.multiplayer;

/**
 * Unlike the real callback, there is no onInvitationRemoved.
 */
public abstract class InvitationCallback {
    public abstract void onInvitationReceived(Invitation invitation);
}
