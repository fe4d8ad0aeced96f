package com.zenlabex.b2c.app.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * Countdown into a TextView: prefix + time left on each tick, finishText at the end.
 * Under a minute the time is shown as seconds ("59s"), otherwise as HH:mm:ss (with days in front
 * from one day up).
 */
public class TimeCountUtils extends CountDownTimer {

    private String mFinishText;
    private String mPrefix;
    private TextView mTextView;

    public TimeCountUtils(long millisInFuture, long countDownInterval, String finishText, String prefix, TextView textView) {
        super(millisInFuture, countDownInterval);
        this.mFinishText = finishText;
        this.mPrefix = prefix;
        this.mTextView = textView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mTextView.setText(mPrefix + formatTime(millisUntilFinished));
    }

    @Override
    public void onFinish() {
        mTextView.setText(mFinishText);
    }

    private static String formatTime(long millis) {
        long totalSeconds = millis / 1000;
        if (totalSeconds < 60) {
            return totalSeconds + "s";
        }
        long days = totalSeconds / 86400;
        String time = String.format("%02d:%02d:%02d", totalSeconds % 86400 / 3600, totalSeconds % 3600 / 60, totalSeconds % 60);
        return days > 0 ? days + "天" + time : time;
    }
}
