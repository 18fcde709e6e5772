/*
 * Carries one push notification about a work order as fourteen String fields, with plain getters
 * and setters and Android Parcelable support so it can be passed between components in an Intent
 * or Bundle. writeToParcel and the Parcel constructor walk the fields in the same fixed order. The
 * platform uses the CREATOR field to rebuild an instance from that stream. Only getWarningStatus
 * alters what it returns; every other getter hands back the stored value, null included.
 */
package com.bridara.worker.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.bridara.worker.util.StringUtil;

public class PushOrderBean implements Parcelable {
    private String title;
    private String workorderId;//工单id
    private String workorderStatus;
    private String urgeType;//催单类型
    private String urgeStatus;//催单状态
    private String urgeRemark;//工单说明
    private String linkmanName;//联系人姓名
    private String linkmanMobile;//联系人电话
    private String installAddress;//安装地址
    private String pushType;//推送类型
    private String sourceType;//工单类型
    private String warningStatus;//预警类型
    private String flowStatus;//工单状态
    private String voiceContent;

    /**
     * Leaves every field null so the bean can be built and filled through setters; the protected
     * Parcel constructor below is the one used for unparceling.
     */
    public PushOrderBean() {
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getWarningStatus() {
        // Substitutes "" when StringUtil.isEmpty flags the field, so callers comparing or
        // displaying the warning status need not null-check. The raw field, possibly null, is
        // still what writeToParcel sends.
        return StringUtil.isEmpty(warningStatus)?"":warningStatus ;
    }

    public void setWarningStatus(String warningStatus) {
        this.warningStatus = warningStatus;
    }

    public String getFlowStatus() {
        return flowStatus;
    }

    public void setFlowStatus(String flowStatus) {
        this.flowStatus = flowStatus;
    }

    public String getVoiceContent() {
        return voiceContent;
    }

    public void setVoiceContent(String voiceContent) {
        this.voiceContent = voiceContent;
    }

    public String getWorkorderId() {
        return workorderId;
    }

    public void setWorkorderId(String workorderId) {
        this.workorderId = workorderId;
    }

    public String getWorkorderStatus() {
        return workorderStatus;
    }

    public void setWorkorderStatus(String workorderStatus) {
        this.workorderStatus = workorderStatus;
    }

    public String getUrgeType() {
        return urgeType;
    }

    public void setUrgeType(String urgeType) {
        this.urgeType = urgeType;
    }

    public String getUrgeStatus() {
        return urgeStatus;
    }

    public void setUrgeStatus(String urgeStatus) {
        this.urgeStatus = urgeStatus;
    }

    public String getUrgeRemark() {
        return urgeRemark;
    }

    public void setUrgeRemark(String urgeRemark) {
        this.urgeRemark = urgeRemark;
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

    public String getInstallAddress() {
        return installAddress;
    }

    public void setInstallAddress(String installAddress) {
        this.installAddress = installAddress;
    }

    public String getPushType() {
        return pushType;
    }

    public void setPushType(String pushType) {
        this.pushType = pushType;
    }

    public String getSourceType() {
        return sourceType;
    }

    public void setSourceType(String sourceType) {
        this.sourceType = sourceType;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.title);
        dest.writeString(this.workorderId);
        dest.writeString(this.workorderStatus);
        dest.writeString(this.urgeType);
        dest.writeString(this.urgeStatus);
        dest.writeString(this.urgeRemark);
        dest.writeString(this.linkmanName);
        dest.writeString(this.linkmanMobile);
        dest.writeString(this.installAddress);
        dest.writeString(this.pushType);
        dest.writeString(this.sourceType);
        dest.writeString(this.warningStatus);
        dest.writeString(this.flowStatus);
        dest.writeString(this.voiceContent);
    }

    /**
     * Reads back the fourteen strings in the order writeToParcel wrote them; a string written as
     * null comes back as null.
     */
    protected PushOrderBean(Parcel in) {
        this.title = in.readString();
        this.workorderId = in.readString();
        this.workorderStatus = in.readString();
        this.urgeType = in.readString();
        this.urgeStatus = in.readString();
        this.urgeRemark = in.readString();
        this.linkmanName = in.readString();
        this.linkmanMobile = in.readString();
        this.installAddress = in.readString();
        this.pushType = in.readString();
        this.sourceType = in.readString();
        this.warningStatus = in.readString();
        this.flowStatus = in.readString();
        this.voiceContent = in.readString();
    }

    /**
     * The platform looks up this public static CREATOR by name to rebuild instances.
     * createFromParcel delegates to the protected constructor, and newArray returns an array of
     * nulls of the requested size.
     */
    public static final Parcelable.Creator<PushOrderBean> CREATOR = new Parcelable.Creator<PushOrderBean>() {
        @Override
        public PushOrderBean createFromParcel(Parcel source) {
            return new PushOrderBean(source);
        }

        @Override
        public PushOrderBean[] newArray(int size) {
            return new PushOrderBean[size];
        }
    };
}
