package com.talbetia.mfyx.yunyou.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

public class DeviceUtils {

    private static final String PREFS = "device";
    private static final String KEY_UNIQUE_ID = "unique_id";

    /**
     * This install's id: a random UUID made on the first call and kept in SharedPreferences.
     */
    public static String getUniqueId(Context context) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (!prefs.contains(KEY_UNIQUE_ID)) {
            prefs.edit().putString(KEY_UNIQUE_ID, UUID.randomUUID().toString()).apply();
        }
        return prefs.getString(KEY_UNIQUE_ID, null);
    }
}
