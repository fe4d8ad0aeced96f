/*
 * Shows one user's home page. A header holds the profile, credit-grade badges and a horizontal
 * strip of recommended goods, and a paged list of that user's listings sits below it. initData
 * reads the target user id from the host activity's intent, asks the presenter to load that user
 * and fetches the first recommendation page. The presenter then calls updateUserView, which fills
 * the header, requests the credit grades, picks a listing category and starts a refresh. Two
 * requests go straight through doHttpRequest, tagged 1 for credit and 2 for recommendations, and
 * onSucceed and onFailed route their replies by that tag. Clicks and callbacks share and change
 * otherUserId, goodsType, pageIndex, mRecommendIndex, isContact and tosUser.
 */
package com.zenlabex.b2c.mvp.ui.fragment.mine;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.utils.NetworkUtils;
import com.blankj.utilcode.utils.ToastUtils;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jess.arms.utils.UiUtils;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.jess.arms.widget.imageloader.glide.GlideImageConfig;
import com.orhanobut.logger.Logger;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.adapter.UserHomeRecommendAdapter;
import com.zenlabex.b2c.app.utils.Navigation;
import com.zenlabex.b2c.app.utils.TosUtils;
import com.zenlabex.b2c.chat.utils.Constant;
import com.zenlabex.b2c.common.AppComponent;
import com.zenlabex.b2c.common.TosEvent;
import com.zenlabex.b2c.common.TosUrls;
import com.zenlabex.b2c.common.WEApplication;
import com.zenlabex.b2c.common.WEFragment;
import com.zenlabex.b2c.di.component.mine.DaggerUserHomeComponent;
import com.zenlabex.b2c.di.module.mine.UserHomeModule;
import com.zenlabex.b2c.mvp.contract.mine.UserHomeContract;
import com.zenlabex.b2c.mvp.model.entity.TosGoods;
import com.zenlabex.b2c.mvp.model.entity.TosUser;
import com.zenlabex.b2c.mvp.model.entity.TosUserInfo;
import com.zenlabex.b2c.mvp.model.entity.UserCreditBean;
import com.zenlabex.b2c.mvp.presenter.mine.UserHomePresenter;
import com.zenlabex.b2c.mvp.ui.activity.MainActivity;
import com.zenlabex.b2c.mvp.ui.popwindow.SharePopWindow;
import com.zenlabex.b2c.mvp.ui.widget.GridSpacingItemDecoration;
import com.zenlabex.b2c.nohttp.BaseEntity;
import com.zenlabex.b2c.nohttp.BaseRequest;
import com.zenlabex.b2c.nohttp.CallServer;
import com.zenlabex.b2c.nohttp.HttpListener;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Plays four roles: it is the MVP view the presenter drives, the pull-to-refresh listener, the
 * click listener for the action dialog rows and category tabs, and the HTTP listener for its own
 * credit and recommendation requests.
 */
public class UserHomeFragment extends WEFragment<UserHomePresenter> implements UserHomeContract.View,
        SwipeRefreshLayout.OnRefreshListener, View.OnClickListener, HttpListener<BaseEntity> {
    SwipeRefreshLayout mSwipeRefreshLayout;
    ImageView btn_back;
    RecyclerView mRecyclerView;
    TextView tv_action_submit;
    TextView tvAddContact;
    View bottomLayout;
    View topLayout;

    private Context mContext;
    private TextView tv_seller_grade, tv_buyer_grade, tv_distribution_grade, tv_repair_grade;
    private ImageView user_credit_level, tv_repair_festival2018;
    private ImageLoader imageLoader;
    private View headView;
    private ImageView ivAction, btnBack;
    private GridSpacingItemDecoration mGridSpacingItemDecoration;

    /**
     * One-based page of the main listing. onRefresh resets it to 1 and each load-more adds one
     * before asking the presenter.
     */
    private int pageIndex = 1;
    /**
     * Static, so every instance shares it. The value 1 means a linear list and 2 a two-column
     * grid. initData resets it to 1 so a grid choice made by an earlier instance does not carry
     * over.
     */
    public static int column = 1;

    /**
     * Sent with every selectUserGoods call. The code sets it to 2 for the goods tab and
     * repair-side users, 4 for the service tab and 10 for the used tab and other users. It stays
     * -1 until a user is loaded.
     */
    private int goodsType = -1;//1全部，2商品，3需求，4服务，5设计，6活动
    /**
     * Id of the user whose page is shown. When the intent has no such extra it is the signed-in
     * user's id, which also hides the bottom bar.
     */
    private int otherUserId = 0;
    private int userType = 1;
    private TextView tv_user_phone, user_address_info, tv_store_info;
    /**
     * Read by the add-contact and IM branches. It changes only through isAddContact, and initData
     * sets it to false before the user loads.
     */
    private boolean isContact = true;
    private TosUser tosUser;
    /**
     * Payload for adding a contact: a one-element array holding the target's name and mobile plus
     * the viewer's userId. It is null until the first updateUserView, and the add branch checks
     * for that.
     */
    private JSONArray jsonArray;

    private RelativeLayout rl_cancel;
    private TextView tv_share, tv_accuse, tv_goods, tv_service, tv_used;

    private Dialog mDialog;
    private UserCreditBean mUserCreditBean;
    /**
     * Sixteen badge images indexed by rank 0 to 15. Every use checks the rank first, so rank 7
     * picks grade_07, while -1 or 16 leaves the badge as it was.
     */
    int mUserGrade[] = new int[]{
            R.mipmap.grade_00, R.mipmap.grade_01, R.mipmap.grade_02, R.mipmap.grade_03,
            R.mipmap.grade_04, R.mipmap.grade_05, R.mipmap.grade_06, R.mipmap.grade_07,
            R.mipmap.grade_08, R.mipmap.grade_09, R.mipmap.grade_10, R.mipmap.grade_11,
            R.mipmap.grade_12, R.mipmap.grade_13, R.mipmap.grade_14, R.mipmap.grade_15,
    };

    private LinearLayout ll_recommend, ll_classify;
    private RecyclerView rv_recommend;
    private List<TosGoods> mRecommendList;
    /**
     * Read by hideLoading to show or hide the recommendation strip. It is true for repair-side
     * users and the goods tab, and false for the other tabs and user types.
     */
    private boolean isRecommend = true;//宝贝，商品展示推荐
    private UserHomeRecommendAdapter mRecommendAdapter;
    /**
     * Next recommendation page to request. It advances only after a successful parse, so a failed
     * page is asked for again with the same index on the next load-more.
     */
    private int mRecommendIndex = 1;
    private SharePopWindow mSharePopWindow;
    /**
     * Assigned in initData. doHttpRequest uses it, so neither direct request may be sent before
     * initData runs.
     */
    private CallServer mCallServer;

    @Override
    protected void setupFragmentComponent(AppComponent appComponent) {
        // Builds the dependency graph with this fragment passed to the module as the view, then
        // injects the fragment's dependencies.
        DaggerUserHomeComponent.builder()
                .appComponent(appComponent)
                .userHomeModule(new UserHomeModule(this))
                .build()
                .inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Applies status-bar immersion to the top bar, which is looked up in the layout the base
        // class produced.
        setStatusBarImmerse(view.findViewById(R.id.topLayout));
        return view;
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        // The header is inflated on its own, not attached to any parent, and its widgets are
        // cached here. setAdapter later adds it as the list's header view, so these widgets
        // already exist when user data arrives.
        headView = LayoutInflater.from(getActivity()).inflate(R.layout.head_user_view, null, false);
        btnBack = (ImageView) headView.findViewById(R.id.btn_back);
        ivAction = (ImageView) headView.findViewById(R.id.iv_action);
        tv_seller_grade = (TextView) headView.findViewById(R.id.tv_seller_grade);
        tv_buyer_grade = (TextView) headView.findViewById(R.id.tv_buyer_grade);
        tv_distribution_grade = (TextView) headView.findViewById(R.id.tv_distribution_grade);
        tv_repair_grade = (TextView) headView.findViewById(R.id.tv_repair_grade);
        tv_repair_festival2018 = (ImageView) headView.findViewById(R.id.tv_repair_festival2018);
        user_credit_level = (ImageView) headView.findViewById(R.id.user_credit_level);
        user_address_info = (TextView) headView.findViewById(R.id.user_address_info);
        tv_store_info = (TextView) headView.findViewById(R.id.tv_store_info);
        tv_user_phone = (TextView) headView.findViewById(R.id.tv_user_phone);

        ll_classify = (LinearLayout) headView.findViewById(R.id.ll_classify);
        tv_goods = (TextView) headView.findViewById(R.id.tv_goods);
        tv_service = (TextView) headView.findViewById(R.id.tv_service);
        tv_used = (TextView) headView.findViewById(R.id.tv_used);

        ll_recommend = (LinearLayout) headView.findViewById(R.id.ll_recommend);
        rv_recommend = (RecyclerView) headView.findViewById(R.id.rv_recommend);

        // Only the main layout is returned. The header reaches the screen through the adapter, not
        // through this view tree.
        return inflater.inflate(R.layout.frag_user_home, null, false);
    }

    @Override
    protected void initData() {
        // Fully transparent white. The bar starts in the same state the scroll listener uses when
        // sumY is 0 or less, with white icons to match.
        topLayout.setBackgroundColor(0x00ffffff);
        btn_back.setImageResource(R.mipmap.icon_back_white);
        TosUtils.setCompoundDrawableRight(getActivity(), tv_action_submit, R.mipmap.icon_repair_more_white);


        mCallServer = CallServer.getRequestInstance();

        // mContext must be set before initDialog and initRecommendData, since both inflate and
        // build with it. Both must also run before initListener, which attaches listeners to the
        // adapter and the dialog rows.
        mContext = getContext();
        initDialog();
        initRecommendData();

        column = 1;
        // The presenter gets the same column value, so both agree on single-column mode before any
        // data loads.
        mPresenter.setColumn(column);
        imageLoader = ((WEApplication) getActivity().getApplication()).getAppComponent().imageLoader();
        pageIndex = 1;

        btnBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });

        otherUserId = getActivity().getIntent().getIntExtra("otherUserId", TosUserInfo.getInstance().getId());
        userType = getActivity().getIntent().getIntExtra("userType", 1);
        // Inside MainActivity the page has no back or action button and uses the activity's share
        // button. Any other host gets the scroll listener that fades the top bar instead.
        if (getActivity() instanceof MainActivity) {
            btnBack.setVisibility(View.GONE);
            ivAction.setVisibility(View.GONE);
            getActivity().findViewById(R.id.btn_share).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    doShare();
                }
            });
        } else {
            initOnScrollListener();
        }

        initListener();

        // The bottom bar with the contact and IM actions is hidden when the page is the viewer's
        // own.
        if (otherUserId == TosUserInfo.getInstance().getId()) {
            bottomLayout.setVisibility(View.GONE);
        } else {
            bottomLayout.setVisibility(View.VISIBLE);
        }
        ivAction.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mDialog.show();
            }
        });
        // The page starts in the "not a contact" state until the loaded user says otherwise in
        // updateUserView.
        isAddContact(false);
        // The user data comes back through updateUserView. Page 1 of the recommendations is
        // requested at the same time rather than waiting for it.
        mPresenter.loadUser(otherUserId);
        getRecommendGoodsRequest(mRecommendIndex);
    }

    /**
     * Builds the "more" dialog once. Its cancel, share and report rows are routed to this
     * fragment's onClick.
     */
    private void initDialog() {
        mDialog = new Dialog(mContext, R.style.TranslucentTheme);
        RelativeLayout view = (RelativeLayout) LayoutInflater.from(mContext).inflate(R.layout.item_share_dialog, null);
        rl_cancel = (RelativeLayout) view.findViewById(R.id.rl_cancel);
        tv_share = (TextView) view.findViewById(R.id.tv_share);
        tv_accuse = (TextView) view.findViewById(R.id.tv_accuse);
        tv_accuse.setText("举报");
        rl_cancel.setOnClickListener(this);
        tv_share.setOnClickListener(this);
        tv_accuse.setOnClickListener(this);

        mDialog.setContentView(view);
    }

    private void initRecommendData() {
        mRecommendList = new ArrayList<>();
        // The adapter is built on mRecommendList itself, so items appended by
        // parseRecommendGoodsResult appear once the adapter is notified. The cast holds because
        // the list was just created as an ArrayList.
        mRecommendAdapter = new UserHomeRecommendAdapter(R.layout.item_user_home_recommend, (ArrayList<TosGoods>) mRecommendList);
        View loadingView = getActivity().getLayoutInflater().inflate(R.layout.layout_common_loading_null, null);
        mRecommendAdapter.setLoadingView(loadingView);
        rv_recommend.setAdapter(mRecommendAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rv_recommend.setLayoutManager(layoutManager);
    }

    private void initListener() {
        tv_goods.setOnClickListener(this);
        tv_service.setOnClickListener(this);
        tv_used.setOnClickListener(this);

        mRecommendAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The position indexes mRecommendList directly, because the adapter is backed by
                // that same list.
                Navigation.goGoodsDetailPage(getActivity(), mRecommendList.get(position).getId());
                TosEvent.setTosEventClick("event_click_43");
            }
        });
        mRecommendAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Uses mRecommendIndex as the last successful parse left it, which is already the
                // next page.
                getRecommendGoodsRequest(mRecommendIndex);
            }
        });
    }

    private void initOnScrollListener() {
        // sumY adds up vertical scroll to drive the top bar's fade. It is forced back to 0
        // whenever the list cannot scroll further up, so small errors in the running total cannot
        // build up at the top.
        mRecyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                if (!mRecyclerView.canScrollVertically(-1)) {
                    sumY = 0;
                } else {
                    sumY += dy;
                }
                // There are three bands. At 0 or less the bar is transparent with white icons.
                // Above 230 px it is opaque white with black icons. In between only the alpha
                // changes and the icons keep the last band's look. For example, sumY 115 gives
                // scale 0.5 and alpha 127.5, which truncates to 127.
                if (sumY <= 0) {
                    topLayout.setBackgroundColor(Color.argb(0x00, 0xff, 0xff, 0xff));
                    btn_back.setImageResource(R.mipmap.icon_back_white);
                    TosUtils.setCompoundDrawableRight(getActivity(), tv_action_submit, R.mipmap.icon_repair_more_white);
                } else if (sumY > 0 && sumY <= 230) {
                    float scale = (float) sumY / 230;
                    float alpha = (255 * scale);
                    topLayout.setBackgroundColor(Color.argb((int) alpha, 255, 255, 255));

                } else {
                    topLayout.setBackgroundColor(Color.argb(0xff, 0xff, 0xff, 0xff));
                    btn_back.setImageResource(R.mipmap.icon_back_black);
                    TosUtils.setCompoundDrawableRight(getActivity(), tv_action_submit, R.mipmap.icon_repair_more);
                }
            }
        });
    }

    /**
     * Running scroll offset shared by successive onScrolled calls. It is only meaningful while the
     * scroll listener is installed.
     */
    private int sumY = 0;

    @Override
    public void updateUserView(final TosUser tosUser) {
        this.tosUser = tosUser;
        postUserCreditRequest(otherUserId);
        TextView textView = (TextView) headView.findViewById(R.id.tv_server_name);
        textView.setText(tosUser.getNickname());
        StringBuilder stringBuilder = new StringBuilder();
        if (tosUser.getCityName() != null && tosUser.getCityName().length() > 0) {
            stringBuilder.append(tosUser.getCityName());
            stringBuilder.append(" ");
        }
        if (tosUser.getAreaName() != null && tosUser.getAreaName().length() > 0) {
            stringBuilder.append(tosUser.getAreaName());
        }
        // Repair-side users (type 2) get the category tabs, the extra grade badges and the goods
        // tab selected. Every other type gets the used listings (goodsType 10) with no tabs and no
        // recommendation strip.
        if (tosUser.getUserType() == 2) { //维修方
            isRecommend = true;
            TosUtils.setCompoundDrawableRight(getActivity(), textView, R.mipmap.icon_server);
            tv_distribution_grade.setVisibility(View.VISIBLE);
            tv_repair_grade.setVisibility(View.VISIBLE);
            if (tosUser.getBussinessScope() != null && tosUser.getBussinessScope().length() > 0) {
                if (stringBuilder.length() > 0) {
                    stringBuilder.append(" | ");
                }
                stringBuilder.append(tosUser.getBussinessScope());
            }
            // The festival badge shows whenever the field is non-null, whatever its value.
            tv_repair_festival2018.setVisibility(tosUser.getRepairFestival2018() == null ? View.GONE : View.VISIBLE);

            ll_classify.setVisibility(View.VISIBLE);
            goodsType = 2;
            tv_goods.setTextColor(getResources().getColor(R.color.color_common_blue));
            // The spinner is turned on by hand because onRefresh is called directly, not by a
            // swipe. hideLoading turns it off.
            mSwipeRefreshLayout.setRefreshing(true);
            onRefresh();
        } else {
            isRecommend = false;
            TosUtils.setCompoundDrawableRight(getActivity(), textView, 0);
            tv_distribution_grade.setVisibility(View.INVISIBLE);
            tv_repair_grade.setVisibility(View.INVISIBLE);

            ll_classify.setVisibility(View.GONE);
            goodsType = 10;
            mSwipeRefreshLayout.setRefreshing(true);
            onRefresh();
        }
        if (stringBuilder.length() > 0) {
            user_address_info.setText(stringBuilder.toString());
            user_address_info.setVisibility(View.VISIBLE);
        } else {
            user_address_info.setVisibility(View.GONE);
        }

        // The number is always set but shown only when the user allows it and is not repair-side.
        tv_user_phone.setText(tosUser.getMphone());

        if (tosUser.getShowPhone() && tosUser.getUserType() != 2) {
            tv_user_phone.setVisibility(View.VISIBLE);
            tv_user_phone.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the field at click time rather than the parameter, so it dials the
                    // most recently loaded user.
                    Navigation.goSystemPhonePage(getActivity(), UserHomeFragment.this.tosUser.getMphone());
                }
            });
        } else {
            tv_user_phone.setVisibility(View.GONE);
        }

        ImageView ivHeadImg = (ImageView) headView.findViewById(R.id.iv_head_img);
        loadImage(ivHeadImg, tosUser.getAvator());
        ImageView ivHeadBack = (ImageView) headView.findViewById(R.id.iv_head_back);
        // A null background falls back to the bundled default image, while the avatar is always
        // passed to the loader.
        if (tosUser.getBackGround() != null) {
            loadImage(ivHeadBack, tosUser.getBackGround());
        } else {
            ivHeadBack.setImageResource(R.mipmap.bg_cs_default);
        }
        // Avatar and store-info taps open the service page only for repair-side users. For anyone
        // else the listener does nothing.
        ivHeadImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tosUser.getUserType() == 2) {
                    Navigation.goServiceActivity(getActivity(), tosUser.getId());
                    TosEvent.setTosEventClick("event_click_38");
                }
            }
        });

        //判断是否为维修方
        final boolean isService = tosUser.getUserType() == 2 ? true : false;
        if (isService) {
            tv_store_info.setVisibility(View.VISIBLE);
        } else {
            tv_store_info.setVisibility(View.INVISIBLE);
        }
        tv_store_info.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tosUser.getUserType() == 2) {
                    Navigation.goServiceActivity(getActivity(), tosUser.getId());
                    TosEvent.setTosEventClick("event_click_38");
                }
            }
        });
        // Contact state follows whether the server sent a contact record for this user.
        if (tosUser.getContactUser() == null) {
            isAddContact(false);
        } else {
            isAddContact(true);
        }

        try {
            // The array is replaced before the put calls, so if a put throws, jsonArray is left as
            // an empty array rather than the previous payload.
            jsonArray = new JSONArray();
            JSONObject obj = new JSONObject();
            obj.put("name", tosUser.getNickname());
            obj.put("mobile", tosUser.getMphone());
            obj.put("userId", TosUserInfo.getInstance().getId());
            jsonArray.put(obj);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

    private void loadImage(ImageView imageView, String url) {
        // Goes through the application-wide image loader with a Glide config built for the given
        // url and view.
        imageLoader.loadImage(getContext(),
                GlideImageConfig.builder()
                        .url(url)
                        .imageView(imageView)
                        .build());
    }

    @Override
    public void setAdapter(BaseMultiItemQuickAdapter adapter) {
        // Load-more uses a page size of 10. Each request bumps pageIndex and asks the presenter
        // for the same user and goodsType.
        adapter.openLoadMore(10, true);
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                pageIndex++;
                mPresenter.selectUserGoods(otherUserId, pageIndex, goodsType);
            }
        });
        // The header is added before the adapter is attached, so it sits at position 0. The grid's
        // span lookup relies on that position.
        adapter.addHeaderView(headView);
        mRecyclerView.setAdapter(adapter);
        initRecycleView(1);
    }

    /**
     * Switches between list and grid. Column 1 installs a linear manager and drops the grid
     * spacing. Column 2 installs a two-span grid and adds the spacing decoration, which is created
     * once and reused. Any other value changes only the static field and the presenter. The
     * refresh listener is registered on every call.
     */
    public void initRecycleView(int column) {
        mSwipeRefreshLayout.setOnRefreshListener(this);

        UserHomeFragment.column = column;
        if (mPresenter != null) {
            mPresenter.setColumn(column);
        }
        if (column == 1) {
            mRecyclerView.setLayoutManager(new LinearLayoutManager(mRecyclerView.getContext()));
            if (mGridSpacingItemDecoration != null) {
                mRecyclerView.removeItemDecoration(mGridSpacingItemDecoration);
            }

        } else if (column == 2) {
            GridLayoutManager gridLayoutManager = new GridLayoutManager(mRecyclerView.getContext(), 2);
            gridLayoutManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    // Position 0 is the header, so it spans both columns and every item after it
                    // takes one.
                    return position == 0 ? 2 : 1;
                }
            });

            if (mGridSpacingItemDecoration == null) {
                mGridSpacingItemDecoration = new GridSpacingItemDecoration(2, getResources().getDimensionPixelOffset(R.dimen.item_grid_space), true, true);
            }
            mRecyclerView.setLayoutManager(gridLayoutManager);
            mRecyclerView.addItemDecoration(mGridSpacingItemDecoration);

        }

    }


    /**
     * Handles the top and bottom bar buttons by id. IM needs the user to already be a contact and
     * the viewer to be logged in. The contact button toggles: it deletes a current contact or adds
     * a new one from jsonArray.
     */
    public void onClickedView(View v) {
        switch (v.getId()) {
            case R.id.btn_back://返回
                getActivity().finish();
                break;
            case R.id.rl_IM:
                if (isContact) { //当前用户是否是客服自己的联系人
                    if (Navigation.checkLogin(getContext())) {
                        TosUserInfo mTosUserInfo = new TosUserInfo();
                        mTosUserInfo.setId(tosUser.getId());
                        mTosUserInfo.setAvator(tosUser.getAvator());
                        mTosUserInfo.setNickname(tosUser.getNickname());
                        mTosUserInfo.setMphone(tosUser.getMphone());
                        // Opens chat with a TosUserInfo built from the loaded user's id, avatar,
                        // nickname and mobile. The arguments 3 and null are passed as they stand.
                        Constant.getGoodUserDetailEntityData(getContext(), 3, null, mTosUserInfo);
                    }
                } else {
                    UiUtils.makeText("请先添加为联系人");
                }
                break;
            case R.id.rl_add_contact: //添加为联系人
                // An id above 0 is taken as signed in. Anyone else is sent to the login page.
                if (TosUserInfo.getInstance().getId() > 0) { //用户已登录
                    if (isContact) { //当前用户是否是客服自己的联系人
                        Map<String, Object> map = new HashMap<String, Object>();
                        map.put("token", TosUserInfo.getInstance().getToken());
                        map.put("mobile", tosUser.getMphone());
                        mPresenter.deleteContact(map);
                    } else if (jsonArray != null) {
                        Map<String, Object> map = new HashMap<String, Object>();
                        map.put("token", TosUserInfo.getInstance().getToken());
                        map.put("tosMessageContactList", jsonArray.toString());
                        map.put("source", 1);
                        mPresenter.addContact(map);
                    }
                } else {
                    Navigation.goLoginPage(getContext());
                }
                break;
            case R.id.tv_action_submit: //更多
                mDialog.show();
                break;
            default:
                break;
        }
    }

    private void doShare() {
        // Does nothing until a user has loaded. The popup is created once and reused, and its link
        // carries the shown user's id.
        if (tosUser == null) {
            return;
        }
        try {
            /**
             * 分享
             */
            if (mSharePopWindow == null) {
                mSharePopWindow = SharePopWindow.newInstance(getActivity());
            }
            mSharePopWindow.setShareTitle("我在好货铺更新了一批新货，要的速度联系。");
            mSharePopWindow.setSharePic(tosUser.getAvator());
            mSharePopWindow.setShareContent("都是抢手货，给你留了一个。");
            String shareUrl = "https://interface.shop.example/tos-server/wx_goods_list.html?otheruid=" + tosUser.getId();

            // The viewer's invite code is added to the link when one is set.
            if (TosUserInfo.getInstance().getInviteCode() != null) {
                shareUrl += "&s=" + TosUserInfo.getInstance().getInviteCode();
            }
            mSharePopWindow.setShareUrl(shareUrl);

            mSharePopWindow.showAtBottom(getView());

        } catch (Exception e) {
            // Any exception while setting up or showing the popup is printed, and no share is
            // shown.
            e.printStackTrace();
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_cancel:
                mDialog.dismiss();
                break;
            case R.id.tv_share:
                mDialog.dismiss();
                doShare();
                break;
            case R.id.tv_accuse:
                mDialog.dismiss();
                if (tosUser == null) {
                    break;
                }
                // Reporting oneself shows a toast and stops. The dialog has already been dismissed
                // by then.
                if (TosUserInfo.getInstance().getId() == tosUser.getId()) {
                    ToastUtils.showShortToast("客官三思，这是您自己");
                    return;
                }
                Navigation.goOpinionBackPage(getActivity(), 2, tosUser.getId());
                break;
            case R.id.tv_goods:
                resetState();
                tv_goods.setTextColor(getResources().getColor(R.color.color_common_blue));
                goodsType = 2;
                mSwipeRefreshLayout.setRefreshing(true);
                onRefresh();
                isRecommend = true;
                TosEvent.setTosEventClick("event_click_39");
                break;
            case R.id.tv_service:
                resetState();
                tv_service.setTextColor(getResources().getColor(R.color.color_common_blue));
                goodsType = 4;
                mSwipeRefreshLayout.setRefreshing(true);
                onRefresh();
                isRecommend = false;
                TosEvent.setTosEventClick("event_click_40");
                break;
            case R.id.tv_used:
                resetState();
                tv_used.setTextColor(getResources().getColor(R.color.color_common_blue));
                goodsType = 10;
                mSwipeRefreshLayout.setRefreshing(true);
                onRefresh();
                isRecommend = false;
                TosEvent.setTosEventClick("event_click_41");
                break;
            default:
                break;
        }
    }

    private void resetState() {
        // Puts all three tabs back to black so that only the tab chosen next is highlighted.
        tv_goods.setTextColor(getResources().getColor(R.color.color_common_black));
        tv_service.setTextColor(getResources().getColor(R.color.color_common_black));
        tv_used.setTextColor(getResources().getColor(R.color.color_common_black));
    }

    @Override
    public void launchActivity(Intent intent) {

    }

    @Override
    public void killMyself() {

    }

    @Override
    public void onDestroy() {
        // A dialog still showing is dismissed before teardown so its window does not outlive the
        // activity.
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
        }
        super.onDestroy();
    }

    @Override
    public void updateContact(String reuslt) {
    }

    @Override
    public void isAddContact(boolean reuslt) {
        if (reuslt) {
            TosUtils.setCompoundDrawableLeft(getContext(), tvAddContact, R.mipmap.icon_delete);
            tvAddContact.setText("删除联系人");
            isContact = true;
        } else {
            TosUtils.setCompoundDrawableLeft(getContext(), tvAddContact, R.mipmap.icon_add_contacts);
            tvAddContact.setText("添加联系人");
            isContact = false;
        }

    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {
        // Stops the spinner and shows the recommendation strip only when the current tab or user
        // type allows it.
        updateTopTab();
        mSwipeRefreshLayout.setRefreshing(false);

        if (isRecommend) {
            ll_recommend.setVisibility(View.VISIBLE);
        } else {
            ll_recommend.setVisibility(View.GONE);
        }
    }

    @Override
    public void showMessage(String message) {
    }

    private void updateTopTab() {
        // GridLayoutManager extends LinearLayoutManager, so this check passes in both column
        // modes.
        RecyclerView.LayoutManager layoutManager = mRecyclerView.getLayoutManager();
        if (layoutManager instanceof LinearLayoutManager) {
            ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
        }
    }

    @Override
    public void onRefresh() {
        // Always restarts at page 1 with the current goodsType. Load-more continues from here.
        pageIndex = 1;
        mPresenter.selectUserGoods(otherUserId, pageIndex, goodsType);
    }


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }


    /*维修方等级*/
    private void postUserCreditRequest(int otherUserId) {
        // Tagged 1 and sent as a POST without cancel or loading indicator. The reply fills the
        // grade badges in onSucceed.
        BaseRequest<BaseEntity> request = new BaseRequest<>(TosUrls.getInstance().postUserCreditUrl(), RequestMethod.POST, BaseEntity.class);
        request.add("otherUserId", otherUserId);
        doHttpRequest(1, request, false, false);
    }

    /*用户推荐*/
    private void getRecommendGoodsRequest(int pageIndex) {
        // Tagged 2 and sent as a GET for the given page. The reply is parsed by
        // parseRecommendGoodsResult.
        BaseRequest<BaseEntity> request = new BaseRequest<>(TosUrls.getInstance().getRecommendGoodsUrl(), RequestMethod.GET, BaseEntity.class);
        request.add("pageIndex", pageIndex);
        doHttpRequest(2, request, false, false);
    }

    private void parseRecommendGoodsResult(BaseEntity baseEntity) {
        // The data field is serialised and parsed again to turn it into a TosGoods list. Fewer
        // than 10 items marks the last page and closes load-more. For example, 7 items closes it
        // and 10 keeps it open, while the page index advances either way.
        com.alibaba.fastjson.JSONArray jsonArray = JSON.parseArray(JSON.toJSONString(baseEntity.data));
        List<TosGoods> tempList = JSON.parseArray(JSON.toJSONString(jsonArray), TosGoods.class);
        mRecommendList.addAll(tempList);
        if (jsonArray.size() < 10) {
            mRecommendAdapter.openLoadMore(10, false);
            mRecommendAdapter.notifyDataChangedAfterLoadMore(false);
        } else {
            mRecommendAdapter.openLoadMore(10, true);
            mRecommendAdapter.notifyDataChangedAfterLoadMore(true);
        }
        mRecommendIndex++;
    }

    @Override
    public void onSucceed(int what, Response<BaseEntity> response, BaseEntity baseEntity) {
        // Routes by tag. A status of "200" counts as success, and anything else shows the server's
        // message in a toast.
        if (what == 1) {
            if ("200".equals(baseEntity.status)) {
                mUserCreditBean = JSON.parseObject(JSON.toJSONString(baseEntity.data), UserCreditBean.class);
                if (mUserCreditBean != null) {
                    // Each rank is checked against 0 to 15, the index range of mUserGrade, before
                    // it picks an image.
                    if (mUserCreditBean.getSaleRank() >= 0 && mUserCreditBean.getSaleRank() <= 15) {
                        TosUtils.setCompoundDrawableTop(mContext, tv_seller_grade, mUserGrade[mUserCreditBean.getSaleRank()]);
                    }
                    if (mUserCreditBean.getPurchaserRank() >= 0 && mUserCreditBean.getPurchaserRank() <= 15) {
                        TosUtils.setCompoundDrawableTop(mContext, tv_buyer_grade, mUserGrade[mUserCreditBean.getPurchaserRank()]);
                    }
                    if (mUserCreditBean.getDealerRank() >= 0 && mUserCreditBean.getDealerRank() <= 15) {
                        TosUtils.setCompoundDrawableTop(mContext, tv_distribution_grade, mUserGrade[mUserCreditBean.getDealerRank()]);
                    }
                    if (mUserCreditBean.getRepairRank() >= 0 && mUserCreditBean.getRepairRank() <= 15) {
                        TosUtils.setCompoundDrawableTop(mContext, tv_repair_grade, mUserGrade[mUserCreditBean.getRepairRank()]);
                    }

                    // The main badge shows the repair rank for repair-side users and the purchaser
                    // rank for everyone else, and is hidden when that rank is out of range.
                    // tosUser is already set, because the request is only sent from updateUserView
                    // after the field is stored.
                    if (tosUser.getUserType() == 2) { //维修方
                        if (mUserCreditBean.getRepairRank() >= 0 && mUserCreditBean.getRepairRank() <= 15) {
                            user_credit_level.setImageResource(mUserGrade[mUserCreditBean.getRepairRank()]);
                            user_credit_level.setVisibility(View.VISIBLE);
                        } else {
                            user_credit_level.setVisibility(View.GONE);
                        }
                    } else {
                        if (mUserCreditBean.getPurchaserRank() >= 0 && mUserCreditBean.getPurchaserRank() <= 15) {
                            user_credit_level.setImageResource(mUserGrade[mUserCreditBean.getPurchaserRank()]);
                            user_credit_level.setVisibility(View.VISIBLE);
                        } else {
                            user_credit_level.setVisibility(View.GONE);
                        }
                    }
                }
            } else {
                ToastUtils.showShortToast(baseEntity.message);
            }
        } else if (what == 2) {
            if ("200".equals(baseEntity.status)) {
                parseRecommendGoodsResult(baseEntity);
            } else {
                // On a failed later page, load-more stays open so the same index can be asked for
                // again. A failed first page leaves the adapter as it is.
                if (mRecommendIndex > 1) mRecommendAdapter.notifyDataChangedAfterLoadMore(true);
                ToastUtils.showShortToast(baseEntity.message);
            }
        }
    }

    @Override
    public void onFailed(int what, Response<BaseEntity> response) {
        if (what == 1) {
            Logger.e(response.getException(), "onFailed");
        } else if (what == 2) {
            // Does the same as the non-200 branch: load-more is kept open after page 1, and the
            // cause is logged instead of shown.
            if (mRecommendIndex > 1) mRecommendAdapter.notifyDataChangedAfterLoadMore(true);
            Logger.e(response.getException(), "onFailed");
        }
    }

    @Override
    public void doHttpRequest(int what, Request request, boolean canCancel, boolean isLoading) {
        // With no network, a toast is shown and nothing is queued, so neither onSucceed nor
        // onFailed runs for that request.
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShortToast("网络未连接，请检查网络");
            return;
        }
        mCallServer.addRequest(mContext, what, request, this, canCancel, isLoading, false);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment is shown again, the target id is read again and the user reloaded. The
        // strip is emptied and reset to page 1 before refetching, so old items do not mix with the
        // new first page.
        if (!hidden) { //onResume
            otherUserId = getActivity().getIntent().getIntExtra("otherUserId", TosUserInfo.getInstance().getId());
            mPresenter.loadUser(otherUserId);
            mRecommendIndex = 1;
            mRecommendList.clear();
            mRecommendAdapter.notifyDataSetChanged();
            getRecommendGoodsRequest(mRecommendIndex);
        }
    }

}
