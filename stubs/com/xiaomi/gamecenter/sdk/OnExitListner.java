/* Stand-in for Xiaomi's game SDK (sign-in and billing, not served): what MiPlugin uses. */
package com.xiaomi.gamecenter.sdk;

public interface OnExitListner {
    void onExit(int code);
}
