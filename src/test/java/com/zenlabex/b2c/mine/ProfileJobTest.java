/*
 * Follows a nickname edit from start to finish. The Mine header click must queue UserInfoActivity,
 * which the test then starts by hand; its name row opens EditUserNameActivity, prefilled from the
 * signed-in user. After submit, the test waits for the edit screen to finish. It then checks the
 * stored row, the profile still open beneath, and a freshly opened Mine tab.
 */
package com.zenlabex.b2c.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.zenlabex.b2c.R;
import com.zenlabex.b2c.mvp.ui.activity.MainActivity;
import com.zenlabex.b2c.mvp.ui.activity.mine.UserInfo.EditUserNameActivity;
import com.zenlabex.b2c.mvp.ui.activity.mine.UserInfo.UserInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** From the Mine header to the profile; a new nickname is stored and shows in the Mine header. */
@RunWith(RobolectricTestRunner.class)
public class ProfileJobTest extends MineTestBase {

    @Test
    public void aNewNicknameIsStoredAndShowsInTheMineHeader() {
        signIn(ZHAO);
        MainActivity main = openMine();
        mine(main).findViewById(R.id.ll_info).performClick();
        Intent next = nextStarted(main);
        assertEquals(UserInfoActivity.class.getName(), next.getComponent().getClassName());

        UserInfoActivity profile = start(next);
        assertEquals("赵小六", text(profile.getWindow().getDecorView(), R.id.tv_name));
        assertEquals("女", text(profile.getWindow().getDecorView(), R.id.tv_sex));
        click(profile, R.id.rl_edit_name);
        EditUserNameActivity edit = start(nextStarted(profile));
        assertEquals("赵小六", text(edit.getWindow().getDecorView(), R.id.et_name));
        type(edit, R.id.et_name, "六六");
        click(edit, R.id.tv_action_submit);

        // The edit screen finishing marks the server's answer, and the toast, store and profile
        // checks below rely on that.
        idleUntil("the name screen to close", edit::isFinishing);
        assertTrue(ShadowToast.showedToast("修改成功"));
        assertEquals("六六", user(ZHAO).getString("nickname"));
        assertEquals("六六", text(profile.getWindow().getDecorView(), R.id.tv_name));

        // openMine starts a new MainActivity and already waits for the header to match the stored
        // nickname, so this wait holds as soon as it returns.
        View header = mine(openMine());
        idleUntil("the header", () -> "六六".equals(text(header, R.id.tv_name)));
    }
}
