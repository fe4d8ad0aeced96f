package com.zenlabex.b2c.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.TextView;

import com.zenlabex.b2c.R;
import com.zenlabex.b2c.mvp.ui.activity.PayActivity;
import com.zenlabex.b2c.mvp.ui.activity.order.PaySucceedActivity;
import com.zenlabex.b2c.stub.Store;

import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The order centre's sold and bought tabs, each order with the action its status allows; pay. */
@RunWith(RobolectricTestRunner.class)
public class OrderCentreJobTest extends OrderTestBase {

    @Test
    public void soldAndBoughtTabsListMyOrdersAndPayOpensThePayPage() {
        signIn(3);
        AppCompatActivity host = hostOrderFragment();
        View root = host.getWindow().getDecorView();

        // sold: the partner's repair orders first, then second-hand goods to ship
        idleUntil("my repair orders", () -> row(shownList(root), "订单号: DD20190304") != null);
        clickTab(root, "二手");
        idleUntil("my sold second-hand goods", () -> row(shownList(root), "二手压缩机") != null);
        assertNotNull(button(row(shownList(root), "二手压缩机"), "发货"));

        // bought: the unpaid filter, not what I sold
        click(host, R.id.rb_order_payment);
        idleUntil("my bought goods", () -> row(shownList(root), "空调滤网") != null);
        View unpaid = row(shownList(root), "空调滤网");
        assertNotNull(findText(unpaid, "待支付"));
        assertNull(row(shownList(root), "二手压缩机"));

        button(unpaid, "去支付").performClick();
        idleUntil("the pay page", () -> shadowOf(host).peekNextStartedActivity() != null);
        Intent pay = nextStarted(host);
        assertEquals(PayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(1, pay.getIntExtra("ORDER_ID", 0));

        // the pay page shows the order's amount and pays it from the balance
        PayActivity payPage = start(pay);
        idleUntil("the amount", () -> "59".equals(((TextView) payPage.findViewById(R.id.tv_amount)).getText().toString()));
        click(payPage, R.id.rl_balance_pay);
        // NoDoubleClickUtils drops a tap within 1 s of the last one (of any test)
        idleUntil("the password dialog", () -> {
            payPage.findViewById(R.id.tv_pay).performClick();
            return ShadowDialog.getLatestDialog() != null;
        });
        ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.et_input)).setText("123456");
        confirmLatestDialog();
        idleUntil("the payment", payPage::isFinishing);
        assertEquals(2, Store.find("centreOrders", "id", 1).getIntValue("orderStatus"));
        assertEquals("801.00", Store.find("users", "id", 3).getString("balance"));
        PaySucceedActivity succeed = start(nextStarted(payPage));
        idleUntil("the paid order", () -> shows(succeed, "订单号：DD20190301"));
    }
}
