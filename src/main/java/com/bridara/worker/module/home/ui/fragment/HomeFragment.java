/*
 * Runs the technician home screen. setData sends a batch of HTTP requests: work-order counts, the
 * seven-day schedule, the technician profile, banner, timeliness ratios, skills, version and chat
 * token. The replies arrive as HttpEvent objects on the main thread, where onEventMainThread and
 * onChatTokenEvent switch on the Action to fill views and session values. The schedule reply
 * drives the pager of per-day HomeOrderFragment pages and the grid of time slots below it, and
 * selecting a tab swaps that grid to the chosen day. Several handlers use adapters and lists that
 * setData creates, and the profile reply posts message 321 to mHandler to run the authentication
 * check.
 */
package com.bridara.worker.module.home.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;

import com.androidkun.xtablayout.XTabLayout;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bridara.worker.R;
import com.bridara.worker.activity.WebViewAc;
import com.bridara.worker.adapter.HomeProductClassAdapter;
import com.bridara.worker.adapter.HomeWorkStatusAdapter;
import com.bridara.worker.adapter.NewsFragmentPagerAdapter;
import com.bridara.worker.adapter.PlanTimeAdapter;
import com.bridara.worker.app.LasDApplication;
import com.bridara.worker.base.BaseFragment;
import com.bridara.worker.bean.DataDictionaryBean;
import com.bridara.worker.bean.DataDictionaryBean111;
import com.bridara.worker.bean.HomeWorkStatusBean;
import com.bridara.worker.bean.MyWorkOrderBean;
import com.bridara.worker.bean.OrderListBean;
import com.bridara.worker.bean.PlanScheduleBean;
import com.bridara.worker.bean.SysConfigBean;
import com.bridara.worker.bean.TechAbilityBean;
import com.bridara.worker.bean.TechInfoBean;
import com.bridara.worker.bean.TimelyrateBean;
import com.bridara.worker.bean.VersionBean;
import com.bridara.worker.bean.WorkOrderNumBean;
import com.bridara.worker.db.DatabaseManager;
import com.bridara.worker.http.Action;
import com.bridara.worker.http.HttpRequestUtils;
import com.bridara.worker.http.OKHttpUtils;
import com.bridara.worker.http.event.HomeRefreshEvent;
import com.bridara.worker.http.event.HttpEvent;
import com.bridara.worker.http.event.MainEvent;
import com.bridara.worker.http.event.NoticeEvent;
import com.bridara.worker.http.event.ScheduleEvent;
import com.bridara.worker.http.event.TechInfoEvent;
import com.bridara.worker.http.event.WorkOrderEvent;
import com.bridara.worker.module.home.inspectionrate.ThreeTimelyRateAc;
import com.bridara.worker.module.home.ui.activity.HomeWorkOrderListAc;
import com.bridara.worker.module.home.ui.activity.MsgNoticeListAc;
import com.bridara.worker.module.workorder.ui.activity.TimeOutWorkOrderAc;
import com.bridara.worker.qrcode.TestScanActivity;
import com.bridara.worker.util.DateUtil;
import com.bridara.worker.util.GsonUtils;
import com.bridara.worker.util.LoginInfoUtils;
import com.bridara.worker.util.StringUtil;
import com.bridara.worker.util.TTSUtility;
import com.bridara.worker.util.ToastUtil;
import com.bridara.worker.util.Tool;
import com.bridara.worker.util.UpdateVersionUtil;
import com.bridara.worker.widgets.BillStatusDialog;
import com.bridara.worker.widgets.ExigencyOrderDialog;
import com.bridara.worker.widgets.MyGridView;
import com.bridara.worker.widgets.ViewDialog;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.sivin.Banner;
import com.sivin.BannerAdapter;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Registers with EventBus when its view is inflated and stays registered until onDestroy. Both
 * subscriber methods receive every HttpEvent in between, and each one lets actions it does not
 * handle fall through its default branch.
 */
@SuppressLint("ValidFragment")
public class HomeFragment extends BaseFragment {

    @BindView(R.id.home_tv_allskill)
    TextView tvAllSkill;
    @BindView(R.id.home_iv_skill)
    ImageView ivSkill;
    @BindView(R.id.content_frame)
    CoordinatorLayout llmain;
    @BindView(R.id.home_iv_scan)
    ImageView ivScan;
    @BindView(R.id.home_toolbar)
    LinearLayout toolbar;
    @BindView(R.id.home_tab)
    XTabLayout mTabLayout;
    @BindView(R.id.home_viewpager)
    ViewPager mViewPager;
    @BindView(R.id.home_content)
    ViewGroup viewGroup;//放置对话框背景用
    @BindView(R.id.head_main_tv_noticesize)
    TextView tvNoticeSize;
    @BindView(R.id.home_skill_recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.home_announcement_ll)
    LinearLayout llAnnouncement;
    /**
     * Rebuilt by initContent with one HomeOrderFragment per entry of mTitles, in the same order.
     */
    private ArrayList<Fragment> mFragments;
    /**
     * Holds one entry per day of the schedule reply; its index matches both the tab position and
     * the index into scheduleBeanList.
     */
    private ArrayList<MyWorkOrderBean> mTitles = new ArrayList<>();


    /**
     * Looked up by id in initView(View) instead of by ButterKnife; setData resizes it and
     * setBanner fills it.
     */
    Banner mBanner;
    @BindView(R.id.plandate_lv)
    MyGridView listView;
    /**
     * Holds the latest seven-day schedule reply. The tab listener reads time slots from it by tab
     * position, so it must be set before any tab is selected.
     */
    List<PlanScheduleBean> scheduleBeanList;
    /**
     * Set from the profile reply to whatever LoginInfoUtils.saveTechInfo returns.
     * showAuthenticationDialog reads it, and message 321 is posted only after it has been
     * assigned.
     */
    TechInfoBean techInfoBean;
    /**
     * Page the pager opens on after a rebuild; 0 is the first schedule day, labelled today, and a
     * HomeRefreshEvent replaces it with the type it carries.
     */
    private int msg_notice_type = 0;


    /**
     * Drop-down list of all skills, built once in setData from skillList and toggled by the skill
     * header.
     */
    BillStatusDialog billStatusDialog;

    /**
     * Starts as an empty bean so the first initWorkStatusListData call has counts to read before
     * the count reply arrives; each successful reply replaces it.
     */
    WorkOrderNumBean workOrderNumBean = new WorkOrderNumBean();
    /**
     * Backs homeWorkStatusAdapter; initWorkStatusListData clears and refills it in place and never
     * reassigns it.
     */
    List<HomeWorkStatusBean> homeWorkStatusBeanList = new ArrayList<>();
    private boolean tomorrwFlag = false;

    @Override
    protected void initTitle() {
        // Screen width in pixels, read here so setData can size the banner from it.
        w = this.getActivity().getWindow().getWindowManager().getDefaultDisplay().getWidth();
    }

    @Override
    protected void initView(View rootView) {
        // The three timeliness text views are found by id here; the newFindWorkOrderQuotaHome
        // handler colours and fills them.
        tvPlanTimelyRate = (TextView) rootView.findViewById(R.id.head_main_tv_plandatetimelyrate);
        tvSginInTimelyRate = (TextView) rootView.findViewById(R.id.head_main_tv_sginintimelyrate);
        tvHexTimelyRate = (TextView) rootView.findViewById(R.id.head_main_tv_hexiaotimelyrate);

        tvPlanTimelyRateOK = (TextView) rootView.findViewById(R.id.head_main_tv_plandatetimelyrate_whereok);
        tvSginInTimelyRateOK = (TextView) rootView.findViewById(R.id.head_main_tv_sginintimelyrate_whereok);
        tvHexTimelyRateOK = (TextView) rootView.findViewById(R.id.head_main_tv_hexiaotimelyrate_whereok);

        mBanner = (Banner) rootView.findViewById(R.id.id_banner);
    }

    View view;

    HomeWorkStatusAdapter homeWorkStatusAdapter;

    @BindView(R.id.home_recyclerview_workstatus)
    RecyclerView workStatusRecyclerView;

    TechAbilityBean techAbilityBean;//技师能力

    /**
     * Sends the home-screen requests, then sets up the views their replies update. The replies are
     * handled later in onEventMainThread, keyed by Action, and that handler uses the banner,
     * homeProductClassAdapter and homeWorkStatusAdapter sized or created here.
     */
    @Override
    protected void setData() {
        getOrderMaxNum();//获取单次生成的计划量
        getImportant();
        getBanner();//banner
        getPlanDate();//查询技师7天档期
        getTechInfo();//查询技师信息 & 校验注册 & 极光推送设置别名 & 获取离线消息数量

        GetChatToken1();

        selectTimeLyRate();//查询技师效率指标
        CheckVersion();
        queryTechAbility();

        // Banner height is a third of the screen width plus 35dp. For example, w = 1080 px at
        // density 3 gives 360 + 105 = 465 px.
        imgH = w / 3 + DensityUtil.dp2px(35);
        LinearLayout.LayoutParams params;
        params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, imgH);
        mBanner.setLayoutParams(params);
        //依据屏幕动态调整高度，此处用屏幕宽从去衡量,1:3

        selectWorkOrderNum();//工单数量
        // While this flag is true, the version reply handler does not show the "already latest"
        // toast.
        versionFlag = true;

        dataBind();
        // The drop-down is built after dataBind and is given the same skillList the grid adapter
        // was given.
        billStatusDialog = new BillStatusDialog(getActivity(), skillList);

        // Whenever the drop-down closes, whether from the toggle or from being dismissed some
        // other way, the label is hidden, the grid returns, skillFlag resets and the arrow points
        // down again.
        billStatusDialog.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tvAllSkill.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);
                skillFlag = false;
                ivSkill.setImageResource(R.drawable.jtbuttom);
            }
        });

        // Built last, from the initial zero-count bean; the count reply refills it later.
        setHomeWorkStatusAdapterData();

    }

    /**
     * Lays the status shortcuts out as a horizontal list. A tap opens either the overdue list or
     * the work-order list for that entry's status.
     */
    private void setHomeWorkStatusAdapterData() {
        initWorkStatusListData();
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(getActivity());
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        workStatusRecyclerView.setLayoutManager(linearLayoutManager);
        homeWorkStatusAdapter = new HomeWorkStatusAdapter(homeWorkStatusBeanList, getActivity(), getActivity().getWindowManager());
        homeWorkStatusAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                HomeWorkStatusBean homeWorkStatusBean = homeWorkStatusBeanList.get(position);
                // The overdue entry is the only one built with an empty status, so it opens
                // TimeOutWorkOrderAc with the whole count bean. Every other entry passes itself to
                // HomeWorkOrderListAc.
                if (StringUtil.isEmpty(homeWorkStatusBean.getStatus())) {//超时工单
                    Intent dsds = new Intent(getActivity(), TimeOutWorkOrderAc.class);
                    dsds.putExtra("workOrderNumBean", workOrderNumBean);
                    dsds.putExtra("title", homeWorkStatusBean.getTitle());
                    startActivity(dsds);
                } else {
                    Intent waitplanintent = new Intent(getActivity(), HomeWorkOrderListAc.class);
                    waitplanintent.putExtra("HOMEWORKSTATUSBEAN", homeWorkStatusBean);
                    startActivity(waitplanintent);
                }
                workStatusRecyclerView.scrollToPosition(position);
            }
        });
        workStatusRecyclerView.setAdapter(homeWorkStatusAdapter);
    }

    /**
     * Rebuilds the seven status entries from workOrderNumBean in a fixed order. Each entry carries
     * an icon, a label, a status code, a count, and a string resource id or 0.
     */
    private void initWorkStatusListData() {
        // Clearing first keeps the list at exactly seven entries no matter how often this runs.
        homeWorkStatusBeanList.clear();
        homeWorkStatusBeanList.add(new HomeWorkStatusBean(R.drawable.new_daijie, "待接单", "W_RECEIVED", workOrderNumBean.getReceiveNum(), 0));
        homeWorkStatusBeanList.add(new HomeWorkStatusBean(R.drawable.new_daiyuyue, "待预约", "W_ASSIGNED", workOrderNumBean.getPlanNun(), R.string.waitplanworkorderstr));
        homeWorkStatusBeanList.add(new HomeWorkStatusBean(R.drawable.new_daishangmen, "待上门", "W_REACHED", workOrderNumBean.getReachNum(), R.string.yiyuyueworkorderstr));
        homeWorkStatusBeanList.add(new HomeWorkStatusBean(R.drawable.new_yihexiao, "待核销", "W_IDENTIFY", workOrderNumBean.getDoneNum(), 0));
        homeWorkStatusBeanList.add(new HomeWorkStatusBean(R.drawable.yuyueshibai, "预约失败", "FAIL", workOrderNumBean.getFailNum(), 0));
        // The overdue count is the sum of three overdue counters; for example, 2 + 1 + 3 gives 6.
        homeWorkStatusBeanList.add(new HomeWorkStatusBean(R.drawable.new_chaoshi, "超时工单", "", workOrderNumBean.getoPlanNum() + workOrderNumBean.getoIdentifyNum() + workOrderNumBean.getoReachNum(), 0));
        homeWorkStatusBeanList.add(new HomeWorkStatusBean(R.drawable.shouhou, "售后", "REWORK", workOrderNumBean.getIssueNum(), 0));
    }

    /**
     * Requests the mp3 dictionary only when the session phone equals one fixed account number. A
     * missing phone becomes an empty string, so the equals call cannot throw.
     */
    private void findMp3() {
        String pho = LasDApplication.getApp().getSession().get("phone");
        if (StringUtil.isEmpty(pho)) {
            pho = "";
        }
        if (pho.equals("13000000000")) {
            HttpRequestUtils.getInstance();
            HttpRequestUtils.findDictType(getActivity(), "mp3_type", Action.newMp3);
        }

    }

    /**
     * Posts an empty JSON object to the config-by-key endpoint; the newSysConfig handler saves the
     * returned value in the session as sysordermaxnum.
     */
    private void getOrderMaxNum() {
        OKHttpUtils.getInstance().postRequsetNew(getActivity(), "/api/admin/sys/config/getByKey/TIMIE_SLOT_MAX_PLAN_NUM", new JSONObject().toString(), Action.newSysConfig);
    }

    /**
     * The reply list goes to ExigencyOrderDialog, which opens a dialog only when the list is
     * non-empty.
     */
    private void getImportant() {
        HttpRequestUtils.getInstance();
        HttpRequestUtils.findImportant(getActivity(), Action.newfindImportant);
    }

    /**
     * Dismisses the skill drop-down only if it exists and is showing, which also fires its dismiss
     * listener.
     */
    private void billStatusDis() {
        if (billStatusDialog != null && billStatusDialog.isShowing()) {
            billStatusDialog.dismiss();
        }
    }


    /**
     * Puts the skill grid in three columns and creates its adapter on the first call; later calls
     * only refresh it. The click listener moves the adapter's selected position to the tapped
     * cell.
     */
    private void dataBind() {
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));

        if (homeProductClassAdapter == null) {
            homeProductClassAdapter = new HomeProductClassAdapter(skillList);
            mRecyclerView.setAdapter(homeProductClassAdapter);
        } else {
            homeProductClassAdapter.notifyDataSetChanged();
        }

        homeProductClassAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                mRecyclerView.scrollToPosition(position);
                homeProductClassAdapter.setPos(position);
            }
        });

        homeProductClassAdapter.openLoadAnimation(BaseQuickAdapter.ALPHAIN);


    }

    /**
     * Banner entries come from the tech_banner_imgs dictionary; the newBanner handler calls
     * setBanner only when the result is non-empty.
     */
    private void getBanner() {
        HttpRequestUtils.getInstance();
        HttpRequestUtils.findDictType(getActivity(), "tech_banner_imgs", Action.newBanner);
    }

    /**
     * The profile reply starts a chain: saving the profile, setting the JPush alias, the notice
     * count, the mp3 dictionary and the authentication check.
     */
    private void getTechInfo() {
        HttpRequestUtils.getInstance();
        HttpRequestUtils.queryTechCurr(getActivity(), Action.newQueryTechCurr1);
    }


    /**
     * Expects at least one entry, which the caller checks. Each entry gives the image URL in its
     * label, the page URL in its code and the page title in its remark. The first entry's code
     * also becomes the link for the recommend-a-master button.
     */
    private void setBanner(final List<DataDictionaryBean> dictionaryBeanList) {

        banner_url = dictionaryBeanList.get(0).getDictCode();

        BannerAdapter<DataDictionaryBean> bannerAdapter = new BannerAdapter<DataDictionaryBean>(dictionaryBeanList) {
            @Override
            protected void bindTips(TextView tv, DataDictionaryBean rollImagesBean) {
                // The caption under each image is always blank.
                tv.setText("");
            }

            @Override
            public void bindImage(ImageView imageView, DataDictionaryBean rollImagesBean) {
                ImageLoader.getInstance().displayImage(rollImagesBean.getDictLabel(), imageView);
            }
        };
        mBanner.setBannerAdapter(bannerAdapter);

        mBanner.setOnBannerItemClickListener(new Banner.OnBannerItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent i = new Intent(getActivity(), WebViewAc.class);
                i.putExtra("title", dictionaryBeanList.get(position).getRemark());
                i.putExtra("url", dictionaryBeanList.get(position).getDictCode());
                startActivity(i);
            }
        });
        // Called after the adapter and click listener are in place so the banner shows the new
        // entries.
        mBanner.notifyDataHasChanged();


    }


    /**
     * Inflates the layout, binds the ButterKnife fields and registers for EventBus; onDestroy
     * undoes the registration.
     */
    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = LayoutInflater.from(this.getActivity()).inflate(R.layout.fragment_home, null);
        ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        return view;
    }


    /**
     * Handles the header, notice, skill and timeliness clicks bound through ButterKnife.
     */
    @Override
    @OnClick({R.id.home_iv_scan, R.id.home_title, R.id.iv_notice, R.id.home_announcement_ll, R.id.home_ll_skill,
            R.id.main_click_ll_yuyuelv, R.id.main_click_ll_ruhulv, R.id.main_click_ll_hexiaolv, R.id.home_nav_ll_three,
            2131756303, 2131756286})
    public void onClick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.home_iv_scan://扫一扫按钮
                intent = new Intent(getActivity(), TestScanActivity.class);
                // The scan result comes back in onActivityResult under the same request code.
                startActivityForResult(intent, REQUEST_CODE_SCAN);
                break;
            case R.id.home_title:
                // Speaks a fixed phrase through the TTS helper and does nothing else.
                TTSUtility.getInstance(getActivity()).speaking("你这黑撕休得无礼，吃俺老孙一棒，dei！！deidei");
                break;
            case R.id.iv_notice:
            case R.id.home_announcement_ll://通告按钮
                startActivity(new Intent(getActivity(), MsgNoticeListAc.class));
                break;
            case R.id.home_ll_skill://全部技能
                // skillFlag records whether the drop-down is open. Closing dismisses it, and its
                // listener resets the flag and arrow. Opening turns the arrow up, swaps the grid
                // for the label and anchors the drop-down under the clicked view.
                if (skillFlag) {
                    //关闭
                    billStatusDis();
                    tvAllSkill.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.VISIBLE);
                } else {
                    ivSkill.setImageResource(R.drawable.jttop);
                    tvAllSkill.setVisibility(View.VISIBLE);
                    mRecyclerView.setVisibility(View.GONE);
                    Tool.showAsDropDown(billStatusDialog, v, 0, 0);
                    skillFlag = true;
                }

                break;
            case R.id.main_click_ll_yuyuelv://预约不及时列表
                // The three timeliness rows open the same screen and differ only in the title
                // extra.
                Intent threeyuyueintent = new Intent(getActivity(), ThreeTimelyRateAc.class);
                threeyuyueintent.putExtra("title", "预约不及时列表");
                startActivity(threeyuyueintent);
                break;
            case R.id.main_click_ll_ruhulv://入户不及时列表
                Intent threeruhuintent = new Intent(getActivity(), ThreeTimelyRateAc.class);
                threeruhuintent.putExtra("title", "入户不及时列表");
                startActivity(threeruhuintent);
                break;
            case R.id.main_click_ll_hexiaolv://核销不及时列表
                Intent threehxiaointent = new Intent(getActivity(), ThreeTimelyRateAc.class);
                threehxiaointent.putExtra("title", "核销不及时列表");
                startActivity(threehxiaointent);
                break;
            case R.id.home_nav_ll_three://推荐师傅
                intent = new Intent(getActivity(), WebViewAc.class);
                String title = "推荐师傅有奖";
                intent.putExtra("title", title);
                // banner_url is the first banner entry's code and stays null until the banner
                // reply has arrived.
                intent.putExtra("url", banner_url);//H5页面
                startActivity(intent);

                break;
        }
    }


    /**
     * 查询工单状态数量
     */
    private void selectWorkOrderNum() {
        // The reply is handled under newHomeQueryWorkOrdernum; a WorkOrderEvent or a MainEvent
        // also sends this request again.
        OKHttpUtils.getInstance().postRequsetNew(getActivity(), "/api/wom/m/workOrder/statisWomNum", new JSONObject().toString(), Action.newHomeQueryWorkOrdernum);
    }

    /**
     * 查询达标率
     */
    private void selectTimeLyRate() {

        // Covers the seven whole days before today. The start is today minus 7 at 00:00:00, and
        // moving 6 days forward gives yesterday at 23:59:59. If today is day N, the range runs
        // from day N-7 00:00:00 to day N-1 23:59:59.
        Calendar calendar1 = Calendar.getInstance();
        calendar1.add(Calendar.DATE, -7);
        String Date_start = DateUtil.getFormatDate(new Date(calendar1.getTimeInMillis()), "yyyy-MM-dd");
        String fromStr = Date_start + " 00:00:00";
        calendar1.add(Calendar.DATE, 6);
        String Date_end = DateUtil.getFormatDate(new Date(calendar1.getTimeInMillis()), "yyyy-MM-dd");
        String toStr = Date_end + " 23:59:59";
        HttpRequestUtils.getInstance();
        HttpRequestUtils.findStatis(getActivity(), fromStr, toStr, Action.newFindWorkOrderQuotaHome);

    }


    /**
     * Main dispatcher for HTTP results and refresh events. The typed events trigger a re-query or
     * a rebuild, and any other HttpEvent is switched on its Action. Actions not listed here fall
     * to default and are left to onChatTokenEvent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(HttpEvent event) {
        if (event instanceof ScheduleEvent) {//刷新档期
            getPlanDate();//查询技师7天档期
        } else if (event instanceof HomeRefreshEvent) {
            // The event's type picks the pager page. The activity's fragment list is cleared
            // before the pages are rebuilt from the current mTitles.
            msg_notice_type = ((HomeRefreshEvent) event).getHomerefresh_type();
            clearFragment();
            initContent();
        } else if (event instanceof NoticeEvent) {//通知推送
            SelectNoticeNum();
        } else if (event instanceof WorkOrderEvent) {//刷新工单数量
            selectWorkOrderNum();
        } else if (event instanceof MainEvent) {
            MainEvent mainEvent = (MainEvent) event;
            // Both branches re-query the work-order counts.
            if (mainEvent.getType() == 4005) {
                //工单查询数量刷新
                selectWorkOrderNum();
            } else {
                selectWorkOrderNum();
            }
        } else if (event instanceof TechInfoEvent) {
            //不处理
        } else {
            switch (event.getAction()) {
                case newMp3://查询mp3字典数据
                    if (event.getCode() == 200) {
                        List<DataDictionaryBean111> beanList = GsonUtils.getInstance().fromJson(event.getData(), new TypeToken<List<DataDictionaryBean111>>() {
                        }.getType());
                        // A non-empty dictionary is written to the local database in one insertAll
                        // call.
                        if (beanList != null && beanList.size() > 0) {
                            DatabaseManager.getInstance().insertAll(beanList);
                        } else {
                            if (DatabaseManager.getInstance() != null && beanList != null) {
                                DatabaseManager.getInstance().delete(beanList);
                            }
                        }
                    } else {
                        ToastUtil.showShort(event.getMsg());
                    }
                    break;
                case newSysConfig://单次生成计划量
                    if (event.getCode() == 200) {
                        SysConfigBean sysConfigBean = GsonUtils.getInstance().fromJson(event.getData(), SysConfigBean.class);
                        // Stored in the session under sysordermaxnum for other screens to read.
                        LasDApplication.getApp().getSession().set("sysordermaxnum", sysConfigBean.getConfigValue());
                    } else {
                        ToastUtil.showShort(event.getMsg());
                    }
                    break;
                case newfindImportant://非常重要默认弹框
                    if (event.getCode() == 200) {
                        List<OrderListBean.ListBean> orderList = GsonUtils.getInstance().fromJson(event.getData(), new TypeToken<List<OrderListBean.ListBean>>() {
                        }.getType());
                        ExigencyOrderDialog(orderList);
                    } else {
                        ToastUtil.showShort(event.getMsg());
                    }
                    break;
                case newTechAbilityHome:
                    if (event.getCode() == 200) {
                        techAbilityBean = GsonUtils.getInstance().fromJson(event.getData(), TechAbilityBean.class);
                        // The first category is marked before display, and the categories are
                        // appended to skillList. Only the grid adapter is notified, which relies
                        // on dataBind having created it.
                        if (!techAbilityBean.getCategories().isEmpty()) {
                            techAbilityBean.getCategories().get(0).setHave(true);
                        }
                        skillList.addAll(techAbilityBean.getCategories());
                        homeProductClassAdapter.notifyDataSetChanged();//刷新技能展示列表
                    } else {
                        ToastUtil.showShort(event.getMsg());
                    }
                    break;
                case newBanner:
                    if (event.getCode() == 200) {
                        List<DataDictionaryBean> dictBeanList = GsonUtils.getInstance().fromJson(event.getData(), new TypeToken<List<DataDictionaryBean>>() {
                        }.getType());
                        if (dictBeanList != null && dictBeanList.size() > 0) {
                            setBanner(dictBeanList);
                        }
                    } else {
                        ToastUtil.showShort(event.getMsg());
                    }
                    break;
                case newQueryTechCurr1:
                    if (event.getCode() == 200) {
                        // The parsed profile is replaced by the object saveTechInfo returns. That
                        // object's id becomes the JPush alias, set with sequence 1.
                        techInfoBean = GsonUtils.getInstance().fromJson(event.getData(), TechInfoBean.class);
                        LoginInfoUtils.getInstance();
                        techInfoBean = LoginInfoUtils.saveTechInfo(getActivity(), techInfoBean);
                        JPushInterface.init(getActivity());
                        //通过极光推送，给用户设置别名
                        JPushInterface.setAlias(getActivity(), 1, techInfoBean.getId());

                        // These follow-up steps run only after the profile is saved. Message 321
                        // makes mHandler run showAuthenticationDialog.
                        SelectNoticeNum();
                        findMp3();
                        mHandler.sendEmptyMessage(321);
                    } else {
                        ToastUtil.showShort(event.getMsg());
                    }
                    break;
                case newHomeFreeOrLeave:
                    if (event.getCode() == 200) {
                        // The slot click that sent this request stored its position in pos, so on
                        // success the adapter updates that slot's text.
                        planTimeAdapter.setText(pos);

                    } else {
                        ToastUtil.showShort(getActivity(), event.getMsg());
                    }
                    break;
                case newPlanDate7_Home://查询技师7天档期
                    if (event.getCode() == 200) {
                        String resultList = event.getData();
                        Gson gson = new Gson();
                        scheduleBeanList = gson.fromJson(resultList, new TypeToken<List<PlanScheduleBean>>() {
                        }.getType());
                        // mTitles is cleared first so a repeated schedule reply does not add tabs
                        // twice.
                        mTitles.clear();
                        // Each schedule day becomes a tab. Indexes 0, 1 and 2 get fixed labels for
                        // today, tomorrow and the day after. Later days use the part of planDate
                        // after the first '-', so a yyyy-MM-dd value becomes MM月dd日. Each tab also
                        // carries that day's range from 00:00:00 to 23:59:59.
                        for (int i = 0; i < scheduleBeanList.size(); i++) {
                            String str;
                            if (i == 0) {
                                str = "今天";
                            } else if (i == 1) {
                                str = "明天";
                            } else if (i == 2) {
                                str = "后天";
                            } else {
                                //主页 周面板 计算 月日
                                String planDate = scheduleBeanList.get(i).getPlanDate();
                                str = planDate.substring(planDate.indexOf("-") + 1);
                                str = str.replace("-", "月") + "日";
                            }
                            mTitles.add(new MyWorkOrderBean("", "", str, scheduleBeanList.get(i).getPlanDate() + " 00:00:00"
                                    , scheduleBeanList.get(i).getPlanDate() + " 23:59:59"));
                        }
                        // Rebuilds the pager pages, then fills the slot grid with the first
                        // schedule day's slots.
                        initContent();
                        planBeanList.clear();
                        planBeanList = scheduleBeanList.get(0).getTimeSlots();
                        setPlanTimeData();
                    } else {
                        ToastUtil.showShort(getActivity(), event.getMsg());
                    }

                    break;
                case newQueryNoticeNum://首页显示未读消息数量
                    if (200 == event.getCode()) {
                        try {
                            JSONObject jsonObject = new JSONObject(event.getData());
                            // Both keys must be present; otherwise getInt throws and the catch
                            // leaves the views unchanged. If the two counts sum to zero or less,
                            // the badge and the announcement bar are hidden. Otherwise the badge
                            // shows a blank space as a dot; for example, 0 notices and 2 messages
                            // shows both views.
                            int noticeCount = jsonObject.getInt("notices");
                            int msgCount = jsonObject.getInt("msgs");
                            if (msgCount + noticeCount <= 0) {
                                llAnnouncement.setVisibility(View.GONE);
                                tvNoticeSize.setVisibility(View.GONE);
                            } else {
                                tvNoticeSize.setVisibility(View.VISIBLE);
                                tvNoticeSize.setText(" ");
                                llAnnouncement.setVisibility(View.VISIBLE);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        ToastUtil.showShort(getActivity(), event.getMsg());
                    }
                    break;
                case newCheckHomeServion:
                    if (event.getCode() == 200) {
                        int versioncode = Tool.getAppVersionCode(getActivity());
                        // Null data, an empty string and the text "null" all count as no version
                        // record. A server version higher than the installed version code starts
                        // the update flow. Otherwise the "already latest" toast appears only when
                        // versionFlag is false.
                        if (event.getData() != null && !event.getData().equals("") && !"null".equals(event.getData())) {
                            VersionBean versionBean = GsonUtils.getInstance().fromJson(event.getData(), VersionBean.class);
                            if (versioncode < versionBean.getVersion()) {
                                UpdateVersionUtil version = new UpdateVersionUtil(getActivity(), 0);
                                version.checkVersion(versionBean, versionFlag);
                            } else {
                                if (!versionFlag) {
                                    ToastUtil.showShort(getActivity(), "已经是最新版本");
                                }
                            }
                        } else {
                            ToastUtil.showShort(getActivity(), "返回数据为空");
                        }
                    } else {
                        ToastUtil.showShort(getActivity(), event.getMsg());
                    }
                    break;
                case newHomeQueryWorkOrdernum:
                    if (event.getCode() == 200) {
                        if (event.getData() != null) {
                            // The new counts are copied into the status list in place, and the
                            // adapter created in setHomeWorkStatusAdapterData is refreshed.
                            workOrderNumBean = GsonUtils.getInstance().fromJson(event.getData(), WorkOrderNumBean.class);
                            initWorkStatusListData();
                            homeWorkStatusAdapter.notifyDataSetChanged();
                        }
                    } else {
                        ToastUtil.showShort(getActivity(), event.getMsg());
                    }
                    break;

                case newFindWorkOrderQuotaHome:
                    if (event.getCode() == 200) {
                        TimelyrateBean t = GsonUtils.getInstance().fromJson(event.getData(), TimelyrateBean.class);
                        // Each ratio is a fraction string multiplied by 100. It is coloured green
                        // at or above its own threshold (98 for plan, 95 for visit, 90 for
                        // identify) and shown rounded. For example, 0.96 shows 96% in green for
                        // visit but in red for plan, and an empty ratio shows the no-data text
                        // instead.
                        if (!TextUtils.isEmpty(t.getPlanRatio())) {
                            tvPlanTimelyRate.setTextColor(Float.parseFloat(t.getPlanRatio()) * 100 >= 98 ? getResources().getColor(R.color.msf_green) : getResources().getColor(R.color.red));
                            tvPlanTimelyRate.setText(Math.round(Float.parseFloat(t.getPlanRatio()) * 100) + "%");
                        } else {
                            tvPlanTimelyRate.setText("暂无数据");
                        }

                        if (!TextUtils.isEmpty(t.getVisitRatio())) {
                            tvSginInTimelyRate.setTextColor(Float.parseFloat(t.getVisitRatio()) * 100 >= 95 ? getResources().getColor(R.color.msf_green) : getResources().getColor(R.color.red));
                            tvSginInTimelyRate.setText(Math.round(Float.parseFloat(t.getVisitRatio()) * 100) + "%");
                        } else {
                            tvSginInTimelyRate.setText("暂无数据");
                        }

                        if (!TextUtils.isEmpty(t.getIdentifyRatio())) {
                            tvHexTimelyRate.setTextColor(Float.parseFloat(t.getIdentifyRatio()) * 100 >= 90 ? getResources().getColor(R.color.msf_green) : getResources().getColor(R.color.red));
                            tvHexTimelyRate.setText(Math.round(Float.parseFloat(t.getIdentifyRatio()) * 100) + "%");
                        } else {
                            tvHexTimelyRate.setText("暂无数据");
                        }
                    } else {
                        ToastUtil.showShort(getActivity(), event.getMsg());
                    }
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * The reply is handled under newCheckHomeServion, which uses versionFlag to decide whether to
     * show the "already latest" toast.
     */
    private void CheckVersion() {
        HttpRequestUtils.getInstance();
        HttpRequestUtils.queryVersion(getActivity(), Action.newCheckHomeServion);
    }


    /**
     * Starts the chat chain; onChatTokenEvent handles the reply and then requests the bound
     * support skills.
     */
    private void GetChatToken1() {
        HttpRequestUtils.getInstance();
        HttpRequestUtils.getChatToken(getActivity(), Action.newGetChatToken);
    }

    /**
     * 聊天token返回后查询绑定客服；绑定客服返回后保存聊天服务的连接参数（SocketUtils 读取）和客服技能组 "sp_list"（ChatSkillsPopWindow 读取）
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onChatTokenEvent(HttpEvent event) {
        // Receives every HttpEvent, the same as onEventMainThread. Only the two chat actions are
        // handled here; all others fall to default.
        switch (event.getAction()) {
            case newGetChatToken://获取聊天token返回
                if (event.getCode() == 200) {
                    LasDApplication.mApp.getSession().set("chat_token", event.getData());
                    HttpRequestUtils.selectChatSkills(getActivity(), Action.newChatSkills);
                } else {
                    // On failure the stored token is overwritten with an empty string, so readers
                    // never see a token from an earlier call.
                    LasDApplication.mApp.getSession().set("chat_token", "");
                    ToastUtil.showShort(getActivity(), event.getMsg());
                }
                break;
            case newChatSkills://查询绑定客服返回
                if (event.getCode() == 200) {
                    com.bridara.worker.module.socket.bean.ChatSkillsBean chatSkillsBean = GsonUtils.getInstance().fromJson(event.getData(), com.bridara.worker.module.socket.bean.ChatSkillsBean.class);
                    java.util.HashMap<String, String> vals = new java.util.HashMap<String, String>();
                    vals.put("appid", chatSkillsBean.getAppid());
                    vals.put("nickname", chatSkillsBean.getNickname());
                    vals.put("orgi", chatSkillsBean.getOrgi());
                    vals.put("traceid", chatSkillsBean.getTraceid());
                    vals.put("Sessionid", chatSkillsBean.getSessionid());
                    vals.put("schema", chatSkillsBean.getSchema());
                    // The port is stored as text because the session map holds strings.
                    vals.put("port", "" + chatSkillsBean.getPort());
                    LasDApplication.mApp.getSession().set(vals);

                    List<com.bridara.worker.module.socket.bean.SocketSkills1> socket_skills_list = new ArrayList<>();
                    // Each skill is copied field by field into a SocketSkills1 before the whole
                    // list is saved under sp_list.
                    for (int i = 0; i < chatSkillsBean.getSkillList().size(); i++) {
                        com.bridara.worker.module.socket.bean.ChatSkillsBean.SkillListBean b = chatSkillsBean.getSkillList().get(i);
                        socket_skills_list.add(new com.bridara.worker.module.socket.bean.SocketSkills1(b.getId(), b.getName(), b.getCode(), b.getParent(), b.getCreatetime(), b.getCreater(), b.isSkill(), b.getArea(), b.getUsername(), b.getUpdatetime(), b.getOrgi()));
                    }
                    com.bridara.worker.util.SpUtil.putList(getActivity(), "sp_list", socket_skills_list);
                } else {
                    ToastUtil.showShort(getActivity(), event.getMsg());
                }
                break;
            default:
                break;
        }
    }


    /**
     * Removes the EventBus registration made when the view was inflated. It also drops any pending
     * message 321 so the authentication prompt cannot show after destruction.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e("home_dssfsdff", "onDestroy");
        EventBus.getDefault().unregister(this);
        mHandler.removeMessages(321);
    }

    /**
     * The reply is handled under newQueryNoticeNum; each NoticeEvent sends this request again.
     */
    private void SelectNoticeNum() {
        HttpRequestUtils.getInstance();
        HttpRequestUtils.findMsgStatis(getActivity(), Action.newQueryNoticeNum);
    }


    /**
     * Page start and end for MobclickAgent are keyed by the class name and paired between onResume
     * and onPause.
     */
    @Override
    public void onResume() {
        super.onResume();
        Log.e("home_dssfsdff", "onResume");
        MobclickAgent.onPageStart(this.getClass().getName());
    }

    @Override
    public void onPause() {
        super.onPause();
        Log.e("home_dssfsdff", "onPause");
        MobclickAgent.onPageEnd(this.getClass().getName());
    }


    /**
     * Builds one HomeOrderFragment per tab title, passing its MyWorkOrderBean under the key bean,
     * then installs the pages in the pager.
     */
    private void initContent() {
        mFragments = new ArrayList<>();
        mFragments.clear();
        for (int i = 0; i < mTitles.size(); i++) {
            Bundle data = new Bundle();
            data.putSerializable("bean", mTitles.get(i));//传递数据
            HomeOrderFragment typeFragment = new HomeOrderFragment();
            typeFragment.setArguments(data);//设置数据
            mFragments.add(typeFragment);
        }

        setFragment();
    }

    /**
     * Creates a new pager adapter on every rebuild. Selecting a tab resets the slot adapter's
     * selection and rebuilds the grid from that day's entry in scheduleBeanList, whose indexes
     * match the tabs. The pager then opens on msg_notice_type.
     */
    private void setFragment() {
        NewsFragmentPagerAdapter adapter = new NewsFragmentPagerAdapter(getActivity().getSupportFragmentManager()
                , mFragments, mTitles, getActivity());
        mViewPager.setAdapter(adapter);

        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setTabGravity(XTabLayout.GRAVITY_FILL); //设置自适应模式

        mTabLayout.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                mViewPager.setCurrentItem(tab.getPosition());
                planTimeAdapter.setIsSelect();
                planBeanList = scheduleBeanList.get(tab.getPosition()).getTimeSlots();
                setPlanTimeData();
            }

            @Override
            public void onTabUnselected(XTabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(XTabLayout.Tab tab) {

            }
        });
        mViewPager.setCurrentItem(msg_notice_type);
    }

    @SuppressLint("RestrictedApi")
    public void clearFragment() {
        if (getActivity().getSupportFragmentManager().getFragments() != null && getActivity().getSupportFragmentManager().getFragments().size() > 0) {
            getActivity().getSupportFragmentManager().getFragments().clear();
        }
    }


    /**
     * Only a successful scan that returns data opens a page, which loads the qr_code extra as the
     * URL in the web view.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQUEST_CODE_SCAN) {
            if (resultCode == Activity.RESULT_OK) {
                if (data != null) {
                    String content = data.getStringExtra("qr_code");
                    Intent ii = new Intent(getActivity(), WebViewAc.class);
                    ii.putExtra("title", "设备管理");
                    ii.putExtra("url", content);
                    startActivity(ii);
                }
            }
        }
    }

    /**
     * Creates a fresh PlanTimeAdapter over planBeanList on every call. A slot whose count is 0 can
     * be switched: its position is saved in pos and the switch request is sent. Any other slot
     * only shows a toast.
     */
    private void setPlanTimeData() {
        planTimeAdapter = new PlanTimeAdapter(getActivity(), planBeanList, 0);
        listView.setAdapter(planTimeAdapter);
        planTimeAdapter.notifyDataSetChanged();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                PlanScheduleBean.TimeSlotsBean planBean = (PlanScheduleBean.TimeSlotsBean) planTimeAdapter.getItem(position);
                if (planBean.getNum() == 0) {
                    pos = position;
                    freeOrLeave(planBean.getPlanDate(), planBean.getTimeSlot());
                } else {
                    ToastUtil.showShort(getActivity(), "当前时间段不能切换");
                }

            }
        });
    }

    //查询技师7天档期
    private void getPlanDate() {

        // Passes null as the second argument. The reply is handled under newPlanDate7_Home, and
        // each ScheduleEvent sends this request again.
        HttpRequestUtils.getInstance();
        HttpRequestUtils.findTechnicianPlan(getActivity(), null, Action.newPlanDate7_Home);
    }


    //空闲切换
    private void freeOrLeave(String planDate, String timeSlot) {
        // The reply is handled under newHomeFreeOrLeave, which updates the slot at pos.
        HttpRequestUtils.getInstance();
        HttpRequestUtils.freeOrLeave(getActivity(), planDate, timeSlot, Action.newHomeFreeOrLeave);

    }


    /**
     * Runs from mHandler after the profile is saved. An empty flow status shows the authentication
     * dialog unless the activity is finishing. REFUSED shows the resubmit prompt, and any other
     * status shows nothing.
     */
    private void showAuthenticationDialog() {
        if (StringUtil.isEmpty(techInfoBean.getFlowStatus())) {
            if (!getActivity().isFinishing()) {
                ViewDialog d = Tool.showAuthenticationDialog1(getActivity(), viewGroup, mHandler);
                d.setOnDismissListener(new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {

                    }
                });
            }
        } else {
            if (techInfoBean.getFlowStatus().equals("REFUSED")) {
                Tool.showReSubmit(getActivity());
            }
        }
    }


    //查询技师能力
    private void queryTechAbility() {
        // The reply is handled under newTechAbilityHome, which appends its categories to
        // skillList.
        HttpRequestUtils.getInstance();
        HttpRequestUtils.queryTechAbility(getActivity(), Action.newTechAbilityHome);
    }


    //默认非常重要订单弹框
    private void ExigencyOrderDialog(List<OrderListBean.ListBean> list) {
        // A null or empty list shows no dialog.
        if (list != null && list.size() > 0) {
            ExigencyOrderDialog dialog = new ExigencyOrderDialog(getActivity(), list);
            dialog.show();
        }
    }


    /**
     * Position of the slot whose switch request is in flight; read when the reply arrives.
     */
    int pos;
    /**
     * Time slots of the day currently shown in the grid.
     */
    List<PlanScheduleBean.TimeSlotsBean> planBeanList = new ArrayList<>();
    /**
     * Replaced on every setPlanTimeData call; the tab listener and the switch reply both use
     * whichever instance is current.
     */
    PlanTimeAdapter planTimeAdapter;
    /**
     * Screen width in pixels, set in initTitle.
     */
    private int w;
    /**
     * Banner height in pixels, computed in setData.
     */
    private int imgH;
    private final int NEWS_MSG = 999;
    private int mScrollY = 0;
    private TextView tvPlanTimelyRate;
    private TextView tvSginInTimelyRate;
    private TextView tvHexTimelyRate;
    private TextView tvPlanTimelyRateOK;
    private TextView tvSginInTimelyRateOK;
    private TextView tvHexTimelyRateOK;
    /**
     * Link for the recommend-a-master button, taken from the first banner entry.
     */
    private String banner_url;


    /**
     * Created once by dataBind; later calls only refresh it.
     */
    private HomeProductClassAdapter homeProductClassAdapter = null;
    /**
     * Skill categories appended from the ability reply; passed to both the grid adapter and the
     * drop-down.
     */
    private List<TechAbilityBean.CategoriesBean> skillList = new ArrayList<>();
    private String strs = "";
    /**
     * True while the skill drop-down is open; its dismiss listener resets it.
     */
    private boolean skillFlag = false;
    /**
     * Set to true in setData; while it is true, the version reply does not show the "already
     * latest" toast.
     */
    private boolean versionFlag;
    int toast_index = 0;

    /**
     * Handles only message 321, posted after the profile reply, by running
     * showAuthenticationDialog, and ignores any other message. onDestroy removes any pending 321.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 321:
                    showAuthenticationDialog();
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Request code shared by the scan launch and onActivityResult.
     */
    private int REQUEST_CODE_SCAN = 111;


}
