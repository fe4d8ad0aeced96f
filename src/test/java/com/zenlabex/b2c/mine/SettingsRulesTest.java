/*
 * Covers the rules of the settings sub-screens, with results read from the stub store's rows and
 * the latest toast. A phone change sends a code first, then submits it with a password. A password
 * change submits the old, new and confirm fields. Preferences read and write preferenceSettings
 * rows. The about page loads a URL built from the version shown. Static flags in Constants decide
 * how the preferences screen opens, so the tests that depend on them set or restore them.
 */
package com.zenlabex.b2c.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;

import com.alibaba.fastjson.JSONObject;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.app.Constants;
import com.zenlabex.b2c.app.utils.SignUtil;
import com.zenlabex.b2c.mvp.model.entity.TosUserInfo;
import com.zenlabex.b2c.mvp.ui.activity.mine.AboutUsActivity;
import com.zenlabex.b2c.mvp.ui.activity.mine.ChangePhoneActivity;
import com.zenlabex.b2c.mvp.ui.activity.mine.MySettingActivity;
import com.zenlabex.b2c.mvp.ui.activity.mine.PreferencesSettingActivity;
import com.zenlabex.b2c.mvp.ui.activity.mine.UserInfo.UpdatePasswordActivity;
import com.zenlabex.b2c.stub.Store;
import com.zhy.view.flowlayout.TagFlowLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The settings rules: a phone change needs the password and the code sent to the new phone; a password change needs the old one; preferences are stored; about us. */
@RunWith(RobolectricTestRunner.class)
public class SettingsRulesTest extends MineTestBase {

    private MySettingActivity openSettings() {
        return start(new Intent(app(), MySettingActivity.class));
    }

    /**
     * Only the newest toast is compared, so a wait on it ends once that exact text is the latest
     * one shown.
     */
    private boolean toastIs(String text) {
        return text.equals(ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void changePhoneNeedsThePasswordAndTheCodeSentToTheNewPhone() {
        signIn(ZHAO);
        MySettingActivity settings = openSettings();
        click(settings, R.id.rl_change_phone);
        ChangePhoneActivity change = start(nextStarted(settings));

        type(change, R.id.et_phone, "13800000002");
        click(change, R.id.tv_sendcode);
        type(change, R.id.et_phone, "13911112222");
        click(change, R.id.tv_sendcode);
        idleUntil("the code to be sent", () -> Store.find("smsCodes", "mphone", "13911112222") != null);
        // a registered phone gets no code
        assertEquals(null, Store.find("smsCodes", "mphone", "13800000002"));
        // The code typed next is the one the stub stored for the new phone, read from its smsCodes
        // row.
        String code = Store.find("smsCodes", "mphone", "13911112222").getString("code");

        type(change, R.id.et_code, code);
        type(change, R.id.et_pwd, "654321");
        click(change, R.id.tv_action_submit);
        // A wrong password is refused with a toast, and the stored phone stays at the seeded
        // number.
        idleUntil("the wrong password to be refused", () -> toastIs("密码不正确"));
        assertEquals("13800000131", user(ZHAO).getString("mphone"));

        type(change, R.id.et_pwd, "123456");
        click(change, R.id.tv_action_submit);
        idleUntil("the change screen to close", change::isFinishing);
        assertEquals("手机号修改完成！", ShadowToast.getTextOfLatestToast());
        // Success updates both the store's row and the signed-in TosUserInfo.
        assertEquals("13911112222", user(ZHAO).getString("mphone"));
        assertEquals("13911112222", TosUserInfo.getInstance().getMphone());
    }

    @Test
    public void changePasswordNeedsTheOldOne() {
        signIn(ZHAO);
        MySettingActivity settings = openSettings();
        click(settings, R.id.rl_change_pwd);
        UpdatePasswordActivity update = start(nextStarted(settings));

        type(update, R.id.et_old_pwd, "111111");
        type(update, R.id.et_new_pwd, "abc12345");
        type(update, R.id.et_confirm_pwd, "abc12345");
        click(update, R.id.tv_submit);
        // 111111 is not accepted as the old password, so the screen stays open after the refusal.
        idleUntil("the refusal", () -> toastIs("密码修改失败"));
        assertFalse(update.isFinishing());

        type(update, R.id.et_old_pwd, "123456");
        click(update, R.id.tv_submit);
        idleUntil("the password screen to close", update::isFinishing);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        // The store keeps SignUtil.password of the plain text, so the check derives the same form
        // from the new password.
        assertEquals(SignUtil.password("abc12345"), user(ZHAO).getString("password"));
    }

    @Test
    public void preferencesShowTheStoredChoiceAndSaveANewOne() {
        signIn(ZHAO);
        Constants.isFirstSetting = false;   // not the first visit: the stored ids are selected
        PreferencesSettingActivity prefs = start(new Intent(app(), PreferencesSettingActivity.class));
        TagFlowLayout newGoods = prefs.findViewById(R.id.fl_new_goods);
        // Both conditions must hold: the repair tag text and exactly two new-goods tags, so the
        // lists are filled before the selection is read.
        idleUntil("the tags", () -> shows(prefs, "空调维修") && newGoods.getChildCount() == 2);
        // Index 1 of fl_new_goods is selected from the stored choice, and it is the only selection
        // there; fl_repair starts with none.
        idleUntil("the stored choice", () -> newGoods.getSelectedList().contains(1));
        assertEquals(1, newGoods.getSelectedList().size());
        assertTrue(((TagFlowLayout) prefs.findViewById(R.id.fl_repair)).getSelectedList().isEmpty());

        ((TagFlowLayout) prefs.findViewById(R.id.fl_repair)).getChildAt(1).performClick();
        // The repair tag at index 1, tapped just above, is saved with the other sections on
        // submit.
        click(prefs, R.id.tv_action_submit);
        idleUntil("the preferences screen to close", prefs::isFinishing);
        assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        // If no row had catagoryType 4, repair would stay null and the getString below would throw
        // instead of failing the assertion.
        JSONObject repair = null;
        for (JSONObject row : Store.where("preferenceSettings", "userId", ZHAO)) {
            if ("4".equals(row.getString("catagoryType"))) {
                repair = row;
            }
        }
        assertEquals("5", repair.getString("typeIdStr"));
        assertEquals(4, Store.where("preferenceSettings", "userId", ZHAO).size());
    }

    @Test
    public void aClosedPreferenceSectionShowsClosedWhenTheScreenIsOpenedAgain() {
        signIn(ZHAO);
        PreferencesSettingActivity prefs = start(new Intent(app(), PreferencesSettingActivity.class));
        // Collapsing the section through iv_second_hand sets a static flag that a second screen
        // reads; finally restores it even when an assertion fails.
        try {
            click(prefs, R.id.iv_second_hand);
            assertEquals(View.GONE, prefs.findViewById(R.id.fl_second_hand).getVisibility());
            click(prefs, R.id.btn_back);
            // This is a new activity, not the old one resumed, so the hidden section can only come
            // from state that outlives the first screen.
            PreferencesSettingActivity again = start(new Intent(app(), PreferencesSettingActivity.class));
            assertEquals(View.GONE, again.findViewById(R.id.fl_second_hand).getVisibility());
        } finally {
            Constants.isSecondOpen = true;   // the flag outlives the screen
        }
    }

    @Test
    public void aboutUsLoadsThePageOfThisVersion() {
        signIn(ZHAO);
        MySettingActivity settings = openSettings();
        // The version is taken from the screen's own label, so the test fixes no version string.
        String version = text(settings.getWindow().getDecorView(), R.id.tv_version);
        click(settings, R.id.rl_about_me);
        AboutUsActivity about = start(nextStarted(settings));
        // The expected URL is the about page with v set to the label's text.
        assertEquals("https://interface.example/server/about.html?v=" + version,
                shadowOf((WebView) about.findViewById(R.id.tos_webview)).getLastLoadedUrl());
    }
}
