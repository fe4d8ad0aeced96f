/*
 * Bottom popup offering to open WeChat. Its confirm button starts the WeChat app if the package
 * manager has a launch intent for it, and otherwise shows an install prompt. Both buttons dismiss
 * the popup.
 */
package com.zenlabex.b2c.mvp.ui.popwindow;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.blankj.utilcode.utils.ToastUtils;
import com.zenlabex.b2c.R;

/**
 * 文字已复制/图片已保存后的提示：去微信粘贴或分享。“打开微信”启动微信，未安装时提示。
 */
public class OpenWeChatPopWindow extends BasePopupWindow implements View.OnClickListener {

    public static OpenWeChatPopWindow newInstance(Context context) {
        return new OpenWeChatPopWindow(context);
    }

    private OpenWeChatPopWindow(Context context) {
        super(context, R.layout.popup_open_wechat);
        popupWindow.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        popupWindow.setAnimationStyle(R.style.popwin_anim_style_bottom);
        view.findViewById(R.id.btn_close).setOnClickListener(this);
        view.findViewById(R.id.tv_confirm).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_confirm) {
            // A null launch intent means the package is not installed or has no launchable
            // activity.
            Intent intent = mActivity.getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
            if (intent == null) {
                ToastUtils.showShortToast("请先安装微信");
            } else {
                // NEW_TASK starts WeChat as a separate task on top of this app.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                mActivity.startActivity(intent);
            }
        }
        // Reached for the close button and for confirm alike, so every click closes the popup.
        dismiss();
    }
}
