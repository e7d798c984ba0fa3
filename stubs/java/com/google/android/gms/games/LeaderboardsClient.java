/* Stand-in for Play Games' leaderboards (see Games): each leaderboard's best score, in memory. */
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.Map;

public class LeaderboardsClient {
    public static final Map<String, Long> BEST_SCORES = new HashMap<>();

    public Task<Intent> getAllLeaderboardsIntent() {
        return Tasks.forResult(new Intent("com.google.android.gms.games.SHOW_LEADERBOARDS"));
    }

    public void submitScore(String leaderboardId, long score) {
        // Higher always wins here; a Play Games leaderboard may rank lower scores as better.
        BEST_SCORES.merge(leaderboardId, score, Math::max);
    }
}
