/*
 * Covers the hall tab of the main page, the city and national order lists with their district
 * pickers, and the type tree, all against the orders kept in Store. Rows of a RecyclerView exist
 * only after layout, so list() measures and lays out a root at 1080x1920, and rowWith then scans
 * the laid-out children for a text. Both are called again on every wait check, so rows bound by a
 * later reply are seen. tap() clicks and then runs the main looper, so that work posted by the
 * click has run before the next assert. The last picker tests check that a choice made in one
 * national list, or the list itself, does not outlive it.
 */
package com.zenlabex.b2c.repair;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.zenlabex.b2c.R;
import com.zenlabex.b2c.app.utils.Navigation;
import com.zenlabex.b2c.mvp.ui.activity.DistrictRepairOrderListActivity;
import com.zenlabex.b2c.mvp.ui.activity.RepairOrderListActivity;
import com.zenlabex.b2c.mvp.ui.activity.RepairOrderMainPageActivity;
import com.zenlabex.b2c.mvp.ui.activity.ThreeClassifyActivity;
import com.zenlabex.b2c.mvp.ui.activity.order.OrderDetailActivity;
import com.zenlabex.b2c.mvp.ui.fragment.RepairOrderHomeFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;

/** The repair hall beyond the category hall: the hall tab (types, ranking, city and national orders), region lists and pickers, the type tree. */
@RunWith(RobolectricTestRunner.class)
public class HallListsTest extends RepairTestBase {

    /** Lays out the view and returns the row views of its RecyclerView of the id. */
    private static RecyclerView list(View root, int id) {
        // Exact specs force the RecyclerView to bind the rows that fit into 1920 pixels; without a
        // layout it has no child views, and rows below that height stay absent too.
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        root.layout(0, 0, 1080, 1920);
        return root.findViewById(id);
    }

    /** The row of the list whose view of the id shows the text. */
    private static View rowWith(RecyclerView list, int id, String text) {
        // Only laid-out children are scanned, not the adapter, and null comes back when no row
        // matches, which the waits treat as not yet loaded.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView view = list.getChildAt(i).findViewById(id);
            // Rows without a view of that id are skipped rather than failing, because one list can
            // mix row kinds, as the hall list's title, subtitle and city rows do.
            if (view != null && text.equals(view.getText().toString())) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    private static void tap(View view) {
        view.performClick();
        // Running the main looper after the click lets whatever the click posted finish before the
        // caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String firstOrderSnIs(RecyclerView list) {
        // Returns the type_name text of the first laid-out row, which the sort checks compare with
        // a type name such as 洗衣机.
        return ((TextView) list.getChildAt(0).findViewById(R.id.type_name)).getText().toString();
    }

    @Test
    public void theHallTabShowsTypesRankingAndTheOrdersOfMyCityAndTheCountry() {
        // Order 1004 gets the current time as its grabTime, in the yyyy-MM-dd HH:mm:ss form,
        // before the hall loads.
        order(1004).put("grabTime", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        signIn(41);
        Navigation.goRepairOrderMainPage(host(), 0);
        RepairOrderMainPageActivity main = start(nextStarted(host()));
        // The click shows the hall tab, whose fragment is then found by its class through
        // fragment().
        click(main, R.id.rb_order_home);
        View hall = fragment(main).getView();
        // The subtitle row and the ranking heading come from separate loads, so the wait needs
        // both before the type, category and notice texts are checked.
        idleUntil("the hall", () -> rowWith(list(hall, R.id.recycler_view), R.id.subtitle, "待抢订单") != null
                && shows(main, "本周排行榜"));
        assertTrue(shows(main, "空调"));
        assertTrue(shows(main, "全部分类"));
        assertTrue(shows(main, "抢单后请在30分钟内联系客户"));
        RecyclerView orders = list(hall, R.id.recycler_view);
        assertTrue(rowWith(orders, R.id.city_name, "杭州 上城区") != null);
        assertTrue(rowWith(orders, R.id.city_name, "上海 徐汇区") != null);

        // The more button of the Hangzhou title row starts the city list with title 杭州待抢订单 and
        // pageType 0.
        tap(rowWith(orders, R.id.title, "杭州").findViewById(R.id.btn_more));
        Intent city = nextStarted(main);
        assertEquals(DistrictRepairOrderListActivity.class.getName(), city.getComponent().getClassName());
        assertEquals("杭州待抢订单", city.getStringExtra("title"));
        assertEquals(0, city.getIntExtra("pageType", -1));

        // The third type entry starts the type tree with classifyType 3.
        tap(hall.findViewById(R.id.ll_type_3));
        Intent tree = nextStarted(main);
        assertEquals(ThreeClassifyActivity.class.getName(), tree.getComponent().getClassName());
        assertEquals(3, tree.getIntExtra("classifyType", 0));

        // the floating service button takes a tap (no drag) as a click: it dials the service line
        View service = main.findViewById(R.id.dfb_service);
        // The down and up events share one down time, 50 ms apart at the same point, so the button
        // sees a tap with no drag and treats it as a click.
        long now = SystemClock.uptimeMillis();
        service.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, 10, 0));
        service.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 10, 10, 0));
        // The click starts an intent whose data is the tel: URI of the service line.
        assertEquals("tel:4000000000", nextStarted(main).getDataString());
    }

    /**
     * The fragment is looked up by its class among those the support fragment manager holds, and
     * an AssertionError names the missing tab instead of a later NullPointerException.
     */
    private static Fragment fragment(RepairOrderMainPageActivity main) {
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof RepairOrderHomeFragment) {
                return f;
            }
        }
        throw new AssertionError("no hall tab");
    }

    @Test
    public void theCityListSortsNarrowsToADistrictAndGrabs() {
        signIn(42);
        // pageType 0 opens one city's list; its three orders first load with 洗衣机 on top.
        Navigation.goDistrictRepairOrderList(host(), "杭州市待抢订单", 0);
        DistrictRepairOrderListActivity city = start(nextStarted(host()));
        View root = city.getWindow().getDecorView();
        idleUntil("the city orders", () -> rows(city, R.id.recycler_view) == 3);
        assertEquals("洗衣机", firstOrderSnIs(list(root, R.id.recycler_view)));
        // time_sort reorders the list so that the oldest order, 空调, comes first.
        click(city, R.id.time_sort);
        idleUntil("oldest first", () -> "空调".equals(firstOrderSnIs(list(root, R.id.recycler_view))));

        // The district button opens a popup picker, whose content view is laid out again on each
        // check because the district rows arrive later.
        click(city, R.id.district);
        View picker = latestPopup().getContentView();
        idleUntil("the districts", () -> rowWith(list(picker, R.id.recycler_view), R.id.tv_label, "上城区") != null);
        tap(rowWith(list(picker, R.id.recycler_view), R.id.tv_label, "上城区").findViewById(R.id.tv_label));
        // Choosing 上城区 narrows the list to its one order.
        idleUntil("the district's orders", () -> rows(city, R.id.recycler_view) == 1 && shows(city, "上城区"));

        // The grab is done from the only row of the narrowed list. On success the city page starts
        // the detail of that order, 1003, and partner 42 becomes its seller.
        tap(list(root, R.id.recycler_view).getChildAt(0).findViewById(R.id.tv_button));
        idleUntil("the grab question", () -> latestPopup().isShowing() && "是否确定抢单？".equals(popupText(R.id.msg)));
        clickInPopup(R.id.btn_right);
        idleUntil("the grab", () -> toastIs("抢单成功"));
        Intent detail = nextStarted(city);
        assertEquals(OrderDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(1003, detail.getIntExtra("ORDER_ID", 0));
        assertEquals(42, order(1003).getIntValue("sellerUserId"));
    }

    @Test
    public void theNationalListNarrowsThroughProvinceCityAndArea() {
        signIn(41);
        // pageType 1 opens the national list of four orders, with a picker of three levels:
        // province, city and area.
        Navigation.goDistrictRepairOrderList(host(), "全国待抢订单", 1);
        DistrictRepairOrderListActivity national = start(nextStarted(host()));
        idleUntil("the national orders", () -> rows(national, R.id.recycler_view) == 4);

        click(national, R.id.district);
        View picker = latestPopup().getContentView();
        idleUntil("the provinces", () -> rowWith(list(picker, R.id.recycler_view_province), R.id.tv_label, "上海市") != null);
        // Each level fills only after the level above is tapped, so every tap is followed by a
        // wait for the next list; 上海市 appears as both the province and the city.
        tap(rowWith(list(picker, R.id.recycler_view_province), R.id.tv_label, "上海市").findViewById(R.id.tv_label));
        idleUntil("the cities", () -> rowWith(list(picker, R.id.recycler_view_city), R.id.tv_label, "上海市") != null);
        tap(rowWith(list(picker, R.id.recycler_view_city), R.id.tv_label, "上海市").findViewById(R.id.tv_label));
        idleUntil("the areas", () -> rowWith(list(picker, R.id.recycler_view_area), R.id.tv_label, "徐汇区") != null);
        tap(rowWith(list(picker, R.id.recycler_view_area), R.id.tv_label, "徐汇区").findViewById(R.id.tv_label));
        idleUntil("the area's orders", () -> rows(national, R.id.recycler_view) == 1 && shows(national, "徐汇区"));
    }

    @Test
    public void aProvinceTappedWhileACitysAreasLoadGetsItsOwnCitiesAndAreas() {
        signIn(41);
        Navigation.goDistrictRepairOrderList(host(), "全国待抢订单", 1);
        DistrictRepairOrderListActivity national = start(nextStarted(host()));
        click(national, R.id.district);
        View picker = latestPopup().getContentView();
        idleUntil("the provinces", () -> rowWith(list(picker, R.id.recycler_view_province), R.id.tv_label, "浙江省") != null);
        tap(rowWith(list(picker, R.id.recycler_view_province), R.id.tv_label, "浙江省").findViewById(R.id.tv_label));
        idleUntil("the cities", () -> rowWith(list(picker, R.id.recycler_view_city), R.id.tv_label, "杭州市") != null);
        // a city, then at once another province, before the city's areas arrive
        rowWith(list(picker, R.id.recycler_view_city), R.id.tv_label, "杭州市").findViewById(R.id.tv_label).performClick();
        rowWith(list(picker, R.id.recycler_view_province), R.id.tv_label, "江苏省").findViewById(R.id.tv_label).performClick();
        idleUntil("the other province's cities", () -> rowWith(list(picker, R.id.recycler_view_city), R.id.tv_label, "南京市") != null);
        tap(rowWith(list(picker, R.id.recycler_view_city), R.id.tv_label, "南京市").findViewById(R.id.tv_label));
        idleUntil("the city's areas", () -> rowWith(list(picker, R.id.recycler_view_area), R.id.tv_label, "玄武区") != null);
        // No area of 杭州市 may show among the areas of 南京市, as it would if the late reply for the
        // first city were applied.
        assertTrue(rowWith(list(picker, R.id.recycler_view_area), R.id.tv_label, "上城区") == null);
        tap(rowWith(list(picker, R.id.recycler_view_area), R.id.tv_label, "玄武区").findViewById(R.id.tv_label));
        // The chosen area becomes the text of the district button.
        assertEquals("玄武区", ((TextView) national.findViewById(R.id.district)).getText().toString());
    }

    @Test
    public void aLaterNationalListGetsItsOwnDistrictPicker() {
        signIn(41);
        Navigation.goDistrictRepairOrderList(host(), "全国待抢订单", 1);
        DistrictRepairOrderListActivity first = start(nextStarted(host()));
        click(first, R.id.district);
        View picker = latestPopup().getContentView();
        idleUntil("the provinces", () -> rowWith(list(picker, R.id.recycler_view_province), R.id.tv_label, "浙江省") != null);
        tap(rowWith(list(picker, R.id.recycler_view_province), R.id.tv_label, "浙江省").findViewById(R.id.tv_label));
        // The city level offers a whole-province entry, 全浙江省, and choosing it puts that name on
        // the district button.
        idleUntil("the cities", () -> rowWith(list(picker, R.id.recycler_view_city), R.id.tv_label, "全浙江省") != null);
        tap(rowWith(list(picker, R.id.recycler_view_city), R.id.tv_label, "全浙江省").findViewById(R.id.tv_label));
        assertEquals("全浙江省", ((TextView) first.findViewById(R.id.district)).getText().toString());
        // The first list is finished before the next one opens, so a choice still shown later
        // could only come from state that outlives the activity.
        first.finish();

        // the next national list starts at the whole country, and closing its picker untouched keeps it there
        Navigation.goDistrictRepairOrderList(host(), "全国待抢订单", 1);
        DistrictRepairOrderListActivity later = start(nextStarted(host()));
        click(later, R.id.district);
        // Dismissing the picker without a choice must leave 全国 on the new list's button.
        latestPopup().dismiss();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("全国", ((TextView) later.findViewById(R.id.district)).getText().toString());
    }

    @Test
    public void aClosedNationalListIsNotKeptByItsDistrictPicker() {
        signIn(41);
        Navigation.goDistrictRepairOrderList(host(), "全国待抢订单", 1);
        // The activity is built through a controller that the test holds, so the test can close it
        // and then drop its own reference.
        ActivityController<DistrictRepairOrderListActivity> national = Robolectric.buildActivity(DistrictRepairOrderListActivity.class, nextStarted(host())).setup();
        // Only a weak reference is kept, so the activity can be collected once nothing else holds
        // it.
        WeakReference<Activity> closed = new WeakReference<>(national.get());
        idleUntil("the national orders", () -> rows(closed.get(), R.id.recycler_view) == 4);
        national.close();
        // Clearing the variable removes the test's last strong path to the activity.
        national = null;
        // Each check requests a collection; the weak reference stays set as long as anything, such
        // as its district picker, still holds the closed list.
        idleUntil("the closed list to be let go", () -> { System.gc(); return closed.get() == null; });
    }

    @Test
    public void theTypeTreeOpensTheHallOfAType() {
        signIn(41);
        Navigation.goThreeClassifyPage(host(), 0, 3);
        Activity tree = start(nextStarted(host()));
        View root = tree.getWindow().getDecorView();
        // rv_two shows three second-level kinds under 家用电器, and each row nests its own rv_three
        // list of types.
        idleUntil("the tree", () -> rows(tree, R.id.rv_two) == 3 && shows(tree, "家用电器"));
        RecyclerView kinds = list(root, R.id.rv_two);
        // The nested list is taken from inside the washer row, so the next rowWith searches only
        // that row's types.
        RecyclerView washers = rowWith(kinds, R.id.tv_classify, "洗衣机").findViewById(R.id.rv_three);
        tap(rowWith(washers, R.id.tv_classify, "滚筒洗衣机"));
        Intent hall = nextStarted(tree);
        assertEquals(RepairOrderListActivity.class.getName(), hall.getComponent().getClassName());
        // The id of the tapped type, 121, is passed on as typeId.
        assertEquals(121, hall.getIntExtra("typeId", 0));

        RepairOrderListActivity washerHall = start(hall);
        // The hall opened with that typeId loads two orders.
        idleUntil("the washer orders", () -> rows(washerHall, R.id.recycler_view) == 2);
    }
}
