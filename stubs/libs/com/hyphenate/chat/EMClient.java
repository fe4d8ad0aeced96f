/* Stand-in for Hyphenate IM 3.x (com.hyphenate.chat): the members this app calls, chat kept in memory on this device. */
package com.hyphenate.chat;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.hyphenate.EMCallBack;
import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMError;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The IM client singleton. There is no server: a login succeeds for any non-empty user name, and
 * messages, conversations, groups and rooms live in memory for as long as the process does.
 * Callbacks and listeners are called on the main thread.
 */
public class EMClient {
    private static final EMClient INSTANCE = new EMClient();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final EMChatManager mChatManager = new EMChatManager(this);
    private final EMGroupManager mGroupManager = new EMGroupManager();
    private final EMChatRoomManager mChatRoomManager = new EMChatRoomManager();
    private final EMCallManager mCallManager = new EMCallManager();
    private final List<EMConnectionListener> mConnectionListeners = new CopyOnWriteArrayList<>();
    private Context mContext;
    private String mCurrentUser;

    private EMClient() {
    }

    public static EMClient getInstance() {
        return INSTANCE;
    }

    static void runOnMain(Runnable runnable) {
        MAIN.post(runnable);
    }

    public void init(Context context, EMOptions options) {
        mContext = context.getApplicationContext();
    }

    public Context getContext() {
        return mContext;
    }

    public void setDebugMode(boolean debugMode) {
    }

    /**
     * Any non-empty user name logs in; the password is not checked.
     */
    public void login(final String userName, String password, final EMCallBack callback) {
        if (TextUtils.isEmpty(userName)) {
            runOnMain(new Runnable() {
                @Override
                public void run() {
                    if (callback != null) {
                        callback.onError(EMError.INVALID_USER_NAME, "invalid user name");
                    }
                }
            });
            return;
        }
        mCurrentUser = userName;
        runOnMain(new Runnable() {
            @Override
            public void run() {
                for (EMConnectionListener listener : mConnectionListeners) {
                    listener.onConnected();
                }
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
    }

    public int logout(boolean unbindToken) {
        mCurrentUser = null;
        mChatRoomManager.leaveAll();
        runOnMain(new Runnable() {
            @Override
            public void run() {
                for (EMConnectionListener listener : mConnectionListeners) {
                    listener.onDisconnected(EMError.USER_NOT_LOGIN);
                }
            }
        });
        return 0;
    }

    public void logout(boolean unbindToken, final EMCallBack callback) {
        logout(unbindToken);
        runOnMain(new Runnable() {
            @Override
            public void run() {
                if (callback != null) {
                    callback.onSuccess();
                }
            }
        });
    }

    public boolean isLoggedInBefore() {
        return mCurrentUser != null;
    }

    /**
     * Connected whenever a user is logged in (there is no network link to lose).
     */
    public boolean isConnected() {
        return mCurrentUser != null;
    }

    public String getCurrentUser() {
        return mCurrentUser;
    }

    public EMChatManager chatManager() {
        return mChatManager;
    }

    public EMGroupManager groupManager() {
        return mGroupManager;
    }

    public EMChatRoomManager chatroomManager() {
        return mChatRoomManager;
    }

    public EMCallManager callManager() {
        return mCallManager;
    }

    public void addConnectionListener(EMConnectionListener listener) {
        if (listener != null && !mConnectionListeners.contains(listener)) {
            mConnectionListeners.add(listener);
        }
    }

    public void removeConnectionListener(EMConnectionListener listener) {
        mConnectionListeners.remove(listener);
    }
}
