/*
 * Plain holder for one dialog entry: icon, label, resource id and click handler.
 */
package com.zenlabex.b2c.dialog;

import android.graphics.drawable.Drawable;
import android.view.View;

public class DialogItem {
    public Drawable drawable;
    public CharSequence text;
    public int resourceId;
    public View.OnClickListener listener;
}
