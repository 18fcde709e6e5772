/*
 * Carries a technician's service areas and skill categories through an Intent as one Parcelable.
 * The outer object writes its two typed lists in a fixed order, and each element type parcels its
 * own fields, so all three Parcel constructors must mirror their writeToParcel. Besides the
 * categories' codes and names, the local selected flag also crosses the Parcel, so selections made
 * on one screen are still there on the next.
 */
package com.bridara.worker.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 技师能力：服务区域与安装技能（产品类目）。通过 Intent 以 Parcelable 传递。
 */
public class TechAbilityBean implements Parcelable {
    /**
     * Both lists may be null; writeTypedList and createTypedArrayList carry a null list through as
     * null.
     */
    private List<AreasBean> areas;
    private List<CategoriesBean> categories;

    public TechAbilityBean() {
    }

    /**
     * Areas are read before categories because writeToParcel writes them in that order; swapping
     * either side breaks the unparceling.
     */
    protected TechAbilityBean(Parcel in) {
        areas = in.createTypedArrayList(AreasBean.CREATOR);
        categories = in.createTypedArrayList(CategoriesBean.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes areas first, then categories; the Parcel constructor depends on this order.
        dest.writeTypedList(areas);
        dest.writeTypedList(categories);
    }

    @Override
    public int describeContents() {
        // Returns 0 because neither list holds a file descriptor.
        return 0;
    }

    public static final Creator<TechAbilityBean> CREATOR = new Creator<TechAbilityBean>() {
        @Override
        public TechAbilityBean createFromParcel(Parcel in) {
            return new TechAbilityBean(in);
        }

        @Override
        public TechAbilityBean[] newArray(int size) {
            return new TechAbilityBean[size];
        }
    };

    public List<AreasBean> getAreas() {
        return areas;
    }

    public void setAreas(List<AreasBean> areas) {
        this.areas = areas;
    }

    public List<CategoriesBean> getCategories() {
        return categories;
    }

    public void setCategories(List<CategoriesBean> categories) {
        this.categories = categories;
    }

    /**
     * 服务区域：省、市编码和区编码/名称。
     */
    public static class AreasBean implements Parcelable {
        private String province;
        private String city;
        private String district;
        private String districtName;

        public AreasBean() {
        }

        /**
         * Reads the four strings in the order written; a null string is written and read back as
         * null.
         */
        protected AreasBean(Parcel in) {
            province = in.readString();
            city = in.readString();
            district = in.readString();
            districtName = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(province);
            dest.writeString(city);
            dest.writeString(district);
            dest.writeString(districtName);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Parcel finds this through the public static final CREATOR field, and the outer
         * constructor also passes it to createTypedArrayList.
         */
        public static final Creator<AreasBean> CREATOR = new Creator<AreasBean>() {
            @Override
            public AreasBean createFromParcel(Parcel in) {
                return new AreasBean(in);
            }

            @Override
            public AreasBean[] newArray(int size) {
                return new AreasBean[size];
            }
        };

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getDistrict() {
            return district;
        }

        public void setDistrict(String district) {
            this.district = district;
        }

        public String getDistrictName() {
            return districtName;
        }

        public void setDistrictName(String districtName) {
            this.districtName = districtName;
        }
    }

    /**
     * 安装技能类目。have 为本地选中状态（首页类目切换、账单筛选）。
     */
    public static class CategoriesBean implements Parcelable {
        private String category;//类目编码
        private String categoryName;
        /**
         * Local selection state, false on any new instance; it is written into the Parcel, so a
         * toggled category stays toggled after it is passed on.
         */
        private boolean have;

        public CategoriesBean() {
        }

        protected CategoriesBean(Parcel in) {
            category = in.readString();
            categoryName = in.readString();
            // Any nonzero byte reads as true; writeToParcel only ever writes 1 or 0.
            have = in.readByte() != 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(category);
            dest.writeString(categoryName);
            // The boolean is stored as one byte, 1 for true and 0 for false, and must be read back
            // with readByte at the same position.
            dest.writeByte((byte) (have ? 1 : 0));
        }

        @Override
        public int describeContents() {
            return 0;
        }

        public static final Creator<CategoriesBean> CREATOR = new Creator<CategoriesBean>() {
            @Override
            public CategoriesBean createFromParcel(Parcel in) {
                return new CategoriesBean(in);
            }

            @Override
            public CategoriesBean[] newArray(int size) {
                return new CategoriesBean[size];
            }
        };

        public String getCategory() {
            return category;
        }

        public void setCategory(String category) {
            this.category = category;
        }

        public String getCategoryName() {
            return categoryName;
        }

        public void setCategoryName(String categoryName) {
            this.categoryName = categoryName;
        }

        public boolean isHave() {
            return have;
        }

        public void setHave(boolean have) {
            this.have = have;
        }
    }
}
