/* Stand-in for MVPArms (com.jess.arms): the members this app calls, doing the real work. */
package com.jess.arms.di.module;

import android.app.Application;

import com.jess.arms.http.GlobeHttpHandler;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

import me.jessyan.rxerrorhandler.handler.listener.ResponseErroListener;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;

/**
 * The app's own settings for the network graph: the Retrofit base URL and the error listener.
 * Requests and responses pass the GlobeHttpHandler unchanged, and no extra interceptors are added.
 */
@Module
public class GlobeConfigModule {
    private HttpUrl mApiUrl;
    private ResponseErroListener mErroListener;

    private GlobeConfigModule(Builder builder) {
        this.mApiUrl = builder.apiUrl;
        this.mErroListener = builder.responseErroListener;
    }

    public static Builder builder() {
        return new Builder();
    }

    @Singleton
    @Provides
    public List<Interceptor> provideInterceptors() {
        return new ArrayList<>();
    }

    @Singleton
    @Provides
    public HttpUrl provideBaseUrl() {
        return mApiUrl;
    }

    @Singleton
    @Provides
    public GlobeHttpHandler provideGlobeHttpHandler() {
        return GlobeHttpHandler.EMPTY;
    }

    /**
     * The app's cache folder.
     */
    @Singleton
    @Provides
    public File provideCacheFile(Application application) {
        return application.getCacheDir();
    }

    @Singleton
    @Provides
    public ResponseErroListener provideResponseErroListener() {
        return mErroListener;
    }

    public static final class Builder {
        private HttpUrl apiUrl;
        private ResponseErroListener responseErroListener;

        private Builder() {
        }

        /**
         * Must end in "/" as Retrofit requires.
         */
        public Builder baseurl(String baseurl) {
            this.apiUrl = HttpUrl.get(baseurl);
            return this;
        }

        public Builder responseErroListener(ResponseErroListener listener) {
            this.responseErroListener = listener;
            return this;
        }

        public GlobeConfigModule build() {
            if (apiUrl == null)
                throw new IllegalStateException("baseurl is required");
            if (responseErroListener == null)
                throw new IllegalStateException("responseErroListener is required");
            return new GlobeConfigModule(this);
        }
    }
}
