/*
 * Adapts the MiCommplatform game SDK to PluginProtocol. initApplication registers the app id and
 * key from Configurationer, and initActivity stores the Activity that pay, uploadRole and onExit
 * later pass to the SDK, so it has to run before them. login and pay turn the SDK's result codes
 * into ChannelSdkManager callbacks. Role and wallet values handed in through passPayInfo or
 * uploadRole are kept in string fields and copied into each purchase's Bundle. The uid and session
 * saved on a successful login are what getLoginData and getPayData return.
 */
package com.jw.sdk.mi;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;

import com.jiuwan.sdk.callback.ExitListener;
import com.jiuwan.sdk.callback.RealNameCallBack;
import com.jiuwan.sdk.config.Configurationer;
import com.jiuwan.sdk.manager.ChannelSdkManager;
import com.jiuwan.sdk.plugin.PluginProtocol;
import com.jiuwan.sdk.wrapper.ChannelListenerContainer;
import com.xiaomi.gamecenter.sdk.MiCommplatform;
import com.xiaomi.gamecenter.sdk.OnExitListner;
import com.xiaomi.gamecenter.sdk.OnInitProcessListener;
import com.xiaomi.gamecenter.sdk.OnLoginProcessListener;
import com.xiaomi.gamecenter.sdk.OnPayProcessListener;
import com.xiaomi.gamecenter.sdk.RoleData;
import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class MiPlugin implements PluginProtocol {

    private Activity activity;

    /**
     * Set only when the login result code is 0; until then both are null.
     */
    private String uid, session;
    //请求参数
    private String balance = "0";         //游戏内游戏玩家的余额
    private String vip = "0";             //游戏内游戏玩家的vip等级
    private String role_name = "无";     //游戏内游戏玩家的角色名称
    private String role_level = "0";      //游戏内游戏玩家的角色等级
    private String party_name = "无";    //游戏内游戏玩家所在公会
    private String server_name = "无";  //游戏内游戏玩家所在区服
    /**
     * Sent as roleId in the purchase Bundle; only passPayInfo updates it, because uploadRole hands
     * its role_id straight to RoleData without storing it.
     */
    private String role_id = "0";
    @Override
    public void verifyRealName(RealNameCallBack realNameCallBack) {

    }

    @Override
    public void splashAction(Context context) {

    }
    @Override
    public void initApplication(Context context) {
        MiAppInfo appInfo = new MiAppInfo();
        appInfo.setAppId(Configurationer.getChannelConf().getAppid());
        appInfo.setAppKey(Configurationer.getChannelConf().getAppkey());
        MiCommplatform.Init(context, appInfo, new OnInitProcessListener() {
            @Override
            public void finishInitProcess(List<String> nonGrantedPermissions, int resultCode) {
                // Logs success whatever resultCode and nonGrantedPermissions report; nothing is
                // forwarded to ChannelSdkManager.
                Log.i("misdk", "Init success");
            }

            @Override
            public void onMiSplashEnd() {

            }
        });
    }

    @Override
    public void initActivity(Context context) {
        // Throws ClassCastException if context is not an Activity; the stored Activity is reused
        // by pay, uploadRole and onExit.
        activity = (Activity) context;
        MiCommplatform.getInstance().onMainActivityCreate(activity);
    }

    @Override
    public void login(Context context) {
        // The code argument is not read by the two-argument overload, so 0 has no effect on the
        // login.
        login(context, 0);
    }

    @Override
    public void login(Context context, int code) {
        // Casts the passed context rather than using the activity field.
        MiCommplatform.getInstance().miLogin((Activity) context, new OnLoginProcessListener() {
            @Override
            public void finishLoginProcess(int errorCode, MiAccountInfo miAccountInfo) {
                Log.e("sdkiiii", "login:"+errorCode);
                // Maps SDK codes to onChannelLogined statuses: 0 gives 1, -12 gives 3, and -18006
                // sends nothing. Every other code, -102 included, gives 2 with the code in the
                // message, so -7 becomes "login fail:-7".
                switch (errorCode) {
                    case 0:
                        //    此处进行登录成功之后的处理
                        uid = miAccountInfo.getUid();
                        // Both values are stored before the status callback below, so getLoginData
                        // already sees them when the callback fires.
                        session = miAccountInfo.getSessionId();
                        ChannelSdkManager.getInstance().onChannelLogined(1, "login success", null);
                        Log.e("sdkiiii", "login success:"+errorCode);
                        break;
                    case -18006:
                        //此处进行登录行为被执行时的处理，需等待登录结束
                        return;
                    case -102:
                        //    此处进行登录失败时的处理
                        ChannelSdkManager.getInstance().onChannelLogined(2, "login fail:" + errorCode, null);
                        break;
                    case -12:
                        //    此处进行取消登录时的处理
                        ChannelSdkManager.getInstance().onChannelLogined(3, "login canel", null);
                        break;

                    default:
                        ChannelSdkManager.getInstance().onChannelLogined(2, "login fail:" + errorCode, null);
                        break;
                }
            }
        });
    }

    @Override
    public void logout() {
        // Reports result 7 directly to ChannelListenerContainer, without calling the SDK and
        // without clearing uid or session.
        ChannelListenerContainer.getInstance().onResult(7, null, null);
    }

    @Override
    public void accountSwitch(Context context) {

    }

    @Override
    public HashMap<String, Object> getLoginResult() {
        // Always null; login details come from getLoginData instead.
        return null;
    }

    @Override
    public HashMap<String, Object> geyPayResult() {
        return null;
    }

    @Override
    public void passPayInfo(Map payInfoMap) {
        // Each value falls back to its default when the key is absent, maps to null, or holds "".
        // For example, a map without "vip" sets vip to "0". The map keys differ from the field
        // names, e.g. balancenum and partyname.
        balance = safelyGet(payInfoMap, "balancenum", "0");
        vip = safelyGet(payInfoMap, "vip", "0");
        role_name = safelyGet(payInfoMap, "role_name", "无");
        role_level = safelyGet(payInfoMap, "level", "0");
        party_name = safelyGet(payInfoMap, "partyname", "无");
        server_name = safelyGet(payInfoMap, "server_name", "无");
        role_id = safelyGet(payInfoMap,"role_id","0");
    }



    @Override
    public void pay(JSONObject payInfo) throws JSONException {
        MiBuyInfo buyInfo = new MiBuyInfo();
        //order:给用户的游戏币的订单号 product_id:游戏中对应的物品id amount:支付时的金额
        // ext:游戏内部的信息数据
        buyInfo.setCpOrderId(payInfo.optString("order"));
        buyInfo.setCpUserInfo(payInfo.optString("ext"));
        // A non-empty product_id makes this a product purchase with count 1. Otherwise amount is
        // parsed: "6" sets amount 6, while a missing or non-numeric amount makes Integer.parseInt
        // throw NumberFormatException out of pay.
        if (!payInfo.optString("product_id").equals(""))
        {
            buyInfo.setProductCode(payInfo.getString("product_id"));
            buyInfo.setCount(1);
        } else
        {
            buyInfo.setAmount(Integer.parseInt(payInfo.optString("amount")));
        }
        // Bundle keys use the SDK's names. Their values are the latest ones stored by passPayInfo
        // or uploadRole, or the field defaults if neither has run.
        Bundle mBundle = new Bundle();
        mBundle.putString("balance", balance);
        mBundle.putString("vip", vip);
        mBundle.putString("lv", role_level);
        mBundle.putString("partyName", party_name);
        mBundle.putString("roleName", role_name);
        mBundle.putString("roleId", role_id);
        mBundle.putString("serverName", server_name);
        buyInfo.setExtraInfo(mBundle);
        // Passes the activity field, which stays null until initActivity runs.
        MiCommplatform.getInstance().miUniPay(activity, buyInfo, new OnPayProcessListener() {
            @Override
            public void finishPayProcess(int code) {
                // 0 gives onChannelPay status 1, -18004 gives 3, and -18006 reports nothing.
                // -18003 and every other code give 2 with the code in the message.
                switch (code)
                {
                    case 0:
                        ChannelSdkManager.getInstance().onChannelPay(1, "pay success", null);
                        break;
                    case -18004:
                        ChannelSdkManager.getInstance().onChannelPay(3, "pay cancel", null);
                        break;
                    case -18003:
                        ChannelSdkManager.getInstance().onChannelPay(2, "pay fail:" + code, null);
                        break;
                    case -18006:
                        // 交易正在进行
                        break;
                    default:
                        ChannelSdkManager.getInstance().onChannelPay(2, "pay fail:" + code, null);
                        break;
                }
            }
        });
    }

    @Override
    public void uploadRole(Map gInfoMap) {
        // Only balance, vip and party_name are kept for later purchases. Role name, level, id and
        // server name go only into RoleData, so the pay Bundle keeps passPayInfo's values for
        // those.
        balance = safelyGet(gInfoMap, "balancenum", "0");
        vip = safelyGet(gInfoMap, "vip", "0");
        party_name = safelyGet(gInfoMap, "partyname", "无");
        RoleData role = new RoleData();
        role.setLevel(safelyGet(gInfoMap, "level", "0"));//当前等级
        role.setRoleId(safelyGet(gInfoMap, "role_id", "0"));
        role.setRoleName(safelyGet(gInfoMap, "role_name", "无"));
        // server_id and server_name also fill the zone id and zone name, so each pair always
        // matches.
        role.setServerId(safelyGet(gInfoMap, "server_id", "无"));
        role.setServerName(safelyGet(gInfoMap, "server_name", "无"));
        role.setZoneId(safelyGet(gInfoMap, "server_id", "无"));
        role.setZoneName(safelyGet(gInfoMap, "server_name", "无"));
        MiCommplatform.getInstance().submitRoleData(activity, role);
    }

    @Override
    public boolean isLogined() {
        // Always false, even after a successful login.
        return false;
    }

    public void startCustomService() {

    }

    @Override
    public void onDestory(Context context) {
        MiCommplatform.getInstance().onMainActivityDestory();
    }

    @Override
    public void onExit(final ExitListener exitListener) {
        MiCommplatform.getInstance().miAppExit(activity, new OnExitListner(){

            @Override
            public void onExit(int code) {
                // Only code 10001 confirms the exit; any other code is reported as a cancel.
                if(code == 10001){
                    exitListener.onConfirm();
                } else {
                    exitListener.onCancel();
                }
            }

        });
    }

    @Override
    public HashMap<String, Object> getLoginExt() {
        HashMap<String, Object> mLoginHashMap = new HashMap<>();
        try {
            // If reading the version throws JSONException, the stack trace is printed and an empty
            // map is returned.
            mLoginHashMap.put("channel_sdk_version",
                    Configurationer.getChannelConf().getValue("channel_sdk_version").toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mLoginHashMap;
    }

    @Override
    public HashMap<String, Object> getPayExt() {
        HashMap<String, Object> mPayExtHashMap = new HashMap<>();
        try {
            // Same lookup as getLoginExt, so both maps carry the same single entry.
            mPayExtHashMap.put("channel_sdk_version",
                    Configurationer.getChannelConf().getValue("channel_sdk_version").toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mPayExtHashMap;
    }

    @Override
    public JSONObject getLoginData() {
        JSONObject mLoginJSONObject = new JSONObject();
        try {
            // JSONObject.put with a null value removes the key, so before a successful login this
            // object is empty. The trailing null is returned only if put throws.
            mLoginJSONObject.put("uid", uid);
            mLoginJSONObject.put("session", session);
            return mLoginJSONObject;
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public JSONObject getPayData() {
        JSONObject mPayExtJSONObject = new JSONObject();
        try {
            // Carries only uid; session is left out.
            mPayExtJSONObject.put("uid", uid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return mPayExtJSONObject;
    }

    // 安全地从字典取值，值为空字串""或取值出错时取err的值.
    private String safelyGet(Map info, String key, String err) {
        try {
            // A missing key makes info.get return null, and toString then throws
            // NullPointerException. A null map fails the same way, and the catch turns both into
            // err.
            String str = info.get(key).toString();
            return str.equals("") ? err : str;
        } catch (Exception e) {
            return err;
        }
    }

}
