/*
 * Holds one dictionary entry, a code paired with its display label, plus an id and remark and a
 * local select flag for list screens.
 */
package com.bridara.worker.bean;

/**
 * 数据字典条目（/api/admin/dict/find/{type}）：dictCode 为编码，dictLabel 为显示文字。
 */
public class DataDictionaryBean {
    private String id;
    private String dictCode;
    private String dictLabel;
    private String remark;
    // 列表中的选中状态（本地）
    private boolean select;

    public DataDictionaryBean() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDictCode() {
        return dictCode;
    }

    public void setDictCode(String dictCode) {
        this.dictCode = dictCode;
    }

    public String getDictLabel() {
        return dictLabel;
    }

    public void setDictLabel(String dictLabel) {
        this.dictLabel = dictLabel;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * select starts false in every new instance, so a freshly loaded list shows nothing selected
     * until code sets the flag.
     */
    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
