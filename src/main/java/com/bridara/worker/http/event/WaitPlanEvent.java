/*
 * Adds an int type to HttpEvent, set through the one-argument constructor or the setter. The other
 * constructors forward action, code, message and data to HttpEvent, and type keeps its default of
 * zero.
 */
package com.bridara.worker.http.event;

import com.bridara.worker.http.Action;

public class WaitPlanEvent extends HttpEvent{
    private int  type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public WaitPlanEvent() {

    }

    public WaitPlanEvent(int type) {
        this.type = type;
    }

    public WaitPlanEvent(Action action, int code, String msg) {
        super(action, code, msg);
    }

    public WaitPlanEvent(Action action, int code) {
        super(action, code);
    }

    public WaitPlanEvent(Action action, int code, String msg, String data) {
        super(action, code, msg, data);
    }
}
