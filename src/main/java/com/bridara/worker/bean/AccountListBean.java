/*
 * Plain data holder for a page of account entries, exposing only the list. Each entry keeps its
 * fields as strings for display, and is Serializable so a single entry can ride in an Intent.
 */
package com.bridara.worker.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 账户收支流水分页结果（newQueryTechInComeList），只读取 list。
 */
public class AccountListBean {
    /**
     * Null until it is set.
     */
    private List<ListBean> list;

    public AccountListBean() {
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * 一条账户流水。PaymentListAc 把它作为 Serializable extra "bean" 传给详情页。
     */
    public static class ListBean implements Serializable {
        /**
         * A fixed serialVersionUID keeps serialized entries readable after recompiling, as long as
         * the fields stay compatible.
         */
        private static final long serialVersionUID = 1L;

        // 大类
        private String category;
        // 小类
        private String subcategory;
        // IN / OUT / PAY / REFUND
        private String billType;
        // 金额，按服务器原样显示
        private String amount;
        /**
         * Creation time, stored as the raw string.
         */
        private String crtTime;

        /**
         * Public no-arg constructor for tools that create beans by reflection.
         */
        public ListBean() {
        }

        public String getCategory() {
            return category;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public String getSubcategory() {
            return subcategory;
        }

        public void setSubcategory(String subcategory) {
            this.subcategory = subcategory;
        }

        public String getBillType() {
            return billType;
        }

        public void setBillType(String billType) {
            this.billType = billType;
        }

        public String getAmount() {
            return amount;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public String getCrtTime() {
            return crtTime;
        }

        public void setCrtTime(String crtTime) {
            this.crtTime = crtTime;
        }
    }
}
