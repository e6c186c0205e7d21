/*
 * Runs the app's start-up and then the channel plugin's main calls in order under Robolectric,
 * printing what each step leaves behind instead of asserting. The screen part builds MainActivity
 * and prints the WebView's loaded URL and client. The SDK part loads the plugin by class name and
 * walks it through init, login, role upload, two payments, exit, logout and destroy.
 */
package com.talbetia.mfyx.yunyou;

import static org.robolectric.Shadows.shadowOf;

import android.view.ViewGroup;
import android.webkit.WebView;

import com.jiuwan.sdk.callback.ExitListener;
import com.jiuwan.sdk.config.Configurationer;
import com.jiuwan.sdk.manager.ChannelSdkManager;
import com.jiuwan.sdk.plugin.PluginProtocol;
import com.jiuwan.sdk.wrapper.ChannelListenerContainer;
import com.talbetia.mfyx.yunyou.activity.MainActivity;
import com.xiaomi.gamecenter.sdk.MiCommplatform;

import java.io.PrintStream;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The start (mvn -q test -Dtest=StartExample): the screen, then the channel SDK's part for MiPlugin. */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    private final PrintStream out = System.out;

    @Test
    public void start() throws Exception {
        MainActivity activity = Robolectric.setupActivity(MainActivity.class);
        // setContentView put the WebView straight into android.R.id.content, so it is that view's
        // first child.
        WebView webView = (WebView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        out.println("application: " + activity.getApplication().getClass().getName());
        out.println("screen loaded: " + shadowOf(webView).getLastLoadedUrl());
        out.println("web view client: " + shadowOf(webView).getWebViewClient().getClass().getName());

        // The channel SDK's part: it loads the channel plugin and drives it.
        Configurationer.init(activity.getApplication());
        // Loaded by name and used only through PluginProtocol; newInstance needs an accessible
        // no-arg constructor.
        PluginProtocol plugin = (PluginProtocol) Class.forName("com.jw.sdk.mi.MiPlugin").newInstance();
        plugin.initApplication(activity.getApplication());
        plugin.initActivity(activity);
        // Read only after the plugin's init, since MiCommplatform's instance stays null until Init
        // runs.
        MiCommplatform mi = MiCommplatform.getInstance();
        out.println("xiaomi init: appid=" + mi.getAppInfo().getAppId() + " activity=" + mi.getActivity());
        plugin.login(activity);
        out.println("login " + ChannelSdkManager.getInstance().getLoginCode() + " " + plugin.getLoginData());
        Map<String, String> role = Map.of("balancenum", "520", "vip", "2", "role_name", "Lin", "level", "35",
                "partyname", "Azure", "server_id", "7", "server_name", "Server 7", "role_id", "10086");
        plugin.uploadRole(role);
        out.println("role submitted: " + mi.getRoleData());
        plugin.passPayInfo(role);
        // One diamond_60 is bought; the default pay code -18003 makes the printed pay code 2.
        plugin.pay(new JSONObject().put("order", "order-1").put("product_id", "diamond_60").put("ext", "gift"));
        out.println("pay " + ChannelSdkManager.getInstance().getPayCode() + " " + mi.getBuyInfo());
        // No product_id, so 30 is used as the amount.
        plugin.pay(new JSONObject().put("order", "order-2").put("amount", "30"));
        out.println("pay " + ChannelSdkManager.getInstance().getPayCode() + " " + mi.getBuyInfo());
        out.println("pay data: " + plugin.getPayData());
        out.println("login ext: " + plugin.getLoginExt() + " pay ext: " + plugin.getPayExt());
        // The default exit code 10001 prints "exit confirmed".
        plugin.onExit(new ExitListener() {
            @Override
            public void onConfirm() {
                out.println("exit confirmed");
            }

            @Override
            public void onCancel() {
                out.println("exit cancelled");
            }
        });
        plugin.logout();
        out.println("logout " + ChannelListenerContainer.getInstance().getResultCode());
        // onDestory clears the activity MiCommplatform holds, so the last line prints null.
        plugin.onDestory(activity);
        out.println("xiaomi activity after onDestory: " + mi.getActivity());
    }
}
