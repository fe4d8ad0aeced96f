/*
 * Robolectric tests for the older home list: they bind HomeMultiAdapter with goods rows (HomeOne),
 * repair order rows (HomeTwo) and a head row that holds the flash sale card and the banners, plus
 * the Main* adapters, then read texts, visibility and what a tap starts. goodsRow and saleCard
 * each build a one-row list and return its view; saleFrom makes flash sale goods whose times are
 * relative to now. Login set by signIn changes where taps go, and the Store holds the server-side
 * rows that some taps change, so those checks wait with idleUntil or settle.
 */
package com.zenlabex.b2c.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.alibaba.fastjson.JSONObject;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.adapter.HomeOrderAdapter;
import com.zenlabex.b2c.adapter.MainAdapter;
import com.zenlabex.b2c.adapter.MainFeatureAdapter;
import com.zenlabex.b2c.adapter.MainOrderAdapter;
import com.zenlabex.b2c.adapter.MainSchemeAdapter;
import com.zenlabex.b2c.adapter.MainServiceAdapter;
import com.zenlabex.b2c.mvp.model.entity.BaseJson;
import com.zenlabex.b2c.mvp.model.entity.HomeOrderBean;
import com.zenlabex.b2c.mvp.model.entity.MainFeatureBean;
import com.zenlabex.b2c.mvp.model.entity.MainSchemeBean;
import com.zenlabex.b2c.mvp.model.entity.MainServiceBean;
import com.zenlabex.b2c.mvp.model.entity.TosGoods;
import com.zenlabex.b2c.mvp.model.entity.home.HomeBanner;
import com.zenlabex.b2c.mvp.ui.activity.ArticleVideoDetailActivity;
import com.zenlabex.b2c.mvp.ui.activity.login.LoginActivity;
import com.zenlabex.b2c.mvp.ui.activity.order.ConfirmOrderActivity;
import com.zenlabex.b2c.mvp.ui.adapter.HomeMultiAdapter;
import com.zenlabex.b2c.mvp.ui.holder.HomeOne;
import com.zenlabex.b2c.mvp.ui.holder.HomeTwo;
import com.zenlabex.b2c.stub.Store;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/** The rules of the older home list: price texts, the flash sale card, taps by login and state, the Main* rows. */
@RunWith(RobolectricTestRunner.class)
public class HomeListRulesTest extends HomeListTestBase {

    /**
     * Wraps the goods in a single HomeOne row, binds it into a RecyclerView on host and returns
     * the view at position 0.
     */
    private View goodsRow(Activity host, TosGoods goods) {
        HomeMultiAdapter adapter = new HomeMultiAdapter();
        adapter.setData(new ArrayList<>(Collections.singletonList(new HomeOne(goods, app(), host))));
        return row(list(host, adapter), 0);
    }

    /**
     * Builds the head row with the sale goods and an empty banner list, so the card binds without
     * banners; idleFor(100) lets posted work run before the card's texts are read.
     */
    private View saleCard(Activity host, TosGoods goods) {
        HomeMultiAdapter adapter = new HomeMultiAdapter();
        adapter.addHeadLayout(R.layout.item_home_head);
        BaseJson<TosGoods> sale = new BaseJson<>();
        sale.setData(goods);
        adapter.setSecondKill(sale, app(), host);
        adapter.setHeadInfo(new BaseJson<List<HomeBanner>>(), app(), host);
        View head = row(list(host, adapter), 0);
        idleFor(100);
        return head;
    }

    /**
     * Truncates now to whole seconds (for example 1 234 567 ms becomes 1 234 000) because the date
     * format keeps only seconds, so start and end fall exactly at the given offsets; the stock
     * count decides whether it is sold out.
     */
    private static TosGoods saleFrom(long startOffset, long endOffset, int storeCount) {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        long now = System.currentTimeMillis() / 1000 * 1000;
        TosGoods goods = OlderHomeListJobTest.flashSale();
        goods.setStartDate(format.format(new Date(now + startOffset)));
        goods.setEndDate(format.format(new Date(now + endOffset)));
        goods.setStoreCount(storeCount);
        return goods;
    }

    /**
     * A price equal to the original price hides the old-price text, and a retail price of 15.00 is
     * shown as "¥15", without the trailing zeros.
     */
    @Test
    public void priceTextsFollowTheirRules() {
        Activity host = host();
        TosGoods goods = postedGoods();
        goods.setPrice(new BigDecimal("12.50"));
        goods.setOriginalPrice(new BigDecimal("12.50"));
        goods.setOtherUserPrice(new BigDecimal("15.00"));
        View row = goodsRow(host, goods);
        assertEquals("12.50", text(row, R.id.tv_order_price));
        assertEquals(View.GONE, row.findViewById(R.id.tv_price_order_old).getVisibility());   // not above the price
        assertEquals("零售价: ¥15", text(row, R.id.tv_other_user_price));

        goods = postedGoods();
        // A price of 0.00 hides all three price texts; a null price and original price hide the
        // price as well.
        goods.setPrice(new BigDecimal("0.00"));
        goods.setOriginalPrice(new BigDecimal("0.00"));
        goods.setOtherUserPrice(null);
        row = goodsRow(host(), goods);
        assertEquals(View.GONE, row.findViewById(R.id.tv_order_price).getVisibility());       // free: no price
        assertEquals(View.GONE, row.findViewById(R.id.tv_price_order_old).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.tv_other_user_price).getVisibility());
        goods = postedGoods();
        goods.setPrice(null);
        goods.setOriginalPrice(null);
        row = goodsRow(host(), goods);
        assertEquals(View.GONE, row.findViewById(R.id.tv_order_price).getVisibility());

        // the Main* rows: two decimals rounded half up, the retail price only above it, whole yuan for services
        TosGoods grid = new TosGoods();
        grid.setName("净水器");
        grid.setPrice(new BigDecimal("12.345"));
        grid.setOtherUserPrice(new BigDecimal("20"));
        grid.setViewerNum(320);
        TosGoods same = new TosGoods();
        same.setName("滤芯");
        same.setPrice(new BigDecimal("5"));
        same.setOtherUserPrice(new BigDecimal("5"));
        RecyclerView goodsList = list(host(), new MainAdapter(R.layout.item_main_goods, new ArrayList<>(Arrays.asList(grid, same))));
        assertEquals("12.35", text(row(goodsList, 0), R.id.tv_price));
        assertEquals("零售价: ¥20.00", text(row(goodsList, 0), R.id.tv_retail_price));
        assertEquals("热度：320", text(row(goodsList, 0), R.id.tv_number));
        assertEquals("5.00", text(row(goodsList, 1), R.id.tv_price));
        assertEquals(View.INVISIBLE, row(goodsList, 1).findViewById(R.id.tv_retail_price).getVisibility());

        // MainServiceAdapter shows whole yuan by dropping the decimals (99.90 gives 99, not 100),
        // splits the location on commas and joins its last two parts with a space, and a bean with
        // no location leaves the address INVISIBLE.
        MainServiceBean service = new MainServiceBean();
        service.setGoodsTypeName("空调维修");
        service.setCreateTime("2019-07-01 08:05:09");
        service.setFault("不制冷");
        service.setPrice(new BigDecimal("99.90"));
        service.setLocation("浙江省,杭州市,西湖区");
        MainServiceBean far = new MainServiceBean();
        far.setPrice(new BigDecimal("10"));
        RecyclerView services = list(host(), new MainServiceAdapter(R.layout.item_main_service, new ArrayList<>(Arrays.asList(service, far))));
        assertEquals("99", text(row(services, 0), R.id.tv_service_price));
        assertEquals("杭州市 西湖区", text(row(services, 0), R.id.tv_service_address));
        assertEquals("类型：空调维修", text(row(services, 0), R.id.tv_service_type));
        assertEquals(View.INVISIBLE, row(services, 1).findViewById(R.id.tv_service_address).getVisibility());
    }

    /**
     * With four images the third slot is shown and the fourth has no slot.
     */
    @Test
    public void goodsWithFourImagesOrNoPriceStillShowTheirRows() {
        TosGoods many = postedGoods();
        many.setImageList(new ArrayList<>(Arrays.asList("http://img.example/goods/4.png", "http://img.example/goods/4b.png",
                "http://img.example/goods/4c.png", "http://img.example/goods/4d.png")));
        View row = goodsRow(host(), many);
        assertEquals(View.VISIBLE, row.findViewById(R.id.iv_img_3).getVisibility());      // three slots, the fourth left out

        TosGoods noPrice = postedGoods();
        // A null price hides every price text, even when a retail price of 15.00 is set.
        noPrice.setPrice(null);
        noPrice.setOtherUserPrice(new BigDecimal("15.00"));
        row = goodsRow(host(), noPrice);
        assertEquals(View.GONE, row.findViewById(R.id.tv_order_price).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.tv_price_order_old).getVisibility());
        assertEquals(View.GONE, row.findViewById(R.id.tv_other_user_price).getVisibility());

        Activity host = host();
        // A repair order with a null price hides its old-price text even though an original price
        // of 150.00 is set.
        TosGoods repair = repairOrder();
        repair.setPrice(null);
        repair.setOriginalPrice(new BigDecimal("150.00"));
        HomeMultiAdapter repairs = new HomeMultiAdapter();
        repairs.setData(new ArrayList<>(Collections.singletonList(new HomeTwo(repair, app(), host))));
        assertEquals(View.GONE, row(list(host, repairs), 0).findViewById(R.id.tv_price_order_old).getVisibility());
    }

    @Test
    public void aTakenRepairOrderCannotBeGrabbed() {
        // Signed in as PARTNER, so the tap below is not sent to the login screen.
        signIn(PARTNER);
        Activity host = host();
        TosGoods taken = repairOrder();
        // Order status 3 gives the button the taken text; reset clears earlier dialogs, so a null
        // latest dialog means this tap opened none.
        taken.setOrderStatus(3);
        HomeMultiAdapter repairs = new HomeMultiAdapter();
        repairs.setData(new ArrayList<>(Collections.singletonList(new HomeTwo(taken, app(), host))));
        View row = row(list(host, repairs), 0);
        assertEquals("已接单", text(row, R.id.tv_btn));
        ShadowDialog.reset();
        clickIn(row, R.id.tv_btn);
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void theFlashSaleCardFollowsTheSaleTimesAndStock() {
        // One hour in milliseconds, 3 600 000; a start one hour ahead means not started, an end an
        // hour ago means over, and a running sale with stock 0 marks the buy button sold out.
        long hour = 3600 * 1000L;
        View notYet = saleCard(host(), saleFrom(hour, 2 * hour, 38));
        assertEquals("活动未开始", text(notYet, R.id.tv_time));
        View over = saleCard(host(), saleFrom(-2 * hour, -hour, 38));
        assertEquals("活动已结束", text(over, R.id.tv_time));
        View soldOut = saleCard(host(), saleFrom(-hour, hour, 0));
        assertEquals("已售空", text(soldOut, R.id.tv_buy));

        // on sale: buying asks for a login first, then goes to the order form; the card opens the goods
        Activity host = host();
        // The same card view is tapped before and after signIn, so the login check happens on each
        // tap, not at bind time; goods id 21 comes from the flash sale goods.
        View card = saleCard(host, saleFrom(-hour, hour, 38));
        clickIn(card, R.id.tv_buy);
        assertEquals(LoginActivity.class.getName(), nextStarted(host).getComponent().getClassName());
        signIn(PLAIN);
        clickIn(card, R.id.tv_buy);
        Intent order = nextStarted(host);
        assertEquals(ConfirmOrderActivity.class.getName(), order.getComponent().getClassName());
        assertEquals(21, order.getIntExtra("goodsId", 0));
        // Tapping the card itself, rather than its buy button, opens the goods detail with
        // "GOODS_ID" 21.
        clickIn(card, R.id.cv_second_kill);
        assertEquals(21, nextStarted(host).getIntExtra("GOODS_ID", 0));
    }

    @Test
    public void aFlashSaleWithNoPriceStillShowsItsCard() {
        // A running sale with a null price still shows the card, hides the original price text and
        // keeps the buy label.
        TosGoods noPrice = saleFrom(-3600 * 1000L, 3600 * 1000L, 38);
        noPrice.setPrice(null);
        View card = saleCard(host(), noPrice);
        assertEquals(View.VISIBLE, card.findViewById(R.id.cv_second_kill).getVisibility());
        assertEquals(View.GONE, card.findViewById(R.id.tv_original_price).getVisibility());
        assertEquals("抢购", text(card, R.id.tv_buy));
    }

    @Test
    public void tapsDependOnLoginOwnerAndLiveState() {
        // logged out: collecting and grabbing ask for a login
        Activity host = host();
        // Logged out: both the collect button on a goods row and the grab button on a repair row
        // send the user to LoginActivity.
        View goods = goodsRow(host, postedGoods());
        clickIn(goods, R.id.tv_collect);
        assertEquals(LoginActivity.class.getName(), nextStarted(host).getComponent().getClassName());
        HomeMultiAdapter repairs = new HomeMultiAdapter();
        repairs.setData(new ArrayList<>(Collections.singletonList(new HomeTwo(repairOrder(), app(), host))));
        View repair = row(list(host, repairs), 0);
        clickIn(repair, R.id.tv_btn);
        assertEquals(LoginActivity.class.getName(), nextStarted(host).getComponent().getClassName());

        // the seller sees the price of his dispatch; his own goods have no collect button
        signIn(1);
        TosGoods own = repairOrder();
        own.setSellerUserId(1);
        HomeMultiAdapter mine = new HomeMultiAdapter();
        mine.setData(new ArrayList<>(Arrays.asList(new HomeTwo(own, app(), host()), new HomeOne(postedGoods(), app(), host()))));
        RecyclerView list = list(host(), mine);
        assertEquals(View.VISIBLE, row(list, 0).findViewById(R.id.tv_order_price).getVisibility());
        assertEquals(View.GONE, row(list, 1).findViewById(R.id.tv_collect).getVisibility());

        // a collected goods is taken back from the collection
        signIn(PLAIN);
        // The goods is marked as collected and the Store holds a matching collection row for
        // goodsId 4; the tap removes that row, and idleUntil waits for the request to finish.
        TosGoods collected = postedGoods();
        collected.setIsCollect(1);
        JSONObject kept = new JSONObject();
        kept.put("userId", PLAIN);
        kept.put("goodsId", 4);
        Store.insert("goodsCollections", kept);
        View row = goodsRow(host(), collected);
        clickIn(row, R.id.tv_collect);
        idleUntil("the collect to be taken back", () -> Store.find("goodsCollections", "goodsId", 4) == null);

        // the live a banner points to: over opens its replay, on air needs a login, unknown says so
        signIn(PLAIN);
        // As PLAIN, a banner for live 302 opens ArticleVideoDetailActivity.
        assertEquals(ArticleVideoDetailActivity.class.getName(), liveBanner("302").getComponent().getClassName());
        signIn(PARTNER);
        // As PARTNER, live 301 opens nothing; reset clears older toasts, so the toast read next
        // comes from the tap on 399.
        assertNull(liveBannerOrNull("301"));                                        // the host's own live on air
        ShadowToast.reset();
        assertNull(liveBannerOrNull("399"));
        assertEquals("直播不存在", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theMainRowsBindTheirItems() {
        // each order row shows orders in turn, wrapping round: with three, (0,1) then (2,0)
        List<HomeOrderBean> orders = new ArrayList<>();
        for (String city : new String[]{"杭州市", "宁波市", "温州市"}) {
            HomeOrderBean order = new HomeOrderBean();
            order.setCityName(city);
            orders.add(order);
        }
        ViewGroup parent = new FrameLayout(host());
        MainOrderAdapter two = new MainOrderAdapter(app(), orders);
        View first = two.getView(0, null, parent);
        assertEquals("杭州市", text(first, R.id.tv_order_city_1));
        assertEquals("宁波市", text(first, R.id.tv_order_city_2));
        View second = two.getView(1, null, parent);
        assertEquals("温州市", text(second, R.id.tv_order_city_1));
        assertEquals("杭州市", text(second, R.id.tv_order_city_2));
        // HomeOrderAdapter shows five per position, so its fifth city is index 4 mod 3 = 1.
        View five = new HomeOrderAdapter(app(), orders).getView(0, null, parent);
        assertEquals("杭州市", text(five, R.id.tv_city_1));
        assertEquals("宁波市", text(five, R.id.tv_city_5));

        // features and schemes take their backgrounds in bind order
        MainFeatureBean feature = new MainFeatureBean();
        feature.setName("家电清洗");
        feature.setTips("上门服务");
        MainFeatureAdapter features = new MainFeatureAdapter(host(), R.layout.item_main_feature, new ArrayList<>(Collections.singletonList(feature)));
        View featureRow = row(list(host(), features), 0);
        assertEquals("家电清洗", text(featureRow, R.id.tv_feature_title));
        assertEquals("上门服务", text(featureRow, R.id.tv_feature_content));
        assertEquals(app().getResources().getColor(R.color.color_F6EFF3), ((ColorDrawable) featureRow.findViewById(R.id.ll_feature_bg).getBackground()).getColor());
        assertEquals(1, features.mIndex);
        MainSchemeBean scheme = new MainSchemeBean();
        scheme.setTitle("净水方案");
        scheme.setDescriptions("全屋净水");
        View schemeRow = row(list(host(), new MainSchemeAdapter(host(), R.layout.item_main_scheme, new ArrayList<>(Collections.singletonList(scheme)))), 0);
        assertEquals("净水方案", text(schemeRow, R.id.tv_scheme_title));
        assertEquals(app().getResources().getColor(R.color.color_E5EBF2), ((ColorDrawable) schemeRow.findViewById(R.id.ll_scheme_bg).getBackground()).getColor());
    }

    /**
     * Like liveBannerOrNull, but fails with the article id in the message when nothing was
     * started.
     */
    private Intent liveBanner(String articleId) {
        Intent next = liveBannerOrNull(articleId);
        assertTrue("nothing opened for live " + articleId, next != null);
        return next;
    }

    /** Taps a live banner (appType 6) and waits for the server's answer; the screen it opened, if any. */
    private Intent liveBannerOrNull(String articleId) {
        // Builds a head row with one banner of appType 6 for the article and an empty flash sale,
        // then taps that banner's image.
        Activity host = host();
        HomeMultiAdapter adapter = new HomeMultiAdapter();
        adapter.addHeadLayout(R.layout.item_home_head);
        BaseJson<List<HomeBanner>> banners = new BaseJson<>();
        banners.setData(Collections.singletonList(OlderHomeListJobTest.banner(6, articleId)));
        adapter.setHeadInfo(banners, app(), host);
        adapter.setSecondKill(new BaseJson<TosGoods>(), app(), host);
        View head = row(list(host, adapter), 0);
        // The banner pager's first child is the page of the single banner.
        View page = ((ViewPager) head.findViewById(R.id.banner_pager)).getChildAt(0);
        clickIn(page, R.id.img_banner);
        settle();
        return nextStarted(host);
    }
}
