/*
 * Shows a leader's team from the json list Team1Fragment passes in: the group name in the parent's
 * title, the member count, the invite code, the creation time and a tappable member list.
 * onCreateView restores the arguments when needed and builds the views. JsonToBean then fills the
 * header, and setData1 attaches the adapter. The invite button opens a full-screen popup that its
 * own button closes, and a long press on the invite code copies it.
 */
package com.bridara.worker.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bridara.worker.R;
import com.bridara.worker.activity.OneMemberInfoAc;
import com.bridara.worker.adapter.MyMemberAdapter;
import com.bridara.worker.bean.TeamBean;
import com.bridara.worker.bean.TeamInfo;
import com.bridara.worker.util.Tool;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * @d 创建团队
 */
@SuppressLint("ValidFragment")
public class TeamCreateFragment extends Fragment implements View.OnClickListener {

    private View ll;//团队背景
    private ListView lv;
    private View view;
    private View pview;
    private TextView tvYqm;//邀请码
    private TextView btn_invite;
    private View vll;
    private TextView tvCount;//总数
    private TextView tvCreateTime;//createtime
    private Button btn_pop_ok;
    private MyMemberAdapter adapter;

    private List<TeamBean.ResultBean.TechnicianListBean> list = new ArrayList<>();
    /**
     * Replaced by the last team's member list in JsonToBean; the adapter is built on that list.
     */
    private List<TeamInfo.TechnicianListBean> mList = new ArrayList<>();
    private PopupWindow pop = null;
    private final String TAG = "TeamCreateFragment";
    private String json;
    private int leader_technician;
    /**
     * Filled with the last team's group id as a string and sent to OneMemberInfoAc as "id".
     */
    private String groupid = "";
    private boolean isRefresh = true;

    public TeamCreateFragment() {

    }

    /**
     * Used by Team1Fragment. When the system re-creates the fragment, the no-arg constructor runs
     * and onCreateView restores json and leader_technician from the saved state.
     */
    public TeamCreateFragment(String json, int leader_technician) {
        this.json = json;
        this.leader_technician = leader_technician;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Restoring happens only when json is null, so a fragment built through the two-argument
        // constructor keeps its own values.
        if (json == null && savedInstanceState != null) {
            json = savedInstanceState.getString("json");
            leader_technician = savedInstanceState.getInt("leader_technician");
        }
        view = inflater.inflate(R.layout.activity_teamtotal1, null);
        // initview must run first, because JsonToBean writes into tvCount, tvYqm and tvCreateTime
        // and setData1 sets the adapter on lv.
        initview();
        initData();
        return view;
    }

    private void setData1() {
        // leader_technician goes to MyMemberAdapter. Each row click sends that member's mobile and
        // name, plus groupid, to OneMemberInfoAc.
        adapter = new MyMemberAdapter(getActivity(), mList, leader_technician);
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                TeamInfo.TechnicianListBean bean = (TeamInfo.TechnicianListBean) adapter.getItem(position);
                Intent intent = new Intent(getActivity(), OneMemberInfoAc.class);
                intent.putExtra("phone", bean.getMobile());
                intent.putExtra("name", bean.getName());
                intent.putExtra("id", groupid);
                intent.putExtra("str", "dsfgdsfgds");
                startActivity(intent);
            }
        });
    }


    private void initData() {
        JsonToBean();
        setData1();
    }

    private void initview() {
        tvCreateTime = (TextView) view.findViewById(R.id.teamtotal1_tv_createtime);
        tvYqm = (TextView) view.findViewById(R.id.teamtotal1_tv_yqm);
        tvCount = (TextView) view.findViewById(R.id.teamtoal_tv_count);
        vll = view.findViewById(R.id.ll);
        btn_invite = (TextView) view.findViewById(R.id.teamtoal_btn_invite);
        pview = View.inflate(getActivity(), R.layout.pop_invite, null);
        btn_pop_ok = (Button) pview.findViewById(R.id.pop_invite_btn);
        btn_pop_ok.setOnClickListener(this);
        // Fills the screen; onClick shows it over vll from the invite button, and the popup's own
        // button dismisses it.
        pop = new PopupWindow(pview, WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
        ll = view.findViewById(R.id.teamtotal_ll);
        lv = (ListView) view.findViewById(R.id.teamtoal_lv);
        btn_invite.setOnClickListener(this);
        tvYqm.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                Tool.copy(tvYqm.getText().toString(), getActivity());
                // Returning false leaves the long click unconsumed after the code is copied.
                return false;
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.teamtoal_btn_invite:
                pop.showAtLocation(vll, Gravity.TOP, 0, 0);
                break;
            case R.id.pop_invite_btn:
                pop.dismiss();
                break;
        }
    }

    private List<TeamInfo.TechnicianListBean> JsonToBean() {
        Gson gson = new Gson();
        int len;
        List<TeamInfo> TeamInfos = gson.fromJson(json,
                new TypeToken<List<TeamInfo>>() {
                }.getType());
        // Like Team1Fragment, only the last element is used. The json comes from Team1Fragment,
        // which passes it only when that last team has a non-zero leader, so len is at least 0.
        len = (TeamInfos.size() - 1);
        groupid = "" + TeamInfos.get(len).getGroup_id();
        mList = TeamInfos.get(len).getTechnicianList();
        tvCount.setText(mList.size() + "人");
        tvYqm.setText(TeamInfos.get(len).getCode() + "");
        long dateTime = TeamInfos.get(len).getCreation_date();
        // creation_date is read as epoch milliseconds and formatted in the device's default time
        // zone; for example, 86400000 prints as 1970-01-02 00:00:00 on a device set to UTC.
        tvCreateTime.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(dateTime)));
        // Writes to the parent's static TitleView, so the header shows the group name once this
        // view is built.
        Team1Fragment.title.setTitle(TeamInfos.get(len).getGroup_name());
        for (int i = 0; i < mList.size(); i++) {
            TeamInfo.TechnicianListBean technicianListBean = mList.get(i);
            if (leader_technician == technicianListBean.getTechnician_id()) {
            }
        }

        return mList;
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

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so the no-argument re-creation path in onCreateView can rebuild the same screen.
        outState.putString("json", json);
        outState.putInt("leader_technician", leader_technician);
    }

    @Override
    public void onDestroyView() {
        // The popup is dismissed before the view is torn down, so it is not left showing over a
        // removed view.
        if (pop != null) {
            pop.dismiss();
        }
        super.onDestroyView();
    }
}
