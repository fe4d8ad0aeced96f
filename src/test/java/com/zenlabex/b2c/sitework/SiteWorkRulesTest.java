package com.zenlabex.b2c.sitework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.tuo.customview.VerificationCodeView;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.app.utils.Navigation;
import com.zenlabex.b2c.mvp.model.entity.OrderConfirmBean;
import com.zenlabex.b2c.mvp.ui.activity.CheckCodeActivity;
import com.zenlabex.b2c.mvp.ui.activity.OrderUploadActivity;
import com.zenlabex.b2c.mvp.ui.activity.SpotWorkActivity;
import com.zenlabex.b2c.stub.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The rules the on-site jobs rest on: the write-off code, the order of the acceptance steps. */
@RunWith(RobolectricTestRunner.class)
public class SiteWorkRulesTest extends SiteWorkTestBase {

    @Test
    public void writeOffCodeIsRefusedUnlessItIsTheOneSent() {
        Activity host = host();
        Navigation.goCheckCodePage(host, order(101));
        CheckCodeActivity check = start(nextStarted(host));
        VerificationCodeView code = check.findViewById(R.id.cv_code);

        // no code sent yet: any code is refused
        code.getEditText().setText("1234");
        click(check, R.id.tv_save);
        idleUntil("the refusal", () -> toastIs("核销码错误"));

        Store.find("siteOrders", "orderId", 101).put("writeOffCode", "4321");
        code.getEditText().setText("4322");
        click(check, R.id.tv_save);
        idleUntil("the refusal", () -> toastIs("核销码错误") && !"completed".equals(Store.find("siteOrders", "orderId", 101).getString("status")));
        assertEquals("accepted", Store.find("siteOrders", "orderId", 101).getString("status"));

        // a code of another length is not sent at all
        code.getEditText().setText("43");
        click(check, R.id.tv_save);
        assertEquals("请填写4位核销码", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        assertEquals("4321", Store.find("siteOrders", "orderId", 101).getString("writeOffCode"));
    }

    @Test
    public void stepsOpenInOrderAndEachUploadIsStored() {
        Activity host = host();
        Navigation.goSiteWorkPage(host, 101, 3, order(101));
        SpotWorkActivity work = start(nextStarted(host));
        RecyclerView steps = work.findViewById(R.id.rv_title);
        idleUntil("the steps", () -> steps.getAdapter().getItemCount() == 3);
        click(work, R.id.tv_click);
        Intent next = nextStarted(work);
        OrderConfirmBean first = (OrderConfirmBean) next.getSerializableExtra("orderConfirmBean");
        assertEquals(1, first.getCustomAcceptanceProcessId());
        assertEquals("施工前照片", first.getFieldName());

        // the judge step (the last one) submitted: stored, but the process is not finished yet
        OrderConfirmBean judge = new OrderConfirmBean();
        judge.setCustomAcceptanceProcessId(3);
        judge.setCustomProcessType(3);
        judge.setFieldName("客户是否满意");
        judge.setFieldType("judge");
        Navigation.goOrderUploadPage(work, 101, judge);
        OrderUploadActivity upload = start(nextStarted(work));
        click(upload, R.id.tv_check_yes);
        click(upload, R.id.tv_upload);
        idleUntil("the step to be stored", upload::isFinishing);
        JSONObject stored = Store.find("acceptanceUploads", "customAcceptanceProcessId", 3);
        assertEquals("是", stored.getString("uploadContents"));
        assertNull(nextStarted(upload));
    }
}
