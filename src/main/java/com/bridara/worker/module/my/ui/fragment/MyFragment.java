/*
 * Builds the technician's personal page: profile and rating, join days and order counts, wallet
 * figures, verification state, and an options list that opens other screens. The inflating
 * initView binds views with ButterKnife and registers on EventBus. setData wires the list,
 * pull-to-refresh and the toolbar fade, then sends three requests. Their replies come back as
 * HttpEvents in onEventMainThread, which fills techInfoBean, bean, accountBean and
 * isReviewAccount. onClick and the list listener check those fields before opening screens, so a
 * tap before its data arrives does nothing or shows a toast.
 */
package com.bridara.worker.module.my.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bridara.worker.R;
import com.bridara.worker.adapter.MyOptionsAdapter;
import com.bridara.worker.app.LasDApplication;
import com.bridara.worker.base.BaseFragment;
import com.bridara.worker.bean.AccountBean;
import com.bridara.worker.bean.AvgFrationBean;
import com.bridara.worker.bean.HomeWorkStatusBean;
import com.bridara.worker.bean.MyOptionsBean;
import com.bridara.worker.bean.TechBaseInfoBean;
import com.bridara.worker.bean.UserBigInfoBean;
import com.bridara.worker.http.Action;
import com.bridara.worker.http.HttpRequestUtils;
import com.bridara.worker.http.OKHttpUtils;
import com.bridara.worker.http.event.ApplyEvent;
import com.bridara.worker.http.event.CheckEvent;
import com.bridara.worker.http.event.HttpEvent;
import com.bridara.worker.http.event.LeaveEvent;
import com.bridara.worker.http.event.SignQueryEvent;
import com.bridara.worker.http.event.UpdateMyTechEvent;
import com.bridara.worker.http.event.WithDrawEvent;
import com.bridara.worker.module.home.ui.activity.HomeWorkOrderListAc;
import com.bridara.worker.module.my.personalinfo.activity.PersonalDataAc111;
import com.bridara.worker.module.my.team.activity.TeamAc;
import com.bridara.worker.module.my.ui.activity.BillActivity;
import com.bridara.worker.module.my.ui.activity.HelpAc;
import com.bridara.worker.module.my.ui.activity.MyMaterialAc;
import com.bridara.worker.module.my.ui.activity.SetAc;
import com.bridara.worker.module.my.withdraw.activity.DepositAc;
import com.bridara.worker.module.my.withdraw.activity.WithdrawAc;
import com.bridara.worker.module.my.withdraw.pay.activity.SetPayMethodAc;
import com.bridara.worker.util.DataUitls;
import com.bridara.worker.util.DateUtil;
import com.bridara.worker.util.GsonUtils;
import com.bridara.worker.util.LoginInfoUtils;
import com.bridara.worker.util.StringUtil;
import com.bridara.worker.util.ToastUtil;
import com.bridara.worker.widgets.CircleImageView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * Most views are bound by ButterKnife; the three beans and isReviewAccount stay null or false
 * until their replies arrive.
 */
public class MyFragment extends BaseFragment {

    @BindView(R.id.my_recyclerview)
    RecyclerView recyclerViewOptions;

    @Override
    protected void initTitle() {

    }

    @Override
    protected void initView(View view) {

        if(StringUtil.isEmpty(LasDApplication.getApp().getSession().get("phone"))){
            tvPhone.setVisibility(View.INVISIBLE);
        }else{
            tvPhone.setVisibility(View.VISIBLE);
            tvPhone.setText("手机号："+LasDApplication.getApp().getSession().get("phone"));
        }

        // These views are looked up by hand, and tvDhf, tvThisMonthWithdraw and tvTotalIncome are
        // later written by the newQueryTechCurr and queryTechAccount1 branches, so they must be
        // found before those replies arrive.
        ll = (View) view.findViewById(R.id.me_ll);
        tvDhf=(TextView)view.findViewById(R.id.my_tv_daihuifang);
        tvThisMonthWithdraw=(TextView)view.findViewById(R.id.my_tv_withdraw);

        tvTotalIncome=(TextView)view.findViewById(R.id.my_tv_totalIncome);

    }

    /**
     * Sets up the list and listeners and sends the first requests; the listeners use views bound
     * earlier, so this must run after both initView methods.
     */
    @Override
    protected void setData() {
        recyclerViewOptions.setLayoutManager(new LinearLayoutManager(getActivity()));
        final MyOptionsAdapter myOptionsAdapter=new MyOptionsAdapter(DataUitls.getMyOptions(),getActivity());
        recyclerViewOptions.setAdapter(myOptionsAdapter);
        myOptionsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Dispatch is by the option bean's id, not its position, so reordering
                // DataUitls.getMyOptions keeps each target; an id with no case is ignored.
                switch (((MyOptionsBean)myOptionsAdapter.getItem(position)).getId()){
                    case 912:
                        startActivity(new Intent(getActivity(), TeamAc.class));
                        break;
                    case 915:{
                        Intent ia = new Intent(getActivity(),HelpAc.class);
                        startActivity(ia);
                    }
                        break;
                    case 911:
                        startActivity(new Intent(getActivity(), BillActivity.class));
                        break;
                    case 914:
                        startActivity(new Intent(getActivity(), MyMaterialAc.class));
                        break;
                    case 913:
                        // The pay-method screen opens only after the account reply has set
                        // accountBean; before that the tap is silently ignored.
                        if(accountBean!=null) {
                            startActivity(new Intent(getActivity(), SetPayMethodAc.class));
                        }
                        break;
                    case 916:
                        startActivity(new Intent(getActivity(), SetAc.class));
                        break;
                }
            }
        });

        // Replies arrive through EventBus as newReviewAccount, newQueryTechCurr and
        // queryTechAccount1, so registration in the inflating initView must come first or they are
        // lost.
        reviewAccount();
        getTechInfo();
        queryTechAccount();

        refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener(){
            @Override
            public void onHeaderPulling(RefreshHeader header, float percent, int offset, int headerHeight, int extendHeight) {
                    mOffset = offset / 2;
                    // Fades the toolbar out while the header is pulled: percent 0 gives alpha 1,
                    // 0.4 gives 0.6, and anything at or past 1 is clamped to 0.
                    toolbar.setAlpha(1-Math.min(percent,1));
            }

            @Override
            public void onHeaderReleasing(RefreshHeader header, float percent, int offset, int headerHeight, int extendHeight) {
                    mOffset = offset / 2;
                    toolbar.setAlpha(1-Math.min(percent,1));
            }

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The spinner is closed only by the queryTechAccount1 and newQueryUserInfo
                // branches, so the account reply, even a failed one, is what ends this refresh.
                super.onRefresh(refreshlayout);
                queryTechAccount();
                selectLeave();
                getTechInfo();
                reviewAccount();
            }
        });

        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            private int lastScrollY = 0;
            // Scroll distance over which the toolbar goes from clear to opaque.
            private int h = DensityUtil.dp2px(70);
            // Masking with 0x00ffffff keeps white's RGB and clears its alpha byte, so a computed
            // alpha can be ORed into the top byte.
            private int color = ContextCompat.getColor(getActivity(), R.color.white) & 0x00ffffff;

            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The branch is chosen from the previous event's scrollY, so the fade is still
                // updated on the first event that crosses h.
                if (lastScrollY < h) {
                    tvtoolBarName.setTextColor(getResources().getColor(R.color.white));
                    ivScan.setImageResource(R.drawable.scan_white);
                    // Clamping to h keeps the ratio at most 1 and the alpha byte at most 255.
                    scrollY = Math.min(h, scrollY);
                    mScrollY = scrollY > h ? h : scrollY;
                    buttonBar.setAlpha(1f * mScrollY / h);
                    // Example with h = 210 px: scrollY 105 gives 255*105/210 = 127, shifted into
                    // the top byte, so the toolbar is about half-opaque white; at 210 it is fully
                    // opaque.
                    toolbar.setBackgroundColor(((255 * mScrollY / h) << 24) | color);
                    Log.e("my_toolbar_bgcolor", h + "");
                } else {
                    // Past the threshold the title and scan icon switch to dark, and the
                    // background keeps the last alpha set above.
                    tvtoolBarName.setTextColor(getResources().getColor(R.color.black_3));
                    ivScan.setImageResource(R.drawable.scan_black);
                }
                lastScrollY = scrollY;
            }
        });

        // Starts clear to match the scroll position 0 before any scroll event.
        buttonBar.setAlpha(0);
        toolbar.setBackgroundColor(0);
        // tno is the same session key reviewAccount sends as technicianId.
        tvTid.setText("技师编号："+LasDApplication.getApp().getSession().get("tno"));
    }

    private int mOffset = 0;
    private int mScrollY = 0;

    /**
     * Does nothing until techInfoBean is loaded. APPROVED shows the personal-info row; any other
     * status, including empty, shows the verification row, with the resubmit row only for REFUSED.
     * It runs after each newQueryTechCurr reply and on CheckEvent.
     */
    private void authenticationShow(){
        if(techInfoBean!=null) {
            if (!StringUtil.isEmpty(techInfoBean.getFlowStatus()) && techInfoBean.getFlowStatus().equals("APPROVED")) {
                vAuthenticationll.setVisibility(View.GONE);
                vPersonalInfoll.setVisibility(View.VISIBLE);
            } else {
                vAuthenticationll.setVisibility(View.VISIBLE);
                if("REFUSED".equals(techInfoBean.getFlowStatus())){
                    vReSubmit.setVisibility(View.VISIBLE);
                }else{
                    vReSubmit.setVisibility(View.GONE);
                }
                vPersonalInfoll.setVisibility(View.GONE);
            }
        }
    }

    private void selectLeave() {
    }

    /**加入小螺钉天数 和 已服务了多少笔*/
    private void joinDayTextColor(){
        // Colors the number between the first "已" and "天", and between the first "单" and "笔". For
        // "…已12天,共接单5笔" the first span covers "12" and the second covers "5". The text must
        // contain all four markers in that order, or setSpan gets a bad range and throws.
        String tvJoin_Jiedan_Str=tvJoin_Jiedan.getText().toString().trim();
        SpannableString spannableString = new SpannableString(tvJoin_Jiedan_Str);

        int startyuan = tvJoin_Jiedan_Str.indexOf("已") + 1;
        int endyuan = tvJoin_Jiedan_Str.indexOf("天");
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.bridara_txt_orage)), startyuan, endyuan, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        int start = tvJoin_Jiedan_Str.indexOf("单") + 1;
        int end = tvJoin_Jiedan_Str.indexOf("笔");
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.bridara_txt_orage)), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvJoin_Jiedan.setText(spannableString);
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated with a null parent, so layout params come from the fragment container only when
        // it attaches the returned view.
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_my,null);
        // Registration here is paired with unregister in onDestroy.
        EventBus.getDefault().register(this);
        ButterKnife.bind(this,view);
        return view;
    }

    /**
     * Header views, filled by the newQueryUserInfo and newQueryTechCurr replies.
     */
    @BindView(R.id.me_iv_icon)
    CircleImageView ivPhoto;
    @BindView(R.id.me_tv_name)
    TextView tvName;

    @BindView(R.id.my_tv_phone)
    TextView tvPhone;
    @BindView(R.id.my_tv_t_id)
    TextView tvTid;

    @BindView(R.id.me_tv_pingfen)
    TextView tvAvgFractions;
    @BindView(R.id.me_tv_pingfen_str)
    TextView tvAvgFractions_Str;
    @BindView(R.id.me_tv_join_jiedan)
    TextView tvJoin_Jiedan;
    @BindView(R.id.me_tv_quality_retention_money)
    TextView tvQuality_retention_money;
    @BindView(R.id.my_tv_nextmonth_withdraw_str)
    TextView tvNextMonthWithDrawStr;
    @BindView(R.id.my_tv_current_withdraw_str)
    TextView tvCurrentWithDrawStr;

    /**
     * Shown or hidden only by authenticationShow, based on the verification status.
     */
    @BindView(R.id.me_ll_authentication)
    View vAuthenticationll;
    @BindView(R.id.me_ll_personalinfo)
    View vPersonalInfoll;
    @BindView(R.id.my_ll_resubmit)
    View vReSubmit;
    @BindView(R.id.my_content)
    ViewGroup viewGroup;

    /**
     * Views driven by the scroll listener in setData.
     */
    @BindView(R.id.my_scrollview)
    NestedScrollView scrollView;
    @BindView(R.id.my_toolbar_tv_name)
    TextView tvtoolBarName;
    @BindView(R.id.my_toolbar_circlephoto)
    CircleImageView toolbarIv;
    @BindView(R.id.buttonBarLayout)
    View buttonBar;
    @BindView(R.id.toolbar)
    RelativeLayout toolbar;
    @BindView(R.id.my_iv_scan)
    ImageView ivScan;

    View ll;
    private TextView tvDhf;
    private TextView tvThisMonthWithdraw;
    private TextView tvTotalIncome;
    @BindView(R.id.refreshLayout)
    RefreshLayout refreshLayout;


    /**bean 我的 账户 信息  后台数据*/
    UserBigInfoBean bean;
    /**bean 我的 技师基本信息  后台数据*/
    TechBaseInfoBean techInfoBean;
    /**技师钱包实体对象*/
    AccountBean accountBean;

    @OnClick({R.id.me_ll_personalinfo,R.id.me_ll_personaldata,R.id.me_ll_authentication,R.id.my_resubmit_tv,
            R.id.me_ll_mymoney,R.id.me_ll_deposit,R.id.me_ll_dhf})
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.me_ll_deposit:
                // The deposit screen needs both the reviewAccount reply (isReviewAccount) and the
                // wallet reply (accountBean); until then the toast asks the user to wait or pull
                // to refresh.
                if(isReviewAccount && accountBean!=null){
                    Intent yj = new Intent(getActivity(), DepositAc.class);
                    yj.putExtra("deposit_total",accountBean.getDepositMoney());
                    startActivity(yj);
                }else{
                    ToastUtil.showShort("正在获取账户信息，请稍等或下拉刷新一下");
                }
                break;
            case R.id.me_ll_dhf:
                // Opens the order list pre-filtered to status CLOSED by passing a
                // HomeWorkStatusBean as the extra.
                HomeWorkStatusBean homeWorkStatusBean=new HomeWorkStatusBean();
                homeWorkStatusBean.setTitle("已回访工单");
                homeWorkStatusBean.setStatus("CLOSED");

                Intent waitplanintent = new Intent(getActivity(), HomeWorkOrderListAc.class);
                waitplanintent.putExtra("HOMEWORKSTATUSBEAN",homeWorkStatusBean);
                startActivity(waitplanintent);
                break;
            case R.id.me_ll_mymoney:
                if(accountBean!=null) {
                    Intent it = new Intent(getActivity(), WithdrawAc.class);
                    // The receiving screen must read the extra under this exact key, ACOOUNTBEAN.
                    it.putExtra("ACOOUNTBEAN",accountBean);
                    startActivity(it);
                }
                break;
            case R.id.my_resubmit_tv:
                // Resubmit opens the data screen only while the status is REFUSED, matching when
                // authenticationShow shows this row.
                if(techInfoBean!=null && "REFUSED".equals(techInfoBean.getFlowStatus())) {
                    Intent itt = new Intent(getActivity(), PersonalDataAc111.class);
                    startActivity(itt);
                    ToastUtil.showShort("请先修改好信息，再提交");
                }
                break;
            case R.id.me_ll_personalinfo:
            case R.id.me_ll_authentication:
                Intent itt = new Intent(getActivity(), PersonalDataAc111.class);
                startActivity(itt);
                break;
            case R.id.me_ll_personaldata:
                // Boolean.parseBoolean gives false for null or any text other than "true" ignoring
                // case, so the screen opens only when Complete_flag is true, is_pwd is non-empty
                // and the user info bean has loaded.
                if (Boolean.parseBoolean(LasDApplication.mApp.getSession().get("Complete_flag")) &&
                        LasDApplication.mApp.getSession().get("is_pwd") != null
                        && !LasDApplication.mApp.getSession().get("is_pwd").equals("") && bean != null) {
                    Intent ipldata = new Intent(getActivity(), PersonalDataAc111.class);
                    startActivity(ipldata);
                }
                break;
        }
    }

    private void SelecteUserInfo() {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(HttpEvent event) {
        if (event instanceof LeaveEvent) {//请假单
            selectLeave();
        } else if (event instanceof WithDrawEvent) {//提现
            queryTechAccount();
        } else if (event instanceof SignQueryEvent) {//修改完个人信息，联系到我主页
            SelecteUserInfo();
        }else if(event instanceof CheckEvent){
            authenticationShow();
        }else if(event instanceof UpdateMyTechEvent){//更新个人信息成功
            getTechInfo();
        }else if(event instanceof ApplyEvent){
            OKHttpUtils.getInstance().postRequsetNew(getActivity(), "/api/tech/m/technician/apply", new JSONObject().toString(),Action.newApply);
        }else{
            switch (event.getAction()) {
                case newReviewAccount:
                    if(200==event.getCode()){
                        // Only success sets this flag; a failure shows the message and leaves the
                        // earlier value.
                        isReviewAccount=true;
                    }else{
                        ToastUtil.showShort(event.getMsg());
                    }
                    break;
                case newApply:
                    if (event.getCode() != 200) {
                        ToastUtil.showShort(event.getMsg());
                    }
                    break;
                case newQueryTechCurr:
                    if (event.getCode() == 200) {
                        techInfoBean= GsonUtils.getInstance().fromJson(event.getData(), TechBaseInfoBean.class);
                        // The bean returned by saveTechBaseInfo replaces the parsed one, so later
                        // reads use whatever that call returns.
                        techInfoBean=LoginInfoUtils.getInstance().saveTechBaseInfo(getActivity(),techInfoBean);
                        tvName.setText(techInfoBean.getName());

                        tvDhf.setText(techInfoBean.getEndNum()+"单");

                        String day="0";
                        if(!StringUtil.isEmpty(techInfoBean.getCrtTime())){
                            // Whole days since crtTime by integer division: created 3 days and 5
                            // hours ago gives 277,200,000 ms / 86,400,000 = 3. An empty crtTime
                            // leaves day at "0".
                            long times=(System.currentTimeMillis()-DateUtil.dateToStamp(techInfoBean.getCrtTime(),"yyyy-MM-dd HH:mm:ss"));
                            day=(times/(24 * 60 * 60 * 1000))+"";
                        }
                        // Built in the format joinDayTextColor expects, and colored right after.
                        tvJoin_Jiedan.setText("加入小螺钉已" + day + "天,共接单"+techInfoBean.getTotalNum()+"笔");
                        joinDayTextColor();
                        authenticationShow();
                    } else {
                        ToastUtil.showShort(event.getMsg());
                    }
                    break;
                case newQueryUserInfo:
                    // Closing the spinner before the code check stops it on failure too.
                    refreshLayout.finishRefresh();
                    if (event.getCode() == 200) {
                        if(event.getData()!=null) {
                            bean = GsonUtils.getInstance().fromJson(event.getData(), UserBigInfoBean.class);
                            ImageLoader.getInstance().displayImage(bean.getHead_image(), toolbarIv);
                            tvtoolBarName.setText(bean.getName());

                            ImageLoader.getInstance().displayImage(bean.getHead_image(), ivPhoto);
                            tvName.setText(bean.getName());
                            // An empty avg shows "0.0分" and is also read as 0.0 for the remark
                            // lookup; a non-empty avg must be numeric text or Float.parseFloat
                            // throws.
                            if(TextUtils.isEmpty(bean.getAvg())){
                                tvAvgFractions.setText("0.0分");
                            }else{
                                tvAvgFractions.setText(bean.getAvg()+" 分");
                            }

                            /**服务评分字符*/
                            AvgFrationBean avgFrationBean=DataUitls.getAvgFration(Float.parseFloat(TextUtils.isEmpty(bean.getAvg()) ? "0.0" : bean.getAvg()));
                            if(avgFrationBean!=null){
                                tvAvgFractions_Str.setText(avgFrationBean.getRemark());
                            }

                            ImageLoader.getInstance().displayImage(bean.getHead_image(), ivPhoto);
                            tvName.setText(bean.getName());

                            // Uses the server's join_days instead of computing from crtTime, so
                            // the line reflects whichever of the two replies came last.
                            tvJoin_Jiedan.setText("加入小螺钉已" + bean.getJoin_days() + "天,共接单"+bean.getCnt_history_order()+"笔");
                            joinDayTextColor();
                        }
                    } else {
                        ToastUtil.showShort(event.getMsg());
                    }
                    break;
                case queryTechAccount1:
                    // Also ends a pull-to-refresh, whatever the reply code.
                    refreshLayout.finishRefresh();
                    if (200 == event.getCode()) {
                        accountBean = GsonUtils.getInstance().fromJson(event.getData(), AccountBean.class);
                        if(accountBean!=null) {
                            // Caches the account password in the session under paypwd.
                            LasDApplication.getApp().getSession().set("paypwd",accountBean.getPassword());//支付密码
                            // Shows balance together with cooling money as this month's
                            // withdrawable amount, formatted through R.string.rmb.
                            tvThisMonthWithdraw.setText("" + getResources().getString(R.string.rmb, (accountBean.getBalance() + accountBean.getCoolingMoney())));
                            tvTotalIncome.setText("总收入：" + getResources().getString(R.string.rmb, (accountBean.getTotalIncome())));
                            tvQuality_retention_money.setText(getResources().getString(R.string.rmb, (accountBean.getDepositMoney())));
                        }
                    } else {
                        ToastUtil.showShort(event.getMsg());
                    }
                    break;
            }
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering stops replies after destruction from reaching views that are no longer
        // shown.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**查询用户余额 可否提现*/
    private void queryTechAccount() {
        HttpRequestUtils.getInstance().queryTechAccount(getActivity(),Action.queryTechAccount1);
    }

    /**获取技师 技师基本信息对象TechBaseInfoBean*/
    private void getTechInfo() {
        HttpRequestUtils.getInstance().queryTechInfo(getActivity(),Action.newQueryTechCurr);
    }

    /**押金账户查询是否已成功返回*/
    private boolean isReviewAccount=false;
    private void reviewAccount(){
        // A GET keyed by the session's tno; the newReviewAccount reply sets isReviewAccount, which
        // gates the deposit screen.
        String url = "/api/tech/app/deposit/reviewAccount?technicianId="+ LasDApplication.getApp().getSession().get("tno");
        OKHttpUtils.getInstance().getRequestNew(getActivity(), url, Action.newReviewAccount);
    }

}
