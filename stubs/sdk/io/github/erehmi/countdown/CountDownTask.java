/* Stand-in for the per-view countdown library's CountDownTask (not served by any registry):
 * counts down to a wall-clock end time per view, ticking on the main thread. */
package io.github.erehmi.countdown;

import android.os.Handler;
import android.os.Looper;
import android.view.View;

public final class CountDownTask {
    private final CountDownTimers timers = new CountDownTimers(new Handler(Looper.getMainLooper()));

    private CountDownTask() {
    }

    public static CountDownTask create() {
        return new CountDownTask();
    }

    /**
     * Counts down for {@code view} until the wall-clock time {@code millis} (System.currentTimeMillis()
     * scale), calling onTick every {@code countDownInterval} ms and onFinish at the end. The first tick
     * comes from the main thread right after this call. A running countdown of the same view is replaced.
     */
    public CountDownTask until(View view, long millis, long countDownInterval,
                               CountDownTimers.OnCountDownListener listener) {
        timers.start(view, millis, countDownInterval, listener);
        return this;
    }

    /** Stops every countdown of this task. */
    public void cancel() {
        timers.cancelAll();
    }

    /** Stops the countdown of {@code view}. */
    public void cancel(View view) {
        timers.cancel(view);
    }
}
