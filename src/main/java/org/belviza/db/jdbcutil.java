/*
 * Opens a new MySQL connection to the named database on each call, with host, port, user and
 * password read from system properties. The caller must close it.
 */
package org.belviza.db;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

/**
 * 数据库连接：地址、端口、用户名、密码取系统属性 db.host、db.port、db.user、db.password
 */
public class jdbcutil {
	public static Connection getConn(String database) {
		String url = "jdbc:mysql://" + System.getProperty("db.host", "127.0.0.1") + ":"
				+ System.getProperty("db.port", "3306") + "/" + database + "?characterEncoding=utf8";
		try {
			return DriverManager.getConnection(url, System.getProperty("db.user", "root"),
					System.getProperty("db.password", ""));
		} catch (SQLException e) {
			// The checked failure is rethrown unchecked, so callers need no SQLException clause.
			// The message keeps the URL, which holds only host, port and database.
			throw new IllegalStateException("数据库连接失败：" + url, e);
		}
	}
}
