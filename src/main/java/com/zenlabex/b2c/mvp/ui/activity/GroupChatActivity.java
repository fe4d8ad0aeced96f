/*
 * Hosts a one-to-one or group chat built on the EaseUI chat fragment. initView binds views and
 * finds or creates the fragment, initData reads the chat type and target id from the intent, sets
 * the title and toolbar icons and attaches the fragment, and initListener wires clicks and call
 * callbacks onto it. In a group chat, a digits-only group description becomes an order id that the
 * orders icon opens. Group voice and video calls first open a member picker for a result, and
 * onActivityResult starts the call with the picked user.
 */
package com.zenlabex.b2c.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMGroup;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.ui.EaseChatFragment;
import com.hyphenate.easeui.widget.chatrow.EaseCustomChatRowProvider;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.app.utils.Navigation;
import com.zenlabex.b2c.common.BaseActivity;
import com.zenlabex.b2c.groupchat.VideoCallActivity;
import com.zenlabex.b2c.groupchat.VoiceCallActivity;
import com.zenlabex.b2c.mvp.model.entity.TosUserInfo;

import org.apache.commons.lang3.StringUtils;

public class GroupChatActivity extends BaseActivity {

    @BindView(R.id.iv_left)
    ImageView iv_left;
    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.iv_member)
    ImageView iv_member;
    @BindView(R.id.iv_orders)
    ImageView iv_orders;

    private Context mContext;

    private EaseChatFragment mChatFragment;
    private int mChatType; //1.单聊 2.群聊
    private String mUserId; //聊天对象ID（单聊为用户ID，群聊为群组ID）

    /**
     * Stays 0 unless a group's description is all digits; 0 hides the orders icon.
     */
    private int mOrderId;
    private boolean isShow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_chat);
        // initView must come first because it creates mChatFragment, which initData attaches and
        // initListener configures.
        initView();
        initData();
        initListener();
    }

    private void initListener() {
        // The activity itself is the listener; onClick tells the three icons apart by view id.
        iv_left.setOnClickListener(this);
        iv_member.setOnClickListener(this);
        iv_orders.setOnClickListener(this);
        mChatFragment.setOnVoiceCallListener(new EaseChatFragment.OnVoiceCallListener() {
            @Override
            public void onVoiceCall() {
                Log.i("Logger", "onVoiceCall: ");
                // In a single chat mUserId is the other user, so the call starts at once; in a
                // group it is the group id, so a member is picked first with request code 1001.
                // Any other chat type does nothing.
                if (mChatType == 1) {
                    startVoiceCall(mUserId);
                } else if (mChatType == 2) {
                    Navigation.goGroupMemberPageForResult(getActivity(), mUserId, true, 1001);
                }
            }
        });
        mChatFragment.setOnVideoCallListener(new EaseChatFragment.OnVideoCallListener() {
            @Override
            public void onVideoCall() {
                Log.i("Logger", "onVideoCall: ");
                if (mChatType == 1) {
                    startVideoCall(mUserId);
                } else if (mChatType == 2) {
                    // Same flow as voice, with request code 1002 routed to a video call.
                    Navigation.goGroupMemberPageForResult(getActivity(), mUserId, true, 1002);
                }
            }
        });

        mChatFragment.setChatFragmentHelper(new EaseChatFragment.EaseChatFragmentHelper() {
            @Override
            public void onSetMessageAttributes(EMMessage message) {
                //用于显示两者用户头像
                message.setAttribute("avator", TosUserInfo.getInstance().getAvator());
                // Every outgoing message carries the sender's avatar and nickname; initData reads
                // that nickname back as a single chat's title.
                message.setAttribute("nickname", TosUserInfo.getInstance().getNickname());
            }

            @Override
            public void onEnterToChatDetails() {

            }

            @Override
            public void onAvatarClick(String username) {

            }

            @Override
            public void onAvatarLongClick(String username) {

            }

            @Override
            public boolean onMessageBubbleClick(EMMessage message) {
                return false;
            }

            @Override
            public void onMessageBubbleLongClick(EMMessage message) {

            }

            @Override
            public boolean onExtendMenuItemClick(int itemId, View view) {
                return false;
            }

            @Override
            public EaseCustomChatRowProvider onSetCustomChatRowProvider() {
                return null;
            }
        });

    }

    private void initData() {
        if (getIntent() != null) {
            // A missing chatType gives 0, which matches neither branch below, so the title keeps
            // its layout text and only the orders icon is hidden.
            mChatType = getIntent().getIntExtra("chatType", 0);
            mUserId = getIntent().getStringExtra("userId");
            isShow = getIntent().getBooleanExtra("isShow", false);
        }

        if (mChatType == 1) {

            EMConversation conversation = null;
            conversation = EMClient.getInstance().chatManager().getConversation(mUserId);

            if (conversation != null && conversation.getLatestMessageFromOthers() != null) {
                // The title is the nickname attribute of the newest message from the other side,
                // or empty if that message has none; with no such message a generic label is
                // shown.
                String username = conversation.getLatestMessageFromOthers().getStringAttribute("nickname", "");
                tv_title.setText(username);
            } else {
                tv_title.setText("私聊");
            }
            iv_member.setVisibility(View.GONE);

        } else if (mChatType == 2) {
            EMGroup group = EMClient.getInstance().groupManager().getGroup(mUserId);

            if (group != null) {
                Log.d("Logger", "initData.getGroupName: " + group.getGroupName());
                Log.d("Logger", "initData.getDescription: " + group.getDescription());
                // isNumeric is false for null or empty text, so only a digits-only description
                // becomes the order id; for example, "1024" gives mOrderId 1024.
                if (StringUtils.isNumeric(group.getDescription())) {
                    mOrderId = Integer.parseInt(group.getDescription());
                }

                // The title shows the group name with its member count, for example "Team(5)" for
                // a group named "Team" with five members.
                tv_title.setText(group.getGroupName() + "(" + group.getMemberCount() + ")");
            } else {
                tv_title.setText("群聊");
            }
            iv_member.setVisibility(View.VISIBLE);
        }

        if (mOrderId != 0) {
            iv_orders.setVisibility(View.VISIBLE);
        } else {
            iv_orders.setVisibility(View.GONE);
        }


        Bundle bundle = new Bundle();
        bundle.putInt("chatType", mChatType);
        bundle.putString("userId", mUserId);

        // After the activity is recreated, initView has already found the restored fragment, so it
        // is not given arguments or added a second time.
        if (getSupportFragmentManager().findFragmentById(R.id.fl_chat) == null) {
            mChatFragment.setArguments(bundle);
            getSupportFragmentManager().beginTransaction().add(R.id.fl_chat, mChatFragment).commit();
        }
    }

    private void initView() {
        mContext = this;
        ButterKnife.bind(this);
        if (getSupportFragmentManager().findFragmentById(R.id.fl_chat) instanceof EaseChatFragment) {
            mChatFragment = (EaseChatFragment) getSupportFragmentManager().findFragmentById(R.id.fl_chat);
        } else {
            mChatFragment = new EaseChatFragment();
        }
        setStatusBarImmerse(findViewById(R.id.ll_title));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left:
                finish();
                break;
            case R.id.iv_member:
                Navigation.goGroupMemberPage(mContext, mUserId);
                break;
            case R.id.iv_orders:
                Navigation.goOrderDetailPage(this, mOrderId);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled picker returns another result code and starts nothing; data is read only on
        // RESULT_OK.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1001:
                    startVoiceCall(data.getStringExtra("userId"));
                    break;
                case 1002:
                    startVideoCall(data.getStringExtra("userId"));
                    break;

            }
        }
    }

    /**
     * make a voice call
     */
    private void startVoiceCall(String userId) {
        // Calls need a live chat-server connection; without one a toast is shown and no call
        // screen opens.
        if (!EMClient.getInstance().isConnected()) {
            Toast.makeText(mContext, R.string.not_connect_to_server, Toast.LENGTH_SHORT).show();
        } else {
            startActivity(new Intent(mContext, VoiceCallActivity.class).putExtra("username", userId)
                    .putExtra("isComingCall", false));
        }
    }

    /**
     * make a video call
     */
    private void startVideoCall(String userId) {
        if (!EMClient.getInstance().isConnected())
            Toast.makeText(mContext, R.string.not_connect_to_server, Toast.LENGTH_SHORT).show();
        else {
            startActivity(new Intent(mContext, VideoCallActivity.class).putExtra("username", userId)
                    .putExtra("isComingCall", false));
        }
    }
}
