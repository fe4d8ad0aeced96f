/*
 * Saves one or more images from URLs into the device gallery on a background thread, then shows a
 * single toast on the main thread. The caller sets the URLs with setUrl or setUrlList before
 * execute. Each URL is then fetched, decoded to a Bitmap and inserted through MediaStore, and only
 * successful inserts raise the count that picks the toast.
 */
package com.zenlabex.b2c.app.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.provider.MediaStore;
import android.widget.Toast;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * Downloads image URL(s) into the gallery in the background; onPostExecute runs once all are done.
 */
public class DownloadAsyncTask extends AsyncTask<Void, Void, Void> {

    protected Context mContext;
    private List<String> mUrlList = new ArrayList<>();
    /**
     * Written only in doInBackground and read in onPostExecute, which AsyncTask runs after it.
     */
    private int mSavedCount;

    public DownloadAsyncTask(Context context) {
        this.mContext = context;
    }

    public DownloadAsyncTask setUrl(String url) {
        // Replaces any earlier URLs, so setUrl and setUrlList never accumulate.
        mUrlList.clear();
        mUrlList.add(url);
        return this;
    }

    public DownloadAsyncTask setUrlList(List<String> urlList) {
        mUrlList.clear();
        mUrlList.addAll(urlList);
        return this;
    }

    @Override
    protected Void doInBackground(Void... voids) {
        for (String url : mUrlList) {
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setConnectTimeout(15000);
                connection.setReadTimeout(30000);
                Bitmap bitmap;
                try (InputStream in = connection.getInputStream()) {
                    bitmap = BitmapFactory.decodeStream(in);
                }
                if (bitmap != null && MediaStore.Images.Media.insertImage(mContext.getContentResolver(),
                        bitmap, "tos_" + System.currentTimeMillis(), null) != null) {
                    mSavedCount++;
                }
            } catch (Exception e) {
                // A failing URL is logged and skipped, and the loop goes on with the next one.
                e.printStackTrace();
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        // Shows the success text if at least one image was saved, even when others failed.
        Toast.makeText(mContext, mSavedCount > 0 ? "图片已保存到相册" : "图片保存失败", Toast.LENGTH_SHORT).show();
    }
}
