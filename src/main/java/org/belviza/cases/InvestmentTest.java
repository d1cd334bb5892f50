/*
 * A JMeter Java sampler that logs a user in and places one investment per iteration. The method
 * text selects one of four investment calls on InterfaceFunction, each given the fresh session id,
 * the project id and the amount. The returned Parameter's request text becomes the sampler data. A
 * non-empty return text marks success with code 0000, otherwise -9999, and a Throwable only marks
 * the sample failed.
 */
package org.belviza.cases;

import org.apache.jmeter.config.Arguments;
import org.apache.jmeter.protocol.java.sampler.AbstractJavaSamplerClient;
import org.apache.jmeter.protocol.java.sampler.JavaSamplerContext;
import org.apache.jmeter.samplers.SampleResult;
import org.apache.log.Logger;
import org.belviza.utils.Parameter;

/**
 * JMeter投资
 */
public class InvestmentTest extends AbstractJavaSamplerClient{	
	/**
	 * Emptied at the start of every run. An unrecognised method leaves no return value, and the
	 * check below reports -9999.
	 */
	Parameter Parameter=new Parameter();
	private String username;
	private String password;
	private String method;
	private String projectId;
	private String amount;
	
	/**
	 * One per sampler instance, and JMeter gives each thread its own instance. Each branch logs in
	 * again and overwrites it before the invest call.
	 */
	public String sessionid=null;

	private Logger log = getLogger();
	
	@Override
	public Arguments getDefaultParameters() {
		log.info("execute getDefaultParameters...");
		// Keys must stay identical to those read in runTest. projectId and amount are passed on as
		// text, unparsed.
		Arguments params = new Arguments();
		
		params.addArgument("method", "普通");
		params.addArgument("username", "13800000000");
		params.addArgument("password", "your-password");
		params.addArgument("projectId", "147615");
		params.addArgument("amount", "100");
		return params;
	}

	@Override
	public void setupTest(JavaSamplerContext context) {

	}

	@Override
	public SampleResult runTest(JavaSamplerContext context) {
		log.info("execute runTest...");
		
		// All five fields are rewritten on every call before any branch runs.
		method = context.getParameter("method");
		username = context.getParameter("username");
		password = context.getParameter("password");
		projectId = context.getParameter("projectId");
		amount = context.getParameter("amount");
		SampleResult sr = new SampleResult();
		InterfaceFunction interfun = new InterfaceFunction();
		Parameter = new Parameter();// 每次运行从空的返回值开始，不沿用上一次的结果
		try {
			// Timing starts before the login, so each sample measures getSessionid plus the
			// investment call.
			sr.sampleStart();
		// Each of the four branches repeats the login and logging steps, so a new investment type
		// needs a full branch of its own.
		if(method.equals("普通")){
			sr.setSampleLabel("募集普通标");
			sessionid=interfun.getSessionid(username, password);
			Parameter=interfun.invest(sessionid,projectId,amount);
			
			sr.setSamplerData("请求参数："+Parameter.getRequestvalues());
			log.info("请求参数："+Parameter.getRequestvalues());
		}else if(method.equals("债转")){
			sr.setSampleLabel("募集债转标");
			sessionid=interfun.getSessionid(username, password);
			Parameter=interfun.Investmentdebt(sessionid,projectId,amount);
			
			sr.setSamplerData("请求参数："+Parameter.getRequestvalues());
			log.info("请求参数："+Parameter.getRequestvalues());
		}else if(method.equals("自投乐")){
			sr.setSampleLabel("募集自投乐");
			sessionid=interfun.getSessionid(username, password);
			Parameter=interfun.Joinplan(sessionid,projectId,amount);
			
			sr.setSamplerData("请求参数："+Parameter.getRequestvalues());
			log.info("请求参数："+Parameter.getRequestvalues());
		}else if(method.equals("省心投")){
			sr.setSampleLabel("募集省心投");
			sessionid=interfun.getSessionid(username, password);
			Parameter=interfun.easyJoin(sessionid,projectId,amount);
			
			sr.setSamplerData("请求参数："+Parameter.getRequestvalues());
			log.info("请求参数："+Parameter.getRequestvalues());
		}
			// Presence of return text is the only test, so an error message returned by the call
			// still counts as success.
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
			
			// Sets only the failure flag and leaves the response code and data unset, so the
			// exception shows only in the stack trace printed to standard error.
			sr.setSuccessful(false);
			log.info("fail...");
			e.printStackTrace();
		}finally{
			// Reached on success, failure and exception alike.
			sr.sampleEnd();
		}
		return sr;
	}

	@Override
	public void teardownTest(JavaSamplerContext context) {
		log.info("结束");
	}

}
