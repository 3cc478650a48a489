/*
 * Connects Android code to the Cocos JavaScript layer and loads string configuration. RiskCtr
 * posts a login JSON to the configured risk URL on a background thread, then passes the reply
 * through the UI thread and the game thread to the JS function check_vx_status. backInterfacefun
 * and bindDailiCode push a signed or a plain value into JS functions, with caller strings escaped
 * by escapeJs first. getMD5 and toHexString build the sign. readFromXml or readMapFromXml turn an
 * XML resource into a string map, which mapToObject can copy onto a bean such as DataInfo.
 */
package com.cocos.game;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.XmlResourceParser;
import android.os.Build;

import com.cocos.lib.CocosHelper;
import com.cocos.lib.CocosJavascriptJavaBridge;
import com.google.gson.JsonObject;

import okhttp3.CacheControl;
import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import java.io.IOException;
import java.lang.reflect.Field;
import java.security.MessageDigest;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class ConfigReader {


    /**
     * Needs MyApplication.dataInfo and AppActivity.app to be set. The method returns at once, and
     * the result reaches JS later through check_vx_status.
     */
    public static void RiskCtr(String openid,String unionid,String accountid, String deviceidX, String deviceidY){

        String appID = MyApplication.dataInfo.getAppID();

        OkHttpClient okHttpClient = new OkHttpClient().newBuilder().build();

        String token = MyApplication.token;
        // Only an empty MyApplication.token triggers the fallback lookup from appID; a null token
        // is not replaced.
        if ("".equals(token)) {
            token = c1.c_2.a(appID).d();
        }

        JsonObject object = new JsonObject();
        object.addProperty("token",token);
        object.addProperty("AppId",appID);
        object.addProperty("service","login");
        object.addProperty("account_id",accountid);
        object.addProperty("unionid", unionid);
        object.addProperty("openid",openid);
        object.addProperty("model", Build.MODEL);
        // device_id carries deviceidY, and model is the device's Build.MODEL.
        object.addProperty("device_id", deviceidY);



        String json = object.toString();

        // noCache makes OkHttp revalidate with the server instead of answering from any cache.
        Request request = new Request.Builder()
                .url(MyApplication.dataInfo.getRiskUrl())
                .post(RequestBody.create(MediaType.get("application/json; charset=utf-8"), json))
                .cacheControl(new CacheControl.Builder()
                        .noCache()
                        .build())
                .build();



        // The blocking execute runs on its own thread because Android forbids network calls on the
        // main thread.
        new Thread(() -> {
            Call call = okHttpClient.newCall(request);
            try {
                String reply = new String(call.execute().body().bytes());

                // The reply goes first to the UI thread and from there to the game thread, where
                // the bridge evaluates the script.
                AppActivity.app.runOnUiThread(new Runnable() {
                    @TargetApi(Build.VERSION_CODES.M)
                    @Override
                    public void run() {
                        CocosHelper.runOnGameThread(new Runnable() {
                            @Override
                            public void run() {
                                //调用cocos内部方法
                                CocosJavascriptJavaBridge.evalString("check_vx_status('"+escapeJs(reply)+"')");
                            }
                        });
                    }
                });
            } catch (IOException e) {
                e.printStackTrace();
                // On an IOException, JS still gets a check_vx_status call, with an empty string,
                // so the script side is answered for network failures too.
                AppActivity.app.runOnUiThread(() -> CocosHelper.runOnGameThread(
                        () -> CocosJavascriptJavaBridge.evalString("check_vx_status('')")));
            }
        }).start();


    }

    // 转义后再拼入 JS 单引号字符串
    private static String escapeJs(String value) {
        // Backslashes are doubled first, so the backslashes added later for quotes and newlines
        // are not doubled again. For example, it's becomes it\'s and a\b becomes a\\b. A null
        // input is returned as is, and concatenating it gives the text null.
        if (value == null) {
            return null;
        }
        return value.replace("\\", "\\\\").replace("'", "\\'")
                .replace("\n", "\\n").replace("\r", "\\r");
    }


    public static void backInterfacefun(int adprice,String  placement_id,String time){

        String timestamp = String.valueOf(System.currentTimeMillis());
        // The sign source is the timestamp, the salt literal, the same timestamp again and then
        // adprice. With timestamp 1000 and adprice 5 it ends in ...10005.
        String signSource = timestamp+"YOUR_SIGN_SALT"+timestamp+adprice;

        String sign = getMD5(signSource);

        // The JSON is built by hand, and adPrice and data_time are quoted strings. The time
        // argument is not signed; it is only passed through to JS.
        String signJson = "{\"sign\":"+"\""+sign+"\""+",\"adPrice\":"+"\""+adprice+"\""+",\"data_time\":"+"\""+timestamp+"\""+"}";

        String base64Data = null;
        // java.util.Base64 needs API 26. Below that, base64Data stays null and JS receives the
        // text null.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O )
        {
            base64Data = Base64.getEncoder().encodeToString(signJson.getBytes());
        }


        // Unlike the other bridge calls here, this one evaluates on the caller's thread, with no
        // hop to the game thread.
        CocosJavascriptJavaBridge.evalString("backMdSign('"+base64Data+"', '"+escapeJs(placement_id)+"', '"+escapeJs(time)+"')");



    }

    // 绑定代理码
    public static void bindDailiCode(String code) {
        // The script is queued onto the game thread, so this call does not wait for it to run.
        CocosHelper.runOnGameThread(new Runnable() {
            @Override
            public void run() {
                //调用cocos内部方法
                CocosJavascriptJavaBridge.evalString("bind_daili_code('"+escapeJs(code)+"')");
            }
        });
    }

    //MD5 摘要（小写十六进制）
    public static String getMD5(String str) {
        // Any exception, including one from a null str, makes this return "". getBytes uses the
        // platform default charset, so a non-ASCII input can hash differently across devices.
        try {
            // 生成一个MD5加密计算摘要
            MessageDigest md = MessageDigest.getInstance("MD5");
            // 计算md5函数
            md.update(str.getBytes());
            // MD5 yields 16 bytes, which toHexString turns into 32 lowercase hex characters.
            return toHexString(md.digest());
        } catch (Exception e) {
            return "";
        }
    }

    private static String toHexString(byte[] input) {
        StringBuffer sb=new StringBuffer();
        for (int i=0;i<input.length;i++){
            int temp=input[i];
            // Masking undoes sign extension: byte -1 becomes 255, which is "ff".
            temp=temp&0xFF;
            // Values below 16 get a leading zero so each byte takes two characters: 10 becomes
            // "0a", not "a".
            if (temp<0x10){
                sb.append("0");
            }
//将10进制转化为16进制
            sb.append(Integer.toHexString(temp));
        }
        return sb.toString();

    }



    /**
     * 将 map 映射为 bean 对象，只填充 String 类型的字段
     */
    public static <T> T mapToObject(Map<String, String> map, Class<T> cls) throws IllegalAccessException, InstantiationException {
        // newInstance needs an accessible no-argument constructor. getDeclaredField looks only at
        // fields declared on cls itself, not inherited ones.
        T instance = cls.newInstance();
        for (Map.Entry<String, String> entry : map.entrySet()) {
            try {
                Field declaredField = cls.getDeclaredField(entry.getKey());
                declaredField.setAccessible(true);
                // Fields of other types are skipped without error. Keys must match field names
                // exactly, including case.
                if (declaredField.getType() == String.class) {
                    declaredField.set(instance, entry.getValue());
                }
            } catch (NoSuchFieldException e) {
                // 忽略 bean 中不存在的字段
            }
        }
        return instance;
    }

    /**
     * 读取 res/xml/ 位置的 xml 配置
     */
    public static Map<String, String> readFromXml(Context context, int id) {
        Map<String, String> keyValue = new HashMap<>();
        try (XmlResourceParser parser = context.getResources().getXml(id)) {
            int eventType = parser.getEventType();
            String key = "";
            // Flat format: <appID>abc</appID> maps "appID" to "abc". A nested start tag replaces
            // the outer tag's name before any text arrives, and a repeated tag overwrites the
            // earlier value.
            while (eventType != XmlPullParser.END_DOCUMENT) {
                // 开始标签
                if (eventType == XmlPullParser.START_TAG) {
                    key = parser.getName();
                }
                // 标签间文本
                else if (eventType == XmlPullParser.TEXT && !key.isEmpty()) {
                    keyValue.put(key, parser.getText());
                    // Clearing the key means only the first text after a start tag is stored.
                    key = "";
                }
                eventType = parser.next();
            }
        } catch (XmlPullParserException | IOException e) {
            // A parse error is only printed, and the entries read before it are still returned.
            e.printStackTrace();
        }
        return keyValue;
    }

    public static Map<String, String> readMapFromXml(Context context, int resId) {
        Map<String, String> keyValue = new HashMap<>();
        try (XmlResourceParser parser = context.getResources().getXml(resId)) {
            int eventType = parser.getEventType();
            while (eventType != XmlPullParser.END_DOCUMENT) {
                // Expects <entry><key>k</key><value>v</value></entry>; other elements outside an
                // entry are passed over.
                if (eventType == XmlPullParser.START_TAG && "entry".equals(parser.getName())) {
                    int type = parser.next(); // 移动到下一个元素
                    String key = "";
                    String value = "";
                    // Scans until the closing </entry>, picking up the text right after <key> and
                    // after <value>.
                    while (type != XmlPullParser.END_TAG || !"entry".equals(parser.getName()) ) {
                        if (type == XmlPullParser.START_TAG && "key".equals(parser.getName())) {
                            type = parser.next();
                            if (type == XmlPullParser.TEXT) {
                                key = parser.getText();
                            }
                        } else if (type == XmlPullParser.START_TAG && "value".equals(parser.getName())) {
                            type = parser.next();
                            if (type == XmlPullParser.TEXT) {
                                value = parser.getText();
                            }
                        }
                        type = parser.next();
                    }

                    // Entries with an empty or missing key or value are dropped. A duplicate key
                    // keeps the last value.
                    if (!key.isEmpty() && !value.isEmpty()) {
                        keyValue.put(key, value);
                    }
                }
                eventType = parser.next();
            }
        } catch (XmlPullParserException | IOException e) {
            e.printStackTrace();
        }
        return keyValue;
    }
}
