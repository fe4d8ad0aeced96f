/*
 * Pays order 1 from the balance on the pay screen, then follows the started Intent to the success
 * screen and checks the order number and time it shows.
 */
package com.zenlabex.b2c.shop;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.mvp.ui.activity.PayActivity;
import com.zenlabex.b2c.mvp.ui.activity.order.PaySucceedActivity;
import com.zenlabex.b2c.stub.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** An unpaid order is paid from the balance with the payment password; the success page shows it. */
@RunWith(RobolectricTestRunner.class)
public class PayJobTest extends ShopTestBase {

    @Test
    public void balancePaymentWithThePasswordPaysTheOrder() {
        PayActivity pay = openPayForOrder1();
        assertEquals("(可用100元)", text(pay, R.id.tv_balance));
        idleUntil("the coin count", () -> "1张可用".equals(text(pay, R.id.tv_number)));

        payFromBalance(pay, "123456");
        idleUntil("the pay screen to close", pay::isFinishing);
        Intent next = nextStarted(pay);
        assertEquals(PaySucceedActivity.class.getName(), next.getComponent().getClassName());
        JSONObject order = Store.find("goodsOrders", "id", 1);
        assertEquals(1, order.getIntValue("orderStatus"));
        assertEquals(1, order.getIntValue("payStatus"));
        // The balance of 100 less the order's 33 leaves 67.00, and orderStatus and payStatus both
        // become 1.
        assertEquals("67.00", Store.find("users", "id", 1).getString("balance"));

        // The success screen is started from the Intent the pay screen sent, as the app would open
        // it.
        PaySucceedActivity succeed = start(next);
        idleUntil("the order number", () -> "订单号：201906010000001".equals(text(succeed, R.id.tv_order_num)));
        assertEquals("时间：2019-06-01", text(succeed, R.id.tv_date));
    }
}
