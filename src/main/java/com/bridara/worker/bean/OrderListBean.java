/*
 * Gson model for one page of work orders, whose items also travel between screens as Parcelable.
 * Gson fills each ListBean from the reply, and a locally computed countdown is attached afterwards
 * through setCountDownInfo. Writing to a Parcel carries every server field but not the countdown.
 * getDrawableRes and getCountDownInfo give a list row its icon and timer without null checks.
 */
package com.bridara.worker.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.bridara.worker.R;
import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 工单分页结果（/api/wom/m/workOrder/find 等）：{list, total, hasNextPage}。
 */
public class OrderListBean {
    /**
     * Null if the reply lacks the key.
     */
    private List<ListBean> list;
    // 总条数
    private int total;
    /**
     * Primitive, so a missing key reads as false.
     */
    private boolean hasNextPage;

    public OrderListBean() {
    }

    public List<ListBean> getList() {
        return list;
    }

    public void setList(List<ListBean> list) {
        this.list = list;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public boolean isHasNextPage() {
        return hasNextPage;
    }

    public void setHasNextPage(boolean hasNextPage) {
        this.hasNextPage = hasNextPage;
    }

    /**
     * 工单列表中的一条工单。
     */
    public static class ListBean implements Parcelable {
        // 工单号（serviceId）
        private String id;
        // 工单类型
        private String type;
        // 来源：TMALL、LV 或平台
        private String sourceType;
        // 产品名称（服务器拼好的显示文字）
        private String productNameStr;
        // 工单金额，调用方 parseDouble
        private String paymentMoney;
        // 数量
        private int num;
        private String address;
        // SHARED/RECEIVED/NEXT/DELAY/ASSIGNED/LEAVE/REWORK/REACHED/IDENTIFY/END
        private String flowStatus;
        // "4" 表示返工
        private String status;
        // 预约日期 yyyy-MM-dd HH:mm:ss
        private String planDate;
        private String planDateEnd;
        // 预约时间段文字
        private String timeSlotVal;
        // "1" 个人，"2" 团队
        private String serviceType;
        private String leaderId;
        private String technicianId;
        private String groupId;
        // 各节点（SHARED、RECEIVED、NEXT、IDENTIFY…）的时间
        private Map<String, String> flowRecordingsMap;
        // 及时率评分，可为空
        @SerializedName(value = "quotaBean", alternate = {"quota"})
        private QuotaBean quotaBean;
        // 本地倒计时信息
        private CountDownInfo countDownInfo;

        public ListBean() {
        }

        /**
         * Reads fields in exactly the order writeToParcel writes them. Adding, removing or
         * reordering a field in one method without the other shifts every later value and corrupts
         * the copy.
         */
        protected ListBean(Parcel in) {
            id = in.readString();
            type = in.readString();
            sourceType = in.readString();
            productNameStr = in.readString();
            paymentMoney = in.readString();
            num = in.readInt();
            address = in.readString();
            flowStatus = in.readString();
            status = in.readString();
            planDate = in.readString();
            planDateEnd = in.readString();
            timeSlotVal = in.readString();
            serviceType = in.readString();
            leaderId = in.readString();
            technicianId = in.readString();
            groupId = in.readString();
            // A fresh HashMap is created before readMap fills it, so after unparceling this field
            // is a non-null map, even where a Gson-built bean may hold null.
            flowRecordingsMap = new HashMap<>();
            in.readMap(flowRecordingsMap, getClass().getClassLoader());
            // Uses QuotaBean's class loader so the platform can find its CREATOR. The result is
            // null when a null quota was written.
            quotaBean = in.readParcelable(QuotaBean.class.getClassLoader());
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(type);
            dest.writeString(sourceType);
            dest.writeString(productNameStr);
            dest.writeString(paymentMoney);
            dest.writeInt(num);
            dest.writeString(address);
            dest.writeString(flowStatus);
            dest.writeString(status);
            dest.writeString(planDate);
            dest.writeString(planDateEnd);
            dest.writeString(timeSlotVal);
            dest.writeString(serviceType);
            dest.writeString(leaderId);
            dest.writeString(technicianId);
            dest.writeString(groupId);
            // Written as a generic map; the String keys and values come back as Strings through
            // readMap.
            dest.writeMap(flowRecordingsMap);
            dest.writeParcelable(quotaBean, flags);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The platform looks up this static field by the name CREATOR to rebuild instances, so
         * renaming it breaks unparceling.
         */
        public static final Creator<ListBean> CREATOR = new Creator<ListBean>() {
            @Override
            public ListBean createFromParcel(Parcel in) {
                return new ListBean(in);
            }

            @Override
            public ListBean[] newArray(int size) {
                return new ListBean[size];
            }
        };

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getSourceType() {
            return sourceType;
        }

        public void setSourceType(String sourceType) {
            this.sourceType = sourceType;
        }

        public String getProductNameStr() {
            return productNameStr;
        }

        public void setProductNameStr(String productNameStr) {
            this.productNameStr = productNameStr;
        }

        public String getPaymentMoney() {
            return paymentMoney;
        }

        public void setPaymentMoney(String paymentMoney) {
            this.paymentMoney = paymentMoney;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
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

        public String getGroupId() {
            return groupId;
        }

        public String getTechnicianId() {
            return technicianId;
        }

        public void setTechnicianId(String technicianId) {
            this.technicianId = technicianId;
        }

        public Map<String, String> getFlowRecordingsMap() {
            return flowRecordingsMap;
        }

        public void setFlowRecordingsMap(Map<String, String> flowRecordingsMap) {
            this.flowRecordingsMap = flowRecordingsMap;
        }

        public QuotaBean getQuotaBean() {
            return quotaBean;
        }

        public void setQuotaBean(QuotaBean quotaBean) {
            this.quotaBean = quotaBean;
        }

        /**
         * Called after parsing to attach the locally computed timer. Passing null makes the next
         * getCountDownInfo call create a default again.
         */
        public void setCountDownInfo(CountDownInfo countDownInfo) {
            this.countDownInfo = countDownInfo;
        }

        /**
         * 倒计时信息由 DataUitls.initOrderListData 在本地计算，服务器不返回。
         * 还没有计算过时返回一个不倒计时的默认值，避免列表绑定时空指针。
         */
        public CountDownInfo getCountDownInfo() {
            // The default is stored in the field, so later calls return the same instance and any
            // change made to it stays on this bean.
            if (countDownInfo == null) {
                countDownInfo = new CountDownInfo();
            }
            return countDownInfo;
        }

        /**
         * 列表左侧的来源图标：天猫工单用天猫图标，其余用平台工单图标。
         */
        public int getDrawableRes() {
            // The match ignores case, so "tmall" or "Tmall" also gets the Tmall icon. "LV", null
            // or any other value falls through to the generic icon.
            if (sourceType != null && "TMALL".equalsIgnoreCase(sourceType)) {
                return R.drawable.tmall_icon;
            }
            return R.drawable.gongdan_xq;
        }
    }
}
