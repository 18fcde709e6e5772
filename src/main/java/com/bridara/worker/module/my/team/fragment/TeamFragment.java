/*
 * Decides which team screen to show for the signed-in technician and swaps it into the team1_fr
 * container. selectInfo posts a loadTechicanFromGroup request that carries the session's userid
 * and SID, and the reply, a JSON list of teams, is judged by its last entry. No entry or a zero
 * leader id gives the no-team screen. A leader whose member record carries the session phone gives
 * the leader screen, and every other case gives the member screen. Both team screens receive the
 * raw JSON and the leader id, and the request runs when the view is created and again on each
 * MyEvent received while the view exists.
 */
package com.bridara.worker.module.my.team.fragment;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bridara.worker.R;
import com.bridara.worker.app.LasDApplication;
import com.bridara.worker.bean.TeamInfo;
import com.bridara.worker.fragment.MyEvent;
import com.bridara.worker.http.Action;
import com.bridara.worker.http.OKHttpUtils;
import com.bridara.worker.http.RestClientOnListener;
import com.bridara.worker.util.LogUtils;
import com.bridara.worker.util.SharedPreferencesUtils;
import com.bridara.worker.util.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Field;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TeamFragment extends Fragment {
    private View view;
    private TextView tvMember;
    private TextView tvMemberWorkOrder;
    private final String TAG = TeamFragment.class.getSimpleName();
    SharedPreferencesUtils sp;
    private FragmentManager fm;
    FragmentTransaction ft;
    View viewNotify;
    PopupWindow popNotify;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_team1, null);
        sp = SharedPreferencesUtils.getInstance();
        // Unregistered in onDestroyView. Each MyEvent posted reloads the team info.
        EventBus.getDefault().register(this);//注册到事件主线程
        initTitle();
        // Uses the child manager so that the team screens live inside this fragment and are torn
        // down with it.
        fm = getChildFragmentManager();
        selectInfo();
        return view;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Clears the support Fragment's private child manager field through reflection, so the
        // next attach starts with a fresh child manager instead of one tied to the previous host.
        Field childFragmentManager = null;
        try {
            childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        childFragmentManager.setAccessible(true);
        try {
            childFragmentManager.set(this, null);
        } catch (IllegalAccessException e1) {
            e1.printStackTrace();
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showFragment(MyEvent myEvent) {
        selectInfo();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Type 0 needs no json and no leader id. Any type other than 0, 1 or 2 begins a transaction
     * that is never committed.
     */
    public void showfragment(int type, String json, int leader_technician) {
        ft = fm.beginTransaction();
        switch (type) {
            case 0:
                //一开始 无团队
                ft.replace(R.id.team1_fr, new TeamNoFragment()).commitAllowingStateLoss();
                break;
            case 1:
                //有团队 组长
                ft.replace(R.id.team1_fr, new TeamCreateFragment(json, leader_technician)).commitAllowingStateLoss();
                break;
            case 2:
                //有团队 组员
                ft.replace(R.id.team1_fr, new TeamJoinFragment(json, leader_technician)).commitAllowingStateLoss();
                break;
            default:
                break;
        }
    }

    private void initTitle() {
        viewNotify = View.inflate(getActivity(), R.layout.pop_teamnotify, null);
        tvMember = (TextView) viewNotify.findViewById(R.id.pop_teamnotify_tv_mymember);
        tvMemberWorkOrder = (TextView) viewNotify.findViewById(R.id.pop_teamnotify_tv_memberworkorder);
        // Width is a fixed 350 pixels; height wraps the content.
        popNotify = new PopupWindow(viewNotify, 350, LinearLayout.LayoutParams.WRAP_CONTENT);
        // A background drawable is needed for setOutsideTouchable to dismiss the popup on a tap
        // outside it.
        popNotify.setBackgroundDrawable(new BitmapDrawable());
        popNotify.setOutsideTouchable(true);
    }

    public void selectInfo() {
        String sid = LasDApplication.mApp.getSession().get("SID");
        String uid = LasDApplication.mApp.getSession().get("userid");
        // The request body is built by hand as a JSON-RPC style object with the method name,
        // params [uid, sid] and a fixed id.
        String param = "{\"method\":\"loadTechicanFromGroup\",\"params\":[\"" + uid + "\",\"" + sid + "\"],\"id\":-154238985}";
        OKHttpUtils.getInstance().postRequset(getActivity(), "/api/technician", param, Action.selectWorkInfo111111, new RestClientOnListener() {
            @Override
            public void onSuccess(int code, String msg, String data) {
                int lid = 0;
                String json = data;
                Gson gson = new Gson();
                // Gson returns null for null input, and the check below handles that case together
                // with an empty list.
                List<TeamInfo> teams = gson.fromJson(json, new TypeToken<List<TeamInfo>>() {
                }.getType());
                if (teams != null && !teams.isEmpty()) {
                    // Only the last team in the list is used.
                    int len = teams.size() - 1;
                    // Either branch leaves lid equal to the last team's leader id; lid stays 0
                    // when the list is null or empty.
                    if (teams.get(len).getLeader_technician() == 0) {
                        lid = 0;
                    } else {
                        lid = teams.get(len).getLeader_technician();
                    }
                }
                // Example: data "[]" parses to an empty list, lid stays 0, and the no-team screen
                // is shown. A list whose last team has leader 17 goes on to the role check.
                if (!(json == null) && !json.equals("") && !json.equals("null") && !(lid == 0)) {
                    if (falg(teams)) {
                        showfragment(1, json, lid);
                    } else {
                        showfragment(2, json, lid);
                    }
                } else {
                    // -101 is passed as the leader id when there is no team.
                    showfragment(0, "", -101);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                showfragment(0, "", -101);
                LogUtils.e(TAG, msg);
                ToastUtil.showShort(getActivity(), msg);
            }
        });
    }

    /**
     * Returns true when the last team's member list holds an entry that is the leader by
     * technician id and whose mobile equals the session phone. It is called only once lid is
     * non-zero, so the list holds at least one team.
     */
    private boolean falg(List<TeamInfo> teams) {
        int len = teams.size() - 1;
        List<TeamInfo.TechnicianListBean> mList = teams.get(len).getTechnicianList();
        for (int i = 0; i < mList.size(); i++) {
            TeamInfo.TechnicianListBean technicianListBean = mList.get(i);
            if (teams.get(len).getLeader_technician() == technicianListBean.getTechnician_id() && technicianListBean.getMobile().equals(LasDApplication.mApp.getSession().get("phone"))) {
                return true;
            }
        }
        return false;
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
