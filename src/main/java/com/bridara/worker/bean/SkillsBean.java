/*
 * Holds one selectable option: a display name, a code and a mutable selected flag. With the
 * no-argument constructor flag starts false and both strings start null.
 */
package com.bridara.worker.bean;

/**
 * 可选项（交通工具等）：名称、编码和是否选中。
 */
public class SkillsBean {
    private String region_name;
    private String region_code;
    /**
     * Selection state lives only in this flag and is changed only through setFlag; name and code
     * are never altered by it.
     */
    private boolean flag;

    public SkillsBean() {
    }

    public SkillsBean(String region_name, String region_code, boolean flag) {
        this.region_name = region_name;
        this.region_code = region_code;
        this.flag = flag;
    }

    public String getRegion_name() {
        return region_name;
    }

    public void setRegion_name(String region_name) {
        this.region_name = region_name;
    }

    public String getRegion_code() {
        return region_code;
    }

    public void setRegion_code(String region_code) {
        this.region_code = region_code;
    }

    public boolean isFlag() {
        return flag;
    }

    public void setFlag(boolean flag) {
        this.flag = flag;
    }
}
