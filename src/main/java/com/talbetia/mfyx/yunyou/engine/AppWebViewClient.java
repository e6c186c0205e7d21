package com.talbetia.mfyx.yunyou.engine;

import android.annotation.TargetApi;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.talbetia.mfyx.yunyou.APPEngineApplication;
import com.talbetia.mfyx.yunyou.activity.MainActivity;
import com.talbetia.mfyx.yunyou.utils.CommonUtils;
import com.talbetia.mfyx.yunyou.utils.DeviceUtils;
import com.tencent.sonic.sdk.SonicSession;

import java.util.HashMap;
import java.util.Map;

public class AppWebViewClient extends WebViewClient {
    private int index=0;
    private Map<String, String> urlMap=new HashMap<>();
    MainActivity mMainActivity;

    private WebView mWebView;

    private SonicSession sonicSession;

    /**
     * sonicSession may be null; every method that uses it checks for null first.
     */
    public AppWebViewClient(MainActivity activity, WebView webView, SonicSession sonicSession) {
        mMainActivity = activity;
        mWebView = webView;
        this.sonicSession = sonicSession;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        // Both branches return true, so the WebView never follows a clicked URL by itself. If
        // startActivity throws, for example when no app handles the scheme, the stack trace is
        // printed and the URL is still consumed.
        if (url.startsWith("weixin://wap/pay?")) {
            CommonUtils.showToast(mMainActivity, "正在跳转支付");
            try {
                Intent i = new Intent();
                i.setAction(Intent.ACTION_VIEW);
                i.setData(Uri.parse(url));
                mMainActivity.startActivity(i);
                return true;
            } catch (Exception e) {
                e.printStackTrace();
                return true;
            }
        }else{
            // Other URLs are reloaded here so that each navigation carries the Referer,
            // landingpageid, planid, client and uniqueId headers, which a plain WebView navigation
            // would not add.
            Map<String,String>  headers=new HashMap<>();
            headers.put("Referer","https://pt.portal.example/mobile.php/?s=Game/open_game/game_id/");
            headers.put("landingpageid",CommonUtils.getConfigBean().getLanding_page_id());
            headers.put("planid",CommonUtils.getConfigBean().getPlan_id());
            headers.put("client",CommonUtils.getConfigBean().getClient());
            headers.put("uniqueId", DeviceUtils.getUniqueId(APPEngineApplication.getAppEngineApplication()));
            webView.loadUrl(url,headers);
            return true;
        }
    }

    /**
     * 整体页面加载完成之后
     */
    @Override
    public void onPageFinished(WebView webView, String url) {
        // After each finish, image loading is switched back on for mWebView (the constructor's
        // view), not for the webView argument.
        super.onPageFinished(webView, url);
        if (null != sonicSession) {
            sonicSession.getSessionClient().pageFinish(url);
        }
        // 显示图片
        mWebView.getSettings().setBlockNetworkImage(false);
    }

    @TargetApi(21)
    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
        // Converts the request to its URL string and reuses the older overload, so both API paths
        // make the same decision.
        String url = request.getUrl().toString();
        return shouldInterceptRequest(view, url);
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
        if (null != sonicSession) {
            // The session client's result is cast to WebResourceResponse. A null result, or no
            // session at all, lets the WebView fetch the resource itself.
            return (WebResourceResponse) sonicSession.getSessionClient().requestResource(url);
        }
        return null;
    }

    @Override
    public void onPageStarted(WebView webView, String url, Bitmap bitmap) {
        super.onPageStarted(webView, url, bitmap);
    }

    @Override
    public void onLoadResource(WebView webView, String url) {
        super.onLoadResource(webView, url);
    }

    @Override
    public void onReceivedLoginRequest(WebView webView, String realm, String account, String args) {
        super.onReceivedLoginRequest(webView, realm, account, args);
    }

    @Override
    public void onReceivedSslError(WebView webView, SslErrorHandler
            sslErrorHandler, SslError sslError) {
        // Cancels on any SSL error, so pages with certificate problems are not loaded.
        sslErrorHandler.cancel();
    }

}
