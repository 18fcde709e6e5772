/*
 * Binds home-screen work status tiles into item_homeworkstatus, each with a title, an icon and a
 * count badge. The badge appears only for a positive count and is hidden for any other value.
 */
package com.bridara.worker.adapter;

import android.content.Context;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bridara.worker.R;
import com.bridara.worker.bean.HomeWorkStatusBean;

import java.util.List;

public class HomeWorkStatusAdapter extends BaseQuickAdapter<HomeWorkStatusBean, HomeWorkStatusAdapter.ViewHolder> {

    private Context context;
    private WindowManager windowManager;
    private int index=-1;

    public HomeWorkStatusAdapter( List<HomeWorkStatusBean> list, Context context, WindowManager windowManager) {
        super(R.layout.item_homeworkstatus,list);
        this.context=context;
        this.windowManager=windowManager;
    }


    @Override
    protected void convert(ViewHolder holder, HomeWorkStatusBean bean) {
        holder.tvTilte.setText(bean.getTitle());
        // Zero and negative counts both hide the badge, so 0 or -2 give GONE, while 3 shows "3".
        if (bean.getNum() > 0) {
            holder.tvNum.setText(bean.getNum() + "");
            holder.tvNum.setVisibility(View.VISIBLE);
        } else {
            // The text is cleared as well as hidden, so a recycled tile holds no old count.
            holder.tvNum.setText(null);
            holder.tvNum.setVisibility(View.GONE);
        }
        // The icon comes from a resource id carried by the bean and is set on every bind.
        holder.iv.setImageResource(bean.getIconRes()) ;
    }


  /**
   * Caches the tile's title, count, icon and container views.
   */
  public   static   class ViewHolder extends BaseViewHolder {
        TextView tvTilte, tvNum;
        ImageView iv;
        RelativeLayout relativeLayout;

        public ViewHolder(View view) {
            super(view);
            tvTilte = (TextView) view.findViewById(R.id.item_homeworkstatus_title);
            tvNum = (TextView) view.findViewById(R.id.item_homeworkstatus_num);
            iv = (ImageView) view.findViewById(R.id.item_homeworkstatus_iv);

            relativeLayout = (RelativeLayout) view.findViewById(R.id.item_homeworkstatus_ll);
        }
    }
}
