/*
 * Builds the store dashboard: a header with the current user's avatar, name and location line, a
 * two-page swipe of cards (business figures on the left, profit figures on the right), and many
 * tap targets that open other screens, most of them sending a logged-out user to the login page
 * instead. Each time the fragment resumes or is shown again, refreshPage fires three GET requests
 * tagged 1, 2 and 3 and re-reads the user, and onSucceed routes each reply by its tag to the
 * matching view update. The two cards are inflated once in initViews and handed to
 * CardPagerAdapter, so initViews must run before initViewPager and before any reply arrives. The
 * share popup is created on the first share tap and reused after that.
 */
package com.zenlabex.b2c.mvp.ui.fragment;

import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.utils.BarUtils;
import com.blankj.utilcode.utils.EncodeUtils;
import com.bumptech.glide.Glide;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.app.utils.Navigation;
import com.zenlabex.b2c.common.AppComponent;
import com.zenlabex.b2c.common.TosEvent;
import com.zenlabex.b2c.common.TosUrls;
import com.zenlabex.b2c.common.WEFragment;
import com.zenlabex.b2c.mvp.model.entity.TosUserInfo;
import com.zenlabex.b2c.mvp.ui.activity.CumulativeIncomeActivity;
import com.zenlabex.b2c.mvp.ui.activity.CustomerListActivity;
import com.zenlabex.b2c.mvp.ui.activity.DistributorCountListActivity;
import com.zenlabex.b2c.mvp.ui.activity.InvitingCooperationActivity;
import com.zenlabex.b2c.mvp.ui.activity.MySalesManagementActivity;
import com.zenlabex.b2c.mvp.ui.activity.MyStoreInfoActivity;
import com.zenlabex.b2c.mvp.ui.activity.TeamAchievementListActivity;
import com.zenlabex.b2c.mvp.ui.activity.VisitorActivity;
import com.zenlabex.b2c.mvp.ui.popwindow.SharePopWindow;
import com.zenlabex.b2c.nohttp.BaseEntity;
import com.zenlabex.b2c.nohttp.BaseRequest;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Response;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

public class MyStoreFragment extends WEFragment {
    /**
     * Gets extra top padding equal to the status bar height in initViews, then is hidden.
     */
    private View top_title_bar;
    private TextView tv_top_title;
    private ImageView iv_head_img;
    private TextView user_name;
    private TextView user_info;
    /**
     * view is the root inflated in onCreateView; leftCard and rightCard are inflated without a
     * parent and only enter the hierarchy when the pager adapter adds them.
     */
    private View view, leftCard, rightCard;
    private TextView tv_to_share;
    private TextView tv_goods_count;
    private TextView turnover, tv_visitor_count, tv_order_count, tv_distributor_count;
    private TextView tv_profit_4_all, tv_profit_4_day, tv_profit_4_month;
    private ViewPager viewPager;
    /**
     * Holds the two cards in page order: leftCard at index 0, rightCard at index 1.
     */
    private List<View> dataList;
    private CardPagerAdapter mAdapter;
    private View ll_distributor_count;
    /**
     * Null until the first share tap; toShare overwrites its content on every later tap.
     */
    private SharePopWindow mSharePopWindow;

    public MyStoreFragment() {
    }

    public static MyStoreFragment newInstance() {
        MyStoreFragment fragment = new MyStoreFragment();
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // attachToRoot is false because the fragment machinery attaches the returned view itself.
        view = inflater.inflate(R.layout.frag_my_store, container, false);

        initViews(inflater);

        // The header is filled here and again by refreshPage on each resume, so it starts
        // populated and then tracks later changes to the user.
        updateUserView();
        return view;
    }

    private void initViews(LayoutInflater inflater) {
        top_title_bar = view.findViewById(R.id.top_title_bar);
        tv_top_title = view.findViewById(R.id.tv_top_title);
        // Adds the status bar height to the existing top padding so the bar's content sits below
        // the status bar; the bar is hidden right after, so this only shows if the bar is made
        // visible later.
        top_title_bar.setPadding(top_title_bar.getPaddingLeft(),
                top_title_bar.getPaddingTop() + BarUtils.getStatusBarHeight(getActivity()),
                top_title_bar.getPaddingRight(), top_title_bar.getPaddingBottom());
        top_title_bar.setVisibility(View.GONE);

        iv_head_img = view.findViewById(R.id.iv_head_img);
        user_name = view.findViewById(R.id.user_name);
        user_info = view.findViewById(R.id.user_info);
        tv_to_share = view.findViewById(R.id.tv_to_share);
        tv_goods_count = view.findViewById(R.id.tv_goods_count);
        // Both cards are built here, not in the layout, so the pager can own them as pages; their
        // text fields are looked up now and kept for the update methods.
        leftCard = inflater.inflate(R.layout.item_store_card_left, null);
        rightCard = inflater.inflate(R.layout.item_store_card_right, null);
        turnover = leftCard.findViewById(R.id.tv_turnover);
        tv_visitor_count = leftCard.findViewById(R.id.tv_visitor_count);
        tv_order_count = leftCard.findViewById(R.id.tv_order_count);
        tv_distributor_count = leftCard.findViewById(R.id.tv_distributor_count);
        ll_distributor_count = leftCard.findViewById(R.id.ll_distributor_count);

        tv_profit_4_all = rightCard.findViewById(R.id.tv_profit_4_all);
        tv_profit_4_day = rightCard.findViewById(R.id.tv_profit_4_day);
        tv_profit_4_month = rightCard.findViewById(R.id.tv_profit_4_month);


        // Each gated listener checks isLogin at click time, not at setup, so a login done later
        // takes effect without rebuilding the views.
        ll_distributor_count.setOnClickListener(v -> {
            if (TosUserInfo.getInstance().isLogin()) {
                Navigation.goPage(getActivity(), DistributorCountListActivity.class);
            } else {
                Navigation.goLoginPage(getActivity());
            }
        });
        view.findViewById(R.id.ll_user).setOnClickListener(v -> {
            if (TosUserInfo.getInstance().isLogin()) {
                Navigation.goPage(getActivity(), MyStoreInfoActivity.class);
            } else {
                Navigation.goLoginPage(getActivity());
            }
        });

        leftCard.findViewById(R.id.ll_visitor_count).setOnClickListener(v -> {
            if (TosUserInfo.getInstance().isLogin()) {
                Navigation.goPage(getActivity(), VisitorActivity.class);
            } else {
                Navigation.goLoginPage(getActivity());
            }
        });
        leftCard.findViewById(R.id.ll_order_count).setOnClickListener(v -> {
            if (TosUserInfo.getInstance().isLogin()) {
                Navigation.goMyDistributionOrderList(getActivity(), 0);
            } else {
                Navigation.goLoginPage(getActivity());
            }
        });
        // Taps on the card's own clickable rows (visitor, order, distributor) are handled by those
        // rows, so only taps elsewhere on the card open sales management.
        leftCard.setOnClickListener(v -> {
            if (TosUserInfo.getInstance().isLogin()) {
                Navigation.goPage(getActivity(), MySalesManagementActivity.class);
            } else {
                Navigation.goLoginPage(getActivity());
            }
        });
        rightCard.setOnClickListener(v -> {
            if (TosUserInfo.getInstance().isLogin()) {
                Navigation.goPage(getActivity(), CumulativeIncomeActivity.class);
            } else {
                Navigation.goLoginPage(getActivity());
            }
        });
        // Not gated on login here; toShare itself returns early when the user id is not positive.
        tv_to_share.setOnClickListener(v -> {
            toShare();
            TosEvent.setTosEventClick("event_click_241");
        });
        view.findViewById(R.id.rl_inviting_cooperation).setOnClickListener(v -> {
            if (TosUserInfo.getInstance().isLogin()) {
                Navigation.goPage(getActivity(), InvitingCooperationActivity.class);
            } else {
                Navigation.goLoginPage(getActivity());
            }
        });

        view.findViewById(R.id.tv_customer_list).setOnClickListener(v -> {
            if (TosUserInfo.getInstance().isLogin()) {
                Navigation.goPage(getActivity(), CustomerListActivity.class);
            } else {
                Navigation.goLoginPage(getActivity());
            }
        });

        view.findViewById(R.id.tv_team_achievement).setOnClickListener(v -> {
            if (TosUserInfo.getInstance().isLogin()) {
                Navigation.goPage(getActivity(), TeamAchievementListActivity.class);
            } else {
                Navigation.goLoginPage(getActivity());
            }
        });
        // Opens the service chat with no login check, unlike most other targets.
        view.findViewById(R.id.tv_contact_customer).setOnClickListener(v -> {
            Navigation.goServiceChatPage2(getContext());
            TosEvent.setTosEventClick("event_click_99");
        });

        view.findViewById(R.id.rl_goods_list).setOnClickListener(v -> {
            if (TosUserInfo.getInstance().isLogin()) {
                // Passes the current user's id so the goods list shown is this user's own.
                Navigation.goMyGoodsListPage(getActivity(), TosUserInfo.getInstance().getId());
            } else {
                Navigation.goLoginPage(getActivity());
            }

        });

        initViewPager();

        //订单
        view.findViewById(R.id.ll_order_more).setOnClickListener(v -> Navigation.goMyDistributionOrderList(getActivity(), 0));
        view.findViewById(R.id.tv_order_status_1).setOnClickListener(v -> Navigation.goMyDistributionOrderList(getActivity(), 1));
        view.findViewById(R.id.tv_order_status_2).setOnClickListener(v -> Navigation.goMyDistributionOrderList(getActivity(), 2));
        view.findViewById(R.id.tv_order_status_3).setOnClickListener(v -> Navigation.goMyDistributionOrderList(getActivity(), 3));
        view.findViewById(R.id.tv_order_status_4).setOnClickListener(v -> Navigation.goMyDistributionOrderList(getActivity(), 4));

        //课程
        view.findViewById(R.id.tv_zway).setOnClickListener(v -> Navigation.goMyStoreCollegeList(getActivity(), 0));
        view.findViewById(R.id.tv_xsxt).setOnClickListener(v -> Navigation.goMyStoreCollegeList(getActivity(), 1));
        view.findViewById(R.id.tv_dzjj).setOnClickListener(v -> Navigation.goMyStoreCollegeList(getActivity(), 2));
        view.findViewById(R.id.tv_zcjn).setOnClickListener(v -> Navigation.goMyStoreCollegeList(getActivity(), 3));
        view.findViewById(R.id.tv_dzgs).setOnClickListener(v -> Navigation.goMyStoreCollegeList(getActivity(), 4));
    }

    private void toShare() {
        // Without a positive user id there is no shop to link, so nothing is shown.
        if (TosUserInfo.getInstance().getId() <= 0) return;
        try {
            // Created once and reused; every field below is set again on each call, so no state
            // from a previous share remains.
            if (mSharePopWindow == null) {
                mSharePopWindow = SharePopWindow.newInstance(getActivity());
            }
            mSharePopWindow.setShareTitle("我在Shopland更新了一批新货，要的速度联系。");
            mSharePopWindow.setSharePic(TosUserInfo.getInstance().getAvator());
            mSharePopWindow.setShareContent("都是抢手货，给你留了一个。");
            String url = "https://interface.shopland.example/tos-server/wx_goods_list.html";
            // The shop user id is the first query parameter, so it uses "?" and every later
            // parameter uses "&".
            url += "?shopUserId=" + TosUserInfo.getInstance().getId();
            // The nickname is trimmed and URL-encoded, the avatar URL-encoded. The invite code is
            // appended as it is.
            String nickname = TosUserInfo.getInstance().getNickname();
            // A null nickname becomes an empty value; otherwise, for example, " Ann " is sent as
            // "Ann".
            url += "&name=" + EncodeUtils.urlEncode(nickname == null ? "" : nickname.trim());
            // String.valueOf keeps a null avatar from throwing here; it is then encoded as the
            // text "null".
            url += "&userImg=" + EncodeUtils.urlEncode(String.valueOf(TosUserInfo.getInstance().getAvator()));
            // The s parameter is only added when an invite code exists.
            if (TosUserInfo.getInstance().getInviteCode() != null) {
                url += "&s=" + TosUserInfo.getInstance().getInviteCode();
            }
            mSharePopWindow.setShareUrl(url);
            mSharePopWindow.setShowTitle("分享赚钱");
            mSharePopWindow.setShowTextOne("1.分享店铺，邀请好友购买商品");
            mSharePopWindow.setShowTextTwo("2.好友购买后21天内无退款退货操作，您可获得商品佣金");
            // Anchored to the fragment's root view, the same view returned from onCreateView.
            mSharePopWindow.showAtBottom(getView());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void initViewPager() {
        //获取控件
        viewPager = view.findViewById(R.id.viewPager);

        // Page order comes from insertion order: swipe position 0 is the business card, 1 the
        // profit card.
        dataList = new ArrayList<>();
        dataList.add(leftCard);
        dataList.add(rightCard);

        // setPageMargin takes pixels, so the gap between cards is 5 px whatever the screen
        // density.
        viewPager.setPageMargin(5);
        // A limit of 3 is more than the two pages need, so both cards stay attached while swiping.
        viewPager.setOffscreenPageLimit(3);

        //设置adapter
        mAdapter = new CardPagerAdapter(dataList);
        viewPager.setAdapter(mAdapter);
    }

    /**
     * Left empty: loading is done in refreshPage on resume or on being shown instead.
     */
    @Override
    protected void initData() {

    }

    /**
     * Returns null; this fragment builds its view in its own onCreateView override.
     */
    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        return null;
    }

    private void updateUserView() {
        TosUserInfo user = TosUserInfo.getInstance();
        // An id of 0 means no user is loaded, so the header keeps its layout defaults.
        if (user.getId() == 0) {
            return;
        }
        Glide.with(getActivity()).load(user.getAvator()).asBitmap().into(iv_head_img);
        user_name.setText(user.getNickname());

        // Example: city "Springfield", area "North" and user type 2 with scope "Shoes" give
        // "Springfield North | Shoes"; the city alone gives "Springfield " with a trailing space.
        StringBuilder builder = new StringBuilder();
        if (user.getCityName() != null && user.getCityName().length() > 0) {
            builder.append(user.getCityName()).append(" ");
        }
        if (user.getAreaName() != null && user.getAreaName().length() > 0) {
            builder.append(user.getAreaName());
        }
        // The business scope is only shown for user type 2, and " | " only separates it when a
        // city or area came before.
        if (user.getUserType() == 2 && user.getBussinessScope() != null && user.getBussinessScope().length() > 0) {
            if (builder.length() > 0) {
                builder.append(" | ");
            }
            builder.append(user.getBussinessScope());
        }

        // The trim means a city made only of spaces does not count, and the line is hidden instead
        // of showing blank.
        if (builder.toString().trim().length() > 0) {
            user_info.setText(builder);
            user_info.setVisibility(View.VISIBLE);
        } else {
            user_info.setVisibility(View.GONE);
        }
        tv_top_title.setText(user.getNickname() + "的店铺");
    }

    private void updateGoodsCount(BaseEntity data) {
        // Hidden first, so a non-200 status, null data or a count of zero or below leaves the
        // badge hidden; "3" shows it, "0" does not.
        tv_goods_count.setVisibility(View.GONE);
        if ("200".equals(data.status) && data.data != null && Integer.parseInt(data.data.toString()) > 0) {
            tv_goods_count.setText(data.data.toString());
            tv_goods_count.setVisibility(View.VISIBLE);
        }
    }

    //经营状况
    private void updateLeftCardView(BaseEntity data) {
        // On a non-200 status or null data the card keeps whatever it showed before.
        if ("200".equals(data.status) && data.data != null) {
            StatisticsShopInfoBean bean = JSON.parseObject(data.data.toString(), StatisticsShopInfoBean.class);
            // A missing turnover shows "0.00"; otherwise BigDecimal's own text is used, so 12.5
            // shows as "12.5" without padding to two places.
            if (bean.turnover == null) {
                turnover.setText("0.00");
            } else {
                turnover.setText(bean.turnover + "");
            }
            // These are ints, so a count missing from the reply is parsed as 0.
            tv_visitor_count.setText(bean.visitorCount + "");
            tv_order_count.setText(bean.orderCount + "");
            tv_distributor_count.setText(bean.distributorCount + "");
        }
    }

    //累计收益
    private void updateRightCardView(BaseEntity data) {
        // Same guard as the business card: a failed or empty reply leaves the previous figures on
        // screen.
        if ("200".equals(data.status) && data.data != null) {
            AccumulateProfitBean bean = JSON.parseObject(data.data.toString(), AccumulateProfitBean.class);
            tv_profit_4_all.setText(bean.profit4All + "");
            tv_profit_4_day.setText(bean.profit4Day + "");
            tv_profit_4_month.setText(bean.profit4month + "");
        }
    }

    @Override
    public void onSucceed(int what, Response response, BaseEntity data) {
        // The tags match the load methods: 1 goods count, 2 shop figures, 3 accumulated profit.
        if (what == 1) {//收藏商品数量
            updateGoodsCount(data);
        } else if (what == 2) {//经营状况
            updateLeftCardView(data);
        } else if (what == 3) {//累计收益
            updateRightCardView(data);
        }
    }

    @Override
    protected void setupFragmentComponent(AppComponent appComponent) {

    }

    /**
     * Left empty, so a failed request leaves the views showing their previous values.
     */
    @Override
    public void onFailed(int what, Response response) {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads every time the fragment resumes, not only on first creation.
        refreshPage();
    }

    private void refreshPage() {

        // The three requests run without waiting for each other, so replies can arrive in any
        // order; each one updates only its own views.
        loadGoodsCount();//收藏商品数量

        loadAccumulateProfit();//累计收益

        loadStatisticsShopInfo();//经营状况

        updateUserView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

        // A fragment hidden and shown through a transaction gets no onResume, so showing it again
        // triggers the same refresh here.
        if (!hidden) {
            refreshPage();
        }
    }

    private void loadGoodsCount() {
        BaseRequest request = new BaseRequest(TosUrls.getInstance().getQueryGoodsCollectCount(), RequestMethod.GET, BaseEntity.class);
        // Tag 1 routes the reply to updateGoodsCount through onSucceed.
        doHttpRequest(1, request, false, false);
    }

    private void loadStatisticsShopInfo() {
        BaseRequest request = new BaseRequest(TosUrls.getInstance().getStatisticsShopInfo(), RequestMethod.GET, BaseEntity.class);
        // Tag 2 routes the reply to updateLeftCardView.
        doHttpRequest(2, request, false, false);
    }

    private void loadAccumulateProfit() {
        BaseRequest request = new BaseRequest(TosUrls.getInstance().getAccumulateProfit(), RequestMethod.GET, BaseEntity.class);
        // Tag 3 routes the reply to updateRightCardView.
        doHttpRequest(3, request, false, false);
    }

    /**
     * Serves a fixed list of ready-made views as pages; the pages are the same view objects each
     * time and are never rebuilt.
     */
    public static class CardPagerAdapter extends PagerAdapter {
        private List<View> dataList;

        public CardPagerAdapter(List<View> data) {
            this.dataList = data;
        }

        @Override
        public int getCount() {
            return dataList.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object o) {
            // Identity check, because instantiateItem returns the page view itself as its key.
            return view == o;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A view can have only one parent, so re-adding a page depends on destroyItem having
            // removed it first.
            container.addView(dataList.get(position));
            return dataList.get(position);
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Only detaches the view; it stays in dataList and is added again when the page comes
            // back.
            container.removeView((View) object);
        }
    }

    /**
     * Filled by fastjson from the profit reply, matching JSON keys to these public field names.
     */
    public static class AccumulateProfitBean {
        public BigDecimal profit4All;//累计历史利润
        public BigDecimal profit4LastMonth;//累计上月利润
        public BigDecimal profit4Day;//当日累计利润
        public BigDecimal profit4month;//累计本月利润
        public BigDecimal profit4week;//累计本周利润

    }

    /**
     * Filled by fastjson from the shop figures reply; the BigDecimal turnover can be null, while
     * the int counts default to 0.
     */
    public static class StatisticsShopInfoBean {
        public BigDecimal turnover;//营业额（总额）
        public int visitorCount;//店铺访客人数
        public int orderCount;//订单总数
        public int distributorCount;//分销商人数

    }

}
