/*
 * Clears a user's first-investment data as one JMeter sample. runTest reads userid and, when it is
 * non-blank, calls ScavengingdataTable.Scavengingdata with it and marks the sample successful. A
 * blank userid fails the sample without making that call, and any thrown error fails it through
 * the catch.
 */
package org.belviza.cases;

import org.apache.jmeter.config.Arguments;
import org.apache.jmeter.protocol.java.sampler.AbstractJavaSamplerClient;
import org.apache.jmeter.protocol.java.sampler.JavaSamplerContext;
import org.apache.jmeter.samplers.SampleResult;
import org.apache.log.Logger;
import org.belviza.db.ScavengingdataTable;
import org.belviza.utils.Parameter;

/***
 * 项目模块：清除首投数据
 *
 */
public class ScavengingdataTest extends AbstractJavaSamplerClient {
	Parameter Parameter = new Parameter();
	private String method; // 执行方法
	private String userid; // 用户id

	private Logger log = getLogger();

	// JMeter GUI界面参数提示
	public Arguments getDefaultParameters() {
		log.info("execute getDefaultParameters...");
		Arguments params = new Arguments();// 每个标签的key值，将来取值用
		// With this empty default, an unedited sampler takes the failure branch and never calls
		// Scavengingdata.
		params.addArgument("userid", "");// GUI方法说明--用户id
		return params;
	}

	// 初始化方法，JMeter运行前，调用该方法进行操作
	public void setupTest(JavaSamplerContext context) {

	}

	// setupTest运行之后，JMeter开始运行时，调用runTest进行运行
	public SampleResult runTest(JavaSamplerContext context) {
		log.info("execute runTest...");
		// JMeter GUI界面取值
		userid = context.getParameter("userid");
		SampleResult sr = new SampleResult();

		try {
			// 开始运行sampleStart，结束运行sampleEnd
			sr.sampleStart();
			sr.setSampleLabel("清除首投数据");

			// The cleanup runs only for a non-empty userid; a failed delete throws into the catch.
			if(userid != null && !userid.trim().isEmpty()) {
				ScavengingdataTable.Scavengingdata(userid);
				sr.setDataEncoding("UTF-8");
				// Success here only means Scavengingdata returned without throwing; no row count
				// is checked.
				sr.setResponseData("清除首投数据成功",null);
				sr.setSuccessful(true);
				sr.setResponseMessage("方法执行成功！");
				log.info("清除首投数据成功");
			}else {
				sr.setDataEncoding("UTF-8");
				sr.setResponseData("清除首投数据失败",null);
				sr.setSuccessful(false);
				log.info("清除首投数据失败");
			}
		} catch (Throwable e) {
			sr.setSuccessful(false);
			log.info("fail...");
			e.printStackTrace();
			return sr;
		} finally {
			// Closes the timing on both branches and after the catch's early return.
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
