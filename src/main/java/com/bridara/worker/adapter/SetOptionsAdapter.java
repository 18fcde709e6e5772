/*
 * Shows a list of settings options, each row showing the bean's title and its remark in two
 * TextViews of the item_set layout.
 */
package com.bridara.worker.adapter;

import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bridara.worker.R;
import com.bridara.worker.bean.SetOptionsBean;

import java.util.List;

public class SetOptionsAdapter extends BaseQuickAdapter<SetOptionsBean,SetOptionsAdapter.ViewHolder>{

    /**
     * No Context is kept, since binding only sets text.
     */
    public SetOptionsAdapter(List<SetOptionsBean> list) {
        super(R.layout.item_set,list);
    }

    @Override
    protected void convert(ViewHolder helper, SetOptionsBean bean) {
        // Both texts are overwritten on each bind, so recycled rows carry nothing over from
        // earlier items.
        helper.tvTitle.setText(bean.getTitle());
        helper.tvReMark.setText(bean.getReMark());
    }

    public static class ViewHolder extends BaseViewHolder {

        TextView tvTitle;
        TextView tvReMark;
        public ViewHolder(View view) {
            super(view);
            tvTitle = (TextView) view.findViewById(R.id.item_set_tv_title);
            tvReMark = (TextView) view.findViewById(R.id.item_set_tv_remark);
        }
    }

}
