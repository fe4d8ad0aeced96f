/*
 * Runs a cash-withdrawal screen. On creation it binds the views, builds a login-password dialog
 * and a cash-code dialog, and wires the clicks. It then fires three GET requests: one prefills the
 * Alipay account and name, one fetches the text shown after a withdrawal, and one fetches the
 * reminder text. Every HTTP result returns through onSucceed or onFailed, which route on the
 * integer code (1 to 7) passed to doHttpRequest to a matching parse method. A withdrawal is
 * submitted once the three input fields are non-blank and the cash-code dialog is confirmed, and a
 * successful login-password check also leads to it. The apply request also carries the before and
 * after text that the watchers recorded for the payee fields, and on success the fetched hint
 * dialog is shown; its button closes the screen.
 */
package com.zenlabex.b2c.mvp.ui.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.utils.ToastUtils;
import com.orhanobut.logger.Logger;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.app.utils.Navigation;
import com.zenlabex.b2c.app.utils.SignUtil;
import com.zenlabex.b2c.app.utils.TosUtils;
import com.zenlabex.b2c.common.BaseActivity;
import com.zenlabex.b2c.common.CommonTitleLayout;
import com.zenlabex.b2c.common.TosUrls;
import com.zenlabex.b2c.mvp.model.entity.TosUserInfo;
import com.zenlabex.b2c.mvp.model.entity.mine.TosFundsBank;
import com.zenlabex.b2c.mvp.ui.dialog.CashCodeDialog;
import com.zenlabex.b2c.nohttp.BaseEntity;
import com.zenlabex.b2c.nohttp.BaseRequest;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Response;

import java.math.BigDecimal;

/**
 * The activity is itself the click listener for every registered view, and it overrides the
 * onSucceed and onFailed callbacks of BaseActivity's doHttpRequest.
 */
public class WithdrawCashActivity extends BaseActivity {

    // 由 WithdrawCashActivity_ViewBinding 绑定
    LinearLayout ll_root;
    EditText et_aliPay_numb;
    EditText et_aliPay_name;
    EditText et_balance;
    TextView tv_balance;
    TextView tv_all_cash;
    TextView tv_withdraw_cash;
    TextView tv_remind;
    TextView tv_phone;
    TextView tv_aliPay;
    TextView tv_bkCard;
    LinearLayout ll_aliPay;
    LinearLayout ll_bkCard;
    ImageView iv_bkLogo;
    TextView tv_bkName;

    /**
     * Set to this at the very start of initView; initData reads it, so initView has to run first.
     */
    private Context mContext;
    /**
     * Created in initData and given its confirm listener in initListener, so initListener has to
     * run after initData.
     */
    private CashCodeDialog mCashCodeDialog;

    /**
     * Written by the watchers in addTextWatcher: the Before fields hold a field's text just before
     * its latest change and the After fields hold the text right after it. All four stay null
     * until their field first changes, and all four are sent with the apply request.
     */
    private String trueNameBefore;
    private String trueNameAfter;
    private EditText et_aliPay_name2;
    private String alipayNoBefore;
    private String alipayNoAfter;
    private EditText et_aliPay_numb2;
    /**
     * Built only when the hint request (code 4) succeeds; while it is still null, a successful
     * apply simply closes the screen.
     */
    private AlertDialog mHintDialog;
    private AlertDialog mCheckDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_withdraw_cash);
        // The order matters: initView binds the views and sets mContext, initData needs mContext
        // and creates mCashCodeDialog, and initListener registers on both.
        initView();
        initData();
        initListener();

        // These three GETs use codes 1, 4 and 5, and each result is handled under its code in
        // onSucceed or onFailed.
        getSelectBankRequest();
        getWithdrawHintRequest();
        getWithdrawRemindRequest();
    }

    private void initListener() {
        tv_all_cash.setOnClickListener(this);
        tv_phone.setOnClickListener(this);
        tv_withdraw_cash.setOnClickListener(this);
        tv_aliPay.setOnClickListener(this);
        tv_bkCard.setOnClickListener(this);
        ll_aliPay.setOnClickListener(this);
        ll_bkCard.setOnClickListener(this);
        // Confirming the cash-code dialog submits the withdrawal directly, without the
        // login-password check.
        mCashCodeDialog.setOnConfirmClickListener(new CashCodeDialog.OnConfirmClickListener() {
            @Override
            public void onConfirmClick() {
                postApplyCashRequest();
            }
        });
    }

    private void initData() {
        // The ll_root parent with attach set to false gives the inflated view proper layout params
        // without adding it to the screen; it becomes the dialog's body.
        View view = LayoutInflater.from(mContext).inflate(R.layout.dailog_edit_password, ll_root, false);
        mCheckDialog = new AlertDialog.Builder(mContext)
                .setView(view)
                .setMessage("请输入登录密码")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // et_pwd is looked up in the inflated dialog view, not in the activity
                        // layout.
                        EditText editText = (EditText) view.findViewById(R.id.et_pwd);
                        // An empty field only shows a toast. The builder's positive button
                        // dismisses the dialog in both branches, so the user has to reopen it.
                        if (editText.getText().toString().length() <= 0) {
                            ToastUtils.showShortToast("密码不能为空");
                        } else {
                            postCheckPasswordRequest(editText.getText().toString().trim());
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .create();

        mCashCodeDialog = new CashCodeDialog(mContext, R.style.TranslucentTheme);

    }

    private void initView() {
        mContext = this;
        ButterKnife.bind(this);
        setStatusBarImmerse(findViewById(R.id.ll_title));
        // The left image's click arrives in onClick as iv_left and closes the screen.
        new CommonTitleLayout(this)
                .setLeftImage(R.mipmap.icon_back_black)
                .setLeftImageListener(this)
                .setTitleText("申请提现");

        et_balance.requestFocus();
        // The balance is rounded half-up to two places, then trailing zeros are dropped; for
        // example 123.456 becomes "123.46" and 100.00 becomes "100". The result is appended to the
        // label's existing text.
        tv_balance.append(new BigDecimal(TosUserInfo.getInstance().getBalance()).setScale(
                2, BigDecimal.ROUND_HALF_UP)
                .stripTrailingZeros().toPlainString());

        addTextWatcher();
    }

    private void addTextWatcher() {
        // These lookups use the same ids the binding uses, so the numb2 and name2 fields point at
        // the same widgets as et_aliPay_numb and et_aliPay_name.
        et_aliPay_numb2 = (EditText) findViewById(R.id.et_aliPay_numb);
        et_aliPay_name2 = (EditText) findViewById(R.id.et_aliPay_name);

        et_aliPay_numb2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                // beforeTextChanged receives the old text and onTextChanged the new text, so
                // typing "c" after "ab" leaves the Before field as "ab" and the After field as
                // "abc"; s + "" stores a String snapshot.
                alipayNoBefore = s + "";
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                alipayNoAfter = s + "";
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
        et_aliPay_name2.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                trueNameBefore = s + "";
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                trueNameAfter = s + "";
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                finish();
                break;

            // Fills the amount field with the whole balance, formatted the same way as tv_balance.
            case R.id.tv_all_cash://点击全部提现
                BigDecimal bigDecimal = new BigDecimal(TosUserInfo.getInstance().getBalance());
                et_balance.setText(bigDecimal.setScale(
                        2, BigDecimal.ROUND_HALF_UP)
                        .stripTrailingZeros().toPlainString());
                break;

            case R.id.tv_phone:
                String phoneNumb = tv_phone.getText().toString().trim();
                // ACTION_DIAL only opens the dialer with the number filled in; it does not place
                // the call.
                Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phoneNumb));
                try {
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                }
                break;

            case R.id.tv_withdraw_cash://提现
                // The three fields are checked in order, and the first blank one shows a toast and
                // stops the submit. Only blankness is checked here.
                if (et_aliPay_numb.getText().toString().trim().length() == 0) {
                    ToastUtils.showShortToast("请输入支付宝帐号");
                    return;
                }
                if (et_aliPay_name.getText().toString().trim().length() == 0) {
                    ToastUtils.showShortToast("请输入支付宝实名");
                    return;
                }
                if (et_balance.getText().toString().trim().length() == 0) {
                    ToastUtils.showShortToast("请输入提现金额");
                    return;
                }

                // Confirming this dialog runs postApplyCashRequest through the listener set in
                // initListener.
                mCashCodeDialog.show();
                break;

            // Switches to the Alipay tab: it highlights tv_aliPay and shows ll_aliPay while hiding
            // ll_bkCard.
            case R.id.tv_aliPay:
                //切换样式
                resetTextView(tv_aliPay);
                //切换视图
                resetLinearLayout(ll_aliPay);
                break;

            // The bank-card tab only shows a toast and does not switch views.
            case R.id.tv_bkCard:
                ToastUtils.showShortToast("该功能正在完善中");
                break;

            case R.id.ll_bkCard:
                // Opens the bank-binding page.
                Navigation.goBindBankPage(mContext);
                break;

            default:
                break;
        }
    }

    /**
     * Both tabs are reset to the default color with no underline drawable, and only then is the
     * given tab highlighted, so exactly one tab ends up marked.
     */
    private void resetTextView(TextView textView) {
        TosUtils.setTextColor(mContext, tv_aliPay, R.color.color_333333);
        TosUtils.setTextColor(mContext, tv_bkCard, R.color.color_333333);
        TosUtils.setCompoundDrawableBottom(mContext, tv_aliPay, 0);
        TosUtils.setCompoundDrawableBottom(mContext, tv_bkCard, 0);

        TosUtils.setTextColor(mContext, textView, R.color.color_EB4C43);
        TosUtils.setCompoundDrawableBottom(mContext, textView, R.mipmap.select_address_line);
    }

    /**
     * Hides both panels first, then shows the requested one.
     */
    private void resetLinearLayout(LinearLayout linearLayout) {
        ll_aliPay.setVisibility(View.GONE);
        ll_bkCard.setVisibility(View.GONE);

        linearLayout.setVisibility(View.VISIBLE);
    }

    /**
     * The payee fields stay disabled until the code 1 request returns. Both onSucceed and onFailed
     * re-enable them, so typing cannot happen while the prefill is pending.
     */
    private void getSelectBankRequest() {
        //屏蔽输入框
        et_aliPay_numb.setEnabled(false);
        et_aliPay_name.setEnabled(false);

        BaseRequest<BaseEntity> request = new BaseRequest<>(
                TosUrls.getInstance().getSelectBank(), RequestMethod.GET, BaseEntity.class);
        doHttpRequest(1, request, false, false);
    }

    /**
     * The data is turned back into text and parsed with fastjson into TosFundsBank; null data or a
     * null parse leaves the fields untouched.
     */
    private void parseSelectBankResult(BaseEntity baseEntity) {
        if (baseEntity.data != null) {
            TosFundsBank tosFundsBank = JSON.parseObject(baseEntity.data.toString(), TosFundsBank.class);
            if (tosFundsBank != null) {
                et_aliPay_numb.setText(tosFundsBank.getAlipay());
                et_aliPay_name.setText(tosFundsBank.getAlipayName());

                // These setText calls go to the same widgets a second time, and each one runs the
                // watchers. From empty, the first call leaves Before "" and After as the prefilled
                // value; the second call leaves both equal to that value.
                et_aliPay_numb2.setText(tosFundsBank.getAlipay());
                et_aliPay_name2.setText(tosFundsBank.getAlipayName());
            }
        }
    }

    /**
     * Sends the phone from TosUserInfo and the password wrapped in a fixed prefix and suffix and
     * passed through SignUtil.SHA1, under code 2.
     */
    private void postCheckPasswordRequest(String password) {
        BaseRequest<BaseEntity> request = new BaseRequest<>(
                TosUrls.getInstance().postCheckPassword(), RequestMethod.POST, BaseEntity.class);
        request.add("mphone", TosUserInfo.getInstance().getMphone());
        request.add("password", SignUtil.SHA1("tos_" + password + "_"));
        doHttpRequest(2, request, false, true);
    }

    private void parseCheckPasswordResult(BaseEntity baseEntity) {
        if (baseEntity.data != null) {
            String str = baseEntity.data.toString();
            // The data is read as an integer status: 0 means the password was wrong, and any other
            // value goes on to submit the withdrawal.
            int status = Integer.parseInt(str);
            if (status == 0) {
                ToastUtils.showShortToast("登录密码错误");
            } else {

                postApplyCashRequest();//登录密码校验成功后进行提现

            }
        }
    }

    /**
     * Sends the account, name and amount as trimmed text under code 3.
     */
    private void postApplyCashRequest() {
        BaseRequest<BaseEntity> request = new BaseRequest<>(
                TosUrls.getInstance().postApplyCash(), RequestMethod.POST, BaseEntity.class);

        request.add("alipayNo", et_aliPay_numb.getText().toString().trim());
        request.add("trueName", et_aliPay_name.getText().toString().trim());
        request.add("cash", et_balance.getText().toString().trim());

        // If adding these extra fields throws, the trace is printed and the request is still sent
        // with whatever fields were added before the failure.
        try {
            request.add("alipayNo2", et_aliPay_numb2.getText().toString().trim());
            request.add("trueName2", et_aliPay_name2.getText().toString().trim());
            request.add("alipayNoBefore", alipayNoBefore);
            request.add("alipayNoAfter", alipayNoAfter);
            request.add("trueNameBefore", trueNameBefore);
            request.add("trueNameAfter", trueNameAfter);
        } catch (Exception e) {
            e.printStackTrace();
        }

        doHttpRequest(3, request, false, true);
    }

    /**
     * If the hint from code 4 arrived, it is shown and its button finishes the screen; otherwise
     * the screen closes at once.
     */
    private void parseApplyCashResult() {
        if (mHintDialog != null) {
            mHintDialog.show();
        } else {
            finish();
        }
    }

    private void getWithdrawHintRequest() {
        BaseRequest<BaseEntity> request = new BaseRequest<>(
                TosUrls.getInstance().getWithdrawHintUrl(), RequestMethod.GET, BaseEntity.class);
        doHttpRequest(4, request, false, false);
    }

    /**
     * The dialog is only built here; parseApplyCashResult shows it after a successful withdrawal.
     */
    private void parseWithdrawHintResult(BaseEntity baseEntity) {
        String hint = baseEntity.data.toString();
        mHintDialog = new AlertDialog.Builder(mContext)
                .setTitle("提示")
                .setMessage(hint)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        finish();
                    }
                })
                .create();
    }

    private void getWithdrawRemindRequest() {
        BaseRequest<BaseEntity> request = new BaseRequest<>(
                TosUrls.getInstance().getWithdrawRemindUrl(), RequestMethod.GET, BaseEntity.class);
        doHttpRequest(5, request, false, false);
    }

    private void parseWithdrawRemindResult(BaseEntity baseEntity) {
        // The reminder text from code 5 replaces the content of tv_remind.
        tv_remind.setText(baseEntity.data.toString());
    }

    /**
     * Requests the bound bank list under code 6; its success handler takes no data.
     */
    private void getBindBankListRequest() {
        BaseRequest<BaseEntity> request = new BaseRequest<>(
                TosUrls.getInstance().getBindBankListUrl(), RequestMethod.GET, BaseEntity.class);
        doHttpRequest(6, request, false, false);
    }

    private void parseBindBankListResult() {

    }

    /**
     * Posts the bound-bank id and the amount under code 7.
     */
    private void postCash2BankRequest(int bankId, String cash) {
        BaseRequest<BaseEntity> request = new BaseRequest<>(
                TosUrls.getInstance().postCash2BankUrl(), RequestMethod.POST, BaseEntity.class);
        request.add("userBindBankId", bankId);
        request.add("cash", cash);
        doHttpRequest(7, request, false, true);
    }

    private void parseCash2BankResult() {

    }

    @Override
    public void onSucceed(int what, Response<BaseEntity> response, BaseEntity baseEntity) {
        // Status is compared as the string "200", and any other value shows the server's message
        // as a toast. For code 1 the payee fields are re-enabled whether or not the status
        // matched.
        if (what == 1) {
            if ("200".equals(baseEntity.status)) {
                parseSelectBankResult(baseEntity);
            } else {
                ToastUtils.showShortToast(baseEntity.message);
            }

            //激活输入框
            et_aliPay_numb.setEnabled(true);
            et_aliPay_name.setEnabled(true);
        } else if (what == 2) {
            if ("200".equals(baseEntity.status)) {
                parseCheckPasswordResult(baseEntity);
            } else {
                ToastUtils.showShortToast(baseEntity.message);
            }
        } else if (what == 3) {
            if ("200".equals(baseEntity.status)) {
                parseApplyCashResult();
            } else {
                ToastUtils.showShortToast(baseEntity.message);
            }
        } else if (what == 4) {
            if ("200".equals(baseEntity.status)) {
                parseWithdrawHintResult(baseEntity);
            } else {
                ToastUtils.showShortToast(baseEntity.message);
            }
        } else if (what == 5) {
            if ("200".equals(baseEntity.status)) {
                parseWithdrawRemindResult(baseEntity);
            } else {
                ToastUtils.showShortToast(baseEntity.message);
            }
        } else if (what == 6) {
            if ("200".equals(baseEntity.status)) {
                parseBindBankListResult();
            } else {
                ToastUtils.showShortToast(baseEntity.message);
            }
        } else if (what == 7) {
            if ("200".equals(baseEntity.status)) {
                parseCash2BankResult();
            } else {
                ToastUtils.showShortToast(baseEntity.message);
            }
        }

    }

    /**
     * Each code only logs the exception; code 1 also re-enables the payee fields, matching the
     * success path so they never stay locked.
     */
    @Override
    public void onFailed(int what, Response<BaseEntity> response) {
        if (what == 1) {
            Logger.e(response.getException(), "onFailed");

            //激活输入框
            et_aliPay_numb.setEnabled(true);
            et_aliPay_name.setEnabled(true);
        } else if (what == 2) {
            Logger.e(response.getException(), "onFailed");
        } else if (what == 3) {
            Logger.e(response.getException(), "onFailed");
        } else if (what == 4) {
            Logger.e(response.getException(), "onFailed");
        } else if (what == 5) {
            Logger.e(response.getException(), "onFailed");
        } else if (what == 6) {
            Logger.e(response.getException(), "onFailed");
        } else if (what == 7) {
            Logger.e(response.getException(), "onFailed");
        }
    }

}
