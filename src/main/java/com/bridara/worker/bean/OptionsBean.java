/*
 * One selectable local option: a display title, a numeric code, a group type naming the list it
 * belongs to, and a selected flag that the UI toggles.
 */
package com.bridara.worker.bean;

/**
 * 本地单选项（见 DataUitls）。
 */
public class OptionsBean {
    private String title;
    // 选项编码
    private int code;
    // 选项分组：100 学历，200 交通工具，400 服务类型，500 工作经验，777 请假类型
    private int type;
    // 是否选中
    private boolean pos;

    /**
     * Leaves title null, code and type at 0, and pos false.
     */
    public OptionsBean() {
    }

    /**
     * Arguments run title, code, group type, selected; code and type are both int, so swapping
     * them still compiles.
     */
    public OptionsBean(String title, int code, int type, boolean pos) {
        this.title = title;
        this.code = code;
        this.type = type;
        this.pos = pos;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public boolean isPos() {
        return pos;
    }

    public void setPos(boolean pos) {
        this.pos = pos;
    }
}
