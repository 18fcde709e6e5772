/*
 * Lists material brands as text chips. The selected brand has an orange background and the others
 * have none. setPos stores one selection in the beans and redraws the list, and convert reads the
 * flag back.
 */
package com.bridara.worker.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bridara.worker.R;
import com.bridara.worker.bean.MaterialProductListBean;

import java.util.List;

public class MaterialBrandAdapter extends BaseQuickAdapter<MaterialProductListBean, MaterialBrandAdapter.ViewHolder> {

    private Context context;

    public MaterialBrandAdapter(Context context, List<MaterialProductListBean> dataBeans) {
        super(R.layout.item_mymaterial, dataBeans);
        this.context = context;
    }

    @Override
    protected void convert(ViewHolder helper, MaterialProductListBean dataBean) {
        helper.tvName.setText(dataBean.getBrandName());
        if (dataBean.isSelect()) {
            helper.tvName.setBackground(context.getResources().getDrawable(R.drawable.orderlist_orage));
        } else {
            // The background is cleared explicitly because a recycled row would otherwise keep the
            // orange highlight of a previously selected brand.
            helper.tvName.setBackground(null);
        }
    }

    public void setPos(int pos) {
        // The loop covers data rows only. For pos 1 of three brands, items 0 and 2 are cleared.
        for (int i = 0; i < getItemCount() - getHeaderLayoutCount() - getFooterLayoutCount(); i++) {
            if (i == pos) {
                getItem(i).setSelect(true);
            } else {
                getItem(i).setSelect(false);
            }
        }
        notifyDataSetChanged();
    }

    public static class ViewHolder extends BaseViewHolder {

        TextView tvName;

        public ViewHolder(View view) {
            super(view);
            tvName = (TextView) view.findViewById(R.id.item_mymaterial_tv);
        }
    }
}
