/*
 * Checks the service deposit flow in Robolectric against the stubbed server. openPayment goes from
 * the action page to the payment page, checking that the 500 price is passed along. The tests
 * compare the users, bondOrders and bondRecords rows in the Store with what the screens show.
 * Seeded users differ in balance and held deposit: 121 starts with 1000.00 and no deposit, 124
 * with 100.00, and 122 already holds 500.00.
 */
package com.zenlabex.b2c.partner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.ServerTestBase;
import com.zenlabex.b2c.app.utils.Navigation;
import com.zenlabex.b2c.mvp.ui.activity.DepositActionActivity;
import com.zenlabex.b2c.mvp.ui.activity.DepositExtractActivity;
import com.zenlabex.b2c.mvp.ui.activity.DepositPaymentActivity;
import com.zenlabex.b2c.mvp.ui.activity.DepositRecordActivity;
import com.zenlabex.b2c.mvp.ui.activity.DepositStatusActivity;
import com.zenlabex.b2c.stub.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** The service deposit, paid from the balance, its records, and its withdrawal. */
@RunWith(RobolectricTestRunner.class)
public class DepositJobTest extends ServerTestBase {

    private DepositPaymentActivity openPayment() {
        // Mode 0 opens the action page for paying a deposit, while mode 1, used later, opens it
        // for withdrawing one.
        Navigation.goDepositActionPage(host(), 0);
        DepositActionActivity action = start(nextStarted(host()));
        idleUntil("the price", () -> shows(action, "¥500.0"));
        click(action, R.id.tv_action);
        Intent next = nextStarted(action);
        assertEquals(DepositPaymentActivity.class.getName(), next.getComponent().getClassName());
        // The price travels to the payment page as a float extra and must be exactly 500.
        assertEquals(500f, next.getFloatExtra("depositPrice", 0f), 0f);
        return start(next);
    }

    @Test
    public void aDepositPaidFromTheBalanceLowersItAndShowsInTheRecords() {
        Partners.signIn(121);
        DepositPaymentActivity pay = openPayment();
        // The balance option has to be chosen before paying, because Alipay is the default.
        click(pay, R.id.tv_yuePay);
        click(pay, R.id.tv_payment);

        idleUntil("the status page", pay::isFinishing);
        DepositStatusActivity status = start(nextStarted(pay));
        assertTrue(shows(status, "恭喜您成为平台精选服务商"));
        // 1000.00 minus the 500 deposit leaves 500.00, and the same 500.00 is now held as the
        // deposit.
        assertEquals("500.00", Partners.user(121).getString("balance"));
        assertEquals("500.00", Partners.user(121).getString("bond"));

        Navigation.goDepositRecordPage(host());
        DepositRecordActivity records = start(nextStarted(host()));
        // The record list loads asynchronously, so the wait covers both the record's label and its
        // amount.
        idleUntil("the record", () -> shows(records, "保证金充值") && shows(records, "+500.0"));
        assertTrue(shows(records, "充值成功"));
    }

    @Test
    public void alipayAndWechatLeaveTheDepositUnpaid() {
        Partners.signIn(121);
        DepositPaymentActivity pay = openPayment();
        click(pay, R.id.tv_payment); // Alipay is the default
        // Each payment tap creates one bondOrders row, so the counts 1 and 2 tell the two attempts
        // apart.
        idleUntil("the Alipay order", () -> Store.rows("bondOrders").size() == 1);
        click(pay, R.id.tv_wexPay);
        click(pay, R.id.tv_payment);
        idleUntil("the WeChat order", () -> Store.rows("bondOrders").size() == 2);
        // Draining the main looper lets any late navigation or finish run before the checks that
        // nothing happened.
        shadowIdle();

        assertFalse(pay.isFinishing());
        assertNull(nextStarted(pay));
        for (JSONObject order : Store.rows("bondOrders")) {
            assertEquals(0, order.getIntValue("paid"));
        }
        // Neither order is paid, so the balance stays at 1000.00 and the deposit at "0".
        assertEquals("1000.00", Partners.user(121).getString("balance"));
        assertEquals("0", Partners.user(121).getString("bond"));
    }

    @Test
    public void theBalanceMustCoverTheDeposit() {
        Partners.signIn(124); // 100.00 against 500.00
        DepositPaymentActivity pay = openPayment();
        click(pay, R.id.tv_yuePay);
        // Picking the balance option alone triggers the refusal, before any payment tap, so no
        // order row exists.
        assertEquals("余额不足", ShadowToast.getTextOfLatestToast());
        assertTrue(Store.rows("bondOrders").isEmpty());
        assertEquals("0", Partners.user(124).getString("bond"));
    }

    @Test
    public void aWithdrawalIsReviewedAndRefusedBeyondTheDeposit() {
        Partners.signIn(122); // holds 500.00
        Navigation.goDepositActionPage(host(), 1);
        DepositActionActivity action = start(nextStarted(host()));
        idleUntil("the deposit", () -> shows(action, "¥500.0"));
        assertTrue(shows(action, "解冻提现"));

        // more than is held: refused
        Navigation.goDepositExtractPage(host(), 600f);
        DepositExtractActivity tooMuch = start(nextStarted(host()));
        click(tooMuch, R.id.tv_yuePay);
        click(tooMuch, R.id.tv_submit);
        idleUntil("the refusal", () -> "提取金额超过可提取的保证金".equals(ShadowToast.getTextOfLatestToast()));

        // to Alipay without an account: the page's own check
        click(action, R.id.tv_action);
        DepositExtractActivity extract = start(nextStarted(action));
        click(extract, R.id.tv_aliPay);
        click(extract, R.id.tv_submit);
        // With Alipay chosen, an empty account is stopped by the page before any request is sent.
        assertEquals("请输入支付宝账号", ShadowToast.getTextOfLatestToast());
        type(extract, R.id.et_account, "wang@example.com");
        type(extract, R.id.et_name, "王建国");
        click(extract, R.id.tv_submit);
        idleUntil("the request", extract::isFinishing);
        assertEquals("提交成功，等待审核", ShadowToast.getTextOfLatestToast());

        // A withdrawal is a bondRecords row with payStatus 1, and it starts with status 0 while it
        // waits for review.
        List<JSONObject> withdrawals = Store.where("bondRecords", "payStatus", 1);
        assertEquals(1, withdrawals.size());
        assertEquals(0, withdrawals.get(0).getIntValue("status"));
        assertEquals("wang@example.com", withdrawals.get(0).getString("alipay"));

        // the deposit in review can't be withdrawn again, and the record shows it in review
        Navigation.goDepositActionPage(host(), 1);
        DepositActionActivity after = start(nextStarted(host()));
        // The amount in review no longer counts as held, so the action page shows 0.
        idleUntil("the deposit left", () -> shows(after, "¥0.0"));
        Navigation.goDepositRecordPage(host());
        DepositRecordActivity records = start(nextStarted(host()));
        idleUntil("the record", () -> shows(records, "保证金提取") && shows(records, "审核中"));
    }

    private void shadowIdle() {
        // Runs every task queued on the main looper.
        org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
