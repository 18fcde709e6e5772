/*
 * Holds one fault type as a string id and a display name, plus a selection flag that starts false
 * and changes only through setSelect.
 */
package com.bridara.worker.bean;

/**
 * 故障类型（/api/wom/m/fault/findFaultType）。
 */
public class LvMalfunctionTypeBean {
    // 故障类型 id
    private String id;
    private String typeName;
    // 是否选中（本地）
    private boolean select;

    public LvMalfunctionTypeBean() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
