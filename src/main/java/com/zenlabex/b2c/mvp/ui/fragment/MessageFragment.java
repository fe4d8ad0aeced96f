/*
 * Runs the Messages tab. The top shows entry rows for platform notices and system, activity and
 * interaction messages, and the bottom hosts a chat conversation list. initData reuses or creates
 * the conversation fragment stored statically on MainActivity, points its item clicks at the chat
 * page and adds it to this fragment once. The counts are fetched for logged-in users on every
 * resume while visible and every time the tab is shown. onSucceed writes the counts, latest
 * message and time into three of the rows. isCreated is true between initData and onDestroyView.
 */
package com.zenlabex.b2c.mvp.ui.fragment;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Response;

import com.hyphenate.chat.EMConversation;
import com.hyphenate.easeui.EaseConstant;
import com.hyphenate.easeui.ui.EaseConversationListFragment;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.app.utils.Navigation;
import com.zenlabex.b2c.common.AppComponent;
import com.zenlabex.b2c.common.TosUrls;
import com.zenlabex.b2c.common.WEFragment;
import com.zenlabex.b2c.mvp.model.entity.MessageBean;
import com.zenlabex.b2c.mvp.model.entity.TosUserInfo;
import com.zenlabex.b2c.mvp.ui.activity.MainActivity;
import com.zenlabex.b2c.nohttp.BaseEntity;
import com.zenlabex.b2c.nohttp.BaseRequest;

/**
 * 首页“消息”页：上方是平台公告、系统消息、活动消息、互动消息入口（各自的未读数、最新一条和时间，
 * 每次显示时向服务器查询），下方是聊天会话列表（MainActivity 创建的 EaseConversationListFragment）。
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
        // The conversation list lives in a static field on MainActivity and is created here only
        // when absent, so the same instance survives this fragment's view being rebuilt.
        if (MainActivity.mConversationFragment == null) {
            MainActivity.mConversationFragment = new EaseConversationListFragment();
        }
        // The click listener is reset on each initData, so it always uses the current host
        // activity from getActivity.
        MainActivity.mConversationFragment.setConversationListItemClickListener(
                new EaseConversationListFragment.EaseConversationListItemClickListener() {
                    @Override
                    public void onListItemClicked(EMConversation conversation) {
                        // Group conversations open as group chats; all others open as single
                        // chats, with the conversation id as the chat target.
                        int chatType = conversation.isGroup() ? EaseConstant.CHATTYPE_GROUP : EaseConstant.CHATTYPE_SINGLE;
                        Navigation.goGroupChatPage(getActivity(), chatType, conversation.conversationId(), false);
                    }
                });
        // Adding a fragment that is already added throws IllegalStateException, so the transaction
        // is skipped when the shared instance is already attached.
        if (!MainActivity.mConversationFragment.isAdded()) {
            getChildFragmentManager().beginTransaction()
                    .add(R.id.fl_conversation, MainActivity.mConversationFragment)
                    .commit();
        }
        // Set after the list is attached and cleared in onDestroyView.
        isCreated = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // A hidden fragment still gets onResume from its activity, so only the visible tab asks
        // the server; onHiddenChanged covers later reveals.
        if (!isHidden()) {
            getMessageNumberRequest();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Switching to this tab does not call onResume, so the counts are refreshed here when it
        // becomes visible.
        if (!hidden) {
            getMessageNumberRequest();
        }
    }

    /**
     * 消息统计
     */
    private void getMessageNumberRequest() {
        // Logged-out users send no request, so the rows keep whatever text they last had.
        if (!TosUserInfo.getInstance().isLogin()) {
            return;
        }
        BaseRequest<BaseEntity> request = new BaseRequest<>(TosUrls.getInstance().getMessageNumberUrl(), RequestMethod.GET, BaseEntity.class);
        // Request code 1 is the only one onSucceed handles.
        doHttpRequest(1, request, false, false);
    }

    @Override
    public void onSucceed(int what, Response response, BaseEntity baseEntity) {
        // The response is used only for request 1 and status "200", and only while the root view
        // exists, because showCount looks views up in mRootView.
        if (what == 1 && mRootView != null && "200".equals(baseEntity.status)) {
            // data is turned back into JSON text and parsed as MessageBean, so whatever object
            // type the response holds becomes the typed bean.
            MessageBean bean = JSON.parseObject(JSON.toJSONString(baseEntity.data), MessageBean.class);
            if (bean != null) {
                // Only the system, activity and interaction rows are filled; the platform notice
                // row gets no count from this response.
                showCount(R.id.tv_system_count, R.id.tv_system_remark, R.id.tv_system_time, bean.getSystemNotifyMessageCount(),
                        bean.getSystemNotifyMessageCountRemark(), bean.getSystemNotifyMessageTime());
                showCount(R.id.tv_active_count, R.id.tv_active_remark, R.id.tv_active_time, bean.getActiveMessageCount(),
                        bean.getActiveMessageCountRemark(), bean.getActiveMessageTime());
                showCount(R.id.tv_mutual_count, R.id.tv_mutual_remark, R.id.tv_mutual_time, bean.getCommunityMessageCount(),
                        bean.getCommunityMessageCountRemark(), bean.getCommunityMessageTime());
            }
        }
    }

    /**
     * 未读数（为 0 时隐藏）、最新一条和时间
     */
    private void showCount(int countId, int remarkId, int timeId, int count, String remark, String time) {
        // The badge shows the number but is hidden at zero or below, so a count of 0 takes no
        // space while 3 shows "3".
        TextView countView = (TextView) mRootView.findViewById(countId);
        countView.setText(String.valueOf(count));
        countView.setVisibility(count > 0 ? View.VISIBLE : View.GONE);
        ((TextView) mRootView.findViewById(remarkId)).setText(remark);
        ((TextView) mRootView.findViewById(timeId)).setText(time);
    }

    @Override
    public void onDestroyView() {
        // Cleared before super so the flag is already false while the view is being torn down.
        isCreated = false;
        super.onDestroyView();
    }

    @Override
    public void onClick(View v) {
        // Each row opens its own message list; other ids are ignored.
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
