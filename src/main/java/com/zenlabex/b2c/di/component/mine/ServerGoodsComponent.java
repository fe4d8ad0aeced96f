/*
 * Declares a fragment-scoped component that injects ServerGoodsFragment from ServerGoodsModule and
 * the AppComponent dependency.
 */
package com.zenlabex.b2c.di.component.mine;

import com.jess.arms.di.scope.FragmentScope;
import com.zenlabex.b2c.common.AppComponent;
import com.zenlabex.b2c.di.module.mine.ServerGoodsModule;
import com.zenlabex.b2c.mvp.ui.fragment.mine.ServerGoodsFragment;

import dagger.Component;

@FragmentScope
@Component(modules = ServerGoodsModule.class, dependencies = AppComponent.class)
public interface ServerGoodsComponent {
    /**
     * Must run before the fragment reads its injected fields.
     */
    void inject(ServerGoodsFragment fragment);
}
