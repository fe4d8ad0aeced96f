/* Stand-in for PictureSelector 2.0.x (com.luck.picture.lib): the members this app calls; it opens no gallery here (see PictureSelector). */
package com.luck.picture.lib;

/**
 * The options of one gallery request; forResult(int) records it as PictureSelector's last request.
 */
public class PictureSelectionModel {

    private final int mimeType;
    private int maxSelectNum = 9;
    private int selectionMode = 2;
    private boolean compress;
    private int requestCode;

    PictureSelectionModel(int mimeType) {
        this.mimeType = mimeType;
    }

    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        this.maxSelectNum = maxSelectNum;
        return this;
    }

    /** PictureConfig.SINGLE or MULTIPLE. */
    public PictureSelectionModel selectionMode(int selectionMode) {
        this.selectionMode = selectionMode;
        return this;
    }

    public PictureSelectionModel previewImage(boolean enablePreview) {
        return this;
    }

    public PictureSelectionModel previewVideo(boolean enablePreviewVideo) {
        return this;
    }

    public PictureSelectionModel isCamera(boolean isCamera) {
        return this;
    }

    public PictureSelectionModel isGif(boolean isGif) {
        return this;
    }

    public PictureSelectionModel videoSecond(int videoSecond) {
        return this;
    }

    /** Whether picked images should come back compressed (isCompressed, getCompressPath). */
    public PictureSelectionModel compress(boolean isCompress) {
        this.compress = isCompress;
        return this;
    }

    /**
     * Records this request; no gallery opens. The result comes back through the activity's
     * onActivityResult(requestCode, RESULT_OK, data) with the items in data (see
     * PictureSelector.obtainMultipleResult).
     */
    public void forResult(int requestCode) {
        this.requestCode = requestCode;
        PictureSelector.sLastRequest = this;
    }

    public int getMimeType() {
        return mimeType;
    }

    public int getMaxSelectNum() {
        return selectionMode == 1 ? 1 : maxSelectNum;
    }

    public boolean isCompress() {
        return compress;
    }

    public int getRequestCode() {
        return requestCode;
    }
}
