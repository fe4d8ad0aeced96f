package com.zenlabex.b2c.groupchat;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.hyphenate.chat.EMClient;

/**
 * 来电广播: on the IM incoming-call broadcast (extras "from" and "type"), opens the voice or video
 * call screen for the caller. Ignored while logged out of the chat.
 */
public class CallReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!EMClient.getInstance().isLoggedInBefore()) {
            return;
        }
        String from = intent.getStringExtra("from");
        String type = intent.getStringExtra("type");
        Class<?> target = "video".equals(type) ? VideoCallActivity.class : VoiceCallActivity.class;
        context.startActivity(new Intent(context, target)
                .putExtra("username", from)
                .putExtra("isComingCall", true)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }
}
