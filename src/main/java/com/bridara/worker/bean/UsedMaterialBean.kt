/*
 * Holds one page of used-material records, with page metadata and a list of ListBean rows, under
 * the JSON keys named by SerializedName, and lets a page be passed through an Android Parcel. The
 * Parcel format is written by hand. writeToParcel emits the fields in declaration order and the
 * Creator reads them back in that same order. The outer writer hands each row to
 * ListBean.writeToParcel, and the outer reader rebuilds each row with ListBean.CREATOR on the same
 * Parcel. Any added, removed, reordered or retyped field must be changed in both the writer and
 * the reader, or every later value is read from the wrong position.
 */
package com.bridara.worker.bean

import android.annotation.SuppressLint
import android.os.Parcel
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

/**
 * The lint ParcelCreator check is suppressed here, but a CREATOR field still exists, declared in
 * the companion object at the end of the class.
 */
@SuppressLint("ParcelCreator")
data class UsedMaterialBean(
    @SerializedName("endRow")
    var endRow: Int? = 0,
    @SerializedName("firstPage")
    var firstPage: Int? = 0,
    @SerializedName("hasNextPage")
    var hasNextPage: Boolean? = false,
    @SerializedName("hasPreviousPage")
    var hasPreviousPage: Boolean? = false,
    @SerializedName("isFirstPage")
    var isFirstPage: Boolean? = false,
    @SerializedName("isLastPage")
    var isLastPage: Boolean? = false,
    @SerializedName("lastPage")
    var lastPage: Int? = 0,
    @SerializedName("list")
    var list: List<ListBean>? = listOf(),
    @SerializedName("navigateFirstPage")
    var navigateFirstPage: Int? = 0,
    @SerializedName("navigateLastPage")
    var navigateLastPage: Int? = 0,
    @SerializedName("navigatePages")
    var navigatePages: Int? = 0,
    @SerializedName("navigatepageNums")
    var navigatepageNums: List<Int?>? = listOf(),
    @SerializedName("nextPage")
    var nextPage: Int? = 0,
    @SerializedName("pageNum")
    var pageNum: Int? = 0,
    @SerializedName("pageSize")
    var pageSize: Int? = 0,
    @SerializedName("pages")
    var pages: Int? = 0,
    @SerializedName("prePage")
    var prePage: Int? = 0,
    @SerializedName("size")
    var size: Int? = 0,
    @SerializedName("startRow")
    var startRow: Int? = 0,
    @SerializedName("total")
    var total: Int? = 0
) : Parcelable {
    /**
     * One used-material row. Its String fields go through writeString and readString, which carry
     * null themselves. Only refundPrice, refundStatus and usedType need their own presence flag.
     */
    @SuppressLint("ParcelCreator")
    data class ListBean(
        @SerializedName("applyDetailId")
        var applyDetailId: String? = "",
        @SerializedName("crtName")
        var crtName: String? = "",
        @SerializedName("crtTime")
        var crtTime: String? = "",
        @SerializedName("crtUser")
        var crtUser: String? = "",
        @SerializedName("id")
        var id: String? = "",
        @SerializedName("materialId")
        var materialId: String? = "",
        @SerializedName("materialName")
        var materialName: String? = "",
        @SerializedName("materialTypeName")
        var materialTypeName: String? = "",
        @SerializedName("refundNo")
        var refundNo: String? = "",
        @SerializedName("refundPrice")
        var refundPrice: Double? = 0.0,
        @SerializedName("refundStatus")
        var refundStatus: Int? = 0,
        @SerializedName("sid")
        var sid: String? = "",
        @SerializedName("technicianId")
        var technicianId: String? = "",
        @SerializedName("usedType")
        var usedType: Int? = 0
    ):Parcelable{
        /**
         * Zero means the row holds no file descriptors or other special objects.
         */
        override fun describeContents(): Int {
            return 0
        }

        /**
         * Writes in this order: nine strings (applyDetailId to refundNo), refundPrice as a flag
         * and a double, refundStatus as a flag and an int, sid, technicianId, then usedType as a
         * flag and an int. This order must match the argument order in Creator.createFromParcel.
         */
        override fun writeToParcel(parcel: Parcel, flags: Int) {
            parcel.writeString(applyDetailId)
            parcel.writeString(crtName)
            parcel.writeString(crtTime)
            parcel.writeString(crtUser)
            parcel.writeString(id)
            parcel.writeString(materialId)
            parcel.writeString(materialName)
            parcel.writeString(materialTypeName)
            parcel.writeString(refundNo)
            // For example, a refundPrice of 12.5 writes 1 then 12.5, and a null refundPrice writes
            // only 0. The reader checks the flag before it decides whether to read a double.
            if (refundPrice != null) {
                parcel.writeInt(1)
                parcel.writeDouble(refundPrice!!)
            } else {
                parcel.writeInt(0)
            }
            if (refundStatus != null) {
                parcel.writeInt(1)
                parcel.writeInt(refundStatus!!)
            } else {
                parcel.writeInt(0)
            }
            parcel.writeString(sid)
            parcel.writeString(technicianId)
            if (usedType != null) {
                parcel.writeInt(1)
                parcel.writeInt(usedType!!)
            } else {
                parcel.writeInt(0)
            }
        }

        class Creator : Parcelable.Creator<ListBean> {
            /**
             * Kotlin evaluates constructor arguments left to right, so the reads happen in
             * parameter order and mirror writeToParcel. For each flagged field, readInt takes the
             * flag first, and the value is read only when the flag is nonzero.
             */
            override fun createFromParcel(parcel: Parcel) = ListBean(
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                parcel.readString(),
                if (parcel.readInt() != 0) parcel.readDouble() else null,
                if (parcel.readInt() != 0) parcel.readInt() else null,
                parcel.readString(),
                parcel.readString(),
                    if (parcel.readInt() != 0) parcel.readInt() else null
            )

            /**
             * Returns an array of the requested length with every slot null, as Parcelable.Creator
             * requires.
             */
            override fun newArray(size: Int) = arrayOfNulls<ListBean>(size)
        }

        /**
         * JvmField makes CREATOR a static field on ListBean, where the Android Parcel machinery
         * looks for it by name. The outer reader also calls it directly.
         */
        companion object {
            @JvmField
            val CREATOR = Creator()
        }
    }

    /**
     * Zero because no file descriptors are written.
     */
    override fun describeContents() = 0

    // Each nullable value is preceded by a presence flag (1 = present, 0 = null).
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        if (endRow != null) {
            parcel.writeInt(1)
            parcel.writeInt(endRow!!)
        } else {
            parcel.writeInt(0)
        }
        if (firstPage != null) {
            parcel.writeInt(1)
            parcel.writeInt(firstPage!!)
        } else {
            parcel.writeInt(0)
        }
        // A Boolean uses two ints: a presence flag, then 1 for true or 0 for false. So true writes
        // 1,1, false writes 1,0 and null writes only 0.
        if (hasNextPage != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (hasNextPage!!) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
        if (hasPreviousPage != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (hasPreviousPage!!) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
        if (isFirstPage != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (isFirstPage!!) 1 else 0)

        } else {
            parcel.writeInt(0)

        }
        if (isLastPage != null) {
            parcel.writeInt(1)
            parcel.writeInt(if (isLastPage!!) 1 else 0)
        } else {
            parcel.writeInt(0)
        }
        if (lastPage != null) {
            parcel.writeInt(1)
            parcel.writeInt(lastPage!!)
        } else {
            parcel.writeInt(0)
        }
        // The list is written as a flag, then the element count, then each row's fields one after
        // another with no separator. Two rows write 1, 2, then all of row one, then all of row
        // two. An empty list writes 1, 0, which stays distinct from null, which writes just 0.
        if (list != null) {
            parcel.writeInt(1)
            parcel.writeInt(list!!.size)
            for (p in list!!) {
                p.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
        if (navigateFirstPage != null) {
            parcel.writeInt(1)
            parcel.writeInt(navigateFirstPage!!)
        } else {
            parcel.writeInt(0)
        }
        if (navigateLastPage != null) {
            parcel.writeInt(1)
            parcel.writeInt(navigateLastPage!!)
        } else {
            parcel.writeInt(0)
        }
        if (navigatePages != null) {
            parcel.writeInt(1)
            parcel.writeInt(navigatePages!!)
        } else {
            parcel.writeInt(0)
        }
        // The elements here are nullable, so each one gets its own flag after the count. For
        // example, [1, null, 3] writes 1, 3, then 1,1, then 0, then 1,3.
        if (navigatepageNums != null) {
            parcel.writeInt(1)
            parcel.writeInt(navigatepageNums!!.size)
            for (p in navigatepageNums!!) {
                if (p != null) {
                    parcel.writeInt(1)
                    parcel.writeInt(p)
                } else {
                    parcel.writeInt(0)
                }
            }
        } else {
            parcel.writeInt(0)
        }
        if (nextPage != null) {
            parcel.writeInt(1)
            parcel.writeInt(nextPage!!)
        } else {
            parcel.writeInt(0)
        }
        if (pageNum != null) {
            parcel.writeInt(1)
            parcel.writeInt(pageNum!!)
        } else {
            parcel.writeInt(0)
        }
        if (pageSize != null) {
            parcel.writeInt(1)
            parcel.writeInt(pageSize!!)
        } else {
            parcel.writeInt(0)
        }
        if (pages != null) {
            parcel.writeInt(1)
            parcel.writeInt(pages!!)
        } else {
            parcel.writeInt(0)
        }
        if (prePage != null) {
            parcel.writeInt(1)
            parcel.writeInt(prePage!!)
        } else {
            parcel.writeInt(0)
        }
        if (size != null) {
            parcel.writeInt(1)
            parcel.writeInt(size!!)
        } else {
            parcel.writeInt(0)
        }
        if (startRow != null) {
            parcel.writeInt(1)
            parcel.writeInt(startRow!!)
        } else {
            parcel.writeInt(0)
        }
        if (total != null) {
            parcel.writeInt(1)
            parcel.writeInt(total!!)
        } else {
            parcel.writeInt(0)
        }
    }

    class Creator : Parcelable.Creator<UsedMaterialBean> {
        /**
         * Each field is read into a local in the exact order writeToParcel wrote it, and the
         * object is built only at the end. A mismatch in any step shifts every later read.
         */
        override fun createFromParcel(parcel: Parcel): UsedMaterialBean {
            val endRow1 = if (parcel.readInt() != 0) {
                parcel.readInt()
            } else {
                null
            }
            val firstPage1 = if (parcel.readInt() != 0) {
                parcel.readInt()
            } else {
                null
            }
            // The flag decides between null and a value. The next int is then turned back into a
            // Boolean, with any nonzero value read as true.
            val hasNextPage1 = if (parcel.readInt() != 0) {
                parcel.readInt() != 0
            } else {
                null
            }
            val hasPreviousPage1 = if (parcel.readInt() != 0) {
                parcel.readInt() != 0
            } else {
                null
            }
            val isFirstPage1 = if (parcel.readInt() != 0) {
                parcel.readInt() != 0
            } else {
                null
            }
            val isLastPage1 = if (parcel.readInt() != 0) {
                parcel.readInt() != 0
            } else {
                null
            }
            val lastPage1 = if (parcel.readInt() != 0) {
                parcel.readInt()
            } else {
                null
            }
            // After the flag, n is the row count. The loop from n down to 1 runs exactly n times,
            // ignores its index, and runs zero times when n is 0. Each ListBean.CREATOR call
            // consumes one row's fields from the current Parcel position, so rows come back in the
            // order they were written.
            val ns1 = if (parcel.readInt() != 0) {
                val n = parcel.readInt()
                val pg = ArrayList<ListBean>(n)
                for (i in n downTo 1) {
                    pg += ListBean.CREATOR.createFromParcel(parcel)
                }
                pg
            } else {
                null
            }
            val navigateFirstPage1 = if (parcel.readInt() != 0) {
                parcel.readInt()
            } else {
                null
            }
            val navigateLastPage1 = if (parcel.readInt() != 0) {
                parcel.readInt()
            } else {
                null
            }
            val navigatePages1 = if (parcel.readInt() != 0) {
                parcel.readInt()
            } else {
                null
            }
            // This mirrors the writer: a count, then for each element a flag, followed by an int
            // only when the flag is nonzero. Null entries are kept in their original positions.
            val ns2 = if (parcel.readInt() != 0) {
                val n = parcel.readInt()
                val pg = ArrayList<Int?>(n)
                for (i in n downTo 1) {
                    pg += if (parcel.readInt() != 0) {
                        parcel.readInt()
                    } else {
                        null
                    }
                }
                pg
            } else {
                null
            }
            val nextPage1 = if (parcel.readInt() != 0) {
                parcel.readInt()
            } else {
                null
            }
            val pageNum1 = if (parcel.readInt() != 0) {
                parcel.readInt()
            } else {
                null
            }
            val pageSize1 = if (parcel.readInt() != 0) {
                parcel.readInt()
            } else {
                null
            }
            val pages1 = if (parcel.readInt() != 0) {
                parcel.readInt()
            } else {
                null
            }
            val prePage1 = if (parcel.readInt() != 0) {
                parcel.readInt()
            } else {
                null
            }
            val size1 = if (parcel.readInt() != 0) {
                parcel.readInt()
            } else {
                null
            }
            val startRow1 = if (parcel.readInt() != 0) {
                parcel.readInt()
            } else {
                null
            }
            val total1 = if (parcel.readInt() != 0) {
                parcel.readInt()
            } else {
                null
            }
            // The arguments are positional and must follow the constructor's declaration order:
            // ns1 fills list and ns2 fills navigatepageNums.
            return UsedMaterialBean(
                endRow1,
                firstPage1,
                hasNextPage1,
                hasPreviousPage1,
                isFirstPage1,
                isLastPage1,
                lastPage1,
                ns1,
                navigateFirstPage1,
                navigateLastPage1,
                navigatePages1,
                ns2,
                nextPage1,
                pageNum1,
                pageSize1,
                pages1,
                prePage1,
                size1,
                startRow1,
                total1
            )
        }

        /**
         * Returns an array of the given length with every slot null.
         */
        override fun newArray(size: Int) = arrayOfNulls<UsedMaterialBean>(size)
    }

    /**
     * This companion supplies the static CREATOR field that Android needs to unparcel this class
     * through the Parcelable mechanism.
     */
    companion object {
        @JvmField
        val CREATOR = Creator()
    }
}
