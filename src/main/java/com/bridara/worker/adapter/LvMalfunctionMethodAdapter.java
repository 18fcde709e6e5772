/*
 * Shows fault-handling ways as bordered text rows, yellow when selected and gray otherwise. setPos
 * picks the selection mode from the first item's extend JSON. A coexist value of "1" makes each
 * call toggle one row; any other value makes the chosen row the only selected one. Each change
 * updates the beans and redraws the whole list.
 */
package com.bridara.worker.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bridara.worker.R;
import com.bridara.worker.bean.FaultWayExtendBean;
import com.bridara.worker.bean.LvMalfunctionMethodBean;
import com.bridara.worker.util.GsonUtils;
import com.bridara.worker.util.StringUtil;

import java.util.List;

public class LvMalfunctionMethodAdapter extends BaseQuickAdapter<LvMalfunctionMethodBean.WaysBean, LvMalfunctionMethodAdapter.ViewHolder> {

    private Context context;

    public LvMalfunctionMethodAdapter(Context context, List<LvMalfunctionMethodBean.WaysBean> dataBeans) {
        super(R.layout.item_lv_malfunction, dataBeans);
        this.context = context;
    }

    @Override
    protected void convert(ViewHolder helper, LvMalfunctionMethodBean.WaysBean bean) {
        if (bean.isSelect()) {
            helper.tv.setBackground(context.getResources().getDrawable(R.drawable.item_lv_malfunction_yellow_border));
        } else {
            helper.tv.setBackground(context.getResources().getDrawable(R.drawable.item_lv_malfunction_gray_border));
        }
        helper.tv.setText(bean.getFaultWayName());
    }

    /**
     * Radio mode: with three ways and pos 1, items 0 and 2 are cleared and item 1 is set.
     */
    private void setPosRadio(int pos) {
        for (int i = 0; i < getItemCount() - getHeaderLayoutCount() - getFooterLayoutCount(); i++) {
            getItem(i).setSelect(i == pos);
        }
        notifyDataSetChanged();
    }

    private void setPosCheckBox(int pos) {

        // Checkbox mode flips only the tapped item, so calling it twice with the same pos restores
        // the item's original state.
        if (getItem(pos).isSelect()) {
            getItem(pos).setSelect(false);
        } else {
            getItem(pos).setSelect(true);
        }

        notifyDataSetChanged();
    }

    public void setPos(int pos) {
        // Only item 0's extend string is checked, so the same mode applies to every row in the
        // list.
        if (isMultiple(0)) {
            setPosCheckBox(pos);
        } else {
            setPosRadio(pos);
        }
    }

    private boolean isMultiple(int pos) {
        // An empty extend string or a null parse result both mean single selection. Only a parsed
        // coexist of exactly "1" returns true.
        if (!StringUtil.isEmpty(getItem(pos).getFaultWayExtend())) {
            FaultWayExtendBean faultWayExtendBean = GsonUtils.getInstance().fromJson(getItem(pos).getFaultWayExtend(), FaultWayExtendBean.class);
            if (faultWayExtendBean != null) {
                if (faultWayExtendBean.getCoexist().equals("1")) {
                    return true;
                } else {
                    return false;
                }
            } else {
                return false;
            }

        } else {
            return false;
        }
    }

    public static class ViewHolder extends BaseViewHolder {

        TextView tv;

        public ViewHolder(View view) {
            super(view);
            tv = (TextView) view.findViewById(R.id.item_lv_malfunction_tv);
        }
    }
}
