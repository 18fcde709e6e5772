/*
 * Holds one int count per work-order status under fourteen upper-case names and lets them cross a
 * Parcel. The only declared constructor reads all fourteen counts from a Parcel and is reached
 * through CREATOR; after that, the setters can change any count. writeToParcel writes the counts
 * in the same fixed order the constructor reads them, so the two lists must stay aligned.
 */
package com.bridara.worker.bean;

import android.os.Parcel;
import android.os.Parcelable;

//工单状态统计
public class WorkOrderStatusStatisBean implements Parcelable {
    /**
     * ISSUED : 0
     * ALL : 0
     * REACHED : 0
     * IDENTIFY : 0
     * REWORK : 0
     * REFUSED : 0
     * RECEIVED : 0
     * SHARED : 0
     * NEXT : 0
     * ASSIGNED : 0
     * LEAVE : 0
     * REQUESTED : 0
     * END : 0
     * DELAY : 6
     */

    private int ISSUED;
    /**
     * Stored as its own value; nothing here derives it from the other thirteen counts or checks it
     * against their sum.
     */
    private int ALL;
    private int REACHED;
    private int IDENTIFY;
    private int REWORK;
    private int REFUSED;
    private int RECEIVED;
    private int SHARED;
    private int NEXT;
    private int ASSIGNED;
    private int LEAVE;
    private int REQUESTED;
    private int END;
    private int DELAY;

    /**
     * Reads fourteen ints in the order writeToParcel writes them, ISSUED first and DELAY last. All
     * are ints, so a mismatch swaps counts without any exception; when adding a status, place it
     * at the same position in both methods.
     */
    protected WorkOrderStatusStatisBean (Parcel in) {
        ISSUED = in.readInt();
        ALL = in.readInt();
        REACHED = in.readInt();
        IDENTIFY = in.readInt();
        REWORK = in.readInt();
        REFUSED = in.readInt();
        RECEIVED = in.readInt();
        SHARED = in.readInt();
        NEXT = in.readInt();
        ASSIGNED = in.readInt();
        LEAVE = in.readInt();
        REQUESTED = in.readInt();
        END = in.readInt();
        DELAY = in.readInt();
    }

    /**
     * The platform's entry point for unparcelling: createFromParcel calls the Parcel constructor,
     * and newArray returns an array of the given size filled with nulls.
     */
    public static final Creator<WorkOrderStatusStatisBean> CREATOR = new Creator<WorkOrderStatusStatisBean>() {
        @Override
        public WorkOrderStatusStatisBean createFromParcel (Parcel in) {
            return new WorkOrderStatusStatisBean(in);
        }

        @Override
        public WorkOrderStatusStatisBean[] newArray (int size) {
            return new WorkOrderStatusStatisBean[size];
        }
    };

    public int getISSUED () {
        return ISSUED;
    }

    public void setISSUED (int ISSUED) {
        this.ISSUED = ISSUED;
    }

    public int getALL () {
        return ALL;
    }

    public void setALL (int ALL) {
        this.ALL = ALL;
    }

    public int getREACHED () {
        return REACHED;
    }

    public void setREACHED (int REACHED) {
        this.REACHED = REACHED;
    }

    public int getIDENTIFY () {
        return IDENTIFY;
    }

    public void setIDENTIFY (int IDENTIFY) {
        this.IDENTIFY = IDENTIFY;
    }

    public int getREWORK () {
        return REWORK;
    }

    public void setREWORK (int REWORK) {
        this.REWORK = REWORK;
    }

    public int getREFUSED () {
        return REFUSED;
    }

    public void setREFUSED (int REFUSED) {
        this.REFUSED = REFUSED;
    }

    public int getRECEIVED () {
        return RECEIVED;
    }

    public void setRECEIVED (int RECEIVED) {
        this.RECEIVED = RECEIVED;
    }

    public int getSHARED () {
        return SHARED;
    }

    public void setSHARED (int SHARED) {
        this.SHARED = SHARED;
    }

    public int getNEXT () {
        return NEXT;
    }

    public void setNEXT (int NEXT) {
        this.NEXT = NEXT;
    }

    public int getASSIGNED () {
        return ASSIGNED;
    }

    public void setASSIGNED (int ASSIGNED) {
        this.ASSIGNED = ASSIGNED;
    }

    public int getLEAVE () {
        return LEAVE;
    }

    public void setLEAVE (int LEAVE) {
        this.LEAVE = LEAVE;
    }

    public int getREQUESTED () {
        return REQUESTED;
    }

    public void setREQUESTED (int REQUESTED) {
        this.REQUESTED = REQUESTED;
    }

    public int getEND () {
        return END;
    }

    public void setEND (int END) {
        this.END = END;
    }

    public int getDELAY () {
        return DELAY;
    }

    public void setDELAY (int DELAY) {
        this.DELAY = DELAY;
    }

    /**
     * 0 because only ints are written, with no file descriptors among them.
     */
    @Override
    public int describeContents () {
        return 0;
    }

    /**
     * Writes ISSUED through DELAY in declaration order, which is the order the Parcel constructor
     * expects.
     */
    @Override
    public void writeToParcel (Parcel dest, int flags) {
        dest.writeInt(ISSUED);
        dest.writeInt(ALL);
        dest.writeInt(REACHED);
        dest.writeInt(IDENTIFY);
        dest.writeInt(REWORK);
        dest.writeInt(REFUSED);
        dest.writeInt(RECEIVED);
        dest.writeInt(SHARED);
        dest.writeInt(NEXT);
        dest.writeInt(ASSIGNED);
        dest.writeInt(LEAVE);
        dest.writeInt(REQUESTED);
        dest.writeInt(END);
        dest.writeInt(DELAY);
    }
}
