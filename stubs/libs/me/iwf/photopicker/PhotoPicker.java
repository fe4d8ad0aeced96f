/* Stand-in for PhotoPicker (me.iwf.photopicker): the members this app calls; it opens no gallery here. */
package me.iwf.photopicker;

import android.app.Activity;

/**
 * Photo picking without a gallery: builder()...start(activity, code) only records the request
 * (getLastRequest()). A result is handed back as the app reads it: an Intent with the picked file
 * paths as a String ArrayList extra KEY_SELECTED_PHOTOS ("SELECTED_PHOTOS"), given to the activity's
 * onActivityResult.
 */
public class PhotoPicker {

    public static final int REQUEST_CODE = 233;

    public static final String KEY_SELECTED_PHOTOS = "SELECTED_PHOTOS";

    static PhotoPickerBuilder sLastRequest;

    public static PhotoPickerBuilder builder() {
        return new PhotoPickerBuilder();
    }

    /** The request last recorded by start; null if none. */
    public static PhotoPickerBuilder getLastRequest() {
        return sLastRequest;
    }

    public static class PhotoPickerBuilder {

        private int photoCount = 9;
        private int requestCode;

        public PhotoPickerBuilder setPhotoCount(int photoCount) {
            this.photoCount = photoCount;
            return this;
        }

        public PhotoPickerBuilder setGridColumnCount(int columnCount) {
            return this;
        }

        public PhotoPickerBuilder setShowCamera(boolean showCamera) {
            return this;
        }

        public PhotoPickerBuilder setShowGif(boolean showGif) {
            return this;
        }

        public PhotoPickerBuilder setPreviewEnabled(boolean previewEnabled) {
            return this;
        }

        /** Records the request (see PhotoPicker). */
        public void start(Activity activity, int requestCode) {
            this.requestCode = requestCode;
            sLastRequest = this;
        }

        public int getPhotoCount() {
            return photoCount;
        }

        public int getRequestCode() {
            return requestCode;
        }
    }
}
