package com.bridara.worker.util;

import android.content.Context;
import android.speech.tts.TextToSpeech;
import android.util.Log;

import java.util.Locale;

/**
 * 语音播报（系统 TextToSpeech，中文）。引擎初始化是异步的，初始化完成前要播报的文字会在完成后播出。
 */
public class TTSUtility implements TextToSpeech.OnInitListener {

    private static final String TAG = "TTSUtility";
    private static TTSUtility sInstance;

    private final TextToSpeech mTts;
    private boolean mReady = false;
    private String mPending;

    private TTSUtility(Context context) {
        mTts = new TextToSpeech(context.getApplicationContext(), this);
    }

    public static synchronized TTSUtility getInstance(Context context) {
        if (sInstance == null) {
            sInstance = new TTSUtility(context);
        }
        return sInstance;
    }

    @Override
    public void onInit(int status) {
        synchronized (this) {
            if (status != TextToSpeech.SUCCESS) {
                Log.e(TAG, "TextToSpeech init failed: " + status);
                return;
            }
            int result = mTts.setLanguage(Locale.CHINA);
            if (result == TextToSpeech.LANG_MISSING_DATA || result == TextToSpeech.LANG_NOT_SUPPORTED) {
                Log.w(TAG, "Chinese voice not available, using the default voice");
            }
            mReady = true;
            if (mPending != null) {
                String text = mPending;
                mPending = null;
                speak(text);
            }
        }
    }

    /**
     * 播报一段文字，打断正在播报的内容。
     */
    public synchronized void speaking(String text) {
        if (text == null || text.length() == 0) {
            return;
        }
        if (!mReady) {
            mPending = text;
            return;
        }
        speak(text);
    }

    public synchronized void stopSpeaking() {
        mPending = null;
        if (mReady) {
            mTts.stop();
        }
    }

    private void speak(String text) {
        mTts.speak(text, TextToSpeech.QUEUE_FLUSH, null, "tts_" + System.currentTimeMillis());
    }
}
