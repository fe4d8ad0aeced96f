package com.zenlabex.b2c.mvp.ui.widget;

/**
 * 图标指示器的适配器，即 viewpagerindicator 库的 IconPagerAdapter。
 */
public interface IconPagerAdapter extends com.viewpagerindicator.IconPagerAdapter {
}
