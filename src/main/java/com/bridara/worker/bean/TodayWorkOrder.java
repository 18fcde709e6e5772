/*
 * Holds one work order's data as a mutable bean and passes it between Android components through a
 * Parcel. Values get in either through the setters or through the protected constructor, which
 * CREATOR calls to rebuild an instance. writeToParcel is the matching half: it must emit the same
 * fields, in the same order and with the same primitive kinds, that the constructor reads back.
 * Three display strings are stored next to the raw fields and travel with them. shop_name,
 * category and subcategory stay only in memory, so a rebuilt copy has them null.
 */
package com.bridara.worker.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Nothing is validated: each setter stores its argument as given, so null strings and any int code
 * are accepted and passed on unchanged when parceled.
 */
public class TodayWorkOrder implements Parcelable {
    /**
     * Parceled first with writeInt and read back first with readInt, so it anchors the order that
     * every later field depends on.
     */
    private int workorder_id;

    /**
     * Typed Object, so callers of getShop_name must check or cast the runtime type. It is neither
     * written nor read in the Parcel methods, so a parceled copy always has it null.
     */
    private Object shop_name;

    private int workorder_type;

    private String customer_number;

    private String customer_name;

    private String corporate_name;

    private String linkman_name;

    private String address;

    private String linkman_mobile;

    private String linkman_telephone;

    private String linkman_nick;

    private String machine_number;

    private String machine_name;

    private String source_type;

    private String source_id;

    private String source_content;

    private String technician_name;

    private String technician_mobile;

    /**
     * Stored as a string; nothing here parses it or checks its format, so whatever text the setter
     * or parcel supplies is kept.
     */
    private String request_time;

    /**
     * These three int codes are parceled with writeInt directly after request_time. Their value
     * ranges are not checked anywhere in this class.
     */
    private int request_type;

    private int request_mode;

    private int priority;

    private String subject;

    private String content;

    private String plan_date;

    private String plan_time;

    /**
     * These lifecycle timestamps are plain strings, parceled in the order they are declared. No
     * ordering between them is enforced, so a done_time earlier than open_time would be accepted.
     */
    private String issued_time;

    private String assigned_time;

    private String picked_time;

    private String open_time;

    private String onboard_time;

    private String done_time;

    private String closed_time;

    private String reopen_time;

    private int workorder_status;

    /**
     * Stored as an int rather than a boolean, so any value passes through unchanged. By contrast,
     * payment_flag is a real boolean and is parceled as a single byte.
     */
    private int is_repaired;

    private int unrepairecode;

    private String unrepaire_comments;

    private int reopencode;

    private String reopen_comments;

    private String tags;

    private int is_closeaccepted;

    private int closurecode;

    private String closure_comments;

    /**
     * The four money values are doubles written with writeDouble, so they come back bit for bit.
     * This class never derives total_tax or total_amount from the others, so each one must be set
     * on its own.
     */
    private double total_item;

    private double tax_rate;

    private double total_tax;

    private double total_amount;

    /**
     * Parceled as one byte, 1 for true and 0 for false. On the read side any nonzero byte counts
     * as true.
     */
    private boolean payment_flag;

    private String payment_date;

    /**
     * Like subcategory below, this object is not written to the Parcel. An instance built by
     * CREATOR therefore has both set to null until they are set again.
     */
    private WorkOrderCategory category;

    private WorkOrderSubcategory subcategory;

    /**
     * Pre-built text kept apart from plan_date, plan_time and category. Setting those source
     * fields does not update these three, so a caller that changes one must also reset the
     * matching display string.
     */
    private String planTimeShowing;
    private String categoryDisplay;
    private String planDateTimeShowing;

    /**
     * Leaves every int and double at 0, payment_flag false and every reference null.
     */
    public TodayWorkOrder() {
    }

    /**
     * Each read takes the next value from the Parcel, so this sequence must match writeToParcel
     * one to one. For example, swapping the request_type and request_mode reads would silently
     * give each field the other's value. Inserting a readString before a readInt would shift every
     * later field, and reads would fail or return wrong data.
     */
    protected TodayWorkOrder(Parcel in) {
        workorder_id = in.readInt();
        workorder_type = in.readInt();
        customer_number = in.readString();
        customer_name = in.readString();
        corporate_name = in.readString();
        linkman_name = in.readString();
        address = in.readString();
        linkman_mobile = in.readString();
        linkman_telephone = in.readString();
        linkman_nick = in.readString();
        machine_number = in.readString();
        machine_name = in.readString();
        source_type = in.readString();
        source_id = in.readString();
        source_content = in.readString();
        technician_name = in.readString();
        technician_mobile = in.readString();
        request_time = in.readString();
        request_type = in.readInt();
        request_mode = in.readInt();
        priority = in.readInt();
        subject = in.readString();
        content = in.readString();
        plan_date = in.readString();
        plan_time = in.readString();
        issued_time = in.readString();
        assigned_time = in.readString();
        picked_time = in.readString();
        open_time = in.readString();
        onboard_time = in.readString();
        done_time = in.readString();
        closed_time = in.readString();
        reopen_time = in.readString();
        workorder_status = in.readInt();
        is_repaired = in.readInt();
        unrepairecode = in.readInt();
        unrepaire_comments = in.readString();
        reopencode = in.readInt();
        reopen_comments = in.readString();
        tags = in.readString();
        is_closeaccepted = in.readInt();
        closurecode = in.readInt();
        closure_comments = in.readString();
        total_item = in.readDouble();
        tax_rate = in.readDouble();
        total_tax = in.readDouble();
        total_amount = in.readDouble();
        // Reverses the single byte written by writeToParcel: 1 becomes true and 0 becomes false.
        payment_flag = in.readByte() != 0;
        payment_date = in.readString();
        // The three display strings are read last, matching their position at the end of
        // writeToParcel. shop_name, category and subcategory have no reads, so they keep their
        // default null.
        planTimeShowing = in.readString();
        categoryDisplay = in.readString();
        planDateTimeShowing = in.readString();
    }

    /**
     * Android looks up this public static field by the name CREATOR to rebuild instances.
     * createFromParcel delegates to the protected constructor, which reads the fields back in
     * order.
     */
    public static final Creator<TodayWorkOrder> CREATOR = new Creator<TodayWorkOrder>() {
        @Override
        public TodayWorkOrder createFromParcel(Parcel in) {
            return new TodayWorkOrder(in);
        }

        @Override
        public TodayWorkOrder[] newArray(int size) {
            return new TodayWorkOrder[size];
        }
    };

    public int getWorkorder_id() {
        return workorder_id;
    }

    public void setWorkorder_id(int workorder_id) {
        this.workorder_id = workorder_id;
    }

    /**
     * Returns the raw Object exactly as it was set, with no conversion to text.
     */
    public Object getShop_name() {
        return shop_name;
    }

    public void setShop_name(Object shop_name) {
        this.shop_name = shop_name;
    }

    public int getWorkorder_type() {
        return workorder_type;
    }

    public void setWorkorder_type(int workorder_type) {
        this.workorder_type = workorder_type;
    }

    public String getCustomer_number() {
        return customer_number;
    }

    public void setCustomer_number(String customer_number) {
        this.customer_number = customer_number;
    }

    public String getCustomer_name() {
        return customer_name;
    }

    public void setCustomer_name(String customer_name) {
        this.customer_name = customer_name;
    }

    public String getCorporate_name() {
        return corporate_name;
    }

    public void setCorporate_name(String corporate_name) {
        this.corporate_name = corporate_name;
    }

    public String getLinkman_name() {
        return linkman_name;
    }

    public void setLinkman_name(String linkman_name) {
        this.linkman_name = linkman_name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLinkman_mobile() {
        return linkman_mobile;
    }

    public void setLinkman_mobile(String linkman_mobile) {
        this.linkman_mobile = linkman_mobile;
    }

    public String getLinkman_telephone() {
        return linkman_telephone;
    }

    public void setLinkman_telephone(String linkman_telephone) {
        this.linkman_telephone = linkman_telephone;
    }

    public String getLinkman_nick() {
        return linkman_nick;
    }

    public void setLinkman_nick(String linkman_nick) {
        this.linkman_nick = linkman_nick;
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

    public String getSource_type() {
        return source_type;
    }

    public void setSource_type(String source_type) {
        this.source_type = source_type;
    }

    public String getSource_id() {
        return source_id;
    }

    public void setSource_id(String source_id) {
        this.source_id = source_id;
    }

    public String getSource_content() {
        return source_content;
    }

    public void setSource_content(String source_content) {
        this.source_content = source_content;
    }

    public String getTechnician_name() {
        return technician_name;
    }

    public void setTechnician_name(String technician_name) {
        this.technician_name = technician_name;
    }

    public String getTechnician_mobile() {
        return technician_mobile;
    }

    public void setTechnician_mobile(String technician_mobile) {
        this.technician_mobile = technician_mobile;
    }

    public String getRequest_time() {
        return request_time;
    }

    public void setRequest_time(String request_time) {
        this.request_time = request_time;
    }

    public int getRequest_type() {
        return request_type;
    }

    public void setRequest_type(int request_type) {
        this.request_type = request_type;
    }

    public int getRequest_mode() {
        return request_mode;
    }

    public void setRequest_mode(int request_mode) {
        this.request_mode = request_mode;
    }

    public int getPriority() {
        return priority;
    }

    public void setPriority(int priority) {
        this.priority = priority;
    }

    public String getSubject() {
        return subject;
    }

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getPlan_date() {
        return plan_date;
    }

    public void setPlan_date(String plan_date) {
        this.plan_date = plan_date;
    }

    public String getPlan_time() {
        return plan_time;
    }

    public void setPlan_time(String plan_time) {
        this.plan_time = plan_time;
    }

    public String getIssued_time() {
        return issued_time;
    }

    public void setIssued_time(String issued_time) {
        this.issued_time = issued_time;
    }

    public String getAssigned_time() {
        return assigned_time;
    }

    public void setAssigned_time(String assigned_time) {
        this.assigned_time = assigned_time;
    }

    public String getPicked_time() {
        return picked_time;
    }

    public void setPicked_time(String picked_time) {
        this.picked_time = picked_time;
    }

    public String getOpen_time() {
        return open_time;
    }

    public void setOpen_time(String open_time) {
        this.open_time = open_time;
    }

    public String getOnboard_time() {
        return onboard_time;
    }

    public void setOnboard_time(String onboard_time) {
        this.onboard_time = onboard_time;
    }

    public String getDone_time() {
        return done_time;
    }

    public void setDone_time(String done_time) {
        this.done_time = done_time;
    }

    public String getClosed_time() {
        return closed_time;
    }

    public void setClosed_time(String closed_time) {
        this.closed_time = closed_time;
    }

    public String getReopen_time() {
        return reopen_time;
    }

    public void setReopen_time(String reopen_time) {
        this.reopen_time = reopen_time;
    }

    public int getWorkorder_status() {
        return workorder_status;
    }

    public void setWorkorder_status(int workorder_status) {
        this.workorder_status = workorder_status;
    }

    public int getIs_repaired() {
        return is_repaired;
    }

    public void setIs_repaired(int is_repaired) {
        this.is_repaired = is_repaired;
    }

    public int getUnrepairecode() {
        return unrepairecode;
    }

    public void setUnrepairecode(int unrepairecode) {
        this.unrepairecode = unrepairecode;
    }

    public String getUnrepaire_comments() {
        return unrepaire_comments;
    }

    /**
     * Returns the stored display text without computing it from plan_time; it is null unless it
     * was set or arrived through a Parcel.
     */
    public String getPlanTimeShowing() {
        return planTimeShowing;
    }

    public void setPlanTimeShowing(String planTimeShowing) {
        this.planTimeShowing = planTimeShowing;
    }

    public String getCategoryDisplay() {
        return categoryDisplay;
    }

    public void setCategoryDisplay(String categoryDisplay) {
        this.categoryDisplay = categoryDisplay;
    }

    /**
     * As with the other display fields, this value is independent of plan_date and plan_time and
     * is only as current as its last setter call.
     */
    public String getPlanDateTimeShowing() {
        return planDateTimeShowing;
    }

    public void setPlanDateTimeShowing(String planDateTimeShowing) {
        this.planDateTimeShowing = planDateTimeShowing;
    }

    public void setUnrepaire_comments(String unrepaire_comments) {
        this.unrepaire_comments = unrepaire_comments;
    }

    public int getReopencode() {
        return reopencode;
    }

    public void setReopencode(int reopencode) {
        this.reopencode = reopencode;
    }

    public String getReopen_comments() {
        return reopen_comments;
    }

    public void setReopen_comments(String reopen_comments) {
        this.reopen_comments = reopen_comments;
    }

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public int getIs_closeaccepted() {
        return is_closeaccepted;
    }

    public void setIs_closeaccepted(int is_closeaccepted) {
        this.is_closeaccepted = is_closeaccepted;
    }

    public int getClosurecode() {
        return closurecode;
    }

    public void setClosurecode(int closurecode) {
        this.closurecode = closurecode;
    }

    public String getClosure_comments() {
        return closure_comments;
    }

    public void setClosure_comments(String closure_comments) {
        this.closure_comments = closure_comments;
    }

    public double getTotal_item() {
        return total_item;
    }

    public void setTotal_item(double total_item) {
        this.total_item = total_item;
    }

    public double getTax_rate() {
        return tax_rate;
    }

    public void setTax_rate(double tax_rate) {
        this.tax_rate = tax_rate;
    }

    public double getTotal_tax() {
        return total_tax;
    }

    public void setTotal_tax(double total_tax) {
        this.total_tax = total_tax;
    }

    public double getTotal_amount() {
        return total_amount;
    }

    public void setTotal_amount(double total_amount) {
        this.total_amount = total_amount;
    }

    /**
     * The boolean getter follows the is-prefix form, unlike the int-based flags such as
     * getIs_repaired.
     */
    public boolean isPayment_flag() {
        return payment_flag;
    }

    public void setPayment_flag(boolean payment_flag) {
        this.payment_flag = payment_flag;
    }

    public String getPayment_date() {
        return payment_date;
    }

    public void setPayment_date(String payment_date) {
        this.payment_date = payment_date;
    }

    /**
     * Returns the in-memory reference only; after the order has passed through a Parcel this is
     * null.
     */
    public WorkOrderCategory getCategory() {
        return category;
    }

    public void setCategory(WorkOrderCategory category) {
        this.category = category;
    }

    public WorkOrderSubcategory getSubcategory() {
        return subcategory;
    }

    public void setSubcategory(WorkOrderSubcategory subcategory) {
        this.subcategory = subcategory;
    }

    /**
     * Returns 0 because the flattened data holds only ints, strings, doubles and one byte, with no
     * file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * The flags argument is not used. The write sequence below is the format the Parcel
     * constructor reads back, so a new parceled field must be added at the same position in both
     * methods, with matching write and read calls.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Ints and strings are mixed in declaration order rather than grouped by type. A reader
        // must follow exactly this interleaving.
        dest.writeInt(workorder_id);
        dest.writeInt(workorder_type);
        dest.writeString(customer_number);
        dest.writeString(customer_name);
        dest.writeString(corporate_name);
        dest.writeString(linkman_name);
        dest.writeString(address);
        dest.writeString(linkman_mobile);
        dest.writeString(linkman_telephone);
        dest.writeString(linkman_nick);
        dest.writeString(machine_number);
        dest.writeString(machine_name);
        dest.writeString(source_type);
        dest.writeString(source_id);
        dest.writeString(source_content);
        dest.writeString(technician_name);
        dest.writeString(technician_mobile);
        dest.writeString(request_time);
        dest.writeInt(request_type);
        dest.writeInt(request_mode);
        dest.writeInt(priority);
        dest.writeString(subject);
        dest.writeString(content);
        dest.writeString(plan_date);
        dest.writeString(plan_time);
        dest.writeString(issued_time);
        dest.writeString(assigned_time);
        dest.writeString(picked_time);
        dest.writeString(open_time);
        dest.writeString(onboard_time);
        dest.writeString(done_time);
        dest.writeString(closed_time);
        dest.writeString(reopen_time);
        dest.writeInt(workorder_status);
        dest.writeInt(is_repaired);
        dest.writeInt(unrepairecode);
        dest.writeString(unrepaire_comments);
        dest.writeInt(reopencode);
        dest.writeString(reopen_comments);
        dest.writeString(tags);
        dest.writeInt(is_closeaccepted);
        dest.writeInt(closurecode);
        dest.writeString(closure_comments);
        dest.writeDouble(total_item);
        dest.writeDouble(tax_rate);
        dest.writeDouble(total_tax);
        dest.writeDouble(total_amount);
        // A boolean has no direct write call here, so it is encoded as one byte: true writes 1 and
        // false writes 0.
        dest.writeByte((byte) (payment_flag ? 1 : 0));
        dest.writeString(payment_date);
        // Written after payment_date and last in the sequence, so the constructor's final three
        // reads pick them up. shop_name, category and subcategory are never written.
        dest.writeString(planTimeShowing);
        dest.writeString(categoryDisplay);
        dest.writeString(planDateTimeShowing);
    }
}
