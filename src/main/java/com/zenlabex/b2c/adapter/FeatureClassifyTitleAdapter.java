/*
 * Shows category titles in a RecyclerView with one of them marked as selected. The selected index
 * lives in the public field mSelectPosition; binding colours that row red and sets it selected,
 * and colours other rows dark grey. A click moves the selection to the clicked row, rebinds every
 * row and then tells the listener; a long click only tells the listener.
 */
package com.zenlabex.b2c.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.zenlabex.b2c.R;
import com.zenlabex.b2c.mvp.model.entity.MainFeatureBean;

import java.util.List;

/**
 * 货源分类页顶部的分类标题，mSelectPosition 项高亮。
 */
public class FeatureClassifyTitleAdapter extends RecyclerView.Adapter<FeatureClassifyTitleAdapter.TitleHolder> {

    /**
     * Public so the host can preselect a row; after assigning it, the host must call
     * notifyDataSetChanged for the highlight to move.
     */
    public int mSelectPosition = 0;

    private Context mContext;
    private List<MainFeatureBean> mList;
    private OnItemClickListener mOnItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);

        void onItemLongClick(View view, int position);
    }

    public FeatureClassifyTitleAdapter(Context context, List<MainFeatureBean> list) {
        this.mContext = context;
        this.mList = list;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    @Override
    public TitleHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_feature_classify_title, parent, false);
        return new TitleHolder(view);
    }

    @Override
    public void onBindViewHolder(final TitleHolder holder, int position) {
        holder.tv_title.setText(mList.get(position).getName());
        // The selected state and the text colour are both set from the same comparison, so they
        // always change together on rebind.
        holder.tv_title.setSelected(position == mSelectPosition);
        holder.tv_title.setTextColor(mContext.getResources().getColor(
                position == mSelectPosition ? R.color.color_EB4C43 : R.color.color_333333));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The position is read at click time rather than taken from this bind, because it
                // can change after the holder was bound when rows are added or removed.
                int pos = holder.getAdapterPosition();
                mSelectPosition = pos;
                // A full refresh is needed because both the previously selected row and the new
                // one must be rebound to swap their colours.
                notifyDataSetChanged();
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(v, pos);
                }
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemLongClick(v, holder.getAdapterPosition());
                }
                // Returning true consumes the long press, so a plain click is not also fired after
                // it.
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        return mList == null ? 0 : mList.size();
    }

    static class TitleHolder extends RecyclerView.ViewHolder {
        TextView tv_title;

        TitleHolder(View itemView) {
            super(itemView);
            tv_title = (TextView) itemView.findViewById(R.id.tv_title);
        }
    }
}
