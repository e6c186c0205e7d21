/* Stand-in for the jiuwan channel SDK (the plugin host, not served): what MiPlugin uses. */
package com.jiuwan.sdk.callback;

public interface RealNameCallBack {
}
