/*
 * Checks the pay screen's refusals and its coin deduction for order 1. assertUnpaid checks the
 * stored order and balance, and that the pay screen stayed open without starting anything. logged
 * searches Robolectric's captured log for a message prefix, which is what the Alipay and WeChat
 * checks wait on.
 */
package com.zenlabex.b2c.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.mvp.ui.activity.PayActivity;
import com.zenlabex.b2c.mvp.ui.activity.SelectCoinActivity;
import com.zenlabex.b2c.stub.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/** The rules of paying: the password and the balance, Alipay and WeChat answer unpaid, a coin lowers the amount. */
@RunWith(RobolectricTestRunner.class)
public class PayRulesTest extends ShopTestBase {

    private void assertUnpaid(PayActivity pay, String balance) {
        JSONObject order = Store.find("goodsOrders", "id", 1);
        assertEquals(0, order.getIntValue("orderStatus"));
        assertEquals(0, order.getIntValue("payStatus"));
        assertEquals(balance, Store.find("users", "id", 1).getString("balance"));
        assertFalse(pay.isFinishing());
        assertNull(nextStarted(pay));
    }

    private boolean logged(String tag, String start) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(l -> l.msg.startsWith(start));
    }

    @Test
    public void wrongPasswordOrLowBalanceLeavesTheOrderUnpaid() {
        PayActivity pay = openPayForOrder1();
        payFromBalance(pay, "111111");
        // 111111 is not the payment password 123456 that PayJobTest uses; the test waits for the
        // toast before checking the stored state.
        idleUntil("the refusal", () -> toastIs("密码错误，请重新输入"));
        assertUnpaid(pay, "100.00");

        // 20.00 is below the order's 33, so even the right password is refused.
        Store.find("users", "id", 1).put("balance", "20.00");
        payFromBalance(pay, "123456");
        idleUntil("the refusal", () -> toastIs("余额不足"));
        assertUnpaid(pay, "20.00");
    }

    @Test
    public void alipayAndWechatAnswerUnpaid() {
        PayActivity pay = openPayForOrder1();
        tapPay(pay); // Alipay is checked first
        // The test waits only for the logged order string; after it the order must still be
        // unpaid.
        idleUntil("the Alipay order string", () -> logged("AliPayUtils", "pay: app_id="));
        assertUnpaid(pay, "100.00");

        // rl_wxpay switches the method to WeChat before the second tap.
        click(pay, R.id.rl_wxpay);
        tapPay(pay);
        idleUntil("the WeChat parameters", () -> logged("Logger", "goWxpay.getData"));
        assertUnpaid(pay, "100.00");
    }

    @Test
    public void aChosenCoinIsDeductedFromTheBalancePayment() {
        PayActivity pay = openPayForOrder1();
        click(pay, R.id.rl_coin);
        Intent choose = nextStarted(pay);
        assertEquals(1, choose.getIntExtra("orderId", 0));
        SelectCoinActivity coins = start(choose);
        // the coin page's bridge call when coin 1 (5.00) is picked
        coins.callAndroid("{\"action\":\"get_coin\",\"id\":1,\"price\":5}");
        // The coin screen finishes with result code 2011; Robolectric does not pass it back on its
        // own, so receiveResult hands it to the pay screen.
        assertEquals(2011, shadowOf(coins).getResultCode());
        shadowOf(pay).receiveResult(choose, 2011, shadowOf(coins).getResultIntent());
        // 33.00 less the 5.00 coin leaves 28.00 to pay.
        assertEquals("28.00", text(pay, R.id.tv_amount));
        assertEquals("-¥ 5", text(pay, R.id.tv_coin));

        payFromBalance(pay, "123456");
        idleUntil("the pay screen to close", pay::isFinishing);
        // 100 less 28 leaves 72.00, and coin 1 is stored with status 1.
        assertEquals("72.00", Store.find("users", "id", 1).getString("balance"));
        assertEquals(1, Store.find("userCoins", "id", 1).getIntValue("status"));
        assertEquals(1, Store.find("goodsOrders", "id", 1).getIntValue("payStatus"));
    }
}
