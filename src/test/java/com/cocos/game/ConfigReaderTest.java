/*
 * Tests ConfigReader under Robolectric, reading what reached the game from the lines
 * CocosJavascriptJavaBridge.evalString logs under its own tag. Each test first builds AppActivity,
 * so MyApplication has already filled dataInfo from config.xml. Risk checks point riskUrl at a
 * MockWebServer, and the risk helper waits for the request thread and drains the main looper
 * before decoding the posted JSON body. The token and dataInfo are static and carry over between
 * tests, which is why start clears the token. The last test hands readMapFromXml a prepared parser
 * through a Context whose Resources return it for any id.
 */
package com.cocos.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.os.Looper;
import android.util.Xml;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.StringReader;
import java.lang.reflect.Proxy;
import java.nio.charset.StandardCharsets;
import java.util.Base64;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.stream.Collectors;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.xmlpull.v1.XmlPullParser;

@RunWith(RobolectricTestRunner.class)
public class ConfigReaderTest {
    /**
     * As a JUnit rule, the server is started before each test and shut down after it.
     */
    @Rule
    public final MockWebServer server = new MockWebServer();

    private AppActivity activity;

    @Before
    public void start() {
        // Cleared here because a token set by one test would otherwise leak into
        // riskCtrTakesTheSdkTokenWhileNoneIsSet.
        MyApplication.token = "";
        // setup() runs onCreate, which stores this activity in AppActivity.app.
        activity = Robolectric.buildActivity(AppActivity.class).setup().get();
    }

    /**
     * Every script passed to the bridge, in call order, as logged under the bridge's tag.
     */
    private static List<String> scripts() {
        return ShadowLog.getLogsForTag("CocosJavascriptJavaBridge").stream()
                .map(item -> item.msg).collect(Collectors.toList());
    }

    // Calls RiskCtr, waits for its request thread, then runs what it posted to the UI thread.
    private JsonObject risk(String url) throws Exception {
        // dataInfo is the shared object MyApplication built, so this URL stays in place for any
        // later test that does not set it again.
        MyApplication.dataInfo.setRiskUrl(url);
        // Taking this snapshot first lets the loop below single out only the threads RiskCtr
        // started.
        Set<Thread> before = Thread.getAllStackTraces().keySet();
        ConfigReader.RiskCtr("open1", "union1", "account1", "devX", "devY");
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            // Unnamed threads get the default "Thread-N" name; each new one gets up to 10 seconds
            // to finish its request.
            if (!before.contains(thread) && thread.getName().startsWith("Thread-")) {
                thread.join(10000);
            }
        }
        // Runs the callbacks the request thread posted to the main looper, which is what makes
        // them log their scripts.
        shadowOf(Looper.getMainLooper()).idle();
        // Returns null when nothing reached the server, as when it has been shut down; otherwise
        // the body parsed as a JSON object, waiting at most one second for it.
        return server.getRequestCount() == 0 ? null : JsonParser.parseString(
                server.takeRequest(1, TimeUnit.SECONDS).getBody().readUtf8()).getAsJsonObject();
    }

    @Test
    public void startFillsDataInfoFromConfigXml() {
        assertSame(activity, AppActivity.app);
        assertEquals("cocos_game_app", MyApplication.dataInfo.getAppID());
        assertEquals("http://localhost:8080/risk", MyApplication.dataInfo.getRiskUrl());
    }

    @Test
    public void riskCtrPostsAccountAndHandsEscapedReplyToGame() throws Exception {
        MyApplication.token = "token1";
        server.enqueue(new MockResponse().setBody("it's {\"status\":1}"));
        JsonObject sent = risk(server.url("/risk").toString());
        assertEquals("token1", sent.get("token").getAsString());
        assertEquals("cocos_game_app", sent.get("AppId").getAsString());
        assertEquals("login", sent.get("service").getAsString());
        assertEquals("account1", sent.get("account_id").getAsString());
        assertEquals("union1", sent.get("unionid").getAsString());
        assertEquals("open1", sent.get("openid").getAsString());
        assertEquals("devY", sent.get("device_id").getAsString());
        // The quote in the reply is escaped before it is wrapped, so "it's …" reaches the game as
        // check_vx_status('it\'s …').
        assertEquals(Collections.singletonList("check_vx_status('it\\'s {\"status\":1}')"), scripts());
    }

    @Test
    public void riskCtrTakesTheSdkTokenWhileNoneIsSet() throws Exception {
        server.enqueue(new MockResponse().setBody("ok"));
        JsonObject sent = risk(server.url("/risk").toString());
        // c_2.a caches one instance per appID, so this call yields the same token that RiskCtr
        // sent when MyApplication.token was empty.
        assertEquals(c1.c_2.a("cocos_game_app").d(), sent.get("token").getAsString());
    }

    @Test
    public void riskCtrAnswersTheGameWhenTheServerIsDown() throws Exception {
        String url = server.url("/risk").toString();
        // With the server stopped the connection fails, yet the game still gets one call, with an
        // empty argument.
        server.shutdown();
        risk(url);
        assertEquals(Collections.singletonList("check_vx_status('')"), scripts());
    }

    @Test
    public void backInterfacefunSignsThePrice() {
        ConfigReader.backInterfacefun(150, "banner'1", "1700000000");
        String script = scripts().get(0);
        // The Base64 argument is the text between "backMdSign('" and the first "', ".
        String base64 = script.substring("backMdSign('".length(), script.indexOf("', "));
        assertEquals("backMdSign('" + base64 + "', 'banner\\'1', '1700000000')", script);
        JsonObject data = JsonParser.parseString(
                new String(Base64.getDecoder().decode(base64), StandardCharsets.UTF_8)).getAsJsonObject();
        String time = data.get("data_time").getAsString();
        assertEquals("150", data.get("adPrice").getAsString());
        // The sign is the MD5 of the time, the salt, the time again and the price: for price 150
        // it is the MD5 of time + "YOUR_SIGN_SALT" + time + "150".
        assertEquals(ConfigReader.getMD5(time + "YOUR_SIGN_SALT" + time + "150"), data.get("sign").getAsString());
    }

    @Test
    public void bindDailiCodeEscapesTheCode() {
        ConfigReader.bindDailiCode("AB'12");
        assertEquals(Collections.singletonList("bind_daili_code('AB\\'12')"), scripts());
    }

    @Test
    public void getMD5PadsBytesUnder0x10() {
        // The first digest byte is 0x90 and the second is 0x01, which must print as "01", so a
        // missing pad would change the string.
        assertEquals("900150983cd24fb0d6963f7d28e17f72", ConfigReader.getMD5("abc"));
    }

    @Test
    public void mapToObjectIgnoresKeysTheBeanLacks() throws Exception {
        Map<String, String> map = new HashMap<>();
        map.put("appID", "app1");
        map.put("noSuchField", "x");
        // The unknown key "noSuchField" is skipped without an exception.
        assertEquals("app1", ConfigReader.mapToObject(map, DataInfo.class).getAppID());
    }

    @Test
    public void readMapFromXmlLeavesOutEntriesWithAnEmptyKeyOrValue() throws Exception {
        XmlPullParser xml = Xml.newPullParser();
        xml.setInput(new StringReader("<map><entry><key>a</key><value>1</value></entry>"
                + "<entry><key></key><value>2</value></entry><entry><key>c</key><value/></entry></map>"));
        // The proxy forwards every call to the pull parser except close, which it answers with
        // null because XmlPullParser has no close method.
        XmlResourceParser parser = (XmlResourceParser) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {XmlResourceParser.class}, (proxy, method, args) ->
                        "close".equals(method.getName()) ? null : method.invoke(xml, args));
        Resources resources = activity.getResources();
        Context context = new ContextWrapper(activity) {
            @Override
            public Resources getResources() {
                // Reuses the real assets, display metrics and configuration, and only overrides
                // getXml to return the prepared parser whatever id is asked for.
                return new Resources(resources.getAssets(), resources.getDisplayMetrics(), resources.getConfiguration()) {
                    @Override
                    public XmlResourceParser getXml(int id) {
                        return parser;
                    }
                };
            }
        };
        // The id 0 is ignored by the overridden getXml; of the three entries, the one with an
        // empty key and the one with an empty value are dropped, leaving only a=1.
        assertEquals(Collections.singletonMap("a", "1"), ConfigReader.readMapFromXml(context, 0));
    }
}
