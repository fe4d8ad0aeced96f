/*
 * Lists one brand's card products in a two-column grid and buys the selected one with the account
 * balance. onCreate sends request 1 with the "brandId" extra, and onSucceed fills mList from its
 * JSON and preselects the first item. Tapping an item moves the single check mark to it, and the
 * buy button sends request 2 for the checked item's goodsNo. Both requests carry the token and id
 * held statically on AnyCallActivity, and the what codes 1 and 2 tell the replies apart in
 * onSucceed.
 */
package com.zenlabex.b2c.mvp.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.utils.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.adapter.AnyCallSaleDetailAdapter;
import com.zenlabex.b2c.app.utils.Navigation;
import com.zenlabex.b2c.common.AnyUrls;
import com.zenlabex.b2c.common.BaseActivity;
import com.zenlabex.b2c.common.CommonTitleLayout;
import com.zenlabex.b2c.mvp.model.entity.AnyCallSaleDetailBean;
import com.zenlabex.b2c.nohttp.BaseEntity;
import com.zenlabex.b2c.nohttp.BaseRequest;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * 任意卖品牌详情：按 brandId 加载该品牌的卡券商品，点选其一后用余额购买，成功后打开我的卡券。
 */
public class AnyCallSaleDetailActivity extends BaseActivity {

    /**
     * The list handed to the adapter; replies clear and refill it in place rather than replacing
     * it.
     */
    private List<AnyCallSaleDetailBean> mList;
    private AnyCallSaleDetailAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_any_call_sale_detail);
        setStatusBarImmerse(R.id.ll_title);

        new CommonTitleLayout(this)
                .setLeftImage(R.mipmap.icon_back_black)
                .setLeftImageListener(this)
                .setTitleText(getIntent().getStringExtra("brandName"));

        mList = new ArrayList<>();
        mAdapter = new AnyCallSaleDetailAdapter(R.layout.item_any_call_sale_detail, mList);
        RecyclerView rv_detail = (RecyclerView) findViewById(R.id.rv_detail);
        rv_detail.setLayoutManager(new GridLayoutManager(this, 2));
        rv_detail.setAdapter(mAdapter);
        mAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Clears every other check so exactly one item stays selected; for example tapping
                // position 3 of 5 leaves only index 3 true.
                for (int i = 0; i < mList.size(); i++) {
                    mList.get(i).setCheck(i == position);
                }
                mAdapter.notifyDataSetChanged();
            }
        });

        findViewById(R.id.tv_buy).setOnClickListener(this);

        BaseRequest<BaseEntity> request = new BaseRequest<>(AnyUrls.getInstance().postAnyCallSaleDetailUrl(),
                RequestMethod.POST, BaseEntity.class, AnyCallActivity.mAnyToken);
        request.add("brandId", getIntent().getStringExtra("brandId"));
        doHttpRequest(1, request, false, false);
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_left) {
            finish();
        } else if (view.getId() == R.id.tv_buy) {
            // Buys the first checked item and stops; with an empty list or nothing checked, only
            // the toast below is shown.
            for (AnyCallSaleDetailBean bean : mList) {
                if (bean.isCheck()) {
                    postAnyCallSaleBuyRequest(bean.getGoodsNo());
                    return;
                }
            }
            ToastUtils.showShortToast("请选择卡券");
        }
    }

    /**
     * 卡片购买：用余额支付
     */
    private void postAnyCallSaleBuyRequest(String goodsNo) {
        BaseRequest<BaseEntity> request = new BaseRequest<>(AnyUrls.getInstance().postAnyCallSaleBuyUrl(),
                RequestMethod.POST, BaseEntity.class, AnyCallActivity.mAnyToken);
        request.add("subid", AnyCallActivity.mAnyId);
        request.add("goodsNo", goodsNo);
        doHttpRequest(2, request, false, false);
    }

    @Override
    public void onSucceed(int what, Response response, BaseEntity t) {
        // Any errorCode other than 2000 shows t.data as the message, whichever request it answers.
        if (2000 != t.errorCode) {
            ToastUtils.showShortToast(t.data.toString());
        } else if (what == 1 && t.json != null && t.json.toString().length() > 0) {
            mList.clear();
            mList.addAll(JSON.parseArray(t.json.toString(), AnyCallSaleDetailBean.class));
            if (!mList.isEmpty()) {
                mList.get(0).setCheck(true);
            }
            mAdapter.notifyDataSetChanged();
        } else if (what == 2) {
            ToastUtils.showShortToast(t.data.toString());
            Navigation.goAnyCallCardPage(this);
        }
    }
}
