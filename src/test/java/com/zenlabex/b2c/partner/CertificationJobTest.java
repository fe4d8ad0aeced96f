/*
 * Drives the partner certification screens in Robolectric against the stubbed server, checking
 * what lands in the Store tables and in the signed-in user. Each test signs a seeded user in
 * through Partners.signIn before opening a screen from the host activity. openForm opens the form,
 * and fillAllButOnePhoto answers each screen and picker the form opens by calling onActivityResult
 * with the request code the form used. photo waits for each upload's toast before the next step.
 * The full-form test then adds the missing photo, submits, and reopens the form to see the review
 * status.
 */
package com.zenlabex.b2c.partner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.alibaba.fastjson.JSONObject;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.ServerTestBase;
import com.zenlabex.b2c.app.utils.Navigation;
import com.zenlabex.b2c.mvp.model.entity.TosUserInfo;
import com.zenlabex.b2c.mvp.ui.activity.AuthenticationIntroduceActivity;
import com.zenlabex.b2c.mvp.ui.activity.ChoiceAddressActivity;
import com.zenlabex.b2c.mvp.ui.activity.MapLocationActivity;
import com.zenlabex.b2c.mvp.ui.activity.MyInformationActivity;
import com.zenlabex.b2c.mvp.ui.activity.ThreeClassifyActivity;
import com.zenlabex.b2c.mvp.ui.activity.mine.ServerIdentificationActivity;
import com.zenlabex.b2c.mvp.ui.activity.mine.UserInfo.EditGenderActivity;
import com.zenlabex.b2c.stub.Store;

import me.iwf.photopicker.PhotoPicker;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;

/** The partner introduction, the certification form with its photos, its review status, and the engineer details. */
@RunWith(RobolectricTestRunner.class)
public class CertificationJobTest extends ServerTestBase {

    /**
     * Navigation starts the form from the host, and the captured intent is launched as a real
     * activity so its views and callbacks run.
     */
    private ServerIdentificationActivity openForm() {
        Navigation.goServerIdentification(host());
        return start(nextStarted(host()));
    }

    private static void result(Activity activity, int requestCode, Intent data) {
        // Every answer fed through this helper reports RESULT_OK; a screen that replies with
        // another result code is called directly instead.
        shadowOf(activity).callOnActivityResult(requestCode, Activity.RESULT_OK, data);
    }

    private void photo(ServerIdentificationActivity form, int requestCode) {
        try {
            // The request code in the prefix keeps each photo's temp file apart when several are
            // picked in one test.
            File file = File.createTempFile("photo" + requestCode, ".jpg");
            try (FileOutputStream out = new FileOutputStream(file)) {
                // Any non-empty content will do, because only the upload's toast and its row in
                // the Store are checked.
                out.write(new byte[] {1, 2, 3, 4});
            }
            ArrayList<String> photos = new ArrayList<>();
            photos.add(file.getPath());
            // Both counts are taken before the result is delivered, so the wait and the final
            // check see only this upload: with 3 rows before, exactly 4 must exist after.
            int before = Store.rows("uploads").size();
            int toasts = ShadowToast.shownToastCount();
            result(form, requestCode, new Intent().putStringArrayListExtra("SELECTED_PHOTOS", photos));
            // Blocks until a new toast appears, which is the form's reaction to the upload reply.
            idleUntil("the reply", () -> ShadowToast.shownToastCount() > toasts);
            assertEquals("图片上传成功", ShadowToast.getTextOfLatestToast());
            assertEquals(before + 1, Store.rows("uploads").size());
        } catch (IOException e) {
            // Turns a temp-file failure into a test failure rather than a checked exception in
            // every caller.
            throw new AssertionError(e);
        }
    }

    /** The screen the form opened for a result, with the request code it gave. */
    private static Intent opened(Activity form, Class<?> page, int requestCode) {
        // Takes the latest for-result launch off the shadow's queue, so each call checks one
        // launch and a second call sees the next one.
        org.robolectric.shadows.ShadowActivity.IntentForResult next = shadowOf(form).getNextStartedActivityForResult();
        assertEquals(page.getName(), next.intent.getComponent().getClassName());
        assertEquals(requestCode, next.requestCode);
        return next.intent;
    }

    /**
     * Everything but the back of the ID card, through the screens and pickers the form opens. The
     * region, service-type and map screens answer as they do on a device; their lists come from
     * other areas' endpoints (districts, categories) and the map stand-in finds no address.
     */
    private void fillAllButOnePhoto(ServerIdentificationActivity form) {
        type(form, R.id.tv_store_name, "周氏家电维修");
        click(form, R.id.tv_detail_address);
        // The detail address needs a region first, so this click only raises a toast and opens
        // nothing.
        assertEquals("请先选择经营地址", ShadowToast.getTextOfLatestToast());
        // Request code 1002 carries the region: numeric province, city and area codes plus their
        // names and a joined address.
        result(form, 1002, new Intent().putExtra("PROVINCE_CODE", 330000).putExtra("CITY_CODE", 330100)
                .putExtra("CODE", 330106).putExtra("PROVINCE", "浙江省").putExtra("CITY", "杭州市")
                .putExtra("AREA", "西湖区").putExtra("ADDRESS", "浙江省,杭州市,西湖区"));

        click(form, R.id.tv_detail_address);
        // Once a region is set, the map screen opens with request code 1010 and the city name that
        // was chosen above.
        assertEquals("杭州市", opened(form, MapLocationActivity.class, 1010).getStringExtra("cityName"));
        result(form, 1010, new Intent().putExtra("latitude", 30.27).putExtra("longitude", 120.13)
                .putExtra("address", "文三路100号"));

        click(form, R.id.tv_server_range);
        Intent region = opened(form, ChoiceAddressActivity.class, 1003);
        // The city code arrived as an int extra but is passed on to the region picker as the
        // string "330100".
        assertEquals("330100", region.getStringExtra("cityCode"));
        assertTrue(region.getBooleanExtra("multiselect", false));
        // The region picker replies with result code 2003 rather than RESULT_OK, so this calls
        // onActivityResult directly instead of going through result.
        shadowOf(form).callOnActivityResult(1003, 2003, new Intent().putExtra("names", "西湖区").putExtra("codes", "330106"));
        assertTrue(shows(form, "西湖区"));

        // The first child of the first tag in the service list is the add button that opens the
        // category screen.
        android.view.ViewGroup tags = form.findViewById(R.id.fl_service);
        ((android.view.ViewGroup) tags.getChildAt(0)).getChildAt(0).performClick(); // the "add" tag
        opened(form, ThreeClassifyActivity.class, 1004);
        result(form, 1004, new Intent().putExtra("ids", "11").putExtra("names", "空调维修"));
        assertTrue(shows(form, "空调维修"));

        click(form, R.id.tv_seller_number);
        android.widget.ListView options = ((android.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog()).getListView();
        // Picks the third option, index 2, of the staff-size dialog; the full-form test later
        // expects the form to show "10-30人".
        options.performItemClick(options.getChildAt(2), 2, 2);

        click(form, R.id.tv_server_sex);
        Intent genderIntent = opened(form, EditGenderActivity.class, 1001);
        // The gender screen runs for real, and its own result intent is handed back to the form,
        // so the value the form stores comes from that screen.
        EditGenderActivity gender = start(genderIntent);
        click(gender, R.id.tv_female);
        assertTrue(gender.isFinishing());
        result(form, 1001, shadowOf(gender).getResultIntent());

        // Slot i uses request code 1005 + i. Slot 3, code 1008, is left as 0 and skipped, which
        // leaves out the back of the ID card.
        int[] frames = {R.id.fl_store_img, R.id.fl_license_img, R.id.fl_identity_card, 0, R.id.fl_identity_card_3};
        for (int i = 0; i < frames.length; i++) {
            if (frames[i] != 0) {
                click(form, frames[i]);
                // The photo picker must be launched with the slot's request code, so the reply
                // delivered next goes to that slot.
                assertEquals(1005 + i, PhotoPicker.getLastRequest().getRequestCode());
                photo(form, 1005 + i);
            }
        }
    }

    @Test
    public void aCompleteFormGoesToReviewAndShowsItsStatus() {
        Partners.signIn(125);
        ServerIdentificationActivity form = openForm();
        // A user with no application yet sees the editable form.
        assertEquals(View.VISIBLE, form.findViewById(R.id.edit_page).getVisibility());
        fillAllButOnePhoto(form);
        assertTrue(shows(form, "女"));
        assertTrue(shows(form, "10-30人"));
        assertFalse(form.findViewById(R.id.tv_btn).isClickable()); // the back of the ID card is missing

        click(form, R.id.fl_identity_card2);
        // The back of the ID card is the one photo still missing, and adding it is what makes the
        // submit button clickable.
        photo(form, 1008);
        assertTrue(form.findViewById(R.id.tv_btn).isClickable());
        click(form, R.id.tv_btn);
        // The form closes once the server has taken the submission.
        idleUntil("the form to be taken", form::isFinishing);

        JSONObject sent = Store.find("serverInfos", "userId", 125);
        assertEquals("周氏家电维修", sent.getString("name"));
        // The female choice made on the gender screen is sent as "2".
        assertEquals("2", sent.getString("sex"));
        assertEquals("11", sent.getString("serviceType"));
        assertEquals("330106", sent.getString("areaCode"));
        assertEquals("10-30人", sent.getString("peopleScope"));
        java.util.List<JSONObject> uploads = Store.rows("uploads");
        // The back ID photo was uploaded last, so the newest upload row's URL must be the one sent
        // as idImageNeg.
        assertEquals(uploads.get(uploads.size() - 1).getString("url"), sent.getString("idImageNeg"));
        // The new status 2 must be both in the Store's user row and in the app's signed-in user.
        assertEquals(2, Partners.user(125).getIntValue("serverStatus"));
        assertEquals(2, TosUserInfo.getInstance().getServerStatus());

        // Reopening with status 2 shows the submitted notice and hides the edit page.
        ServerIdentificationActivity status = openForm();
        assertTrue(shows(status, "已提交审核"));
        assertEquals(View.GONE, status.findViewById(R.id.edit_page).getVisibility());
    }

    @Test
    public void aRefusedFormShowsTheReasonAndCanBeRetried() {
        // The refused status is written before signIn, so the signed-in copy of the user carries
        // it; the remarks row supplies the reason shown.
        Partners.user(125).put("serverStatus", 8);
        JSONObject refused = new JSONObject();
        refused.put("userId", 125);
        refused.put("remarks", "门店照片不清晰");
        Store.insert("serverInfos", refused);
        Partners.signIn(125);

        ServerIdentificationActivity form = openForm();
        // The reason is fetched from the server, so the test waits for it rather than asserting at
        // once.
        idleUntil("the reason", () -> shows(form, "拒绝原因：门店照片不清晰"));
        assertTrue(shows(form, "审核失败，请按提示修改后重新申请"));
        assertEquals(View.VISIBLE, form.findViewById(R.id.tv_retry).getVisibility());
    }

    @Test
    public void theIntroductionShowsBothKindsOfPartner() {
        Partners.signIn(125);
        Navigation.goAuthenticationIntroduce(host());
        AuthenticationIntroduceActivity intro = start(nextStarted(host()));
        assertTrue(shows(intro, "我要入驻"));
        WebView page = intro.findViewById(R.id.webView);
        // The introduction page loads a remote page whose URL carries a tmp query value that
        // changes between loads, so only its prefix is compared.
        assertTrue(shadowOf(page).getLastLoadedUrl().startsWith(
                "https://interface.service.example/tos-server/app_serviceProviders_certification.html?tmp="));
        // Tapping the distributor option marks it selected.
        click(intro, R.id.tv_distributor);
        assertTrue(intro.findViewById(R.id.tv_distributor).isSelected());
    }

    @Test
    public void engineerDetailsAreCheckedSentAndReviewed() {
        Partners.signIn(121);
        Navigation.goMyInformationPage(host());
        MyInformationActivity info = start(nextStarted(host()));
        // The save button only becomes visible once the form has loaded.
        idleUntil("the form", () -> info.findViewById(R.id.tv_save).getVisibility() == View.VISIBLE);
        click(info, R.id.tv_save);
        // Saving with no name is refused before anything is sent.
        assertEquals("请输入姓名", ShadowToast.getTextOfLatestToast());

        type(info, R.id.et_name, "王建国");
        type(info, R.id.et_phone, "13812000121");
        click(info, R.id.tv_agency_not);
        click(info, R.id.tv_repair_not);
        click(info, R.id.tv_save);
        // A valid save closes the page, and the engineer name is stored in serverExtraInfos for
        // the user.
        idleUntil("the save", info::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        assertEquals("王建国", Store.find("serverExtraInfos", "userId", 121).getString("engineerName"));

        Navigation.goMyInformationPage(host());
        MyInformationActivity again = start(nextStarted(host()));
        // Reopening shows the submitted-for-review notice instead of an empty form.
        idleUntil("the review status", () -> shows(again, "信息已提交"));
    }
}
