// Stand-in for the Cocos engine's JavaScript bridge (not served): logs each script the game would evaluate.
package com.cocos.lib;

import android.util.Log;

public class CocosJavascriptJavaBridge {
    public static void evalString(String script) {
        Log.i("CocosJavascriptJavaBridge", script);
    }
}
