/*
 * Gson model for a page of pay records, nested as page then list. Each record gives its category,
 * sub-type, creation time and amount.
 */
package com.bridara.worker.bean;

import java.util.List;

/**
 * 薪资明细：page 为分页数据，list 中每条是一笔收支。
 */
public class PaymentDetailsBean {
    private PageBean page;

    public PageBean getPage() {
        return page;
    }

    public void setPage(PageBean page) {
        this.page = page;
    }

    public static class PageBean {
        /**
         * Null when the page has no list key.
         */
        private List<ListBean> list;

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        public static class ListBean {
            /**
             * billSort is a String while billType is an int, so the first is compared as the text
             * "1" and the second as the number 1.
             */
            private String billSort;//0 工单收入 1 奖惩 2 冻结质保金 3 解冻质保金 6 余额提现
            private int billType;//billSort 为 1 时：1 奖励 2 处罚
            private String createTime;
            /**
             * Parsed as a double, so sums can show binary rounding, for example 0.1 + 0.2 gives
             * 0.30000000000000004. Format the value before display.
             */
            private double actulMoney;

            public String getBillSort() {
                return billSort;
            }

            public void setBillSort(String billSort) {
                this.billSort = billSort;
            }

            public int getBillType() {
                return billType;
            }

            public void setBillType(int billType) {
                this.billType = billType;
            }

            public String getCreateTime() {
                return createTime;
            }

            public void setCreateTime(String createTime) {
                this.createTime = createTime;
            }

            public double getActulMoney() {
                return actulMoney;
            }

            public void setActulMoney(double actulMoney) {
                this.actulMoney = actulMoney;
            }
        }
    }
}
