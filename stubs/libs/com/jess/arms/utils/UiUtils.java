/* Stand-in for MVPArms (com.jess.arms): the members this app calls, doing the real work. */
package com.jess.arms.utils;

import android.app.Activity;
import android.content.Context;
import android.support.design.widget.Snackbar;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import com.jess.arms.base.BaseApplication;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Small UI helpers on the application context.
 */
public class UiUtils {

    private UiUtils() {
    }

    private static Context getContext() {
        return BaseApplication.getContext();
    }

    /**
     * Short toast.
     */
    public static void makeText(String string) {
        Toast.makeText(getContext(), string, Toast.LENGTH_SHORT).show();
    }

    /**
     * Short snackbar on the activity in front; a toast when there is none.
     */
    public static void SnackbarText(String text) {
        Context context = getContext();
        Activity activity = context instanceof BaseApplication
                ? ((BaseApplication) context).getAppManager().getCurrentActivity() : null;
        View content = activity == null ? null : activity.findViewById(android.R.id.content);
        if (content == null) {
            makeText(text);
            return;
        }
        Snackbar.make(content, text, Snackbar.LENGTH_SHORT).show();
    }

    public static void configRecycleView(RecyclerView recyclerView, RecyclerView.LayoutManager layoutManager) {
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setHasFixedSize(true);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
    }

    /**
     * dp to pixels, rounded.
     */
    public static int dip2px(float dpValue) {
        final float scale = getContext().getResources().getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public static int getScreenWidth() {
        return getContext().getResources().getDisplayMetrics().widthPixels;
    }

    /**
     * Lower-case hex MD5 of the UTF-8 bytes.
     */
    public static String MD5encode(String string) {
        try {
            byte[] hash = MessageDigest.getInstance("MD5").digest(string.getBytes("UTF-8"));
            StringBuilder hex = new StringBuilder(hash.length * 2);
            for (byte b : hash) {
                if ((b & 0xFF) < 0x10) hex.append('0');
                hex.append(Integer.toHexString(b & 0xFF));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException | java.io.UnsupportedEncodingException e) {
            throw new IllegalStateException(e);
        }
    }
}
