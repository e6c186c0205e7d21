/* Stand-in for the jiuwan channel SDK (the plugin host, not served): what MiPlugin uses. */
package com.jiuwan.sdk.config;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

// The channel's parameters, from assets/channel_config.json or as the host gives them.
public class Configurationer {

    private static ChannelConf channelConf;

    public static void init(Context context) throws IOException, JSONException {
        try (InputStream in = context.getAssets().open("channel_config.json")) {
            init(new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)));
        }
    }

    public static void init(JSONObject params) {
        channelConf = new ChannelConf(params);
    }

    public static ChannelConf getChannelConf() {
        return channelConf;
    }

    public static class ChannelConf {
        private final JSONObject params;

        ChannelConf(JSONObject params) {
            this.params = params;
        }

        public String getAppid() {
            return params.optString("appid");
        }

        public String getAppkey() {
            return params.optString("appkey");
        }

        /** Throws JSONException for a key that isn't there. */
        public Object getValue(String key) throws JSONException {
            return params.get(key);
        }
    }
}
