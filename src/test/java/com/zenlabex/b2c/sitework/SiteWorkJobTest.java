/*
 * Walks a repair worker's on-site flow under Robolectric against the stub server. Each test opens
 * a workbench tab, taps a button on an order's row found by its order number, and starts the
 * screen that tap launched. It then drives that screen with clicks, picked files and popup
 * choices. Uploads are awaited through named fields of the screens and saves through the screen
 * finishing. Results are checked in the stub's tables and in the row's button labels on a reopened
 * workbench. Tests that report a position fix the location first.
 */
package com.zenlabex.b2c.sitework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.cjt2325.cameralibrary.JCameraView;
import com.cjt2325.cameralibrary.listener.JCameraListener;
import com.luck.picture.lib.config.PictureConfig;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.mvp.ui.activity.CheckCodeActivity;
import com.zenlabex.b2c.mvp.ui.activity.ComplaintOrderActivity;
import com.zenlabex.b2c.mvp.ui.activity.ComplaintRecordActivity;
import com.zenlabex.b2c.mvp.ui.activity.MainActivity;
import com.zenlabex.b2c.mvp.ui.activity.OrderUploadActivity;
import com.zenlabex.b2c.mvp.ui.activity.PictureCheckActivity;
import com.zenlabex.b2c.mvp.ui.activity.RepairQuoteActivity;
import com.zenlabex.b2c.mvp.ui.activity.SceneSignActivity;
import com.zenlabex.b2c.mvp.ui.activity.SpotWorkActivity;
import com.zenlabex.b2c.mvp.ui.activity.UploadCardActivity;
import com.zenlabex.b2c.mvp.ui.activity.UploadReceiptActivity;
import com.zenlabex.b2c.mvp.ui.activity.VideoRecordActivity;
import com.zenlabex.b2c.mvp.ui.activity.ViewExamplesActivity;
import com.zenlabex.b2c.mvp.ui.activity.order.OrderDetailActivity;
import com.zenlabex.b2c.stub.Store;
import com.zyyoona7.popup.EasyPopup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The on-site work from the workbench rows: insure, on-site sign-in, on-site work, receipts, photo audit, parts quote, complaints. */
@RunWith(RobolectricTestRunner.class)
public class SiteWorkJobTest extends SiteWorkTestBase {

    /** "出发" on the workbench row of a booked order, the ID card first, then insured and the position reported. */
    @Test
    public void departureAsksForTheIdCardThenInsuresAndReportsThePosition() {
        // Fixes the location so the reported position can be checked below to the same two
        // decimals.
        fix(30.27, 120.15);
        // MainActivity is started first; its static mOrderId is checked at the end, after the
        // departure.
        start(new Intent(app(), MainActivity.class));
        Activity depart = workbench(2);
        // This first tap fails the identity check: a toast asks for identity details and the card
        // upload screen starts instead.
        row(depart, "R201906010101").findViewById(R.id.tv_button_2).performClick();

        idleUntil("the ID card page", () -> toasted("请先完善身份信息"));
        UploadCardActivity card = start(next(depart, UploadCardActivity.class));
        click(card, R.id.iv_obverse);
        pick(card, PictureConfig.CHOOSE_REQUEST, "front.jpg");
        // Reading the front image fails here, so the name and number are typed in by hand after
        // the back side.
        idleUntil("the front side to be read", () -> toasted("身份证识别失败，请手动填写姓名和身份证号码"));
        click(card, R.id.iv_reverse);
        pick(card, PictureConfig.CHOOSE_REQUEST, "back.jpg");
        // No toast marks the back upload, so the wait reads the screen's field instead.
        idleUntil("the back side upload", () -> field(card, "mReverseImage") != null);
        type(card, R.id.et_name, "李四");
        // This number must come back unchanged from the serverConfirms row for user 2.
        type(card, R.id.et_number, "11010519491231002X");
        click(card, R.id.tv_confirm);
        idleUntil("the card to be saved", card::isFinishing);
        assertTrue(toasted("上传成功"));
        JSONObject confirm = Store.find("serverConfirms", "userId", 2);
        assertEquals("11010519491231002X", confirm.getString("idNo"));
        assertTrue(confirm.getString("idImagePos").endsWith("front.jpg"));

        // Tapping the same row again now passes the check and reports the position; after that the
        // row offers sign-in and navigation.
        row(depart, "R201906010101").findViewById(R.id.tv_button_2).performClick();
        idleUntil("the position to be reported", () -> Store.find("serverPositions", "orderId", 101) != null);
        View row = row(depart, "R201906010101");
        assertEquals("现场签到", ((TextView) row.findViewById(R.id.tv_button_2)).getText().toString());
        assertEquals("地址导航", ((TextView) row.findViewById(R.id.tv_button_1)).getText().toString());
        // The departure sets setOut to 1 on order 101.
        assertEquals(1, Store.find("repairOrders", "id", 101).getIntValue("setOut"));
        assertEquals(101, MainActivity.mOrderId);
        JSONObject position = Store.find("serverPositions", "orderId", 101);
        assertEquals("30.27", position.getString("latitude"));
        assertEquals("120.15", position.getString("longitude"));
    }

    /** "现场签到" on a departed order's row: site and product photos with the position; the order is then in repair. */
    @Test
    public void sceneSignUploadsThePhotosWithThePositionAndPutsTheOrderInRepair() {
        // A different fix from the departure test, so latitude 30.28 on the order shows this
        // sign-in stored it.
        fix(30.28, 120.16);
        Activity depart = workbench(2);
        row(depart, "R201906010103").findViewById(R.id.tv_button_2).performClick();
        SceneSignActivity sign = start(next(depart, SceneSignActivity.class));
        idleUntil("the notice", () -> shows(sign, "请在现场拍摄照片后签到"));
        // The first demo link opens the examples web page with query type=0.
        click(sign, R.id.tv_demo_1);
        ViewExamplesActivity examples = start(nextStarted(sign));
        WebView page = examples.findViewById(R.id.webView);
        assertTrue(shadowOf(page).getLastLoadedUrl().contains("view-examples.html?type=0"));

        // A grid click followed by a pick with request code 1 fills mSceneArray; code 2 below
        // fills mReceiptArray.
        clickItem(sign.findViewById(R.id.rv_scene), 0);
        pick(sign, 1, "scene.jpg");
        idleUntil("the scene upload", () -> ((SparseArray<?>) field(sign, "mSceneArray")).size() == 1);
        clickItem(sign.findViewById(R.id.rv_receipt), 0);
        pick(sign, 2, "before.jpg");
        idleUntil("the product upload", () -> ((SparseArray<?>) field(sign, "mReceiptArray")).size() == 1);
        click(sign, R.id.tv_save);

        idleUntil("the sign-in to be saved", sign::isFinishing);
        JSONObject order = Store.find("repairOrders", "id", 103);
        // Saving sets order 103 to orderStatus 2, and the sign-in screen starts the order detail.
        assertEquals(2, order.getIntValue("orderStatus"));
        assertTrue(order.getString("images").endsWith("scene.jpg"));
        assertTrue(order.getString("repairFrontImages").endsWith("before.jpg"));
        assertEquals("30.28", order.getString("latitude"));
        assertEquals(OrderDetailActivity.class.getName(), nextStarted(sign).getComponent().getClassName());
        // On a reopened tab 3, the row now offers the receipt upload.
        View row = row(workbench(3), "R201906010103");
        assertEquals("上传验收单", ((TextView) row.findViewById(R.id.tv_button_2)).getText().toString());
    }

    /** "现场作业" on a custom-process order's row: the steps in order; a photo step, then a recorded video. */
    @Test
    public void siteWorkUploadsAPhotoStepThenARecordedVideoStep() {
        // The marks text shows the current step of order 105: first the front photo, then the
        // video.
        Activity repairing = workbench(3);
        row(repairing, "R201906010105").findViewById(R.id.tv_button_2).performClick();
        SpotWorkActivity work = start(next(repairing, SpotWorkActivity.class));
        TextView marks = work.findViewById(R.id.tv_marks);
        idleUntil("the steps", () -> "施工前照片(整机正面)".contentEquals(marks.getText()));
        assertTrue(shows(work, "请按步骤上传施工照片和视频"));

        click(work, R.id.tv_click);
        OrderUploadActivity photo = start(nextStarted(work));
        assertTrue(shows(photo, "施工前照片(整机正面)"));
        clickItem(photo.findViewById(R.id.rv_photo), 0);
        pick(photo, 1, "step1.jpg");
        idleUntil("the photo upload", () -> ((SparseArray<?>) field(photo, "mImageArray")).size() == 1);
        click(photo, R.id.tv_upload);
        idleUntil("the photo step to be stored", photo::isFinishing);
        assertTrue(toastIs("提交成功"));
        // Each step's upload is stored under its customAcceptanceProcessId: 1 for the photo, 2 for
        // the video.
        assertTrue(Store.find("acceptanceUploads", "customAcceptanceProcessId", 1).getString("uploadContents").endsWith("step1.jpg"));

        // After returning to the work screen, the marks move on to the video step.
        comeBack(work);
        idleUntil("the next step", () -> "施工视频".contentEquals(marks.getText()));
        click(work, R.id.tv_click);
        OrderUploadActivity video = start(nextStarted(work));
        clickItem(video.findViewById(R.id.rv_video), 0);
        ((EasyPopup) field(video, "mMediaPopup")).findViewById(R.id.tv_record).performClick();
        // The record choice in the media popup starts the recorder; its Intent is kept so the
        // result can be routed back below.
        Intent recordIntent = nextStarted(video);
        VideoRecordActivity record = start(recordIntent);
        assertTrue(shows(record, "长按录制视频"));
        JCameraView camera = record.findViewById(R.id.cv_record);
        ((JCameraListener) field(camera, "jCameraLisenter")).recordSuccess(file("work.mp4"), (Bitmap) null);
        // Calling the camera listener's recordSuccess with a file finishes the recorder at once.
        assertTrue(record.isFinishing());
        // Robolectric does not deliver the result by itself, so it is handed to the upload screen
        // with the recorder's code and Intent.
        shadowOf(video).receiveResult(recordIntent, shadowOf(record).getResultCode(), shadowOf(record).getResultIntent());
        idleUntil("the video upload", () -> ((SparseArray<?>) field(video, "mVideoArray")).size() == 1);
        click(video, R.id.tv_upload);

        idleUntil("the video step to be stored", video::isFinishing);
        assertTrue(Store.find("acceptanceUploads", "customAcceptanceProcessId", 2).getString("uploadContents").endsWith("work.mp4"));
        // The newest uploads row names the video, so the file itself was uploaded and not only
        // referenced.
        assertEquals("work.mp4", Store.rows("uploads").get(Store.rows("uploads").size() - 1).getString("fileName"));
        assertNull("the judge step is still to do", nextStarted(video));
    }

    /** "上传验收单" on a signed-in order's row: photos, fault and method, two devices; then the write-off code. */
    @Test
    public void receiptsAreUploadedWithFaultMethodAndCount() {
        Activity repairing = workbench(3);
        row(repairing, "R201906010104").findViewById(R.id.tv_button_2).performClick();
        UploadReceiptActivity receipt = start(next(repairing, UploadReceiptActivity.class));
        clickItem(receipt.findViewById(R.id.rv_scene), 0);
        pick(receipt, 1, "after.jpg");
        idleUntil("the product upload", () -> ((SparseArray<?>) field(receipt, "mSceneArray")).size() == 1);
        clickItem(receipt.findViewById(R.id.rv_receipt), 0);
        pick(receipt, 2, "voucher.jpg");
        idleUntil("the receipt upload", () -> ((SparseArray<?>) field(receipt, "mReceiptArray")).size() == 1);
        // Choosing the first fault reason sets 不开机 and loads that fault's three repair methods,
        // which are awaited before one is picked.
        click(receipt, R.id.tv_reality_fault);
        choose(popup().getContentView(), R.id.rv_reason, 0);
        click(receipt, R.id.tv_repair_method);
        PopupWindow methods = popup();
        idleUntil("the methods of the fault", () -> ((RecyclerView) methods.getContentView().findViewById(R.id.rv_reason)).getAdapter().getItemCount() == 3);
        choose(methods.getContentView(), R.id.rv_reason, 1);
        // One tap on add takes the device count to 2, the value checked in realityRepairCount.
        click(receipt, R.id.iv_number_add);
        assertTrue(shows(receipt, "不开机"));
        assertTrue(shows(receipt, "更换电源"));
        click(receipt, R.id.tv_save);

        idleUntil("the receipts to be saved", receipt::isFinishing);
        assertTrue(toastIs("保存成功"));
        JSONObject order = Store.find("repairOrders", "id", 104);
        assertTrue(order.getString("voucherImage").endsWith("voucher.jpg"));
        assertEquals("不开机", order.getString("realityFault"));
        // Method index 1 is stored as method id 22.
        assertEquals("22", order.getString("realityRepairMethodId"));
        assertEquals(2, order.getIntValue("realityRepairCount"));
        // Saving leads to the write-off code screen, and the row's button changes to match.
        assertEquals(CheckCodeActivity.class.getName(), nextStarted(receipt).getComponent().getClassName());
        View row = row(workbench(3), "R201906010104");
        assertEquals("填写核销码", ((TextView) row.findViewById(R.id.tv_button_2)).getText().toString());
    }

    /** "重新上传" on a row under review: only the rejected photos are shown; one replaced, back to review. */
    @Test
    public void photoAuditReplacesTheRejectedPhoto() {
        // On tab 5, order 102 has only its receipt rejected, so only the receipt grid is visible.
        Activity checking = workbench(5);
        row(checking, "R201906010002").findViewById(R.id.tv_button_2).performClick();
        PictureCheckActivity audit = start(next(checking, PictureCheckActivity.class));
        idleUntil("the rejected photos", () -> shows(audit, "原因：验收单不清晰"));
        assertEquals(View.VISIBLE, audit.findViewById(R.id.ll_receipt).getVisibility());
        assertEquals(View.GONE, audit.findViewById(R.id.ll_scene).getVisibility());

        clickItem(audit.findViewById(R.id.rv_receipt), 0);
        // Here the request code is the screen's RECEIPT constant, not a 1-based grid number as on
        // the other screens.
        pick(audit, PictureCheckActivity.RECEIPT, "voucher2.jpg");
        idleUntil("the replacement upload", () -> ((SparseArray<?>) field(audit, "mReceiptArray")).size() == 1);
        assertTrue(shows(audit, "已替换"));
        // Save asks for confirmation; the dialog's right button is pressed through the screen's
        // fields.
        click(audit, R.id.tv_save);
        ((View) field(field(audit, "mConfirmDialog"), "btnRight")).performClick();

        idleUntil("the photos to be saved", audit::isFinishing);
        assertTrue(toastIs("保存成功"));
        JSONObject order = Store.find("repairOrders", "id", 102);
        assertTrue(order.getString("voucherImage").endsWith("voucher2.jpg"));
        // The after photo keeps its earlier URL, so only the rejected photo was replaced; the
        // remarks clear and rejectedStatus returns to 0.
        assertEquals("http://img.example/upload/3/after.jpg", order.getString("repairAfterImages"));
        assertNull(order.get("reviewRemarks"));
        assertEquals(0, order.getIntValue("rejectedStatus"));
    }

    /** "备件报价" on a row: brand and spare kind picked, the three photo grids, a parts quote posted. */
    @Test
    public void sparePartQuoteIsPosted() {
        Activity repairing = workbench(3);
        // The third button on the same order row opens the parts quote.
        row(repairing, "R201906010104").findViewById(R.id.tv_button_3).performClick();
        RepairQuoteActivity quote = start(next(repairing, RepairQuoteActivity.class));
        click(quote, R.id.tv_brand);
        // Brand index 1 is stored as equipmentBrandId 32.
        choose(popup().getContentView(), R.id.rv_reason, 1);
        type(quote, R.id.et_type, "KFR-35GW");
        type(quote, R.id.et_serial, "SN0001");
        RecyclerView spares = quote.findViewById(R.id.rv_spare);
        // Lays out the spare list so its first row's view holder exists before clicking in it.
        layOut(spares);
        spares.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_spare).performClick();
        // Spare kind index 0 is stored as faultTypeName 主板.
        choose(popup().getContentView(), R.id.rv_reason, 0);
        ((TextView) spares.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.et_model)).setText("0021800078");
        int[] grids = {R.id.rv_equip, R.id.rv_fault, R.id.rv_label};
        String[] arrays = {"mEquipArray", "mFaultArray", "mLabelArray"};
        // Request codes 1 to 3 go to the equipment, fault and label grids in that order; the last
        // file, part2.jpg, ends sparePortsNumberImages.
        for (int i = 0; i < 3; i++) {
            clickItem(quote.findViewById(grids[i]), 0);
            pick(quote, i + 1, "part" + i + ".jpg");
            // Copied to a local so that the lambda captures an effectively final value.
            String array = arrays[i];
            idleUntil("the upload", () -> ((SparseArray<?>) field(quote, array)).size() == 1);
        }
        type(quote, R.id.et_mark, "主板烧毁");
        click(quote, R.id.tv_save);

        idleUntil("the quote to be posted", quote::isFinishing);
        assertTrue(toastIs("报价成功"));
        // Read as the first sparePartOrders row, which assumes the table held none before.
        JSONObject row = Store.rows("sparePartOrders").get(0);
        assertEquals(104, row.getIntValue("orderId"));
        assertEquals(32, row.getIntValue("equipmentBrandId"));
        JSONArray materials = row.getJSONArray("materialList");
        assertEquals("主板", materials.getJSONObject(0).getString("faultTypeName"));
        assertEquals("0021800078", materials.getJSONObject(0).getString("sparePartsNumber"));
        assertTrue(row.getString("sparePortsNumberImages").endsWith("part2.jpg"));
    }

    /** From a row's order detail, a complaint of a picked type is stored and then listed with the earlier one. */
    @Test
    public void complaintIsStoredAndListedUnderItsType() {
        Activity repairing = workbench(3);
        // Clicking the row itself, not one of its buttons, opens the order detail.
        row(repairing, "R201906010104").performClick();
        OrderDetailActivity detail = start(next(repairing, OrderDetailActivity.class));
        click(detail, R.id.tv_complaint);
        ComplaintOrderActivity complaint = start(next(detail, ComplaintOrderActivity.class));
        // Choosing the vendor in the role popup stores role 1.
        click(complaint, R.id.tv_role);
        ((EasyPopup) field(complaint, "mRolePopup")).findViewById(R.id.tv_vendor).performClick();
        click(complaint, R.id.tv_type);
        PopupWindow types = (PopupWindow) field(complaint, "mTypePopup");
        // First-level index 0 and second-level index 1 give 派单不合理, and the two names are joined
        // with | in complaintMark.
        choose(types.getContentView(), R.id.rv_first, 0);
        choose(types.getContentView(), R.id.rv_second, 1);
        type(complaint, R.id.et_feedback, "结算迟迟未到账");
        click(complaint, R.id.tv_confirm);

        idleUntil("the complaint to be stored", () -> toastIs("投诉成功"));
        JSONObject row = Store.find("complaints", "feedback", "结算迟迟未到账");
        assertEquals("派单不合理", row.getString("typeName"));
        assertEquals(1, row.getIntValue("role"));
        assertEquals("服务问题|派单不合理", row.getString("complaintMark"));
        assertEquals("R201906010104", row.getString("orderSn"));

        ComplaintRecordActivity records = start(new Intent(app(), ComplaintRecordActivity.class));
        // Waits for two records, the new complaint and the one stored before it, then lays out the
        // list so that both rows' texts can be found.
        idleUntil("the record list", () -> ((java.util.List<?>) field(records, "mList")).size() == 2);
        layOut(records.findViewById(R.id.rv_record));
        assertTrue(shows(records, "投诉分类：派单不合理"));
        assertTrue(shows(records, "投诉分类：系统故障"));
    }

    /** A link off the site of the step's guide, or of its common-problem page, opens in the browser. */
    @Test
    public void linksOffTheGuidesSiteOpenInTheBrowser() {
        // Both pages of step 1 are set to URLs on one site; the links tried below are on another.
        Store.find("acceptanceSteps", "id", 1).put("constructionGuidance", "https://interface.example/tos-server/guide.html");
        Store.find("acceptanceSteps", "id", 1).put("commonProblem", "https://interface.example/tos-server/problem.html");
        Activity repairing = workbench(3);
        row(repairing, "R201906010105").findViewById(R.id.tv_button_2).performClick();
        SpotWorkActivity work = start(next(repairing, SpotWorkActivity.class));
        WebView guide = work.findViewById(R.id.wv_guide);
        idleUntil("the guide", () -> shadowOf(guide).getLastLoadedUrl() != null);
        // Calling the WebView client with an outside link must start a browser Intent carrying
        // that URL, while the guide stays on its own page.
        shadowOf(guide).getWebViewClient().shouldOverrideUrlLoading(guide, "http://other.example/a.html");
        assertEquals("http://other.example/a.html", nextStarted(work).getDataString());
        assertEquals("https://interface.example/tos-server/guide.html", shadowOf(guide).getLastLoadedUrl());

        // The solve button opens the common-problem page, whose client treats outside links the
        // same way.
        click(work, R.id.tv_solve);
        Activity problem = start(nextStarted(work));
        WebView page = problem.findViewById(R.id.progress_wv);
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "https://other.example/b.html");
        assertEquals("https://other.example/b.html", nextStarted(problem).getDataString());
        assertEquals("https://interface.example/tos-server/problem.html", shadowOf(page).getLastLoadedUrl());
    }
}
