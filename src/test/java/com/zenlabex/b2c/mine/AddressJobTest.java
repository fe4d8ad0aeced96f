/*
 * Runs the address book flow for a seeded user. It opens the profile, follows its address entry to
 * the list, and checks its two addresses in order. It then opens the add form, fills in name,
 * phone and detail, and picks the province, city and district in turn from a popup whose rows load
 * level by level. Finally it saves and checks the toast, the refreshed list, and the record the
 * store now holds.
 */
package com.zenlabex.b2c.mine;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.PopupWindow;

import com.alibaba.fastjson.JSONObject;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.mvp.ui.activity.SelectAddressListActivity;
import com.zenlabex.b2c.mvp.ui.activity.mine.UserInfo.UserInfoActivity;
import com.zenlabex.b2c.mvp.ui.activity.mine.address.AddOrUpdateAddressActivity;
import com.zenlabex.b2c.stub.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;
import java.util.List;

/** The address book from the profile: the list (default first), and a new address with its region picked from the server's districts. */
@RunWith(RobolectricTestRunner.class)
public class AddressJobTest extends MineTestBase {

    @Test
    public void addAnAddressFromTheProfilesAddressBook() {
        signIn(ZHAO);
        UserInfoActivity profile = start(new Intent(app(), UserInfoActivity.class));
        click(profile, R.id.rl_edit_address);
        SelectAddressListActivity book = start(nextStarted(profile));
        RecyclerView list = book.findViewById(R.id.recycler_view);
        // The wait is for exactly two entries; the order is asserted on the next line.
        idleUntil("the addresses", () -> texts(list, R.id.tv_address_content).size() == 2);
        assertEquals(Arrays.asList("浙江省 杭州市 西湖区 文一路88号", "江苏省 南京市 玄武区 中山路6号"), texts(list, R.id.tv_address_content));

        click(book, R.id.tv_action_submit);
        AddOrUpdateAddressActivity add = start(nextStarted(book));
        type(add, R.id.et_contact_name, "赵六");
        type(add, R.id.et_contact_phone, "13900001111");
        type(add, R.id.et_address_detail, "中山东路1号");
        click(add, R.id.et_address);
        PopupWindow popup = shadowOf(app()).getLatestPopupWindow();
        RecyclerView districts = popup.getContentView().findViewById(R.id.rv_address);
        for (String name : new String[] {"浙江省", "宁波市", "海曙区"}) {
            // Each level's rows only load after the previous pick, so the name is awaited before
            // its row is clicked. The loop variable is effectively final, so the lambda can
            // capture it.
            idleUntil(name, () -> texts(districts, R.id.tv_type).contains(name));
            clickRow(districts, R.id.tv_type, name);
        }
        // The picked names are joined with single spaces, matching the form that the list entries
        // use.
        assertEquals("浙江省 宁波市 海曙区", text(add.getWindow().getDecorView(), R.id.et_address));
        click(add, R.id.tv_save);

        // The form finishes itself only after the save succeeds, so the toast can be checked once
        // this wait ends.
        idleUntil("the form to close", add::isFinishing);
        assertEquals("地址添加成功", ShadowToast.getTextOfLatestToast());
        idleUntil("the new address in the list", () -> texts(list, R.id.tv_address_content).contains("浙江省 宁波市 海曙区 中山东路1号"));
        List<JSONObject> mine = Store.where("addresses", "userid", ZHAO);
        // The new address is taken as the last of the user's entries in the store, which relies on
        // the store keeping insertion order.
        JSONObject made = mine.get(mine.size() - 1);
        // The area id comes from the district picked last in the popup, not from the typed detail.
        assertEquals("330203", made.getString("areaid"));
        assertEquals("13900001111", made.getString("contactPhone"));
        // A newly added address is stored as not the default.
        assertEquals(0, made.getIntValue("isDefault"));
    }
}
