package com.zenlabex.b2c.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.zenlabex.b2c.R;
import com.zenlabex.b2c.mvp.ui.activity.PayActivity;

import static org.robolectric.Shadows.shadowOf;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 17: the order centre's sold and bought tabs, each order with the action its status allows; pay. */
@RunWith(RobolectricTestRunner.class)
public class OrderCentreJobTest extends OrderTestBase {

    @Test
    public void soldAndBoughtTabsListMyOrdersAndPayOpensThePayPage() {
        signInAs(3);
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
    }
}
