/*
 * Shows the user's profile page and routes each tap to another screen; the page has a header,
 * cash, bond, coin and integrals figures, order shortcuts and three icon grids. onActivityCreated
 * builds the grid items, fills the lists and wires the click handlers, in that order. onStart and
 * onHiddenChanged then either request the profile or reset the page to its logged-out look. A
 * profile reply (what code 1) comes back through onSucceed, updates the shared TosUserInfo
 * singleton and redraws the header and main grid. Tapping the bond row chains two more requests
 * (codes 3 and 4), and their results, kept in mDepositType, pick the deposit page to open.
 */
package com.zenlabex.b2c.mvp.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.utils.SizeUtils;
import com.blankj.utilcode.utils.ToastUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.orhanobut.logger.Logger;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.adapter.MyAdapter;
import com.zenlabex.b2c.app.utils.Navigation;
import com.zenlabex.b2c.app.utils.TosUtils;
import com.zenlabex.b2c.common.AppComponent;
import com.zenlabex.b2c.common.TosUrls;
import com.zenlabex.b2c.common.WEFragment;
import com.zenlabex.b2c.mvp.model.entity.DepositStatusBean;
import com.zenlabex.b2c.mvp.model.entity.MyBean;
import com.zenlabex.b2c.mvp.model.entity.TosUser;
import com.zenlabex.b2c.mvp.model.entity.TosUserInfo;
import com.zenlabex.b2c.mvp.ui.activity.AuthenticationIntroduceActivity;
import com.zenlabex.b2c.mvp.ui.activity.CollectActivity;
import com.zenlabex.b2c.mvp.ui.activity.MyCertificateActivity;
import com.zenlabex.b2c.mvp.ui.activity.MyCreditActivity;
import com.zenlabex.b2c.mvp.ui.activity.MyForumActivity;
import com.zenlabex.b2c.mvp.ui.activity.MyInformationActivity;
import com.zenlabex.b2c.mvp.ui.activity.MyQuoteActivity;
import com.zenlabex.b2c.mvp.ui.activity.MyTeamActivity;
import com.zenlabex.b2c.mvp.ui.activity.MyUploadRepairOrderActivity;
import com.zenlabex.b2c.mvp.ui.activity.ServerCoinActivity;
import com.zenlabex.b2c.mvp.ui.activity.WalletActivity;
import com.zenlabex.b2c.mvp.ui.activity.mine.MyIntegralsActivity;
import com.zenlabex.b2c.mvp.ui.activity.mine.MyPlatformRuleActivity;
import com.zenlabex.b2c.mvp.ui.activity.mine.MySettingActivity;
import com.zenlabex.b2c.mvp.ui.activity.mine.ServerIdentificationActivity;
import com.zenlabex.b2c.mvp.ui.activity.mine.UserInfo.UserInfoActivity;
import com.zenlabex.b2c.nohttp.BaseEntity;
import com.zenlabex.b2c.nohttp.BaseRequest;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Response;

import de.hdodenhof.circleimageview.CircleImageView;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/**
 * 我的
 */

public class MyFragment extends WEFragment implements View.OnClickListener {


    /**
     * Bound by ButterKnife in onCreateView; each view is null before that, so any method touching
     * them must run afterwards.
     */
    @BindView(R.id.rl_head)
    RelativeLayout rl_head;
    @BindView(R.id.iv_head)
    CircleImageView iv_head;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_auth)
    TextView tv_auth;
    @BindView(R.id.ll_info)
    LinearLayout ll_info;
    @BindView(R.id.iv_sett)
    ImageView iv_sett;

    @BindView(R.id.tv_auth_2)
    TextView tv_auth_2;
    @BindView(R.id.tv_info_2)
    TextView tv_info_2;
    @BindView(R.id.tv_cert_2)
    TextView tv_cert_2;
    @BindView(R.id.tv_cred_2)
    TextView tv_cred_2;
    @BindView(R.id.rv_mine)
    RecyclerView rv_mine;
    @BindView(R.id.ll_store)
    LinearLayout ll_store;
    @BindView(R.id.tv_store)
    TextView tv_store;

    @BindView(R.id.tv_order_full)
    TextView tv_order_full;
    @BindView(R.id.tv_order_pays)
    TextView tv_order_pays;
    @BindView(R.id.tv_order_send)
    TextView tv_order_send;
    @BindView(R.id.tv_order_take)
    TextView tv_order_take;
    @BindView(R.id.tv_order_done)
    TextView tv_order_done;

    @BindView(R.id.ll_cash)
    LinearLayout ll_cash;
    @BindView(R.id.tv_cash)
    TextView tv_cash;
    @BindView(R.id.ll_bond)
    LinearLayout ll_bond;
    @BindView(R.id.iv_bond)
    ImageView iv_bond;
    @BindView(R.id.tv_bond)
    TextView tv_bond;
    @BindView(R.id.ll_coin)
    LinearLayout ll_coin;
    @BindView(R.id.tv_coin)
    TextView tv_coin;
    @BindView(R.id.ll_integrals)//积分
    LinearLayout ll_integrals;
    @BindView(R.id.tv_integrals)
    TextView tv_integrals;
    @BindView(R.id.rv_tool)
    RecyclerView rv_tool;
    @BindView(R.id.rv_else)
    RecyclerView rv_else;
    @BindView(R.id.ll_order)
    LinearLayout ll_order;
    @BindView(R.id.ll_prop)
    LinearLayout ll_prop;
    @BindView(R.id.ll_tool)
    LinearLayout ll_tool;

    /**
     * Set in initializeData from getContext and used for navigation, image loading and the
     * TosUtils helpers.
     */
    private Context mContext;

    /**
     * Each list backs the adapter declared after it; the code edits a list and then calls
     * notifyDataSetChanged on that adapter to redraw its grid.
     */
    private List<MyBean> mMineList;
    private MyAdapter mMineAdapter;
    private List<MyBean> mElseList;
    private MyAdapter mElseAdapter;
    private List<MyBean> mToolList;
    private MyAdapter mToolAdapter;

    /**
     * Created once in initializeView. The same instances go into several lists and are found again
     * by contains and remove, so they must not be recreated after the lists are filled.
     */
    private MyBean mAuthBean;   //认证
    private MyBean mInfoBean;   //信息
    private MyBean mTeamBean;   //团队
    private MyBean mCertBean;   //证书
    private MyBean mQuotBean;   //竞价
    private MyBean mCredBean;   //信用
    private MyBean mCollBean;   //收藏
    private MyBean mBookBean;   //发帖
    private MyBean mPostBean;   //订单
    private MyBean mLiveBean;   //直播
    private MyBean mBackBean;   //建议
    private MyBean mSaleBean;   //客服
    private MyBean mCallBean;   //电话

    /**
     * Points at the TosUserInfo singleton after each parsed profile reply; null until the first
     * one.
     */
    private TosUserInfo mUserInfoBean;

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        // Returns no view; the layout is inflated in onCreateView instead.
        return null;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates without attaching (false) because the fragment manager adds the returned view;
        // ButterKnife then fills every @BindView field from it.
        View view = inflater.inflate(R.layout.fragment_my, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Order matters: initializeView creates the beans that initializeData puts into the lists,
        // and initializeData creates the adapters that initializeListener attaches handlers to.
        // Swapping them would add null items or call a method on a null adapter.
        initializeView();
        initializeData();
        initializeListener();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, after onActivityCreated, so lists and views already exist; a
        // logged-in user gets a fresh profile fetch whose reply redraws the page, otherwise the
        // guest state is applied.
        if (TosUserInfo.getInstance().isLogin()) {
            getUserInfoRequest(TosUserInfo.getInstance().getId());
        } else {
            resetUserInfo();
        }
    }

    /**
     * Makes this fragment the click handler for the fixed header, figure and order views, and
     * gives each grid its own item handler. Grid handlers read the tapped item's label and switch
     * on that text, so dispatch follows the item rather than its position, which shifts when
     * resetUserInfo or updateUserView edit the list.
     */
    private void initializeListener() {
        tv_auth.setOnClickListener(this);
        ll_info.setOnClickListener(this);
        iv_sett.setOnClickListener(this);
        tv_auth_2.setOnClickListener(this);
        tv_info_2.setOnClickListener(this);
        tv_cert_2.setOnClickListener(this);
        tv_cred_2.setOnClickListener(this);
        ll_cash.setOnClickListener(this);
        ll_bond.setOnClickListener(this);
        ll_coin.setOnClickListener(this);
        ll_integrals.setOnClickListener(this);
        tv_store.setOnClickListener(this);
        tv_order_full.setOnClickListener(this);
        tv_order_pays.setOnClickListener(this);
        tv_order_send.setOnClickListener(this);
        tv_order_take.setOnClickListener(this);
        tv_order_done.setOnClickListener(this);

        mMineAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Log.i(TAG, "mMineAdapter.onItemClick: " + position);
                // A label with no matching case does nothing. The info entry opens only for user
                // type 2 with server status 1, else a toast. The auth entry goes to identification
                // once type 2 has a non-zero status, else to the intro page.
                switch (mMineList.get(position).getText()) {
                    case "完善信息":
                        if (TosUserInfo.getInstance().getUserType() == 2 && TosUserInfo.getInstance().getServerStatus() == 1) {
                            Navigation.isLoginAndGoPage(mContext, MyInformationActivity.class);
                        } else {
                            ToastUtils.showShortToast("请先进行资质认证");
                        }
                        break;
                    case "我的发帖":
                        Navigation.isLoginAndGoPage(mContext, MyForumActivity.class);
                        break;
                    case "资质认证":
                        if (TosUserInfo.getInstance().getUserType() == 2 && TosUserInfo.getInstance().getServerStatus() != 0) {
                            Navigation.isLoginAndGoPage(mContext, ServerIdentificationActivity.class);
                        } else {
                            Navigation.isLoginAndGoPage(mContext, AuthenticationIntroduceActivity.class);
                        }
                        break;
                    case "我的团队":
                        if (TosUserInfo.getInstance().getUserType() == 2 && TosUserInfo.getInstance().getServerStatus() == 1) {
                            Navigation.isLoginAndGoPage(mContext, MyTeamActivity.class);
                        } else {
                            Navigation.isLoginAndGoPage(mContext, ServerIdentificationActivity.class);
                        }
                        break;
                    case "我的证书":
                        Navigation.isLoginAndGoPage(mContext, MyCertificateActivity.class);
                        break;
                    case "我的竞价":
                        Navigation.isLoginAndGoPage(mContext, MyQuoteActivity.class);
                        break;
                    case "我的信用":
                        Navigation.isLoginAndGoPage(mContext, MyCreditActivity.class);
                        break;
                    case "上传订单":
                        Navigation.isLoginAndGoPage(mContext, MyUploadRepairOrderActivity.class);
                        break;
                    case "我的收藏":
                        Navigation.isLoginAndGoPage(mContext, CollectActivity.class);
                        break;
                    case "我的直播":
                        // The live room opens only when logged in and live permission equals 1; a
                        // logged-in user without it gets a toast, a guest is sent to login.
                        if (TosUserInfo.getInstance().isLogin()) {
                            if (TosUserInfo.getInstance().getLivePromise() == 1) {
                                Navigation.goCommunityLiveRoomPage(mContext, TosUserInfo.getInstance().getId());
                            } else {
                                ToastUtils.showShortToast("暂未开通直播权限");
                            }
                        } else {
                            Navigation.goLoginPage(mContext);
                        }
                        break;
                }
            }
        });
        // Handles the bottom 4-column grid from mElseList; feedback and free call check login here
        // and send guests to the login page.
        mElseAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Log.i(TAG, "mElseAdapter.onItemClick: " + position);
                switch (mElseList.get(position).getText()) {
                    case "意见反馈":
                        if (TosUserInfo.getInstance().isLogin()) {
                            Navigation.goOpinionBackPage(mActivity, 1, 0);
                        } else {
                            Navigation.goLoginPage(mContext);
                        }
                        break;
                    case "客服中心":
                        Navigation.isLoginAndGoPage(mContext, MyPlatformRuleActivity.class);
                        break;
                    case "免费电话":
                        if (TosUserInfo.getInstance().isLogin()) {
                            Navigation.goAnyCallPage(mContext);
                        } else {
                            Navigation.goLoginPage(mContext);
                        }
                        break;
                }
            }
        });
        // Same label-based dispatch for the 3-column grid from mToolList; it carries the cases of
        // both other grids, so any of those labels placed in this list still opens its page.
        mToolAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Log.i(TAG, "mToolAdapter.onItemClick: " + position);
                switch (mToolList.get(position).getText()) {
                    case "我的发帖":
                        Navigation.isLoginAndGoPage(mContext, MyForumActivity.class);
                        break;
                    case "上传订单":
                        Navigation.isLoginAndGoPage(mContext, MyUploadRepairOrderActivity.class);
                        break;
                    case "意见反馈":
                        if (TosUserInfo.getInstance().isLogin()) {
                            Navigation.goOpinionBackPage(mActivity, 1, 0);
                        } else {
                            Navigation.goLoginPage(mContext);
                        }
                        break;
                    case "我的团队":
                        if (TosUserInfo.getInstance().getUserType() == 2 && TosUserInfo.getInstance().getServerStatus() == 1) {
                            Navigation.isLoginAndGoPage(mContext, MyTeamActivity.class);
                        } else {
                            Navigation.isLoginAndGoPage(mContext, ServerIdentificationActivity.class);
                        }
                        break;
                    case "我的竞价":
                        Navigation.isLoginAndGoPage(mContext, MyQuoteActivity.class);
                        break;
                    case "我的收藏":
                        Navigation.isLoginAndGoPage(mContext, CollectActivity.class);
                        break;
                    case "客服中心":
                        Navigation.isLoginAndGoPage(mContext, MyPlatformRuleActivity.class);
                        break;
                    case "免费电话":
                        if (TosUserInfo.getInstance().isLogin()) {
                            Navigation.goAnyCallPage(mContext);
                        } else {
                            Navigation.goLoginPage(mContext);
                        }
                        break;
                    case "我的直播":
                        if (TosUserInfo.getInstance().isLogin()) {
                            if (TosUserInfo.getInstance().getLivePromise() == 1) {
                                Navigation.goCommunityLiveRoomPage(mContext, TosUserInfo.getInstance().getId());
                            } else {
                                ToastUtils.showShortToast("暂未开通直播权限");
                            }
                        } else {
                            Navigation.goLoginPage(mContext);
                        }
                        break;
                }
            }
        });

    }

    /**
     * Builds the three list/adapter pairs and seeds them with base items. Grids are 4, 4 and 3
     * columns wide, and nested scrolling is turned off only for the first two. Needs
     * initializeView to have run, since it adds the bean fields created there.
     */
    private void initializeData() {
        mContext = getContext();

        mMineList = new ArrayList<>();
        mMineAdapter = new MyAdapter(R.layout.item_my, mMineList);
        rv_mine.setAdapter(mMineAdapter);
        GridLayoutManager gridLayoutManager = new GridLayoutManager(mContext, 4);
        rv_mine.setLayoutManager(gridLayoutManager);
        rv_mine.setNestedScrollingEnabled(false);

        mElseList = new ArrayList<>();
        mElseAdapter = new MyAdapter(R.layout.item_my, mElseList);
        rv_else.setAdapter(mElseAdapter);
        GridLayoutManager gridLayoutManager2 = new GridLayoutManager(mContext, 4);
        rv_else.setLayoutManager(gridLayoutManager2);
        rv_else.setNestedScrollingEnabled(false);

        mToolList = new ArrayList<>();
        mToolAdapter = new MyAdapter(R.layout.item_my, mToolList);
        rv_tool.setAdapter(mToolAdapter);
        GridLayoutManager gridLayoutManager3 = new GridLayoutManager(mContext, 3);
        rv_tool.setLayoutManager(gridLayoutManager3);

        // The main grid's guest layout is five items at indices 0–4: auth, info, collect, posts,
        // live. updateUserView inserts at fixed indices counted from this layout, so changing
        // these five moves where team, certificate, quote, credit and upload land.
        mMineList.add(0, mAuthBean);
        mMineList.add(1, mInfoBean);
        mMineList.add(2, mCollBean);
        mMineList.add(3, mBookBean);
        mMineList.add(4, mLiveBean);
        mMineAdapter.notifyDataSetChanged();

        mElseList.add(0, mBackBean);
        mElseList.add(1, mSaleBean);
        mElseList.add(2, mCallBean);
        mElseAdapter.notifyDataSetChanged();

        // These three beans are the same instances as in the other lists. Only mMineList is edited
        // later, so the tool and else grids keep these items in every login state.
        mToolList.add(0, mCollBean);
        mToolList.add(1, mBackBean);
        mToolList.add(2, mSaleBean);
        mToolAdapter.notifyDataSetChanged();
    }

    /**
     * Pairs each menu label with an icon. The labels are also the case strings in the grid
     * handlers, so renaming one here without its case leaves that item doing nothing when tapped.
     */
    private void initializeView() {
        mAuthBean = new MyBean("资质认证", R.mipmap.my_identification);
        mInfoBean = new MyBean("完善信息", R.mipmap.my_information);
        mTeamBean = new MyBean("我的团队", R.mipmap.my_team);
        mCertBean = new MyBean("我的证书", R.mipmap.my_certificate);
        mQuotBean = new MyBean("我的竞价", R.mipmap.my_quote);
        mCredBean = new MyBean("我的信用", R.mipmap.my_credit);
        mCollBean = new MyBean("我的收藏", R.mipmap.my_favorite);
        mBookBean = new MyBean("我的发帖", R.mipmap.my_forum);
        mPostBean = new MyBean("上传订单", R.mipmap.my_order);
        mLiveBean = new MyBean("我的直播", R.mipmap.my_live);
        mBackBean = new MyBean("意见反馈", R.mipmap.my_feedback);
        mSaleBean = new MyBean("客服中心", R.mipmap.my_service);
        mCallBean = new MyBean("免费电话", R.mipmap.my_call);

    }

    @Override
    protected void initData() {

    }


    /**
     * Dispatches taps on the fixed views by view id. Most branches rely on
     * Navigation.isLoginAndGoPage, while the bond and order branches check login themselves first.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_auth:
            case R.id.tv_auth_2:
                // Same rule as the auth grid item: type 2 with any non-zero status goes to
                // identification, everyone else to the intro page.
                if (TosUserInfo.getInstance().getUserType() == 2 && TosUserInfo.getInstance().getServerStatus() != 0) {
                    Navigation.isLoginAndGoPage(mContext, ServerIdentificationActivity.class);
                } else {
                    Navigation.isLoginAndGoPage(mContext, AuthenticationIntroduceActivity.class);
                }
                break;
            case R.id.ll_info:
                Navigation.isLoginAndGoPage(mContext, UserInfoActivity.class);
                break;
            case R.id.iv_sett:
                Navigation.isLoginAndGoPage(mContext, MySettingActivity.class);
                break;
            case R.id.tv_info_2:
                if (TosUserInfo.getInstance().getUserType() == 2 && TosUserInfo.getInstance().getServerStatus() == 1) {
                    Navigation.isLoginAndGoPage(mContext, MyInformationActivity.class);
                } else {
                    ToastUtils.showShortToast("请先进行资质认证");
                }
                break;
            case R.id.tv_cert_2:
                Navigation.isLoginAndGoPage(mContext, MyCertificateActivity.class);
                break;
            case R.id.tv_cred_2:
                Navigation.isLoginAndGoPage(mContext, MyCreditActivity.class);
                break;

            case R.id.ll_cash:
                Navigation.isLoginAndGoPage(mContext, WalletActivity.class);
                break;
            // A guest goes to login, and a logged-in user who is not type 2 with status 1 goes to
            // identification. Only a qualified user starts the two-request deposit lookup that
            // ends in parseDepositStatusResult.
            case R.id.ll_bond:
                if (TosUserInfo.getInstance().isLogin()) {
                    if (TosUserInfo.getInstance().getUserType() == 2 && TosUserInfo.getInstance().getServerStatus() == 1) {
                        getDepositMineRequest();
                    } else {
                        Navigation.isLoginAndGoPage(mContext, ServerIdentificationActivity.class);
                    }
                } else {
                    Navigation.goLoginPage(mContext);
                }
                break;
            case R.id.ll_coin:
                Navigation.isLoginAndGoPage(mContext, ServerCoinActivity.class);
                break;
            case R.id.tv_store:
                Navigation.goMyStorePage(mContext);
                break;
            // The five order views open the same order page with tab index 0 to 4, in the order
            // full, pays, send, take, done.
            case R.id.tv_order_full:
                if (TosUserInfo.getInstance().isLogin()) {
                    Navigation.goGoodsOrderPage(mContext, 0);
                } else {
                    Navigation.goLoginPage(mContext);
                }
                break;
            case R.id.tv_order_pays:
                if (TosUserInfo.getInstance().isLogin()) {
                    Navigation.goGoodsOrderPage(mContext, 1);
                } else {
                    Navigation.goLoginPage(mContext);
                }
                break;
            case R.id.tv_order_send:
                if (TosUserInfo.getInstance().isLogin()) {
                    Navigation.goGoodsOrderPage(mContext, 2);
                } else {
                    Navigation.goLoginPage(mContext);
                }
                break;
            case R.id.tv_order_take:
                if (TosUserInfo.getInstance().isLogin()) {
                    Navigation.goGoodsOrderPage(mContext, 3);
                } else {
                    Navigation.goLoginPage(mContext);
                }
                break;
            case R.id.tv_order_done:
                if (TosUserInfo.getInstance().isLogin()) {
                    Navigation.goGoodsOrderPage(mContext, 4);
                } else {
                    Navigation.goLoginPage(mContext);
                }
                break;
            case R.id.ll_integrals:
                Navigation.isLoginAndGoPage(mContext, MyIntegralsActivity.class);
                break;

        }
    }

    /**
     * Puts the page into its guest state: default avatar, login prompt text, and the auth label,
     * bond icon and store row hidden. It also zeroes the figures and cuts the main grid back to
     * its five base items.
     */
    private void resetUserInfo() {
        Glide.with(mContext).load(R.mipmap.my_avatar).asBitmap().into(iv_head);
        tv_name.setText("登录/注册");
        TosUtils.setCompoundDrawableRight(mContext, tv_name, 0);
        tv_auth.setVisibility(View.GONE);
        iv_bond.setVisibility(View.GONE);
        ll_store.setVisibility(View.GONE);
        // With the store row gone the order card moves up through a -22dp top margin;
        // updateUserView restores it to 5dp.
        TosUtils.setViewMargins(ll_order, SizeUtils.dp2px(15), SizeUtils.dp2px(-22), SizeUtils.dp2px(15), 0);

        tv_cash.setText("0.00");
        tv_bond.setText("0.00");
        tv_coin.setText("0");
        tv_integrals.setText("0");

        // List.remove(Object) on an absent item just returns false, so resetting twice in a row
        // leaves the list unchanged.
        mMineList.remove(mTeamBean);
        mMineList.remove(mCertBean);
        mMineList.remove(mQuotBean);
        mMineList.remove(mCredBean);
        mMineList.remove(mPostBean);
        mMineAdapter.notifyDataSetChanged();
    }

    private void updateUserView() {
        // Redraws from mUserInfoBean, which parseUserInfoResult sets just before calling this.
        Glide.with(mContext).load(mUserInfoBean.getAvator()).asBitmap().into(iv_head);
        tv_name.setText(mUserInfoBean.getNickname());
        // User type 2 with status 1, or user type 5, shows the certificate and credit links and
        // five extra grid items. Other users get those links INVISIBLE, which keeps their space,
        // and an unchanged grid.
        if ((mUserInfoBean.getUserType() == 2 && mUserInfoBean.getServerStatus() == 1) || mUserInfoBean.getUserType() == 5) {
            tv_cert_2.setVisibility(View.VISIBLE);
            tv_cred_2.setVisibility(View.VISIBLE);
            // Each insert is skipped when the item is already there, so repeated refreshes add no
            // duplicates. From the five base items, inserts at 2, 3, 4, 5 and then 8 give auth,
            // info, team, cert, quote, credit, collect, posts, upload, live. Index 8 is valid only
            // because the four earlier inserts raised the size to 9; ArrayList.add throws for an
            // index above the size.
            if (!mMineList.contains(mTeamBean))
                mMineList.add(2, mTeamBean);
            if (!mMineList.contains(mCertBean))
                mMineList.add(3, mCertBean);
            if (!mMineList.contains(mQuotBean))
                mMineList.add(4, mQuotBean);
            if (!mMineList.contains(mCredBean))
                mMineList.add(5, mCredBean);
            if (!mMineList.contains(mPostBean))
                mMineList.add(8, mPostBean);
            mMineAdapter.notifyDataSetChanged();
        } else {
            tv_cert_2.setVisibility(View.INVISIBLE);
            tv_cred_2.setVisibility(View.INVISIBLE);
        }

        // Rounds half up to two places, then drops trailing zeros: 3.456 gives 3.46 and 12.5 gives
        // 12.50, then 12.5. 100 becomes 100.00, then 1E+2 after stripping, which toPlainString
        // prints as 100.
        tv_cash.setText(new BigDecimal(mUserInfoBean.getBalance()).setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString());
        tv_bond.setText(new BigDecimal(mUserInfoBean.getBond()).setScale(2, BigDecimal.ROUND_HALF_UP).stripTrailingZeros().toPlainString());
        tv_coin.setText(String.valueOf(mUserInfoBean.getCoinCount()));
        // A null integrals value shows 0. Otherwise the value is shown without rounding, with only
        // trailing zeros dropped, so 80.50 shows as 80.5.
        if (mUserInfoBean.getIntegrals() == null) {
            tv_integrals.setText("0");
        } else {
            tv_integrals.setText(new BigDecimal(mUserInfoBean.getIntegrals()).stripTrailingZeros().toPlainString());
        }
        tv_auth.setVisibility(View.VISIBLE);
        iv_bond.setVisibility(View.VISIBLE);
        ll_store.setVisibility(View.VISIBLE);
        // Undoes the -22dp guest margin set in resetUserInfo.
        TosUtils.setViewMargins(ll_order, SizeUtils.dp2px(15), SizeUtils.dp2px(5), SizeUtils.dp2px(15), 0);

    }

    /**
     * GET for the given user id under what code 1, so onSucceed hands the reply to
     * parseUserInfoResult.
     */
    private void getUserInfoRequest(int otherUserId) {
        BaseRequest<BaseEntity> request = new BaseRequest<>(TosUrls.getInstance().getUserInfoUrl(), RequestMethod.GET, BaseEntity.class);
        request.add("otherUserId", otherUserId);
        doHttpRequest(1, request, false, false);
    }

    private void parseUserInfoResult(BaseEntity mEntity) {
        // Serialises the loosely typed data field back to JSON and parses it as TosUser, turning
        // whatever object fastjson produced into the entity type. A null result leaves the
        // singleton and the page as they were.
        TosUser user = JSON.parseObject(JSON.toJSONString(mEntity.data), TosUser.class);
        if (user != null) {
            // Updates the shared singleton before drawing; mUserInfoBean then refers to that same
            // singleton, so the click handlers and updateUserView read the same values.
            TosUserInfo.getInstance().update(user);
            TosUserInfo.getInstance().sync();
            mUserInfoBean = TosUserInfo.getInstance();
            updateUserView();
        }
    }

    /**
     * Deposit state carried from the first deposit reply to the second: -1 before any reply, 0 for
     * a zero amount, 1 for a non-zero amount, 2 when a status record exists. Being a field, it
     * keeps its last value between taps until step one overwrites it.
     */
    private int mDepositType = -1;

    private void getDepositMineRequest() {
        // Step one of the bond lookup, under what code 3; the reply goes to
        // parseDepositMineResult.
        doHttpRequest(3, new BaseRequest<BaseEntity>(TosUrls.getInstance().getDepositMineUrl(), RequestMethod.GET, BaseEntity.class), false, false);
    }

    /**
     * Reads the amount as text and compares its float value with zero: "0.00" gives 0 and "500"
     * gives 1. A null data field ends the chain here, with no status request and no navigation.
     */
    private void parseDepositMineResult(BaseEntity mEntity) {
        if (mEntity.data != null) {
            if (Float.parseFloat(mEntity.data.toString()) == 0)
                mDepositType = 0;//暂未交纳保证金
            else
                mDepositType = 1;//已缴纳保证金使用中
            getDepositStatusRequest();
        }
    }

    /**
     * Step two, under what code 4; it is sent only after step one returned data.
     */
    private void getDepositStatusRequest() {
        doHttpRequest(4, new BaseRequest<BaseEntity>(TosUrls.getInstance().getDepositStatusUrl(), RequestMethod.GET, BaseEntity.class), false, false);
    }

    private void parseDepositStatusResult(BaseEntity mEntity) {
        // A non-null status record overrides the amount result with 2 and opens the status page
        // with that record. Otherwise the 0 or 1 from step one picks the deposit page variant.
        DepositStatusBean statusBean = JSON.parseObject(JSON.toJSONString(mEntity.data), DepositStatusBean.class);
        if (statusBean != null) {
            mDepositType = 2;
        }
        if (mDepositType == 0)
            Navigation.goDepositActionPage(mContext, 0);
        else if (mDepositType == 1)
            Navigation.goDepositActionPage(mContext, 1);
        else if (mDepositType == 2)
            Navigation.goDepositStatusPage(mContext, statusBean);
    }

    /**
     * Routes replies by the what code given at request time: 1 profile, 3 deposit amount, 4
     * deposit status. Only the string status "200" counts as success; any other status shows the
     * server message as a toast, and nothing is parsed.
     */
    @Override
    public void onSucceed(int what, Response response, BaseEntity mEntity) {
        if (what == 1) {
            if ("200".equals(mEntity.status)) {
                parseUserInfoResult(mEntity);
            } else
                ToastUtils.showShortToast(mEntity.message);
        } else if (what == 3) {
            if ("200".equals(mEntity.status)) {
                parseDepositMineResult(mEntity);
            } else
                ToastUtils.showShortToast(mEntity.message);
        } else if (what == 4) {
            if ("200".equals(mEntity.status)) {
                parseDepositStatusResult(mEntity);
            } else
                ToastUtils.showShortToast(mEntity.message);
        }
    }

    /**
     * Transport failures for every code are only logged; the page keeps its current values and no
     * deposit page opens.
     */
    @Override
    public void onFailed(int what, Response response) {
        if (what == 1) {
            Logger.e(response.getException(), "onFailed");
        } else if (what == 3) {
            Logger.e(response.getException(), "onFailed");
        } else if (what == 4) {
            Logger.e(response.getException(), "onFailed");
        }
    }

    /**
     * Hiding and showing through a fragment transaction does not call onStart, so the same refresh
     * as onStart runs each time the fragment becomes visible again.
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            if (TosUserInfo.getInstance().isLogin()) {
                getUserInfoRequest(TosUserInfo.getInstance().getId());
            } else {
                resetUserInfo();
            }
        }
    }

    @Override
    protected void setupFragmentComponent(AppComponent appComponent) {

    }
}
