package com.zenlabex.b2c.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenlabex.b2c.R;
import com.zenlabex.b2c.mvp.ui.activity.mine.UserHomeActivity;
import com.zenlabex.b2c.mvp.ui.fragment.mine.UserHomeFragment;
import com.zenlabex.b2c.stub.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

/** Job 24: another user's home page: profile, shop goods, add and remove the contact. */
@RunWith(RobolectricTestRunner.class)
public class UserHomeJobTest extends ShopTestBase {

    private UserHomeActivity openHome(int otherUserId, int userType) {
        // the Intent Navigation.goCommonHomePage builds (goods detail seller, order rows)
        Intent intent = new Intent(app(), UserHomeActivity.class);
        intent.putExtra("otherUserId", otherUserId);
        intent.putExtra("userType", userType);
        return start(intent);
    }

    /** Whether the page's header (the fragment's headView, a list header), laid out, shows the text. */
    private static boolean headShows(UserHomeActivity home, String text) {
        try {
            Fragment page = home.getSupportFragmentManager().findFragmentById(R.id.content_container);
            Field field = UserHomeFragment.class.getDeclaredField("headView");
            field.setAccessible(true);
            View head = (View) field.get(page);
            head.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
            head.layout(0, 0, 1080, head.getMeasuredHeight());
            return has(head, text);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    private static boolean has(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (has(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    @Test
    public void partnersPageShowsProfileAndShopGoods() {
        signIn(PLAIN);
        UserHomeActivity home = openHome(PARTNER, 2);
        idleUntil("the profile", () -> headShows(home, "王店主"));
        assertTrue(headShows(home, "杭州市 西湖区 | 家电维修"));
        // the header's strip of recommended goods
        idleUntil("the recommended goods", () -> headShows(home, "变频空调挂机 1.5匹"));
    }

    @Test
    public void addingAContactThenRemovingIt() {
        signIn(PARTNER);
        UserHomeActivity home = openHome(2, 1);
        idleUntil("the profile", () -> headShows(home, "李师傅"));

        click(home, R.id.rl_add_contact);
        idleUntil("the add", () -> "添加联系人成功".equals(ShadowToast.getTextOfLatestToast()));
        assertNotNull(Store.find("contacts", "mobile", "13800000002"));

        click(home, R.id.rl_add_contact);
        idleUntil("the removal", () -> "删除联系人成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, Store.find("contacts", "mobile", "13800000002"));

        // a contact already stored shows as one when the page opens: a click removes it
        UserHomeActivity known = openHome(PLAIN, 1);
        idleUntil("the profile", () -> headShows(known, "张三"));
        click(known, R.id.rl_add_contact);
        idleUntil("the removal", () -> Store.find("contacts", "mobile", "13800000001") == null);
    }
}
