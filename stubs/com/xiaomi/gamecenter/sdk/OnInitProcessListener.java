/* Stand-in for Xiaomi's game SDK (sign-in and billing, not served): what MiPlugin uses. */
package com.xiaomi.gamecenter.sdk;

import java.util.List;

public interface OnInitProcessListener {
    void finishInitProcess(List<String> nonGrantedPermissions, int resultCode);

    void onMiSplashEnd();
}
