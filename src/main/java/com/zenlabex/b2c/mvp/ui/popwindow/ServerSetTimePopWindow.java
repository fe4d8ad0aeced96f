/*
 * Bottom popup for entering an order's appointment time and remarks, sending them to the server,
 * and playing an order notice aloud. setOrderId and setCustomerPhone are meant to be called before
 * showAtBottom, which shows the phone number and fetches the notice under request id 2; a
 * successful notice is displayed and spoken through the shared text-to-speech engine. Tapping the
 * time field opens a SelectTimePopup whose confirmed value lands in tv_server_set_time. The close
 * button dismisses the popup and, if a time is set, posts it under request id 1; a successful post
 * reports the time and remarks through OnCallback.
 */
package com.zenlabex.b2c.mvp.ui.popwindow;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.TimePickerView;
import com.blankj.utilcode.utils.KeyboardUtils;
import com.blankj.utilcode.utils.NetworkUtils;
import com.blankj.utilcode.utils.PhoneUtils;
import com.blankj.utilcode.utils.TimeUtils;
import com.blankj.utilcode.utils.ToastUtils;
import com.jess.arms.utils.UiUtils;
import com.orhanobut.logger.Logger;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.app.utils.TosUtils;
import com.zenlabex.b2c.common.TosUrls;
import com.zenlabex.b2c.common.WEApplication;
import com.zenlabex.b2c.nohttp.BaseEntity;
import com.zenlabex.b2c.nohttp.BaseRequest;
import com.zenlabex.b2c.nohttp.CallServer;
import com.zenlabex.b2c.nohttp.HttpListener;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.Response;

import java.util.Calendar;
import java.util.Date;

public class ServerSetTimePopWindow extends BasePopupWindow implements HttpListener<BaseEntity>, View.OnClickListener {

    private Activity mActivity;
    private int orderId;
    private String mCustomerPhone;
    private TimePickerView mDatePicker;
    /**
     * Notice text from the last non-empty notice response; tv_voices speaks it from the start on
     * each play tap, and it is null until then.
     */
    private String mNoticeString;
    /**
     * Set when this popup starts speech and cleared when tv_voices stops it; it picks both the
     * action and the icon of the next tv_voices tap.
     */
    private boolean isVoicePlay;

    private TextView tv_reason;
    private TextView tv_server_set_time;
    private TextView tv_word_count;
    private EditText tv_server_set_time_remarks;
    private LinearLayout ll_notice;
    private TextView tv_voices;
    private TextView tv_notice;
    private TextView tv_phones;

    private SelectTimePopup mSelectTimePopup;

    private OnCallback mOnCallback;

    public static ServerSetTimePopWindow newInstance(Context context) {
        return new ServerSetTimePopWindow(context);
    }

    private ServerSetTimePopWindow(Context context) {
        super(context, R.layout.popup_server_set_time);
        // The cast requires an Activity context; any other Context throws ClassCastException here.
        this.mActivity = (Activity) context;

        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);// 设置PopupWindow的View的宽度
        setAnimationStyle();

        initViews();
    }

    private void setAnimationStyle() {
        popupWindow.setAnimationStyle(R.style.popwin_anim_style_bottom);
    }

    @Override
    public void showAtBottom(View parent) {
        super.showAtBottom(parent);

        tv_phones.setText(mCustomerPhone);

        // The notice is fetched again on every show, so a non-empty notice is displayed and spoken
        // each time the popup opens.
        getOrderNoticeRequest(orderId);
    }

    @Override
    protected void closePager() {
        super.closePager();
        // Speech is stopped on close so a notice does not keep playing after the popup is gone.
        if (WEApplication.mTts.isSpeaking()) WEApplication.mTts.stopSpeaking();
    }

    public void setOrderId(int orderId) {
        this.orderId = orderId;
    }

    public void setCustomerPhone(String customerPhone) {
        this.mCustomerPhone = customerPhone;
    }

    private void initViews() {
        tv_reason = (TextView) view.findViewById(R.id.tv_reason);
        tv_server_set_time = (TextView) view.findViewById(R.id.tv_server_set_time);
        tv_word_count = (TextView) view.findViewById(R.id.tv_word_count);
        tv_server_set_time_remarks = (EditText) view.findViewById(R.id.tv_server_set_time_remarks);
        ll_notice = (LinearLayout) view.findViewById(R.id.ll_notice);
        tv_voices = (TextView) view.findViewById(R.id.tv_voices);
        tv_notice = (TextView) view.findViewById(R.id.tv_notice);
        tv_phones = (TextView) view.findViewById(R.id.tv_phones);

        tv_reason.setOnClickListener(this);
        tv_server_set_time.setOnClickListener(this);
        tv_voices.setOnClickListener(this);
        tv_phones.setOnClickListener(this);
        view.findViewById(R.id.btn_close).setOnClickListener(this);

        tv_server_set_time_remarks.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Shows the current length against 100, e.g. 23 typed characters display as
                // 23/100.
                tv_word_count.setText(s.length() + "/100");
            }
        });

        Calendar startDate = Calendar.getInstance();
        Calendar endDate = Calendar.getInstance();
        // The range starts today at 08:00 and ends on the same month and day two years later; the
        // end keeps the current time of day, since only year, month and day are set on it.
        startDate.set(startDate.get(Calendar.YEAR), startDate.get(Calendar.MONTH), startDate.get(Calendar.DAY_OF_MONTH),8,0);
        endDate.set(endDate.get(Calendar.YEAR) + 2, endDate.get(Calendar.MONTH),endDate.get(Calendar.DAY_OF_MONTH));
        mDatePicker = new TimePickerView.Builder(mActivity, new TimePickerView.OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                // Only times strictly later than now are accepted, e.g. choosing 08:00 today when
                // it is 10:00 gives the toast and leaves the field unchanged; in both cases this
                // popup is shown again afterwards.
                if(date.getTime()>new Date().getTime()){
                    tv_server_set_time.setText(TimeUtils.date2String(date, "yyyy-MM-dd HH:mm"));
                }else{
                    UiUtils.makeText("请选择有效时间！");
                }
                showAtBottom(mActivity.getWindow().getDecorView());
            }
        })
                .setOutSideCancelable(false) // 点击屏幕，点在控件外部范围时，是否取消显示
                .setTitleText("选择上门时间")// 标题文字
                .setTitleBgColor(Color.WHITE) // 标题背景颜色 Night mode
                .setSubmitColor(0xFFF8C00E)// 确定按钮文字颜色
                .setCancelColor(0xFFF8C00E)// 取消按钮文字颜色
                .setBgColor(0xFFFFFFFF) // 滚轮背景颜色 Night mode
                .setRangDate(startDate, endDate)//起始终止年月日设定
                .setType(new boolean[]{true, true, true, true, true, false})
                .isCenterLabel(false) // 是否只显示中间选中项的label文字，false则每项item全部都带有label。
                .build();

        // Its confirmed string is written verbatim into tv_server_set_time, and that text later
        // becomes the serverSetTime parameter.
        mSelectTimePopup = new SelectTimePopup(mActivity, R.layout.popup_select_time);
        mSelectTimePopup.setOnConfirmClickListener(new SelectTimePopup.OnConfirmClickListener() {
            @Override
            public void onConfirmClick(String time) {
                Log.i("Logger", "onConfirmClick.time: "+time);
                tv_server_set_time.setText(time);
            }
        });

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.btn_close:
                // The popup closes first in both branches; with an empty time only the toast
                // follows, otherwise the time is posted and the result arrives in onSucceed with
                // id 1.
                dismiss();
                if(tv_server_set_time.getText().toString().length()>0){
                    postServerSetTimeUrl();
                }else{
                    UiUtils.makeText("预约上门时间必填！");
                }
                break;
            case R.id.tv_voices:
                // Stops speech and shows the stop icon when isVoicePlay is set; otherwise speaks
                // mNoticeString and shows the play icon.
                if(isVoicePlay){
                    isVoicePlay = false;
                    WEApplication.mTts.stopSpeaking();
                    TosUtils.setCompoundDrawableRight(mActivity, tv_voices, R.mipmap.icon_order_stop);
                }else{
                    isVoicePlay = true;
                    WEApplication.mTts.startSpeaking(mNoticeString, null);
                    TosUtils.setCompoundDrawableRight(mActivity, tv_voices, R.mipmap.icon_order_play);
                }
                break;
            case R.id.tv_phones:
                // Dials only with a non-empty number; if no activity can handle the dial, the
                // exception is printed and the tap does nothing else.
                if(mCustomerPhone!=null && mCustomerPhone.length()>0){
                    try {
                        PhoneUtils.dial(mCustomerPhone);
                    } catch (ActivityNotFoundException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.tv_reason:
                dismiss();
                if(mOnReasonClickListener!=null){mOnReasonClickListener.OnReasonClick();};
                break;
            case R.id.tv_server_set_time:
                // Hides the soft keyboard opened by the remarks field before the time popup
                // appears at the bottom of the window.
                KeyboardUtils.hideSoftInput(mActivity);
                mSelectTimePopup.showAtLocation(mActivity.getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
                break;
            default:
                break;
        }
    }

    /**
     * 添加请求到请求队列，无网络时不发送
     *
     * @param what      用来当作Handler的what判断。
     * @param request   请求对象。
     */
    public void doHttpRequest(int what, Request<BaseEntity> request, boolean canCancel, boolean showDialog) {
        // Without a connection the request is dropped, so neither onSucceed nor onFailed runs and
        // no feedback appears. Otherwise the request is queued with this popup as listener, and
        // what comes back as the id in the callbacks.
        if (!NetworkUtils.isConnected()) return;
        CallServer.getRequestInstance().addRequest(mActivity, what, request, this, canCancel, showDialog, false);
    }

    private void postServerSetTimeUrl() {
        BaseRequest<BaseEntity> request = new BaseRequest<>(TosUrls.getInstance().postServerSetTimeUrl(), RequestMethod.POST,BaseEntity.class);
        request.add("orderId", orderId);
        request.add("serverSetTime", tv_server_set_time.getText().toString());
        request.add("serverSetTimeRemarks", tv_server_set_time_remarks.getText().toString());
        doHttpRequest(1, request, false, false);
    }

    private void getOrderNoticeRequest(int orderId) {
        BaseRequest<BaseEntity> request = new BaseRequest<>(TosUrls.getInstance().getOrderNoticeUrl(), RequestMethod.GET, BaseEntity.class);
        request.add("orderId", orderId);
        request.add("status", 1);
        doHttpRequest(2, request, false, false);
    }

    private void parseOrderNoticeResult(BaseEntity resultEntity) {
        // Null or empty data leaves the notice row and speech untouched; otherwise the text is
        // shown, playback starts at once, and isVoicePlay is set so the next tv_voices tap stops
        // it.
        if(resultEntity.data==null ||resultEntity.data.toString().length()<=0){
            return;
        }else{
            mNoticeString = resultEntity.data.toString();
            ll_notice.setVisibility(View.VISIBLE);
            tv_notice.setText(mNoticeString);
            isVoicePlay = true;
            WEApplication.mTts.startSpeaking(mNoticeString, null);
            TosUtils.setCompoundDrawableRight(mActivity, tv_voices, R.mipmap.icon_order_play);
        }
    }

    @Override
    public void onFailed(int what, Response<BaseEntity> response) {
        // Failures of both requests are only logged here; HttpResponseListener has already shown
        // the user a toast naming the failure.
        if (what == 1) {
            Logger.e(response.getException(), "onFailed");
        } else if (what == 2) {
            Logger.e(response.getException(), "onFailed");
        }
    }

    @Override
    public void onSucceed(int what, Response<BaseEntity> response, BaseEntity resultEntity) {
        if (what == 1) {
            // Comparing with "200".equals treats a null status as failure rather than throwing. On
            // success, status 1 is reported with the field texts as they stand now; on failure the
            // server message is shown.
            if ("200".equals(resultEntity.status)) {
                if(mOnCallback!=null){mOnCallback.call(1, tv_server_set_time.getText().toString(), tv_server_set_time_remarks.getText().toString());};
            } else {
                ToastUtils.showShortToast(resultEntity.message);
            }
        } else if (what == 2) {
            // A notice response other than 200 is ignored without any message.
            if ("200".equals(resultEntity.status)) {
                parseOrderNoticeResult(resultEntity);
            }
        }
    }

    /**
     * Only one callback is kept; each call replaces the previous one, and null disables it.
     */
    public void setOnCallback(OnCallback onCallback){
        this.mOnCallback = onCallback;
    }

    private OnReasonClickListener mOnReasonClickListener;
    public interface OnCallback{
        /**
         * 预约上门时间提交成功后回调
         *
         * @param status 1 提交成功
         */
        void call(int status, String serverSetTime, String serverSetTimeRemarks);
    }

    public void setOnReasonClickListener(OnReasonClickListener onReasonClickListener){
        this.mOnReasonClickListener = onReasonClickListener;
    }

    /**
     * Notified after tv_reason has closed the popup; the listener is optional.
     */
    public interface OnReasonClickListener{
        void OnReasonClick();
    }
}
