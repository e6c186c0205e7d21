/*
 * Checks SignUtils.addSignatrueRSA with a fresh RSA key: it adds sign_type RSA and signs the
 * non-empty fields, sorted by key and joined as k=v&k=v, with SHA1withRSA. For a bad key it
 * returns null.
 */
package com.talbetia.mfyx.yunyou.utils;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.*;

import android.util.Base64;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SignUtilsTest {

    @Test
    public void signsTheSortedNonEmptyParams() throws Exception {
        KeyPair keyPair = KeyPairGenerator.getInstance("RSA").generateKeyPair();
        // PKCS#8 bytes in base64, the form RSAUtil.sign decodes.
        String key = Base64.encodeToString(keyPair.getPrivate().getEncoded(), Base64.NO_WRAP);
        // c is empty and left out, and sign_type is added before signing, giving
        // a=1&b=2&sign_type=RSA.
        JSONObject signed = SignUtils.addSignatrueRSA(new JSONObject("{\"b\":\"2\",\"a\":\"1\",\"c\":\"\"}"), key);
        assertEquals("RSA", signed.getString("sign_type"));
        Signature verifier = Signature.getInstance("SHA1withRSA");
        verifier.initVerify(keyPair.getPublic());
        verifier.update("a=1&b=2&sign_type=RSA".getBytes(UTF_8));
        assertTrue(verifier.verify(Base64.decode(signed.getString("sign"), Base64.DEFAULT)));
    }

    @Test
    public void aKeyThatCannotSignGivesNull() throws Exception {
        assertNull(SignUtils.addSignatrueRSA(new JSONObject("{\"a\":\"1\"}"), "not a key"));
    }
}
