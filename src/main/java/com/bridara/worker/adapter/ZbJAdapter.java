/*
 * Lists one row per DaiJsBean.ListBean in a ListView and reuses rows through a tagged ViewHolder.
 * Each bind shades rows by position, splits the closing timestamp over two lines, formats the
 * amount and the deduction, and labels the score. Every view in the holder is written on each
 * bind, so a recycled row carries nothing over from its last item.
 */
package com.bridara.worker.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bridara.worker.R;
import com.bridara.worker.bean.DaiJsBean;

import java.util.List;

/**
 * 质保金明细：每行一个工单，显示工单号、结单日期、工单金额和扣除的质保金。
 * 行底色白灰交替，与待结算列表相同。
 */
public class ZbJAdapter extends BaseAdapter {

    private Context context;
    private List<DaiJsBean.ListBean> list;

    public ZbJAdapter(Context context, List<DaiJsBean.ListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list gives zero rows.
        return list == null ? 0 : list.size();
    }

    @Override
    public DaiJsBean.ListBean getItem(int position) {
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
            // Inflated without a parent, so the XML root's layout_ attributes are not applied.
            convertView = View.inflate(context, R.layout.item_thefollowingmonth, null);
            holder = new ViewHolder();
            holder.vll = convertView.findViewById(R.id.item_daijiesuan_ll);
            holder.vllZbj = convertView.findViewById(R.id.item_daijiesuan_ll_zbj);
            holder.tvWorkOrderId = (TextView) convertView.findViewById(R.id.item_daijiesuan_tv_workorderid);
            holder.tvDate = (TextView) convertView.findViewById(R.id.item_daijiesuan_tv_date);
            holder.tvPayFlag = (TextView) convertView.findViewById(R.id.item_daijiesuan_tv_payflag);
            holder.tvPingJ = (TextView) convertView.findViewById(R.id.item_daijiesuan_tv_pingjia);
            holder.tvMoney = (TextView) convertView.findViewById(R.id.item_daijiesuan_tv_money);
            holder.tvZbj = (TextView) convertView.findViewById(R.id.item_daijiesuan_tv_zbj);
            holder.tvName = (TextView) convertView.findViewById(R.id.item_daijiesuan_tv_name);
            // The holder is stored as the tag, so the reuse branch gets the views back without
            // searching.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        DaiJsBean.ListBean bean = list.get(position);
        // Even positions are white and odd ones grey: rows 0, 2 and 4 are white, rows 1 and 3 are
        // grey.
        holder.vll.setBackgroundColor(context.getResources().getColor(position % 2 == 0 ? R.color.white : R.color.gray));

        // Concatenating with "" turns the id into text whatever its type.
        holder.tvWorkOrderId.setText(bean.getWorkorderId() + "");

        // 结单日期 "yyyy-MM-dd HH:mm:ss" 分两行显示；没有空格时原样显示
        String date = bean.getClosedDate() == null ? "" : bean.getClosedDate();
        // Only the first space splits the value, and only when it is not at index 0. If the first
        // space is at index 10, the first 10 characters go on line one and the rest on line two. A
        // value with no space, or a leading space, is shown unchanged.
        int space = date.indexOf(" ");
        holder.tvDate.setText(space > 0 ? date.substring(0, space) + "\n" + date.substring(space + 1) : date);

        // A null total shows as ￥0; any other value appears exactly as returned.
        holder.tvMoney.setText("￥" + (bean.getTotalAmount() == null ? "0" : bean.getTotalAmount()));

        // 质保金：本单扣除的金额
        if (TextUtils.isEmpty(bean.getPrimiseAmount())) {
            // TextUtils.isEmpty covers both null and "", and either one hides the whole deduction
            // block.
            holder.vllZbj.setVisibility(View.GONE);
        } else {
            holder.vllZbj.setVisibility(View.VISIBLE);
            holder.tvZbj.setText("-￥" + bean.getPrimiseAmount());
        }

        holder.tvPayFlag.setText("质保金");
        // A score of 0 or below shows as not rated in orange. A positive score gets a points
        // suffix in green.
        holder.tvPingJ.setText(bean.getAvgScore() > 0 ? bean.getAvgScore() + "分" : "未评价");
        holder.tvPingJ.setTextColor(context.getResources().getColor(bean.getAvgScore() > 0 ? R.color.bridara_txt_green : R.color.bridara_txt_orage));
        // Cleared on every bind, so a recycled row never shows an old name.
        holder.tvName.setText("");
        return convertView;
    }

    static class ViewHolder {
        View vll, vllZbj;
        TextView tvWorkOrderId, tvDate, tvPayFlag, tvPingJ, tvMoney, tvZbj, tvName;
    }
}
