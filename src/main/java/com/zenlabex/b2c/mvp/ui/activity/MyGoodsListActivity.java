/*
 * Shows one store's goods in a paged list with a header holding the owner's name and avatar. The
 * store user id comes from the intent and defaults to the logged-in user, which turns on
 * owner-only controls for delisting, sharing and adding goods. onCreate, onResume and
 * pull-to-refresh reset pageIndex to 1 and send the user-info and goods requests. Load-more sends
 * the next page. Each reply comes back through onSucceed or onFailed, keyed by a request code, and
 * is applied through updateView or one of the two updateListView overloads. All of these share
 * pageIndex, itemList and choiceGoods.
 */
package com.zenlabex.b2c.mvp.ui.activity;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.utils.EncodeUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.jess.arms.utils.UiUtils;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.app.utils.Navigation;
import com.zenlabex.b2c.common.BaseActivity;
import com.zenlabex.b2c.common.CommonTitleLayout;
import com.zenlabex.b2c.common.TosUrls;
import com.zenlabex.b2c.mvp.contract.AppBarStateChangeListener;
import com.zenlabex.b2c.mvp.model.api.Api;
import com.zenlabex.b2c.mvp.model.entity.TosGoods;
import com.zenlabex.b2c.mvp.model.entity.TosUser;
import com.zenlabex.b2c.mvp.model.entity.TosUserInfo;
import com.zenlabex.b2c.mvp.ui.popwindow.SharePopWindow;
import com.zenlabex.b2c.mvp.ui.popwindow.TosPopupDialog;
import com.zenlabex.b2c.nohttp.BaseEntity;
import com.zenlabex.b2c.nohttp.BaseRequest;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Response;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 我的商品列表页面
 */
public class MyGoodsListActivity extends BaseActivity {
    /**
     * Created on the first delist tap and reused for later taps.
     */
    private TosPopupDialog mTosPopupDialog;
    private CommonTitleLayout mCommonTitleLayout;
    private TextView tv_nickname, tv_add;
    private ImageView iv_head_img;
    private AppBarLayout abl_title;
    private RecyclerView recyclerView;
    private SwipeRefreshLayout swipeRefreshLayout;
    private View mFooterView;
    /**
     * The 1-based page sent to the server. It is reset to 1 on create, resume and refresh, raised
     * by load-more and lowered again when a later page fails. It also picks request code 1 or 4 in
     * loadGoods, and the list's end checks compare against pageIndex * 10.
     */
    private int pageIndex = 1;
    private View mEmptyView;
    private BaseMultiItemQuickAdapter mAdapter;
    /**
     * The adapter's backing list, changed in place so the adapter sees every add, clear and
     * remove.
     */
    private List<TosGoods> itemList;
    private Context mContext;
    /**
     * The user shown in the header and used for the store share. It stays null for a visitor's
     * view until the user-info reply arrives.
     */
    private TosUser mTosUser;
    /**
     * The goods last tapped or confirmed for delisting. onSucceed code 2 marks it, and
     * updateListView() removes it and then clears this field.
     */
    private TosGoods choiceGoods;
    /**
     * Compared with the logged-in user's id throughout to choose between the owner view and the
     * visitor view.
     */
    private int otherUserId; //门店用户id
    /**
     * Shared by both doShare overloads, so each one sets every text it needs.
     */
    private SharePopWindow mSharePopWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_goods_list);
        setStatusBarImmerse(R.id.ll_title);
        mContext = this;
        // Without a "userId" extra, the logged-in user's own id is used and the page opens in
        // owner view.
        otherUserId = this.getIntent().getIntExtra("userId", TosUserInfo.getInstance().getId());
        // In owner view the header is filled at once from the cached logged-in user. Otherwise
        // mTosUser stays null, and updateView returns early until the network reply.
        if (otherUserId == TosUserInfo.getInstance().getId()) {
            mTosUser = TosUserInfo.getInstance();
        }
        // initViews must run first because updateView and initAdapter use the views it looks up.
        // The app bar listener reads mCommonTitleLayout only when it fires, so it tolerates
        // initTitleBar running afterwards.
        initViews();
        updateView(mTosUser);
        initTitleBar();
        initAdapter();
        getUserInfoRequest(otherUserId);
        loadGoods();
    }

    @Override
    public void onClick(View v) {

    }

    private void initViews() {
        abl_title = (AppBarLayout) getViewById(R.id.abl_title);
        tv_nickname = (TextView) getViewById(R.id.tv_nickname);
        iv_head_img = (ImageView) getViewById(R.id.iv_head_img);
        tv_add = (TextView) getViewById(R.id.tv_add);
        recyclerView = (RecyclerView) getViewById(R.id.recyclerView);
        swipeRefreshLayout = (SwipeRefreshLayout) getViewById(R.id.swipeRefreshLayout);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh restarts from page 1, so the goods reply gets code 1 and replaces the
                // list instead of appending to it.
                pageIndex = 1;
                mAdapter.addFooterView(null);
                getUserInfoRequest(otherUserId);
                loadGoods();
            }
        });
        // Restyles the title bar as the header scrolls. Expanded shows white icons with no title;
        // collapsed shows an opaque bar with dark icons and the nickname, when known.
        abl_title.addOnOffsetChangedListener(new AppBarStateChangeListener() {
            @Override
            public void onStateChanged(AppBarLayout appBarLayout, State state) {
                if (state == State.EXPANDED) {
                    // As an ARGB int, 0xFFFFFF has alpha 0, so the expanded bar is fully
                    // transparent, while 0xFFFFFFFF below is opaque white.
                    mCommonTitleLayout.setTitleText("").setBackgroundColor(0xFFFFFF)
                            .setLeftImage(R.mipmap.icon_back_white)
                            .setRightImage(R.mipmap.common_icon_share_white);
                } else if (state == State.COLLAPSED) {
                    //折叠状态
                    if (mTosUser != null) {
                        mCommonTitleLayout.setTitleText(mTosUser.getNickname()).setBackgroundColor(0xFFFFFFFF)
                                .setLeftImage(R.mipmap.icon_back_black)
                                .setRightImage(R.mipmap.common_icon_share_black);
                    } else {
                        mCommonTitleLayout.setTitleText("").setBackgroundColor(0xFFFFFFFF)
                                .setLeftImage(R.mipmap.icon_back_black)
                                .setRightImage(R.mipmap.common_icon_share_black);
                    }
                }
            }
        });
    }

    private void updateView(TosUser tosUsers) {
        // A null user, such as a visitor's view before its reply arrives, leaves the header as it
        // was.
        if (tosUsers == null) {
            return;
        }
        this.mTosUser = tosUsers;
        // The company name wins when it is non-empty; otherwise the nickname is shown.
        if (mTosUser.getCompayName() != null && mTosUser.getCompayName().length() > 0) {
            tv_nickname.setText(mTosUser.getCompayName());
        } else {
            tv_nickname.setText(mTosUser.getNickname());
        }
        Glide.with(getActivity()).load(mTosUser.getAvator()).asBitmap().error(R.mipmap.common_bg_default).into(iv_head_img);
        iv_head_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The avatar opens MyStoreInfoActivity whether or not the store is the viewer's
                // own.
                Navigation.goPage(mContext, MyStoreInfoActivity.class);
            }
        });
    }

    /**
     * 刷新列表数据
     *
     * @param storeGoodsList
     */
    private void updateListView(final List<StoreGoods> storeGoodsList) {
        // Page 1 replaces the rows; later pages append to them.
        if (pageIndex == 1) {
            //首页，刷新列表
            itemList.clear();
        }
        if (storeGoodsList != null) {
            itemList.addAll(storeGoodsList);
        }
        // A short page means the end of the data. Example: pages 1 and 2 give 10 + 7 = 17 rows,
        // and 17 < 20 turns load-more off; the footer is added because 17 > 3. With exactly 20
        // rows, load-more stays on.
        if (itemList.size() < pageIndex * 10) {
            //已加载所有数据
            if (itemList.size() > 3) {
                //显示“我是有底线的”，大于3条后再显示
                mAdapter.addFooterView(mFooterView);
            }
            mAdapter.notifyDataChangedAfterLoadMore(false);
        } else {
            mAdapter.notifyDataChangedAfterLoadMore(true);
        }
        // Stops the pull-to-refresh spinner if this load came from a refresh.
        if (swipeRefreshLayout.isRefreshing()) {
            swipeRefreshLayout.setRefreshing(false);
        }

    }

    private void initTitleBar() {
        this.mCommonTitleLayout = new CommonTitleLayout(this);
        // Starts in the expanded style, with a transparent background and white icons, to match
        // the header when the page opens.
        mCommonTitleLayout.setTitleText("")
                .setBackgroundColor(0xFFFFFF)
                .setLeftImage(R.mipmap.icon_back_white)
                .setRightImage(R.mipmap.common_icon_share_white);
        mCommonTitleLayout.setLeftImageListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        }).setRightImageListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doShare();
            }
        });
    }

    private void initAdapter() {
        this.itemList = new ArrayList<>();
        // The footer is inflated against swipeRefreshLayout for its layout params but is not
        // attached; the adapter adds it later when the list end is reached.
        mFooterView = LayoutInflater.from(getActivity()).inflate(R.layout.item_layout_footer, swipeRefreshLayout, false);
        // Binds itemList. Rows reporting type -1 use the footer layout, and StoreGoods rows, which
        // report type 2, use item_store_goods.
        mAdapter = new TosMultiItemQuickAdapter<TosGoods>(R.layout.item_store_goods, itemList) {
            @Override
            protected void convert(BaseViewHolder helper, final TosGoods item) {
                ImageView iv_goods_img;
                if (helper.getItemViewType() == -1) {
                    //底部视图不绑定数据
                    return;
                }
                iv_goods_img = (ImageView) helper.getView(R.id.iv_goods_img);
                Glide.with(getActivity()).load(item.getImage()).asBitmap().error(R.mipmap.common_bg_default).into(iv_goods_img);
                helper.setText(R.id.tv_goods_name, item.getName());
                helper.setText(R.id.tv_store_count, "库存 " + item.getStoreCount());
                // The price is rounded half-up to two places, e.g. 12.345 shows as ¥12.35.
                helper.setText(R.id.tv_price, "¥" + item.getPrice().setScale(2, BigDecimal.ROUND_HALF_UP));
                setOtherUserPrice(helper, item);
                setProfitPrice(helper, item);
                // Deleted takes precedence over off-sale. The label is hidden explicitly in the
                // else branch because recycled rows may still show an older state.
                if (item.getDeleted() == 1) {
                    helper.setVisible(R.id.ll_goods_status, true);
                    helper.setText(R.id.tv_goods_status, "已删除");
                } else if (item.getIsSale() == 0) {
                    helper.setVisible(R.id.ll_goods_status, true);
                    helper.setText(R.id.tv_goods_status, "已下架");
                } else {
                    helper.setVisible(R.id.ll_goods_status, false);
                }

                helper.getConvertView().setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Remembers the tapped goods, and the detail page gets the whole item.
                        choiceGoods = item;
                        Navigation.goGoodsDetailPage(getActivity(), item);
                    }
                });
                // The owner gets delist and share buttons on each row; a visitor gets only the
                // shopping button, which opens the detail page by id.
                if (otherUserId == TosUserInfo.getInstance().getId()) {
                    helper.getView(R.id.iv_xiajia).setVisibility(View.VISIBLE);
                    helper.getView(R.id.iv_share_goods).setVisibility(View.VISIBLE);
                    helper.getView(R.id.to_shopping).setVisibility(View.GONE);
                    helper.getView(R.id.iv_xiajia).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (mTosPopupDialog == null) {
                                mTosPopupDialog = TosPopupDialog.newInstance(getActivity());
                            }
                            mTosPopupDialog.setTitle("提示").setMsg("是否确定下架商品？")
                                    .setLeftButton("取消", null)
                                    .setRightButton("确定", new View.OnClickListener() {
                                        @Override
                                        public void onClick(View v) {
                                            // Set on confirm so the code-2 reply knows which row
                                            // to mark and remove.
                                            choiceGoods = item;
                                            postCancelDistributionRequest(item.getId());
                                        }
                                    })
                                    .showAtCenter(v);
                        }
                    });
                    helper.getView(R.id.iv_share_goods).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Deleted or off-sale goods only show a toast instead of sharing.
                            if (item.getDeleted() == 1) {
                                UiUtils.makeText("该商品已被删除");
                            } else if (item.getIsSale() == 0) {
                                UiUtils.makeText("该商品已下架");
                            } else {
                                doShare(item);
                            }
                        }
                    });
                } else {
                    helper.getView(R.id.iv_xiajia).setVisibility(View.GONE);
                    helper.getView(R.id.iv_share_goods).setVisibility(View.GONE);
                    helper.getView(R.id.to_shopping).setVisibility(View.VISIBLE);
                    helper.getView(R.id.to_shopping).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Navigation.goGoodsDetailPage(MyGoodsListActivity.this, item.getId());
                        }
                    });
                }
            }
        };
        // Shown when the list is empty. Its add-goods link leads to the goods-source page and is
        // visible only to the owner.
        mEmptyView = LayoutInflater.from(mContext).inflate(R.layout.item_empty_layout_store, swipeRefreshLayout, false);
        mAdapter.setEmptyView(mEmptyView);
        LinearLayout ll_add = (LinearLayout) mEmptyView.findViewById(R.id.ll_add);
        TextView tvAddGoods = (TextView) mEmptyView.findViewById(R.id.tv_add_goods);
        // Adds underline while keeping the paint's existing flags.
        tvAddGoods.setPaintFlags(tvAddGoods.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG); //下划线
        tvAddGoods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigation.goGoodsSourcePage(mContext);
            }
        });
        if (otherUserId == TosUserInfo.getInstance().getId()) {
            ll_add.setVisibility(View.VISIBLE);
        } else {
            ll_add.setVisibility(View.GONE);
        }
        // The page size of 10 matches the pageIndex * 10 end checks in both updateListView
        // overloads.
        mAdapter.openLoadMore(10, true);
        recyclerView.setAdapter(mAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is raised before loadGoods so the request carries it; onFailed and a
                // non-200 reply lower it again.
                pageIndex++;
                loadGoods();
            }
        });
        tv_add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Navigation.goGoodsSourcePage(mContext);
            }
        });
        // The header add button is shown to the owner only.
        if (otherUserId == TosUserInfo.getInstance().getId()) {
            tv_add.setVisibility(View.VISIBLE);
        } else {
            tv_add.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from page 1 each time the page resumes, so returning from the detail or
        // goods-source page shows current data.
        pageIndex = 1;
        mAdapter.addFooterView(null);
        getUserInfoRequest(otherUserId);
        loadGoods();
    }

    private void updateListView() {
        // Runs after a successful delist, where onSucceed has set isDistribute to 0, so the chosen
        // row is dropped locally without refetching.
        if (choiceGoods != null && choiceGoods.getIsDistribute() == 0) {
            itemList.remove(choiceGoods);
        }
        // This uses the same end check as the paging update, but the footer appears only above 5
        // rows here. Example: 10 rows on page 1, minus one, gives 9 < 10, so load-more turns off
        // and the footer shows because 9 > 5.
        if (itemList.size() < pageIndex * 10) {
            //已加载所有数据
            if (itemList.size() > 5) {
                //显示“我是有底线的”，大于5条后再显示
                mAdapter.addFooterView(mFooterView);
            }
            mAdapter.notifyDataChangedAfterLoadMore(false);
        } else {
            mAdapter.addFooterView(null);
            mAdapter.notifyDataChangedAfterLoadMore(true);
        }
        choiceGoods = null;
    }

    private void doShare() {
        // Needs a loaded user with a positive id; otherwise the share button does nothing.
        if (this.mTosUser == null) {
            return;
        }
        if (mTosUser.getId() <= 0) {
            return;
        }
        try {
            if (mSharePopWindow == null) {
                mSharePopWindow = SharePopWindow.newInstance(getActivity());
            }
            mSharePopWindow.setShareTitle("我在云鹿集市更新了一批新货，要的速度联系。");
            mSharePopWindow.setSharePic(mTosUser.getAvator());
            mSharePopWindow.setShareContent("都是抢手货，给你留了一个。");
            String url = "https://interface.shop.example/tos-server/wx_goods_list.html?shopUserId=" + mTosUser.getId();
            String nickname = mTosUser.getNickname();
            // The nickname is trimmed, with null becoming empty, then URL-encoded.
            url += "&name=" + EncodeUtils.urlEncode(nickname == null ? "" : nickname.trim());
            // String.valueOf turns a null avatar into the text "null" before encoding.
            url += "&userImg=" + EncodeUtils.urlEncode(String.valueOf(mTosUser.getAvator()));
            // 分享自己的店铺时附带邀请码
            if (mTosUser.getId() == TosUserInfo.getInstance().getId()) {
                // The invite code is appended as is, and only when it is non-null.
                if (TosUserInfo.getInstance().getInviteCode() != null) {
                    url += "&s=" + TosUserInfo.getInstance().getInviteCode();
                }
            }
            mSharePopWindow.setShareUrl(url);
            // The store share shows the earnings instructions; the goods share clears these texts
            // again because the popup is shared.
            mSharePopWindow.setShowTitle("分享赚钱").setShowTextOne("1.分享店铺，邀请好友购买商品").setShowTextTwo("2.好友购买后21天内无退款退货操作，您可获得商品佣金");
            mSharePopWindow.showAtBottom(getWindow().getDecorView());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 分享店铺商品
     */
    private void doShare(TosGoods item) {
        UiUtils.makeText("分享商品");
        if (mSharePopWindow == null) {
            this.mSharePopWindow = SharePopWindow.newInstance(this);
        }
        mSharePopWindow.setShareTitle(item.getName());
        mSharePopWindow.setSharePic(item.getImage());
        // The goods' share path is appended to Api.APP_DOMAIN_2 to form the link.
        mSharePopWindow.setShareUrl(Api.APP_DOMAIN_2 + item.getShareUrl());
        mSharePopWindow.setShareContent("云鹿集市平台");
        // Clears the instruction texts that the store share may have left on the shared popup.
        mSharePopWindow.setShowTitle(null).setShowTextOne(null).setShowTextTwo(null);
        mSharePopWindow.showAtBottom(getWindow().getDecorView());
    }

    /**
     * 展示用户等级价
     *
     * @param helper
     * @param item
     */
    private void setOtherUserPrice(BaseViewHolder helper, TosGoods item) {
        TextView tvUserPrice = (TextView) helper.getView(R.id.tv_other_user_price);
        // Rows without this view skip the level price.
        if (tvUserPrice == null) {
            return;
        }
        // It is hidden by default with INVISIBLE, so the row keeps its layout space either way.
        tvUserPrice.setVisibility(View.INVISIBLE);
        if (item.getOtherUserPrice() == null) {
            //为空
            return;
        }
        // The zero check compares against the text "0.00", so it matches only a zero that prints
        // with two decimals.
        if (TextUtils.equals(item.getOtherUserPrice().toString(), "0.00")) {
            return;
        }
        // compareTo returns -1 only when the price is lower. Example: price 10 and level price 12
        // shows ¥12.00; a price of 12 or more hides it.
        if (item.getPrice().compareTo(item.getOtherUserPrice()) != -1) {
            //分销价不小于等级价，直接返回
            return;
        }
        tvUserPrice.setText("¥");
        tvUserPrice.setVisibility(View.VISIBLE);
        tvUserPrice.append("" + item.getOtherUserPrice().setScale(2, BigDecimal.ROUND_HALF_UP));
    }

    /**
     * 显示购物积分赚
     */
    private void setProfitPrice(BaseViewHolder helper, TosGoods item) {
        TextView tvProfitPrice = (TextView) helper.getView(R.id.tv_profit_price);
        TextView tvProfitPriceSlash = (TextView) helper.getView(R.id.tv_profit_price_slash);
        // Rows without the profit view skip it entirely.
        if (tvProfitPrice == null) {
            return;
        }
        tvProfitPrice.setVisibility(View.INVISIBLE);
        tvProfitPriceSlash.setVisibility(View.INVISIBLE);
        // The profit is shown only in the owner's view of their own store.
        if (otherUserId != TosUserInfo.getInstance().getId()) {
            return;
        }
        if (item.getShareProfit() == null) {
            //为空
            return;
        }
        if (TextUtils.equals(item.getShareProfit().toString(), "0.00")) {
            return;
        }
        // Shows "赚" followed by the profit rounded half-up to two places, with the slash view made
        // visible alongside.
        tvProfitPrice.setText("赚");
        tvProfitPrice.append("" + item.getShareProfit().setScale(2, BigDecimal.ROUND_HALF_UP));
        tvProfitPrice.setVisibility(View.VISIBLE);
        tvProfitPriceSlash.setVisibility(View.VISIBLE);
    }

    /**
     * Registers two row layouts: type -1 for the footer and type 2 for goods rows. Items must
     * implement MultiItemEntity, and StoreGoods reports type 2.
     */
    public abstract class TosMultiItemQuickAdapter<T extends MultiItemEntity>
            extends BaseMultiItemQuickAdapter<T> {
        public TosMultiItemQuickAdapter(int layoutResId, List<T> data) {
            super(data);
            //添加不同的布局
            addItemType(-1, R.layout.item_layout_footer);//底部视图
            addItemType(2, layoutResId);
        }
    }

    private void getUserInfoRequest(final int userId) {
        // Uses request code 3; onSucceed parses the reply into the header user.
        BaseRequest request = new BaseRequest<>(TosUrls.getInstance().getUserInfoUrl(), RequestMethod.GET, BaseEntity.class);
        request.add("otherUserId", userId);
        doHttpRequest(3, request, false, false);
    }

    /**
     * 加载门店当前页的商品列表
     */
    private void loadGoods() {
        // Sends the current page for this store's user id. Code 1 marks page 1 and code 4 a later
        // page, so onSucceed can drop a late page-N reply after a refresh has reset to page 1.
        BaseRequest request = new BaseRequest<>(TosUrls.getInstance().getSelectMyCollect(), RequestMethod.GET, BaseEntity.class);
        request.add("pageIndex", pageIndex);
        request.add("otherUserId", otherUserId);
        doHttpRequest(pageIndex == 1 ? 1 : 4, request, false, false);
    }


    private void postCancelDistributionRequest(final int goodsId) {
        // Uses request code 2; on status "200", onSucceed removes choiceGoods from the list.
        BaseRequest request = new BaseRequest<>(TosUrls.getInstance().postCancelDistributionUrl(), RequestMethod.POST, BaseEntity.class);
        request.add("goodsId", goodsId);
        doHttpRequest(2, request, false, false);
    }

    @Override
    public void onSucceed(int what, Response response, BaseEntity baseEntity) {
        super.onSucceed(what, response, baseEntity);
        // The request codes passed to doHttpRequest are 1 for the goods list (4 for a later page),
        // 2 for delisting and 3 for user info.
        if (what == 1 || what == 4) {
            // A later page is dropped once a refresh has reset the list to page 1.
            if (what == 4 && pageIndex == 1) return;
            // 请求商品列表
            if ("200".equals(baseEntity.status)) {
                // The data is parsed as StoreGoods so each row reports item type 2. Null data
                // passes null, which empties the list on page 1 and adds nothing on later pages.
                List<StoreGoods> storeGoods = null;
                if (baseEntity.data != null) {
                    storeGoods = JSON.parseArray(baseEntity.data.toString(), StoreGoods.class);
                }
                updateListView(storeGoods);
            } else {
                // On a non-200 list response, the refresh spinner stops and a load-more page is
                // stepped back; the rows already shown stay.
                if (swipeRefreshLayout.isRefreshing()) {
                    swipeRefreshLayout.setRefreshing(false);
                }
                if (pageIndex > 1) {
                    pageIndex--;
                    mAdapter.notifyDataChangedAfterLoadMore(true);
                }
            }
        } else if (what == 2) {
            // 取消分销
            if ("200".equals(baseEntity.status)) {
                // Only on status "200" is the chosen row marked undistributed; updateListView()
                // then removes it.
                choiceGoods.setIsDistribute(0);
                updateListView();
            }

        } else if (what == 3) {
            // 请求用户信息
            try {
                // The data is re-serialized to JSON and parsed as TosUser. A parse failure is
                // printed and the header stays as it was.
                TosUser tosUsers = JSON.parseObject(JSON.toJSONString(baseEntity.data), TosUser.class);
                updateView(tosUsers);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onFailed(int what, Response response) {
        super.onFailed(what, response);
        // A network failure on either goods code gets the same rollback as a non-200 reply.
        // Example: a failed page 3 sets pageIndex back to 2 and turns load-more on again, so the
        // next scroll asks for page 3 again.
        if (what == 1 || what == 4) {
            if (swipeRefreshLayout.isRefreshing()) {
                swipeRefreshLayout.setRefreshing(false);
            }
            if (pageIndex > 1) {
                pageIndex--;
                mAdapter.notifyDataChangedAfterLoadMore(true);
            }
        }
    }

    /**
     * Reports the fixed view type 2, which TosMultiItemQuickAdapter maps to the goods row layout.
     */
    public static class StoreGoods extends TosGoods {
        @Override
        public int getItemType() {
            return 2;
        }
    }

}
