/*
 * Shows one exception fee per item_exceptionfeedetails row with its subject, cost, colored review
 * status, image marker and a fixed quantity of one. The status code picks both the status text and
 * its color, and the marker is visible only when the item has an apply id.
 */
package com.bridara.worker.adapter;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bridara.worker.R;
import com.bridara.worker.bean.ExceptionFeeListBean;
import com.bridara.worker.util.StringUtil;

import java.util.List;

public class ExceptionFeeDetailsAdapter extends BaseQuickAdapter<ExceptionFeeListBean, ExceptionFeeDetailsAdapter.ViewHolder> {
	public ExceptionFeeDetailsAdapter(List<ExceptionFeeListBean> data) {
		super(R.layout.item_exceptionfeedetails, data);
	}

	@Override
	protected void convert(ViewHolder holder, ExceptionFeeListBean item) {
		holder.tvCostType.setText(item.getSubject());
		// The cost is prefixed with a yuan sign; the subtotal below repeats the same cost because
		// the quantity is always 1.
		holder.tvCostMoney.setText("￥" + item.getCost());
		// Status codes map to text and color as follows: 1 is green, -1 is red, and 0 and 2 are
		// grey. Any other code sets neither the text nor the color on this bind.
		if (item.getStatus() == 1) {
			holder.tvCostStatus.setText("已通过");
			holder.tvCostStatus.setTextColor(Color.parseColor("#25C65B"));
		} else if (item.getStatus() == -1) {
			holder.tvCostStatus.setText("未通过");
			holder.tvCostStatus.setTextColor(Color.parseColor("#ff0000"));
		} else if (item.getStatus() == 0) {
			holder.tvCostStatus.setText("申请中");
			holder.tvCostStatus.setTextColor(Color.parseColor("#cccccc"));
		} else if (item.getStatus() == 2) {
			holder.tvCostStatus.setText("未激活");
			holder.tvCostStatus.setTextColor(Color.parseColor("#cccccc"));
		}
		// INVISIBLE is used instead of GONE, so the image keeps its space in the row layout
		// whether or not it is shown.
		if (StringUtil.isEmpty(item.getApplyId()))//图片
			holder.iv.setVisibility(View.INVISIBLE);
		else
			holder.iv.setVisibility(View.VISIBLE);
		// Because the quantity is fixed at 1, the subtotal always equals the cost; a cost of 30
		// shows quantity 1 and subtotal 30.
		holder.tvCostNum.setText("1");
		holder.tvCostSubtotal.setText("" + item.getCost());
	}


	/**
	 * Caches the image view and the five text views of the fee row.
	 */
	public static class ViewHolder extends BaseViewHolder {
		TextView tvCostType, tvCostStatus, tvCostNum, tvCostMoney, tvCostSubtotal;
		ImageView iv;

		public ViewHolder(View view) {
			super(view);
			iv = (ImageView) view.findViewById(R.id.item_exceptionfeedetails_iv);
			tvCostType = (TextView) view.findViewById(R.id.item_exceptionfeedetails_tv_costname);
			tvCostMoney = (TextView) view.findViewById(R.id.item_exceptionfeedetails_tv_costmoney);
			tvCostNum = (TextView) view.findViewById(R.id.item_exceptionfeedetails_tv_costnum);
			tvCostSubtotal = (TextView) view.findViewById(R.id.item_exceptionfeedetails_tv_costsubtotal);
			tvCostStatus = (TextView) view.findViewById(R.id.item_exceptionfeedetails_tv_coststatus);
		}
	}
}
