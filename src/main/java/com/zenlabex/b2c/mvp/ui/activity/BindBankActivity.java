/*
 * Collects a bank account name, card number, issuing bank and reserved phone number, checks them,
 * and posts them to bind the card. The bank is not typed in: tv_bank opens a picker for result
 * with request code 1001, and onActivityResult copies the chosen code and name into mBankBean.
 * Pressing bind copies the three text fields into mBankBean, checks them in order, and sends
 * request code 1. A "200" status shows a toast, sets RESULT_OK and closes the screen.
 */
package com.zenlabex.b2c.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.utils.RegexUtils;
import com.blankj.utilcode.utils.ToastUtils;
import com.orhanobut.logger.Logger;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.app.utils.Navigation;
import com.zenlabex.b2c.app.utils.TosUtils;
import com.zenlabex.b2c.common.BaseActivity;
import com.zenlabex.b2c.common.CommonTitleLayout;
import com.zenlabex.b2c.common.TosUrls;
import com.zenlabex.b2c.mvp.model.entity.BindBankBean;
import com.zenlabex.b2c.mvp.model.entity.SelectBankBean;
import com.zenlabex.b2c.nohttp.BaseEntity;
import com.zenlabex.b2c.nohttp.BaseRequest;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Response;

public class BindBankActivity extends BaseActivity {

    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.et_number)
    EditText et_number;
    @BindView(R.id.tv_bank)
    TextView tv_bank;
    @BindView(R.id.et_phone)
    EditText et_phone;
    @BindView(R.id.tv_bind)
    TextView tv_bind;

    private Context mContext;
    /**
     * Holds the form across the picker round trip; the bank code and name are set only from the
     * picker's result.
     */
    private BindBankBean mBankBean;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_bank);
        // Must come before initListener, because ButterKnife.bind in initView fills the fields
        // that it uses.
        initView();
        initData();
        initListener();
    }

    private void initListener() {
        // Both views send their clicks to this activity's onClick.
        tv_bank.setOnClickListener(this);
        tv_bind.setOnClickListener(this);
    }

    private void initData() {
        mBankBean = new BindBankBean();
    }

    private void initView() {
        mContext = BindBankActivity.this;
        ButterKnife.bind(this);
        setStatusBarImmerse(findViewById(R.id.ll_title));
        // The back arrow is given the view id iv_left here, and onClick handles it by finishing.
        new CommonTitleLayout(this).setLeftImage(R.mipmap.icon_back_black)
                .setLeftImageListener(this).setTitleText("添加银行卡");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_left:
                finish();
                break;

            case R.id.tv_bank://选择银行
                Navigation.goSelectBankPageForResult(this,1001);
                break;

            case R.id.tv_bind:
                // The fields are read again on every press, so edits made after a failed check are
                // picked up.
                mBankBean.setAccountName(et_name.getText().toString().trim());
                mBankBean.setBankCardNumber(et_number.getText().toString().trim());
                mBankBean.setBankMobile(et_phone.getText().toString().trim());

                // The checks run in form order, and the first one that fails shows its toast and
                // stops the bind.
                if(mBankBean.getAccountName().length() == 0){
                    ToastUtils.showShortToast("请输入开户名");
                    return;
                }
                if(mBankBean.getBankCardNumber().length() == 0){
                    ToastUtils.showShortToast("请输入银行卡号");
                    return;
                }
                // The bank code stays null until the picker returns a bank.
                if(mBankBean.getBankCode() == null){
                    ToastUtils.showShortToast("请选择发卡行");
                    return;
                }
                if(mBankBean.getBankMobile().length() == 0){
                    ToastUtils.showShortToast("请输入银行预留手机号");
                    return;
                }
                // After the empty check, the phone number must also pass a simple mobile-number
                // pattern.
                if(!RegexUtils.isMobileSimple(mBankBean.getBankMobile())){
                    ToastUtils.showShortToast("请输入正确的手机号");
                    return;
                }
                postBindBankRequest(mBankBean.getAccountName(), mBankBean.getBankCardNumber(), mBankBean.getBankCode(), mBankBean.getBankName(), mBankBean.getBankMobile());
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Needs both the picker's request code and RESULT_OK; a cancelled pick keeps the earlier
        // choice.
        if(resultCode == RESULT_OK && requestCode == 1001) {

            SelectBankBean mSelectBankBean = (SelectBankBean) data.getSerializableExtra("selectBankBean");
            mBankBean.setBankCode(mSelectBankBean.getBankCode());
            mBankBean.setBankName(mSelectBankBean.getBankName());

            tv_bank.setText(mSelectBankBean.getBankName());
            // Recolours the bank text once a bank has been chosen.
            TosUtils.setTextColor(mContext,tv_bank,R.color.color_333333);
        }
    }


    /**
     * 绑定银行信息接口
     * @param accountName
     * @param bankCardNumber
     * @param bankCode
     * @param bankName
     * @param bankMobile
     */
    private void postBindBankRequest(String accountName, String bankCardNumber, String bankCode, String bankName, String bankMobile) {
        BaseRequest<BaseEntity> request = new BaseRequest<>(TosUrls.getInstance().postBindBankUrl(),
                RequestMethod.POST, BaseEntity.class);

        request.add("accountName", accountName);
        request.add("bankCardNumber", bankCardNumber);
        request.add("bankCode", bankCode);
        request.add("bankName", bankName);
        request.add("bankMobile", bankMobile);

        // Code 1 sends the reply to the bind branch of onSucceed.
        doHttpRequest(1, request, false, true);
    }

    private void postBankCodeRequest(int userBindBankId, String code) {

        BaseRequest<BaseEntity> request = new BaseRequest<>(TosUrls.getInstance().postBankCodeUrl(),
                RequestMethod.POST, BaseEntity.class);

        request.add("userBindBankId", userBindBankId );
        request.add("code", code );

        // Code 2 sends the reply to the verification-code branch of onSucceed.
        doHttpRequest(2, request, false, true);

    }

    @Override
    public void onSucceed(int what, Response response, BaseEntity entity) {

        if(what == 1){//绑定银行卡
            // status is compared as the string "200", not as a number.
            if("200".equals(entity.status)){
                parseBindBankResult();
            }else{
                ToastUtils.showShortToast(entity.message);
            }
        }else if(what == 2){//获取验证码
            if("200".equals(entity.status)){
                parseBankCodeResult();
            }else{
                ToastUtils.showShortToast(entity.message);
            }
        }
    }

    @Override
    public void onFailed(int what, Response response) {
        // Network failures for either code are only logged, and the user gets no toast.
        if(what == 1){
            Logger.e(response.getException(), "onFailed");
        }else if (what == 2){
            Logger.e(response.getException(), "onFailed");
        }
    }

    private void parseBindBankResult() {
        ToastUtils.showShortToast("绑定成功");
        // RESULT_OK tells the calling screen that a card was bound.
        setResult(RESULT_OK);
        finish();
    }

    private void parseBankCodeResult() {

    }
}
