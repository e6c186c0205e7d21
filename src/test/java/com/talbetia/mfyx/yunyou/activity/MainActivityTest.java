/*
 * Robolectric tests for MainActivity and the AppWebViewClient it installs, each starting from a
 * fully created activity whose WebView and client setUp takes from the content view. They cover
 * the configured URL and background, image blocking until the page finishes, and the headers added
 * to reloaded links. They also cover the weixin pay hand-off, page serving from a SonicSession
 * against a local HTTP server, and cancelling on SSL errors.
 */
package com.talbetia.mfyx.yunyou.activity;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import com.sun.net.httpserver.HttpServer;
import com.talbetia.mfyx.yunyou.engine.AppWebViewClient;
import com.talbetia.mfyx.yunyou.utils.SplashUtils;
import com.tencent.sonic.sdk.SonicSession;
import com.xm.bm.cisha.mi.R;

import java.lang.reflect.Proxy;
import java.net.InetSocketAddress;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity activity;
    private WebView webView;
    private AppWebViewClient client;

    @Before
    public void setUp() {
        activity = Robolectric.setupActivity(MainActivity.class);
        webView = (WebView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        client = (AppWebViewClient) shadowOf(webView).getWebViewClient();
    }

    @Test
    public void startOpensTheConfiguredPageOverTheLoadingBackground() {
        // Must equal game_url in the test assets' config.json.
        String url = "https://pt.portal.example/mobile.php/?s=Game/open_game/game_id/1";
        assertEquals(url, shadowOf(webView).getLastLoadedUrl());
        assertEquals(R.drawable.loading_backgroud, shadowOf(webView.getBackground()).getCreatedFromResId());
        assertTrue(webView.getSettings().getJavaScriptEnabled());
        assertTrue(webView.getSettings().getBlockNetworkImage());
        // onPageFinished turns image blocking off again, the counterpart of MainActivity turning
        // it on.
        client.onPageFinished(webView, url);
        assertFalse(webView.getSettings().getBlockNetworkImage());
        assertEquals(R.drawable.loading_backgroud, SplashUtils.getSplashBg());
    }

    @Test
    public void linksAreReloadedWithTheHeaders() {
        // True means the client loads the link itself, through loadUrl with extra headers.
        assertTrue(client.shouldOverrideUrlLoading(webView, "https://pt.portal.example/a"));
        assertEquals("https://pt.portal.example/a", shadowOf(webView).getLastLoadedUrl());
        assertNull(ShadowToast.getTextOfLatestToast());
        Map<String, String> headers = shadowOf(webView).getLastAdditionalHttpHeaders();
        // Referer differs from the game URL: it ends at game_id/ without the 1.
        assertEquals("https://pt.portal.example/mobile.php/?s=Game/open_game/game_id/", headers.get("Referer"));
        assertEquals("landing-placeholder", headers.get("landingpageid"));
        assertEquals("plan-placeholder", headers.get("planid"));
        assertEquals("android", headers.get("client"));
        String uniqueId = headers.get("uniqueId");
        assertFalse(uniqueId.isEmpty());
        // The uniqueId stays the same from one link to the next.
        client.shouldOverrideUrlLoading(webView, "https://pt.portal.example/b");
        assertEquals(uniqueId, shadowOf(webView).getLastAdditionalHttpHeaders().get("uniqueId"));
    }

    @Test
    public void weixinPayGoesToAnOutsideAppEvenWhenNoneTakesIt() {
        String pay = "weixin://wap/pay?prepayid=1";
        String loaded = shadowOf(webView).getLastLoadedUrl();
        // The WebView does not load the weixin URL; the client starts an ACTION_VIEW intent for it
        // and shows a toast.
        assertTrue(client.shouldOverrideUrlLoading(webView, pay));
        Intent intent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(pay, intent.getDataString());
        assertEquals("正在跳转支付", ShadowToast.getTextOfLatestToast());

        // checkActivities(true) makes startActivity throw when no activity matches; the client
        // still returns true, starts nothing and leaves the WebView's loaded URL unchanged.
        shadowOf(activity.getApplication()).checkActivities(true);
        assertTrue(client.shouldOverrideUrlLoading(webView, pay));
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals(loaded, shadowOf(webView).getLastLoadedUrl());
    }

    @Test
    public void sonicAnswersOnlyItsOwnPageUntilItFinishes() throws Exception {
        // Port 0 lets the system pick a free port, read back through getAddress.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/game", exchange -> {
            byte[] page = "<html>game</html>".getBytes(UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/html; charset=utf-8");
            exchange.sendResponseHeaders(200, page.length);
            exchange.getResponseBody().write(page);
            exchange.close();
        });
        server.start();
        String base = "http://127.0.0.1:" + server.getAddress().getPort();
        String url = base + "/game";
        AppWebViewClient sonicClient = new AppWebViewClient(activity, webView, new SonicSession(url));
        // Every method of this proxy returns the page Uri, so getUrl gives the session's URL.
        WebResourceRequest request = (WebResourceRequest) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {WebResourceRequest.class}, (proxy, method, args) -> Uri.parse(url));
        // The session's own URL is answered from its background fetch, with "text/html;
        // charset=utf-8" split into mime type and encoding.
        WebResourceResponse response = sonicClient.shouldInterceptRequest(webView, request);
        assertEquals("text/html", response.getMimeType());
        assertEquals("utf-8", response.getEncoding());
        assertEquals("<html>game</html>", new String(response.getData().readAllBytes(), UTF_8));
        // Any other URL gets null and is left to the WebView.
        assertNull(sonicClient.shouldInterceptRequest(webView, base + "/game.js"));
        sonicClient.onPageFinished(webView, url);
        // After onPageFinished the session no longer answers even its own URL.
        assertNull(sonicClient.shouldInterceptRequest(webView, url));
        String missing = base + "/missing";
        // /missing has no context, so the server answers 404, getInputStream throws, and the
        // failed fetch gives null.
        assertNull(new AppWebViewClient(activity, webView, new SonicSession(missing))
                .shouldInterceptRequest(webView, missing));
        server.stop(0);
    }

    @Test
    public void sslErrorsCancelTheLoad() {
        SslErrorHandler handler = Shadow.newInstanceOf(SslErrorHandler.class);
        // The client cancels rather than proceeds, so a page with a certificate error is not
        // loaded.
        client.onReceivedSslError(webView, handler, null);
        assertTrue(shadowOf(handler).wasCancelCalled());
    }
}
