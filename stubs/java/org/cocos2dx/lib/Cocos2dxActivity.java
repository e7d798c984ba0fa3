/*
 * Stand-in for the cocos2d-x engine's activity. The engine and its renderer are not part of this
 * project: onCreate only creates the game's (empty) view and shows it.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;

public class Cocos2dxActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set directly, not inside a FrameLayout as in cocos2d-x.
        setContentView(new Cocos2dxGLSurfaceView(this));
    }
}
