/*
 * Declares an activity-scoped injector that combines GoodsDetailModule with objects exported by
 * AppComponent. It serves both GoodsDetailActivity and ChatActivity, the latter through the
 * separately named injectC.
 */
package com.zenlabex.b2c.di.component.home;

import com.jess.arms.di.scope.ActivityScope;
import com.zenlabex.b2c.chat.ui.act.ChatActivity;
import com.zenlabex.b2c.common.AppComponent;
import com.zenlabex.b2c.di.module.home.GoodsDetailModule;
import com.zenlabex.b2c.mvp.ui.activity.home.goods.GoodsDetailActivity;

import dagger.Component;

@ActivityScope
@Component(modules = GoodsDetailModule.class, dependencies = AppComponent.class)
public interface GoodsDetailComponent {

    void inject(GoodsDetailActivity activity);

    void injectC(ChatActivity activity);
}
