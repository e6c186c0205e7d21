/* Stand-in for the jiuwan channel SDK (the plugin host, not served): what MiPlugin uses. */
package com.jiuwan.sdk.wrapper;

import android.util.Log;

import org.json.JSONObject;

public class ChannelListenerContainer {

    private static final ChannelListenerContainer instance = new ChannelListenerContainer();

    private int resultCode;

    public static ChannelListenerContainer getInstance() {
        return instance;
    }

    public void onResult(int code, String msg, JSONObject data) {
        Log.i("ChannelListenerContainer", "result " + code + " " + msg);
        resultCode = code;
    }

    public int getResultCode() {
        return resultCode;
    }
}
