/*
 * Page for a user without a team, offering to create one or join one by invitation code. Both
 * buttons first check the session's "ActiveFlag" and only then show a full-screen popup built in
 * initVariable. A popup's OK button validates the text, clears and dismisses the popup, then calls
 * createTeam or joinTeam. Each request posts a JSON-RPC style body with the session's user id and
 * SID to /api/technician, and on a zero result code calls selectInfo. selectInfo reloads the team
 * list and posts a MyEvent on EventBus so a subscriber can switch pages. Every callback stops the
 * shared loading dialog.
 */
package com.bridara.worker.fragment;

import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bridara.worker.R;
import com.bridara.worker.app.LasDApplication;
import com.bridara.worker.bean.TeamInfo;
import com.bridara.worker.http.Action;
import com.bridara.worker.http.OKHttpUtils;
import com.bridara.worker.http.RestClientOnListener;
import com.bridara.worker.util.LoadingProgressDialog;
import com.bridara.worker.util.LogUtils;
import com.bridara.worker.util.SharedPreferencesUtils;
import com.bridara.worker.util.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TeamNoFragment extends Fragment implements View.OnClickListener {

	private View view;
	private SharedPreferencesUtils sp;
	private final String TAG = "TeamNoFragment";

	private Button btnCreate;
	private Button btnJoin;
	private View ll;
	private View viewNoMyTeam;
	/**
	 * Both popups are built once and reused; their text fields are cleared whenever the cancel or
	 * OK button dismisses them.
	 */
	private PopupWindow noMyTeamPop = null;
	private EditText edTeamName;
	private Button btnCreateOk;
	private Button btnCreateCannel;
	private View viewNoMyJoinTeam;
	private PopupWindow noMyJoinTeamPop = null;
	private EditText edTeamYqm;
	private Button btnJoinOk;
	private Button btnJoinCannel;
	private View viewNotify;
    /**
     * Separate instance used only in selectInfo's failure path, which calls showfragment with 0,
     * "" and -101, the same values posted on EventBus when no data returns.
     */
    private Team1Fragment team1Fragment = new Team1Fragment();
    /**
     * onCreateView(LayoutInflater inflater,
     * ViewGroup container, Bundle savedInstanceState) inflater参数：这个参数是用来把布局文件显示到界面上的。除此之外，它就没什么
     * 作用了。 container参数：代表父控件（Fragment会有一个父控件），该View是否附加到该父类中无所谓，因为在设置后系统会
     * 自动进行附加的。 savedInstanceState参数：Bundle参数可以让Fragment在被回收之后，通过该参数重新创建回原来的状态。
     */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		//绑定布局
		view = inflater.inflate(R.layout.fragment_team_no, null);//无团队界面
		sp = SharedPreferencesUtils.getInstance();
		initVariable();
		return view;
	}
	/**
	 * @Description:初始化数据
	 */
	private void initVariable() {
		btnCreate = (Button) view.findViewById(R.id.team_btncreateteam);
		btnJoin = (Button) view.findViewById(R.id.team_btnjointeam);
		// The popup layouts are inflated once here, so the same EditText and Button objects serve
		// every time a popup is shown.
		viewNoMyTeam = View.inflate(getActivity(), R.layout.pop_createteam, null);
		edTeamName = (EditText) viewNoMyTeam.findViewById(R.id.pop_createteam_edteamname);
		btnCreateOk = (Button) viewNoMyTeam.findViewById(R.id.pop_createteam_btnok);
		btnCreateCannel = (Button) viewNoMyTeam.findViewById(R.id.pop_createteam_btncannel);
		viewNoMyJoinTeam = View.inflate(getActivity(), R.layout.pop_jointeam, null);
		edTeamYqm = (EditText) viewNoMyJoinTeam.findViewById(R.id.pop_join_ed_teamyqm);
		//给输入验证码EditText添加长按事件
		edTeamYqm.setOnLongClickListener(new View.OnLongClickListener() {
			@Override
			public boolean onLongClick(View v) {
				//得到剪切板管理者
				ClipboardManager myClipboard = (ClipboardManager)getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
				CharSequence clip = myClipboard.getText();
				if(clip!=null){//剪切板为空时不处理
					String codeStr = clip.toString().trim();//得到剪切板的内容
					edTeamYqm.setText(codeStr);//将剪切板内容赋值给输入验证码EditText
				}
				// Returning false leaves the event unconsumed, so the view's normal long-press
				// handling still runs after the paste.
				return false;
			}
		});
		btnJoinOk = (Button) viewNoMyJoinTeam.findViewById(R.id.pop_join_btnok);
		btnJoinCannel = (Button) viewNoMyJoinTeam.findViewById(R.id.pop_join_btncannel);
		viewNotify = View.inflate(getActivity(), R.layout.pop_teamnotify, null);
		ll = view.findViewById(R.id.ll);
		// MATCH_PARENT in both directions makes each popup cover the whole window.
		noMyTeamPop = new PopupWindow(viewNoMyTeam,LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
		noMyTeamPop.setFocusable(true);
		noMyTeamPop.setTouchable(true);
		// A background drawable lets a focusable PopupWindow close on the back key or an outside
		// touch on older Android versions.
		noMyTeamPop.setBackgroundDrawable(new BitmapDrawable());
		noMyJoinTeamPop = new PopupWindow(viewNoMyJoinTeam,LayoutParams.MATCH_PARENT,LayoutParams.MATCH_PARENT);
		noMyJoinTeamPop.setFocusable(true);
		noMyJoinTeamPop.setTouchable(true);
		noMyJoinTeamPop.setBackgroundDrawable(new BitmapDrawable());
		// All six buttons share this fragment's onClick, which tells them apart by view id.
		btnCreate.setOnClickListener(this);
		btnJoin.setOnClickListener(this);
		btnJoinOk.setOnClickListener(this);
		btnJoinCannel.setOnClickListener(this);
		btnCreateOk.setOnClickListener(this);
		btnCreateCannel.setOnClickListener(this);
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.team_btncreateteam:
			// parseBoolean is true only for "true" in any case, so a missing or other value shows
			// the under-review toast instead of the popup.
			boolean audit = Boolean.parseBoolean(LasDApplication.mApp.getSession().get("ActiveFlag"));
			if(audit){//审核通过
				noMyTeamPop.showAtLocation(ll, Gravity.TOP, 0, 0);//创建团队窗口
			}else{
				ToastUtil.showShort(getActivity(), "审核中无法创建团队");
			}
			break;
		case R.id.team_btnjointeam:
			boolean audit1 = Boolean.parseBoolean(LasDApplication.mApp.getSession().get("ActiveFlag"));
			if(audit1){//审核通过
				noMyJoinTeamPop.showAtLocation(ll, Gravity.TOP, 0, 0);//加入团队窗口
			}else{
				ToastUtil.showShort(getActivity(), "审核中无法加入团队");
			}
			break;
		case R.id.pop_join_btncannel:
			noMyJoinTeamPop.dismiss();
			edTeamYqm.setText("");
			break;
		case R.id.pop_join_btnok:
			// Trimming makes a code of only spaces count as empty and shows the prompt.
			String teamYqmStr = edTeamYqm.getText().toString().trim();
			if(TextUtils.isEmpty(teamYqmStr)){
				ToastUtil.showShort(getActivity(), "请输入团队邀请码！");
			}else{
				// The popup closes and the field clears before the request, so the code reaches
				// joinTeam only as its argument.
				noMyJoinTeamPop.dismiss();
				edTeamYqm.setText("");
				joinTeam(teamYqmStr);
			}
			break;
		case R.id.pop_createteam_btncannel:
			noMyTeamPop.dismiss();
			edTeamName.setText("");
			break;
		case R.id.pop_createteam_btnok:
			// Same validation as the join code: whitespace-only names are rejected.
			String teamNameStr = edTeamName.getText().toString().trim();
			if(TextUtils.isEmpty(teamNameStr)){
				ToastUtil.showShort(getActivity(), "请输入团队名称！");
			}else{
				edTeamName.setText("");
				noMyTeamPop.dismiss();
				createTeam(teamNameStr);
			}
			break;
		default:
			break;
		}
	}


	/**
	 * @discription 查询团队信息，并通过EventBus通知界面切换
	 */
	public void selectInfo() {
		String sid = LasDApplication.mApp.getSession().get("SID");
		String uid = LasDApplication.mApp.getSession().get("userid");
		// User id and SID go inside quotes as they are, in the order user id then SID.
		String param = "{\"method\":\"loadTechicanFromGroup\",\"params\":[\""+uid+"\",\""+sid+"\"],\"id\":-154238985}";
		OKHttpUtils.getInstance().postRequset(getActivity(), "/api/technician", param, Action.selectWorkInfo, new RestClientOnListener() {
			@Override
			public void onSuccess(int code, String msg, String json) {
				LoadingProgressDialog.stopProgressDialog();
				String data = json;
				//创建Gson对象
				Gson gson = new Gson();
				// A null body, an empty string or the literal text "null" counts as no team and
				// posts type 0.
				if(data==null||data.equals("")||data.equals("null")){
					EventBus.getDefault().post(new MyEvent(0,"",-101));
				}else{
					//解析Json数据
					List<TeamInfo> teaminfo = gson.fromJson(data,new TypeToken<List<TeamInfo>>(){}.getType());
					//获取的是最后一组团队数据
					int teamNum = teaminfo.size()-1;
					// Type 1 is posted when falg finds the last team's leader among its members,
					// type 2 otherwise; both carry the raw JSON and that leader id.
					if(falg(teaminfo)){//我加入的团队
						EventBus.getDefault().post(new MyEvent(1,data,teaminfo.get(teamNum).getLeader_technician()));
					}else{//我创建的团队
						EventBus.getDefault().post(new MyEvent(2,data,teaminfo.get(teamNum).getLeader_technician()));
					}
				}
			}
			@Override
			public void onFailure(int code, String msg) {
				ToastUtil.showShort(getActivity(), msg);
				LoadingProgressDialog.stopProgressDialog();
				// Failure uses a direct showfragment call on this fragment's own Team1Fragment
				// instance rather than an EventBus post.
				team1Fragment.showfragment(0,"",-101);
				LogUtils.e(TAG, msg);
			}
		});
	}

	/**
	 * @discription 创建团队
	 */
	private void createTeam(final String teamNameStr) {
        String sid = LasDApplication.mApp.getSession().get("SID");
        String uid = LasDApplication.mApp.getSession().get("userid");
        // Gson.toJson turns the name into a quoted, escaped JSON string, so a name typed as a"b is
        // sent as "a\"b".
        String param = "{\"method\":\"createGroup\",\"params\":[\""+uid+"\",\""+sid+"\","+new Gson().toJson(teamNameStr)+"],\"id\":-154238985}";
        OKHttpUtils.getInstance().postRequset(getActivity(), "/api/technician", param, Action.createTeam, new RestClientOnListener() {
            @Override
            public void onSuccess(int code, String msg, String json) {
                LoadingProgressDialog.stopProgressDialog();
                // Only code 0 counts as success; any other code shows the server's message and
                // leaves the page as is.
                if(code==0){
                	//友盟统计创建团队
        			HashMap<String, String> map = new HashMap<>();
        			map.put("team_name", "创建团队："+teamNameStr+"创建手机号："+LasDApplication.mApp.getSession().get("phone"));
        			MobclickAgent.onEvent(getActivity(), "CreateTeam", map);// 创建团队
                    // The response body is saved in the session under "groupid" before the team
                    // list is reloaded.
                    LasDApplication.mApp.getSession().set("groupid",json);
                    ToastUtil.showShort(getActivity(), "创建成功！");
                    // Reloading through selectInfo posts the event that moves the UI to the new
                    // team.
                    selectInfo();
                }else{
                    ToastUtil.showShort(getActivity(), msg);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                LogUtils.e(TAG, msg);
                LoadingProgressDialog.stopProgressDialog();
                ToastUtil.showShort(getActivity(), msg);
            }
        });
	}
	/**
	 * @discription 加入团队
	 */
	private void joinTeam(final String teamYqm) {
        String sid = LasDApplication.mApp.getSession().get("SID");
        String uid = LasDApplication.mApp.getSession().get("userid");
        // The invitation code is escaped through Gson the same way as the team name in createTeam.
        String param = "{\"method\":\"joinGroupsByCode\",\"params\":[\""+uid+"\",\""+sid+"\","+new Gson().toJson(teamYqm)+"],\"id\":-154238985}";
        OKHttpUtils.getInstance().postRequset(getActivity(), "/api/technician", param, Action.joinTeam, new RestClientOnListener() {
            @Override
            public void onSuccess(int code, String msg, String json) {
                LoadingProgressDialog.stopProgressDialog();
                if(code==0){
                    //友盟统计加入团队
        			HashMap<String, String> map = new HashMap<>();
        			map.put("team_name", "加入团队的邀请码："+teamYqm+"加入的手机号："+LasDApplication.mApp.getSession().get("phone"));
        			MobclickAgent.onEvent(getActivity(), "JoinTeam", map);// 加入团队
                    // selectInfo is asynchronous, so the success toast still shows at once while
                    // the reload runs.
                    selectInfo();
                    ToastUtil.showShort(getActivity(), "加入成功！");
                }else{
                    ToastUtil.showShort(getActivity(), msg);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                LogUtils.e(TAG, msg);
                LoadingProgressDialog.stopProgressDialog();
                ToastUtil.showShort(getActivity(), msg);
            }
        });
	}

	/**
	 * Checks only the last team: true as soon as any member's technician_id equals
	 * leader_technician, false when none match or the list is empty; e.g. leader 7 and members 3,
	 * 7 returns true at the second member.
	 */
	private boolean falg(List<TeamInfo> teaminfo) {
		//获取的是最后一组团队数据
		int teamNum = teaminfo.size()-1;
		List<TeamInfo.TechnicianListBean> technicianList= teaminfo.get(teamNum).getTechnicianList();
		for (int i = 0; i < technicianList.size(); i++) {
			TeamInfo.TechnicianListBean technicianListBean= technicianList.get(i);
			if(teaminfo.get(teamNum).getLeader_technician()==technicianListBean.getTechnician_id()){
				return true;
			}
		}
		return false;
	}

    @Override
    public void onResume() {
        super.onResume();
        // Paired with onPageEnd in onPause so analytics times this page under the class name.
        MobclickAgent.onPageStart(getClass().getName());
    }
      

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getName());
    }
}
