package com.bridara.worker.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bridara.worker.R;
import com.bridara.worker.bean.TeamInfo;

import java.util.List;

/**
 * 转单弹窗里的团员列表：姓名、电话、地址和当前工单数。点中的一行用橙色边框标出，
 * setIndex(-1) 表示没有选中任何人，getState() 返回是否已选中。
 */
public class PopMyMemberInFoAdapter extends BaseAdapter {

    private Context context;
    private List<TeamInfo.TechnicianListBean> list;
    private int index = -1;

    public PopMyMemberInFoAdapter(Context context, List<TeamInfo.TechnicianListBean> list) {
        this.context = context;
        this.list = list;
    }

    /**
     * 选中的行；-1 表示未选中
     */
    public void setIndex(int index) {
        this.index = index;
    }

    /**
     * 是否选中了某个团员
     */
    public boolean getState() {
        return index >= 0 && list != null && index < list.size();
    }

    @Override
    public int getCount() {
        return list == null ? 0 : list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(context, R.layout.item_mytuanyuan, null);
            holder = new ViewHolder();
            holder.tvName = (TextView) convertView.findViewById(R.id.mytuanyuan_tvname);
            holder.tvPhone = (TextView) convertView.findViewById(R.id.mytuanyuan_tvphone);
            holder.tvAddress = (TextView) convertView.findViewById(R.id.mytuanyuan_tvaddress);
            holder.tvWorkOrderNum = (TextView) convertView.findViewById(R.id.mytuanyuan_tvworkordernum);
            holder.tvStatusTuanZ = convertView.findViewById(R.id.mytuanyuan_tvstatustuanzhang);
            holder.tvStatusMe = convertView.findViewById(R.id.mytuanyuan_tvstatusme);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        TeamInfo.TechnicianListBean item = list.get(position);
        holder.tvName.setText(item.getName());
        holder.tvPhone.setText(item.getMobile());
        holder.tvAddress.setText("地址：" + (item.getRegionShowing() == null ? "" : item.getRegionShowing()));
        holder.tvWorkOrderNum.setText(item.getWorkOrderQuantity() + "");
        holder.tvStatusTuanZ.setVisibility(View.GONE);
        holder.tvStatusMe.setVisibility(View.GONE);
        if (position == index) {
            convertView.setBackgroundResource(R.drawable.border_orage);
        } else {
            convertView.setBackgroundColor(context.getResources().getColor(R.color.white));
        }
        return convertView;
    }

    static class ViewHolder {
        TextView tvName, tvPhone, tvAddress, tvWorkOrderNum;
        View tvStatusTuanZ, tvStatusMe;
    }
}
