/*
 * Moves selected projects' dates earlier by a given number of days across the repay plan, project
 * and tender recover plan tables, all in one transaction. Repaymentplan splits the comma-separated
 * ids, and placeholders builds one "?" per id. bind then fills each of the five UPDATE statements
 * the same way. Commit runs only after all five succeed; any exception rolls back, is rethrown,
 * and the connection is closed in finally. main only constructs an instance and runs no update.
 */
package org.belviza.db;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;

public class RepayingtimeTable {
	public static void main(String[] args) {
		new RepayingtimeTable();
	}

	/**
	 * Example: projectId "12, 34" splits to "12" and " 34", gives the list "?,?", and binds "12"
	 * and "34" after trimming. Under MySQL DATE_SUB, a negative day moves the dates later instead.
	 */
	public static void Repaymentplan(String day, String projectId) throws SQLException {
		String[] ids = projectId.split(",");
		String in = placeholders(ids.length);
		String sql="update project_repay_plan set repay_date=DATE_SUB(repay_date,INTERVAL ? day) where project_id in ("+in+")";
		String sql1="update project set interest_begin_date=DATE_SUB(interest_begin_date,INTERVAL ? day) where id in ("+in+")";
		String sql2="update project set interest_end_date=DATE_SUB(interest_end_date,INTERVAL ? day) where id in("+in+")";
		String sql3="update project set repay_date=DATE_SUB(repay_date,INTERVAL ? day) where id in("+in+")";
		String sql4="update project_tender_recover_plan set recover_time=DATE_SUB(recover_time,INTERVAL ? day) where project_id in ("+in+")";
		Connection connection = jdbcutil.getConn("mdtx_business");
		try {
			connection.setAutoCommit(false);// 几条语句同在一个事务里，一条失败全部回滚
			
		     System.out.println("更新还款计划预计还款日期:"+sql);
		     PreparedStatement pt=connection.prepareStatement(sql);
		     bind(pt, day, ids);
		     pt.execute();
		     System.out.println("更新成功");
		     
		     System.out.println("更新项目表项目起息日期:"+sql1);
		     PreparedStatement pt1=connection.prepareStatement(sql1);
		     bind(pt1, day, ids);
		     pt1.execute();
		     System.out.println("更新成功");
		     System.out.println("更新项目表项目到期日期:"+sql2);
		     PreparedStatement pt2=connection.prepareStatement(sql2);
		     bind(pt2, day, ids);
		     pt2.execute();
		     System.out.println("更新成功");
		     System.out.println("更新项目表项目还款日期:"+sql3);
		     PreparedStatement pt3=connection.prepareStatement(sql3);
		     bind(pt3, day, ids);
		     pt3.execute();
		     System.out.println("更新成功");
		     System.out.println("更新回款计划表回款日期:"+sql4);
		     PreparedStatement pt4=connection.prepareStatement(sql4);
		     bind(pt4, day, ids);
		     pt4.execute();
		     System.out.println("更新成功");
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

	/**
	 * count 3 gives "?,?,?" and count 0 gives an empty string. Splitting "" still yields one
	 * element, so an empty id string binds a single "".
	 */
	private static String placeholders(int count) {
		StringBuilder sb = new StringBuilder();
		for (int i = 0; i < count; i++) {
			sb.append(i == 0 ? "?" : ",?");
		}
		return sb.toString();
	}

	/**
	 * The day is parameter 1 because INTERVAL ? comes before the IN list in every statement, so
	 * ids start at index 2.
	 */
	private static void bind(PreparedStatement pt, String day, String[] ids) throws SQLException {
		pt.setString(1, day.trim());
		for (int i = 0; i < ids.length; i++) {
			pt.setString(i + 2, ids[i].trim());
		}
	}
}
