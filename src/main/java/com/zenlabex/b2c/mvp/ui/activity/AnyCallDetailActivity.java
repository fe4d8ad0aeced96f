/*
 * Shows the phone numbers saved under one contact name and lets the user text one or start a
 * server-placed call to one. onCreate binds the views and the call dialog, reads the name and a
 * fallback number from the intent, and wires the click handlers and a call-state listener. It then
 * fills the shared list from the device contacts by exact name, or uses the intent number when
 * none match. Starting a call shows the waiting dialog and posts a dial request. A failed request,
 * a non-2000 reply, or the phone going idle or off-hook dismisses the dialog, and onDestroy
 * removes the call-state listener.
 */
package com.zenlabex.b2c.mvp.ui.activity;

import android.Manifest;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.blankj.utilcode.utils.NetworkUtils;
import com.blankj.utilcode.utils.PhoneUtils;
import com.blankj.utilcode.utils.ToastUtils;
import com.orhanobut.logger.Logger;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.adapter.AnyCallDetailAdapter;
import com.zenlabex.b2c.app.utils.ContactUtils;
import com.zenlabex.b2c.app.utils.PermissionUtils;
import com.zenlabex.b2c.app.utils.TosUtils;
import com.zenlabex.b2c.app.utils.entity.ContactEntity;
import com.zenlabex.b2c.common.AnyUrls;
import com.zenlabex.b2c.common.BaseActivity;
import com.zenlabex.b2c.mvp.model.entity.AnyCallDetailBean;
import com.zenlabex.b2c.mvp.model.entity.TosUserInfo;
import com.zenlabex.b2c.mvp.ui.dialog.AnyCallCallDialog;
import com.zenlabex.b2c.nohttp.BaseEntity;
import com.zenlabex.b2c.nohttp.BaseRequest;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * AnyCall 联系人 多个手机号码
 */

public class AnyCallDetailActivity extends BaseActivity {

    @BindView(R.id.iv_left)
    ImageView iv_left;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_text)
    TextView tv_text;
    @BindView(R.id.tv_call)
    TextView tv_call;
    @BindView(R.id.rv_call)
    RecyclerView rv_call;

    private Context mContext;

    private List<AnyCallDetailBean> mList;
    private AnyCallDetailAdapter mAdapter;
    private String mName;
    private String mPhone;
    private AnyCallCallDialog mCallDialog;
    private TelephonyManager mTelephonyManager;
    private PhoneStateListener mPhoneStateListener;
    /**
     * Public and static, so it outlives this screen; it is set to true on a 2000 reply and nothing
     * here sets it back to false.
     */
    public static boolean isCallSucceed = false;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_any_call_detail);
        // The order matters: initView binds the views and creates mCallDialog, and initData
        // creates mList and mAdapter. initListener and searchPhoneContact both use those objects.
        initView();
        initData();
        initListener();
        searchPhoneContact(mName);
    }

    /**
     * Dismisses the waiting dialog once the phone reports idle (the call ended) or off-hook (the
     * call connected). Ringing is only logged.
     */
    private void initCallListener() {
        mTelephonyManager = (TelephonyManager) getActivity().getSystemService(Context.TELEPHONY_SERVICE);
        mPhoneStateListener = new PhoneStateListener() {
            @Override
            public void onCallStateChanged(int state, String phoneNumber) {
                super.onCallStateChanged(state,phoneNumber);
                switch (state){
                    case TelephonyManager.CALL_STATE_IDLE:
                        //电话挂断
                        Log.d("Logger","AnyCallDetailActivity.onCallStateChanged: 电话挂断");
                        mCallDialog.dismiss();
                        break;
                    case TelephonyManager.CALL_STATE_RINGING:
                        //电话响铃
                        Log.d("Logger","AnyCallDetailActivity.onCallStateChanged: 电话响铃");
                        break;
                    case TelephonyManager.CALL_STATE_OFFHOOK:
                        //电话接听
                        Log.d("Logger","AnyCallDetailActivity.onCallStateChanged: 电话接听");
                        mCallDialog.dismiss();
                        break;
                }
            }
        };
        if(mTelephonyManager != null){
            mTelephonyManager.listen(mPhoneStateListener,PhoneStateListener.LISTEN_CALL_STATE);
        }
    }

    private void initListener() {
        iv_left.setOnClickListener(this);
        tv_text.setOnClickListener(this);
        tv_call.setOnClickListener(this);
        // Both row callbacks look up the clicked position in mList, the same list the adapter
        // renders, so a row index always matches its entry.
        mAdapter.setOnTextClickListener(new AnyCallDetailAdapter.OnTextClickListener() {
            @Override
            public void OnTextClick(int position) {
                Log.i("Logger", "mAdapter.OnTextClick: " + mList.get(position).getPhone());
                PhoneUtils.sendSms(mList.get(position).getPhone(), "");
            }
        });
        mAdapter.setOnCallClickListener(new AnyCallDetailAdapter.OnCallClickListener() {
            @Override
            public void OnCallClick(int position) {
                Log.i("Logger", "mAdapter.OnCallClick: " + mList.get(position).getPhone());
                mCallDialog.show();
                // The dialog is shown before the request so it covers the wait. The caller is the
                // signed-in user's number, and location comes from the static fields of
                // AnyCallActivity.
                postAnyCallDialRequest(TosUserInfo.getInstance().getMphone(), mList.get(position).getPhone(),"YOUR_PARENT_ID", AnyCallActivity.mLatitude, AnyCallActivity.mLongitude, NetworkUtils.getIPAddress(true));
            }
        });

        // Registered last, after initView has created mCallDialog, which the listener dismisses.
        initCallListener();
    }

    //初始化数据
    private void initData() {
        if (getIntent() != null) {
            mName = getIntent().getStringExtra("name");
            mPhone = getIntent().getStringExtra("phone");
        }
        tv_name.setText(mName);
         // The adapter keeps this same list. Later code clears and refills it in place and then
         // notifies the adapter, so the field must not be reassigned.
         mList = new ArrayList<>();
        mAdapter = new AnyCallDetailAdapter(R.layout.item_any_call_detail, mList);
        rv_call.setAdapter(mAdapter);
        rv_call.setLayoutManager(new LinearLayoutManager(mContext));
    }

    //初始化View
    private void initView() {
        mContext = this;
        ButterKnife.bind(this);
        setStatusBarImmerse(findViewById(R.id.rl_title));
        mCallDialog = new AnyCallCallDialog(mContext, R.style.TranslucentTheme, R.layout.dialog_any_call_call);
    }

    @Override
    public void onClick(View v) {
        // The bottom text and call buttons act only when exactly one number is listed. For
        // example, a contact with two numbers gets a toast asking the user to pick a row, and so
        // does an empty list.
        switch (v.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_text:
                if (mList.size() == 1) {
                    PhoneUtils.sendSms(mList.get(0).getPhone(), "");
                } else {
                    ToastUtils.showShortToast("请手动选择短信号码");
                }
                break;
            case R.id.tv_call:
                if (mList.size() == 1) {
                    mCallDialog.show();
                    postAnyCallDialRequest(TosUserInfo.getInstance().getMphone(), mList.get(0).getPhone(),"YOUR_PARENT_ID", AnyCallActivity.mLatitude, AnyCallActivity.mLongitude, NetworkUtils.getIPAddress(true));
                } else {
                    ToastUtils.showShortToast("请手动选择呼叫号码");
                }
                break;
        }
    }

    //根据名字查询联系人，查不到时使用传入的号码
    private void searchPhoneContact(String name) {
        // If READ_CONTACTS was denied, the list stays empty and no fallback row is added, so both
        // bottom buttons only show a toast.
        if(!PermissionUtils.mDeniedPermissionList.contains(Manifest.permission.READ_CONTACTS)) {
            try {
                //联系人
                List<ContactEntity> queryByLk = ContactUtils.getInstance()
                        .getContactByNameExact(mContext, name);

                // Clearing first means a repeated search replaces the old rows instead of
                // appending duplicates.
                mList.clear();
                for (int i = 0; i < queryByLk.size(); i++) {
                    mList.add(new AnyCallDetailBean(queryByLk.get(i).getPhone()));
                }
                mAdapter.notifyDataSetChanged();
                Log.i("Logger", "AnyCallDetailActivity.searchPhoneContact: " + mList.size());
                // When no contact matches the name exactly, a single row holding the intent's
                // number is shown, so the one-number buttons still work. That number may be null
                // if the intent carried no "phone" extra.
                if (mList.size() == 0) {
                    mList.add(new AnyCallDetailBean(mPhone));
                    mAdapter.notifyDataSetChanged();
                }

            } catch (Exception e) {
                e.printStackTrace();
                // If the query fails after some rows were added, those rows are kept. The fallback
                // number is used only when the list is still empty.
                if (mList.size() == 0) {
                    mList.add(new AnyCallDetailBean(mPhone));
                    mAdapter.notifyDataSetChanged();
                }
            }
        }
        else {
            ToastUtils.showShortToast("无法获取联系人，请打开通讯录权限");
        }

    }

    /**
     * Both numbers pass through TosUtils.getNumber before being sent, and the request carries the
     * token from AnyCallActivity. The request code 1 is how onSucceed and onFailed recognise this
     * reply.
     */
    private void postAnyCallDialRequest(String caller, String calle164, String parentId, String latitude, String longitude, String ipAddress) {
        BaseRequest<BaseEntity> mAnyCallDialRequest = new BaseRequest<BaseEntity>(AnyUrls.getInstance().postAnyCallDialUrl(), RequestMethod.POST, BaseEntity.class, AnyCallActivity.mAnyToken);
        mAnyCallDialRequest.add("Caller", TosUtils.getNumber(caller));
        mAnyCallDialRequest.add("Calle164", TosUtils.getNumber(calle164));
        mAnyCallDialRequest.add("ParentId", parentId);
        mAnyCallDialRequest.add("Latitude", latitude);
        mAnyCallDialRequest.add("Longitude", longitude);
        mAnyCallDialRequest.add("IpAddress", ipAddress);
        doHttpRequest( 1, mAnyCallDialRequest, false, false);
    }

    @Override
    public void onSucceed(int what, Response response, BaseEntity baseEntity) {
        if (what == 1) {
            // On 2000 the dialog stays open, so the call-state listener closes it when the call
            // connects or ends. Any other code closes it now. Both branches toast the reply data.
            if (2000 == baseEntity.errorCode) {
                ToastUtils.showShortToast(baseEntity.data.toString());
                isCallSucceed = true;
            } else {
                ToastUtils.showShortToast(baseEntity.data.toString());
                mCallDialog.dismiss();
            }
        }
    }

    @Override
    public void onFailed(int what, Response response) {
        if (what == 1) {
            Logger.e(response.getException(), "onFailed");
            // A transport failure closes the dialog so the user is not left waiting.
            mCallDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops call-state callbacks, because the listener holds this activity's dialog.
        if(mTelephonyManager != null){
            mTelephonyManager.listen(mPhoneStateListener,PhoneStateListener.LISTEN_NONE);
        }
    }
}
