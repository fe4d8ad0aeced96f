/*
 * Lets the user pick a vertical or horizontal recording mode, then opens the community live page
 * for the stored article id. Tapping either icon clears both choices before marking one, so at
 * most one flag is true. Start needs a choice, maps it to a screen type and navigates. Start and
 * close both reset the choice before dismissing.
 */
package com.zenlabex.b2c.mvp.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.blankj.utilcode.utils.ToastUtils;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.app.utils.Navigation;

public class CommunityOrientationDialog extends Dialog implements View.OnClickListener {
    private Context mContext;
    ImageView iv_vertical;
    ImageView iv_horizontal;
    Button btn_start;
    ImageView iv_start_close;

    /**
     * Mutually exclusive selection flags; both false means nothing has been chosen yet.
     */
    private boolean isVertical;
    private boolean isHorizontal;
    /**
     * 0 for vertical and 1 for horizontal; only the navigation call reads it.
     */
    private int mScreenType;
    /**
     * Set through setArticleId before the dialog is shown; it stays 0 if never set.
     */
    private int mArticleId;

    public CommunityOrientationDialog(Context context, int themeResId) {
        super(context, themeResId);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initView();
        initData();
        initListener();

    }

    private void initListener() {
        iv_vertical.setOnClickListener(this);
        iv_horizontal.setOnClickListener(this);
        btn_start.setOnClickListener(this);
        iv_start_close.setOnClickListener(this);
    }

    private void initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_community_live_start_dialog, null);
        ButterKnife.bind(this, view);
        setContentView(view);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_vertical:
                // Resetting first also restores both icons to their unselected images.
                resetOrientation();
                isVertical = true;
                iv_vertical.setImageResource(R.mipmap.community_live_vertical_selected);
                break;
            case R.id.iv_horizontal:
                resetOrientation();
                isHorizontal = true;
                iv_horizontal.setImageResource(R.mipmap.community_live_horizontal_selected);
                break;
            case R.id.btn_start:
                // With no selection, a toast asks for a mode and the dialog stays open.
                if (!isVertical && !isHorizontal) {
                    ToastUtils.showShortToast("请选择录制模式");
                    return;
                }
                if (isVertical) {
                    mScreenType = 0;
                }
                if (isHorizontal) {
                    mScreenType = 1;
                }
                // For example, after tapping iv_horizontal, isHorizontal is true, mScreenType
                // becomes 1 and the page opens with mArticleId and 1.
                Navigation.goCommunityLivePage(mContext, mArticleId, mScreenType);
                // Clearing here means the dialog shows no selection if it is shown again.
                resetOrientation();
                dismiss();
                break;
            case R.id.iv_start_close:
                resetOrientation();
                dismiss();
                break;
        }
    }

    private void resetOrientation() {
        isVertical = false;
        isHorizontal = false;
        iv_vertical.setImageResource(R.mipmap.community_live_vertical);
        iv_horizontal.setImageResource(R.mipmap.community_live_horizontal);
    }

    public int getArticleId() {
        return mArticleId;
    }

    public void setArticleId(int mArticleId) {
        this.mArticleId = mArticleId;
    }

    private void initData() {
    }
}
