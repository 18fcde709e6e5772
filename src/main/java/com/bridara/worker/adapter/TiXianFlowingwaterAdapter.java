/*
 * A plain ListView adapter for withdrawal records. getView reuses rows through a ViewHolder stored
 * in the row's tag and fills it with the record id and the creation time split over two lines. It
 * also shows the amount and a status text whose color also tints the amount. The list passed to
 * the constructor is kept as given, so getCount and getItem read it directly.
 */
package com.bridara.worker.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bridara.worker.R;
import com.bridara.worker.bean.TiXianFlowingWaterBean;

import java.util.ArrayList;
import java.util.List;

public class TiXianFlowingwaterAdapter extends BaseAdapter{


    private Context context;
    /**
     * The empty list is replaced by the constructor argument, which must not be null, since
     * getCount calls size on it.
     */
    private List<TiXianFlowingWaterBean.ListBean> list = new ArrayList<>();
    public TiXianFlowingwaterAdapter(Context context,List<TiXianFlowingWaterBean.ListBean> list){

        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A ViewHolder is inflated and wired only for a new row; a recycled convertView already
        // carries its holder in the tag.
        if(convertView==null){
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_tixianflowingwater,null);
            initView(convertView,holder);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }

        TiXianFlowingWaterBean.ListBean bean = list.get(position);
        holder.tvMoney.setVisibility(View.GONE);
        holder.tvWorkOrderId.setText(bean.getId());
        holder.tvWorkOrderId.setTextColor(Color.parseColor("#333333"));
        String date = bean.getCrtTime();
        // crtTime must contain a space: the text before the first space becomes the first line,
        // and the rest, leading space included, becomes the second.
        String date_ymd = date.substring(0,date.indexOf(" "));
        String date_hms = date.substring(date.indexOf(" "));
        holder.tvDate.setText(date_ymd + "\n" + date_hms);
        // tvType holds the amount and takes the status color set below.
        holder.tvType.setText( "" + bean.getAmount());

        // Status "1" means credited and "-1" cancelled; any other string shows "未到账" (not yet
        // credited) in a third color.
        if(bean.getStatus().equals("1")){//1已到账 -1已取消
            holder.tvStatus.setTextColor(Color.parseColor("#17D255"));
            holder.tvType.setTextColor(Color.parseColor("#17D255"));
            holder.tvStatus.setText("已到账");
        }else if(bean.getStatus().equals("-1")){
            holder.tvStatus.setTextColor(Color.parseColor("#282828"));
            holder.tvType.setTextColor(Color.parseColor("#282828"));
            holder.tvStatus.setText("已取消");
        }else{
            holder.tvStatus.setText("未到账");
            holder.tvStatus.setTextColor(Color.parseColor("#ff0000"));
            holder.tvType.setTextColor(Color.parseColor("#ff0000"));
        }

        // A positive fee is written with a leading minus, e.g. 2.0 gives "-2.0"; zero or a
        // negative fee is written as is.
        if(bean.getFee()>0){
            holder.tvMoney.setText("-"+bean.getFee());
            holder.tvMoney.setTextColor(Color.parseColor("#ff0000"));
        }else{
            holder.tvMoney.setText("" + bean.getFee());
            holder.tvMoney.setTextColor(Color.parseColor("#17D255"));
        }
        return convertView;
    }

    /**
     * Looks up the row's views once when it is inflated, so later binds of the recycled row skip
     * findViewById.
     */
    private void initView(View convertView, ViewHolder holder) {
        holder.vll = convertView.findViewById(R.id.content);
        holder.tvWorkOrderId = (TextView) convertView.findViewById(R.id.item_earnings_tv_workorderid);
        holder.tvDate = (TextView) convertView.findViewById(R.id.item_earnings_tv_date);
        holder.tvStatus = (TextView) convertView.findViewById(R.id.item_earnings_tv_status);
        holder.tvType = (TextView) convertView.findViewById(R.id.item_earnings_tv_workordertype);
        holder.tvMoney = (TextView) convertView.findViewById(R.id.item_earnings_tv_money);
    }
    /**
     * Holds one row's views; it is created once per inflated row and kept in that row's tag.
     */
    class ViewHolder{

        View vll;
        TextView tvWorkOrderId;
        TextView tvDate;
        TextView tvStatus;
        TextView tvType;
        TextView tvMoney;
    }

}
