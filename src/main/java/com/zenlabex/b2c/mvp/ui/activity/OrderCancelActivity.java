/*
 * Shows a screen with a back-button title bar and one text view, filled from the "content" string
 * extra of the launching intent. onCreate binds the views, fills the text, and then registers
 * listeners. Tapping the left title image finishes the activity.
 */
package com.zenlabex.b2c.mvp.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenlabex.b2c.R;
import com.zenlabex.b2c.common.BaseActivity;
import com.zenlabex.b2c.common.CommonTitleLayout;

public class OrderCancelActivity extends BaseActivity {

    @BindView(R.id.tv_content)
    TextView tv_content;

    private String mContent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_cancel);
        // initView must run first because ButterKnife.bind assigns tv_content, which initData then
        // writes to.
        initView();
        initData();
        initListener();
    }

    private void initData() {
        if (getIntent() != null) {
            mContent = getIntent().getStringExtra("content");
        }
        // When the intent has no "content" extra, mContent stays null and the view shows empty
        // text.
        tv_content.setText(mContent);
    }

    private void initView() {
        ButterKnife.bind(this);
        setStatusBarImmerse(findViewById(R.id.ll_title));
        new CommonTitleLayout(this)
                .setLeftImage(R.mipmap.icon_back_black)
                .setLeftImageListener(this)
                .setTitleText("\u8ba2\u5355\u53d6\u6d88");
    }

    private void initListener() {
    }

    /**
     * Receives clicks from the title bar's left image, which is registered with this activity in
     * initView. Other ids fall through the switch and are ignored.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_left:
                finish();
                break;
        }
    }
}
