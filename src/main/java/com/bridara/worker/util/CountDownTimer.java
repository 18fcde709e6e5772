/*
 * Counts down on a Handler, calling onTick at roughly fixed intervals and then onFinish. start
 * turns the count into an end time on the elapsedRealtime clock and posts the first message at
 * once. Each handled message calls onTick and schedules the next message, adjusting for time spent
 * in the callback. cancel, start and handleMessage all synchronize on the timer.
 */
package com.bridara.worker.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

/**
 * 倒计时。与 android.os.CountDownTimer 用法相同，区别是总时长以秒为单位
 * （调用方传入 毫秒数 / 1000），间隔仍以毫秒为单位；onTick 收到的剩余时间为毫秒。
 * 在创建它的线程的 Looper 上回调（没有 Looper 时用主线程）。
 */
public abstract class CountDownTimer {

    private static final int MSG = 1;

    private final long mSecondsInFuture;
    private final long mCountdownInterval;
    private long mStopTimeInFuture;
    private boolean mCancelled = false;

    /**
     * @param secondsInFuture   倒计时总时长（秒）
     * @param countDownInterval 回调 onTick 的间隔（毫秒）
     */
    public CountDownTimer(long secondsInFuture, long countDownInterval) {
        mSecondsInFuture = secondsInFuture;
        // A non-positive interval is replaced by 1000 ms, which also keeps the skip loop below
        // from running forever.
        mCountdownInterval = countDownInterval <= 0 ? 1000 : countDownInterval;
    }

    public final synchronized void cancel() {
        mCancelled = true;
        mHandler.removeMessages(MSG);
    }

    public final synchronized CountDownTimer start() {
        mCancelled = false;
        if (mSecondsInFuture <= 0) {
            // When there is no time to count, onFinish runs synchronously on the calling thread,
            // not on the handler.
            onFinish();
            return this;
        }
        // Example: 60 seconds puts the end time 60000 ms ahead; elapsedRealtime doesn't jump when
        // the wall clock is changed.
        mStopTimeInFuture = SystemClock.elapsedRealtime() + mSecondsInFuture * 1000L;
        mHandler.sendMessage(mHandler.obtainMessage(MSG));
        return this;
    }

    /**
     * @param millisUntilFinished 剩余毫秒数
     */
    public abstract void onTick(long millisUntilFinished);

    public abstract void onFinish();

    /**
     * Bound to the looper of the thread that constructs the timer, so the callbacks run on that
     * thread.
     */
    private final Handler mHandler = new Handler(Looper.myLooper() != null ? Looper.myLooper() : Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            synchronized (CountDownTimer.this) {
                if (mCancelled) {
                    return;
                }
                final long millisLeft = mStopTimeInFuture - SystemClock.elapsedRealtime();
                if (millisLeft <= 0) {
                    onFinish();
                } else {
                    long lastTickStart = SystemClock.elapsedRealtime();
                    onTick(millisLeft);
                    // onTick may call cancel, and this check stops the next message from being
                    // posted.
                    if (mCancelled) {
                        return;
                    }
                    long lastTickDuration = SystemClock.elapsedRealtime() - lastTickStart;
                    long delay;
                    if (millisLeft < mCountdownInterval) {
                        // On the last partial interval it waits exactly the time left, so the next
                        // message lands on the finish.
                        delay = millisLeft - lastTickDuration;
                        if (delay < 0) delay = 0;
                    } else {
                        // When onTick runs longer than an interval, whole ticks are skipped: with
                        // a 1000 ms interval and a 2500 ms tick, delay goes from -1500 to -500 and
                        // then to 500.
                        delay = mCountdownInterval - lastTickDuration;
                        while (delay < 0) delay += mCountdownInterval;
                    }
                    sendMessageDelayed(obtainMessage(MSG), delay);
                }
            }
        }
    };
}
