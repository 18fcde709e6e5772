package com.bridara.worker.http;

/**
 * 各种地址
 */
public enum Action {
    /*-----------------------配件----------------------------*/
    newFindMaterialUsed,
    /**
     * Only null turns off the loading dialog in OKHttpCallBackListener; any constant turns it on.
     * Reordering constants changes ordinal() and compareTo(), and renaming one changes name() and
     * valueOf(), so code keyed on either would shift.
     */
    newCancelMaterialApplyDetail,

    techRegister,

    /* ----------------- 接口地址-开始----------------- */
    newLoginR,// 登录
    newLoginForgetPwd,// 登录忘记密码
    newLoginSplash,// 一键登录
    newCompletePwd,//提交密码
    newCompleteInfo,//提交信息
    newUpLoadFileOne, //单个上传
    newDelFileOne,//单个删除
    newQueryInstallSkills,// 安装技能查询
    newQueryTechCurr,// 查询当前认证项
    /**
     * This is a separate constant from newQueryTechCurr despite the same comment, and the two
     * never compare equal.
     */
    newQueryTechCurr1,// 查询当前认证项
    newQueryDistrict,// 查询归属地区
    newSaveAbility,// 安装能力认证
    newSaveBankCard,// 添加银行卡
    newVehicle,//工程车交通工具等
    newEducation,//学历
    newTechBaseInfo,//人员基础信息
    newTechAbility,//人员信息
    newTeamList,//查询团队
    newTeamCreate,//创建团队
    newTeamJoin,//加入团队，
    newRemoveTeam,//解散团队
    newTeamInvite,//邀请
    newTeamNum,
    newRemoveTeamMember,//移除团队成员
    newTeamUpdate,//修改团队信息
    newFindLeader,//获取团队人员列表
    newOrderList,//工单列表
    newRejectWorkCuase,//拒单原因
    newRefuse,//拒单
    newReceive,//接单
    newWorkOrderDetail,//工单详情
    newLeave,//请假
    newReach,//返回z-wid
    /**
     * This is distinct from newReach, so a switch over actions needs its own case for each.
     */
    newReach1,
    newPlanTime,//获取预约时间列表
    newAssign,//预约上门
    newIdentify,//核对
    newDoing,//施工验收
    newEndRoute,//结束服务
    newStartRoute, //施工
    newReWorkCuase, //重开单项
    newReWork,//重开单提交
    newApply,//申请关联工单
    newApplySkills,//店铺绑定的店铺
    newOrderListHome,//主页查询工单
    newPlanFailure,//预约失败
    newChangePlan,//改约
    newNextAssign,//二次预约
    newBanner,//查询banner
    newUpLoadFileHx,//核销上传图片
    newDelFileHx, //核销删除图片
    newUpLoadFileFg, //方格上传图片
    newDelFileFg, //方格删除图片
    newPointUpload,//打卡上传位置信息
    newUpLoadFileQd,//扫码上传图片
    newSeachOrderList,//搜索列表
    newUpLoadFileCost,//费用上传图片
    newDelFileCost,//费用删除图片
    newCostType,//类别
    newCreateCost,//申请
    newFindCostList,//本人查询费用
    newFindCostListYy,//组长查询费用审核费用
    newFindCostListQd,//组长查询签到审核费用
    newFindCostListHx,//组长查询核销审核费用
    newFindCostListSh,//组长查询审核
    newFindCostListJs,//组长查询结算审核费用
    newCostDetail,//费用详情
    newCostCancel,//费用撤销
    queryTechAccount1, //提现账户信息查询
    newQueryTechInComeList,//收入沉淀查询
    newUpLoadFileSg,
    newUpLoadFileXc,
    newDelFileSg,
    newDelFileXc,
    newCreateFlexAttributes,//账户关键字查询
    newFindMsgDetail,//消息详情
    resetPasswordToken, // 修改密码
    /**
     * This is a separate value from resetPasswordToken and resetPassword1, although the comments
     * overlap.
     */
    resetPasswordToken1, // 修改密码 1
    forgetPassword, // 随机数
    resetPassword1,//修改密码
    newFindWorkOrderQuotaHome,//主页查询网点名称
    newFeedback,// 意见反馈
    newQueryaddressProvince,// 获取省
    newQueryaddressCity,// 获取市
    newQueryaddressDistrict,// 获取区
    newQueryaddressStreet,// 获取街道

    newSendSmsVerificationCodeForgetPwd,// 忘记密码发送验证码
    newSendSmsVerificationCodeLogin,// 一键登录发送验证码
    newSendSmsVerificationCodeRegisterNext, //注册发送验证码
    newSendSmsVerificationCodePayPwd,//提现发送验证码
    newResetPassword,// 重置密码

    newLoginVersion,//登录下载新版
    newCheckHomeServion, //版本检测
    newHomeQueryWorkOrdernum,// 首页订单数量
    newHomeFreeOrLeave,//服务中订单


    newQueryNoticeNum,////查询通知数量
    newPlanDate7_Home,//预约时间限制
    newProblemGroupFindAll,
    newProblemDetailApi,
    newQueryleave, //请假历史记录
    newQueryGrade, //会员等级列表
    newQueryUserInfo,//查询改变个人信息
    newUpdateUserInfo_Email,//查询改变个人信息(邮箱)
    newUpdateUserInfo_Address,//查询改变个人信息(地址)
    newUpdateUserInfo_TrafficTools,//查询改变个人信息(交通工具)

    newQueryArea, //除去港澳台区域

    newTechPullMessage,//下发通知信息



    newHomeOrderList, //主页订单
    newFindWorkOrderQuota1,//获取工单的账号及密码
    newQueryTeamInfo,//查询团队信息
    newModifySign_zbjprotocol, //关系协议
    newPunishment, //处罚内容
    newRegisterNext,//注册下一步
    newUpdatePayMode,//支付方式
    newUpdatePayPwd,//登录密码和支付方式
    newQueryGrade1, //会员等级

    newQueryGradeList, //晋升记录列表
    newCheckTech,

    newSubmitResult, //考试提交状态
    newQuerySubjectData, //查询考试题目




    newQueryWorkorderNum_TimeOut,//超期单查询 (旧)
    newQueryStatusWorkOrderTomorrow,//根据状态查询明天工单数量

    /**
     * The spelling nweFindLockBrand stands as written, and valueOf() only matches this exact
     * spelling.
     */
    nweFindLockBrand,//查询锁的品牌
    newQueryGroup,//查询投诉类型
    newQueryProblemDetailByLineId,//查寻受理方式
    newInsertSolveRecordType,//服务吗填写受理内容
    newProblemList,//巡检问题上传







    newSearchProblemList,//问题搜索
    newHistoryChatData,//查询聊天记录
    newGetChatToken,//获取聊天token
    newChatSkills,//查询绑定客服

    newQueryAllWorkOrder, //排班


    newFindSettleAdjustmentByWid1,//查询工单提箱扣件费用明细


    newSettleAdjust,//金额调整

    newFreeOrLeave1,//空闲


    newPlanDate7,//选择预约时间
    /**
     * Its comment marks it obsolete, yet it remains a valid constant next to newPlanDate7, so
     * removing it breaks every reference.
     */
    newPlanDate,//选择预约时间(废)

    newRejectWorkOrder,//退单(拒单)
    /**
     * This differs from newFreeOrLeave1 only by the suffix, and they are two separate values.
     */
    newFreeOrLeave1_ReWork,//重复工单
    newReWork_PlanDate,//重复工单预约时间查询

    // 物流查询
    newLoadLogistic,

    newModifySign, //协议签名


    // 技师提额流程查询
    newQueryTechFlowStatus,
    /**
     * This differs from newQueryTechFlowStatus only by the trailing underscore.
     */
    newQueryTechFlowStatus_,
    newApplySign,
    newApplicationleave,
    newCancelLeave,
    newCheckservionSet,
    newSginHx,//核销上传二维码
    newHeXiaoHx,// 服务完成
    newTransorder,//转单
    newOnboardWorkOrder,// 登门
    newAppraise,// 评价
    newReceivedWorkOrder,//服务中列表
    newUseDxpMaterial,//使用dxp码
    newQueryAllpayaccountinfo,//查询可用支付
    newQueryApplyRecord, //查询申请记录
    newQueryDeposit, //查询支付列表
    newCheckPayPwd,//验证支付密码
    newQueryPayAccountInfo,//查询提现账号
    newForgetPayPwd,//重置支付密码
    newSendSmsVerificationCodeForGetPayPwd,//手机验证码
    newCheckPayPwdCorrect,//验证登录密码
    newWithdraw, //提现
    newAddPayMode,//添加支付方式
    newCheckPayPwd1, //验证支付密码1

    newSetPayPwd,


    newProductVideo,//产品视频
    newEndRouteSgin,
    newEndRouteSginLeave,
    newEndRouteLeave,

    newTechAbilityHome,//技师授权与认证

    newOrderFeedBackDic,//字典
    newOrderDetailFeedBack,// 意见反馈
    newDelFileFeedBack,//图片删除
    newUpLoadFileFeedBack,//图片上传


    newDoingNavi,//服务驻场二次定位
    newCheckIsIdentify,//核销判断是否核销码

    newSendHxHxmVerificationCode,//发送HxHxmVerificationCode
    newSendLockHxmVerificationCode,//锁核销发送HxHxm验证码
    newSendWindowHxmVerificationCode,//窗机核销发送HxHxm验证码
    newOrderMaterial,//查询工单耗材

    newSginDoing,//服务中

    newSysConfig,//限期天数配置数据


    newFindWorkOrderByLeader,//查询当前团队成员负责的工单
    newQueryBillStatis,//账单详情
    newBillList,//账单类型列表
    newfindImportant,//根据工单wid查询重点客户配置信息
    newFindLeaderHx,//查询人员信息
    newTransorderHx,//转单

    newReMoveAccount,//注销账户

    newWorkOrderQueryWorkOrdernum,//根据团队查询工单数

    newMaterialType,//配件类型
    newFindProductList,//查询具体材料

    newFindMaterial,//查询配件或材料申请记录
    newFindApplyRecording,//师傅查询申请记录
    newMaterialTypeApply,//配件类型
    newFindProductListApply,//查询具体材料
    newFindApplyMaterial,//配件或材料历史申请记录
    newAddApplyMaterial,//申领配件

    newFindMaterialRecording,//配件或材料使用记录

    newMp3,

    newIdentifyWindow,//窗机核销校验核销码
    newIdentifyLock,//锁核销校验核销码
    newPayBill,//配件账单列表
    newConfirmMaterialPay,//配件账单详情
    newConfirmMaterialPayDetail,//配件账单配件列表
    newPayBillMaterialDetail,//开启和关闭配件账单的显示状态 0隐藏配件 1不隐藏配件
    newFindComment,//根据工单wid查询评价明细
    newAddComment,//新增评价


    newCheckDevice,//查询手机号设备

    /**
     * These three have Join counterparts below, and each pair is two distinct constants.
     */
    newFindApplyByLeader,
    newRefuseMember,
    newApproveMember,
    /*以下为加盟*/
    newFindApplyByLeaderJoin,
    newRefuseMemberJoin,
    newApproveMemberJoin,

    newQueryProproblem,
    newQueryInstallSkillsBill,
    newBillType,

    newReviewAccount,

    /**
     * Java names are case-sensitive, so this constant and newQueryTechDepositAccount are two
     * values, and valueOf() needs the exact case.
     */
    newqueryTechDepositAccount,
    newQueryTechDepositAccount,

    newRecharge,
    newQueryDepositList,
    newCloseRecharge,
    newDepositWithDraw,

    newBalanceRecharge,

    newUpLoadWindowInfo,
    newDelWindowInfo,
    
    newGetFaultTree,
    newGetFaultMethodTree,
    newGetAvailableMaterials,

    newCreatePay,
    /**
     * These are separate from newCloseRecharge and newRecharge.
     */
    newCloseRecharge1,
    newRecharge1,
    newUpLoadFileLock,
    newDelFileLock,
    newCompleteMaterialApply,
    newCompleteMaterialApplyDetail,
    newReport,

    /**
     * The last constant ends with the semicolon, so new entries go before it with a comma between
     * each.
     */
    newGetFaultTreeHx,
    newQueryGradeSubject, //年级科目列表

    /*-----------------------旧版接口（资料、银行卡）----------------------------*/
    Perfectinformation,
    generateSID2,
    addbankcard,
    selectbankcard,
    updatebankcard,

    /*-----------------------旧版接口（工单、团队）----------------------------*/
    findworkorderById,
    hexiao,
    sendHxmVerificationCode,
    uploadintsallimg,
    GetQnToken,
    findWorkOrder,

    /*-----------------------旧版接口（登录、注册、工单列表）----------------------------*/
    Register,
    SearchWorkOrder,
    findWorkOrderByLeader,
    homeOrderList,
    login,
    onboardWorkOrder,
    planDate,
    receivedWorkOrder,
    techPullMessage,
    checkTech,
    checkservion_login,
    quertTechFlowStatus,
    selectleave,
    sendSmsVerificationCodeLogin,
    sendSmsVerificationCodeRegister,
    technicianPrepare,

    /*-----------------------旧版接口（安装步骤、安装详情）----------------------------*/
    GUIDE,
    DAOXP,
    GetQnToken_INSTALLTHREE,
    DOORFRAME,
    MENKP,
    WANGONG,
    GetQnToken_INSTALLFIVE,
    findSettleAdjustmentByWid,
    loadLogistic;


}
