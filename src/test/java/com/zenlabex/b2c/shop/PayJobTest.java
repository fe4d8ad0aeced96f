package com.zenlabex.b2c.shop;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.app.utils.Navigation;
import com.zenlabex.b2c.mvp.ui.activity.GoodsOrderActivity;
import com.zenlabex.b2c.mvp.ui.activity.PayActivity;
import com.zenlabex.b2c.mvp.ui.activity.order.PaySucceedActivity;
import com.zenlabex.b2c.stub.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 15: an unpaid order is paid from the balance with the payment password; the success page shows it. */
@RunWith(RobolectricTestRunner.class)
public class PayJobTest extends ShopTestBase {

    /** Opens 待付款 and taps 去支付 on order 1 (33.00); returns the pay screen with its amount loaded. */
    protected PayActivity openPayForOrder1() {
        Activity from = logIn();
        Navigation.goGoodsOrderPage(from, 1);
        GoodsOrderActivity orders = start(nextStarted(from));
        RecyclerView list = orders.findViewById(R.id.recycler_view);
        waitFor("the unpaid order", () -> row(list, 0).findViewById(R.id.tv_btn_1) != null && textIn(row(list, 0), R.id.tv_btn_1).equals("去支付"));
        clickIn(row(list, 0), R.id.tv_btn_1);
        Intent next = nextStarted(orders);
        assertEquals(1, next.getIntExtra("ORDER_ID", 0));
        PayActivity pay = start(next);
        idleUntil("the amount", () -> "33".equals(text(pay, R.id.tv_amount)));
        return pay;
    }

    /** Pays from the balance with the password typed into the password dialog. */
    protected void payFromBalance(PayActivity pay, String password) {
        click(pay, R.id.rl_balance_pay);
        tapPay(pay);
        Dialog dialog = latestDialog();
        ((EditText) dialog.findViewById(R.id.et_input)).setText(password);
        clickIn(dialog.findViewById(R.id.tv_confirm).getRootView(), R.id.tv_confirm);
    }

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
        assertEquals("67.00", Store.find("users", "id", 1).getString("balance"));

        PaySucceedActivity succeed = start(next);
        idleUntil("the order number", () -> "订单号：201906010000001".equals(text(succeed, R.id.tv_order_num)));
        assertEquals("时间：2019-06-01", text(succeed, R.id.tv_date));
    }
}
