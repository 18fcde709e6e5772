/*
 * Supplies ListView rows for team members, marking the team leader and the signed-in user and
 * showing each member's address and work order count. getView reuses row views through a
 * ViewHolder tag. It picks the badges by comparing each member with leader_technician and with the
 * phone stored in the application session. Binding the leader's row also records that member's
 * name, which getTuanZStr returns afterwards; until that row has been bound, it returns an empty
 * string.
 */
package com.bridara.worker.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bridara.worker.R;
import com.bridara.worker.app.LasDApplication;
import com.bridara.worker.bean.TeamInfo;
import com.bridara.worker.widgets.CircleImageView;

import java.util.List;

public class MyMemberAdapter extends BaseAdapter {

	private List<TeamInfo.TechnicianListBean> mList;

	private String TuanZStr = "";

	/**
	 * Technician id of the team leader, matched against each member's id.
	 */
	int leader_technician;
	private Context context;

	public MyMemberAdapter(Context context, List<TeamInfo.TechnicianListBean> list, int leader_technician) {
		this.context = context;
		this.mList = list;
		this.leader_technician = leader_technician;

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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = View.inflate(context, R.layout.item_mytuanyuan, null);

			holder.iv = (CircleImageView) convertView.findViewById(R.id.mytuanyuan_iv);
			holder.tvAddress = (TextView) convertView.findViewById(R.id.mytuanyuan_tvaddress);
			holder.tvPhone = (TextView) convertView.findViewById(R.id.mytuanyuan_tvphone);
			holder.tvName = (TextView) convertView.findViewById(R.id.mytuanyuan_tvname);
			holder.tvStatusTuanZ = (TextView) convertView.findViewById(R.id.mytuanyuan_tvstatustuanzhang);
			holder.tvStatusMe = (TextView) convertView.findViewById(R.id.mytuanyuan_tvstatusme);

			holder.tvWorkOrderNum = (TextView) convertView.findViewById(R.id.mytuanyuan_tvworkordernum);
			holder.llWorkOrderNum = (LinearLayout) convertView.findViewById(R.id.mytuanyuan_ll_workordernum);

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		TeamInfo.TechnicianListBean item = mList.get(position);

		// The leader check comes first, so a leader who is also the signed-in user shows only the
		// leader badge. Every branch sets both badges because recycled rows keep their previous
		// visibility.
		if (leader_technician == item.getTechnician_id()) {
			if (leader_technician == item.getTechnician_id()) {
				setTuanZStr(item.getName());
				holder.tvStatusTuanZ.setVisibility(View.VISIBLE);
				holder.tvStatusMe.setVisibility(View.GONE);
			} else {
				holder.tvStatusMe.setVisibility(View.GONE);
				holder.tvStatusTuanZ.setVisibility(View.GONE);

			}
		} else if (item.getMobile().equals(LasDApplication.mApp.getSession().get("phone"))) {
			holder.tvStatusMe.setVisibility(View.VISIBLE);
			holder.tvStatusTuanZ.setVisibility(View.GONE);

		} else {
			holder.tvStatusTuanZ.setVisibility(View.GONE);
			holder.tvStatusMe.setVisibility(View.GONE);
		}

		// Boolean.parseBoolean returns true only for "true", ignoring case. A missing session
		// value therefore hides the count row for everyone except the signed-in user.
		if (Boolean.parseBoolean(LasDApplication.mApp.getSession().get("TeamType"))) {
			holder.llWorkOrderNum.setVisibility(View.VISIBLE);
		} else {

			if (item.getMobile().equals(LasDApplication.mApp.getSession().get("phone"))) {
				holder.llWorkOrderNum.setVisibility(View.VISIBLE);
			} else {
				holder.llWorkOrderNum.setVisibility(View.GONE);
			}
		}
		// The count text is set even when its row is hidden.
		holder.tvWorkOrderNum.setText(item.getIn_group_w_num() + "");

		holder.tvName.setText(item.getName());
		holder.tvPhone.setText(item.getMobile());
		holder.tvAddress.setText("地址：" + item.getRegionShowing());

		return convertView;
	}

	public String getTuanZStr() {
		return TuanZStr;
	}

	public void setTuanZStr(String tuanZStr) {
		TuanZStr = tuanZStr;
	}

	class ViewHolder {
		CircleImageView iv;
		TextView tvAddress;
		TextView tvPhone;
		TextView tvName;
		TextView tvStatusTuanZ;
		TextView tvStatusMe;
		TextView tvWorkOrderNum;
		LinearLayout llWorkOrderNum;
	}

}
