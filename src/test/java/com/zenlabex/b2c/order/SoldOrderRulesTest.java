/*
 * Exercises the seller and repair-partner side of the order centre, mostly as user 3. Tests reach
 * the lists in one of two ways: an OrderFragment hosted in a plain activity, or a
 * RepairOrderActivity started through Navigation. They pick a tab by its title, find a row by its
 * text and tap the row's button. Shipping, on-site sign-in, the customer voucher and the seller's
 * reply each end by checking the matching centreOrders or orderComments rows in the store.
 * pickPhoto feeds one temp JPEG to onActivityResult as the picker would and waits for its upload.
 */
package com.zenlabex.b2c.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.Spinner;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.app.utils.Navigation;
import com.zenlabex.b2c.mvp.ui.activity.RepairOrderActivity;
import com.zenlabex.b2c.mvp.ui.activity.UploadSceneActivity;
import com.zenlabex.b2c.mvp.ui.activity.order.OrderDeliverGoodsActivity;
import com.zenlabex.b2c.mvp.ui.activity.order.OrderDetailActivity;
import com.zenlabex.b2c.mvp.ui.activity.order.OrderEvaluateReceiveActivity;
import com.zenlabex.b2c.stub.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.List;

import me.iwf.photopicker.PhotoPicker;

/** Sold orders: ship, on-site sign-in with scene photos, reply to an evaluation; the repair tab is for partners. */
@RunWith(RobolectricTestRunner.class)
public class SoldOrderRulesTest extends OrderTestBase {

    @Test
    public void shippingNeedsANumberAndStoresTheExpress() {
        signInAs(3);
        AppCompatActivity host = hostOrderFragment();
        View root = host.getWindow().getDecorView();
        clickTab(root, "二手");
        idleUntil("my sold second-hand goods", () -> row(shownList(root), "二手压缩机") != null);
        button(row(shownList(root), "二手压缩机"), "发货").performClick();
        idleUntil("the shipping page", () -> shadowOf(host).peekNextStartedActivity() != null);
        Intent next = nextStarted(host);
        assertEquals(OrderDeliverGoodsActivity.class.getName(), next.getComponent().getClassName());
        OrderDeliverGoodsActivity ship = start(next);
        assertTrue(shows(ship, "订单编号：DD20190303"));
        Spinner companies = ship.findViewById(R.id.sp_express);
        // The express spinner fills asynchronously with two companies; selecting index 1 before
        // then would fail.
        idleUntil("the express companies", () -> companies.getAdapter() != null && companies.getAdapter().getCount() == 2);

        companies.setSelection(1);
        click(ship, R.id.tv_submit);
        // The missing-number toast is read at once without waiting, since the check is made before
        // anything is submitted.
        assertEquals("请输入运单号", ShadowToast.getTextOfLatestToast());
        type(ship, R.id.et_express_number, "YT1234567890");
        click(ship, R.id.tv_submit);

        idleUntil("the shipment", () -> "发货成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(ship.isFinishing());
        JSONObject order = Store.find("centreOrders", "id", 3);
        assertEquals(3, order.getIntValue("orderStatus"));
        // Choosing the second company stores expressId 2, with the typed number as shippingCode.
        assertEquals(2, order.getIntValue("expressId"));
        assertEquals("YT1234567890", order.getString("shippingCode"));
        // The row refreshes after the ship page finishes: it must show the awaiting-receipt status
        // with no ship button.
        idleUntil("the list to show it shipped", () -> {
            View row = row(shownList(root), "二手压缩机");
            return row != null && findText(row, "待收货") != null && button(row, "发货") == null;
        });
    }

    @Test
    public void signingInOnSiteUploadsTheScenePhotosAndStartsTheRepair() throws IOException {
        signInAs(3);
        Activity from = start(new Intent(app(), AppCompatActivity.class));
        // Navigation starts the page from the plain host, so the intent is taken from the host and
        // started here.
        Navigation.goRepairOrder(from);
        RepairOrderActivity orders = start(nextStarted(from));
        View root = orders.getWindow().getDecorView();
        clickTab(root, "已接单");
        idleUntil("my accepted repair order", () -> row(shownList(root), "订单号: DD20190304") != null);
        // The accepted tab must not list order DD20190305.
        assertNull(row(shownList(root), "订单号: DD20190305"));

        button(row(shownList(root), "订单号: DD20190304"), "现场签到").performClick();
        idleUntil("the scene photo page", () -> shadowOf(orders).peekNextStartedActivity() != null);
        Intent next = nextStarted(orders);
        assertEquals(UploadSceneActivity.class.getName(), next.getComponent().getClassName());
        // type 1 selects the on-site scene upload; the voucher test below opens the same
        // UploadSceneActivity with a different title.
        assertEquals(1, next.getIntExtra("type", 0));
        UploadSceneActivity upload = start(next);
        assertTrue(shows(upload, "上传现场照片"));
        // Finish stays disabled until both grids hold an uploaded photo.
        assertFalse(upload.findViewById(R.id.tv_finish).isEnabled());

        pickPhoto(upload, R.id.gv_picture_1);
        pickPhoto(upload, R.id.gv_picture_2);
        idleUntil("both photos uploaded", () -> upload.findViewById(R.id.tv_finish).isEnabled());
        click(upload, R.id.tv_finish);

        idleUntil("the order detail", () -> shadowOf(upload).peekNextStartedActivity() != null);
        Intent detail = nextStarted(upload);
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(4, detail.getIntExtra("ORDER_ID", 0));
        JSONObject order = Store.find("centreOrders", "id", 4);
        List<JSONObject> uploads = Store.rows("uploads");
        int last = uploads.size() - 1;
        // The two latest uploads, in grid order, are joined with a comma into the order's images,
        // and the order moves to status 2.
        assertEquals(uploads.get(last - 1).getString("url") + "," + uploads.get(last).getString("url"), order.getString("images"));
        assertEquals(2, order.getIntValue("orderStatus"));
    }

    @Test
    public void aRecreatedRepairOrderPageStillListsMyRepairOrders() {
        signInAs(3);
        ActivityController<RepairOrderActivity> controller =
                Robolectric.buildActivity(RepairOrderActivity.class, new Intent(app(), RepairOrderActivity.class)).setup();
        // recreate rebuilds the activity as a configuration change would, and the new instance
        // must still load the repair list.
        View root = controller.recreate().get().getWindow().getDecorView();
        idleUntil("my repair order", () -> findText(root, "订单号: DD20190304") != null);
        // Closing the controller tears down its activity so it does not outlive the test.
        controller.close();
    }

    @Test
    public void aRepairInProgressTakesTheCustomerVoucher() throws IOException {
        // Seeding status 2 puts order 4 on the in-progress tab without running the sign-in flow
        // first.
        Store.find("centreOrders", "id", 4).put("orderStatus", 2);
        signInAs(3);
        Activity from = start(new Intent(app(), AppCompatActivity.class));
        Navigation.goRepairOrder(from);
        RepairOrderActivity orders = start(nextStarted(from));
        View root = orders.getWindow().getDecorView();
        clickTab(root, "维修中");
        idleUntil("my repair in progress", () -> row(shownList(root), "订单号: DD20190304") != null);
        View inProgress = row(shownList(root), "订单号: DD20190304");
        assertNotNull(findText(inProgress, "维修中"));

        button(inProgress, "上传客户凭证").performClick();
        idleUntil("the voucher page", () -> shadowOf(orders).peekNextStartedActivity() != null);
        UploadSceneActivity upload = start(nextStarted(orders));
        assertTrue(shows(upload, "上传回执单"));
        pickPhoto(upload, R.id.gv_picture_1);
        pickPhoto(upload, R.id.gv_picture_2);
        idleUntil("both photos uploaded", () -> upload.findViewById(R.id.tv_finish).isEnabled());
        click(upload, R.id.tv_finish);

        idleUntil("the order detail", () -> shadowOf(upload).peekNextStartedActivity() != null);
        JSONObject order = Store.find("centreOrders", "id", 4);
        // Voucher photos go to voucherImage and leave images unset, and the order moves to status
        // 16.
        assertEquals(16, order.getIntValue("orderStatus"));
        assertEquals(2, order.getString("voucherImage").split(",").length);
        assertNull(order.get("images"));
    }

    /** Taps the add cell of the grid, picks the album and hands back one photo as the picker would. */
    private void pickPhoto(UploadSceneActivity upload, int grid) throws IOException {
        // Child 0 of each grid is its add cell; the first grid takes the tap on the cell itself,
        // the second on the cell's iv_image.
        View cell = ((GridView) upload.findViewById(grid)).getChildAt(0);
        (grid == R.id.gv_picture_1 ? cell : cell.findViewById(R.id.iv_image)).performClick();
        AlertDialog menu = ShadowAlertDialog.getLatestAlertDialog();
        // Item 1 of the menu opens the picker, whose last request must use request code 234 and
        // allow up to 3 photos.
        shadowOf(menu).clickOnItem(1);
        assertEquals(234, PhotoPicker.getLastRequest().getRequestCode());
        assertEquals(3, PhotoPicker.getLastRequest().getPhotoCount());
        int uploads = Store.rows("uploads").size();
        // One photo path comes back under request code 234, and the wait counts exactly one new
        // upload.
        upload.onActivityResult(234, Activity.RESULT_OK,
                new Intent().putStringArrayListExtra("SELECTED_PHOTOS", BoughtOrderRulesTest.photos(1)));
        idleUntil("the photo upload", () -> Store.rows("uploads").size() == uploads + 1);
    }

    @Test
    public void theSellerRepliesToAnEvaluatedOrderOnly() {
        signInAs(3);
        Activity from = start(new Intent(app(), AppCompatActivity.class));
        // an order not evaluated yet (to be shipped) takes no reply: the page stays
        Navigation.goEvaluateReceivePage(from, 103, 10, 3);
        OrderEvaluateReceiveActivity early = start(nextStarted(from));
        click(early, R.id.tv_action_submit);

        // the evaluated order's detail offers the reply
        Navigation.goOrderDetailPage(from, 5);
        OrderDetailActivity detail = start(nextStarted(from));
        TextView replyButton = detail.findViewById(R.id.tv_btn_one);
        // The detail's first button becomes the reply button only once the evaluated order has
        // loaded.
        idleUntil("the reply button", () -> replyButton.getVisibility() == View.VISIBLE && "回复评论".contentEquals(replyButton.getText()));
        replyButton.performClick();
        OrderEvaluateReceiveActivity reply = start(nextStarted(detail));
        idleUntil("the goods", () -> shows(reply, "冰箱检修"));
        ((ViewGroup) reply.findViewById(R.id.rating_bar_evaluate)).getChildAt(3).performClick();
        // Tapping the fourth star child gives a score of 4.
        click(reply, R.id.tv_action_submit);
        idleUntil("the reply", () -> "评论成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(reply.isFinishing());
        // Index 1 because the customer's evaluation is the first comment on order 5. The reply is
        // stored as type 2 by user 3, and commentCount rises to 2.
        JSONObject stored = Store.where("orderComments", "orderId", 5).get(1);
        assertEquals("2", stored.getString("type"));
        assertEquals("4", stored.getString("score"));
        assertEquals(3, stored.getIntValue("userId"));
        assertEquals(2, Store.find("centreOrders", "id", 5).getIntValue("commentCount"));

        // The early reply attempt left its page open and added no comment to its order.
        assertFalse(early.isFinishing());
        assertTrue(Store.where("orderComments", "orderId", 3).isEmpty());
    }

    @Test
    public void theRepairDispatchTabIsForCertifiedPartnersOnly() {
        // User 1 sees the second-hand tab but no repair dispatch tab.
        signInAsUser1();
        View root = hostOrderFragment().getWindow().getDecorView();
        assertNotNull(findText(root, "二手"));
        assertNull(findText(root, "维修派单"));

        // Signing in as 3 and hosting a fresh fragment shows the dispatch tab, whose accepted
        // order offers on-site sign-in.
        signInAs(3);
        View partnerRoot = hostOrderFragment().getWindow().getDecorView();
        assertNotNull(findText(partnerRoot, "维修派单"));
        idleUntil("the repair orders I took", () -> row(shownList(partnerRoot), "订单号: DD20190304") != null);
        assertNotNull(button(row(shownList(partnerRoot), "订单号: DD20190304"), "现场签到"));
    }
}
