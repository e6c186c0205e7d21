/*
 * Holds the running Application in a static field set in onCreate, so code without a Context can
 * reach its assets.
 */
package com.talbetia.mfyx.yunyou;

import android.app.Application;

public class APPEngineApplication extends Application {

    private static APPEngineApplication appEngineApplication;

    @Override
    public void onCreate() {
        super.onCreate();
        appEngineApplication = this;
    }

    public static APPEngineApplication getAppEngineApplication() {
        return appEngineApplication;
    }
}
