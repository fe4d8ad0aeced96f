/*
 * Lets the user pick one of three gender options and can return the choice as a result. Marking
 * the current option and building the result follow one rule: the view at index i of SEX_VIEW_IDS
 * stands for code i + 1.
 */
package com.zenlabex.b2c.mvp.ui.activity.mine.UserInfo;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.zenlabex.b2c.R;
import com.zenlabex.b2c.common.BaseActivity;
import com.zenlabex.b2c.common.CommonTitleLayout;

/**
 * 选择性别：当前值来自 extra "sexCode"（1 男，2 女，3 保密），选中后以 "sexCode" 返回给调用页
 * （need_back 为 true 时）。
 */
public class EditGenderActivity extends BaseActivity {

    /**
     * The order matters: tv_male at index 0 is code 1 and tv_secret at index 2 is code 3, so
     * reordering this array changes the codes sent back.
     */
    private static final int[] SEX_VIEW_IDS = {R.id.tv_male, R.id.tv_female, R.id.tv_secret};

    private boolean mNeedBack;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_gender);
        setStatusBarImmerse(R.id.ll_title);

        new CommonTitleLayout(this)
                .setLeftImage(R.mipmap.icon_back_black)
                .setLeftImageListener(this)
                .setTitleText("选择性别");

        mNeedBack = getIntent().getBooleanExtra("need_back", false);
        // A missing extra gives 0, and 0 or any code above 3 leaves all three options unselected.
        // For example, sexCode 2 selects tv_female at index 1.
        int sexCode = getIntent().getIntExtra("sexCode", 0);
        for (int i = 0; i < SEX_VIEW_IDS.length; i++) {
            View view = findViewById(SEX_VIEW_IDS[i]);
            view.setSelected(sexCode == i + 1);
            view.setOnClickListener(this);
        }
    }

    @Override
    public void onClick(View view) {
        if (view.getId() == R.id.iv_left) {
            finish();
            return;
        }
        for (int i = 0; i < SEX_VIEW_IDS.length; i++) {
            if (view.getId() == SEX_VIEW_IDS[i]) {
                // Without need_back the page closes with no result set, so the caller receives
                // RESULT_CANCELED.
                if (mNeedBack) {
                    Intent intent = new Intent();
                    intent.putExtra("sexCode", i + 1);
                    setResult(RESULT_OK, intent);
                }
                finish();
                return;
            }
        }
    }
}
