/*
 * Models one page of withdrawal history: an outer object with the paging flag and a list of
 * ListBean records. None of these classes is Parcelable or Serializable.
 */
package com.bridara.worker.bean;

import java.util.List;

/**
 * 提现流水（分页）：list 为提现记录，hasNextPage 表示是否还有下一页。
 */
public class TiXianFlowingWaterBean {
    /**
     * A primitive boolean, so it reads false until set, which is the same value as a genuine last
     * page.
     */
    private boolean hasNextPage;
    /**
     * Null until set, and an empty list is distinct from null, so code iterating it needs a null
     * check.
     */
    private List<ListBean> list;

    public boolean isHasNextPage() {
        return hasNextPage;
    }

    public void setHasNextPage(boolean hasNextPage) {
        this.hasNextPage = hasNextPage;
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    /**
     * 一条提现记录：status "1" 已到账，"-1" 已取消，其他未到账；crtTime 为 yyyy-MM-dd HH:mm:ss。
     */
    public static class ListBean {
        private String id;
        private String crtTime;
        private double amount;
        private double fee;//手续费
        /**
         * Kept as text, so the status codes are string values and must be compared with equals,
         * for example "1".equals(status), not with ==.
         */
        private String status;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getCrtTime() {
            return crtTime;
        }

        public void setCrtTime(String crtTime) {
            this.crtTime = crtTime;
        }

        public double getAmount() {
            return amount;
        }

        public void setAmount(double amount) {
            this.amount = amount;
        }

        public double getFee() {
            return fee;
        }

        public void setFee(double fee) {
            this.fee = fee;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }
    }
}
