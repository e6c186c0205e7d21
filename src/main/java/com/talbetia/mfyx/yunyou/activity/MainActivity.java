/*
 * Shows the configured game page full screen: it reads game_url from config.json, opens a
 * SonicSession for that URL, and loads the URL in a WebView. The WebView has JavaScript on and
 * network images blocked until AppWebViewClient sees the page finish. The same session goes to the
 * client along with the WebView.
 */
package com.talbetia.mfyx.yunyou.activity;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.WebView;

import com.talbetia.mfyx.yunyou.engine.AppWebViewClient;
import com.talbetia.mfyx.yunyou.utils.CommonUtils;
import com.talbetia.mfyx.yunyou.utils.SplashUtils;
import com.tencent.sonic.sdk.SonicSession;

/**
 * The one screen: the game page in a WebView over the loading background.
 */
public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getConfigBean rereads config.json on each call and throws IllegalStateException if it
        // can't, so a missing config stops the activity here.
        String url = CommonUtils.getConfigBean().getGame_url();
        SonicSession sonicSession = new SonicSession(url);
        WebView webView = new WebView(this);
        webView.setBackgroundResource(SplashUtils.getmainBg());
        webView.getSettings().setJavaScriptEnabled(true);
        // 页面加载完成后再显示图片
        webView.getSettings().setBlockNetworkImage(true);
        webView.setWebViewClient(new AppWebViewClient(this, webView, sonicSession));
        setContentView(webView);
        webView.loadUrl(url);
    }
}
