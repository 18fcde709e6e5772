/*
 * Shows a team leader's list of member join applications and lets them refuse one with a written
 * reason, or approve one after a confirmation dialog. Each request is posted through OKHttpUtils
 * and tagged with an Action. Its result comes back as an HttpEvent on the main thread, where
 * onMainEeventThread fills the shared list and adapter, and refetches after a refuse or an
 * approve. An item click stores the chosen application's id in applyId, and the refuse and approve
 * calls then read it. Once any approval succeeds, typeFlag makes leaving through the title back
 * button or the back key set RESULT_OK.
 */
package com.bridara.worker.module.my.team.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bridara.worker.R;
import com.bridara.worker.adapter.TeamMemberApplyAdapter;
import com.bridara.worker.base.BaseActivity;
import com.bridara.worker.bean.TeamMemberApplyBean;
import com.bridara.worker.http.Action;
import com.bridara.worker.http.OKHttpUtils;
import com.bridara.worker.http.event.HttpEvent;
import com.bridara.worker.util.GsonUtils;
import com.bridara.worker.util.ScreenUtils;
import com.bridara.worker.util.ToastUtil;
import com.bridara.worker.widgets.ViewDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class TeamMemberApplyListAc extends BaseActivity {
    @BindView(R.id.teammemberapply_recyclerview)
    RecyclerView teammemberapplyRecyclerview;
    /**
     * Built in setData around the list field, so list must stay the same object and be updated in
     * place rather than reassigned.
     */
    TeamMemberApplyAdapter applyAdapter = null;
    List<TeamMemberApplyBean.ListBean> list = new ArrayList<>();
    private int pos = 0;

    @Override
    protected void initTitle() {
        setTitleDefault("记录列表", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // typeFlag is true only after a successful approval in this session, so the caller
                // gets RESULT_OK only then; otherwise the activity finishes with no result set.
                if(typeFlag){
                    setResult(RESULT_OK);
                    finish();
                }else {
                    finish();
                }

            }
        });
    }

    // 是否有成员已被同意加入
    private boolean typeFlag = false;
    @Override
    protected void initView() {
        // Paired with the unregister in onDestroy so HttpEvents are delivered only while the
        // activity exists.
        EventBus.getDefault().register(this);

    }

    @Override
    protected void setData() {
        findTeamMemberApply();
        teammemberapplyRecyclerview.setLayoutManager(new LinearLayoutManager(this));
        applyAdapter = new TeamMemberApplyAdapter(list, this);
        teammemberapplyRecyclerview.setAdapter(applyAdapter);
        applyAdapter.setEmptyView(View.inflate(this, R.layout.no_data,null));
        applyAdapter.openLoadAnimation();
        applyAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                pos = position;
                // Stores the tapped item's id before either dialog opens; refuse and approveMember
                // send whatever applyId holds when their button is pressed.
                applyId = applyAdapter.getItem(position).getId();
                switch (view.getId()) {
                    case R.id.item_teammemberapply_tv_refuse:
                        showRefuseMemberPop();
                        break;
                    case R.id.item_teammemberapply_tv_agree:
                        Logout();
                        break;
                }
            }
        });
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_teammemberapply;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Dispatches on the Action the request was tagged with; a code other than 200 shows the server
     * message and leaves the list unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEeventThread(HttpEvent event) {
        switch (event.getAction()) {
            case newFindApplyByLeader:
                if (event.getCode() == 200) {
                    TeamMemberApplyBean teamMemberApplyBean = GsonUtils.getInstance().fromJson(event.getData(), TeamMemberApplyBean.class);
                    // Clears before adding so a refetch replaces the rows instead of appending
                    // duplicates.
                    list.clear();
                    list.addAll(teamMemberApplyBean.getList());
                    applyAdapter.notifyDataSetChanged();

                } else ToastUtil.showShort(event.getMsg());

                break;

            case newRefuseMember:
                if (event.getCode() == 200) {
                    // Refetches the whole list rather than removing the item locally, so the shown
                    // records match the server after the refusal.
                    findTeamMemberApply();
                    ToastUtil.showShort("拒绝成功");

                } else ToastUtil.showShort(event.getMsg());
                break;

            case newApproveMember:
                if (event.getCode() == 200) {
                    // Never reset here, so one success is enough for the activity to return
                    // RESULT_OK when it is left.
                    typeFlag = true;
                    ToastUtil.showShort("加入成功");
                    findTeamMemberApply();

                } else ToastUtil.showShort(event.getMsg());
                break;
        }

    }

    private String applyId = "";

    // 拒绝
    private void refuse(String remark) {
        // A JSONException is only logged; the request is still posted with whatever body was built
        // so far.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("applyId", applyId);
            jsonObject.put("remark", remark);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The result arrives as newRefuseMember, which refetches the list and confirms with a
        // toast.
        OKHttpUtils.getInstance().postRequsetNew(this, "/api/tech/m/group/refuseMember", jsonObject.toString(), Action.newRefuseMember);
    }


    // 通过
    private void approveMember() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("applyId", applyId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        OKHttpUtils.getInstance().postRequsetNew(this, "/api/tech/m/group/approveMember", jsonObject.toString(), Action.newApproveMember);
    }

    // 获取申请记录列表
    private void findTeamMemberApply() {
        // Sends an empty JSON object as the body; the result arrives as newFindApplyByLeader and
        // replaces the list contents.
        OKHttpUtils.getInstance().postRequsetNew(this, "/api/tech/m/group/findApplyRecording", "{}", Action.newFindApplyByLeader);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {//重写onKeyDown(),实现回退键监听
        // Only the back key finishes here, choosing the result by typeFlag; super.onKeyDown still
        // runs for every key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if(typeFlag){
                setResult(RESULT_OK);
                finish();
            }else {
                finish();

            }
        }

        return super.onKeyDown(keyCode, event);
    }


    private void showRefuseMemberPop() {
        // The inflated view holds both the reason field and the two buttons, so their listeners
        // reach ed and d directly.
        View v = View.inflate(this, R.layout.pop_refuseteammember, null);
        EditText ed = (EditText) v.findViewById(R.id.pop_createteam_edteamname);
        ViewDialog d = new ViewDialog(this, v, ScreenUtils.getScreenWidth(this), 65);
        v.findViewById(R.id.pop_createteam_btnok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String str = ed.getText().toString().trim();
                // An empty or whitespace-only reason keeps the dialog open and sends nothing.
                if (TextUtils.isEmpty(str)) {
                    ToastUtil.showShort("请填写拒绝理由");
                    return;
                }
                refuse(str);
                d.dismiss();
            }
        });
        v.findViewById(R.id.pop_createteam_btncannel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                d.dismiss();
            }
        });
        // Touching outside does not close it, so only the confirm or cancel button ends the
        // dialog.
        d.setCanceledOnTouchOutside(false);
        d.show();
    }

    private void Logout() {
        String str = "是否同意成员加入？";
        final Dialog dialog = new AlertDialog.Builder(this)
                .setTitle("温馨提示")
                .setMessage(str)
                .setPositiveButton("同意", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        // The positive button approves the application held in applyId; the
                        // negative button only closes the dialog.
                        approveMember();
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("不同意", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                    }
                })
                .create();
        dialog.show();
    }
}
