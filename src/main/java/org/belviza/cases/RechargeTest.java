package org.belviza.cases;

import org.apache.jmeter.config.Arguments;
import org.apache.jmeter.protocol.java.sampler.AbstractJavaSamplerClient;
import org.apache.jmeter.protocol.java.sampler.JavaSamplerContext;
import org.apache.jmeter.samplers.SampleResult;
import org.apache.log.Logger;
import org.belviza.utils.Parameter;

/**
 * 模块：存管充值 执行方法：充值
 * 
 */
public class RechargeTest extends AbstractJavaSamplerClient {
	/**
	 * Emptied at the start of every run. If the SMS step fails, the check below finds no return
	 * value and reports -9999.
	 */
	Parameter Parameter = new Parameter();// 抽象参数
	private String username;// 用户账号
	private String password;// 用户密码
	private String amount;// 充值的金额
	/**
	 * A fixed SMS code is passed to recharge in place of the one actually sent.
	 */
	private String smsCode = "123456";// 短信验证码
	/**
	 * One per sampler instance (JMeter gives each thread its own), replaced by a fresh login on
	 * every run.
	 */
	public String sessionid = null;

	private Logger log = getLogger();

	// JMeter GUI界面参数提示
	public Arguments getDefaultParameters() {
		log.info("execute getDefaultParameters...");
		// 每个标签的key值，将来取值用
		Arguments params = new Arguments();
		params.addArgument("username", "13800000003");// GUI方法说明--用户账号
		params.addArgument("password", "your-password");// GUI方法说明--用户密码
		params.addArgument("amount", "1000");// GUI方法说明--充值金额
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
		// amount is passed as the raw GUI string, both to the SMS request and to recharge.
		amount = context.getParameter("amount");
		SampleResult sr = new SampleResult();

		InterfaceFunction interfun = new InterfaceFunction();
		Parameter = new Parameter();// 每次运行从空的返回值开始，不沿用上一次的结果
		sr.setSampleLabel("充值");
		try {
			// 开始运行sampleStart，结束运行sampleEnd
			sr.sampleStart();
			sessionid = interfun.getSessionid(username, password);
			// The recharge must follow a successful SMS send. This reply is checked for 成功 before
			// recharge is called.
			String resultData = interfun.getDepositorySmsCode(sessionid,
					username, amount);
			if (resultData.contains("成功")) {// 判断短信是否发送成功
				sr.setDataEncoding("UTF-8");
				Parameter = interfun.recharge(sessionid, amount, smsCode);
				sr.setSamplerData("请求参数："
						+ Parameter.getRequestvalues());
				log.info("请求参数："+Parameter.getRequestvalues());
			} else {
				log.info("获取存管充值验证码失败！" + resultData);
				sr.setSamplerData("获取存管充值验证码失败！" + resultData);
			}
			// 接口返回内容
			if (Parameter.getReturnvalues() != null
					&& Parameter.getReturnvalues().length() > 0) {
				sr.setDataEncoding("UTF-8");
				sr.setResponseData("返回参数："
						+ Parameter.getReturnvalues(), null);
				sr.setResponseCode("0000");
				sr.setDataType("text");
				sr.setSuccessful(true);
				sr.setResponseMessage("方法执行成功！");
				log.info("返回参数："
						+ Parameter.getReturnvalues());
			} else {
				sr.setResponseData("返回参数："
						+ Parameter.getReturnvalues(), null);
				sr.setResponseCode("-9999");
				sr.setContentType("text");
				sr.setSuccessful(false);
				sr.setResponseMessage("方法执行失败！");
			}
		} catch (Throwable e) {
			sr.setSuccessful(false);
			log.info("fail...");
			e.printStackTrace();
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
