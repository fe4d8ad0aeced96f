/* Stand-in for PictureSelector 2.0.x (com.luck.picture.lib): the members this app calls; it opens no gallery here (see PictureSelector). */
package com.luck.picture.lib.tools;

import android.content.Context;
import android.os.Environment;

import java.io.File;

public class PictureFileUtils {

    private PictureFileUtils() {
    }

    /** Deletes the files the picker leaves in the app's external Pictures folder. */
    public static void deleteCacheDirFile(Context context) {
        File cutDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (cutDir == null) return;
        File[] files = cutDir.listFiles();
        if (files == null) return;
        for (File file : files) {
            if (file.isFile()) file.delete();
        }
    }
}
