/*
 * A JMeter Java sampler that passes the bizContent argument, with no login, to InterfaceFunction's
 * encryption or decryption call, chosen by the method text. A non-empty return text marks the
 * sample successful with code 0000, and null or empty gives -9999. Any Throwable gives -1, with
 * its message as the response data.
 */
package org.belviza.cases;

import org.apache.jmeter.config.Arguments;
import org.apache.jmeter.protocol.java.sampler.AbstractJavaSamplerClient;
import org.apache.jmeter.protocol.java.sampler.JavaSamplerContext;
import org.apache.jmeter.samplers.SampleResult;
import org.apache.log.Logger;
import org.belviza.utils.Parameter;

/**
 * JMeter加密解密
 *
 */
public class EncryptionTest extends AbstractJavaSamplerClient{
	/**
	 * Emptied at the start of every run. An unmatched method value leaves no return value, and the
	 * check below reports -9999.
	 */
	Parameter Parameter=new Parameter();
	private String method;
	private String bizContent;
	
	public static String sessionid=null;

	private Logger log = getLogger();
	
	@Override
	public Arguments getDefaultParameters() {
		log.info("execute getDefaultParameters...");
		// Keys must match the names runTest reads. bizContent defaults to empty, so the call
		// receives an empty string unless the argument is filled in.
		Arguments params = new Arguments();
		
		params.addArgument("method", "加密");
		params.addArgument("bizContent", "");
		return params;
	}

	@Override
	public void setupTest(JavaSamplerContext context) {

	}

	@Override
	public SampleResult runTest(JavaSamplerContext context) {
		log.info("execute runTest...");
		
		method = context.getParameter("method");
		bizContent = context.getParameter("bizContent");
		SampleResult sr = new SampleResult();
		InterfaceFunction interfun = new InterfaceFunction();
		Parameter = new Parameter();// 每次运行从空的返回值开始，不沿用上一次的结果
		try {
			// Timing starts here, so only the encryption or decryption call is measured.
			sr.sampleStart();
		if(method.equals("加密")){
			sr.setSampleLabel("加密");
			Parameter=interfun.encryption(bizContent);
		}else if(method.equals("解密")){
			sr.setSampleLabel("解密");
			Parameter=interfun.decrypt(bizContent);
		}
			// Success depends only on the return text being non-empty, not on whether the result
			// is correct.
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
			
			// The exception message becomes the response body, and the stack trace goes to
			// standard error.
			sr.setResponseData(e.getMessage(), null);
			e.printStackTrace();
			sr.setResponseCode("-1");
			sr.setContentType("text");
			sr.setSuccessful(false);
			log.info("fail...");
			e.printStackTrace();
		}finally{
			sr.sampleEnd();
		}
		return sr;
	}

	@Override
	public void teardownTest(JavaSamplerContext context) {
		log.info("结束");
	}

}
