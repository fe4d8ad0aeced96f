/*
 * Downloads a video URL to an .mp4 file in the public Movies/tos folder on a background thread,
 * optionally behind a non-cancelable progress dialog, then asks the media scanner to index the
 * file. doInBackground streams the response body into the file and returns it. On any error it
 * deletes the partial file and returns null instead. onPostExecute dismisses the dialog and picks
 * the toast from that result.
 */
package com.zenlabex.b2c.app.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.widget.Toast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Downloads a video into the Movies folder.
 */
public class DownloadVideoUtils {

    private Context mContext;

    public DownloadVideoUtils(Context context) {
        this.mContext = context;
    }

    /**
     * @param showDialog     show a progress dialog while downloading
     * @param openWhenDone   every caller passes false: the video is only saved
     */
    public void doDownloadRequest(final String url, final boolean showDialog, final boolean openWhenDone) {
        // Null when showDialog is false; onPostExecute checks for null before dismissing.
        final ProgressDialog dialog = showDialog ? new ProgressDialog(mContext) : null;
        if (dialog != null) {
            dialog.setMessage("正在下载视频");
            // Not cancelable, so the dialog stays up until onPostExecute dismisses it.
            dialog.setCancelable(false);
            dialog.show();
        }
        new AsyncTask<Void, Void, File>() {
            @Override
            protected File doInBackground(Void... voids) {
                File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_MOVIES), "tos");
                dir.mkdirs();
                // The file is named by the current millisecond timestamp.
                File file = new File(dir, "video_" + System.currentTimeMillis() + ".mp4");
                HttpURLConnection connection = null;
                try {
                    connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setConnectTimeout(15000);
                    connection.setReadTimeout(60000);
                    try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(file)) {
                        byte[] buffer = new byte[8192];
                        int len;
                        // Copies 8 KB at a time until read returns -1 at the end of the stream.
                        while ((len = in.read(buffer)) != -1) {
                            out.write(buffer, 0, len);
                        }
                    }
                    return file;
                } catch (Exception e) {
                    e.printStackTrace();
                    // Removes a partly written file so a failed download leaves no truncated
                    // video; on a file that was never created, delete just returns false.
                    file.delete();
                    return null;
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }

            @Override
            protected void onPostExecute(File file) {
                // isShowing avoids dismissing a dialog that is already gone.
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
                if (file == null) {
                    Toast.makeText(mContext, "视频下载失败", Toast.LENGTH_SHORT).show();
                    return;
                }
                // 通知相册刷新
                mContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
                // file.getParent() is the Movies/tos folder path.
                Toast.makeText(mContext, "视频已保存到" + file.getParent(), Toast.LENGTH_SHORT).show();
            }
        }.execute();
    }
}
