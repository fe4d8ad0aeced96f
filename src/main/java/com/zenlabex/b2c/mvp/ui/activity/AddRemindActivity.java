/*
 * Lets the user pick a future date and time and enter a remark, then posts them for an order
 * either as a voice reminder (type 1) or as a next-visit appointment that hangs the order up (type
 * 2). Intent extras choose the mode and ids. The time picker fills mTimeString, and the confirm
 * click checks the inputs and sends one of two POST requests, tagged 0x1 or 0x2. onSucceed routes
 * each reply by that tag. On a "200" status it shows a toast and closes the screen, and the type-2
 * path also marks the shared order object as hung up.
 */
package com.zenlabex.b2c.mvp.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bigkoo.pickerview.TimePickerView;
import com.blankj.utilcode.utils.TimeUtils;
import com.blankj.utilcode.utils.ToastUtils;
import com.orhanobut.logger.Logger;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.common.BaseActivity;
import com.zenlabex.b2c.common.CommonTitleLayout;
import com.zenlabex.b2c.common.TosUrls;
import com.zenlabex.b2c.common.WEApplication;
import com.zenlabex.b2c.mvp.model.entity.TosGoodsOrder;
import com.zenlabex.b2c.nohttp.BaseEntity;
import com.zenlabex.b2c.nohttp.BaseRequest;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Response;

import java.util.Calendar;
import java.util.Date;

public class AddRemindActivity extends BaseActivity {

    private Context mContext;
    private TimePickerView mTimePicker;
    /**
     * Holds the last accepted pick, formatted as yyyy-MM-dd HH:mm. It stays null until a valid
     * time is chosen, and that null is what the confirm checks test.
     */
    private String mTimeString;
    /**
     * Mode from the intent: 1 is voice reminder and 2 is next-visit appointment. Any other value,
     * including the -1 default, keeps the layout's own texts, and confirm then does nothing.
     */
    private int mType;
    /**
     * Order and reason ids come from the intent and are -1 when absent. They are sent unchanged,
     * and in type 2 reasonId goes out as hangUpId.
     */
    private int mOrderId;
    private int mReasonId;

    @BindView(R.id.tv_title)
    TextView tv_title;

    @BindView(R.id.tv_time)
    TextView tv_time;

    @BindView(R.id.tv_select)
    TextView tv_select;

    @BindView(R.id.et_remark)
    EditText et_remark;

    @BindView(R.id.tv_confirm)
    TextView tv_confirm;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_remind);
        // initView must run first. It sets mContext, which the picker builder uses, and binds the
        // views that initData and initListener write to.
        initView();
        initData();
        initListener();
    }

    private void initListener() {
        tv_select.setOnClickListener(this);
        tv_confirm.setOnClickListener(this);
    }

    private void initData() {
        if (getIntent() != null) {
            mType = getIntent().getIntExtra("type", -1);
            mOrderId = getIntent().getIntExtra("orderId", -1);
            mReasonId = getIntent().getIntExtra("reasonId", -1);
        }
        if (mType == 1) {
            tv_title.setText("添加备忘录");
            tv_time.setText("语音提醒时间");
            et_remark.setHint("请输入语音提醒内容");
        } else if (mType == 2) {
            tv_title.setText("预约下次上门时间");
            tv_time.setText("预约下次上门时间");
            et_remark.setHint("请输入备注内容(选填)");
        }
    }

    private void initView() {
        mContext = this;
        ButterKnife.bind(this);
        setStatusBarImmerse(findViewById(R.id.ll_title));
        new CommonTitleLayout(this).setLeftImage(R.mipmap.icon_back_black).setLeftImageListener(this);
        initTimePicker();
    }

    private void initTimePicker() {
        Calendar beginCalendar = Calendar.getInstance();
        Calendar endCalendar = Calendar.getInstance();
        // The range starts today at 08:00, so earlier hours today are not offered. Seconds carry
        // over from now because Calendar.set leaves that field untouched.
        beginCalendar.set(beginCalendar.get(Calendar.YEAR), beginCalendar.get(Calendar.MONTH), beginCalendar.get(Calendar.DATE), 8, 0);
        // The range ends two years ahead on the same month and day at 23:59. For example, opening
        // on day D of month M in year Y gives an end of Y+2, M, D, 23:59.
        endCalendar.set(endCalendar.get(Calendar.YEAR) + 2, endCalendar.get(Calendar.MONTH), endCalendar.get(Calendar.DATE), 23, 59);
        //时间选择器
        mTimePicker = new TimePickerView.Builder(mContext, new TimePickerView.OnTimeSelectListener() {

            @Override
            public void onTimeSelect(Date date, View v) {
                // 啟始時間不能小於當前時間
                if (date.getTime() < TimeUtils.getNowTimeMills()) {
                    ToastUtils.showShortToast("请选择有效时间");
                    // A rejected pick keeps the previous mTimeString and label, so an earlier
                    // valid choice survives. For example, picking today 08:30 when it is already
                    // 10:00 is refused.
                    return;
                }
                // Minutes are the finest unit kept, and this string is sent as the time field of
                // either request.
                mTimeString = TimeUtils.date2String(date, "yyyy-MM-dd HH:mm");
                tv_select.setText(mTimeString);
            }
        })
                .setTitleText("选择时间")
                .setBgColor(getResources().getColor(R.color.color_FFFFFF))
                .setTitleBgColor(getResources().getColor(R.color.color_FFFFFF))
                .setCancelColor(getResources().getColor(R.color.color_F8C00E))
                .setSubmitColor(getResources().getColor(R.color.color_F8C00E))
                .setRangDate(beginCalendar, endCalendar)
                .setType(new boolean[]{true, true, true, true, true, false})
                .isCenterLabel(false)
                .build();

    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // iv_left is the title bar's back icon, which initView wires to this listener.
            case R.id.iv_left:
                finish();
                break;
            case R.id.tv_select:  // 选择时间
                mTimePicker.show();
                break;
            case R.id.tv_confirm: // 确定
                // Type 1 needs both a time and non-empty text. Type 2 needs only a time and sends
                // an empty remark if nothing is typed.
                if (mType == 1) {
                    // 语音提醒时间-选择时间
                    if (mTimeString == null) {
                        ToastUtils.showShortToast("请选择语音提醒时间");
                        return;
                    }
                    // 语音提醒时间-语音提醒内&备注
                    if (et_remark.getText().length() == 0) {
                        ToastUtils.showShortToast("请输入语音提醒内容");
                        return;
                    }
                    // 订单-语音提醒时间
                    postAppointRemindRequest(mOrderId, mReasonId, mTimeString, et_remark.getText().toString());
                } else if (mType == 2) {
                    if (mTimeString == null) {
                        ToastUtils.showShortToast("请选择下次上门时间");
                        return;
                    }
                    // Here reasonId is sent as hangUpId, and the remark may be an empty string.
                    postHangupRemindRequest(mOrderId, mReasonId, mTimeString, et_remark.getText().toString());
                }
                break;
        }
    }

    // 订单-预约语音提醒-请求
    private void postAppointRemindRequest(int orderId, int reasonId, String time, String remark) {
        // The what code 0x1 is how onSucceed and onFailed tell this reply apart from the type-2
        // reply.
        BaseRequest<BaseEntity> baseRequest = new BaseRequest<BaseEntity>(TosUrls.getInstance().postAppointRemindUrl(), RequestMethod.POST, BaseEntity.class);
        baseRequest.add("orderId", orderId);
        baseRequest.add("reasonId", reasonId);
        baseRequest.add("voiceReminderTime", time);
        baseRequest.add("voiceReminder", remark);
        doHttpRequest(0x1, baseRequest,false,false);
    }

    // 订单-预约语音提醒-解析结果
    private void parseAppointRemindResult() {
        ToastUtils.showShortToast("操作成功");
        finish();
    }

    // 订单-挂起语音提醒-请求
    private void postHangupRemindRequest(int orderId, int reasonId, String time, String remark) {
        BaseRequest<BaseEntity> baseRequest = new BaseRequest<BaseEntity>(TosUrls.getInstance().postHangupRemindUrl(), RequestMethod.POST, BaseEntity.class);
        baseRequest.add("orderId", orderId);
        baseRequest.add("hangUpId", reasonId);
        baseRequest.add("hangUpTime", time);
        baseRequest.add("hangUpMark", remark);
        // The what code 0x2 routes the reply to the hang-up branch of onSucceed.
        doHttpRequest(0x2, baseRequest,false,false);
    }

    // 订单-挂起语音提醒-解析结果
    private void parseHangupRemindResult() {
        // 更新单例对象(挂起订单)
        TosGoodsOrder hangupOrder = (TosGoodsOrder) WEApplication.getInstance().getObject("tosGoodsOrder");
        // The shared order may be missing from the application store. In that case only the toast
        // and finish run.
        if (hangupOrder != null) {
            // The status is set on the shared instance itself, so any other holder of that object
            // sees the order as hung up without refetching it.
            hangupOrder.setHangUpStatus(1);
        }
        ToastUtils.showShortToast("操作成功");
        finish();
    }

    @Override
    public void onSucceed(int what, Response<BaseEntity> response, BaseEntity baseEntity) {
        if (what == 0x1) {
             // Status is compared as the string 200, and putting the literal first avoids a
             // NullPointerException when status is null. Any other status shows the server message
             // and leaves the screen open for another try.
             if ("200".equals(baseEntity.status)) {
                 parseAppointRemindResult();
             } else {
                 ToastUtils.showShortToast(baseEntity.message);
             }
        } else if (what == 0x2) {
             if ("200".equals(baseEntity.status)) {
                 parseHangupRemindResult();
             } else {
                 ToastUtils.showShortToast(baseEntity.message);
             }
        }
    }

    @Override
    public void onFailed(int what, Response<BaseEntity> response) {
        // Failures are only logged. No toast is shown and the screen stays open, so the user can
        // press confirm again.
        if (what == 0x1) {
             Logger.e(response.getException(), "onFailed");
        } else if (what == 0x2) {
             Logger.e(response.getException(), "onFailed");
        }
    }
}
