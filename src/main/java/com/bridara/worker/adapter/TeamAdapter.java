/*
 * Binds each TeamListBean's group name into the tv text view of the item_addresss row layout,
 * relying on the quick-adapter base class for list handling.
 */
package com.bridara.worker.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bridara.worker.R;
import com.bridara.worker.bean.TeamListBean;

public class TeamAdapter extends BaseQuickAdapter<TeamListBean, BaseViewHolder> {

    @Override
    protected void convert(BaseViewHolder helper, TeamListBean item) {
        helper.setText(R.id.tv, item.getGroupName());
    }

    protected TeamAdapter() {
        super(R.layout.item_addresss);
    }
}
