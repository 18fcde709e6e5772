/*
 * Spinner adapter whose item text comes from each material's name through the textOf hook. It
 * keeps a single selection as a flag on the beans themselves.
 */
package com.bridara.worker.adapter;

import android.content.Context;

import com.bridara.worker.bean.OrderMaterialBean;

import java.util.List;

/**
 * 核销耗材下拉框：显示耗材名称，setSelect 记录选中的那一项。
 */
public class HxSpAdapter extends TextSpAdapter<OrderMaterialBean.MaterialsBean> {

    public HxSpAdapter(Context context, List<OrderMaterialBean.MaterialsBean> list) {
        super(context, list);
    }

    @Override
    protected String textOf(OrderMaterialBean.MaterialsBean item) {
        return item.getName();
    }

    /**
     * 只让 position 这一项处于选中状态（提交核销时按 isSelect 取耗材 id）
     */
    public void setSelect(int position) {
        // Every item is visited, so an earlier selection is always cleared. A position outside the
        // range, such as -1, leaves no bean selected.
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setSelect(i == position);
        }
    }
}
