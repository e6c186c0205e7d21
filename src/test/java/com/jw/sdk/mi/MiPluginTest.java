/*
 * Tests the Xiaomi channel plugin MiPlugin against MiCommplatform and the channel host classes
 * under Robolectric. setUp loads the channel config from assets, runs the plugin's application and
 * activity init, and then takes MiCommplatform.getInstance(). Each test drives one plugin call and
 * sets MiCommplatform's login, pay or exit code where it needs another outcome. It then reads the
 * result back: ChannelSdkManager keeps the last login and pay codes, ChannelListenerContainer the
 * last result code, and MiCommplatform the last role and buy info.
 */
package com.jw.sdk.mi;

import static org.junit.Assert.*;

import android.app.Activity;

import com.jiuwan.sdk.callback.ExitListener;
import com.jiuwan.sdk.config.Configurationer;
import com.jiuwan.sdk.manager.ChannelSdkManager;
import com.jiuwan.sdk.wrapper.ChannelListenerContainer;
import com.xiaomi.gamecenter.sdk.MiCommplatform;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MiPluginTest {

    /**
     * JUnit makes a new test object per test, so each test gets a fresh plugin, while host is a
     * shared singleton.
     */
    private final MiPlugin plugin = new MiPlugin();
    private final ChannelSdkManager host = ChannelSdkManager.getInstance();
    private Activity activity;
    private MiCommplatform mi;

    @Before
    public void setUp() throws Exception {
        // Loads channel_config.json into the static Configurationer; the init and ext checks below
        // depend on it, and the ext test's empty config is replaced here before the next test.
        Configurationer.init(RuntimeEnvironment.getApplication());
        plugin.initApplication(RuntimeEnvironment.getApplication());
        activity = Robolectric.setupActivity(Activity.class);
        plugin.initActivity(activity);
        mi = MiCommplatform.getInstance();
    }

    @Test
    public void initHandsTheChannelAppInfoAndTheActivityToXiaomi() {
        assertEquals("mi-appid-placeholder", mi.getAppInfo().getAppId());
        assertEquals("mi-appkey-placeholder", mi.getAppInfo().getAppKey());
        assertSame(activity, mi.getActivity());
        // onDestory must clear the activity that init handed to MiCommplatform.
        plugin.onDestory(activity);
        assertNull(mi.getActivity());
    }

    @Test
    public void loginKeepsUidAndSession() throws Exception {
        // MiCommplatform's default login code 0 answers at once with a random uid and session,
        // which the plugin reports to the host as 1.
        plugin.login(activity);
        assertEquals(1, host.getLoginCode());
        JSONObject loginData = plugin.getLoginData();
        assertFalse(loginData.getString("uid").isEmpty());
        assertFalse(loginData.getString("session").isEmpty());
        // The login uid is carried into the pay data.
        assertEquals(loginData.getString("uid"), plugin.getPayData().getString("uid"));
    }

    @Test
    public void loginCodesMapToFailureCancelOrNothing() {
        // Pairs of {Xiaomi login code, expected host code}: -102 and -1 are failures (2), and -12
        // is a cancel (3).
        int[][] codes = {{-102, 2}, {-1, 2}, {-12, 3}};
        for (int[] code : codes) {
            mi.setLoginCode(code[0]);
            plugin.login(activity);
            assertEquals(code[1], host.getLoginCode());
        }
        // -18006 still leaves 3 because the plugin reports nothing for it, so the host keeps the
        // code from the -12 round.
        mi.setLoginCode(-18006);
        plugin.login(activity);
        assertEquals(3, host.getLoginCode());
    }

    @Test
    public void logoutReportsSeven() {
        plugin.logout();
        // Logout is reported to ChannelListenerContainer, not ChannelSdkManager, with code 7.
        assertEquals(7, ChannelListenerContainer.getInstance().getResultCode());
    }

    @Test
    public void keptRoleGoesWithPayAndIsSubmittedWithServerAsZone() throws Exception {
        Map<String, String> role = Map.of("balancenum", "100", "vip", "3", "role_name", "Hero", "level", "20",
                "partyname", "Guild", "server_id", "s1", "server_name", "Server 1", "role_id", "r9");
        plugin.uploadRole(role);
        // uploadRole fills both serverId and zoneId from server_id, and both names from
        // server_name.
        assertTrue(mi.getRoleData().toString().endsWith("serverId=s1 serverName=Server 1 zoneId=s1 zoneName=Server 1"));
        // The role kept by passPayInfo goes into the buy info's extra Bundle under renamed keys:
        // role_name becomes roleName, balancenum balance, level lv and partyname partyName.
        plugin.passPayInfo(role);
        plugin.pay(new JSONObject().put("product_id", "gem"));
        assertTrue(mi.getBuyInfo().toString().endsWith("extra=Bundle[{serverName=Server 1, partyName=Guild, "
                + "roleId=r9, balance=100, roleName=Hero, lv=20, vip=3}]"));
        // With an empty map the extras fall back to roleId, balance, lv and vip 0 and roleName 无.
        plugin.passPayInfo(Map.of());
        plugin.pay(new JSONObject().put("product_id", "gem"));
        assertTrue(mi.getBuyInfo().toString().endsWith("roleId=0, balance=0, roleName=无, lv=0, vip=0}]"));
    }

    @Test
    public void payBuysOneProductOrTheAmountAndIsUnpaid() throws Exception {
        // With a product_id the plugin buys one of that product and ignores amount (amount=0).
        plugin.pay(new JSONObject().put("order", "o1").put("product_id", "gem").put("amount", "6"));
        assertTrue(mi.getBuyInfo().toString().contains("productCode=gem count=1 amount=0"));
        // MiCommplatform's default pay code -18003 is reported to the host as 2.
        assertEquals(2, host.getPayCode());
        // With only an amount it buys no product, for that amount.
        plugin.pay(new JSONObject().put("order", "o2").put("amount", "6"));
        assertTrue(mi.getBuyInfo().toString().contains("productCode=null count=0 amount=6"));
        // Without product_id the amount is parsed as a number, so a missing or non-numeric amount
        // throws NumberFormatException.
        assertThrows(NumberFormatException.class, () -> plugin.pay(new JSONObject().put("order", "o3")));
        assertThrows(NumberFormatException.class, () -> plugin.pay(new JSONObject().put("amount", "six")));
    }

    @Test
    public void payCodesMapToSuccessFailureCancelOrNothing() throws Exception {
        // Pairs of {Xiaomi pay code, host code}: 0 is success (1), -1 failure (2) and -18004
        // cancel (3).
        int[][] codes = {{0, 1}, {-1, 2}, {-18004, 3}};
        for (int[] code : codes) {
            mi.setPayCode(code[0]);
            plugin.pay(new JSONObject().put("amount", "6"));
            assertEquals(code[1], host.getPayCode());
        }
        // -18006 leaves 3 from the -18004 round because the plugin reports nothing for it.
        mi.setPayCode(-18006);
        plugin.pay(new JSONObject().put("amount", "6"));
        assertEquals(3, host.getPayCode());
    }

    @Test
    public void exitConfirmsOnlyOn10001() {
        List<String> answers = new ArrayList<>();
        ExitListener listener = new ExitListener() {
            @Override
            public void onConfirm() {
                answers.add("confirm");
            }

            @Override
            public void onCancel() {
                answers.add("cancel");
            }
        };
        // The default exit code 10001 calls onConfirm, and 10002 calls onCancel.
        plugin.onExit(listener);
        mi.setExitCode(10002);
        plugin.onExit(listener);
        assertEquals(Arrays.asList("confirm", "cancel"), answers);
    }

    @Test
    public void extCarriesTheChannelSdkVersionWhenConfigured() {
        assertEquals("mi-sdk-placeholder", plugin.getLoginExt().get("channel_sdk_version"));
        assertEquals("mi-sdk-placeholder", plugin.getPayExt().get("channel_sdk_version"));
        // An empty config drops the key from both ext maps instead of giving an empty value.
        Configurationer.init(new JSONObject());
        assertFalse(plugin.getLoginExt().containsKey("channel_sdk_version"));
        assertFalse(plugin.getPayExt().containsKey("channel_sdk_version"));
    }
}
