/*
 * Plain holder that Gson fills from the server's common reply envelope. Callers read the success
 * flags and the message from it, then test data or list for null before taking the payload text
 * from the raw JSON themselves.
 */
package com.bridara.worker.bean;

/**
 * 服务器统一返回格式：
 * { "code": int, "status": int, "success": boolean, "msg"/"message": String, "data": any, "list": any }
 * 由 OKHttpCallBackListener 用 Gson 解析。data / list 可以是任意 JSON，这里只用来判断是否为空，
 * 真正的内容由回调从原始 JSON 中以文本形式取出。
 */
public class NewHttpResponse {

    /**
     * code and status are int, so a key missing from the JSON leaves 0, which cannot be told apart
     * from a real 0.
     */
    private int code;
    private int status;
    private boolean success;
    /**
     * Both msg and message are mapped, and whichever key the reply does not use stays null, so
     * callers must check both.
     */
    private String msg;
    private String message;
    /**
     * Declared as Object so that Gson accepts an object, array or scalar here. It is null when the
     * key is missing or is JSON null.
     */
    private Object data;
    private Object list;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Object getData() {
        return data;
    }

    public void setData(Object data) {
        this.data = data;
    }

    public Object getList() {
        return list;
    }

    public void setList(Object list) {
        this.list = list;
    }
}
