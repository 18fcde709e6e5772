package com.bridara.worker.module.my.ui.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.bridara.worker.R;
import com.bridara.worker.base.BaseActivity;
import com.bridara.worker.http.Action;
import com.bridara.worker.http.event.ProtocolEvent;

import org.greenrobot.eventbus.EventBus;

/**
 * 签约协议（签约查询 → "签约协议"）。
 * <p>
 * 由 CompletionSigningQueryAc / SigningQueryAc 以 startActivityForResult(intent, 0) 打开，Intent 参数：
 * "type" int，1 表示该协议已同意（只看不改，隐藏底部按钮），0 表示未同意；
 * "status" String，技师签约流程状态（APPROVED / CANCELLED / REOPENED / LAUNCHED）。
 * <p>
 * 点"同意"：发 ProtocolEvent(code, "1")，setResult(RESULT_OK) 后关闭（调用方据此把标签改成"已同意"）；
 * 点"不同意"：发 ProtocolEvent(code, "0")，RESULT_CANCELED 后关闭。code 为 1 表示签约协议，其他值表示技师管理协议。
 * 这里不发网络请求：同意的协议编号由调用方在"申请签约"时一起提交（techAgreement "1,2,3,"）。
 * <p>
 * TechnicianmangeragementAc 继承本类，只换标题、正文和协议编号。
 */
public class ApplyForSigningAc extends BaseActivity {

    /**
     * 协议编号：1 签约协议（ProtocolEvent 的 code）
     */
    protected static final int CODE_SIGNING = 1;

    private TextView tvStatus, tvContent;
    private View vBtn;
    /**
     * 1 已同意，0 未同意
     */
    private int type;
    private String status;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_sign_agreement;
    }

    @Override
    protected void initTitle() {
        setTitleDefault(getAgreementTitle());
    }

    @Override
    protected void initView() {
        type = getIntent().getIntExtra("type", 0);
        status = getIntent().getStringExtra("status");

        tvStatus = (TextView) findViewById(R.id.sign_agreement_tv_status);
        tvContent = (TextView) findViewById(R.id.sign_agreement_tv_content);
        vBtn = findViewById(R.id.sign_agreement_ll_btn);
        findViewById(R.id.sign_agreement_tv_agree).setOnClickListener(this);
        findViewById(R.id.sign_agreement_tv_disagree).setOnClickListener(this);
    }

    @Override
    protected void setData() {
        tvContent.setText(getAgreementText());

        String statusStr = statusText(status);
        if (type == 1) {
            tvStatus.setText(TextUtils.isEmpty(statusStr) ? "您已同意本协议" : "您已同意本协议（" + statusStr + "）");
            // 已同意的协议只能查看
            vBtn.setVisibility(View.GONE);
        } else {
            tvStatus.setText(TextUtils.isEmpty(statusStr) ? "请仔细阅读以下协议" : "当前签约状态：" + statusStr + "，请仔细阅读以下协议");
            vBtn.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.sign_agreement_tv_agree:
                postResult("1");
                setResult(RESULT_OK);
                finish();
                break;
            case R.id.sign_agreement_tv_disagree:
                postResult("0");
                setResult(RESULT_CANCELED);
                finish();
                break;
            default:
                break;
        }
    }

    /**
     * 通知签约查询界面更新协议标签。带上一个没有订阅者处理的 action，
     * 这样按 event.getAction() 做 switch 的订阅者（SigningQueryAc 等）走 default，而不是拿到 null。
     */
    private void postResult(String agreeType) {
        ProtocolEvent event = new ProtocolEvent(getProtocolCode(), agreeType);
        event.setAction(Action.newModifySign);
        EventBus.getDefault().post(event);
    }

    /**
     * 流程状态 → 显示文字，与签约查询界面一致；未知或为空时返回 ""
     */
    private static String statusText(String status) {
        if ("APPROVED".equals(status)) {
            return "已签约";
        } else if ("CANCELLED".equals(status)) {
            return "未签约";
        } else if ("REOPENED".equals(status)) {
            return "审核不通过";
        } else if ("LAUNCHED".equals(status)) {
            return "签约审核中";
        }
        return "";
    }

    protected int getProtocolCode() {
        return CODE_SIGNING;
    }

    protected String getAgreementTitle() {
        return "签约协议";
    }

    protected String getAgreementText() {
        return "技师服务签约协议\n\n"
                + "甲方：本平台\n乙方：在本平台注册并通过认证的服务技师\n\n"
                + "一、合作内容\n"
                + "1. 甲方通过平台向乙方派发安装、测量、维修等服务工单，乙方按工单要求为用户提供上门服务。\n"
                + "2. 乙方自愿接受平台的派单、服务标准与结算规则。\n\n"
                + "二、协议期限\n"
                + "1. 本协议自平台审核通过之日起生效，有效期一年。\n"
                + "2. 到期后乙方可在\"签约查询\"中重新申请签约，未续签期间平台可暂停派单。\n\n"
                + "三、乙方的义务\n"
                + "1. 保证注册资料、身份信息真实有效，资料变更时及时更新。\n"
                + "2. 按约定时间预约、上门，服务过程中文明礼貌，不得私下向用户收取约定以外的费用。\n"
                + "3. 按平台要求上传施工照片、核销工单，保证服务质量，并承担相应的保修责任。\n"
                + "4. 遵守《技师管理协议》及平台奖惩制度。\n\n"
                + "四、甲方的义务\n"
                + "1. 按平台公布的结算规则及时与乙方结算服务费用。\n"
                + "2. 为乙方提供必要的培训、技术支持和客服支持。\n"
                + "3. 对乙方的个人信息予以保密，法律法规另有规定的除外。\n\n"
                + "五、协议的解除\n"
                + "1. 乙方严重违反服务规范或平台制度的，甲方有权解除本协议并停止派单。\n"
                + "2. 乙方可随时申请解除本协议，已接工单须按约定完成。\n\n"
                + "六、其他\n"
                + "本协议未尽事宜，以平台公布的规则为准。乙方点击\"同意\"即表示已阅读并同意本协议全部内容。";
    }
}
