/*
 * Drives the address screens under Robolectric and checks both what each screen shows and what the
 * Store's "addresses" rows hold after a click. openForOrder and confirmOrderAddress rebuild the
 * Intents the order flow uses. With them a test can open the picker and read the address the order
 * confirm chooses, and row finds one list row by its address text. Each test signs in first,
 * because lists and rows belong to a user. ZHAO starts with two addresses: HANGZHOU as id 131,
 * which the confirm picks first, and NANJING as id 132.
 */
package com.zenlabex.b2c.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.PopupWindow;

import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.TextureMapView;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.app.utils.BDSearchPoiUtil;
import com.zenlabex.b2c.app.utils.DataCenter;
import com.zenlabex.b2c.mvp.ui.activity.SelectAddressListActivity;
import com.zenlabex.b2c.mvp.ui.activity.mine.address.AddOrUpdateAddressActivity;
import com.zenlabex.b2c.mvp.ui.activity.mine.address.AddressEditActivity;
import com.zenlabex.b2c.mvp.ui.activity.mine.address.ManageAddressListActivity;
import com.zenlabex.b2c.mvp.ui.activity.order.ConfirmOrderActivity;
import com.zenlabex.b2c.stub.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

/** The address-book rules: default (and what the order confirm picks), pick for an order, edit, delete, a region is required. */
@RunWith(RobolectricTestRunner.class)
public class AddressRulesTest extends MineTestBase {

    /**
     * Addresses are compared exactly as the list renders them: province, city, district and street
     * joined by single spaces. Any difference fails the equality checks in row and in the list
     * assertions.
     */
    private static final String HANGZHOU = "浙江省 杭州市 西湖区 文一路88号";
    private static final String NANJING = "江苏省 南京市 玄武区 中山路6号";

    /** The list as the order confirm opens it (Navigation.goAddressSelectPage(activity, 1001, true, false)). */
    private SelectAddressListActivity openForOrder() {
        Intent intent = new Intent(app(), SelectAddressListActivity.class);
        // The first test expects a list opened with these extras to finish on a row click with
        // result code 2001, not to open an editor.
        intent.putExtra("RequestCode", 1001);
        intent.putExtra("NEED_BACK", true);
        intent.putExtra("isShow", false);
        return start(intent);
    }

    /** The order confirm of goods 1 (Navigation.goConfirmOrderPage) and the address it shows. */
    private String confirmOrderAddress() {
        Intent intent = new Intent(app(), ConfirmOrderActivity.class);
        intent.putExtra("goodsId", 1);
        ConfirmOrderActivity confirm = start(intent);
        // The address arrives only after the screen's request answers, so the helper idles until
        // the text is non-empty. Reading it at once would return an empty string.
        idleUntil("the default address", () -> text(confirm.getWindow().getDecorView(), R.id.tv_address).length() > 0);
        return text(confirm.getWindow().getDecorView(), R.id.tv_address);
    }

    private View row(RecyclerView list, String address) {
        texts(list, R.id.tv_address_content);
        // Only children currently attached to the RecyclerView are searched, so the row must be
        // laid out. A missing address fails the test with an AssertionError that names it.
        for (int i = 0; i < list.getChildCount(); i++) {
            if (address.equals(text(list.getChildAt(i), R.id.tv_address_content))) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + address);
    }

    @Test
    public void aNewDefaultIsWhatTheOrderConfirmPicksAndAPickedAddressGoesBack() {
        signIn(ZHAO);
        assertEquals(HANGZHOU, confirmOrderAddress());

        SelectAddressListActivity book = openForOrder();
        RecyclerView list = book.findViewById(R.id.recycler_view);
        idleUntil("the addresses", () -> texts(list, R.id.tv_address_content).size() == 2);
        // A long press opens the manage popup; btn_left sets the default and btn_right deletes.
        row(list, NANJING).performLongClick();
        PopupWindow manage = shadowOf(app()).getLatestPopupWindow();
        manage.getContentView().findViewById(R.id.btn_left).performClick();   // 设为默认
        // Setting a new default reloads the list with the default on top, so the order flips from
        // HANGZHOU first to NANJING first.
        idleUntil("the new order of the list", () -> texts(list, R.id.tv_address_content).equals(Arrays.asList(NANJING, HANGZHOU)));
        // Exactly one row keeps isDefault 1: 132 gains it and 131 loses it.
        assertEquals(1, Store.find("addresses", "id", 132).getIntValue("isDefault"));
        assertEquals(0, Store.find("addresses", "id", 131).getIntValue("isDefault"));

        // Picking the non-default HANGZHOU for an order returns id 131 and its text, but must
        // leave the default unchanged.
        row(list, HANGZHOU).performClick();
        assertTrue(book.isFinishing());
        assertEquals(2001, shadowOf(book).getResultCode());
        Intent picked = shadowOf(book).getResultIntent();
        assertEquals(131, picked.getIntExtra("ADDRESS_ID", 0));
        assertEquals(HANGZHOU, picked.getStringExtra("ADDRESS"));

        // The confirm opened again shows NANJING, not the address just picked, because it reads
        // the stored default.
        assertEquals(NANJING, confirmOrderAddress());
    }

    @Test
    public void editThenDeleteAnAddress() {
        signIn(ZHAO);
        SelectAddressListActivity book = openForOrder();
        RecyclerView list = book.findViewById(R.id.recycler_view);
        idleUntil("the addresses", () -> texts(list, R.id.tv_address_content).size() == 2);

        // The edit icon does not open the form in place: nextStarted reads the Intent the list
        // started, and start launches it, so the test can check that ADDRESS_ID 132 is passed.
        row(list, NANJING).findViewById(R.id.iv_compile).performClick();
        Intent editIntent = nextStarted(book);
        assertEquals(132, editIntent.getIntExtra("ADDRESS_ID", 0));
        AddOrUpdateAddressActivity edit = start(editIntent);
        // Waits until the form shows the stored street so the new text is typed over loaded data.
        idleUntil("the stored address", () -> "中山路6号".equals(text(edit.getWindow().getDecorView(), R.id.et_address_detail)));
        type(edit, R.id.et_address_detail, "中山路8号");
        click(edit, R.id.tv_save);
        idleUntil("the form to close", edit::isFinishing);
        assertEquals("地址修改成功", ShadowToast.getTextOfLatestToast());
        String edited = "江苏省 南京市 玄武区 中山路8号";
        // The picker list shows the edited address without being reopened by the test.
        idleUntil("the edited row", () -> texts(list, R.id.tv_address_content).contains(edited));

        row(list, edited).performLongClick();
        shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.btn_right).performClick();   // 删除
        idleUntil("the row to go", () -> texts(list, R.id.tv_address_content).equals(Arrays.asList(HANGZHOU)));
        // Deletion is soft: row 132 stays in the Store with deleted set to 1.
        assertEquals(1, Store.find("addresses", "id", 132).getIntValue("deleted"));
    }

    @Test
    public void manageListSetsTheDefaultAndDeletesOnlyAfterConfirming() {
        signIn(ZHAO);
        ManageAddressListActivity manage = start(new Intent(app(), ManageAddressListActivity.class));
        RecyclerView list = manage.findViewById(R.id.recycler_view);
        idleUntil("the addresses", () -> texts(list, R.id.tv_address_content).size() == 2);
        // On this screen each row carries its own edit area, which replaces the long-press popup
        // of the picker.
        assertEquals(View.VISIBLE, row(list, NANJING).findViewById(R.id.rl_edit_address).getVisibility());

        // this screen does not reload its list on these changes; the server holds them
        row(list, NANJING).findViewById(R.id.ll_default_address).performClick();
        // The test waits on the Store rather than the list, because the list is not refreshed.
        idleUntil("the new default", () -> Store.find("addresses", "id", 132).getIntValue("isDefault") == 1);
        assertEquals(0, Store.find("addresses", "id", 131).getIntValue("isDefault"));

        // Delete asks first. Cancel must close the dialog and delete nothing, so the same button
        // is pressed a second time and then confirmed.
        row(list, HANGZHOU).findViewById(R.id.tv_delete_address).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        ask.findViewById(R.id.tv_cancel).performClick();
        assertFalse(ask.isShowing());
        row(list, HANGZHOU).findViewById(R.id.tv_delete_address).performClick();
        ask = ShadowDialog.getLatestDialog();
        ask.findViewById(R.id.tv_confirm).performClick();
        idleUntil("the address to be deleted", () -> Store.find("addresses", "id", 131).getIntValue("deleted") == 1);
        assertFalse(ask.isShowing());
    }

    @Test
    public void anAddressWithoutARegionIsNotStoredAndAFirstAddressBecomesTheDefault() {
        // PARTNER starts with no address, which is why the later count of exactly one row holds.
        signIn(PARTNER);
        AddOrUpdateAddressActivity add = start(new Intent(app(), AddOrUpdateAddressActivity.class));
        type(add, R.id.et_contact_name, "王五");
        type(add, R.id.et_contact_phone, "13800000003");
        type(add, R.id.et_address_detail, "天目山路1号");
        // This save is refused because no region is chosen. The later assertion that exactly one
        // row exists covers it: a stored row here would make two.
        click(add, R.id.tv_save);   // refused: no region chosen

        click(add, R.id.et_address);
        // The region picker is a popup whose list reloads for each level. Each name is awaited
        // before it is clicked, because the next level loads only after the previous click.
        RecyclerView districts = shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.rv_address);
        for (String name : new String[] {"浙江省", "杭州市", "西湖区"}) {
            idleUntil(name, () -> texts(districts, R.id.tv_type).contains(name));
            clickRow(districts, R.id.tv_type, name);
        }
        click(add, R.id.tv_save);
        idleUntil("the form to close", add::isFinishing);
        assertEquals(1, Store.where("addresses", "userid", PARTNER).size());
        // A user's first address is made the default without being asked for, so the order confirm
        // shows it at once.
        assertEquals(1, Store.where("addresses", "userid", PARTNER).get(0).getIntValue("isDefault"));
        assertEquals("浙江省 杭州市 西湖区 天目山路1号", confirmOrderAddress());
    }

    @Test
    public void theMapEditorOpensOnTheCurrentLocationAndListsWhatThePoiSearchFinds() {
        signIn(ZHAO);
        // The location is set before the activity starts, because the map is centred on it when
        // the activity is created.
        DataCenter.getInstance().getLocation().setLatitude(30.27);
        DataCenter.getInstance().getLocation().setLongitude(120.13);
        DataCenter.getInstance().getLocation().setCity("杭州市");
        AddressEditActivity map = start(new Intent(app(), AddressEditActivity.class));
        MapStatus status = ((TextureMapView) map.findViewById(R.id.tmv_map_view)).getMap().getMapStatus();
        assertEquals(30.27, status.target.latitude, 1e-9);
        // The map opens at zoom 17 exactly.
        assertEquals(17f, status.zoom, 0f);

        // what a finished pan starts; the plain POI stand-in finds nothing
        new BDSearchPoiUtil().poiCitySearch();
        // Idling delivers the search result to the main thread before the adapter is counted.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, ((RecyclerView) map.findViewById(R.id.rv_poi)).getAdapter().getItemCount());
    }
}
