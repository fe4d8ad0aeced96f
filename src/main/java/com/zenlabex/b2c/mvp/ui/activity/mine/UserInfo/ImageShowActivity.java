/*
 * Shows one image from the imageurl extra full screen in a zoomable view that closes on a single
 * tap.
 */
package com.zenlabex.b2c.mvp.ui.activity.mine.UserInfo;

import android.os.Bundle;
import android.view.View;

import com.bumptech.glide.Glide;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.common.BaseActivity;
import com.zenlabex.b2c.photoview.PhotoView;
import com.zenlabex.b2c.photoview.PhotoViewAttacher;

/**
 * 全屏查看大图（extra "imageurl"），可缩放，单击关闭。
 */
public class ImageShowActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_image_show);

        PhotoView image = (PhotoView) findViewById(R.id.image);
        // Pinch zoom stops at a scale of 2.5.
        image.setMaxScale(2.5f);
        // A single tap closes the page, while pinch and drag still zoom and pan the image.
        image.setOnViewTapListener(new PhotoViewAttacher.OnViewTapListener() {
            @Override
            public void onViewTap(View view, float x, float y) {
                finish();
            }
        });
        Glide.with(this).load(getIntent().getStringExtra("imageurl")).into(image);
    }
}
