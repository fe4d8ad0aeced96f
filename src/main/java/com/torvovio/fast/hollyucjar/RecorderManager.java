/*
 * Manages one microphone recording at a time for the H5 page's voice messages through a single
 * shared instance. prepareAudio opens a MediaRecorder on a new AMR file and then notifies the
 * listener. release stops it and keeps the file, cancel stops it and deletes the file, and
 * getCurrentFilePath hands out the file just recorded. The path stays available after release
 * until cancel or the next prepareAudio replaces it.
 */
package com.torvovio.fast.hollyucjar;

import android.media.MediaRecorder;

import java.io.File;
import java.io.IOException;
import java.util.UUID;

/**
 * Records voice messages for the H5 page into files under one directory (AMR, from the mic).
 */
public class RecorderManager {
    private static RecorderManager mInstance;

    private final String mDir;
    private MediaRecorder mMediaRecorder;
    private String mCurrentFilePath;
    private AudioStateListener mListener;

    public interface AudioStateListener {
        void wellPrepared();
    }

    private RecorderManager(String dir) {
        mDir = dir;
    }

    /**
     * The directory given on the first call is kept for the life of the process; the dir argument
     * of later calls is not used.
     */
    public static synchronized RecorderManager getInstance(String dir) {
        if (mInstance == null) {
            mInstance = new RecorderManager(dir);
        }
        return mInstance;
    }

    public void setOnAudioStateListener(AudioStateListener listener) {
        mListener = listener;
    }

    /**
     * Starts recording into a new file and then tells the listener.
     */
    public void prepareAudio() throws IOException {
        File dir = new File(mDir);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        // A random name per recording keeps each new recording from overwriting the previous one.
        File file = new File(dir, UUID.randomUUID().toString() + ".amr");
        mCurrentFilePath = file.getAbsolutePath();
        mMediaRecorder = new MediaRecorder();
        // MediaRecorder needs this order: source, then output format, then encoder and output
        // file, then prepare and start; calling them out of order throws IllegalStateException.
        mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
        mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        mMediaRecorder.setOutputFile(mCurrentFilePath);
        mMediaRecorder.prepare();
        mMediaRecorder.start();
        if (mListener != null) {
            mListener.wellPrepared();
        }
    }

    /**
     * Stops recording and keeps the file.
     */
    public void release() {
        if (mMediaRecorder != null) {
            try {
                mMediaRecorder.stop();
            } catch (RuntimeException e) {
                // stopped before any audio was recorded
                if (mCurrentFilePath != null) {
                    new File(mCurrentFilePath).delete();
                    mCurrentFilePath = null;
                }
            }
            mMediaRecorder.release();
            // Cleared so a second release, or a cancel after release, leaves the recorder alone.
            mMediaRecorder = null;
        }
    }

    /**
     * Stops recording and deletes the file.
     */
    public void cancel() {
        // The recorder is stopped and released first, so the file is no longer being written when
        // it is deleted.
        release();
        if (mCurrentFilePath != null) {
            new File(mCurrentFilePath).delete();
            mCurrentFilePath = null;
        }
    }

    public String getCurrentFilePath() {
        return mCurrentFilePath;
    }
}
