/*
 * Describes one deposit account: its id, the amount paid in, and two nested group links, one
 * current and one deleted, each wrapping a group with a name and a limit. Every nested type is
 * Serializable because serializing a DepositListBean also serializes its non-transient fields, and
 * a nested type without the interface would make writeObject throw NotSerializableException.
 */
package com.bridara.worker.bean;

import java.io.Serializable;

/**
 * 技师的一个保证金账户（queryTechDepositAccount）。作为 Serializable extra "RELADEPOSIT" 传递。
 */
public class DepositListBean implements Serializable {
    /**
     * Fixed stream version id, like those in the nested classes. Changing it stops earlier
     * serialized forms from loading.
     */
    private static final long serialVersionUID = 1L;

    // 保证金账户 id
    private String acId;
    // 已缴金额
    private double balanceMoney;
    // 当前关联的保证金组，可为空
    private RelaDepositGroupBean relaDepositGroup;
    // 已删除的保证金组，可为空
    private RelaDepositGroupBean delRelaDepositGroup;

    public DepositListBean() {
    }

    public String getAcId() {
        return acId;
    }

    public void setAcId(String acId) {
        this.acId = acId;
    }

    public double getBalanceMoney() {
        return balanceMoney;
    }

    public void setBalanceMoney(double balanceMoney) {
        this.balanceMoney = balanceMoney;
    }

    /**
     * Either link may be null, and so may the group inside it, so reaching a name or limit needs a
     * null check at both levels, for example getRelaDepositGroup().getDepositGroup().
     */
    public RelaDepositGroupBean getRelaDepositGroup() {
        return relaDepositGroup;
    }

    public void setRelaDepositGroup(RelaDepositGroupBean relaDepositGroup) {
        this.relaDepositGroup = relaDepositGroup;
    }

    public RelaDepositGroupBean getDelRelaDepositGroup() {
        return delRelaDepositGroup;
    }

    public void setDelRelaDepositGroup(RelaDepositGroupBean delRelaDepositGroup) {
        this.delRelaDepositGroup = delRelaDepositGroup;
    }

    public static class RelaDepositGroupBean implements Serializable {
        private static final long serialVersionUID = 1L;

        private DepositGroupBean depositGroup;

        public RelaDepositGroupBean() {
        }

        public DepositGroupBean getDepositGroup() {
            return depositGroup;
        }

        public void setDepositGroup(DepositGroupBean depositGroup) {
            this.depositGroup = depositGroup;
        }
    }

    public static class DepositGroupBean implements Serializable {
        private static final long serialVersionUID = 1L;

        private String groupName;
        // 应缴额度
        private double limitMoney;

        public DepositGroupBean() {
        }

        public String getGroupName() {
            return groupName;
        }

        public void setGroupName(String groupName) {
            this.groupName = groupName;
        }

        /**
         * limitMoney and balanceMoney are both doubles, and either one reads 0.0 when it was never
         * set.
         */
        public double getLimitMoney() {
            return limitMoney;
        }

        public void setLimitMoney(double limitMoney) {
            this.limitMoney = limitMoney;
        }
    }
}
