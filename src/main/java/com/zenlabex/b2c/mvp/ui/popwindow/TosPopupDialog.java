/*
 * Shows a confirm popup with a title, a message and two buttons, laid out from a fixed layout
 * through the inherited popup base. Callers either take the shared instance from getInstance or
 * build a separate one with newInstance, then chain the setters. Each button closes the popup
 * before running the caller's listener.
 */
package com.zenlabex.b2c.mvp.ui.popwindow;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.jess.arms.utils.UiUtils;
import com.zenlabex.b2c.R;

/**
 * 确认对话框
 */
public class TosPopupDialog extends BasePopupWindow {

    /**
     * The shared instance and the context it was built with; getInstance compares the stored
     * context by identity to decide whether to rebuild.
     */
    private static TosPopupDialog mTosPopupDialog;
    private static Context mDialogContext;

    /**
     * Returns one shared dialog built with the caller's context; a different context builds a new
     * shared dialog. Titles, messages and listeners set earlier stay until they are overwritten. Use
     * newInstance for an independent dialog.
     */
    public static TosPopupDialog getInstance(Context context) {
        if (mTosPopupDialog == null || mDialogContext != context) {
            mTosPopupDialog = newInstance(context);
            mDialogContext = context;
        }
        return mTosPopupDialog;
    }

    public static TosPopupDialog newInstance(Context context) {
        return new TosPopupDialog(context);
    }

    /**
     * Looked up once in initView from the inherited view, so the setters can be chained right
     * after construction.
     */
    private TextView tvTitle, tvMsg, btnLeft, btnRight;

    private TosPopupDialog(Context context) {
        super(context, R.layout.popup_tos_dialog);
        // Two thirds of the screen width, using integer math: 1080 px gives 720.
        popupWindow.setWidth(UiUtils.getScreenWidth() * 2 / 3);
        initView();
    }

    private void initView() {
        tvTitle = (TextView) view.findViewById(R.id.title);
        tvMsg = (TextView) view.findViewById(R.id.msg);
        btnLeft = (TextView) view.findViewById(R.id.btn_left);
        btnRight = (TextView) view.findViewById(R.id.btn_right);
    }

    public TosPopupDialog setTitle(String title) {
        tvTitle.setText(title);
        return this;
    }

    public TosPopupDialog setMsg(String msg) {
        tvMsg.setText(msg);
        return this;
    }

    public TosPopupDialog setLeftButton(String text, final View.OnClickListener listener) {
        btnLeft.setText(text);
        btnLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closes first, so a listener that opens another popup does it after this one is
                // gone; a null listener just closes it.
                dismiss();
                // 回调
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
        return this;
    }

    /**
     * Same behaviour as setLeftButton; a later call replaces the earlier listener on that button.
     */
    public TosPopupDialog setRightButton(String text, final View.OnClickListener listener) {
        btnRight.setText(text);
        btnRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // 回调
                if (listener != null) {
                    listener.onClick(v);
                }
            }
        });
        return this;
    }

}
