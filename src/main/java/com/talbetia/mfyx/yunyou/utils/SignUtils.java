package com.talbetia.mfyx.yunyou.utils;

import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class SignUtils {

    private static final String TAG = "SignUtils";

    private static final String SIGN_TYPE_RSA = "RSA";
    private static final String PARAM_AND = "&";
    private static final String PARAM_EQUAL = "=";

    /**
     * Signs jsonData in place and returns the same object. Keys are sorted case-insensitively,
     * pairs with empty values are skipped, sign_type=RSA is added, and the pairs are joined as
     * k=v&k=v. For example {"b":"2","a":"1","c":""} is signed as "a=1&b=2&sign_type=RSA". A "sign"
     * key already present from an earlier call is included in the string. If the key cannot sign,
     * nothing is written and null is returned.
     */
    public static JSONObject addSignatrueRSA(JSONObject jsonData, String key) {
        if (jsonData == null) {
            return null;
        }
        List<Pair<String, String>> list = new ArrayList<>();
        Iterator<String> it = jsonData.keys();

        while (it.hasNext()) {
            String keyStr = it.next();
            list.add(new Pair<String, String>(keyStr, jsonData.optString(keyStr, "")));
        }
        list.add(new Pair<String, String>("sign_type", SIGN_TYPE_RSA));
        Collections.sort(list, new Comparator<Pair<String, String>>() {
            @Override
            public int compare(Pair<String, String> lhs, Pair<String, String> rhs) {
                return lhs.first.compareToIgnoreCase(rhs.first);
            }
        });
        StringBuffer sbSign = new StringBuffer();
        int size = list.size();
        for (int i = 0; i < size; i++) {
            Pair<String, String> pair = list.get(i);
            if (!TextUtils.isEmpty(pair.second)) {
                sbSign.append(pair.first);
                sbSign.append(PARAM_EQUAL);
                sbSign.append(pair.second);
                sbSign.append(PARAM_AND);
            }
        }
        // Drops the trailing "&". The sign_type pair always contributes, so the buffer is never
        // empty here.
        sbSign.deleteCharAt(sbSign.length() - 1);
        try {
            String sign;
            try {
                sign = RSAUtil.sign(key, sbSign.toString());
            } catch (Exception e) {
                Log.e(TAG, e.getMessage(), e);
                return null;
            }
            jsonData.put("sign", sign);
            jsonData.put("sign_type", SIGN_TYPE_RSA);
        } catch (JSONException e) {
            Log.e(TAG, e.getMessage(), e);
        }
        return jsonData;
    }

}
