package org.belviza.cases;

import org.apache.jmeter.config.Arguments;
import org.apache.jmeter.protocol.java.sampler.AbstractJavaSamplerClient;
import org.apache.jmeter.protocol.java.sampler.JavaSamplerContext;
import org.apache.jmeter.samplers.SampleResult;
import org.apache.log.Logger;
import org.belviza.utils.Parameter;

/**
 * 执行方法：开户
 * 
 */
public class OpenanaccountTest extends AbstractJavaSamplerClient {
	/**
	 * Emptied at the start of every run. When the SMS step fails, the check below finds no return
	 * value and reports -9999.
	 */
	Parameter Parameter = new Parameter();// 抽象参数类
	private String username; // 用户账号
	private String password; // 用户密码
	private String realName; // 真实姓名
	private String cardId; // 身份证号
	private String provinceCode; // 省份码
	private String zoneCode; // 地区码
	private String bankCode; // 银行码 
	private String bankCardNum; // 银行卡号
	private String bankPhone; // 银行卡银行预留手机号码
	/**
	 * A fixed verification code is sent instead of the one delivered by SMS. The account opening
	 * only works where the server accepts this value.
	 */
	private String smsCode = "123456"; // 短信验证码
	/**
	 * One per sampler instance (JMeter gives each thread its own). It is overwritten by each run's
	 * login.
	 */
	public String sessionid = null;

	private Logger log = getLogger();

	// JMeter GUI界面参数提示
	public Arguments getDefaultParameters() {
		log.info("execute getDefaultParameters...");
		Arguments params = new Arguments();// 每个标签的key值，将来取值用
		params.addArgument("username", "13800000002");// 开户页面--用户账号
		params.addArgument("password", "your-password");// 开户页面--用户密码
		params.addArgument("realName", "张三");// 存管开户--真实姓名
		params.addArgument("cardId", "110101199001010000");// 存管开户--身份证号
		params.addArgument("provinceCode", "1005");// 存管开户--省份码
		params.addArgument("zoneCode", "5810");// 存管开户--地区码
		params.addArgument("bankCode", "308");// 存管开户--银行编码
		params.addArgument("bankCardNum", "6200000000000000000");// 存管开户--银行卡号
		params.addArgument("bankPhone", "13800000002");// 存管开户--银行卡银行预留手机号码
		return params;
	}

	// 初始化方法，JMeter运行前，调用该方法进行操作
	public void setupTest(JavaSamplerContext context) {

	}

	// setupTest运行之后，JMeter开始运行时，调用runTest进行运行
	public SampleResult runTest(JavaSamplerContext context) {
		log.info("execute runTest...");
		// JMeter GUI界面取值
		username = context.getParameter("username");
		password = context.getParameter("password");
		realName = context.getParameter("realName");
		cardId = context.getParameter("cardId");
		provinceCode = context.getParameter("provinceCode");
		zoneCode = context.getParameter("zoneCode");
		bankCode = context.getParameter("bankCode");
		bankCardNum = context.getParameter("bankCardNum");
		bankPhone = context.getParameter("bankPhone");
		SampleResult sr = new SampleResult();

		InterfaceFunction interfun = new InterfaceFunction();
		Parameter = new Parameter();// 每次运行从空的返回值开始，不沿用上一次的结果
		sr.setSampleLabel("开户");
		try {
			// 开始运行sampleStart，结束运行sampleEnd
			sr.sampleStart();
			sessionid = interfun.getSessionid(username, password);
			// Account opening needs a sent SMS first, so registerDepositoryAccount is called only
			// after this reply contains 成功.
			String resultData = interfun.getDepositorySmsCode(sessionid, username, bankCardNum, realName, cardId);
			// A null resultData throws here and is reported through the catch as a failed sample.
			if (resultData.contains("成功")) {//判断短信是否发送成功
				sr.setDataEncoding("UTF-8");
				Parameter=interfun.registerDepositoryAccount(
						sessionid, realName, cardId, provinceCode, zoneCode,
						bankCode, bankCardNum, bankPhone, smsCode);
				sr.setSamplerData("请求参数："
						+ Parameter.getRequestvalues());
				log.info("请求参数："
						+ Parameter.getRequestvalues());
			} else {
				// On this path Parameter keeps the empty value set at the start of the run, so the
				// success check below reports -9999.
				log.info("获取存管开户验证码失败！"+resultData);
				sr.setSamplerData("获取存管开户验证码失败！"+resultData);
			}
			// 接口返回内容
			if (Parameter.getReturnvalues()!=null
					&& Parameter.getReturnvalues().length() > 0) {
				sr.setDataEncoding("UTF-8");
				sr.setResponseData("返回参数："
						+ Parameter.getReturnvalues(),null);
				sr.setResponseCode("0000");
				sr.setDataType("text");
				sr.setSuccessful(true);
				sr.setResponseMessage("方法执行成功！");
				log.info("返回参数："
						+ Parameter.getReturnvalues());
			} else {
				sr.setResponseData("返回参数："
						+ Parameter.getReturnvalues(),null);
				sr.setResponseCode("-9999");
				sr.setContentType("text");
				sr.setSuccessful(false);
				sr.setResponseMessage("方法执行失败！");
			}
		} catch (Throwable e) {
			sr.setSuccessful(false);
			log.info("fail...");
			e.printStackTrace();
			// sampleEnd in finally still runs before this return.
			return sr;
		} finally {
			sr.sampleEnd();
		}
		return sr;
	}

	/**
	 * teardownTest在Jmeter运行结束之后运行
	 * 
	 * @param context
	 */
	public void teardownTest(JavaSamplerContext context) {
		log.info("结束");
	}
}
