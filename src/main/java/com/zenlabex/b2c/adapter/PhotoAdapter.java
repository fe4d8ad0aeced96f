/*
 * Shows a grid of local photos for a post, loading each file path with Glide and cropping it to
 * fill its cell. An item equal to "add" shows the add-photo icon instead of a picture. The caller
 * therefore keeps that entry in the list wherever the button should appear.
 */
package com.zenlabex.b2c.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.zenlabex.b2c.R;

import java.io.File;
import java.util.List;

/**
 * 发布需求的照片网格：每项是本地图片路径，值为 "add" 的一项显示添加按钮。
 */
public class PhotoAdapter extends BaseAdapter {

    private Context mContext;
    private List<String> mList;

    public PhotoAdapter(Context context, List<String> list) {
        this.mContext = context;
        this.mList = list;
    }

    @Override
    public int getCount() {
        return mList == null ? 0 : mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Reuses the recycled cell when the grid offers one and inflates only otherwise; the image
        // view is looked up again on every call.
        if (convertView == null) {
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_photo, parent, false);
        }
        ImageView iv_image = (ImageView) convertView.findViewById(R.id.iv_image);
        String path = mList.get(position);
        if ("add".equals(path)) {
            // Setting a resource here also replaces whatever picture a recycled cell was still
            // showing.
            iv_image.setImageResource(R.mipmap.forum_publish_add);
        } else {
            Glide.with(mContext).load(new File(path)).centerCrop().into(iv_image);
        }
        return convertView;
    }
}
