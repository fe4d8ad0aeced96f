/*
 * Builds HomeMultiAdapter by hand on a plain host screen and checks what its head and three rows
 * bind from seeded data. The head gets two banners and a flash-sale goods, and after the head row
 * exists it also gets an order log for its flipper. The rows are a HomeOne posted goods, a HomeTwo
 * repair dispatch and a HomeServerItem. Taps then go through the row views: the collect is looked
 * up in Store, and the live banner's click is followed until it starts the live room.
 */
package com.zenlabex.b2c.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.AdapterViewFlipper;

import com.zenlabex.b2c.R;
import com.zenlabex.b2c.mvp.model.entity.BaseJson;
import com.zenlabex.b2c.mvp.model.entity.HomeOrderBean;
import com.zenlabex.b2c.mvp.model.entity.TosGoods;
import com.zenlabex.b2c.mvp.model.entity.home.HomeBanner;
import com.zenlabex.b2c.mvp.ui.activity.CommunityPlayActivity;
import com.zenlabex.b2c.mvp.ui.adapter.HomeMultiAdapter;
import com.zenlabex.b2c.mvp.ui.holder.HomeOne;
import com.zenlabex.b2c.mvp.ui.holder.HomeServerItem;
import com.zenlabex.b2c.mvp.ui.holder.HomeTwo;
import com.zenlabex.b2c.stub.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

/** The older home list binds its head (banners, flash sale, order flipper) and rows; a collect and a live banner reach the server. */
@RunWith(RobolectricTestRunner.class)
public class OlderHomeListJobTest extends HomeListTestBase {

    /**
     * Title and image come from typeParams, so banner(6, "301") gets the image at
     * .../banner/301.png; this is the banner whose click the test follows to the live room with
     * articleId 301.
     */
    static HomeBanner banner(int appType, String typeParams) {
        HomeBanner banner = new HomeBanner();
        banner.setAppType(appType);
        banner.setTypeParams(typeParams);
        banner.setTitle("banner " + typeParams);
        banner.setImage("http://img.example/banner/" + typeParams + ".png");
        return banner;
    }

    /**
     * Only type and city vary between orders; the flipper checks read them back by slot.
     */
    static HomeOrderBean order(String type, String city) {
        HomeOrderBean order = new HomeOrderBean();
        order.setTypeName(type);
        order.setCityName(city);
        order.setServiceName("王师傅");
        order.setCompanyName("示例家电");
        return order;
    }

    /** A flash sale on now, ending in two hours. */
    static TosGoods flashSale() {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Cut to whole seconds because the format keeps no milliseconds, so a time 123 ms past a
        // second drops to that second and start, end and concurrent stay exact seconds apart.
        long now = System.currentTimeMillis() / 1000 * 1000;
        TosGoods goods = new TosGoods();
        goods.setId(21);
        goods.setName("空调滤网");
        goods.setImage("http://img.example/goods/21.png");
        goods.setSalesSum(12);
        goods.setStoreCount(38);
        goods.setPrice(new BigDecimal("25.00"));
        goods.setOriginalPrice(new BigDecimal("30.00"));
        // The sale began an hour ago and ends two hours after now, which is why the countdown
        // check accepts 01 or 02 hours.
        goods.setStartDate(format.format(new Date(now - 3600 * 1000L)));
        goods.setEndDate(format.format(new Date(now + 2 * 3600 * 1000L)));
        goods.setConcurrent(format.format(new Date(now)));
        return goods;
    }

    @Test
    public void theListShowsItsHeadAndRowsAndItsTapsReachTheServer() {
        signIn(PLAIN);
        Activity host = host();
        HomeMultiAdapter adapter = new HomeMultiAdapter();
        // The head layout takes position 0, so the three rows sit at positions 1 to 3.
        adapter.addHeadLayout(R.layout.item_home_head);
        BaseJson<List<HomeBanner>> banners = new BaseJson<>();
        banners.setData(Arrays.asList(banner(6, "301"), banner(5, "11")));
        adapter.setHeadInfo(banners, app(), host);
        BaseJson<TosGoods> sale = new BaseJson<>();
        sale.setData(flashSale());
        adapter.setSecondKill(sale, app(), host);
        // The rows go in a new ArrayList, so the adapter gets a resizable list rather than the
        // fixed-size one that Arrays.asList returns.
        adapter.setData(new ArrayList<>(Arrays.asList(new HomeOne(postedGoods(), app(), host),
                new HomeTwo(repairOrder(), app(), host), new HomeServerItem())));
        RecyclerView list = list(host, adapter);

        // the head: flash sale card and the orders flipping by
        View head = row(list, 0);
        // A short idle lets work posted while binding the head run before its views are read.
        idleFor(100);
        assertEquals(View.VISIBLE, head.findViewById(R.id.cv_second_kill).getVisibility());
        assertEquals("空调滤网", text(head, R.id.tv_title));
        // Sales and stock fill one line, e.g. 12 sold and 38 left.
        assertEquals("已售12件/剩余38件", text(head, R.id.tv_number));
        assertEquals("¥25.00", text(head, R.id.tv_current_price));
        // The original price shows with no decimals (30.00 as ¥30), while the current price keeps
        // two (¥25.00).
        assertEquals("¥30", text(head, R.id.tv_original_price));
        // Matched by pattern, not value: just under or exactly two hours remain, so the hours read
        // 01 or 02 depending on time passed since flashSale ran.
        assertTrue(text(head, R.id.tv_time), text(head, R.id.tv_time).matches("距离结束 0[12]:[0-5][0-9]:[0-5][0-9]"));
        assertEquals("抢购", text(head, R.id.tv_buy));
        adapter.getOrderLog(Arrays.asList(order("空调", "杭州市"), order("冰箱", "宁波市"), order("洗衣机", "温州市")));
        AdapterViewFlipper flipper = head.findViewById(R.id.avf_order);
        // The flipper is measured at full width with free height so that its current view is in
        // place before it is read.
        flipper.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.UNSPECIFIED);
        View orders = flipper.getCurrentView();
        assertNotNull(orders);
        assertEquals("杭州市", text(orders, R.id.tv_city_1));
        assertEquals("冰箱", text(orders, R.id.tv_type_2));
        // Slot 4 shows 空调, the first order again, so three orders fill the numbered slots by
        // wrapping round; slot 2 holds the second order.
        assertEquals("空调", text(orders, R.id.tv_type_4));

        // the rows: a posted goods and a repair dispatch
        View goods = row(list, 1);
        assertEquals("全新电风扇", text(goods, R.id.tv_order_description));
        // The posted goods' price of 199.00 shows without decimals, and its old price of 259.00
        // shows as ¥259.
        assertEquals("199", text(goods, R.id.tv_order_price));
        assertEquals("¥259", text(goods, R.id.tv_price_order_old));
        assertEquals("张三", text(goods, R.id.tv_name));
        // goodsType 0 binds the 新品 label.
        assertEquals("新品", text(goods, R.id.tv_goods_type_label));
        // An otherUserPrice of 0.00 hides its field.
        assertEquals(View.GONE, goods.findViewById(R.id.tv_other_user_price).getVisibility());
        View repair = row(list, 2);
        assertEquals("故障: 不制冷", text(repair, R.id.tv_goods_content));
        // The create time is cut to minutes with dots in the date part, and the type name comes
        // first on its own line.
        assertEquals("类型: 空调维修\n时间: 2019.07.01 08:05", text(repair, R.id.tv_goods_type));
        // The update time keeps only its date part.
        assertEquals("2019-07-02", text(repair, R.id.tv_order_issue_time));
        assertEquals("接单", text(repair, R.id.tv_btn));
        // A repair dispatch hides the price field even though its price is set.
        assertEquals(View.GONE, repair.findViewById(R.id.tv_order_price).getVisibility());
        // Row 3 is the HomeServerItem, which takes no entity, so only its presence is checked.
        assertNotNull(row(list, 3));

        // collecting the posted goods is kept by the server
        clickIn(goods, R.id.tv_collect);
        // The collect reaches the server asynchronously, so the test waits until Store holds a
        // collection for goods 4.
        idleUntil("the collect", () -> Store.find("goodsCollections", "goodsId", 4) != null);
        // The collection belongs to the signed-in user 171, not to the goods' owner, user 1.
        assertEquals(171, Store.find("goodsCollections", "goodsId", 4).getIntValue("userId"));

        // the live banner asks the server how the live stands: on air, so it opens the live room
        View page = ((ViewPager) head.findViewById(R.id.banner_pager)).getChildAt(0);
        clickIn(page, R.id.img_banner);
        Intent[] live = new Intent[1];
        // The array lets the lambda keep the intent it found; idleUntil repeats the check until
        // the reply about the live starts a screen.
        idleUntil("the live room", () -> (live[0] = nextStarted(host)) != null);
        assertEquals(CommunityPlayActivity.class.getName(), live[0].getComponent().getClassName());
        assertEquals(301, live[0].getIntExtra("articleId", 0));
    }
}
