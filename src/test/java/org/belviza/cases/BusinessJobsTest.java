/*
 * Drives the investment, activity, loan and asset-entry samplers through each value of their
 * method argument. Each answer must be a successful sample whose JSON contains the API method name
 * and the ids that were passed in. The answer helper fails on an unsuccessful sample or a missing
 * substring, and puts the full response in its message. Platform.start must run before any sampler
 * posts.
 */
package org.belviza.cases;

import static org.junit.Assert.assertTrue;

import java.io.IOException;
import org.apache.jmeter.samplers.SampleResult;
import org.junit.BeforeClass;
import org.junit.Test;

/** 投资, 活动, 放款/流标/还款 and 进件: each branch of the method argument against the stand-in. */
public class BusinessJobsTest {

    @BeforeClass
    public static void standIn() throws IOException {
        Platform.start();
    }

    private static String answer(SampleResult result, String... expected) {
        String answer = Platform.response(result);
        assertTrue(answer, result.isSuccessful());
        // Each expected part is checked on its own, so a failure names the exact missing
        // substring.
        for (String part : expected) {
            assertTrue(part + " in " + answer, answer.contains(part));
        }
        return answer;
    }

    @Test
    public void investmentBranches() {
        // Each branch must reach its own API method. The echoed id shows that the overridden value
        // was actually sent.
        answer(Platform.run(new InvestmentTest(), "method", "普通", "projectId", "p-1"), "invest.confirmInvest", "p-1");
        answer(Platform.run(new InvestmentTest(), "method", "债转", "projectId", "t-2"), "user.transferInvest", "t-2");
        answer(Platform.run(new InvestmentTest(), "method", "自投乐", "projectId", "plan-3"), "user.IIJoin", "plan-3");
        // Only this branch is given an amount, and the amount must appear in the echoed request.
        answer(Platform.run(new InvestmentTest(), "method", "省心投", "projectId", "easy-4", "amount", "300"),
                "user.easyJoin", "easy-4", "300");
    }

    @Test
    public void activityBranches() {
        answer(Platform.run(new ActivityTest(), "method", "系统抢红包", "activityId", "a-1"), "activity.redPacketOpen", "a-1");
        // The lottery branch takes no activity id, so only the method name is checked.
        answer(Platform.run(new ActivityTest(), "method", "积分抽奖"), "user.doLottery");
        answer(Platform.run(new ActivityTest(), "method", "vip加薪日", "activityId", "v-3"), "user.getVipRedpacketById", "v-3");
    }

    @Test
    public void loanBranches() {
        answer(Platform.run(new LoanTest(), "method", "放款", "projectId", "l-1"), "test.loanSuccess", "l-1");
        answer(Platform.run(new LoanTest(), "method", "流标", "projectId", "l-2"), "test.callbackProjectAbortive", "l-2");
        // The repayment branch must also send the period under the name period, with the value 4
        // echoed back.
        answer(Platform.run(new LoanTest(), "method", "还款", "projectId", "l-3", "period", "4"),
                "test.repaySuccess", "l-3", "period", "4");
    }

    @Test
    public void entryBranchesAnswerTheOrderId() {
        // The argument name must match the sampler's declared name exactly, full-width parentheses
        // included. Platform.run replaces only names that exist among the defaults, so a differing
        // name would be silently ignored.
        SampleResult xd = Platform.run(new EntrymarkTest(), "method（1:小贷 2:消金）", "1", "系统订单号", "xd-001");
        answer(xd, "xd-001", "进件成功");
        // The default realName must appear in the recorded request data.
        assertTrue(xd.getSamplerData().contains("realName=张三"));
        SampleResult xj = Platform.run(new EntrymarkTest(), "method（1:小贷 2:消金）", "2", "系统订单号", "xj-002");
        answer(xj, "xj-002", "进件成功");
        // Only the second branch is checked for its channel value.
        assertTrue(xj.getSamplerData(), xj.getSamplerData().contains("channel=100008"));
    }
}
