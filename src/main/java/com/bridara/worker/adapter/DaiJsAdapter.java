/*
 * Supplies ListView rows for a list of DaiJsBean.ListBean entries, each showing the work order id,
 * a deduction amount, the close date, the score and the total amount. getView inflates a row once,
 * caches its child views in a ViewHolder stored as the row's tag, and reuses them when the row is
 * recycled. Because of that reuse, every binding step must set each visual state again rather than
 * rely on layout defaults. The list is held by reference and must not be null, since getCount
 * reads its size directly.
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

public class DaiJsAdapter extends BaseAdapter {

    private Context context = null;
    private List<DaiJsBean.ListBean> list = null;

    public DaiJsAdapter(Context context, List<DaiJsBean.ListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public DaiJsBean.ListBean getItem(int i) {
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(context, R.layout.item_thefollowingmonth, null);

            holder.vll = convertView.findViewById(R.id.item_daijiesuan_ll);
            holder.vll_Zbj = convertView.findViewById(R.id.item_daijiesuan_ll_zbj);
            holder.tvWorkOrderId = (TextView) convertView.findViewById(R.id.item_daijiesuan_tv_workorderid);
            holder.tvDate = (TextView) convertView.findViewById(R.id.item_daijiesuan_tv_date);
            holder.tvPay_flag = (TextView) convertView.findViewById(R.id.item_daijiesuan_tv_payflag);
            holder.tvPingJ = (TextView) convertView.findViewById(R.id.item_daijiesuan_tv_pingjia);

            holder.tvMoney = (TextView) convertView.findViewById(R.id.item_daijiesuan_tv_money);
            holder.tvZbj = (TextView) convertView.findViewById(R.id.item_daijiesuan_tv_zbj);
            holder.tvName = (TextView) convertView.findViewById(R.id.item_daijiesuan_tv_name);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        DaiJsBean.ListBean bean = list.get(i);

        // Rows alternate white and gray by position: positions 0, 2 and 4 are white, and positions
        // 1, 3 and 5 are gray.
        if (i % 2 == 0) {
            holder.vll.setBackground(context.getResources().getDrawable(R.color.white));
        } else {
            holder.vll.setBackground(context.getResources().getDrawable(R.color.gray));
        }

        //作业定单号
        holder.tvWorkOrderId.setText(bean.getWorkorderId() + "");

        // A null or empty amount hides the whole deduction row; otherwise the row is shown with a
        // minus sign, so "50" becomes "-￥50".
        if (TextUtils.isEmpty(bean.getPrimiseAmount())) {
            holder.vll_Zbj.setVisibility(View.GONE);
        } else {
            holder.tvZbj.setText("-￥" + bean.getPrimiseAmount());
            holder.vll_Zbj.setVisibility(View.VISIBLE);
        }


        // 结单日期
        String date = bean.getClosedDate();

        // The close date is split at its first space into a date line and a time line, and the
        // time part keeps the leading space. The value must contain a space, because indexOf
        // returning -1 makes substring throw.
        String date_ymd = date.substring(0, date.indexOf(" "));
        String date_hms = date.substring(date.indexOf(" "));
        holder.tvDate.setText(date_ymd + "\n" + date_hms);

        //评价
        holder.tvPingJ.setText(bean.getAvgScore() > 0 ? (bean.getAvgScore()) + "分" : "未评价");

        // A positive score shows as a number followed by 分, in green at 5 or more and in red below
        // 5; zero or less shows 未评价 in orange. Example: a score of 4 gives a red "4分".
        if (bean.getAvgScore() > 0) {
            if (bean.getAvgScore() >= 5) {
                holder.tvPingJ.setTextColor(context.getResources().getColor(R.color.bridara_txt_green));
            } else {
                holder.tvPingJ.setTextColor(context.getResources().getColor(R.color.red));
            }
        } else {
            holder.tvPingJ.setTextColor(context.getResources().getColor(R.color.bridara_txt_orage));
        }

        holder.tvName.setText("小螺钉");
        holder.tvMoney.setText("￥" + bean.getTotalAmount());

        return convertView;
    }

    class ViewHolder {
        View vll;
        View vll_Zbj;
        TextView tvWorkOrderId;
        TextView tvDate;
        TextView tvPay_flag;
        TextView tvPingJ;
        TextView tvZbj, tvMoney, tvName;
    }
}
