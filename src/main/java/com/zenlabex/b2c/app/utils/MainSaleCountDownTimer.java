/*
 * Counts down and writes the time left into a TextView as zero-padded hours:minutes:seconds,
 * ending on 00:00:00.
 */
package com.zenlabex.b2c.app.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
 * 秒杀倒计时: shows the time left as HH:mm:ss in the TextView.
 */
public class MainSaleCountDownTimer extends CountDownTimer {

    private TextView mTextView;

    public MainSaleCountDownTimer(long millisInFuture, long countDownInterval, TextView textView) {
        super(millisInFuture, countDownInterval);
        this.mTextView = textView;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mTextView.setText(formatTime(millisUntilFinished));
    }

    @Override
    public void onFinish() {
        mTextView.setText("00:00:00");
    }

    private static String formatTime(long millis) {
        // Whole seconds only: leftover milliseconds are dropped, so 999 ms shows as 00:00:00.
        long totalSeconds = millis / 1000;
        // Hours do not wrap at 24: 90061000 ms is 90061 s, giving 25:01:01.
        return String.format("%02d:%02d:%02d", totalSeconds / 3600, totalSeconds % 3600 / 60, totalSeconds % 60);
    }
}
