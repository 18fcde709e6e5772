/*
 * Spinner adapter that shows each available material's name through the textOf hook. It tracks the
 * chosen row both as an index field and as a select flag on the beans.
 */
package com.bridara.worker.adapter;

import android.content.Context;

import com.bridara.worker.bean.LvMalfunctionAvailableMaterialsBean;

import java.util.List;

/**
 * 故障核销可用物料下拉框：显示物料名称，setPos 记录选中的那一项。
 */
public class MalfunctionSpAdapter extends TextSpAdapter<LvMalfunctionAvailableMaterialsBean.MaterialsBean> {

    /**
     * -1 until setPos is first called; it stands for no choice.
     */
    private int pos = -1;

    public MalfunctionSpAdapter(Context context, List<LvMalfunctionAvailableMaterialsBean.MaterialsBean> list) {
        super(context, list);
    }

    @Override
    protected String textOf(LvMalfunctionAvailableMaterialsBean.MaterialsBean item) {
        return item.getMaterialName();
    }

    /**
     * 记录下拉框当前选中的位置，并把对应物料标为选中（提交时按 isSelect 取物料 id）
     */
    public void setPos(int position) {
        // The index is stored as given, even when it is out of range, while the loop below then
        // marks no bean at all.
        this.pos = position;
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setSelect(i == position);
        }
    }

    public int getPos() {
        return pos;
    }
}
