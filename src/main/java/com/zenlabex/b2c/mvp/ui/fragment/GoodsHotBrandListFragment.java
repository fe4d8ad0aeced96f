/*
 * Loads the brand list once, when the view is created, and shows it as a three-column grid of icon
 * and name; tapping a brand opens its goods page. The request uses code 6 with type 2, and
 * onSucceed hands a 200 reply to parseMajorBrandResult, which refills itemData, the list the
 * adapter shows and the click handler reads.
 */
package com.zenlabex.b2c.mvp.ui.fragment;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.blankj.utilcode.utils.SizeUtils;
import com.blankj.utilcode.utils.ToastUtils;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.app.utils.Navigation;
import com.zenlabex.b2c.common.BaseFragment;
import com.zenlabex.b2c.common.TosUrls;
import com.zenlabex.b2c.mvp.model.entity.MajorBrandBean;
import com.zenlabex.b2c.mvp.ui.widget.GridSpacingItemDecoration;
import com.zenlabex.b2c.nohttp.BaseEntity;
import com.zenlabex.b2c.nohttp.BaseRequest;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

public class GoodsHotBrandListFragment extends BaseFragment {
    private View view;
    private BaseQuickAdapter<MajorBrandBean> mAdapter;
    private List<MajorBrandBean> itemData;
    private RecyclerView recyclerView;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Kept in a field because initView looks up the RecyclerView in it.
        view = inflater.inflate(R.layout.frag_goods_hot_brand_list, container, false);
        initView();
        // Sent after initAdapter has created itemData and mAdapter, which the reply fills.
        getMajorBrandRequest();
        return view;
    }

    private void initView() {
        recyclerView = (RecyclerView) view.findViewById(R.id.recyclerView);
        initAdapter();
    }

    private void initAdapter() {
        itemData = new ArrayList<>();
        mAdapter = new BaseQuickAdapter<MajorBrandBean>(R.layout.item_goods_hot_brand, itemData) {
            @Override
            protected void convert(BaseViewHolder helper, MajorBrandBean itemData) {
                // Within convert, itemData is the single brand being bound; the parameter hides
                // the list field of the same name.
                ImageView iv_picture = helper.getView(R.id.iv_picture);
                Glide.with(mContext).load(itemData.getIcon()).asBitmap().into(iv_picture);
                helper.setText(R.id.tv_name, itemData.getName());
            }
        };
        // Three columns to match the span count of the GridLayoutManager below, with 5 dp gaps
        // converted to pixels.
        recyclerView.addItemDecoration(new GridSpacingItemDecoration(3, SizeUtils.dp2px(5), false, false));
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        recyclerView.setAdapter(mAdapter);
        mAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Log.i("Logger", "mBrandAdapter.onItemClick: " + position);
                // Here itemData is the field, so position indexes the same list the grid shows.
                MajorBrandBean majorBrandBean = itemData.get(position);
                Navigation.goBrandGoodsPage(getActivity(), majorBrandBean);
            }
        });
    }

    private void getMajorBrandRequest() {
        BaseRequest<BaseEntity> request = new BaseRequest<>(TosUrls.getInstance().getMajorBrandUrl2(), RequestMethod.GET, BaseEntity.class);
        request.add("type", 2);
        doHttpRequest(6, request, false, false);
    }

    private void parseMajorBrandResult(BaseEntity baseEntity) {
        // The data field is converted to JSON text twice, first into a JSONArray and then into
        // MajorBrandBean objects.
        JSONArray jsonArray = JSON.parseArray(JSON.toJSONString(baseEntity.data));
        // Clearing first makes a repeated load replace the grid rather than add to it.
        itemData.clear();
        itemData.addAll(JSON.parseArray(JSON.toJSONString(jsonArray), MajorBrandBean.class));
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void onSucceed(int what, Response<BaseEntity> response, BaseEntity baseEntity) {
        // The base handler runs first; only code 6 is handled here, and a non-200 reply shows the
        // server message.
        super.onSucceed(what, response, baseEntity);
        if (what == 6) {
            if ("200".equals(baseEntity.status)) {
                parseMajorBrandResult(baseEntity);
            } else {
                ToastUtils.showShortToast(baseEntity.message);
            }
        }
    }
}
