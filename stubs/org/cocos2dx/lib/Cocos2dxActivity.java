/*
 * Stand-in for the Cocos2d-x engine's activity: the game itself runs in the engine's native library,
 * which is not rebuilt here. It only shows the view that the game's onCreateView gives.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;

public abstract class Cocos2dxActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The GL view becomes the content view directly, whereas Cocos2d-x itself places it inside
        // a layout alongside its text-input field.
        setContentView(onCreateView());
    }

    public abstract Cocos2dxGLSurfaceView onCreateView();
}
