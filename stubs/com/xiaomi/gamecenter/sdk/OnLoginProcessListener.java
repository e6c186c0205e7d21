/* Stand-in for Xiaomi's game SDK (sign-in and billing, not served): what MiPlugin uses. */
package com.xiaomi.gamecenter.sdk;

import com.xiaomi.gamecenter.sdk.entry.MiAccountInfo;

public interface OnLoginProcessListener {
    void finishLoginProcess(int errorCode, MiAccountInfo miAccountInfo);
}
