/*
 * Hosts a customer-service chat page inside an XMWebView. onCreate inflates the layout, then
 * initView binds wv_chat through ButterKnife and sets up the title bar, and only then does
 * initData hand the view to the base activity and start the chat with the account id, chat id and
 * user parameters. Swapping those two calls would use wv_chat while it is still null. The title
 * bar's back image routes to onClick, which closes the activity.
 */
package com.zenlabex.b2c.mvp.ui.activity;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.View;

import butterknife.ButterKnife;

import com.blankj.utilcode.utils.EncodeUtils;
import com.torvovio.fast.hollyucjar.XMWebView;
import com.torvovio.fast.hollyucjar.XMWebViewActivity;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.common.CommonTitleLayout;
import com.zenlabex.b2c.mvp.model.entity.TosUserInfo;

import java.util.HashMap;
import java.util.Map;

public class ServiceChatActivity extends XMWebViewActivity implements View.OnClickListener {

    private static final String TAG = "Logger"; //调试使用

    private Context mContext;

    private String mAccountId = "YOUR_ACCOUNT_ID";//客服账号
    private String mChatId = "YOUR_CHAT_ID";//会话 id

    /**
     * Extra user parameters passed to the chat; here it holds only the nickname, and only when one
     * is set.
     */
    private Map mParameter = new HashMap(); //传递用户参数

    XMWebView wv_chat;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_service_chat);
        initView();
        initData();
        initListener();
    }

    private void initData() {
        setXmWebView(wv_chat);

        if (TosUserInfo.getInstance().getNickname() != null) {
            // The nickname is URL-encoded before being placed in the map.
            mParameter.put("nickName", EncodeUtils.urlEncode(TosUserInfo.getInstance().getNickname()));
        }

        wv_chat.initWebView(mAccountId, mChatId, mParameter, new XMWebView.InitCallBack() {
            @Override
            public void onFailure() {
                // A failed initialisation is only logged; the page stays open.
                Log.i(TAG, "wv_chat.onFailure: ");
            }
        });
    }

    private void initView() {
        mContext = this;//获取该自定义类新建的对象

        ButterKnife.bind(this);

        //统一设置顶部
        new CommonTitleLayout(this)
                .setTitleText("示例服务呼叫中心")
                .setLeftImage(R.mipmap.icon_back_black)
                .setLeftImageListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_left: //接收返回事件并结束对象
                // Fires only for the view with id iv_left; every other click is ignored.
                finish();
                break;
        }
    }

    private void initListener() {


    }


}
