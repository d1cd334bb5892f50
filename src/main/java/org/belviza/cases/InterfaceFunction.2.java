package org.belviza.cases;

import com.alibaba.fastjson.JSON;
import java.util.Date;

import org.belviza.db.CodeTable;
import org.belviza.utils.AESUtils;
import org.belviza.utils.DateUtils;
import org.belviza.utils.Parameter;
import org.belviza.utils.RopUtils;
import org.springframework.util.LinkedMultiValueMap;
import org.springframework.util.MultiValueMap;
import org.springframework.web.client.RestTemplate;

public class InterfaceFunction {

	/**
	 * One shared instance that every method fills and returns, so each call overwrites the request
	 * and return values of the previous one; callers holding an earlier result see it change.
	 */
	Parameter Parameter = new Parameter();
	/**
	 * 标的流标
	 */
	public Parameter Liubiao(String sessionid,String projectId) throws Exception {
				MultiValueMap<String, String> params = new LinkedMultiValueMap<String, String>();
				//添加参数
				params.add("method",  "test.callbackProjectAbortive");
				params.add("appKey", "00000001");
				params.add("v", "1.0");
				params.add("format", "json");
				params.add("locale", "cn");
				params.add("sessionId", sessionid);
				// The timestamp is taken per call in the pattern yyyy-MM-dd HH:mm:ss, using the
				// local clock of the JVM.
				params.add("timestamp",DateUtils.format(new Date(), "yyyy-MM-dd HH:mm:ss"));
				//添加业务参数到bizContent中
				StringBuilder parambObjectForJson = new StringBuilder("{");
				// The value goes in between single quotes and is appended as given, with no
				// escaping, so its characters become part of the text that is encrypted.
				parambObjectForJson
						.append("\"projectId\":'")
						.append(projectId)
						.append("'");
				parambObjectForJson.append("}");
				String bizContent = parambObjectForJson.toString();
				//business参数加密
						bizContent = AESUtils.encrypt(bizContent.toString(), "AES_KEY_16_BYTES");//加密业务参数
				// The encrypted bizContent must be added before signing, because the signature
				// covers every parameter present at that point, this one included.
				params.add("bizContent", bizContent);
				//生成签名
				String sign = RopUtils.sign(params.toSingleValueMap(), "AES_KEY_16_BYTES");
				// The sign is added only after it is computed, so it is not part of its own input;
				// adding anything to params after this line would leave it out of the signature.
				params.add("sign", sign);
				// Recorded after the sign is added, so the stored request values match what is
				// posted, sign included.
				Parameter.setRequestvalues(params.toSingleValueMap());
				RestTemplate restTemplate = new RestTemplate();
				String response = restTemplate.postForObject("http://203.0.113.15:8087/api", params, String.class);
				// toJSONString on a String yields a quoted JSON string literal with inner quotes
				// escaped, not the parsed response body.
				Parameter.setReturnvalues(JSON.toJSONString(response));
				return Parameter;
	}
	
	/**
	 * 标的回款成功
	 */
	public Parameter HuaiKuan(String sessionid,String projectId,String period) throws Exception {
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
		// period has no quotes around it, so it must already be a JSON literal such as 3; an empty
		// string gives "period":} here.
		parambObjectForJson.append(",").append("\"period\":")
		.append(period);
		parambObjectForJson.append("}");
		String bizContent = parambObjectForJson.toString();
		//business参数加密
				bizContent = AESUtils.encrypt(bizContent.toString(), "AES_KEY_16_BYTES");//加密业务参数
		params.add("bizContent", bizContent);
		//生成签名
		String sign = RopUtils.sign(params.toSingleValueMap(), "AES_KEY_16_BYTES");
		params.add("sign", sign);
		Parameter.setRequestvalues(params.toSingleValueMap());
		String response = restTemplate.postForObject("http://203.0.113.15:8087/api", params, String.class);
		Parameter.setReturnvalues(JSON.toJSONString(response));
		return Parameter;
	}
	
	/**
	 * 注册
	 */
	public Parameter register(String username,String password,String inviter) throws Exception {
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
   // inviter is appended with no quotes, so the caller passes a literal such as null, a number or
   // an already quoted string; the other fields here are fixed values.
   parambObjectForJson.append(",\"activityId\":\"Fanli\",\"channel\":\"wdzj\",\"channelUserId\":\"232323232332\",\"deviceType\":\"ios\",\"registerFrom\":\"ios\",\"deviceToken\":\"\",\"imgCode\":\"qaz890\",\"inviter\":")
   		.append(inviter).append("");
		
		
		parambObjectForJson.append("}");
		String bizContent = parambObjectForJson.toString();
		//business参数加密
				bizContent = AESUtils.encrypt(bizContent.toString(), "AES_KEY_16_BYTES");//加密业务参数
		params.add("bizContent", bizContent);
		//生成签名
		String sign = RopUtils.sign(params.toSingleValueMap(), "AES_KEY_16_BYTES");
		params.add("sign", sign);
		Parameter.setRequestvalues(params.toSingleValueMap());
		String response = restTemplate.postForObject("http://203.0.113.15:8087/api", params, String.class);
		Parameter.setReturnvalues(JSON.toJSONString(response));
		return Parameter;
	}

	/**
	 * 获取短信验证码
	 */
	public String getSmsCode(String username){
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
		parambObjectForJson.append(",\"scene\":\"register\",\"deviceType\":\"ios\",\"platform\":\"mdtx\"}");
		String bizContent = parambObjectForJson.toString();
		//business参数加密
		bizContent = AESUtils.encrypt(bizContent.toString(), "AES_KEY_16_BYTES");//加密业务参数
		params.add("bizContent", bizContent);
		//生成签名
		String sign = RopUtils.sign(params.toSingleValueMap(), "AES_KEY_16_BYTES");
		params.add("sign", sign);
		// The response is returned as received, without the JSON string wrapping the other methods
		// apply.
		String response = restTemplate.postForObject("http://203.0.113.15:8087/api", params, String.class);
		return response;
	}
	
	/**
	   * 自投标
	   */
	  public Parameter Joinplan(String sessionid,String projectId,String amount) throws Exception {
			RestTemplate restTemplate = new RestTemplate();
	   MultiValueMap<String, String> params = new LinkedMultiValueMap<String, String>();
	   //添加参数
	   params.add("method", "user.IIJoin");
	   params.add("appKey", "00000001");
	   // This method sends version 1.4, while most others send 1.0; the version is per method and
	   // is signed with the rest.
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
	     bizContent = AESUtils.encrypt(bizContent.toString(), "AES_KEY_16_BYTES");//加密业务参数
		   params.add("bizContent", bizContent);
		   //生成签名
		   String sign = RopUtils.sign(params.toSingleValueMap(), "AES_KEY_16_BYTES");
		   params.add("sign", sign);
		   Parameter.setRequestvalues(params.toSingleValueMap());
	   String response = restTemplate.postForObject("http://203.0.113.15:8087/api", params, String.class);
	   Parameter.setReturnvalues(JSON.toJSONString(response));
	   return Parameter;
	  }
	  
	  /**
	   * 快捷投标
	   */
	  public Parameter easyJoin1(String sessionid,String projectId,String amount) throws Exception {
		  RestTemplate restTemplate = new RestTemplate();
	     MultiValueMap<String, String> params = new LinkedMultiValueMap<String, String>();
	     //添加参数
	     params.add("method", "user.easyJoin");
	     params.add("appKey", "00000001");
	     // easyJoin is sent as version 1.7.1.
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
	     // amount has no quotes here, so it must be a numeric literal such as 100; in Joinplan the
	     // same field is sent quoted.
	     parambObjectForJson.append(",\"amount\":")
	        .append(amount)
	        .append("");
	     parambObjectForJson.append(",\"deviceType\":\"ios\"}");  
	   
	  
	     String bizContent = parambObjectForJson.toString();
	     //business参数加密
	       bizContent = AESUtils.encrypt(bizContent.toString(), "AES_KEY_16_BYTES");//加密业务参数
		     params.add("bizContent", bizContent);
		     //生成签名
		     String sign = RopUtils.sign(params.toSingleValueMap(), "AES_KEY_16_BYTES");
		     params.add("sign", sign);
		     Parameter.setRequestvalues(params.toSingleValueMap());
		     String response = restTemplate.postForObject("http://203.0.113.15:8087/api", params, String.class);
		     Parameter.setReturnvalues(JSON.toJSONString(response));
		     return Parameter;
	  }
	  
	  /**
	   * 注册托管账户
	   */
	  public Parameter registerDepositoryAccount(String sessionid,String realName,String cardId,String provinceCode,String zoneCode,String bankCode,String bankCardNum,String bankPhone,String smsCode) throws Exception {
		  RestTemplate restTemplate = new RestTemplate();
	   MultiValueMap<String, String> params = new LinkedMultiValueMap<String, String>();
	   //添加参数
	   params.add("method", "account.registerDepositoryAccount");
	   params.add("appKey", "00000001");
	   // This method sends version 1.1.
	   params.add("v", "1.1");
	   params.add("format", "json");
	   params.add("locale", "cn");
	   params.add("sessionId", sessionid);
	   params.add("timestamp",DateUtils.format(new Date(), "yyyy-MM-dd HH:mm:ss"));
	   
	   //添加业务参数到bizContent中
	   StringBuilder parambObjectForJson = new StringBuilder("{");
	   // Every account field is quoted and appended as given, in this fixed order, then closed
	   // with one brace.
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
	   parambObjectForJson.append("}");
	     
	   String bizContent = parambObjectForJson.toString();
	   //business参数加密
	     bizContent = AESUtils.encrypt(bizContent.toString(), "AES_KEY_16_BYTES");//加密业务参数
		   params.add("bizContent", bizContent);
		   //生成签名
		   String sign = RopUtils.sign(params.toSingleValueMap(), "AES_KEY_16_BYTES");
		   params.add("sign", sign);
		   Parameter.setRequestvalues(params.toSingleValueMap());
		   String response = restTemplate.postForObject("http://203.0.113.15:8087/api", params, String.class);
		   Parameter.setReturnvalues(JSON.toJSONString(response));
		   return Parameter;
	  }
	  
	  /**
	   * 账户充值
	   */
	  public Parameter recharge(String sessionid,String amount,String smsCode) throws Exception {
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
	   // Both amount and smsCode have no quotes here, so each must already be a valid JSON
	   // literal; a code with leading zeros such as 0123 is not a valid JSON number.
	   parambObjectForJson.append("\"amount\":")
	    .append(amount)
	    .append("");
	   
	   parambObjectForJson.append(",\"smsCode\":")
	    .append(smsCode)
	    .append("");
	   
	   // This request alone sends deviceType pc; the others send ios.
	   parambObjectForJson.append(",\"deviceType\":\"pc\",\"platform\":\"mdtx\"}");
	     
	   
	   String bizContent = parambObjectForJson.toString();
	   //business参数加密
	     bizContent = AESUtils.encrypt(bizContent.toString(), "AES_KEY_16_BYTES");//加密业务参数
		   params.add("bizContent", bizContent);
		   //生成签名
		   String sign = RopUtils.sign(params.toSingleValueMap(), "AES_KEY_16_BYTES");
		   params.add("sign", sign);
		   Parameter.setRequestvalues(params.toSingleValueMap());
		   String response = restTemplate.postForObject("http://203.0.113.15:8087/api", params, String.class);
		   Parameter.setReturnvalues(JSON.toJSONString(response));
		   return Parameter;
	  }
	  
	  
	/**
	 * 获取托管账户短信验证码
	 */
	public String getDepositorySmsCode(String sessionid,String username,String bankCardNum,String realName,String cardId){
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
		// The fixed fields come first and the caller's values follow, each preceded by a comma, so
		// the object always starts with smsType.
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
				bizContent = AESUtils.encrypt(bizContent.toString(), "AES_KEY_16_BYTES");//加密业务参数
		params.add("bizContent", bizContent);
		//生成签名
		String sign = RopUtils.sign(params.toSingleValueMap(), "AES_KEY_16_BYTES");
		params.add("sign", sign);
		String response = restTemplate.postForObject("http://203.0.113.15:8087/api", params, String.class);
		return response;
	}
	/**
	 * 获取托管账户短信验证码（smsType 4，带金额）
	 */
	public String getDepositorySmsCode(String sessionid,String username,String amount){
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
		   parambObjectForJson.append(",\"amount\":'")
				.append(amount).append("'");
		// The object is closed only once the last field is in; any field added later has to go
		// before this brace.
		parambObjectForJson.append("}");
	


		
		String bizContent = parambObjectForJson.toString();
		//business参数加密
				bizContent = AESUtils.encrypt(bizContent.toString(), "AES_KEY_16_BYTES");//加密业务参数
		params.add("bizContent", bizContent);
		//生成签名
		String sign = RopUtils.sign(params.toSingleValueMap(), "AES_KEY_16_BYTES");
		params.add("sign", sign);
		String response = restTemplate.postForObject("http://203.0.113.15:8087/api", params, String.class);
		return response;
	}

 }
