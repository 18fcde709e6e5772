/*
 * Renders a bill history that mixes two kinds of row, chosen by each item's type. Header rows show
 * a period's income and expense totals with a collapsible breakdown; entry rows show single bills.
 * Both kinds are BillBean items, bound by convert through one shared ViewHolder class. Header rows
 * are passed as type 1 to FullSpanUtil when the adapter attaches and when each holder attaches.
 * setPosHeadHide toggles a header's breakdown by flipping its select flag and redrawing.
 */
package com.bridara.worker.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bridara.worker.R;
import com.bridara.worker.bean.BillkEntity;
import com.bridara.worker.util.FullSpanUtil;
import com.bridara.worker.util.StringUtil;

import java.util.List;

public class BillAdapter extends BaseMultiItemQuickAdapter<BillkEntity.ListBean.BillBean, BillAdapter.ViewHolder> {

    /**
     * Supplies the resources for amount strings, colors and badge drawables.
     */
    private Context context;

    // item type 1: month header, item type 2: bill entry
    public BillAdapter(List<BillkEntity.ListBean.BillBean> data, Context c) {
        // BaseMultiItemQuickAdapter picks each row's layout from the item's type, so every item
        // must report 1 or 2 to match the registered layouts.
        super(data);
        context = c;
        addItemType(1, R.layout.details_head_item);
        addItemType(2, R.layout.details_item);

    }

    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        // Both attach hooks pass header type 1; if the header type number changes, these calls and
        // addItemType must change together.
        FullSpanUtil.onAttachedToRecyclerView(recyclerView, BillAdapter.this, 1);
    }

    @Override
    public void onViewAttachedToWindow(ViewHolder holder) {
        super.onViewAttachedToWindow(holder);
        FullSpanUtil.onViewAttachedToWindow(holder, BillAdapter.this, 1);

    }


    @Override
    protected void convert(ViewHolder helper, BillkEntity.ListBean.BillBean item) {
        // Type 1 fills header views by id through BaseViewHolder, while type 2 uses the holder's
        // cached fields.
        switch (helper.getItemViewType()) {
            case 1:
                helper.setText(R.id.item_time, item.z_billHeaderTime);

                // Each total is formatted through the rmb_X string resource. The three out lines
                // break spending down into payment, penalty and withdrawal; the three in lines
                // break income into refund, reward and work order.
                helper.setText(R.id.total_out, "总支出" + context.getResources().getString(R.string.rmb_X, item.getPaymentBean().getOUT()));
                helper.setText(R.id.total_in, "总收入" + context.getResources().getString(R.string.rmb_X, item.getPaymentBean().getIN()));

                helper.setText(R.id.total_out1, "支付支出" + context.getResources().getString(R.string.rmb_X, item.getPaymentBean().getOUT_PAYMENT()));
                helper.setText(R.id.total_out2, "惩罚支出" + context.getResources().getString(R.string.rmb_X, item.getPaymentBean().getOUT_PUNISH()));
                helper.setText(R.id.total_out3, "提现支出" + context.getResources().getString(R.string.rmb_X, item.getPaymentBean().getOUT_WITHDRAW()));

                helper.setText(R.id.total_in1, "退款收入" + context.getResources().getString(R.string.rmb_X, item.getPaymentBean().getIN_REFUND()));
                helper.setText(R.id.total_in2, "奖励收入" + context.getResources().getString(R.string.rmb_X, item.getPaymentBean().getIN_REWARD()));
                helper.setText(R.id.total_in3, "工单收入" + context.getResources().getString(R.string.rmb_X, item.getPaymentBean().getIN_WORKORDER()));


                // head_bill_ll is shown only while the header's select flag is set; setPosHeadHide
                // flips that flag.
                if (item.isSelect()) {
                    helper.setVisible(R.id.head_bill_ll, true);
                } else {
                    helper.setVisible(R.id.head_bill_ll, false);
                }
                break;
            case 2:

                helper.tvDate.setText(item.getCrtTime());
                // The title is the category, plus "-subcategory" when the subcategory is
                // non-empty: "Fee" and "Late" give "Fee-Late", while "Fee" and "" give "Fee".
                helper.tvTitle.setText(item.getCategory() + (StringUtil.isEmpty(item.getSubcategory()) ? "" : ("-" + item.getSubcategory())));

                String money = context.getResources().getString(R.string.rmb, item.getAmount());

                // The remark is cleared explicitly because holders are reused; without the else
                // branch, an earlier row's description would stay visible.
                if (!StringUtil.isEmpty(item.getDescription())) {
                    helper.tvReMark.setText(item.getDescription());
                } else {
                    helper.tvReMark.setText("");
                }

                // billType chooses the sign, amount color and badge. IN and REFUND show red with
                // "+" on a yellow badge; OUT and PAY show black with "-" on a green badge; any
                // other type shows the bare amount with an unknown label. For IN and OUT, a
                // SANCTION source switches the badge text to reward or penalty. billType must be
                // non-null, and so must source for IN and OUT, because equals is called on them.
                if (item.getBillType().equals("IN")) {
                    if (item.getSource().equals("SANCTION")) {
                        helper.tvAmount.setTextColor(context.getResources().getColor(R.color.red));
                        helper.tvAmount.setText("+" + money);
                        helper.tvBg.setText("奖");
                        helper.tvBg.setTextColor(context.getResources().getColor(R.color.black_28));
                        helper.tvBg.setBackground(context.getResources().getDrawable(R.drawable.circle_yellow_bill));
                    } else {
                        helper.tvAmount.setTextColor(context.getResources().getColor(R.color.red));
                        helper.tvAmount.setText("+" + money);
                        helper.tvBg.setText("入");
                        helper.tvBg.setTextColor(context.getResources().getColor(R.color.black_28));
                        helper.tvBg.setBackground(context.getResources().getDrawable(R.drawable.circle_yellow_bill));
                    }
                } else if (item.getBillType().equals("OUT")) {
                    if (item.getSource().equals("SANCTION")) {
                        helper.tvBg.setBackground(context.getResources().getDrawable(R.drawable.circle_green_bill));
                        helper.tvAmount.setTextColor(context.getResources().getColor(R.color.black));
                        helper.tvAmount.setText("-" + money);
                        helper.tvBg.setText("罚");
                        helper.tvBg.setTextColor(context.getResources().getColor(R.color.white));
                    } else {
                        helper.tvBg.setBackground(context.getResources().getDrawable(R.drawable.circle_green_bill));
                        helper.tvAmount.setTextColor(context.getResources().getColor(R.color.black));
                        helper.tvAmount.setText("-" + money);
                        helper.tvBg.setText("提");
                        helper.tvBg.setTextColor(context.getResources().getColor(R.color.white));
                    }

                } else if (item.getBillType().equals("PAY")) {
                    helper.tvBg.setBackground(context.getResources().getDrawable(R.drawable.circle_green_bill));
                    helper.tvAmount.setTextColor(context.getResources().getColor(R.color.black));
                    helper.tvAmount.setText("-" + money);
                    helper.tvBg.setTextColor(context.getResources().getColor(R.color.white));
                    helper.tvBg.setText("支");
                } else if (item.getBillType().equals("REFUND")) {
                    helper.tvAmount.setTextColor(context.getResources().getColor(R.color.red));
                    helper.tvAmount.setText("+" + money);
                    helper.tvBg.setText("退");
                    helper.tvBg.setTextColor(context.getResources().getColor(R.color.black_28));
                    helper.tvBg.setBackground(context.getResources().getDrawable(R.drawable.circle_yellow_bill));
                } else {
                    helper.tvBg.setText("未知");
                    helper.tvBg.setTextColor(context.getResources().getColor(R.color.white));
                    helper.tvBg.setBackground(context.getResources().getDrawable(R.drawable.circle_green_bill));
                    helper.tvAmount.setTextColor(context.getResources().getColor(R.color.black));
                    helper.tvAmount.setText(money);
                }

                // Registers the details_item_r child so that taps on it reach the adapter's
                // item-child click listener; header rows register nothing.
                helper.addOnClickListener(R.id.details_item_r);

                break;

        }
    }

    /**
     * Shared by both row kinds. findViewById returns null for any id missing from the inflated
     * layout, so each field can only be used in rows whose layout contains it.
     */
    public static class ViewHolder extends BaseViewHolder {

        LinearLayout headLl;

        TextView tvBg, tvTitle, tvReMark, tvDate, tvAmount;

        public ViewHolder(View view) {
            super(view);
            headLl = (LinearLayout) view.findViewById(R.id.head_bill_ll);
            tvBg = (TextView) view.findViewById(R.id.item_bill_tv_bg);
            tvTitle = (TextView) view.findViewById(R.id.item_bill_tv_title);
            tvReMark = (TextView) view.findViewById(R.id.item_bill_tv_remark);
            tvDate = (TextView) view.findViewById(R.id.item_bill_tv_date);
            tvAmount = (TextView) view.findViewById(R.id.details_item_amount);
        }
    }


    /**
     * Toggles the select flag of the item at data index pos, which shows or hides that header's
     * detail block on the next bind. It then redraws the whole list with notifyDataSetChanged. pos
     * must be a valid data index.
     */
    public void setPosHeadHide(int pos) {


        if (getItem(pos).isSelect()) {
            getItem(pos).setSelect(false);
        } else {
            getItem(pos).setSelect(true);
        }
        notifyDataSetChanged();
    }
}
