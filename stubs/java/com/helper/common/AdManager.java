/*
 * Stand-in for the game's IronSource ad network start-up (an ad service, not rebuilt here).
 * There is nothing to start and nothing to show.
 */
package com.helper.common;

import android.app.Activity;
import android.content.Context;

public class AdManager {
    private static AdManager instance;

    public static AdManager getInstance(Context context) {
        if (instance == null) {
            instance = new AdManager();
        }
        return instance;
    }

    public void initIron(Activity activity) {
    }
}
