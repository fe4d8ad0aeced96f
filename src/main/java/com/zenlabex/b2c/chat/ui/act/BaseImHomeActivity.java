/*
 * Abstract home screen that ties the chat SDK to the home presenter. Listeners added in onCreate
 * and removed in onDestroy refresh the unread dot when messages arrive. The presenter's version
 * and read-state replies come back through setVersionUpdate and showMsgData. Subclasses supply
 * setMessageState and override showSpecificFragment to act on tab events. The stored read-state
 * string is combined with the SDK's unread count each time the dot is refreshed, including on
 * every resume.
 */
package com.zenlabex.b2c.chat.ui.act;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.hyphenate.EMConnectionListener;
import com.hyphenate.EMMessageListener;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.common.AppComponent;
import com.zenlabex.b2c.common.WEActivity;
import com.zenlabex.b2c.di.component.home.DaggerMainComponent;
import com.zenlabex.b2c.di.module.home.MainModule;
import com.zenlabex.b2c.event.home.MainOnClickChangeEvent;
import com.zenlabex.b2c.mvp.contract.home.MainContract;
import com.zenlabex.b2c.mvp.model.api.TosMap;
import com.zenlabex.b2c.mvp.model.entity.BaseJson;
import com.zenlabex.b2c.mvp.model.entity.TosUserInfo;
import com.zenlabex.b2c.mvp.model.entity.home.UpdateVersion;
import com.zenlabex.b2c.mvp.presenter.home.MainPresenter;

import java.util.List;

import org.simple.eventbus.Subscriber;

/**
 * Home shell with IM: injects MainPresenter through MainComponent, checks for a new version and
 * offers it in a dialog, reads the message read state, keeps the unread dot (R.id.tab_point) shown
 * while chat messages are unread, and switches tabs on MainOnClickChangeEvent.
 */
public abstract class BaseImHomeActivity extends WEActivity<MainPresenter> implements MainContract.View {

    /**
     * The goods and maintenance read flags joined as "goods:maintenance", as last reported.
     */
    protected String mMsgReadState;

    /**
     * Only the received-message callback does work, and it posts the refresh with runOnUiThread
     * because it touches a view.
     */
    private final EMMessageListener mUnreadListener = new EMMessageListener() {
        @Override
        public void onMessageReceived(List<EMMessage> messages) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    refreshUnreadDot();
                }
            });
        }

        // Other message events are ignored. The dot is refreshed only on new messages, on resume
        // and on read-state replies.
        @Override
        public void onCmdMessageReceived(List<EMMessage> messages) {
        }

        @Override
        public void onMessageRead(List<EMMessage> messages) {
        }

        @Override
        public void onMessageDelivered(List<EMMessage> messages) {
        }

        @Override
        public void onMessageRecalled(List<EMMessage> messages) {
        }

        @Override
        public void onMessageChanged(EMMessage message, Object change) {
        }
    };

    /**
     * Connection changes are only logged and do not affect the dot.
     */
    private final EMConnectionListener mConnectionListener = new EMConnectionListener() {
        @Override
        public void onConnected() {
            Log.d("Logger", "BaseImHomeActivity.onConnected: ");
        }

        @Override
        public void onDisconnected(int errorCode) {
            Log.e("Logger", "BaseImHomeActivity.onDisconnected: " + errorCode);
        }
    };

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        // Builds the home graph with this activity as the MainContract view and injects
        // mPresenter. It is reached from WEActivity.ComponentInject.
        DaggerMainComponent
                .builder()
                .appComponent(appComponent)
                .mainModule(new MainModule(this))
                .build()
                .inject(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Listeners go onto the singleton client per activity instance. They are removed in
        // onDestroy so a destroyed instance stays unregistered.
        EMClient.getInstance().chatManager().addMessageListener(mUnreadListener);
        EMClient.getInstance().addConnectionListener(mConnectionListener);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing on resume picks up messages that arrived while another screen was in front.
        refreshUnreadDot();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EMClient.getInstance().chatManager().removeMessageListener(mUnreadListener);
        EMClient.getInstance().removeConnectionListener(mConnectionListener);
    }

    /**
     * Asks the server for the latest client version of this app.
     */
    protected void startUpdateVersion() {
        // If the version name cannot be read, the request still goes out, just without a "version"
        // entry.
        TosMap params = new TosMap();
        try {
            params.put("version", getPackageManager().getPackageInfo(getPackageName(), 0).versionName);
        } catch (PackageManager.NameNotFoundException e) {
            Log.e("Logger", "startUpdateVersion: " + e);
        }
        mPresenter.getVersionInfo(TosUserInfo.getInstance().getId(), params);
    }

    /**
     * Asks the server whether the order and maintenance messages were read (logged-in users only).
     */
    protected void getReadState() {
        // Guests skip the request, so mMsgReadState stays null and only the chat count drives the
        // dot.
        if (TosUserInfo.getInstance().isLogin()) {
            mPresenter.getMsgState();
        }
    }

    /**
     * Marks the messages of the named event as read.
     */
    protected abstract void setMessageState(String eventName);

    /**
     * Asks for the tab at index to be shown.
     */
    protected void showSpecificFragment(int index) {
    }

    @Subscriber
    public void onMainClickChange(MainOnClickChangeEvent event) {
        // event.id is passed through as the tab index. The base showSpecificFragment ignores it.
        showSpecificFragment(event.id);
    }

    @Override
    public void setVersionUpdate(BaseJson<UpdateVersion> data) {
        Log.d("Logger", "BaseImHomeActivity.setVersionUpdate: " + data.getStatus());
        // Only a successful reply whose needUpdate is 1 opens the dialog. Any other value, such as
        // 0, returns silently.
        if (!data.isSuccess() || data.getData().getNeedUpdate() != 1) {
            return;
        }
        final UpdateVersion version = data.getData();
        // 强制更新时不可取消，下载按钮也不关闭对话框
        final boolean optional = version.getForceUpdate() != 1;
        AlertDialog.Builder builder = new AlertDialog.Builder(this)
                .setTitle(getString(R.string.update_title, version.getVersionName()))
                .setMessage(version.getContent())
                .setCancelable(optional)
                .setPositiveButton(R.string.update_download, null);
        if (optional) {
            builder.setNegativeButton(R.string.update_later, null);
        }
        final AlertDialog dialog = builder.show();
        // getButton only returns the button once the dialog is shown, so this must follow
        // builder.show().
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the download URL through ACTION_VIEW. For a forced update the dialog stays
                // open afterwards.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(version.getDownloadUrl())));
                if (optional) {
                    dialog.dismiss();
                }
            }
        });
    }

    @Override
    public void showMsgData(String hasChatMessage) {
        // Despite the parameter name, the value holds the "goods:maintenance" read flags.
        mMsgReadState = hasChatMessage;
        refreshUnreadDot();
    }

    /**
     * Shows the dot while a chat message is unread or a read flag reads "0"; never hides it, since
     * the server's message counts also drive it.
     */
    protected void refreshUnreadDot() {
        // The view is looked up on each call. A layout without tab_point makes the method do
        // nothing.
        View dot = findViewById(R.id.tab_point);
        if (dot == null) {
            return;
        }
        // A "0" on either side counts as unread: "0:1" and "1:0" set the flag, while "1:1" does
        // not.
        boolean unreadFlag = mMsgReadState != null
                && (mMsgReadState.startsWith("0:") || mMsgReadState.endsWith(":0"));
        // Either an unread chat message or the flag shows the dot. When neither holds, the
        // visibility is left unchanged.
        if (EMClient.getInstance().chatManager().getUnreadMessageCount() > 0 || unreadFlag) {
            dot.setVisibility(View.VISIBLE);
        }
    }
}
