/*
 * Builds the shared DataInfo from the config XML resource at process start, and keeps a static
 * token that starts empty.
 */
package com.cocos.game;

import android.app.Application;

public class MyApplication extends Application {
    public static DataInfo dataInfo;
    public static String token = "";

    @Override
    public void onCreate() {
        super.onCreate();
        try {
            dataInfo = ConfigReader.mapToObject(ConfigReader.readFromXml(this, R.xml.config), DataInfo.class);
        } catch (IllegalAccessException | InstantiationException e) {
            // A reflection failure stops startup instead of leaving dataInfo null.
            throw new IllegalStateException(e);
        }
    }
}
