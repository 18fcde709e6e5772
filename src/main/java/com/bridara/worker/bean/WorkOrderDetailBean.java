/*
 * Holds one work order's detail record as a flat set of fields, filled from JSON with Gson and
 * passed between Android components as a Parcelable. The field names follow the JSON keys, and the
 * nested DoorAttrsBean carries the order's attribute entries as a list. Parceling runs through two
 * hand-written sequences: writeToParcel, and the protected Parcel constructor that CREATOR calls.
 * Both must list the same fields, with the same types, in the same order. That order does not
 * follow the order in which the fields are declared. No method here checks or converts a value;
 * each getter and setter only returns or stores its field.
 */
package com.bridara.worker.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

/**
 * Implements Parcelable by hand, so no generated code keeps the write and read sequences in step;
 * editing one side alone corrupts every field that comes after the edit.
 */
public class WorkOrderDetailBean implements Parcelable {
    /**
     * 后端返回doorAttrs字段：客户在预约时自定义的一些specification信息。
     */
    private List<DoorAttrsBean> doorAttrs;
    /**
     * node_status : 26
     * issued_time : 1523254164469
     * machine_number : 333333
     * machine_name : 飞利浦智能门锁A3
     * workorder_type :      1裕景单子  2 非裕景single  3 裕景group 4 非裕景group  5客户生成单子
     * workorder_status : 1
     * linkman_telephone :
     * plan_date : 1554566400
     * linkman_name : 土壤监测系统
     * source_content :
     * customer_number :
     * workorder_id : 94207
     * onboard_time : 1523254177846 uu_type is group-> plan_time
     * unrepairecode :
     * is_repaired :
     * province :
     * technician_name :
     * plan_time : 2019-04-07 00:00~2019-04-07 00:00
     * closed_time : 1523254224666
     * district :
     * img_urls :
     * customer_name :
     * done_time : 1531287230040
     * technician_id : 1020364
     * cnt_lock : 1
     * technician_cost : 0
     * linkman_mobile :
     * payment_flag :
     * lock_imgs :
     * technician_mobile :
     * payment_date : 1531287230000
     */

    private int node_status;
    /**
     * These timestamps are held as long because the sample values above do not fit in an int:
     * 1523254164469 is far above Integer.MAX_VALUE, which is 2147483647. The same holds for the
     * other *_time and *_date longs.
     */
    private long issued_time;
    private String machine_number;
    private String machine_name;
    private int workorder_type;
    private int workorder_status;
    private String linkman_telephone;
    private long plan_date;//期望安装的日期
    private String linkman_name;
    private String source_content;
    private String customer_number;
    /**
     * Typed as int, so a JSON number outside int range could not be bound here; the sample 94207
     * fits easily.
     */
    private int workorder_id;
    private long onboard_time;
    private int unrepairecode;
    /**
     * Typed as String, unlike the int flags around it, so callers compare text values rather than
     * numbers.
     */
    private String is_repaired;
    private String province;
    private String technician_name;
    private String plan_time;//期望安装的时间段
    private long closed_time;
    private String district;
    private String identify_date;
    private String img_urls;
    private String customer_name;
    private long done_time;
    private int technician_id;
    /**
     * Parceled as a plain int. It reads back as 0 when the JSON omitted the key, and 0 cannot be
     * told apart from a real zero.
     */
    private int cnt_lock;
    private String technician_cost;
    private String linkman_mobile;
    private String payment_flag;
    private String lock_imgs;
    private String technician_mobile;
    private long payment_date;
    private String ch_plan_reason;//ch_plan_reason  调整该任务的原因

    public String getSeller_id() {
        return seller_id;
    }

    public void setSeller_id(String seller_id) {
        this.seller_id = seller_id;
    }

    /**
     * Declared after its accessors, which Java allows. In the parcel it travels right after
     * plan_time_key, in the trailing group.
     */
    private String seller_id;
    /**
     * Boxed Integer so that an absent value stays null instead of becoming 0. This is why the
     * parcel code uses writeValue and readValue for it; writeInt would throw NullPointerException
     * when unboxing null.
     */
    private Integer adjust_num;//adjust_num  该任务被改约的次数
    private String closed_quota;//closed_quota  上传图纸时的限额
    private String onboard_quota;//onboard_quota  上传验收图片时的限额
    private String plan_quota;//plan_quota  预估成本。
    private String plan_fail_reason;//plan_fail_reason  预约时失败的预因
    private String onboard_fail_reason;//onboard_fail_reason 安装时的失败，包括超时和电话 示例数据：003-存在抵触情绪(可以是这种用==号隔开的数据格式)
    private String closed_fail_reason;//closed_fail_reason  完成时的失败，包括超时和电话
    /**
     * A plain int, so a missing group_id and a real id of 0 look the same after parsing and after
     * a parcel round trip.
     */
    private int group_id;//group_id group和vehicle 的id
    private long next_reservation_date;//next_reservation_date 第二次预约时间
    private String fail_code;//fail_code 进行任务时失败的原因。图纸上面失败的原因
    private String content;//content   第二次预约的timekey。例如：A1,A4
    private String onboard_distance;//onboard_distance  安装的时候扫码点对比的时间
    private long rework_time;//rework_time    失败后第二次上传图纸的时间
    private String reserve_depict;//reserve_depict:    第二次预约重新调整说明
    private long delivery_date;//delivery_date 进货时间

    /**
     * Declared apart from province and district, but written and read between identify_code and
     * source_content. Declaration order has no bearing on parcel order.
     */
    private String city;
    private String source_type;
    private int is_one;
    /**
     * Travels in the block written right after linkman_name, together with source_type, is_one,
     * identify_code and city.
     */
    private long picked_time;
    private String identify_code;

    /**
     * Although declared here, it is parceled right after img_urls, with group_name and
     * unrepaire_comments following it.
     */
    private int subcategory_id;
    private String group_name;
    private String unrepaire_comments;
    /**
     * Parceled between customer_name and done_time, not next to subcategory_id.
     */
    private int category_id;
    /**
     * Parceled between linkman_mobile and payment_flag.
     */
    private String address;
    /**
     * Parceled right after payment_date and before ch_plan_reason.
     */
    private String rework_urls;
    private String plan_time_key;

    public String getPlan_time_key() {
        return plan_time_key;
    }

    public void setPlan_time_key(String plan_time_key) {
        this.plan_time_key = plan_time_key;
    }

    /**
     * Leaves every field at its Java default (0, 0L or null). Gson can build instances through it
     * before assigning the fields it finds in the JSON.
     */
    public WorkOrderDetailBean() {
    }

    /**
     * Each read consumes the next value from the Parcel in sequence, so the reads must match
     * writeToParcel call for call and type for type. For example, if one extra writeString were
     * added before node_status, this readInt would consume part of that string, and every field
     * after it would shift into the wrong slot.
     */
    protected WorkOrderDetailBean(Parcel in) {
        node_status = in.readInt();
        issued_time = in.readLong();
        machine_number = in.readString();
        machine_name = in.readString();
        workorder_type = in.readInt();
        workorder_status = in.readInt();
        linkman_telephone = in.readString();
        plan_date = in.readLong();
        linkman_name = in.readString();
        // Read right after linkman_name, not in declaration order, because writeToParcel writes
        // source_type at that point too.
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
        // readString returns null where writeString was given null, so nullable String fields
        // survive the round trip without special handling.
        plan_time = in.readString();
        closed_time = in.readLong();
        district = in.readString();
        identify_date = in.readString();
        img_urls = in.readString();
        // This int is read between two strings, img_urls and group_name, matching the write side
        // exactly. Changing its type on only one side would misalign everything that follows.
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
        // plan_time_key and seller_id follow delivery_date in both directions, then adjust_num and
        // doorAttrs. Append any new field after them, in both this constructor and writeToParcel.
        plan_time_key = in.readString();
        seller_id = in.readString();
        // readValue returns null when null was written, so the cast is safe as long as the write
        // side only ever passes an Integer or null.
        adjust_num = (Integer) in.readValue(Integer.class.getClassLoader());
        // readArrayList returns an ArrayList whose elements are read back via Java serialization,
        // because DoorAttrsBean is Serializable. When writeList was given null, the result is
        // null, not an empty list.
        doorAttrs = in.readArrayList(DoorAttrsBean.class.getClassLoader());
    }

    public int getNode_status() {
        return node_status;
    }

    /**
     * Android finds this public static field named CREATOR by reflection when it unparcels the
     * class. createFromParcel delegates all the work to the protected constructor.
     */
    public static final Creator<WorkOrderDetailBean> CREATOR = new Creator<WorkOrderDetailBean>() {
        @Override
        public WorkOrderDetailBean createFromParcel(Parcel in) {
            return new WorkOrderDetailBean(in);
        }

        @Override
        public WorkOrderDetailBean[] newArray(int size) {
            // Only allocates the array; every slot starts as null.
            return new WorkOrderDetailBean[size];
        }
    };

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

    /**
     * Like the other accessors, this returns the field as stored. A null String from JSON or from
     * the parcel is passed straight through.
     */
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

    /**
     * Returns the preformatted range text as it was received; nothing here parses it or checks it
     * against plan_date.
     */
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
     * May return null when the JSON had no adjust_num or it was parceled as null. Callers that
     * unbox it into an int must check for null first.
     */
    public Integer getAdjust_num() {
        return adjust_num;
    }

    /**
     * Accepts null. Storing null here is carried through the parcel as null rather than 0.
     */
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
     * Returns the stored list itself, not a copy, so changes made by a caller alter this bean and
     * what writeToParcel later writes.
     */
    public List<DoorAttrsBean> getDoorAttrs() {
        return doorAttrs;
    }

    /**
     * Stores the given reference. A null list is allowed and comes back as null after parceling.
     */
    public void setDoorAttrs(List<DoorAttrsBean> doorAttrs) {
        this.doorAttrs = doorAttrs;
    }

    /**
     * Returning 0 declares that the parceled contents include no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {

        // Must remain the first write, because the constructor reads node_status first with
        // readInt.
        dest.writeInt(node_status);
        dest.writeLong(issued_time);
        dest.writeString(machine_number);
        dest.writeString(machine_name);
        dest.writeInt(workorder_type);
        dest.writeInt(workorder_status);
        dest.writeString(linkman_telephone);
        dest.writeLong(plan_date);
        dest.writeString(linkman_name);
        // This block of five, starting with source_type, sits after linkman_name on both sides;
        // keep it there when reordering anything nearby.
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
        // An int written in the middle of a run of strings. Its position and type must match the
        // constructor's readInt.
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
        // Written with writeLong to match readLong. Switching it to writeInt on one side would
        // misread the eight bytes the other side expects.
        dest.writeLong(payment_date);
        dest.writeString(rework_urls);
        dest.writeString(ch_plan_reason);
        dest.writeString(closed_quota);
        dest.writeString(onboard_quota);
        dest.writeString(plan_quota);
        dest.writeString(plan_fail_reason);
        dest.writeString(onboard_fail_reason);
        dest.writeString(closed_fail_reason);
        // group_id is the last int before the long next_reservation_date; the same int, long,
        // string pattern is used on the read side.
        dest.writeInt(group_id);
        dest.writeLong(next_reservation_date);
        dest.writeString(fail_code);
        dest.writeString(content);
        dest.writeString(onboard_distance);
        dest.writeLong(rework_time);
        dest.writeString(reserve_depict);
        dest.writeLong(delivery_date);
        // These last four must stay last, mirroring the final reads in the constructor.
        dest.writeString(plan_time_key);
        dest.writeString(seller_id);
        // writeValue records a type tag ahead of the value, or a null marker. This is what lets
        // readValue return either an Integer or null.
        dest.writeValue(adjust_num);
        // writeList writes the size, or -1 for null, then writes each element through writeValue.
        // Because DoorAttrsBean is Serializable rather than Parcelable, each element goes through
        // Java serialization, so its buyer_id and value_list must hold serializable objects at
        // write time, or writing fails with a RuntimeException.
        dest.writeList(doorAttrs);
    }

    /**
     * One attribute entry attached to an order. It is Serializable so that the outer bean can
     * carry a list of these through its parcel.
     */
    public static class DoorAttrsBean implements Serializable {
        /**
         * field_name : 开门方向：左开
         * buyer_id : 10000
         * field_type : select
         * required_flag : true
         * line_id : 1
         * orderno : 1
         * field_id : 1
         * field_category : lock
         * field_value : 右开
         * value_list : ["左开","右开"]
         */

        private String field_name;
        /**
         * Declared as Object, so Gson stores whatever type the JSON value maps to. With Gson's
         * default handling, a number such as the sample 10000 arrives as a Double (10000.0), so
         * callers must check the runtime type before casting.
         */
        private Object buyer_id;
        private String field_type;
        /**
         * A primitive boolean, so a JSON entry without required_flag reads as false.
         */
        private boolean required_flag;
        /**
         * Gson binds the JSON key workorder_status to the field below. The Java field can be
         * renamed without affecting parsing, but changing the annotation value cannot.
         */
        @SerializedName("workorder_status")
        private int workorder_statusX;
        private int line_id;
        private int orderno;
        private int field_id;
        private String field_category;
        private String field_value;
        /**
         * In the sample above, field_type select comes with a field_value that is one of the
         * value_list entries. Nothing here enforces that relation.
         */
        private List<String> value_list;

        public String getField_name() {
            return field_name;
        }

        public void setField_name(String field_name) {
            this.field_name = field_name;
        }

        /**
         * Returns the raw Object exactly as Gson produced it, with no conversion to a number or a
         * string.
         */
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

        /**
         * Uses the is prefix for this boolean getter, so tools that look for getRequired_flag will
         * not find it.
         */
        public boolean isRequired_flag() {
            return required_flag;
        }

        public void setRequired_flag(boolean required_flag) {
            this.required_flag = required_flag;
        }

        /**
         * Keeps the X suffix of the field name. Only the annotation ties this value to the JSON
         * key workorder_status.
         */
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
         * Returns the stored list reference, which may be null when the JSON carried no
         * value_list; callers should check before iterating.
         */
        public List<String> getValue_list() {
            return value_list;
        }

        public void setValue_list(List<String> value_list) {
            this.value_list = value_list;
        }
    }
}
