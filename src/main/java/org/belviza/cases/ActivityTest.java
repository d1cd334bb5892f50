/*
 * A JMeter Java sampler. Each iteration it reads the method name, account and activity id, logs in
 * through InterfaceFunction to get a session id, then calls the activity operation that the method
 * text selects. The returned Parameter's request text becomes the sampler data, and its return
 * text decides the verdict. Non-empty text gives code 0000 and success, null or empty gives -9999,
 * and any Throwable gives -1. The timer covers both the login and the call.
 */
package org.belviza.cases;

import org.apache.jmeter.config.Arguments;
import org.apache.jmeter.protocol.java.sampler.AbstractJavaSamplerClient;
import org.apache.jmeter.protocol.java.sampler.JavaSamplerContext;
import org.apache.jmeter.samplers.SampleResult;
import org.apache.log.Logger;
import org.belviza.utils.Parameter;

/**
 * JMeter活动
 */
public class ActivityTest extends AbstractJavaSamplerClient{	
	/**
	 * Emptied at the start of every run. If the method value matches no branch, the result check
	 * below finds no return value and reports -9999.
	 */
	Parameter Parameter=new Parameter();
	private String username;
	private String password;
	private String method;
	private String activityId;
	
	/**
	 * One per sampler instance, and JMeter gives each thread its own instance. Each branch writes a
	 * fresh login result here before using it.
	 */
	public String sessionid=null;

	private Logger log = getLogger();
	
	@Override
	public Arguments getDefaultParameters() {
		log.info("execute getDefaultParameters...");
		// These names are the keys runTest reads back, so a key renamed here must be renamed there
		// too. The values are only the defaults shown in the sampler's settings.
		Arguments params = new Arguments();
		
		params.addArgument("method", "系统抢红包");
		params.addArgument("username", "13800000000");
		params.addArgument("password", "your-password");
		params.addArgument("activityId", "1021");
		return params;
	}

	@Override
	public void setupTest(JavaSamplerContext context) {

	}

	@Override
	public SampleResult runTest(JavaSamplerContext context) {
		log.info("execute runTest...");
		
		// All four fields are overwritten on every call, so no value carries over from one
		// iteration to the next.
		method = context.getParameter("method");
		username = context.getParameter("username");
		password = context.getParameter("password");
		activityId = context.getParameter("activityId");
		SampleResult sr = new SampleResult();
		InterfaceFunction interfun = new InterfaceFunction();
		Parameter = new Parameter();// 每次运行从空的返回值开始，不沿用上一次的结果
		try {
			// Started before the login, so the reported time covers getSessionid as well as the
			// activity call.
			sr.sampleStart();
		// This is an exact, case-sensitive match against the default-argument text, so the method
		// must be entered verbatim, Chinese characters included.
		if(method.equals("系统抢红包")){
			sr.setSampleLabel("系统抢红包");
			sessionid=interfun.getSessionid(username, password);
			Parameter=interfun.Openred(sessionid,activityId);
			
			sr.setSamplerData("请求参数："+Parameter.getRequestvalues());
			log.info("请求参数："+Parameter.getRequestvalues());
		}else if(method.equals("积分抽奖")){
			sr.setSampleLabel("积分抽奖");
			sessionid=interfun.getSessionid(username, password);
			Parameter=interfun.doLottery(sessionid);
			
			sr.setSamplerData("请求参数："+Parameter.getRequestvalues());
			log.info("请求参数："+Parameter.getRequestvalues());
		}else if(method.equals("vip加薪日")){
			sr.setSampleLabel("vip加薪日");
			sessionid=interfun.getSessionid(username, password);
			Parameter=interfun.getVipRedpacketById(sessionid,activityId);
			
			sr.setSamplerData("请求参数："+Parameter.getRequestvalues());
			log.info("请求参数："+Parameter.getRequestvalues());
		}
			// Only the presence of text is checked, not its content, so any non-empty return text,
			// even an error message, counts as success.
			if (Parameter.getReturnvalues() != null && Parameter.getReturnvalues().length() > 0){
				sr.setDataEncoding("UTF-8");
				sr.setResponseData("返回参数："+Parameter.getReturnvalues(),null);
				sr.setResponseCode("0000");
				sr.setDataType("text");
				sr.setSuccessful(true);
				sr.setResponseMessage("方法执行成功！");
				log.info("返回参数："+Parameter.getReturnvalues());
			}
			else{
				sr.setResponseData("返回参数："+Parameter.getReturnvalues(),null);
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
		}finally{
			// Runs on every path, so the sample is closed even when the call throws.
			sr.sampleEnd();
		}
		return sr;
	}

	@Override
	public void teardownTest(JavaSamplerContext context) {
		log.info("结束");
	}

}
