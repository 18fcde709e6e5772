/*
 * Maps one dictionary entry, with its code, label and remark, to a row of the table named in
 * @Table through LiteOrm annotations.
 */
package com.bridara.worker.bean;

import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

/**
 * mp3_type 字典条目，由 HomeFragment 存入本地数据库，MainActivity 退出时清空。
 */
@Table("data_dictionary_mp3")
public class DataDictionaryBean111 {
    // 本地自增主键
    @PrimaryKey(AssignType.AUTO_INCREMENT)
    @Column("_id")
    private long _id;
    @Column("dictCode")
    private String dictCode;
    @Column("dictLabel")
    private String dictLabel;
    @Column("remark")
    private String remark;

    /**
     * The public no-arg constructor lets the ORM create instances when it reads rows.
     */
    public DataDictionaryBean111() {
    }

    /**
     * _id is assigned by the database on insert. Before an object is saved, it holds the Java
     * default of 0.
     */
    public long get_id() {
        return _id;
    }

    public void set_id(long _id) {
        this._id = _id;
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
}
