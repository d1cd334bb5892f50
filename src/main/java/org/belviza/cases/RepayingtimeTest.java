/*
 * Shifts a project's repayment schedule by a number of days as one JMeter sample. runTest reads
 * projectId and day, parses day to an int and passes both strings to
 * RepayingtimeTable.Repaymentplan. It then words the result by the sign: a positive day is
 * reported as moving repayment earlier (提前), a negative one as later (延后).
 */
package org.belviza.cases;

import org.apache.jmeter.config.Arguments;
import org.apache.jmeter.protocol.java.sampler.AbstractJavaSamplerClient;
import org.apache.jmeter.protocol.java.sampler.JavaSamplerContext;
import org.apache.jmeter.samplers.SampleResult;
import org.apache.log.Logger;
import org.belviza.db.RepayingtimeTable;
import org.belviza.utils.Parameter;

/***
 * 执行方法：项目还款时间
 *
 */
public class RepayingtimeTest extends AbstractJavaSamplerClient {
	Parameter Parameter = new Parameter();
	private String method; // 执行方法
	private String projectId; // 项目id
	private String day; //项目还款时间提前/延后多少天
	int time;

	private Logger log = getLogger();

	// JMeter GUI界面参数提示
	public Arguments getDefaultParameters() {
		log.info("execute getDefaultParameters...");
		Arguments params = new Arguments();// 每个标签的key值，将来取值用
		params.addArgument("projectId", "147615");// GUI方法说明--项目id
		params.addArgument("day", "10");// GUI方法说明--提前或延后的天数
		return params;
	}

	// 初始化方法，JMeter运行前，调用该方法进行操作
	public void setupTest(JavaSamplerContext context) {

	}

	// setupTest运行之后，JMeter开始运行时，调用runTest进行运行
	public SampleResult runTest(JavaSamplerContext context) {
		log.info("execute runTest...");
		// JMeter GUI界面取值
		projectId = context.getParameter("projectId");
		day = context.getParameter("day");
		SampleResult sr = new SampleResult();

		try {
			// 开始运行sampleStart，结束运行sampleEnd
			sr.sampleStart();
			sr.setSampleLabel("更新项目还款时间");
			// A missing or non-numeric day makes Integer.valueOf throw NumberFormatException
			// before any update, and the catch fails the sample.
			time=Integer.valueOf(day);
			// The update runs before the sign is checked, so day 0 still reaches Repaymentplan and
			// is then reported as a failure.
			RepayingtimeTable.Repaymentplan(day, projectId);
			// For example, day 10 gives time 10 and the 提前 message; day -3 gives time -3 and the
			// 延后 message.
			if(day != null && time>0) {
				sr.setDataEncoding("UTF-8");
				sr.setResponseData("项目还款时间（提前）：" + day +"天更新成功",null);
				sr.setSuccessful(true);
				sr.setResponseMessage("方法执行成功！");
				log.info("项目还款时间（提前）：" + day +"天更新成功");
			}else if (day != null &&time<0) {
				sr.setDataEncoding("UTF-8");
				sr.setResponseData("项目还款时间（延后）：" + day +"天更新成功",null);
				sr.setSuccessful(true);
				sr.setResponseMessage("方法执行成功！");
				log.info("项目还款时间（延后）：" + day +"天更新成功");
			}else {
				sr.setDataEncoding("UTF-8");
				sr.setResponseData("项目还款时间更新失败",null);
				sr.setSuccessful(false);
				log.info("项目还款时间更新失败");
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
