package com.zenlabex.b2c.app.utils;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.location.Address;
import android.location.Geocoder;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.luck.picture.lib.entity.LocalMedia;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;

/**
 * 常用界面工具
 */
public class TosUtils {

    /**
     * Loads a link of the page's own https site in the view; any other link opens in the browser,
     * away from the view's tosO2O bridge.
     */
    public static void loadSameSiteOrBrowse(WebView view, String url) {
        Uri target = Uri.parse(url);
        String current = view.getUrl();
        if ("https".equals(target.getScheme()) && current != null && target.getHost() != null
                && target.getHost().equals(Uri.parse(current).getHost())) {
            view.loadUrl(url);
        } else {
            try {
                view.getContext().startActivity(new Intent(Intent.ACTION_VIEW, target));
            } catch (ActivityNotFoundException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Puts the drawable (resource id, 0 for none) on the left and clears the other sides.
     */
    public static void setCompoundDrawableLeft(Context context, TextView textView, int resId) {
        textView.setCompoundDrawables(getDrawable(context, resId), null, null, null);
    }

    public static void setCompoundDrawableTop(Context context, TextView textView, int resId) {
        textView.setCompoundDrawables(null, getDrawable(context, resId), null, null);
    }

    public static void setCompoundDrawableRight(Context context, TextView textView, int resId) {
        textView.setCompoundDrawables(null, null, getDrawable(context, resId), null);
    }

    public static void setCompoundDrawableBottom(Context context, TextView textView, int resId) {
        textView.setCompoundDrawables(null, null, null, getDrawable(context, resId));
    }

    private static Drawable getDrawable(Context context, int resId) {
        if (resId == 0) {
            return null;
        }
        Drawable drawable = ContextCompat.getDrawable(context, resId);
        if (drawable != null) {
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        }
        return drawable;
    }

    /**
     * Sets the text colour from a colour resource id.
     */
    public static void setTextColor(Context context, TextView textView, int colorResId) {
        textView.setTextColor(ContextCompat.getColor(context, colorResId));
    }

    public static void setViewMargins(View view, int left, int top, int right, int bottom) {
        ViewGroup.LayoutParams params = view.getLayoutParams();
        if (params instanceof ViewGroup.MarginLayoutParams) {
            ((ViewGroup.MarginLayoutParams) params).setMargins(left, top, right, bottom);
            view.requestLayout();
        }
    }

    /**
     * Pads the bottom of the scrolling view by the soft keyboard's height while it is open, so the
     * input at the bottom stays visible.
     */
    public static void setScrollViewFitKeyboard(final View root, final View scrollView) {
        if (root == null || scrollView == null) {
            return;
        }
        root.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            private int lastRootHeight = -1;
            private int baseDiff = Integer.MAX_VALUE;

            @Override
            public void onGlobalLayout() {
                Rect rect = new Rect();
                root.getWindowVisibleDisplayFrame(rect);
                int rootHeight = root.getRootView().getHeight();
                if (rootHeight != lastRootHeight) {
                    lastRootHeight = rootHeight;
                    baseDiff = Integer.MAX_VALUE;
                }
                int diff = rootHeight - rect.bottom;
                if (diff < baseDiff) {
                    baseDiff = diff;
                }
                int keyboardHeight = diff - baseDiff;
                int bottom = keyboardHeight > 0 ? keyboardHeight : 0;
                if (scrollView.getPaddingBottom() != bottom) {
                    scrollView.setPadding(scrollView.getPaddingLeft(), scrollView.getPaddingTop(),
                            scrollView.getPaddingRight(), bottom);
                }
            }
        });
    }

    /**
     * The text with every occurrence of search shown in the given colour.
     */
    public static CharSequence findSearch(int color, String text, String search) {
        if (text == null) {
            return "";
        }
        SpannableStringBuilder builder = new SpannableStringBuilder(text);
        if (TextUtils.isEmpty(search)) {
            return builder;
        }
        int index = text.indexOf(search);
        while (index >= 0) {
            builder.setSpan(new ForegroundColorSpan(color), index, index + search.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            index = text.indexOf(search, index + search.length());
        }
        return builder;
    }

    /**
     * Removes HTML tags and turns the common entities back into characters.
     */
    public static String cleanHtmlTag(String html) {
        if (html == null) {
            return "";
        }
        return html.replaceAll("<[^>]*>", "")
                .replace("&nbsp;", " ")
                .replace("&lt;", "<")
                .replace("&gt;", ">")
                .replace("&amp;", "&")
                .trim();
    }

    /**
     * The digits of a phone number, e.g. "138 1234-5678" gives "13812345678".
     */
    public static String getNumber(String text) {
        return text == null ? "" : text.replaceAll("[^0-9]", "");
    }

    /**
     * A whole, positive amount (the quote is sent as an int).
     */
    public static boolean isMoney(String text) {
        return text != null && text.matches("^[1-9]\\d{0,8}$");
    }

    /**
     * mm:ss, or H:mm:ss from one hour up.
     */
    public static String milliSecondToString(int millis) {
        int totalSeconds = millis / 1000;
        int hours = totalSeconds / 3600;
        int minutes = totalSeconds % 3600 / 60;
        int seconds = totalSeconds % 60;
        if (hours > 0) {
            return String.format("%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format("%02d:%02d", minutes, seconds);
    }

    /**
     * The first match for the address text, or null when none is found.
     */
    public static Address getAddressByLocation(Context context, String address) {
        try {
            List<Address> list = new Geocoder(context).getFromLocationName(address, 1);
            if (list != null && !list.isEmpty()) {
                return list.get(0);
            }
        } catch (IOException | IllegalArgumentException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * The first frame of a network video, or null when it cannot be read.
     */
    public static Bitmap getNetVideoBitmap(String videoUrl) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoUrl, new HashMap<String, String>());
            return retriever.getFrameAtTime();
        } catch (RuntimeException e) {
            e.printStackTrace();
            return null;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    /**
     * Draws the view into a bitmap and saves it to the gallery.
     */
    public static void saveViewToGallery(Context context, ImageView view) {
        if (view.getWidth() <= 0 || view.getHeight() <= 0) {
            Toast.makeText(context, "保存失败", Toast.LENGTH_SHORT).show();
            return;
        }
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        String uri = MediaStore.Images.Media.insertImage(context.getContentResolver(), bitmap,
                "tos_" + System.currentTimeMillis(), null);
        Toast.makeText(context, uri != null ? "已保存到相册" : "保存失败", Toast.LENGTH_SHORT).show();
    }

    /**
     * Whether the list still shows a compressed photo with this upload key, so that a late upload
     * reply for a photo deleted meanwhile is not stored.
     */
    public static boolean isKeyShown(List<LocalMedia> list, int key) {
        for (LocalMedia media : list) {
            if (media.isCompressed() && media.getNum() == key) {
                return true;
            }
        }
        return false;
    }
}
