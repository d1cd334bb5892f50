/*
 * Runs one loan-project operation per JMeter sample, chosen by the method parameter: 放款, 流标 or 还款.
 * runTest reads method, projectId and period, then logs in with the fixed account through
 * InterfaceFunction.getSessionid. It passes the session to FangKuan, Liubiao or HuanKuan, each of
 * which returns a Parameter holding the request and reply texts. The sample passes with code 0000
 * only when the reply text is non-empty; an empty or missing reply gives -9999, and any thrown
 * error gives -1.
 */
package org.belviza.cases;

import org.apache.jmeter.config.Arguments;
import org.apache.jmeter.protocol.java.sampler.AbstractJavaSamplerClient;
import org.apache.jmeter.protocol.java.sampler.JavaSamplerContext;
import org.apache.jmeter.samplers.SampleResult;
import org.apache.log.Logger;
import org.belviza.utils.Parameter;

/***
 * 项目模块：项目放款；项目流标；项目还款
 *
 */
public class LoanTest extends AbstractJavaSamplerClient {
	/**
	 * Holds this run's request and response values. It is emptied at the start of every runTest
	 * call.
	 */
	Parameter Parameter = new Parameter();
	private String username = "13800000001";
	private String password = "your-password";
	private String method; // 执行方法
	private String projectId; // 项目id
	/**
	 * Read on every run but passed on only by the 还款 branch.
	 */
	private String period; // 还款期数
	/**
	 * Static, so one value is shared by every LoanTest instance; each run assigns it from a fresh
	 * login just before using it.
	 */
	public static String sessionid = null;

	private Logger log = getLogger();

	// JMeter GUI界面参数提示
	public Arguments getDefaultParameters() {
		log.info("execute getDefaultParameters...");
		// 每个标签的key值，将来取值用
		Arguments params = new Arguments();
		// The value must be exactly 放款, 流标 or 还款 for runTest to call an operation.
		params.addArgument("method", "放款"); // GUI方法说明--执行方法
		params.addArgument("projectId", "147615");// GUI方法说明--项目id
		params.addArgument("period", "1");// GUI方法说明--还款期数
		return params;
	}

	// 初始化方法，JMeter运行前，调用该方法进行操作
	public void setupTest(JavaSamplerContext context) {

	}

	// setupTest运行之后，JMeter开始运行时，调用runTest进行运行
	public SampleResult runTest(JavaSamplerContext context) {
		log.info("execute runTest...");
		// JMeter GUI界面取值
		method = context.getParameter("method");
		projectId = context.getParameter("projectId");
		period = context.getParameter("period");
		SampleResult sr = new SampleResult();

		InterfaceFunction interfun = new InterfaceFunction();
		Parameter = new Parameter();// 每次运行从空的返回值开始，不沿用上一次的结果
		// If the method parameter is absent and method is null, method.equals throws inside this
		// try, and the sample ends with code -1.
		try {
			// 开始运行sampleStart，结束运行sampleEnd
			// 测试多个接口的情况
			sr.sampleStart();

			// If method matches none of the three values, no call is made. Parameter then stays
			// empty, and the check below reports -9999.
			if (method.equals("放款")) {
				sr.setSampleLabel("放款");
				sessionid = interfun.getSessionid(username, password);
				Parameter=interfun.FangKuan(sessionid, projectId);
				sr.setSamplerData("请求参数："
						+ Parameter.getRequestvalues());
				log.info("请求参数："
						+ Parameter.getRequestvalues());
			} else if (method.equals("流标")) {
				sr.setSampleLabel("流标");
				sessionid = interfun.getSessionid(username, password);
				Parameter=interfun.Liubiao(sessionid, projectId);
				sr.setSamplerData("请求参数："
						+ Parameter.getRequestvalues());
				log.info("请求参数："
						+ Parameter.getRequestvalues());
			}else if (method.equals("还款")) {
				sr.setSampleLabel("还款");
				sessionid = interfun.getSessionid(username, password);
				Parameter=interfun.HuanKuan(sessionid, projectId, period);
				sr.setSamplerData("请求参数："
						+ Parameter.getRequestvalues());
				log.info("请求参数："
						+ Parameter.getRequestvalues());
			}

			// 接口返回内容
			if (Parameter.getReturnvalues()!=null
					&& Parameter.getReturnvalues().length() > 0) {
				sr.setDataEncoding("UTF-8");
				sr.setResponseData("返回参数："
						+ Parameter.getReturnvalues(),null);
				// Success rests only on the reply being non-empty; its content is not parsed.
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
			sr.setResponseData(e.getMessage(), null);
			e.printStackTrace();
			sr.setResponseCode("-1");
			sr.setContentType("text");
			sr.setSuccessful(false);
			log.info("fail...");
			e.printStackTrace();
			// The finally block still runs before this return, so the elapsed time is recorded on
			// failure too.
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
