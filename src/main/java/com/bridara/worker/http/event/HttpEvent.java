/*
 * Plain holder for one request result. Fields are filled through constructors or setters with no
 * checks, so any of them may be null or zero.
 */
package com.bridara.worker.http.event;

import com.bridara.worker.http.Action;

/**
 * 网络请求结果事件：OKHttpUtils 把每个请求的结果通过 EventBus 发给所有订阅者，
 * 订阅者按 action 过滤。code 为 200 表示成功，其他值为失败码（见 ResultStatusConfig），
 * msg 为提示信息，data 为服务器返回的 data（或 list）字段的原始 JSON 文本。
 * 子类（如 MainEvent、ApplyEvent）只用作刷新信号时，可以不带任何结果。
 */
public class HttpEvent {

    private Action action;
    private int code;
    private String msg;
    private String data;

    /**
     * Leaves action null and code at 0, the form used by subclasses that act only as signals.
     */
    public HttpEvent() {
    }

    public HttpEvent(Action action, int code) {
        this.action = action;
        this.code = code;
    }

    public HttpEvent(Action action, int code, String msg) {
        this.action = action;
        this.code = code;
        this.msg = msg;
    }

    public HttpEvent(Action action, int code, String msg, String data) {
        this.action = action;
        this.code = code;
        this.msg = msg;
        this.data = data;
    }

    public Action getAction() {
        return action;
    }

    public void setAction(Action action) {
        this.action = action;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getData() {
        return data;
    }

    public void setData(String data) {
        this.data = data;
    }

    @Override
    public String toString() {
        // Uses the runtime class name, so subclasses print under their own name; data is printed
        // in full.
        return getClass().getSimpleName() + "{action=" + action + ", code=" + code + ", msg=" + msg + ", data=" + data + "}";
    }
}
