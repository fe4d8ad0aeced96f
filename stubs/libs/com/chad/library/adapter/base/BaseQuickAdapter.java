/* Stand-in for BaseRecyclerViewAdapterHelper 1.x (com.chad.library.adapter.base): the members this app calls, doing the real work. */
package com.chad.library.adapter.base;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter for one row layout: header views, then the data rows (or the empty view
 * when there is no data), then the loading view while load-more is open, then footer views.
 * Subclasses fill a row in convert.
 */
public abstract class BaseQuickAdapter<T> extends RecyclerView.Adapter<BaseViewHolder> {

    public static final int HEADER_VIEW = 0x10000000;
    public static final int FOOTER_VIEW = 0x20000000;
    public static final int LOADING_VIEW = 0x30000000;
    public static final int EMPTY_VIEW = 0x40000000;

    protected Context mContext;
    protected int mLayoutResId;
    protected LayoutInflater mLayoutInflater;
    protected List<T> mData;

    private final List<View> mHeaderViews = new ArrayList<>();
    private final List<View> mFooterViews = new ArrayList<>();
    private View mEmptyView;
    private boolean mHeadAndEmptyEnable;
    private boolean mFootAndEmptyEnable;
    private View mLoadingView;

    private int pageSize = -1;
    private boolean mNextLoadEnable;
    private boolean mLoadingMoreEnable;

    private OnRecyclerViewItemClickListener onRecyclerViewItemClickListener;
    private OnRecyclerViewItemLongClickListener onRecyclerViewItemLongClickListener;
    private OnRecyclerViewItemChildClickListener mChildClickListener;
    private RequestLoadMoreListener mRequestLoadMoreListener;

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.mData = data == null ? new ArrayList<T>() : data;
        if (layoutResId != 0)
            this.mLayoutResId = layoutResId;
    }

    public BaseQuickAdapter(List<T> data) {
        this(0, data);
    }

    /**
     * Fills one data row.
     */
    protected abstract void convert(BaseViewHolder helper, T item);

    // ------------------------------ headers, footers, empty ------------------------------

    public void addHeaderView(View header) {
        if (header == null)
            throw new RuntimeException("header is null!!!");
        if (!mHeaderViews.contains(header))
            mHeaderViews.add(header);
        notifyDataSetChanged();
    }

    /**
     * Adds a footer, which also ends load-more; null removes the footers.
     */
    public void addFooterView(View footer) {
        mNextLoadEnable = false;
        if (footer == null)
            mFooterViews.clear();
        else if (!mFooterViews.contains(footer))
            mFooterViews.add(footer);
        notifyDataSetChanged();
    }

    public int getHeaderViewsCount() {
        return mHeaderViews.size();
    }

    public int getFooterViewsCount() {
        return mFooterViews.size();
    }

    public void setEmptyView(View emptyView) {
        setEmptyView(false, false, emptyView);
    }

    /**
     * The empty view shows when there is no data. With headers or footers it shows only if
     * isHeadAndEmpty / isFootAndEmpty allow it, and then next to them.
     */
    public void setEmptyView(boolean isHeadAndEmpty, boolean isFootAndEmpty, View emptyView) {
        mHeadAndEmptyEnable = isHeadAndEmpty;
        mFootAndEmptyEnable = isFootAndEmpty;
        mEmptyView = emptyView;
    }

    // ------------------------------ load more ------------------------------

    public BaseQuickAdapter<T> setOnLoadMoreListener(RequestLoadMoreListener requestLoadMoreListener) {
        this.mRequestLoadMoreListener = requestLoadMoreListener;
        return this;
    }

    /**
     * Opens load-more once the data holds at least pageSize rows.
     */
    public void openLoadMore(int pageSize, boolean enable) {
        this.pageSize = pageSize;
        mNextLoadEnable = enable;
    }

    public void openLoadMore(boolean enable) {
        mNextLoadEnable = enable;
    }

    public void setLoadingView(View loadingView) {
        this.mLoadingView = loadingView;
    }

    /**
     * Ends the current load-more round; isNextLoad says whether more pages may follow.
     */
    public void notifyDataChangedAfterLoadMore(boolean isNextLoad) {
        mNextLoadEnable = isNextLoad;
        mLoadingMoreEnable = false;
        notifyDataSetChanged();
    }

    private boolean isLoadMore() {
        return mNextLoadEnable && mRequestLoadMoreListener != null && !mData.isEmpty()
                && (pageSize == -1 || mData.size() >= pageSize);
    }

    // ------------------------------ listeners ------------------------------

    public void setOnRecyclerViewItemClickListener(OnRecyclerViewItemClickListener listener) {
        this.onRecyclerViewItemClickListener = listener;
    }

    public void setOnRecyclerViewItemLongClickListener(OnRecyclerViewItemLongClickListener listener) {
        this.onRecyclerViewItemLongClickListener = listener;
    }

    public void setOnRecyclerViewItemChildClickListener(OnRecyclerViewItemChildClickListener childClickListener) {
        this.mChildClickListener = childClickListener;
    }

    // ------------------------------ positions ------------------------------

    private boolean isShowEmpty() {
        return mEmptyView != null && mData.isEmpty()
                && ((mHeaderViews.isEmpty() && mFooterViews.isEmpty()) || mHeadAndEmptyEnable || mFootAndEmptyEnable);
    }

    private int visibleHeaderCount() {
        return isShowEmpty() && !mHeadAndEmptyEnable ? 0 : mHeaderViews.size();
    }

    private int visibleFooterCount() {
        return isShowEmpty() && !mFootAndEmptyEnable ? 0 : mFooterViews.size();
    }

    @Override
    public int getItemCount() {
        int body = isShowEmpty() ? 1 : mData.size() + (isLoadMore() ? 1 : 0);
        return visibleHeaderCount() + body + visibleFooterCount();
    }

    @Override
    public int getItemViewType(int position) {
        int headers = visibleHeaderCount();
        if (position < headers)
            return HEADER_VIEW + position;
        position -= headers;
        if (isShowEmpty()) {
            if (position == 0)
                return EMPTY_VIEW;
            position -= 1;
        } else {
            if (position < mData.size())
                return getDefItemViewType(position);
            position -= mData.size();
            if (isLoadMore()) {
                if (position == 0)
                    return LOADING_VIEW;
                position -= 1;
            }
        }
        return FOOTER_VIEW + position;
    }

    /**
     * View type of data row "position" (counted without headers).
     */
    protected int getDefItemViewType(int position) {
        return 0;
    }

    private static boolean isFixedType(int viewType) {
        return viewType >= HEADER_VIEW && viewType < EMPTY_VIEW + 0x10000000;
    }

    // ------------------------------ holders ------------------------------

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        this.mContext = parent.getContext();
        this.mLayoutInflater = LayoutInflater.from(mContext);
        if (viewType >= HEADER_VIEW && viewType < FOOTER_VIEW)
            return new BaseViewHolder(wrap(mHeaderViews.get(viewType - HEADER_VIEW), false));
        if (viewType >= FOOTER_VIEW && viewType < LOADING_VIEW)
            return new BaseViewHolder(wrap(mFooterViews.get(viewType - FOOTER_VIEW), false));
        if (viewType == LOADING_VIEW)
            return new BaseViewHolder(wrap(getLoadingView(), false));
        if (viewType == EMPTY_VIEW)
            return new BaseViewHolder(wrap(mEmptyView, true));
        final BaseViewHolder holder = onCreateDefViewHolder(parent, viewType);
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onRecyclerViewItemClickListener != null)
                    onRecyclerViewItemClickListener.onItemClick(v, holder.getLayoutPosition() - getHeaderViewsCount());
            }
        });
        holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return onRecyclerViewItemLongClickListener != null
                        && onRecyclerViewItemLongClickListener.onItemLongClick(v, holder.getLayoutPosition() - getHeaderViewsCount());
            }
        });
        return holder;
    }

    protected BaseViewHolder onCreateDefViewHolder(ViewGroup parent, int viewType) {
        return createBaseViewHolder(parent, mLayoutResId);
    }

    protected BaseViewHolder createBaseViewHolder(ViewGroup parent, int layoutResId) {
        return new BaseViewHolder(getItemView(layoutResId, parent));
    }

    protected View getItemView(int layoutResId, ViewGroup parent) {
        return mLayoutInflater.inflate(layoutResId, parent, false);
    }

    /**
     * Puts an adapter-owned view (header, footer, loading, empty) into a fresh container, so a
     * new holder can take it over from an old one.
     */
    private View wrap(View view, boolean fillHeight) {
        if (view.getParent() instanceof ViewGroup)
            ((ViewGroup) view.getParent()).removeView(view);
        LinearLayout container = new LinearLayout(mContext);
        container.setOrientation(LinearLayout.VERTICAL);
        container.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                fillHeight ? ViewGroup.LayoutParams.MATCH_PARENT : ViewGroup.LayoutParams.WRAP_CONTENT));
        container.addView(view);
        return container;
    }

    private View getLoadingView() {
        if (mLoadingView == null) {
            FrameLayout frame = new FrameLayout(mContext);
            ProgressBar progressBar = new ProgressBar(mContext);
            frame.addView(progressBar, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            mLoadingView = frame;
        }
        return mLoadingView;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        int viewType = holder.getItemViewType();
        if (viewType == LOADING_VIEW) {
            if (!mLoadingMoreEnable && isLoadMore()) {
                mLoadingMoreEnable = true;
                mRequestLoadMoreListener.onLoadMoreRequested();
            }
        } else if (!isFixedType(viewType)) {
            convert(holder, mData.get(position - visibleHeaderCount()));
        }
    }

    /**
     * On a grid, headers, footers, the empty view and the loading view take a whole row.
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = (GridLayoutManager) manager;
            final GridLayoutManager.SpanSizeLookup lookup = gridManager.getSpanSizeLookup();
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return isFixedType(getItemViewType(position)) ? gridManager.getSpanCount()
                            : lookup.getSpanSize(position);
                }
            });
        }
    }

    // ------------------------------ listener types ------------------------------

    /**
     * Child-view click listener for BaseViewHolder.setOnClickListener(id, new
     * OnItemChildClickListener()): reports to the adapter's OnRecyclerViewItemChildClickListener.
     */
    public class OnItemChildClickListener implements View.OnClickListener {
        public RecyclerView.ViewHolder mViewHolder;

        @Override
        public void onClick(View v) {
            if (mChildClickListener != null && mViewHolder != null)
                mChildClickListener.onItemChildClick(BaseQuickAdapter.this, v,
                        mViewHolder.getLayoutPosition() - getHeaderViewsCount());
        }
    }

    public interface OnRecyclerViewItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnRecyclerViewItemLongClickListener {
        boolean onItemLongClick(View view, int position);
    }

    public interface OnRecyclerViewItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }
}
