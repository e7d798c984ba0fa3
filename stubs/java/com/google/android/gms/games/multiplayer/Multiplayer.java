/* Stand-in for Play Games' multiplayer constants (see Games). */
package com.google.android.gms.games.multiplayer;

public interface Multiplayer {
    String EXTRA_INVITATION = "invitation";
    String EXTRA_MAX_AUTOMATCH_PLAYERS = "max_automatch_players";
}
