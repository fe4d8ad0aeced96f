/* Stand-in for PickerView 3.x (com.bigkoo.pickerview): the members this app calls, doing the real work. */
package com.bigkoo.pickerview;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import java.util.Calendar;
import java.util.Date;

/**
 * A time picker shown as a dialog: a DatePicker, plus a TimePicker when hours or minutes are
 * asked for, inside the given range. 确定 calls back onTimeSelect with the chosen time.
 */
public class TimePickerView {

    public interface OnTimeSelectListener {
        void onTimeSelect(Date date, View v);
    }

    private final Builder mBuilder;
    private AlertDialog mDialog;
    private DatePicker mDatePicker;
    private TimePicker mTimePicker;

    private TimePickerView(Builder builder) {
        this.mBuilder = builder;
    }

    public void show() {
        Context context = mBuilder.context;
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(mBuilder.bgColor);
        mDatePicker = new DatePicker(context);
        if (mBuilder.startDate != null) mDatePicker.setMinDate(mBuilder.startDate.getTimeInMillis());
        if (mBuilder.endDate != null) mDatePicker.setMaxDate(mBuilder.endDate.getTimeInMillis());
        content.addView(mDatePicker);
        boolean[] type = mBuilder.type;
        // Only hours and minutes get a picker here. The seconds flag type[5] is ignored, so
        // seconds are always zero. The year, month and day flags never hide the date picker. The
        // library's wheels follow all six flags.
        if (type[3] || type[4]) {
            mTimePicker = new TimePicker(context);
            mTimePicker.setIs24HourView(true);
            content.addView(mTimePicker);
        } else {
            mTimePicker = null;
        }

        TextView title = new TextView(context);
        title.setText(mBuilder.titleText);
        title.setGravity(Gravity.CENTER);
        title.setBackgroundColor(mBuilder.titleBgColor);
        int padding = (int) (12 * context.getResources().getDisplayMetrics().density);
        title.setPadding(padding, padding, padding, padding);

        // A centred AlertDialog with its own 确定 and 取消 buttons replaces the library's panel, which
        // slides up from the bottom with the title and both buttons in its top bar.
        mDialog = new AlertDialog.Builder(context)
                .setCustomTitle(title)
                .setView(content)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        mBuilder.listener.onTimeSelect(getTime(), null);
                    }
                })
                .setNegativeButton("取消", null)
                .create();
        mDialog.setCanceledOnTouchOutside(mBuilder.outSideCancelable);
        mDialog.show();
        Button submit = mDialog.getButton(DialogInterface.BUTTON_POSITIVE);
        if (submit != null) submit.setTextColor(mBuilder.submitColor);
        Button cancel = mDialog.getButton(DialogInterface.BUTTON_NEGATIVE);
        if (cancel != null) cancel.setTextColor(mBuilder.cancelColor);
    }

    /** The chosen time; the parts not shown (by setType) are zero, except a hidden day which stays as picked. */
    private Date getTime() {
        boolean[] type = mBuilder.type;
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(mDatePicker.getYear(), mDatePicker.getMonth(), mDatePicker.getDayOfMonth());
        if (mTimePicker != null) {
            if (type[3]) calendar.set(Calendar.HOUR_OF_DAY, mTimePicker.getHour());
            if (type[4]) calendar.set(Calendar.MINUTE, mTimePicker.getMinute());
        }
        return calendar.getTime();
    }

    public static class Builder {

        private final Context context;
        private final OnTimeSelectListener listener;
        private boolean[] type = new boolean[]{true, true, true, true, true, true};
        private String titleText = "";
        private int titleBgColor = 0xFFF5F5F5;
        private int bgColor = 0xFFFFFFFF;
        private int submitColor = 0xFF057DFF;
        private int cancelColor = 0xFF057DFF;
        private Calendar startDate;
        private Calendar endDate;
        private boolean outSideCancelable = true;

        public Builder(Context context, OnTimeSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        /** Which of year, month, day, hours, minutes, seconds are shown. */
        public Builder setType(boolean[] type) {
            this.type = type;
            return this;
        }

        public Builder setTitleText(String titleText) {
            this.titleText = titleText;
            return this;
        }

        public Builder setTitleBgColor(int titleBgColor) {
            this.titleBgColor = titleBgColor;
            return this;
        }

        public Builder setBgColor(int bgColor) {
            this.bgColor = bgColor;
            return this;
        }

        public Builder setSubmitColor(int submitColor) {
            this.submitColor = submitColor;
            return this;
        }

        public Builder setCancelColor(int cancelColor) {
            this.cancelColor = cancelColor;
            return this;
        }

        public Builder setRangDate(Calendar startDate, Calendar endDate) {
            this.startDate = startDate;
            this.endDate = endDate;
            return this;
        }

        /** Labels show on every item either way here. */
        public Builder isCenterLabel(boolean isCenterLabel) {
            return this;
        }

        public Builder setOutSideCancelable(boolean outSideCancelable) {
            this.outSideCancelable = outSideCancelable;
            return this;
        }

        public TimePickerView build() {
            return new TimePickerView(this);
        }
    }
}
