/*
 * Builds a message dialog with an optional title, optional confirm and cancel buttons and optional
 * extra content. The Builder collects texts, listeners and a view. create then inflates one
 * layout, hides each part whose text was never set, wires the button clicks and returns the dialog
 * without showing it. The constructors are protected, so code outside the package and its
 * subclasses gets instances through the Builder.
 */
package com.zenlabex.b2c.mvp.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.zenlabex.b2c.R;

/**
 * 描述：自定义弹框
 */

public class CustomDialog extends Dialog {

    protected CustomDialog(Context context) {
        super(context);
    }

    protected CustomDialog(Context context, int theme) {
        super(context, theme);
    }

    protected CustomDialog(Context context, boolean cancelable, OnCancelListener cancelListener) {
        super(context, cancelable, cancelListener);
    }

    /**
     * Every setter returns this for chaining; the int overloads resolve their text from the
     * context's resources at the moment of the call.
     */
    public static class Builder {
        private Context context;
        private String message;
        private String title;
        private String confirm_btnText;
        private String cancel_btnText;
        private OnClickListener confirm_btnClickListener;
        private OnClickListener cancel_btnClickListener;
        /**
         * Appended to the ll_customdialog_message container; the message text is still shown if
         * one is set.
         */
        private View contentView;

        public Builder(Context context) {
            this.context = context;
        }

        // 设置提示消息
        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setMessage(int message) {
            this.message = (String) context.getText(message);
            return this;
        }

        // 设置提示标题
        public Builder setTitle(int title) {
            this.title = (String) context.getText(title);
            return this;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        // 设置提示视图
        public Builder setContentView(View v) {
            this.contentView = v;
            return this;
        }

        // 设置确认按钮，还有按钮显示内容和监听
        public Builder setPositiveButton(int confirm_btnText, OnClickListener listener) {
            this.confirm_btnText = (String) context.getText(confirm_btnText);
            this.confirm_btnClickListener = listener;
            return this;
        }

        public Builder setPositiveButton(String confirm_btnText, OnClickListener listener) {
            this.confirm_btnText = confirm_btnText;
            this.confirm_btnClickListener = listener;
            return this;
        }

        // 设置取消按钮显示内容，不设监听
        public Builder setNegativeButton(String cancel_btnText) {
            this.cancel_btnText = cancel_btnText;
            // Clears any earlier listener, so this button then only dismisses the dialog.
            this.cancel_btnClickListener = null;
            return this;
        }

        // 设置取消按钮，还有按钮显示内容和监听
        public Builder setNegativeButton(int cancel_btnText, OnClickListener listener) {
            this.cancel_btnText = (String) context.getText(cancel_btnText);
            this.cancel_btnClickListener = listener;
            return this;
        }

        public Builder setNegativeButton(String cancel_btnText, OnClickListener listener) {
            this.cancel_btnText = cancel_btnText;
            this.cancel_btnClickListener = listener;
            return this;
        }

        public CustomDialog create() {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            final CustomDialog dialog = new CustomDialog(context, R.style.customDialog);
            View layout = inflater.inflate(R.layout.layout_customdialog, null);
            // These layout params make the content span the window width and wrap its height.
            dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            // 判断标题/确认按钮/取消按钮是否为空，设置按钮显示内容/监听
            if (title != null) {
                ((TextView) layout.findViewById(R.id.tv_customdialog_title)).setText(title);
                ((TextView) layout.findViewById(R.id.tv_customdialog_title)).getPaint().setFakeBoldText(true);
            } else {
                // With no title, both the title text and its separator line are hidden.
                layout.findViewById(R.id.tv_customdialog_title).setVisibility(View.GONE);
                layout.findViewById(R.id.view_customdialog_title_split).setVisibility(View.GONE);
            }
            // For example, setPositiveButton("OK", null) alone shows only the confirm button, and
            // tapping it simply dismisses the dialog.
            if (confirm_btnText != null) {
                ((Button) layout.findViewById(R.id.btn_customdialog_confirm)).setText(confirm_btnText);
                ((Button) layout.findViewById(R.id.btn_customdialog_confirm)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener field is read when the button is tapped, so a later
                        // setPositiveButton on the same builder changes what an already created
                        // dialog calls. The dialog is dismissed after the listener returns,
                        // whether or not a listener was set.
                        if (confirm_btnClickListener != null) {
                            confirm_btnClickListener.onClick(dialog, DialogInterface.BUTTON_POSITIVE);
                        }
                        dialog.dismiss();
                    }
                });
            } else {
                // With no confirm text, both the button and the separator between the buttons are
                // hidden.
                layout.findViewById(R.id.btn_customdialog_confirm).setVisibility(View.GONE);
                layout.findViewById(R.id.view_split_btn).setVisibility(View.GONE);
            }

            if (cancel_btnText != null) {
                ((Button) layout.findViewById(R.id.btn_customdialog_cancel)).setText(cancel_btnText);
                ((Button) layout.findViewById(R.id.btn_customdialog_cancel)).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The listener is read late here as well; cancel passes BUTTON_NEGATIVE
                        // and always dismisses afterwards.
                        if (cancel_btnClickListener != null) {
                            cancel_btnClickListener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE);
                        }
                        dialog.dismiss();
                    }
                });
            } else {
                // Only the button is hidden here; the button separator depends solely on the
                // confirm text.
                layout.findViewById(R.id.btn_customdialog_cancel).setVisibility(View.GONE);
            }

            // 判断是否有提示消息、提示界面，有置其为dialog主内容
            if (message != null) {
                ((TextView) layout.findViewById(R.id.tv_customdialog_message)).setText(message);
            } else {
                ((TextView) layout.findViewById(R.id.tv_customdialog_message)).setVisibility(View.GONE);
            }
            // Added with fill-parent size, so the view stretches to the container's bounds.
            if (contentView != null) {
                // 添加自定义界面到dialog中
                ((LinearLayout) layout.findViewById(R.id.ll_customdialog_message)).addView(contentView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT));
            }

            // 设置dialog主内容,view为dialog最终界面
            dialog.setContentView(layout);
            // Texts and visibility are fixed at this point; changing builder texts later does not
            // affect this dialog.
            return dialog;
        }
    }
}
