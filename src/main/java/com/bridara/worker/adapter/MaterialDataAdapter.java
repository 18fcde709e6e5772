/*
 * Shows detail fields as key-value rows. Every value is drawn in black except the one whose key is
 * exactly "订单状态" (order status), which uses the orange text color.
 */
package com.bridara.worker.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bridara.worker.R;

import java.util.List;

public class MaterialDataAdapter  extends BaseQuickAdapter<MaterialDataBean, MaterialDataAdapter.ViewHolder> {

    private Context context;

    public MaterialDataAdapter(List<MaterialDataBean> data, Context context) {
        super(R.layout.item_materialdetail_data, data);
        this.context = context;
    }

    @Override
    protected void convert(ViewHolder helper, MaterialDataBean item) {

        helper.tvKey.setText(item.getKey());
        // This is an exact string match on the key, so any other wording of the label stays black.
        // The else branch also resets the color on recycled rows.
        if (item.getKey().equals("订单状态")){
            helper.tvValue.setTextColor(context.getResources().getColor(R.color.bridara_txt_orage));
        }else {
            helper.tvValue.setTextColor(context.getResources().getColor(R.color.black_28));
        }
        helper.tvValue.setText(item.getValue());
    }

    public static class ViewHolder extends BaseViewHolder {

        TextView tvKey,tvValue;

        public ViewHolder(View view) {
            super(view);
            tvKey = (TextView)view.findViewById(R.id.item_materialdetail_data_tv_key);
            tvValue = (TextView)view.findViewById(R.id.item_materialdetail_data_tv_value);
        }
    }
}
