/*
 * Shows a call screen built in code: a title from callTitle(), the peer name from the "username"
 * extra, and a state line reading incoming or outgoing from "isComingCall". The hang-up button
 * only finishes the activity, and a subclass changes just the title by overriding callTitle().
 */
package com.zenlabex.b2c.groupchat;

import android.app.Activity;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 语音通话: shows the peer ("username") and whether the call is outgoing or coming in
 * ("isComingCall"); the hang-up button closes it. No media is connected.
 */
public class VoiceCallActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String username = getIntent().getStringExtra("username");
        // Defaults to false, so a launch without this extra shows the outgoing-call text.
        boolean isComingCall = getIntent().getBooleanExtra("isComingCall", false);

        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        TextView title = new TextView(this);
        title.setText(callTitle());
        TextView name = new TextView(this);
        // A missing "username" extra gives null, which leaves this line empty.
        name.setText(username);
        name.setTextSize(22);
        TextView state = new TextView(this);
        state.setText(isComingCall ? "来电" : "正在呼叫...");
        Button hangUp = new Button(this);
        hangUp.setText("挂断");
        hangUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        root.addView(title);
        root.addView(name);
        root.addView(state);
        root.addView(hangUp);
        setContentView(root);
    }

    /** The title of the call screen. */
    protected String callTitle() {
        return "语音通话";
    }
}
