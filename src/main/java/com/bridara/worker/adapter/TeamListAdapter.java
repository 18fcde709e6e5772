/*
 * Lists teams, each row showing the team's name and number with labels, the leader's name, the
 * head count and the creation time. A delete icon appears only on teams whose leader id matches
 * the "id" stored in the app session. Taps on that icon are routed to the adapter's child-click
 * listener, and rows animate in with a delay that grows with their index.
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
import com.bridara.worker.app.LasDApplication;
import com.bridara.worker.bean.TeamListBean;

import java.util.List;

public class TeamListAdapter extends BaseQuickAdapter<TeamListBean,TeamListAdapter.ViewHolder>{


    private Context context;
    public TeamListAdapter(Context context, List<TeamListBean> list) {
        super(R.layout.item_team,list);
        this.context=context;
    }

    @Override
    protected void convert(ViewHolder helper, TeamListBean bean) {

        // Name and number get "Team name:" and "Team number:" style labels; the head count gets a
        // "人" (people) suffix, e.g. 5 becomes "5人".
        helper.tvTeamName.setText("团队名称:" + bean.getGroupName());
        helper.tvTeamId.setText("团队编号:" + bean.getGroupNo());
        helper.tvTeamLeader.setText(bean.getLeaderName());
        helper.tvTeamNum.setText("" +bean.getNum() + "人");
        helper.tvTeamCreateTime.setText(bean.getCrtTime());

        // getLeader() must not be null here; comparing it with the session "id" hides the icon on
        // teams the current user does not lead.
        helper.ivDel.setVisibility(bean.getLeader().equals(LasDApplication.getApp().getSession().get("id")) ? View.VISIBLE:View.GONE);

        // Registers the icon for BaseQuickAdapter's child-click callback, where the screen handles
        // the delete.
        helper.addOnClickListener(R.id.itemteam_iv_del);
    }


    @Override
    protected void startAnim(Animator anim, int index) {
        // Staggers entry animations by 40 ms per index, e.g. index 3 starts after 120 ms.
        if (index > 0) {
            anim.setStartDelay(index * 40);
        }
        // super runs after the delay is set, so the animation starts with that delay; index 0
        // keeps the default and starts at once.
        super.startAnim(anim, index);

    }


    public static class ViewHolder extends BaseViewHolder {

        TextView tvTeamName;
        TextView tvTeamId;
        TextView tvTeamLeader;
        TextView tvTeamNum;
        TextView tvTeamCreateTime;
        ImageView ivDel;

        public ViewHolder(View view) {

            super(view);
            tvTeamName = (TextView) view.findViewById(R.id.itemteam_tv_teamname);
            tvTeamId = (TextView) view.findViewById(R.id.itemteam_tv_teamid);
            tvTeamLeader = (TextView) view.findViewById(R.id.itemteam_tv_teamleader);
            tvTeamNum = (TextView) view.findViewById(R.id.itemteam_tv_teamnum);
            tvTeamCreateTime = (TextView) view.findViewById(R.id.itemteam_tv_createtime);
            ivDel = (ImageView) view.findViewById(R.id.itemteam_iv_del);

        }

    }


}
