/*
 * Drives a home screen: setup sends requests through HttpRequestUtils for the notice count, chat
 * token, yesterday's timeliness rates, version info and work-order counts. onEventMainThread,
 * subscribed to HttpEvent on EventBus, matches the results by the same Action values and fills
 * badges, rate labels, session values and skill storage. A pager of two HomeOrderFragment tabs is
 * built by initContent and rebuilt on each HomeRefreshEvent after clearFragment. The toolbar fades
 * with scrolling and pull-to-refresh, and header clicks open list screens or a QR scanner. A
 * reminder about tomorrow's orders is posted through mHandler, at most once per fragment instance
 * and five times a day.
 */
package com.bridara.worker.module.home.ui.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.androidkun.xtablayout.XTabLayout;
import com.bridara.worker.R;
import com.bridara.worker.activity.WebVideoAc;
import com.bridara.worker.activity.WebViewAc;
import com.bridara.worker.adapter.NewsFragmentPagerAdapter;
import com.bridara.worker.app.LasDApplication;
import com.bridara.worker.base.BaseFragment;
import com.bridara.worker.bean.LoginInfoBean;
import com.bridara.worker.bean.MyWorkOrderBean;
import com.bridara.worker.bean.TimelyrateBean;
import com.bridara.worker.bean.VersionBean;
import com.bridara.worker.bean.WorkOrderNumBean;
import com.bridara.worker.db.DatabaseManager;
import com.bridara.worker.http.Action;
import com.bridara.worker.http.HttpRequestUtils;
import com.bridara.worker.http.event.CheckEvent;
import com.bridara.worker.http.event.HomeRefreshEvent;
import com.bridara.worker.http.event.HttpEvent;
import com.bridara.worker.http.event.MainEvent;
import com.bridara.worker.http.event.NoticeEvent;
import com.bridara.worker.http.event.PushEvent;
import com.bridara.worker.http.event.WorkOrderEvent;
import com.bridara.worker.module.home.inspectionrate.ThreeTimelyRateAc;
import com.bridara.worker.module.home.ui.activity.HomeWorkOrderListAc;
import com.bridara.worker.module.home.ui.activity.MsgNoticeListAc;
import com.bridara.worker.module.socket.bean.ChatSkillsBean;
import com.bridara.worker.module.socket.bean.SocketSkills;
import com.bridara.worker.module.socket.bean.SocketSkills1;
import com.bridara.worker.module.workorder.ui.activity.TimeOutWorkOrderAc;
import com.bridara.worker.module.workorder.ui.activity.TomorrowAc;
import com.bridara.worker.util.Common;
import com.bridara.worker.util.DateUtil;
import com.bridara.worker.util.GsonUtils;
import com.bridara.worker.util.SpUtil;
import com.bridara.worker.util.ToastUtil;
import com.bridara.worker.util.Tool;
import com.bridara.worker.util.UpdateVersionUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.SimpleMultiPurposeListener;
import com.scwang.smartrefresh.layout.util.DensityUtil;
import com.sivin.Banner;
import com.sivin.BannerAdapter;
import com.umeng.analytics.MobclickAgent;
import com.yzq.zxinglibrary.android.CaptureActivity;
import com.yzq.zxinglibrary.bean.ZxingConfig;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

@SuppressLint("ValidFragment")
public class HomeFragment1111111111111111 extends BaseFragment {
    /**
     * Pixel height given to the banner in setData: a third of w plus 20dp.
     */
    private int imgH;
    /**
     * Display width in pixels, read in initTitle; if it is still 0 when setData runs, the banner
     * is only 20dp tall.
     */
    private int w;


    @Bind(R.id.iv_notice__)
    ImageView ivNotice;

    @Bind(R.id.home_iv_scan)
    ImageView ivScan;
    View view;


    /**
     * Chat skill entries built from each chatSkills response; entries are appended and kept, and
     * the whole list is written to storage each time.
     */
    List<SocketSkills1> socket_skills_list = new ArrayList<>();
    List<LoginInfoBean.NoticeInfoBean.ListBean> rollImagesBeanList = new ArrayList<>();
    private boolean b = true;

    @Bind(R.id.head_main_tv_noticesize)
    TextView tvNoticeSize;

    @Bind(R.id.home_content)
    ViewGroup viewGroup;

    @Bind(R.id.home_toolbar)
    RelativeLayout toolbar;

    @Bind(R.id.home_tab)
    XTabLayout mTabLayout;
    @Bind(R.id.home_viewpager)
    ViewPager mViewPager;

    @Bind(R.id.content_frame)
    CoordinatorLayout llmain;

    @Bind(R.id.home_title)
    TextView buttonBar;

    @Bind(R.id.home_refreshlayout)
    SmartRefreshLayout refreshLayout;

    @Bind(R.id.home_scroll)
    NestedScrollView scrollView;


    /**
     * Latest work-order counts from the selectworkordernum_home response; null until the first one
     * arrives, which is why onClick checks it for null.
     */
    WorkOrderNumBean bean;

    private int pullFlag = 1;
    /**
     * Pager page selected after the tabs are built; 0 picks the first tab, and a HomeRefreshEvent
     * replaces it with its own type.
     */
    private int msg_notice_type = 0;
    private TextView tvPlanNum;
    private TextView tvTimeOutWorkOrderNum;
    private View vTomorrow;
    private TextView popTvTomorrowTxt;
    TextView tvTomorrowSize;
    TextView tvZuiJSize, tvHexSize, tvPlanFailSize;
    private PopupWindow tomorrowpop;
    private TextView tvPlanTimelyRate;
    private TextView tvSginInTimelyRate;
    private TextView tvHexTimelyRate;
    private TextView tvPlanTimelyRateOK;
    private TextView tvSginInTimelyRateOK;
    private TextView tvHexTimelyRateOK;
    /**
     * Set once the tomorrow popup has been requested, so later count refreshes in the same
     * fragment instance do not request it again.
     */
    private boolean tomorrwFlag = false;
    /**
     * False until setData sets it; while false, a version check that finds no newer build shows an
     * up-to-date toast. The value is also passed to UpdateVersionUtil.checkVersion.
     */
    private boolean versionFlag;
    private ArrayList<MyWorkOrderBean> mTitles;//总的标题栏
    private ArrayList<Fragment> mFragments;//总的fragmnent
    private final int NEWS_MSG = 999;
    /**
     * Toolbar fade amount, kept between 0 and the scroll listener's h and used as the alpha
     * numerator.
     */
    private int mScrollY = 0;

    Banner mBanner;

    public HomeFragment1111111111111111() {
    }

    /**
     * Reads the display width into w; setData sizes the banner from it, so that sizing reflects
     * the screen only if this has already run.
     */
    @Override
    protected void initTitle() {
        w = this.getActivity().getWindow().getWindowManager().getDefaultDisplay().getWidth();

    }

    @Override
    protected void initView(View view) {
        addNoNetworkTipView(viewGroup);

        // These header views are not ButterKnife fields, so they are looked up here; a missing id
        // leaves its field null until first use.
        tvTimeOutWorkOrderNum = (TextView) view.findViewById(R.id.main_head_timeout_tvsize);
        tvPlanTimelyRate = (TextView) view.findViewById(R.id.head_main_tv_plandatetimelyrate);
        tvSginInTimelyRate = (TextView) view.findViewById(R.id.head_main_tv_sginintimelyrate);
        tvHexTimelyRate = (TextView) view.findViewById(R.id.head_main_tv_hexiaotimelyrate);

        tvPlanTimelyRateOK = (TextView) view.findViewById(R.id.head_main_tv_plandatetimelyrate_whereok);
        tvSginInTimelyRateOK = (TextView) view.findViewById(R.id.head_main_tv_sginintimelyrate_whereok);
        tvHexTimelyRateOK = (TextView) view.findViewById(R.id.head_main_tv_hexiaotimelyrate_whereok);


        // The tomorrow popup view is inflated once and reused, and PopTomorrow only updates its
        // texts before showing it.
        vTomorrow = View.inflate(getActivity(), R.layout.pop_tomorrow, null);

        popTvTomorrowTxt = (TextView) vTomorrow.findViewById(R.id.pop_tomorrow_tv_one);
        tvTomorrowSize = (TextView) vTomorrow.findViewById(R.id.pop_tomorrow_tv_listsize);
        // Both popup buttons share MyClick listeners that choose their action by view id.
        vTomorrow.findViewById(R.id.pop_tomorrow_btncannel).setOnClickListener(new MyClick(2));
        vTomorrow.findViewById(R.id.pop_tomorrow_btnok).setOnClickListener(new MyClick(2));

        // The popup is full-screen and focusable so it takes input while shown; its own buttons
        // dismiss it.
        tomorrowpop = new PopupWindow(vTomorrow, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        tomorrowpop.setFocusable(true);
        tomorrowpop.setTouchable(true);
        tomorrowpop.setBackgroundDrawable(new BitmapDrawable());

        tvPlanNum = (TextView) view.findViewById(R.id.main_head_yuyue_tv_num);//预约工单
        mBanner = (Banner) view.findViewById(R.id.id_banner);

        tvZuiJSize = (TextView) view.findViewById(R.id.head_main_tv_zuijsize);//最近工单

        tvHexSize = (TextView) view.findViewById(R.id.head_main_tv_yihexsize);

        tvPlanFailSize = (TextView) view.findViewById(R.id.head_main_tv_planfailsize);

    }


    /**
     * Fires the notice, chat-token, timeliness, version and work-order requests, then sizes the
     * banner, builds the tabs and wires the refresh and scroll effects. The requests only start
     * work, and their results are handled later in onEventMainThread under the matching Action.
     */
    @Override
    protected void setData() {
        SelectNoticeNum();//获取消息通知数量
        GetChatToken();//获取聊天权限
        selectTimeLyRate();
        CheckVersion();
        // setBanner installs an adapter only when rollImagesBeanList has entries at this point.
        setBanner();

        // For example, with w = 1080 the banner is 360 px plus 20dp in pixels (60 px at a density
        // of 3), 420 px in total.
        imgH = w / 3 + DensityUtil.dp2px(20);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                imgH);

        mBanner.setLayoutParams(params);



        selectWorkOrderNum();
        // Set after CheckVersion has been sent, so a version response handled from now on no
        // longer shows the up-to-date toast.
        versionFlag = true;


        initContent();//加载下面的fragment和viewpager
        // While the refresh header is pulled or released, the toolbar fades out in step with the
        // pull: percent 0.4 gives alpha 0.6, and a percent of 1 or more gives 0. mOffset keeps
        // half the header offset.
        refreshLayout.setOnMultiPurposeListener(new SimpleMultiPurposeListener() {
            @Override
            public void onHeaderPulling(RefreshHeader header, float percent, int offset, int bottomHeight, int extendHeight) {
                mOffset = offset / 2;
                toolbar.setAlpha(1 - Math.min(percent, 1));

            }

            @Override
            public void onHeaderReleasing(RefreshHeader header, float percent, int offset, int bottomHeight, int extendHeight) {
                mOffset = offset / 2;
                toolbar.setAlpha(1 - Math.min(percent, 1));
            }

            // Defers to SimpleMultiPurposeListener; this class sends no request of its own on
            // refresh.
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {

                super.onRefresh(refreshlayout);
            }


        });


        // Fades the toolbar from transparent to white over the first h pixels of scroll and swaps
        // the scan and notice icons between white and dark versions.
        scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
            private int lastScrollY = 0;
            private int h = DensityUtil.dp2px(70);
            // The white color with its alpha byte cleared, so an alpha can be OR-ed into the top
            // byte.
            private int color = ContextCompat.getColor(getActivity(), R.color.white) & 0x00ffffff;

            @Override
            public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                // The branch is chosen from the previous event's position, so the icons and fade
                // switch one scroll event after crossing h.
                if (lastScrollY < h) {
                    ivScan.setImageResource(R.drawable.scan_white);
                    ivNotice.setImageResource(R.drawable.notice_white);
                    // scrollY is clamped to h first, so if it reached h, lastScrollY becomes h and
                    // the next event takes the else branch with the toolbar left fully opaque.
                    scrollY = Math.min(h, scrollY);
                    mScrollY = scrollY > h ? h : scrollY;
                    // Alpha is 255 * mScrollY / h in integer math: with h = 210 px and mScrollY =
                    // 105 it is 127, giving 0x7FFFFFFF when the resource is plain white, a
                    // half-transparent white.
                    toolbar.setBackgroundColor(((255 * mScrollY / h) << 24) | color);
                    Log.e("my_toolbar_bgcolor", h + "");
                } else {
                    // Past h the background is not changed and keeps the last value set in the
                    // other branch.
                    ivScan.setImageResource(R.drawable.scan_black);
                    ivNotice.setImageResource(R.drawable.notice);
                }

                lastScrollY = scrollY;

            }
        });
        // Starts with the title hidden and the toolbar transparent, matching a scroll position of
        // 0.
        buttonBar.setAlpha(0);
        toolbar.setBackgroundColor(Color.TRANSPARENT);


    }

    /**
     * Installs a banner adapter with blank captions and images loaded through the ImageLoader
     * singleton, and opens WebVideoAc when an item is clicked.
     */
    private void setBanner() {

        if (rollImagesBeanList.size() > 0 && rollImagesBeanList != null) {
            BannerAdapter<LoginInfoBean.NoticeInfoBean.ListBean> bannerAdapter = new BannerAdapter<LoginInfoBean.NoticeInfoBean.ListBean>(rollImagesBeanList) {
                @Override
                protected void bindTips(TextView tv, LoginInfoBean.NoticeInfoBean.ListBean rollImagesBean) {
                    tv.setText("");
                }

                @Override
                public void bindImage(ImageView imageView, LoginInfoBean.NoticeInfoBean.ListBean s) {

                    ImageLoader.getInstance().displayImage(s.getImgUrl(), imageView);
                }
            };
            mBanner.setBannerAdapter(bannerAdapter);
            mBanner.setOnBannerItemClickListener(new Banner.OnBannerItemClickListener() {
                @Override
                public void onItemClick(int position) {

                    Intent intent = new Intent(getActivity(), WebVideoAc.class);
                    // With entries present, the clicked item's title and open URL are sent.
                    // Positions 0 and 1 have fixed fallbacks when the list is empty at click time,
                    // and any other position then starts WebVideoAc with no extras.
                    if (rollImagesBeanList.size() > 0 && rollImagesBeanList != null) {
                        intent.putExtra("title", rollImagesBeanList.get(position).getTitle());
                        intent.putExtra("flag", 1);
                        intent.putExtra("url", rollImagesBeanList.get(position).getOpenUrl());
                    } else {

                        if (position == 0) {
                            intent.putExtra("flag", 1);
                            intent.putExtra("title", "小螺钉APP流程操作视频");
                            intent.putExtra("url", "https://v.qq.com/x/page/b0522ppn6mh.html%E5%B0%8F%E8%9E%BA%E9%92%89APP%E6%93%8D%E4%BD%9C%E6%B5%81%E7%A8%8B");

                        } else if (position == 1) {
                            intent.putExtra("flag", 1);
                            intent.putExtra("title", "小螺钉智能门锁上门安装视频");
                            intent.putExtra("url", "https://v.qq.com/x/page/l0523h8uloh.html");
                        }

                    }

                    startActivity(intent);
                }
            });
            // Tells the banner its adapter's data is ready so it lays out the pages.
            mBanner.notifyDataHasChanged();
        }
    }

    /**
     * Inflates the home layout, binds the annotated fields through the generated binder and
     * registers for EventBus events; the registration is undone in onDestroy, not when the view
     * goes away.
     */
    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_home3212321321, null);
        ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);

        return view;
    }

    /**
     * Single handler for all header click targets, chosen by view id. Work-order entries open
     * HomeWorkOrderListAc with a title and a workorder_status code, and the three rate entries
     * open ThreeTimelyRateAc with only a title.
     */
    @Override
    @OnClick({R.id.home_iv_scan, R.id.iv_notice, R.id.main_click_ll_planfail,
            R.id.main_click_ll_daijieorderwork,
            R.id.main_click_ll_timeout,
            R.id.main_click_ll_yihxorderwork,
            R.id.main_click_ll_yuyuelv, R.id.main_click_ll_ruhulv,
            R.id.main_click_ll_hexiaolv,
            R.id.main_click_ll_daiyuyue
    })
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.home_iv_scan:
                Intent intent = new Intent(getActivity(), CaptureActivity.class);
                ZxingConfig config = new ZxingConfig();

                config.setPlayBeep(true);
                config.setShake(true);
                intent.putExtra("zxingConfig", config);

                // The scan result comes back through onActivityResult under REQUEST_CODE_SCAN,
                // which is 111.
                startActivityForResult(intent, REQUEST_CODE_SCAN);
                break;
            case R.id.iv_notice://通知消息
                startActivity(new Intent(getActivity(), MsgNoticeListAc.class));
                break;
            case R.id.main_click_ll_planfail://待接工单
                Intent palnfailintent = new Intent(getActivity(), HomeWorkOrderListAc.class);
                palnfailintent.putExtra("title", "待接单工单");
                palnfailintent.putExtra("workorder_status", "32");
                palnfailintent.putExtra("describe", "");
                startActivity(palnfailintent);
                break;
            case R.id.main_click_ll_daiyuyue://待预约工单
                Intent waitplanintent = new Intent(getActivity(), HomeWorkOrderListAc.class);
                waitplanintent.putExtra("title", "待预约工单");
                // Sends 0 while no counts have arrived; otherwise received_num is passed
                // unchanged.
                waitplanintent.putExtra("size", bean == null || bean.getReceived_num() == 0 ? 0 : bean.getReceived_num());
                waitplanintent.putExtra("workorder_status", "28");
                // Here and in the next case, describe carries a string resource id as an int,
                // while other cases put an empty String under the same key, so the reader must
                // accept both types.
                waitplanintent.putExtra("describe", R.string.waitplanworkorderstr);
                startActivity(waitplanintent);
                break;
            case R.id.main_click_ll_daijieorderwork://已预约工单
                Intent recent_addintent = new Intent(getActivity(), HomeWorkOrderListAc.class);
                recent_addintent.putExtra("title", "已预约工单");
                recent_addintent.putExtra("describe", R.string.yiyuyueworkorderstr);
                recent_addintent.putExtra("workorder_status", "3");
                startActivity(recent_addintent);
                break;
            case R.id.main_click_ll_yuyuelv://预约不及时
                Intent threeyuyueintent = new Intent(getActivity(), ThreeTimelyRateAc.class);
                threeyuyueintent.putExtra("title", "预约不及时列表");
                startActivity(threeyuyueintent);
                break;
            case R.id.main_click_ll_ruhulv://入户不及时
                Intent threeruhuintent = new Intent(getActivity(), ThreeTimelyRateAc.class);
                threeruhuintent.putExtra("title", "入户不及时列表");
                startActivity(threeruhuintent);
                break;
            case R.id.main_click_ll_hexiaolv://核销不及时
                Intent threehxiaointent = new Intent(getActivity(), ThreeTimelyRateAc.class);
                threehxiaointent.putExtra("title", "核销不及时列表");
                startActivity(threehxiaointent);
                break;
            case R.id.main_click_ll_timeout://超时工单
                startActivity(new Intent(getActivity(), TimeOutWorkOrderAc.class));
                break;
            case R.id.main_click_ll_yihxorderwork://已核销工单
                Intent yihxintent = new Intent(getActivity(), HomeWorkOrderListAc.class);
                yihxintent.putExtra("title", "已核销工单");
                yihxintent.putExtra("describe", "");
                yihxintent.putExtra("workorder_status", "9");
                yihxintent.putExtra("payflag", "N");
                startActivity(yihxintent);
                break;
            default:
                break;
        }
    }


    /**
     * Only sends the request; the counts arrive later as a selectworkordernum_home event and
     * update bean and the badges.
     */
    private void selectWorkOrderNum() {
        HttpRequestUtils.getInstance().SelectWorkOrderNum(getActivity(), Action.selectworkordernum_home);
    }

    /**
     * Asks for the quotas of the previous calendar day, from 00:00:00 to 23:59:59. Calendar.add
     * rolls across month and year boundaries, so on the first of a month the range is the last day
     * of the month before.
     */
    private void selectTimeLyRate() {


        Calendar calendar1 = Calendar.getInstance();
        calendar1.add(Calendar.DATE, -1);

        String Date_ymd = DateUtil.getFormatDate(new Date(calendar1.getTimeInMillis()), "yyyy-MM-dd");
        String fromStr = Date_ymd + " 00:00:00";
        String toStr = Date_ymd + " 23:59:59";


        HttpRequestUtils.getInstance().findWorkOrderQuota(getActivity(), fromStr, toStr, "", Action.findWorkOrderQuota);


    }


    /**
     * Runs on the main thread for every HttpEvent posted to EventBus. Subclass events are checked
     * first and start follow-up work; any other event is dispatched by its Action, where code 0
     * means success and every case except setPushAlias shows the event's message on failure.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(HttpEvent event) {
        if (event instanceof HomeRefreshEvent) {
            msg_notice_type = ((HomeRefreshEvent) event).getHomerefresh_type();

            // Old HomeOrderFragment instances are removed before initContent builds new ones, and
            // the pager opens on the page given by the event.
            clearFragment();
            initContent();
        } else if (event instanceof NoticeEvent) {
            SelectNoticeNum();//消息通知更新
        } else if (event instanceof WorkOrderEvent) {
            selectWorkOrderNum();//工单数量更新
        } else if (event instanceof CheckEvent) {

        } else if (event instanceof MainEvent) {
            // Both branches request the work-order counts, so any MainEvent refreshes them
            // whatever its type.
            if (((MainEvent) event).getType() == 4005) {

                selectWorkOrderNum();
            } else {
                selectWorkOrderNum();

            }

        } else if (event instanceof PushEvent) {
            // A PushEvent only triggers the alias request; its result comes back under
            // setPushAlias, where no action is taken.
            HttpRequestUtils.getInstance().setPushAlias(getActivity(), Action.setPushAlias);
        } else {
            switch (event.getAction()) {
                case SelectNoticeNum://消息通知数量
                    if (event.getCode() == 0) {
                        try {
                            JSONObject jsonObject = new JSONObject(event.getData());
                            int count = jsonObject.getInt("count");
                            // A count of 0 or less hides the badge, and 3 shows "3". If the data
                            // has no integer count, the JSONException is only printed and the
                            // badge keeps its old state.
                            if (count <= 0) {
                                tvNoticeSize.setVisibility(View.GONE);
                            } else {
                                tvNoticeSize.setVisibility(View.VISIBLE);
                                tvNoticeSize.setText(count + "");
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    } else {
                        ToastUtil.showShort(getActivity(), event.getMsg());
                    }
                    break;

                case checkservion:
                    if (event.getCode() == 0) {
                        int versioncode = Common.getVerCode(getActivity());
                        // Null, empty and the text "null" all count as no data and end the check
                        // with a toast.
                        if (event.getData() == null || event.getData().equals("") || "null".equals(event.getData())) {
                            ToastUtil.showShort(getActivity(), "返回数据为空");
                        } else {
                            VersionBean versionBean = GsonUtils.getInstance().fromJson(event.getData(), VersionBean.class);
                            // An update is offered only when the server's version_code, parsed as
                            // an int, exceeds the installed code; a value that is not a plain
                            // integer throws NumberFormatException out of this handler.
                            if (versioncode < Integer.parseInt(versionBean.getVersion_code())) {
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


                case setPushAlias:


                    if (event.getCode() == 0) {
                    }
                    break;

                case selectworkordernum_home:
                    if (event.getCode() == 0) {
                        if (event.getData() != null) {
                            bean = GsonUtils.getInstance().fromJson(event.getData(), WorkOrderNumBean.class);

                            // The reminder is requested only when there are orders for tomorrow,
                            // the session's Complete_flag parses as true and is_pwd is non-empty.
                            if (bean.getTomorrow_num() != 0 && Boolean.parseBoolean(LasDApplication.mApp.getSession().get("Complete_flag")) && !LasDApplication.mApp.getSession().get("is_pwd").equals("") && LasDApplication.mApp.getSession().get("is_pwd") != null) {
                                //有明日工单时弹窗提示，只弹一次
                                if (!tomorrwFlag) {
                                    tomorrwFlag = true;
                                    // Posted through mHandler instead of shown directly, so
                                    // PopTomorrow runs after this event handling returns, with
                                    // bean already set.
                                    mHandler.sendEmptyMessage(1);
                                }
                            }


                            // Each count goes to its own badge, and setOrderNumVisi hides any
                            // badge whose count is 0 or less.
                            setOrderNumVisi(bean.getVisit_num(), tvHexSize);
                            setOrderNumVisi(bean.getShare_num(), tvPlanFailSize);
                            setOrderNumVisi(bean.getReceived_num(), tvPlanNum);
                            setOrderNumVisi(bean.getPicked_num(), tvZuiJSize);
                            setOrderNumVisi(bean.getOver_num(), tvTimeOutWorkOrderNum);


                        }
                    } else {
                        ToastUtil.showShort(getActivity(), event.getMsg());
                    }
                    break;

                case findWorkOrderQuota:
                    if (event.getCode() == 0) {
                        TimelyrateBean t = GsonUtils.getInstance().fromJson(event.getData(), TimelyrateBean.class);
                        // Rates arrive as decimal strings. Each turns green at its own threshold
                        // (98, 95 and 90) and red below it, but the text is rounded: "97.6" reads
                        // "98%" yet stays red because the color uses the unrounded value.
                        tvPlanTimelyRate.setTextColor(Float.parseFloat(t.getStatis().get_1()) >= 98 ? getResources().getColor(R.color.msf_green) : getResources().getColor(R.color.red));
                        tvSginInTimelyRate.setTextColor(Float.parseFloat(t.getStatis().get_2()) >= 95 ? getResources().getColor(R.color.msf_green) : getResources().getColor(R.color.red));
                        tvHexTimelyRate.setTextColor(Float.parseFloat(t.getStatis().get_3()) >= 90 ? getResources().getColor(R.color.msf_green) : getResources().getColor(R.color.red));


                        tvPlanTimelyRate.setText(Math.round(Float.parseFloat(t.getStatis().get_1())) + "%");
                        tvSginInTimelyRate.setText(Math.round(Float.parseFloat(t.getStatis().get_2())) + "%");
                        tvHexTimelyRate.setText(Math.round(Float.parseFloat(t.getStatis().get_3())) + "%");


                    } else {
                        ToastUtil.showShort(getActivity(), event.getMsg());
                    }
                    break;


                case GetChatToken://获取聊天token返回


                    if (event.getCode() == 0) {
                        // The token is stored in the session before the skills request is sent; on
                        // failure an empty string is stored in its place.
                        LasDApplication.mApp.getSession().set("chat_token", event.getData());
                        SelectChatSkills();
                    } else {
                        LasDApplication.mApp.getSession().set("chat_token", "");
                        ToastUtil.showShort(getActivity(), event.getMsg());
                    }

                    break;

                case chatSkills://查询绑定客服返回


                    if (event.getCode() == 0) {
                        String data = event.getData();
                        // Connection values from the response are saved to the session as one map,
                        // with the port turned into text.
                        ChatSkillsBean chatSkillsBean = GsonUtils.getInstance().fromJson(data, ChatSkillsBean.class);
                        HashMap<String, String> vals = new HashMap<String, String>();
                        vals.put("appid", chatSkillsBean.getAppid());
                        vals.put("nickname", chatSkillsBean.getNickname());
                        vals.put("orgi", chatSkillsBean.getOrgi());
                        vals.put("traceid", chatSkillsBean.getTraceid());
                        vals.put("Sessionid", chatSkillsBean.getSessionid());
                        vals.put("schema", chatSkillsBean.getSchema());
                        vals.put("port", "" + chatSkillsBean.getPort());
                        LasDApplication.mApp.getSession().set(vals);

                        // Each skill is copied into a SocketSkills1 and appended to
                        // socket_skills_list, which the steps below write out in full.
                        for (int i = 0; i < chatSkillsBean.getSkillList().size(); i++) {
                            ChatSkillsBean.SkillListBean b = chatSkillsBean.getSkillList().get(i);
                            socket_skills_list.add(new SocketSkills1(b.getId(), b.getName(), b.getCode(), b.getParent(), b.getCreatetime(), b.getCreater(), b.isSkill(), b.getArea(), b.getUsername(), b.getUpdatetime(), b.getOrgi()));
                        }
                        SpUtil.putList(getActivity(), "sp_list", socket_skills_list);
                        if (DatabaseManager.getInstance() != null) {
                            // Existing SocketSkills rows are deleted before the list is inserted.
                            // This block is skipped when DatabaseManager has no instance, though
                            // SpUtil has already saved the list.
                            if (DatabaseManager.getInstance().getQueryAll(SocketSkills.class).size() > 0) {
                                DatabaseManager.getInstance().delete(SocketSkills.class);
                            }
                            DatabaseManager.getInstance().insertAll(socket_skills_list);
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
     * Shows positive values as text; zero or negative clears the text and sets GONE so the badge
     * takes no space.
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

    /**
     * Shows the tomorrow reminder when Tool.isTime() allows, up to five times per day. The
     * tomorrowNum value is reset to 0 when the stored date is not today, compared against 5, then
     * incremented and saved with today's date after each showing.
     */
    private void PopTomorrow() {
        if (Tool.isTime()) {

            if (!sp.get(getActivity(), "date", "").equals(DateUtil.getFormatDate(null, "yyyy-MM-dd"))) {
                sp.put(getActivity(), "tomorrowNum", 0);
            }
            int tomorrowNum = (int) sp.get(getActivity(), "tomorrowNum", 0);
            // For example, after four showings today tomorrowNum is 4, so one more is allowed and
            // it becomes 5; the popup then stays hidden until the date changes.
            if (tomorrowNum < 5) {
                // bean is set here, because the only message leading to this method is posted
                // right after bean is assigned.
                tvTomorrowSize.setText(bean.getTomorrow_num() + "");
                popTvTomorrowTxt.setText("          亲爱的小螺钉师傅，系统检测您明日还有" + bean.getTomorrow_num() + "个工单待安装，请在今日20点前及时跟客户进行沟通联系哦。");
                // Anchored at the top of llmain; with MATCH_PARENT size it covers the screen.
                tomorrowpop.showAtLocation(llmain, Gravity.TOP, 0, 0);
                tomorrowNum++;
                sp.put(getActivity(), "tomorrowNum", tomorrowNum);
                sp.put(getActivity(), "date", DateUtil.getFormatDate(null, "yyyy-MM-dd"));

            }

        }


    }

    private void CheckVersion() {
        HttpRequestUtils.getInstance().queryVersion(getActivity(), Action.checkservion);

    }

    private void GetChatToken() {
        HttpRequestUtils.getInstance().GetChatTokens(getActivity(), Action.GetChatToken);
    }

    private void SelectChatSkills() {
        HttpRequestUtils.getInstance().SelectSkills(getActivity(), Action.chatSkills);
    }

    /**
     * Unregisters from EventBus, pairing with the register call in the view-creating initView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void SelectNoticeNum() {
        HttpRequestUtils.getInstance().SelectNoticeNum(getActivity(), Action.SelectNoticeNum);
    }

    /**
     * Starts a MobclickAgent page view named after this class; onPause ends it under the same
     * name, so the two calls must stay paired.
     */
    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(getClass().getName());
    }

    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getName());
    }

    /**
     * Builds two tab entries, for today's and tomorrow's orders, and one HomeOrderFragment per
     * entry with the entry serialized under "bean". Titles and fragments are paired by index
     * before setFragment receives them.
     */
    private void initContent() {
        mTitles = new ArrayList<>();
        mTitles.clear();

        mTitles.add(new MyWorkOrderBean("day_do", "", "今日工单", "", ""));
        mTitles.add(new MyWorkOrderBean("tomorrow_do", "", "明日工单", "", ""));
        mFragments = new ArrayList<>();
        mFragments.clear();
        for (int i = 0; i < mTitles.size(); i++) {
            Bundle data = new Bundle();
            data.putSerializable("bean", mTitles.get(i));
            HomeOrderFragment typeFragment = new HomeOrderFragment();
            typeFragment.setArguments(data);
            mFragments.add(typeFragment);
        }
        setFragment();

    }

    //根据标题栏和fragment生成viewpager和tablayout的内容
    private void setFragment() {

        // The adapter uses the activity's fragment manager, the same one clearFragment removes old
        // pages from. Selecting a tab moves the pager, which starts on msg_notice_type.
        NewsFragmentPagerAdapter adapter = new NewsFragmentPagerAdapter(getActivity().getSupportFragmentManager(), mFragments, mTitles, getActivity());
        mViewPager.setAdapter(adapter);
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.setTabGravity(XTabLayout.GRAVITY_FILL);
        mTabLayout.setOnTabSelectedListener(new XTabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(XTabLayout.Tab tab) {
                mViewPager.setCurrentItem(tab.getPosition());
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

    //把之前的fragment全部清除
    public void clearFragment() {


        // Removes every HomeOrderFragment held by the activity's fragment manager, iterating over
        // a copy of the list. commitAllowingStateLoss lets this run after state has been saved,
        // and executePendingTransactions applies the removal at once, before initContent creates
        // the replacements.
        List<Fragment> fragments = getActivity().getSupportFragmentManager().getFragments();
        if (fragments != null && fragments.size() > 0) {
            FragmentTransaction transaction = getActivity().getSupportFragmentManager().beginTransaction();
            for (Fragment f : new ArrayList<>(fragments))
                if (f instanceof HomeOrderFragment)
                    transaction.remove(f);
            transaction.commitAllowingStateLoss();
            getActivity().getSupportFragmentManager().executePendingTransactions();
        }


    }

    /**
     * Request code that onActivityResult compares against the scanner started from onClick.
     */
    private int REQUEST_CODE_SCAN = 111;
    /**
     * Half of the refresh header offset, updated while the header is pulled or released.
     */
    private int mOffset = 0;

    /**
     * Handles the scan result: only RESULT_OK with non-null data is used. The text under
     * "codedContent" is shown in a toast and then opened as the url of WebViewAc.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        /**
         * 处理二维码扫描结果
         */
        if (requestCode == REQUEST_CODE_SCAN) {

            if (resultCode == Activity.RESULT_OK) {
                if (null != data) {
                    String content = data.getStringExtra("codedContent");

                    ToastUtil.showShort(getActivity(),content);

                    Intent ii = new Intent(getActivity(), WebViewAc.class);
                    ii.putExtra("title", "设备管理");
                    ii.putExtra("url", content);

                    startActivity(ii);


                }
            }
        }
    }

    /**
     * mHandler message code that triggers PopTomorrow; it matches the literal 1 sent by the
     * work-order count handler.
     */
    private final int PanistiToat = 1;

    /**
     * Built with no looper argument, so it uses the looper of the thread creating the fragment;
     * only PanistiToat is handled, and other codes are ignored.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case PanistiToat:
                    PopTomorrow();
                    break;
            }
        }
    };

    /**
     * Popup button listener that picks its action by view id: cancel only dismisses, while OK
     * dismisses and opens TomorrowAc.
     */
    public class MyClick implements View.OnClickListener {

        private int type;

        public MyClick(int type) {
            this.type = type;

        }

        @Override
        public void onClick(View v) {

            switch (v.getId()) {
                //明日工单
                case R.id.pop_tomorrow_btncannel:
                    tomorrowpop.dismiss();
                    break;
                case R.id.pop_tomorrow_btnok:
                    tomorrowpop.dismiss();
                    Intent intent = new Intent(getActivity(), TomorrowAc.class);
                    // The count is passed as the badge's text, a String, not as an int.
                    intent.putExtra("size", tvTomorrowSize.getText().toString().trim());
                    startActivity(intent);
                    break;

                default:
                    break;
            }
        }

    }

}
