/*
 * Runs a live-viewing room for the article given by the "articleId" extra, driven by HTTP request
 * codes 1 to 5 that onSucceed dispatches on. Code 1 loads the article; parseArticleResult then
 * shows the host, plays the pull stream on the SurfaceView, logs into the Hyphenate chat and joins
 * the room, and sends enter-live (code 2), whose success fetches the audience (code 3) to fill the
 * avatar row and viewer count. Chat messages go to and come from the live's chatroom, carrying
 * sender id, name, avatar and type as message attributes. mTosLive stays null until the article
 * has a live, and sending, incoming-message handling and the leave steps in onDestroy all check it
 * first.
 */
package com.zenlabex.b2c.mvp.ui.activity;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.utils.ToastUtils;
import com.bumptech.glide.Glide;
import com.hyphenate.EMCallBack;
import com.hyphenate.EMError;
import com.hyphenate.EMMessageListener;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMChatRoom;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.orhanobut.logger.Logger;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.adapter.ChatAvatarAdapter;
import com.zenlabex.b2c.adapter.ChatMessageAdapter;
import com.zenlabex.b2c.common.BaseActivity;
import com.zenlabex.b2c.common.TosUrls;
import com.zenlabex.b2c.mvp.model.entity.ChatAvatarBean;
import com.zenlabex.b2c.mvp.model.entity.ChatMessageBean;
import com.zenlabex.b2c.mvp.model.entity.TosArticle;
import com.zenlabex.b2c.mvp.model.entity.TosLive;
import com.zenlabex.b2c.mvp.model.entity.TosUserInfo;
import com.zenlabex.b2c.mvp.ui.popwindow.CommunityPlaySharePopupWindow;
import com.zenlabex.b2c.nohttp.BaseEntity;
import com.zenlabex.b2c.nohttp.BaseRequest;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Response;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.ButterKnife;

/**
 * 直播观看间：按 extra "articleId" 加载直播资讯（含直播），播放拉流，进入直播间（观看人数、头像），
 * 在直播聊天室收发消息，收藏、分享；离开时退出直播间。
 */
public class CommunityPlayActivity extends BaseActivity {

    @BindView(R.id.sv_play)
    SurfaceView sv_play;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.iv_avatar)
    ImageView iv_avatar;
    @BindView(R.id.rv_avatar)
    RecyclerView rv_avatar;
    @BindView(R.id.tv_number)
    TextView tv_number;
    @BindView(R.id.rv_chat)
    RecyclerView rv_chat;
    @BindView(R.id.et_message)
    EditText et_message;
    @BindView(R.id.iv_share)
    ImageView iv_share;
    @BindView(R.id.iv_collect)
    ImageView iv_collect;

    /**
     * The activity itself, used as the Context for adapters, layout managers, Glide and the share
     * popup.
     */
    private Context mContext;
    /**
     * Taken from the intent with 0 when the extra is absent; it is sent with the detail request
     * and both collect requests.
     */
    private int mArticleId;
    /**
     * Null until the code 1 response is parsed; onClick and doShare check it before use.
     */
    private TosArticle mArticle;
    /**
     * The live attached to the article; its id goes to the enter, audience and leave requests, and
     * its chatroom id to every chat call.
     */
    private TosLive mTosLive;
    /**
     * Created in play and released in onDestroy.
     */
    private MediaPlayer mPlayer;
    /**
     * Backing list shared with mAdapter; received messages and successfully sent ones are both
     * appended here on the UI thread.
     */
    private List<ChatMessageBean> mList;
    private ChatMessageAdapter mAdapter;
    /**
     * Cleared and rebuilt on each audience response, then handed to mAvatarAdapter.
     */
    private List<ChatAvatarBean> mAvatarList;
    private ChatAvatarAdapter mAvatarAdapter;
    /**
     * Kept so onDestroy can remove the same listener instance it registered.
     */
    private EMMessageListener mMessageListener;
    /**
     * Created on the first share click and reused; its fields are reset on each share.
     */
    private CommunityPlaySharePopupWindow mSharePopup;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_community_play);
        mContext = this;
        ButterKnife.bind(this);
        mArticleId = getIntent().getIntExtra("articleId", 0);

        mList = new ArrayList<>();
        mAdapter = new ChatMessageAdapter(mContext, R.layout.item_chat_message, mList);
        rv_chat.setAdapter(mAdapter);
        LinearLayoutManager manager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        // Stacking from the end keeps the newest chat lines at the bottom, next to the input box.
        manager.setStackFromEnd(true);
        rv_chat.setLayoutManager(manager);
        mAvatarList = new ArrayList<>();
        mAvatarAdapter = new ChatAvatarAdapter(R.layout.item_chat_avatar, mAvatarList);
        rv_avatar.setAdapter(mAvatarAdapter);
        // The horizontal layout is reversed, so position 0 is drawn at the right end of the avatar
        // row.
        rv_avatar.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, true));

        iv_share.setOnClickListener(this);
        iv_collect.setOnClickListener(this);
        et_message.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME send action triggers a send, and only once a live has been loaded,
                // since sendMessage needs the chatroom id.
                if (actionId == EditorInfo.IME_ACTION_SEND && mTosLive != null) {
                    // The outgoing bean takes its sender fields from the current user and always
                    // uses type "message", with the trimmed input as content.
                    sendMessage(new ChatMessageBean(TosUserInfo.getInstance().getId(), TosUserInfo.getInstance().getNickname(),
                            TosUserInfo.getInstance().getAvator(), "message", et_message.getText().toString().trim()));
                }
                // Returning true consumes every editor action, including ones that sent nothing.
                return true;
            }
        });
        // The listener is registered before the article loads; messages arriving before mTosLive
        // is set are dropped by the room check below.
        initChatListener();

        getArticleRequest(mArticleId);
    }

    private void initChatListener() {
        mMessageListener = new EMMessageListener() {
            @Override
            public void onMessageReceived(final List<EMMessage> list) {
                // The list and adapter are changed only inside runOnUiThread, as in the send
                // callback.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        for (EMMessage message : list) {
                            // Only messages addressed to this live's chatroom id are shown;
                            // anything else is skipped.
                            if (mTosLive == null || !mTosLive.getChatroomId().equals(message.getTo())) {
                                continue;
                            }
                            // Sender fields come from the attributes that sendMessage sets, with
                            // -1 and empty strings as defaults when an attribute is missing.
                            EMTextMessageBody body = (EMTextMessageBody) message.getBody();
                            mList.add(new ChatMessageBean(message.getIntAttribute("id", -1), message.getStringAttribute("name", ""),
                                    message.getStringAttribute("avatar", ""), message.getStringAttribute("type", ""), body.getMessage()));
                        }
                        mAdapter.notifyDataSetChanged();
                        rv_chat.smoothScrollToPosition(mList.size());
                    }
                });
            }

            @Override
            public void onCmdMessageReceived(List<EMMessage> list) {
            }

            @Override
            public void onMessageRead(List<EMMessage> list) {
            }

            @Override
            public void onMessageDelivered(List<EMMessage> list) {
            }

            @Override
            public void onMessageRecalled(List<EMMessage> list) {
            }

            @Override
            public void onMessageChanged(EMMessage emMessage, Object o) {
            }
        };
        // Paired with the removeMessageListener call in onDestroy.
        EMClient.getInstance().chatManager().addMessageListener(mMessageListener);
    }

    /**
     * 登录环信后加入直播聊天室
     */
    private void loginChat(final String chatroomId) {
        // An existing chat session skips the login and joins the room straight away.
        if (EMClient.getInstance().isLoggedInBefore()) {
            joinChatRoom(chatroomId);
            return;
        }
        // The chat username is the current user's id turned into a string.
        EMClient.getInstance().login("" + TosUserInfo.getInstance().getId(), "YOUR_CHAT_PASSWORD", new EMCallBack() {
            @Override
            public void onSuccess() {
                joinChatRoom(chatroomId);
            }

            @Override
            public void onError(final int i, final String s) {
                // Login errors show the code and message as a toast on the UI thread.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showShortToast("环信错误" + i + "：" + s);
                    }
                });
            }

            @Override
            public void onProgress(int i, String s) {
            }
        });
    }

    /**
     * A successful join does nothing further; failures toast the error code and message.
     */
    private void joinChatRoom(String chatroomId) {
        EMClient.getInstance().chatroomManager().joinChatRoom(chatroomId, new EMValueCallBack<EMChatRoom>() {
            @Override
            public void onSuccess(EMChatRoom emChatRoom) {
            }

            @Override
            public void onError(final int i, final String s) {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showShortToast("加入直播聊天室失败：" + i + s);
                    }
                });
            }
        });
    }

    private void sendMessage(final ChatMessageBean messageBean) {
        // The content is trimmed at the call site, so input made only of spaces also ends here.
        if ("".equals(messageBean.getContent())) {
            ToastUtils.showShortToast("消息不能为空");
            return;
        }
        // Text goes to the live's chatroom id, and the attributes let receivers rebuild the sender
        // in onMessageReceived.
        EMMessage message = EMMessage.createTxtSendMessage(messageBean.getContent(), mTosLive.getChatroomId());
        message.setAttribute("id", messageBean.getId());
        message.setAttribute("name", messageBean.getName());
        message.setAttribute("avatar", messageBean.getAvatar());
        message.setAttribute("type", messageBean.getType());
        // Marking the message as a chat-room message makes the SDK deliver it to the room rather
        // than as a one-to-one chat.
        message.setChatType(EMMessage.ChatType.ChatRoom);
        // The local copy is added to the list only when the send succeeds, so failed messages
        // never show and the input text stays for another try.
        message.setMessageStatusCallback(new EMCallBack() {
            @Override
            public void onSuccess() {
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mList.add(messageBean);
                        mAdapter.notifyDataSetChanged();
                        rv_chat.smoothScrollToPosition(mList.size());
                        et_message.setText("");
                        hideSoftKeyboard();
                    }
                });
            }

            @Override
            public void onError(final int i, final String s) {
                // When the user is not in the room a rejoin is started, but the failed message is
                // not resent; the user has to send it again.
                if (i == EMError.GROUP_NOT_JOINED) { // 用户还没有加入聊天室，请重新加入
                    joinChatRoom(mTosLive.getChatroomId());
                }
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showShortToast("消息发送失败：" + i + s);
                    }
                });
            }

            @Override
            public void onProgress(int i, String s) {
            }
        });
        // The status callback is attached before this send call.
        EMClient.getInstance().chatManager().sendMessage(message);
    }

    /**
     * 播放拉流地址，画面在 sv_play 上
     */
    private void play(String url) {
        // Called once per parsed article response, which onCreate requests a single time.
        mPlayer = new MediaPlayer();
        try {
            mPlayer.setDataSource(url);
        } catch (IOException e) {
            ToastUtils.showShortToast("直播加载失败");
            return;
        }
        // prepareAsync below returns at once, and playback starts here once preparation finishes.
        mPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer mp) {
                mp.start();
            }
        });
        // Attaches the display when the surface is created later than this call.
        sv_play.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                mPlayer.setDisplay(holder);
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
            }
        });
        // If the surface already exists, surfaceCreated will not fire for it, so the display is
        // attached directly here.
        if (sv_play.getHolder().getSurface() != null && sv_play.getHolder().getSurface().isValid()) {
            mPlayer.setDisplay(sv_play.getHolder());
        }
        mPlayer.prepareAsync();
    }

    /**
     * Expects mArticle to be set; it is called only after the article is parsed and after a
     * collect toggle.
     */
    private void updateCollectView() {
        iv_collect.setImageResource(mArticle.isCollection() ? R.mipmap.icon_collect_selected : R.mipmap.icon_collect_unselected);
    }

    private void doShare() {
        // Sharing needs a loaded article with a share page path; otherwise the click does nothing.
        if (mArticle == null || mArticle.getSharePageUrl() == null) {
            return;
        }
        if (mSharePopup == null) {
            mSharePopup = new CommunityPlaySharePopupWindow(this, mContext);
        }
        mSharePopup.setShareTitle(mArticle.getTitle());
        // A null description falls back to the fixed text "优家平台".
        mSharePopup.setShareContent(mArticle.getDescriptions() == null ? "优家平台" : mArticle.getDescriptions());
        mSharePopup.setSharePicture(mArticle.getImage());
        // The share link is a fixed server prefix followed by the article's share page path.
        mSharePopup.setShareUrl("https://interface.example/tos-server/" + mArticle.getSharePageUrl());
        mSharePopup.showAtLocation(getWindow().getDecorView(), Gravity.BOTTOM, 0, 0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_share:
                doShare();
                break;
            case R.id.iv_collect:
                // The current state picks the request: true (already collected) removes the
                // collection, false adds it.
                if (mArticle != null) {
                    postCollectRequest(mArticle.isCollection());
                }
                break;
        }
    }

    /**
     * Request code 1; its success runs parseArticleResult.
     */
    private void getArticleRequest(int articleId) {
        BaseRequest<BaseEntity> request = new BaseRequest<>(TosUrls.getInstance().postQueryArticleDetailUrl(), RequestMethod.POST, BaseEntity.class);
        request.add("id", articleId);
        doHttpRequest(1, request, false, false);
    }

    /**
     * Request code 2; its success triggers the audience request.
     */
    private void postEnterLiveRequest(int liveId) {
        BaseRequest<BaseEntity> request = new BaseRequest<>(TosUrls.getInstance().postEnterLiveUrl(), RequestMethod.POST, BaseEntity.class);
        request.add("liveId", liveId);
        doHttpRequest(2, request, false, false);
    }

    /**
     * Request code 3; its success rebuilds the avatar row and count.
     */
    private void getAudienceLiveRequest(int liveId) {
        BaseRequest<BaseEntity> request = new BaseRequest<>(TosUrls.getInstance().getAudienceLiveUrl(), RequestMethod.GET, BaseEntity.class);
        request.add("liveId", liveId);
        doHttpRequest(3, request, false, false);
    }

    private void postCollectRequest(boolean isDeleted) {
        BaseRequest<BaseEntity> request;
        // The add request also sends the article type; both send mArticleId from the intent.
        if (isDeleted) {
            request = new BaseRequest<>(TosUrls.getInstance().postDeleteCollectionArticleUrl(), RequestMethod.POST, BaseEntity.class);
        } else {
            request = new BaseRequest<>(TosUrls.getInstance().postCollectionArticlesUrl(), RequestMethod.POST, BaseEntity.class);
            request.add("articleType", mArticle.getArticleType());
        }
        request.add("articleId", mArticleId);
        doHttpRequest(4, request, false, false);
    }

    /**
     * Request code 5, sent from onDestroy; onSucceed ignores its result.
     */
    private void postLeaveLiveRequest(int liveId) {
        BaseRequest<BaseEntity> request = new BaseRequest<>(TosUrls.getInstance().postLeaveLiveUrl(), RequestMethod.POST, BaseEntity.class);
        request.add("liveId", liveId);
        doHttpRequest(5, request, false, false);
    }

    private void parseArticleResult(BaseEntity baseEntity) {
        // The data object is serialized back to JSON and parsed into a TosArticle.
        mArticle = JSON.parseObject(JSON.toJSONString(baseEntity.data), TosArticle.class);
        mTosLive = mArticle.getTosLive();
        // Without a live nothing is played or joined and mTosLive stays null, so sending and the
        // leave steps are skipped.
        if (mTosLive == null) {
            ToastUtils.showShortToast("直播不存在");
            return;
        }
        if (mTosLive.getUser() != null) {
            tv_name.setText(mTosLive.getUser().getNickname());
            Glide.with(mContext).load(mTosLive.getUser().getAvator()).asBitmap().error(R.mipmap.user_icon_head).into(iv_avatar);
        }
        // The collect icon follows the loaded flag, then playback, chat and the enter request
        // start in that order.
        updateCollectView();
        play(mTosLive.getPullStreamUrl());
        loginChat(mTosLive.getChatroomId());
        postEnterLiveRequest(mTosLive.getId());
    }

    private void parseAudienceLiveResult(Response response) {
        // Reads the raw response body rather than baseEntity.data, taking "viewerList" and
        // "viewerNum" from its "data" object.
        JSONObject data = JSON.parseObject(JSON.toJSONString(response.get())).getJSONObject("data");
        JSONArray array = data.getJSONArray("viewerList");
        mAvatarList.clear();
        for (int i = 0; i < array.size(); i++) {
            // Each viewer is inserted at the front: viewerList [A, B, C] becomes [C, B, A], which
            // the reversed layout draws left to right as A, B, C against the right edge.
            mAvatarList.add(0, JSON.parseObject(JSON.toJSONString(array.getJSONObject(i)), ChatAvatarBean.class));
        }
        mAvatarAdapter.notifyDataSetChanged();
        // getIntValue yields 0 when "viewerNum" is missing, giving "0人".
        tv_number.setText(data.getIntValue("viewerNum") + "人");
    }

    @Override
    public void onSucceed(int what, Response response, BaseEntity baseEntity) {
        // The leave result is dropped before the status check, so it never toasts.
        if (what == 5) {
            return;
        }
        if (!"200".equals(baseEntity.status)) {
            ToastUtils.showShortToast(baseEntity.message);
            return;
        }
        if (what == 1) {
            parseArticleResult(baseEntity);
        } else if (what == 2) {
            // The audience is fetched only after entering succeeds, so the viewer list includes
            // this user's entry.
            getAudienceLiveRequest(mTosLive.getId());
        } else if (what == 3) {
            parseAudienceLiveResult(response);
        } else if (what == 4) {
            // The local flag flips only after the server confirms, then the icon is redrawn.
            mArticle.setCollection(!mArticle.isCollection());
            updateCollectView();
        }
    }

    @Override
    public void onFailed(int what, Response response) {
        // Failures are only logged; no request is retried.
        Logger.e(response.getException(), "onFailed");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The listener is removed first so no late chat message updates this activity.
        EMClient.getInstance().chatManager().removeMessageListener(mMessageListener);
        // Leaving the live and the chat room applies only when a live was loaded.
        if (mTosLive != null) {
            postLeaveLiveRequest(mTosLive.getId());
            EMClient.getInstance().chatroomManager().leaveChatRoom(mTosLive.getChatroomId());
        }
        if (mPlayer != null) {
            mPlayer.release();
        }
    }
}
