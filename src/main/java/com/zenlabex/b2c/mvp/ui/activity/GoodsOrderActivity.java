/*
 * Shows the order list for one order status. The goodsStatus intent extra (default 0) selects a
 * title for codes 0 to 4 and is passed to a GoodsOrderListFragment in its arguments. initView must
 * run before initData because it creates the title layout that initData writes to. The fragment is
 * added to fl_goods only when that container is empty.
 */
package com.zenlabex.b2c.mvp.ui.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.ButterKnife;

import com.zenlabex.b2c.R;
import com.zenlabex.b2c.common.BaseActivity;
import com.zenlabex.b2c.common.CommonTitleLayout;
import com.zenlabex.b2c.mvp.ui.fragment.GoodsOrderListFragment;

/**
 * 以类别区分订单列表界面
 */
public class GoodsOrderActivity extends BaseActivity {

    private int mGoodsStatus; //订单状态
    private CommonTitleLayout mTitleLayout;

    private GoodsOrderListFragment mGoodsFragment; //订单内容fragment

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_goods_order);
        initView();
        initData();
        initListener();
    }

    private void initListener() {

    }

    private void initData() {
        //获取intent数据
        if (getIntent() != null) {
            mGoodsStatus = getIntent().getIntExtra("goodsStatus", 0);
        }

        mGoodsFragment = GoodsOrderListFragment.newInstance();

        //设置标题
        switch (mGoodsStatus) {
            case 0: //全部单
                mTitleLayout.setTitleText("全部单");
                break;
            case 1: //待付款
                mTitleLayout.setTitleText("待付款");
                break;
            case 2: //待发货
                mTitleLayout.setTitleText("待发货");
                break;
            case 3: //已发货
                mTitleLayout.setTitleText("已发货");
                break;
            case 4: //已完成
                mTitleLayout.setTitleText("已完成");
                break;
            // Any code outside 0 to 4 leaves the title unset, but the code is still passed on to
            // the fragment.
            default:
                break;
        }

        Bundle bundle = new Bundle();
        bundle.putInt("goodsStatus", mGoodsStatus);
        mGoodsFragment.setArguments(bundle);

        // On recreation the restored fragment is already in fl_goods, so it is reused instead of a
        // second one being stacked. The newly built instance is then dropped and mGoodsFragment
        // points at the existing one.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_goods) == null) {
            getSupportFragmentManager().beginTransaction().add(R.id.fl_goods, mGoodsFragment).commit();
        } else {
            mGoodsFragment = (GoodsOrderListFragment) getSupportFragmentManager().findFragmentById(R.id.fl_goods);
        }
    }

    private void initView() {
        ButterKnife.bind(this);
        setStatusBarImmerse(findViewById(R.id.ll_title));

        // The back arrow's click goes to this activity's onClick, which closes the screen.
        mTitleLayout = new CommonTitleLayout(this).setLeftImage(R.mipmap.icon_back_black)
                .setLeftImageListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left: //返回
                finish();
                break;
            default:
                break;
        }
    }
}
