/*
 * Binds work orders to single-choice rows showing a source icon, order id, contact name and
 * address. The selected position lives in the static field index, set through setIndex. Each
 * getView checks its row against index and updates flag, which getState reports. Rows are reused
 * through a ViewHolder kept in the view's tag.
 */
package com.bridara.worker.module.socket.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.bridara.worker.R;
import com.bridara.worker.bean.WorkOrderListBean;

import java.util.List;

public class PopAllWorkOrderAdapter extends BaseAdapter {

    List<WorkOrderListBean> mList;
    private Context context;
    /**
     * Static, so every instance shares one selection and it outlives any single adapter; -1 means
     * no selection.
     */
    public static int index = -1;
    /**
     * Becomes true when the selected row is bound; set back to false when a row is bound with no selection.
     */
    private boolean flag = false;

    public PopAllWorkOrderAdapter(Context context, List<WorkOrderListBean> mList) {
        this.context = context;
        this.mList = mList;
    }

    @Override
    public int getCount() {
        return mList.size();
    }

    @Override
    public Object getItem(int position) {
        return mList.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are just positions, so they shift when the list changes.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolder holder;
        if (convertView == null){
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_popallworkorder,null);
            holder.rb = convertView.findViewById(R.id.item_popallworkorder_rb);
            holder.ivPhoto = convertView.findViewById(R.id.item_popallworkorder_iv);
            holder.tvName = convertView.findViewById(R.id.item_popallworkorder_tv_name);
            holder.tvWorkOrderId = convertView.findViewById(R.id.item_popallworkorder_tv_workorder_id);
            holder.tvAddress = convertView.findViewById(R.id.item_popallworkorder_tv_address);
            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }

        WorkOrderListBean bean = mList.get(position);

        // Only tmall gets its own icon; none, link and trade share one, and any other source type
        // keeps the recycled row's background.
        if (bean.getSource_type().equals("tmall")){
            holder.ivPhoto.setBackground(context.getResources().getDrawable(R.drawable.tmall_icon));
        }else if(bean.getSource_type().equals("none")){
            holder.ivPhoto.setBackground(context.getResources().getDrawable(R.drawable.today_workorder_select));
        }else if(bean.getSource_type().equals("link")){
            holder.ivPhoto.setBackground(context.getResources().getDrawable(R.drawable.today_workorder_select));
        }else if(bean.getSource_type().equals("trade")){
            holder.ivPhoto.setBackground(context.getResources().getDrawable(R.drawable.today_workorder_select));
        }

        // Appending an empty string makes the argument a String, so setText never takes the int
        // resource-id overload.
        holder.tvWorkOrderId.setText(bean.getWorkorder_id()+"");
        holder.tvName.setText(bean.getLinkman_name());
        holder.tvAddress.setText(bean.getAddress());

        final ViewHolder finalHolder = holder;
        // With index 2, binding row 2 sets flag true and other rows leave it alone; with index -1
        // any row clears it. A new selection shows in getState only once its row has been bound.
        if (index == position) {
            finalHolder.rb.setChecked(true);
            flag = finalHolder.rb.isChecked();
        } else {
            finalHolder.rb.setChecked(false);
            if (index < 0) {
                flag = false;
            }
        }

        return convertView;
    }

    /**
     * 当前是否有选中的项
     * @return true: 有选中项  false： 无选中项
     */
    public boolean getState(){
        return flag;
    }

    /**
     * Rows are not redrawn here; radio buttons and flag follow on the next getView.
     */
    public void setIndex(int position) {
        index = position;
    }
    class ViewHolder {
        private RadioButton rb;
        private ImageView ivPhoto;
        private TextView tvName,tvWorkOrderId,tvAddress;
    }
}
