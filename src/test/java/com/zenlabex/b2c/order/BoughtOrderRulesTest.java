/*
 * Exercises the buyer's side of the order centre for user 3, on the bought tab of an OrderFragment
 * hosted in a plain activity. openBought signs in, switches to that tab and stores the window's
 * root view in root. Every later row lookup starts from root, so openBought must run first in each
 * test. Each test taps a row's button, confirms the dialog that follows and checks both the list
 * and the centreOrders rows in the store. photos builds small JPEG files that the sold-order tests
 * also use.
 */
package com.zenlabex.b2c.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.mvp.ui.activity.order.OrderEvaluatePayActivity;
import com.zenlabex.b2c.stub.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/** Bought orders: cancel and delete, the status check before an action, refund, evaluate. */
@RunWith(RobolectricTestRunner.class)
public class BoughtOrderRulesTest extends OrderTestBase {

    /**
     * Set by openBought; rows are searched again from here on each lookup because the list rebinds
     * its rows after every action.
     */
    private View root;

    private AppCompatActivity openBought() {
        signInAs(3);
        AppCompatActivity host = hostOrderFragment();
        root = host.getWindow().getDecorView();
        click(host, R.id.rb_order_payment);
        // Waiting for the pump row means the bought list has loaded before a test reads it.
        idleUntil("my bought goods", () -> row(shownList(root), "水泵") != null);
        return host;
    }

    @Test
    public void aCancelledOrderCanBeDeletedAndAChangedStatusIsNotActedOn() {
        AppCompatActivity host = openBought();
        button(row(shownList(root), "空调滤网"), "取消").performClick();
        // The dialog appears asynchronously, so both its existence and its question text are
        // polled.
        idleUntil("the cancel dialog", () -> ShadowDialog.getLatestDialog() != null
                && findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定取消该订单吗？") != null);
        confirmLatestDialog();
        idleUntil("the cancelled order", () -> {
            View row = row(shownList(root), "空调滤网");
            return row != null && findText(row, "已取消") != null && button(row, "删除") != null;
        });
        // Cancelling stores orderStatus -1, and the row then offers a delete button in place of
        // cancel.
        assertEquals(-1, Store.find("centreOrders", "id", 1).getIntValue("orderStatus"));

        button(row(shownList(root), "空调滤网"), "删除").performClick();
        idleUntil("the delete dialog", () -> findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定删除该订单吗？") != null);
        confirmLatestDialog();
        idleUntil("the deleted order to leave the list", () -> row(shownList(root), "空调滤网") == null);
        // Deleting sets deleted=1 on the row rather than removing it, so it can still be found by
        // id.
        assertEquals(1, Store.find("centreOrders", "id", 1).getIntValue("deleted"));

        // the order was evaluated elsewhere: the list's "confirm receipt" is not acted on
        Store.find("centreOrders", "id", 2).put("orderStatus", 5);
        // The store now holds status 5 while the list still shows the old status. The tap must
        // raise the stale-status notice and start no page.
        button(row(shownList(root), "水泵"), "确定收货").performClick();
        idleUntil("the stale-status notice", () -> shows(host, "订单状态已改变，请刷新列表"));
        assertNull(nextStarted(host));
    }

    @Test
    public void anOrderWithAfterSaleStatusTwoCanStillBeReceived() {
        // An after-sale status of 2 does not block receipt: confirming still opens the evaluate
        // page.
        Store.find("centreOrders", "id", 2).put("cancelStatus", 2);
        AppCompatActivity host = openBought();
        button(row(shownList(root), "水泵"), "确定收货").performClick();
        idleUntil("the evaluate page", () -> shadowOf(host).peekNextStartedActivity() != null);
        assertEquals(OrderEvaluatePayActivity.class.getName(), nextStarted(host).getComponent().getClassName());
    }

    @Test
    public void refundDialsServiceAndAnEvaluationIsStoredWithItsRatingsAndPhoto() throws IOException {
        AppCompatActivity host = openBought();
        View shipped = row(shownList(root), "水泵");
        assertNotNull(findText(shipped, "待收货"));

        button(shipped, "申请退款").performClick();
        idleUntil("the refund dialog", () -> ShadowDialog.getLatestDialog() != null
                && findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "申请退款请联系客服") != null);
        confirmLatestDialog();
        // Confirming the refund dialog opens the dialer with the service number; no refund page is
        // started.
        Intent dial = nextStarted(host);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0000-00000000", dial.getDataString());

        button(row(shownList(root), "水泵"), "确定收货").performClick();
        idleUntil("the evaluate page", () -> shadowOf(host).peekNextStartedActivity() != null);
        Intent next = nextStarted(host);
        assertEquals(OrderEvaluatePayActivity.class.getName(), next.getComponent().getClassName());
        OrderEvaluatePayActivity evaluate = start(next);
        idleUntil("the goods", () -> shows(evaluate, "水泵"));

        ((ViewGroup) evaluate.findViewById(R.id.rating_bar_quality)).getChildAt(2).performClick();
        ((TextView) evaluate.findViewById(R.id.et_order_pay_evaluate)).setText("水泵很好用");
        // Counting uploads first lets the wait below detect exactly one new upload.
        int uploads = Store.rows("uploads").size();
        // The picker's result is delivered directly with request code 233 and the photo paths
        // under SELECTED_PHOTOS.
        evaluate.onActivityResult(233, Activity.RESULT_OK, new Intent().putStringArrayListExtra("SELECTED_PHOTOS", photos(1)));
        idleUntil("the photo upload", () -> Store.rows("uploads").size() == uploads + 1);
        click(evaluate, R.id.tv_action_submit);
        // Submitting asks for confirmation before the evaluation is sent.
        confirmLatestDialog();

        idleUntil("the evaluation", () -> "评论成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(evaluate.isFinishing());
        JSONObject comment = Store.where("orderComments", "orderId", 2).get(0);
        // Tapping the third quality star stores 3; the untouched speed rating is stored as 5.
        assertEquals("3", comment.getString("quality"));
        assertEquals("5", comment.getString("speed"));
        assertEquals("水泵很好用", comment.getString("content"));
        // The comment's images field is the URL of the upload made for the picked photo.
        assertEquals(Store.rows("uploads").get(uploads).getString("url"), comment.getString("images"));
        // Evaluating moves the order to status 5, which the list then shows as completed.
        assertEquals(5, Store.find("centreOrders", "id", 2).getIntValue("orderStatus"));
        idleUntil("the list to show it completed", () -> findText(row(shownList(root), "水泵"), "已完成") != null);
    }

    /** Picked photo files as the picker hands them back. */
    static ArrayList<String> photos(int count) throws IOException {
        ArrayList<String> paths = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            // Each file is a real 8x8 JPEG written to a temp file, so code reading the picked path
            // finds image bytes.
            File file = File.createTempFile("photo", ".jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
            paths.add(file.getAbsolutePath());
        }
        return paths;
    }
}
