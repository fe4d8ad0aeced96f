/*
 * Displays goods-source categories as a horizontal title strip above a vertical content list, with
 * both adapters reading the same mList. Categories come from one request in onCreate (parentId 0,
 * category 1); on a 200 status they are appended to mList and both adapters refresh. Tapping a
 * title scrolls the content list to the same index, and when the content list stops scrolling the
 * title strip follows its first visible item, so the two lists stay aligned by position.
 */
package com.zenlabex.b2c.mvp.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.blankj.utilcode.utils.ToastUtils;
import com.orhanobut.logger.Logger;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.adapter.FeatureClassifyContentAdapter;
import com.zenlabex.b2c.adapter.FeatureClassifyTitleAdapter;
import com.zenlabex.b2c.common.BaseActivity;
import com.zenlabex.b2c.common.CommonTitleLayout;
import com.zenlabex.b2c.common.TosUrls;
import com.zenlabex.b2c.mvp.model.entity.MainFeatureBean;
import com.zenlabex.b2c.nohttp.BaseEntity;
import com.zenlabex.b2c.nohttp.BaseRequest;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * 特色--分类
 */
public class FeatureClassifyActivity extends BaseActivity {

    @BindView(R.id.rv_title)
    RecyclerView rv_title;
    @BindView(R.id.rv_content)
    RecyclerView rv_content;

    private Context mContext;
    /**
     * Shared backing list of both adapters; index i in the title strip and in the content list is
     * the same category.
     */
    private List<MainFeatureBean> mList;
    private FeatureClassifyTitleAdapter mTitleAdapter;
    private LinearLayoutManager mTitleManager;
    private LinearLayoutManager mContentManager;
    private FeatureClassifyContentAdapter mContentAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_feature_classify);

        // initView binds rv_title and rv_content, which initData needs; initData creates the
        // adapters and layout managers that initListener uses.
        initView();
        initData();
        initListener();
        getFeatureClassifyRequest(0, 1);
    }

    /**
     * 获取特色--分类数据
     * @param parentId 父ID
     * @param category 分类ID
     */
    private void getFeatureClassifyRequest(int parentId, int category) {
        BaseRequest request = new BaseRequest(TosUrls.getInstance().getFeatureClassifyUrl(), RequestMethod.GET, BaseEntity.class);
        request.add("parentId", parentId);
        request.add("category", category);

        doHttpRequest(1, request, false, false);
    }

    private void parseFeatureClassifyResult(BaseEntity baseEntity) {
        // data is re-serialized and parsed into MainFeatureBean objects, and the result is
        // appended rather than replacing earlier entries.
        JSONArray jsonArray = JSON.parseArray(JSON.toJSONString(baseEntity.data));
        mList.addAll(JSON.parseArray(JSON.toJSONString(jsonArray), MainFeatureBean.class));

        // Both adapters are notified because they share mList.
        mTitleAdapter.notifyDataSetChanged();
        mContentAdapter.notifyDataSetChanged();
    }

    private void initListener() {
        mTitleAdapter.setOnItemClickListener(new FeatureClassifyTitleAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                Log.i("Logger", "onItemClick: " + pos);
                // Jumps so content item pos sits at the top of the content list with no offset.
                mContentManager.scrollToPositionWithOffset(pos, 0);
            }

            @Override
            public void onItemLongClick(View view, int pos) {
                Log.i("Logger", "onItemLongClick: " + pos);
            }
        });
        rv_content.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Acts only once scrolling has settled; for example, if content item 3 is first
                // visible, title 3 is scrolled to the strip's start, marked as selected and the
                // strip redrawn.
                if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                    int currentItem = mContentManager.findFirstVisibleItemPosition();
                    mTitleManager.scrollToPositionWithOffset(currentItem, 0);
                    mTitleAdapter.mSelectPosition = currentItem;
                    mTitleAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void initData() {
        mContext = this;

        mList = new ArrayList<>();

        mTitleAdapter = new FeatureClassifyTitleAdapter(mContext, mList);
        rv_title.setAdapter(mTitleAdapter);
        mTitleManager = new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, false);
        rv_title.setLayoutManager(mTitleManager);

        mContentAdapter = new FeatureClassifyContentAdapter(this, R.layout.item_feature_classify_content, mList);
        rv_content.setAdapter(mContentAdapter);
        mContentManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        rv_content.setLayoutManager(mContentManager);
    }

    private void initView() {
        ButterKnife.bind(this);

        new CommonTitleLayout(this)
                .setLeftImage(R.mipmap.icon_back_white)
                .setLeftImageListener(this)
                .setTitleTextWhite("货源分类")
                .setBackground(R.color.color_common_blue);
    }

    @Override
    public void onSucceed(int what, Response response, BaseEntity baseEntity) {
        super.onSucceed(what, response, baseEntity);
        switch (what) {
            case 1:
                if ("200".equals(baseEntity.status)) {
                    parseFeatureClassifyResult(baseEntity);
                } else {
                    ToastUtils.showShortToast(baseEntity.message);
                }
                break;
        }
    }

    @Override
    public void onFailed(int what, Response response) {
        super.onFailed(what, response);
        switch (what) {
            case 1:
                // A failed request is only logged, leaving mList unchanged.
                Logger.e(response.getException(), "onFailed");
                break;
        }
    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
        }
    }
}
