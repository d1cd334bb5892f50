/*
 * A JMeter Java sampler that submits one personal loan application per iteration. It reads about
 * twenty borrower and loan fields from arguments keyed by Chinese labels. The method value "1" or
 * "2" then selects XdEntrymark or XjEntrymark on InterfaceFunction, and only the second also
 * passes channel and product. The returned Parameter supplies the request text shown as sampler
 * data and the return text that decides the verdict: non-empty means success with code 0000,
 * otherwise -9999. A Throwable only marks the sample failed.
 */
package org.belviza.cases;

import org.apache.jmeter.config.Arguments;
import org.apache.jmeter.protocol.java.sampler.AbstractJavaSamplerClient;
import org.apache.jmeter.protocol.java.sampler.JavaSamplerContext;
import org.apache.jmeter.samplers.SampleResult;
import org.apache.log.Logger;
import org.belviza.utils.Parameter;

/**
 * 进件测试
 *
 */
public class EntrymarkTest extends AbstractJavaSamplerClient{
	/**
	 * Emptied at the start of every run. A method other than "1" or "2" leaves no return value,
	 * and the check below reports -9999.
	 */
	Parameter Parameter=new Parameter();
	/**
	 * Holds the raw argument text, which runTest compares only with "1" and "2".
	 */
	private String method;
	
	private String realName;//真实姓名
	private String cerdType;//证件类型
	private String cardId;//证件号
	private String bankCardNo;//银行卡号
	private String borrowBankName;//银行卡所属银行
	private String borrowBankProviceCode;//借款人银行所在省份
	private String borrowBankCityCode;//借款人银行所在市
	private String phone;//银行卡预留手机号
	private String occupationCode;//借款人职业编码
	private String homeAddress;//借款人居住地址
	private String homeAddressCode;//借款人居住地省市区编码
	private String orderId;//系统订单号
	private String channel;//渠道ID
	private String product;//产品ID
	/**
	 * Passed through as text without parsing. The default of 100000 cents equals 1000.00 yuan.
	 */
	private String amount;//借款金额--单位分
	private String interestRate;//借款发标利率
	private String platformReceiveServiceRate;//平台总服务费率
	private String borrowStyle;//还款方式
	private String borrowTermUnit;//借款期限类型
	private String borrowTerm;//借款期限单位
	
	public static String sessionid=null;

	private Logger log = getLogger();
	
	@Override
	public Arguments getDefaultParameters() {
		log.info("execute getDefaultParameters...");
		// Each key is the exact label runTest passes to getParameter, full-width parentheses
		// included, so a label changed here must change there too or the two no longer match.
		Arguments params = new Arguments();
		
		params.addArgument("method（1:小贷 2:消金）", "1");
		params.addArgument("真实姓名", "张三");
		params.addArgument("证件类型", "1");
		params.addArgument("证件号", "110101199001010000");
		params.addArgument("银行卡号", "\t6200000000000000000");
		params.addArgument("银行卡所属银行", "招商银行");
		params.addArgument("借款人银行所在省份", "1005");
		params.addArgument("借款人银行所在市", "5810");
		params.addArgument("银行卡预留手机号", "13800000001");
		
		params.addArgument("借款人职业编码", "10000");
		params.addArgument("借款人居住地址", "示例路1号");
		params.addArgument("借款人居住地省市区编码", "130102");
		
		params.addArgument("系统订单号", "zzhp00006");
		params.addArgument("渠道ID", "100008");
		params.addArgument("产品ID", "123467");
		params.addArgument("借款金额（分）", "100000");
		params.addArgument("发标利率", "0.075");
		params.addArgument("平台总服务费率", "0.005");
		params.addArgument("还款方式", "2");
		params.addArgument("借款期限类型", "2");
		params.addArgument("借款期限单位", "2");		
		return params;
	}

	@Override
	public void setupTest(JavaSamplerContext context) {

	}

	@Override
	public SampleResult runTest(JavaSamplerContext context) {
		log.info("execute runTest...");
		
		// The key includes the option hint, so the argument must keep this exact label.
		method = context.getParameter("method（1:小贷 2:消金）");
		
		realName = context.getParameter("真实姓名");
		cerdType = context.getParameter("证件类型");
		cardId = context.getParameter("证件号");
		bankCardNo = context.getParameter("银行卡号");
		borrowBankName = context.getParameter("银行卡所属银行");
		borrowBankProviceCode = context.getParameter("借款人银行所在省份");
		borrowBankCityCode = context.getParameter("借款人银行所在市");
		phone = context.getParameter("银行卡预留手机号");
		
		occupationCode = context.getParameter("借款人职业编码");
		homeAddress = context.getParameter("借款人居住地址");
		homeAddressCode = context.getParameter("借款人居住地省市区编码");
		
		orderId = context.getParameter("系统订单号");
		channel = context.getParameter("渠道ID");
		product = context.getParameter("产品ID");
		amount = context.getParameter("借款金额（分）");
		interestRate = context.getParameter("发标利率");
		platformReceiveServiceRate = context.getParameter("平台总服务费率");
		borrowStyle = context.getParameter("还款方式");
		borrowTermUnit = context.getParameter("借款期限类型");
		borrowTerm = context.getParameter("借款期限单位");
		
		SampleResult sr = new SampleResult();
		InterfaceFunction interfun = new InterfaceFunction();
		Parameter = new Parameter();// 每次运行从空的返回值开始，不沿用上一次的结果
		try {
			sr.sampleStart();
			// The two branches differ in the call and its argument list. "1" sends 18 values
			// without channel and product, while "2" sends 20, with those two inserted after
			// orderId.
			if(method.equals("1")){
				sr.setSampleLabel("小贷个人进件");
				sr.setDataEncoding("UTF-8");
				// Every argument is a String, so swapping two would still compile; the order must
				// follow the callee's parameter list.
				Parameter=interfun.XdEntrymark(realName,cerdType,cardId,bankCardNo,borrowBankName,borrowBankProviceCode,borrowBankCityCode,phone,occupationCode,homeAddress,homeAddressCode,orderId,amount,interestRate,platformReceiveServiceRate,borrowStyle,borrowTermUnit,borrowTerm);
				
				sr.setSamplerData("请求参数："+Parameter.getRequestvalues());
				log.info("请求参数："+Parameter.getRequestvalues());
			}else if(method.equals("2")){
				sr.setSampleLabel("消金个人进件");
				sr.setDataEncoding("UTF-8");
				Parameter=interfun.XjEntrymark(realName,cerdType,cardId,bankCardNo,borrowBankName,borrowBankProviceCode,borrowBankCityCode,phone,occupationCode,homeAddress,homeAddressCode,orderId,channel,product,amount,interestRate,platformReceiveServiceRate,borrowStyle,borrowTermUnit,borrowTerm);
				
				sr.setSamplerData("请求参数："+Parameter.getRequestvalues());
				log.info("请求参数："+Parameter.getRequestvalues());
			}
			// Only non-empty return text is checked, so any returned text, including an error
			// message, counts as success.
			if (Parameter.getReturnvalues() != null && Parameter.getReturnvalues().length() > 0){
				sr.setDataEncoding("UTF-8");
				sr.setResponseData("返回参数："+Parameter.getReturnvalues(),null);
				sr.setResponseCode("0000");
				sr.setDataType("text");//设置数据类型
				sr.setSuccessful(true);//设置执行结果,true表示成功,false表示不成功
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
			// Unlike the -9999 path, this sets no response code, message or data, so a failed
			// sample shows only the failure flag.
			sr.setSuccessful(false);
			log.info("fail...");
			e.printStackTrace();
		}finally{
			// Always runs, so the elapsed time is recorded even after an exception.
			sr.sampleEnd();
		}
		return sr;
	}

	@Override
	public void teardownTest(JavaSamplerContext context) {
		log.info("结束");
	}

}
