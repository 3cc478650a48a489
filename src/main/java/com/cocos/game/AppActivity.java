/*
 * Publishes each newly created activity through the static app field, replacing any earlier one,
 * for static callers.
 */
package com.cocos.game;

import android.app.Activity;
import android.os.Bundle;

public class AppActivity extends Activity {
    public static AppActivity app;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        app = this;
    }
}
