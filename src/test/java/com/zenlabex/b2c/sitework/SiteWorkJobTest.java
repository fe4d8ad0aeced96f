package com.zenlabex.b2c.sitework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSONObject;
import com.luck.picture.lib.config.PictureConfig;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.app.utils.Navigation;
import com.zenlabex.b2c.mvp.ui.activity.CheckCodeActivity;
import com.zenlabex.b2c.mvp.ui.activity.ComplaintOrderActivity;
import com.zenlabex.b2c.mvp.ui.activity.ComplaintRecordActivity;
import com.zenlabex.b2c.mvp.ui.activity.MainActivity;
import com.zenlabex.b2c.mvp.ui.activity.SceneSignActivity;
import com.zenlabex.b2c.mvp.ui.activity.SpotWorkActivity;
import com.zenlabex.b2c.mvp.ui.activity.UploadCardActivity;
import com.zenlabex.b2c.mvp.ui.activity.UploadReceiptActivity;
import com.zenlabex.b2c.mvp.ui.dialog.OrderInsureDialog;
import com.zenlabex.b2c.stub.Store;
import com.zyyoona7.popup.EasyPopup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

/** Jobs 30 to 36: insure, on-site sign-in, on-site work, receipts and write-off code, photo audit, parts quote, complaints. */
@RunWith(RobolectricTestRunner.class)
public class SiteWorkJobTest extends SiteWorkTestBase {

    static Object field(Object owner, String name) {
        try {
            Field f = owner.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(owner);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Clicks the item at the position of a laid-out RecyclerView. */
    static void clickItem(RecyclerView rv, int position) {
        layOut(rv);
        RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(position);
        assertNotNull("no item " + position, holder);
        holder.itemView.performClick();
    }

    static void layOut(RecyclerView rv) {
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        rv.layout(0, 0, 1080, rv.getMeasuredHeight());
    }

    @Test
    public void insureAsksForTheIdCardThenInsuresTheOrder() {
        Activity host = host();
        OrderInsureDialog dialog = new OrderInsureDialog(host, R.style.TranslucentTheme);
        boolean[] insured = {false};
        dialog.setOnInsureSuccessListener(() -> insured[0] = true);
        dialog.setOrderId(101);
        dialog.show();
        dialog.findViewById(R.id.tv_agree).performClick();
        dialog.findViewById(R.id.tv_confirm).performClick();

        idleUntil("the ID card page", () -> toastIs("请先完善身份信息"));
        UploadCardActivity card = start(nextStarted(host));
        click(card, R.id.iv_obverse);
        pick(card, PictureConfig.CHOOSE_REQUEST, "front.jpg");
        idleUntil("the front side to be read", () -> toastIs("身份证识别失败，请手动填写姓名和身份证号码"));
        click(card, R.id.iv_reverse);
        pick(card, PictureConfig.CHOOSE_REQUEST, "back.jpg");
        idleUntil("the back side upload", () -> field(card, "mReverseImage") != null);
        type(card, R.id.et_name, "李四");
        type(card, R.id.et_number, "11010519491231002X");
        click(card, R.id.tv_confirm);
        idleUntil("the card to be saved", card::isFinishing);
        assertEquals("上传成功", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        JSONObject confirm = Store.find("serverConfirms", "userId", 2);
        assertEquals("11010519491231002X", confirm.getString("idNo"));
        assertTrue(confirm.getString("idImagePos").endsWith("front.jpg"));

        dialog.findViewById(R.id.tv_confirm).performClick();
        idleUntil("the order to be insured", () -> insured[0]);
        assertEquals(1, Store.find("siteOrders", "orderId", 101).getIntValue("cover"));
        assertEquals(101, MainActivity.mOrderId);
    }

    @Test
    public void sceneSignUploadsThePhotosAndGoesOnToTheReceipts() {
        Activity host = host();
        Navigation.goSceneSignPage(host, order(101), 0, 1, 0);
        SceneSignActivity sign = start(nextStarted(host));
        idleUntil("the notice", () -> true);
        clickItem((RecyclerView) sign.findViewById(R.id.rv_scene), 0);
        pick(sign, 1, "scene.jpg");
        idleUntil("the scene upload", () -> ((android.util.SparseArray<?>) field(sign, "mSceneArray")).size() == 1);
        clickItem((RecyclerView) sign.findViewById(R.id.rv_receipt), 0);
        pick(sign, 2, "before.jpg");
        idleUntil("the product upload", () -> ((android.util.SparseArray<?>) field(sign, "mReceiptArray")).size() == 1);
        click(sign, R.id.tv_save);

        idleUntil("the sign-in to be saved", sign::isFinishing);
        JSONObject order = Store.find("siteOrders", "orderId", 101);
        assertEquals("signed", order.getString("status"));
        assertTrue(order.getString("images").endsWith("scene.jpg"));
        assertTrue(order.getString("repairFrontImages").endsWith("before.jpg"));
        assertEquals(UploadReceiptActivity.class.getName(), nextStarted(sign).getComponent().getClassName());
    }

    @Test
    public void writeOffCodeSentByTheServerClosesTheOrder() {
        Activity host = host();
        Navigation.goCheckCodePage(host, order(101));
        CheckCodeActivity check = start(nextStarted(host));
        click(check, R.id.tv_code);
        ((View) field(field(check, "mRetryDialog"), "btnRight")).performClick();
        idleUntil("the code to be sent", () -> Store.find("siteOrders", "orderId", 101).getString("writeOffCode") != null);
        String code = Store.find("siteOrders", "orderId", 101).getString("writeOffCode");
        ((com.tuo.customview.VerificationCodeView) check.findViewById(R.id.cv_code)).getEditText().setText(code);
        click(check, R.id.tv_save);

        idleUntil("the code to be accepted", () -> toastIs("保存成功"));
        assertEquals("completed", Store.find("siteOrders", "orderId", 101).getString("status"));
    }

    @Test
    public void complaintIsStoredAndListedUnderItsType() {
        Activity host = host();
        Navigation.goComplaintOrderPage(host, 101);
        ComplaintOrderActivity complaint = start(nextStarted(host));
        click(complaint, R.id.tv_role);
        EasyPopup role = (EasyPopup) field(complaint, "mRolePopup");
        role.findViewById(R.id.tv_vendor).performClick();
        click(complaint, R.id.tv_type);
        PopupWindow types = (PopupWindow) field(complaint, "mTypePopup");
        idleUntil("the complaint types", () -> ((RecyclerView) types.getContentView().findViewById(R.id.rv_first)).getAdapter().getItemCount() == 2);
        clickItem((RecyclerView) types.getContentView().findViewById(R.id.rv_first), 0);
        clickItem((RecyclerView) types.getContentView().findViewById(R.id.rv_second), 1);
        type(complaint, R.id.et_feedback, "结算迟迟未到账");
        click(complaint, R.id.tv_confirm);

        idleUntil("the complaint to be stored", () -> toastIs("投诉成功"));
        JSONObject row = Store.find("complaints", "feedback", "结算迟迟未到账");
        assertEquals("派单不合理", row.getString("typeName"));
        assertEquals(1, row.getIntValue("role"));
        assertEquals("服务问题|派单不合理", row.getString("complaintMark"));

        ComplaintRecordActivity records = start(new Intent(app(), ComplaintRecordActivity.class));
        RecyclerView list = records.findViewById(R.id.rv_record);
        idleUntil("the record list", () -> ((java.util.List<?>) field(records, "mList")).size() == 2);
        layOut(list);
        assertTrue(shows(records, "投诉分类：派单不合理"));
        assertTrue(shows(records, "投诉分类：系统故障"));
    }
}
