/* Stand-in for the iFlytek speech synthesizer (com.iflytek.cloud): the members this app calls; it speaks nothing. */
package com.iflytek.cloud;

import android.content.Context;

/**
 * Text-to-speech engine. This stand-in has no voice: startSpeaking only keeps the text, and the
 * engine is never busy.
 */
public class SpeechSynthesizer {
    private String mLastText;

    private SpeechSynthesizer() {
    }

    public static SpeechSynthesizer createSynthesizer(Context context) {
        return new SpeechSynthesizer();
    }

    /**
     * @return 0, the SDK's success code
     */
    public int startSpeaking(String text, SynthesizerListener listener) {
        mLastText = text;
        return 0;
    }

    public void stopSpeaking() {
    }

    public boolean isSpeaking() {
        return false;
    }

    /**
     * The text given to the last startSpeaking, or null.
     */
    public String getLastText() {
        return mLastText;
    }
}
