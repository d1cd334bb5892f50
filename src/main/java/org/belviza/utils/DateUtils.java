/*
 * Formats a date by pattern, building a new SimpleDateFormat on each call so that threads share no
 * formatter.
 */
package org.belviza.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期工具类
 */
public class DateUtils {
	// 按格式输出日期
	public static String format(Date date, String pattern) {
		return new SimpleDateFormat(pattern).format(date);
	}
}
