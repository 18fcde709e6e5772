/*
 * Lists team join applications and invitations with their status, each read from the viewpoint of
 * the current user, whose id comes from the app session. The agree/refuse buttons in vll appear
 * only on pending records that this user must answer. The role, team and counterpart texts change
 * with the record type. Status is shown as a label on a colored border, and the creation time
 * fills the last text view.
 */
package com.bridara.worker.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bridara.worker.R;
import com.bridara.worker.app.LasDApplication;
import com.bridara.worker.bean.TeamMemberApplyBean;

import java.util.List;

public class TeamMemberApplyAdapter extends BaseQuickAdapter<TeamMemberApplyBean.ListBean,TeamMemberApplyAdapter.ViewHolder> {

    private Context context;

    public TeamMemberApplyAdapter(List<TeamMemberApplyBean.ListBean> list, Context context) {
        super(R.layout.item_teammemberapply,list);
        this.context = context;
    }

    @Override
    protected void convert(ViewHolder helper, TeamMemberApplyBean.ListBean bean) {

        // Both buttons are registered on every row, so the screen's child-click listener can tell
        // agree from refuse by view id; on rows where vll is GONE they receive no taps.
        helper.addOnClickListener(R.id.item_teammemberapply_tv_agree).
                addOnClickListener(R.id.item_teammemberapply_tv_refuse);
        // Type 1 is an application; every other type value is treated as an invitation.
        if(bean.getType() == 1) {//申请
            helper.tvRole.setText("申请");
            helper.tvName.setText("申请团队:" + bean.getGroupName() + "  ");
            // getTechnicianId() must not be null. An application is answered by someone other than
            // the applicant, so other users see the applicant's name and buttons only while status
            // is 1. The applicant sees the leader's name (inviteName) and no buttons.
            if(!bean.getTechnicianId().equals(LasDApplication.getApp().getSession().get("id"))) {
                helper.tvPhone.setText("申请人:" +bean.getTechnicianName() + "  ");
                if(bean.getStatus()==1){
                    helper.vll.setVisibility(View.VISIBLE);
                }else{
                    helper.vll.setVisibility(View.GONE);
                }
            }else{
                helper.vll.setVisibility(View.GONE);
                helper.tvPhone.setText("团长:" + bean.getInviteName() + "  ");
            }
        }else {//邀请

            helper.tvRole.setText("邀请");
            helper.tvName.setText("邀请团队:" + bean.getGroupName() + "  ");
            // An invitation is answered by the invited technician. Other users see the invitee's
            // name and no buttons, while the invitee sees the inviter's name and buttons only
            // while status is 1.
            if(!bean.getTechnicianId().equals(LasDApplication.getApp().getSession().get("id"))) {
                helper.vll.setVisibility(View.GONE);
                helper.tvPhone.setText("被邀请人:" + bean.getTechnicianName() + "  ");
            }else{
                if(bean.getStatus()==1){
                    helper.vll.setVisibility(View.VISIBLE);
                }else{
                    helper.vll.setVisibility(View.GONE);
                }

                helper.tvPhone.setText("邀请人:" + bean.getInviteName() + "  ");
            }

        }
        int background;
        String str = "";
        // Status 2 means approved, 0 refused and 1 pending; any other value, e.g. 3, shows "未知"
        // (unknown) on the gray border.
        if(bean.getStatus()==2){
            background = R.drawable.itemteam_border;
            str = "已通过";
        }else if(bean.getStatus()==0){
            background = R.drawable.itemteamred_border;
            str = "已拒绝";
        }else if(bean.getStatus()==1){
            background = R.drawable.itemteamgray_border;
            str = "申请中";
        }else{
            background = R.drawable.itemteamgray_border;
            str = "未知";
        }

        helper.tvStatus.setText(str);
        helper.tvStatus.setBackground(context.getResources().getDrawable(background));
        // tvAddress is reused to show the record's creation time.
        helper.tvAddress.setText(bean.getCrtTime());
    }

    public static class ViewHolder extends BaseViewHolder {

        TextView tvStatus;
        TextView tvRole;
        TextView tvName;
        TextView tvPhone;
        TextView tvAddress;
        View vll;

        public ViewHolder(View view) {
            super(view);
            tvStatus = (TextView) view.findViewById(R.id.itemteammemberapply_tv_status);
            vll = view.findViewById(R.id.item_teammemberapply_ll_function);
            tvRole = (TextView) view.findViewById(R.id.item_teammemberapply_tv_role);
            tvName = (TextView) view.findViewById(R.id.itemteammemberapply_tv_name);
            tvPhone = (TextView) view.findViewById(R.id.itemteammemberapply_tv_phone);
            tvAddress = (TextView) view.findViewById(R.id.itemteammemberapply_tv_address);
        }
    }


}
