/*
 * Shows a rename dialog with an editable text field and hands the entered text back to a callback.
 * showLoginPasswordDialog builds a CommonDialog 250dp wide, prefills the field with the given
 * content and hides the soft keyboard whenever the dialog is dismissed. On OK it either dismisses
 * the dialog and passes the text plus the given ContactVo to ICallback.onSuccess, or, when the
 * field is empty, shows a message asking for a name. One shared instance is reached through
 * getDilogInstall.
 */
package com.zenlabex.b2c.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

import com.blankj.utilcode.utils.StringUtils;
import com.jess.arms.utils.UiUtils;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.common.WEApplication;
import com.zenlabex.b2c.mvp.model.entity.ContactVo;

public class DialogShowDissmisUtil {
    public static DialogShowDissmisUtil dilogUtil;
    /**
     * Replaced by each showLoginPasswordDialog call; the cancel and OK listeners read this field
     * when clicked.
     */
    private CommonDialog commonLoginPassword;
    
    /**
     * Creates the shared instance on the first call and returns that same instance afterwards.
     */
    public static DialogShowDissmisUtil getDilogInstall() {
        if (dilogUtil == null) {
            dilogUtil = new DialogShowDissmisUtil();
        }
        return dilogUtil;
    }
    
    public void showLoginPasswordDialog(Context context, String content, final ICallback<String> callback, final ContactVo contactVo) {
        commonLoginPassword = new CommonDialog.Builder(context)
                .setWidth((int) dp2px(250))
                .setView(R.layout.dialog_view_input_name)
                .create();
        commonLoginPassword.show();
        commonLoginPassword.setOnClickListener(R.id.tv_dilog_cancel, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                commonLoginPassword.dismiss();
            }
        });
        final EditText editTextImage = (EditText) commonLoginPassword.getView(R.id.et_input_pwd);
        editTextImage.setText(content);
        
        
        commonLoginPassword.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                DialogShowDissmisUtil.hideSoft(context, editTextImage);
            }
        });
        commonLoginPassword.setOnClickListener(R.id.tv_dilog_ok, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty field keeps the dialog open and only shows the prompt.
                if (!StringUtils.isEmpty(editTextImage.getText().toString())) {
                    commonLoginPassword.dismiss();
                    callback.onSuccess(editTextImage.getText().toString(), contactVo);
                    // Clears the field only after the callback has read its text.
                    editTextImage.setText("");
                } else {
                    UiUtils.makeText("请输入你修改的名称");
                }
            }
        });
    }
    
    /**
     * Converts dp to pixels with the application's display density, adding 0.5 so a later int cast
     * rounds to nearest: 250dp at density 2.0 gives 500.5, cast to 500.
     */
    public static float dp2px(float dp) {
        final float scale = WEApplication.getContext().getResources().getDisplayMetrics().density;
        return (dp * scale + 0.5f);
    }
    
    public static void hideSoft(Context obj, EditText view) {//显示或者关闭输入法
        //隐藏软键盘
        InputMethodManager inputManager =
                (InputMethodManager) obj.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Requests the keyboard for the view, then hides it for the view's window, so the net
        // effect is a hidden keyboard.
        inputManager.showSoftInput(view, InputMethodManager.SHOW_FORCED);
        inputManager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
