/* Stand-in for the iFlytek speech synthesizer (com.iflytek.cloud): the members this app calls; it speaks nothing. */
package com.iflytek.cloud;

/**
 * Progress of a startSpeaking call; the app passes none, and this stand-in calls none.
 */
public interface SynthesizerListener {
}
