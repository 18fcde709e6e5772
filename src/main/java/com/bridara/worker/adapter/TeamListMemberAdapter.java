/*
 * Lists a team's members with join time, name, mobile, address, order count and real-name status.
 * The constructor's teamFlag and leaderId drive two rules: when teamFlag is "0", each member
 * except the leader gets a delete icon, and the leader's row alone shows the team-level badge.
 * Taps on the delete icon go to the child-click listener, and rows animate in with an index-based
 * stagger.
 */
package com.bridara.worker.adapter;

import android.animation.Animator;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bridara.worker.R;
import com.bridara.worker.bean.TeamListBean;

import java.util.List;

public class TeamListMemberAdapter extends BaseQuickAdapter<TeamListBean.MembersBean, TeamListMemberAdapter.ViewHolder>{


    private Context context;
    /**
     * Must not be null; only the value "0" enables delete icons, and any other value hides them on
     * all rows.
     */
    private String teamFlag;
    /**
     * Technician id of the team leader; must not be null, since each bind calls equals on it.
     */
    private String leaderId;
    public TeamListMemberAdapter(Context context, List<TeamListBean.MembersBean> list, String teamFlag, String leaderId) {
        super(R.layout.item_teammember,list);
        this.context=context;
        this.teamFlag=teamFlag;
        this.leaderId=leaderId;
    }

    @Override
    protected void convert(ViewHolder helper, TeamListBean.MembersBean bean) {

        helper.tvDate.setText(bean.getJoinTime());
        helper.tvName.setText(bean.getName());
        helper.tvPhone.setText(bean.getMobile());
        // Example: with teamFlag "0" and leaderId "7", member "7" has no icon and member "8" has
        // one; with teamFlag "1", neither does.
        if(teamFlag.equals("0")){
            if(leaderId.equals(bean.getTechnicianId())){
                helper.ivDel.setVisibility(View.GONE);
            }else{
                helper.ivDel.setVisibility(View.VISIBLE);
            }
        }else{
            helper.ivDel.setVisibility(View.GONE);
        }
        // Registered on every row, including rows where the icon is hidden.
        helper.addOnClickListener(R.id.itemteammember_iv_del);
        helper.tvAddress.setText(bean.getAddress());
        helper.tvOrderNum.setText(bean.getInstallNum() + "单");

        int background;
        String str = "";
        // Status 2 shows the verified label on the itemteam_border background; any other value,
        // including 0, shows the unverified label on the gray border.
        if(bean.getStatus()==2){
            background = R.drawable.itemteam_border;
            str = "已实名认证";
        }else {
            background = R.drawable.itemteamgray_border;
            str = "未实名认证";
        }

        helper.tvCertificationStatus.setText(str);
        helper.tvCertificationStatus.setBackground(context.getResources().getDrawable(background));
        // The badge shows on the leader's row whatever teamFlag is.
        helper.tvTeamLevel.setVisibility(leaderId.equals(bean.getTechnicianId()) ? View.VISIBLE :View.GONE);
    }


    @Override
    protected void startAnim(Animator anim, int index) {
        if (index > 0) {
            // Same 40 ms stagger as TeamListAdapter, e.g. index 2 waits 80 ms, while index 0
            // starts at once.
            anim.setStartDelay(index * 40);
        }
        super.startAnim(anim, index);

    }


    public static class ViewHolder extends BaseViewHolder {

        TextView tvName;
        TextView tvPhone;
        TextView tvAddress;
        TextView tvOrderNum;
        TextView tvCertificationStatus;
        TextView tvTeamLevel;
        ImageView ivDel;
        TextView tvDate;

        public ViewHolder(View view) {

            super(view);
            ivDel = (ImageView) view.findViewById(R.id.itemteammember_iv_del);
            tvName = (TextView) view.findViewById(R.id.itemteammember_tv_name);
            tvPhone = (TextView) view.findViewById(R.id.itemteammember_tv_phone);
            tvAddress = (TextView) view.findViewById(R.id.itemteammember_tv_address);
            tvOrderNum = (TextView) view.findViewById(R.id.itemteammember_tv_ordernum);
            tvCertificationStatus = (TextView) view.findViewById(R.id.itemteammember_tv_certificationstatus);
            tvTeamLevel = (TextView) view.findViewById(R.id.itemteammember_tv_teamlevel);
            tvDate = (TextView) view.findViewById(R.id.itemteammember_tv_date);

        }

    }


}
