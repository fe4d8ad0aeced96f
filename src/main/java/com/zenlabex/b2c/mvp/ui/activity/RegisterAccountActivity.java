/*
 * Registers a new account by phone number through three chained network requests. Tapping tv_code
 * validates the number, starts a 60-second countdown on that button and requests an SMS code
 * (request id 1). Tapping tv_agree validates every field and sends the MD5 of the code for
 * checking (id 2). onSucceed routes each reply by id, and a passed check triggers the register
 * call (id 3), built from the same RegisterAccount values. A registered user is stored in
 * TosUserInfo and an IM login starts with the tag REGISTER2; the matching LoginEvent posts refresh
 * events and closes this screen and LoginActivity.
 */
package com.zenlabex.b2c.mvp.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.utils.RegexUtils;
import com.blankj.utilcode.utils.ToastUtils;
import com.jess.arms.utils.UiUtils;
import com.orhanobut.logger.Logger;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.app.Constants;
import com.zenlabex.b2c.app.utils.Navigation;
import com.zenlabex.b2c.app.utils.SignUtil;
import com.zenlabex.b2c.app.utils.TimeCountUtils;
import com.zenlabex.b2c.app.utils.TosUtils;
import com.zenlabex.b2c.common.BaseActivity;
import com.zenlabex.b2c.common.CommonTitleLayout;
import com.zenlabex.b2c.common.TosUrls;
import com.zenlabex.b2c.common.WEApplication;
import com.zenlabex.b2c.event.LoginEvent;
import com.zenlabex.b2c.event.UserInfoEvent;
import com.zenlabex.b2c.event.home.HomeItemUpdateEvent;
import com.zenlabex.b2c.event.home.MainOnClickChangeEvent;
import com.zenlabex.b2c.mvp.model.entity.TosUser;
import com.zenlabex.b2c.mvp.model.entity.TosUserInfo;
import com.zenlabex.b2c.mvp.ui.activity.login.LoginActivity;
import com.zenlabex.b2c.nohttp.BaseEntity;
import com.zenlabex.b2c.nohttp.BaseRequest;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Response;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

import lombok.Data;

public class RegisterAccountActivity extends BaseActivity {

    /**
     * Assigned by RegisterAccountActivity_ViewBinding when ButterKnife.bind runs in initView, and
     * null before that call.
     */
    EditText et_numb;
    EditText et_code;
    EditText et_pass;
    EditText et_name;

    TextView tv_code;
    TextView tv_check;
    TextView tv_legal;
    TextView tv_agree;
    ImageView iv_show;

    private Context mContext;
    /**
     * Both start false, so the password is masked and the terms box is unchecked until the user
     * toggles them in onClick.
     */
    private boolean isPassShow,isCheckLegal;
    /**
     * Holds the form values read at the last tv_agree or tv_code tap. parseCheckCodeResult reads
     * them again when the check reply arrives, so the register call uses that snapshot rather than
     * the current text.
     */
    private RegisterAccount mAccount;
    private TimeCountUtils mCountUtils;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_register_account);

        // Order matters: initView binds the views and sets mContext, and both initData's countdown
        // and initListener's handlers use them.
        initView();
        initData();
        initListener();
    }

    private void initListener() {
        tv_code.setOnClickListener(this);
        iv_show.setOnClickListener(this);
        tv_check.setOnClickListener(this);
        tv_legal.setOnClickListener(this);
        tv_agree.setOnClickListener(this);
    }

    private void initData() {
        mAccount = new RegisterAccount();
        // Counts 60 * 1000 = 60000 ms in 1000 ms steps on tv_code. The onFinish override undoes
        // the tv_code tap, making the button clickable again and restoring its 333333 text color.
        mCountUtils = new TimeCountUtils(60 * 1000,1000,"获取验证码","",tv_code){
            @Override
            public void onFinish() {
                super.onFinish();
                tv_code.setClickable(true);
                TosUtils.setTextColor(mContext,tv_code,R.color.color_333333);
            }
        };
    }

    private void initView() {
        mContext = this;
        ButterKnife.bind(this);
        // Needed so that loginEvent receives the LoginEvent that follows the IM login; onDestroy
        // unregisters it.
        EventBus.getDefault().register(this);
        setStatusBarImmerse(R.id.ll_title);

        // The title's left image sends its clicks to this activity's onClick.
        new CommonTitleLayout(this)
                .setLeftImage(R.mipmap.icon_back_black)
                .setLeftImageListener(this)
                .setTitleText("注册新账号");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){

            case R.id.iv_left:
                finish();
                break;

            case R.id.tv_agree:
                // All four fields are read and trimmed before any check, so whitespace-only input
                // counts as empty and the getters below never return null.
                mAccount.setNumb(et_numb.getText().toString().trim());
                mAccount.setCode(et_code.getText().toString().trim());
                mAccount.setPass(et_pass.getText().toString().trim());
                mAccount.setName(et_name.getText().toString().trim());

                //判断非空
                if(mAccount.getNumb().length() == 0){
                    // Checks run in a fixed order: emptiness, then the terms box, then formats.
                    // The first failure shows one toast and stops, so number 138 with an empty
                    // code reports the missing code before the phone format is checked.
                    ToastUtils.showShortToast("请输入手机号");
                    return;
                }
                if(mAccount.getCode().length() == 0){
                    ToastUtils.showShortToast("请输入验证码");
                    return;
                }
                if(mAccount.getPass().length() == 0){
                    ToastUtils.showShortToast("请输入密码");
                    return;
                }
                if(mAccount.getName().length() == 0){
                    ToastUtils.showShortToast("请输入名字");
                    return;
                }
                if(!isCheckLegal){
                    ToastUtils.showShortToast("请勾选服务条款");
                    return;
                }

                //判断合法
                if(!RegexUtils.isMobileSimple(mAccount.getNumb())){
                    ToastUtils.showShortToast("请输入正确的手机号");
                    return;
                }
                // Only a minimum length is enforced: a 3-character code is rejected, while 4 or
                // more characters go on to the server check.
                if(mAccount.getCode().length() < 4){
                    ToastUtils.showShortToast("请输入4位验证码");
                    return;
                }
                // Password 12345 (length 5) is rejected and 123456 passes. After all checks pass,
                // only the MD5 of the code is sent, and registration waits for that reply in
                // onSucceed.
                if(mAccount.getPass().length() < 6){
                    ToastUtils.showShortToast("密码应不小于6位");
                    return;
                }

                //调用接口
                getCheckCodeRequest(mAccount.getNumb(),UiUtils.MD5encode(mAccount.getCode()));
                break;

            case R.id.tv_check:
                // Toggles the terms flag and swaps the left drawable to match; tv_agree will not
                // proceed while the flag is false.
                if(isCheckLegal){
                    isCheckLegal = false;
                    TosUtils.setCompoundDrawableLeft(mContext,tv_check,R.mipmap.register_account_not);
                }else{
                    isCheckLegal = true;
                    TosUtils.setCompoundDrawableLeft(mContext,tv_check,R.mipmap.register_account_yes);
                }
                break;

            case R.id.iv_show:
                if(isPassShow){
                    isPassShow = false;
                    iv_show.setImageResource(R.mipmap.register_account_hide);
                    et_pass.setTransformationMethod(PasswordTransformationMethod.getInstance());
                }else{
                    isPassShow = true;
                    iv_show.setImageResource(R.mipmap.register_account_show);
                    et_pass.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                // Puts the cursor back at the end of the text after the transformation changes.
                et_pass.setSelection(et_pass.getText().length());
                break;

            case R.id.tv_code:
                // Only the phone number is validated here. The countdown starts and the button is
                // disabled before the request goes out, and neither depends on the request's
                // outcome.
                mAccount.setNumb(et_numb.getText().toString().trim());
                if(!RegexUtils.isMobileSimple(mAccount.getNumb())){
                    ToastUtils.showShortToast("请输入正确的手机号");
                    return;
                }
                mCountUtils.start();
                tv_code.setClickable(false);
                TosUtils.setTextColor(mContext,tv_code,R.color.color_999999);
                postSendCodeRequest(mAccount.getNumb());
                break;

            case R.id.tv_legal:
                // Opens the terms page in the in-app web view.
                Navigation.goWebViewPageWithID(mContext, "https://interface.provider.example/tos-server/law2.html", false, 4, "云雀服务条款");
                break;
        }
    }

    /**
     * 调用发送验证码Api
     */
    private void postSendCodeRequest(String phone) {
        // Request id 1 is how onSucceed and onFailed recognise this reply; userId is sent as 0
        // along with the shared base token.
        BaseRequest<BaseEntity> request = new BaseRequest<>(TosUrls.getInstance().postSendCodeUrl(), RequestMethod.POST, BaseEntity.class);
        request.add("mphone",phone);
        request.add("type",1);
        request.add("userId","0");
        request.add("token", Constants.BASE_TOKEN);
        doHttpRequest(1,request,false,false);
    }
    private void parseSendCodeResult() {
        // Only confirms with a toast; the countdown is already running from the tv_code tap.
        ToastUtils.showShortToast("验证码已发送");
    }

    /**
     * 调用验证验证码API
     */
    private void getCheckCodeRequest(String phone,String md5code) {
        // Sent as GET with request id 2; the caller has already MD5-encoded the code.
        BaseRequest<BaseEntity> request = new BaseRequest<>(TosUrls.getInstance().getCheckCodeUrl(), RequestMethod.GET, BaseEntity.class);
        request.add("mphone",phone);
        request.add("code",md5code);
        request.add("userId","0");
        request.add("token", Constants.BASE_TOKEN);
        doHttpRequest(2,request,false,false);
    }
    private void parseCheckCodeResult() {
        // Runs only after a successful code check. It sends the MD5 of the code again and the
        // SHA-1 of the password wrapped as tos_<password>_, so password abc123 is hashed as the
        // string tos_abc123_.
        postRegisterRequest(mAccount.getNumb(),UiUtils.MD5encode(mAccount.getCode()),
                SignUtil.SHA1("tos_" + mAccount.getPass() + "_"),mAccount.getName());
    }

    /**
     * 调用注册Api
     */
    private void postRegisterRequest(String phone,String md5Code,String sha1Pass,String name) {
        // Request id 3. userFrom is sent as 2, and the last doHttpRequest flag is true here,
        // unlike in the two earlier calls.
        BaseRequest<BaseEntity> request = new BaseRequest<>(TosUrls.getInstance().postRegisterUrl(), RequestMethod.POST, BaseEntity.class);
        request.add("mphone",phone);
        request.add("code",md5Code);
        request.add("password",sha1Pass);
        request.add("nickname",name);
        request.add("userId","0");
        request.add("userFrom",2);
        request.add("token", Constants.BASE_TOKEN);
        doHttpRequest(3, request,false, true);
    }
    private void parseRegisterResult(BaseEntity result) {
        // The toast shows for any 200 reply. If data is null, nothing is stored, no IM login
        // starts, and the screen stays open because no REGISTER2 LoginEvent follows.
        ToastUtils.showShortToast("注册成功");

        //①接收用户信息,保存到本地,
        if(result.data != null){
            // The data payload is serialised back to JSON and parsed into TosUser; update and sync
            // both run before the IM login reads the id from TosUserInfo.
            TosUser tosUser = JSON.parseObject(JSON.toJSONString(result.data),TosUser.class);
            TosUserInfo.getInstance().update(tosUser);
            // The IM login that follows passes the tag REGISTER2, which loginEvent matches against
            // the event's errMsg.
            TosUserInfo.getInstance().sync();

            //登录IM
            WEApplication.imChatUserLogin(String.valueOf(TosUserInfo.getInstance().getId()),"REGISTER2");
        }
    }

    //根据func来判断网络请求失败成功的回调方法
    @Override
    public void onSucceed(int what, Response<BaseEntity> response, BaseEntity result) {
        // Ids match the doHttpRequest calls: 1 sends the code, 2 checks it, 3 registers. The
        // constant 200 is compared first, so a null status counts as failure, and any other status
        // shows the server's message.
        if(what == 1){
            if ("200".equals(result.status)) {
                parseSendCodeResult();
            } else {
                ToastUtils.showShortToast(result.message);
            }
        }else if(what == 2){
            if ("200".equals(result.status)) {
                parseCheckCodeResult();
            } else {
                ToastUtils.showShortToast(result.message);
            }
        }else if(what == 3){
            if ("200".equals(result.status)) {
                parseRegisterResult(result);
            } else {
                ToastUtils.showShortToast(result.message);
            }
        }
    }

    @Override
    public void onFailed(int what, Response<BaseEntity> response) {
        // For all three ids a failure is only logged: no toast is shown, and the tv_code countdown
        // keeps running.
        if(what == 1) {
            Logger.e(response.getException(), "onFailed");
        }else if(what == 2) {
            Logger.e(response.getException(), "onFailed");
        }else if(what == 3) {
            Logger.e(response.getException(), "onFailed");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);

        // Stops the countdown started by tv_code; the null check covers a destroy that happens
        // before initData ran.
        if(mCountUtils != null){
            mCountUtils.cancel();
            mCountUtils = null;
        }
    }

    //订阅登陆事件,刷新
    @Subscriber
    public void loginEvent(LoginEvent event) {
        // Handles only a successful login carrying the REGISTER2 tag; TextUtils.equals tolerates a
        // null errMsg. It posts refresh events for the home item, user info and main tab, asks
        // WEApplication to finish LoginActivity, then finishes this screen.
        if(event.isSuccess && TextUtils.equals(event.errMsg,"REGISTER2")){
            EventBus.getDefault().post(new HomeItemUpdateEvent(true, true, null));
            EventBus.getDefault().post(new UserInfoEvent(true, true, null));
            EventBus.getDefault().post(new MainOnClickChangeEvent(true, false, null,0));
            WEApplication.getInstance().finishAssignActivity(LoginActivity.class);
            finish();
        }
    }

    @Data
    private class RegisterAccount{
        private String numb;
        private String code;
        private String pass;
        private String name;
    }
}
