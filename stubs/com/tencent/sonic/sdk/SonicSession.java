/* Small working replacement for VasSonic (not served): a session for one page URL. */
package com.tencent.sonic.sdk;

public class SonicSession {

    private final SonicSessionClient sessionClient;

    public SonicSession(String url) {
        sessionClient = new SonicSessionClient(url);
    }

    public SonicSessionClient getSessionClient() {
        return sessionClient;
    }
}
