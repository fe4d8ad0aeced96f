/*
 * Hosts the home screen's bottom tabs: each child of the bottom switcher container is matched by
 * index to an entry in fragmentList, and answerOcl shows that entry's fragment through
 * showFragment after login and role checks, then marks the chosen tab with updateUi. initData
 * builds the list, selects the first tab and starts permission, location, chat-listener and
 * incoming-call setup. Every network call goes through doHttpRequest with a request code (1
 * location upload, 2 message counts, 3 contact numbers), and onSucceed and onFailed switch on that
 * code. Chat events and location fixes arrive through callbacks that refresh the unread state,
 * ring and vibrate, or post the device position for mOrderId.
 */
package com.zenlabex.b2c.mvp.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.blankj.utilcode.utils.AppUtils;
import com.blankj.utilcode.utils.NetworkUtils;
import com.blankj.utilcode.utils.SPUtils;
import com.blankj.utilcode.utils.TimeUtils;
import com.blankj.utilcode.utils.ToastUtils;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.easeui.ui.EaseConversationListFragment;
import com.jess.arms.utils.UiUtils;
import com.orhanobut.logger.Logger;
import com.readystatesoftware.systembartint.SystemBarTintManager;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.app.utils.BDLocationUtils;
import com.zenlabex.b2c.app.utils.ContactUtils;
import com.zenlabex.b2c.app.utils.Navigation;
import com.zenlabex.b2c.app.utils.PermissionUtils;
import com.zenlabex.b2c.chat.ui.act.BaseImHomeActivity;
import com.zenlabex.b2c.common.AnyUrls;
import com.zenlabex.b2c.common.AppComponent;
import com.zenlabex.b2c.common.TosEvent;
import com.zenlabex.b2c.common.TosUrls;
import com.zenlabex.b2c.common.WEFragment;
import com.zenlabex.b2c.event.home.MessageClickChangeEvent;
import com.zenlabex.b2c.groupchat.CallReceiver;
import com.zenlabex.b2c.groupchat.NotificationHelper;
import com.zenlabex.b2c.mvp.model.entity.MessageBean;
import com.zenlabex.b2c.mvp.model.entity.TosUserInfo;
import com.zenlabex.b2c.mvp.ui.fragment.MessageFragment;
import com.zenlabex.b2c.mvp.ui.fragment.MineOrderFragment;
import com.zenlabex.b2c.mvp.ui.fragment.MyFragment;
import com.zenlabex.b2c.mvp.ui.viewhelper.RepairOrderItemHelper;
import com.zenlabex.b2c.nohttp.BaseEntity;
import com.zenlabex.b2c.nohttp.BaseRequest;
import com.zenlabex.b2c.nohttp.CallServer;
import com.zenlabex.b2c.nohttp.HttpListener;
import com.yolanda.nohttp.RequestMethod;
import com.yolanda.nohttp.rest.Request;
import com.yolanda.nohttp.rest.Response;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import org.simple.eventbus.Subscriber;

public class MainActivity extends BaseImHomeActivity implements HttpListener<BaseEntity>, BDLocationListener {

    /**
     * Time of the last back press that showed the exit toast; together with TIME_DIFF, in
     * milliseconds, it forms the double-press-to-exit window in onKeyDown.
     */
    private long mLastBackTime = 0;
    private long TIME_DIFF = 2000;
    private Context mContext;
    ImageView tab_point;
    ImageView tab_message;
    LinearLayout mainBottonSwitcherContainer;
    /**
     * Set together with changeId by showSpecificFragment, so that onResume can switch tabs once;
     * both are reset after use.
     */
    private boolean isChangeClick = false;
    private int changeId = -1;
    private SystemBarTintManager tintManager;
    /**
     * Entries are kept in the same order as the switcher container's children, because answerOcl
     * picks an entry by child index, so the two must stay aligned.
     */
    private List<MainFragmentBean> fragmentList = new ArrayList<>();
    /**
     * Static, so other screens can reach the location client and the conversation list; both are
     * replaced each time initData runs.
     */
    public static BDLocationUtils mLocationUtils;
    public static EaseConversationListFragment mConversationFragment;
    /**
     * Created in initConversation; onCreate registers it with the chat manager after
     * super.onCreate, and onDestroy removes it.
     */
    private EMMessageListener mMessageListener;

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        super.setupActivityComponent(appComponent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //添加消息监听
        EMClient.getInstance().chatManager().addMessageListener(mMessageListener);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // super is not called, so no state (including fragments) is saved
    }

    @Override
    protected void initStatusBar() {
        // The translucent flag lets content draw under the status bar, and the tint manager then
        // paints the status and navigation bar areas with a transparent tint.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        tintManager = new SystemBarTintManager(this);
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setNavigationBarTintEnabled(true);
        tintManager.setTintColor(getResources().getColor(android.R.color.transparent));
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Message counts are fetched only for a logged-in user, while the unread refresh runs on
        // every start.
        if (TosUserInfo.getInstance().isLogin()) {
            getMessageNumberRequest();
        }
        refreshUnreadMessage();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Any new intent delivered to this activity switches to the third child (index 2, the
        // message entry), passing through the same login check as a tap.
        answerOcl.onClick(mainBottonSwitcherContainer.getChildAt(2));
    }

    @Override
    protected View initView() {
        return LayoutInflater.from(this).inflate(R.layout.act_main, null, false);
    }


    @Override
    protected void initData() {
        mContext = this;
        // Binding must come before the loop below, because it is what fills
        // mainBottonSwitcherContainer and the tab image fields.
        ButterKnife.bind(this);
        fragmentList.add(new MainFragmentBean(GoodsSourceActivity.class, "MajorFragment", null));
        fragmentList.add(new MainFragmentBean(MineOrderFragment.class, "OrderFragment", null));
        fragmentList.add(new MainFragmentBean(MessageFragment.class, "MessageFragment", null));
        fragmentList.add(new MainFragmentBean(MyFragment.class, "MyFragment", null));
        // Every child gets the same listener, and answerOcl tells the tabs apart by child index.
        int viewTotal = mainBottonSwitcherContainer.getChildCount();
        for (int i = 0; i < viewTotal; i++) {
            mainBottonSwitcherContainer.getChildAt(i).setOnClickListener(answerOcl);
        }
        // Selects the first tab at start; its tag is not among those that require login.
        answerOcl.onClick(mainBottonSwitcherContainer.getChildAt(0));
        startUpdateVersion();
        getReadState();
        initPermission();
        initBDLocation();
        //初始化环信
        initConversation();

        initCallListener();
    }

    private void initPermission() {

        // The callback throttles the contact-number fetch to at most once a week, keeping the next
        // allowed time under WriteContactTime in the WriteContact preferences.
        PermissionUtils.getInstance().setOnPermissionRequestListener(new PermissionUtils.OnPermissionRequestListener() {
            @Override
            public void onPermissionRequest() {
                //不是每次都请求接口,而是一定间隔之后请求接口
                long nowTimeMills = TimeUtils.getNowTimeMills();
                //一周的毫秒值,即一定间隔时间
                long intervalTimeMills = 7 * 24 * 60 * 60 * 1000;
                long nextUpdateTime = nowTimeMills + intervalTimeMills;
                // A stored value of -1 is treated as never fetched; the stored value is the next
                // due time, not the time of the last fetch.
                if (mWriteContactUtils.getLong("WriteContactTime") == -1) {
                    //第一次,直接请求接口
                    postAnyCallNumberRequest("YOUR_ANYCALL_PARENT_ID");
                    //获取下一次的时间
                    mWriteContactUtils.putLong("WriteContactTime", nextUpdateTime);
                    Log.d("ContactUtils", "onPermissionRequest.首次更新: " + TimeUtils.millis2String(nowTimeMills));
                    Log.d("ContactUtils", "onPermissionRequest.下次更新: " + TimeUtils.millis2String(nextUpdateTime));
                } else {
                    // Example: a fetch at time T stores T + 604,800,000, and a later call fetches
                    // again only once the current time is past that value.
                    if (nowTimeMills > mWriteContactUtils.getLong("WriteContactTime")) {
                        //二次访问,大于下次时间,请求接口
                        postAnyCallNumberRequest("YOUR_ANYCALL_PARENT_ID");
                        //获取下一次的时间
                        mWriteContactUtils.putLong("WriteContactTime", nextUpdateTime);
                        Log.d("ContactUtils", "onPermissionRequest.二次更新: " + TimeUtils.millis2String(nowTimeMills));

                        Log.d("ContactUtils", "onPermissionRequest.下次更新: " + TimeUtils.millis2String(nextUpdateTime));

                    }
                }

            }
        });

        //请求哪些权限
        PermissionUtils.getInstance().requestPermission(this,
                Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_CONTACTS, Manifest.permission.WRITE_CONTACTS, Manifest.permission.READ_CALL_LOG,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
    }

    private void initBDLocation() {
        mLocationUtils = new BDLocationUtils(mContext);
        mLocationUtils.initBDLocation("bd09ll", 3000);
        // Location fixes are delivered to onReceiveLocation because this activity is registered as
        // the listener.
        mLocationUtils.setBDLocationListener(this);
    }

    private void initConversation() {
        //初始化消息监听
        mMessageListener = new EMMessageListener() {

            @Override
            public void onMessageReceived(List<EMMessage> messages) {
                refreshConversation();
            }

            @Override
            public void onCmdMessageReceived(List<EMMessage> messages) {
                //收到透传消息
                refreshConversation();
            }

            @Override
            public void onMessageRead(List<EMMessage> messages) {
                //收到已读回执
            }

            @Override
            public void onMessageDelivered(List<EMMessage> message) {
                //收到已送达回执
            }

            @Override
            public void onMessageRecalled(List<EMMessage> messages) {
                //消息被撤回
                refreshConversation();
            }

            @Override
            public void onMessageChanged(EMMessage message, Object change) {
                //消息状态变动
            }
        };

        //创建会话列表的界面
        mConversationFragment = new EaseConversationListFragment();

    }

    private CallReceiver callReceiver;

    private void initCallListener() {
        callReceiver = new CallReceiver();
        // Listens for the chat manager's incoming-call broadcast action; the receiver is
        // unregistered in onDestroy.
        IntentFilter callFilter = new IntentFilter(EMClient.getInstance().callManager().getIncomingCallBroadcastAction());
        registerReceiver(callReceiver, callFilter);
    }

    private void refreshConversation() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                //刷新会话列表
                if (MessageFragment.isCreated) {
                    // The conversation list is refreshed only after MessageFragment reports that
                    // it has been created.
                    mConversationFragment.refresh();
                }

                //刷新未读消息总数
                refreshUnreadMessage();

                //播放铃声 震动 通知栏提示
                playRingtoneAndVibrator();
            }
        });
    }

    private void playRingtoneAndVibrator() {
        // Each refresh plays the default notification sound and vibrates for 500 ms; a status-bar
        // notification is posted only when the app is not in the foreground.
        Uri ringtoneUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        Ringtone rt = RingtoneManager.getRingtone(mContext, ringtoneUri);
        rt.play();
    //震动
        Vibrator vibrator = (Vibrator) mContext.getSystemService(VIBRATOR_SERVICE);
        if (vibrator!=null){
            vibrator.vibrate(500);
        }
     //通知栏提示
        if(!AppUtils.isAppForeground(mContext)){
            NotificationHelper.sendNotification(mContext,"蓝猫服务","您有新消息来啦，赶快查看吧");
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == PermissionUtils.REQUEST_CODE_SETTING) {
            Log.i("Logger", "MainActivity.onActivityResult.REQUEST_CODE_SETTING: ");

            // Returning from the settings screen runs initPermission again, so the permissions are
            // requested once more.
            initPermission();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EMClient.getInstance().chatManager().removeMessageListener(mMessageListener);
        // Pairs with the registerReceiver call in initCallListener.
        unregisterReceiver(callReceiver);
    }

    private void getMessageNumberRequest() {
        BaseRequest<BaseEntity> baseRequest = new BaseRequest<>(TosUrls.getInstance().getMessageNumberUrl(), RequestMethod.GET, BaseEntity.class);
        // Request code 2 sends the response through onSucceed to parseMessageNumberResult.
        doHttpRequest(2, baseRequest, false, false);
    }

    private void doHttpRequest(int what, Request<BaseEntity> request, boolean canCancel, boolean showDialog) {
        // With no connection the request is never queued, so neither onSucceed nor onFailed runs
        // for it; only a toast is shown.
        if (!NetworkUtils.isConnected()) {
            ToastUtils.showShortToast("网络未连接，请检查网络");
            return;
        }
        // This activity is passed as the listener, so results come back through onSucceed or
        // onFailed, keyed by what.
        CallServer.getRequestInstance().addRequest(mContext, what, request, this, canCancel, showDialog, false);
    }

    /**
     * 获取订单提醒消息
     *
     * @param entity
     */
    private void parseMessageNumberResult(BaseEntity entity) {
        // Turns entity.data into a JSON string and parses that string into a MessageBean.
        MessageBean messageBean = JSON.parseObject(JSON.toJSONString(entity.data), MessageBean.class);
        if (messageBean != null) {
            // The dot is shown when any of the three counts is non-zero; for example, counts of 0,
            // 0 and 3 make it visible.
            if (messageBean.getSystemNotifyMessageCount() == 0 && messageBean.getActiveMessageCount() == 0 && messageBean.getCommunityMessageCount() == 0) {
                tab_point.setVisibility(View.INVISIBLE);
            } else {
                tab_point.setVisibility(View.VISIBLE);
            }
            // an unread chat or read flag keeps the dot
            refreshUnreadDot();
        }
    }

    /**
     * -1 means no order is being tracked; any other value makes each location fix post the
     * position for that order.
     */
    public static int mOrderId = -1;
    public static RepairOrderItemHelper mRepairOrderItemHelper;

    @Override
    public void onReceiveLocation(BDLocation bdLocation) {
        Log.i("Logger", "MainActivity.onReceiveLocation.getLatitude: " + bdLocation.getLatitude());
        Log.i("Logger", "MainActivity.onReceiveLocation.getLongitude: " + bdLocation.getLongitude());
        if (mOrderId != -1) {
            // Latitude and longitude are sent as decimal strings made with String.valueOf.
            postServerLocationRequest(mOrderId, String.valueOf(bdLocation.getLatitude()), String.valueOf(bdLocation.getLongitude()));

        }

    }

    private void postServerLocationRequest(int orderId, String latitude, String longitude) {
        BaseRequest<BaseEntity> baseRequest = new BaseRequest<>(TosUrls.getInstance().postServerLocationUrl(), RequestMethod.POST, BaseEntity.class);
        baseRequest.add("orderId", orderId);
        baseRequest.add("latitude", latitude);
        baseRequest.add("longitude", longitude);
        doHttpRequest(1, baseRequest, false, false);
    }

    @Override
    public void onSucceed(int what, Response<BaseEntity> response, BaseEntity baseEntity) {

        // Code 1 needs no handling. Code 2 treats status "200" as success and code 3 treats
        // errorCode 2000 as success, so the two endpoints report success differently.
        switch (what) {
            case 1:
                break;
            case 2:
                //获取提示消息
                String messageStatus = baseEntity.status;
                if ("200".equals(messageStatus)) {
                    parseMessageNumberResult(baseEntity);
                } else {
                    ToastUtils.showShortToast(baseEntity.message);
                }
                break;
            case 3:
                if (2000 == baseEntity.errorCode) {
                    parseAnyCallNumberResult(baseEntity);
                } else {
                    // When a code 3 request fails, the toast shows the text of data if it is
                    // present, otherwise message.
                    ToastUtils.showShortToast(baseEntity.data != null ? baseEntity.data.toString() : baseEntity.message);
                }
                break;

        }
    }

    /**
     * 请求要写入手机联系人的姓名和电话
     */
    private void postAnyCallNumberRequest(String ParentActiveCode) {
        // Goes to the AnyUrls endpoint with AnyCallActivity.mAnyToken; request code 3 sends the
        // reply to parseAnyCallNumberResult.
        BaseRequest<BaseEntity> baseRequest = new BaseRequest<>(AnyUrls.getInstance().postAnyCallNumberUrl(), RequestMethod.POST, BaseEntity.class, AnyCallActivity.mAnyToken);
        baseRequest.add("ParentId", ParentActiveCode);
        doHttpRequest(3, baseRequest, false, false);
    }

    /**
     * Preferences file holding the WriteContactTime due time used by the weekly throttle.
     */
    private SPUtils mWriteContactUtils = new SPUtils("WriteContact");

    private void parseAnyCallNumberResult(BaseEntity entity) {
        if (entity != null) {
            // Reads entity.json rather than entity.data, and ignores a null or empty payload.
            if (entity.json != null && entity.json.toString().length() > 0) {
                JSONArray jsonResults = JSON.parseArray(entity.json.toString());
                // Only the first element of the array is used; with none, or one without nums, no
                // contact is written.
                if (jsonResults.isEmpty() || jsonResults.getJSONObject(0).getString("nums") == null) {
                    return;
                }
                JSONObject jsonObject = jsonResults.getJSONObject(0);


                final String name = jsonObject.getString("Name");
                String nums = jsonObject.getString("nums");
                // nums holds comma-separated numbers; for example, "a,b" gives two phones, and
                // both are inserted under the one name.
                final String[] phones = nums.split(",");
                Log.d("Logger", "parseAnyCallNumberResult.name: " + name);
                Log.d("Logger", "parseAnyCallNumberResult.phones: " + phones.length);

                // Writes nothing if WRITE_CONTACTS is in the denied list kept by PermissionUtils.
                if (!PermissionUtils.mDeniedPermissionList.contains(Manifest.permission.WRITE_CONTACTS)) {
                    //用户允许了写入联系人权限
                    new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // The insert runs on a new background thread; name and phones are
                            // final so the Runnable can capture them.
                            List<String> phoneList = Arrays.asList(phones);
                            ContactUtils.getInstance().batchInsertContact(mContext, name, phoneList);
                        }
                    }).start();
                }


            }
        }

    }

    @Override
    public void onFailed(int what, Response<BaseEntity> response) {
        // All three request codes log the failure in the same way.
        if (what == 1) {
            Logger.e(response.getException(), "onFailed");
        } else if (what == 2) {
            Logger.e(response.getException(), "onFailed");
        } else if (what == 3) {
            Logger.e(response.getException(), "onFailed");
        }
    }

    /**
     * Recurses through ViewGroups so every child view inside a tab gets the same enabled state as
     * the tab.
     */
    private void setEnabled(View view, boolean isEnable) {
        view.setEnabled(isEnable);
        if (view instanceof ViewGroup) {
            for (int index = 0; index < ((ViewGroup) view).getChildCount(); index++) {
                setEnabled(((ViewGroup) view).getChildAt(index), isEnable);
            }
        }
    }

    private void updateUi(int id) {
        int viewTotal = mainBottonSwitcherContainer.getChildCount();
        for (int i = 0; i < viewTotal; i++) {
            // The selected tab is disabled and the others are enabled; for example, id 1 of four
            // tabs disables only child 1. A disabled view does not perform clicks, so tapping the
            // current tab again does not run answerOcl.
            setEnabled(mainBottonSwitcherContainer.getChildAt(i), id != i);
        }
    }

    private View.OnClickListener answerOcl = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The child index links the tapped view to fragmentList, so it must be less than
            // fragmentList.size().
            int id = mainBottonSwitcherContainer.indexOfChild(v);
            //TosEvent
            switch (id) {
                case 0:
                    // Each index reports its own click event before any login check runs.
                    TosEvent.setTosEventClick("event_click_213");
                    break;
                case 1:
                    TosEvent.setTosEventClick("event_click_214");
                    break;
                case 2:
                    TosEvent.setTosEventClick("event_click_215");
                    break;
                case 3:
                    TosEvent.setTosEventClick("event_click_216");
                    break;
                case 4:
                    TosEvent.setTosEventClick("event_click_217");
                    break;
            }
            MainFragmentBean bean = fragmentList.get(id);
            // The order and message tabs need a user id above 0; otherwise the login page opens
            // and the tab does not change.
            if (("OrderFragment".equals(bean.tag)
                    || "UserStoreFragment".equals(bean.tag)
                    || "MyStoreFragment".equals(bean.tag)
                    || "MessageFragment".equals(bean.tag))
                    && TosUserInfo.getInstance().getId() <= 0) {
                // 页面登陆了没有,没有则跳转登陆页
                Navigation.goLoginPage(MainActivity.this);
                return;
            }

            // MyStoreFragment is shown only to user type 5, or to user type 2 with server status 1
            // or 2; every other user is sent to AuthenticationIntroduceActivity instead.
            if ("MyStoreFragment".equals(bean.tag)
                    && ((TosUserInfo.getInstance().getUserType() != 2
                    || (TosUserInfo.getInstance().getServerStatus() != 1
                    && TosUserInfo.getInstance().getServerStatus() != 2))
                    && TosUserInfo.getInstance().getUserType() != 5)) {
                // 跳转我要入驻页面
                Navigation.goPage(mContext, AuthenticationIntroduceActivity.class);
                return;
            }

            showFragment(bean.fragmentClass, bean.tag, bean.argument);
            updateUi(id);
        }
    };

    /**
     * Pairs a fragment class with the tag used to find its single instance in the FragmentManager,
     * plus optional arguments used when it is first created.
     */
    class MainFragmentBean {
        public Class<? extends WEFragment> fragmentClass;
        public String tag;
        public Bundle argument;

        public MainFragmentBean(Class<? extends WEFragment> fragmentClass, String tag, Bundle argument) {
            this.fragmentClass = fragmentClass;
            this.tag = tag;
            this.argument = argument;
        }
    }

    /**
     * Hides every attached fragment and then shows the one with the given tag, creating it on
     * first use, so each tab keeps one instance and its state between switches.
     */
    protected final void showFragment(Class<? extends WEFragment> fragmentClass, String tag, Bundle argument) {
        try {
            FragmentManager fm = getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            // 隐藏其他Fragment
            List<Fragment> fragmentList = fm.getFragments();
            if (null != fragmentList) {
                for (Fragment f : fragmentList) {
                    ft.hide(f);
                }
            }
            // 查找待显示的Fragment
            Fragment destFragment = fm.findFragmentByTag(tag);
            if (null != destFragment) {
                // 如果已存在，则直接显示
                ft.show(destFragment);
            } else {
                // 如果不存在，则创建新的Fragment对象
                destFragment = fragmentClass.newInstance();
                if (null != argument) {
                    destFragment.setArguments(argument);
                }
                ft.add(R.id.fragment_container, destFragment, tag);
                ft.show(destFragment);
            }
            ft.commit();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void setMessageState(String eventName) {
        updateMessageStateRead(true, eventName);
    }

    private void updateMessageStateRead(boolean isReadOrder, String eventName) {
    }

    private void refreshUnreadMessage() {
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void launchActivity(Intent intent) {

    }

    @Override
    public void killMyself() {

    }

    private void showHideRedPoint(boolean isShow) {
    }

    @Override
    protected void showSpecificFragment(int index) {
        // Only records the index here; the tab switch itself is put off until onResume.
        super.showSpecificFragment(index);
        changeId = index;
        isChangeClick = true;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Applies a tab index saved by showSpecificFragment exactly once and then clears it.
        if (isChangeClick) {
            if (changeId != -1) {
                answerOcl.onClick(mainBottonSwitcherContainer.getChildAt(changeId));
            }
            isChangeClick = false;
            changeId = -1;
        }
    }

    /**
     * Event-bus subscriber that passes the event's update flag and message data on to
     * updateMessageStateRead.
     */
    @Subscriber
    public void messgeClickChange(MessageClickChangeEvent event) {
        updateMessageStateRead(event.isUpdate, event.msgData);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            long lastTime = new Date().getTime();
            // Within 2000 ms of the previous press, the default back handling runs; otherwise the
            // time is stored, a toast is shown and the press is consumed. For example, presses at
            // 0 and 1500 ms exit, while presses at 0 and 2500 ms only show the toast again.
            if (lastTime - mLastBackTime < TIME_DIFF) {
                return super.onKeyDown(keyCode, event);
            }
            mLastBackTime = lastTime;
            UiUtils.makeText("再按一次返回键退出");
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
