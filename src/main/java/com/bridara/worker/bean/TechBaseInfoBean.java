/*
 * Holds a technician's profile, verification status, order counts and a list of profile images,
 * all passed through an Intent as one Parcelable. The Parcel constructor reads 21 values in
 * exactly the order writeToParcel writes them, with three ints at fixed positions and the image
 * list last, so any new field must be added at the same spot on both sides. Fields are stored
 * independently and nothing is derived here, so keeping related values in step is up to the
 * callers that set them.
 */
package com.bridara.worker.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 技师基础信息（实名资料、认证状态、接单统计）。以 Parcelable 传给资料编辑页，
 * 也经 LoginInfoUtils 保存部分字段到会话。imgs 为头像与身份证照片（sourceKey 为
 * headimage、idcardfront、idcardback、other）。
 */
public class TechBaseInfoBean implements Parcelable {
    private String id;
    private String technicianNo;
    private String name;
    /**
     * name is not built from lastName and firstName; all three are set separately, so changing one
     * leaves the others unchanged.
     */
    private String lastName;
    private String firstName;
    private String mobile;
    private String city;
    /**
     * By the rule beside this field, 10 reads as male like 1, and any nonzero value other than 1
     * or 10, such as 2, reads as female.
     */
    private int gender;//0 未填，1/10 男，其他女
    private String education;//学历
    private String vehicle;//交通工具
    private String idcard;//身份证号
    private String nation;//民族
    /**
     * Both forms begin with yyyy-MM-dd, so taking the first ten characters gives the date in
     * either case: "1990-05-01 00:00:00" becomes "1990-05-01".
     */
    private String birthday;//yyyy-MM-dd[ HH:mm:ss]
    private String hometown;//户籍地址
    private String address;//联系地址
    private String flowStatus;
    private String completeLevel;
    private String crtTime;//加入时间 yyyy-MM-dd HH:mm:ss
    /**
     * As ints, both counts read 0 when never filled, which cannot be told apart from a real zero.
     */
    private int endNum;//待回访单量
    private int totalNum;//累计接单量
    /**
     * May be null; when it is not, a given photo is found by scanning for its sourceKey, since the
     * list has no index and nothing stops two entries from sharing a key.
     */
    private List<ImgsBean> imgs;

    public TechBaseInfoBean() {
    }

    /**
     * The order is 7 strings, gender, 10 strings, endNum, totalNum, then imgs; any mismatch with
     * writeToParcel shifts every later value.
     */
    protected TechBaseInfoBean(Parcel in) {
        id = in.readString();
        technicianNo = in.readString();
        name = in.readString();
        lastName = in.readString();
        firstName = in.readString();
        mobile = in.readString();
        city = in.readString();
        gender = in.readInt();
        education = in.readString();
        vehicle = in.readString();
        idcard = in.readString();
        nation = in.readString();
        birthday = in.readString();
        hometown = in.readString();
        address = in.readString();
        flowStatus = in.readString();
        completeLevel = in.readString();
        crtTime = in.readString();
        endNum = in.readInt();
        totalNum = in.readInt();
        // If a null imgs list was written, this returns null, so the list stays null after
        // unparceling.
        imgs = in.createTypedArrayList(ImgsBean.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(technicianNo);
        dest.writeString(name);
        dest.writeString(lastName);
        dest.writeString(firstName);
        dest.writeString(mobile);
        dest.writeString(city);
        dest.writeInt(gender);
        dest.writeString(education);
        dest.writeString(vehicle);
        dest.writeString(idcard);
        dest.writeString(nation);
        dest.writeString(birthday);
        dest.writeString(hometown);
        dest.writeString(address);
        dest.writeString(flowStatus);
        dest.writeString(completeLevel);
        dest.writeString(crtTime);
        dest.writeInt(endNum);
        dest.writeInt(totalNum);
        // The image list is written last; each element parcels itself through
        // ImgsBean.writeToParcel.
        dest.writeTypedList(imgs);
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    /**
     * Parcel finds this through the public static final field named CREATOR when rebuilding the
     * profile from an Intent.
     */
    public static final Creator<TechBaseInfoBean> CREATOR = new Creator<TechBaseInfoBean>() {
        @Override
        public TechBaseInfoBean createFromParcel(Parcel in) {
            return new TechBaseInfoBean(in);
        }

        @Override
        public TechBaseInfoBean[] newArray(int size) {
            return new TechBaseInfoBean[size];
        }
    };

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getTechnicianNo() {
        return technicianNo;
    }

    public void setTechnicianNo(String technicianNo) {
        this.technicianNo = technicianNo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLastName() {
        return lastName;
    }

    public void setLastName(String lastName) {
        this.lastName = lastName;
    }

    public String getFirstName() {
        return firstName;
    }

    public void setFirstName(String firstName) {
        this.firstName = firstName;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public int getGender() {
        return gender;
    }

    public void setGender(int gender) {
        this.gender = gender;
    }

    public String getEducation() {
        return education;
    }

    public void setEducation(String education) {
        this.education = education;
    }

    public String getVehicle() {
        return vehicle;
    }

    public void setVehicle(String vehicle) {
        this.vehicle = vehicle;
    }

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }

    public String getNation() {
        return nation;
    }

    public void setNation(String nation) {
        this.nation = nation;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getHometown() {
        return hometown;
    }

    public void setHometown(String hometown) {
        this.hometown = hometown;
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

    public String getCompleteLevel() {
        return completeLevel;
    }

    public void setCompleteLevel(String completeLevel) {
        this.completeLevel = completeLevel;
    }

    public String getCrtTime() {
        return crtTime;
    }

    public void setCrtTime(String crtTime) {
        this.crtTime = crtTime;
    }

    public int getEndNum() {
        return endNum;
    }

    public void setEndNum(int endNum) {
        this.endNum = endNum;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public List<ImgsBean> getImgs() {
        return imgs;
    }

    public void setImgs(List<ImgsBean> imgs) {
        this.imgs = imgs;
    }

    /**
     * One profile image: sourceKey says which slot it fills, and path and ossKey are carried as
     * given.
     */
    public static class ImgsBean implements Parcelable {
        private String sourceKey;
        private String path;
        private String ossKey;

        public ImgsBean() {
        }

        /**
         * Reads sourceKey, path and ossKey in the order writeToParcel writes them; a null string
         * round-trips as null.
         */
        protected ImgsBean(Parcel in) {
            sourceKey = in.readString();
            path = in.readString();
            ossKey = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(sourceKey);
            dest.writeString(path);
            dest.writeString(ossKey);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The outer Parcel constructor passes this CREATOR to createTypedArrayList to rebuild the
         * imgs list.
         */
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

        public String getSourceKey() {
            return sourceKey;
        }

        public void setSourceKey(String sourceKey) {
            this.sourceKey = sourceKey;
        }

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }

        public String getOssKey() {
            return ossKey;
        }

        public void setOssKey(String ossKey) {
            this.ossKey = ossKey;
        }
    }
}
