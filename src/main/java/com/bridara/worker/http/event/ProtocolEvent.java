/*
 * Keeps the agreement kind in the inherited code field and the agree state in type; action, msg
 * and data stay null.
 */
package com.bridara.worker.http.event;

/**
 * 协议签署结果。code 为 1 表示签约协议，其他值表示管理协议；type 为 "1" 表示已同意，其他值表示未同意。
 */
public class ProtocolEvent extends HttpEvent {

    private String type;

    public ProtocolEvent() {
    }

    public ProtocolEvent(int code, String type) {
        setCode(code);
        this.type = type;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
