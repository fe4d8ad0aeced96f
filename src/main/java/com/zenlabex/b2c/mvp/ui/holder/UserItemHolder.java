/*
 * Shows one user in a list row, using a TosUser. The constructor gets the shared image loader from
 * the application component. setData sets the login text and loads the avatar URL through a
 * circular-crop transformation. onRelease clears the avatar view's image. The mAvater and mName
 * fields must already hold views before setData runs.
 */
package com.zenlabex.b2c.mvp.ui.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jakewharton.rxbinding.widget.RxTextView;
import com.jess.arms.base.BaseHolder;
import com.jess.arms.utils.GlideCircleTransform;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.jess.arms.widget.imageloader.glide.GlideImageConfig;
import com.zenlabex.b2c.common.WEApplication;
import com.zenlabex.b2c.mvp.model.entity.TosUser;

import rx.Observable;

@Deprecated
public class UserItemHolder extends BaseHolder<TosUser> {

    /**
     * Cast from the application context, so the app must run with WEApplication as its Application
     * class.
     */
    private final WEApplication mApplication;
    private ImageLoader mImageLoader;

    ImageView mAvater;
    TextView mName;


    /**
     * 基类的构造器需要 {@link View} 类型的 view, 该 view 伴随着此类一块被创建
     * @param itemView 列表项的 view
     */
    public UserItemHolder(View itemView) {
        super(itemView);
        // 可以在任何可以拿到 Context 的地方, 拿到 AppComponent, 从而得到用 Dagger 管理的单例对象
        mApplication = (WEApplication) itemView.getContext().getApplicationContext();
        mImageLoader = mApplication.getAppComponent().imageLoader();
    }

    @Override
    public void setData(TosUser data, int position) {
        // The login name is emitted once and goes straight into the name view when subscribed.
        Observable.just(data.getLogin())
                .subscribe(RxTextView.text(mName));

        // GlideCircleTransform is given the application context, and it crops the loaded avatar to
        // a circle before display.
        mImageLoader.loadImage(mApplication,
                GlideImageConfig
                        .builder()
                        .url(data.getAvatarUrl())
                        .imageView(mAvater)
                        .transformation(new GlideCircleTransform(mApplication.getApplicationContext()))
                        .build());
    }

    @Override
    protected void onRelease() {
        // Only the avatar view is named, so whatever image the loader holds for it is cleared,
        // whichever URL was loaded.
        mImageLoader.clear(mApplication, GlideImageConfig
                .builder()
                .imageViews(mAvater)
                .build());
    }
}
