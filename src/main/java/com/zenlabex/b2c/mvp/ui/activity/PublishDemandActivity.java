/*
 * Lets the user pick photos and fill in fields for a demand to publish. Photos come from the
 * PhotoPicker screen and land in mPhotoList, which backs the grid adapter; after the first
 * successful pick a trailing "add" entry lets the user pick more, and tapping any other photo
 * removes it. In onClick only the back button and the photo label have actions.
 */
package com.zenlabex.b2c.mvp.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.blankj.utilcode.utils.ToastUtils;
import com.zenlabex.b2c.R;
import com.zenlabex.b2c.adapter.PhotoAdapter;
import com.zenlabex.b2c.common.BaseActivity;
import com.zenlabex.b2c.mvp.ui.widget.NestedGridView;

import java.util.ArrayList;
import java.util.List;

import me.iwf.photopicker.PhotoPicker;

/**
 * 发布需求
 */
public class PublishDemandActivity extends BaseActivity {
    private static final String TAG = "PublishDemandActivity";
    ImageView btn_back;
    TextView tv_title;

    NestedGridView gv_photo;
    TextView tv_photo;

    EditText et_title;
    EditText et_description;
    TextView tv_address;

    TextView tv_location;
    TextView tv_classify;
    TextView tv_demand;
    EditText et_number;
    EditText et_price;
    TextView tv_publish;

    /**
     * Built once: at most 9 photos per pick, camera shown, GIFs hidden, no preview; both the photo
     * label and the "add" cell start it with the same request code.
     */
    private PhotoPicker.PhotoPickerBuilder mPhotoPickerBuilder;
    /**
     * Paths of picked photos plus the text "add" as a marker entry; PhotoAdapter shows this same
     * list, so each change is followed by notifyDataSetChanged.
     */
    private List<String> mPhotoList;
    private PhotoAdapter mPhotoAdapter;

    private Context mContext;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_publish_demand);

        // initData binds the views and must run before initView and initListener, which use the
        // bound fields.
        initData();
        initView();
        initListener();
    }

    protected void initData() {
        mContext = this;
        ButterKnife.bind(this);
        mPhotoPickerBuilder = PhotoPicker.builder()
                .setPhotoCount(9)
                .setShowCamera(true)
                .setShowGif(false)
                .setPreviewEnabled(false);
        mPhotoList = new ArrayList<>();
        mPhotoAdapter = new PhotoAdapter(mContext, mPhotoList);
        gv_photo.setAdapter(mPhotoAdapter);
    }

    protected void initView() {
        tv_title.setText("发布需求");
    }

    protected void initListener() {
        btn_back.setOnClickListener(this);
        tv_photo.setOnClickListener(this);
        tv_location.setOnClickListener(this);
        tv_classify.setOnClickListener(this);
        tv_demand.setOnClickListener(this);
        tv_publish.setOnClickListener(this);

        gv_photo.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The marker entry reopens the picker; any real photo is removed and the grid
                // redrawn.
                if ("add".equals(mPhotoList.get(position))) {
                    mPhotoPickerBuilder.start(PublishDemandActivity.this, PhotoPicker.REQUEST_CODE);
                } else {
                    //删除某项
                    mPhotoList.remove(position);
                    mPhotoAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_back:
                finish();
                break;
            case R.id.tv_photo:
                mPhotoPickerBuilder.start(PublishDemandActivity.this, PhotoPicker.REQUEST_CODE);
                break;

            default:
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only OK results with the picker's request code are handled. Everything else returns early.
        if (resultCode != Activity.RESULT_OK || requestCode != PhotoPicker.REQUEST_CODE) {
            return;
        } else {
            if (data != null) {
                // The picker puts its result under the SELECTED_PHOTOS key.
                ArrayList<String> photos = data.getStringArrayListExtra("SELECTED_PHOTOS");
                tv_photo.setVisibility(View.GONE);
                gv_photo.setVisibility(View.VISIBLE);
                // New paths are inserted at indexes 0, 1, and so on, so they go before the photos
                // already held and before the marker: with [a, b, add] and a pick of [c], the list
                // becomes [c, a, b, add].
                for (int i = 0; i < photos.size(); i++) {
                    mPhotoList.add(i, photos.get(i));
                }
                // The marker is appended only on the first successful pick, so it stays single and
                // last: a first pick of [a, b] gives [a, b, add].
                if (isFirstAdd) {
                    mPhotoList.add(mPhotoList.size(), "add");
                    isFirstAdd = false;
                }
                for (int i = 0; i < mPhotoList.size(); i++) {
                    Log.i(TAG, "onActivityResult: " + i + mPhotoList.get(i));
                }
                mPhotoAdapter.notifyDataSetChanged();
            } else {

                ToastUtils.showShortToast("获取图片失败");
            }
        }

    }

    /**
     * Starts true and is never set back, so the marker is added once per activity instance.
     */
    private boolean isFirstAdd = true;
}
