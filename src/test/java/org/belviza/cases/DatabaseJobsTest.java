/*
 * Runs the repayment-date sampler and the first-investment cleanup sampler against the
 * mdtx_business database, and checks both the rows they change and the rows they must leave alone.
 * Each test inserts its own rows under ids built from System.nanoTime, so separate runs do not
 * share rows. Dates are read back as day offsets from 2030-01-01, so a shift of n days shows as n
 * in all five columns. The last part of each test makes the sampler fail part-way and checks that
 * every row is left as it was before that run.
 */
package org.belviza.cases;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import org.apache.jmeter.samplers.SampleResult;
import org.junit.Test;

/** 更新项目还款时间 and 清除首投数据 against mdtx_business. */
public class DatabaseJobsTest {

    /**
     * Binds each value as a string to the placeholders in order, starting at JDBC index 1, and
     * runs the statement without reading any result.
     */
    private static void execute(Connection db, String sql, String... values) throws SQLException {
        try (PreparedStatement pt = db.prepareStatement(sql)) {
            for (int i = 0; i < values.length; i++) {
                pt.setString(i + 1, values[i]);
            }
            pt.execute();
        }
    }

    /**
     * Reads the first column of the first row as a long. It is used only with count(*) queries,
     * which always return exactly one row.
     */
    private static long count(Connection db, String sql, String value) throws SQLException {
        try (PreparedStatement pt = db.prepareStatement(sql)) {
            pt.setString(1, value);
            try (ResultSet rs = pt.executeQuery()) {
                rs.next();
                return rs.getLong(1);
            }
        }
    }

    /** Days from 2030-01-01 of each of the project's five moved dates, as "a,b,c,d,e". */
    private static String dates(Connection db, String id) throws SQLException {
        // The inner joins need the project to have a row in each plan table. If there are several,
        // only the first combination is read.
        String days = "select concat_ws(',', datediff(p.interest_begin_date,'2030-01-01'), datediff(p.interest_end_date,'2030-01-01'),"
                + " datediff(p.repay_date,'2030-01-01'), datediff(r.repay_date,'2030-01-01'), datediff(t.recover_time,'2030-01-01'))"
                + " from project p join project_repay_plan r on r.project_id=p.id"
                + " join project_tender_recover_plan t on t.project_id=p.id where p.id=?";
        try (PreparedStatement pt = db.prepareStatement(days)) {
            pt.setString(1, id);
            try (ResultSet rs = pt.executeQuery()) {
                rs.next();
                return rs.getString(1);
            }
        }
    }

    @Test
    public void repayingTimeMovesEveryDateOfEachListedProject() throws SQLException {
        // Three ids that are unique to this run. other is never passed to the sampler, so its
        // dates must stay at the base date.
        String a = "p" + System.nanoTime(), b = a + "b", other = a + "c";
        try (Connection db = Platform.db()) {
            for (String id : new String[] {a, b, other}) {
                // Every date starts at the base date, so each later offset equals the total shift
                // so far.
                execute(db, "insert into project(id,interest_begin_date,interest_end_date,repay_date) values(?,'2030-01-01','2030-01-01','2030-01-01')", id);
                execute(db, "insert into project_repay_plan(project_id,repay_date) values(?,'2030-01-01')", id);
                execute(db, "insert into project_tender_recover_plan(project_id,recover_time) values(?,'2030-01-01')", id);
            }
            // The list uses a comma followed by a space, and both projects must still move.
            SampleResult earlier = Platform.run(new RepayingtimeTest(), "projectId", a + ", " + b, "day", "10");
            assertTrue(earlier.isSuccessful());
            assertTrue(earlier.getResponseDataAsString().contains("提前"));
            // day=10 moves every date 10 days earlier, so each offset reads -10 and the response
            // says 提前.
            assertEquals("-10,-10,-10,-10,-10", dates(db, a));
            assertEquals("-10,-10,-10,-10,-10", dates(db, b));
            assertEquals("0,0,0,0,0", dates(db, other));

            // A negative count moves the dates later. Starting from -10, day=-15 gives -10 + 15 =
            // 5, and the response says 延后.
            SampleResult later = Platform.run(new RepayingtimeTest(), "projectId", a, "day", "-15");
            assertTrue(later.isSuccessful());
            assertTrue(later.getResponseDataAsString().contains("延后"));
            assertEquals("5,5,5,5,5", dates(db, a));

            // Zero and a non-numeric count must both fail the sample. The check after them shows
            // the dates stay at 5.
            assertFalse(Platform.run(new RepayingtimeTest(), "projectId", a, "day", "0").isSuccessful());
            assertFalse(Platform.run(new RepayingtimeTest(), "projectId", a, "day", "ten").isSuccessful());
            assertEquals("5,5,5,5,5", dates(db, a));

            // b's recover time cannot move a day past 9999-12-31: the fifth update fails, so the sample
            // fails and the four before it are undone
            execute(db, "update project_tender_recover_plan set recover_time='9999-12-31' where project_id=?", b);
            // The snapshot is taken after the edit, so it is the state that must survive the
            // failed run.
            String before = dates(db, b);
            assertFalse(Platform.run(new RepayingtimeTest(), "projectId", b, "day", "-1").isSuccessful());
            assertEquals(before, dates(db, b));
        }
    }

    @Test
    public void scavengingDeletesTheListedUsersOrdersOnly() throws SQLException {
        // The four order tables that the cleanup must clear for the listed users.
        String[] tables = {"project_tender_detail", "financial_plan_order", "easy_aggregate_order", "fanli_order_new"};
        String a = "u" + System.nanoTime(), b = a + "b", kept = a + "c";
        try (Connection db = Platform.db()) {
            for (String table : tables) {
                for (String user : new String[] {a, b, kept}) {
                    execute(db, "insert into " + table + "(user_id) values(?)", user);
                }
            }
            // Here the ids are separated by a comma with no space.
            assertTrue(Platform.run(new ScavengingdataTest(), "userid", a + "," + b).isSuccessful());
            for (String table : tables) {
                assertEquals(table, 0, count(db, "select count(*) from " + table + " where user_id=?", a));
                assertEquals(table, 0, count(db, "select count(*) from " + table + " where user_id=?", b));
                // kept's single row in each table shows that the deletes were limited to the
                // listed ids.
                assertEquals(table, 1, count(db, "select count(*) from " + table + " where user_id=?", kept));
            }

            // another transaction holds kept's fanli order: the fourth delete times out, so the sample
            // fails and the three deletes before it are undone
            try (Connection other = Platform.db(); Statement global = db.createStatement()) {
                // With autocommit off, the lock taken by the select ... for update below is held
                // until the rollback in the finally block.
                other.setAutoCommit(false);
                // execute runs the locking select and discards its result. Only the row lock
                // matters.
                execute(other, "select id from fanli_order_new where user_id=? for update", kept);
                // The global timeout is saved so that the finally block can restore it.
                ResultSet was = global.executeQuery("select @@global.innodb_lock_wait_timeout");
                was.next();
                long timeout = was.getLong(1);
                // The timeout is set globally because the sampler's delete does not run on this
                // session. MySQL applies a global change only to sessions opened after it.
                global.execute("set global innodb_lock_wait_timeout=1");
                try {
                    assertFalse(Platform.run(new ScavengingdataTest(), "userid", kept).isSuccessful());
                } finally {
                    // The timeout is restored first and the lock released second, whether or not
                    // the assertion passed.
                    global.execute("set global innodb_lock_wait_timeout=" + timeout);
                    other.rollback();
                }
            }
            for (String table : tables) {
                // Every table is checked, not only the locked one, to show that the earlier
                // deletes were undone.
                assertEquals(table, 1, count(db, "select count(*) from " + table + " where user_id=?", kept));
            }
        }
    }
}
