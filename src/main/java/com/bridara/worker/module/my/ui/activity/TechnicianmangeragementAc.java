package com.bridara.worker.module.my.ui.activity;

/**
 * 技师管理协议（签约查询 → "技师管理协议"）。
 * <p>
 * 由 CompletionSigningQueryAc / SigningQueryAc 以 startActivityForResult(intent, 1) 打开，参数与
 * ApplyForSigningAc 相同（"type" int 1 已同意/0 未同意，"status" String 签约流程状态）。
 * 调用方不看本界面的返回结果，而是靠 ProtocolEvent(2, "1"/"0") 更新"技师管理协议"标签。
 */
public class TechnicianmangeragementAc extends ApplyForSigningAc {

    /**
     * 协议编号：2 技师管理协议（ProtocolEvent 的 code，只要不是 1 即可）
     */
    private static final int CODE_MANAGER = 2;

    @Override
    protected int getProtocolCode() {
        return CODE_MANAGER;
    }

    @Override
    protected String getAgreementTitle() {
        return "技师管理协议";
    }

    @Override
    protected String getAgreementText() {
        return "技师管理协议\n\n"
                + "为规范服务流程、保障用户权益，在平台接单的技师须遵守以下管理规定。\n\n"
                + "一、接单与预约\n"
                + "1. 接单后须在规定时间内联系用户并预约上门时间，预约结果如实填写。\n"
                + "2. 无法按时上门的，须提前与用户沟通并在平台改约，不得无故爽约。\n"
                + "3. 不得私自转单、拒单；确需转单的，须通过平台操作。\n\n"
                + "二、上门服务\n"
                + "1. 按预约时间准时上门，到达后在平台签到。\n"
                + "2. 着装整洁，使用文明用语，爱护用户家中物品，施工完毕清理现场。\n"
                + "3. 严格按照产品安装说明和平台施工标准作业，按要求拍摄并上传施工照片。\n"
                + "4. 不得向用户索要好评、小费，不得私下收取平台约定以外的任何费用。\n\n"
                + "三、核销与售后\n"
                + "1. 服务完成后须当场请用户确认并完成核销，不得虚假核销。\n"
                + "2. 因施工原因产生的问题，技师须在保修期内免费返修。\n"
                + "3. 用户投诉经核实属实的，按平台奖惩制度处理。\n\n"
                + "四、账号管理\n"
                + "1. 账号仅限本人使用，不得出借、转让。\n"
                + "2. 妥善保管登录密码和支付密码，因个人保管不当造成的损失由技师自行承担。\n\n"
                + "五、奖惩\n"
                + "平台根据服务时效、用户评价、投诉情况等对技师进行考核，考核结果与派单、等级、结算挂钩，"
                + "具体以《技师奖惩制度》为准。\n\n"
                + "技师点击\"同意\"即表示已阅读并同意遵守本协议全部内容。";
    }
}
