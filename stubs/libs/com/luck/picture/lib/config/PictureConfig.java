/* Stand-in for PictureSelector 2.0.x (com.luck.picture.lib): the members this app calls; it opens no gallery here (see PictureSelector). */
package com.luck.picture.lib.config;

public final class PictureConfig {

    private PictureConfig() {
    }

    public static final int SINGLE = 1;
    public static final int MULTIPLE = 2;

    public static final int CHOOSE_REQUEST = 188;

    /** The result Intent extra holding the picked items, an ArrayList of LocalMedia. */
    public static final String EXTRA_RESULT_SELECTION = "extra_result_media";
}
