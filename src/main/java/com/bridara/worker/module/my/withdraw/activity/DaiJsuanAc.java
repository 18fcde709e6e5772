/*
 * Lists the work order bills for one date and search type, with totals and a row for the summed
 * primiseAmount. Requests go out through HttpRequestUtils, and the answers come back as HttpEvent
 * on the main thread through EventBus. For that reason the activity registers in onCreate and
 * unregisters in onDestroy. Pull-to-refresh, load-more and the date picker each set pageNum and
 * isRefresh before a query. The response handler then reads isRefresh to decide whether to replace
 * or append rows, and which indicator to stop.
 */
package com.bridara.worker.module.my.withdraw.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.DatePicker;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bridara.worker.R;
import com.bridara.worker.adapter.DaiJsAdapter;
import com.bridara.worker.base.BaseActivity;
import com.bridara.worker.bean.DaiJsBean;
import com.bridara.worker.http.Action;
import com.bridara.worker.http.HttpRequestUtils;
import com.bridara.worker.http.event.HttpEvent;
import com.bridara.worker.pullview.AbPullToRefreshView;
import com.bridara.worker.util.GsonUtils;
import com.bridara.worker.util.ToastUtil;
import com.bridara.worker.widgets.DoubleDatePickerDialog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DaiJsuanAc extends BaseActivity implements AbPullToRefreshView.OnFooterLoadListener, AbPullToRefreshView.OnHeaderRefreshListener {

    @Bind(R.id.daijiesuan_tv_withdarawcount)
    TextView tvWithDrawcount;

    @Bind(R.id.daijiesuan_pull)
    AbPullToRefreshView pull;

    @Bind(R.id.daijiesuan_lv)
    ListView lv;

    @Bind(R.id.daijiesuan_tv_month)
    TextView tvMonth;

    @Bind(R.id.daijiesuan_tv_workordernum)
    TextView tvWorkOrderNum;


    @Bind(R.id.daijiesuan_tv_amount)
    TextView tvAmount;

    @Bind(R.id.daijiesuan_ll_day)
    View vDay;


    @Bind(R.id.daijiesuan_tv_day)
    TextView tvDay;


    @Bind(R.id.daijiesuan_tv_count_zbj)
    TextView tvCountZbj;


    @Bind(R.id.daijiesuan_ll_zbj)
    View vZbj;


    /**
     * Shown by the ListView in place of rows while it has nothing to list; found in initView and
     * attached in setData.
     */
    View emptyView;

    DaiJsAdapter adapter;

    private DaiJsBean daiJsBean;

    /**
     * The one list behind the adapter: rows are cleared and appended in place, then announced with
     * notifyDataSetChanged.
     */
    private List<DaiJsBean.ListBean> list = new ArrayList<>();
    /**
     * True for a first page or a date change, false for load-more. It decides both replace versus
     * append and which pull indicator onComplete stops.
     */
    private boolean isRefresh;

    /**
     * 1-based page number sent with each query; reset to 1 on refresh and on a date change, and
     * incremented on load-more.
     */
    private int pageNum = 1;
    private int pageSize = 20;

    private String searchType = "1";
    private String searchDate;

    @Override
    protected void initTitle() {

        // This overwrites the default "1", so the intent must carry searchType; without that extra
        // the value is null and the equals calls below throw.
        searchType = getIntent().getStringExtra("searchType");
        searchDate = getIntent().getStringExtra("yyyy_MM_dd");
        tvMonth.setText(getIntent().getStringExtra("MM"));
        tvDay.setText(getIntent().getStringExtra("dd"));
        // Type "2" hides the day row and uses month wording for both labels; any other value keeps
        // the day row and uses week wording.
        vDay.setVisibility(searchType.equals("2") ? View.GONE : View.VISIBLE);

        String titleStr = searchType.equals("2") ? "次月可提现" : "本周可提现";
        String s = searchType.equals("2") ? "本月已回访总额" : "本周已回访总额";
        tvWithDrawcount.setText(s);
        setRightTitle(titleStr, "", R.drawable.date, 0, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Calendar calendar = Calendar.getInstance();
                DoubleDatePickerDialog datePickerDialog = new DoubleDatePickerDialog(DaiJsuanAc.this, 0, new DoubleDatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker startDatePicker, int startYear, int startMonthOfYear, int startDayOfMonth) {
                        // 月份从0开始计算，所以这里要加1
                        tvMonth.setText((startMonthOfYear + 1) + "");
                        tvDay.setText(startDayOfMonth + "");
                        // The date is not zero-padded: month index 2 with day 5 gives a date
                        // ending in -3-5.
                        searchDate = startYear + "-" + (startMonthOfYear + 1) + "-" + startDayOfMonth;
                        // Old rows are dropped at once, so the previous date's rows do not stay on
                        // screen while the new page loads.
                        list.clear();
                        if (adapter != null) adapter.notifyDataSetChanged();
                        // isRefresh makes the response replace the rows rather than append to
                        // them.
                        isRefresh = true;
                        pageNum = 1;
                        queryWorkOrderBillByDate();
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH), true);
                datePickerDialog.show();
            }
        });


    }

    @Override
    protected void initView() {
        pull.setOnFooterLoadListener(this);
        pull.setOnHeaderRefreshListener(this);
        emptyView = findViewById(R.id.daijiesuan_tv_nodata);


    }

    @Override
    protected void setData() {
        queryWorkOrderBillByDate();
        // With no adapter set yet, the ListView already counts as empty, so the no-data view shows
        // until the first page arrives.
        lv.setEmptyView(emptyView);
    }

    @OnClick({R.id.title})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Layout, view binding and EventBus registration all happen before super.onCreate, so
        // anything the base class starts during its onCreate finds the fields bound and the
        // subscriber registered.
        setContentView(R.layout.activity_daijiesuan);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(HttpEvent event) {
        switch (event.getAction()) {
            case queryWorkOrderBill:
                // Runs before the code check, so the pull indicator stops on success, on 500 and
                // on any other code alike.
                onComplete();
                if (event.getCode() == 0) {
                    // On refresh the old rows are removed only once the new page has arrived, so a
                    // failed refresh keeps them.
                    if (isRefresh && list.size() > 0) list.clear();
                    daiJsBean = GsonUtils.getInstance().fromJson(event.getData(), DaiJsBean.class);
                    tvAmount.setText("￥ " + daiJsBean.getInfo().getTotal_amount());
                    tvWorkOrderNum.setText(daiJsBean.getInfo().getTotal_num() + "");
                    // An empty page warns only on load-more; an empty refresh just leaves the list
                    // empty.
                    if (daiJsBean.getList().size() == 0 && !isRefresh) {
                        ToastUtil.showShort(this, "没有更多数据了");
                    }
                    list.addAll(daiJsBean.getList());
                    databind();
                } else if (event.getCode() == 500) {
                    ToastUtil.showShort(this, event.getMsg());
                }

                break;
        }
    }

    /**
     * Creates the adapter on first use and afterwards only notifies it. It then recomputes the
     * primiseAmount total over every loaded row, not just the latest page.
     */
    private void databind() {
        if (adapter == null) {
            adapter = new DaiJsAdapter(this, list);
            lv.setAdapter(adapter);
        } else {

            adapter.notifyDataSetChanged();
        }
        BigDecimal countZbj = BigDecimal.ZERO;
        for (int i = 0; i < list.size(); i++) {
            if (!TextUtils.isEmpty(list.get(i).getPrimiseAmount())) {
                // Each non-empty amount must parse as a decimal, since new BigDecimal throws
                // otherwise. Example: "10.50" and " 5 " sum to 15.50.
                countZbj = countZbj.add(new BigDecimal(list.get(i).getPrimiseAmount().trim()));
            }
        }
        // Only a positive total shows the row, as -￥15.50 for the example above; a total of zero
        // or less hides it.
        if (countZbj.signum() > 0) {
            vZbj.setVisibility(View.VISIBLE);
            tvCountZbj.setText("-￥" + countZbj.toPlainString());
        } else {
            vZbj.setVisibility(View.GONE);
        }


    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        // Unregistering stops HttpEvent delivery to this activity once it is gone.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onFooterLoad(AbPullToRefreshView view) {
        // Load-more asks for the next page and appends it, because isRefresh is false.
        isRefresh = false;
        pageNum++;
        queryWorkOrderBillByDate();
    }

    @Override
    public void onHeaderRefresh(AbPullToRefreshView view) {
        isRefresh = true;
        pageNum = 1;
        queryWorkOrderBillByDate();
    }

    /**
     * Stops whichever indicator the current request started, chosen by isRefresh.
     */
    private void onComplete() {
        if (isRefresh) {
            pull.onHeaderRefreshFinish();
        } else {
            pull.onFooterLoadFinish();
        }
    }

    private void queryWorkOrderBillByDate() {
        // Sends the current searchDate, searchType and pageNum; the answer arrives later as a
        // queryWorkOrderBill HttpEvent.
        HttpRequestUtils.getInstance().queryWorkOrderBillByDate(this, searchDate, searchType, pageNum, Action.queryWorkOrderBill);
    }

}
