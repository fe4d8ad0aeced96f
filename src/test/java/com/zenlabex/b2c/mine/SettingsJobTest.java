/*
 * Runs one logout from the Mine tab's settings icon through the confirm dialog. The IM client is
 * logged in first so that its current user can be checked afterwards. The test waits for the
 * settings screen to finish. It then checks the toast, the token cleared from the stored user row,
 * the in-memory TosUserInfo, and a fresh TosUserInfo loaded by intiUserInfo, which must come back
 * with id 0.
 */
package com.zenlabex.b2c.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;

import com.hyphenate.chat.EMClient;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.mvp.model.entity.TosUserInfo;
import com.zenlabex.b2c.mvp.ui.activity.MainActivity;
import com.zenlabex.b2c.mvp.ui.activity.mine.MySettingActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Settings from Mine's iv_sett; logging out ends the server session, the IM login and the stored user. */
@RunWith(RobolectricTestRunner.class)
public class SettingsJobTest extends MineTestBase {

    @Test
    public void logOutFromSettingsClearsTheUserEverywhere() {
        signIn(ZHAO);
        EMClient.getInstance().login(String.valueOf(ZHAO), "pw", null);
        MainActivity main = openMine();
        mine(main).findViewById(R.id.iv_sett).performClick();
        Intent next = nextStarted(main);
        assertEquals(MySettingActivity.class.getName(), next.getComponent().getClassName());

        MySettingActivity settings = start(next);
        assertEquals("退  出", text(settings.getWindow().getDecorView(), R.id.tv_btn));
        click(settings, R.id.tv_btn);
        // The confirm box is a plain Dialog with its own layout, so it is found through
        // ShadowDialog and its views by id, not through AlertDialog buttons.
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("确定要退出登录吗？", text(ask.getWindow().getDecorView(), R.id.tv_content));
        ask.findViewById(R.id.tv_confirm).performClick();

        idleUntil("the settings to close", settings::isFinishing);
        assertTrue(ShadowToast.showedToast("账户已退出"));
        assertNull(user(ZHAO).getString("token"));
        assertNull(EMClient.getInstance().getCurrentUser());
        assertFalse(TosUserInfo.getInstance().isLogin());
        // A new instance that loads the saved user shows that the logout also cleared what sync
        // had stored.
        TosUserInfo stored = new TosUserInfo();
        stored.intiUserInfo();
        assertEquals(0, stored.getId());
    }
}
