/* Stand-in for the xyz.zpayh adapter library: the members this app calls, doing the real work. */
package xyz.zpayh.adapter;

/**
 * One row of a BaseMultiAdapter: its layout, its span on a grid, and how to fill it.
 */
public interface IMultiItem {

    int getLayoutRes();

    int getSpanSize();

    void convert(BaseViewHolder holder);
}
