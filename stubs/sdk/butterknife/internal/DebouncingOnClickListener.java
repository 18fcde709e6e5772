/* Stand-in for the view-binding library's DebouncingOnClickListener (used by both generated binder styles;
 * no registry serves both styles).
 * After one accepted click, clicks on every debounced view are dropped until the main thread has handled
 * the messages queued before that click. */
package butterknife.internal;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.View;

public abstract class DebouncingOnClickListener implements View.OnClickListener {
    private static final int MSG_ENABLE_AGAIN = 1;
    private static Handler mainHandler;

    /** While this message is queued on the main thread, debounced clicks are dropped. */
    private static Handler mainHandler() {
        Looper main = Looper.getMainLooper();
        if (mainHandler == null || mainHandler.getLooper() != main) {
            mainHandler = new Handler(main) {
                @Override
                public void handleMessage(Message msg) {
                    // Being handled is all it takes: the message leaves the queue and clicks pass again.
                }
            };
        }
        return mainHandler;
    }

    @Override
    public final void onClick(View v) {
        Handler handler = mainHandler();
        if (handler.hasMessages(MSG_ENABLE_AGAIN)) {
            return;
        }
        handler.sendEmptyMessage(MSG_ENABLE_AGAIN);
        doClick(v);
    }

    public abstract void doClick(View v);
}
