/*
 * Shows the technician's profile screen with a basic-info row and a skills row, labels each with
 * its completion or review state, and routes taps to the matching editor. initView loads a locally
 * saved TechInfoBean. setData then fires three requests: the current technician record, the basic
 * info and the skill info. Replies come back as HttpEvent on the EventBus main thread, and each
 * reply's action picks the bean field it fills. setFlowStatus repaints both rows from
 * techInfoBean's flowStatus and completeLevel, once on setup and again whenever the record reply
 * succeeds. A TechInfoEvent reruns all three requests, and an ApplyEvent posts a reapply request
 * whose success reloads the record.
 */
package com.bridara.worker.module.my.personalinfo.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bridara.worker.R;
import com.bridara.worker.activity.PerfectinformationSetInfoAc;
import com.bridara.worker.activity.PerfectinformationSetPwdAc;
import com.bridara.worker.activity.PerfectinformationSetSkillsAc;
import com.bridara.worker.base.BaseActivity;
import com.bridara.worker.bean.TechAbilityBean;
import com.bridara.worker.bean.TechBaseInfoBean;
import com.bridara.worker.bean.TechInfoBean;
import com.bridara.worker.http.Action;
import com.bridara.worker.http.HttpRequestUtils;
import com.bridara.worker.http.OKHttpUtils;
import com.bridara.worker.http.event.ApplyEvent;
import com.bridara.worker.http.event.HttpEvent;
import com.bridara.worker.http.event.TechInfoEvent;
import com.bridara.worker.util.GsonUtils;
import com.bridara.worker.util.LoginInfoUtils;
import com.bridara.worker.util.ObjectSaveUtil;
import com.bridara.worker.util.StringUtil;
import com.bridara.worker.util.ToastUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 个人资料
 */
public class PersonalDataAc111 extends BaseActivity {

    @BindView(R.id.personaldata_tv_skillsinfo)
    TextView tvSkillsInfo;
    @BindView(R.id.personaldata_tv_baseinfo)
    TextView tvBaseInfo;
    @BindView(R.id.personaldata_iv1)
    ImageView iv1;
    @BindView(R.id.personaldata_iv2)
    ImageView iv2;
    @BindView(R.id.personaldata_ll_hint)
    View vHint;
    @BindView(R.id.personaldata_tv_hint)
    TextView tvHint;
    /**
     * Seeded from the locally saved copy in initView and replaced whenever newQueryTechCurr
     * answers 200. onClick reads its completeLevel and ignores taps on either row while it is
     * still null.
     */
    TechInfoBean techInfoBean = null;
    /**
     * Filled only by a successful newTechBaseInfo reply. The basic-info row opens its editor only
     * while this is non-null.
     */
    TechBaseInfoBean techBaseInfoBean = null;
    /**
     * Filled only by a successful newTechAbility reply. The skills row needs this non-null to open
     * the skills editor.
     */
    TechAbilityBean techAbilityBean = null;
    @Override
    protected void initTitle() {
        setTitleDefault("个人信息");
    }

    @Override
    protected void initView() {
        // Paired with unregister in onDestroy. Without this registration no HttpEvent reply
        // reaches onMainThreadEvent.
        EventBus.getDefault().register(this);
        // The saved copy lets the rows and click handling work before the network reply arrives.
        // If it reads back null, setFlowStatus does nothing and taps are ignored until
        // newQueryTechCurr succeeds.
        techInfoBean = ObjectSaveUtil.readObject(this, TechInfoBean.class);
    }

    @Override
    protected void setData() {
        // setFlowStatus runs right away against the cached bean. It runs again when the
        // newQueryTechCurr reply arrives.
        requestData();
        //设置审核流程状态
        setFlowStatus();
        //获取个人基本信息
        queryTechInfo();
        //获取技能信息
        queryTechAbility();
    }

    private void requestData() {
        //个人资料数据
        HttpRequestUtils.getInstance();
        // The reply carries Action.newQueryTechCurr, which onMainThreadEvent uses to route it to
        // the techInfoBean branch.
        HttpRequestUtils.queryTechCurr(this, Action.newQueryTechCurr);
    }

    @Override
    @OnClick({R.id.personaldata_ll_skillsinfo, R.id.personaldata_ll_baseinfo})
    public void onClick(View view) {
        // With no record from either cache or server, both rows ignore taps.
        if (techInfoBean == null) {
            return;
        }
        switch (view.getId()) {
            case R.id.personaldata_ll_skillsinfo://技能信息
                // The skills row needs completeLevel to contain the substring "PASSWORD;BASIC".
                // For example, "PASSWORD;BASIC;ABILITY" passes, while "PASSWORD" alone shows the
                // toast and stops. A null or empty value is mapped to "" so contains() fails
                // instead of throwing.
                if (!(StringUtil.isEmpty(techInfoBean.getCompleteLevel()) ? "" : techInfoBean.getCompleteLevel()).contains("PASSWORD;BASIC")) {
                    ToastUtil.showShort("请先完善基本信息");
                    break;
                }
                // If the ability reply has not arrived or failed, the tap passes the level check
                // but opens nothing.
                if (techAbilityBean != null) {
                    Intent intent = new Intent(PersonalDataAc111.this, PerfectinformationSetSkillsAc.class);
                    intent.putExtra("techInfoBean", techInfoBean);
                    intent.putExtra("techAbilityBean", techAbilityBean);
                    startActivity(intent);
                }
                break;
            case R.id.personaldata_ll_baseinfo://基本信息
                // An empty completeLevel sends the user to set a password first. This branch does
                // not wait for techBaseInfoBean.
                if (StringUtil.isEmpty(techInfoBean.getCompleteLevel())) {
                    ToastUtil.showShort("请先设置密码");
                    Intent intent = new Intent(PersonalDataAc111.this, PerfectinformationSetPwdAc.class);
                    startActivity(intent);
                } else if (techBaseInfoBean != null) {
                    Intent intent = new Intent(PersonalDataAc111.this, PerfectinformationSetInfoAc.class);
                    intent.putExtra("techBaseInfoBean", techBaseInfoBean);
                    startActivity(intent);
                }
                break;
        }
    }


    @Override
    protected int getContentViewId() {
        return R.layout.activity_personaldata;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 请求回调
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainThreadEvent(HttpEvent event) {
        // This refresh reruns all three requests but does not repaint directly. The rows update
        // when the newQueryTechCurr reply lands.
        if (event instanceof TechInfoEvent) {
            requestData();
            //获取个人基本信息
            queryTechInfo();
            //获取技能信息
            queryTechAbility();
        } else if (event instanceof ApplyEvent) {
            // The request body is an empty JSON object, "{}".
            String params = new JSONObject().toString();
            // The reply comes back tagged newApply, and on success it triggers a fresh record
            // request.
            OKHttpUtils.getInstance().postRequsetNew(this, "/api/tech/m/technician/apply", params, Action.newApply);
        } else {
            switch (event.getAction()) {
                case newQueryTechCurr:
                    if (event.getCode() == 200) {
                        techInfoBean = GsonUtils.getInstance().fromJson(event.getData(), TechInfoBean.class);
                        // The field keeps the bean returned by saveTechInfo, not the one just
                        // parsed.
                        techInfoBean = LoginInfoUtils.getInstance().saveTechInfo(this, techInfoBean);
                        //设置审核流程状态
                        setFlowStatus();
                    } else {
                        // On a non-200 code the previous techInfoBean and the current labels stay
                        // as they were.
                        ToastUtil.showShort(event.getMsg());
                    }
                    break;
                case newApply://重新申请成功后执行
                    if (event.getCode() == 200) {
                        requestData();
                    } else {
                        ToastUtil.showShort(event.getMsg());
                    }
                    break;
                case newTechBaseInfo://获取技师基本信息
                    if (event.getCode() == 200) {
                        techBaseInfoBean = GsonUtils.getInstance().fromJson(event.getData(), TechBaseInfoBean.class);
                    } else {
                        ToastUtil.showShort(event.getMsg());
                    }
                    break;
                case newTechAbility://获取技师技能信息
                    if (event.getCode() == 200) {
                        techAbilityBean = GsonUtils.getInstance().fromJson(event.getData(), TechAbilityBean.class);
                    } else {
                        ToastUtil.showShort(event.getMsg());
                    }
                    break;
            }
        }
    }

    /**
     * 设置审核流程状态
     */
    private void setFlowStatus() {
        // While the record is null, the rows keep whatever the layout or an earlier call set.
        if (techInfoBean != null) {
            // An empty flowStatus means no review state, so the labels come from completeLevel.
            // For example, "PASSWORD;BASIC" marks basic complete and skills incomplete, and
            // "PASSWORD;BASIC;ABILITY" marks both complete.
            if (StringUtil.isEmpty(techInfoBean.getFlowStatus())) {
                if((StringUtil.isEmpty(techInfoBean.getCompleteLevel()) ? "" : techInfoBean.getCompleteLevel()).contains("PASSWORD;BASIC")){
                    tvBaseInfo.setText("(已完善)");
                }else {
                    tvBaseInfo.setText("(未完善)");
                }
                if((StringUtil.isEmpty(techInfoBean.getCompleteLevel()) ? "" : techInfoBean.getCompleteLevel()).contains("PASSWORD;BASIC;ABILITY")){
                    tvSkillsInfo.setText("(已完善)");
                }else {
                    tvSkillsInfo.setText("(未完善)");
                }
                tvBaseInfo.setTextColor(getResources().getColor(R.color.blue));
                tvSkillsInfo.setTextColor(getResources().getColor(R.color.blue));
                iv1.setImageResource(R.drawable.gth_blue);
                iv2.setImageResource(R.drawable.gth_blue);
                vHint.setVisibility(View.VISIBLE);
            } else if (techInfoBean.getFlowStatus().equals("AUDITING")) {
                vHint.setVisibility(View.GONE);
                tvBaseInfo.setText("(审核中,请耐心等待)");
                tvSkillsInfo.setText("(审核中,请耐心等待)");
                tvBaseInfo.setTextColor(getResources().getColor(R.color.gray));
                tvSkillsInfo.setTextColor(getResources().getColor(R.color.gray));
                iv1.setImageResource(R.drawable.gth_gray1);
                iv2.setImageResource(R.drawable.gth_gray1);
            } else if (techInfoBean.getFlowStatus().equals("APPROVED")) {
                vHint.setVisibility(View.GONE);
                tvBaseInfo.setText("(审核通过)");
                tvSkillsInfo.setText("(审核通过)");
                tvBaseInfo.setTextColor(getResources().getColor(R.color.yellow_ffbe00));
                tvSkillsInfo.setTextColor(getResources().getColor(R.color.yellow_ffbe00));
                iv1.setImageResource(R.drawable.gth_yellow);
                iv2.setImageResource(R.drawable.gth_yellow);
            } else if (techInfoBean.getFlowStatus().equals("REFUSED")) {
                vHint.setVisibility(View.VISIBLE);
                // The hint view shows only in this branch and the empty-status branch, and only
                // this branch sets its text from flowRemark.
                tvHint.setText("失败原因:" + techInfoBean.getFlowRemark());
                tvBaseInfo.setText("(审核失败,请重新提交)");
                tvSkillsInfo.setText("(审核失败,请重新提交)");
                tvBaseInfo.setTextColor(getResources().getColor(R.color.red));
                tvSkillsInfo.setTextColor(getResources().getColor(R.color.red));
                iv1.setImageResource(R.drawable.gth_red);
                iv2.setImageResource(R.drawable.gth_red);
            }
        }
    }

    /**
     * 获取个人基本信息
     */
    private void queryTechInfo() {
        HttpRequestUtils.getInstance();
        // The reply is tagged newTechBaseInfo, and on success it fills techBaseInfoBean.
        HttpRequestUtils.queryTechInfo(this, Action.newTechBaseInfo);
    }

    /**
     * 获取技能信息
     */
    private void queryTechAbility() {
        HttpRequestUtils.getInstance();
        // The reply is tagged newTechAbility, and on success it fills techAbilityBean.
        HttpRequestUtils.queryTechAbility(this, Action.newTechAbility);
    }
}
