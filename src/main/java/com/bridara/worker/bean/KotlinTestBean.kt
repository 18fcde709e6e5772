/*
 * Holds a person's age, name and sex as optional strings. Gson maps them to JSON keys of the same
 * names, and Parcelize lets the object travel in a Bundle.
 */
package com.bridara.worker.bean

import android.annotation.SuppressLint
import android.os.Parcelable

import com.google.gson.annotations.SerializedName

@SuppressLint("ParcelCreator")
@kotlinx.android.parcel.Parcelize
data class KotlinTestBean(
	@SerializedName("age")
	var age: String? = null,
	@SerializedName("name")
    var name: String? = null,
    @SerializedName("sex")
    var sex: String? = null



):Parcelable
