/*
 * An HttpEvent that also carries an int type. The constructor taking only a type sets that field
 * alone; the others pass action, code, message and data to HttpEvent and leave type at 0.
 */
package com.bridara.worker.http.event;

import com.bridara.worker.http.Action;

public class ThreeDaysEvent extends HttpEvent {
    private int type;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public ThreeDaysEvent() {
    }

    public ThreeDaysEvent(int type) {
        this.type = type;
    }

    public ThreeDaysEvent(Action action, int code, String msg) {
        super(action, code, msg);
    }

    public ThreeDaysEvent(Action action, int code) {
        super(action, code);
    }

    public ThreeDaysEvent(Action action, int code, String msg, String data) {
        super(action, code, msg, data);
    }
}
