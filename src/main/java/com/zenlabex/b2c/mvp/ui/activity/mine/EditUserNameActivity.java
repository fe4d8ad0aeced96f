/*
 * Edits a single name for a caller. It shows the name and title passed as intent extras and lets
 * the user clear or change the name. On save it returns the text as the "name" extra with
 * RESULT_OK. initTabbar reads the extras before initView puts the name into the field, so that
 * call order must be kept.
 */
package com.zenlabex.b2c.mvp.ui.activity.mine;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jess.arms.utils.UiUtils;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.common.BaseActivity;

public class EditUserNameActivity extends BaseActivity {

    private String name;
    private EditText etName;
    private  String title;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.act_edit_user_name);
        initTabbar();
        initView();
    }

    private void initTabbar() {
        name = getIntent().getStringExtra("name");
        title = getIntent().getStringExtra("title");
        ((TextView)findViewById(R.id.tv_title)).setText(title);
        findViewById(R.id.btn_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Empties only the field. Nothing goes back to the caller until save is pressed.
        findViewById(R.id.iv_empty).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etName.setText("");
            }
        });
        TextView tvSubmit = (TextView)findViewById(R.id.tv_action_submit);
        tvSubmit.setText("保存");
        tvSubmit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only an empty field is refused. A name made only of spaces has a length above 0,
                // so it is saved.
                if (etName.getText().toString().length() == 0) {
                    UiUtils.makeText("请填写备注名！");
                    return;
                }
                Intent intent = new Intent();
                intent.putExtra("name", etName.getText().toString());  // 设置返回的参数内容
                setResult(Activity.RESULT_OK, intent);
                finish();
            }
        });
    }

    private void initView() {
        etName = findViewById(R.id.et_name);
        etName.setText(name);
    }

    @Override
    public void finish() {
        hideSoftKeyboard();
        super.finish();
    }

    @Override
    public void onClick(View v) {
    }
}
