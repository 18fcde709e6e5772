/*
 * Shows a team's members from a list passed in the intent and lets a team leader invite a member,
 * rename the team or remove a member. initView reads the leader flag and ids from the intent and
 * registers for EventBus. Each dialog or confirmation sends a request through HttpRequestUtils
 * tagged with an Action. The reply comes back as an HttpEvent to onMainThreadEvent, which updates
 * the title or the list and posts UpdateTeamListEvent. The row index of the last delete tap is
 * kept in pos, and that same index is removed when the removal succeeds.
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

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bridara.worker.R;
import com.bridara.worker.adapter.TeamListMemberAdapter;
import com.bridara.worker.base.BaseActivity;
import com.bridara.worker.bean.TeamListBean;
import com.bridara.worker.http.Action;
import com.bridara.worker.http.HttpRequestUtils;
import com.bridara.worker.http.event.HttpEvent;
import com.bridara.worker.http.event.UpdateTeamListEvent;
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
 * OnRefreshListener is implemented only so the pull gesture can be ended.
 */
public class TeamMemberAc extends BaseActivity implements OnRefreshListener {

	@BindView(R.id.teammember_recyclerview)
	RecyclerView mRecyclerView;
	@BindView(R.id.no_data)
	View no_data;
	@BindView(R.id.network_disabled)
	View network_disabled;
	@BindView(R.id.teammember_refresh)
	SmartRefreshLayout refreshLayout;
	@BindView(R.id.title)
	TitleView title;
	@BindView(R.id.teammember_ll)
	View vll;
	TeamListMemberAdapter adapter = null;
	private List<TeamListBean.MembersBean> membersBeanList = new ArrayList<>();
	/**
	 * Overwritten from the intent in initView; only "0" shows the vll panel, and the value is also
	 * handed to the adapter.
	 */
	private String teamFlag = "0";        //0 团长  1 团员
	private String groupId = "";
	/**
	 * onActivityResult finishes the screen when a result with this code returns RESULT_OK.
	 */
	private final int REQUEST_CODE = 23;
	/**
	 * Set by the rename dialog's OK button and read again when the rename reply arrives, so the
	 * title shows the name that was sent.
	 */
	String teamName;
	/**
	 * Overwritten on every child tap, so a success reply removes the row that was tapped most
	 * recently.
	 */
	private int pos;
	private String leaderId;

	@Override
	protected int getContentViewId() {
		return R.layout.activity_teammember;
	}

	@Override
	protected void initTitle() {
		setTitleDefault(getIntent().getStringExtra("title"));
	}

	@Override
	protected void initView() {
		// Must stay paired with the unregister in onDestroy so that replies stop reaching a
		// destroyed screen.
		EventBus.getDefault().register(this);
		leaderId =getIntent().getStringExtra("leaderId");
		teamFlag = getIntent().getStringExtra("teamFlag");
		groupId = getIntent().getStringExtra("groupId");
		refreshLayout.setOnRefreshListener(this);
		vll.setVisibility(teamFlag.equals("0") ? View.VISIBLE : View.GONE);
	}

	@Override
	protected void setData() {
		// The removal reply edits this list and then calls notifyDataSetChanged to redraw the
		// rows.
		membersBeanList = getIntent().getParcelableArrayListExtra("memberList");
		mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
		adapter = new TeamListMemberAdapter(this, membersBeanList,teamFlag,leaderId);
		mRecyclerView.setAdapter(adapter);
		adapter.openLoadAnimation();
		adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
			@Override
			public void onItemClick(BaseQuickAdapter adapter, View view, int pos) {
				TeamListBean.MembersBean bean = (TeamListBean.MembersBean) adapter.getItem(pos);
				Intent intent = new Intent(TeamMemberAc.this, OneMemberInfoAc.class);
				intent.putExtra("phone",bean.getMobile());
				intent.putExtra("name", bean.getName());
				intent.putExtra("orderNum",bean.getInstallNum());
				intent.putExtra("g_id",groupId);
				// Appending "" turns the technician id into a String extra.
				intent.putExtra("t_id",bean.getTechnicianId()+"");
				startActivity(intent);
			}
		});
		adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
			@Override
			public void onItemChildClick(BaseQuickAdapter baseAdapter, View view, int pos) {
				// Uses the typed outer adapter instead of the baseAdapter parameter, so getItem
				// returns a MembersBean without a cast.
				TeamListBean.MembersBean t = adapter.getItem(pos);
				TeamMemberAc.this.pos = pos;
				switch (view.getId()) {
					// Only the delete icon is handled; taps on any other child view are ignored.
					case R.id.itemteammember_iv_del:
						Logout(groupId,t.getTechnicianId());
						break;
				}
			}
		});

	}

	/**
	 * 查询团队成员
	 */
	private void findTechnicianByGroup() {
		// The result arrives as an HttpEvent tagged Action.newTeamNum.
		HttpRequestUtils.getInstance().groupFindTechnicianByGroup(this, groupId, Action.newTeamNum);
	}


	/**
	 * Both ids are routed here by the view binding through its debouncing listeners.
	 */
	@Override
	@OnClick({R.id.teammember_tv_invite, R.id.teammember_tv_update,})
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.teammember_tv_invite:
				showJoinTeamPop();
				break;
			case R.id.teammember_tv_update:
				showUpdateTeamPop();
				break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		EventBus.getDefault().unregister(this);
	}

	/**
	 * Runs on the main thread because every case touches views. The Action tag picks the case,
	 * code 200 means success, and any other code shows the server's message.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onMainThreadEvent(HttpEvent event) {
		switch (event.getAction()) {
			case newTeamUpdate: //团队信息修改
				if (event.getCode() == 200) {
					title.setTitle(teamName);
					// Lets other screens that keep a team list know that they should reload it.
					EventBus.getDefault().post(new UpdateTeamListEvent());
					ToastUtil.showShort("修改成功");
				} else {
					ToastUtil.showShort(event.getMsg());
				}
				break;


			case newTeamInvite: //邀请
				if (event.getCode() == 200) {
					ToastUtil.showShort("申请成功,待审核之后可加入");
					findTechnicianByGroup();      //查询团队成员
					EventBus.getDefault().post(new UpdateTeamListEvent());
				} else {
					ToastUtil.showShort(event.getMsg());
				}
				break;

			case newRemoveTeamMember: //删除成员
				if (event.getCode() == 200) {
					ToastUtil.showShort("删除成功");
					// For example, a delete tap on row 2 sets pos to 2, and a successful reply
					// removes membersBeanList.get(2) before the redraw.
					membersBeanList.remove(pos);
					EventBus.getDefault().post(new UpdateTeamListEvent());
					adapter.notifyDataSetChanged();
				} else {
					ToastUtil.showShort(event.getMsg());
				}
				break;
		}
	}

	@Override
	public void onRefresh(RefreshLayout refreshlayout) {
		// Ends the pull gesture at once without reloading anything.
		refreshlayout.finishRefresh();
	}

	/**
	 * 添加团员
	 */
	private void showJoinTeamPop() {
		View v = View.inflate(this, R.layout.pop_addteammember, null);
		EditText ed = (EditText) v.findViewById(R.id.pop_teammember_ed_teamyqm);
		ViewDialog d = new ViewDialog(this, v, ScreenUtils.getScreenWidth(this), 65);
		v.findViewById(R.id.pop_teammember_btnok).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				String str = ed.getText().toString().trim();
				// An empty code shows a toast and leaves the dialog open; the dialog closes only
				// after the request has been sent.
				if (TextUtils.isEmpty(str)) {
					ToastUtil.showShort("请填写团员编号");
				} else {
					HttpRequestUtils.getInstance().groupInvite(TeamMemberAc.this, groupId, str, Action.newTeamInvite);
					d.dismiss();
				}
			}
		});
		v.findViewById(R.id.pop_teammember_btncannel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				d.dismiss();
			}
		});
		// Tapping outside does not close the dialog, so only its two buttons can close it.
		d.setCanceledOnTouchOutside(false);
		d.show();
	}

	/**
	 * 修改团队名称
	 */
	private void showUpdateTeamPop() {
		View v = View.inflate(this, R.layout.pop_updateteamname, null);
		EditText ed = (EditText) v.findViewById(R.id.pop_updateteam_edteamname);
		ViewDialog d = new ViewDialog(this, v, ScreenUtils.getScreenWidth(this), 65);
		v.findViewById(R.id.pop_updateteam_btnok).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Stored in the field rather than a local, so the rename reply can put it in the
				// title.
				teamName = ed.getText().toString().trim();
				if (TextUtils.isEmpty(teamName)) {
					ToastUtil.showShort("请填写团队名称");
				} else {
					HttpRequestUtils.getInstance().groupSaveUpadate(TeamMemberAc.this,
							1, groupId, teamName, Action.newTeamUpdate);
					d.dismiss();
				}
			}
		});
		v.findViewById(R.id.pop_updateteam_btncannel).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				d.dismiss();
			}
		});
		d.setCanceledOnTouchOutside(false);
		d.show();
	}

	/**
	 * Asks for confirmation first, and only the positive button sends the removal; the message
	 * warns that orders not yet followed up will be settled individually and no longer by the team
	 * leader.
	 */
	private void Logout(final String group_id,final String t_id) {
		String str = "移除团员会导致未回访订单结算方式由团长结算变为个人结算,是否确认移除?";
		Dialog dialog = new AlertDialog.Builder(this).
				setTitle("温馨提示").
				setMessage(str).
				setPositiveButton("移除", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The result comes back to onMainThreadEvent as
						// Action.newRemoveTeamMember.
						delTeamMember(group_id, t_id);
						dialog.dismiss();
					}
				}).
				setNegativeButton("不移除", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int whichButton) {
						dialog.dismiss();
					}
				}).create();
		dialog.show();
	}
	/**
	 * 删除团队一员
	 */
	private void delTeamMember(String group_id, String t_id) {
		HttpRequestUtils.getInstance().groupRemoveGroupMember(this, group_id, t_id, Action.newRemoveTeamMember);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Results other than RESULT_OK are ignored, whatever their request code.
		if (resultCode == RESULT_OK) {
			switch (requestCode) {
				case REQUEST_CODE:
					finish();
					break;
			}
		}
	}
}
