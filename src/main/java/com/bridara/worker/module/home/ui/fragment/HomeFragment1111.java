/*
 * Drives the technician home screen: a banner carousel, work-order counters, three timeliness
 * rates, a grid of skill categories and a day-by-day tab strip with bookable time slots. setData
 * fires the HTTP requests, and each reply arrives on the main thread as an HttpEvent in
 * onEventMainThread, which picks the handler by its Action and fills the views. Typed events from
 * elsewhere in the app (schedule, refresh, notice, work-order and main events) re-issue the
 * matching request or rebuild the tabs. The plan-schedule reply is the shared source for the tab
 * titles, the child fragments and the time-slot grid, so scheduleBeanList and mTitles must stay
 * index-aligned.
 */
package com.bridara.worker.module.home.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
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
import com.bridara.worker.adapter.NewsFragmentPagerAdapter;
import com.bridara.worker.adapter.PlanTimeAdapter;
import com.bridara.worker.base.BaseFragment;
import com.bridara.worker.bean.DataDictionaryBean;
import com.bridara.worker.bean.MyWorkOrderBean;
import com.bridara.worker.bean.PlanScheduleBean;
import com.bridara.worker.bean.TechAbilityBean;
import com.bridara.worker.bean.TechInfoBean;
import com.bridara.worker.bean.TimelyrateBean;
import com.bridara.worker.bean.VersionBean;
import com.bridara.worker.bean.WorkOrderNumBean;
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
import com.bridara.worker.module.workorder.ui.activity.TomorrowAc;
import com.bridara.worker.util.Common;
import com.bridara.worker.util.DateUtil;
import com.bridara.worker.util.GsonUtils;
import com.bridara.worker.util.LoginInfoUtils;
import com.bridara.worker.util.ToastUtil;
import com.bridara.worker.util.Tool;
import com.bridara.worker.util.UpdateVersionUtil;
import com.bridara.worker.widgets.BillStatusDialog;
import com.bridara.worker.widgets.MyGridView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.sivin.Banner;
import com.sivin.BannerAdapter;
import com.umeng.analytics.MobclickAgent;
import com.yzq.zxinglibrary.android.CaptureActivity;
import com.yzq.zxinglibrary.bean.ZxingConfig;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("ValidFragment")
public class HomeFragment1111 extends BaseFragment {

    /**
     * Rate labels and their companion views, filled from the newFindWorkOrderQuotaHome reply; they
     * are found by id in initView rather than bound, so they stay null until that method has run.
     */
    private TextView tvPlanTimelyRate, tvSginInTimelyRate, tvHexTimelyRate, tvPlanTimelyRateOK, tvSginInTimelyRateOK, tvHexTimelyRateOK;
    private TextView popTvTomorrowTxt;
    /**
     * Counter badges for the five work-order states, shown or hidden by setOrderNumVisi.
     */
    TextView tvJdSize, tvYySize, tvSmSize, tvHxSize, tvHfSize;
    @BindView(R.id.home_toolbar)
    LinearLayout toolbar;
    @BindView(R.id.content_frame)
    CoordinatorLayout llmain;
    @BindView(R.id.head_main_tv_noticesize)
    TextView tvNoticeSize;
    @BindView(R.id.home_tv_allskill)
    TextView tvAllSkill;
    TextView tvTomorrowSize;
    @BindView(R.id.home_skill_recyclerview)
    RecyclerView mRecyclerView;
    private PopupWindow tomorrowpop;
    private View vTomorrow;
    private HomeProductClassAdapter homeProductClassAdapter;
    private List<TechAbilityBean.CategoriesBean> skillList = new ArrayList<>();
    BillStatusDialog billStatusDialog;
    /**
     * Index of the time slot whose free/leave toggle is in flight; set on the grid click and read
     * back when the newHomeFreeOrLeave reply arrives.
     */
    int pos;
    /**
     * Last work-order count reply; onClick falls back to 0 for the appointment count while it is
     * still null.
     */
    WorkOrderNumBean bean;
    List<PlanScheduleBean.TimeSlotsBean> planBeanList = new ArrayList<>();
    PlanTimeAdapter planTimeAdapter;
    private ArrayList<MyWorkOrderBean> mTitles = new ArrayList<>();
    private ArrayList<Fragment> mFragments;
    /**
     * Screen width in pixels, captured in initTitle and used by setData to size the banner; it is
     * 0 until initTitle runs.
     */
    private int w;
    /**
     * Tab index to select after the pager is rebuilt; taken from a HomeRefreshEvent and 0 until
     * one arrives.
     */
    private int msg_notice_type;
    /**
     * Page URL of the first banner entry, reused by the home_nav_ll_three shortcut; stays null
     * until a non-empty banner reply arrives.
     */
    private String banner_url;
    /**
     * True while the skill drop-down dialog is open; the dialog's dismiss listener is what sets it
     * back to false.
     */
    private boolean skillFlag;
    @BindView(R.id.plandate_lv)
    MyGridView listView;

    @BindView(R.id.home_tab)
    XTabLayout mTabLayout;
    @BindView(R.id.home_viewpager)
    ViewPager mViewPager;
    /**
     * Days returned by the plan-schedule request, in the same order as mTitles, so a tab position
     * indexes both lists.
     */
    List<PlanScheduleBean> scheduleBeanList;
    TechAbilityBean techAbilityBean;
    TechInfoBean techInfoBean;
    /**
     * Set to true in setData; the version-check handler passes it to UpdateVersionUtil and shows
     * the "already latest" toast only when it is false.
     */
    private boolean versionFlag;
    private Handler mHandler;
    @BindView(R.id.home_content)
    ViewGroup viewGroup;
    @BindView(R.id.home_iv_scan)
    ImageView ivScan;

    @Override
    protected void initTitle() {

        // Display.getWidth returns pixels; the result feeds the banner height formula in setData.
        w = getActivity().getWindow().getWindowManager().getDefaultDisplay().getWidth();
    }

    @Override
    protected void initView(View view) {
        tvPlanTimelyRate = (TextView) view.findViewById(R.id.head_main_tv_plandatetimelyrate);
        tvSginInTimelyRate = (TextView) view.findViewById(R.id.head_main_tv_sginintimelyrate);
        tvHexTimelyRate = (TextView) view.findViewById(R.id.head_main_tv_hexiaotimelyrate);

        tvPlanTimelyRateOK = (TextView) view.findViewById(R.id.head_main_tv_plandatetimelyrate_whereok);
        tvSginInTimelyRateOK = (TextView) view.findViewById(R.id.head_main_tv_sginintimelyrate_whereok);
        tvHexTimelyRateOK = (TextView) view.findViewById(R.id.head_main_tv_hexiaotimelyrate_whereok);
        // The "tomorrow" popup is inflated once here and reused; both of its buttons share a
        // single MyClick handler that tells them apart by view id.
        vTomorrow = View.inflate(getActivity(), R.layout.pop_tomorrow, null);
        popTvTomorrowTxt = (TextView) vTomorrow.findViewById(R.id.pop_tomorrow_tv_one);
        tvTomorrowSize = (TextView) vTomorrow.findViewById(R.id.pop_tomorrow_tv_listsize);
        vTomorrow.findViewById(R.id.pop_tomorrow_btncannel).setOnClickListener(new MyClick(2));
        vTomorrow.findViewById(R.id.pop_tomorrow_btnok).setOnClickListener(new MyClick(2));
        // Full-screen, focusable popup; with a background drawable set, PopupWindow lets touches
        // outside the content and the back key dismiss it.
        tomorrowpop = new PopupWindow(vTomorrow, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        tomorrowpop.setFocusable(true);
        tomorrowpop.setTouchable(true);
        tomorrowpop.setBackgroundDrawable(new BitmapDrawable());
        mBanner = view.findViewById(R.id.id_banner);
        tvYySize = (TextView) view.findViewById(R.id.main_head_yuyue_tv_num);
        tvJdSize = view.findViewById(R.id.head_main_tv_jiedansize);
        tvSmSize = view.findViewById(R.id.head_main_tv_shangmsize);
        tvHxSize = view.findViewById(R.id.main_head_timeout_hxsize);
        tvHfSize = view.findViewById(R.id.head_main_tv_hfsize);
    }


    @Override
    protected void setData() {

        // Each request below returns asynchronously through EventBus under its own Action, so
        // their replies can come back in any order.
        getBanner();
        getPlanDate();
        getTechInfo();
        GetChatToken1();
        selectTimeLyRate();
        queryTechAbility();
        // 设置轮播图的宽高
        imgH = w / 3 + DensityUtil.dp2px(35);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, imgH);
        mBanner.setLayoutParams(params);
        selectWorkOrderNum();
        versionFlag = true;
        // dataBind must create homeProductClassAdapter here, because the newTechAbilityHome reply
        // calls notifyDataSetChanged on it.
        dataBind();
        // The dialog receives the same skillList instance as the grid adapter, and the
        // tech-ability reply appends its categories to that list.
        billStatusDialog = new BillStatusDialog(getActivity(), skillList);
        // Every dismissal, whether by toggle or by touch outside, restores the compact skill row:
        // hides the "all skills" label, shows the grid again, clears skillFlag and flips the arrow
        // icon back down.
        billStatusDialog.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                tvAllSkill.setVisibility(View.GONE);
                mRecyclerView.setVisibility(View.VISIBLE);
                skillFlag = false;
                ivSkill.setImageResource(R.drawable.jtbuttom);
            }
        });
    }

    /**
     * Dismissing only while showing avoids a redundant dismiss; the dismiss listener set in
     * setData then resets the skill UI state.
     */
    private void billStatusDis() {
        if (billStatusDialog != null && billStatusDialog.isShowing()) {
            billStatusDialog.dismiss();
        }
    }


    private void dataBind() {
        // Three columns per row; the layout manager is replaced each time this runs.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 3));
        // The adapter is created once over skillList; on later calls only a refresh is needed
        // because the list object is shared.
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




    @BindView(R.id.home_iv_skill)
    ImageView ivSkill;

    private void getBanner() {
        // Banner images come from the data dictionary entries of type "partner_banner_imgs"; the
        // reply is handled under Action.newBanner.
        HttpRequestUtils.getInstance().findDictType(getActivity(), "partner_banner_imgs", Action.newBanner);
    }

    private void getTechInfo() {
        // Loads the current technician's profile; the newQueryTechCurr1 handler saves it and
        // registers the push alias from it.
        HttpRequestUtils.getInstance().queryTechCurr(getActivity(), Action.newQueryTechCurr1);
    }

    private void setBanner(List<DataDictionaryBean> dictionaryBeanList) {
        // A null or empty list leaves the banner untouched; otherwise the first entry's dictCode
        // becomes banner_url for the nav shortcut.
        if (dictionaryBeanList != null && dictionaryBeanList.size() > 0) {
            banner_url = dictionaryBeanList.get(0).getDictCode();
            BannerAdapter<DataDictionaryBean> bannerAdapter = new BannerAdapter<DataDictionaryBean>(dictionaryBeanList) {
                @Override
                protected void bindTips(TextView tv, final DataDictionaryBean rollImagesBean) {
                    //绑定指示器标签
                    tv.setText("");
                }

                @Override
                public void bindImage(final ImageView imageView, final DataDictionaryBean rollImagesBean) {
                    //绑定轮播图
                    ImageLoader.getInstance().displayImage(rollImagesBean.getDictLabel(), imageView);
                }
            };
            //为BannerView设置适配器
            mBanner.setBannerAdapter(bannerAdapter);
            //为BannerView设置Item点击事件
            mBanner.setOnBannerItemClickListener(new Banner.OnBannerItemClickListener() {
                @Override
                public void onItemClick(int position) {
                    Intent i = new Intent(getActivity(), WebViewAc.class);
                    String title = "";
                    if (position == 0) {
                        title = "推荐师傅有奖";
                    } else if (position == 1) {
                        title = "推荐商家有奖";
                    } else if (position == 2) {
                        title = "用户好评秘籍";
                    }
                    i.putExtra("title", title);
                    i.putExtra("url", dictionaryBeanList.get(position).getDictCode());
                    startActivity(i);
                }
            });

            // Redraws the carousel with the newly set adapter.
            mBanner.notifyDataHasChanged();
        }
    }

    View view;

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the root's layout params come from the fragment container
        // instead of the XML.
        view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_home1, null);
        ButterKnife.bind(this, view);
        // Registration is paired with the unregister call in onDestroy; events are delivered only
        // between the two.
        EventBus.getDefault().register(this);
        return view;
    }

    @Override
    @OnClick({2131756237, 2131756238, 2131756239, 2131756200, 2131756193, 2131756220, 2131756210, 2131756214,
            2131756204, 2131756226, 2131756229, 2131756232, 2131756207, 2131756195})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.home_iv_scan:
                // Opens the scanner with beep and vibration enabled; the scanned text comes back
                // in onActivityResult under REQUEST_CODE_SCAN.
                Intent intent = new Intent(getActivity(), CaptureActivity.class);
                /*ZxingConfig是配置类*/
                ZxingConfig config = new ZxingConfig();
                config.setPlayBeep(true);//是否播放提示音
                config.setShake(true);//是否震动
                intent.putExtra("zxingConfig", config);
                startActivityForResult(intent, REQUEST_CODE_SCAN);
                break;
            case R.id.iv_notice:
                startActivity(new Intent(getActivity(), MsgNoticeListAc.class));
                break;
            case R.id.home_ll_skill:
                // When the dialog is open, closing it hands the flag and icon reset to its dismiss
                // listener; this branch only restores the label and grid visibility.
                if (skillFlag) {
                    billStatusDis();
                    tvAllSkill.setVisibility(View.GONE);
                    mRecyclerView.setVisibility(View.VISIBLE);
                } else {
                    ivSkill.setImageResource(R.drawable.jttop);
                    tvAllSkill.setVisibility(View.VISIBLE);
                    mRecyclerView.setVisibility(View.GONE);
                    // Opens the dialog anchored below the tapped row; the grid is hidden meanwhile
                    // so the label stands in for it.
                    Tool.showAsDropDown(billStatusDialog, v, 0, 0);
                    skillFlag = true;
                }
                break;
            case R.id.main_click_ll_planfail:
                // Each work-order shortcut opens the same list screen and selects its content
                // through the workorder_status extra, with a matching title.
                Intent palnfailintent = new Intent(getActivity(), HomeWorkOrderListAc.class);
                palnfailintent.putExtra("title", "待接单工单");
                palnfailintent.putExtra("workorder_status", "SHARED");
                palnfailintent.putExtra("describe", "");
                startActivity(palnfailintent);
                break;
            case R.id.main_click_ll_daiyuyue:
                Intent waitplanintent = new Intent(getActivity(), HomeWorkOrderListAc.class);
                waitplanintent.putExtra("title", "待预约工单");
                // Passes the last known appointment count, or 0 before the first count reply has
                // arrived.
                waitplanintent.putExtra("size", bean == null ? 0 : bean.getPlanNun());
                waitplanintent.putExtra("workorder_status", "RECEIVED");
                waitplanintent.putExtra("describe", R.string.waitplanworkorderstr);
                startActivity(waitplanintent);
                break;
            case R.id.main_click_ll_daijieorderwork:
                Intent recent_addintent = new Intent(getActivity(), HomeWorkOrderListAc.class);
                recent_addintent.putExtra("title", "已预约工单");
                recent_addintent.putExtra("describe", R.string.yiyuyueworkorderstr);
                recent_addintent.putExtra("workorder_status", "ASSIGNED");
                startActivity(recent_addintent);
                break;
            case R.id.main_click_ll_timeout:
                Intent yihxintent = new Intent(getActivity(), HomeWorkOrderListAc.class);
                yihxintent.putExtra("title", "待核销工单");
                yihxintent.putExtra("describe", "");
                yihxintent.putExtra("workorder_status", "REACHED");
                // payflag "N" is sent only with the REACHED and IDENTIFY lists.
                yihxintent.putExtra("payflag", "N");
                startActivity(yihxintent);
                break;
            case R.id.main_click_ll_yihxorderwork:
                Intent dsds = new Intent(getActivity(), HomeWorkOrderListAc.class);
                dsds.putExtra("title", "待回访工单");
                dsds.putExtra("describe", "");
                dsds.putExtra("workorder_status", "IDENTIFY");
                dsds.putExtra("payflag", "N");
                startActivity(dsds);
                break;
            case R.id.main_click_ll_yuyuelv:
                // The three rate shortcuts open one screen and differ only by the title extra.
                Intent threeyuyueintent = new Intent(getActivity(), ThreeTimelyRateAc.class);
                threeyuyueintent.putExtra("title", "预约不及时列表");
                startActivity(threeyuyueintent);
                break;
            case R.id.main_click_ll_ruhulv:
                Intent threeruhuintent = new Intent(getActivity(), ThreeTimelyRateAc.class);
                threeruhuintent.putExtra("title", "入户不及时列表");
                startActivity(threeruhuintent);
                break;
            case R.id.main_click_ll_hexiaolv:
                Intent threehxiaointent = new Intent(getActivity(), ThreeTimelyRateAc.class);
                threehxiaointent.putExtra("title", "核销不及时列表");
                startActivity(threehxiaointent);
                break;
            case R.id.home_nav_ll_three:
                Intent i = new Intent(getActivity(), WebViewAc.class);
                String title = "推荐师傅有奖";
                i.putExtra("title", title);
                // Uses the first banner entry's URL, so it is null until setBanner has run with a
                // non-empty list.
                i.putExtra("url", banner_url);
                startActivity(i);
                break;
        }
    }

    private void selectWorkOrderNum() {
        // Posts an empty JSON object; the per-status counts come back under
        // newHomeQueryWorkOrdernum.
        OKHttpUtils.getInstance().postRequsetNew(getActivity(), "/api/wom/m/workOrder/statisWomNum", new JSONObject().toString(), Action.newHomeQueryWorkOrdernum);
    }

    private void selectTimeLyRate() {
        String Date_start, Date_end;
        String fromStr, toStr;
        Calendar calendar1 = Calendar.getInstance();
        // The window covers the seven whole days before today: for today D, it runs from D-7 at
        // 00:00:00 to D-1 at 23:59:59 (the second add moves the calendar forward by 6 from D-7).
        calendar1.add(Calendar.DATE, -7);
        Date_start = DateUtil.getFormatDate(new Date(calendar1.getTimeInMillis()), "yyyy-MM-dd");
        fromStr = Date_start + " 00:00:00";
        calendar1.add(Calendar.DATE, 6);
        Date_end = DateUtil.getFormatDate(new Date(calendar1.getTimeInMillis()), "yyyy-MM-dd");
        toStr = Date_end + " 23:59:59";
        HttpRequestUtils.getInstance().findStatis(getActivity(), fromStr, toStr, Action.newFindWorkOrderQuotaHome);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(HttpEvent event) {
        // Typed events are checked before the Action switch; a TechInfoEvent is skipped entirely,
        // and every other event is dispatched by its Action.
        if (event instanceof ScheduleEvent) {
            getPlanDate();
        } else if (event instanceof HomeRefreshEvent) {
            // A refresh remembers which tab to select, removes the old day fragments and builds
            // new ones from the current mTitles.
            msg_notice_type = ((HomeRefreshEvent) event).getHomerefresh_type();
            clearFragment();
            initContent();
        } else if (event instanceof NoticeEvent) {
            SelectNoticeNum();
        } else if (event instanceof WorkOrderEvent) {
            selectWorkOrderNum();
        } else if (event instanceof MainEvent) {
            MainEvent mainEvent = (MainEvent) event;
            // Any MainEvent, whatever its type, reloads the work-order counters.
            if (mainEvent.getType() == 4005) {
                selectWorkOrderNum();
            } else {
                selectWorkOrderNum();
            }
        } else if (!(event instanceof TechInfoEvent)) {
            switch (event.getAction()) {
                case newTechAbilityHome:
                    if (event.getCode() == 200) {
                        techAbilityBean = GsonUtils.getInstance().fromJson(event.getData(), TechAbilityBean.class);
                        if (techAbilityBean.getCategories() != null && !techAbilityBean.getCategories().isEmpty()) {
                            // Marks the first category before appending; categories are added to
                            // skillList, never replacing what is already there.
                            techAbilityBean.getCategories().get(0).setHave(true);
                            skillList.addAll(techAbilityBean.getCategories());
                            homeProductClassAdapter.notifyDataSetChanged();
                        }
                    } else {
                        ToastUtil.showShort(event.getMsg());
                    }
                    break;
                case newBanner:
                    if (event.getCode() == 200) {
                        List<DataDictionaryBean> dictBeanList = GsonUtils.getInstance().fromJson(event.getData(), new TypeToken<List<DataDictionaryBean>>() {
                        }.getType());
                        setBanner(dictBeanList);
                    } else {
                        ToastUtil.showShort(event.getMsg());
                    }
                    break;
                case newQueryTechCurr1:
                    if (event.getCode() == 200) {
                        techInfoBean = GsonUtils.getInstance().fromJson(event.getData(), TechInfoBean.class);
                        // The returned value from saveTechInfo is kept, and its id is then used as
                        // the push alias (sequence 1) so messages can target this technician.
                        techInfoBean = LoginInfoUtils.getInstance().saveTechInfo(getActivity(), techInfoBean);

                        JPushInterface.init(getActivity());
                        JPushInterface.setAlias(getActivity(), 1, techInfoBean.getId());
                        // The notice badge is refreshed only after the profile has been saved.
                        SelectNoticeNum();
                        if (mHandler != null) {
                            mHandler.sendEmptyMessage(321);
                        }
                    } else {
                        ToastUtil.showShort(event.getMsg());
                    }
                    break;
                case newHomeFreeOrLeave:
                    if (event.getCode() == 200) {
                        // pos was stored when the slot was tapped, so the adapter updates that
                        // cell once the server has accepted the change.
                        planTimeAdapter.setText(pos);
                    } else {
                        ToastUtil.showShort(getActivity(), event.getMsg());
                    }
                    break;
                case newPlanDate7_Home:
                    if (event.getCode() == 200) {
                        scheduleBeanList = new Gson().fromJson(event.getData(), new TypeToken<List<PlanScheduleBean>>() {
                        }.getType());
                        mTitles.clear();
                        String str = "";
                        // Tabs 0 to 2 are labelled today, tomorrow and the day after; later days
                        // turn a yyyy-MM-dd planDate into "MM月dd日" by dropping the leading
                        // four-digit year and dash, then swapping the remaining dash for 月 and
                        // appending 日.
                        for (int i = 0; i < scheduleBeanList.size(); i++) {
                            if (i == 0) {
                                str = "今天";
                            } else if (i == 1) {
                                str = "明天";
                            } else if (i == 2) {
                                str = "后天";
                            } else {
                                // 去掉年份，显示为"月日"
                                str = scheduleBeanList.get(i).getPlanDate().replaceFirst("^\\d{4}-", "");
                                str = str.replace("-", "月") + "日";
                            }
                            // Each title bean also carries that day's bounds, from 00:00:00 to
                            // 23:59:59, which become the child fragment's argument.
                            mTitles.add(new MyWorkOrderBean("", "", str, scheduleBeanList.get(i).getPlanDate() + " 00:00:00", scheduleBeanList.get(i).getPlanDate() + " 23:59:59"));
                        }
                        // The tabs are rebuilt before the slot grid so both reflect this reply;
                        // the grid then starts on the first day, matching the tab selected by
                        // default.
                        initContent();
                        planBeanList.clear();
                        planBeanList = scheduleBeanList.get(0).getTimeSlots();
                        setPlanTimeData();
                    } else {
                        ToastUtil.showShort(getActivity(), event.getMsg());
                    }
                    break;
                case newQueryNoticeNum:
                    if (200 == event.getCode()) {
                        try {
                            JSONObject jsonObject = new JSONObject(event.getData());
                            // Both keys are required; if either is missing, the JSONException is
                            // caught and the badge keeps its previous state.
                            int noticeCount = jsonObject.getInt("notices");
                            int msgCount = jsonObject.getInt("msgs");
                            if (noticeCount + msgCount > 0) {
                                // The badge is a dot: it is shown with a single space rather than
                                // the count whenever notices plus messages exceed 0.
                                tvNoticeSize.setVisibility(View.VISIBLE);
                                tvNoticeSize.setText(" ");
                            } else {
                                tvNoticeSize.setVisibility(View.GONE);
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    } else {
                        ToastUtil.showShort(getActivity(), event.getMsg());
                    }
                    break;
  /*如果是更新*/
                case newCheckHomeServion:
                    if (event.getCode() == 200) {
                        int versioncode = Common.getVerCode(getActivity());
                        // A null, empty or literal "null" body is reported as empty data instead
                        // of being parsed.
                        if (event.getData() == null || event.getData().equals("") || "null".equals(event.getData())) {
                            ToastUtil.showShort(getActivity(), "返回数据为空");
                        } else {
                            VersionBean versionBean = GsonUtils.getInstance().fromJson(event.getData(), VersionBean.class);
                            // An update is offered only when the server version number is strictly
                            // greater than the installed version code.
                            if (versioncode < versionBean.getVersion()) {
                                UpdateVersionUtil version = new UpdateVersionUtil(getActivity(), 0);
                                version.checkVersion(versionBean, versionFlag);
                            } else {
                                if (!versionFlag) {
                                    ToastUtil.showShort(getActivity(), "已经是最新版本");
                                }

                            }
                        }
                    } else {
                        ToastUtil.showShort(getActivity(), event.getMsg());
                    }
                    break;
                case newHomeQueryWorkOrdernum:
                    if (event.getCode() == 200) {
                        if (event.getData() != null) {
                            // Kept in the field so onClick can forward the appointment count; each
                            // counter is then shown or hidden by value.
                            bean = GsonUtils.getInstance().fromJson(event.getData(), WorkOrderNumBean.class);
                            setOrderNumVisi(bean.getReceiveNum(), tvJdSize);
                            setOrderNumVisi(bean.getPlanNun(), tvYySize);
                            setOrderNumVisi(bean.getReachNum(), tvSmSize);
                            setOrderNumVisi(bean.getDoneNum(), tvHxSize);
                            setOrderNumVisi(bean.getEndNum(), tvHfSize);
                        }
                    } else {
                        ToastUtil.showShort(getActivity(), event.getMsg());
                    }
                    break;
                case newFindWorkOrderQuotaHome:
                    if (event.getCode() == 200) {
                        TimelyrateBean t = GsonUtils.getInstance().fromJson(event.getData(), TimelyrateBean.class);
                        // Ratios arrive as fraction strings and are scaled by 100; thresholds are
                        // 98 for planning, 95 for visits and 90 for verification. For example,
                        // "0.976" gives 97.6, which is red, yet it displays as "98%" because the
                        // text is rounded while the color test is not.
                        if (!TextUtils.isEmpty(t.getPlanRatio())) {
                            tvPlanTimelyRate.setTextColor(Float.parseFloat(t.getPlanRatio()) * 100 >= 98 ? getResources().getColor(R.color.msf_green) : getResources().getColor(R.color.red));
                            tvPlanTimelyRate.setText(Math.round(Float.parseFloat(t.getPlanRatio()) * 100) + "%");
                        } else {
                            // With no ratio the label reads "no data" and keeps whatever color it
                            // had before.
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
                        break;
                    } else {
                        ToastUtil.showShort(getActivity(), event.getMsg());
                    }

                default:
                    break;
            }
        }
    }

    /**
     * Only positive counts are shown; zero or a negative number clears the text and hides the
     * badge.
     */
    private void setOrderNumVisi(int num, TextView tv) {
        if (num > 0) {
            tv.setText(num + "");
            tv.setVisibility(View.VISIBLE);
        } else {
            tv.setText(null);
            tv.setVisibility(View.GONE);
        }
    }


    Banner mBanner;

    private void GetChatToken1() {
    }

    /**
     * Banner height in pixels, computed in setData from w.
     */
    private int imgH;

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.e("home_dssfsdff", "onDestroy");
        // Matches the register call in the view-creating initView; without it the bus would keep
        // delivering to a destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

    private void SelectNoticeNum() {
        HttpRequestUtils.getInstance().findMsgStatis(getActivity(), Action.newQueryNoticeNum);
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.e("home_dssfsdff", "onResume");
        // Page start and end are reported under the class name, so every onResume is paired with
        // the onPause that follows it.
        MobclickAgent.onPageStart(this.getClass().getName());

    }

    @Override
    public void onPause() {
        super.onPause();
        Log.e("home_dssfsdff", "onPause");
        MobclickAgent.onPageEnd(this.getClass().getName());
    }

    private void initContent() {
        mFragments = new ArrayList<>();
        mFragments.clear();
        // One HomeOrderFragment1 per title, each receiving its day bean under the "bean" key, so
        // the pager order matches mTitles.
        for (int i = 0; i < mTitles.size(); i++) {
            Bundle data = new Bundle();
            data.putSerializable("bean", mTitles.get(i));

            HomeOrderFragment1 typeFragment = new HomeOrderFragment1();
            typeFragment.setArguments(data);
            mFragments.add(typeFragment);
        }
        setFragment();
    }

    private void setFragment() {
        // The pager uses the activity's fragment manager, which is why clearFragment removes the
        // old children through that same manager.
        NewsFragmentPagerAdapter adapter = new NewsFragmentPagerAdapter(getActivity().getSupportFragmentManager(), mFragments, mTitles, getActivity());
        mViewPager.setAdapter(adapter);
        /**
         * XTabLayout绑定ViewPager
         */
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setTabGravity(XTabLayout.GRAVITY_FILL);//满屏宽度
        mTabLayout.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                mViewPager.setCurrentItem(tab.getPosition());
                // Clears the current slot selection before the adapter is replaced with the new
                // day's slots.
                planTimeAdapter.setIsSelect();
                // The tab position indexes scheduleBeanList directly, which holds because mTitles
                // is built from it in the same order.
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

        //设置默认选中项
        mViewPager.setCurrentItem(msg_notice_type);
    }

    public void clearFragment() {
        // Nothing to remove on the first build, while mFragments is still null or empty.
        if (mFragments != null && mFragments.size() > 0) {
            FragmentManager fm = getActivity().getSupportFragmentManager();
            FragmentTransaction ft = fm.beginTransaction();
            for (Fragment f : mFragments) {
                // Only fragments still attached are removed; removing one that was never added is
                // skipped.
                if (f.isAdded()) {
                    ft.remove(f);
                }
            }
            // The commit is allowed to go through even after the activity has saved its state, and
            // executePendingTransactions applies it at once, so the old children are gone before
            // setFragment installs a new adapter.
            ft.commitAllowingStateLoss();
            fm.executePendingTransactions();
        }
    }

    /**
     * Request code for the scanner; onActivityResult matches replies against it.
     */
    private static final int REQUEST_CODE_SCAN = 0x0000;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        //扫描二维码/条码回传
        if (requestCode == REQUEST_CODE_SCAN && resultCode == Activity.RESULT_OK) {
            if (data != null) {
                String content = data.getStringExtra("codedContent");
                ToastUtil.showShort(content);
                Intent ii = new Intent(getActivity(), WebViewAc.class);
                String title = "设备管理";
                ii.putExtra("title", title);
                ii.putExtra("url", content);
                startActivity(ii);

            }
        }
    }

    private void setPlanTimeData() {
        // A fresh adapter is built each time for the current planBeanList, and the click listener
        // is set again so it reads from the new adapter.
        planTimeAdapter = new PlanTimeAdapter(getActivity(), planBeanList, 0);
        listView.setAdapter(planTimeAdapter);
        planTimeAdapter.notifyDataSetChanged();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                PlanScheduleBean.TimeSlotsBean planBean = (PlanScheduleBean.TimeSlotsBean) planTimeAdapter.getItem(position);
                // Only slots whose num is 0 can be toggled between free and leave; the position is
                // saved so the reply handler can update the right cell.
                if (planBean.getNum() == 0) {
                    pos = position;
                    freeOrLeave(planBean.getPlanDate(), planBean.getTimeSlot());
                } else {
                    ToastUtil.showShort(getActivity(), "当前时间段不能切换");
                }
            }
        });
    }


    private void getPlanDate() {
        Calendar calendar = Calendar.getInstance();
        String beginDate = DateUtil.getFormatDate(new Date(calendar.getTimeInMillis()), "yyyy-MM-dd");
        // Requests the plan from today through seven days ahead; the reply arrives under
        // newPlanDate7_Home.
        calendar.add(Calendar.DAY_OF_MONTH, 7);
        String endDate = DateUtil.getFormatDate(new Date(calendar.getTimeInMillis()), "yyyy-MM-dd");
        HttpRequestUtils.getInstance().findTechnicianPlan(getActivity(), beginDate, endDate, Action.newPlanDate7_Home);
    }

    private void freeOrLeave(String plan_date, String plan_time) {
        // The result comes back under newHomeFreeOrLeave and is applied to the slot at pos.
        HttpRequestUtils.getInstance().freeOrLeave(getActivity(), plan_date, plan_time, Action.newHomeFreeOrLeave);
    }

    private void queryTechAbility() {
        // The categories arrive under newTechAbilityHome and are appended to skillList.
        HttpRequestUtils.getInstance().queryTechAbility(getActivity(), Action.newTechAbilityHome);
    }

    /**
     * Click handler for the tomorrow popup's buttons; it routes by view id, so one instance serves
     * both buttons.
     */
    public class MyClick implements View.OnClickListener {
        private int type;

        public MyClick(int type) {
            this.type = type;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.pop_tomorrow_btncannel:
                    tomorrowpop.dismiss();
                    break;
                case R.id.pop_tomorrow_btnok:
                    // The popup is dismissed first, then the tomorrow screen opens with the
                    // trimmed text of the popup's count label as its size extra.
                    tomorrowpop.dismiss();
                    Intent intent = new Intent(getActivity(), TomorrowAc.class);
                    intent.putExtra("size", tvTomorrowSize.getText().toString().trim());
                    startActivity(intent);
                    break;
            }

        }
    }

}
