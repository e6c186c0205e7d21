/*
 * Static helpers: a short toast, and loading config.json from the app's assets into a ConfigBean.
 */
package com.talbetia.mfyx.yunyou.utils;

import android.content.Context;
import android.widget.Toast;

import com.talbetia.mfyx.yunyou.APPEngineApplication;
import com.talbetia.mfyx.yunyou.bean.ConfigBean;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;

public class CommonUtils {

    private static final String CONFIG_FILE = "config.json";

    public static void showToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * Reads and parses the file on every call, with no caching. Any read or parse failure is
     * wrapped in IllegalStateException, and so is the NullPointerException from running before
     * APPEngineApplication.onCreate.
     */
    public static ConfigBean getConfigBean() {
        try (InputStream in = APPEngineApplication.getAppEngineApplication().getAssets().open(CONFIG_FILE)) {
            return new ConfigBean(new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
