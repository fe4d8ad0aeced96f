/*
 * Builds a dialog whose content is a layout inflated from a resource id, sized to a chosen width
 * or to wrap its content. A caller sets the layout and optional width on Builder, calls create(),
 * then reaches child views through getView or setOnClickListener, both of which search the
 * inflated root.
 */
package com.zenlabex.b2c.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.zenlabex.b2c.R;

/**
 * 自定义布局的对话框，由 Builder 指定布局和宽度后创建。
 */
public class CommonDialog extends Dialog {

    private View mView;

    private CommonDialog(Builder builder) {
        super(builder.context, R.style.CustomerDialogTheme);
        mView = LayoutInflater.from(builder.context).inflate(builder.layoutId, null);
        setContentView(mView);
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            // A width of zero or less, including the default 0 when setWidth is never called,
            // falls back to WRAP_CONTENT; for example setWidth(600) gives a 600-pixel-wide window.
            lp.width = builder.width > 0 ? builder.width : ViewGroup.LayoutParams.WRAP_CONTENT;
            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);
        }
    }

    public View getView(int viewId) {
        return mView.findViewById(viewId);
    }

    public void setOnClickListener(int viewId, View.OnClickListener listener) {
        // The id must exist in the inflated layout, or findViewById returns null and this call
        // throws NullPointerException.
        mView.findViewById(viewId).setOnClickListener(listener);
    }

    public static class Builder {
        private Context context;
        private int width;
        private int layoutId;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setWidth(int width) {
            this.width = width;
            return this;
        }

        public Builder setView(int layoutId) {
            this.layoutId = layoutId;
            return this;
        }

        public CommonDialog create() {
            return new CommonDialog(this);
        }
    }
}
