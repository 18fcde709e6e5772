/*
 * Shows product subcategories as toggle chips. Each bean's select flag chooses an orange or a gray
 * border, and a tap flips that flag and the border in place. The selection state lives in the
 * beans themselves, so a caller reads the choices by scanning the data list.
 */
package com.bridara.worker.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bridara.worker.R;
import com.bridara.worker.bean.ProductClassBean;

import java.util.List;

public class MySkillsAdapter extends BaseQuickAdapter<ProductClassBean,MySkillsAdapter.ViewHolder> {
    private Context context;
    public MySkillsAdapter(List<ProductClassBean> data, Context context) {
        super(R.layout.item_gr_myskills, data);
        this.context=context;
    }

    @Override
    protected void convert(ViewHolder holder, ProductClassBean bean) {
        // The border is set on every bind because holders are recycled. Without this, a reused
        // view would show the previous bean's state.
        if (bean.isSelect()){
            holder.tv.setBackground(context.getResources().getDrawable(R.drawable.authentication_orange_options_border));
        }else {
            holder.tv.setBackground(context.getResources().getDrawable(R.drawable.authentication_gray_options_border));
        }
        // A new listener is attached on each bind and captures this row's bean and holder. It
        // repaints only this view and does not call notify. For example, tapping an unselected
        // chip sets select to true and switches to the orange border.
        holder.tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!bean.isSelect()){
                    bean.setSelect(true);
                    holder.tv.setBackground(context.getResources().getDrawable(R.drawable.authentication_orange_options_border));
                }else {
                    bean.setSelect(false);
                    holder.tv.setBackground(context.getResources().getDrawable(R.drawable.authentication_gray_options_border));

                }
            }
        });
        holder.tv.setText(bean.getSubcategoryName());
    }

    public static class ViewHolder extends BaseViewHolder{
        TextView tv;
        public ViewHolder(View view) {
            super(view);
            tv=view.findViewById(R.id.item_gr_myskills_tv);
        }
    }
}
