/*
 * Builds and holds the app-wide dependency graph. Builder collects the modules. build() rejects a
 * missing AppModule, ClientModule or GlobeConfigModule and creates default ServiceModule,
 * CacheModule and ImageModule. The constructor then runs initialize(), which wraps every factory
 * in DoubleCheck, so each object is created on its first get() and that same instance is returned
 * afterwards. Network objects flow from the base URL, client builder and interceptors into
 * OkHttpClient, then Retrofit, CommonService and ServiceManager. The cache chain runs from the
 * cache file through the RxCache directory and RxCache to CommonCache and CacheManager. The
 * accessor methods hand out these shared instances.
 */
package com.zenlabex.b2c.common;

import android.app.Application;

import com.google.gson.Gson;
import com.jess.arms.base.AppManager;
import com.jess.arms.di.module.AppModule;
import com.jess.arms.di.module.AppModule_ProvideApplicationFactory;
import com.jess.arms.di.module.AppModule_ProvideGsonFactory;
import com.jess.arms.di.module.ClientModule;
import com.jess.arms.di.module.ClientModule_ProRxErrorHandlerFactory;
import com.jess.arms.di.module.ClientModule_ProvideAppManagerFactory;
import com.jess.arms.di.module.ClientModule_ProvideClientBuilderFactory;
import com.jess.arms.di.module.ClientModule_ProvideClientFactory;
import com.jess.arms.di.module.ClientModule_ProvideInterceptFactory;
import com.jess.arms.di.module.ClientModule_ProvideRetrofitBuilderFactory;
import com.jess.arms.di.module.ClientModule_ProvideRetrofitFactory;
import com.jess.arms.di.module.ClientModule_ProvideRxCacheDirectoryFactory;
import com.jess.arms.di.module.ClientModule_ProvideRxCacheFactory;
import com.jess.arms.di.module.GlobeConfigModule;
import com.jess.arms.di.module.GlobeConfigModule_ProvideBaseUrlFactory;
import com.jess.arms.di.module.GlobeConfigModule_ProvideCacheFileFactory;
import com.jess.arms.di.module.GlobeConfigModule_ProvideGlobeHttpHandlerFactory;
import com.jess.arms.di.module.GlobeConfigModule_ProvideInterceptorsFactory;
import com.jess.arms.di.module.GlobeConfigModule_ProvideResponseErroListenerFactory;
import com.jess.arms.di.module.ImageModule;
import com.jess.arms.di.module.ImageModule_ProvideImageLoaderStrategyFactory;
import com.jess.arms.http.GlobeHttpHandler;
import com.jess.arms.http.RequestIntercept;
import com.jess.arms.http.RequestIntercept_Factory;
import com.jess.arms.widget.imageloader.BaseImageLoaderStrategy;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.jess.arms.widget.imageloader.ImageLoader_Factory;
import com.jess.arms.widget.imageloader.glide.GlideImageLoaderStrategy;
import com.jess.arms.widget.imageloader.glide.GlideImageLoaderStrategy_Factory;
import com.zenlabex.b2c.di.module.CacheModule;
import com.zenlabex.b2c.di.module.CacheModule_ProvideCommonServiceFactory;
import com.zenlabex.b2c.di.module.ServiceModule;
import com.zenlabex.b2c.di.module.ServiceModule_ProvideCommonServiceFactory;
import com.zenlabex.b2c.mvp.model.api.cache.CacheManager;
import com.zenlabex.b2c.mvp.model.api.cache.CacheManager_Factory;
import com.zenlabex.b2c.mvp.model.api.cache.CommonCache;
import com.zenlabex.b2c.mvp.model.api.service.CommonService;
import com.zenlabex.b2c.mvp.model.api.service.ServiceManager;
import com.zenlabex.b2c.mvp.model.api.service.ServiceManager_Factory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import io.rx_cache.internal.RxCache;

import java.io.File;
import java.util.List;

import javax.inject.Provider;

import me.jessyan.rxerrorhandler.core.RxErrorHandler;
import me.jessyan.rxerrorhandler.handler.listener.ResponseErroListener;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * <p>描述：dagger中心2 组件管理
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Each provider field below is assigned once in initialize() and holds a DoubleCheck wrapper, so
   * get() on it yields one shared instance for the life of this component.
   */
  private Provider<Application> provideApplicationProvider;

  private Provider<Retrofit.Builder> provideRetrofitBuilderProvider;

  private Provider<OkHttpClient.Builder> provideClientBuilderProvider;

  private Provider<GlobeHttpHandler> provideGlobeHttpHandlerProvider;

  private Provider<RequestIntercept> requestInterceptProvider;

  private Provider<Interceptor> provideInterceptProvider;

  /**
   * Extra interceptors supplied through GlobeConfigModule, handed to the client alongside the
   * single interceptor built from RequestIntercept.
   */
  private Provider<List<Interceptor>> provideInterceptorsProvider;

  private Provider<OkHttpClient> provideClientProvider;

  private Provider<HttpUrl> provideBaseUrlProvider;

  private Provider<Retrofit> provideRetrofitProvider;

  private Provider<CommonService> provideCommonServiceProvider;

  private Provider<ServiceManager> serviceManagerProvider;

  /**
   * Root cache location from GlobeConfigModule; the RxCache directory below is derived from it.
   */
  private Provider<File> provideCacheFileProvider;

  private Provider<File> provideRxCacheDirectoryProvider;

  private Provider<RxCache> provideRxCacheProvider;

  private Provider<CommonCache> provideCacheCommonServiceProvider;

  private Provider<CacheManager> cacheManagerProvider;

  private Provider<ResponseErroListener> provideResponseErroListenerProvider;

  private Provider<RxErrorHandler> proRxErrorHandlerProvider;

  /**
   * The concrete Glide strategy has no module argument, so its own factory builds it and
   * ImageModule only chooses whether to expose it.
   */
  private Provider<GlideImageLoaderStrategy> glideImageLoaderStrategyProvider;

  private Provider<BaseImageLoaderStrategy> provideImageLoaderStrategyProvider;

  private Provider<ImageLoader> imageLoaderProvider;

  private Provider<Gson> provideGsonProvider;

  private Provider<AppManager> provideAppManagerProvider;

  /**
   * Private, so a component only comes from Builder.build(), which has already set or rejected
   * every module before initialize() reads them.
   */
  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each provider is given fields assigned above it, so moving a line above a
   * provider it depends on would pass a null Provider into the factory. Nothing is constructed
   * here; DoubleCheck defers creation until the first get().
   */
  private void initialize(final Builder builder) {
    this.provideApplicationProvider =
        DoubleCheck.provider(AppModule_ProvideApplicationFactory.create(builder.appModule));

    this.provideRetrofitBuilderProvider =
        DoubleCheck.provider(
            ClientModule_ProvideRetrofitBuilderFactory.create(builder.clientModule));

    this.provideClientBuilderProvider =
        DoubleCheck.provider(ClientModule_ProvideClientBuilderFactory.create(builder.clientModule));

    this.provideGlobeHttpHandlerProvider =
        DoubleCheck.provider(
            GlobeConfigModule_ProvideGlobeHttpHandlerFactory.create(builder.globeConfigModule));

    // The request interceptor takes the GlobeHttpHandler provider, so a handler configured in
    // GlobeConfigModule reaches every HTTP request through this chain.
    this.requestInterceptProvider =
        DoubleCheck.provider(
            RequestIntercept_Factory.create(provideGlobeHttpHandlerProvider));

    // Adapts the RequestIntercept instance into the Interceptor type that the client factory
    // expects.
    this.provideInterceptProvider =
        DoubleCheck.provider(ClientModule_ProvideInterceptFactory.create(builder.clientModule, requestInterceptProvider));

    this.provideInterceptorsProvider =
        DoubleCheck.provider(
            GlobeConfigModule_ProvideInterceptorsFactory.create(builder.globeConfigModule));

    // The client joins three inputs: the OkHttpClient.Builder, the RequestIntercept-based
    // interceptor and the GlobeConfigModule list. okHttpClient() and Retrofit both receive this
    // one instance.
    this.provideClientProvider =
        DoubleCheck.provider(
            ClientModule_ProvideClientFactory.create(
                builder.clientModule,
                provideClientBuilderProvider,
                provideInterceptProvider,
                    provideInterceptorsProvider));

    this.provideBaseUrlProvider =
        DoubleCheck.provider(
            GlobeConfigModule_ProvideBaseUrlFactory.create(builder.globeConfigModule));

    // Retrofit combines its builder, the shared client and the base URL. CommonService is created
    // from it, so every service call uses the same client and base URL.
    this.provideRetrofitProvider =
        DoubleCheck.provider(
            ClientModule_ProvideRetrofitFactory.create(
                builder.clientModule,
                provideRetrofitBuilderProvider,
                provideClientProvider,
                provideBaseUrlProvider));

    this.provideCommonServiceProvider =
        DoubleCheck.provider(
            ServiceModule_ProvideCommonServiceFactory.create(
                builder.serviceModule, provideRetrofitProvider));

    // ServiceManager is built around the single CommonService instance, so all callers of
    // serviceManager() share it.
    this.serviceManagerProvider =
        DoubleCheck.provider(ServiceManager_Factory.create(provideCommonServiceProvider));

    // The cache file needs the Application. That is why provideApplicationProvider is assigned
    // first.
    this.provideCacheFileProvider =
        DoubleCheck.provider(
            GlobeConfigModule_ProvideCacheFileFactory.create(
                builder.globeConfigModule, provideApplicationProvider));

    this.provideRxCacheDirectoryProvider =
        DoubleCheck.provider(
            ClientModule_ProvideRxCacheDirectoryFactory.create(
                builder.clientModule, provideCacheFileProvider));

    // RxCache is built on the directory derived from the cache file. CommonCache and then
    // CacheManager are created from it in the next two steps.
    this.provideRxCacheProvider =
        DoubleCheck.provider(
            ClientModule_ProvideRxCacheFactory.create(
                builder.clientModule, provideRxCacheDirectoryProvider));

    this.provideCacheCommonServiceProvider =
        DoubleCheck.provider(
            CacheModule_ProvideCommonServiceFactory.create(
                builder.cacheModule, provideRxCacheProvider));

    this.cacheManagerProvider =
        DoubleCheck.provider(CacheManager_Factory.create(provideCacheCommonServiceProvider));

    this.provideResponseErroListenerProvider =
        DoubleCheck.provider(
            GlobeConfigModule_ProvideResponseErroListenerFactory.create(
                builder.globeConfigModule));

    // The error handler needs both the Application and the ResponseErroListener from
    // GlobeConfigModule. Both providers must already be assigned at this point.
    this.proRxErrorHandlerProvider =
        DoubleCheck.provider(
            ClientModule_ProRxErrorHandlerFactory.create(
                builder.clientModule,
                provideApplicationProvider,
                provideResponseErroListenerProvider));

    this.glideImageLoaderStrategyProvider =
        DoubleCheck.provider(GlideImageLoaderStrategy_Factory.create());

    // ImageModule receives the Glide provider and returns the strategy to use. ImageLoader then
    // delegates to whichever strategy comes back.
    this.provideImageLoaderStrategyProvider =
        DoubleCheck.provider(
            ImageModule_ProvideImageLoaderStrategyFactory.create(
                builder.imageModule, glideImageLoaderStrategyProvider));

    this.imageLoaderProvider =
        DoubleCheck.provider(ImageLoader_Factory.create(provideImageLoaderStrategyProvider));

    this.provideGsonProvider =
        DoubleCheck.provider(AppModule_ProvideGsonFactory.create(builder.appModule));

    this.provideAppManagerProvider =
        DoubleCheck.provider(ClientModule_ProvideAppManagerFactory.create(builder.clientModule));
  }

  /**
   * The capitalised method name matches the AppComponent declaration. Like every accessor here, it
   * returns the memoized instance, so repeated calls give the same object.
   */
  @Override
  public Application Application() {
    return provideApplicationProvider.get();
  }

  @Override
  public ServiceManager serviceManager() {
    return serviceManagerProvider.get();
  }

  @Override
  public CacheManager cacheManager() {
    return cacheManagerProvider.get();
  }

  @Override
  public RxErrorHandler rxErrorHandler() {
    return proRxErrorHandlerProvider.get();
  }

  @Override
  public OkHttpClient okHttpClient() {
    return provideClientProvider.get();
  }

  @Override
  public ImageLoader imageLoader() {
    return imageLoaderProvider.get();
  }

  @Override
  public Gson gson() {
    return provideGsonProvider.get();
  }

  /**
   * One AppManager is shared app-wide. JavaScriptObject reaches it through the application's
   * component to close an activity by class.
   */
  @Override
  public AppManager appManager() {
    return provideAppManagerProvider.get();
  }

  public static final class Builder {
    private ServiceModule serviceModule;

    private CacheModule cacheModule;

    private AppModule appModule;

    private ClientModule clientModule;

    private GlobeConfigModule globeConfigModule;

    private ImageModule imageModule;

    private Builder() {}

    /**
     * Three modules carry configuration with no default and must be set before build(); the other
     * three fall back to no-argument instances. Defaults are written into the builder's own
     * fields, so a second build() on the same builder reuses them. Each build() creates a separate
     * component with its own set of singletons.
     */
    public AppComponent build() {
      if (appModule == null) {
        throw new IllegalStateException(AppModule.class.getCanonicalName() + " must be set");
      }
      if (clientModule == null) {
        throw new IllegalStateException(ClientModule.class.getCanonicalName() + " must be set");
      }
      if (globeConfigModule == null) {
        throw new IllegalStateException(
            GlobeConfigModule.class.getCanonicalName() + " must be set");
      }
      // Optional modules get fresh no-argument instances only when the caller supplied none.
      if (serviceModule == null) {
        this.serviceModule = new ServiceModule();
      }
      if (cacheModule == null) {
        this.cacheModule = new CacheModule();
      }
      if (imageModule == null) {
        this.imageModule = new ImageModule();
      }
      return new DaggerAppComponent(this);
    }

    /**
     * Each setter rejects null through Preconditions.checkNotNull, which throws
     * NullPointerException. Calling the same setter again replaces the earlier module. Every
     * setter returns this for chaining.
     */
    public Builder appModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    public Builder clientModule(ClientModule clientModule) {
      this.clientModule = Preconditions.checkNotNull(clientModule);
      return this;
    }

    public Builder serviceModule(ServiceModule serviceModule) {
      this.serviceModule = Preconditions.checkNotNull(serviceModule);
      return this;
    }

    public Builder imageModule(ImageModule imageModule) {
      this.imageModule = Preconditions.checkNotNull(imageModule);
      return this;
    }

    public Builder cacheModule(CacheModule cacheModule) {
      this.cacheModule = Preconditions.checkNotNull(cacheModule);
      return this;
    }

    public Builder globeConfigModule(GlobeConfigModule globeConfigModule) {
      this.globeConfigModule = Preconditions.checkNotNull(globeConfigModule);
      return this;
    }
  }
}
