/* Stand-in for Banner 1.4.x (com.youth.banner): the members this app calls, doing the real work. */
package com.youth.banner;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoaderInterface;

import java.util.ArrayList;
import java.util.List;

/**
 * A ViewPager of images made and filled by the image loader, with a row of dots marking the
 * current page. start() shows the images set so far; a tap on a page calls OnBannerClick with its index.
 */
public class Banner extends FrameLayout {

    /** Indicator gravities, as BannerConfig names them: LEFT 5, CENTER 6, RIGHT 7. */
    private static final int LEFT = 5;
    private static final int RIGHT = 7;

    private final ViewPager viewPager;
    private final LinearLayout indicator;
    private final List<Object> imageUrls = new ArrayList<>();
    private ImageLoaderInterface imageLoader;
    private OnBannerListener listener;
    private int indicatorGravity = Gravity.CENTER_HORIZONTAL;

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Banner(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        viewPager = new ViewPager(context);
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        indicator.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams params = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        params.bottomMargin = dp(10);
        addView(indicator, params);
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                selectIndicator(position);
            }
        });
    }

    public Banner setImages(List<?> imageUrls) {
        this.imageUrls.clear();
        if (imageUrls != null) this.imageUrls.addAll(imageUrls);
        return this;
    }

    public Banner setImageLoader(ImageLoaderInterface imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public Banner setIndicatorGravity(int type) {
        if (type == LEFT) {
            indicatorGravity = Gravity.START;
        } else if (type == RIGHT) {
            indicatorGravity = Gravity.END;
        } else {
            indicatorGravity = Gravity.CENTER_HORIZONTAL;
        }
        return this;
    }

    public Banner setOnBannerListener(OnBannerListener listener) {
        this.listener = listener;
        return this;
    }

    /**
     * Unlike Banner 1.4.x, whose start() by default loops the pages endlessly and turns them on
     * its own every few seconds, this stub only fills a plain pager that stops at the first and
     * last image and never turns pages by itself.
     */
    public Banner start() {
        final List<View> views = new ArrayList<>();
        for (int i = 0; i < imageUrls.size(); i++) {
            View view = imageLoader.createImageView(getContext());
            view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            imageLoader.displayImage(getContext(), imageUrls.get(i), view);
            final int position = i;
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) listener.OnBannerClick(position);
                }
            });
            views.add(view);
        }
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return views.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(views.get(position));
                return views.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        indicator.removeAllViews();
        indicator.setGravity(indicatorGravity);
        indicator.setPadding(dp(10), 0, dp(10), 0);
        if (views.size() > 1) {
            for (int i = 0; i < views.size(); i++) {
                View dot = new View(getContext());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp(8), dp(8));
                params.leftMargin = dp(5);
                params.rightMargin = dp(5);
                indicator.addView(dot, params);
            }
        }
        selectIndicator(viewPager.getCurrentItem());
        return this;
    }

    private void selectIndicator(int position) {
        for (int i = 0; i < indicator.getChildCount(); i++) {
            GradientDrawable circle = new GradientDrawable();
            circle.setShape(GradientDrawable.OVAL);
            circle.setColor(i == position ? 0xFFFFFFFF : 0x88888888);
            indicator.getChildAt(i).setBackground(circle);
        }
    }

    private int dp(float value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
