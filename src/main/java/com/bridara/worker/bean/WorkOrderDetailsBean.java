/*
 * Holds one work order's details and carries them between Android components as a Parcelable. When
 * Gson maps this class, it matches each JSON key to the field of the same name, and the getters
 * and setters only read and write those fields. A Parcel round trip has two halves: writeToParcel
 * runs on the sending side, then CREATOR.createFromParcel on the receiving side calls the
 * protected Parcel constructor. Both must handle the same fields in the same order. The nested
 * DoorAttrsBean models one entry of the doorAttrs list and is not Parcelable, so it only travels
 * through the JSON mapping.
 */
package com.bridara.worker.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class WorkOrderDetailsBean implements Parcelable {

    /**
     * Primitive int fields hold 0 when the JSON key is missing or null. A real 0 from the server
     * therefore cannot be told apart from an absent value.
     */
    private int node_status;
    /**
     * Time and date values are kept as raw longs with no unit conversion anywhere in this class,
     * and they default to 0 when absent.
     */
    private long issued_time;
    private String machine_number;
    private String machine_name;
    private int workorder_type;
    private int workorder_status;
    private String linkman_telephone;
    private long plan_date;
    private String linkman_name;
    private String source_type;
    private int is_one;
    private long picked_time;
    private String identify_code;
    private String city;
    private String source_content;
    private String customer_number;
    private int workorder_id;
    private long onboard_time;
    private int unrepairecode;
    private String is_repaired;
    private String province;
    private String technician_name;
    private String plan_time;
    private long closed_time;
    private String district;
    private String identify_date;
    private String img_urls;
    private int subcategory_id;
    private String group_name;
    private String unrepaire_comments;
    private String customer_name;
    private int category_id;
    private long done_time;
    private int technician_id;
    private int cnt_lock;
    private String technician_cost;
    private String linkman_mobile;
    private String address;
    private String payment_flag;
    private String lock_imgs;
    private String technician_mobile;
    private long payment_date;
    private String rework_urls;
    private String ch_plan_reason;
    /**
     * seller_id and plan_time_key are declared here but are the last two values in the Parcel,
     * after delivery_date. The Parcel order, not the declaration order, is what the read and write
     * methods must agree on.
     */
    private String seller_id;
    private String plan_time_key;

    /**
     * Boxed Integer, unlike the other int fields, so it can be null and a missing value stays
     * distinguishable from 0. Neither writeToParcel nor the Parcel constructor touches it, so a
     * copy rebuilt from a Parcel has it null.
     */
    private Integer adjust_num;
    private String closed_quota;
    private String onboard_quota;
    private String plan_quota;
    private String plan_fail_reason;
    private String onboard_fail_reason;
    private String closed_fail_reason;
    private int group_id;

    private long next_reservation_date;
    private String fail_code;
    private String content;
    private String onboard_distance;
    private long rework_time;
    private String reserve_depict;
    private long delivery_date;

    /**
     * Filled only by JSON mapping. DoorAttrsBean does not implement Parcelable, and this list is
     * neither written nor read in the Parcel methods, so after a Parcel round trip it is null.
     */
    private List<DoorAttrsBean> doorAttrs;

    /**
     * The no-argument constructor lets Gson build an instance before it fills in fields, and lets
     * callers start from all-default values.
     */
    public WorkOrderDetailsBean() {
    }

    public String getSeller_id() {
        return seller_id;
    }

    public void setSeller_id(String seller_id) {
        this.seller_id = seller_id;
    }

    public String getPlan_time_key() {
        return plan_time_key;
    }

    public void setPlan_time_key(String plan_time_key) {
        this.plan_time_key = plan_time_key;
    }

    /**
     * Rebuilds an instance from a Parcel by reading values in exactly the sequence writeToParcel
     * wrote them. Parcel data carries no field names, so one out-of-place or wrong-typed read
     * shifts every later value. For example, reading a long where an int was written consumes
     * bytes belonging to the next field. Any field added to the Parcel needs a matching read here
     * at the same position.
     */
    protected WorkOrderDetailsBean(Parcel in) {
        node_status = in.readInt();
        issued_time = in.readLong();
        machine_number = in.readString();
        machine_name = in.readString();
        workorder_type = in.readInt();
        workorder_status = in.readInt();
        linkman_telephone = in.readString();
        plan_date = in.readLong();
        linkman_name = in.readString();
        source_type = in.readString();
        is_one = in.readInt();
        picked_time = in.readLong();
        identify_code = in.readString();
        city = in.readString();
        source_content = in.readString();
        customer_number = in.readString();
        workorder_id = in.readInt();
        onboard_time = in.readLong();
        unrepairecode = in.readInt();
        is_repaired = in.readString();
        province = in.readString();
        technician_name = in.readString();
        plan_time = in.readString();
        closed_time = in.readLong();
        district = in.readString();
        identify_date = in.readString();
        img_urls = in.readString();
        subcategory_id = in.readInt();
        group_name = in.readString();
        unrepaire_comments = in.readString();
        customer_name = in.readString();
        category_id = in.readInt();
        done_time = in.readLong();
        technician_id = in.readInt();
        cnt_lock = in.readInt();
        technician_cost = in.readString();
        linkman_mobile = in.readString();
        address = in.readString();
        payment_flag = in.readString();
        lock_imgs = in.readString();
        technician_mobile = in.readString();
        payment_date = in.readLong();
        rework_urls = in.readString();
        ch_plan_reason = in.readString();
        // adjust_num sits between ch_plan_reason and closed_quota in the declarations but is not
        // read here. writeToParcel skips it at the same point, so the two sides stay aligned.
        closed_quota = in.readString();
        onboard_quota = in.readString();
        plan_quota = in.readString();
        plan_fail_reason = in.readString();
        onboard_fail_reason = in.readString();
        closed_fail_reason = in.readString();
        group_id = in.readInt();
        next_reservation_date = in.readLong();
        fail_code = in.readString();
        content = in.readString();
        onboard_distance = in.readString();
        rework_time = in.readLong();
        reserve_depict = in.readString();
        delivery_date = in.readLong();
        // These two reads correspond to the final two writes in writeToParcel, plan_time_key then
        // seller_id, which is the reverse of their declaration order.
        plan_time_key=in.readString();
        seller_id=in.readString();
    }

    public int getNode_status() {
        return node_status;
    }

    public void setNode_status(int node_status) {
        this.node_status = node_status;
    }

    public long getIssued_time() {
        return issued_time;
    }

    public void setIssued_time(long issued_time) {
        this.issued_time = issued_time;
    }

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

    public String getSource_type() {
        return source_type;
    }

    public void setSource_type(String source_type) {
        this.source_type = source_type;
    }

    public int getIs_one() {
        return is_one;
    }

    public void setIs_one(int is_one) {
        this.is_one = is_one;
    }

    public long getPicked_time() {
        return picked_time;
    }

    public void setPicked_time(long picked_time) {
        this.picked_time = picked_time;
    }

    public String getIdentify_code() {
        return identify_code;
    }

    public void setIdentify_code(String identify_code) {
        this.identify_code = identify_code;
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

    public int getWorkorder_id() {
        return workorder_id;
    }

    public void setWorkorder_id(int workorder_id) {
        this.workorder_id = workorder_id;
    }

    public long getOnboard_time() {
        return onboard_time;
    }

    public void setOnboard_time(long onboard_time) {
        this.onboard_time = onboard_time;
    }

    public int getUnrepairecode() {
        return unrepairecode;
    }

    public void setUnrepairecode(int unrepairecode) {
        this.unrepairecode = unrepairecode;
    }

    public String getIs_repaired() {
        return is_repaired;
    }

    public void setIs_repaired(String is_repaired) {
        this.is_repaired = is_repaired;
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

    public String getPlan_time() {
        return plan_time;
    }

    public void setPlan_time(String plan_time) {
        this.plan_time = plan_time;
    }

    public long getClosed_time() {
        return closed_time;
    }

    public void setClosed_time(long closed_time) {
        this.closed_time = closed_time;
    }

    public String getDistrict() {
        return district;
    }

    public void setDistrict(String district) {
        this.district = district;
    }

    public String getIdentify_date() {
        return identify_date;
    }

    public void setIdentify_date(String identify_date) {
        this.identify_date = identify_date;
    }

    public String getImg_urls() {
        return img_urls;
    }

    public void setImg_urls(String img_urls) {
        this.img_urls = img_urls;
    }

    public int getSubcategory_id() {
        return subcategory_id;
    }

    public void setSubcategory_id(int subcategory_id) {
        this.subcategory_id = subcategory_id;
    }

    public String getGroup_name() {
        return group_name;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }

    public String getUnrepaire_comments() {
        return unrepaire_comments;
    }

    public void setUnrepaire_comments(String unrepaire_comments) {
        this.unrepaire_comments = unrepaire_comments;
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

    public int getCnt_lock() {
        return cnt_lock;
    }

    public void setCnt_lock(int cnt_lock) {
        this.cnt_lock = cnt_lock;
    }

    public String getTechnician_cost() {
        return technician_cost;
    }

    public void setTechnician_cost(String technician_cost) {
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

    public String getPayment_flag() {
        return payment_flag;
    }

    public void setPayment_flag(String payment_flag) {
        this.payment_flag = payment_flag;
    }

    public String getLock_imgs() {
        return lock_imgs;
    }

    public void setLock_imgs(String lock_imgs) {
        this.lock_imgs = lock_imgs;
    }

    public String getTechnician_mobile() {
        return technician_mobile;
    }

    public void setTechnician_mobile(String technician_mobile) {
        this.technician_mobile = technician_mobile;
    }

    public long getPayment_date() {
        return payment_date;
    }

    public void setPayment_date(long payment_date) {
        this.payment_date = payment_date;
    }

    public String getRework_urls() {
        return rework_urls;
    }

    public void setRework_urls(String rework_urls) {
        this.rework_urls = rework_urls;
    }

    public String getCh_plan_reason() {
        return ch_plan_reason;
    }

    public void setCh_plan_reason(String ch_plan_reason) {
        this.ch_plan_reason = ch_plan_reason;
    }

    /**
     * May return null. Assigning the result to an int unboxes it and throws NullPointerException
     * when nothing was set.
     */
    public Integer getAdjust_num() {
        return adjust_num;
    }

    public void setAdjust_num(Integer adjust_num) {
        this.adjust_num = adjust_num;
    }

    public String getClosed_quota() {
        return closed_quota;
    }

    public void setClosed_quota(String closed_quota) {
        this.closed_quota = closed_quota;
    }

    public String getOnboard_quota() {
        return onboard_quota;
    }

    public void setOnboard_quota(String onboard_quota) {
        this.onboard_quota = onboard_quota;
    }

    public String getPlan_quota() {
        return plan_quota;
    }

    public void setPlan_quota(String plan_quota) {
        this.plan_quota = plan_quota;
    }

    public String getPlan_fail_reason() {
        return plan_fail_reason;
    }

    public void setPlan_fail_reason(String plan_fail_reason) {
        this.plan_fail_reason = plan_fail_reason;
    }

    public String getOnboard_fail_reason() {
        return onboard_fail_reason;
    }

    public void setOnboard_fail_reason(String onboard_fail_reason) {
        this.onboard_fail_reason = onboard_fail_reason;
    }

    public String getClosed_fail_reason() {
        return closed_fail_reason;
    }

    public void setClosed_fail_reason(String closed_fail_reason) {
        this.closed_fail_reason = closed_fail_reason;
    }

    public int getGroup_id() {
        return group_id;
    }

    public void setGroup_id(int group_id) {
        this.group_id = group_id;
    }

    public long getNext_reservation_date() {
        return next_reservation_date;
    }

    public void setNext_reservation_date(long next_reservation_date) {
        this.next_reservation_date = next_reservation_date;
    }

    public String getFail_code() {
        return fail_code;
    }

    public void setFail_code(String fail_code) {
        this.fail_code = fail_code;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getOnboard_distance() {
        return onboard_distance;
    }

    public void setOnboard_distance(String onboard_distance) {
        this.onboard_distance = onboard_distance;
    }

    public long getRework_time() {
        return rework_time;
    }

    public void setRework_time(long rework_time) {
        this.rework_time = rework_time;
    }

    public String getReserve_depict() {
        return reserve_depict;
    }

    public void setReserve_depict(String reserve_depict) {
        this.reserve_depict = reserve_depict;
    }

    public long getDelivery_date() {
        return delivery_date;
    }

    public void setDelivery_date(long delivery_date) {
        this.delivery_date = delivery_date;
    }

    /**
     * Returns the stored list itself, so changes a caller makes to it show up in this bean. It is
     * null unless set or parsed.
     */
    public List<DoorAttrsBean> getDoorAttrs() {
        return doorAttrs;
    }

    public void setDoorAttrs(List<DoorAttrsBean> doorAttrs) {
        this.doorAttrs = doorAttrs;
    }

    /**
     * Returns 0 because the Parcel holds only ints, longs and strings, with no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the Parcel-carried fields in a fixed sequence that the Parcel constructor mirrors
     * read for read. flags is not consulted. Null strings are accepted by writeString and come
     * back as null from readString, so String fields keep null through the round trip.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(node_status);
        dest.writeLong(issued_time);
        dest.writeString(machine_number);
        dest.writeString(machine_name);
        dest.writeInt(workorder_type);
        dest.writeInt(workorder_status);
        dest.writeString(linkman_telephone);
        dest.writeLong(plan_date);
        dest.writeString(linkman_name);
        dest.writeString(source_type);
        dest.writeInt(is_one);
        dest.writeLong(picked_time);
        dest.writeString(identify_code);
        dest.writeString(city);
        dest.writeString(source_content);
        dest.writeString(customer_number);
        dest.writeInt(workorder_id);
        dest.writeLong(onboard_time);
        dest.writeInt(unrepairecode);
        dest.writeString(is_repaired);
        dest.writeString(province);
        dest.writeString(technician_name);
        dest.writeString(plan_time);
        dest.writeLong(closed_time);
        dest.writeString(district);
        dest.writeString(identify_date);
        dest.writeString(img_urls);
        dest.writeInt(subcategory_id);
        dest.writeString(group_name);
        dest.writeString(unrepaire_comments);
        dest.writeString(customer_name);
        dest.writeInt(category_id);
        dest.writeLong(done_time);
        dest.writeInt(technician_id);
        dest.writeInt(cnt_lock);
        dest.writeString(technician_cost);
        dest.writeString(linkman_mobile);
        dest.writeString(address);
        dest.writeString(payment_flag);
        dest.writeString(lock_imgs);
        dest.writeString(technician_mobile);
        dest.writeLong(payment_date);
        dest.writeString(rework_urls);
        dest.writeString(ch_plan_reason);
        dest.writeString(closed_quota);
        dest.writeString(onboard_quota);
        dest.writeString(plan_quota);
        dest.writeString(plan_fail_reason);
        dest.writeString(onboard_fail_reason);
        dest.writeString(closed_fail_reason);
        dest.writeInt(group_id);
        dest.writeLong(next_reservation_date);
        dest.writeString(fail_code);
        dest.writeString(content);
        dest.writeString(onboard_distance);
        dest.writeLong(rework_time);
        dest.writeString(reserve_depict);
        dest.writeLong(delivery_date);
        // plan_time_key and seller_id are appended after all the other values. The constructor
        // reads them at this same tail position.
        dest.writeString(plan_time_key);
        dest.writeString(seller_id);
    }

    /**
     * Android finds this field by its exact name CREATOR when unparceling, so it must stay public,
     * static and named this way. createFromParcel delegates to the protected Parcel constructor.
     */
    public static final Creator<WorkOrderDetailsBean> CREATOR = new Creator<WorkOrderDetailsBean>() {
        @Override
        public WorkOrderDetailsBean createFromParcel(Parcel in) {
            return new WorkOrderDetailsBean(in);
        }

        @Override
        public WorkOrderDetailsBean[] newArray(int size) {
            // Returns an array of the requested size whose slots are all null. Android fills them
            // when reading an array of these beans.
            return new WorkOrderDetailsBean[size];
        }
    };

    /**
     * One attribute row attached to a work order, carrying its name, type, value, required flag
     * and allowed choices. It has only getters and setters, and no JSON or Parcel logic of its
     * own.
     */
    public static class DoorAttrsBean {

        private int field_id;
        private String field_category;
        private String field_name;
        private String field_type;
        private String field_value;
        /**
         * Defaults to false when the JSON key is absent, so a field whose flag is missing is
         * treated as not required.
         */
        private boolean required_flag;
        /**
         * Binds the JSON key workorder_status to this field even though the Java name carries an
         * extra X. Changing the annotation string changes which key is read, while renaming the
         * Java field does not.
         */
        @SerializedName("workorder_status")
        private int workorder_statusX;
        private int line_id;
        private int orderno;
        /**
         * The JSON array of choices, for example ["左开","右开"].
         */
        private List<String> value_list;
        /**
         * Typed as Object, so Gson stores whatever JSON value arrives. A number becomes a Double,
         * a string a String, an object a map, and null stays null. Callers must check the runtime
         * type before casting.
         */
        private Object buyer_id;

        public String getField_name() {
            return field_name;
        }

        public void setField_name(String field_name) {
            this.field_name = field_name;
        }

        public Object getBuyer_id() {
            return buyer_id;
        }

        public void setBuyer_id(Object buyer_id) {
            this.buyer_id = buyer_id;
        }

        public String getField_type() {
            return field_type;
        }

        public void setField_type(String field_type) {
            this.field_type = field_type;
        }

        public boolean isRequired_flag() {
            return required_flag;
        }

        public void setRequired_flag(boolean required_flag) {
            this.required_flag = required_flag;
        }

        public int getWorkorder_statusX() {
            return workorder_statusX;
        }

        public void setWorkorder_statusX(int workorder_statusX) {
            this.workorder_statusX = workorder_statusX;
        }

        public int getLine_id() {
            return line_id;
        }

        public void setLine_id(int line_id) {
            this.line_id = line_id;
        }

        public int getOrderno() {
            return orderno;
        }

        public void setOrderno(int orderno) {
            this.orderno = orderno;
        }

        public int getField_id() {
            return field_id;
        }

        public void setField_id(int field_id) {
            this.field_id = field_id;
        }

        public String getField_category() {
            return field_category;
        }

        public void setField_category(String field_category) {
            this.field_category = field_category;
        }

        public String getField_value() {
            return field_value;
        }

        public void setField_value(String field_value) {
            this.field_value = field_value;
        }

        /**
         * Returns the stored list as parsed, or null when the JSON had no value_list key.
         */
        public List<String> getValue_list() {
            return value_list;
        }

        public void setValue_list(List<String> value_list) {
            this.value_list = value_list;
        }
    }
}
