package com.zenlabex.b2c.common;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.util.Log;

import com.blankj.utilcode.utils.Utils;
import com.hyphenate.EMCallBack;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMOptions;
import com.iflytek.cloud.SpeechSynthesizer;
import com.jess.arms.base.BaseApplication;
import com.jess.arms.di.module.GlobeConfigModule;
import com.jess.arms.utils.UiUtils;
import com.zenlabex.b2c.di.module.CacheModule;
import com.zenlabex.b2c.di.module.ServiceModule;
import com.zenlabex.b2c.event.LoginEvent;
import com.zenlabex.b2c.mvp.model.api.Api;
import com.zenlabex.b2c.mvp.model.entity.TosUserInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.jessyan.rxerrorhandler.handler.listener.ResponseErroListener;

import org.simple.eventbus.EventBus;

/**
 * 应用入口: builds the AppComponent (Retrofit on Api.APP_DOMAIN), keeps the activity and fragment
 * lists of the non-MVP screens, a String to Object store for handing objects between screens,
 * the speech engine, and the IM login.
 */
public class WEApplication extends BaseApplication {
    private static final String TAG_LOG = "Logger";
    /*环信登录密码, the same for every user*/
    private static final String IM_PASSWORD = "YOUR_CHAT_PASSWORD";

    private static WEApplication instance;
    /*语音合成*/
    public static SpeechSynthesizer mTts;

    /*非MVP界面集合, filled by common.BaseActivity and common.BaseFragment*/
    public List<Activity> mActivityList = new ArrayList<>();
    public List<Fragment> mFragmentList = new ArrayList<>();

    private AppComponent mAppComponent;
    /*界面间传递的对象*/
    private final Map<String, Object> mObjectMap = new HashMap<>();

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        Utils.init(this);
        mAppComponent = DaggerAppComponent
                .builder()
                .appModule(getAppModule())
                .clientModule(getClientModule())
                .imageModule(getImageModule())
                .globeConfigModule(getGlobeConfigModule())
                .serviceModule(new ServiceModule())
                .cacheModule(new CacheModule())
                .build();
        EMClient.getInstance().init(this, new EMOptions());
        mTts = SpeechSynthesizer.createSynthesizer(this);
        // 恢复上次登录的用户 (TosUserInfo.sync() saved it; id 0 when none)
        TosUserInfo.getInstance().intiUserInfo();
    }

    /**
     * Retrofit talks to Api.APP_DOMAIN. An error that reaches an ErrorHandleSubscriber is logged
     * and shown as a short message.
     */
    @Override
    protected GlobeConfigModule getGlobeConfigModule() {
        return GlobeConfigModule
                .builder()
                .baseurl(Api.APP_DOMAIN)
                .responseErroListener(new ResponseErroListener() {
                    @Override
                    public void handleResponseError(Context context, final Throwable t) {
                        Log.w(TAG_LOG, "handleResponseError: " + t);
                        new Handler(Looper.getMainLooper()).post(new Runnable() {
                            @Override
                            public void run() {
                                UiUtils.SnackbarText("网络请求失败，请稍后重试");
                            }
                        });
                    }
                })
                .build();
    }

    public static WEApplication getInstance() {
        return instance;
    }

    public AppComponent getAppComponent() {
        return mAppComponent;
    }

    public void putObject(String key, Object value) {
        mObjectMap.put(key, value);
    }

    /**
     * The object stored under key, or null.
     */
    public Object getObject(String key) {
        return mObjectMap.get(key);
    }

    public void removeObject(String key) {
        mObjectMap.remove(key);
    }

    /**
     * Finishes every open screen of this class, MVP or not.
     */
    public void finishAssignActivity(Class<?> activityClass) {
        for (Activity activity : new ArrayList<>(mActivityList)) {
            if (activity.getClass().equals(activityClass)) {
                activity.finish();
            }
        }
        getAppManager().killActivity(activityClass);
    }

    /**
     * 环信登录: the IM user is the app user id. The outcome is posted as a LoginEvent whose errMsg
     * is the caller's tag ("LOGIN", "REGISTER", ...): isSuccess true when logged in.
     */
    public static void imChatUserLogin(String userId, final String tag) {
        EMClient.getInstance().login(userId, IM_PASSWORD, new EMCallBack() {
            @Override
            public void onSuccess() {
                EventBus.getDefault().post(new LoginEvent(true, false, tag));
            }

            @Override
            public void onError(int code, String error) {
                Log.e(TAG_LOG, "imChatUserLogin.onError: " + code + error);
                EventBus.getDefault().post(new LoginEvent(false, false, tag));
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
    }

    /**
     * 环信退出: posts a LoginEvent with errMsg = tag and isSuccess true; isRefresh is true when the
     * logout failed.
     */
    public static void imLoginOut(final String tag) {
        EMClient.getInstance().logout(true, new EMCallBack() {
            @Override
            public void onSuccess() {
                EventBus.getDefault().post(new LoginEvent(true, false, tag));
            }

            @Override
            public void onError(int code, String error) {
                Log.e(TAG_LOG, "imLoginOut.onError: " + code + error);
                EventBus.getDefault().post(new LoginEvent(true, true, tag));
            }

            @Override
            public void onProgress(int progress, String status) {
            }
        });
    }

    /**
     * Push tags go to the push service after a login; this build has no push service, so there is
     * nothing to tag.
     */
    public static void registerUmengTag() {
        Log.d(TAG_LOG, "registerUmengTag: no push service");
    }
}
