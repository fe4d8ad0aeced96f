/*
 * Checks app-wide behaviour: whether MainActivity's unread dot shows for two seeded users, the
 * voice notice of the sign-in screen and the object map on WEApplication that passes an order
 * between screens, and the results of the string, time, phone, amount and password helpers. Each
 * user is signed in before MainActivity starts, because the dot follows the state of the signed-in
 * user.
 */
package com.zenlabex.b2c.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.zenlabex.b2c.R;
import com.zenlabex.b2c.app.utils.Navigation;
import com.zenlabex.b2c.app.utils.SignUtil;
import com.zenlabex.b2c.app.utils.StringUtil;
import com.zenlabex.b2c.app.utils.TimeUtil;
import com.zenlabex.b2c.app.utils.TosUtils;
import com.zenlabex.b2c.app.utils.Utils;
import com.zenlabex.b2c.common.WEApplication;
import com.zenlabex.b2c.mvp.model.entity.TosGoodsOrder;
import com.zenlabex.b2c.mvp.model.entity.TosUserInfo;
import com.zenlabex.b2c.mvp.ui.activity.MainActivity;
import com.zenlabex.b2c.mvp.ui.activity.SceneSignActivity;
import com.zenlabex.b2c.stub.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;
import java.util.Collections;
import java.util.Date;

/** The app-wide rules: the message state, voice prompts and objects handed between screens, the helpers' results. */
@RunWith(RobolectricTestRunner.class)
public class AppRulesTest extends WebTestBase {

    @Test
    public void theUnreadDotFollowsTheUsersMessageState() {
        // user 172 has an unread order message
        signIn(PARTNER);
        MainActivity main = start(new Intent(app(), MainActivity.class));
        // The first part of the read state is 0 for the user with an unread message and 1 for the
        // one who has read everything; the dot follows that part.
        idleUntil("the read state", () -> "0:1".equals(AppServicesJobTest.readState(main)));
        assertEquals(View.VISIBLE, main.findViewById(R.id.tab_point).getVisibility());
        assertTrue(TosUserInfo.getInstance().isLogin());
        // Finishing the first main screen lets the second user's screen start on its own.
        main.finish();

        // user 171 has read everything
        signIn(PLAIN);
        MainActivity other = start(new Intent(app(), MainActivity.class));
        idleUntil("the read state", () -> "1:1".equals(AppServicesJobTest.readState(other)));
        assertEquals(View.INVISIBLE, other.findViewById(R.id.tab_point).getVisibility());
    }

    @Test
    public void theSignInScreenSpeaksTheNoticeOfTheOrderHandedToIt() {
        Store.find("users", "id", 2).put("token", "partner-token");
        TosUserInfo me = TosUserInfo.getInstance();
        me.setId(2);
        me.setUserType(1);
        me.setToken("partner-token");
        TosGoodsOrder order = new TosGoodsOrder();
        order.setId(101);
        order.setGoodsFrom("0");
        Activity host = host();
        Navigation.goSceneSignPage(host, order, 0, 1, 0);
        // Navigation puts the very same order instance into the application's object map under
        // tosGoodsOrder before the screen starts.
        assertSame(order, WEApplication.getInstance().getObject("tosGoodsOrder"));

        SceneSignActivity sign = start(nextStarted(host));
        idleUntil("the notice", () -> shows(sign, "请在现场拍摄照片后签到"));
        // The notice shown on the screen is also the last text sent to the speech engine.
        assertEquals("请在现场拍摄照片后签到", WEApplication.mTts.getLastText());
        // Removing the key leaves nothing behind for later screens.
        WEApplication.getInstance().removeObject("tosGoodsOrder");
        assertNull(WEApplication.getInstance().getObject("tosGoodsOrder"));
    }

    @Test
    public void helpersGiveTheRightResults() {
        // passwords: SHA-1 of "tos_" + password + "_", as the seeded users' were stored
        assertEquals("da39a3ee5e6b4b0d3255bfef95601890afd80709", SignUtil.SHA1(""));
        assertEquals("a9993e364706816aba3e25717850c26c9cd0d89d", SignUtil.SHA1("abc"));
        // The seeded user 1's stored password equals password("123456").
        assertEquals(Store.find("users", "id", 1).getString("password"), SignUtil.password("123456"));
        // The password is wrapped as "tos_" + password + "_", so an empty password gives
        // SHA1("tos__").
        assertEquals(SignUtil.SHA1("tos__"), SignUtil.password(""));

        // phone numbers
        assertTrue(Utils.checkPhoneNumber("13812345678"));
        assertTrue(Utils.checkPhoneNumber("19900000000"));
        // A second digit of 2 is refused, as are 10 and 12 digits, an empty string and null.
        assertFalse(Utils.checkPhoneNumber("12812345678"));
        assertFalse(Utils.checkPhoneNumber("1381234567"));
        assertFalse(Utils.checkPhoneNumber("138123456789"));
        assertFalse(Utils.checkPhoneNumber(""));
        assertFalse(Utils.checkPhoneNumber(null));
        // Spaces and dashes are stripped, leaving only the digits.
        assertEquals("13812345678", TosUtils.getNumber("138 1234-5678"));
        assertEquals("", TosUtils.getNumber(""));

        // time spans and dates
        long now = System.currentTimeMillis();
        assertEquals("刚刚", TimeUtil.getTimeAgo(now - 20 * 1000L));
        // An extra second takes each span just past its whole unit, so the floor is the unit
        // shown: 5 minutes plus 1 second gives 5 minutes.
        assertEquals("5分钟前", TimeUtil.getTimeAgo(now - 5 * 60 * 1000L - 1000));
        assertEquals("3小时前", TimeUtil.getTimeAgo(now - 3 * 3600 * 1000L - 1000));
        assertEquals("2天前", TimeUtil.getTimeAgo(now - 2 * 24 * 3600 * 1000L - 1000));
        long old = now - 40L * 24 * 3600 * 1000;
        // Forty days back is past the relative spans, so the plain date in time_10 format is shown
        // instead.
        assertEquals(TimeUtil.getStringDate(new Date(old), TimeUtil.format.time_10), TimeUtil.getTimeAgo(old));
        assertEquals("2019.07.01 08:05", TimeUtil.getStringDate("2019-07-01 08:05:09", TimeUtil.format.time_19, TimeUtil.format.time_point_16));
        assertEquals("7.01", TimeUtil.getStringDate("2019-07-01 08:05:09", TimeUtil.format.time_19, TimeUtil.format.time_point_M_dd));
        assertEquals("", TimeUtil.getStringDate("", TimeUtil.format.time_19, TimeUtil.format.time_10));
        // A slash-separated date does not parse in time_10 format, which yields null.
        assertNull(TimeUtil.string2Date("2019/07/01", TimeUtil.format.time_10));
        assertEquals("01:05", TosUtils.milliSecondToString(65 * 1000));
        // 3725 s is 1 h, 2 min and 5 s, giving "1:02:05"; under an hour only minutes and seconds
        // are shown, so 65 s gives "01:05".
        assertEquals("1:02:05", TosUtils.milliSecondToString(3725 * 1000));
        assertEquals("00:00", TosUtils.milliSecondToString(0));

        // amounts and texts
        assertTrue(TosUtils.isMoney("100"));
        // Only positive whole amounts count as money: 0, 1.5 and an empty string are refused.
        assertFalse(TosUtils.isMoney("0"));
        assertFalse(TosUtils.isMoney("1.5"));
        assertFalse(TosUtils.isMoney(""));
        assertEquals("a,b,c", StringUtil.listToString(Arrays.asList("a", "b", "c")));
        assertEquals("", StringUtil.listToString(Collections.<String>emptyList()));
        assertEquals("", StringUtil.listToString(null));
        // Tags are dropped and the entities are decoded into a space and angle brackets.
        assertEquals("空调 <清洗>", TosUtils.cleanHtmlTag("<p>空调&nbsp;&lt;清洗&gt;</p>"));
        assertEquals("", TosUtils.cleanHtmlTag(""));
    }
}
