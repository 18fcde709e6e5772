/*
 * Builds a full-screen popup that shows a string-array resource as a vertical list and closes when
 * its OK view is tapped. The constructor fills the list first, then inflates the layout and binds
 * the adapter to that list, so initData must run before initView.
 */
package com.bridara.worker.widgets

import android.content.Context
import android.graphics.drawable.BitmapDrawable
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView

import com.bridara.worker.R
import com.bridara.worker.adapter.MaterialExplainAdapter
import com.bridara.worker.bean.MaterialExplainBean

class MaterialExplainDialog(private val context: Context) : PopupWindow(context), View.OnClickListener {
    /**
     * Filled once by initData before the adapter is created with it.
     */
    private var list = mutableListOf<MaterialExplainBean>()
    private var dm2: DisplayMetrics? = null
    private var view: View? = null

    init {
        initData()
        dm2 = this.context.resources.displayMetrics
        //新建布局转换器，把自定义布局转成view实例
        val inflater = this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        view = inflater.inflate(R.layout.dialog_materialexplain, null)
        initView(view!!)
        setContentView(view)
        width = ViewGroup.LayoutParams.MATCH_PARENT
        height = ViewGroup.LayoutParams.MATCH_PARENT
        // Setting a background lets outside touches and the back key dismiss the popup on older
        // Android releases.
        setBackgroundDrawable(BitmapDrawable())
        isFocusable = true
        isOutsideTouchable = true
    }

    private fun initView(view: View) {
        view.findViewById<RecyclerView>(R.id.dialog_materialexplain_recylerview).layoutManager = LinearLayoutManager(view.context)
        view.findViewById<RecyclerView>(R.id.dialog_materialexplain_recylerview).adapter = MaterialExplainAdapter(list)
        view.findViewById<TextView>(R.id.dialog_material_ok).setOnClickListener(this)
    }

    /**
     * Only the OK view is registered here, so any other id or a null view does nothing.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.dialog_material_ok -> {
                dismiss()
            }
        }
    }

    private fun initData() {
        val test = context.resources.getStringArray(R.array.materialexplain_data)
        test.forEachIndexed { index, s ->
            list.add(MaterialExplainBean(id = " ", tvStr = "$s"))
        }
    }
}
