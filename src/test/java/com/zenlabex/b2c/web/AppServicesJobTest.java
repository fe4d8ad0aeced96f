package com.zenlabex.b2c.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.zenlabex.b2c.R;
import com.zenlabex.b2c.mvp.model.entity.TosUserInfo;
import com.zenlabex.b2c.mvp.ui.activity.MainActivity;
import com.zenlabex.b2c.mvp.ui.activity.login.LoginActivity;
import com.zenlabex.b2c.stub.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

/**
 * What the app does for every screen: on the main screen it checks the version with the
 * server and reads the message state; a token the server no longer knows logs the user out, once.
 */
@RunWith(RobolectricTestRunner.class)
public class AppServicesJobTest extends WebTestBase {

    static boolean logged(String text) {
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Logger")) {
            if (item.msg.contains(text)) {
                return true;
            }
        }
        return false;
    }

    @Test
    public void aTokenLoggedInElsewhereLogsTheUserOutOnceOnTheMainScreen() {
        signIn(PARTNER);
        // the same account logged in on another device: the server gave it another token
        Store.find("users", "id", PARTNER).put("token", "token-of-another-device");

        MainActivity main = start(new Intent(app(), MainActivity.class));
        idleUntil("the version check", () -> logged("BaseImHomeActivity.setVersionUpdate: 200"));
        // the read state came back 1001: the user is logged out and asked again as a guest, which ends it
        idleUntil("the guest's read state", () -> "1:1".equals(readState(main)));
        assertFalse(TosUserInfo.getInstance().isLogin());
        TosUserInfo stored = new TosUserInfo();
        stored.intiUserInfo();
        assertEquals(0, stored.getId());
        assertEquals(View.INVISIBLE, main.findViewById(R.id.tab_point).getVisibility());

        // the orders tab now asks for a login
        while (nextStarted(main) != null) {
            // what the start opened (the permission prompt)
        }
        ViewGroup tabs = main.findViewById(R.id.main_bottome_switcher_container);
        assertTrue(tabs.getChildAt(1).performClick());
        assertEquals(LoginActivity.class.getName(), nextStarted(main).getComponent().getClassName());
    }

    static String readState(MainActivity main) {
        try {
            java.lang.reflect.Field field = main.getClass().getSuperclass().getDeclaredField("mMsgReadState");
            field.setAccessible(true);
            return (String) field.get(main);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }
}
