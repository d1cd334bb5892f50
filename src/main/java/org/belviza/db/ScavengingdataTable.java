/*
 * Deletes the given users' rows from four order and tender tables in one transaction. The
 * comma-separated user ids are split and turned into one "?" each, and the same ids are bound into
 * all four DELETE statements. Commit comes only after all four succeed. Any exception rolls back,
 * is rethrown, and the connection is closed in finally.
 */
package org.belviza.db;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

public class ScavengingdataTable {
	public static void main(String[] args) {
		new ScavengingdataTable();
	}

	/**
	 * Example: userid "7, 8" gives "?,?" and binds "7" and "8" after trimming. The tables are
	 * cleared in a fixed order: tender detail, plan orders, aggregate orders, then rebate orders.
	 */
	public static void Scavengingdata(String userid) throws SQLException {
		String[] ids = userid.split(",");
		String in = placeholders(ids.length);
		String sql="delete from project_tender_detail where user_id in ("+in+")";
		String sql1="delete from financial_plan_order where user_id in ("+in+")";
		String sql2="delete from easy_aggregate_order where user_id in("+in+")";
		String sql3="delete from fanli_order_new where user_id in("+in+")";
		Connection connection = jdbcutil.getConn("mdtx_business");
		try {
			connection.setAutoCommit(false);// 几条语句同在一个事务里，一条失败全部回滚
			
		     System.out.println("删除项目投资明细表用户投资记录:"+sql);
		     PreparedStatement pt=connection.prepareStatement(sql);
		     bind(pt, ids);
		     pt.execute();
		     System.out.println("删除成功");
		     
		     System.out.println("删除理财计划订单表用户投资记录:"+sql1);
		     PreparedStatement pt1=connection.prepareStatement(sql1);
		     bind(pt1, ids);
		     pt1.execute();
		     System.out.println("删除成功");
		     System.out.println("删除省心投订单表用户投资记录:"+sql2);
		     PreparedStatement pt2=connection.prepareStatement(sql2);
		     bind(pt2, ids);
		     pt2.execute();
		     System.out.println("删除成功");
		     System.out.println("删除返利订单表返利记录:"+sql3);
		     PreparedStatement pt3=connection.prepareStatement(sql3);
		     bind(pt3, ids);
		     pt3.execute();
		     System.out.println("删除成功");
		     connection.commit();
 				if (pt != null) {
					try {
						pt.close();
					} catch (SQLException e) {
						e.printStackTrace();
					}
				}
		} catch (Exception e) {
			e.printStackTrace();
			connection.rollback();
			throw e;
		} finally {
			connection.close();
		}
	}

	private static String placeholders(int count) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < count; i++) {
			sb.append(i == 0 ? "?" : ",?");
		}
		return sb.toString();
	}

	/**
	 * Ids start at index 1 because nothing comes before the IN list in these statements.
	 */
	private static void bind(PreparedStatement pt, String[] ids) throws SQLException {
		for (int i = 0; i < ids.length; i++) {
			pt.setString(i + 1, ids[i].trim());
		}
	}
}
