/*
 * Shows the member view of a team: the group's member list, its size, and the signed-in
 * technician's in-group order count. The JSON team list and the leader id arrive as fragment
 * arguments. The inflating initView reads them, and initView(View) then parses the last team in
 * the list and fills the screen, so the inflating overload must run first. Tapping one's own row
 * opens MyJoinTeamAc for that technician in this group; tapping other rows does nothing.
 */
package com.bridara.worker.module.my.team.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bridara.worker.R;
import com.bridara.worker.adapter.MyMemberAdapter;
import com.bridara.worker.app.LasDApplication;
import com.bridara.worker.base.BaseFragment;
import com.bridara.worker.bean.TeamInfo;
import com.bridara.worker.activity.MyJoinTeamAc;
import com.bridara.worker.util.SharedPreferencesUtils;
import com.bridara.worker.widgets.TitleView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * The suppressed lint warning is for the argument constructor. It keeps json and the leader id in
 * the arguments, which a system-recreated instance (built with the empty one) gets back.
 */
@SuppressLint("ValidFragment")
public class TeamJoinFragment extends BaseFragment {
    private View view;
    private ListView lv;
    private TextView tvCount;
    private MyMemberAdapter adapter;
    private TextView tvWorkOrderNum;
    private SharedPreferencesUtils sp;
    private List<TeamInfo.TechnicianListBean> mList = new ArrayList<>();
    String teamNameStr;
    /**
     * Group id as text, set by JsonToBean and passed to MyJoinTeamAc.
     */
    String groupid = "";
    private String json;
    int leader_technician;
    /**
     * Set by the generated ViewBinder when ButterKnife.bind runs.
     */
    @Bind(R.id.title)
    TitleView title;

    public TeamJoinFragment() {
    }

    public TeamJoinFragment(String json, int leader_technician) {
        Bundle args = new Bundle();
        args.putString("json", json);
        args.putInt("leader_technician", leader_technician);
        setArguments(args);
    }

    @Override
    protected void initTitle() {
        title.setTitle("我的团队");
        title.setLeftImageButton(R.drawable.icon_arrow_left_black);
        title.showLeftButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Back closes the whole host activity.
                getActivity().finish();
            }
        });
    }

    @Override
    protected void initView(View view) {
        initview();
    }

    @Override
    protected void setData() {

    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.activity_teamjoin, null);
        ButterKnife.bind(this, view);
        sp = SharedPreferencesUtils.getInstance();
        // These arguments are set by the two-argument constructor; json is parsed later by
        // JsonToBean.
        json = getArguments().getString("json");
        leader_technician = getArguments().getInt("leader_technician");
        return view;
    }

    private void setData1() {
        // Built after JsonToBean so the adapter receives the parsed member list and not the empty
        // initial one.
        adapter = new MyMemberAdapter(getActivity(), mList, leader_technician);
        lv.setAdapter(adapter);
        for (int i = 0; i < mList.size(); i++) {
            TeamInfo.TechnicianListBean bean = mList.get(i);
            // The first member whose mobile equals the session phone supplies the order count; for
            // example, 5 shows "5单". With no match, the label keeps its layout value.
            if (bean.getMobile().equals(LasDApplication.mApp.getSession().get("phone"))) {
                tvWorkOrderNum.setText(bean.getIn_group_w_num() + "单");
                break;
            }
        }
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TeamInfo.TechnicianListBean bean = (TeamInfo.TechnicianListBean) adapter.getItem(position);
                // Only the signed-in technician's own row opens the detail screen.
                if (bean.getMobile().equals(LasDApplication.mApp.getSession().get("phone"))) {
                    Intent intent = new Intent(getActivity(), MyJoinTeamAc.class);
                    intent.putExtra("phone", bean.getMobile());
                    intent.putExtra("groupname", teamNameStr);
                    intent.putExtra("groupid", groupid);
                    // cid is the technician id as text; for example, 42 becomes "42".
                    intent.putExtra("cid", "" + bean.getTechnician_id());
                    intent.putExtra("tz", adapter.getTuanZStr());
                    startActivity(intent);
                }
            }
        });
    }

    private void initData() {

        // Must run before setData1, which reads the mList, teamNameStr and groupid values set
        // here.
        JsonToBean();
        setData1();
    }

    private List<TeamInfo.TechnicianListBean> JsonToBean() {
        Gson gson = new Gson();
        List<TeamInfo> teamInfo = gson.fromJson(json, new TypeToken<List<TeamInfo>>() {
        }.getType());
        // As in TeamFragment, only the last team in the list is used.
        int len = teamInfo.size() - 1;
        teamNameStr = teamInfo.get(len).getGroup_name();
        groupid = teamInfo.get(len).getGroup_id() + "";
        // Replaces the empty initial list with the parsed members.
        mList = teamInfo.get(len).getTechnicianList();
        tvCount.setText(mList.size() + "人");
        return mList;
    }

    private void initview() {
        tvWorkOrderNum = (TextView) view.findViewById(R.id.teamjoin_tv_workordernum);
        lv = (ListView) view.findViewById(R.id.teamtoal_lv);
        tvCount = (TextView) view.findViewById(R.id.teamjoin_tv_count);
        initData();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getName());
    }
}
