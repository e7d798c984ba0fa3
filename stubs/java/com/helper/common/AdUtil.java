/*
 * Stand-in for the game's second ad network loader (an ad service, not rebuilt here). There is
 * nothing to load and nothing to show.
 */
package com.helper.common;

import android.app.Activity;

public class AdUtil {
    public static void loadStart(Activity activity) {
    }

    public static void loadInterstitialAd(Activity activity) {
    }
}
