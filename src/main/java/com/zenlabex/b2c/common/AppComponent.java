/*
 * Dagger root component of app-wide singletons. Dependent feature components can reach only the
 * objects exposed by these provision methods, not other bindings in the listed modules.
 */
package com.zenlabex.b2c.common;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.base.AppManager;
import com.jess.arms.di.module.AppModule;
import com.jess.arms.di.module.ClientModule;
import com.jess.arms.di.module.GlobeConfigModule;
import com.jess.arms.di.module.ImageModule;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.zenlabex.b2c.di.module.CacheModule;
import com.zenlabex.b2c.di.module.ServiceModule;
import com.zenlabex.b2c.mvp.model.api.cache.CacheManager;
import com.zenlabex.b2c.mvp.model.api.service.ServiceManager;

import javax.inject.Singleton;

import dagger.Component;
import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import okhttp3.OkHttpClient;

/**
 * App-wide singletons; every feature component depends on it.
 */
@Singleton
@Component(modules = {AppModule.class, ClientModule.class, ServiceModule.class, ImageModule.class,
        CacheModule.class, GlobeConfigModule.class})
public interface AppComponent {
    Application Application();

    //服务管理器,retrofitApi
    ServiceManager serviceManager();

    //缓存管理器
    CacheManager cacheManager();

    //Rxjava错误处理管理类
    RxErrorHandler rxErrorHandler();

    // Exposed so dependent components share this one client and its connection pool instead of
    // building their own.
    OkHttpClient okHttpClient();

    //图片管理器,用于加载图片的管理类,默认使用glide,使用策略模式,可替换框架
    ImageLoader imageLoader();

    //gson
    Gson gson();

    //用于管理所有activity
    AppManager appManager();
}
