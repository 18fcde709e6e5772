/*
 * Groups available repair materials under a type name, together with a locally entered SN code,
 * and lets the whole group pass through a Parcel. writeToParcel writes the two strings and then
 * the material list with writeTypedList; the Parcel constructor reads them back in that order and
 * rebuilds the list with MaterialsBean.CREATOR. Each MaterialsBean carries an id, a display name,
 * a JSON extension string and a local selection flag.
 */
package com.bridara.worker.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 故障维修可用物料（按类型分组）。以 Parcelable 列表 "BOMLISTBEANLIST" 传给 HxAc。
 */
public class LvMalfunctionAvailableMaterialsBean implements Parcelable {
    // 物料类型名称
    private String typeName;
    // 填写或扫码得到的 SN 码（本地）
    private String snCode;
    private List<MaterialsBean> materials;

    public LvMalfunctionAvailableMaterialsBean() {
    }

    protected LvMalfunctionAvailableMaterialsBean(Parcel in) {
        typeName = in.readString();
        snCode = in.readString();
        // createTypedArrayList returns null when a null list was written, so a missing materials
        // list stays null after the round trip.
        materials = in.createTypedArrayList(MaterialsBean.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(typeName);
        dest.writeString(snCode);
        // Writes a count and then each element through its own writeToParcel; the read side must
        // use MaterialsBean.CREATOR to match.
        dest.writeTypedList(materials);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Creator<LvMalfunctionAvailableMaterialsBean> CREATOR = new Creator<LvMalfunctionAvailableMaterialsBean>() {
        @Override
        public LvMalfunctionAvailableMaterialsBean createFromParcel(Parcel in) {
            return new LvMalfunctionAvailableMaterialsBean(in);
        }

        @Override
        public LvMalfunctionAvailableMaterialsBean[] newArray(int size) {
            return new LvMalfunctionAvailableMaterialsBean[size];
        }
    };

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getSnCode() {
        return snCode;
    }

    public void setSnCode(String snCode) {
        this.snCode = snCode;
    }

    public List<MaterialsBean> getMaterials() {
        return materials;
    }

    public void setMaterials(List<MaterialsBean> materials) {
        this.materials = materials;
    }

    public static class MaterialsBean implements Parcelable {
        // 物料 id，提交为 materialId
        private String id;
        // 下拉框显示的名称
        private String materialName;
        // JSON 扩展信息，snState 为 "1" 时需要 SN 码
        private String extend;
        // 是否在下拉框中被选中（本地）
        private boolean select;

        public MaterialsBean() {
        }

        protected MaterialsBean(Parcel in) {
            id = in.readString();
            materialName = in.readString();
            extend = in.readString();
            // The flag travels as one byte, 1 for true and 0 for false; any nonzero byte reads
            // back as true.
            select = in.readByte() != 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(materialName);
            dest.writeString(extend);
            dest.writeByte((byte) (select ? 1 : 0));
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The outer constructor's createTypedArrayList depends on this; renaming or removing it
         * breaks reading the material list.
         */
        public static final Creator<MaterialsBean> CREATOR = new Creator<MaterialsBean>() {
            @Override
            public MaterialsBean createFromParcel(Parcel in) {
                return new MaterialsBean(in);
            }

            @Override
            public MaterialsBean[] newArray(int size) {
                return new MaterialsBean[size];
            }
        };

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getMaterialName() {
            return materialName;
        }

        public void setMaterialName(String materialName) {
            this.materialName = materialName;
        }

        public String getExtend() {
            return extend;
        }

        public void setExtend(String extend) {
            this.extend = extend;
        }

        public boolean isSelect() {
            return select;
        }

        public void setSelect(boolean select) {
            this.select = select;
        }
    }
}
