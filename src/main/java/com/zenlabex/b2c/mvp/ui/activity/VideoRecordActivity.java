/*
 * Records a video with a camera view and hands its path back to the caller. initView binds the
 * view and keeps the context, initData sets the tip, features, quality and save folder, and
 * initListener wires the callbacks. On a camera or audio permission error it shows a toast and
 * opens system settings. On a finished recording it asks the media scanner to index the file,
 * returns the path as "filePath" with RESULT_OK and finishes.
 */
package com.zenlabex.b2c.mvp.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;

import butterknife.ButterKnife;

import com.blankj.utilcode.utils.FileUtils;
import com.blankj.utilcode.utils.ToastUtils;
import com.cjt2325.cameralibrary.JCameraView;
import com.cjt2325.cameralibrary.listener.ErrorListener;
import com.cjt2325.cameralibrary.listener.JCameraListener;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.common.BaseActivity;

import java.io.File;

public class VideoRecordActivity extends BaseActivity {


    JCameraView cv_record;
    private Context mContext;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_record);
        initView();
        initData();
        initListener();
    }

    private void initListener() {

        //JCameraView监听
        cv_record.setErrorLisenter(new ErrorListener() {
            @Override
            public void onError() {
                //错误监听
                VideoRecordActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showShortToast("打开相机失败，请打开相机权限");
                        // Opens the general settings screen rather than a page for this app, and
                        // this activity stays open behind it.
                        Intent intent = new Intent(Settings.ACTION_SETTINGS);
                        startActivity(intent);
                    }
                });
            }

            @Override
            public void AudioPermissionError() {
                VideoRecordActivity.this.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        ToastUtils.showShortToast("打开录音失败，请打开录音权限");
                        Intent intent = new Intent(Settings.ACTION_SETTINGS);
                        startActivity(intent);
                    }
                });
            }
        });

        //JCameraView监听拍摄照片、视频
        cv_record.setJCameraLisenter(new JCameraListener() {
            @Override
            public void captureSuccess(Bitmap bitmap) {
            }

            @Override
            public void recordSuccess(String url, Bitmap firstFrame) {
                // mContext was set in initView, which runs before initListener, so it is non-null
                // here.
                File file = FileUtils.getFileByPath(url);
                // The media scanner broadcast makes the new file visible to other apps such as
                // galleries.
                mContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
                Intent intent = new Intent();
                // The caller reads the path from the "filePath" extra of the result intent.
                intent.putExtra("filePath", url);
                setResult(RESULT_OK, intent);
                finish();
            }


        });
    }

    private void initData() {
        cv_record.setTip("长按录制视频");
        // 仅录像
        cv_record.setFeatures(258);
        // 录像码率
        cv_record.setMediaQuality(2000000);
        //设置视频保存路径
        cv_record.setSaveVideoPath(Environment.getExternalStorageDirectory().getAbsolutePath() + "/316");
    }

    private void initView() {
        mContext = this;
        ButterKnife.bind(this);

    }


}
