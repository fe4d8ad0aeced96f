/* Stand-in for PictureSelector 2.0.x (com.luck.picture.lib): the members this app calls; it opens no gallery here (see PictureSelector). */
package com.luck.picture.lib.config;

public final class PictureMimeType {

    private PictureMimeType() {
    }

    public static int ofImage() {
        return 1;
    }

    public static int ofVideo() {
        return 2;
    }
}
