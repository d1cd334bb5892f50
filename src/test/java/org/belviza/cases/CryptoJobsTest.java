/*
 * Checks, against the local API server, that the encryption sampler agrees with AESUtils under
 * InterfaceFunction.KEY in both directions. It also checks that InterfaceFunction's signs change
 * with each signed value, that a login post with any single field altered is refused, and that
 * ThreeDesUtil round-trips text and rejects a short key.
 */
package org.belviza.cases;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.Map;
import java.io.IOException;
import org.apache.jmeter.samplers.SampleResult;
import org.belviza.utils.AESUtils;
import org.belviza.utils.ThreeDesUtil;
import org.junit.BeforeClass;
import org.junit.Test;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;
import org.springframework.web.client.RestTemplate;

/** 加密/解密, the request sign, and 3DES. */
public class CryptoJobsTest {

    @BeforeClass
    public static void standIn() throws IOException {
        Platform.start();
    }

    private static String value(SampleResult result) {
        assertTrue(result.isSuccessful());
        // Strips the fixed prefix that the sampler puts before its result, leaving only the
        // ciphertext or the plain text.
        return Platform.response(result).substring("返回参数：".length());
    }

    @Test
    public void encryptionSamplerRoundTripsWithTheProjectKey() throws Exception {
        String text = "{\"projectId\":'147615',\"amount\":100}";
        String cipher = value(Platform.run(new EncryptionTest(), "method", "加密", "bizContent", text));
        assertNotEquals(text, cipher);
        // Decrypting with AESUtils directly shows that the sampler uses the same key and cipher
        // settings as the library.
        assertEquals(text, AESUtils.decrypt(cipher, InterfaceFunction.KEY));
        assertEquals(text, value(Platform.run(new EncryptionTest(), "method", "解密", "bizContent", cipher)));
    }

    @Test
    public void decryptingGarbageIsAFailedSample() {
        SampleResult result = Platform.run(new EncryptionTest(), "method", "解密", "bizContent", "bm90IGNpcGhlcg==");
        // The failure is expected as response code -1 on the sample, not as an exception out of
        // runTest.
        assertEquals("-1", result.getResponseCode());
    }

    @Test
    public void signsFollowTheValuesGiven() {
        InterfaceFunction interfun = new InterfaceFunction();
        String login = interfun.loginsign("13800000000", "your-password");
        String again = interfun.loginsign("13800000000", "your-password");
        if (!login.equals(again)) { // the timestamp's second turned between the two calls
            login = again;
            again = interfun.loginsign("13800000000", "your-password");
        }
        // After at most one retry, both signs come from the same second, so equal inputs must give
        // equal signs.
        assertEquals(login, again);
        String red = interfun.Openredsign("s-1", "1021");
        // Changing any one input must change the sign, whether it is the password, the activity
        // value or the session.
        assertNotEquals(login, interfun.loginsign("13800000000", "your-password2"));
        assertNotEquals(red, interfun.Openredsign("s-1", "1022"));
        assertNotEquals(red, interfun.Openredsign("s-2", "1021"));
        // A sign is 40 upper-case hex digits, the length of a SHA-1 digest.
        assertTrue(login.matches("[0-9A-F]{40}"));
    }

    @Test
    public void signCoversEveryPostedFieldButItself() throws Exception {
        Map<String, String> sent = new InterfaceFunction().login1("13800000000", "your-password").getRequestvalues();
        RestTemplate rest = new RestTemplate();
        MultiValueMap<String, String> again = new LinkedMultiValueMap<String, String>();
        sent.forEach(again::add);
        // The unchanged fields must first be accepted, so that any later refusal comes from the
        // one altered field.
        assertTrue(rest.postForObject(InterfaceFunction.authUrl, again, String.class).contains("sessionId"));
        for (String field : sent.keySet()) {
            MultiValueMap<String, String> changed = new LinkedMultiValueMap<String, String>(again);
            // set replaces the field's only value, so exactly one field differs from the accepted
            // post.
            changed.set(field, "x");
            String answer = rest.postForObject(InterfaceFunction.authUrl, changed, String.class);
            assertTrue(field + ": " + answer, answer.contains("签名错误"));
        }
    }

    @Test
    public void threeDesRoundTrip() throws Exception {
        // 24 bytes, the key length that three-key DESede takes.
        String key = "0123456789abcdefghijklmn";
        String cipher = ThreeDesUtil.encryptMode(key, "借款 100.00");
        assertNotEquals("借款 100.00", cipher);
        assertEquals("借款 100.00", ThreeDesUtil.decryptMode(key, cipher));
        String shortKey = "0123456789abcdef"; // 16 bytes: refused, not read with the key before it
        assertThrows(Exception.class, () -> ThreeDesUtil.decryptMode(shortKey, cipher));
        assertThrows(Exception.class, () -> ThreeDesUtil.encryptMode(shortKey, "借款 100.00"));
    }
}
