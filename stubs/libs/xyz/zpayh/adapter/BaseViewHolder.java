/* Stand-in for the xyz.zpayh adapter library: the members this app calls, doing the real work. */
package xyz.zpayh.adapter;

import android.support.v7.widget.RecyclerView;
import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

/**
 * Row holder that caches the views it finds.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {

    private final SparseArray<View> mViews = new SparseArray<>();

    public BaseViewHolder(View itemView) {
        super(itemView);
    }

    @SuppressWarnings("unchecked")
    public <V extends View> V find(int id) {
        View view = mViews.get(id);
        if (view == null) {
            view = itemView.findViewById(id);
            mViews.put(id, view);
        }
        return (V) view;
    }

    public BaseViewHolder setText(int id, CharSequence text) {
        TextView view = find(id);
        view.setText(text);
        return this;
    }

    public BaseViewHolder setVisibility(int id, int visibility) {
        find(id).setVisibility(visibility);
        return this;
    }
}
