/* Small working replacement for VasSonic (not served): fetches the session's page in the background. */
package com.tencent.sonic.sdk;

import android.webkit.WebResourceResponse;

import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.FutureTask;

/**
 * Concrete and fetches the page itself on a new thread; VasSonic's version is abstract, subclassed
 * by the app, and the session does the loading.
 */
public class SonicSessionClient {

    private final String url;
    private final FutureTask<WebResourceResponse> fetch;
    private volatile boolean finished;

    SonicSessionClient(String url) {
        this.url = url;
        fetch = new FutureTask<>(this::fetchPage);
        new Thread(fetch, "sonic-session").start();
    }

    private WebResourceResponse fetchPage() throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try (InputStream in = connection.getInputStream()) {
            byte[] body = in.readAllBytes();
            String contentType = connection.getContentType();
            String[] type = (contentType == null ? "text/html" : contentType).split(";\\s*charset=");
            String encoding = type.length > 1 ? type[1].trim() : "utf-8";
            return new WebResourceResponse(type[0].trim(), encoding, new ByteArrayInputStream(body));
        } finally {
            connection.disconnect();
        }
    }

    // Null for any other URL, a failed fetch or a finished session.
    public Object requestResource(String url) {
        if (finished || !this.url.equals(url)) {
            return null;
        }
        try {
            return fetch.get();
        } catch (Exception e) {
            return null;
        }
    }

    public void pageFinish(String url) {
        finished = true;
    }
}
