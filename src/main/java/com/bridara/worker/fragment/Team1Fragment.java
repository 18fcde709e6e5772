/*
 * Loads the signed-in worker's team from the server and shows one of three child fragments in
 * R.id.team1_fr: a no-team screen, a leader view or a member view. selectInfo sends the request on
 * creation, on pull-down refresh and on each MyEvent. Its callback looks at the last team in the
 * returned list and uses falg to decide whether the session phone is the leader's. The static
 * title is shared with TeamCreateFragment, which writes the group name into it.
 */
package com.bridara.worker.fragment;

import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bridara.worker.R;
import com.bridara.worker.app.LasDApplication;
import com.bridara.worker.bean.TeamInfo;
import com.bridara.worker.http.Action;
import com.bridara.worker.http.OKHttpUtils;
import com.bridara.worker.http.RestClientOnListener;
import com.bridara.worker.pullview.AbPullToRefreshView;
import com.bridara.worker.util.LoadingProgressDialog;
import com.bridara.worker.util.LogUtils;
import com.bridara.worker.util.SharedPreferencesUtils;
import com.bridara.worker.util.ToastUtil;
import com.bridara.worker.widgets.TitleView;
import com.umeng.analytics.MobclickAgent;

import java.lang.reflect.Field;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Only the header refresh is used; loading more is switched off in onCreateView.
 */
public class Team1Fragment extends Fragment  implements AbPullToRefreshView.OnHeaderRefreshListener{

    private AbPullToRefreshView pull;
    private View view;
    private TextView tvMember;//我的成员
    private TextView tvMemberWorkOrder;//成员派单
    PopupWindow popNotify;
    View viewNotify;
    FragmentTransaction ft;//fragment事物
    private FragmentManager fm;
    /**
     * Static so child fragments can reach it as Team1Fragment.title; it points at the TitleView
     * from the most recent onCreateView.
     */
    public static TitleView title;
    private final String TAG="Team1Fragment";
    SharedPreferencesUtils sp;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = inflater.inflate(R.layout.fragment_team1, null);
        sp = SharedPreferencesUtils.getInstance();
        pull = (AbPullToRefreshView) view.findViewById(R.id.pull);
        pull.setOnHeaderRefreshListener(this);
        pull.setLoadMoreEnable(false);
        EventBus.getDefault().register(this);
        // view must already be inflated because initTitle looks up the title in it. fm must be set
        // before selectInfo because its callback calls showfragment, which uses fm.
        initTitle();
        fm = getChildFragmentManager();
        selectInfo();
        return view;
    }

    /**
     * 接收eventbus的消息
     *
     * @param onEvent
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void showFragment(MyEvent onEvent) {
        // Any MyEvent posted on EventBus reloads the team on the main thread and shows the loading
        // dialog again.
        selectInfo();
    }

    @Override
    public void onDetach() {
        super.onDetach();
        // Looks up the support Fragment's private mChildFragmentManager field by name and clears
        // it after detaching, so a later attach starts without the old child manager.
        Field childFragmentManager = null;
        try {
            childFragmentManager = Fragment.class.getDeclaredField("mChildFragmentManager");
        } catch (NoSuchFieldException e) {
            e.printStackTrace();
        }
        childFragmentManager.setAccessible(true);
        try {
            childFragmentManager.set(this, null);
        } catch (IllegalAccessException e) {
            e.printStackTrace();
        }
    }

    private void initTitle() {
        // 创建并初始化一个PopupWindow对象
        viewNotify = View.inflate(getActivity(), R.layout.pop_teamnotify, null);
        tvMember = (TextView) viewNotify.findViewById(R.id.pop_teamnotify_tv_mymember);
        tvMemberWorkOrder = (TextView) viewNotify.findViewById(R.id.pop_teamnotify_tv_memberworkorder);
        // Width is 350 pixels, not dp. A background drawable combined with setOutsideTouchable
        // lets a tap outside dismiss the popup.
        popNotify = new PopupWindow(viewNotify, 350, ViewGroup.LayoutParams.WRAP_CONTENT);
        popNotify.setBackgroundDrawable(new BitmapDrawable());
        popNotify.setOutsideTouchable(true);
        title = (TitleView) view.findViewById(R.id.title);
        title.setTitle("");
        title.setLeftImageButton(R.drawable.fhicon);
        title.showLeftButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });

    }

    /**
     * commitAllowingStateLoss avoids the IllegalStateException
     * that commit throws when this runs from a network callback after the state has been saved.
     */
    public void showfragment(int type, String json, int leader_technician) {
        // A transaction is begun for every type, but only 0, 1 and 2 commit. For type 0 the json
        // and leader_technician arguments are ignored, which is why callers pass "" and -101.
        ft = fm.beginTransaction();
        switch (type) {
            case 0:
                ft.replace(R.id.team1_fr, new TeamNoFragment()).commitAllowingStateLoss();
                break;
            case 1:
                ft.replace(R.id.team1_fr, new TeamCreateFragment(json, leader_technician)).commitAllowingStateLoss();
                break;
            case 2:
                ft.replace(R.id.team1_fr, new TeamJoinFragment(json, leader_technician)).commitAllowingStateLoss();
                break;
        }
    }

    public void selectInfo() {
        String sid = LasDApplication.mApp.getSession().get("SID");
        String uid = LasDApplication.mApp.getSession().get("userid");
        // The request body is built by string concatenation: a method name, then uid and sid from
        // the application session as the two params, and a fixed id.
        String param = "{\"method\":\"loadTechicanFromGroup\",\"params\":[\"" + uid + "\",\"" + sid + "\"],\"id\":-154238985}";
        LoadingProgressDialog.startProgressDialog("加载中...", getActivity());
        OKHttpUtils.getInstance().postRequset(getActivity(), "/api/technician",
                param, Action.selectWorkInfo111111, new RestClientOnListener() {


                    @Override
                    public void onSuccess(int code, String msg, String data) {
                        LoadingProgressDialog.stopProgressDialog();
                        pull.onHeaderRefreshFinish();
                        final int len;
                        int lid;
                        String json = data;
                        List<TeamInfo> teams = new Gson().fromJson(json,
                                new TypeToken<List<TeamInfo>>() {
                                }.getType());
                        // Only the last team is examined. Example: two teams where the last has
                        // leader_technician 7 give len 1 and lid 7. A body of "null" makes Gson
                        // return null, and "[]" gives an empty list; both give len -1 and lid 0.
                        len = teams == null ? -1 : (teams.size() - 1);
                        if (len < 0 || teams.get(len).getLeader_technician() == 0) {
                            lid = 0;
                        } else {
                            lid = teams.get(len).getLeader_technician();
                        }
                        // Non-empty json with a non-zero leader shows the leader view (1) when
                        // falg matches the session phone, or the member view (2) otherwise. Every
                        // other case shows the no-team view.
                        if (json != null && !json.equals("") && !json.equals("null") && lid != 0) {
                            if (falg(teams)) {
                                showfragment(1, json, lid);
                            } else {
                                showfragment(2, json, lid);
                            }

                        } else {
                            showfragment(0, "", -101);
                        }
                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // A failed request also falls back to the no-team view, and the message is
                        // both logged and shown as a toast.
                        pull.onHeaderRefreshFinish();
                        LoadingProgressDialog.stopProgressDialog();
                        showfragment(0, "", -101);
                        LogUtils.e(TAG, msg);
                        ToastUtil.showShort(getActivity(), msg);
                    }
                });
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Balances the register in onCreateView, so a destroyed view stops receiving MyEvent
        // reloads.
        EventBus.getDefault().unregister(this);
    }

    // 检查当前的手机号，是否是leader手机号
    private boolean falg(List<TeamInfo> teams) {
        // True only when the last team's member list has an entry whose technician_id equals the
        // team's leader_technician and whose mobile equals the session "phone". A leader-id match
        // with a different mobile keeps the loop going. Callers reach this only with a non-empty
        // list, so teams.get(len) is in range.
        boolean flag;
        int len = teams.size() - 1;
        List<TeamInfo.TechnicianListBean> mList = teams.get(len).getTechnicianList();
        for (int i = 0; i < mList.size(); i++) {
            TeamInfo.TechnicianListBean technicianListBean = mList.get(i);
            if (teams.get(len).getLeader_technician() == technicianListBean.getTechnician_id()) {
                if (technicianListBean.getMobile().equals(LasDApplication.mApp.getSession().get("phone"))) {
                    flag = true;
                    return flag;
                }

            }
        }
        return false;
    }

    @Override
    public void onHeaderRefresh(AbPullToRefreshView view) {
        selectInfo();
    }
    @Override
    public void onResume() {
        super.onResume();
        // Page start and end both use the class name, so Umeng pairs each resume with its pause.
        MobclickAgent.onPageStart(getClass().getName());
    }
    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getName());
    }

}
