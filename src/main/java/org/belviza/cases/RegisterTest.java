/*
 * Registers one account per JMeter sample. runTest reads username, password and inviter, asks
 * InterfaceFunction to send an SMS code for the username, then calls register, whose Parameter
 * result carries the request and reply texts. No login or session is involved. A non-empty reply
 * marks the sample successful with code 0000, and an empty or null reply gives -9999. Any thrown
 * error fails the sample without setting a response code.
 */
package org.belviza.cases;

import org.apache.jmeter.config.Arguments;
import org.apache.jmeter.protocol.java.sampler.AbstractJavaSamplerClient;
import org.apache.jmeter.protocol.java.sampler.JavaSamplerContext;
import org.apache.jmeter.samplers.SampleResult;
import org.apache.log.Logger;
import org.belviza.utils.Parameter;

/***
 * 注册
 * 
 */
public class RegisterTest extends AbstractJavaSamplerClient {

	/**
	 * Reassigned on every run by register, so no stale values carry over.
	 */
	Parameter Parameter = new Parameter();//抽象参数
	private String username;// 用户账号
	private String password;// 用户密码
	private String inviter;// 邀请人账号

	private Logger log = getLogger();

	// JMeter GUI界面参数提示
	public Arguments getDefaultParameters() {
		log.info("execute getDefaultParameters...");
		// 每个标签的key值，将来取值用
		Arguments params = new Arguments();
		params.addArgument("username", "13800000004");//注册页面--用户注册账号
		params.addArgument("password", "your-password");//注册页面--用户密码
		params.addArgument("inviter", "13800000003");//注册页面--邀请人账号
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
		inviter = context.getParameter("inviter");
		SampleResult sr = new SampleResult();

		InterfaceFunction interfun = new InterfaceFunction();
		sr.setSampleLabel("注册");
		try {
			// 开始运行sampleStart，结束运行sampleEnd
			// 测试多个接口的情况
			sr.sampleStart();
			// The SMS request goes first so that a code exists for register. Its return value is
			// discarded, so a failed send shows only through register's reply.
			interfun.getSmsCode(username);//获取短信
			Parameter=interfun.register(username, password, inviter);
			sr.setSamplerData("请求参数："
					+ Parameter.getRequestvalues());
			log.info("请求参数："+Parameter.getRequestvalues());

			// 接口返回内容说明
			if (Parameter.getReturnvalues() != null
					&& Parameter.getReturnvalues().length() > 0) {
				sr.setDataEncoding("UTF-8");
				sr.setResponseData("返回参数："
						+ Parameter.getReturnvalues() ,null);
				// Decided only by the reply being non-empty, not by what it says.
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
			return sr;
		} finally {
			// Runs on every path, including the early return in the catch, so timing always
			// closes.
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
