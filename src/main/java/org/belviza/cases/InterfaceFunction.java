package org.belviza.cases;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import java.util.Date;
import org.belviza.utils.AESUtils;
import org.belviza.utils.DateUtils;
import org.belviza.utils.Parameter;
import org.belviza.utils.RopUtils;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;
import org.springframework.web.client.RestTemplate;

public class InterfaceFunction {

    public static final String authUrl = "http://203.0.113.10:8087/api";

    public static final String hb_URL  = "http://203.0.113.20:9015/hd"; //营销平台红包相关接口平台

    public static final String url = "http://api-test.example/api"; //测试环境

    private String xdurl = "http://203.0.113.10:8088/xfjr/asset_xd";  //信贷测试环境

    private String xjurl = "http://203.0.113.10:8088/xfjr/asset";  //现金测试环境

    public String encryptkey = "YOUR_USER_ENCRYPT_KEY";//用户加密秘钥

    public String salt = "YOUR_SALT";

    public String ENCRYPTKEY = "YOUR_RECHARGE_ENCRYPT_KEY";//充值加密秘钥

    public static final String KEY = "YOUR_AES_KEY_16B";//加密秘钥

    /**
     * One Parameter instance is shared by every method of this object. Each call overwrites its
     * request and return values, so a returned reference shows only the latest call's data.
     */
    Parameter Parameter = new Parameter();


    //设置加密接口
    public Parameter encryption(String bizContent) throws Exception {
        String sign = AESUtils.encrypt(bizContent, KEY);
        // This overwrites the shared Parameter, so a value kept from an earlier call is replaced.
        Parameter.setReturnvalues(sign);
        return Parameter;
    }

    //设置解密接口
    public Parameter decrypt(String bizContent) throws Exception {
        String sign = AESUtils.decrypt(bizContent, KEY);
        Parameter.setReturnvalues(sign);
        return Parameter;
    }

    //设置登录接口bizContent加密参数接口
    public String loginsign(String username, String password) {
        RestTemplate restTemplate = new RestTemplate();
        MultiValueMap<String, String> form = new LinkedMultiValueMap<String, String>();
        form.add("method", "user.login");
        form.add("appKey", "00000001");
        form.add("v", "1.0");
        form.add("format", "json");
        form.add("locale", "cn");
        // The timestamp is the local time at the moment of the call. It is part of the signed
        // fields, so each call yields a different signature.
        form.add("timestamp", DateUtils.format(new Date(), "yyyy-MM-dd HH:mm:ss"));
        // User input is inserted between single quotes without escaping, so a quote character in
        // username or password changes the structure of the payload.
        String bizContent = "{" +
                "\"userName\":" + "'" + username + "'" + "," +
                "\"password\":" + "'" + password + "'" + "," +
                "\"deviceType\":\"ios\"," +
                "\"deviceToken\":\"\"," +
                "\"imgCode\":\"\"" +
                "}";
        // bizContent is encrypted with KEY before signing, and the same KEY is then used for the
        // signature.
        bizContent = AESUtils.encrypt(bizContent, KEY);
        form.add("bizContent", bizContent);
        System.out.println("请求参数：" + JSON.toJSONString(form));
        // The signature is computed over the form as it stands at this point, so every other
        // field, including the encrypted bizContent, must already be added. Only the signature
        // string is returned, and nothing is posted.
        String sign = RopUtils.sign(form.toSingleValueMap(), KEY);
        return sign;
    }

    //开红包接口bizContent加密参数接口
    public String Openredsign(String sessionid, String activityId) {
        RestTemplate restTemplate = new RestTemplate();
        MultiValueMap<String, String> form = new LinkedMultiValueMap<String, String>();
        form.add("method", "activity.redPacketOpen");
        form.add("appKey", "00000001");
        form.add("v", "1.0");
        form.add("format", "json");
        form.add("locale", "cn");
        form.add("sessionId", sessionid);
        form.add("timestamp", DateUtils.format(new Date(), "yyyy-MM-dd HH:mm:ss"));
        // This must match the bizContent built in Openred exactly, or this sign will not match
        // that request.
        String bizContent = "{" +
                "\"activityId\":" + "'" + activityId + "'" +
                "}";
        bizContent = AESUtils.encrypt(bizContent, KEY);
        form.add("bizContent", bizContent);
        String sign = RopUtils.sign(form.toSingleValueMap(), KEY);
        return sign;
    }

    //开红包接口
    public Parameter Openred(String sessionid, String activityId) throws Exception {
        RestTemplate restTemplate = new RestTemplate();
        MultiValueMap<String, String> form = new LinkedMultiValueMap<String, String>();
        form.add("method", "activity.redPacketOpen");
        form.add("appKey", "00000001");
        form.add("v", "1.0");
        form.add("format", "json");
        form.add("locale", "cn");
        form.add("sessionId", sessionid);
        form.add("timestamp", DateUtils.format(new Date(), "yyyy-MM-dd HH:mm:ss"));
        String bizContent = "{" +
                "\"activityId\":" + "'" + activityId + "'" +
                "}";
        bizContent = AESUtils.encrypt(bizContent, KEY);
        form.add("bizContent", bizContent);
        // toSingleValueMap keeps only the first value of each key. Each key must therefore be
        // added exactly once for the signed map to match what is posted.
        String sign = RopUtils.sign(form.toSingleValueMap(), KEY);
        // The sign is appended only after it is computed, so the signature covers every field
        // except itself. Adding any field after this line would leave it outside the signed set.
        form.add("sign", sign);
        Parameter.setRequestvalues(form.toSingleValueMap());
        // Red packet and lottery calls go to hb_URL, while login, investment and loan calls go to
        // authUrl.
        String response = restTemplate.postForObject(hb_URL, form, String.class);
        // toJSONString on a String wraps the raw response in quotes and escapes it, so callers get
        // a JSON string literal rather than the parsed object.
        Parameter.setReturnvalues(JSON.toJSONString(response));
        return Parameter;
    }

    //活动接口:剑指威虎山摇奖
    public Parameter doLottery(String sessionid) throws Exception {
        RestTemplate restTemplate = new RestTemplate();
        MultiValueMap<String, String> form = new LinkedMultiValueMap<String, String>();
        form.add("method", "user.doLottery");
        form.add("appKey", "00000001");
        // This request sends its own version string instead of "1.0", and it is included in the
        // signed fields.
        form.add("v", "1.9.3");
        form.add("format", "json");
        form.add("locale", "cn");
        form.add("sessionId", sessionid);
        form.add("timestamp", DateUtils.format(new Date(), "yyyy-MM-dd HH:mm:ss"));
        String bizContent = "{" +
                "\"deviceType\":\"ios\"" +
                "}";
        bizContent = AESUtils.encrypt(bizContent, KEY);
        form.add("bizContent", bizContent);
        String sign = RopUtils.sign(form.toSingleValueMap(), KEY);
        form.add("sign", sign);
        Parameter.setRequestvalues(form.toSingleValueMap());
        String response = restTemplate.postForObject(hb_URL, form, String.class);
        Parameter.setReturnvalues(JSON.toJSONString(response));
        return Parameter;
    }

    //活动接口：获得vip用户即享优惠券
    public Parameter getVipRedpacketById(String sessionid, String activityId) throws Exception {
        RestTemplate restTemplate = new RestTemplate();
        MultiValueMap<String, String> form = new LinkedMultiValueMap<String, String>();
        form.add("method", "user.getVipRedpacketById");
        form.add("appKey", "00000001");
        form.add("v", "4.3.3");
        form.add("format", "json");
        form.add("locale", "cn");
        form.add("sessionId", sessionid);
        form.add("timestamp", DateUtils.format(new Date(), "yyyy-MM-dd HH:mm:ss"));
        String bizContent = "{" +
                "\"id\":" + "'" + activityId + "'" + "," +
                "\"deviceType\":\"ios\"" +
                "}";
        bizContent = AESUtils.encrypt(bizContent, KEY);
        form.add("bizContent", bizContent);
        String sign = RopUtils.sign(form.toSingleValueMap(), KEY);
        form.add("sign", sign);
        Parameter.setRequestvalues(form.toSingleValueMap());
        String response = restTemplate.postForObject(hb_URL, form, String.class);
        Parameter.setReturnvalues(JSON.toJSONString(response));
        return Parameter;
    }

    //登录接口
    public Parameter login1(String username, String password) throws Exception {
        RestTemplate restTemplate = new RestTemplate();
        MultiValueMap<String, String> form = new LinkedMultiValueMap<String, String>();
        form.add("method", "user.login");
        form.add("appKey", "00000001");
        form.add("v", "1.0");
        form.add("format", "json");
        form.add("locale", "cn");
        form.add("timestamp", DateUtils.format(new Date(), "yyyy-MM-dd HH:mm:ss"));
        String bizContent = "{" +
                "\"userName\":" + "'" + username + "'" + "," +
                "\"password\":" + "'" + password + "'" + "," +
                "\"deviceType\":\"ios\"," +
                "\"deviceToken\":\"\"," +
                "\"imgCode\":\"\"" +
                "}";
        bizContent = AESUtils.encrypt(bizContent, KEY);
        form.add("bizContent", bizContent);
        String sign = RopUtils.sign(form.toSingleValueMap(), KEY);
        form.add("sign", sign);
        Parameter.setRequestvalues(form.toSingleValueMap());
        // The response body is sent back unchanged through the shared Parameter. Use getSessionid
        // to extract the session id.
        String response = restTemplate.postForObject(authUrl, form, String.class);
        Parameter.setReturnvalues(JSON.toJSONString(response));
        return Parameter;
    }

    //登录接口，返回原始响应
    public String login2(String username, String password) {
        RestTemplate restTemplate = new RestTemplate();
        MultiValueMap<String, String> form = new LinkedMultiValueMap<String, String>();
        form.add("method", "user.login");
        form.add("appKey", "00000001");
        form.add("v", "1.0");
        form.add("format", "json");
        form.add("locale", "cn");
        form.add("timestamp", DateUtils.format(new Date(), "yyyy-MM-dd HH:mm:ss"));
        String bizContent = "{" +
                "\"userName\":" + "'" + username + "'" + "," +
                "\"password\":" + "'" + password + "'" + "," +
                "\"deviceType\":\"ios\"," +
                "\"deviceToken\":\"\"," +
                "\"imgCode\":\"\"" +
                "}";
        bizContent = AESUtils.encrypt(bizContent, KEY);
        form.add("bizContent", bizContent);
        String sign = RopUtils.sign(form.toSingleValueMap(), KEY);
        form.add("sign", sign);
        String response = restTemplate.postForObject(authUrl, form, String.class);
        return response;
    }

    /**
     * This logs in through login2 and extracts the session id used by the sessionId field of the
     * other calls.
     */
    public String getSessionid(String username, String password) {
        String sessionid = null;
        try {
            String response = this.login2(username, password);
            JSONObject responseObj = JSONObject.parseObject(response);
            // This yields null if the body has no "data" object, and a null response from login2
            // also ends in the catch below. Callers must handle a null session id.
            sessionid = responseObj.getJSONObject("data").getString("sessionId");
        } catch (Exception e) {
            e.printStackTrace();
            // Any failure is logged and swallowed, so this method never throws and returns null
            // instead.
            System.out.println("登录失败！无法获取sessionid 当前手机号码为：" + username);
        }
        return sessionid;
    }

    //债权转让投资接口
    public Parameter Investmentdebt(String sessionid, String projectId, String amount) throws Exception {
        RestTemplate restTemplate = new RestTemplate();
        MultiValueMap<String, String> form = new LinkedMultiValueMap<String, String>();
        form.add("method", "user.transferInvest");
        form.add("appKey", "00000001");
        form.add("v", "1.3");
        form.add("format", "json");
        form.add("locale", "cn");
        form.add("sessionId", sessionid);
        form.add("timestamp", DateUtils.format(new Date(), "yyyy-MM-dd HH:mm:ss"));
        String bizContent = "{" +
                "\"transferId\":" + "'" + projectId + "'" + "," +
                "\"amount\":" + amount + "," +
                "\"deviceType\":\"pc\"," +
                "\"smsCode\":\"sdf\"" +
                "}";
        bizContent = AESUtils.encrypt(bizContent, KEY);
        form.add("bizContent", bizContent);
        String sign = RopUtils.sign(form.toSingleValueMap(), KEY);
        form.add("sign", sign);
        Parameter.setRequestvalues(form.toSingleValueMap());
        String response = restTemplate.postForObject(authUrl, form, String.class);
        Parameter.setReturnvalues(JSON.toJSONString(response));
        return Parameter;
    }

    //投资接口
    public Parameter invest(String sessionid, String projectId, String amount) throws Exception {
        RestTemplate restTemplate = new RestTemplate();
        MultiValueMap<String, String> form = new LinkedMultiValueMap<String, String>();
        form.add("method", "invest.confirmInvest");
        form.add("appKey", "00000001");
        form.add("v", "1.0");
        form.add("format", "json");
        form.add("locale", "cn");
        form.add("sessionId", sessionid);
        form.add("timestamp", DateUtils.format(new Date(), "yyyy-MM-dd HH:mm:ss"));
        String bizContent = "{" +
                "\"projectId\":" + "'" + projectId + "'" + "," +
                "\"amount\":" + amount + "," +
                "\"deviceType\":\"pc\"," +
                "\"smsCode\":\"sdf\"" +
                "}";
        bizContent = AESUtils.encrypt(bizContent, KEY);
        form.add("bizContent", bizContent);
        String sign = RopUtils.sign(form.toSingleValueMap(), KEY);
        form.add("sign", sign);
        Parameter.setRequestvalues(form.toSingleValueMap());
        String response = restTemplate.postForObject(authUrl, form, String.class);
        Parameter.setReturnvalues(JSON.toJSONString(response));
        return Parameter;
    }

    //放款接口
    public Parameter FangKuan(String sessionid, String projectId) throws Exception {
        RestTemplate restTemplate = new RestTemplate();
        MultiValueMap<String, String> form = new LinkedMultiValueMap<String, String>();
        // This uses the test.loanSuccess method, which is posted to authUrl like the other account
        // calls.
        form.add("method", "test.loanSuccess");
        form.add("appKey", "00000001");
        form.add("v", "1.0");
        form.add("format", "json");
        form.add("locale", "cn");
        form.add("sessionId", sessionid);
        form.add("timestamp", DateUtils.format(new Date(), "yyyy-MM-dd HH:mm:ss"));
        String bizContent = "{" +
                "\"projectId\":" + "'" + projectId + "'" +
                "}";
        bizContent = AESUtils.encrypt(bizContent, KEY);
        form.add("bizContent", bizContent);
        String sign = RopUtils.sign(form.toSingleValueMap(), KEY);
        form.add("sign", sign);
        Parameter.setRequestvalues(form.toSingleValueMap());
        String response = restTemplate.postForObject(authUrl, form, String.class);
        Parameter.setReturnvalues(JSON.toJSONString(response));
        return Parameter;
    }


}
