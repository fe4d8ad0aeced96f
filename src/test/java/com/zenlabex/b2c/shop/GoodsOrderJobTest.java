/*
 * Checks the goods-order list screens against the orders in Store. The status argument of
 * goGoodsOrderPage picks the list: 0 for all, 1 for unpaid and 2 for paid in these tests. Rows are
 * read by adapter position once loaded, and row buttons are tapped and then confirmed through a
 * popup. After each action the test waits for the row's status text, then checks the stored
 * orderStatus, the deleted flag or a button's visibility. Tests that need a different order change
 * Store before logging in.
 */
package com.zenlabex.b2c.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.app.utils.Navigation;
import com.zenlabex.b2c.mvp.ui.activity.GoodsOrderActivity;
import com.zenlabex.b2c.mvp.ui.activity.GoodsOrderDetailActivity;
import com.zenlabex.b2c.stub.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** My goods orders list every order with its state and actions; cancel, confirm receipt, detail. */
@RunWith(RobolectricTestRunner.class)
public class GoodsOrderJobTest extends ShopTestBase {

    @Test
    public void allOrdersShowTheirStatesAndActions() {
        Activity from = logIn();
        Navigation.goGoodsOrderPage(from, 0);
        GoodsOrderActivity orders = start(nextStarted(from));
        assertEquals("全部单", text(orders, R.id.tv_title));
        RecyclerView list = orders.findViewById(R.id.recycler_view);
        // Waiting for four rows keeps the row reads below from running against a list that is
        // empty or still loading.
        waitFor("the orders", () -> list.getAdapter().getItemCount() >= 4);

        // newest first: 4 finished, 3 shipped, 2 paid, 1 unpaid
        assertEquals("交易成功", textIn(row(list, 0), R.id.tv_order_status));
        assertEquals("待收货", textIn(row(list, 1), R.id.tv_order_status));
        assertEquals("待发货", textIn(row(list, 2), R.id.tv_order_status));
        assertEquals("待付款", textIn(row(list, 3), R.id.tv_order_status));
        assertEquals("¥33", textIn(row(list, 3), R.id.tv_order_amount));
        assertEquals("2019-06-01", textIn(row(list, 3), R.id.tv_create_time));

        // cancel the unpaid order
        clickIn(row(list, 3), R.id.tv_btn_2);
        // On the unpaid row tv_btn_2 is cancel; confirmPopup answers the question it opens, and
        // the stored orderStatus becomes 3.
        confirmPopup();
        idleUntil("the cancel", () -> "已取消".equals(textIn(row(list, 3), R.id.tv_order_status)));
        assertEquals(3, Store.find("goodsOrders", "id", 1).getIntValue("orderStatus"));
        // A cancelled row offers delete on tv_btn_1 instead.
        assertEquals("删 除", textIn(row(list, 3), R.id.tv_btn_1));

        // confirm receipt of the shipped one
        clickIn(row(list, 1), R.id.tv_btn_1);
        confirmPopup();
        idleUntil("the receipt", () -> "交易成功".equals(textIn(row(list, 1), R.id.tv_order_status)));
        // Confirming receipt stores orderStatus 2 on order 3 and hides tv_btn_1, so no second
        // confirmation can be tapped.
        assertEquals(2, Store.find("goodsOrders", "id", 3).getIntValue("orderStatus"));
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.tv_btn_1).getVisibility());

        // the row opens the detail, whose buttons follow the order
        row(list, 3).performClick();
        Intent next = nextStarted(orders);
        assertEquals(GoodsOrderDetailActivity.class.getName(), next.getComponent().getClassName());
        // Row 3 is order 1, so the detail gets order_id 1.
        assertEquals(1, next.getIntExtra("order_id", 0));
        GoodsOrderDetailActivity detail = start(next);
        // The detail loads the order itself, so the test waits for both the delete text and the
        // button's visibility before tapping; deleting sets the stored deleted flag to 1 and
        // closes the screen.
        idleUntil("the detail's delete button", () -> "删 除".equals(text(detail, R.id.tv_btn_1))
                && detail.findViewById(R.id.tv_btn_1).getVisibility() == View.VISIBLE);
        click(detail, R.id.tv_btn_1);
        confirmPopup();
        idleUntil("the delete", detail::isFinishing);
        assertEquals(1, Store.find("goodsOrders", "id", 1).getIntValue("deleted"));
    }

    @Test
    public void aCancelTappedBeforeTheRowRebindsStillCancels() {
        Activity from = logIn();
        Navigation.goGoodsOrderPage(from, 1);
        GoodsOrderActivity orders = start(nextStarted(from));
        RecyclerView list = orders.findViewById(R.id.recycler_view);
        // Position 0 can first hold a row without tv_order_status, as an empty list does in
        // OrderRulesTest, so the view is checked for null before its text is read.
        waitFor("the unpaid order", () -> row(list, 0).findViewById(R.id.tv_order_status) != null && "待付款".equals(textIn(row(list, 0), R.id.tv_order_status)));

        // The cancel question is opened from the row as it is bound now; confirming after the
        // rebind must still cancel order 1.
        clickIn(row(list, 0), R.id.tv_btn_2);
        // the list rebinds its rows (a refresh or a scroll) while the question is open
        list.getAdapter().notifyDataSetChanged();
        row(list, 0);
        confirmPopup();
        idleUntil("the cancel", () -> "已取消".equals(textIn(row(list, 0), R.id.tv_order_status)));
        assertEquals(3, Store.find("goodsOrders", "id", 1).getIntValue("orderStatus"));
    }

    @Test
    public void aPaidOrderReceivedShowsReceivedWithoutConfirm() {
        // Order 3 is the shipped one shown in row 1; shippingStatus 2 makes it a received order
        // before the list loads.
        Store.find("goodsOrders", "id", 3).put("shippingStatus", 2);
        Activity from = logIn();
        Navigation.goGoodsOrderPage(from, 0);
        GoodsOrderActivity orders = start(nextStarted(from));
        RecyclerView list = orders.findViewById(R.id.recycler_view);
        waitFor("the orders", () -> list.getAdapter().getItemCount() >= 4);

        assertEquals("已收货", textIn(row(list, 1), R.id.tv_order_status));
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.tv_btn_1).getVisibility());
    }

    @Test
    public void anOrderOfTwoGoodsShowsBothInItsRow() {
        // the paid order 2 (空调清洗剂 x2) with a second goods, 净水器滤芯 x2
        JSONObject filter = new JSONObject();
        // A second order item, with the same fields as the stored items, is appended to order 2 in
        // Store before logging in, so the list loads both.
        filter.put("id", 5);
        filter.put("goodsId", 12);
        filter.put("goodsNum", 2);
        filter.put("goodsTitle", "净水器滤芯");
        filter.put("goodsPrice", "39.00");
        Store.find("goodsOrders", "id", 2).getJSONArray("orderItemList").add(filter);

        Activity from = logIn();
        Navigation.goGoodsOrderPage(from, 2);
        GoodsOrderActivity orders = start(nextStarted(from));
        RecyclerView list = orders.findViewById(R.id.recycler_view);
        // List 2 holds the paid orders; row 0 must name both goods.
        waitFor("the paid order", () -> list.getAdapter().getItemCount() >= 1 && shows(row(list, 0), "空调清洗剂"));
        assertTrue(shows(row(list, 0), "净水器滤芯"));
    }
}
