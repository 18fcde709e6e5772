/*
 * Shows pay records as list rows, each with a type label, a creation time and a signed amount, and
 * reuses recycled row views through a holder stored as the view's tag. For each position, getView
 * maps the record's bill sort to a label; for sort "1" the bill type decides the label. The sort
 * and the amount then decide the amount's sign and color. The adapter keeps the caller's list
 * reference rather than a copy, so the list must be non-null and changes to it show after the next
 * refresh.
 */
package com.bridara.worker.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bridara.worker.R;
import com.bridara.worker.bean.PaymentDetailsBean;

import java.util.List;

/**
 * 薪资明细适配器
 */

public class PaymentDetailsAdapter extends BaseAdapter {

    private Context context;
    private List<PaymentDetailsBean.PageBean.ListBean> list;
    public PaymentDetailsAdapter(Context context, List<PaymentDetailsBean.PageBean.ListBean> list) {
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
        // Every row reports id 0, so ids cannot be used to tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ViewHolder holder = null;
        // A view is inflated only when none is recycled; its three text views are looked up once
        // and kept in a holder set as its tag, which the else branch reads back.
        if(convertView == null){
            holder = new ViewHolder();

            convertView = View.inflate(context, R.layout.item_paymentdetails, null);
            holder.tvPaymentType = (TextView) convertView.findViewById(R.id.item_paymentdetails_tv_paymenttype);
            holder.tvDate = (TextView) convertView.findViewById(R.id.item_paymentdetails_tv_date);
            holder.tvMoney = (TextView) convertView.findViewById(R.id.item_paymentdetails_tv_money);
            convertView.setTag(holder);
        }else{
            holder = (ViewHolder) convertView.getTag();
        }
        //设置内容
        PaymentDetailsBean.PageBean.ListBean ListBean = list.get(position);
        // Clearing first matters because a recycled view keeps its old label: sort "1" with a bill
        // type other than 1 or 2, or a sort such as "4" or "5", sets no label and so shows blank.
        holder.tvPaymentType.setText("");
        // A null or empty sort falls back to the "other" label; sorts are compared as strings, so
        // "0" matches but "00" does not.
        if(TextUtils.isEmpty(ListBean.getBillSort())){
            holder.tvPaymentType.setText("其他");
        }else{
            if(ListBean.getBillSort().equals("0")){
                holder.tvPaymentType.setText("工单收入");
            }else if(ListBean.getBillSort().equals("1")){
                if(ListBean.getBillType() == 1){
                    holder.tvPaymentType.setText("奖励");
                }else if(ListBean.getBillType() == 2){
                    holder.tvPaymentType.setText("处罚");
                }

            }else if(ListBean.getBillSort().equals("2")){
                holder.tvPaymentType.setText("冻结质保金");
            }else if(ListBean.getBillSort().equals("3")) {
                holder.tvPaymentType.setText("解冻质保金");
            }else if(ListBean.getBillSort().equals("6")){
                holder.tvPaymentType.setText("余额提现");
            }

        }

        holder.tvDate.setText(ListBean.getCreateTime());

        // Positive amounts under an empty sort, sort "2" or sort "6" get a minus sign and dark
        // color, so 50 under sort "2" reads as a minus followed by 50; other positive amounts get
        // a plus sign in orange. Zero or negative amounts are printed as they are in dark color,
        // so a negative value keeps its own minus sign.
        if(ListBean.getActulMoney()>0){
            if(TextUtils.isEmpty(ListBean.getBillSort())){
                holder.tvMoney.setText("-"+ListBean.getActulMoney());
                holder.tvMoney.setTextColor(context.getResources().getColor(R.color.black_28));
            }else if(ListBean.getBillSort().equals("2")){
                holder.tvMoney.setText("-"+ListBean.getActulMoney());
                holder.tvMoney.setTextColor(context.getResources().getColor(R.color.black_28));
            }else if(ListBean.getBillSort().equals("6")){
                holder.tvMoney.setText("-"+ListBean.getActulMoney());
                holder.tvMoney.setTextColor(context.getResources().getColor(R.color.black_28));
            }else{
                holder.tvMoney.setText("+" + ListBean.getActulMoney());
                holder.tvMoney.setTextColor(context.getResources().getColor(R.color.bridara_txt_orage));
            }
        }else{
            holder.tvMoney.setText(""+ListBean.getActulMoney());
            holder.tvMoney.setTextColor(context.getResources().getColor(R.color.black_28));
        }

        return convertView;
    }

    /**
     * Holds the three text views found once per inflated row, so getView does not search the view
     * tree on every bind.
     */
    class ViewHolder{
        TextView tvPaymentType;//工资类型
        TextView tvDate;//日期
        TextView tvMoney;//金额
    }
}
