/* Stand-in for the xyz.zpayh adapter library: the members this app calls, doing the real work. */
package xyz.zpayh.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * RecyclerView adapter whose rows bring their own layout (IMultiItem): head layouts first, then
 * the rows, or the empty layout when there are none. With auto load-more open, binding the last
 * row asks the OnLoadMoreListener for more, once until the next setData.
 */
public abstract class BaseMultiAdapter<T extends IMultiItem> extends RecyclerView.Adapter<BaseViewHolder> {

    private final List<T> mData = new ArrayList<>();
    private final List<Integer> mHeadLayouts = new ArrayList<>();
    private int mEmptyLayout;
    private boolean mAutoLoadMore;
    private boolean mLoadingMore;
    private OnItemClickListener mOnItemClickListener;
    private OnLoadMoreListener mOnLoadMoreListener;

    /**
     * Called after a row has been filled by its item; position counts data rows only.
     */
    public abstract void bind(BaseViewHolder holder, int position);

    /**
     * Fills head layout number "index".
     */
    public void convertHead(BaseViewHolder holder, int headLayout, int index) {
    }

    public void convertEmpty(BaseViewHolder holder) {
    }

    public void setData(List<T> data) {
        List<T> copy = data == null ? new ArrayList<T>() : new ArrayList<>(data);
        mData.clear();
        mData.addAll(copy);
        mLoadingMore = false;
        notifyDataSetChanged();
    }

    public void addHeadLayout(int layoutRes) {
        mHeadLayouts.add(layoutRes);
        notifyDataSetChanged();
    }

    public void setEmptyLayout(int layoutRes) {
        this.mEmptyLayout = layoutRes;
    }

    public void openAutoLoadMore(boolean open) {
        this.mAutoLoadMore = open;
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        this.mOnItemClickListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        this.mOnLoadMoreListener = listener;
    }

    private boolean isShowEmpty() {
        return mData.isEmpty() && mEmptyLayout != 0;
    }

    @Override
    public int getItemCount() {
        return mHeadLayouts.size() + (isShowEmpty() ? 1 : mData.size());
    }

    /**
     * The view type is the layout to inflate.
     */
    @Override
    public int getItemViewType(int position) {
        if (position < mHeadLayouts.size())
            return mHeadLayouts.get(position);
        if (isShowEmpty())
            return mEmptyLayout;
        return mData.get(position - mHeadLayouts.size()).getLayoutRes();
    }

    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        final BaseViewHolder holder = new BaseViewHolder(view);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int position = holder.getAdapterPosition() - mHeadLayouts.size();
                if (mOnItemClickListener != null && position >= 0 && position < mData.size())
                    mOnItemClickListener.onItemClick(v, position);
            }
        });
        return holder;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        int heads = mHeadLayouts.size();
        if (position < heads) {
            convertHead(holder, mHeadLayouts.get(position), position);
        } else if (isShowEmpty()) {
            convertEmpty(holder);
        } else {
            int index = position - heads;
            mData.get(index).convert(holder);
            bind(holder, index);
            if (index == mData.size() - 1 && mAutoLoadMore && !mLoadingMore && mOnLoadMoreListener != null) {
                mLoadingMore = true;
                mOnLoadMoreListener.onLoadMore();
            }
        }
    }

    /**
     * On a grid, heads and the empty layout take a whole row; rows take getSpanSize() spans.
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            final GridLayoutManager manager = (GridLayoutManager) recyclerView.getLayoutManager();
            manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int index = position - mHeadLayouts.size();
                    if (index < 0 || isShowEmpty())
                        return manager.getSpanCount();
                    return Math.max(1, Math.min(manager.getSpanCount(), mData.get(index).getSpanSize()));
                }
            });
        }
    }
}
