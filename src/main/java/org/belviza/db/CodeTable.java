/*
 * Reads the newest SMS verification code saved for a phone in mdtx_business, opening and closing
 * its own connection on each call.
 */
package org.belviza.db;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

/**
 * 短信验证码表
 */
public class CodeTable {
	// 查询手机号最新的短信验证码
	public String CheckSelectCodeForMoblePhoneResult(String phone) throws Exception {
		String sql = "select code from sms_code where phone=? order by id desc limit 1";
		try (Connection connection = jdbcutil.getConn("mdtx_business");
				PreparedStatement pt = connection.prepareStatement(sql)) {
			pt.setString(1, phone);
			try (ResultSet rs = pt.executeQuery()) {
				// Rows are ordered by id descending, so the last inserted code wins. A phone with
				// no row gives null.
				return rs.next() ? rs.getString(1) : null;
			}
		}
	}
}
