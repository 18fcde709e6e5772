/*
 * Lists AreaBean regions in item_addresss rows, showing only each region's name in the tv text
 * view.
 */
package com.bridara.worker.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bridara.worker.R;
import com.bridara.worker.bean.AreaBean;

import java.util.List;

public class AddressAdapter extends BaseQuickAdapter<AreaBean, BaseViewHolder> {


    public AddressAdapter(List<AreaBean> data) {
        super(R.layout.item_addresss, data);
    }

    @Override
    protected void convert(BaseViewHolder holder, AreaBean bean) {
        // The region name is the only field bound, so each row shows just that text.
        holder.setText(R.id.tv, bean.getRegionName());

    }

}
