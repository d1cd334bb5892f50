/*
 * Runs the account samplers for sign-in, registration, deposit account opening and recharge
 * through Platform.run against the local API server. Each test checks the JSON the sampler
 * received, or the request data it recorded, or both. Platform.start in the @BeforeClass method
 * must run first, because every sampler posts to that server. Registration is checked against
 * codes that the server keeps in mdtx_business, so these tests also need that database.
 */
package org.belviza.cases;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.IOException;
import org.apache.jmeter.samplers.SampleResult;
import org.junit.BeforeClass;
import org.junit.Test;

/** 登录, 注册, 开户 and 充值 against the stand-in, and the login and SMS steps they rest on. */
public class AccountJobsTest {

    @BeforeClass
    public static void standIn() throws IOException {
        Platform.start();
    }

    @Test
    public void signinAnswersASessionId() {
        // Only the password is overridden. Every other argument keeps the sampler's default, as
        // merged by Platform.run.
        SampleResult result = Platform.run(new SigninTest(), "password", "your-password");
        assertTrue(result.isSuccessful());
        assertTrue(Platform.response(result), Platform.response(result).contains("sessionId"));
        assertTrue(result.getSamplerData().contains("method=user.login"));
    }

    @Test
    public void registeredUserCanLogIn() {
        // The phone is derived from the clock, so this run's registration does not collide with
        // earlier ones.
        String phone = Platform.newPhone();
        SampleResult result = Platform.run(new RegisterTest(), "username", phone, "password", "pw-1");
        assertTrue(Platform.response(result), Platform.response(result).contains("注册成功"));
        // Logging in with the new credentials shows that the registration was stored, not only
        // acknowledged.
        assertTrue(new InterfaceFunction().getSessionid(phone, "pw-1") != null);
    }

    @Test
    public void registerWithoutTheStoredSmsCodeIsRefused() throws Exception {
        String phone = Platform.newPhone();
        // The code "null" cannot match a stored code, so the server must refuse the registration.
        String answer = new InterfaceFunction().register(phone, "pw-1", "null").getReturnvalues();
        assertTrue(answer, answer.contains("短信验证码错误"));
        // The refused phone must not be able to log in afterwards.
        assertNull(new InterfaceFunction().getSessionid(phone, "pw-1"));
    }

    @Test
    public void openAccountSendsTheAccountAfterTheSms() {
        SampleResult result = Platform.run(new OpenanaccountTest());
        String answer = Platform.response(result);
        assertTrue(answer, answer.contains("account.registerDepositoryAccount"));
        // No arguments are overridden here, so this number comes from the sampler's defaults,
        // echoed back in the answer's data.
        assertTrue(answer, answer.contains("6200000000000000000"));
    }

    @Test
    public void rechargeSendsTheAmountAfterTheSms() {
        SampleResult result = Platform.run(new RechargeTest(), "amount", "2500");
        String answer = Platform.response(result);
        assertTrue(answer, answer.contains("user.recharge"));
        assertTrue(answer, answer.contains("2500"));
    }

    @Test
    public void failedLoginGivesNullSessionAndTheNextCallIsRefused() {
        // A wrong password gives a null session id instead of an exception.
        assertNull(new InterfaceFunction().getSessionid("13800000000", "wrong"));
        SampleResult login = Platform.run(new SigninTest(), "password", "wrong");
        assertTrue(Platform.response(login).contains("用户名或密码错误"));
        // When the investment sampler is run with the same wrong password, the server must reject
        // its session.
        SampleResult invest = Platform.run(new InvestmentTest(), "password", "wrong");
        assertTrue(Platform.response(invest), Platform.response(invest).contains("会话无效"));
    }

    @Test
    public void smsStepWithoutSuccessStopsBeforeTheAccountCall() {
        OpenanaccountTest opener = new OpenanaccountTest(); // each after a successful run of its own
        assertTrue(Platform.run(opener).isSuccessful());
        SampleResult open = Platform.run(opener, "password", "wrong");
        assertFalse(open.isSuccessful());
        // The failed SMS step is reported as response code -9999, with its message at the start of
        // the sampler data, and not as an exception.
        assertEquals("-9999", open.getResponseCode());
        assertTrue(open.getSamplerData().startsWith("获取存管开户验证码失败！"));
        RechargeTest recharger = new RechargeTest();
        assertTrue(Platform.run(recharger).isSuccessful());
        SampleResult recharge = Platform.run(recharger, "password", "wrong");
        assertFalse(recharge.isSuccessful());
        assertEquals("-9999", recharge.getResponseCode());
        assertTrue(recharge.getSamplerData().startsWith("获取存管充值验证码失败！"));
    }
}
