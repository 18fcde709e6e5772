/*
 * Fills item_usedmaterial rows from UsedMaterialBean.ListBean entries. The holder finds the row's
 * five text views once, and convert copies the creation time, refund amount, creator, material and
 * sid into them for each bound item.
 */
package com.bridara.worker.adapter

import android.content.Context
import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.bridara.worker.R
import com.bridara.worker.bean.UsedMaterialBean

class UsedMaterialAdapter(context: Context, data: List<UsedMaterialBean.ListBean>) : BaseQuickAdapter<UsedMaterialBean.ListBean, UsedMaterialAdapter.ViewHolder>(R.layout.item_usedmaterial, data) {
    private var context: Context? = context

    override fun convert(holder: ViewHolder, item: UsedMaterialBean.ListBean) {
        holder.tvDate?.text = item.crtTime
        // The amount is formatted through the rmb_X string resource. If the context is null, the
        // field is set to null.
        holder.tvMoney?.text = context?.resources?.getString(R.string.rmb_X, item.refundPrice)
        holder.tvCrtName?.text = item.crtName
        // The type and name are joined with " -- ", so "Pipe" and "Elbow" show "Pipe -- Elbow".
        holder.tvMaterialName?.text = item.materialTypeName + " -- " + item.materialName
        holder.tvWorkId?.text = item.sid
    }

    class ViewHolder(view: View) : BaseViewHolder(view) {
        internal val tvDate: TextView? = view.findViewById(R.id.item_usedmaterial_tv_date)
        internal val tvMoney: TextView? = view.findViewById(R.id.item_usedmaterial_tv_money)
        internal val tvCrtName: TextView? = view.findViewById(R.id.item_usedmaterial_tv_crt_name)
        internal val tvMaterialName: TextView? = view.findViewById(R.id.item_usedmaterial_tv_material_name)
        internal val tvWorkId: TextView? = view.findViewById(R.id.item_usedmaterial_tv_worker_id)
    }
}
