/*
 * Holds two strings whose getters replace anything StringUtil.isEmpty reports as empty with "".
 */
package com.bridara.worker.bean;

import com.bridara.worker.util.StringUtil;

public class FaultWayExtendBean {

    private String coexist;
    private String methodCode; // 维修方法code

    public String getCoexist() {
        // The setters store raw values unchanged; normalising happens only on read, so the field
        // itself can still hold an empty value.
        return StringUtil.isEmpty(coexist) ? "" : coexist;
    }

    public void setCoexist(String coexist) {
        this.coexist = coexist;
    }

    public String getMethodCode() {
        return StringUtil.isEmpty(methodCode) ? "" : methodCode;
    }

    public void setMethodCode(String methodCode) {
        this.methodCode = methodCode;
    }
}
