/*
 * Carries one call's request parameters as a map and its result as strings, so a login call can
 * hand both back to the sampler. SigninTest reads only getRequestvalues and getReturnvalues; the
 * singular fields are separate values with their own accessors.
 */
package org.belviza.utils;

import java.util.Map;

/**
 *请求参数类
 */
public class Parameter {
	private String Returnvalue;//返回参数
	private String Returnvalues;//返回参数
	private String Requestvalue;//请求参数
	private Map<String,String> Requestvalues;//请求参数	
	
	public String getReturnvalue() {
		return Returnvalue;
	}
	public void setReturnvalue(String Returnvalue) {
		this.Returnvalue = Returnvalue;
	}
	public String getReturnvalues() {
		return Returnvalues;
	}
	public void setReturnvalues(String Returnvalues) {
		this.Returnvalues = Returnvalues;
	}
	public String getRequestvalue() {
		return Requestvalue;
	}
	public void setRequestvalue(String requestvalue) {
		this.Requestvalue = requestvalue;
	}
	public Map<String, String> getRequestvalues() {
		return Requestvalues;
	}
	public void setRequestvalues(Map<String, String> requestvalues) {
		this.Requestvalues = requestvalues;
	}
}
