/* Stand-in for MVPArms (com.jess.arms): the members this app calls, doing the real work. */
package com.jess.arms.base;

import android.app.Application;
import android.content.Context;

import com.jess.arms.di.module.AppModule;
import com.jess.arms.di.module.ClientModule;
import com.jess.arms.di.module.GlobeConfigModule;
import com.jess.arms.di.module.ImageModule;

/**
 * Makes the arms modules once per process; the subclass builds its Dagger graph from them.
 */
public abstract class BaseApplication extends Application {
    private static BaseApplication mApplication;
    protected final String TAG = this.getClass().getSimpleName();
    private AppManager mAppManager;
    private AppModule mAppModule;
    private ClientModule mClientModule;
    private ImageModule mImageModule;

    @Override
    public void onCreate() {
        super.onCreate();
        mApplication = this;
        this.mAppManager = new AppManager(this);
        this.mAppModule = new AppModule(this);
        this.mClientModule = new ClientModule(mAppManager);
        this.mImageModule = new ImageModule();
    }

    /**
     * The base URL and error listener of the app; the subclass passes it to its Dagger graph.
     */
    protected abstract GlobeConfigModule getGlobeConfigModule();

    public AppModule getAppModule() {
        return mAppModule;
    }

    public ClientModule getClientModule() {
        return mClientModule;
    }

    public ImageModule getImageModule() {
        return mImageModule;
    }

    public AppManager getAppManager() {
        return mAppManager;
    }

    public static Context getContext() {
        return mApplication;
    }
}
