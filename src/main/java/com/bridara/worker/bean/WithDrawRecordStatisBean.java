/*
 * Three int counters for withdrawal records, each reading 0 when unset. No method here computes
 * the pending total; summing applys 2 and doings 3, for example, gives 5.
 */
package com.bridara.worker.bean;

/**
 * 提现记录统计：已结算 dones，待结算为 applys + doings。
 */
public class WithDrawRecordStatisBean {
    private int applys;//已申请
    private int doings;//处理中
    private int dones;//已完成

    public int getApplys() {
        return applys;
    }

    public void setApplys(int applys) {
        this.applys = applys;
    }

    public int getDoings() {
        return doings;
    }

    public void setDoings(int doings) {
        this.doings = doings;
    }

    public int getDones() {
        return dones;
    }

    public void setDones(int dones) {
        this.dones = dones;
    }
}
