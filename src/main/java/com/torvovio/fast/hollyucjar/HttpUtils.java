/*
 * Runs plain GET requests and multipart file uploads over HttpURLConnection through one lazily
 * built shared instance. Each public call starts a worker thread and opens the connection. It
 * checks that the status code is in the 200s, reads the whole body through readAll, and then
 * disconnects in a finally block. Any IOException along the way, including a malformed URL, a
 * refused connection or a timeout, ends in onFailure instead of a thrown exception.
 */
package com.torvovio.fast.hollyucjar;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.UUID;

/**
 * Tiny HTTP client for XMWebView: each call runs on its own thread with HttpURLConnection, and the
 * callbacks are called on that thread.
 */
public class HttpUtils {
    /**
     * Milliseconds, applied separately to connecting and to each read, so a stalled request fails
     * after about 15 s of silence rather than holding the worker thread forever.
     */
    private static final int TIMEOUT = 15000;
    private static HttpUtils mInstance;

    public interface HttpResponseCallback<T> {
        void onSuccess(T result);

        void onFailure();
    }

    public interface HttpResponseFileCallback {
        void onProcess(long totalSize, long currentSize);

        void onSuccess(String result);

        void onFailure();
    }

    /**
     * Synchronized so two threads asking at once cannot build two instances; the instance holds no
     * per-request state, so calls from different callers do not share anything.
     */
    public static synchronized HttpUtils getInstance() {
        if (mInstance == null) {
            mInstance = new HttpUtils();
        }
        return mInstance;
    }

    private HttpUtils() {
    }

    /**
     * GETs the URL; a 2xx reply's body (UTF-8) goes to onSuccess, anything else to onFailure.
     */
    public void requestGet(final String url, final HttpResponseCallback<String> callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection connection = null;
                try {
                    connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setConnectTimeout(TIMEOUT);
                    connection.setReadTimeout(TIMEOUT);
                    connection.setRequestMethod("GET");
                    int code = connection.getResponseCode();
                    // Integer division keeps only the hundreds digit: 200 and 204 give 2 and pass,
                    // while 304 gives 3 and 404 gives 4, and both go to onFailure without reading
                    // a body.
                    if (code / 100 != 2) {
                        callback.onFailure();
                        return;
                    }
                    callback.onSuccess(readAll(connection.getInputStream()));
                } catch (IOException e) {
                    callback.onFailure();
                } finally {
                    // connection is still null if new URL or openConnection threw, hence the check
                    // before disconnecting.
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        }).start();
    }

    /**
     * POSTs the file as multipart/form-data (field "file"), reporting the bytes written; a 2xx
     * reply's body goes to onSuccess, anything else to onFailure.
     */
    public void upLoadFile(final String url, final String filePath, final HttpResponseFileCallback callback) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                HttpURLConnection connection = null;
                try {
                    File file = new File(filePath);
                    // A random UUID as the boundary makes it unlikely that the same text appears
                    // inside the file bytes and ends the part early.
                    String boundary = UUID.randomUUID().toString();
                    connection = (HttpURLConnection) new URL(url).openConnection();
                    connection.setConnectTimeout(TIMEOUT);
                    connection.setReadTimeout(TIMEOUT);
                    connection.setRequestMethod("POST");
                    connection.setDoOutput(true);
                    connection.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
                    DataOutputStream out = new DataOutputStream(connection.getOutputStream());
                    out.writeBytes("--" + boundary + "\r\n");
                    // The filename goes through getBytes with UTF-8 rather than writeBytes,
                    // because writeBytes keeps only the low byte of each char and would garble
                    // non-ASCII names.
                    out.write(("Content-Disposition: form-data; name=\"file\"; filename=\"" + file.getName() + "\"\r\n")
                            .getBytes("UTF-8"));
                    out.writeBytes("Content-Type: application/octet-stream\r\n\r\n");
                    // Progress is measured against the file's size on disk; for a 20000-byte file
                    // the 8192-byte loop reports 8192, 16384 and then 20000 of 20000.
                    long total = file.length();
                    long current = 0;
                    InputStream in = new FileInputStream(file);
                    try {
                        byte[] buffer = new byte[8192];
                        int read;
                        while ((read = in.read(buffer)) != -1) {
                            out.write(buffer, 0, read);
                            current += read;
                            callback.onProcess(total, current);
                        }
                    } finally {
                        in.close();
                    }
                    // The closing delimiter with its trailing dashes ends the multipart body; it
                    // has to follow the file bytes and precede closing the stream.
                    out.writeBytes("\r\n--" + boundary + "--\r\n");
                    out.flush();
                    out.close();
                    // Asking for the response code completes the request and waits for the server,
                    // so it must come after the body is fully written and closed.
                    int code = connection.getResponseCode();
                    if (code / 100 != 2) {
                        callback.onFailure();
                        return;
                    }
                    callback.onSuccess(readAll(connection.getInputStream()));
                } catch (IOException e) {
                    callback.onFailure();
                } finally {
                    if (connection != null) {
                        connection.disconnect();
                    }
                }
            }
        }).start();
    }

    private static String readAll(InputStream in) throws IOException {
        try {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) != -1) {
                bytes.write(buffer, 0, read);
            }
            // Bytes are gathered first and decoded once at the end, so a multi-byte UTF-8
            // character split across two 4096-byte reads still decodes correctly; the finally
            // closes the stream after a read error too.
            return bytes.toString("UTF-8");
        } finally {
            in.close();
        }
    }
}
