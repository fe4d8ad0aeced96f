/* Stand-in for the xyz.zpayh adapter library: the members this app calls, doing the real work. */
package xyz.zpayh.adapter;

public interface OnLoadMoreListener {
    void onLoadMore();
}
