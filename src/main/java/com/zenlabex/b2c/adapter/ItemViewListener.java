/*
 * Callback that builds or reuses a list row view for an item at a position.
 */
package com.zenlabex.b2c.adapter;

import android.view.View;
import android.view.ViewGroup;

public interface ItemViewListener {
    View getView(int position, View convertView, ViewGroup parent, Object item);
}
