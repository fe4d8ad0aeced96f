package com.zenlabex.b2c.mvp.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.hyphenate.chat.EMConversation;
import com.hyphenate.easeui.EaseConstant;
import com.hyphenate.easeui.ui.EaseConversationListFragment;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.app.utils.Navigation;
import com.zenlabex.b2c.common.AppComponent;
import com.zenlabex.b2c.common.WEFragment;
import com.zenlabex.b2c.mvp.ui.activity.MainActivity;

/**
 * 首页“消息”页：上方是平台公告、系统消息、活动消息、互动消息入口，下方是聊天会话列表
 * （MainActivity 创建的 EaseConversationListFragment）。
 */
public class MessageFragment extends WEFragment implements View.OnClickListener {

    /** 会话列表已添加到界面上，MainActivity 收到新消息时据此刷新会话列表 */
    public static boolean isCreated = false;

    @Override
    protected void setupFragmentComponent(AppComponent appComponent) {

    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container) {
        View view = inflater.inflate(R.layout.fragment_message, container, false);
        view.findViewById(R.id.rl_platform_notice).setOnClickListener(this);
        view.findViewById(R.id.rl_system).setOnClickListener(this);
        view.findViewById(R.id.rl_active).setOnClickListener(this);
        view.findViewById(R.id.rl_mutual).setOnClickListener(this);
        return view;
    }

    @Override
    protected void initData() {
        if (MainActivity.mConversationFragment == null) {
            MainActivity.mConversationFragment = new EaseConversationListFragment();
        }
        MainActivity.mConversationFragment.setConversationListItemClickListener(
                new EaseConversationListFragment.EaseConversationListItemClickListener() {
                    @Override
                    public void onListItemClicked(EMConversation conversation) {
                        int chatType = conversation.isGroup() ? EaseConstant.CHATTYPE_GROUP : EaseConstant.CHATTYPE_SINGLE;
                        Navigation.goGroupChatPage(getActivity(), chatType, conversation.conversationId(), false);
                    }
                });
        if (!MainActivity.mConversationFragment.isAdded()) {
            getChildFragmentManager().beginTransaction()
                    .add(R.id.fl_conversation, MainActivity.mConversationFragment)
                    .commit();
        }
        isCreated = true;
    }

    @Override
    public void onDestroyView() {
        isCreated = false;
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_platform_notice:
                Navigation.goPlatformNoticePage(getActivity());
                break;
            case R.id.rl_system:
                Navigation.goMessageSystemPage(getActivity());
                break;
            case R.id.rl_active:
                Navigation.goMessageActivePage(getActivity());
                break;
            case R.id.rl_mutual:
                Navigation.goMessageMutualPage(getActivity());
                break;
            default:
                break;
        }
    }
}
