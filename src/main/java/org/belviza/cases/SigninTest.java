/*
 * A JMeter Java sampler that logs in once per run and reports the outcome. Each run reads username
 * and password from the sampler context, passes them to login1 on a new InterfaceFunction and
 * turns the returned Parameter into a SampleResult. The sample counts as a success only when the
 * return-values string is non-null and non-empty, with response code "0000"; otherwise the code is
 * "-9999". Timing starts before the login call and ends in finally, so it is closed on every path.
 */
package org.belviza.cases;

import org.apache.jmeter.config.Arguments;
import org.apache.jmeter.protocol.java.sampler.AbstractJavaSamplerClient;
import org.apache.jmeter.protocol.java.sampler.JavaSamplerContext;
import org.apache.jmeter.samplers.SampleResult;
import org.apache.log.Logger;
import org.belviza.utils.Parameter;

/**
 *登录案例
 *
 */
public class SigninTest extends AbstractJavaSamplerClient{
	/**
	 * Replaced on every runTest call by the object login1 returns, so the initial instance is
	 * never read.
	 */
	Parameter Parameter=new Parameter(); //实例化参数
	private String username;//用户名 
	private String password;//密码
	private Logger log=getLogger();//日志

	/**
	 * These defaults appear in the JMeter sampler setup, and runTest reads them back by the keys
	 * "username" and "password", so a renamed key must change in both places.
	 */
	public Arguments getDefaultParameters(){
		this.log.info("execute getDefaultParameters...");
		Arguments params = new Arguments();
		params.addArgument("username","13800000000");//用户名
		params.addArgument("password","changeme");	//密码
		return params;
	}
	
	public void setupTest(JavaSamplerContext context) {
	}
	
	public SampleResult runTest(JavaSamplerContext context) {
		this.log.info("execute runTest...");
		username = context.getParameter("username");	//用户名	
		password = context.getParameter("password");//密码
		SampleResult sr = new SampleResult();
		InterfaceFunction interfun=new InterfaceFunction();//调用功能函数
		sr.setSampleLabel("登录");//设置请求label
		try {
			sr.sampleStart(); //运行一次请求时间计时总开始
			Parameter=interfun.login1(username, password); //调用方法登录，传参
			sr.setSamplerData("请求参数："+Parameter.getRequestvalues()); //传入请求参数
			this.log.info("请求参数："+Parameter.getRequestvalues());
			// Worked case: a return value of "" has length 0 and goes to the failure branch. A
			// null return also goes there, and its response text becomes "返回参数：null" through
			// string concatenation.
			if(Parameter.getReturnvalues()!=null &&Parameter.getReturnvalues().length()>0)
			{					//判断请求成功时需要的返回标志
				sr.setDataEncoding("UTF-8"); //设置编码格式
				sr.setResponseData("返回参数："+Parameter.getReturnvalues(),null);//设置返回参数
				sr.setResponseCode("0000");//返还状态码
			    sr.setDataType("text");//返还结果类型
			    sr.setSuccessful(true);//标记是否成功
			    sr.setResponseMessage("方法执行成功！");//设置返回信息
			    this.log.info("返回参数："+Parameter.getReturnvalues());
			}
			else 	//请求失败，返回参数
			{                  
				sr.setResponseData("返回参数："+Parameter.getReturnvalues(),null);//设置返回参数
				sr.setResponseCode("-9999");//返还状态码
			    sr.setContentType("text");//返还结果类型
			    sr.setSuccessful(false);//标记是否成功
			    sr.setResponseMessage("方法执行失败！");//设置返回信息					
			}
		} catch (Throwable e) {  
			sr.setSuccessful(false);
			this.log.info("fail...");
			e.printStackTrace();
			return sr;	
		}
		finally {
			sr.sampleEnd();  //运行一次请求时间计时总结束
		}
		return sr;
	}

	public void teardownTest(JavaSamplerContext context) {
		this.log.info("结束");
	}
}
