/*
 * Popup for choosing a visit time. The calendar picks a day no earlier than today and the seek bar
 * picks a whole hour from 0 to 23. The label tracks the bar, and confirm formats the date and hour
 * into one string for the listener before closing.
 */
package com.zenlabex.b2c.mvp.ui.popwindow;

import android.content.Context;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.common.BasePopupWindow;

import java.util.Calendar;
import java.util.Locale;

import butterknife.BindView;

/**
 * 选择上门时间：日历选日期，拖动条选整点（0-23 点），确定后回调 "yyyy-MM-dd HH:mm"。
 */
public class SelectTimePopup extends BasePopupWindow {

    @BindView(R.id.mcv_date)
    MaterialCalendarView mcv_date;
    @BindView(R.id.tv_time)
    TextView tv_time;
    @BindView(R.id.sb_time)
    SeekBar sb_time;
    @BindView(R.id.tv_confirm)
    TextView tv_confirm;

    /**
     * Optional; with none set, confirm still closes the popup but the chosen time is dropped.
     */
    private OnConfirmClickListener mOnConfirmClickListener;

    public interface OnConfirmClickListener {
        void onConfirmClick(String time);
    }

    public SelectTimePopup(Context context, int layout) {
        super(context, layout);

        Calendar now = Calendar.getInstance();
        mcv_date.setSelectedDate(CalendarDay.today());
        // Past days cannot be selected because today is set as the calendar's minimum.
        mcv_date.state().edit().setMinimumDate(CalendarDay.today()).commit();
        sb_time.setMax(23);
        // The default is the next whole hour, capped at 23. At 14:30 the bar starts at 15
        // ("15:00"); at 23:10 the cap keeps it at 23 ("23:00").
        sb_time.setProgress(Math.min(23, now.get(Calendar.HOUR_OF_DAY) + 1));
        tv_time.setText(formatHour(sb_time.getProgress()));
        sb_time.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                tv_time.setText(formatHour(progress));
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
            }
        });
        // The popup itself receives the confirm click; onClick below checks the id.
        tv_confirm.setOnClickListener(this);
    }

    public void setOnConfirmClickListener(OnConfirmClickListener listener) {
        this.mOnConfirmClickListener = listener;
    }

    private static String formatHour(int hour) {
        // Zero-pads the hour and always ends in ":00", so 7 becomes "07:00".
        return String.format(Locale.CHINA, "%02d:00", hour);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_confirm) {
            CalendarDay day = mcv_date.getSelectedDate();
            // With no selected day the popup falls back to today instead of failing on null.
            if (day == null) {
                day = CalendarDay.today();
            }
            // getMonth is shifted by one, so a value of 2 prints as "03". Year, month and day are
            // padded to 4, 2 and 2 digits, followed by the hour text.
            String time = String.format(Locale.CHINA, "%04d-%02d-%02d %s",
                    day.getYear(), day.getMonth() + 1, day.getDay(), formatHour(sb_time.getProgress()));
            if (mOnConfirmClickListener != null) {
                mOnConfirmClickListener.onConfirmClick(time);
            }
            dismiss();
        }
    }
}
