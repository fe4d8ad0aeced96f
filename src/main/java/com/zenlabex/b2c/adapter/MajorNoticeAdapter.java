/*
 * Lists platform notice titles in a plain list view, reusing row views through a tagged view
 * holder and reporting row clicks by position to an optional listener.
 */
package com.zenlabex.b2c.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zenlabex.b2c.R;
import com.zenlabex.b2c.mvp.model.entity.PlatformNoticeBean;

import java.util.List;

public class MajorNoticeAdapter extends BaseAdapter {
    private Context mContext;
    private List<PlatformNoticeBean> mList;
    private OnItemClickListener mOnItemClickListener;

    public MajorNoticeAdapter(Context context, List<PlatformNoticeBean> list) {
        mContext = context;
        mList = list;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is simply its position.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row inflates the layout and caches its text view in the tag. A recycled row reads
        // that holder back, so findViewById runs once per row.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout
                .item_major_notice_subclass, null);
            holder.tv_detail = (TextView) convertView.findViewById(R.id.tv_detail);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        holder.tv_detail.setText(mList.get(position).getTitle());
        // The listener is set again on every bind because a recycled row now stands for a
        // different position. The null check runs at click time, so a listener set later still
        // takes effect.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(position);
                }
            }
        });
        return convertView;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    private class ViewHolder {
        private TextView tv_detail;
    }
}
