/*
 * Drives the on-site job screens of the signed-in service partner under Robolectric. Each test
 * opens a screen through Navigation from a bare host activity, clicks and types into it, and hands
 * picked pictures or scan results back as activity results. It then checks the latest toast,
 * private fields of the screen read by reflection, and the stub Store rows that the screen's
 * requests change. Steps that wait on a server reply use idleUntil on a toast or a field rather
 * than asserting at once. Rows a test inserts into Store (server confirms, acceptance uploads,
 * complaints) decide what the stub server answers for that test.
 */
package com.zenlabex.b2c.sitework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.hyphenate.chat.EMClient;
import com.tuo.customview.VerificationCodeView;
import com.uuzuche.lib_zxing.activity.CaptureActivity;
import com.uuzuche.lib_zxing.activity.CodeUtils;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.app.utils.Navigation;
import com.zenlabex.b2c.mvp.model.entity.TosGoodsOrder;
import com.zenlabex.b2c.mvp.ui.activity.CheckCodeActivity;
import com.zenlabex.b2c.mvp.ui.activity.ComplaintOrderActivity;
import com.zenlabex.b2c.mvp.ui.activity.ComplaintRecordActivity;
import com.zenlabex.b2c.mvp.ui.activity.GroupChatActivity;
import com.zenlabex.b2c.mvp.ui.activity.OrderConfirmActivity;
import com.zenlabex.b2c.mvp.ui.activity.OrderUploadActivity;
import com.zenlabex.b2c.mvp.ui.activity.PictureCheckActivity;
import com.zenlabex.b2c.mvp.ui.activity.RepairQuoteActivity;
import com.zenlabex.b2c.mvp.ui.activity.SceneSignActivity;
import com.zenlabex.b2c.mvp.ui.activity.SpotWorkActivity;
import com.zenlabex.b2c.mvp.ui.activity.UploadCardActivity;
import com.zenlabex.b2c.mvp.ui.activity.UploadReceiptActivity;
import com.zenlabex.b2c.mvp.ui.dialog.OrderInsureDialog;
import com.zenlabex.b2c.nohttp.BaseEntity;
import com.zenlabex.b2c.stub.Store;
import com.zenlabex.b2c.stub.StubServer;
import com.zyyoona7.popup.EasyPopup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The rules the on-site jobs rest on, grouped by job. */
@RunWith(RobolectricTestRunner.class)
public class SiteWorkRulesTest extends SiteWorkTestBase {

    /**
     * The form checks one field per click and stops at the first that fails, so the expected
     * toasts follow the form's own order: name, then number, then front photo.
     */
    @Test
    public void idCardFormIsCheckedAndOnlyOwnOrdersAreInsured() {
        Activity host = host();
        Navigation.goUploadCardPage(host);
        UploadCardActivity card = start(nextStarted(host));
        click(card, R.id.tv_confirm);
        assertTrue(toastIs("请输入姓名"));
        type(card, R.id.et_name, "李四");
        // Fourteen characters, short of a full identity number, so the number check fails even
        // though a name is now typed.
        type(card, R.id.et_number, "11010519491231");
        click(card, R.id.tv_confirm);
        assertTrue(toastIs("请输入身份证号码"));
        // A full eighteen-character number ending in X passes the number check, leaving the
        // missing photo as the first failure.
        type(card, R.id.et_number, "11010519491231002X");
        click(card, R.id.tv_confirm);
        assertTrue(toastIs("请上传身份证正面照"));
        // The form never got past its local checks, so no confirm row exists yet for user 2.
        assertNull(Store.find("serverConfirms", "userId", 2));

        // with the identity on file, another partner's order is refused and nothing starts
        JSONObject confirm = new JSONObject();
        confirm.put("userId", 2);
        // This row puts user 2's identity on file, so the dialog goes past the identity step and
        // asks about the order itself.
        Store.insert("serverConfirms", confirm);
        OrderInsureDialog insure = new OrderInsureDialog(host, R.style.TranslucentTheme);
        // A one-element array lets the lambda record the callback, since a captured local must be
        // effectively final.
        boolean[] insured = {false};
        insure.setOnInsureSuccessListener(() -> insured[0] = true);
        insure.setOrderId(1005);
        insure.getQueryServerInfoRequest();
        // The query is asynchronous, so the test waits for the refusal toast; order 1005 does not
        // belong to user 2.
        idleUntil("the refusal", () -> toastIs("订单不存在"));
        assertFalse(insured[0]);
        // setOut stays 0: the refused order gets no departure recorded.
        assertEquals(0, Store.find("repairOrders", "id", 1005).getIntValue("setOut"));
    }

    /**
     * Sign-in needs scene photos and before-repair photos; the write-off code can also be re-sent
     * from this screen.
     */
    @Test
    public void signInNeedsBothPhotoGroupsAndTheCodeCanBeSentAgain() {
        Activity host = host();
        Navigation.goSceneSignPage(host, order(101), 1, 0, 0);
        SceneSignActivity sign = start(nextStarted(host));
        click(sign, R.id.tv_save);
        assertTrue(toastIs("请上传现场照片"));
        // Tapping the first cell of the scene grid opens the picker; pick then returns the picture
        // under request code 1, which this screen files under the scene group.
        clickItem(sign.findViewById(R.id.rv_scene), 0);
        pick(sign, 1, "scene.jpg");
        // mSceneArray fills only when the upload reply arrives, so the test waits on its size
        // before saving again.
        idleUntil("the scene upload", () -> ((SparseArray<?>) field(sign, "mSceneArray")).size() == 1);
        click(sign, R.id.tv_save);
        assertTrue(toastIs("请上传维修之前产品照片"));
        // A refused save leaves the order at status 8.
        assertEquals(8, Store.find("repairOrders", "id", 101).getIntValue("orderStatus"));

        // tv_code opens a retry dialog, and its right button is what actually asks for a code.
        click(sign, R.id.tv_code);
        ((View) field(field(sign, "mRetryDialog"), "btnRight")).performClick();
        idleUntil("the code to be sent", () -> toastIs("发送成功"));
        // The sent code is stored on the order as four characters, the length CheckCodeActivity
        // later demands.
        assertEquals(4, Store.find("repairOrders", "id", 101).getString("writeOffCode").length());
    }

    /**
     * Two pickers are answered before either upload returns; the checks show each reply lands in
     * the array of the group that asked for it, not the group picked last.
     */
    @Test
    public void photosOfBothGroupsKeepTheirGroupWhenTheUploadsReturnLater() {
        Activity host = host();
        Navigation.goSceneSignPage(host, order(101), 1, 0, 0);
        SceneSignActivity sign = start(nextStarted(host));
        clickItem(sign.findViewById(R.id.rv_scene), 0);
        pick(sign, 1, "scene.jpg");
        clickItem(sign.findViewById(R.id.rv_receipt), 0);
        pick(sign, 2, "before.jpg");
        idleUntil("both uploads", () -> ((SparseArray<?>) field(sign, "mSceneArray")).size() == 1
                && ((SparseArray<?>) field(sign, "mReceiptArray")).size() == 1);
        // Key 0 is the first grid cell, the one tapped above.
        assertTrue(((SparseArray<?>) field(sign, "mSceneArray")).get(0).toString().endsWith("scene.jpg"));
        assertTrue(((SparseArray<?>) field(sign, "mReceiptArray")).get(0).toString().endsWith("before.jpg"));
    }

    @Test
    public void aRejectedStepComesFirstAndAStepUnderReviewHoldsTheNext() {
        // Step 1 was rejected (checkStatus 2) with a reason and step 2 is under review (1); a
        // rejected step is shown first even when a later step exists.
        submitted(1, "http://img.example/upload/1/scene.jpg", 2, "照片模糊");
        submitted(2, "http://img.example/upload/1/scene.jpg", 1, null);
        Activity host = host();
        Navigation.goSiteWorkPage(host, 101, 3, order(101));
        SpotWorkActivity work = start(nextStarted(host));
        TextView click = work.findViewById(R.id.tv_click);
        // The action button turns to re-upload once the rejected step is the one shown.
        idleUntil("the rejected step", () -> "重新上传".contentEquals(click.getText()));
        assertTrue(shows(work, "施工前照片(整机正面)"));
        // The rejection reason is shown on a second line under the review note.
        assertTrue(shows(work, "系统审核需重新上传\n原因：照片模糊"));

        // the platform passes the photo; the judge step is next, but the video is still under review
        Store.find("acceptanceUploads", "customAcceptanceProcessId", 1).put("checkStatus", 0);
        // After the row is set to passed (0), pausing and resuming the screen brings it back, so
        // it asks again for the steps and moves on to the judge step.
        comeBack(work);
        idleUntil("the judge step", () -> shows(work, "客户是否满意"));
        click(work, R.id.tv_click);
        assertTrue(toastIs("您提交的信息平台正在审核中，请耐心等待"));
        // Because step 2 is still under review, the tap only toasts and opens no screen.
        assertNull(nextStarted(work));

        // a success reply without the step list leaves no step to show
        BaseEntity noSteps = new BaseEntity();
        noSteps.status = "200";
        // Calling the success callback directly, with status 200 and no step list, shows how the
        // screen handles a reply that lacks steps.
        work.onSucceed(1, null, noSteps);
        assertEquals(0, ((RecyclerView) work.findViewById(R.id.rv_title)).getAdapter().getItemCount());
    }

    @Test
    public void workScreenShowsTheOwnersPhoneAndOpensTheOrdersGroupWhenThereIsOne() {
        Activity host = host();
        Navigation.goSiteWorkPage(host, 102, 3, order(102));
        SpotWorkActivity work = start(nextStarted(host));
        click(work, R.id.iv_chat);
        // Order 102 has no chat group, so the chat button only toasts.
        idleUntil("no group", () -> toastIs("暂无群组"));
        click(work, R.id.iv_call);
        Object dialog = field(work, "mCallDialog");
        // The phone comes from order(102): "13900000" + 102 gives "13900000102".
        idleUntil("the phone", () -> "13900000102".contentEquals(((TextView) field(dialog, "tvMsg")).getText()));

        // The chat client is signed in as user 2 so that order 101's group can be opened; the
        // finally block signs out again so later tests start signed out.
        EMClient.getInstance().login("2", "pw", null);
        try {
            Navigation.goSiteWorkPage(host, 101, 3, order(101));
            SpotWorkActivity groupWork = start(nextStarted(host));
            click(groupWork, R.id.iv_chat);
            Intent[] chat = {null};
            // The assignment inside the lambda keeps the intent, because nextStarted hands each
            // started intent out only once.
            idleUntil("the group chat", () -> (chat[0] = nextStarted(groupWork)) != null);
            assertEquals(GroupChatActivity.class.getName(), chat[0].getComponent().getClassName());
            // The group id g-101 travels under the extra named userId.
            assertEquals("g-101", chat[0].getStringExtra("userId"));
        } finally {
            EMClient.getInstance().logout(true, null);
        }
    }

    @Test
    public void theLastAcceptanceItemCompletesTheProcessAndOpensTheReceipts() {
        Activity host = host();
        Navigation.goOrderConfirmPage(host, 101, 1);
        OrderConfirmActivity confirm = start(nextStarted(host));
        idleUntil("the tip", () -> shows(confirm, "请客户确认验收项"));
        // The process button opens the process screen with confirmType 1.
        click(confirm, R.id.tv_process);
        assertEquals(1, nextStarted(confirm).getIntExtra("confirmType", 0));

        RecyclerView items = confirm.findViewById(R.id.rv_confirm);
        idleUntil("the items", () -> items.getAdapter().getItemCount() == 1);
        // Measuring and laying out the list creates its view holders; without this,
        // findViewHolderForAdapterPosition returns null.
        layOut(items);
        assertTrue(shows(confirm, "验收说明"));
        items.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tv_confirm).performClick();
        OrderUploadActivity upload = start(nextStarted(confirm));
        assertTrue(shows(upload, "验货单"));
        click(upload, R.id.tv_upload);
        // An empty text is refused before anything is sent.
        assertTrue(toastIs("请填写内容"));
        type(upload, R.id.et_words, "外观完好，客户已确认");
        click(upload, R.id.tv_upload);

        // The upload screen finishes once the item is stored, so finishing marks the reply's
        // arrival.
        idleUntil("the item to be stored", upload::isFinishing);
        assertTrue(toastIs("提交成功"));
        // The single acceptance item has process id 4; its typed text is stored as the upload
        // contents.
        assertEquals("外观完好，客户已确认", Store.find("acceptanceUploads", "customAcceptanceProcessId", 4).getString("uploadContents"));
        // Because this item is the last one, the process is complete and the receipts screen opens
        // next.
        assertEquals(UploadReceiptActivity.class.getName(), nextStarted(upload).getComponent().getClassName());
    }

    @Test
    public void receiptFormIsCheckedAndTheServerWantsTheSignInFirst() {
        Activity host = host();
        Navigation.goUploadReceiptPage(host, order(101), 1, 1);
        UploadReceiptActivity receipt = start(nextStarted(host));
        // The count starts at 1, and decrementing below 1 is refused.
        click(receipt, R.id.iv_number_min);
        assertTrue(toastIs("最少选择1个"));
        click(receipt, R.id.tv_save);
        assertTrue(toastIs("请上传维修完成后产品照片"));
        clickItem(receipt.findViewById(R.id.rv_scene), 0);
        pick(receipt, 1, "after.jpg");
        idleUntil("the product upload", () -> ((SparseArray<?>) field(receipt, "mSceneArray")).size() == 1);
        click(receipt, R.id.tv_save);
        assertTrue(toastIs("请上传验收单"));
        clickItem(receipt.findViewById(R.id.rv_receipt), 0);
        pick(receipt, 2, "voucher.jpg");
        idleUntil("the receipt upload", () -> ((SparseArray<?>) field(receipt, "mReceiptArray")).size() == 1);
        click(receipt, R.id.tv_save);
        assertTrue(toastIs("请选择现场实际故障"));
        click(receipt, R.id.tv_repair_method);
        // The repair method list depends on the chosen fault, so it cannot open before a fault is
        // chosen.
        assertTrue(toastIs("请先选择现场实际故障"));

        // "其他" (id 0) takes the fault and the method as typed text
        click(receipt, R.id.tv_reality_fault);
        // Position 2 of the fault list is "其他" with id 0, which reveals a text field for the
        // fault.
        choose(popup().getContentView(), R.id.rv_reason, 2);
        assertEquals(View.VISIBLE, receipt.findViewById(R.id.et_reality_fault).getVisibility());
        click(receipt, R.id.tv_save);
        assertTrue(toastIs("请填写现场实际故障"));
        type(receipt, R.id.et_reality_fault, "进水");
        click(receipt, R.id.tv_repair_method);
        // In the method list, position 0 is the entry that takes typed text, as et_repair_method
        // is filled right after.
        choose(popup().getContentView(), R.id.rv_reason, 0);
        type(receipt, R.id.et_repair_method, "烘干");
        click(receipt, R.id.tv_save);
        // Every local check now passes, but the server refuses because order 101 has no sign-in
        // images, and the screen stays open.
        idleUntil("the server's refusal", () -> toastIs("请先完成现场签到"));
        assertFalse(receipt.isFinishing());

        // Giving the order images stands for a completed sign-in, so the same save now goes
        // through.
        Store.find("repairOrders", "id", 101).put("images", "http://img.example/upload/1/scene.jpg");
        click(receipt, R.id.tv_save);
        idleUntil("the receipts to be saved", receipt::isFinishing);
        JSONObject order = Store.find("repairOrders", "id", 101);
        // The "其他" choice is stored as fault id "0" together with the typed fault and method.
        assertEquals("0", order.getString("realityFaultId"));
        assertEquals("进水", order.getString("realityFault"));
        assertEquals("烘干", order.getString("realityRepairMethod"));
        assertNull("no write-off code page when the information is being completed", nextStarted(receipt));
    }

    @Test
    public void writeOffCodeClosesTheOrderOnlyWhenItIsTheOneSent() {
        Activity host = host();
        Navigation.goCheckCodePage(host, order(101));
        CheckCodeActivity check = start(nextStarted(host));
        VerificationCodeView code = check.findViewById(R.id.cv_code);
        // Two digits fail the local four-digit check without any request being made.
        enter(code, "12");
        click(check, R.id.tv_save);
        assertTrue(toastIs("请填写4位核销码"));

        // no code sent yet: any code is refused
        enter(code, "1234");
        click(check, R.id.tv_save);
        idleUntil("the refusal", () -> toastIs("核销码错误"));

        click(check, R.id.tv_code);
        ((View) field(field(check, "mRetryDialog"), "btnRight")).performClick();
        idleUntil("the code to be sent", () -> toastIs("发送成功"));
        String sent = Store.find("repairOrders", "id", 101).getString("writeOffCode");
        // The wrong code is the sent one plus 1, modulo 10000 and zero-padded, so it always
        // differs and stays four digits: "0417" gives "0418", "9999" gives "0000".
        enter(code, String.format("%04d", (Integer.parseInt(sent) + 1) % 10000));
        click(check, R.id.tv_save);
        idleUntil("the refusal", () -> toastIs("核销码错误"));
        // A wrong code leaves the order at status 8.
        assertEquals(8, Store.find("repairOrders", "id", 101).getIntValue("orderStatus"));

        enter(code, sent);
        click(check, R.id.tv_save);
        idleUntil("the code to be accepted", () -> toastIs("保存成功"));
        // The right code moves the order to status 16 and clears the stored code, so the code
        // cannot be used again.
        assertEquals(16, Store.find("repairOrders", "id", 101).getIntValue("orderStatus"));
        assertNull(Store.find("repairOrders", "id", 101).get("writeOffCode"));
        // Closing the success dialog is what finishes the page.
        ShadowDialog.getLatestDialog().findViewById(R.id.iv_close).performClick();
        idleUntil("the page to close with the dialog", check::isFinishing);
    }

    @Test
    public void courierComesFromTheScannedNumberOrThePickerAndTheProofIsRequired() {
        TosGoodsOrder order = order(101);
        // The send-back flag is set on both the order handed to the screen and the stored row, so
        // the screen and the server both require the courier proof; the code 2468 is preset so it
        // can be entered directly.
        order.setVoucherSendBack(1);
        Store.find("repairOrders", "id", 101).put("voucherSendBack", 1);
        Store.find("repairOrders", "id", 101).put("writeOffCode", "2468");
        Activity host = host();
        Navigation.goCheckCodePage(host, order);
        CheckCodeActivity check = start(nextStarted(host));
        // The courier list loads from the server; the scan and picker steps below need both
        // entries present.
        idleUntil("the couriers", () -> ((java.util.List<?>) field(check, "mFedexList")).size() == 2);

        // A number starting with SF is matched to 顺丰速运, id 51.
        assertEquals("顺丰速运", scan(check, CodeUtils.RESULT_SUCCESS, "SF1234567890"));
        assertTrue(toastIs("识别成功"));
        assertEquals(51, field(check, "mFedexId"));
        // A number no courier matches falls back to 其他快递 with id 10000.
        assertEquals("其他快递", scan(check, CodeUtils.RESULT_SUCCESS, "998877"));
        assertEquals(10000, field(check, "mFedexId"));
        scan(check, CodeUtils.RESULT_FAILED, null);
        // A failed scan only toasts.
        assertTrue(toastIs("识别失败"));
        click(check, R.id.tv_fedex);
        // Picking position 1 sets 圆通速递, stored below as id 52, while the number stays the last one
        // scanned successfully, 998877.
        choose(popup().getContentView(), R.id.rv_reason, 1);
        assertTrue(shows(check, "圆通速递"));

        enter(check.findViewById(R.id.cv_code), "2468");
        click(check, R.id.tv_save);
        // With send-back required, a correct code is still refused until a waybill photo is
        // uploaded.
        assertTrue(toastIs("请上传验收凭证物流单"));
        clickItem(check.findViewById(R.id.rv_proof), 0);
        pick(check, 2, "waybill.jpg");
        idleUntil("the proof upload", () -> ((SparseArray<?>) field(check, "mProofArray")).size() == 1);
        click(check, R.id.tv_save);

        idleUntil("the code to be accepted", () -> toastIs("保存成功"));
        JSONObject stored = Store.find("repairOrders", "id", 101);
        assertEquals(52, stored.getIntValue("expressCompanyId"));
        assertEquals("998877", stored.getString("expressCompanySn"));
        assertTrue(stored.getString("voucherSendBackImage").endsWith("waybill.jpg"));
    }

    /** Clears the code boxes and types the code, as the user does. */
    private static void enter(VerificationCodeView code, String digits) {
        // Clearing first makes the code view start from empty, so the new digits replace any
        // earlier ones instead of adding to them.
        code.getEditText().setText("");
        code.getEditText().setText(digits);
    }

    /** Scans on the capture screen (which hands back what the scanner read); returns the courier shown. */
    private String scan(CheckCodeActivity check, int type, String text) {
        // The scan button must start CaptureActivity; its intent is then used to route the result
        // back.
        click(check, R.id.tv_scans);
        Intent capture = nextStarted(check);
        assertEquals(CaptureActivity.class.getName(), capture.getComponent().getClassName());
        Intent result = new Intent().putExtra(CodeUtils.RESULT_TYPE, type).putExtra(CodeUtils.RESULT_STRING, text);
        // receiveResult matches the capture intent to its request and delivers the scanner's type
        // and text as that request's result.
        shadowOf(check).receiveResult(capture, Activity.RESULT_OK, result);
        return ((TextView) check.findViewById(R.id.tv_fedex)).getText().toString();
    }

    @Test
    public void photoAuditNeedsEveryRejectedGroupReplacedAndCanStartTheGroupAgain() {
        Activity host = host();
        Navigation.goPictureCheckPage(host, 102, 1);
        PictureCheckActivity audit = start(nextStarted(host));
        // Order 102 is seeded with a rejected receipt photo, whose reason shows once the audit
        // data loads.
        idleUntil("the rejected photos", () -> shows(audit, "原因：验收单不清晰"));
        click(audit, R.id.tv_save);
        // Saving is refused while any rejected group still holds its old photo.
        assertTrue(toastIs("请替换回执单照片"));

        // Deleting goes through a confirm dialog, whose right button performs the delete.
        click(audit, R.id.tv_receipt_del);
        ((View) field(field(audit, "mDeleteDialog"), "btnRight")).performClick();
        RecyclerView grid = audit.findViewById(R.id.rv_receipt);
        layOut(grid);
        grid.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_addition).performClick();
        // The new photo comes back under RECEIPT_DEL, the request code the screen uses to refill
        // the receipt group.
        pick(audit, PictureCheckActivity.RECEIPT_DEL, "voucher3.jpg");
        idleUntil("the new photo's upload", () -> ((SparseArray<?>) field(audit, "mReceiptArray")).size() == 1);
        // Saving asks for confirmation first; the right button sends the replacement.
        click(audit, R.id.tv_save);
        ((View) field(field(audit, "mConfirmDialog"), "btnRight")).performClick();

        idleUntil("the photos to be saved", audit::isFinishing);
        // The stored voucher image is now the new upload.
        assertTrue(Store.find("repairOrders", "id", 102).getString("voucherImage").endsWith("voucher3.jpg"));
    }

    @Test
    public void partsQuoteFormIsCheckedFieldByField() {
        Activity host = host();
        Navigation.goRepairQuotePage(host, 101);
        RepairQuoteActivity quote = start(nextStarted(host));
        click(quote, R.id.tv_save);
        // The quote form is checked field by field in a fixed order: brand, model, serial, part
        // kind, part text, part number, then equipment photo.
        assertTrue(toastIs("请选择设备品牌"));
        click(quote, R.id.tv_brand);
        choose(popup().getContentView(), R.id.rv_reason, 0);
        click(quote, R.id.tv_save);
        assertTrue(toastIs("请输入设备型号"));
        type(quote, R.id.et_type, "KFR-35GW");
        click(quote, R.id.tv_save);
        assertTrue(toastIs("请输入设备序列号"));
        type(quote, R.id.et_serial, "SN0001");
        click(quote, R.id.tv_save);
        assertTrue(toastIs("请选择备件大类"));

        // "其他" (id 0) takes the kind as typed text; a second row must be filled too
        RecyclerView spares = quote.findViewById(R.id.rv_spare);
        layOut(spares);
        View row = spares.findViewHolderForAdapterPosition(0).itemView;
        row.findViewById(R.id.tv_spare).performClick();
        // Position 2 of the kind list is "其他" with id 0, which reveals the text field of that row.
        choose(popup().getContentView(), R.id.rv_reason, 2);
        assertEquals(View.VISIBLE, row.findViewById(R.id.et_spare).getVisibility());
        click(quote, R.id.tv_save);
        assertTrue(toastIs("请填写备件大类"));
        ((TextView) row.findViewById(R.id.et_spare)).setText("压缩机");
        click(quote, R.id.tv_save);
        assertTrue(toastIs("请填写备件料号"));
        ((TextView) row.findViewById(R.id.et_model)).setText("0021800078");
        // Adding a row brings back the kind check, because every row must be filled.
        row.findViewById(R.id.tv_increase).performClick();
        assertEquals(2, spares.getAdapter().getItemCount());
        click(quote, R.id.tv_save);
        assertTrue(toastIs("请选择备件大类"));
        layOut(spares);
        // Removing the empty second row leaves only the filled row, and the equipment photo
        // becomes the first failure.
        spares.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_decrease).performClick();
        click(quote, R.id.tv_save);
        assertTrue(toastIs("请上传设备照片"));
        // No parts order is stored while the form is refused.
        assertTrue(Store.rows("sparePartOrders").isEmpty());

        // the network drops: the photo's failed upload is told, not left for the quote to go without
        StubServer.stop();
        clickItem(quote.findViewById(R.id.rv_equip), 0);
        pick(quote, 1, "equip.jpg");
        idleUntil("the upload failure", () -> toastIs("图片上传失败，请删除后重新上传"));
    }

    @Test
    public void quotePhotosKeepTheirGridWhenTheUploadsReturnLater() {
        // Request codes 1 and 2 feed the equipment and fault grids; both uploads are in flight
        // together, and each must land in its own grid.
        Activity host = host();
        Navigation.goRepairQuotePage(host, 101);
        RepairQuoteActivity quote = start(nextStarted(host));
        clickItem(quote.findViewById(R.id.rv_equip), 0);
        pick(quote, 1, "equip.jpg");
        clickItem(quote.findViewById(R.id.rv_fault), 0);
        pick(quote, 2, "fault.jpg");
        idleUntil("both uploads", () -> ((SparseArray<?>) field(quote, "mEquipArray")).size() == 1
                && ((SparseArray<?>) field(quote, "mFaultArray")).size() == 1);
        assertTrue(((SparseArray<?>) field(quote, "mEquipArray")).get(0).toString().endsWith("equip.jpg"));
        assertTrue(((SparseArray<?>) field(quote, "mFaultArray")).get(0).toString().endsWith("fault.jpg"));
    }

    @Test
    public void complaintNeedsRoleTypeAndTextAndRecordsShowOnlyMineWithTheirResult() {
        // The complaint form checks role, then type, then feedback text.
        Activity host = host();
        Navigation.goComplaintOrderPage(host, 1005);
        ComplaintOrderActivity complaint = start(nextStarted(host));
        click(complaint, R.id.tv_confirm);
        assertTrue(toastIs("请选择投诉角色"));
        click(complaint, R.id.tv_role);
        ((EasyPopup) field(complaint, "mRolePopup")).findViewById(R.id.tv_person).performClick();
        click(complaint, R.id.tv_confirm);
        assertTrue(toastIs("请选择投诉分类"));
        click(complaint, R.id.tv_type);
        PopupWindow types = (PopupWindow) field(complaint, "mTypePopup");
        // The type popup has two levels: position 1 of the first list, then position 0 of the
        // second.
        choose(types.getContentView(), R.id.rv_first, 1);
        choose(types.getContentView(), R.id.rv_second, 0);
        click(complaint, R.id.tv_confirm);
        assertTrue(toastIs("请输入具体反馈事项"));
        type(complaint, R.id.et_feedback, "别人的订单");
        click(complaint, R.id.tv_confirm);
        // Order 1005 is not the partner's, so the server refuses and no complaint is stored.
        idleUntil("the refusal of another partner's order", () -> toastIs("订单不存在"));
        assertNull(Store.find("complaints", "feedback", "别人的订单"));

        JSONObject other = new JSONObject();
        // This complaint belongs to user 1, so it must not appear in user 2's records; the list of
        // one holds only a complaint already stored for user 2.
        other.put("userId", 1);
        other.put("typeName", "费用结算");
        other.put("status", 0);
        Store.insert("complaints", other);
        ComplaintRecordActivity records = start(new Intent(app(), ComplaintRecordActivity.class));
        idleUntil("the record list", () -> ((java.util.List<?>) field(records, "mList")).size() == 1);
        clickItem(records.findViewById(R.id.rv_record), 0);
        // Tapping a record opens a popup with the platform's explanation and the handled status.
        EasyPopup result = (EasyPopup) field(records, "mRecordPopup");
        assertEquals("上传服务异常属实", ((TextView) result.findViewById(R.id.tv_explain)).getText().toString());
        assertEquals("已处理", ((TextView) result.findViewById(R.id.tv_result)).getText().toString());
    }

    /** What the partner submitted for a step of order 101, and how the platform reviewed it. */
    private static void submitted(int step, String contents, int checkStatus, String rejectReason) {
        // Every row is for order 101; checkStatus 2 marks a rejected step, 1 one under review and
        // 0 a passed one, as the tests use them.
        JSONObject row = new JSONObject();
        row.put("orderId", 101);
        row.put("customAcceptanceProcessId", step);
        row.put("uploadContents", contents);
        row.put("checkStatus", checkStatus);
        row.put("rejectReason", rejectReason);
        Store.insert("acceptanceUploads", row);
    }
}
