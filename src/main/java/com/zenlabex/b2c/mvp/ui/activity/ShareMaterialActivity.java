/*
 * Lists share materials for one goods id page by page and offers a popup for publishing a new
 * picture or video. onCreate, a swipe or the tv_refresh button sets isPull and resets mIndex to 1
 * before requesting. The reply, request code 1, goes to onSucceed or onFailed. A 200 reply reaches
 * parseShareMaterialResult, which clears mList when isPull is set, appends the page, adds an end
 * marker item on the last page and advances mIndex for the adapter's load-more callback. rl_empty
 * shows when the list ends up empty; rl_network is shown by onNetWorkListener and hidden again by
 * any reply.
 */
package com.zenlabex.b2c.mvp.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.utils.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.luck.picture.lib.config.PictureMimeType;
import com.orhanobut.logger.Logger;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.adapter.ShareMaterialAdapter;
import com.zenlabex.b2c.app.utils.Navigation;
import com.zenlabex.b2c.common.BaseActivity;
import com.zenlabex.b2c.common.CommonTitleLayout;
import com.zenlabex.b2c.common.TosUrls;
import com.zenlabex.b2c.mvp.model.entity.ShareMaterialBean;
import com.zenlabex.b2c.nohttp.BaseEntity;
import com.zenlabex.b2c.nohttp.BaseRequest;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Response;
import com.zyyoona7.popup.EasyPopup;

import java.util.ArrayList;
import java.util.List;

public class ShareMaterialActivity extends BaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @BindView(R.id.srl_share)
    SwipeRefreshLayout srl_share;
    @BindView(R.id.rv_share)
    RecyclerView rv_share;
    @BindView(R.id.rl_empty)
    RelativeLayout rl_empty;
    @BindView(R.id.tv_refresh)
    TextView tv_refresh;
    @BindView(R.id.rl_network)
    RelativeLayout rl_network;
    @BindView(R.id.tv_publish)
    TextView tv_publish;

    private Context mContext;
    /**
     * Set by onRefresh and cleared by the first successful parse, so only that reply replaces the
     * list; later pages append.
     */
    private boolean isPull;
    /**
     * Goods id from the launching intent, or -1 if it is absent.
     */
    private int mGoodsId;
    private int mIndex = 1;
    private List<ShareMaterialBean> mList;
    /**
     * A one-off item whose getItemType is -1, appended after the last page as an end-of-list
     * marker row.
     */
    private ShareMaterialBean mFooterData;
    private ShareMaterialAdapter mAdapter;
    private EasyPopup mOptionPopup; //发布图片或视频选项弹窗

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_material);
        setStatusBarImmerse(R.id.ll_title);
        initView();
        initData();
        initListener();
        // onRefresh does not start the spinner itself, so callers turn it on first.
        srl_share.setRefreshing(true);
        onRefresh();
    }

    private void initListener() {
        srl_share.setOnRefreshListener(this);
        tv_refresh.setOnClickListener(this);
        tv_publish.setOnClickListener(this);
        mAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                getShareMaterialRequest(mGoodsId, mIndex);
            }
        });
    }

    private void initData() {
        if (getIntent() != null) {
            mGoodsId = getIntent().getIntExtra("goodsId", -1);
        }
        mFooterData = new ShareMaterialBean() {
            @Override
            public int getItemType() {
                return -1;
            }
        };
        mList = new ArrayList<>();
        mAdapter = new ShareMaterialAdapter(R.layout.item_share_material, mList);
        // Page size 10 matches the fewer-than-10 last-page test in parseShareMaterialResult.
        mAdapter.openLoadMore(10, true);
        rv_share.setAdapter(mAdapter);
        rv_share.setLayoutManager(new LinearLayoutManager(mContext));
    }

    private void initView() {
        mContext = this;
        ButterKnife.bind(this);
        new CommonTitleLayout(this).setLeftImage(R.mipmap.icon_back_black)
                .setLeftImageListener(this).setTitleText("分享素材");
        // setOnClickListener makes a view clickable even with a null listener, so the network
        // overlay takes taps meant for the list beneath it.
        rl_network.setOnClickListener(null);
        initOptionPopup();
    }

    private void initOptionPopup() {
        mOptionPopup = EasyPopup.create()
                .setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
                .setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.PopupWindowAnimation)
                .setContentView(mContext, R.layout.popup_share_material)
                .setFocusAndOutsideEnable(true)
                .setBackgroundDimEnable(true).apply();
        // All three popup options report to onClick.
        mOptionPopup.findViewById(R.id.tv_picture).setOnClickListener(this);
        mOptionPopup.findViewById(R.id.tv_video).setOnClickListener(this);
        mOptionPopup.findViewById(R.id.tv_cancel).setOnClickListener(this);
    }
    /********************************************** 获取分享素材 *********************************************/
    private void getShareMaterialRequest(int goodsId, int pageIndex) {
        BaseRequest request = new BaseRequest(TosUrls.getInstance().getShareMaterialUrl(), RequestMethod.GET, BaseEntity.class);
        request.add("goodsId", goodsId);
        request.add("pageIndex", pageIndex);
        doHttpRequest(1, request, false, false);
    }

    private void parseShareMaterialResult(BaseEntity entity) {
        List<ShareMaterialBean> list = JSON.parseArray(JSON.toJSONString(entity.data), ShareMaterialBean.class);
        if (isPull) {
            isPull = false;
            mList.clear();
        }
        mList.addAll(list);
        // Fewer than 10 rows marks the last page. With 3 rows in all, the marker makes 4 entries;
        // a lone row or an empty list gets no marker, which keeps the empty check below at 0.
        if (list.size() < 10) {
            if (mList.size() > 1) mList.add(mFooterData);
            mAdapter.notifyDataChangedAfterLoadMore(false);
        } else {
            mAdapter.notifyDataChangedAfterLoadMore(true);
        }
        // INVISIBLE hides the overlay but keeps its space in the layout.
        rl_empty.setVisibility(mList.size() == 0 ? View.VISIBLE : View.INVISIBLE);
        // Advanced only on success, so a failed load-more asks for the same page again.
        mIndex++;
        Log.d("Logger", "parseShareMaterialResult.mList: " + mList.size());
        Log.d("Logger", "parseShareMaterialResult.mIndex: " + mIndex);
    }

    @Override
    public void onRefresh() {
        isPull = true;
        mIndex = 1;
        getShareMaterialRequest(mGoodsId, mIndex);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_refresh:
                srl_share.setRefreshing(true);
                onRefresh();
                break;
            case R.id.tv_publish:
                // The popup uses rv_share's window and sits at its bottom edge.
                mOptionPopup.showAtLocation(rv_share, Gravity.BOTTOM, 0, 0);
                break;
            case R.id.tv_picture: //发布图片
                // Opens the publish page set for images, then closes the popup.
                Navigation.goPublishMaterialPage(mContext, PictureMimeType.ofImage());
                mOptionPopup.dismiss();
                break;
            case R.id.tv_video: //发布视频
                Navigation.goPublishMaterialPage(mContext, PictureMimeType.ofVideo());
                mOptionPopup.dismiss();
                break;
            case R.id.tv_cancel: //取消
                mOptionPopup.dismiss();
                break;
        }
    }

    @Override
    public boolean onNetWorkListener(int what) {
        switch (what) {
            case 1:
                rl_network.setVisibility(View.VISIBLE);
                break;
        }
        return false;
    }

    @Override
    public void onSucceed(int what, Response response, BaseEntity entity) {
        switch (what) {
            case 1:
                srl_share.setRefreshing(false);
                // Any reply, good or bad, hides the network overlay.
                rl_network.setVisibility(View.INVISIBLE);
                if ("200".equals(entity.status)) {
                    parseShareMaterialResult(entity);
                } else {
                    // mIndex above 1 means the failed call was a load-more; passing true keeps
                    // load-more enabled.
                    if (mIndex > 1) {
                        mAdapter.notifyDataChangedAfterLoadMore(true);
                    }
                    ToastUtils.showShortToast(entity.message);
                }
                break;
        }
    }

    @Override
    public void onFailed(int what, Response response) {
        switch (what) {
            case 1:
                srl_share.setRefreshing(false);
                rl_network.setVisibility(View.INVISIBLE);
                if (mIndex > 1) {
                    mAdapter.notifyDataChangedAfterLoadMore(true);
                }
                Logger.e(response.getException(), "onFailed");
                break;
        }
    }
}
