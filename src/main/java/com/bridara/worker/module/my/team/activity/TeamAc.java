/*
 * Lists the teams the signed-in user leads and the teams the user has joined, and switches between
 * them with two tabs. findTeamAll fetches every team. The newTeamList reply in onMainThreadEvent
 * splits them into createList and joinList by comparing each leader with the session id, then
 * copies one of them into list, the adapter's backing rows, according to flag. The title's right
 * button either creates a team or joins one by invite code, depending on the active tab. The
 * create, join and remove replies update flag or the lists before reloading or redrawing, and a
 * posted UpdateTeamListEvent also triggers a reload.
 */
package com.bridara.worker.module.my.team.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.bridara.worker.R;
import com.bridara.worker.adapter.TeamListAdapter;
import com.bridara.worker.app.LasDApplication;
import com.bridara.worker.base.BaseActivity;
import com.bridara.worker.bean.TeamListBean;
import com.bridara.worker.http.Action;
import com.bridara.worker.http.HttpRequestUtils;
import com.bridara.worker.http.event.HttpEvent;
import com.bridara.worker.http.event.UpdateTeamListEvent;
import com.bridara.worker.util.GsonUtils;
import com.bridara.worker.util.ScreenUtils;
import com.bridara.worker.util.ToastUtil;
import com.bridara.worker.widgets.TitleView;
import com.bridara.worker.widgets.ViewDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 我的团队列表
 */
public class TeamAc extends BaseActivity implements OnRefreshListener {

    /**
     * Built in setData over list. Changes to list become visible only after notifyDataSetChanged,
     * which is usually called through dataBind.
     */
    TeamListAdapter adapter = null;
    private List<TeamListBean> list = new ArrayList<>();
    /**
     * Caches for the two tabs, rebuilt on each successful newTeamList reply. Tab clicks copy one
     * of them into list without a network call.
     */
    private List<TeamListBean> createList = new ArrayList<>();
    private List<TeamListBean> joinList = new ArrayList<>();
    private int flag = 0; //0是创建，1是加入
    /**
     * Set only by the tab clicks. It is passed to TeamMemberAc as the string "0" or "1".
     */
    private int teamFlag = 0;
    /**
     * Index of the row whose delete icon was tapped. The newRemoveTeam reply removes list at this
     * index, so list must not change between the tap and the reply.
     */
    private int pos;
    @BindView(R.id.team_recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.no_data)
    View no_data;
    @BindView(R.id.network_disabled)
    View network_disabled;
    @BindView(R.id.team_refresh)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.title)
    TitleView title;
    @BindView(R.id.team_tv_joinlist)
    TextView tvJoinList;
    @BindView(R.id.team_tv_create)
    TextView tvCreate;
    @BindView(R.id.team_tv_join)
    TextView tvJoin;

    @Override
    protected void initTitle() {
        // One listener serves both tabs: the right button's text, which onClick sets per tab,
        // decides which dialog opens.
        setTitleDefaultRight("团队", "新增", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (title.getRightTextButton().equals("新增")) {
                    showCreateTeamPop();
                } else {
                    showJoinTeamPop();
                }

            }
        });
    }

    @Override
    protected void initView() {
        // Registered once here and unregistered only in onDestroy, so replies still arrive while
        // the activity is in the background.
        EventBus.getDefault().register(this);
        refreshLayout.setOnRefreshListener(this);
    }

    @Override
    protected void setData() {
        list.clear();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new TeamListAdapter(this, list);
        mRecyclerView.setAdapter(adapter);
        adapter.openLoadAnimation();

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {

                TeamListBean teamListBean = adapter.getItem(position);
                Intent intent = new Intent(TeamAc.this, TeamMemberAc.class);
                intent.putExtra("title", teamListBean.getGroupName());
                intent.putExtra("groupId", teamListBean.getId());
                // teamFlag goes into the Intent as a String extra, not an int.
                intent.putExtra("teamFlag", "" + teamFlag);
                intent.putExtra("leaderId", teamListBean.getLeader());
                intent.putParcelableArrayListExtra("memberList", (ArrayList) teamListBean.getMembers());
                startActivity(intent);
            }
        });
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                TeamListBean teamListBean = adapter.getItem(position);
                // Saved for the newRemoveTeam reply, which removes the row at this index.
                pos = position;
                switch (view.getId()) {
                    case R.id.itemteam_iv_del:
                        // Only the delete icon is handled. It opens a confirmation dialog before
                        // any request is sent.
                        Logout(teamListBean.getId());
                        break;
                    default:
                        break;
                }
            }
        });
        findTeamAll();
    }


    private void findTeamAll() {
        HttpRequestUtils.getInstance().groupFindAll(this, Action.newTeamList);
    }

    @OnClick(value = {R.id.team_tv_join, R.id.team_tv_create, R.id.team_tv_joinlist})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.team_tv_joinlist:
                startActivity(new Intent(this, TeamMemberApplyListAc.class));
                break;
            case R.id.team_tv_create:
                // Switching tabs only swaps in the cached rows and changes the button text; no
                // request is made.
                teamFlag = 0;
                title.setRightTextButton("新增");
                list.clear();
                list.addAll(createList);
                flag = 0;
                dataBind();
                tvCreate.setTextColor(getResources().getColor(R.color.yellow_ffde4e));
                tvJoin.setTextColor(getResources().getColor(R.color.black_28));
                break;
            case R.id.team_tv_join:
                teamFlag = 1;
                flag = 1;
                title.setRightTextButton("加入");
                list.clear();
                list.addAll(joinList);
                dataBind();
                tvCreate.setTextColor(getResources().getColor(R.color.black_28));
                tvJoin.setTextColor(getResources().getColor(R.color.yellow_ffde4e));
                break;
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_team;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainThreadEvent(HttpEvent event) {
        // Any UpdateTeamListEvent delivered here only triggers a reload; its action is not
        // examined.
        if (event instanceof UpdateTeamListEvent) {
            findTeamAll();
        } else {
            switch (event.getAction()) {
                case newTeamList:
                    // Stops the pull-to-refresh spinner whether the request succeeded or failed.
                    if (refreshLayout.isRefreshing()) {
                        refreshLayout.finishRefresh();
                    }
                    if (event.getCode() == 200) {
                        // All three lists are rebuilt from the reply, so no team from an earlier
                        // load remains.
                        list.clear();
                        createList.clear();
                        joinList.clear();
                        List<TeamListBean> teamList = GsonUtils.getInstance().fromJson(event.getData(), new TypeToken<List<TeamListBean>>() {
                        }.getType());

                        for (int i = 0; i < teamList.size(); i++) {

                            // Teams whose leader equals the session id go to createList and all
                            // others to joinList. For example, with session id "7", a team led by
                            // "7" lands on the created tab and one led by "9" on the joined tab.
                            if (teamList.get(i).getLeader().equals(LasDApplication.getApp().getSession().get("id"))) {
                                createList.add(teamList.get(i));
                            } else {
                                joinList.add(teamList.get(i));
                            }
                        }
                        // flag picks which cached list is shown, so the tab selected before the
                        // reload stays selected.
                        if (flag == 0) {
                            list.addAll(createList);
                        } else {
                            list.addAll(joinList);
                        }
                        dataBind();
                    } else {
                        ToastUtil.showShort(event.getMsg());
                    }
                    break;
                case newTeamCreate:
                    if (event.getCode() == 200) {
                        // A new team is led by the user, so flag selects the created rows for the
                        // reload.
                        flag = 0;
                        findTeamAll();
                        ToastUtil.showShort("创建成功");
                    } else {
                        ToastUtil.showShort(event.getMsg());
                    }
                    break;
                case newTeamJoin:
                    if (event.getCode() == 200) {
                        // flag selects the joined rows for the reload. The toast says the join
                        // still awaits approval.
                        flag = 1;
                        findTeamAll();
                        ToastUtil.showShort("操作成功,待审核之后可加入团队");
                    } else {
                        ToastUtil.showShort(event.getMsg());
                    }
                    break;
                case newRemoveTeam:
                    if (event.getCode() == 200) {
                        ToastUtil.showShort("删除成功");
                        // The row leaves the displayed list and the cached createList and joinList.
                        TeamListBean removed = list.remove(pos);
                        createList.remove(removed);
                        joinList.remove(removed);
                        adapter.notifyDataSetChanged();
                    } else {
                        ToastUtil.showShort(event.getMsg());
                    }
                    break;
            }
        }
    }

    /**
     * Both branches first hide everything through initDisplay, then show the refresh layout with
     * either the list or the no-data view. network_disabled stays hidden in both cases.
     */
    private void dataBind() {

        if (list.size() == 0) {
            initDisplay();
            mRecyclerView.setVisibility(View.GONE);
            no_data.setVisibility(View.VISIBLE);
            refreshLayout.setVisibility(View.VISIBLE);
        } else {
            initDisplay();
            refreshLayout.setVisibility(View.VISIBLE);
            mRecyclerView.setVisibility(View.VISIBLE);
        }
        adapter.notifyDataSetChanged();
    }

    private void initDisplay() {
        no_data.setVisibility(View.GONE);
        network_disabled.setVisibility(View.GONE);
        refreshLayout.setVisibility(View.GONE);
    }

    /**
     * Reloads every team. The newTeamList reply stops the spinner.
     */
    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        findTeamAll();
    }

    //弹窗
    private void showCreateTeamPop() {
        View v = View.inflate(this, R.layout.pop_createteam, null);
        EditText ed = (EditText) v.findViewById(R.id.pop_createteam_edteamname);
        final ViewDialog d = new ViewDialog(this, v, ScreenUtils.getScreenWidth(this), 65);
        v.findViewById(R.id.pop_createteam_btnok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String str = ed.getText().toString().trim();
                // An empty or whitespace-only name leaves the dialog open and shows a toast. The
                // dialog closes only after a request is sent.
                if (TextUtils.isEmpty(str)) {
                    ToastUtil.showShort("请填写团队名称");
                } else {
                    // The reply is handled as newTeamCreate, which selects the created rows and
                    // reloads.
                    HttpRequestUtils.getInstance().groupSaveUpadate(TeamAc.this, 0, "", str, Action.newTeamCreate);
                    d.dismiss();
                }

            }
        });
        v.findViewById(R.id.pop_createteam_btncannel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                d.dismiss();
            }
        });
        // Taps outside the dialog are ignored, so only its two buttons close it.
        d.setCanceledOnTouchOutside(false);
        d.show();
    }


    private void showJoinTeamPop() {
        View v = View.inflate(this, R.layout.pop_jointeam, null);
        EditText ed = (EditText) v.findViewById(R.id.pop_join_ed_teamyqm);
        final ViewDialog d = new ViewDialog(this, v, ScreenUtils.getScreenWidth(this), 65);
        v.findViewById(R.id.pop_join_btnok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String str = ed.getText().toString().trim();
                if (TextUtils.isEmpty(str)) {
                    ToastUtil.showShort("请填写团队邀请码");
                } else {
                    // The trimmed invite code is sent. The newTeamJoin reply selects the joined
                    // rows and reloads.
                    HttpRequestUtils.getInstance().groupJoin(TeamAc.this, str, Action.newTeamJoin);
                    d.dismiss();
                }
            }
        });
        v.findViewById(R.id.pop_join_btncannel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                d.dismiss();
            }
        });
        d.setCanceledOnTouchOutside(false);
        d.show();
    }


    //删除团队
    private void delTeam(String id_groupId) {
        // The newRemoveTeam reply removes the row at pos locally instead of reloading.
        HttpRequestUtils.getInstance().groupRemove(this, id_groupId, Action.newRemoveTeam);
    }

    //弹窗
    private void Logout(final String group_id) {


        String str = "移除团队会导致未回访订单结算方式由团长结算变为个人结算，此操作不可恢复，是否确认移除?";


        // Only the positive button sends the remove request; either button dismisses the dialog.
        final Dialog dialog = new AlertDialog.Builder(this).setTitle("温馨提示").setMessage(str).setPositiveButton("移除", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                delTeam(group_id);
                dialog.dismiss();
            }
        }).setNegativeButton("不移除", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int whichButton) {
                dialog.dismiss();
            }
        }).create();
        dialog.show();
    }
}
