/*
 * Plays one remote video in this activity. onCreate binds the views, reads the URL from the
 * launching intent and starts playback at once. At the same time, a worker thread grabs a preview
 * frame and posts it back to the UI thread. The back arrow finishes the activity, the back key is
 * offered to the player first, and pausing releases all players.
 */
package com.zenlabex.b2c.mvp.ui.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import cn.jzvd.JZVideoPlayer;
import cn.jzvd.JZVideoPlayerStandard;

import com.zenlabex.b2c.R;
import com.zenlabex.b2c.app.utils.TosUtils;
import com.zenlabex.b2c.common.BaseActivity;

public class VideoPlayerActivity extends BaseActivity {

    /**
     * Package-private so the generated binding can assign it; it is null until ButterKnife.bind
     * runs in initView.
     */
    JZVideoPlayerStandard vp_player;
    ImageView iv_left;
    private String mVideoUrl;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_player);
        initView();
        initData();
        initListener();
    }

    private void initListener() {
        iv_left.setOnClickListener(this);
    }

    private void initData() {
        if (getIntent() != null) {
            // Stays null when the intent has no "videoUrl" extra, and the thread and setUp below
            // then receive null.
            mVideoUrl = getIntent().getStringExtra("videoUrl");
        }
// 显示的首图（在后台线程从网络取帧）
        new Thread(new Runnable() {
            @Override
            public void run() {
                // The network frame grab runs off the UI thread, so the thumbnail may arrive after
                // playback has already started; only the posted runnable touches the thumbnail
                // view.
                final Bitmap frame = TosUtils.getNetVideoBitmap(mVideoUrl);
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        vp_player.thumbImageView.setImageBitmap(frame);
                    }
                });
            }
        }).start();
// 设置视频地址，非全屏状态，标题为空
        vp_player.setUp(mVideoUrl
                , 0, "");
// 开始播放
        vp_player.startVideo();
    }

    private void initView() {
        // Must come first, because vp_player and iv_left stay null until bound and the two
        // visibility calls below depend on them.
        ButterKnife.bind(this);

        vp_player.backButton.setVisibility(View.INVISIBLE);
        vp_player.batteryLevel.setVisibility(View.INVISIBLE);

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.iv_left) {
            finish();
        }
    }

    @Override
    public void onBackPressed() {
        // 播放器先处理返回键（如退出全屏）
        if (JZVideoPlayer.backPress()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // 释放所有视频
        JZVideoPlayer.releaseAllVideos();
    }

}
