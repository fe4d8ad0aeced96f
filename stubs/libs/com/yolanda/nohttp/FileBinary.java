/* Stand-in for NoHttp (com.yolanda.nohttp): the members this app calls, doing the real work. */
package com.yolanda.nohttp;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URLConnection;

/**
 * A file sent as one part of a multipart/form-data body.
 */
public class FileBinary {

    private final File mFile;

    public FileBinary(File file) {
        this.mFile = file;
    }

    public String getFileName() {
        return mFile.getName();
    }

    public String getMimeType() {
        String type = URLConnection.guessContentTypeFromName(mFile.getName());
        return type == null ? "application/octet-stream" : type;
    }

    /**
     * Copies the file's bytes to the given stream.
     */
    public void writeTo(OutputStream out) throws IOException {
        try (InputStream in = new FileInputStream(mFile)) {
            byte[] buffer = new byte[8192];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        }
    }
}
