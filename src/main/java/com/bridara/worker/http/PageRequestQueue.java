/*
 * Coordinates pages that share one result stream. mayRequest either grants the single request slot
 * or queues the caller's retry. take hands a reply to the page holding the slot, frees the slot
 * and runs the oldest queued retry. Both requestingPage and takenReply are compared by identity,
 * so one event object delivered to several pages is accepted only once.
 */
package com.bridara.worker.http;

import android.app.Activity;

import com.bridara.worker.http.event.HttpEvent;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 几个页面用同一个 action 取列表时，结果通过 EventBus 发给所有订阅者，看不出是哪一页发的。
 * 这些页面共用一个 PageRequestQueue：同一时间只有一页的请求在路上，只有它收下结果；其他要取数据的页
 * 排队，结果收下后依次再取。同一条结果是分别投给各页的，收下的那条要记住，免得它晚到下一页时被当成
 * 下一页的结果。
 */
public class PageRequestQueue {
    /**
     * Page whose request is in flight; null while the slot is free.
     */
    private Object requestingPage;
    private Activity requestingActivity;
    /**
     * Last accepted reply, compared by reference.
     */
    private HttpEvent takenReply;
    /** 排队的页和让它再取数据的方法，按排队的先后。 */
    private final Map<Object, Runnable> waitingPages = new LinkedHashMap<>();

    /**
     * 本页现在可以发请求时记下它并返回 true；另一页（或本页上一次）的结果还没回来时把 retry 排上队，
     * 返回 false。在等的页已不属于当前的 Activity 时不再等它。
     */
    public boolean mayRequest(Activity activity, Object page, Runnable retry) {
        if (requestingPage != null && requestingActivity == activity) {
            if (!waitingPages.containsKey(page)) {
                // A page that is already queued keeps its first retry, and later ones are ignored.
                // The page holding the slot is also queued if it asks again.
                waitingPages.put(page, retry);
            }
            return false;
        }
        // A request from another activity takes the slot; pages queued under the previous activity
        // stay in waitingPages.
        requestingPage = page;
        requestingActivity = activity;
        return true;
    }

    /** 结果是本页在等的那条时返回 true，并让排在最前的页再取数据。 */
    public boolean take(Object page, HttpEvent reply) {
        if (requestingPage != page || reply == takenReply) {
            return false;
        }
        takenReply = reply;
        // The slot is freed before the retry runs, so the retry's call to mayRequest succeeds and
        // that page takes the slot.
        requestingPage = null;
        Iterator<Runnable> next = waitingPages.values().iterator();
        if (next.hasNext()) {
            Runnable retry = next.next();
            // The entry is removed before it runs, so the queue has already moved on when the
            // retry calls back in.
            next.remove();
            retry.run();
        }
        return true;
    }

    /** 销毁的页不再排队。 */
    public void remove(Object page) {
        // Only the queued entry is dropped. If this page holds the slot, it stays held until take
        // is called for it or another activity requests.
        waitingPages.remove(page);
    }
}
