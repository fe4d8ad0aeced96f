/*
 * Popup that shows only the repair order flow layout, sized to wrap its content in both
 * directions.
 */
package com.zenlabex.b2c.mvp.ui.popwindow;

import android.content.Context;
import android.view.ViewGroup;

import com.zenlabex.b2c.R;

/**
 * 维修订单流程介绍弹出框
 */
public class RepairOrderFlowIntroducePopWindow extends BasePopupWindow{

    public RepairOrderFlowIntroducePopWindow(Context context) {
        super(context, R.layout.popup_repair_order_flow_introduce, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
