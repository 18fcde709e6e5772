/*
 * Shows three timely-rate figures and their ranked lists for a chosen time span, and lets the user
 * change that span. Every way of choosing a span writes the shared fromStr and toStr strings and
 * then calls selectTimeLyRate to send the request: yesterday on start, a day from the title
 * button, the latest week, a month, a year and quarter, or pushDate. The reply comes back through
 * EventBus as an HttpEvent on the main thread. It is parsed into timelyrateListBean and refills
 * the one list the adapter was built over. The three tab views then swap that list between the
 * plan, visit and identify entries of the last reply without a new request.
 */
package com.bridara.worker.module.home.inspectionrate;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.bridara.worker.R;
import com.bridara.worker.adapter.TimelyRateAdapter;
import com.bridara.worker.base.BaseActivity;
import com.bridara.worker.bean.QuarterBean;
import com.bridara.worker.bean.TimelyrateListBean;
import com.bridara.worker.bean.TimelyrateListDataBean;
import com.bridara.worker.fragment.DatePickerFragment;
import com.bridara.worker.http.Action;
import com.bridara.worker.http.HttpRequestUtils;
import com.bridara.worker.http.event.HttpEvent;
import com.bridara.worker.util.DateUtil;
import com.bridara.worker.util.DensityUtil;
import com.bridara.worker.util.GsonUtils;
import com.bridara.worker.util.ToastUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ThreeTimelyRateAc extends BaseActivity implements DatePickerFragment.PushDateListener {

    @BindView(R.id.threetimelyrate_recyclerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.threetimelyrate_tv_latestweek)
    TextView tvLatestWeek;
    @BindView(R.id.threetimelyrate_tv_month)
    TextView tvMonth;
    @BindView(R.id.threetimelyrate_iv_month)
    ImageView ivMonth;
    @BindView(R.id.threetimelyrate_tvyearmonth)
    TextView tvDate;

    /**
     * pvMonthDayTime picks a single day and is opened from the title's right button. pvMonthTime
     * picks a year and month and is opened from the month chip. Both are built in initTimePicker,
     * so initView must run before either is shown.
     */
    TimePickerView pvMonthDayTime, pvMonthTime;

    @BindView(R.id.threetimelyrate_ll_month)
    View vMonth;
    @BindView(R.id.threetimelyrate_ll_quarter)
    View vQuarter;
    @BindView(R.id.threetimelyrate_tv_quarter)
    TextView tvQuarter;
    @BindView(R.id.threetimelyrate_iv_quarter)
    ImageView ivQuarter;
    /**
     * Year and quarter picker built in initNoLinkOptionsPicker from food and clothes, which
     * initQuarterData must have filled first.
     */
    private OptionsPickerView pvNoLinkOptions;


    /**
     * Fixed size for the month and quarter chips while unselected; the chosen chip switches to
     * paddingLayoutParams so it can widen to a longer label. Both chips share these two objects.
     */
    LinearLayout.LayoutParams defaultLayoutParams;
    LinearLayout.LayoutParams paddingLayoutParams;
    /**
     * Bounds of the span sent to the server, in "yyyy-MM-dd HH:mm:ss" form; each picker writes
     * both before calling selectTimeLyRate, which reads them.
     */
    private String fromStr;
    private String toStr;
    /**
     * Suffixes that stretch a start date to the first second and an end date to the last second of
     * its day, so a single day is covered whole. The quarter picker also uses them with replace()
     * to strip the time back off for display.
     */
    private String from_hhMMss = " 00:00:00";
    private String to_hhMMss = " 23:59:59";
    private String title;
    private String type = "1";

    TimelyRateAdapter timelyRateAdapter = null;

    /**
     * One entry per year from 2010 to 2030, the first column of the quarter picker; each title
     * holds the year digits.
     */
    private List<QuarterBean> food = new ArrayList<>();
    /**
     * The four quarters, second column of the quarter picker, each holding "MM-dd" start and end
     * dates that are prefixed with the chosen year.
     */
    private List<QuarterBean> clothes = new ArrayList<>();

    /**
     * Show the plan, visit and identify ratios as rounded percentages; onEventMainThread fills
     * them.
     */
    private TextView tvPlanTimelyRate;
    private TextView tvSginInTimelyRate;
    private TextView tvHexTimelyRate;
    TextView tvPlanDate, tvSginIn, tvHeXiao, tvPlanSize, tvSginSize, tvHexSize;


    @Override
    protected void initTitle() {
        // The right title button passes its own view to the day picker, whose listener later
        // checks that view's id to know the selection came from the title.
        setTitleDefaultRight(title, "选择日期", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pvMonthDayTime.show(v);
            }
        });
    }

    @Override
    protected void initView() {
        title = (String) this.getIntent().getStringExtra("title");
        // Pairs with the unregister in onDestroy; without it onEventMainThread never receives the
        // quota replies.
        EventBus.getDefault().register(this);
        tvPlanTimelyRate = this.findViewById(R.id.threetimelyrate_plandate_list_timelyrate);
        tvSginInTimelyRate = this.findViewById(R.id.threetimelyrate_sginin_list_timelyrate);
        tvHexTimelyRate = this.findViewById(R.id.threetimelyrate_hexiao_list_timelyrate);
        tvPlanDate = this.findViewById(R.id.threetimelyrate_tv_plandate);
        tvSginIn = this.findViewById(R.id.threetimelyrate_tv_sginin);
        tvHeXiao = this.findViewById(R.id.threetimelyrate_tv_hexiao);
        tvPlanSize = this.findViewById(R.id.threetimelyrate_tv_plan_size);
        tvSginSize = this.findViewById(R.id.threetimelyrate_tv_sgin_size);
        tvHexSize = this.findViewById(R.id.threetimelyrate_tv_hexiao_size);

        // Unselected chips are 75 by 30 dp, converted to pixels for this screen, and both kinds of
        // params keep a 15 dp left margin.
        defaultLayoutParams = new LinearLayout.LayoutParams(DensityUtil.dip2px(this, 75), DensityUtil.dip2px(this, 30));
        defaultLayoutParams.leftMargin = DensityUtil.dip2px(this, 15);
        paddingLayoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        paddingLayoutParams.leftMargin = DensityUtil.dip2px(this, 15);
        // Must run before initNoLinkOptionsPicker, which hands food and clothes to the picker and
        // searches food for the current year.
        initQuarterData();

        this.initTimePicker(this);
        this.initNoLinkOptionsPicker();
    }

    @Override
    protected void setData() {
        Calendar calendar1 = Calendar.getInstance();
        // Default span is the whole of yesterday: subtracting one day and appending the suffixes
        // gives yesterday 00:00:00 to 23:59:59. Calendar rolls across month and year boundaries,
        // so on the first of a month this lands on the last day of the previous month.
        calendar1.add(Calendar.DATE, -1);
        String Date_ymd = DateUtil.getFormatDate(new Date(calendar1.getTimeInMillis()), "yyyy-MM-dd");
        this.fromStr = Date_ymd + from_hhMMss;
        this.toStr = Date_ymd + to_hhMMss;
        this.tvDate.setText(Date_ymd);
        // The request is sent before setAdapter creates timelyRateAdapter, and onEventMainThread
        // calls notifyDataSetChanged on it, so the reply must not be handled before setAdapter has
        // run.
        selectTimeLyRate();
        setAdapter();
    }

    /**
     * The month and quarter chips only open their pickers; their span changes happen later in the
     * pickers' callbacks.
     */
    @OnClick({R.id.threetimelyrate_tv_latestweek,
            R.id.threetimelyrate_ll_month,
            R.id.threetimelyrate_ll_quarter,
            R.id.threetimelyrate_tvrule,
            R.id.threetimelyrate_tv_plandate,
            R.id.threetimelyrate_tv_sginin,
            R.id.threetimelyrate_tv_hexiao,})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.threetimelyrate_tv_latestweek:
                // Latest week resets all chips, marks this one orange, returns the month and
                // quarter chips to the fixed size, then requests the week.
                this.initTextAttr();
                tvLatestWeek.setTextColor(getResources().getColor(R.color.white));
                tvLatestWeek.setBackground(getResources().getDrawable(R.drawable.shape_threelyrate_orange));
                vMonth.setLayoutParams(defaultLayoutParams);
                vQuarter.setLayoutParams(defaultLayoutParams);
                selectWeek();
                break;
            case R.id.threetimelyrate_ll_month:
                this.pvMonthTime.show(v);
                break;
            case R.id.threetimelyrate_ll_quarter:
                this.pvNoLinkOptions.show();
                break;
            case R.id.threetimelyrate_tvrule:
                startActivity(new Intent(this, TimeRateRuleAc.class));
                break;
            case R.id.threetimelyrate_tv_plandate:
                // Each tab refills the adapter's list with one of the three lists from the last
                // reply, with no new request. Before any reply arrives timelyrateListBean is null
                // and the click does nothing. setHintColor greys all three tabs first, so only the
                // clicked one ends up orange on white.
                if (timelyrateListBean != null) {
                    setHintColor();
                    tvPlanDate.setTextColor(getResources().getColor(R.color.bridara_txt_orage));
                    timelyrateListDataBeanList.clear();
                    timelyrateListDataBeanList.addAll(timelyrateListBean.getPlanDto());
                    timelyRateAdapter.notifyDataSetChanged();
                    tvPlanDate.setBackgroundColor(getResources().getColor(R.color.white));
                }
                break;
            case R.id.threetimelyrate_tv_sginin:
                if (timelyrateListBean != null) {
                    setHintColor();
                    tvSginIn.setTextColor(getResources().getColor(R.color.bridara_txt_orage));
                    timelyrateListDataBeanList.clear();
                    timelyrateListDataBeanList.addAll(timelyrateListBean.getVisitDto());
                    timelyRateAdapter.notifyDataSetChanged();
                    tvSginIn.setBackgroundColor(getResources().getColor(R.color.white));
                }
                break;
            case R.id.threetimelyrate_tv_hexiao:
                if (timelyrateListBean != null) {
                    setHintColor();
                    tvHeXiao.setTextColor(getResources().getColor(R.color.bridara_txt_orage));
                    timelyrateListDataBeanList.clear();
                    timelyrateListDataBeanList.addAll(timelyrateListBean.getIdentifyDto());
                    timelyRateAdapter.notifyDataSetChanged();
                    tvHeXiao.setBackgroundColor(getResources().getColor(R.color.white));
                }
                break;
        }
    }

    /**
     * 选择本周日期
     */
    private void selectWeek() {

        // Day-of-week 1 is Calendar.SUNDAY, so end becomes the Sunday inside the current week as
        // the default locale counts weeks, and start is the Monday six days earlier. With Monday
        // as the first weekday this is the Sunday ending this week, which can be after today. With
        // Sunday first it is the Sunday that began this week, making the span the previous Monday
        // to that Sunday.
        Calendar cDate = Calendar.getInstance();
        cDate.set(Calendar.DAY_OF_WEEK, 1);
        Date end = cDate.getTime();
        cDate.add(Calendar.DATE, -6);
        Date start = cDate.getTime();
        fromStr = DateUtil.getFormatDate(start, "yyyy-MM-dd") + from_hhMMss;
        toStr = DateUtil.getFormatDate(end, "yyyy-MM-dd") + to_hhMMss;
        // The label shows only the two dates joined by " 至 ", without the time suffixes.
        this.tvDate.setText(DateUtil.getFormatDate(start, "yyyy-MM-dd") + " 至 " + DateUtil.getFormatDate(end, "yyyy-MM-dd"));
        this.selectTimeLyRate();
    }


    /**
     * 初始 Layout属性
     */
    private void initTextAttr() {
        // Returns the week, month and quarter chips to their unselected colours, arrows and
        // default texts, so an earlier month or quarter no longer looks chosen. Each span change
        // calls it before marking its own chip. It leaves the chips' layout params alone; callers
        // set those where they need to.
        tvLatestWeek.setTextColor(getResources().getColor(R.color.black_3));
        tvMonth.setTextColor(getResources().getColor(R.color.black_3));
        tvQuarter.setTextColor(getResources().getColor(R.color.black_3));
        tvLatestWeek.setBackground(getResources().getDrawable(R.drawable.shape_threelyrate_gray));
        vMonth.setBackground(getResources().getDrawable(R.drawable.shape_threelyrate_gray));
        vQuarter.setBackground(getResources().getDrawable(R.drawable.shape_threelyrate_gray));
        ivMonth.setImageResource(R.drawable.jt_bottom_black);
        ivQuarter.setImageResource(R.drawable.jt_bottom_black);
        tvMonth.setText("月");
        tvQuarter.setText("季度");
    }

    /**
     * 三个排名提示色
     */
    private void setHintColor() {
        // Greys all three tabs; callers then colour the active tab orange on white.
        tvPlanDate.setTextColor(getResources().getColor(R.color.black_3));
        tvSginIn.setTextColor(getResources().getColor(R.color.black_3));
        tvHeXiao.setTextColor(getResources().getColor(R.color.black_3));

        tvPlanDate.setBackgroundColor(getResources().getColor(R.color.gray));
        tvSginIn.setBackgroundColor(getResources().getColor(R.color.gray));
        tvHeXiao.setBackgroundColor(getResources().getColor(R.color.gray));
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_threetimelyrate;
    }

    TimelyrateListBean timelyrateListBean;
    List<TimelyrateListDataBean> timelyrateListDataBeanList = new ArrayList<>();

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(HttpEvent event) {
        // Only replies tagged newFindWorkOrderQuota1 are handled; other actions fall through the
        // switch. On code 200 the JSON is parsed, each entry is tagged by its list ("1" plan, "2"
        // visit, "3" identify), and the plan list and three ratios are shown. Any other code shows
        // the server message as a toast and leaves the previous data on screen.
        switch (event.getAction()) {
            case newFindWorkOrderQuota1:
                if (event.getCode() == 200) {
                    timelyrateListBean = GsonUtils.getInstance().fromJson(event.getData(), TimelyrateListBean.class);
                    // Clearing first keeps the shared list to this reply's entries instead of
                    // appending them to the previous reply's.
                    timelyrateListDataBeanList.clear();
                    for (TimelyrateListDataBean bean : timelyrateListBean.getPlanDto()) {
                        bean.setType("1");
                    }
                    for (TimelyrateListDataBean bean : timelyrateListBean.getVisitDto()) {
                        bean.setType("2");
                    }
                    for (TimelyrateListDataBean bean : timelyrateListBean.getIdentifyDto()) {
                        bean.setType("3");
                    }

                    // After every response the plan list is shown and the plan tab is highlighted.
                    timelyrateListDataBeanList.addAll(timelyrateListBean.getPlanDto());
                    timelyRateAdapter.notifyDataSetChanged();
                    setHintColor();
                    tvPlanDate.setTextColor(getResources().getColor(R.color.bridara_txt_orage));
                    tvPlanDate.setBackgroundColor(getResources().getColor(R.color.white));
                    // A ratio arrives as a fraction string and is shown times 100, rounded. For
                    // example "0.97" gives 97, shown as "97%" in red, because plan needs at least
                    // 98 to turn green. An empty ratio shows red "暂无数据" in place of a number.
                    if (!TextUtils.isEmpty(timelyrateListBean.getStatisDto().getPlanRatio())) {
                        tvPlanTimelyRate.setTextColor(Float.parseFloat(timelyrateListBean.getStatisDto().getPlanRatio()) * 100 >= 98 ? getResources().getColor(R.color.msf_green) : getResources().getColor(R.color.red));
                        tvPlanTimelyRate.setText(Math.round(Float.parseFloat(timelyrateListBean.getStatisDto().getPlanRatio()) * 100) + "%");
                    } else {
                        tvPlanTimelyRate.setTextColor(getResources().getColor(R.color.red));
                        tvPlanTimelyRate.setText("暂无数据");
                    }
                    if (!TextUtils.isEmpty(timelyrateListBean.getStatisDto().getVisitRatio())) {
                        // Visit uses a bar of 95: "0.96" gives 96, shown as "96%" in green.
                        tvSginInTimelyRate.setTextColor(Float.parseFloat(timelyrateListBean.getStatisDto().getVisitRatio()) * 100 >= 95 ? getResources().getColor(R.color.msf_green) : getResources().getColor(R.color.red));
                        tvSginInTimelyRate.setText(Math.round(Float.parseFloat(timelyrateListBean.getStatisDto().getVisitRatio()) * 100) + "%");
                    } else {
                        tvSginInTimelyRate.setTextColor(getResources().getColor(R.color.red));
                        tvSginInTimelyRate.setText("暂无数据");
                    }
                    if (!TextUtils.isEmpty(timelyrateListBean.getStatisDto().getIdentifyRatio())) {
                        // Identify turns green from 90 upward: "0.92" gives "92%" in green, "0.85"
                        // gives "85%" in red.
                        tvHexTimelyRate.setTextColor(Float.parseFloat(timelyrateListBean.getStatisDto().getIdentifyRatio()) * 100 >= 90 ? getResources().getColor(R.color.msf_green) : getResources().getColor(R.color.red));
                        tvHexTimelyRate.setText(Math.round(Float.parseFloat(timelyrateListBean.getStatisDto().getIdentifyRatio()) * 100) + "%");
                    } else {
                        tvHexTimelyRate.setTextColor(getResources().getColor(R.color.red));
                        tvHexTimelyRate.setText("暂无数据");
                    }
                } else {
                    ToastUtil.showShort(this, event.getMsg());
                }
                break;
        }
    }

    private void setAdapter() {

        // The adapter is built once over timelyrateListDataBeanList; later code changes that
        // list's contents in place and calls notifyDataSetChanged instead of building a new
        // adapter.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        timelyRateAdapter = new TimelyRateAdapter(this, timelyrateListDataBeanList);
        mRecyclerView.setAdapter(timelyRateAdapter);

        // The no_data_ layout is set as the adapter's empty view.
        timelyRateAdapter.setEmptyView(View.inflate(this, R.layout.no_data_, null));
        timelyRateAdapter.openLoadAnimation();
        timelyRateAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    /**
     * 按当前时间段查询及时率
     */
    private void selectTimeLyRate() {
        // The getInstance result is unused. The static call sends fromStr and toStr tagged with
        // newFindWorkOrderQuota1, the action onEventMainThread looks for.
        HttpRequestUtils.getInstance();
        HttpRequestUtils.findWorkOrderQuota(this, fromStr, toStr, Action.newFindWorkOrderQuota1);
    }


    @Override
    public void pushDate(String from, String to) {
        // Strings from DatePickerFragment are used as given, with no time suffixes appended;
        // tvDate and the chips are left unchanged.
        fromStr = from;
        toStr = to;
        this.selectTimeLyRate();
    }

    //月 日 选择器
    private void initTimePicker(Context context) {
        // Acts only on a selection from the month chip, the view given to show(). The span runs
        // from day 01 to the month's last day from getActualMaximum, so a February in a leap year
        // ends at "-29 23:59:59". The month chip then widens with 10 by 7 dp padding and turns
        // orange, while the quarter chip returns to the fixed size.
        pvMonthTime = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                switch (v.getId()) {
                    case R.id.threetimelyrate_ll_month:
                        initTextAttr();
                        String dateStr = DateUtil.getFormatDate(date, "yyyy-MM");
                        vMonth.setLayoutParams(paddingLayoutParams);
                        //定义下padding
                        vMonth.setPadding(DensityUtil.dip2px(ThreeTimelyRateAc.this, 10), DensityUtil.dip2px(ThreeTimelyRateAc.this, 7), DensityUtil.dip2px(ThreeTimelyRateAc.this, 10), DensityUtil.dip2px(ThreeTimelyRateAc.this, 7));
                        vQuarter.setLayoutParams(defaultLayoutParams);
                        tvMonth.setText(dateStr);
                        tvDate.setText(dateStr);
                        Calendar calendar = Calendar.getInstance();
                        calendar.setTime(date);
                        fromStr = dateStr + "-01" + from_hhMMss;
                        toStr = dateStr + "-" + calendar.getActualMaximum(Calendar.DAY_OF_MONTH) + to_hhMMss;
                        selectTimeLyRate();
                        tvDate.setText(dateStr);
                        tvMonth.setTextColor(getResources().getColor(R.color.white));
                        vMonth.setBackground(getResources().getDrawable(R.drawable.shape_threelyrate_orange));
                        ivMonth.setImageResource(R.drawable.jt_bottom_white);
                        break;
                }
            }
        })
                .setDate(Calendar.getInstance())
                .setRangDate(null, Calendar.getInstance())
                //年月日时分秒 的显示与否
                .setType(new boolean[]{true, true, false, false, false, false})
                .build();
        // Day picker opened from the title; it acts only when the returned view is title_right. It
        // then requests that whole day and resets the chips through initTextAttr without marking
        // any of them.
        pvMonthDayTime = new TimePickerBuilder(context, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {
                switch (v.getId()) {
                    case R.id.title_right:
                        initTextAttr();
                        String dateStr = DateUtil.getFormatDate(date, "yyyy-MM-dd");
                        fromStr = dateStr + from_hhMMss;
                        toStr = dateStr + to_hhMMss;
                        selectTimeLyRate();
                        tvDate.setText(dateStr);
                        break;
                }
            }
        })
                .setDate(Calendar.getInstance())
                .setRangDate(null, Calendar.getInstance())
                //年月日时分秒 的显示与否
                .setType(new boolean[]{true, true, true, false, false, false})
                .build();
    }


    private void initNoLinkOptionsPicker() {// 不联动的多级选项
        // The listener receives the year index and the quarter index. With a year chosen, the
        // second quarter gives "<year>-04-01 00:00:00" to "<year>-06-30 23:59:59". A year index of
        // -1 shows a toast and returns before any request is sent.
        pvNoLinkOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {

            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                initTextAttr();
                if (options1 != -1) {
                    fromStr = food.get(options1).getTitle()
                            + "-" + clothes.get(option2).getStartDate() + from_hhMMss;
                    toStr = food.get(options1).getTitle()
                            + "-" + clothes.get(option2).getEndDate() + to_hhMMss;
                    vQuarter.setLayoutParams(paddingLayoutParams);
                    vQuarter.setPadding(DensityUtil.dip2px(ThreeTimelyRateAc.this, 10), DensityUtil.dip2px(ThreeTimelyRateAc.this, 7), DensityUtil.dip2px(ThreeTimelyRateAc.this, 10), DensityUtil.dip2px(ThreeTimelyRateAc.this, 7));
                    vMonth.setLayoutParams(defaultLayoutParams);
                    tvDate.setText(fromStr.replace(from_hhMMss, "") + " 至 " + toStr.replace(to_hhMMss, ""));
                    tvQuarter.setText(food.get(options1).getTitle() + "年" + clothes.get(option2).getTitle());
                    tvQuarter.setTextColor(getResources().getColor(R.color.white));
                    vQuarter.setBackground(getResources().getDrawable(R.drawable.shape_threelyrate_orange));
                    ivQuarter.setImageResource(R.drawable.jt_bottom_white);
                } else {
                    ToastUtil.showShort(ThreeTimelyRateAc.this, "请选择正确的日期");
                    return;
                }

                selectTimeLyRate();

            }
        }).setLabels("年", null, null).build();

        // Preselects the year column on the entry whose title contains the current year; if none
        // matches, as for a year outside 2010 to 2030, j stays 0 and 2010 is preselected.
        int j = 0;

        for (int i = 0; i < food.size(); i++) {
            if (food.get(i).getTitle().contains(Calendar.getInstance().get(Calendar.YEAR) + "")) {
                j = i;
                break;
            }
        }

        pvNoLinkOptions.setSelectOptions(j);

        // The null third column leaves two independent columns, years then quarters.
        pvNoLinkOptions.setNPicker(food, clothes, null);
    }


    /**
     * 初始化日期数据
     */
    private void initQuarterData() {
        // Fills food with 21 year entries, 2010 through 2030, then builds the four quarters.
        int curr_year = Calendar.getInstance().get(Calendar.YEAR);
        for (int i = 2010; i <= 2030; i++) {
            food.add(new QuarterBean(i + "", "年", "", "", "", "", "", ""));
        }

        Calendar calendar = Calendar.getInstance();
        int i;
        int j;
        //构建季度数据
        for (i = 1, j = 1; i <= 12; i = i + 3, j++) {
            QuarterBean bean = new QuarterBean();
            bean.setTitle("第" + j + "个季度");
            bean.setStartMonth((i + "").length() > 1 ? (i + "") : ("0" + i));
            bean.setEndMonth((i + "").length() > 1 ? ((i + 2) + "") : ("0" + (i + 2)));
            bean.setFirstDay("01");
            // The last day is getActualMaximum of the end month, giving 31, 30, 30 and 31. The
            // year set here comes from food at index i, which does not change the length of these
            // four months.
            calendar.set(Integer.parseInt(food.get(i).getTitle()), Integer.parseInt(bean.getEndMonth()) - 1, 1);
            bean.setLastDay(calendar.getActualMaximum(Calendar.DAY_OF_MONTH) + "");
            bean.setStartDate(bean.getStartMonth() + "-" + bean.getFirstDay());
            bean.setEndDate(bean.getEndMonth() + "-" + bean.getLastDay());
            clothes.add(bean);
        }
    }

}
