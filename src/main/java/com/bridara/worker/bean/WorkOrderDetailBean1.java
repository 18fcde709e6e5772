/*
 * Models a work-order detail that travels between screens as one Parcelable, together with its
 * nested image lists, measurement attributes and countdown state. The Parcel constructor and
 * writeToParcel process the same fields in one fixed order: the scalar strings, ints and doubles
 * first, then the flow-time map, quota, imgs, the attribute list and countDownInfo last. The map
 * and the nested attribute list are encoded by private helper pairs that write a count prefix, use
 * -1 for null and rebuild with LinkedHashMap. ImgsBean, FlexAttribute and CountDownInfo each carry
 * their own matching read and write code plus a CREATOR.
 */
package com.bridara.worker.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 工单详情（新接口）。以 Parcelable 在详情页、核销页、时间轴等页面间传递。
 * flowRecordingsMap 为各节点（SHARED、RECEIVED、ASSIGNED、REACHED、IDENTIFY、REWORK、END…）的时间，
 * 格式 yyyy-MM-dd HH:mm:ss；imgs 为各阶段图片（DONE 完工、REWORK 返工）；
 * attributes 为测量信息，每项是 {属性组: {属性键: FlexAttribute}}，例如 {"wom_supply_track": {"room": …}}；
 * countDownInfo 由本地计算（DataUitls.initOrderDetailData），不来自服务器。
 */
public class WorkOrderDetailBean1 implements Parcelable {
    private String id;//工单 id
    /**
     * type is a primitive int, so an order parsed without it reads 0, which matches neither 2 nor
     * 3.
     */
    private int type;//工单类型，2 维修，3 测量
    private String sourceType;//来源：TMALL、LV、平台
    private String flowStatus;//节点：SHARED、RECEIVED、NEXT、ASSIGNED、LEAVE、REACHED、REWORK、IDENTIFY、END
    private String status;//工单状态，"4" 为异常
    private String paymentFlag;//是否已结算 Y/N
    private String serviceType;//1 个人工单，2 团队工单
    private String leaderId;
    private String technicianId;
    private String technicianName;
    private String groupName;
    private String partnerId;
    private String product;//产品 id
    private String productName;
    private String brandName;
    private String model;//型号
    private String paymentMoney;
    private String subcategoryNo;//产品小类编号，如 1001 管芯、3001 窗芯
    private String address;
    private String linkman;//客户姓名
    private String linkmanName;
    private String linkmanMobile;
    private String contactMobile;
    private String customerMobile;//接收核销码的手机号
    private String planDate;//预约日期 yyyy-MM-dd HH:mm:ss
    private String planDateEnd;
    private String timeSlotVal;//预约时间段显示文字
    private String expectDate;//客户期望日期
    private String expectTimeSlotVal;
    private String errorReason;//预约失败/返工原因
    private String errorRemark;
    private String remark;
    /**
     * num is a primitive int and reads 0, not null, when unset.
     */
    private int num;//产品数量
    /**
     * latitude and longitude are primitive doubles that default to 0.0, so an order without
     * coordinates looks like a point at 0,0. Code using them for a map or a distance needs to
     * treat that pair as missing.
     */
    private double latitude;
    private double longitude;
    /**
     * May be null. After a Parcel round trip, a non-null map always comes back as a LinkedHashMap
     * holding the entries in the order the original map iterated them.
     */
    private Map<String, String> flowRecordingsMap;
    private QuotaBean quota;//评分
    private ImgsBean imgs;
    /**
     * Has four levels: the list, each group map, each attribute map and each FlexAttribute. Any
     * level may be null, and writeAttributes and readAttributes keep that null in the same place;
     * for example, a group key whose value is null stays present as a key mapped to null.
     */
    private List<Map<String, Map<String, FlexAttribute>>> attributes;
    /**
     * May be null. writeParcelable writes a null marker and readParcelable returns null, so an
     * unset countdown survives the trip unchanged.
     */
    private CountDownInfo countDownInfo;

    public WorkOrderDetailBean1() {
    }

    /**
     * Reads each field in writeToParcel's order. A Parcel stores no field names, so inserting,
     * removing or retyping a field on only one side misaligns every value after it, giving wrong
     * data or an exception.
     */
    protected WorkOrderDetailBean1(Parcel in) {
        id = in.readString();
        type = in.readInt();
        sourceType = in.readString();
        flowStatus = in.readString();
        status = in.readString();
        paymentFlag = in.readString();
        serviceType = in.readString();
        leaderId = in.readString();
        technicianId = in.readString();
        technicianName = in.readString();
        groupName = in.readString();
        partnerId = in.readString();
        product = in.readString();
        productName = in.readString();
        brandName = in.readString();
        model = in.readString();
        paymentMoney = in.readString();
        subcategoryNo = in.readString();
        address = in.readString();
        linkman = in.readString();
        linkmanName = in.readString();
        linkmanMobile = in.readString();
        contactMobile = in.readString();
        customerMobile = in.readString();
        planDate = in.readString();
        planDateEnd = in.readString();
        timeSlotVal = in.readString();
        expectDate = in.readString();
        expectTimeSlotVal = in.readString();
        errorReason = in.readString();
        errorRemark = in.readString();
        remark = in.readString();
        // num, latitude and longitude are read with readInt and readDouble to match the writeInt
        // and writeDouble calls. Reading a double where an int was written consumes the wrong
        // number of bytes and shifts everything after it.
        num = in.readInt();
        latitude = in.readDouble();
        longitude = in.readDouble();
        // Uses the helper below, which expects a count followed by key/value pairs, so
        // writeToParcel must call writeStringMap at this same position.
        flowRecordingsMap = readStringMap(in);
        // Each nested Parcelable is read with the class loader of its expected class, so the
        // Parcel can resolve the class name that writeParcelable stored before the fields. A null
        // written value reads back as null.
        quota = in.readParcelable(QuotaBean.class.getClassLoader());
        imgs = in.readParcelable(ImgsBean.class.getClassLoader());
        // Reads the nested count-prefixed structure that writeAttributes writes between imgs and
        // countDownInfo.
        attributes = readAttributes(in);
        countDownInfo = in.readParcelable(CountDownInfo.class.getClassLoader());
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes in the same order the Parcel constructor reads. Strings may be null; writeString
        // records the null and readString returns it as null.
        dest.writeString(id);
        dest.writeInt(type);
        dest.writeString(sourceType);
        dest.writeString(flowStatus);
        dest.writeString(status);
        dest.writeString(paymentFlag);
        dest.writeString(serviceType);
        dest.writeString(leaderId);
        dest.writeString(technicianId);
        dest.writeString(technicianName);
        dest.writeString(groupName);
        dest.writeString(partnerId);
        dest.writeString(product);
        dest.writeString(productName);
        dest.writeString(brandName);
        dest.writeString(model);
        dest.writeString(paymentMoney);
        dest.writeString(subcategoryNo);
        dest.writeString(address);
        dest.writeString(linkman);
        dest.writeString(linkmanName);
        dest.writeString(linkmanMobile);
        dest.writeString(contactMobile);
        dest.writeString(customerMobile);
        dest.writeString(planDate);
        dest.writeString(planDateEnd);
        dest.writeString(timeSlotVal);
        dest.writeString(expectDate);
        dest.writeString(expectTimeSlotVal);
        dest.writeString(errorReason);
        dest.writeString(errorRemark);
        dest.writeString(remark);
        dest.writeInt(num);
        dest.writeDouble(latitude);
        dest.writeDouble(longitude);
        writeStringMap(dest, flowRecordingsMap);
        // flags is passed through unchanged, so each nested object writes with the same context
        // the caller gave.
        dest.writeParcelable(quota, flags);
        dest.writeParcelable(imgs, flags);
        writeAttributes(dest, attributes, flags);
        dest.writeParcelable(countDownInfo, flags);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field here holds a file descriptor, which is the only case this
        // flag reports.
        return 0;
    }

    /**
     * CREATOR is the static field the Parcelable mechanism looks up by name. newArray only
     * allocates an empty array of the requested size.
     */
    public static final Creator<WorkOrderDetailBean1> CREATOR = new Creator<WorkOrderDetailBean1>() {
        @Override
        public WorkOrderDetailBean1 createFromParcel(Parcel in) {
            return new WorkOrderDetailBean1(in);
        }

        @Override
        public WorkOrderDetailBean1[] newArray(int size) {
            return new WorkOrderDetailBean1[size];
        }
    };

    /** null 写为 -1，读回仍为 null；保持键的顺序。 */
    private static void writeStringMap(Parcel dest, Map<String, String> map) {
        // For example, a map with entries SHARED→t1 and END→t2 writes 2, "SHARED", t1, "END", t2.
        // The order written is whatever entrySet yields, so it is stable for a LinkedHashMap
        // source but has no particular meaning for a HashMap source.
        if (map == null) {
            dest.writeInt(-1);
            return;
        }
        // An empty map writes 0 and no pairs, and reads back as an empty non-null map, which keeps
        // it distinct from the -1 null case.
        dest.writeInt(map.size());
        for (Map.Entry<String, String> e : map.entrySet()) {
            dest.writeString(e.getKey());
            dest.writeString(e.getValue());
        }
    }

    /**
     * Any negative count, not only -1, yields null. Otherwise exactly that many key/value pairs
     * are read into a LinkedHashMap, so the result iterates in written order.
     */
    private static Map<String, String> readStringMap(Parcel in) {
        int size = in.readInt();
        if (size < 0) {
            return null;
        }
        Map<String, String> map = new LinkedHashMap<>();
        for (int i = 0; i < size; i++) {
            // The key is read before its value because writeStringMap wrote them in that order. A
            // null key or value written there comes back as null.
            String key = in.readString();
            map.put(key, in.readString());
        }
        return map;
    }

    /**
     * The layout is: the outer count or -1; for each group, a count or -1; for each group entry,
     * its key, then an attribute count or -1; for each attribute, its key and the FlexAttribute.
     * For [{"g": {"k": a}}] that is 1, 1, "g", 1, "k", a.
     */
    private static void writeAttributes(Parcel dest, List<Map<String, Map<String, FlexAttribute>>> list, int flags) {
        if (list == null) {
            dest.writeInt(-1);
            return;
        }
        dest.writeInt(list.size());
        for (Map<String, Map<String, FlexAttribute>> group : list) {
            // A null group writes -1 in place of a count and moves to the next one. readAttributes
            // then puts null at the same list index, so later groups stay aligned.
            if (group == null) {
                dest.writeInt(-1);
                continue;
            }
            dest.writeInt(group.size());
            for (Map.Entry<String, Map<String, FlexAttribute>> g : group.entrySet()) {
                // The group key is written before the null check on its value, so a key mapped to
                // null survives as a key followed by a -1 count.
                dest.writeString(g.getKey());
                Map<String, FlexAttribute> attrs = g.getValue();
                if (attrs == null) {
                    dest.writeInt(-1);
                    continue;
                }
                dest.writeInt(attrs.size());
                for (Map.Entry<String, FlexAttribute> a : attrs.entrySet()) {
                    dest.writeString(a.getKey());
                    // writeParcelable stores the class name before the fields, which
                    // readAttributes needs to rebuild the value. A null attribute is written as a
                    // null marker.
                    dest.writeParcelable(a.getValue(), flags);
                }
            }
        }
    }

    /**
     * Must consume values in exactly the order writeAttributes produced them. A negative outer
     * count returns null for the whole list.
     */
    private static List<Map<String, Map<String, FlexAttribute>>> readAttributes(Parcel in) {
        int size = in.readInt();
        if (size < 0) {
            return null;
        }
        List<Map<String, Map<String, FlexAttribute>>> list = new ArrayList<>(size);
        for (int i = 0; i < size; i++) {
            int groupSize = in.readInt();
            if (groupSize < 0) {
                // Adding null instead of skipping keeps each list index equal to its written
                // index.
                list.add(null);
                continue;
            }
            // LinkedHashMap is used at both map levels, so entries iterate in the order they were
            // written.
            Map<String, Map<String, FlexAttribute>> group = new LinkedHashMap<>();
            for (int j = 0; j < groupSize; j++) {
                String groupKey = in.readString();
                int attrSize = in.readInt();
                // Starts as null, so a -1 count leaves the key mapped to null, while a count of 0
                // gives an empty map instead.
                Map<String, FlexAttribute> attrs = null;
                if (attrSize >= 0) {
                    attrs = new LinkedHashMap<>();
                    for (int k = 0; k < attrSize; k++) {
                        String key = in.readString();
                        // A null marker written for a null attribute comes back as null and is
                        // still put under its key.
                        FlexAttribute value = in.readParcelable(FlexAttribute.class.getClassLoader());
                        attrs.put(key, value);
                    }
                }
                group.put(groupKey, attrs);
            }
            list.add(group);
        }
        return list;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getSourceType() {
        return sourceType;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    public String getFlowStatus() {
        return flowStatus;
    }

    public void setFlowStatus(String flowStatus) {
        this.flowStatus = flowStatus;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getPaymentFlag() {
        return paymentFlag;
    }

    public void setPaymentFlag(String paymentFlag) {
        this.paymentFlag = paymentFlag;
    }

    public String getServiceType() {
        return serviceType;
    }

    public void setServiceType(String serviceType) {
        this.serviceType = serviceType;
    }

    public String getLeaderId() {
        return leaderId;
    }

    public void setLeaderId(String leaderId) {
        this.leaderId = leaderId;
    }

    public String getTechnicianId() {
        return technicianId;
    }

    public void setTechnicianId(String technicianId) {
        this.technicianId = technicianId;
    }

    public String getTechnicianName() {
        return technicianName;
    }

    public void setTechnicianName(String technicianName) {
        this.technicianName = technicianName;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getPartnerId() {
        return partnerId;
    }

    public void setPartnerId(String partnerId) {
        this.partnerId = partnerId;
    }

    public String getProduct() {
        return product;
    }

    public void setProduct(String product) {
        this.product = product;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getBrandName() {
        return brandName;
    }

    public void setBrandName(String brandName) {
        this.brandName = brandName;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getPaymentMoney() {
        return paymentMoney;
    }

    public void setPaymentMoney(String paymentMoney) {
        this.paymentMoney = paymentMoney;
    }

    public String getSubcategoryNo() {
        return subcategoryNo;
    }

    public void setSubcategoryNo(String subcategoryNo) {
        this.subcategoryNo = subcategoryNo;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getLinkman() {
        return linkman;
    }

    public void setLinkman(String linkman) {
        this.linkman = linkman;
    }

    public String getLinkmanName() {
        return linkmanName;
    }

    public void setLinkmanName(String linkmanName) {
        this.linkmanName = linkmanName;
    }

    public String getLinkmanMobile() {
        return linkmanMobile;
    }

    public void setLinkmanMobile(String linkmanMobile) {
        this.linkmanMobile = linkmanMobile;
    }

    public String getContactMobile() {
        return contactMobile;
    }

    public void setContactMobile(String contactMobile) {
        this.contactMobile = contactMobile;
    }

    public String getCustomerMobile() {
        return customerMobile;
    }

    public void setCustomerMobile(String customerMobile) {
        this.customerMobile = customerMobile;
    }

    public String getPlanDate() {
        return planDate;
    }

    public void setPlanDate(String planDate) {
        this.planDate = planDate;
    }

    public String getPlanDateEnd() {
        return planDateEnd;
    }

    public void setPlanDateEnd(String planDateEnd) {
        this.planDateEnd = planDateEnd;
    }

    public String getTimeSlotVal() {
        return timeSlotVal;
    }

    public void setTimeSlotVal(String timeSlotVal) {
        this.timeSlotVal = timeSlotVal;
    }

    public String getExpectDate() {
        return expectDate;
    }

    public void setExpectDate(String expectDate) {
        this.expectDate = expectDate;
    }

    public String getExpectTimeSlotVal() {
        return expectTimeSlotVal;
    }

    public void setExpectTimeSlotVal(String expectTimeSlotVal) {
        this.expectTimeSlotVal = expectTimeSlotVal;
    }

    public String getErrorReason() {
        return errorReason;
    }

    public void setErrorReason(String errorReason) {
        this.errorReason = errorReason;
    }

    public String getErrorRemark() {
        return errorRemark;
    }

    public void setErrorRemark(String errorRemark) {
        this.errorRemark = errorRemark;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public Map<String, String> getFlowRecordingsMap() {
        return flowRecordingsMap;
    }

    public void setFlowRecordingsMap(Map<String, String> flowRecordingsMap) {
        this.flowRecordingsMap = flowRecordingsMap;
    }

    public QuotaBean getQuota() {
        return quota;
    }

    public void setQuota(QuotaBean quota) {
        this.quota = quota;
    }

    public ImgsBean getImgs() {
        return imgs;
    }

    public void setImgs(ImgsBean imgs) {
        this.imgs = imgs;
    }

    public List<Map<String, Map<String, FlexAttribute>>> getAttributes() {
        return attributes;
    }

    public void setAttributes(List<Map<String, Map<String, FlexAttribute>>> attributes) {
        this.attributes = attributes;
    }

    public CountDownInfo getCountDownInfo() {
        return countDownInfo;
    }

    public void setCountDownInfo(CountDownInfo countDownInfo) {
        this.countDownInfo = countDownInfo;
    }

    /**
     * 各阶段图片，键名即阶段：DONE 完工图，REWORK 返工图。
     */
    public static class ImgsBean implements Parcelable {
        /**
         * Either list may be null. writeTypedList and createTypedArrayList carry a null list
         * through as null and an empty list as empty.
         */
        private List<DONEBean> DONE;
        private List<REWORKBean> REWORK;

        public ImgsBean() {
        }

        protected ImgsBean(Parcel in) {
            // DONE is read before REWORK, matching writeToParcel. Each list is rebuilt with its
            // own element CREATOR, so elements come back as the declared type.
            DONE = in.createTypedArrayList(DONEBean.CREATOR);
            REWORK = in.createTypedArrayList(REWORKBean.CREATOR);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            // writeTypedList writes each element's fields without a class name, which is why the
            // reader must name the element CREATOR.
            dest.writeTypedList(DONE);
            dest.writeTypedList(REWORK);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<ImgsBean> CREATOR = new Creator<ImgsBean>() {
            @Override
            public ImgsBean createFromParcel(Parcel in) {
                return new ImgsBean(in);
            }

            @Override
            public ImgsBean[] newArray(int size) {
                return new ImgsBean[size];
            }
        };

        public List<DONEBean> getDONE() {
            return DONE;
        }

        public void setDONE(List<DONEBean> DONE) {
            this.DONE = DONE;
        }

        public List<REWORKBean> getREWORK() {
            return REWORK;
        }

        public void setREWORK(List<REWORKBean> REWORK) {
            this.REWORK = REWORK;
        }

        /**
         * Has the same two fields and Parcel layout as REWORKBean but is a distinct type, so DONE
         * and REWORK elements cannot be mixed between the two lists at compile time.
         */
        public static class DONEBean implements Parcelable {
            private String ossKey;
            private String path;

            public DONEBean() {
            }

            /**
             * Reads ossKey then path, matching writeToParcel.
             */
            protected DONEBean(Parcel in) {
                ossKey = in.readString();
                path = in.readString();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(ossKey);
                dest.writeString(path);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public static final Creator<DONEBean> CREATOR = new Creator<DONEBean>() {
                @Override
                public DONEBean createFromParcel(Parcel in) {
                    return new DONEBean(in);
                }

                @Override
                public DONEBean[] newArray(int size) {
                    return new DONEBean[size];
                }
            };

            public String getOssKey() {
                return ossKey;
            }

            public void setOssKey(String ossKey) {
                this.ossKey = ossKey;
            }

            public String getPath() {
                return path;
            }

            public void setPath(String path) {
                this.path = path;
            }
        }

        /**
         * Mirrors DONEBean field for field. A change to one layout does not affect the other,
         * because each class has its own read and write code.
         */
        public static class REWORKBean implements Parcelable {
            private String ossKey;
            private String path;

            public REWORKBean() {
            }

            protected REWORKBean(Parcel in) {
                ossKey = in.readString();
                path = in.readString();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(ossKey);
                dest.writeString(path);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            public static final Creator<REWORKBean> CREATOR = new Creator<REWORKBean>() {
                @Override
                public REWORKBean createFromParcel(Parcel in) {
                    return new REWORKBean(in);
                }

                @Override
                public REWORKBean[] newArray(int size) {
                    return new REWORKBean[size];
                }
            };

            public String getOssKey() {
                return ossKey;
            }

            public void setOssKey(String ossKey) {
                this.ossKey = ossKey;
            }

            public String getPath() {
                return path;
            }

            public void setPath(String path) {
                this.path = path;
            }
        }
    }

    /**
     * 一个测量属性：fieldName 名称，fieldVal 值（键 "img" 的值为逗号分隔的图片地址），times 为第几次测量。
     */
    public static class FlexAttribute implements Parcelable {
        private String fieldName;
        private String fieldVal;
        /**
         * times is text, so ordinals compare and sort as strings: "10" sorts before "2" unless
         * parsed first.
         */
        private String times;

        public FlexAttribute() {
        }

        /**
         * Reads fieldName, fieldVal and times in writeToParcel's order.
         */
        protected FlexAttribute(Parcel in) {
            fieldName = in.readString();
            fieldVal = in.readString();
            times = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(fieldName);
            dest.writeString(fieldVal);
            dest.writeString(times);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<FlexAttribute> CREATOR = new Creator<FlexAttribute>() {
            @Override
            public FlexAttribute createFromParcel(Parcel in) {
                return new FlexAttribute(in);
            }

            @Override
            public FlexAttribute[] newArray(int size) {
                return new FlexAttribute[size];
            }
        };

        public String getFieldName() {
            return fieldName;
        }

        public void setFieldName(String fieldName) {
            this.fieldName = fieldName;
        }

        public String getFieldVal() {
            return fieldVal;
        }

        public void setFieldVal(String fieldVal) {
            this.fieldVal = fieldVal;
        }

        public String getTimes() {
            return times;
        }

        public void setTimes(String times) {
            this.times = times;
        }
    }

    /**
     * 本地倒计时信息：millis 为截止时刻（毫秒），probarTotalCount / probarCurrent 为进度条总量和当前值（分钟），
     * countDownFlag 表示是否在计时，timeMillisCurrent 为计算时的剩余毫秒数。
     */
    public static class CountDownInfo implements Parcelable {
        /**
         * No method here reads countDownInterval; it is stored and carried through the Parcel like
         * the other values.
         */
        private long countDownInterval;
        private long millis;
        private int probarTotalCount;
        /**
         * probarTotalCount and probarCurrent are independent ints, and nothing here keeps the
         * current value within 0..total. A progress fraction such as 30 of 120 minutes (0.25)
         * therefore depends entirely on the values the caller set.
         */
        private int probarCurrent;
        /**
         * The field is named isCountDownFlag, but the accessors are isCountDownFlag() and
         * setCountDownFlag(), so the bean property name is countDownFlag.
         */
        private boolean isCountDownFlag;
        private long timeMillisCurrent;

        public CountDownInfo() {
        }

        /**
         * Reads two longs, two ints, one byte and a final long, in writeToParcel's order.
         */
        protected CountDownInfo(Parcel in) {
            countDownInterval = in.readLong();
            millis = in.readLong();
            probarTotalCount = in.readInt();
            probarCurrent = in.readInt();
            // The boolean is stored as one byte: true writes 1, false writes 0, and any non-zero
            // byte reads back as true.
            isCountDownFlag = in.readByte() != 0;
            timeMillisCurrent = in.readLong();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeLong(countDownInterval);
            dest.writeLong(millis);
            dest.writeInt(probarTotalCount);
            dest.writeInt(probarCurrent);
            dest.writeByte((byte) (isCountDownFlag ? 1 : 0));
            dest.writeLong(timeMillisCurrent);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<CountDownInfo> CREATOR = new Creator<CountDownInfo>() {
            @Override
            public CountDownInfo createFromParcel(Parcel in) {
                return new CountDownInfo(in);
            }

            @Override
            public CountDownInfo[] newArray(int size) {
                return new CountDownInfo[size];
            }
        };

        public long getCountDownInterval() {
            return countDownInterval;
        }

        public void setCountDownInterval(long countDownInterval) {
            this.countDownInterval = countDownInterval;
        }

        public long getMillis() {
            return millis;
        }

        public void setMillis(long millis) {
            this.millis = millis;
        }

        public int getProbarTotalCount() {
            return probarTotalCount;
        }

        public void setProbarTotalCount(int probarTotalCount) {
            this.probarTotalCount = probarTotalCount;
        }

        public int getProbarCurrent() {
            return probarCurrent;
        }

        public void setProbarCurrent(int probarCurrent) {
            this.probarCurrent = probarCurrent;
        }

        public boolean isCountDownFlag() {
            return isCountDownFlag;
        }

        public void setCountDownFlag(boolean countDownFlag) {
            isCountDownFlag = countDownFlag;
        }

        public long getTimeMillisCurrent() {
            return timeMillisCurrent;
        }

        public void setTimeMillisCurrent(long timeMillisCurrent) {
            this.timeMillisCurrent = timeMillisCurrent;
        }
    }
}
