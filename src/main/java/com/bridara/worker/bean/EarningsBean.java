/*
 * Holds an earnings list nested two levels deep: the outer object, then InfoBean, then the list of
 * rows. Each row implements MultiItemEntity, so its itemType lets a BaseRecyclerViewAdapterHelper
 * multi-type adapter show header rows and data rows in one list.
 */
package com.bridara.worker.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.util.List;

/**
 * 我的收益列表（MyEarningsAdapter）。
 */
public class EarningsBean {
    /**
     * Null until set, so reaching the rows needs checks on both info and info.getList().
     */
    private InfoBean info;

    public EarningsBean() {
    }

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public static class InfoBean {
        private List<ListBean> list;

        public InfoBean() {
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * itemType defaults to 0 for rows built from a response. Code must assign a type before
         * giving the list to a multi-type adapter, or the adapter sees a type it may not have
         * registered.
         */
        public static class ListBean implements MultiItemEntity {
            // 1 头部，2 数据行
            private int itemType;
            /**
             * workorderId is a long, and a value that was never set reads 0.
             */
            private long workorderId;
            private String closedTime;
            /**
             * technicianCost is a String, so totalling earnings means parsing each value and
             * handling null.
             */
            private String technicianCost;
            // check 表示审核中
            private String paymentFlag;
            // G 团长，P 个人，M 团员
            private String technicianRole;

            public ListBean() {
            }

            public int getItemType() {
                return itemType;
            }

            public void setItemType(int itemType) {
                this.itemType = itemType;
            }

            public long getWorkorderId() {
                return workorderId;
            }

            public void setWorkorderId(long workorderId) {
                this.workorderId = workorderId;
            }

            public String getClosedTime() {
                return closedTime;
            }

            public void setClosedTime(String closedTime) {
                this.closedTime = closedTime;
            }

            public String getTechnicianCost() {
                return technicianCost;
            }

            public void setTechnicianCost(String technicianCost) {
                this.technicianCost = technicianCost;
            }

            public String getPaymentFlag() {
                return paymentFlag;
            }

            public void setPaymentFlag(String paymentFlag) {
                this.paymentFlag = paymentFlag;
            }

            public String getTechnicianRole() {
                return technicianRole;
            }

            public void setTechnicianRole(String technicianRole) {
                this.technicianRole = technicianRole;
            }
        }
    }
}
