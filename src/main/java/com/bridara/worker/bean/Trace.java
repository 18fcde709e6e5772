/*
 * Holds one record of fifteen values, four ints and eleven strings, that can be copied between
 * Android components as a Parcel. writeToParcel writes every field in a fixed sequence, and the
 * Parcel constructor reads them back in that same sequence through CREATOR, so the two methods
 * must change together. Getters and setters pass values through unchanged.
 */
package com.bridara.worker.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class Trace implements Parcelable {

    private int type;
    private String tp_code;
    private String create_tm;
    private String order_number;
    private int queryType;
    private String update_tm;
    private String tp_name;
    private String create_people;
    private String wb_message;
    private int line_id;
    private String way_bill;
    private String action;
    private String wb_tm;
    private int section;
    private String update_people;

    /**
     * Leaves the four int fields at 0 and the eleven String fields null until setters are called.
     */
    public Trace() {
    }

    /**
     * A Parcel stores values without names, so each read takes the next value written; if two
     * string reads were swapped here but not in writeToParcel, tp_code and create_tm would
     * silently trade values, and swapping an int read with a string read would shift what every
     * later read sees.
     */
    protected Trace(Parcel in) {
        type = in.readInt();
        tp_code = in.readString();
        create_tm = in.readString();
        order_number = in.readString();
        queryType = in.readInt();
        update_tm = in.readString();
        tp_name = in.readString();
        create_people = in.readString();
        wb_message = in.readString();
        line_id = in.readInt();
        way_bill = in.readString();
        action = in.readString();
        wb_tm = in.readString();
        section = in.readInt();
        update_people = in.readString();
    }

    /**
     * Static CREATOR field that Android looks up by name to rebuild a Trace; newArray returns an
     * array of nulls of the requested size.
     */
    public static final Creator<Trace> CREATOR = new Creator<Trace>() {
        @Override
        public Trace createFromParcel(Parcel in) {
            return new Trace(in);
        }

        @Override
        public Trace[] newArray(int size) {
            return new Trace[size];
        }
    };

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTp_code() {
        return tp_code;
    }

    public void setTp_code(String tp_code) {
        this.tp_code = tp_code;
    }

    public String getCreate_tm() {
        return create_tm;
    }

    public void setCreate_tm(String create_tm) {
        this.create_tm = create_tm;
    }

    public String getOrder_number() {
        return order_number;
    }

    public void setOrder_number(String order_number) {
        this.order_number = order_number;
    }

    public int getQueryType() {
        return queryType;
    }

    public void setQueryType(int queryType) {
        this.queryType = queryType;
    }

    public String getUpdate_tm() {
        return update_tm;
    }

    public void setUpdate_tm(String update_tm) {
        this.update_tm = update_tm;
    }

    public String getTp_name() {
        return tp_name;
    }

    public void setTp_name(String tp_name) {
        this.tp_name = tp_name;
    }

    public String getCreate_people() {
        return create_people;
    }

    public void setCreate_people(String create_people) {
        this.create_people = create_people;
    }

    public String getWb_message() {
        return wb_message;
    }

    public void setWb_message(String wb_message) {
        this.wb_message = wb_message;
    }

    public int getLine_id() {
        return line_id;
    }

    public void setLine_id(int line_id) {
        this.line_id = line_id;
    }

    public String getWay_bill() {
        return way_bill;
    }

    public void setWay_bill(String way_bill) {
        this.way_bill = way_bill;
    }

    public String getAction() {
        return action;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public String getWb_tm() {
        return wb_tm;
    }

    public void setWb_tm(String wb_tm) {
        this.wb_tm = wb_tm;
    }

    public int getSection() {
        return section;
    }

    public void setSection(int section) {
        this.section = section;
    }

    public String getUpdate_people() {
        return update_people;
    }

    public void setUpdate_people(String update_people) {
        this.update_people = update_people;
    }

    @Override
    public int describeContents() {
        // Zero means the Parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Any field added to the class must be written here and read in the constructor at the
        // same position; writeString accepts null and the constructor's readString returns it as
        // null.
        dest.writeInt(type);
        dest.writeString(tp_code);
        dest.writeString(create_tm);
        dest.writeString(order_number);
        dest.writeInt(queryType);
        dest.writeString(update_tm);
        dest.writeString(tp_name);
        dest.writeString(create_people);
        dest.writeString(wb_message);
        dest.writeInt(line_id);
        dest.writeString(way_bill);
        dest.writeString(action);
        dest.writeString(wb_tm);
        dest.writeInt(section);
        dest.writeString(update_people);
    }
}
