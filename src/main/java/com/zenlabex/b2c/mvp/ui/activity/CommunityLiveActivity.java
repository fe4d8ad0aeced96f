/*
 * Runs a host's live broadcast for a community article: it previews and pushes camera video
 * through AlivcLivePusher, joins a Hyphenate chat room for text messages, and shows a viewer
 * avatar row and count. onCreate binds views, reads the intent extras, builds the pusher and the
 * chat adapters, registers the chat listeners, asks for camera and microphone permission, builds
 * three dialogs, and then loads the live info. All four HTTP calls report back through
 * onSucceed/onFailed, keyed by request code: 1 start, 2 finish, 3 live info, 4 audience list. The
 * live-info reply fills mTosLive with the chat room id and push URL, and it triggers the audience
 * fetch and the chat login and join. A successful start reply begins pushing, a successful finish
 * reply closes the screen, and onDestroy stops the pusher, unregisters the chat listeners and
 * leaves the room.
 */
package com.zenlabex.b2c.mvp.ui.activity;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.livecloud.live.AlivcMediaRecorder;
import com.alibaba.livecloud.live.AlivcMediaRecorderFactory;
import com.alibaba.livecloud.live.OnLiveRecordErrorListener;
import com.alibaba.livecloud.live.OnNetworkStatusListener;
import com.alivc.live.pusher.AlivcBeautyLevelEnum;
import com.alivc.live.pusher.AlivcFpsEnum;
import com.alivc.live.pusher.AlivcLivePushConfig;
import com.alivc.live.pusher.AlivcLivePushError;
import com.alivc.live.pusher.AlivcLivePushErrorListener;
import com.alivc.live.pusher.AlivcLivePushNetworkListener;
import com.alivc.live.pusher.AlivcLivePusher;
import com.alivc.live.pusher.AlivcPreviewOrientationEnum;
import com.alivc.live.pusher.AlivcQualityModeEnum;
import com.alivc.live.pusher.AlivcResolutionEnum;
import com.blankj.utilcode.utils.ScreenUtils;
import com.blankj.utilcode.utils.ToastUtils;
import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMError;
import com.hyphenate.EMMessageListener;
import com.hyphenate.EMValueCallBack;
import com.hyphenate.chat.EMChatRoom;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.easeui.ui.EaseChatRoomListener;
import com.orhanobut.logger.Logger;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.adapter.ChatAvatarAdapter;
import com.zenlabex.b2c.adapter.ChatMessageAdapter;
import com.zenlabex.b2c.common.BaseActivity;
import com.zenlabex.b2c.common.TosUrls;
import com.zenlabex.b2c.mvp.model.entity.ChatAvatarBean;
import com.zenlabex.b2c.mvp.model.entity.ChatMessageBean;
import com.zenlabex.b2c.mvp.model.entity.TosLive;
import com.zenlabex.b2c.mvp.model.entity.TosUserInfo;
import com.zenlabex.b2c.nohttp.BaseEntity;
import com.zenlabex.b2c.nohttp.BaseRequest;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.PermissionListener;
import com.yanzhenjie.permission.Rationale;
import com.yanzhenjie.permission.RationaleListener;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 社区直播界面
 */

public class CommunityLiveActivity extends BaseActivity {
    /**
     * Article id from the "articleId" intent extra, or -1 when absent; it is sent with the
     * live-info, start and finish requests.
     */
    private int mArticleId;
    /**
     * Screen type from the "screenType" extra: 0 locks portrait, 1 locks landscape, any other
     * value (including the default -1) leaves orientation alone; the same value is posted when
     * starting.
     */
    private int mScreenType;
    /**
     * True only between a successful start reply and a successful finish reply; it decides whether
     * the toggle posts a start or shows the finish dialog, and whether back is intercepted.
     */
    private boolean isStart;
    /**
     * Set by the start dialog's portrait pick; resetOrientation clears both this and isHorizontal,
     * so at most one of them is true.
     */
    private boolean isVertical;
    private boolean isHorizontal;
    /**
     * Read from the "liveGoOn" intent extra, defaulting to false.
     */
    private boolean isLiveGoOn;
    private Dialog mStartDialog;
    private Dialog mFinishDialog;
    private ImageView iv_vertical;
    private ImageView iv_horizontal;
    @BindView(R.id.sv_live)
    SurfaceView sv_live;
    @BindView(R.id.tv_number)
    TextView tv_number;
    @BindView(R.id.rv_chat)
    RecyclerView rv_chat;
    @BindView(R.id.et_message)
    EditText et_message;
    @BindView(R.id.rv_avatar)
    RecyclerView rv_avatar;
    @BindView(R.id.tv_switch)
    TextView tv_switch;
    @BindView(R.id.iv_toggle)
    ImageView iv_toggle;
    /**
     * Written from chat SDK callbacks on join success or failure; the send path checks it to start
     * a new join before sending.
     */
    private boolean isJoinChatRoom;
    /**
     * Holds the most recent outgoing chat message; each sendMessage call replaces it.
     */
    private EMMessage mMessage;
    private Context mContext;
    private Dialog mErrorDialog;
    /**
     * Null until the live-info request (code 3) succeeds; most paths that need the chat room id,
     * live id or push URL check it first.
     */
    private TosLive mTosLive;
    private EMMessageListener mMessageListener;
    private EMConnectionListener mConnectionListener;
    private EaseChatRoomListener mChatRoomListener;
    private ChatMessageAdapter mAdapter;
    /**
     * Backing list of the chat RecyclerView; it is changed only on the main thread, then the
     * adapter is notified.
     */
    private List<ChatMessageBean> mList;
    /**
     * Backing list of the avatar row; each audience reply clears and refills it.
     */
    private List<ChatAvatarBean> mAvatarList;
    private ChatAvatarAdapter mAvatarAdapter;

    /**
     * Request code for the camera and microphone request; the permission callbacks only act on
     * their lists when this code matches.
     */
    private static final int REQUEST_CODE_PERMISSION = 100;// 請求權限碼
    /**
     * Request code passed to the settings dialog shown when a permission was denied with "don't
     * ask again".
     */
    private static final int REQUEST_CODE_SETTING = 200;// 請求設置碼

    /**
     * Older recorder; this class only initialises it, attaches listeners to it and calls
     * stopRecord when the live ends.
     */
    private AlivcMediaRecorder mMediaRecorder;
    /**
     * Key/value recorder settings that initData fills in.
     */
    private Map<String, Object> mConfigure;
    private Surface mPreviewSurface;
    private AlivcLivePushConfig mPushConfig;
    /**
     * Does the camera preview and the stream push; it is created in initData and released in
     * onDestroy.
     */
    private AlivcLivePusher mPusher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Order matters: initView sets mContext and binds views that initData uses, and initData
        // creates mMediaRecorder and mPusher before initListener attaches listeners to them. The
        // live-info request goes last because it needs mArticleId from initData.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_community_live);

        initView();
        initData();
        initListener();
        initPermission();
        initChatListener();
        initStartDialog();
        initFinishDialog();
        initErrorDialog();
        getLiveInfoRequest(mArticleId);
    }

    /**
     * 开始直播
     *
     * @param screenType 直播屏幕旋转方向
     * @param articleId 社区文章id
     */
    private void postStartLiveRequest(int screenType, int articleId) {
        // Reply arrives in onSucceed with what == 1; only then is isStart set and pushing begun.
        BaseRequest request = new BaseRequest(TosUrls.getInstance().postStartLiveUrl(), RequestMethod.POST, BaseEntity.class);
        request.add("screenType", screenType);
        request.add("articleId", articleId);

        doHttpRequest(1, request, false, false);
    }

    /**
     * 结束直播
     *
     * @param articleId 社区文章id
     */
    private void postFinishLiveRequest(int articleId) {
        // Reply arrives with what == 2; a success there stops recording and closes the activity.
        BaseRequest request = new BaseRequest(TosUrls.getInstance().postFinishLiveUrl(), RequestMethod.POST, BaseEntity.class);
        request.add("articleId", articleId);

        doHttpRequest(2, request, false, false);
    }

    /**
     * 获取直播参数
     *
     * @param articleId 社区文章id
     */
    private void getLiveInfoRequest(int articleId) {
        // Reply arrives with what == 3 and sets up mTosLive, the chat room and the first audience
        // load.
        BaseRequest request = new BaseRequest(TosUrls.getInstance().getLiveInfoUrl(), RequestMethod.GET, BaseEntity.class);
        request.add("articleId", articleId);

        doHttpRequest(3, request, false, false);
    }

    /**
     * 获取观众列表
     *
     * @param liveId 直播id
     */
    private void getAudienceLiveRequest(int liveId) {
        // Reply arrives with what == 4; it is called again on every chat room join or exit, and on
        // join retries.
        BaseRequest request = new BaseRequest(TosUrls.getInstance().getAudienceLiveUrl(), RequestMethod.GET, BaseEntity.class);
        request.add("liveId", liveId);

        doHttpRequest(4, request, false, false);
    }

    @Override
    public void onSucceed(int what, Response response, BaseEntity entity) {
        super.onSucceed(what, response, entity);
        if (what == 1) {
            if ("200".equals(entity.status)) {
                mStartDialog.dismiss();
                iv_toggle.setImageResource(R.mipmap.community_live_start);
                isStart = true;

                if (mTosLive != null) {
                    // Pushing starts only if live info has loaded; startPushAysnc returns at once
                    // and later reports trouble through the listeners set in initListener.
                    mPusher.startPushAysnc(mTosLive.getPushStreamUrl());
                }
                ToastUtils.showShortToast("直播已开始");
            } else {
                ToastUtils.showShortToast(entity.message);
            }
        } else if (what == 2) {
            if ("200".equals(entity.status)) {
                mFinishDialog.dismiss();
                iv_toggle.setImageResource(R.mipmap.community_live_stop);
                isStart = false;
                // Stops the recorder; the pusher itself is stopped and destroyed in onDestroy,
                // which follows finish().
                mMediaRecorder.stopRecord();
                ToastUtils.showShortToast("直播已结束");
                finish();
            } else {
                ToastUtils.showShortToast(entity.message);
            }
        } else if (what == 3) {
            if ("200".equals(entity.status)) {
                // entity.data is written back to JSON text and parsed again so its fields map onto
                // TosLive.
                mTosLive = JSON.parseObject(JSON.toJSONString(entity.data), TosLive.class);
                if (mTosLive != null) {
                    getAudienceLiveRequest(mTosLive.getId());
                    // An empty chat room id skips the chat login, so sending and receiving stay
                    // unavailable, but the audience request above still runs.
                    if (!"".equals(mTosLive.getChatroomId())) {
                        loginChat(mTosLive.getChatroomId());
                    } else {
                        ToastUtils.showShortToast("获取聊天室Id失败");
                    }
                    // An empty push URL only warns here; a later start reply still passes it to
                    // startPushAysnc.
                    if ("".equals(mTosLive.getPushStreamUrl())) {
                        ToastUtils.showShortToast("获取推流Url失败");
                    }
                }

            } else {
                ToastUtils.showShortToast(entity.message);
            }
        } else if (what == 4) {
            if ("200".equals(entity.status)) {
                // Cleared first because every join or exit refetches the full list; appending
                // would duplicate viewers.
                mAvatarList.clear();
                // Re-serialises the whole response body to read "data.viewerList" and
                // "data.viewerNum", which are not read through entity.
                JSONObject object = JSON.parseObject(JSON.toJSONString(response.get()));
                JSONObject data = object.getJSONObject("data");
                JSONArray array = data.getJSONArray("viewerList");
                for (int i = 0; i < array.size(); i++) {
                    JSONObject obj = array.getJSONObject(i);
                    // Inserting each viewer at index 0 reverses the order: a viewerList of [A, B,
                    // C] becomes [C, B, A], which the reversed horizontal layout then lays out
                    // from the end.
                    mAvatarList.add(0, JSON.parseObject(JSON.toJSONString(obj), ChatAvatarBean.class));
                }
                rv_avatar.smoothScrollToPosition(mAvatarList.size());
                mAvatarAdapter.notifyDataSetChanged();
                // The count comes from viewerNum, not the list size; 12 shows as "12人".
                tv_number.setText(data.getIntValue("viewerNum") + "人");

            } else {
                ToastUtils.showShortToast(entity.message);
            }
        }
    }

    @Override
    public void onFailed(int what, Response response) {
        // Every failure is only logged with its exception; no state or dialog changes, so a failed
        // start leaves isStart false and the toggle can be tapped again.
        super.onFailed(what, response);
        if (what == 1) {
            Logger.e(response.getException(), "onFailed");
        } else if (what == 2) {
            Logger.e(response.getException(), "onFailed");
        } else if (what == 3) {
            Logger.e(response.getException(), "onFailed");
        } else if (what == 4) {
            Logger.e(response.getException(), "onFailed");
        }
    }

    /**
     * 异常结束直播dialog
     */
    private void initErrorDialog() {
        // Shown by the pusher's connect-fail and reconnect-fail callbacks; its button is handled
        // in onClick under btn_error_finish, which stops the recorder and closes the screen
        // without posting the finish request.
        mErrorDialog = new Dialog(mContext, R.style.TranslucentTheme);
        LayoutInflater inflater = LayoutInflater.from(mContext);
        RelativeLayout view = (RelativeLayout) inflater.inflate(R.layout.item_community_live_error_dialog, null);
        Button btn_error_finish = (Button) view.findViewById(R.id.btn_error_finish);
        btn_error_finish.setOnClickListener(this);
        mErrorDialog.setContentView(view);
    }

    /**
     * 结束直播dialog
     */
    private void initFinishDialog() {
        // Confirmation shown by the toggle or the back key while live; its button posts the finish
        // request and its close icon only dismisses it.
        mFinishDialog = new Dialog(mContext, R.style.TranslucentTheme);
        LayoutInflater inflater = LayoutInflater.from(mContext);
        RelativeLayout view = (RelativeLayout) inflater.inflate(R.layout.item_community_live_finish_dialog, null);
        Button btn_finish = (Button) view.findViewById(R.id.btn_finish);
        ImageView iv_close = (ImageView) view.findViewById(R.id.iv_finish_close);
        btn_finish.setOnClickListener(this);
        iv_close.setOnClickListener(this);
        mFinishDialog.setContentView(view);
    }

    /**
     * 开始直播dialog
     */
    private void initStartDialog() {
        // The orientation icons keep references in fields so onClick and resetOrientation can swap
        // their selected images; every clickable view here routes to this activity's onClick.
        mStartDialog = new Dialog(mContext, R.style.TranslucentTheme);
        LayoutInflater inflater = LayoutInflater.from(mContext);
        RelativeLayout view = (RelativeLayout) inflater.inflate(R.layout.item_community_live_start_dialog, null);
        iv_vertical = (ImageView) view.findViewById(R.id.iv_vertical);
        iv_horizontal = (ImageView) view.findViewById(R.id.iv_horizontal);
        Button btn_start = (Button) view.findViewById(R.id.btn_start);
        ImageView iv_close = (ImageView) view.findViewById(R.id.iv_start_close);
        iv_vertical.setOnClickListener(this);
        iv_horizontal.setOnClickListener(this);
        btn_start.setOnClickListener(this);
        iv_close.setOnClickListener(this);
        mStartDialog.setContentView(view);
    }

    /**
     * 发送消息到聊天室
     *
     * @param toChatUsername 聊天室id
     * @param messageBean 消息实例
     */
    private void sendMessage(String toChatUsername, final ChatMessageBean messageBean) {
        // The caller trims the input, so a message made only of spaces is also rejected here.
        if ("".equals(messageBean.getContent())) {
            ToastUtils.showShortToast("消息不能为空");
            return;
        }
        mMessage = EMMessage.createTxtSendMessage(messageBean.getContent(), toChatUsername);
        // Sender id, name, avatar and type travel as message attributes; onMessageReceived reads
        // the same four keys to rebuild a ChatMessageBean.
        mMessage.setAttribute("id", messageBean.getId());
        mMessage.setAttribute("name", messageBean.getName());
        mMessage.setAttribute("avatar", messageBean.getAvatar());
        mMessage.setAttribute("type", messageBean.getType());
        mMessage.setChatType(EMMessage.ChatType.GroupChat);
        //判断发送结果状态
        mMessage.setMessageStatusCallback(new EMCallBack() {
            @Override
            public void onSuccess() {
                // Runs on an SDK thread, so list, adapter and input changes are posted to the main
                // thread; the sender's own message shows only after the server accepts it, and the
                // input is cleared at that point.
                Log.d("Logger", "setMessageStatusCallback.onSuccess: ");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mList.add(messageBean);
                        rv_chat.smoothScrollToPosition(mList.size());
                        mAdapter.notifyDataSetChanged();
                        et_message.setText("");
                        hideSoftKeyboard();
                    }
                });
            }

            @Override
            public void onError(int i, String s) {
                Log.e("Logger", "setMessageStatusCallback.onError: " + i + s);
                // Not being in the room triggers a rejoin, but the failed message is not resent;
                // the user has to send it again.
                if (i == EMError.GROUP_NOT_JOINED) { // 用户还没有加入聊天室，请重新加入
                    if (mTosLive != null) {
                        joinChatRoom(mTosLive.getChatroomId());
                    }
                }
            }

            @Override
            public void onProgress(int i, String s) {
            }
        });
        //发送消息
        EMClient.getInstance().chatManager().sendMessage(mMessage);
    }

    /**
     * 加入一个聊天室
     *
     * @param chatroomId 聊天室id
     */
    private void joinChatRoom(final String chatroomId) {
        // Both callbacks run off the main thread, so toasts go through runOnUiThread while
        // isJoinChatRoom is written directly.
        EMClient.getInstance().chatroomManager().joinChatRoom(chatroomId, new EMValueCallBack<EMChatRoom>() {
            @Override
            public void onSuccess(EMChatRoom emChatRoom) {
                Log.d("Logger", "joinChatRoom.onSuccess: " + emChatRoom.getName());
                isJoinChatRoom = true;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showShortToast("加入直播聊天室成功");
                    }
                });
            }

            @Override
            public void onError(final int i, final String s) {
                Log.e("Logger", "joinChatRoom.onError: " + i + s);
                isJoinChatRoom = false;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showShortToast("加入直播聊天室失败：" + i + s);
                    }
                });
                // 失败 60s 后重试
                et_message.postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        joinChatRoom(chatroomId);
                        // mTosLive is non-null here because each path into joinChatRoom begins
                        // only after live info has loaded.
                        getAudienceLiveRequest(mTosLive.getId());
                    }
                }, 60 * 1000);
            }
        });
    }

    private void initChatListener() {
        // The three listeners are registered on the EMClient singleton, which outlives this
        // activity, so onDestroy removes each one.
        mConnectionListener = new EMConnectionListener() {
            @Override
            public void onConnected() {
                Log.d("Logger", "addConnectionListener.onConnected: ");
            }

            @Override
            public void onDisconnected(int i) {
                Log.e("Logger", "addConnectionListener.onDisconnected: " + i);
                // Only disconnect codes 2 and 303 produce a toast; any other code is only logged.
                switch (i) {
                    case 2:
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.showShortToast("环信错误2：网络连接错误");
                            }
                        });
                        break;
                    case 303:
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                ToastUtils.showShortToast("环信错误303：服务器未知错误");
                            }
                        });
                        break;
                }
            }
        };
        EMClient.getInstance().addConnectionListener(mConnectionListener);

        mMessageListener = new EMMessageListener() {

            @Override
            public void onMessageReceived(List<EMMessage> list) {
                // Each received message becomes a chat row; missing attributes default to -1 for
                // the id and "" for the strings, and the body is cast to a text body.
                for (int i = 0; i < list.size(); i++) {
                    //收到消息
                    Log.d("Logger", "EMMessageListener.onMessageReceived: " + list.get(i));
                    EMTextMessageBody textMessageBody = (EMTextMessageBody) list.get(i).getBody();
                    int id = list.get(i).getIntAttribute("id", -1);
                    String name = list.get(i).getStringAttribute("name", "");
                    String avatar = list.get(i).getStringAttribute("avatar", "");
                    String type = list.get(i).getStringAttribute("type", "");
                    final ChatMessageBean messageBean = new ChatMessageBean(id, name, avatar, type, textMessageBody.getMessage());
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            mList.add(messageBean);
                            rv_chat.smoothScrollToPosition(mList.size());
                            mAdapter.notifyDataSetChanged();
                        }
                    });
                }
            }

            @Override
            public void onCmdMessageReceived(List<EMMessage> list) {
                //收到透传消息
            }

            @Override
            public void onMessageRead(List<EMMessage> list) {
                //收到已读回执
            }

            @Override
            public void onMessageDelivered(List<EMMessage> list) {
                //收到已送达回执
            }

            @Override
            public void onMessageRecalled(List<EMMessage> list) {
                //消息被撤回
            }

            @Override
            public void onMessageChanged(EMMessage emMessage, Object o) {
                //消息状态变动
            }
        };

        //注册消息监听
        EMClient.getInstance().chatManager().addMessageListener(mMessageListener);

        // A member joining or leaving does not edit the avatar list directly; it reloads the whole
        // audience list from the server (request 4) on the main thread.
        mChatRoomListener = new EaseChatRoomListener() {
            @Override
            public void onMemberJoined(String roomId, final String participant) {
                super.onMemberJoined(roomId, participant);
                Log.d("Logger", "EaseChatRoomListener.onMemberJoined: " + participant);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getAudienceLiveRequest(mTosLive.getId());
                    }
                });
            }

            @Override
            public void onMemberExited(String roomId, String roomName, final String participant) {
                super.onMemberExited(roomId, roomName, participant);
                Log.d("Logger", "EaseChatRoomListener.onMemberExited: " + participant);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        getAudienceLiveRequest(mTosLive.getId());
                    }
                });
            }

            @Override
            public void onRemovedFromChatRoom(int reason, String roomId, String roomName, String participant) {
            }

            @Override
            public void onAnnouncementChanged(String chatRoomId, String announcement) {
            }
        };
        EMClient.getInstance().chatroomManager().addChatRoomChangeListener(mChatRoomListener);
    }

    //根据id登录
    private void loginChat(final String chatroomId) {
        // If a session already exists, the groups and conversations are loaded before joining;
        // otherwise login uses the app user's id as the chat username and joins only after a
        // successful login.
        if (EMClient.getInstance().isLoggedInBefore()) {
            EMClient.getInstance().groupManager().loadAllGroups();
            EMClient.getInstance().chatManager().loadAllConversations();
            joinChatRoom(chatroomId);
        } else {
            EMClient.getInstance().login("" + TosUserInfo.getInstance().getId(), "YOUR_CHAT_PASSWORD", new EMCallBack() {
                @Override
                public void onSuccess() {
                    Log.d("Logger", "login.onSuccess: ");
                    //加载群组和会话
                    EMClient.getInstance().groupManager().loadAllGroups();
                    EMClient.getInstance().chatManager().loadAllConversations();
                    joinChatRoom(chatroomId);
                }

                @Override
                public void onError(final int i, final String s) {
                    // A login failure is only reported as a toast with the SDK's code and text; it
                    // is not retried.
                    Log.e("Logger", "login.onError: " + i + s);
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
    }

    private void initPermission() {
        // Camera and microphone are what the pusher's preview and push capture; the result
        // callbacks only log, and the preview does not wait for them.
        AndPermission.with(this)
                .requestCode(REQUEST_CODE_PERMISSION)
                .permission(
                        Manifest.permission.CAMERA,
                        Manifest.permission.RECORD_AUDIO)
                .callback(mPermissionListener)
                // rationale作用是：用户拒绝一次权限，再次申请时先征求用户同意，再打开授权对话框；
                // 这样避免用户勾选不再提示，导致以后无法申请权限。
                .rationale(mRationaleListener)
                .start();
    }

    /**
     * 回调监听
     */
    private PermissionListener mPermissionListener = new PermissionListener() {
        @Override
        public void onSucceed(int requestCode, List<String> grantedPermissions) {
            // 权限申请成功回调

            // 这里的requestCode就是申请时设置的requestCode。
            // 和onActivityResult()的requestCode一样，用来区分多个不同的请求。
            if (requestCode == REQUEST_CODE_PERMISSION) {
                for (int i = 0; i < grantedPermissions.size(); i++) {
                    Log.d("Logger", "PermissionListener.onSucceed: " + grantedPermissions.get(i));
                }
            }
        }

        @Override
        public void onFailed(int requestCode, List<String> deniedPermissions) {
            // 权限申请失败回调。
            if (requestCode == REQUEST_CODE_PERMISSION) {
                for (int i = 0; i < deniedPermissions.size(); i++) {
                    Log.d("Logger", "PermissionListener.onFailed: " + deniedPermissions.get(i));
                }
            }

            // 是否有不再提示并拒绝的权限。
            if (AndPermission.hasAlwaysDeniedPermission(CommunityLiveActivity.this, deniedPermissions)) {
                // 用默认的提示语。
                AndPermission.defaultSettingDialog(CommunityLiveActivity.this, REQUEST_CODE_SETTING).show();
            }
        }
    };

    /**
     * Rationale支持，这里自定义对话框。
     */
    private RationaleListener mRationaleListener = new RationaleListener() {
        @Override
        public void showRequestPermissionRationale(int requestCode, final Rationale rationale) {
            // Shows the library's default rationale dialog, which resumes or cancels the pending
            // request from the user's choice.
            AndPermission.rationaleDialog(mContext, rationale).show();
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only calls super, so returning from the settings screen does not re-check permissions
        // here.
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Must run after initData, because it registers listeners on mMediaRecorder and mPusher, which
     * initData creates.
     */
    private void initListener() {
        // 切换摄像头
        tv_switch.setOnClickListener(this);
        // 开始/结束直播
        iv_toggle.setOnClickListener(this);
        // 发送消息到聊天室
        et_message.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME send action sends, but returning true consumes every editor action
                // on this field.
                if (actionId == EditorInfo.IME_ACTION_SEND) { // 点击发送
                    // The join started here is asynchronous, and the message is sent right after;
                    // if the server still rejects it as not joined, sendMessage's error handler
                    // starts another join.
                    if (!isJoinChatRoom) {
                        if (mTosLive != null) {
                            joinChatRoom(mTosLive.getChatroomId());
                            getAudienceLiveRequest(mTosLive.getId());
                        }
                    }
                    // 用于发送自定义类型的消息
                    ChatMessageBean messageBean = new ChatMessageBean(TosUserInfo.getInstance().getId(),
                            TosUserInfo.getInstance().getNickname(), TosUserInfo.getInstance().getAvator(),
                            "message", et_message.getText().toString().trim());
                    if (mTosLive != null) {
                        sendMessage(mTosLive.getChatroomId(), messageBean);
                    }
                }
                return true;
            }
        });
        // 直播视图
        sv_live.getHolder().addCallback(new SurfaceHolder.Callback() {
            @Override
            public void surfaceCreated(SurfaceHolder holder) {
                Log.i("Logger", "surfaceCreated: ");
                if (!mPusher.isPushing()) {
                    mPusher.startPreviewAysnc(sv_live);
                }
            }

            @Override
            public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
                Log.i("Logger", "surfaceChanged: ");
            }

            @Override
            public void surfaceDestroyed(SurfaceHolder holder) {
                Log.i("Logger", "surfaceDestroyed: ");
            }
        });
        mMediaRecorder.setOnRecordErrorListener(new OnLiveRecordErrorListener() {
            @Override
            public void onError(int error) {

            }
        });
        mMediaRecorder.setOnNetworkStatusListener(new OnNetworkStatusListener() {
            @Override
            public boolean onNetworkReconnectFailed() {

                return false;
            }

            @Override
            public void onConnectionStatusChange(int status) {

            }

            @Override
            public void onNetworkBusy() {

            }

            @Override
            public void onNetworkFree() {

            }
        });
        // Any system or SDK error from the pusher closes the activity at once; onDestroy then
        // stops and releases the pusher.
        mPusher.setLivePushErrorListener(new AlivcLivePushErrorListener() {
            @Override
            public void onSystemError(AlivcLivePusher pusher, AlivcLivePushError error) {
                Log.e("Logger", "setLivePushErrorListener.onSystemError: " + error.toString());
                finish();
            }

            @Override
            public void onSDKError(AlivcLivePusher pusher, AlivcLivePushError error) {
                Log.e("Logger", "setLivePushErrorListener.onSDKError: " + error.toString());
                finish();
            }
        });
        mPusher.setLivePushNetworkListener(new AlivcLivePushNetworkListener() {
            @Override
            public void onNetworkPoor(AlivcLivePusher pusher) {
                Log.d("Logger", "setLivePushNetworkListener.onNetworkPoor: ");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showShortToast("当前网络状态繁忙");
                    }
                });
            }

            @Override
            public String onPushURLAuthenticationOverdue(AlivcLivePusher pusher) {
                Log.d("Logger", "setLivePushNetworkListener.onPushURLAuthenticationOverdue: ");
                return null;
            }

            @Override
            public void onSendDataTimeout(AlivcLivePusher pusher) {
                Log.d("Logger", "setLivePushNetworkListener.onSendDataTimeout: ");
            }

            @Override
            public void onConnectFail(AlivcLivePusher pusher) {
                Log.e("Logger", "setLivePushNetworkListener.onConnectFail: ");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mErrorDialog.show();
                    }
                });
            }

            @Override
            public void onReconnectStart(AlivcLivePusher pusher) {
                Log.d("Logger", "setLivePushNetworkListener.onReconnectStart: ");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showShortToast("正在尝试重连网络");
                    }
                });
            }

            @Override
            public void onReconnectFail(AlivcLivePusher pusher) {
                Log.e("Logger", "setLivePushNetworkListener.onReconnectFail: ");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        mErrorDialog.show();
                    }
                });
            }

            @Override
            public void onReconnectSucceed(AlivcLivePusher pusher) {
                Log.d("Logger", "setLivePushNetworkListener.onReconnectSucceed: ");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showShortToast("网络重连成功");
                    }
                });
            }

            @Override
            public void onNetworkRecovery(AlivcLivePusher pusher) {
                Log.d("Logger", "setLivePushNetworkListener.onNetworkRecovery: ");
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showShortToast("当前网络状态良好");
                    }
                });
            }

            @Override
            public void onSendMessage(AlivcLivePusher pusher) {
                Log.d("Logger", "setLivePushNetworkListener.onSendMessage: ");
            }
        });
    }

    /**
     * Extras default to -1 (article and screen type) and false (liveGoOn) when missing.
     */
    private void initData() {
        if (getIntent() != null) {
            mArticleId = getIntent().getIntExtra("articleId", -1);
            isLiveGoOn = getIntent().getBooleanExtra("liveGoOn", false);
            mScreenType = getIntent().getIntExtra("screenType", -1);
        }

        mMediaRecorder = AlivcMediaRecorderFactory.createMediaRecorder();
        mMediaRecorder.init(mContext);
        mMediaRecorder.addFlag(1);
        mConfigure = new HashMap<>();
        // The bitrate value 500 is multiplied by 1000, giving 500000 for both the initial and the
        // maximum video bitrate entries.
        int frameRate = 50;
        mConfigure.put("frame-rate", frameRate);
        int outputResolution = 5;
        mConfigure.put("output-resolution", outputResolution);
        int videoBitrate = 500;
        mConfigure.put("initial-video-bitrate", videoBitrate * 1000);
        mConfigure.put("max-video-bitrate", videoBitrate * 1000);

        // The pusher has its own settings: 30 fps, 1080p, adaptive bitrate in resolution-first
        // mode, and beauty at normal level.
        mPushConfig = new AlivcLivePushConfig();
        mPushConfig.setFps(AlivcFpsEnum.FPS_30); // 推流帧率
        mPushConfig.setResolution(AlivcResolutionEnum.RESOLUTION_1080P); // 推流分辨率
        mPushConfig.setEnableBitrateControl(true); // 开启码率自适应
        mPushConfig.setQualityMode(AlivcQualityModeEnum.QM_RESOLUTION_FIRST); // 开启画质优先码率
        mPushConfig.setBeautyOn(true); // 开启美颜
        mPushConfig.setBeautyLevel(AlivcBeautyLevelEnum.BEAUTY_Normal); // 磨皮
        // Orientation is locked once from the intent value; the start dialog's orientation icons
        // do not change it.
        switch (mScreenType) {
            case 0: // 竖屏
                ScreenUtils.setPortrait(this);
                mPushConfig.setPreviewOrientation(AlivcPreviewOrientationEnum.ORIENTATION_PORTRAIT);
                break;
            case 1: // 横屏
                ScreenUtils.setLandscape(this);
                mPushConfig.setPreviewOrientation(AlivcPreviewOrientationEnum.ORIENTATION_LANDSCAPE_HOME_RIGHT);
                break;
        }
        // Initialised before initListener registers the surface callback, so startPreviewAysnc in
        // surfaceCreated always has an initialised pusher.
        mPusher = new AlivcLivePusher();
        mPusher.init(mContext, mPushConfig);

        mList = new ArrayList();
        mAdapter = new ChatMessageAdapter(mContext, R.layout.item_chat_message, mList);
        rv_chat.setAdapter(mAdapter);
        LinearLayoutManager manager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        // Stack-from-end keeps the newest chat messages at the bottom of the list.
        manager.setStackFromEnd(true);
        rv_chat.setLayoutManager(manager);

        mAvatarList = new ArrayList();
        mAvatarAdapter = new ChatAvatarAdapter(R.layout.item_chat_avatar, mAvatarList);
        rv_avatar.setAdapter(mAvatarAdapter);
        // A reversed horizontal layout draws position 0 at the end of the row, which works with
        // the index-0 insert in the audience reply.
        rv_avatar.setLayoutManager(new LinearLayoutManager(mContext, LinearLayoutManager.HORIZONTAL, true));
    }

    private void initView() {
        // mContext must be set here, before initData and the dialog builders use it.
        mContext = CommunityLiveActivity.this;
        ButterKnife.bind(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_error_finish: // errorDialog的结束直播
                // Ends the live locally: it stops the recorder and closes the screen with no
                // server request; the push is stopped in onDestroy.
                mErrorDialog.dismiss();
                iv_toggle.setImageResource(R.mipmap.community_live_stop);
                isStart = false;
                mMediaRecorder.stopRecord();
                ToastUtils.showShortToast("直播已结束");
                finish();
                break;
            case R.id.iv_finish_close: // finishDialog的关闭
                mFinishDialog.dismiss();
                break;
            case R.id.iv_start_close: // startDialog的关闭
                mStartDialog.dismiss();
                break;
            case R.id.iv_vertical: // startDialog的竖屏
                // Clears both orientation picks before marking this one, so only one icon appears
                // selected.
                resetOrientation();
                isVertical = true;
                iv_vertical.setImageResource(R.mipmap.community_live_vertical_selected);
                break;
            case R.id.iv_horizontal: // startDialog的横屏
                resetOrientation();
                isHorizontal = true;
                iv_horizontal.setImageResource(R.mipmap.community_live_horizontal_selected);
                break;
            case R.id.tv_switch: // 切换摄像头
                mPusher.switchCamera();
                break;
            case R.id.iv_toggle: // 开始/结束直播
                // While live, the toggle asks for confirmation; otherwise it posts a start
                // request, and isStart changes only when the reply succeeds.
                if (isStart) {
                    mFinishDialog.show();
                } else {
                    postStartLiveRequest(mScreenType, mArticleId);
                }
                break;
            case R.id.btn_finish: // finishDialog的结束直播
                // Dismissing the dialog and stopping happen only when the finish reply succeeds in
                // onSucceed.
                postFinishLiveRequest(mArticleId);
                break;
        }
    }

    private void resetOrientation() {
        // Restores both icons to their unselected images and clears both flags.
        isVertical = false;
        isHorizontal = false;
        iv_vertical.setImageResource(R.mipmap.community_live_vertical);
        iv_horizontal.setImageResource(R.mipmap.community_live_horizontal);
    }

    @Override
    public void onConfigurationChanged(Configuration config) {
        super.onConfigurationChanged(config);
        Log.d("Logger", "onConfigurationChanged: ");
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Pressing back while live shows the finish confirmation dialog and keeps the screen.
        if (keyCode == KeyEvent.KEYCODE_BACK && isStart) {
            mFinishDialog.show();
            return true;
        }
        // When not live, back is handled normally and closes the screen.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onDestroy() {
        // Stops the push only if one is running, then stops the preview before destroying the
        // pusher; the chat listeners are removed because EMClient keeps them past this activity,
        // and the room is left only when live info supplied its id.
        super.onDestroy();
        if (mPusher.isPushing()) {
            mPusher.stopPush();
        }
        mPusher.stopPreview();
        mPusher.destroy();
        EMClient.getInstance().chatManager().removeMessageListener(mMessageListener);
        EMClient.getInstance().chatroomManager().removeChatRoomListener(mChatRoomListener);
        EMClient.getInstance().removeConnectionListener(mConnectionListener);
        if (mTosLive != null) {
            EMClient.getInstance().chatroomManager().leaveChatRoom(mTosLive.getChatroomId());
        }
    }
}
