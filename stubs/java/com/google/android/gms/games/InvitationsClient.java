/*
 * Stand-in for Play Games' invitations (see Games). It keeps the callback registered with it: an
 * arriving invitation is a run's or a test's own call on that callback.
 */
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.games.multiplayer.InvitationCallback;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class InvitationsClient {
    public static InvitationCallback registered;

    public Task<Void> registerInvitationCallback(InvitationCallback callback) {
        registered = callback;
        return Tasks.forResult(null);
    }

    public Task<Boolean> unregisterInvitationCallback(InvitationCallback callback) {
        boolean wasRegistered = registered == callback;
        if (wasRegistered) {
            registered = null;
        }
        return Tasks.forResult(wasRegistered);
    }

    public Task<Intent> getInvitationInboxIntent() {
        return Tasks.forResult(new Intent("com.google.android.gms.games.SHOW_INVITATIONS"));
    }
}
