/* Stand-in for Xiaomi's game SDK (sign-in and billing, not served): what MiPlugin uses. */
package com.xiaomi.gamecenter.sdk.entry;

import android.os.Bundle;

/**
 * Holds purchase order fields, set one by one; this stub reads them back only through toString.
 */
public class MiBuyInfo {
    private String cpOrderId, cpUserInfo, productCode;
    private int count, amount;
    private Bundle extraInfo;

    public void setCpOrderId(String cpOrderId) {
        this.cpOrderId = cpOrderId;
    }

    public void setCpUserInfo(String cpUserInfo) {
        this.cpUserInfo = cpUserInfo;
    }

    public void setProductCode(String productCode) {
        this.productCode = productCode;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setAmount(int amount) {
        this.amount = amount;
    }

    public void setExtraInfo(Bundle extraInfo) {
        this.extraInfo = extraInfo;
    }

    @Override
    public String toString() {
        return "cpOrderId=" + cpOrderId + " cpUserInfo=" + cpUserInfo + " productCode=" + productCode
                + " count=" + count + " amount=" + amount + " extra=" + extraInfo;
    }
}
