/*
 * Exercises the profile screen's edit rows, starting UserInfoActivity directly. Results from
 * pickers and child screens are fed back by hand. The photo result goes through onActivityResult.
 * The gender and region results go through receiveResult on the profile's shadow, replaying the
 * code and Intent each child recorded. Saves go through the stub server, so each check waits on a
 * store row or a toast before asserting.
 */
package com.zenlabex.b2c.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.alibaba.fastjson.JSONObject;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.mvp.model.entity.TosUserInfo;
import com.zenlabex.b2c.mvp.ui.activity.ChoiceAddressActivity;
import com.zenlabex.b2c.mvp.ui.activity.mine.UserInfo.EditGenderActivity;
import com.zenlabex.b2c.mvp.ui.activity.mine.UserInfo.UserInfoActivity;
import com.zenlabex.b2c.stub.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;

import me.iwf.photopicker.PhotoPicker;

/** The profile rules: avatar from the picker's result, gender and region screens, the certified partner's locked region. */
@RunWith(RobolectricTestRunner.class)
public class ProfileRulesTest extends MineTestBase {

    private UserInfoActivity openProfile() {
        // the Intent Mine's header (ll_info) opens through Navigation.isLoginAndGoPage
        return start(new Intent(app(), UserInfoActivity.class));
    }

    @Test
    public void thePickedPhotoIsUploadedAndBecomesTheAvatar() throws IOException {
        signIn(ZHAO);
        UserInfoActivity profile = openProfile();
        click(profile, R.id.rl_edit_head_img);
        assertEquals(PhotoPicker.REQUEST_CODE, PhotoPicker.getLastRequest().getRequestCode());
        assertEquals(1, PhotoPicker.getLastRequest().getPhotoCount());

        // The picker's result is built by hand: a file is written under the cache dir, and its
        // path goes in the list the profile reads under KEY_SELECTED_PHOTOS.
        File photo = new File(app().getCacheDir(), "me.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            out.write("not much of a photo".getBytes("UTF-8"));
        }
        Intent picked = new Intent().putStringArrayListExtra(PhotoPicker.KEY_SELECTED_PHOTOS, new ArrayList<>(Arrays.asList(photo.getPath())));
        // Calling onActivityResult directly with REQUEST_CODE and RESULT_OK takes the branch the
        // profile runs when the picker returns.
        profile.onActivityResult(PhotoPicker.REQUEST_CODE, Activity.RESULT_OK, picked);

        idleUntil("the upload", () -> "图片上传成功".equals(ShadowToast.getTextOfLatestToast()));
        String avatar = user(ZHAO).getString("avator");
        // The message argument is the avatar value itself, so a failing prefix check prints what
        // was stored.
        assertTrue(avatar, avatar.startsWith("http://img.example/upload/"));
        assertEquals(avatar, TosUserInfo.getInstance().getAvator());
        // ImageUtil sends a JPEG copy of the picked file
        JSONObject upload = Store.find("uploads", "url", avatar);
        assertTrue(upload.getString("fileName").endsWith(".jpg"));
        assertTrue(upload.getIntValue("size") > 0);
    }

    @Test
    public void genderAndRegionScreensStoreTheirChoice() {
        signIn(ZHAO);
        UserInfoActivity profile = openProfile();

        click(profile, R.id.rl_edit_sex);
        Intent genderIntent = nextStarted(profile);
        // The profile passes the current sex as sexCode; it is 2 here, and the fallback of 0 makes
        // a missing extra fail the check.
        assertEquals(2, genderIntent.getIntExtra("sexCode", 0));
        EditGenderActivity gender = start(genderIntent);
        click(gender, R.id.tv_male);
        // The child's result is not delivered by itself; receiveResult replays the code and Intent
        // EditGenderActivity set when tv_male was tapped.
        shadowOf(profile).receiveResult(genderIntent, shadowOf(gender).getResultCode(), shadowOf(gender).getResultIntent());
        idleUntil("the new gender", () -> shows(profile, "男"));
        // Choosing male stores sex as 1 in ZHAO's row.
        assertEquals(1, user(ZHAO).getIntValue("sex"));

        click(profile, R.id.rl_edit_area);
        Intent regionIntent = nextStarted(profile);
        ChoiceAddressActivity region = start(regionIntent);
        RecyclerView list = region.findViewById(R.id.recyclerView);
        toTheDistrictsOfSuzhou(list);
        clickRow(list, R.id.tv_item, "姑苏区");
        // Choosing a district finishes the region screen at once, before any wait.
        assertTrue(region.isFinishing());
        shadowOf(profile).receiveResult(regionIntent, shadowOf(region).getResultCode(), shadowOf(region).getResultIntent());

        // The region save runs asynchronously, so the test waits on areaName and checks the city
        // name and area code 320508 only afterwards.
        idleUntil("the region to be stored", () -> "姑苏区".equals(user(ZHAO).getString("areaName")));
        assertEquals("苏州市", user(ZHAO).getString("cityName"));
        assertEquals(320508, user(ZHAO).getIntValue("area"));
        assertTrue(shows(profile, "苏州市 姑苏区"));
    }

    @Test
    public void backFromTheDistrictsThenTheSameCityShowsItsDistrictsAgain() {
        signIn(ZHAO);
        UserInfoActivity profile = openProfile();
        click(profile, R.id.rl_edit_area);
        ChoiceAddressActivity region = start(nextStarted(profile));
        RecyclerView list = region.findViewById(R.id.recyclerView);
        toTheDistrictsOfSuzhou(list);
        // iv_left steps the list back one level instead of closing the screen, and the cities
        // reappear in the same RecyclerView.
        click(region, R.id.iv_left);
        idleUntil("the cities again", () -> texts(list, R.id.tv_item).contains("苏州市"));
        clickRow(list, R.id.tv_item, "苏州市");
        idleUntil("the districts again", () -> texts(list, R.id.tv_item).contains("姑苏区"));
    }

    @Test
    public void aCertifiedPartnersRegionIsLocked() {
        signIn(PARTNER);
        UserInfoActivity profile = openProfile();
        click(profile, R.id.rl_edit_area);

        // Opening the region row is refused at once with a toast for a certified partner. Nothing
        // is queued, and the stored area stays as seeded.
        assertEquals("已认证的个人信息无法修改，如需修改，请联系316客服！", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted(profile));
        assertEquals("西湖区", user(PARTNER).getString("areaName"));
    }

    /**
     * Walks province, then city, then district, waiting before each click because each level's
     * items arrive after the previous click.
     */
    private void toTheDistrictsOfSuzhou(RecyclerView list) {
        idleUntil("the provinces", () -> texts(list, R.id.tv_item).contains("江苏省"));
        clickRow(list, R.id.tv_item, "江苏省");
        idleUntil("the cities", () -> texts(list, R.id.tv_item).contains("苏州市"));
        clickRow(list, R.id.tv_item, "苏州市");
        idleUntil("the districts", () -> texts(list, R.id.tv_item).contains("姑苏区"));
    }
}
