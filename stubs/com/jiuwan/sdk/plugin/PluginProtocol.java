/* Stand-in for the jiuwan channel SDK (the plugin host, not served): what MiPlugin uses. */
package com.jiuwan.sdk.plugin;

import android.content.Context;

import com.jiuwan.sdk.callback.ExitListener;
import com.jiuwan.sdk.callback.RealNameCallBack;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public interface PluginProtocol {
    void verifyRealName(RealNameCallBack realNameCallBack);
    void splashAction(Context context);
    void initApplication(Context context);
    void initActivity(Context context);
    void login(Context context);
    void login(Context context, int code);
    void logout();
    void accountSwitch(Context context);
    HashMap<String, Object> getLoginResult();
    HashMap<String, Object> geyPayResult();
    void passPayInfo(Map payInfoMap);
    void pay(JSONObject payInfo) throws JSONException;
    void uploadRole(Map gInfoMap);
    boolean isLogined();
    void onDestory(Context context);
    void onExit(ExitListener exitListener);
    HashMap<String, Object> getLoginExt();
    HashMap<String, Object> getPayExt();
    JSONObject getLoginData();
    JSONObject getPayData();
}
