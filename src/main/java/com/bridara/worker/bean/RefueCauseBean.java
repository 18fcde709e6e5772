/*
 * Has the same shape as the rework cause entity but maps to its own LiteOrm table,
 * "refuse_cause_table", so refusal reasons are stored and queried apart from rework reasons.
 * toString supplies the display text.
 */
package com.bridara.worker.bean;

import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

/**
 * 拒单原因（来自数据字典，缓存在本地数据库）：title 为显示文字，costType 为字典编码，remark 为备注。
 * 列表第一项是提示文字，costType 为空。
 */
@Table("refuse_cause_table")
public class RefueCauseBean {
    /**
     * The database fills id on insert with AUTO_INCREMENT; until then it reads 0, which is what
     * the three-argument constructor leaves.
     */
    @PrimaryKey(AssignType.AUTO_INCREMENT)
    private int id;
    @Column("title")
    private String title;
    @Column("costType")
    private String costType;
    @Column("remark")
    private String remark;

    public RefueCauseBean() {
    }

    public RefueCauseBean(String title, String costType, String remark) {
        this.title = title;
        this.costType = costType;
        this.remark = remark;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getCostType() {
        return costType;
    }

    public void setCostType(String costType) {
        this.costType = costType;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    @Override
    public String toString() {
        // A null title maps to "" so a list item never shows the word "null".
        return title == null ? "" : title;
    }
}
