package com.cocos.game;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

// The README's start: the app starts from its manifest, a local risk server (MockWebServer) stands in
// for the real one, and the game's three calls print the scripts that reach the Cocos bridge.
@RunWith(RobolectricTestRunner.class)
public class GameExample {
    @Test
    public void play() throws Exception {
        Robolectric.buildActivity(AppActivity.class).setup();
        try (MockWebServer riskServer = new MockWebServer()) {
            riskServer.enqueue(new MockResponse().setBody("{\"status\":1,\"msg\":\"it's fine\"}"));
            MyApplication.dataInfo.setRiskUrl(riskServer.url("/risk").toString());

            ConfigReader.RiskCtr("openid-1", "unionid-1", "account-1", "deviceX", "deviceY");
            riskServer.takeRequest();
            for (int i = 0; i < 500 && ShadowLog.getLogsForTag("CocosJavascriptJavaBridge").isEmpty(); i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
        }
        ConfigReader.backInterfacefun(100, "reward_video_1", "1734480000");
        ConfigReader.bindDailiCode("AGENT42");
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("CocosJavascriptJavaBridge")) {
            System.out.println("script: " + item.msg);
        }
    }
}
