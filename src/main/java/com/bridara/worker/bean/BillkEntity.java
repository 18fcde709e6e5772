/*
 * Holds one page of bill history grouped by month: the outer object has the list of month groups
 * and a flag for whether another page exists, and each month group has its label, a set of totals
 * and its bill rows. BillBean plays two roles in one type. Built with the three-argument
 * constructor it is a month header row carrying the month text and totals; built with the no-arg
 * constructor plus setters it is an ordinary bill row. Its itemType, returned through
 * MultiItemEntity, is what a BaseRecyclerViewAdapterHelper multi-type adapter reads to pick a row
 * layout, so headers and entries can share one flat list.
 */
package com.bridara.worker.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;
import java.util.List;

/**
 * 按月分组的账单分页结果（findBillWithSticky）。
 */
public class BillkEntity {
    /**
     * Stays null until setList is called, so callers that read a page which was never filled must
     * check for null before iterating.
     */
    private List<ListBean> list;
    /**
     * Defaults to false, so a page whose flag was never set reads as the last page.
     */
    private boolean hasNextPage;

    public BillkEntity() {
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public boolean isHasNextPage() {
        return hasNextPage;
    }

    public void setHasNextPage(boolean hasNextPage) {
        this.hasNextPage = hasNextPage;
    }

    /**
     * One month group. This class is not Serializable, so only its PaymentBean and BillBean parts
     * can be put into an Intent as Serializable extras, not the group itself.
     */
    public static class ListBean {
        // 月份，例如 2019-05
        private String month;
        // 当月收支汇总
        private PaymentBean payment;
        /**
         * Rows built from a response keep itemType 0 until setItemType is called, so a header or
         * entry type has to be assigned before the rows go to a multi-type adapter.
         */
        private List<BillBean> bill;

        public ListBean() {
        }

        public String getMonth() {
            return month;
        }

        public void setMonth(String month) {
            this.month = month;
        }

        public PaymentBean getPayment() {
            return payment;
        }

        public void setPayment(PaymentBean payment) {
            this.payment = payment;
        }

        public List<BillBean> getBill() {
            return bill;
        }

        public void setBill(List<BillBean> bill) {
            this.bill = bill;
        }

        /**
         * 当月各类收支合计，键名与服务器一致。
         */
        public static class PaymentBean implements Serializable {
            /**
             * Needed because BillBean is Serializable and holds a PaymentBean, and every
             * non-transient field of a serialized object must itself be Serializable. Changing
             * this fixed version id makes previously serialized PaymentBean data fail to read back
             * with InvalidClassException.
             */
            private static final long serialVersionUID = 1L;

            /**
             * Every total is kept as a String, not a number, so any sum or comparison needs
             * parsing and must handle null for a key that was never filled.
             */
            private String OUT;
            private String IN;
            private String OUT_PAYMENT;
            private String OUT_PUNISH;
            private String OUT_WITHDRAW;
            private String IN_REFUND;
            private String IN_REWARD;
            private String IN_WORKORDER;

            public PaymentBean() {
            }

            public String getOUT() {
                return OUT;
            }

            public void setOUT(String OUT) {
                this.OUT = OUT;
            }

            public String getIN() {
                return IN;
            }

            public void setIN(String IN) {
                this.IN = IN;
            }

            public String getOUT_PAYMENT() {
                return OUT_PAYMENT;
            }

            public void setOUT_PAYMENT(String OUT_PAYMENT) {
                this.OUT_PAYMENT = OUT_PAYMENT;
            }

            public String getOUT_PUNISH() {
                return OUT_PUNISH;
            }

            public void setOUT_PUNISH(String OUT_PUNISH) {
                this.OUT_PUNISH = OUT_PUNISH;
            }

            public String getOUT_WITHDRAW() {
                return OUT_WITHDRAW;
            }

            public void setOUT_WITHDRAW(String OUT_WITHDRAW) {
                this.OUT_WITHDRAW = OUT_WITHDRAW;
            }

            public String getIN_REFUND() {
                return IN_REFUND;
            }

            public void setIN_REFUND(String IN_REFUND) {
                this.IN_REFUND = IN_REFUND;
            }

            public String getIN_REWARD() {
                return IN_REWARD;
            }

            public void setIN_REWARD(String IN_REWARD) {
                this.IN_REWARD = IN_REWARD;
            }

            public String getIN_WORKORDER() {
                return IN_WORKORDER;
            }

            public void setIN_WORKORDER(String IN_WORKORDER) {
                this.IN_WORKORDER = IN_WORKORDER;
            }
        }

        /**
         * 账单列表的一行：月份头部（itemType 1）或账单条目（itemType 2）。
         * 作为 Serializable extra "bean" 传给 PaymentDetailsAc。
         */
        public static class BillBean implements MultiItemEntity, Serializable {
            /**
             * This is the same fixed version id as PaymentBean. Keep it unchanged while serialized
             * rows may still be read back.
             */
            private static final long serialVersionUID = 1L;

            // 1 月份头部，2 账单条目（本地设置）
            private int itemType;
            // 头部是否展开明细（本地状态）
            private boolean select;
            // 头部显示的月份
            public String z_billHeaderTime;
            // 头部的汇总数据
            private PaymentBean paymentBean;
            private String category;
            private String subcategory;
            // IN / OUT / PAY / REFUND
            private String billType;
            // SANCTION 表示奖惩
            private String source;
            /**
             * Amount is a primitive double, so an entry whose amount was never set reads 0.0, and
             * a header row built by the three-argument constructor always has amount 0.0.
             */
            private double amount;
            private String description;
            private String remark;
            private String crtTime;
            private String entryTime;
            // 来源单号（工单号）
            private String sourceId;
            private String statusStr;
            private String accountStr;

            /**
             * Plain entry constructor. itemType stays 0 and select stays false until setters run,
             * and z_billHeaderTime and paymentBean stay null.
             */
            public BillBean() {
            }

            /**
             * 月份头部行：itemType 为 1，显示 month 及当月汇总。
             */
            public BillBean(int itemType, String month, PaymentBean payment) {
                // itemType is stored exactly as passed and is not checked, so the caller decides
                // whether this row counts as a header. All entry fields, such as billType, amount
                // and sourceId, stay at their defaults.
                this.itemType = itemType;
                // The month goes into the public z_billHeaderTime field, which has no getter or
                // setter, so readers must access the field directly.
                this.z_billHeaderTime = month;
                this.paymentBean = payment;
            }

            /**
             * This is the MultiItemEntity hook. The multi-type adapter calls it for each row to
             * choose the view type, so the value must match a type registered with that adapter.
             */
            public int getItemType() {
                return itemType;
            }

            public void setItemType(int itemType) {
                this.itemType = itemType;
            }

            /**
             * select is local row state only, but it is not transient, so it travels with the row
             * whenever the row is serialized.
             */
            public boolean isSelect() {
                return select;
            }

            public void setSelect(boolean select) {
                this.select = select;
            }

            public PaymentBean getPaymentBean() {
                return paymentBean;
            }

            public void setPaymentBean(PaymentBean paymentBean) {
                this.paymentBean = paymentBean;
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

            public String getSource() {
                return source;
            }

            public void setSource(String source) {
                this.source = source;
            }

            public double getAmount() {
                return amount;
            }

            public void setAmount(double amount) {
                this.amount = amount;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public String getRemark() {
                return remark;
            }

            public void setRemark(String remark) {
                this.remark = remark;
            }

            public String getCrtTime() {
                return crtTime;
            }

            public void setCrtTime(String crtTime) {
                this.crtTime = crtTime;
            }

            public String getEntryTime() {
                return entryTime;
            }

            public void setEntryTime(String entryTime) {
                this.entryTime = entryTime;
            }

            public String getSourceId() {
                return sourceId;
            }

            public void setSourceId(String sourceId) {
                this.sourceId = sourceId;
            }

            public String getStatusStr() {
                return statusStr;
            }

            public void setStatusStr(String statusStr) {
                this.statusStr = statusStr;
            }

            public String getAccountStr() {
                return accountStr;
            }

            public void setAccountStr(String accountStr) {
                this.accountStr = accountStr;
            }
        }
    }
}
