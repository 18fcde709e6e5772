/*
 * Shows the screen for a user who has no team yet, with two full-screen popups: one creates a team
 * by name, the other joins one by invite code. A confirmed popup posts a JSON request to
 * /api/technician carrying the session's userid and SID. On code 0, selectInfo reloads the user's
 * team list and posts a MyEvent over EventBus. The event's type depends on whether the last team's
 * leader is among its technicians. The popups and their views are built once in initVariable,
 * which needs the layout already inflated into view.
 */
package com.bridara.worker.module.my.team.fragment;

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
import android.widget.Button;
import android.widget.EditText;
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

import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class TeamNoFragment extends Fragment implements View.OnClickListener {
    private final String TAG = "TeamNoFragment";
    private View view;
    private TextView btnCreate;
    private TextView btnJoin;
    private EditText edTeamName;//创建团队名称
    private EditText edTeamYqm;//加入团队邀请码

    private View viewNoMyTeam;// 我的创建团队
    private Button btnCreateOk;              // 添加完成
    private Button btnCreateCannel;          // 添加取消
    private View viewNoMyJoinTeam;//我的加入团队
    private Button btnJoinOk;              // 加入完成
    private Button btnJoinCannel;          // 加入取消
    private View viewNotify;

    /**
     * Anchor for both popups, which are shown at its top with no offset.
     */
    private View ll;
    /**
     * Built once in initVariable and reused on every tap of the create or join button, then closed
     * by that popup's own OK or cancel button.
     */
    private PopupWindow noMyTeamPop = null;       // 弹出窗
    private PopupWindow noMyJoinTeamPop = null;   // 弹出窗


    private SharedPreferencesUtils sp;

    /**
     * Used only by selectInfo's failure path, which passes it the same no-team values (0, "",
     * -101) that the success path broadcasts when no team comes back.
     */
    private TeamFragment team1Fragment = new TeamFragment();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so no container layout params are applied to the root.
        view = inflater.inflate(R.layout.fragment_team_no, null);
        sp = SharedPreferencesUtils.getInstance();

        // Must come after the inflate, because every lookup in initVariable reads from view.
        initVariable();

        return view;
    }

    private void initVariable() {
        btnCreate = (TextView) view.findViewById(R.id.team_btncreateteam);
        btnJoin = (TextView) view.findViewById(R.id.team_btnjointeam);

        // Popup content is inflated with getActivity(), so this only works while the fragment is
        // attached.
        viewNoMyTeam = View.inflate(getActivity(), R.layout.pop_createteam, null);
        edTeamName = (EditText) viewNoMyTeam.findViewById(R.id.pop_createteam_edteamname);
        btnCreateOk = (Button) viewNoMyTeam.findViewById(R.id.pop_createteam_btnok);
        btnCreateCannel = (Button) viewNoMyTeam.findViewById(R.id.pop_createteam_btncannel);

        viewNoMyJoinTeam = View.inflate(getActivity(), R.layout.pop_jointeam, null);
        edTeamYqm = (EditText)viewNoMyJoinTeam.findViewById(R.id.pop_join_ed_teamyqm);
        // A long press replaces whatever is in the invite code field with the trimmed clipboard
        // text.
        edTeamYqm.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                ClipboardManager plaster = (ClipboardManager)getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
                CharSequence clip = plaster.getText();
                // When there is no clipboard text, the field is left as it was.
                if (clip == null) {
                    return false;
                }
                String content = clip.toString().trim();

                edTeamYqm.setText(content);
                // Returning false leaves the long click unconsumed, so the field's default
                // long-press handling still runs after the paste.
                return false;
            }
        });
        btnJoinOk = (Button)viewNoMyJoinTeam.findViewById(R.id.pop_join_btnok);
        btnJoinCannel = (Button)viewNoMyJoinTeam.findViewById(R.id.pop_join_btncannel);

        viewNotify = View.inflate(getActivity(), R.layout.pop_teamnotify, null);
        ll = view.findViewById(R.id.ll);

        // FILL_PARENT for both sizes makes each popup cover the whole window.
        noMyTeamPop = new PopupWindow(viewNoMyTeam, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
        noMyTeamPop.setFocusable(true);
        noMyTeamPop.setTouchable(true);
        // A background drawable lets the focusable popup close on the back key and on outside
        // touches on platform versions that need one for that.
        noMyTeamPop.setBackgroundDrawable(new BitmapDrawable());
        noMyJoinTeamPop = new PopupWindow(viewNoMyJoinTeam, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.FILL_PARENT);
        noMyJoinTeamPop.setFocusable(true);
        noMyJoinTeamPop.setTouchable(true);
        noMyJoinTeamPop.setBackgroundDrawable(new BitmapDrawable());

        btnCreate.setOnClickListener(this);
        btnJoin.setOnClickListener(this);
        btnJoinOk.setOnClickListener(this);
        btnJoinCannel.setOnClickListener(this);
        btnCreateOk.setOnClickListener(this);
        btnCreateCannel.setOnClickListener(this);
        // Every clickable view routes to onClick below, which tells them apart by id.
        view.findViewById(R.id.team_no_back).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.team_no_back:
                getActivity().finish();
                break;
            case R.id.team_btncreateteam:
                noMyTeamPop.showAtLocation(ll, Gravity.TOP, 0, 0);
                break;
            case R.id.team_btnjointeam:
                noMyJoinTeamPop.showAtLocation(ll, Gravity.TOP, 0, 0);
                break;
            case R.id.pop_createteam_btncannel:
                // Cancel closes the popup and clears the field, so the next opening starts empty.
                noMyTeamPop.dismiss();
                edTeamName.setText("");
                break;
            case R.id.pop_createteam_btnok:
                String teamNameStr = edTeamName.getText().toString().trim();
                // A blank or whitespace-only name stops here with a toast, and the popup stays
                // open with its text kept.
                if (TextUtils.isEmpty(teamNameStr)) {
                    ToastUtil.showShort(getActivity(), "请输入团队名称！");
                    return;
                }
                // The field is cleared before the request is sent, so if the request fails the
                // user has to type the name again.
                edTeamName.setText("");
                noMyTeamPop.dismiss();
                //创建团队（name,userid,sid）
                createTeam(teamNameStr);
                break;

            case R.id.pop_join_btncannel:
                noMyJoinTeamPop.dismiss();
                edTeamYqm.setText("");
                break;
            case R.id.pop_join_btnok:
                String teamYqmStr = edTeamYqm.getText().toString().trim();
                // Same check as for a team name: an empty trimmed code keeps the popup open.
                if (TextUtils.isEmpty(teamYqmStr)) {
                    ToastUtil.showShort(getActivity(), "请输入团队邀请码！");
                    return;
                }
                noMyJoinTeamPop.dismiss();
                edTeamYqm.setText("");
                //加入团队
                joinTeam(teamYqmStr);
                break;
        }
    }

    /**
     * Fetches the user's team list and tells EventBus listeners which state to show; createTeam
     * and joinTeam call it after a code 0 reply.
     */
    public void selectInfo() {
        String sid =  LasDApplication.mApp.getSession().get("SID");
        String uid =  LasDApplication.mApp.getSession().get("userid");
        // The body is a JSON-RPC style call with the method name and positional params uid then
        // sid, both concatenated in as they are.
        String parms="{\"method\":\"loadTechicanFromGroup\",\"params\":[\""+uid+"\",\""+sid+"\"],\"id\":-154238985}";

        OKHttpUtils.getInstance().postRequset(getActivity(), "/api/technician", parms, Action.selectWorkInfo, new RestClientOnListener() {

            @Override
            public void onSuccess(int code, String msg, String data) {
                Gson gson = new Gson();
                List<TeamInfo> teams = gson.fromJson((data),new TypeToken<List<TeamInfo>>(){}.getType());
                // len is the last index, or -1 for a null list; an empty list also gives -1, so
                // both fall to the no-team branch. Example: two teams give len 1.
                int len = teams == null ? -1 : teams.size() - 1;

                // Only the last team is inspected. Type 1 means its leader is also in its
                // technician list and type 2 means not; both carry the raw data and that leader's
                // id. Type 0 with "" and -101 means no team.
                if (data != null && !data.equals("") && !data.equals("null") && len >= 0) {
                    if (falg(teams)) {
                        EventBus.getDefault().post(new MyEvent(1, data, teams.get(len).getLeader_technician()));
                    } else {
                        EventBus.getDefault().post(new MyEvent(2, data, teams.get(len).getLeader_technician()));
                    }
                } else {
                    EventBus.getDefault().post(new MyEvent(0, "", -101));
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                // The failure path shows the message and hands the no-team values straight to
                // team1Fragment instead of posting an event.
                ToastUtil.showShort(getActivity(), msg);
                team1Fragment.showfragment(0, "", -101);
                LogUtils.e(TAG, msg);
            }
        });
    }

    /**
     * Creates a team named teamNameStr for the session user. On code 0 it logs an analytics event,
     * stores the returned data as the session's groupid and reloads through selectInfo; on any
     * other code it shows the server message.
     */
    private void createTeam(final String teamNameStr) {
        String sid = LasDApplication.mApp.getSession().get("SID");
        String uid = LasDApplication.mApp.getSession().get("userid");

        // JSONObject.quote wraps the name in quotes and escapes quotes and backslashes, so a name
        // like a"b reaches the server as "a\"b" inside the params array.
        String parms = "{\"method\":\"createGroup\",\"params\":[\"" + uid + "\",\"" + sid + "\"," + JSONObject.quote(teamNameStr) + "],\"id\":-154238985}";
        OKHttpUtils.getInstance().postRequset(getActivity(), "/api/technician", parms, Action.createTeam, new RestClientOnListener() {
            @Override
            public void onSuccess(int code, String msg, String data) {
                if (code == 0) {
                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("team_name", "创建团队：" + teamNameStr + " 创建手机号：" + LasDApplication.mApp.getSession().get("phone"));
                    MobclickAgent.onEvent(getActivity(), "CreateTeam", map);

                    // The raw data string of the response is stored as groupid; nothing here
                    // parses or checks it.
                    LasDApplication.mApp.getSession().set("groupid", data);
                    ToastUtil.showShort(getActivity(), "创建成功！");
                    // selectInfo reloads the list and posts the MyEvent; this method posts nothing
                    // itself.
                    selectInfo();
                } else {
                    ToastUtil.showShort(getActivity(), msg);
                }

            }

            @Override
            public void onFailure(int code, String msg) {
                LogUtils.e(TAG, msg);
                ToastUtil.showShort(getActivity(), msg);
            }
        });
    }

    /**
     * Joins the team matching the invite code. It works like createTeam, except that nothing is
     * stored in the session before selectInfo reloads.
     */
    private void joinTeam(final String teamYqm) {

        String sid = LasDApplication.mApp.getSession().get("SID");
        String uid = LasDApplication.mApp.getSession().get("userid");

        // The invite code is quoted the same way as the team name in createTeam.
        String parms = "{\"method\":\"joinGroupsByCode\",\"params\":[\"" + uid + "\",\"" + sid + "\"," + JSONObject.quote(teamYqm) + "],\"id\":-154238985}";
        OKHttpUtils.getInstance().postRequset(getActivity(), "/api/technician", parms, Action.joinTeam, new RestClientOnListener() {
            @Override
            public void onSuccess(int code, String msg, String data) {
                if (code == 0) {
                    HashMap<String, String> map = new HashMap<String, String>();
                    map.put("team_name", "加入团队的邀请码：" + teamYqm + " 加入的手机号：" + LasDApplication.mApp.getSession().get("phone"));
                    MobclickAgent.onEvent(getActivity(), "JoinTeam", map);
                    selectInfo();
                    ToastUtil.showShort(getActivity(), "加入成功！");
                } else {
                    ToastUtil.showShort(getActivity(), msg);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                LogUtils.e(TAG, msg);
                ToastUtil.showShort(getActivity(), msg);
            }
        });
    }



    /**
     * Returns true when the leader of the last team in teams also appears in that team's
     * technicianList.
     */
    private boolean falg(List<TeamInfo> teams){
        boolean s = false;
        int len = teams.size() - 1;
        List<TeamInfo.TechnicianListBean> mList = teams.get(len).getTechnicianList();
        // An empty technician list gives false. A null one would throw, as would an empty teams
        // list, which selectInfo rules out through len >= 0.
        for (int i = 0; i < mList.size(); i++) {
            TeamInfo.TechnicianListBean technicianListBean = mList.get(i);
            // Example: leader 7 with technician ids 3 and 7 returns true at the second entry. The
            // ids are compared with ==.
            if (teams.get(len).getLeader_technician() == technicianListBean.getTechnician_id()) {
                s = true;
                return s;
            }
        }
        return s;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Page start and end use the same class name and must stay paired across onResume and
        // onPause for the page to be timed.
        MobclickAgent.onPageStart(this.getClass().getName()); //统计页面
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(this.getClass().getName());   //统计页面
    }
}
