/*
 * Forwards every window-visibility change to Chronometer as VISIBLE, so the base class never
 * treats its window as hidden.
 */
package com.zenlabex.b2c.chat.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Chronometer;

/**
 * 计时器：无论窗口实际可见性如何，始终按可见处理
 */
public class MyChronometer extends Chronometer {

	public MyChronometer(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);

	}

	public MyChronometer(Context context, AttributeSet attrs) {
		super(context, attrs);

	}

	public MyChronometer(Context context) {
		super(context);

	}

	@Override
	protected void onWindowVisibilityChanged(int visibility) {
		// The real visibility argument is dropped, so the base class keeps updating the display
		// even while the window is hidden.
		super.onWindowVisibilityChanged(View.VISIBLE);
	}
}
