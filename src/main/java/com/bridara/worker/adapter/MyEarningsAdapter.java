/*
 * Binds earnings records to a RecyclerView through BaseMultiItemQuickAdapter, where each item's
 * type picks its layout: 1 for a section header and 2 for a data row. Type 1 is passed to
 * FullSpanUtil both when the adapter attaches and when each holder attaches, so header rows take
 * the full span in grid or staggered layouts. convert fills in only type 2 rows; header items get
 * no data binding here.
 */
package com.bridara.worker.adapter;

import android.animation.Animator;
import android.content.Context;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bridara.worker.R;
import com.bridara.worker.bean.EarningsBean;
import com.oushangfeng.pinnedsectionitemdecoration.utils.FullSpanUtil;

import java.util.List;

public class MyEarningsAdapter extends BaseMultiItemQuickAdapter<EarningsBean.InfoBean.ListBean, BaseViewHolder> {
	private Context context;

	public MyEarningsAdapter(List<EarningsBean.InfoBean.ListBean> data, Context context) {
		super(data);
		this.context = context;
		addItemType(1, R.layout.item_myearings_header);
		addItemType(2, R.layout.item_myearings_data);

	}

	@Override
	public void onAttachedToRecyclerView(RecyclerView recyclerView) {
		super.onAttachedToRecyclerView(recyclerView);
		FullSpanUtil.onAttachedToRecyclerView(recyclerView, this, 1);

	}

	@Override
	public void onViewAttachedToWindow(BaseViewHolder holder) {
		super.onViewAttachedToWindow(holder);

		FullSpanUtil.onViewAttachedToWindow(holder, this, 1);
	}

	@Override
	protected void convert(BaseViewHolder holder, EarningsBean.InfoBean.ListBean item) {
		switch (holder.getItemViewType()) {
			case 1:
				break;
			case 2:
				// Stripes follow the layout position, which counts header rows too, not the index
				// among data rows.
				if (holder.getLayoutPosition() % 2 == 0) {
					holder.setBackgroundColor(R.id.content, Color.parseColor("#ffffff"));
				} else {
					holder.setBackgroundColor(R.id.content, Color.parseColor("#eeeeee"));
				}
				holder.setText(R.id.item_earnings_tv_workorderid, item.getWorkorderId() + "");

				holder.setText(R.id.item_earnings_tv_date, item.getClosedTime());
				holder.setText(R.id.item_earnings_tv_money, "￥" + item.getTechnicianCost());

				// Only the exact flag "check" shows the red pending status; any other value is
				// shown as paid.
				if (item.getPaymentFlag().equals("check")) {
					holder.setText(R.id.item_earnings_tv_status, "审核中");
					holder.setTextColor(R.id.item_earnings_tv_status, Color.parseColor("#FF0000"));

				} else {
					holder.setText(R.id.item_earnings_tv_status, "已打款");
					holder.setTextColor(R.id.item_earnings_tv_status, Color.parseColor("#996600"));
				}

				// Only roles G, P and M set a label, while the text colour is set for every data
				// row.
				if (item.getTechnicianRole().equals("G")) {
					holder.setText(R.id.item_earnings_tv_workordertype, "团长");
				} else if (item.getTechnicianRole().equals("P")) {
					holder.setText(R.id.item_earnings_tv_workordertype, "个人");
				} else if (item.getTechnicianRole().equals("M")) {
					holder.setText(R.id.item_earnings_tv_workordertype, "团员");
				}
				holder.setTextColor(R.id.item_earnings_tv_workordertype, Color.parseColor("#996600"));
				break;

		}

	}

	@Override
	protected void startAnim(Animator anim, int index) {
		super.startAnim(anim, index);
		// Animations for items whose index is below getLoadMoreViewCount start staggered by 40 ms
		// each, so index 3 waits 120 ms; later indexes keep the start delay set by the library.
		if (index < getLoadMoreViewCount()) {
			anim.setStartDelay(index * 40);
		}
	}

	// 内部类管理Item
	public static class ViewHolder extends BaseViewHolder {
		View vll;
		TextView tvWorkOrderId;
		TextView tvDate;
		TextView tvStatus;
		TextView tvType;
		TextView tvMoney;

		public ViewHolder(View view) {
			super(view);
			vll = view.findViewById(R.id.content);
			tvWorkOrderId = (TextView) view.findViewById(R.id.item_earnings_tv_workorderid);
			tvDate = (TextView) view.findViewById(R.id.item_earnings_tv_date);
			tvStatus = (TextView) view.findViewById(R.id.item_earnings_tv_status);
			tvType = (TextView) view.findViewById(R.id.item_earnings_tv_workordertype);
			tvMoney = (TextView) view.findViewById(R.id.item_earnings_tv_money);
		}
	}

}
