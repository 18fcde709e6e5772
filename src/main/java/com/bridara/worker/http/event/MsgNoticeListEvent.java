/*
 * Carries only a tab index; the inherited result fields stay unset, and the no-argument form
 * selects tab 0.
 */
package com.bridara.worker.http.event;

/**
 * 让消息中心（MsgNoticeListAc）切换到指定的页签并重建各页。type 为页签下标，从 0 开始。
 */
public class MsgNoticeListEvent extends HttpEvent {

    private int type;

    public MsgNoticeListEvent() {
    }

    public MsgNoticeListEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
