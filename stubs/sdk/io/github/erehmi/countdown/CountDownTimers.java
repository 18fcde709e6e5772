/* Stand-in for the per-view countdown library's CountDownTimers (not served by any registry):
 * the tick listener, and the set of running per-view timers a CountDownTask drives on a Handler. */
package io.github.erehmi.countdown;

import android.os.Handler;
import android.os.SystemClock;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

public final class CountDownTimers {

    public interface OnCountDownListener {
        /** One tick; {@code millisUntilFinished} is the time left until the end time. */
        void onTick(View view, long millisUntilFinished);

        /** The end time was reached. */
        void onFinish(View view);
    }

    private final Handler handler;
    private final Map<View, Runnable> running = new HashMap<>();

    CountDownTimers(Handler handler) {
        this.handler = handler;
    }

    /**
     * Replaces any timer of {@code view}; ticks every {@code interval} ms until wall-clock time
     * {@code endMillis}. The time left is measured once against the wall clock and then counted on
     * the monotonic clock the Handler uses, so later clock changes do not move the end.
     */
    void start(final View view, long endMillis, final long interval, final OnCountDownListener listener) {
        cancel(view);
        final long deadline = SystemClock.elapsedRealtime() + (endMillis - System.currentTimeMillis());
        Runnable tick = new Runnable() {
            @Override
            public void run() {
                if (running.get(view) != this) {
                    return;
                }
                long left = deadline - SystemClock.elapsedRealtime();
                if (left <= 0) {
                    running.remove(view);
                    listener.onFinish(view);
                    return;
                }
                listener.onTick(view, left);
                handler.postDelayed(this, interval > 0 ? Math.min(interval, left) : left);
            }
        };
        running.put(view, tick);
        handler.post(tick);
    }

    void cancel(View view) {
        Runnable tick = running.remove(view);
        if (tick != null) {
            handler.removeCallbacks(tick);
        }
    }

    void cancelAll() {
        for (Runnable tick : running.values()) {
            handler.removeCallbacks(tick);
        }
        running.clear();
    }
}
