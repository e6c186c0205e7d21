package com.talbetia.mfyx.yunyou.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;

public class RSAUtil {

    private static final String SIGN_ALGORITHMS = "SHA1WithRSA";

    /**
     * Signs content with SHA1withRSA. key is a base64 PKCS#8 private key; the sign is base64 on
     * one line. A key that can't sign throws.
     */
    public static String sign(String key, String content) throws Exception {
        PrivateKey privateKey = KeyFactory.getInstance("RSA")
                .generatePrivate(new PKCS8EncodedKeySpec(Base64.decode(key, Base64.DEFAULT)));
        Signature signature = Signature.getInstance(SIGN_ALGORITHMS);
        signature.initSign(privateKey);
        signature.update(content.getBytes(StandardCharsets.UTF_8));
        return Base64.encodeToString(signature.sign(), Base64.NO_WRAP);
    }
}
