/*
 * Builds a project list screen with pull-to-refresh and paged loading, topped by a header that
 * holds two horizontal strips: plan types and hot items. onCreate runs initView, initData,
 * initListener and then onRefreshData in that order, because each step uses views or adapters made
 * by the step before it. A refresh resets the page to 1 and fires three GET requests tagged 1
 * (paged list), 2 (plan types) and 3 (hot items). onSucceed and onFailed route each reply by that
 * tag to the matching update method. mIndex holds the page last asked for and is shared by the
 * load-more listener, the reply handlers and updateList.
 */
package com.zenlabex.b2c.mvp.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.utils.ToastUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.orhanobut.logger.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.app.utils.Navigation;
import com.zenlabex.b2c.common.BaseActivity;
import com.zenlabex.b2c.common.CommonTitleLayout;
import com.zenlabex.b2c.common.TosEvent;
import com.zenlabex.b2c.common.TosUrls;
import com.zenlabex.b2c.mvp.model.entity.TosPlansType;
import com.zenlabex.b2c.mvp.model.entity.TreasureBean;
import com.zenlabex.b2c.nohttp.BaseEntity;
import com.zenlabex.b2c.nohttp.BaseRequest;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

public class NewTreasureActivity extends BaseActivity {


    @BindView(R.id.ll_root)
    LinearLayout ll_root;

    @BindView(R.id.srl_treasure)
    SmartRefreshLayout srl_treasure;

    @BindView(R.id.rv_treasure)
    RecyclerView rv_treasure;


    /**
     * Set to this activity in initView; used as the context for Glide and for navigation.
     */
    private Context mContext;
    /**
     * Backing lists read in place by the adapters below, so they are cleared and refilled rather
     * than reassigned.
     */
    private List<TreasureBean> itemList, rmsxItemList;
    private List<TosPlansType> jjfaItemList;
    private BaseQuickAdapter<TreasureBean> mAdapter, mRmsxAdapter;
    private BaseQuickAdapter<TosPlansType> mJjfaAdapter;
    /**
     * mHeaderView holds both strips and is the main list's header; mFooterView is shown under the
     * list once the last page is reached.
     */
    private View mFooterView, mHeaderView;
    private View ll_jjfa_layout, ll_rmsx_layout;
    private RecyclerView rv_jjfa, rv_rmsx;

    /**
     * Page number last requested for the main list; each refresh sets it back to 1.
     */
    private int mIndex;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_treasure);
        initView();
        initData();
        initListener();
        onRefreshData();
    }

    private void initListener() {
        srl_treasure.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                onRefreshData();
            }
        });

        srl_treasure.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {
                // The index advances before the response arrives. A failed load-more steps it
                // back.
                mIndex++;
                getTreasureListRequest(mIndex);
            }
        });

        // Each of the three item listeners opens a page for the tapped item's id and logs its own
        // click event name.
        mJjfaAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Navigation.goTreasureListByTypePage(mContext, jjfaItemList.get(position).getId());
                TosEvent.setTosEventClick("event_click_230");
            }
        });

        mRmsxAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Navigation.goTreasureDetailPage(mContext, rmsxItemList.get(position).getId());
                TosEvent.setTosEventClick("event_click_231");
            }
        });

        mAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Navigation.goTreasureDetailPage(mContext, itemList.get(position).getId());
                TosEvent.setTosEventClick("event_click_232");
            }
        });
    }

    /**
     * Builds the three adapters over their empty backing lists; rv_jjfa and rv_rmsx come from the
     * header inflated in initView, so this must run after it.
     */
    private void initData() {
        jjfaItemList = new ArrayList<>();
        mJjfaAdapter = new BaseQuickAdapter<TosPlansType>(R.layout.item_new_treasure_type, jjfaItemList) {
            @Override
            protected void convert(BaseViewHolder helper, TosPlansType item) {
                helper.setText(R.id.tv_title, item.getName());
                ImageView iv_photo = helper.getView(R.id.iv_photo);
                Glide.with(mContext).load(item.getImage()).asBitmap()
                        .error(R.mipmap.common_bg_default).into(iv_photo);
            }
        };
        // Load-more is off for the header strips because each is filled by a single reply and
        // never paged.
        mJjfaAdapter.openLoadMore(false);
        rv_jjfa.setAdapter(mJjfaAdapter);
        rv_jjfa.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        rmsxItemList = new ArrayList<>();
        mRmsxAdapter = new BaseQuickAdapter<TreasureBean>(R.layout.item_new_treasure_hot, rmsxItemList) {
            @Override
            protected void convert(BaseViewHolder helper, TreasureBean item) {
                helper.setText(R.id.tv_title, item.getTitle());
                helper.setText(R.id.tv_description, item.getDescriptions());
                ImageView iv_photo = helper.getView(R.id.iv_photo);
                Glide.with(mContext).load(item.getImage()).asBitmap()
                        .error(R.mipmap.common_bg_default).into(iv_photo);
            }
        };
        mRmsxAdapter.openLoadMore(false);
        rv_rmsx.setAdapter(mRmsxAdapter);
        rv_rmsx.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));

        itemList = new ArrayList<>();
        mAdapter = new BaseQuickAdapter<TreasureBean>(R.layout.item_new_treasure, itemList) {
            @Override
            protected void convert(BaseViewHolder helper, TreasureBean item) {
                helper.setText(R.id.tv_title, item.getTitle());
                helper.setText(R.id.tv_description, item.getDescriptions());
                ImageView iv_photo = helper.getView(R.id.iv_photo);
                Glide.with(mContext).load(item.getImage()).asBitmap()
                        .error(R.mipmap.common_bg_default).into(iv_photo);
            }
        };
        // The header becomes the main list's first row, so both strips scroll together with the
        // projects.
        mAdapter.addHeaderView(mHeaderView);
        // The adapter's own load-more is off; paging is driven by the load-more listener on
        // srl_treasure instead.
        mAdapter.openLoadMore(false);
        rv_treasure.setAdapter(mAdapter);
        rv_treasure.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));

    }


    private void initView() {
        mContext = this;
        ButterKnife.bind(this);
        setStatusBarImmerse(findViewById(R.id.ll_title));
        // Passing this as the back listener sends the arrow's taps to onClick, which finishes on
        // R.id.iv_left.
        new CommonTitleLayout(this)
                .setTitleText("好项目")
                .setLeftImage(R.mipmap.icon_back_black)
                .setLeftImageListener(this);

        // Inflated with ll_root only to supply layout parameters, not attached; the adapter
        // attaches the views later.
        mHeaderView = LayoutInflater.from(getActivity()).inflate(R.layout.header_new_treasure, ll_root, false);
        mFooterView = LayoutInflater.from(getActivity()).inflate(R.layout.item_layout_footer, ll_root, false);

        ll_jjfa_layout = mHeaderView.findViewById(R.id.ll_jjfa_layout);
        rv_jjfa = (RecyclerView) mHeaderView.findViewById(R.id.rv_jjfa);
        ll_rmsx_layout = mHeaderView.findViewById(R.id.ll_rmsx_layout);
        rv_rmsx = (RecyclerView) mHeaderView.findViewById(R.id.rv_rmsx);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                finish();
                break;
        }
    }

    /**
     * Resets paging to page 1 and requests all three sections; each reply is handled under its own
     * tag, so none depends on another.
     */
    private void onRefreshData() {
        mIndex = 1;
        getTreasureListRequest(mIndex);
        getQueryPlansTypeInfo();
        getQueryPlansNewHot();
    }

    /**
     * Page 1 replaces the list, and any later page is appended to it.
     */
    private void updateList(List<TreasureBean> list) {
        if (mIndex == 1) {
            itemList.clear();
        }
        itemList.addAll(list);

        // A page with fewer than 10 items is taken as the last: load-more is turned off and the
        // footer is shown. For example, a reply of 7 items stops paging, while exactly 10 leaves
        // paging on, and the next pull asks for page mIndex + 1.
        if (list.size() < 10) {
            srl_treasure.setEnableLoadMore(false);
            mAdapter.addFooterView(mFooterView);
            mAdapter.notifyDataChangedAfterLoadMore(false);
        } else {
            srl_treasure.setEnableLoadMore(true);
            mAdapter.addFooterView(null);
            mAdapter.notifyDataChangedAfterLoadMore(true);
        }
    }

    /**
     * Replaces the plan types outright and hides the whole strip when the reply is empty, so an
     * empty section takes no space.
     */
    private void updateJjfaList(List<TosPlansType> list) {
        jjfaItemList.clear();
        jjfaItemList.addAll(list);
        mJjfaAdapter.notifyDataChangedAfterLoadMore(false);

        if (jjfaItemList.size() > 0) {
            ll_jjfa_layout.setVisibility(View.VISIBLE);
        } else {
            ll_jjfa_layout.setVisibility(View.GONE);
        }
    }

    /**
     * Follows the same rule as updateJjfaList, applied to the hot items strip.
     */
    private void updateRmsxList(List<TreasureBean> list) {
        rmsxItemList.clear();
        rmsxItemList.addAll(list);
        mRmsxAdapter.notifyDataChangedAfterLoadMore(false);

        if (rmsxItemList.size() > 0) {
            ll_rmsx_layout.setVisibility(View.VISIBLE);
        } else {
            ll_rmsx_layout.setVisibility(View.GONE);
        }
    }

    /**
     * Tag 2 routes the reply to updateJjfaList in onSucceed.
     */
    private void getQueryPlansTypeInfo() {
        BaseRequest baseRequest = new BaseRequest(TosUrls.getInstance().getQueryPlansTypeInfo(), RequestMethod.GET, BaseEntity.class);
        doHttpRequest(2, baseRequest, false, false);
    }

    /**
     * Tag 3 routes the reply to updateRmsxList in onSucceed.
     */
    private void getQueryPlansNewHot() {
        BaseRequest baseRequest = new BaseRequest(TosUrls.getInstance().getQueryPlansNewHot(), RequestMethod.GET, BaseEntity.class);
        doHttpRequest(3, baseRequest, false, false);
    }

    /**
     * Tag 1 marks the paged main list; index is sent as the pageIndex query parameter.
     */
    private void getTreasureListRequest(int index) {
        BaseRequest baseRequest = new BaseRequest<>(TosUrls.getInstance().getTreasureUrl(), RequestMethod.GET, BaseEntity.class);
        baseRequest.add("pageIndex", index);
        doHttpRequest(1, baseRequest, false, false);
    }

    @Override
    public void onSucceed(int what, Response response, final BaseEntity baseEntity) {
        if (what == 1) {
            // Both indicators are stopped whichever action started the request; the load-more one
            // closes after 550 ms.
            srl_treasure.finishRefresh();
            srl_treasure.finishLoadMore(550);
            if ("200".equals(baseEntity.status)) {
                // Parsing and updating wait the same 550 ms, so new rows appear after the
                // load-more indicator has closed; updateList reads mIndex only when this runs.
                ll_root.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        List<TreasureBean> list = JSON.parseArray(baseEntity.data.toString(),
                                TreasureBean.class);
                        updateList(list);
                    }
                }, 550);

            } else {
                // A refused page rolls mIndex back so the next pull asks for the same page again,
                // and page 1 stays at 1. For example, a refused page 3 leaves mIndex at 2, and the
                // next pull requests page 3 again.
                if (mIndex > 1) {
                    mIndex--;
                }
                ToastUtils.showShortToast(baseEntity.message);
            }

        } else if (what == 2) {
            if ("200".equals(baseEntity.status)) {
                updateJjfaList(JSON.parseArray(baseEntity.data.toString(),
                        TosPlansType.class));
            } else {
                // The strip keeps its previous items and only the server's message is shown.
                ToastUtils.showShortToast(baseEntity.message);
            }

        } else if (what == 3) {
            if ("200".equals(baseEntity.status)) {
                updateRmsxList(JSON.parseArray(baseEntity.data.toString(),
                        TreasureBean.class));
            } else {
                ToastUtils.showShortToast(baseEntity.message);
            }

        }
    }

    @Override
    public void onFailed(int what, Response response) {
        // The base class handles the failure first; the tag branches then only stop indicators,
        // roll back paging and log.
        super.onFailed(what, response);
        if (what == 1) {
            srl_treasure.finishRefresh();
            srl_treasure.finishLoadMore(550);
            // Same rollback as a refused page in onSucceed, so a network error on page 3 leads to
            // page 3 being requested again.
            if (mIndex > 1) {
                mIndex--;
            }
            Logger.e(response.getException(), "onFailed");
        } else if (what == 2) {
            Logger.e(response.getException(), "onFailed");
        } else if (what == 3) {
            Logger.e(response.getException(), "onFailed");
        }
    }
}
