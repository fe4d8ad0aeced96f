/*
 * Feeds an expandable list in which each group is a lesson and each child is a chapter of that
 * lesson. mChildList is indexed by group position and needs one inner list per group. Group rows
 * show the lesson number and title with an arrow that reflects expansion, and child rows show the
 * chapter title and duration. One selected chapter is remembered as a group/child pair: the
 * matching row is drawn green with a pause icon, and every other row shows a play icon.
 * setItemSelected updates that pair and redraws the list.
 */
package com.zenlabex.b2c.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.TextView;

import com.zenlabex.b2c.R;
import com.zenlabex.b2c.app.utils.TosUtils;
import com.zenlabex.b2c.mvp.model.entity.CollegeDetailVideoBean;
import com.zenlabex.b2c.mvp.model.entity.CollegeDetailVideoSubclassBean;

import java.util.List;

/**
 * 课程详情视频列表适配器
 */

public class CollegeDetailVideoAdapter extends BaseExpandableListAdapter {
    private Context mContext;
    private List<CollegeDetailVideoBean> mGroupList;
    private List<List<CollegeDetailVideoSubclassBean>> mChildList;
    /**
     * -1 in both fields means nothing is selected, since no real position is negative.
     */
    private int mGroupPosition = -1;
    private int mChildPosition = -1;

    public CollegeDetailVideoAdapter(Context context, List<CollegeDetailVideoBean> groupList, List<List<CollegeDetailVideoSubclassBean>> childList) {
        this.mContext = context;
        this.mGroupList = groupList;
        this.mChildList = childList;
    }

    @Override
    public int getGroupCount() {
        return mGroupList.size();
    }

    @Override
    public int getChildrenCount(int groupPosition) {
        // Relies on mChildList having an entry at every group index that getGroupCount reports.
        return mChildList.get(groupPosition).size();
    }

    @Override
    public Object getGroup(int groupPosition) {
        return mGroupList.get(groupPosition);
    }

    @Override
    public Object getChild(int groupPosition, int childPosition) {
        return mChildList.get(groupPosition).get(childPosition);
    }

    @Override
    public boolean hasStableIds() {
        // IDs are plain positions that change with the data, so the list is told not to treat them
        // as stable.
        return false;
    }

    @Override
    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        GroupViewHolder holder = null;
        // Fresh rows are inflated and their TextView is kept in a tag holder. Recycled rows reuse
        // the holder, and every field is rebound below.
        if (convertView == null) {
            holder = new GroupViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_college_detail_video, parent, false);
            holder.tv_title = (TextView) convertView.findViewById(R.id.tv_title);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        holder.tv_title.setText(mGroupList.get(groupPosition).getLessonNumber() + " " + mGroupList.get(groupPosition).getLessonTitle());
        // Expanded groups show the down arrow and collapsed ones the up arrow. Both branches set
        // an icon, so a recycled row never keeps a stale one.
        if (isExpanded) {
            TosUtils.setCompoundDrawableRight(mContext, holder.tv_title, R.mipmap.college_detail_down);
        } else {
            TosUtils.setCompoundDrawableRight(mContext, holder.tv_title, R.mipmap.college_detail_up);
        }
        return convertView;
    }

    @Override
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView, ViewGroup parent) {
        ChildViewHolder holder = null;
        if (convertView == null) {
            holder = new ChildViewHolder();
            convertView = LayoutInflater.from(mContext).inflate(R.layout.item_college_detail_video_subclass, parent, false);
            holder.tv_content = (TextView) convertView.findViewById(R.id.tv_content);
            convertView.setTag(holder);
        } else {
            holder = (ChildViewHolder) convertView.getTag();
        }
        String des = mChildList.get(groupPosition).get(childPosition).getTitle();
        // The chapter duration is multiplied by 1000 before it is formatted, so a duration of 90
        // is passed as 90000.
        String time = TosUtils.milliSecondToString(mChildList.get(groupPosition).get(childPosition).getChapterDuration() * 1000);
        holder.tv_content.setText(des + " (" + time + ")");
        // Both indices must match, so the same child position in another group stays
        // unhighlighted.
        if (mGroupPosition == groupPosition && mChildPosition == childPosition) {
            holder.tv_content.setTextColor(mContext.getResources().getColor(R.color.color_5EC683));
            TosUtils.setCompoundDrawableLeft(mContext, holder.tv_content, R.mipmap.college_detail_pause);
        } else {
            holder.tv_content.setTextColor(mContext.getResources().getColor(R.color.color_666666));
            TosUtils.setCompoundDrawableLeft(mContext, holder.tv_content, R.mipmap.college_detail_play);
        }
        return convertView;
    }

    @Override
    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return true;
    }

    @Override
    public long getGroupId(int groupPosition) {
        return groupPosition;
    }

    @Override
    public long getChildId(int groupPosition, int childPosition) {
        // Only the child position is returned, so children in different groups share IDs.
        return childPosition;
    }

    // 绑定选中项
    public void setItemSelected(int groupPosition, int childPosition) {
        // Passing -1, -1 clears the highlight. notifyDataSetChanged makes visible rows call
        // getChildView again and pick up the new colors.
        mGroupPosition = groupPosition;
        mChildPosition = childPosition;
        notifyDataSetChanged();
    }

    // 组ViewHolder
    private class GroupViewHolder {
        TextView tv_title;
    }

    // 子项ViewHolder
    private class ChildViewHolder {
        TextView tv_content;
    }
}
