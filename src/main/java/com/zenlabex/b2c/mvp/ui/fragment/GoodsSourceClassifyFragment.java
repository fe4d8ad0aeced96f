/*
 * Shows goods-source categories four to a row, taken from the "mClassifyList" Parcelable list in
 * the fragment arguments, and opens a screen when one is tapped. The binding fills rv_classify in
 * onCreateView. onActivityCreated then stores the context, builds the adapter and attaches the
 * click listener, in that order.
 */
package com.zenlabex.b2c.mvp.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.adapter.GoodsSourceClassifyAdapter;
import com.zenlabex.b2c.app.utils.Navigation;
import com.zenlabex.b2c.common.BaseFragment;
import com.zenlabex.b2c.mvp.model.entity.GoodsSourceClassifyBean;

import java.util.List;

public class GoodsSourceClassifyFragment extends BaseFragment {


    private GoodsSourceClassifyAdapter mClassifyAdapter;
    private List<GoodsSourceClassifyBean> mClassifyList;
    private Context mContext;

    @BindView(R.id.rv_classify)
    RecyclerView rv_classify;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_goods_source_classify, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // initView must run first because initData uses mContext for the grid layout manager, and
        // initListener needs the adapter that initData creates.
        initView();
        initData();
        initListener();
    }

    private void initListener() {
        mClassifyAdapter.setOnRecyclerViewItemClickListener(new BaseQuickAdapter.OnRecyclerViewItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                // Id 0 opens the brand list; any other id opens the goods list for that type id.
                if (mClassifyList.get(position).getId() == 0){
                    Navigation.goGoodsBrandList(mContext);
                    return;
                }
                Navigation.goGoodsListByTypeActivity(mContext,mClassifyList.get(position).getId());
            }
        });
    }

    @Override
    public void onClick(View view) {

    }

    private void initData() {
        // Arguments must be set with this key; a fragment created without arguments throws a
        // NullPointerException here.
        mClassifyList = getArguments().getParcelableArrayList("mClassifyList");
        mClassifyAdapter = new GoodsSourceClassifyAdapter(R.layout.item_goods_source_classify,mClassifyList);
        rv_classify.setAdapter(mClassifyAdapter);
        rv_classify.setLayoutManager(new GridLayoutManager(mContext,4));

    }

    private void initView() {
        mContext =  getContext();

    }
}
