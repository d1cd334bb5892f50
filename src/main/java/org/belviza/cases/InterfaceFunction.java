/*
 * Builds and sends signed form requests to remote API endpoints and records what was sent and
 * received. Most methods follow one path: fill common fields (method, appKey, v, format, locale,
 * sometimes sessionId, timestamp), build a JSON-like business string, encrypt it with AESUtils,
 * sign the single-valued form with RopUtils, add the signature, post with RestTemplate, then store
 * request and response in the shared Parameter field. Session-bound calls need a sessionId, which
 * getSessionid obtains by calling login2 and reading data.sessionId from its reply. The two
 * loan-entry methods instead post a plain form with no common fields, encryption or signature.
 */
package org.belviza.cases;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import java.util.Date;
import org.belviza.db.CodeTable;
import org.belviza.utils.AESUtils;
import org.belviza.utils.DateUtils;
import org.belviza.utils.Parameter;
import org.belviza.utils.RopUtils;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;
import org.springframework.web.client.RestTemplate;

/**
 * Each instance owns one Parameter holder that its methods reuse, so results from consecutive
 * calls on the same instance share one object.
 */
public class InterfaceFunction {

    /**
     * Read from the system property once, when the class is initialized; setting the property
     * afterwards has no effect. Target of login1, login2, Investmentdebt, invest and FangKuan.
     */
    public static final String authUrl = System.getProperty("authUrl", "http://203.0.113.10:8087/api");

    /**
     * Read once at class initialization like authUrl; Openred, doLottery and getVipRedpacketById
     * post here.
     */
    public static final String hb_URL  = System.getProperty("hb_URL", "http://203.0.113.20:9015/hd"); //营销平台红包相关接口平台

    public static final String url = "http://api-test.example/api"; //测试环境

    /**
     * Target of every method from Liubiao to the end of the class, including the calls that return
     * the raw response string.
     */
    public static final String apiUrl = System.getProperty("apiUrl", "http://203.0.113.15:8087/api"); //测试、注册、投资、存管接口平台

    /**
     * Unlike the static URLs, this is read from the system property each time an instance is
     * constructed; XdEntrymark posts here.
     */
    private String xdurl = System.getProperty("xdurl", "http://203.0.113.10:8088/xfjr/asset_xd");  //信贷测试环境

    /**
     * Read per instance like xdurl; XjEntrymark posts here.
     */
    private String xjurl = System.getProperty("xjurl", "http://203.0.113.10:8088/xfjr/asset");  //现金测试环境

    public String encryptkey = "YOUR_USER_ENCRYPT_KEY";//用户加密秘钥

    public String salt = "YOUR_SALT";

    public String ENCRYPTKEY = "YOUR_RECHARGE_ENCRYPT_KEY";//充值加密秘钥

    /**
     * Used twice per request in the methods above Liubiao: as the AES key for bizContent and as
     * the signing secret passed to RopUtils. Liubiao and the methods after it pass a separate
     * literal to both calls, so changing this constant does not affect them.
     */
    public static final String KEY = "YOUR_AES_KEY_16B";//加密秘钥

    /**
     * Shared result holder: every method returning Parameter writes into this one object and
     * returns the same reference. A caller holding an earlier result will see its values replaced
     * by the next call on the same instance.
     */
    Parameter Parameter = new Parameter();


    //设置加密接口
    public Parameter encryption(String bizContent) throws Exception {
        // The ciphertext is stored as the return value only; whatever request values an earlier
        // call stored stay in place.
        String sign = AESUtils.encrypt(bizContent, KEY);
        Parameter.setReturnvalues(sign);
        return Parameter;
    }

    //设置解密接口
    public Parameter decrypt(String bizContent) throws Exception {
        // Only input encrypted under the same KEY will decrypt; the plaintext replaces the
        // holder's previous return value.
        String sign = AESUtils.decrypt(bizContent, KEY);
        Parameter.setReturnvalues(sign);
        return Parameter;
    }

    //设置登录接口bizContent加密参数接口
    public String loginsign(String username, String password) {
        // Builds the same form as login1 but never sends it and returns only the signature. The
        // signature covers the timestamp, which has one-second resolution, so it matches a form
        // only if every field, including that second, is identical.
        MultiValueMap<String, String> form = new LinkedMultiValueMap<String, String>();
        form.add("method", "user.login");
        form.add("appKey", "00000001");
        form.add("v", "1.0");
        form.add("format", "json");
        form.add("locale", "cn");
        // The timestamp is part of the signed map, so two calls in different seconds give
        // different signatures even with the same credentials.
        form.add("timestamp", DateUtils.format(new Date(), "yyyy-MM-dd HH:mm:ss"));
        // Values are placed between single quotes, and deviceToken and imgCode are empty. For
        // username "u1" and password "p1" this gives
        // {"userName":'u1',"password":'p1',"deviceType":"ios","deviceToken":"","imgCode":""}.
        String bizContent = "{" +
                "\"userName\":" + "'" + username + "'" + "," +
                "\"password\":" + "'" + password + "'" + "," +
                "\"deviceType\":\"ios\"," +
                "\"deviceToken\":\"\"," +
                "\"imgCode\":\"\"" +
                "}";
        // Encryption comes before the field is added, so the signed map holds the ciphertext and
        // not the readable JSON.
        bizContent = AESUtils.encrypt(bizContent, KEY);
        form.add("bizContent", bizContent);
        // The printed form contains the encrypted bizContent, so the credentials do not show in
        // plain text in this output.
        System.out.println("请求参数：" + JSON.toJSONString(form));
        // toSingleValueMap keeps the first value for each key. No sign entry exists yet, so the
        // signature is computed over the other fields only.
        String sign = RopUtils.sign(form.toSingleValueMap(), KEY);
        return sign;
    }

    //开红包接口bizContent加密参数接口
    public String Openredsign(String sessionid, String activityId) {
        // Same form as Openred, including sessionId, but it returns the signature without posting
        // or touching the Parameter holder.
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
        String sign = RopUtils.sign(form.toSingleValueMap(), KEY);
        return sign;
    }

    //开红包接口
    public Parameter Openred(String sessionid, String activityId) throws Exception {
        // Opens a red packet for the session. The form is signed after bizContent is added and
        // before sign is added; if the order changed, the signature would cover a different field
        // set than the one sent.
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
        String sign = RopUtils.sign(form.toSingleValueMap(), KEY);
        // Adding sign after signing keeps it out of its own input; the server presumably
        // recomputes it the same way.
        form.add("sign", sign);
        Parameter.setRequestvalues(form.toSingleValueMap());
        // RestTemplate writes a MultiValueMap of strings as a form-urlencoded body and returns the
        // reply body as text.
        String response = restTemplate.postForObject(hb_URL, form, String.class);
        // fastjson serializes a Java String as a JSON string literal, so the stored value is the
        // reply wrapped in quotes with its inner quotes escaped: a reply of {"code":0} is stored
        // as "{\"code\":0}".
        Parameter.setReturnvalues(JSON.toJSONString(response));
        return Parameter;
    }

    //活动接口:剑指威虎山摇奖
    public Parameter doLottery(String sessionid) throws Exception {
        // Lottery draw for the session. The only business field is deviceType, and the API version
        // differs from the other calls here.
        RestTemplate restTemplate = new RestTemplate();
        MultiValueMap<String, String> form = new LinkedMultiValueMap<String, String>();
        form.add("method", "user.doLottery");
        form.add("appKey", "00000001");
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
        // The activityId argument is sent as the business field id, in quotes, alongside
        // deviceType.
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
        // Same request as loginsign, but the signature is added and the form is posted to authUrl;
        // the reply is stored through the Parameter holder.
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
        String response = restTemplate.postForObject(authUrl, form, String.class);
        Parameter.setReturnvalues(JSON.toJSONString(response));
        return Parameter;
    }

    //登录接口，返回原始响应
    public String login2(String username, String password) {
        // Sends the same signed login as login1, but returns the raw reply text and leaves the
        // Parameter holder unchanged. getSessionid relies on this raw form to parse the reply.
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
     * Logs in and extracts data.sessionId from the reply. Any exception inside the try is caught,
     * including a failed post or a reply without a data object (getJSONObject returns null and the
     * next call throws). In that case the stack trace and phone number are printed and null is
     * returned, so callers must check for null.
     */
    public String getSessionid(String username, String password) {
        String sessionid = null;
        try {
            String response = this.login2(username, password);
            JSONObject responseObj = JSONObject.parseObject(response);
            sessionid = responseObj.getJSONObject("data").getString("sessionId");
        } catch (Exception e) {
            e.printStackTrace();
            System.out.println("登录失败！无法获取sessionid 当前手机号码为：" + username);
        }
        return sessionid;
    }

    //债权转让投资接口
    public Parameter Investmentdebt(String sessionid, String projectId, String amount) throws Exception {
        // Invests in a transfer: projectId is sent as transferId, in quotes. amount is inserted
        // without quotes, so it must already be numeric text: amount "100" gives "amount":100.
        // smsCode and deviceType are fixed values.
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
        // Same body layout as Investmentdebt, except the first key is projectId and the service
        // method is invest.confirmInvest; it also posts to authUrl.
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
        // Calls test.loanSuccess for one project; the only business field is the quoted projectId.
        RestTemplate restTemplate = new RestTemplate();
        MultiValueMap<String, String> form = new LinkedMultiValueMap<String, String>();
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

    //小贷个人进件接口
    public Parameter XdEntrymark(String realName, String cerdType, String cardId, String bankCardNo, String borrowBankName,
                                 String borrowBankProviceCode, String borrowBankCityCode, String phone, String occupationCode,
                                 String homeAddress, String homeAddressCode, String orderId, String amount, String interestRate,
                                 String platformReceiveServiceRate, String borrowStyle, String borrowTermUnit, String borrowTerm) throws Exception {
        // Builds the twelve borrower fields, then Entrymark appends six loan fields and posts them
        // to xdurl. Nothing is encrypted or signed, and no common fields are added.
        MultiValueMap<String, String> form = Entrymarkform(realName, cerdType, cardId, bankCardNo, borrowBankName,
                borrowBankProviceCode, borrowBankCityCode, phone, occupationCode, homeAddress, homeAddressCode, orderId);
        return Entrymark(xdurl, form, amount, interestRate, platformReceiveServiceRate, borrowStyle, borrowTermUnit, borrowTerm);
    }

    //消金个人进件接口：比小贷多渠道ID、产品ID
    public Parameter XjEntrymark(String realName, String cerdType, String cardId, String bankCardNo, String borrowBankName,
                                 String borrowBankProviceCode, String borrowBankCityCode, String phone, String occupationCode,
                                 String homeAddress, String homeAddressCode, String orderId, String channel, String product,
                                 String amount, String interestRate, String platformReceiveServiceRate, String borrowStyle,
                                 String borrowTermUnit, String borrowTerm) throws Exception {
        // channel and product are added after the borrower fields and before Entrymark adds the
        // loan fields, so the form order is borrower, channel, product, loan. The plain form is
        // posted to xjurl.
        MultiValueMap<String, String> form = Entrymarkform(realName, cerdType, cardId, bankCardNo, borrowBankName,
                borrowBankProviceCode, borrowBankCityCode, phone, occupationCode, homeAddress, homeAddressCode, orderId);
        form.add("channel", channel);
        form.add("product", product);
        return Entrymark(xjurl, form, amount, interestRate, platformReceiveServiceRate, borrowStyle, borrowTermUnit, borrowTerm);
    }

    //进件借款人信息
    private MultiValueMap<String, String> Entrymarkform(String realName, String cerdType, String cardId, String bankCardNo,
                                                        String borrowBankName, String borrowBankProviceCode, String borrowBankCityCode,
                                                        String phone, String occupationCode, String homeAddress,
                                                        String homeAddressCode, String orderId) {
        // A LinkedMultiValueMap keeps insertion order, so fields appear in the body in the order
        // they are added here.
        MultiValueMap<String, String> form = new LinkedMultiValueMap<String, String>();
        form.add("realName", realName);
        form.add("cerdType", cerdType);
        form.add("cardId", cardId);
        form.add("bankCardNo", bankCardNo);
        form.add("borrowBankName", borrowBankName);
        form.add("borrowBankProviceCode", borrowBankProviceCode);
        form.add("borrowBankCityCode", borrowBankCityCode);
        form.add("phone", phone);
        form.add("occupationCode", occupationCode);
        form.add("homeAddress", homeAddress);
        form.add("homeAddressCode", homeAddressCode);
        form.add("orderId", orderId);
        return form;
    }

    //进件借款信息并提交
    private Parameter Entrymark(String entryUrl, MultiValueMap<String, String> form, String amount, String interestRate,
                                String platformReceiveServiceRate, String borrowStyle, String borrowTermUnit, String borrowTerm) {
        // The loan fields are appended to the caller's form object itself, not to a copy, so the
        // same map passed twice would carry each loan key twice. The recorded request keeps the
        // first value per key.
        RestTemplate restTemplate = new RestTemplate();
        form.add("amount", amount);
        form.add("interestRate", interestRate);
        form.add("platformReceiveServiceRate", platformReceiveServiceRate);
        form.add("borrowStyle", borrowStyle);
        form.add("borrowTermUnit", borrowTermUnit);
        form.add("borrowTerm", borrowTerm);
        Parameter.setRequestvalues(form.toSingleValueMap());
        String response = restTemplate.postForObject(entryUrl, form, String.class);
        Parameter.setReturnvalues(JSON.toJSONString(response));
        return Parameter;
    }

	/**
	 * 标的流标
	 */
	public Parameter Liubiao(String sessionid,String projectId) throws Exception {
				// Marks a project as failed-to-fund via test.callbackProjectAbortive. It follows
				// the same encrypt-then-sign sequence but uses the literal key below instead of
				// KEY and posts to apiUrl.
				MultiValueMap<String, String> params = new LinkedMultiValueMap<String, String>();
				//添加参数
				params.add("method",  "test.callbackProjectAbortive");
				params.add("appKey", "00000001");
				params.add("v", "1.0");
				params.add("format", "json");
				params.add("locale", "cn");
				params.add("sessionId", sessionid);
				params.add("timestamp",DateUtils.format(new Date(), "yyyy-MM-dd HH:mm:ss"));
				//添加业务参数到bizContent中
				StringBuilder parambObjectForJson = new StringBuilder("{");
				parambObjectForJson
						.append("\"projectId\":'")
						.append(projectId)
						.append("'");
				parambObjectForJson.append("}");
				String bizContent = parambObjectForJson.toString();
				//business参数加密
						bizContent = AESUtils.encrypt(bizContent, "AES_KEY_16_BYTES");//加密业务参数
				params.add("bizContent", bizContent);
				//生成签名
				String sign = RopUtils.sign(params.toSingleValueMap(), "AES_KEY_16_BYTES");
				params.add("sign", sign);
				Parameter.setRequestvalues(params.toSingleValueMap());
				// The template is created only after signing; its position does not affect the
				// request.
				RestTemplate restTemplate = new RestTemplate();
				String response = restTemplate.postForObject(apiUrl, params, String.class);
				Parameter.setReturnvalues(JSON.toJSONString(response));
				return Parameter;
	}
	
	/**
	 * 标的回款成功
	 */
	public Parameter HuanKuan(String sessionid,String projectId,String period) throws Exception {
		// Reports a repayment for one period. For projectId "P1" and period "3" the body becomes
		// {"projectId":'P1',"period":3}: the period is appended without quotes, so it must be
		// numeric text.
		RestTemplate restTemplate = new RestTemplate();
		MultiValueMap<String, String> params = new LinkedMultiValueMap<String, String>();
		//添加参数
		params.add("method",  "test.repaySuccess");
		params.add("appKey", "00000001");
		params.add("v", "1.0");
		params.add("format", "json");
		params.add("locale", "cn");
		params.add("sessionId", sessionid);
		params.add("timestamp",DateUtils.format(new Date(), "yyyy-MM-dd HH:mm:ss"));
		//添加业务参数到bizContent中
		StringBuilder parambObjectForJson = new StringBuilder("{");
		parambObjectForJson
				.append("\"projectId\":'")
				.append(projectId)
				.append("'");
		parambObjectForJson.append(",").append("\"period\":")
		.append(period);
		parambObjectForJson.append("}");
		String bizContent = parambObjectForJson.toString();
		//business参数加密
				bizContent = AESUtils.encrypt(bizContent, "AES_KEY_16_BYTES");//加密业务参数
		params.add("bizContent", bizContent);
		//生成签名
		String sign = RopUtils.sign(params.toSingleValueMap(), "AES_KEY_16_BYTES");
		params.add("sign", sign);
		Parameter.setRequestvalues(params.toSingleValueMap());
		String response = restTemplate.postForObject(apiUrl, params, String.class);
		Parameter.setReturnvalues(JSON.toJSONString(response));
		return Parameter;
	}
	
	/**
	 * 注册
	 */
	public Parameter register(String username,String password,String inviter) throws Exception {
		// A new CodeTable is created per call; it supplies the SMS code used in the registration
		// body.
		RestTemplate restTemplate = new RestTemplate();
		CodeTable CodeTable = new CodeTable();
		MultiValueMap<String, String> params = new LinkedMultiValueMap<String, String>();
		//添加参数
		params.add("method",  "user.register");
		params.add("appKey", "00000001");
		params.add("v", "1.0");
		params.add("format", "json");
		params.add("locale", "cn");
		params.add("timestamp",DateUtils.format(new Date(), "yyyy-MM-dd HH:mm:ss"));
		//从数据库中获取短信验证码
		String smsCode = CodeTable.CheckSelectCodeForMoblePhoneResult(username);
		//添加业务参数到bizContent中
		StringBuilder parambObjectForJson = new StringBuilder("{");
		parambObjectForJson.append("\"userName\":'")
				.append(username)
				.append("'");
		   parambObjectForJson.append(",\"password\":'")
   		.append(password)
   		.append("'");
   parambObjectForJson.append(",\"smsCode\":'")
		.append(smsCode)
		.append("'");
   // The activity, channel, device and image-code fields are fixed. inviter is appended without
   // quotes, so "123" gives "inviter":123 and a null inviter gives "inviter":null.
   parambObjectForJson.append(",\"activityId\":\"Fanli\",\"channel\":\"wdzj\",\"channelUserId\":\"232323232332\",\"deviceType\":\"ios\",\"registerFrom\":\"ios\",\"deviceToken\":\"\",\"imgCode\":\"qaz890\",\"inviter\":")
   		.append(inviter);
		
		
		parambObjectForJson.append("}");
		String bizContent = parambObjectForJson.toString();
		//business参数加密
				bizContent = AESUtils.encrypt(bizContent, "AES_KEY_16_BYTES");//加密业务参数
		params.add("bizContent", bizContent);
		//生成签名
		String sign = RopUtils.sign(params.toSingleValueMap(), "AES_KEY_16_BYTES");
		params.add("sign", sign);
		// As in the other methods, the recorded request includes the sign added on the previous
		// line.
		Parameter.setRequestvalues(params.toSingleValueMap());
		String response = restTemplate.postForObject(apiUrl, params, String.class);
		Parameter.setReturnvalues(JSON.toJSONString(response));
		return Parameter;
	}

	/**
	 * 获取短信验证码
	 */
	public String getSmsCode(String username){
		// Requests a registration code for the phone number. No sessionId is sent, and the raw
		// reply is returned without updating the Parameter holder.
		RestTemplate restTemplate = new RestTemplate();
		MultiValueMap<String, String> params = new LinkedMultiValueMap<String, String>();
		//添加参数
		params.add("method",  "user.getSmsCode");
		params.add("appKey", "00000001");
		params.add("v", "1.0");
		params.add("format", "json");
		params.add("locale", "cn");
		params.add("timestamp",DateUtils.format(new Date(), "yyyy-MM-dd HH:mm:ss"));
		
		//添加业务参数到bizContent中
		StringBuilder parambObjectForJson = new StringBuilder("{");
		parambObjectForJson.append("\"phone\":'")
				.append(username)
				.append("'");
		// This single append closes the object, so nothing may be appended after it without
		// breaking the structure.
		parambObjectForJson.append(",\"scene\":\"register\",\"deviceType\":\"ios\",\"platform\":\"mdtx\"}");
		String bizContent = parambObjectForJson.toString();
		//business参数加密
		bizContent = AESUtils.encrypt(bizContent, "AES_KEY_16_BYTES");//加密业务参数
		params.add("bizContent", bizContent);
		//生成签名
		String sign = RopUtils.sign(params.toSingleValueMap(), "AES_KEY_16_BYTES");
		params.add("sign", sign);
		String response = restTemplate.postForObject(apiUrl, params, String.class);
		return response;
	}
	
	/**
	   * 自投标
	   */
	  public Parameter Joinplan(String sessionid,String projectId,String amount) throws Exception {
			// Joins a plan: projectId is sent as planId. amount is quoted here, while easyJoin
			// sends it unquoted, so the two endpoints receive different value types for the same
			// argument.
			RestTemplate restTemplate = new RestTemplate();
	   MultiValueMap<String, String> params = new LinkedMultiValueMap<String, String>();
	   //添加参数
	   params.add("method", "user.IIJoin");
	   params.add("appKey", "00000001");
	   params.add("v", "1.4");
	   params.add("format", "json");
	   params.add("locale", "cn");
	   params.add("sessionId", sessionid);
	   params.add("timestamp",DateUtils.format(new Date(), "yyyy-MM-dd HH:mm:ss"));
	   
	   //添加业务参数到bizContent中
	   StringBuilder parambObjectForJson = new StringBuilder("{");
	   parambObjectForJson.append("\"deviceType\":\"ios\"");
	   parambObjectForJson.append(",\"planId\":'")
	     .append(projectId)
	    .append("'");
	   
	   parambObjectForJson.append(",\"amount\":'")
	    .append(amount)
	    .append("'");
	   parambObjectForJson.append(",\"platform\":\"mdtx\"}");
	     
	   String bizContent = parambObjectForJson.toString();
	   //business参数加密
	     bizContent = AESUtils.encrypt(bizContent, "AES_KEY_16_BYTES");//加密业务参数
		   params.add("bizContent", bizContent);
		   //生成签名
		   String sign = RopUtils.sign(params.toSingleValueMap(), "AES_KEY_16_BYTES");
		   params.add("sign", sign);
		   Parameter.setRequestvalues(params.toSingleValueMap());
	   String response = restTemplate.postForObject(apiUrl, params, String.class);
	   Parameter.setReturnvalues(JSON.toJSONString(response));
	   return Parameter;
	  }
	  
	  /**
	   * 快捷投标
	   */
	  public Parameter easyJoin(String sessionid,String projectId,String amount) throws Exception {
		  // projectId is sent as easyId, and amount is appended without quotes: amount "500"
		  // yields "amount":500. deviceType closes the object.
		  RestTemplate restTemplate = new RestTemplate();
	     MultiValueMap<String, String> params = new LinkedMultiValueMap<String, String>();
	     //添加参数
	     params.add("method", "user.easyJoin");
	     params.add("appKey", "00000001");
	     params.add("v", "1.7.1");
	     params.add("format", "json");
	     params.add("locale", "cn");
	     params.add("sessionId", sessionid);
	     params.add("timestamp",DateUtils.format(new Date(), "yyyy-MM-dd HH:mm:ss"));
	     
	     //添加业务参数到bizContent中
	     StringBuilder parambObjectForJson = new StringBuilder("{");
	     parambObjectForJson.append("\"easyId\":'")
	      .append(projectId)
	      .append("'");
	     parambObjectForJson.append(",\"amount\":")
	        .append(amount);
	     parambObjectForJson.append(",\"deviceType\":\"ios\"}");  
	   
	  
	     String bizContent = parambObjectForJson.toString();
	     //business参数加密
	       bizContent = AESUtils.encrypt(bizContent, "AES_KEY_16_BYTES");//加密业务参数
		     params.add("bizContent", bizContent);
		     //生成签名
		     String sign = RopUtils.sign(params.toSingleValueMap(), "AES_KEY_16_BYTES");
		     params.add("sign", sign);
		     Parameter.setRequestvalues(params.toSingleValueMap());
		     String response = restTemplate.postForObject(apiUrl, params, String.class);
		     Parameter.setReturnvalues(JSON.toJSONString(response));
		     return Parameter;
	  }
	  
	  /**
	   * 注册托管账户
	   */
	  public Parameter registerDepositoryAccount(String sessionid,String realName,String cardId,String provinceCode,String zoneCode,String bankCode,String bankCardNum,String bankPhone,String smsCode) throws Exception {
		  // Opens a depository account for the session. All eight arguments are sent in single
		  // quotes in the order shown, and the SMS code is whatever the caller passes.
		  RestTemplate restTemplate = new RestTemplate();
	   MultiValueMap<String, String> params = new LinkedMultiValueMap<String, String>();
	   //添加参数
	   params.add("method", "account.registerDepositoryAccount");
	   params.add("appKey", "00000001");
	   params.add("v", "1.1");
	   params.add("format", "json");
	   params.add("locale", "cn");
	   params.add("sessionId", sessionid);
	   params.add("timestamp",DateUtils.format(new Date(), "yyyy-MM-dd HH:mm:ss"));
	   
	   //添加业务参数到bizContent中
	   StringBuilder parambObjectForJson = new StringBuilder("{");
	   parambObjectForJson.append("\"realName\":'")
	    .append(realName)
	    .append("'");
	   
	   parambObjectForJson.append(",\"cardId\":'")
	    .append(cardId)
	    .append("'");
	   
	   parambObjectForJson.append(",\"provinceCode\":'")
	    .append(provinceCode)
	    .append("'");
	   
	   parambObjectForJson.append(",\"zoneCode\":'")
	    .append(zoneCode)
	    .append("'");
	   
	   parambObjectForJson.append(",\"bankCode\":'")
	    .append(bankCode)
	    .append("'");
	   
	   parambObjectForJson.append(",\"bankCardNum\":'")
	    .append(bankCardNum)
	    .append("'");
	   
	   parambObjectForJson.append(",\"bankPhone\":'")
	    .append(bankPhone)
	    .append("'");
	   
	   parambObjectForJson.append(",\"smsCode\":'")
	    .append(smsCode)
	    .append("'");
	   // The object is closed only after the last field, so any new field must be appended before
	   // this line.
	   parambObjectForJson.append("}");
	     
	   String bizContent = parambObjectForJson.toString();
	   //business参数加密
	     bizContent = AESUtils.encrypt(bizContent, "AES_KEY_16_BYTES");//加密业务参数
		   params.add("bizContent", bizContent);
		   //生成签名
		   String sign = RopUtils.sign(params.toSingleValueMap(), "AES_KEY_16_BYTES");
		   params.add("sign", sign);
		   Parameter.setRequestvalues(params.toSingleValueMap());
		   String response = restTemplate.postForObject(apiUrl, params, String.class);
		   Parameter.setReturnvalues(JSON.toJSONString(response));
		   return Parameter;
	  }
	  
	  /**
	   * 账户充值
	   */
	  public Parameter recharge(String sessionid,String amount,String smsCode) throws Exception {
		  // amount and smsCode are both appended without quotes: amount "100" and smsCode "123456"
		  // give {"amount":100,"smsCode":123456,...}. Non-numeric values would therefore reach the
		  // server as bare words.
		  RestTemplate restTemplate = new RestTemplate();
	   MultiValueMap<String, String> params = new LinkedMultiValueMap<String, String>();
	   //添加参数
	   params.add("method", "user.recharge");
	   params.add("appKey", "00000001");
	   params.add("v", "1.0");
	   params.add("format", "json");
	   params.add("locale", "cn");
	   params.add("sessionId", sessionid);
	   params.add("timestamp",DateUtils.format(new Date(), "yyyy-MM-dd HH:mm:ss"));
	   
	   //添加业务参数到bizContent中
	   StringBuilder parambObjectForJson = new StringBuilder("{");
	   parambObjectForJson.append("\"amount\":")
	    .append(amount);
	   
	   parambObjectForJson.append(",\"smsCode\":")
	    .append(smsCode);
	   
	   parambObjectForJson.append(",\"deviceType\":\"pc\",\"platform\":\"mdtx\"}");
	     
	   
	   String bizContent = parambObjectForJson.toString();
	   //business参数加密
	     bizContent = AESUtils.encrypt(bizContent, "AES_KEY_16_BYTES");//加密业务参数
		   params.add("bizContent", bizContent);
		   //生成签名
		   String sign = RopUtils.sign(params.toSingleValueMap(), "AES_KEY_16_BYTES");
		   params.add("sign", sign);
		   Parameter.setRequestvalues(params.toSingleValueMap());
		   String response = restTemplate.postForObject(apiUrl, params, String.class);
		   Parameter.setReturnvalues(JSON.toJSONString(response));
		   return Parameter;
	  }
	  
	  
	/**
	 * 获取托管账户短信验证码
	 */
	public String getDepositorySmsCode(String sessionid,String username,String bankCardNum,String realName,String cardId){
		// Requests a depository SMS code of type 1 with phone, bank card, name and ID number, all
		// quoted. The raw reply is returned and the Parameter holder is untouched.
		RestTemplate restTemplate = new RestTemplate();
		MultiValueMap<String, String> params = new LinkedMultiValueMap<String, String>();
		//添加参数
		params.add("method",  "user.getDepositorySmsCode");
		params.add("appKey", "00000001");
		params.add("v", "1.0");
		params.add("format", "json");
		params.add("locale", "cn");
		params.add("sessionId", sessionid);
		params.add("timestamp",DateUtils.format(new Date(), "yyyy-MM-dd HH:mm:ss"));
		
		//添加业务参数到bizContent中
		StringBuilder parambObjectForJson = new StringBuilder("{");
		// smsType is sent as the quoted string "1", not a number; the overload below differs only
		// in sending "4" with an amount.
		parambObjectForJson.append("\"smsType\":\"1\",\"deviceType\":\"ios\"")
				
				.append(",\"phone\":'").append(username).append("'");
		   parambObjectForJson.append(",\"bankCardNum\":'")
				.append(bankCardNum).append("'");
		   parambObjectForJson.append(",\"realName\":'")
				.append(realName).append("'");
		   parambObjectForJson.append(",\"cardId\":'")
				.append(cardId).append("'");
		parambObjectForJson.append("}");
	


		
		String bizContent = parambObjectForJson.toString();
		//business参数加密
				bizContent = AESUtils.encrypt(bizContent, "AES_KEY_16_BYTES");//加密业务参数
		params.add("bizContent", bizContent);
		//生成签名
		String sign = RopUtils.sign(params.toSingleValueMap(), "AES_KEY_16_BYTES");
		params.add("sign", sign);
		String response = restTemplate.postForObject(apiUrl, params, String.class);
		return response;
	}
	/**
	 * 获取托管账户短信验证码（smsType 4，带金额）
	 */
	public String getDepositorySmsCode(String sessionid,String username,String amount){
		// Overload taking an amount instead of card details. Java picks this overload for three
		// String arguments and the other for five.
		RestTemplate restTemplate = new RestTemplate();
		MultiValueMap<String, String> params = new LinkedMultiValueMap<String, String>();
		//添加参数
		params.add("method",  "user.getDepositorySmsCode");
		params.add("appKey", "00000001");
		params.add("v", "1.0");
		params.add("format", "json");
		params.add("locale", "cn");
		params.add("sessionId", sessionid);
		params.add("timestamp",DateUtils.format(new Date(), "yyyy-MM-dd HH:mm:ss"));
		
		//添加业务参数到bizContent中
		StringBuilder parambObjectForJson = new StringBuilder("{");
		parambObjectForJson.append("\"smsType\":\"4\",\"deviceType\":\"ios\"")
				
				.append(",\"phone\":'").append(username).append("'");
		   // Here amount is quoted, unlike recharge, so "100" is sent as '100'.
		   parambObjectForJson.append(",\"amount\":'")
				.append(amount).append("'");
		parambObjectForJson.append("}");
	


		
		String bizContent = parambObjectForJson.toString();
		//business参数加密
				bizContent = AESUtils.encrypt(bizContent, "AES_KEY_16_BYTES");//加密业务参数
		params.add("bizContent", bizContent);
		//生成签名
		String sign = RopUtils.sign(params.toSingleValueMap(), "AES_KEY_16_BYTES");
		params.add("sign", sign);
		// Returns the reply text unchanged, so callers must parse it themselves.
		String response = restTemplate.postForObject(apiUrl, params, String.class);
		return response;
	}
}
