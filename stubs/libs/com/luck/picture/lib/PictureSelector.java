/* Stand-in for PictureSelector 2.0.x (com.luck.picture.lib): the members this app calls; it opens no gallery here (see PictureSelector). */
package com.luck.picture.lib;

import android.app.Activity;
import android.content.Intent;

import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

/**
 * Picture selection without a gallery: openGallery(..)...forResult(code) only records the request
 * (getLastRequest()), and previews show nothing. A result is handed back as the app reads it: an
 * Intent whose extra PictureConfig.EXTRA_RESULT_SELECTION ("extra_result_media") is an ArrayList
 * of LocalMedia, given to the activity's onActivityResult.
 */
public final class PictureSelector {

    static PictureSelectionModel sLastRequest;

    private PictureSelector() {
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector();
    }

    /** mimeType from PictureMimeType. */
    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(mimeType);
    }

    /** Would preview the pictures full screen; there is no preview screen here. */
    public void externalPicturePreview(int position, List<LocalMedia> medias) {
    }

    /** Would play the video at path; there is no player screen here. */
    public void externalPictureVideo(String path) {
    }

    /** The items in a result Intent; an empty list when there are none. */
    @SuppressWarnings("unchecked")
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = null;
        if (data != null) {
            result = (List<LocalMedia>) data.getSerializableExtra(PictureConfig.EXTRA_RESULT_SELECTION);
        }
        return result == null ? new ArrayList<LocalMedia>() : result;
    }

    /** The request last recorded by forResult; null if none. */
    public static PictureSelectionModel getLastRequest() {
        return sLastRequest;
    }
}
