/*
 * Collects a complaint against an order. The user picks a role from a bottom popup, picks a
 * two-level category from ComplaintTypePopup, and types feedback text. The choices live in
 * mRoleId, mTypeId and the two label strings. On confirm, onClick checks that all three are set,
 * then posts them with the orderId extra under request code 1. onSucceed closes the screen on
 * status "200" and otherwise shows the server message. The title's right text opens the complaint
 * record page.
 */
package com.zenlabex.b2c.mvp.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.blankj.utilcode.utils.ToastUtils;
import com.orhanobut.logger.Logger;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.app.utils.Navigation;
import com.zenlabex.b2c.common.BaseActivity;
import com.zenlabex.b2c.common.CommonTitleLayout;
import com.zenlabex.b2c.common.TosUrls;
import com.zenlabex.b2c.mvp.model.entity.ComplaintFirstBean;
import com.zenlabex.b2c.mvp.model.entity.ComplaintSecondBean;
import com.zenlabex.b2c.mvp.ui.popwindow.ComplaintTypePopup;
import com.zenlabex.b2c.nohttp.BaseEntity;
import com.zenlabex.b2c.nohttp.BaseRequest;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Response;
import com.zyyoona7.popup.EasyPopup;

public class ComplaintOrderActivity extends BaseActivity {

    TextView tv_role;
    TextView tv_type;
    TextView et_feedback;
    TextView tv_confirm;

    private EasyPopup mRolePopup;
    private ComplaintTypePopup mTypePopup;

    private Context mContext;
    /**
     * This is -1 when the "orderId" extra is absent. It is sent as is.
     */
    private int mOrderId;
    /**
     * 0 means no role is chosen yet. 1 is set by tv_vendor and 2 by tv_person.
     */
    private int mRoleId;
    /**
     * 0 until a second-level category is chosen. It is the id of the chosen ComplaintSecondBean.
     */
    private int mTypeId;
    /**
     * Set by the first-level callback. If that callback never fired, the joined mark starts with
     * "null".
     */
    private String mFirstString;
    private String mSecondString;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_complaint_order);
        // initView must come before initListener, because initListener registers callbacks on the
        // mTypePopup created there.
        initView();
        initData();
        initListener();
    }

    private void initListener() {
        tv_role.setOnClickListener(this);
        tv_type.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);
        mTypePopup.setOnFirstClickListener(new ComplaintTypePopup.OnFirstClickListener() {
            @Override
            public void onFirstClick(ComplaintFirstBean bean) {
                // Choosing a first-level item only records its label. The popup stays open for the
                // second level.
                mFirstString = bean.getFirst();
            }
        });
        mTypePopup.setOnSecondClickListener(new ComplaintTypePopup.OnSecondClickListener() {
            @Override
            public void onSecondClick(ComplaintSecondBean bean) {
                // The second-level choice sets the id and label and closes the popup, which
                // completes the category step.
                mTypeId = bean.getId();
                mSecondString = bean.getName();
                tv_type.setText(bean.getName());
                mTypePopup.dismiss();
            }
        });
    }

    private void initData() {
        if (getIntent() != null) {
            // getIntExtra falls back to -1 when the key is missing.
            mOrderId = getIntent().getIntExtra("orderId", -1);
        }
    }

    private void initView() {
        // mContext must be set before initRolePopup, which inflates the popup content with it.
        mContext = this;
        ButterKnife.bind(this);
        setStatusBarImmerse(findViewById(R.id.ll_title));
        new CommonTitleLayout(this).setLeftImage(R.mipmap.icon_back_black)
                .setLeftImageListener(this)
                .setTitleText("投诉")
                .setRightText("投诉记录")
                .setRightTextListener(this);
        initRolePopup();
        initTypePopup();
    }

    private void initRolePopup() {
        mRolePopup = EasyPopup.create()
                .setWidth(ViewGroup.LayoutParams.MATCH_PARENT).setHeight(ViewGroup.LayoutParams.WRAP_CONTENT)
                .setAnimationStyle(R.style.PopupWindowAnimation)
                .setContentView(mContext, R.layout.popup_complaint_role)
                .setFocusAndOutsideEnable(true)
                .setBackgroundDimEnable(true).apply();
        // Both role options route to this activity's onClick, where their ids pick the role.
        mRolePopup.findViewById(R.id.tv_vendor).setOnClickListener(this);
        mRolePopup.findViewById(R.id.tv_person).setOnClickListener(this);
    }

    private void initTypePopup() {
        mTypePopup = new ComplaintTypePopup(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_right:
                Navigation.goComplaintRecordPage(mContext);
                break;
            case R.id.tv_role:
                // Both popups are anchored to the bottom of the ll_root view.
                mRolePopup.showAtLocation(findViewById(R.id.ll_root), Gravity.BOTTOM, 0, 0);
                break;
            case R.id.tv_type:
                mTypePopup.showAtLocation((View) findViewById(R.id.ll_root), Gravity.BOTTOM, 0, 0);
                break;
            case R.id.tv_vendor:
                mRoleId = 1;
                tv_role.setText("厂商");
                mRolePopup.dismiss();
                break;
            case R.id.tv_person:
                mRoleId = 2;
                tv_role.setText("派单人员");
                mRolePopup.dismiss();
                break;
            case R.id.tv_confirm:
                // The checks run in a fixed order: role, then type, then text. Each failure shows
                // its own toast and stops the submit.
                if (mRoleId == 0) {
                    ToastUtils.showShortToast("请选择投诉角色");
                    return;
                }
                if (mTypeId == 0) {
                    ToastUtils.showShortToast("请选择投诉分类");
                    return;
                }
                // Only an empty field is rejected. Text made of spaces passes.
                if (et_feedback.getText().length() == 0) {
                    ToastUtils.showShortToast("请输入具体反馈事项");
                    return;
                }
                // complaintMark joins the two labels with "|". For example, first "A" and second
                // "B" give "A|B".
                postComplaintOrderRequest(mOrderId, mRoleId, mTypeId, et_feedback.getText().toString(), mFirstString + "|" + mSecondString);
                break;
        }
    }

    private void postComplaintOrderRequest(int orderId, int role, int type, String feedback, String complaintMark) {
        BaseRequest<BaseEntity> request = new BaseRequest<>(TosUrls.getInstance().postComplaintOrderUrl(), RequestMethod.POST, BaseEntity.class);
        request.add("orderId", orderId);
        request.add("role", role);
        request.add("type", type);
        request.add("feedback", feedback);
        request.add("complaintMark", complaintMark);
        // Request code 1 is what onSucceed and onFailed switch on to recognize this post.
        doHttpRequest(1, request, false, false);
    }

    private void parseComplaintOrderResult() {
        ToastUtils.showShortToast("投诉成功");
        finish();
    }

    @Override
    public void onSucceed(int what, Response response, BaseEntity entity) {
        switch (what) {
            case 1:
                // status is compared as the string "200". Any other value, null included, takes
                // the else branch.
                if ("200".equals(entity.status)) {
                    parseComplaintOrderResult();
                } else {
                    ToastUtils.showShortToast(entity.message);
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onFailed(int what, Response response) {
        switch (what) {
            case 1:
                // A transport failure is only logged. No toast is shown, and the screen stays open
                // for a retry.
                Logger.e(response.getException(), "onFailed");
                break;
            default:
                break;
        }
    }
}
