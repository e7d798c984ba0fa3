/* Stand-in for Play Games' achievements (see Games): unlocked ones and steps, in memory. */
package com.google.android.gms.games;

import android.content.Intent;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class AchievementsClient {
    public static final Set<String> UNLOCKED = new HashSet<>();
    public static final Map<String, Integer> STEPS = new HashMap<>();

    public Task<Intent> getAchievementsIntent() {
        return Tasks.forResult(new Intent("com.google.android.gms.games.SHOW_ACHIEVEMENTS"));
    }

    public void unlock(String id) {
        UNLOCKED.add(id);
    }

    /**
     * Steps sum with no cap and never unlock; Play Games unlocks at the achievement's total.
     */
    public void increment(String id, int numSteps) {
        STEPS.merge(id, numSteps, Integer::sum);
    }
}
