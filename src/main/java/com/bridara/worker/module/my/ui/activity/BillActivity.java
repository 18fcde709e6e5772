/*
 * Shows a worker's bills as a paged list and, on a second tab, a pie chart and a line chart. The
 * list comes from a server query whose response arrives as an HttpEvent on the main thread. Each
 * month group in a response becomes a header row (item type 1, which the decoration pins) followed
 * by its bill rows (type 2). Choices from the date, filter and classify popups reset paging, mark
 * the next response as a refresh and query again, while scrolling to the end requests the next
 * page. Two dictionary queries build the filter and classify popups when their responses return
 * entries.
 */
package com.bridara.worker.module.my.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.bridara.worker.R;
import com.bridara.worker.adapter.BillAdapter;
import com.bridara.worker.adapter.PieAdpater;
import com.bridara.worker.base.BaseActivity;
import com.bridara.worker.bean.BillkEntity;
import com.bridara.worker.bean.DataDictionaryBean;
import com.bridara.worker.chart.LineChart02View;
import com.bridara.worker.chart.PieChart01View;
import com.bridara.worker.http.Action;
import com.bridara.worker.http.HttpRequestUtils;
import com.bridara.worker.http.event.HttpEvent;
import com.bridara.worker.module.my.withdraw.activity.PaymentDetailsAc;
import com.bridara.worker.util.GsonUtils;
import com.bridara.worker.util.PinnedHeaderItemDecoration;
import com.bridara.worker.util.StringUtil;
import com.bridara.worker.util.ToastUtil;
import com.bridara.worker.util.Tool;
import com.bridara.worker.util.callback.OnHeaderClickAdapter;
import com.bridara.worker.widgets.BillClassifyPopWindow;
import com.bridara.worker.widgets.BillDatePopWindow;
import com.bridara.worker.widgets.BillFilterPopWindow;
import com.bridara.worker.widgets.TitleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.xclcharts.chart.PieData;

/**
 * The activity is its own listener for the three popups and for load-more, so each popup selection
 * lands directly in one of the callback methods below.
 */
public class BillActivity extends BaseActivity implements BillClassifyPopWindow.BillClassifyPopListener, BillDatePopWindow.BillDatePopListener, BillFilterPopWindow.BillFilterPopListener, OnLoadmoreListener {
    @BindView(R.id.recycler_views)
    RecyclerView mRecyclerView;
    @BindView(R.id.bill_iv)
    ImageView iv;
    /**
     * These four tab views carry no binding annotation; initView looks them up, so they stay null
     * until initView runs.
     */
    ImageView ivBill, ivStatisics;
    TextView tvBill, tvStatisics;
    @BindView(R.id.bill_refresh)
    SmartRefreshLayout refreshLayout;
    /**
     * Flat row list given to the adapter, with month header rows and bill rows interleaved in
     * arrival order; only a refresh response empties it.
     */
    List<BillkEntity.ListBean.BillBean> data = new ArrayList<>();
    @BindView(R.id.home_pie)
    PieChart01View pieChart01View;
    @BindView(R.id.home_linechart)
    LineChart02View lineChart02View;
    /**
     * Labels and the two series that follow are parallel lists filled once in
     * setStackBarChartAndLineChartData, one value per label.
     */
    List<String> chartLabels = new LinkedList<String>();
    List<Double> dataSeriesA = new ArrayList();
    List<Double> dataSeriesB = new ArrayList();
    @BindView(R.id.home_pielv)
    ListView lv;
    /**
     * Per-label sums of the two series, used only to find the axis maximum.
     */
    private List<Integer> integerList = new ArrayList<Integer>();
    private ArrayList<PieData> chartData = new ArrayList<>();
    private BillAdapter mAdapter;
    /**
     * Page sent by queryTechFlow: it starts at 1, load-more raises it, and every date, filter or
     * classify change sets it back to 1.
     */
    private int pageNum = 1;
    private int pageSize = 20;
    /**
     * Comma-joined months that already have a header row, so a month split across two pages gets
     * only one header.
     */
    private String monthStr = "";

    /**
     * Line-chart axis maximum and step, computed in setStackBarChartAndLineChartData and passed to
     * the chart each time the statistics tab opens.
     */
    double max = 0;
    double steps = 0;
    /**
     * Date range sent with every list query; it stays empty until a range is chosen in the date
     * popup.
     */
    private String beginTime = "";
    private String endTime = "";
    /**
     * Tells onComplete whether the pending list response replaces the rows (true) or is appended
     * to them (false).
     */
    private boolean isRefresh;
    /**
     * hasNextPage from the last accepted page; once it is false, later load-more pages are dropped
     * until a refresh sets it back to true.
     */
    private boolean isHasNext = true;

    @BindView(R.id.bill_ll_content)
    View vContent;

    @BindView(R.id.title)
    TitleView titleView;

    /**
     * Bill type and subcategory sent with the list query, set by the filter and classify popup
     * callbacks.
     */
    private String billType = "";
    private String subcategory = "";

    @BindView(R.id.bill_tv_billclassify)
    TextView tvBillClassify;
    @BindView(R.id.bill_iv_billclassify)
    ImageView ivBillClassify;
    @BindView(R.id.bill_tv_billfilter)
    TextView tvBillFilter;
    @BindView(R.id.bill_iv_billfilter)
    ImageView ivBillFilter;
    List<DataDictionaryBean> productClassBeanList;
    BillClassifyPopWindow billClassifyPopWindow;
    List<DataDictionaryBean> billTypeList;
    BillFilterPopWindow billFilterPopWindow;
    /**
     * Whether the filter or classify popup is open; onClick toggles them, and each popup's dismiss
     * listener clears both.
     */
    private boolean bClassify, bFilter;
    /**
     * Earlier selections handed to the popups when they are built.
     */
    private String billTypeStrs = "";
    private String billSubcategoryStrs = "";

    @Override
    protected int getContentViewId() {
        return R.layout.activity_billk;
    }

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        ivBill = (ImageView) findViewById(R.id.bill_iv_bill);
        ivStatisics = (ImageView) findViewById(R.id.bill_iv_statistics);
        tvBill = (TextView) findViewById(R.id.bill_tv_bill);
        tvStatisics = (TextView) findViewById(R.id.bill_tv_statistics);
        refreshLayout.setOnLoadmoreListener(this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

    }

    @Override
    protected void setData() {
        setPieChartData();
        setStackBarChartAndLineChartData();
        // The list request and both dictionary requests are sent here, and their results come back
        // later through onEventMainThread.
        queryTechFlow();
        queryInstallSkills();
        setAdapter();
    }

    View vNoData;
    TextView tvNoData;

    /**
     * Builds the adapter over data and an empty view. The empty view's date link and the pinned
     * header's image both open the date popup, and tapping a bill row opens its payment details.
     */
    private void setAdapter() {
        // tvNoData is kept in a field so billDate can rewrite the empty-view message with the
        // chosen range.
        vNoData = View.inflate(this, R.layout.no_data_bill, null);
        tvNoData = vNoData.findViewById(R.id.no_data_bill_tv_nodata);
        vNoData.findViewById(R.id.no_data_bill_tv_date).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showPopDate();
            }
        });
        mAdapter = new BillAdapter(data, this);
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setEmptyView(vNoData);
        mAdapter.openLoadAnimation();

        OnHeaderClickAdapter clickAdapter = new OnHeaderClickAdapter() {
            @Override
            public void onHeaderClick(View view, int id, int position) {
                switch (id) {
                    case R.id.details_rl:
                        // Tapping a pinned month header passes its position to the adapter's
                        // setPosHeadHide.
                        mAdapter.setPosHeadHide(position);
                        break;
                    case R.id.details_image:
                        showPopDate();
                        break;
                }
            }
        };
        PinnedHeaderItemDecoration mHeaderItemDecoration = new PinnedHeaderItemDecoration.Builder(1)//1既为标题类型
                .setDividerId(R.drawable.divider)       //设置分割线id
                .enableDivider(true)                    //设置开启画分割线
                .setClickIds(R.id.details_image, R.id.details_rl)                 //设置头部被点击的id
                .disableHeaderClick(false)              //设置头部是否可被点击
                .setHeaderClickListener(clickAdapter)          //设置头部被点击的监听事件：HeaderClick
                .disableHeaderClick(false)              //设置头部是否可被点击
                .setHeaderImageListener(new PinnedHeaderItemDecoration.OnHeaderisShowImageLister() {
                    @Override
                    public void isShow(View view, int position) {
                        Log.i(TAG, "isShow: 当前到达顶部的为 : " + position);
                        ImageView imageView = view.findViewById(R.id.details_image);
                        // The date-picker image is made visible on whichever header reaches the
                        // top.
                        imageView.setVisibility(View.VISIBLE);

                    }
                })

                .create();
        mRecyclerView.addItemDecoration(mHeaderItemDecoration);
        mAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only the details_item_r child opens PaymentDetailsAc, passing the clicked bill
                // as the extra named bean; any other child click is cast to a TextView and toasts
                // its text.
                if (view.getId() == R.id.details_item_r) {
                    BillkEntity.ListBean.BillBean b = (BillkEntity.ListBean.BillBean) adapter.getItem(position);
                    Intent intent1 = new Intent(BillActivity.this, PaymentDetailsAc.class);
                    intent1.putExtra("bean", b);
                    startActivity(intent1);
                } else
                    Toast.makeText(getApplicationContext(), ((TextView) view).getText().toString(), Toast.LENGTH_SHORT).show();
            }
        });
        mHeaderItemDecoration.setDataPositionOffset(mAdapter.getHeaderLayoutCount());      //将偏移头部的影响传递出去
    }

    /**
     * Parses one page and appends its rows, but only while isHasNext is still true from the
     * previous page or from a refresh reset. Otherwise it drops the page, turns off auto load-more
     * and shows a no-more-data toast. Example: page 1 holds month A with three bills, giving
     * header A plus three rows. Page 2 holds month A again with two bills; monthStr already
     * contains A, so only the two rows are appended under the existing header. An empty response
     * string changes nothing.
     */
    public void onSuccess(String bean) {
        if (!StringUtil.isEmpty(bean)) {
            BillkEntity billkEntity = GsonUtils.getInstance().fromJson(bean, BillkEntity.class);
            if (isHasNext) {
                for (int i = 0; i < billkEntity.getList().size(); i++) {
                    BillkEntity.ListBean listBeanX = billkEntity.getList().get(i);
                    //重复不添加以下数据,为了区别月份添加数据
                    if (!monthStr.contains(listBeanX.getMonth())) {
                        // Header rows carry item type 1, the type the pinned decoration was built
                        // to treat as a title, along with the month and its payment total.
                        data.add(new BillkEntity.ListBean.BillBean(1, listBeanX.getMonth(), listBeanX.getPayment()));
                        monthStr += (listBeanX.getMonth() + ",");
                    }
                    for (int j = 0; j < listBeanX.getBill().size(); j++) {
                        BillkEntity.ListBean.BillBean info = listBeanX.getBill().get(j);
                        // Type 2 marks each bill as an ordinary row for the adapter.
                        info.setItemType(2);
                        data.add(info);
                    }
                }
                // This is read after the rows are appended, so it decides whether the next
                // response is kept, not this one.
                isHasNext = billkEntity.isHasNextPage();
            } else {
                refreshLayout.setEnableAutoLoadmore(false);
                ToastUtil.showShort("没有更多数据了");
            }
        }
    }

    @Override
    protected void initTitle() {
        setTitleDefault("账单");
    }

    @Override
    @OnClick({R.id.bill_ll_bill, R.id.bill_ll_statistics, R.id.bill_ll_billfilter, R.id.bill_ll_billclassify, R.id.bill_iv})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.bill_ll_bill:
                // initTC first greys both tabs so that only the chosen tab is highlighted
                // afterwards.
                initTC();
                titleView.setTitle("账单");
                findViewById(R.id.bill_include_bill).setVisibility(View.VISIBLE);
                findViewById(R.id.bill_include_statis).setVisibility(View.GONE);
                tvBill.setTextColor(getResources().getColor(R.color.blue));
                ivBill.setImageResource(R.drawable.zd_s);
                break;
            case R.id.bill_ll_statistics:
                initTC();
                titleView.setTitle("统计");
                findViewById(R.id.bill_include_bill).setVisibility(View.GONE);
                findViewById(R.id.bill_include_statis).setVisibility(View.VISIBLE);
                tvStatisics.setTextColor(getResources().getColor(R.color.blue));
                ivStatisics.setImageResource(R.drawable.jt_s);
                // Both charts are initialised again on every switch to this tab, using the series
                // and axis values prepared in setData.
                pieChart01View.init();
                lineChart02View.init(chartLabels, dataSeriesA, dataSeriesB, max, steps);
                break;
            case R.id.bill_ll_billfilter:
                // Both dropdown headers return to grey with a down arrow before the tapped header
                // is restyled below.
                initTCDialog();
                if (bFilter) {//显示则隐藏
                    bFilter = false;
                    tvBillFilter.setTextColor(getResources().getColor(R.color.bridara_txt_black_6));
                    ivBillFilter.setImageResource(R.drawable.arrow_down);
                    billFilterDis();
                } else {//隐藏则显示
                    // The classify popup is closed before the filter popup opens, so this tap
                    // never leaves both open.
                    billClassifyDis();
                    bFilter = true;
                    tvBillFilter.setTextColor(getResources().getColor(R.color.black_28));
                    ivBillFilter.setImageResource(R.drawable.arrow_up);
                    // billFilterPopWindow is assigned only when the bill_type dictionary response
                    // returned at least one entry.
                    Tool.showAsDropDown(billFilterPopWindow, v, 0, 0);
                }
                break;
            case R.id.bill_ll_billclassify:
                initTCDialog();
                if (bClassify) {
                    bClassify = false;
                    tvBillClassify.setTextColor(getResources().getColor(R.color.bridara_txt_black_6));
                    ivBillClassify.setImageResource(R.drawable.arrow_down);
                    billClassifyDis();
                } else {
                    // Same pattern as the filter branch; billClassifyPopWindow exists only after
                    // the subcategory dictionary returned entries.
                    billFilterDis();
                    bClassify = true;
                    tvBillClassify.setTextColor(getResources().getColor(R.color.black_28));
                    ivBillClassify.setImageResource(R.drawable.arrow_up);
                    Tool.showAsDropDown(billClassifyPopWindow, v, 0, 0);
                }
                break;
        }
    }

    private void initTC() {
        tvBill.setTextColor(getResources().getColor(R.color.b_8a));
        tvStatisics.setTextColor(getResources().getColor(R.color.b_8a));
        ivBill.setImageResource(R.drawable.zd_u);
        ivStatisics.setImageResource(R.drawable.jt_u);
    }

    private void initTCDialog() {
        tvBillFilter.setTextColor(getResources().getColor(R.color.bridara_txt_black_9));
        tvBillClassify.setTextColor(getResources().getColor(R.color.bridara_txt_black_9));
        ivBillFilter.setImageResource(R.drawable.arrow_down);
        ivBillClassify.setImageResource(R.drawable.arrow_down);
    }

    @Override
    public void onLoadmore(RefreshLayout refreshlayout) {
        ++pageNum;
        isRefresh = false;
        queryTechFlow();
    }

    /**
     * Sends the current page, date range, bill type and subcategory; the result returns in
     * onEventMainThread tagged newQueryTechInComeList.
     */
    private void queryTechFlow() {
        HttpRequestUtils.getInstance().queryTechInComeList1(this, pageNum, beginTime, endTime, billType, subcategory, Action.newQueryTechInComeList);

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(HttpEvent event) {
        switch (event.getAction()) {
            case newQueryInstallSkillsBill:
                if (event.getCode() == 200) {
                    productClassBeanList = GsonUtils.getInstance().fromJson(event.getData(),
                            new TypeToken<List<DataDictionaryBean>>() {
                            }.getType());
                    if (productClassBeanList != null && productClassBeanList.size() > 0) {
                        // Each successful response builds a new popup that replaces any earlier
                        // one, seeded with the earlier subcategory selection.
                        billClassifyPopWindow = new BillClassifyPopWindow(BillActivity.this, billSubcategoryStrs, productClassBeanList);
                        billClassifyPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                // Dismissing clears both open flags, so the next tap on either
                                // header opens a popup rather than trying to close one.
                                bFilter = false;
                                bClassify = false;
                                initBillClassifyTC();
                            }
                        });

                    }
                } else {
                    ToastUtil.showShort(event.getMsg());
                }
                break;
            case newBillType:
                if (event.getCode() == 200) {
                    billTypeList = GsonUtils.getInstance().fromJson(event.getData(),
                            new TypeToken<List<DataDictionaryBean>>() {
                            }.getType());
                    if (billTypeList != null && billTypeList.size() > 0) {
                        billFilterPopWindow = new BillFilterPopWindow(BillActivity.this, billTypeStrs, billTypeList);
                        billFilterPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                            @Override
                            public void onDismiss() {
                                bFilter = false;
                                bClassify = false;
                                initBillFilterTC();
                            }
                        });
                    }
                } else {
                    ToastUtil.showShort(event.getMsg());
                }
                break;
            case newQueryTechInComeList:
                // onComplete runs before onSuccess so that a refresh clears data, monthStr and
                // isHasNext before the new page is appended.
                onComplete();
                if (200 == event.getCode()) {
                    onSuccess(event.getData());
                    // The adapter is notified even when onSuccess added nothing, so rows cleared
                    // by a refresh disappear when the new page is empty.
                    mAdapter.notifyDataSetChanged();
                } else {
                    ToastUtil.showShort(event.getMsg());
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This unregister matches the register call in initView, so events stop reaching the
        // destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Stops whichever spinner the request started: the pull-to-refresh spinner for a refresh, the
     * load-more spinner otherwise.
     */
    private void onComplete() {
        if (isRefresh) {
            monthStr = "";
            isHasNext = true;
            data.clear();
            refreshLayout.finishRefresh();
        } else {
            refreshLayout.finishLoadmore();
        }
    }

    /**
     * Fills the pie chart with three fixed order counts, each with its own colour and percentage
     * label.
     */
    private void setPieChartData() {
        if ("" == null) {
            chartData.clear();
            chartData.add(new PieData(getResources().getString(R.string.piechart_nodata_str), "",
                    100, Color.GRAY));

        } else {
            // Sum is 245. The 50 slice is 50/245*100 = 20.4, which rounds to 20. The 150 slice is
            // 150/245*100 = 61.2, which rounds to 61. The last slice takes 100-20-61 = 19, so the
            // three always total 100.
            float sum = 50 + 150 + 45;
            Math.round(50 / sum * 100);
            int PlandateNum = Math.round(50 / sum * 100);
            int SginNum = Math.round(150 / sum * 100);
            chartData.add(new PieData("待预约" + 50 + "单", PlandateNum + "%",
                    PlandateNum, Color.parseColor("#69D088")));
            chartData.add(new PieData("待上门" + 150 + "单", SginNum + "%", SginNum, Color.parseColor("#59ADFB")));
            int HexNum = 100 - PlandateNum - SginNum;
            chartData.add(new PieData("待核销" + 45 + "单", HexNum + "%", HexNum, Color.parseColor("#56D0D0")));

        }
        pieChart01View.setChartData(chartData);
        // The legend adapter reads its data back from the chart, so the list below shows exactly
        // the slices the chart holds.
        lv.setAdapter(new PieAdpater(this, pieChart01View.getChartData()));
    }

    /**
     * Builds six sample points with labels counting down from 5 to 0, then derives the axis
     * maximum and step from the largest per-point sum.
     */
    private void setStackBarChartAndLineChartData() {
        if ((Object) null != null) {
        } else {
            for (int i = 5, j = 0; i >= 0; i--, j++) {
                // As i runs from 5 down to 0, series A runs 130 to 30 and series B runs 165 to 15,
                // so the first point is the largest: 130 + 165 = 295.
                dataSeriesA.add((double) (i * 20 + 30));//充值
                dataSeriesB.add((double) (i * 30 + 15));//消费
                chartLabels.add("标签" + i);
                integerList.add((int) (dataSeriesA.get(j) + dataSeriesB.get(j)));
            }
            // The maximum is padded by an amount chosen from its digit count: six or more digits
            // add 10000, five add 1000, four add 100, three add 10, and one or two add 1. Here 295
            // has three digits, giving 305.
            max = Collections.max(integerList);
            if (String.valueOf((long) max).length() > 5) {
                max += 10000;
            } else if (String.valueOf((long) max).length() > 4) {
                max += 1000;
            } else if (String.valueOf((long) max).length() > 3) {
                max += 100;
            } else if (String.valueOf((long) max).length() > 2) {
                max += 10;
            } else if (String.valueOf((long) max).length() > 1) {
                max += 1;
            } else if (String.valueOf((long) max).length() > 0) {
                max += 1;
            }
            // Above 10 the axis is split into three steps, so 305 / 3 gives about 101.67; smaller
            // maxima use a fixed step of 2.
            if (max > 10) {

                steps = max / 3;
            } else {

                steps = 2;
            }
        }
    }

    /**
     * Builds a new date popup on each call and shows it from the top of the content area; the
     * chosen range comes back through billDate.
     */
    private void showPopDate() {
        BillDatePopWindow billDatePopWindow = new BillDatePopWindow(this, getSupportFragmentManager());
        billDatePopWindow.showAtLocation(vContent, Gravity.TOP, 0, 0);
    }

    @Override
    public void billDate(String startDate, String stopDate) {
        beginTime = startDate;
        endTime = stopDate;
        pageNum = 1;
        isRefresh = true;
        queryTechFlow();
        // tvNoData is set in setAdapter, and the date popup can only be opened from views that
        // setAdapter creates.
        tvNoData.setText("没有找到" + beginTime + " 至 " + endTime + "的相关记录");

    }

    /**
     * Does nothing before the classify popup has been built or while it is hidden.
     */
    private void billClassifyDis() {
        if (billClassifyPopWindow != null) {
            if (billClassifyPopWindow.isShowing()) {
                billClassifyPopWindow.dismiss();
            }
        }
    }

    private void billFilterDis() {
        if (billFilterPopWindow != null) {
            if (billFilterPopWindow.isShowing()) {
                billFilterPopWindow.dismiss();
            }
        }
    }

    /**
     * Restores the filter header's idle look; the filter popup's dismiss listener calls it.
     */
    private void initBillFilterTC() {
        tvBillFilter.setTextColor(getResources().getColor(R.color.bridara_txt_black_9));
        ivBillFilter.setImageResource(R.drawable.arrow_down);
    }

    private void initBillClassifyTC() {
        tvBillClassify.setTextColor(getResources().getColor(R.color.bridara_txt_black_9));
        ivBillClassify.setImageResource(R.drawable.arrow_down);
    }

    @Override
    public void queryBillFilterCallback(String billType) {
        this.billType = billType;
        pageNum = 1;
        isRefresh = true;
        queryTechFlow();
    }

    /**
     * Two dictionary lookups, one per popup; each response is routed by its Action to the case
     * that builds the matching popup.
     */
    private void queryInstallSkills() {
        HttpRequestUtils.getInstance().findDictType(BillActivity.this,
                "bill_product_subcategory", Action.newQueryInstallSkillsBill);
        HttpRequestUtils.getInstance().findDictType(BillActivity.this,
                "bill_type", Action.newBillType);
    }

    @Override
    public void queryBillClassifyCallback(String billfilter) {
        this.subcategory = billfilter;
        pageNum = 1;
        isRefresh = true;
        queryTechFlow();
    }
}
