/*
 * Shows one of three result screens chosen from an optional DepositStatusBean extra. No bean means
 * a deposit was just paid, bean status 0 means a withdrawal is under review, and status 2 means it
 * was rejected. initData sets mActionType together with the title, image and texts. The action
 * button then opens the order hall for 0 or the deposit action page for 2, and in every case
 * closes this screen.
 */
package com.zenlabex.b2c.mvp.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.app.utils.Navigation;
import com.zenlabex.b2c.common.BaseActivity;
import com.zenlabex.b2c.common.CommonTitleLayout;
import com.zenlabex.b2c.mvp.model.entity.DepositStatusBean;

/**
 *  保证金状态
 */
public class DepositStatusActivity extends BaseActivity {
    ImageView iv_picture;
    TextView tv_head;
    TextView tv_body;
    TextView tv_action;

    private Context mContext;
    private CommonTitleLayout mTitleLayout;

    /**
     * Stays -1 when the bean's status is neither 0 nor 2; the views then keep their layout
     * defaults and the button only closes the screen.
     */
    private int mActionType = -1;
    private DepositStatusBean mDepositStatusBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deposit_status);
        initView();
        initData();
        initListener();
    }

    private void initListener() {
        tv_action.setOnClickListener(this);
    }

    private void initData() {
        if(getIntent() != null){
            // A missing extra gives null here, which selects the "paid" branch below.
            mDepositStatusBean = (DepositStatusBean) getIntent().getSerializableExtra("depositStatusBean");
        }
        if(mDepositStatusBean != null){
            if(mDepositStatusBean.getStatus() == 0){
                //0审核中,1成功,2失败
                mActionType = 1;
                // mTitleLayout is created in initView, which is why initView must run before
                // initData.
                mTitleLayout.setTitleText("申请进度");
                // Glide loads the drawable resource as a bitmap into iv_picture.
                Glide.with(mContext)
                        .load(R.mipmap.deposit_cash_success)
                        .asBitmap()
                        .into(iv_picture);
                tv_head.setText("提现申请已提交，等待人工审核");
                tv_body.setText(mDepositStatusBean.getCheckDay());
                tv_action.setText("关闭");
            }else if(mDepositStatusBean.getStatus() == 2){
                //0审核中,1成功,2失败
                mActionType = 2;
                mTitleLayout.setTitleText("申请进度");
                Glide.with(mContext)
                        .load(R.mipmap.deposit_cash_failure)
                        .asBitmap()
                        .into(iv_picture);
                tv_head.setText("提现申请被拒绝");
                tv_body.setText("原因：" + mDepositStatusBean.getRemark());
                tv_action.setText("重新申请");
            }
        }else{
            //保证金缴纳成功
            mActionType = 0;
            mTitleLayout.setTitleText("缴纳成功");
            Glide.with(mContext)
                    .load(R.mipmap.deposit_cash_payment)
                    .asBitmap()
                    .into(iv_picture);
            tv_head.setText("恭喜您成为平台精选服务商");
            tv_body.setText("赶紧去接单吧");
            tv_action.setText("抢单大厅");
        }
    }

    private void initView() {
        mContext = this;
        ButterKnife.bind(this);
        setStatusBarImmerse(findViewById(R.id.ll_title));

        mTitleLayout = new CommonTitleLayout(this)
                .setLeftImage(R.mipmap.icon_back_black)
                .setLeftImageListener(this);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_action:
                //0:保证金支付  2:申请失败重新申请
                if(mActionType == 0){
                    Navigation.goRepairOrderMainPage(mContext,0);
                }else if(mActionType == 2){
                    Navigation.goDepositActionPage(mContext,1);
                }
                finish();
                break;
        }
    }
}
