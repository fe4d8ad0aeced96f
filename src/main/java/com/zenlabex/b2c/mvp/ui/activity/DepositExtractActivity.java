/*
 * Lets the user withdraw the deposit amount received in the "depositPrice" extra, either to
 * balance (mExtractType 0) or to Alipay (1). Tapping an option records the type, shows or hides
 * the Alipay input row, and redraws both option rows so that only the tapped one shows the
 * selected icon. Submit checks the Alipay fields when needed and posts the type, amount, account
 * and name with request id 1. A "200" status shows a toast and closes the page.
 */
package com.zenlabex.b2c.mvp.ui.activity;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.utils.SpannableStringUtils;
import com.blankj.utilcode.utils.ToastUtils;
import com.orhanobut.logger.Logger;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.common.BaseActivity;
import com.zenlabex.b2c.common.CommonTitleLayout;
import com.zenlabex.b2c.common.TosUrls;
import com.zenlabex.b2c.nohttp.BaseEntity;
import com.zenlabex.b2c.nohttp.BaseRequest;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Response;

/**
 *  保证金提取页面
 */
public class DepositExtractActivity extends BaseActivity {

    @BindView(R.id.tv_price)
    TextView tv_price;
    @BindView(R.id.tv_yuePay)
    TextView tv_yuePay;
    @BindView(R.id.tv_aliPay)
    TextView tv_aliPay;
    @BindView(R.id.ll_aliPay)
    LinearLayout ll_aliPay;
    @BindView(R.id.et_account)
    EditText et_account;
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.tv_submit)
    TextView tv_submit;

    private Context mContext;
    private float mDepositPrice;
    private String mAliAccount;
    private String mAliName;
    //提现方式 0--余额 1--支付宝
    private int mExtractType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_deposit_extract);
        initView();
        initData();
        initListener();
    }

    private void initListener(){
        tv_yuePay.setOnClickListener(this);
        tv_aliPay.setOnClickListener(this);
        tv_submit.setOnClickListener(this);
    }

    private void initData(){
        if (getIntent() != null){
            // Without the extra the amount is 0f and is displayed as "0.0".
            mDepositPrice = getIntent().getFloatExtra("depositPrice",0f);
        }
        // For example, 300f is displayed as a small "¥" at 0.6 size followed by "300.0".
        tv_price.setText(SpannableStringUtils.getBuilder("")
                .append("¥").setProportion(0.6f)
                .append(mDepositPrice+"").create()
        );
    }

    private void initView(){
        mContext = this;
        ButterKnife.bind(this);
        setStatusBarImmerse(findViewById(R.id.ll_title));//沉浸式处理
        new CommonTitleLayout(this)
                .setTitleText("保证金提取")
                .setLeftImage(R.mipmap.icon_back_black)
                .setLeftImageListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_yuePay:
                mExtractType = 0;
                // INVISIBLE keeps the row's space, so the layout below does not shift.
                ll_aliPay.setVisibility(View.INVISIBLE);
                resetTextView(tv_yuePay,R.mipmap.icon_balance_pay);
                break;
            case R.id.tv_aliPay:
                mExtractType = 1;
                ll_aliPay.setVisibility(View.VISIBLE);
                resetTextView(tv_aliPay,R.mipmap.zhifubao);
                break;
            case R.id.tv_submit:
                if (mExtractType == 0){
                    // Balance withdrawal sends empty strings for account and name.
                    mAliAccount = "";
                    mAliName = "";
                    postDepositExtractRequest(mExtractType,String.valueOf(mDepositPrice),mAliAccount,mAliName);
                }else if (mExtractType == 1){
                    mAliAccount = et_account.getText().toString();
                    mAliName = et_name.getText().toString();
                    // Only empty input is rejected; whitespace-only text passes. The account is
                    // checked before the name, so only the first missing field is reported.
                    if (mAliAccount.length() == 0){
                        ToastUtils.showShortToast("请输入支付宝账号");
                        return;
                    }
                    if (mAliName.length() == 0){
                        ToastUtils.showShortToast("请输入支付宝实名");
                        return;
                    }
                    postDepositExtractRequest(mExtractType,String.valueOf(mDepositPrice),mAliAccount,mAliName);
                }
                break;
        }
    }

    /**
     *  重置文字样式
     */
    private void resetTextView(TextView textView,int leftDrawable){
        // Each drawable gets bounds set to its minimum size, because setCompoundDrawables draws
        // nothing for drawables without bounds.
        Drawable drawable = mContext.getResources().getDrawable(R.mipmap.icon_balance_pay);
        drawable.setBounds(0,0,drawable.getMinimumWidth(),drawable.getMinimumHeight());
        Drawable drawable2 = mContext.getResources().getDrawable(R.mipmap.zhifubao);
        drawable2.setBounds(0,0,drawable2.getMinimumWidth(),drawable2.getMinimumHeight());
        Drawable drawable3 = mContext.getResources().getDrawable(leftDrawable);
        drawable3.setBounds(0,0,drawable3.getMinimumWidth(),drawable3.getMinimumHeight());
        Drawable drawable4 = mContext.getResources().getDrawable(R.mipmap.pay_icon_yes);
        drawable4.setBounds(0,0,drawable4.getMinimumWidth(),drawable4.getMinimumHeight());
        Drawable drawable5 = mContext.getResources().getDrawable(R.mipmap.pay_icon_no);
        drawable5.setBounds(0,0,drawable5.getMinimumWidth(),drawable5.getMinimumHeight());
        // Both rows are first reset to their own icon with the unselected mark.
        tv_yuePay.setCompoundDrawables(drawable,null,drawable5,null);
        tv_aliPay.setCompoundDrawables(drawable2,null,drawable5,null);
        // Runs last so the tapped row overrides the reset with leftDrawable and the selected mark.
        // Callers pass the icon that matches the row.
        textView.setCompoundDrawables(drawable3,null,drawable4,null);
    }

    /**
     *  提交提现申请
     */
    private void postDepositExtractRequest(int type, String money, String alipay, String alipayName){
        BaseRequest request = new BaseRequest(TosUrls.getInstance().postDepositExtractUrl(), RequestMethod.POST, BaseEntity.class);
        request.add("type",type);
        // money is String.valueOf of the float, e.g. 300f becomes "300.0".
        request.add("money",money);
        request.add("alipay",alipay);
        request.add("alipayName",alipayName);

        // Request id 1 is handled by the case 1 branches below; the two flags are passed through
        // unchanged.
        doHttpRequest(1,request,false,true);
    }

    private void parseDepositExtractResult(){
        ToastUtils.showShortToast("提交成功，等待审核");
        finish();
    }

    @Override
    public void onSucceed(int what, Response response, BaseEntity baseEntity) {
        switch (what){
            case 1:
                if ("200".equals(baseEntity.status)){
                    // On success the page closes; any other status keeps it open with the server's
                    // message.
                    parseDepositExtractResult();
                }else {
                    ToastUtils.showShortToast(baseEntity.message);
                }
                break;
        }
    }

    @Override
    public void onFailed(int what, Response response) {
        switch (what){
            case 1:
                // A network failure is only logged, and the page stays open for another try.
                Logger.e(response.getException(),"onFailed");
                break;
        }
    }
}
