/* Stand-in for the jiuwan channel SDK (the plugin host, not served): what MiPlugin uses. */
package com.jiuwan.sdk.manager;

import android.util.Log;

import org.json.JSONObject;

public class ChannelSdkManager {

    private static final ChannelSdkManager instance = new ChannelSdkManager();

    private int loginCode, payCode;

    public static ChannelSdkManager getInstance() {
        return instance;
    }

    public void onChannelLogined(int code, String msg, JSONObject data) {
        Log.i("ChannelSdkManager", "login " + code + " " + msg);
        loginCode = code;
    }

    public void onChannelPay(int code, String msg, JSONObject data) {
        Log.i("ChannelSdkManager", "pay " + code + " " + msg);
        payCode = code;
    }

    public int getLoginCode() {
        return loginCode;
    }

    public int getPayCode() {
        return payCode;
    }
}
