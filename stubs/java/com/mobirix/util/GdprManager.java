/*
 * Stand-in for the ads' consent (GDPR) service, not rebuilt here: there is no consent form to
 * show.
 */
package com.mobirix.util;

import android.app.Activity;

public class GdprManager {
    public void init(Activity activity) {
    }
}
