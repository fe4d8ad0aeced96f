/*
 * Checks another user's home page as seen by a signed-in viewer: profile, credit level, the goods
 * list, a goods tab that survives recreation, and the contact toggle. Each test signs in, opens
 * the page with an Intent naming the other user, and waits on shown text or on stub rows. One test
 * edits seeded goods first, so the page loads the changed rows.
 */
package com.zenlabex.b2c.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.mvp.ui.activity.mine.UserHomeActivity;
import com.zenlabex.b2c.mvp.ui.fragment.mine.ServerGoodsFragment;
import com.zenlabex.b2c.stub.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** Another user's home page: profile, shop goods, add and remove the contact. */
@RunWith(RobolectricTestRunner.class)
public class UserHomeJobTest extends ShopTestBase {

    /**
     * otherUserId picks whose page is shown and userType is passed as given; the tests pair
     * partner 3 with 2, and users 1 and 2 with 1.
     */
    private UserHomeActivity openHome(int otherUserId, int userType) {
        // the Intent Navigation.goCommonHomePage builds (goods detail seller, order rows)
        Intent intent = new Intent(app(), UserHomeActivity.class);
        intent.putExtra("otherUserId", otherUserId);
        intent.putExtra("userType", userType);
        return start(intent);
    }

    @Test
    public void partnersPageShowsProfileAndShopGoods() {
        signIn(PLAIN);
        UserHomeActivity home = openHome(PARTNER, 2);
        idleUntil("the profile", () -> shows(home, "王店主"));
        assertTrue(shows(home, "杭州市 西湖区 | 家电维修"));
        // the header's strip of recommended goods
        idleUntil("the recommended goods", () -> shows(home, "变频空调挂机 1.5匹"));
    }

    @Test
    public void partnersPageShowsTheirCreditLevel() {
        signIn(PLAIN);
        UserHomeActivity home = openHome(PARTNER, 2);
        idleUntil("the profile", () -> shows(home, "王店主"));
        ImageView level = home.findViewById(R.id.user_credit_level);
        // Waits for a drawable, since the image may still be empty when the profile text first
        // shows.
        idleUntil("the credit level", () -> level.getDrawable() != null);
        // a partner's level is his repair rank, 3
        assertEquals(home.getResources().getDrawable(R.mipmap.grade_03).getConstantState(), level.getDrawable().getConstantState());
    }

    @Test
    public void goodsWithFourImagesOrNoPriceAreListed() {
        // Gives goods 43 four image URLs and leaves goods 45 with only an original price, before
        // the page loads them.
        JSONArray images = new JSONArray();
        for (int i = 1; i <= 4; i++) {
            images.add("http://img.example/goods/43-" + i + ".png");
        }
        Store.find("goods", "id", 43).put("imageList", images);
        Store.find("goods", "id", 45).remove("price");
        Store.find("goods", "id", 45).put("originalPrice", "900.00");
        signIn(PARTNER);
        UserHomeActivity home = openHome(2, 1);
        // waitFor lets the main looper's clock run on each poll, which the delayed rows need.
        RecyclerView list = home.findViewById(R.id.recycler_view);
        // row(...) lays the list out
        waitFor("the goods", () -> row(list, 0) != null && shows(list, "海尔冰箱 双门 九成新") && shows(list, "格力空调 1匹 二手挂机"));
    }

    @Test
    public void aRecreatedGoodsTabKeepsItsGoodsType() {
        signIn(PARTNER);
        // A bare AppCompatActivity hosts ServerGoodsFragment built with 1, and commitNow adds it
        // at once, so it is in place before recreate().
        ActivityController<AppCompatActivity> controller = Robolectric.buildActivity(AppCompatActivity.class).setup();
        controller.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new ServerGoodsFragment(1), "goods").commitNow();
        // recreate() rebuilds the host and the fragment from saved state, and the label must still
        // read 二手 for the argument 1.
        AppCompatActivity host = controller.recreate().get();
        assertEquals("二手", ((TextView) host.findViewById(R.id.tv_goods_type)).getText().toString());
        controller.close();
    }

    @Test
    public void addingAContactThenRemovingIt() {
        signIn(PARTNER);
        UserHomeActivity home = openHome(2, 1);
        idleUntil("the profile", () -> shows(home, "李师傅"));

        // The same control toggles: the first click adds user 2 (mobile 13800000002), the second
        // removes it, each shown by a toast and checked in the contacts table.
        click(home, R.id.rl_add_contact);
        idleUntil("the add", () -> "添加联系人成功".equals(ShadowToast.getTextOfLatestToast()));
        assertNotNull(Store.find("contacts", "mobile", "13800000002"));

        click(home, R.id.rl_add_contact);
        idleUntil("the removal", () -> "删除联系人成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(null, Store.find("contacts", "mobile", "13800000002"));

        // a contact already stored shows as one when the page opens: a click removes it
        UserHomeActivity known = openHome(PLAIN, 1);
        // Waits on the stub row vanishing rather than on a toast, since the earlier removal
        // already left the same toast text.
        idleUntil("the profile", () -> shows(known, "张三"));
        click(known, R.id.rl_add_contact);
        idleUntil("the removal", () -> Store.find("contacts", "mobile", "13800000001") == null);
    }
}
