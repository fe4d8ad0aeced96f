/* Stand-in for the xyz.zpayh adapter library: the members this app calls, doing the real work. */
package xyz.zpayh.adapter;

import android.view.View;

public interface OnItemClickListener {
    /**
     * position counts data rows only (headers not included).
     */
    void onItemClick(View view, int position);
}
