/*
 * Hosts the chat UI in a single container built in code. It reuses the goods detail presenter
 * graph, but implements its view methods only for messages, navigation and finishing.
 */
package com.zenlabex.b2c.chat.ui.act;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import com.blankj.utilcode.utils.ToastUtils;
import com.hyphenate.easeui.ui.EaseChatFragment;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.common.AppComponent;
import com.zenlabex.b2c.common.WEActivity;
import com.zenlabex.b2c.di.component.home.DaggerGoodsDetailComponent;
import com.zenlabex.b2c.di.module.home.GoodsDetailModule;
import com.zenlabex.b2c.mvp.contract.home.GoodsDetailContract;
import com.zenlabex.b2c.mvp.model.entity.TosGoods;
import com.zenlabex.b2c.mvp.presenter.home.GoodsDetailPresenter;

/**
 * Chat about goods: hosts EaseChatFragment with the intent's "chatType" (default 1, single chat)
 * and "userId", sharing the goods detail graph (GoodsDetailComponent.injectC).
 */
public class ChatActivity extends WEActivity<GoodsDetailPresenter> implements GoodsDetailContract.View {
    /**
     * The container's id, used both to attach the chat fragment and to find it again.
     */
    private int mContainerId;

    @Override
    protected void setupActivityComponent(AppComponent appComponent) {
        DaggerGoodsDetailComponent
                .builder()
                .appComponent(appComponent)
                .goodsDetailModule(new GoodsDetailModule(this))
                .build()
                .injectC(this);
    }

    @Override
    protected View initView() {
        FrameLayout container = new FrameLayout(this);
        // A fixed resource id lets the fragment manager restore the fragment into the same
        // container after recreation.
        mContainerId = R.id.fl_chat;
        container.setId(mContainerId);
        return container;
    }

    @Override
    protected void initData() {
        // After recreation the chat fragment is already restored, so adding it again would stack
        // two chats.
        if (getSupportFragmentManager().findFragmentById(mContainerId) != null) {
            return;
        }
        Bundle bundle = new Bundle();
        // A missing "chatType" falls back to 1, the single chat. A missing "userId" is passed on
        // as null.
        bundle.putInt("chatType", getIntent().getIntExtra("chatType", 1));
        bundle.putString("userId", getIntent().getStringExtra("userId"));
        EaseChatFragment chatFragment = new EaseChatFragment();
        chatFragment.setArguments(bundle);
        getSupportFragmentManager().beginTransaction().add(mContainerId, chatFragment).commit();
    }

    /**
     * Goods detail callbacks that this screen has no UI for are left empty.
     */
    @Override
    public void upDateH5() {
    }

    @Override
    public void init(TosGoods tosGoods) {
    }

    @Override
    public void showLoading() {
    }

    @Override
    public void hideLoading() {
    }

    @Override
    public void showMessage(String message) {
        ToastUtils.showShortToast(message);
    }

    @Override
    public void launchActivity(Intent intent) {
        startActivity(intent);
    }

    @Override
    public void killMyself() {
        finish();
    }
}
