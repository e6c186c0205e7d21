/* Stand-in for Xiaomi's game SDK (sign-in and billing, not served): what MiPlugin uses. */
package com.xiaomi.gamecenter.sdk;

import android.app.Activity;
import android.content.Context;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;
import com.xiaomi.gamecenter.sdk.entry.MiAppInfo;
import com.xiaomi.gamecenter.sdk.entry.MiBuyInfo;

import java.util.Collections;
import java.util.UUID;

// Init makes the instance. Pay answers unpaid and exit confirms unless a test sets another code.
public class MiCommplatform {

    private static MiCommplatform instance;

    private final MiAppInfo appInfo;
    private Activity activity;
    private MiBuyInfo buyInfo;
    private RoleData roleData;
    private int loginCode = 0;
    private int payCode = -18003;
    private int exitCode = 10001;

    private MiCommplatform(MiAppInfo appInfo) {
        this.appInfo = appInfo;
    }

    public static void Init(Context context, MiAppInfo appInfo, OnInitProcessListener listener) {
        instance = new MiCommplatform(appInfo);
        listener.finishInitProcess(Collections.<String>emptyList(), 0);
    }

    public static MiCommplatform getInstance() {
        return instance;
    }

    public void onMainActivityCreate(Activity activity) {
        this.activity = activity;
    }

    public void onMainActivityDestory() {
        activity = null;
    }

    /**
     * Answers at once with the set code, plus a random uid and session on 0; Xiaomi's SDK shows
     * its sign-in screen first.
     */
    public void miLogin(Activity activity, OnLoginProcessListener listener) {
        listener.finishLoginProcess(loginCode, loginCode == 0
                ? new MiAccountInfo(UUID.randomUUID().toString(), UUID.randomUUID().toString()) : null);
    }

    /**
     * Only records the order and answers; Xiaomi's SDK shows its payment screen first.
     */
    public void miUniPay(Activity activity, MiBuyInfo buyInfo, OnPayProcessListener listener) {
        this.buyInfo = buyInfo;
        listener.finishPayProcess(payCode);
    }

    public void miAppExit(Activity activity, OnExitListner listener) {
        listener.onExit(exitCode);
    }

    public void submitRoleData(Activity activity, RoleData roleData) {
        this.roleData = roleData;
    }

    public MiAppInfo getAppInfo() {
        return appInfo;
    }

    public Activity getActivity() {
        return activity;
    }

    public MiBuyInfo getBuyInfo() {
        return buyInfo;
    }

    public RoleData getRoleData() {
        return roleData;
    }

    public void setLoginCode(int loginCode) {
        this.loginCode = loginCode;
    }

    public void setPayCode(int payCode) {
        this.payCode = payCode;
    }

    public void setExitCode(int exitCode) {
        this.exitCode = exitCode;
    }
}
