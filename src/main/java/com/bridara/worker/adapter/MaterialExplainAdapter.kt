/*
 * Binds MaterialExplainBean items to item_materialexplain rows. The holder looks up the row's
 * single text view once, and convert writes each item's tvStr into it.
 */
package com.bridara.worker.adapter

import android.view.View
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.bridara.worker.R
import com.bridara.worker.bean.MaterialExplainBean

class MaterialExplainAdapter(data: List<MaterialExplainBean>) : BaseQuickAdapter<MaterialExplainBean, MaterialExplainAdapter.ViewHolder>(R.layout.item_materialexplain, data) {

    override fun convert(holder: ViewHolder, item: MaterialExplainBean) {
        holder.tvStr?.text = item.tvStr
    }

    class ViewHolder(view: View) : BaseViewHolder(view) {
        /**
         * Nullable, so a layout without this id leaves the row blank instead of failing.
         */
        internal val tvStr: TextView? = view.findViewById(R.id.item_materialexplain_tv)
    }
}
