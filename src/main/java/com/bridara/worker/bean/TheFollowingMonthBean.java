/*
 * Carries one work order row as plain mutable data: contact details, customer and address,
 * machine, technician, quota counters and several timestamps. Every setter stores its argument
 * unchanged and every getter returns it, so no field is derived from another and none is
 * validated. The int and long fields read 0 until set, which leaves an unset id or time
 * indistinguishable from a real 0, while String and Object fields read null. Fields are declared
 * in one order and the accessors appear in another, so find a property by name rather than by
 * position.
 */
package com.bridara.worker.bean;

public class TheFollowingMonthBean {
    private String source_type;
    private String source_content;
    private String linkman_name;
    private String linkman_mobile;
    private String linkman_telephone;
    /**
     * Three independent int counters; the class does not compare them or keep one within the
     * bounds of another.
     */
    private int closed_quota;
    private int plan_quota;
    private int onboard_quota;
    private String identify_code;
    /**
     * A long kept beside the String identify_code; setting the code does not touch this date.
     */
    private long identify_date;
    private int subcategory_id;
    private String customer_name;
    private String address;
    private String province;
    private String city;
    private String district;
    private String customer_number;
    /**
     * An int, so this field cannot hold a fractional amount.
     */
    private int technician_cost;
    private int workorder_id;
    private String machine_name;
    private String machine_number;
    /**
     * Type and status are plain ints with no range check; the meaning of particular values is not
     * defined in this class.
     */
    private int workorder_type;
    private int workorder_status;
    private String technician_name;
    /**
     * The time fields are each a long defaulting to 0; the setters impose no order among the
     * picked, onboard, done, closed and issued times.
     */
    private long picked_time;
    private long onboard_time;
    private long plan_date;
    private long done_time;
    private long closed_time;
    private long issued_time;
    private int category_id;
    private int technician_id;
    /**
     * A String stored beside the long plan_date; the two are not parsed from each other or checked
     * for agreement.
     */
    private String plan_time;
    /**
     * Held as text rather than boolean, like is_one, so callers compare strings and must allow for
     * null.
     */
    private String payment_flag;
    private String technician_mobile;
    private String is_one;
    /**
     * Untyped and null until set, while reservation_num below is an int that reads 0; the two are
     * not kept in step.
     */
    private Object next_reservation_date;
    private int reservation_num;


    public String getMachine_number() {
        return machine_number;
    }

    public void setMachine_number(String machine_number) {
        this.machine_number = machine_number;
    }

    public String getMachine_name() {
        return machine_name;
    }

    public void setMachine_name(String machine_name) {
        this.machine_name = machine_name;
    }

    public int getWorkorder_type() {
        return workorder_type;
    }

    public void setWorkorder_type(int workorder_type) {
        this.workorder_type = workorder_type;
    }

    public int getWorkorder_status() {
        return workorder_status;
    }

    public void setWorkorder_status(int workorder_status) {
        this.workorder_status = workorder_status;
    }

    public String getLinkman_telephone() {
        return linkman_telephone;
    }

    public void setLinkman_telephone(String linkman_telephone) {
        this.linkman_telephone = linkman_telephone;
    }

    public long getPlan_date() {
        return plan_date;
    }

    public void setPlan_date(long plan_date) {
        this.plan_date = plan_date;
    }

    public String getLinkman_name() {
        return linkman_name;
    }

    public void setLinkman_name(String linkman_name) {
        this.linkman_name = linkman_name;
    }

    public int getReservation_num() {
        return reservation_num;
    }

    public void setReservation_num(int reservation_num) {
        this.reservation_num = reservation_num;
    }

    public String getSource_type() {
        return source_type;
    }

    public void setSource_type(String source_type) {
        this.source_type = source_type;
    }

    public String getIs_one() {
        return is_one;
    }

    public void setIs_one(String is_one) {
        this.is_one = is_one;
    }

    public String getIdentify_code() {
        return identify_code;
    }

    public void setIdentify_code(String identify_code) {
        this.identify_code = identify_code;
    }

    public long getPicked_time() {
        return picked_time;
    }

    public void setPicked_time(long picked_time) {
        this.picked_time = picked_time;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getSource_content() {
        return source_content;
    }

    public void setSource_content(String source_content) {
        this.source_content = source_content;
    }

    public String getCustomer_number() {
        return customer_number;
    }

    public void setCustomer_number(String customer_number) {
        this.customer_number = customer_number;
    }

    public long getOnboard_time() {
        return onboard_time;
    }

    public void setOnboard_time(long onboard_time) {
        this.onboard_time = onboard_time;
    }

    public int getWorkorder_id() {
        return workorder_id;
    }

    public void setWorkorder_id(int workorder_id) {
        this.workorder_id = workorder_id;
    }

    public String getProvince() {
        return province;
    }

    public void setProvince(String province) {
        this.province = province;
    }

    public String getTechnician_name() {
        return technician_name;
    }

    public void setTechnician_name(String technician_name) {
        this.technician_name = technician_name;
    }

    public long getClosed_time() {
        return closed_time;
    }

    public void setClosed_time(long closed_time) {
        this.closed_time = closed_time;
    }

    public String getPlan_time() {
        return plan_time;
    }

    public void setPlan_time(String plan_time) {
        this.plan_time = plan_time;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public Object getNext_reservation_date() {
        return next_reservation_date;
    }

    public void setNext_reservation_date(Object next_reservation_date) {
        this.next_reservation_date = next_reservation_date;
    }

    public long getIdentify_date() {
        return identify_date;
    }

    public void setIdentify_date(long identify_date) {
        this.identify_date = identify_date;
    }

    public long getIssued_time() {
        return issued_time;
    }

    public void setIssued_time(long issued_time) {
        this.issued_time = issued_time;
    }

    public int getSubcategory_id() {
        return subcategory_id;
    }

    public void setSubcategory_id(int subcategory_id) {
        this.subcategory_id = subcategory_id;
    }

    public String getCustomer_name() {
        return customer_name;
    }

    public void setCustomer_name(String customer_name) {
        this.customer_name = customer_name;
    }

    public int getCategory_id() {
        return category_id;
    }

    public void setCategory_id(int category_id) {
        this.category_id = category_id;
    }

    public long getDone_time() {
        return done_time;
    }

    public void setDone_time(long done_time) {
        this.done_time = done_time;
    }

    public int getTechnician_id() {
        return technician_id;
    }

    public void setTechnician_id(int technician_id) {
        this.technician_id = technician_id;
    }

    public int getClosed_quota() {
        return closed_quota;
    }

    public void setClosed_quota(int closed_quota) {
        this.closed_quota = closed_quota;
    }

    public int getPlan_quota() {
        return plan_quota;
    }

    public void setPlan_quota(int plan_quota) {
        this.plan_quota = plan_quota;
    }

    public int getTechnician_cost() {
        return technician_cost;
    }

    public void setTechnician_cost(int technician_cost) {
        this.technician_cost = technician_cost;
    }

    public String getLinkman_mobile() {
        return linkman_mobile;
    }

    public void setLinkman_mobile(String linkman_mobile) {
        this.linkman_mobile = linkman_mobile;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getOnboard_quota() {
        return onboard_quota;
    }

    public void setOnboard_quota(int onboard_quota) {
        this.onboard_quota = onboard_quota;
    }

    public String getPayment_flag() {
        return payment_flag;
    }

    public void setPayment_flag(String payment_flag) {
        this.payment_flag = payment_flag;
    }

    public String getTechnician_mobile() {
        return technician_mobile;
    }

    public void setTechnician_mobile(String technician_mobile) {
        this.technician_mobile = technician_mobile;
    }
}
