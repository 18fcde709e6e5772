/*
 * Holds ten int counts of work orders, six main ones and four more grouped under the existing
 * comment below, and lets them cross a Parcel. The no-argument constructor leaves all counts at 0
 * for setters to fill. writeToParcel writes the ten ints, and the Parcel constructor, reached
 * through CREATOR, reads them back in the same order.
 */
package com.bridara.worker.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class WorkOrderNumBean implements Parcelable {
    /**
     * receiveNum : 0
     * planNun : 0
     * reachNum : 0
     * doneNum : 0
     * endNum : 0
     * failNum : 1
     */

    private int receiveNum;
    private int planNun;
    private int reachNum;
    private int doneNum;
    private int endNum;
    private int failNum;
    /*
     * 按需安装
     * */
    private int oPlanNum;// 待预约
    private int oReachNum;//待到达
    private int oIdentifyNum;//待复检
    private int issueNum;//待接单

    /**
     * Leaves every count at 0.
     */
    public WorkOrderNumBean () {
    }

    /**
     * Reads the ten ints in writeToParcel's order. Every field is an int, so a mismatch in order
     * throws nothing and instead hands counts to the wrong fields. Add or move a field in both
     * methods at the same position.
     */
    protected WorkOrderNumBean (Parcel in) {
        receiveNum = in.readInt();
        planNun = in.readInt();
        reachNum = in.readInt();
        doneNum = in.readInt();
        endNum = in.readInt();
        failNum = in.readInt();
        oPlanNum = in.readInt();
        oReachNum = in.readInt();
        oIdentifyNum = in.readInt();
        issueNum = in.readInt();
    }

    /**
     * Found by reflection under this exact name to rebuild instances from a Parcel.
     */
    public static final Creator<WorkOrderNumBean> CREATOR = new Creator<WorkOrderNumBean>() {
        @Override
        public WorkOrderNumBean createFromParcel (Parcel in) {
            return new WorkOrderNumBean(in);
        }

        @Override
        public WorkOrderNumBean[] newArray (int size) {
            return new WorkOrderNumBean[size];
        }
    };

    public int getIssueNum () {
        return issueNum;
    }

    public void setIssueNum (int issueNum) {
        this.issueNum = issueNum;
    }

    public int getoPlanNum () {
        return oPlanNum;
    }

    public void setoPlanNum (int oPlanNum) {
        this.oPlanNum = oPlanNum;
    }

    public int getoReachNum () {
        return oReachNum;
    }

    public void setoReachNum (int oReachNum) {
        this.oReachNum = oReachNum;
    }

    public int getoIdentifyNum () {
        return oIdentifyNum;
    }

    public void setoIdentifyNum (int oIdentifyNum) {
        this.oIdentifyNum = oIdentifyNum;
    }

    public int getReceiveNum () {
        return receiveNum;
    }

    public void setReceiveNum (int receiveNum) {
        this.receiveNum = receiveNum;
    }

    public int getPlanNun () {
        return planNun;
    }

    public void setPlanNun (int planNun) {
        this.planNun = planNun;
    }

    public int getReachNum () {
        return reachNum;
    }

    public void setReachNum (int reachNum) {
        this.reachNum = reachNum;
    }

    public int getDoneNum () {
        return doneNum;
    }

    public void setDoneNum (int doneNum) {
        this.doneNum = doneNum;
    }

    public int getEndNum () {
        return endNum;
    }

    public void setEndNum (int endNum) {
        this.endNum = endNum;
    }

    public int getFailNum () {
        return failNum;
    }

    public void setFailNum (int failNum) {
        this.failNum = failNum;
    }

    @Override
    public int describeContents () {
        return 0;
    }

    /**
     * The layout is fixed by this order: the six main counts first, then oPlanNum, oReachNum,
     * oIdentifyNum and issueNum.
     */
    @Override
    public void writeToParcel (Parcel dest, int flags) {
        dest.writeInt(receiveNum);
        dest.writeInt(planNun);
        dest.writeInt(reachNum);
        dest.writeInt(doneNum);
        dest.writeInt(endNum);
        dest.writeInt(failNum);
        dest.writeInt(oPlanNum);
        dest.writeInt(oReachNum);
        dest.writeInt(oIdentifyNum);
        dest.writeInt(issueNum);
    }
}
