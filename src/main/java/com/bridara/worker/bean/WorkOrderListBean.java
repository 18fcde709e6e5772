/*
 * Carries one work order's data as a flat set of mutable fields. They are filled either through
 * the 45-argument constructor or through the no-argument constructor plus setters, and read back
 * through plain getters. Implements Parcelable so a work order can cross a Parcel: writeToParcel
 * writes the fields one after another, and the Parcel constructor, reached through CREATOR, reads
 * them back in the same sequence. The nested CountDownInfo holds countdown and progress values and
 * travels inside the same Parcel as a nested Parcelable. Apart from that round trip, no method
 * transforms or checks a value.
 */
package com.bridara.worker.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 工单公共部分
 */
public class WorkOrderListBean implements Parcelable {
    /**
     * machine_number : null
     * workorder_type : 2
     * machine_name : KRONES
     * workorder_status : 9
     * plan_date : 1527148800000
     * linkman_telephone : null
     * source_type : 3
     * is_one : 0
     * identify_code : null
     * picked_time : 1526628634000
     * received_time : 1526632306000
     * reservation_success_date : 1527148800000
     * customer_number : 3213
     * workorder_id : 19
     * onboard_time : 1526632317000
     * plan_time : 6:00-10:00
     * closed_time : 0
     * identify_date : 0
     * subcategory_id : 1
     * category_id : 2
     * done_time : 0
     * technician_id : 711
     * technician_cost : 520
     * cnt_lock : 0
     * payment_flag : 0
     * issued_time : 1526628634000
     * adjust_num : 0
     * closed_quota : 0元
     * onboard_quota : 520元
     * plan_quota : 0元
     * next_reservation_date : 0
     * avg_score : 8
     * assigned_time : 1526632288000
     * countDownInfo : {"countDownInterval":5,"millis":17000,"probarTotalCount":5,"probarCurrent":1,"isCountDownFlag":true}
     * rework_time : 1552099000960
     */

    private Object machine_number;
    private int workorder_type;
    private String machine_name;
    private int workorder_status;
    private long plan_date;
    /**
     * Declared as Object, so whatever is set is kept as is, and callers must check its runtime
     * type and cast before using it.
     */
    private Object linkman_telephone;
    private String linkman_name;
    /**
     * The sample above shows a number, but the field is a String, so compare it with equals
     * against string values rather than as an int.
     */
    private String source_type;
    private int is_one;
    private String identify_code;
    private long picked_time;
    private long received_time;
    private long reservation_success_date;
    private String city;
    private String source_content;
    private String customer_number;
    /**
     * Held as a String although the sample shows 19; code that needs a number must parse it and
     * handle NumberFormatException for text that is not numeric.
     */
    private String workorder_id;
    private long onboard_time;
    private String province;
    private String technician_name;
    private String plan_time;
    private long closed_time;
    private String district;
    /**
     * An Object like done_time below, while the sample shows 0; an Integer 0, a Long 0 and a
     * String "0" are all unequal under equals, so check the type before comparing.
     */
    private Object identify_date;
    private int subcategory_id;
    private String customer_name;
    private int category_id;
    private Object done_time;
    private int technician_id;
    /**
     * This is a boxed Integer, so it can be null. Unboxing it into an int throws when it is null,
     * and a null stays null on a copy read back from a parcel.
     */
    private Integer technician_cost;
    private int cnt_lock;
    private String linkman_mobile;
    private String address;
    /**
     * A String although the sample shows 0, so a check like equals("0") and a check against the
     * int 0 are not interchangeable.
     */
    private String payment_flag;
    private String technician_mobile;
    private long issued_time;
    private int adjust_num;
    /**
     * In the sample, the quota strings carry a unit character after the amount, e.g. onboard_quota
     * "520元", while technician_cost holds the bare 520. Parsing these strings as numbers fails
     * unless that suffix is removed first.
     */
    private String closed_quota;
    private String onboard_quota;
    private String plan_quota;
    private long next_reservation_date;
    /**
     * Kept as a String although the sample shows 8; parse it before doing any arithmetic with it.
     */
    private String avg_score;
    private long assigned_time;
    /**
     * May be null; writeParcelable writes a null marker for it and readParcelable returns null
     * again, so a null survives the parcel round trip.
     */
    private CountDownInfo countDownInfo;
    private long rework_time;

    /**
     * Takes all 45 fields in declaration order and assigns each one directly. Many neighbouring
     * parameters share a type (three longs from picked_time to reservation_success_date, long runs
     * of Strings), so swapped arguments compile without warning. countDownInfo is kept by
     * reference, so the caller's object and this bean share the same instance.
     */
    public WorkOrderListBean (Object machine_number, int workorder_type,
                              String machine_name, int workorder_status,
                              long plan_date, Object linkman_telephone,
                              String linkman_name, String source_type,
                              int is_one, String identify_code,
                              long picked_time, long received_time,
                              long reservation_success_date,
                              String city, String source_content,
                              String customer_number, String workorder_id,
                              long onboard_time, String province,
                              String technician_name,
                              String plan_time, long closed_time,
                              String district, Object identify_date,
                              int subcategory_id, String customer_name,
                              int category_id, Object done_time,
                              int technician_id, Integer technician_cost,
                              int cnt_lock, String linkman_mobile,
                              String address, String payment_flag,
                              String technician_mobile,
                              long issued_time, int adjust_num,
                              String closed_quota, String onboard_quota,
                              String plan_quota, long next_reservation_date,
                              String avg_score, long assigned_time,
                              CountDownInfo countDownInfo,
                              long rework_time) {
        this.machine_number = machine_number;
        this.workorder_type = workorder_type;
        this.machine_name = machine_name;
        this.workorder_status = workorder_status;
        this.plan_date = plan_date;
        this.linkman_telephone = linkman_telephone;
        this.linkman_name = linkman_name;
        this.source_type = source_type;
        this.is_one = is_one;
        this.identify_code = identify_code;
        this.picked_time = picked_time;
        this.received_time = received_time;
        this.reservation_success_date = reservation_success_date;
        this.city = city;
        this.source_content = source_content;
        this.customer_number = customer_number;
        this.workorder_id = workorder_id;
        this.onboard_time = onboard_time;
        this.province = province;
        this.technician_name = technician_name;
        this.plan_time = plan_time;
        this.closed_time = closed_time;
        this.district = district;
        this.identify_date = identify_date;
        this.subcategory_id = subcategory_id;
        this.customer_name = customer_name;
        this.category_id = category_id;
        this.done_time = done_time;
        this.technician_id = technician_id;
        this.technician_cost = technician_cost;
        this.cnt_lock = cnt_lock;
        this.linkman_mobile = linkman_mobile;
        this.address = address;
        this.payment_flag = payment_flag;
        this.technician_mobile = technician_mobile;
        this.issued_time = issued_time;
        this.adjust_num = adjust_num;
        this.closed_quota = closed_quota;
        this.onboard_quota = onboard_quota;
        this.plan_quota = plan_quota;
        this.next_reservation_date = next_reservation_date;
        this.avg_score = avg_score;
        this.assigned_time = assigned_time;
        this.countDownInfo = countDownInfo;
        this.rework_time = rework_time;
    }

    /**
     * Leaves every int and long at 0 and every reference, including technician_cost and
     * countDownInfo, null until setters fill them.
     */
    public WorkOrderListBean () {
    }

    public Object getMachine_number () {
        return machine_number;
    }

    public void setMachine_number (Object machine_number) {
        this.machine_number = machine_number;
    }

    public int getWorkorder_type () {
        return workorder_type;
    }

    public void setWorkorder_type (int workorder_type) {
        this.workorder_type = workorder_type;
    }

    public String getMachine_name () {
        return machine_name;
    }

    public void setMachine_name (String machine_name) {
        this.machine_name = machine_name;
    }

    public int getWorkorder_status () {
        return workorder_status;
    }

    public void setWorkorder_status (int workorder_status) {
        this.workorder_status = workorder_status;
    }

    public long getPlan_date () {
        return plan_date;
    }

    public void setPlan_date (long plan_date) {
        this.plan_date = plan_date;
    }

    public Object getLinkman_telephone () {
        return linkman_telephone;
    }

    public void setLinkman_telephone (Object linkman_telephone) {
        this.linkman_telephone = linkman_telephone;
    }

    public String getLinkman_name () {
        return linkman_name;
    }

    public void setLinkman_name (String linkman_name) {
        this.linkman_name = linkman_name;
    }

    public String getSource_type () {
        return source_type;
    }

    public void setSource_type (String source_type) {
        this.source_type = source_type;
    }

    public int getIs_one () {
        return is_one;
    }

    public void setIs_one (int is_one) {
        this.is_one = is_one;
    }

    public String getIdentify_code () {
        return identify_code;
    }

    public void setIdentify_code (String identify_code) {
        this.identify_code = identify_code;
    }

    public long getPicked_time () {
        return picked_time;
    }

    public void setPicked_time (long picked_time) {
        this.picked_time = picked_time;
    }

    public long getReceived_time () {
        return received_time;
    }

    public void setReceived_time (long received_time) {
        this.received_time = received_time;
    }

    public long getReservation_success_date () {
        return reservation_success_date;
    }

    public void setReservation_success_date (long reservation_success_date) {
        this.reservation_success_date = reservation_success_date;
    }

    public String getCity () {
        return city;
    }

    public void setCity (String city) {
        this.city = city;
    }

    public String getSource_content () {
        return source_content;
    }

    public void setSource_content (String source_content) {
        this.source_content = source_content;
    }

    public String getCustomer_number () {
        return customer_number;
    }

    public void setCustomer_number (String customer_number) {
        this.customer_number = customer_number;
    }

    public String getWorkorder_id () {
        return workorder_id;
    }

    public void setWorkorder_id (String workorder_id) {
        this.workorder_id = workorder_id;
    }

    public long getOnboard_time () {
        return onboard_time;
    }

    public void setOnboard_time (long onboard_time) {
        this.onboard_time = onboard_time;
    }

    public String getProvince () {
        return province;
    }

    public void setProvince (String province) {
        this.province = province;
    }

    public String getTechnician_name () {
        return technician_name;
    }

    public void setTechnician_name (String technician_name) {
        this.technician_name = technician_name;
    }

    public String getPlan_time () {
        return plan_time;
    }

    public void setPlan_time (String plan_time) {
        this.plan_time = plan_time;
    }

    public long getClosed_time () {
        return closed_time;
    }

    public void setClosed_time (long closed_time) {
        this.closed_time = closed_time;
    }

    public String getDistrict () {
        return district;
    }

    public void setDistrict (String district) {
        this.district = district;
    }

    public Object getIdentify_date () {
        return identify_date;
    }

    public void setIdentify_date (Object identify_date) {
        this.identify_date = identify_date;
    }

    public int getSubcategory_id () {
        return subcategory_id;
    }

    public void setSubcategory_id (int subcategory_id) {
        this.subcategory_id = subcategory_id;
    }

    public String getCustomer_name () {
        return customer_name;
    }

    public void setCustomer_name (String customer_name) {
        this.customer_name = customer_name;
    }

    public int getCategory_id () {
        return category_id;
    }

    public void setCategory_id (int category_id) {
        this.category_id = category_id;
    }

    /**
     * Returns the raw Object with no conversion; callers decide how to read it.
     */
    public Object getDone_time () {
        return done_time;
    }

    public void setDone_time (Object done_time) {
        this.done_time = done_time;
    }

    public int getTechnician_id () {
        return technician_id;
    }

    public void setTechnician_id (int technician_id) {
        this.technician_id = technician_id;
    }

    public Integer getTechnician_cost () {
        return technician_cost;
    }

    public void setTechnician_cost (Integer technician_cost) {
        this.technician_cost = technician_cost;
    }

    public int getCnt_lock () {
        return cnt_lock;
    }

    public void setCnt_lock (int cnt_lock) {
        this.cnt_lock = cnt_lock;
    }

    public String getLinkman_mobile () {
        return linkman_mobile;
    }

    public void setLinkman_mobile (String linkman_mobile) {
        this.linkman_mobile = linkman_mobile;
    }

    public String getAddress () {
        return address;
    }

    public void setAddress (String address) {
        this.address = address;
    }

    public String getPayment_flag () {
        return payment_flag;
    }

    public void setPayment_flag (String payment_flag) {
        this.payment_flag = payment_flag;
    }

    public String getTechnician_mobile () {
        return technician_mobile;
    }

    public void setTechnician_mobile (String technician_mobile) {
        this.technician_mobile = technician_mobile;
    }

    public long getIssued_time () {
        return issued_time;
    }

    public void setIssued_time (long issued_time) {
        this.issued_time = issued_time;
    }

    public int getAdjust_num () {
        return adjust_num;
    }

    public void setAdjust_num (int adjust_num) {
        this.adjust_num = adjust_num;
    }

    public String getClosed_quota () {
        return closed_quota;
    }

    public void setClosed_quota (String closed_quota) {
        this.closed_quota = closed_quota;
    }

    public String getOnboard_quota () {
        return onboard_quota;
    }

    public void setOnboard_quota (String onboard_quota) {
        this.onboard_quota = onboard_quota;
    }

    public String getPlan_quota () {
        return plan_quota;
    }

    public void setPlan_quota (String plan_quota) {
        this.plan_quota = plan_quota;
    }

    public long getNext_reservation_date () {
        return next_reservation_date;
    }

    public void setNext_reservation_date (long next_reservation_date) {
        this.next_reservation_date = next_reservation_date;
    }

    public String getAvg_score () {
        return avg_score;
    }

    public void setAvg_score (String avg_score) {
        this.avg_score = avg_score;
    }

    public long getAssigned_time () {
        return assigned_time;
    }

    public void setAssigned_time (long assigned_time) {
        this.assigned_time = assigned_time;
    }

    /**
     * Returns the stored object itself, not a copy, so changes made through its setters change
     * this bean's countdown state.
     */
    public CountDownInfo getCountDownInfo () {
        return countDownInfo;
    }

    /**
     * Replaces the reference; null is accepted and is parcelled as null.
     */
    public void setCountDownInfo (CountDownInfo countDownInfo) {
        this.countDownInfo = countDownInfo;
    }

    public long getRework_time () {
        return rework_time;
    }

    public void setRework_time (long rework_time) {
        this.rework_time = rework_time;
    }

    /**
     * Reads fields in exactly the order and with the same types that writeToParcel writes them.
     * Inserting or reordering a field on only one side shifts every later field and can throw.
     * machine_number, linkman_telephone, identify_date and done_time are never
     * read, so a copy made from a parcel has them null.
     */
    protected WorkOrderListBean (Parcel in) {
        workorder_type = in.readInt();
        machine_name = in.readString();
        workorder_status = in.readInt();
        plan_date = in.readLong();
        linkman_name = in.readString();
        source_type = in.readString();
        is_one = in.readInt();
        identify_code = in.readString();
        picked_time = in.readLong();
        received_time = in.readLong();
        reservation_success_date = in.readLong();
        city = in.readString();
        source_content = in.readString();
        customer_number = in.readString();
        workorder_id = in.readString();
        onboard_time = in.readLong();
        province = in.readString();
        technician_name = in.readString();
        plan_time = in.readString();
        closed_time = in.readLong();
        district = in.readString();
        subcategory_id = in.readInt();
        customer_name = in.readString();
        category_id = in.readInt();
        technician_id = in.readInt();
        // readValue reads the type tag that writeValue stored and yields either null or an
        // Integer. The cast holds only while the read order matches the write order; a shifted
        // order can turn it into a ClassCastException.
        technician_cost = (Integer) in.readValue(Integer.class.getClassLoader());
        cnt_lock = in.readInt();
        linkman_mobile = in.readString();
        address = in.readString();
        payment_flag = in.readString();
        technician_mobile = in.readString();
        issued_time = in.readLong();
        adjust_num = in.readInt();
        closed_quota = in.readString();
        onboard_quota = in.readString();
        plan_quota = in.readString();
        next_reservation_date = in.readLong();
        avg_score = in.readString();
        assigned_time = in.readLong();
        // readParcelable reads the class name that writeParcelable stored and loads that class
        // through the given loader, here CountDownInfo's own. It returns null when null was
        // written.
        countDownInfo = in.readParcelable(CountDownInfo.class.getClassLoader());
        // Read after the nested object because writeToParcel writes rework_time after
        // countDownInfo.
        rework_time = in.readLong();
    }

    /**
     * Android finds this public static final field by the exact name CREATOR through reflection to
     * rebuild instances; renaming it or dropping static stops unparcelling.
     */
    public static final Creator<WorkOrderListBean> CREATOR = new Creator<WorkOrderListBean>() {
        @Override
        public WorkOrderListBean createFromParcel (Parcel in) {
            return new WorkOrderListBean(in);
        }

        // Returns an array of the requested size whose entries are all null, for use when an array
        // of this type is read from a Parcel.
        @Override
        public WorkOrderListBean[] newArray (int size) {
            return new WorkOrderListBean[size];
        }
    };

    /**
     * 0 means the parcelled content holds no file descriptors.
     */
    @Override
    public int describeContents () {
        return 0;
    }

    /**
     * Writes in the order the Parcel constructor reads. The four Object-typed fields are not
     * written here, matching the reader, which skips them too.
     */
    @Override
    public void writeToParcel (Parcel dest, int flags) {
        dest.writeInt(workorder_type);
        dest.writeString(machine_name);
        dest.writeInt(workorder_status);
        dest.writeLong(plan_date);
        dest.writeString(linkman_name);
        dest.writeString(source_type);
        dest.writeInt(is_one);
        dest.writeString(identify_code);
        dest.writeLong(picked_time);
        dest.writeLong(received_time);
        dest.writeLong(reservation_success_date);
        dest.writeString(city);
        dest.writeString(source_content);
        dest.writeString(customer_number);
        dest.writeString(workorder_id);
        dest.writeLong(onboard_time);
        dest.writeString(province);
        dest.writeString(technician_name);
        dest.writeString(plan_time);
        dest.writeLong(closed_time);
        dest.writeString(district);
        dest.writeInt(subcategory_id);
        dest.writeString(customer_name);
        dest.writeInt(category_id);
        dest.writeInt(technician_id);
        // writeValue rather than writeInt because the field is an Integer: writeInt would unbox it
        // and throw NullPointerException when it is null.
        dest.writeValue(technician_cost);
        dest.writeInt(cnt_lock);
        dest.writeString(linkman_mobile);
        dest.writeString(address);
        dest.writeString(payment_flag);
        dest.writeString(technician_mobile);
        dest.writeLong(issued_time);
        dest.writeInt(adjust_num);
        dest.writeString(closed_quota);
        dest.writeString(onboard_quota);
        dest.writeString(plan_quota);
        dest.writeLong(next_reservation_date);
        dest.writeString(avg_score);
        dest.writeLong(assigned_time);
        // writeParcelable stores the class name and then calls CountDownInfo.writeToParcel with
        // the same flags.
        dest.writeParcelable(countDownInfo, flags);
        dest.writeLong(rework_time);
    }

    /**
     * Plain holder for six countdown and progress values with no logic linking them. It is
     * parcelled through its own CREATOR and writeToParcel, separately from the outer bean's field
     * order.
     */
    public static class CountDownInfo implements Parcelable {
        /**
         * countDownInterval : 5
         * millis : 17000
         * probarTotalCount : 5
         * probarCurrent : 1
         * isCountDownFlag : true
         */

        private long countDownInterval;
        private long millis;
        private int probarTotalCount;
        private int probarCurrent;
        private boolean isCountDownFlag;
        /**
         * Not in the sample above; it is set only through the six-argument constructor or its
         * setter, and it is the last value in the parcel layout.
         */
        private long timeMillisCurrent;//当前的时间戳

        public CountDownInfo () {
        }

        /**
         * Assigns all six fields in declaration order. countDownInterval and millis are both long,
         * as are the two ints next to each other, so swapped arguments compile silently.
         */
        public CountDownInfo (long countDownInterval,
                              long millis, int probarTotalCount,
                              int probarCurrent, boolean isCountDownFlag,
                              long timeMillisCurrent) {
            this.countDownInterval = countDownInterval;
            this.millis = millis;
            this.probarTotalCount = probarTotalCount;
            this.probarCurrent = probarCurrent;
            this.isCountDownFlag = isCountDownFlag;
            this.timeMillisCurrent = timeMillisCurrent;
        }

        public long getCountDownInterval () {
            return countDownInterval;
        }

        public void setCountDownInterval (long countDownInterval) {
            this.countDownInterval = countDownInterval;
        }

        public long getMillis () {
            return millis;
        }

        public void setMillis (long millis) {
            this.millis = millis;
        }

        public int getProbarTotalCount () {
            return probarTotalCount;
        }

        public void setProbarTotalCount (int probarTotalCount) {
            this.probarTotalCount = probarTotalCount;
        }

        public int getProbarCurrent () {
            return probarCurrent;
        }

        public void setProbarCurrent (int probarCurrent) {
            this.probarCurrent = probarCurrent;
        }

        /**
         * The getter uses the is-prefix form and returns the field unchanged; the matching setter
         * is setCountDownFlag.
         */
        public boolean isCountDownFlag () {
            return isCountDownFlag;
        }

        public void setCountDownFlag (boolean countDownFlag) {
            isCountDownFlag = countDownFlag;
        }

        public long getTimeMillisCurrent () {
            return timeMillisCurrent;
        }

        public void setTimeMillisCurrent (long timeMillisCurrent) {
            this.timeMillisCurrent = timeMillisCurrent;
        }

        /**
         * Reads six values in the order writeToParcel writes them: two longs, two ints, one byte,
         * one long.
         */
        protected CountDownInfo (Parcel in) {
            countDownInterval = in.readLong();
            millis = in.readLong();
            probarTotalCount = in.readInt();
            probarCurrent = in.readInt();
            // Any nonzero byte reads as true; writeToParcel only writes 1 or 0.
            isCountDownFlag = in.readByte() != 0;
            timeMillisCurrent = in.readLong();
        }

        /**
         * Used by the outer bean's readParcelable to rebuild the nested object; like the outer
         * CREATOR, it must stay public static final under this name.
         */
        public static final Creator<CountDownInfo> CREATOR = new Creator<CountDownInfo>() {
            @Override
            public CountDownInfo createFromParcel (Parcel in) {
                return new CountDownInfo(in);
            }

            @Override
            public CountDownInfo[] newArray (int size) {
                return new CountDownInfo[size];
            }
        };

        @Override
        public int describeContents () {
            return 0;
        }

        /**
         * This order defines the layout the Parcel constructor reads; changing one side without
         * the other misreads every later value.
         */
        @Override
        public void writeToParcel (Parcel dest, int flags) {
            dest.writeLong(countDownInterval);
            dest.writeLong(millis);
            dest.writeInt(probarTotalCount);
            dest.writeInt(probarCurrent);
            // Stores the boolean as a single byte, 1 for true and 0 for false.
            dest.writeByte((byte) (isCountDownFlag ? 1 : 0));
            dest.writeLong(timeMillisCurrent);
        }
    }
}
