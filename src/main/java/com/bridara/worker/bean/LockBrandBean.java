/*
 * Maps one row of lockbrand_table through LiteOrm annotations and also implements Parcelable, so
 * the same object can be passed between Android components. id is the auto-incremented primary
 * key, and the two string columns carry the stored values. The Parcel constructor and
 * writeToParcel must handle id, mflied_value and mflied_id in the same order and types, or the
 * fields come back shifted.
 */
package com.bridara.worker.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.litesuits.orm.db.annotation.Column;
import com.litesuits.orm.db.annotation.PrimaryKey;
import com.litesuits.orm.db.annotation.Table;
import com.litesuits.orm.db.enums.AssignType;

@Table("lockbrand_table")
public class LockBrandBean implements Parcelable {
    @PrimaryKey(AssignType.AUTO_INCREMENT)
    private int id;
    @Column("mflied_value")
    private String mflied_value;
    @Column("mflied_id")
    private String mflied_id;

    public LockBrandBean() {
    }

    public LockBrandBean(int id, String mflied_value, String mflied_id) {
        this.id = id;
        this.mflied_value = mflied_value;
        this.mflied_id = mflied_id;
    }

    /**
     * Leaves id at its default 0; under AssignType.AUTO_INCREMENT the database assigns the key on
     * insert.
     */
    public LockBrandBean(String mflied_value, String mflied_id) {
        this.mflied_value = mflied_value;
        this.mflied_id = mflied_id;
    }

    protected LockBrandBean(Parcel in) {
        id = in.readInt();
        mflied_value = in.readString();
        mflied_id = in.readString();
    }

    /**
     * Android rebuilds instances from a Parcel through this field, which must stay public, static
     * and named CREATOR; newArray only allocates an array of nulls.
     */
    public static final Creator<LockBrandBean> CREATOR = new Creator<LockBrandBean>() {
        @Override
        public LockBrandBean createFromParcel(Parcel in) {
            return new LockBrandBean(in);
        }

        @Override
        public LockBrandBean[] newArray(int size) {
            return new LockBrandBean[size];
        }
    };

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getMflied_value() {
        return mflied_value;
    }

    public void setMflied_value(String mflied_value) {
        this.mflied_value = mflied_value;
    }

    public String getMflied_id() {
        return mflied_id;
    }

    public void setMflied_id(String mflied_id) {
        this.mflied_id = mflied_id;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(id);
        dest.writeString(mflied_value);
        dest.writeString(mflied_id);
    }
}
