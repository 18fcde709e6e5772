/*
 * ListView adapter for the time slots of a planning schedule. Each cell shows an hour label, a
 * status label and a selection border. The selection and status flags live on the shared bean
 * list: setBg, setIsSelect and setText change that list and then call notifyDataSetChanged so
 * getView redraws every cell. The type field only chooses the cell padding.
 */
package com.bridara.worker.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bridara.worker.R;
import com.bridara.worker.bean.PlanScheduleBean;
import com.bridara.worker.util.DensityUtil;

import java.util.List;

public class PlanTimeAdapter extends BaseAdapter {
    private Context context;
    private List<PlanScheduleBean.TimeSlotsBean> list;
    /**
     * type 1 gives each cell 2 dp of padding on all sides. Any other value gives no padding.
     */
    private int type;

    public PlanTimeAdapter(Context context, List<PlanScheduleBean.TimeSlotsBean> list, int type) {
        this.context = context;
        this.list = list;
        this.type = type;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        // Every id is 0, so item ids carry no meaning here.
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        // The row is inflated only when there is no view to reuse. Its child views are cached in
        // the tag so later binds skip findViewById.
        if (view == null) {
            holder = new ViewHolder();
            view = View.inflate(context, R.layout.item_plandate_lv_time, null);
            holder.tvTime = view.findViewById(R.id.item_plantime_tv);
            holder.tvStatus = view.findViewById(R.id.item_plantime_tv_status);
            holder.timeLayout = view.findViewById(R.id.item_plantime_ll);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        PlanScheduleBean.TimeSlotsBean bean = list.get(i);
        // Any "点" is removed first and then one is appended, so both "9点" and "9" display as "9点".
        holder.tvTime.setText(bean.getShowSlot().replace("点", "") + "点");
        // A non-zero num shows the count in red, for example "3单". With num 0, a status above 0
        // shows a gray "假" and status 0 shows a yellow "空". A negative status sets neither the
        // text nor the color.
        if (bean.getNum() == 0) {
            if (bean.getStatus() > 0) {
                holder.tvStatus.setText("假");
                holder.tvStatus.setTextColor(Color.parseColor("#ADADAD"));
            } else if (bean.getStatus() == 0) {
                holder.tvStatus.setText("空");
                holder.tvStatus.setTextColor(Color.parseColor("#FEDD5F"));
            }
        } else {
            holder.tvStatus.setText(bean.getNum() + "单");
            holder.tvStatus.setTextColor(Color.parseColor("#FF0000"));
        }
        // The selected slot gets dark text and the yellow border. All others get the lighter text
        // and the white border.
        if (bean.isSelect()) {
            holder.tvTime.setTextColor(context.getResources().getColor(R.color.black_28));
            holder.timeLayout.setBackground(context.getResources().getDrawable(R.drawable.plandate_time_border_yellow));
        } else {
            holder.tvTime.setTextColor(context.getResources().getColor(R.color.bridara_txt_black_9));
            holder.timeLayout.setBackground(context.getResources().getDrawable(R.drawable.plandate_time_border_white));
        }
        if (type == 1) {
            holder.timeLayout.setPadding(DensityUtil.dip2px(context, 2), DensityUtil.dip2px(context, 2), DensityUtil.dip2px(context, 2), DensityUtil.dip2px(context, 2));
        } else {
            holder.timeLayout.setPadding(DensityUtil.dip2px(context, 0), DensityUtil.dip2px(context, 0), DensityUtil.dip2px(context, 0), DensityUtil.dip2px(context, 0));
        }

        return view;
    }

    /**
     * Selects only the slot at pos, clears every other slot's flag and redraws. It returns
     * {timeSlot, showSlot, status as text}, read before the loop runs. An out-of-range pos throws
     * at list.get(pos) before any flag changes.
     */
    public String[] setBg(int pos) {
        String[] strs = new String[]{list.get(pos).getTimeSlot(), list.get(pos).getShowSlot(), list.get(pos).getStatus() + ""};
        for (int i = 0; i < list.size(); i++) {
            if (i == pos) {
                list.get(i).setSelect(true);
            } else {
                list.get(i).setSelect(false);
            }
        }
        notifyDataSetChanged();
        return strs;

    }

    /**
     * Clears the selection flag on every slot and redraws. Status values are left unchanged.
     */
    public void setIsSelect() {
        for (int i = 0; i < list.size(); i++) {
            list.get(i).setSelect(false);
        }
        notifyDataSetChanged();
    }

    /**
     * Flips the status of the slot at pos: 0 becomes 1, and any value of 1 or more becomes 0. A
     * negative status stays as it is. It also selects that slot and deselects the rest. Because
     * pos is only compared and never read, an out-of-range pos just leaves every slot deselected.
     */
    public void setText(int pos) {
        for (int i = 0; i < list.size(); i++) {
            PlanScheduleBean.TimeSlotsBean p = list.get(i);
            if (i == pos) {
                if (p.getStatus() == 0) {
                    p.setStatus(1);
                } else if (p.getStatus() >= 1) {
                    p.setStatus(0);
                }
                p.setSelect(true);
            } else {
                p.setSelect(false);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Holder stored in each row view's tag by getView.
     */
    class ViewHolder {
        TextView tvTime;
        TextView tvStatus;
        View timeLayout;
    }
}
