/*
 * Shows one goods search result in a list row, using a TosGoods item. The constructor gets the
 * shared image loader from the application component. setData writes the name, price and sales
 * text into text views through single-value Observables, then starts an image load for the goods
 * picture. onRelease clears the image for that same view. The view fields are filled by
 * SearchAboutGoodsItemHolder_ViewBinding and must be set before setData runs.
 */
package com.zenlabex.b2c.mvp.ui.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jakewharton.rxbinding.widget.RxTextView;
import com.jess.arms.base.BaseHolder;
import com.jess.arms.widget.imageloader.ImageLoader;
import com.jess.arms.widget.imageloader.glide.GlideImageConfig;
import com.zenlabex.b2c.common.WEApplication;
import com.zenlabex.b2c.mvp.model.entity.TosGoods;

import rx.Observable;

public class SearchAboutGoodsItemHolder extends BaseHolder<TosGoods> {

    /**
     * Comes from the application context cast to WEApplication, so the app's Application class
     * must be WEApplication or the constructor throws ClassCastException.
     */
    private final WEApplication mApplication;
    private ImageLoader mImageLoader;

    ImageView ivSearchGoodsImg;
    TextView tvGoodsIntroduce;
    TextView tvGoodsPriceType;
    TextView tvGoodsPrice;
    TextView tvSalesNumber;


    /**
     * 基类的构造器需要 {@link View} 类型的 view, 该 view 伴随着此类一块被创建
     *
     * @param itemView 列表项的 view
     */
    public SearchAboutGoodsItemHolder(View itemView) {
        super(itemView);
        // 可以在任何可以拿到 Context 的地方, 拿到 AppComponent, 从而得到用 Dagger 管理的单例对象
        mApplication = (WEApplication) itemView.getContext().getApplicationContext();
        mImageLoader = mApplication.getAppComponent().imageLoader();
    }

    @Override
    public void setData(TosGoods data, int position) {
        // Observable.just emits its single value as soon as it is subscribed, so the text is set
        // before setData returns.
        Observable.just(data.getName())
                .subscribe(RxTextView.text(tvGoodsIntroduce));

        // Prefixing an empty string turns the price into its string form. For example, a price of
        // 12.5 shows as "12.5".
        Observable.just("" + data.getPrice())
                .subscribe(RxTextView.text(tvGoodsPrice));
        // The sales label gets the same fixed text for every item, whatever the data holds.
        Observable.just("销量：" + "888")
                .subscribe(RxTextView.text(tvSalesNumber));
        mImageLoader.loadImage(mApplication,
                GlideImageConfig
                        .builder()
                        .url(data.getImage())
                        .imageView(ivSearchGoodsImg)
                        .build());
    }

    @Override
    protected void onRelease() {
        // This config names only the image view, so the loader clears whatever it holds for that
        // view, whichever URL was loaded.
        mImageLoader.clear(mApplication, GlideImageConfig
                .builder()
                .imageViews(ivSearchGoodsImg)
                .build());
    }
}
