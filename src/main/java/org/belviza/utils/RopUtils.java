/*
 * Signs a parameter map, so a change to any name or value in it gives a different digest.
 */
package org.belviza.utils;

import java.util.Map;
import java.util.TreeMap;

import org.apache.commons.codec.digest.DigestUtils;

/**
 * 请求签名工具类
 */
public class RopUtils {
	/**
	 * 签名：SHA-1(secret + 按参数名排序的 name1value1name2value2... + secret)，UTF-8编码，大写十六进制。
	 * 值为null时按空串计算（登录失败时sessionId为null，而表单把它发成空值），服务端验签须同样处理。
	 */
	public static String sign(Map<String, String> params, String secret) {
		StringBuilder sb = new StringBuilder(secret);
		// Copying into a TreeMap sorts by name and leaves the caller's map untouched. For example,
		// {b=2, a=1} with secret s hashes "sa1b2s".
		for (Map.Entry<String, String> entry : new TreeMap<String, String>(params).entrySet()) {
			sb.append(entry.getKey()).append(entry.getValue() == null ? "" : entry.getValue());
		}
		sb.append(secret);
		// Upper-casing gives 40 characters drawn from 0-9A-F.
		return DigestUtils.sha1Hex(sb.toString()).toUpperCase();
	}
}
