/*
 * Queries work-order timeliness for a date range and one of three categories, then shows the three
 * percentages. It also hosts a list fragment, or an empty-state fragment, for the chosen category.
 * The range first comes from intent extras and later from the year-month picker or pushDate. The
 * category is the type string 1, 2 or 3, set by the three tabs. Every query goes through
 * selectTimeLyRate, and the reply arrives on the main thread as an HttpEvent over EventBus, tagged
 * findWorkOrderQuota2. fromStr, toStr, type, year and monthStr are shared state read by the next
 * query or picker.
 */
package com.bridara.worker.module.home.inspectionrate;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.widget.DatePicker;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bridara.worker.R;
import com.bridara.worker.base.BaseActivity;
import com.bridara.worker.bean.TimelyrateBean;
import com.bridara.worker.fragment.DatePickerFragment;
import com.bridara.worker.fragment.NoDataFragment;
import com.bridara.worker.http.Action;
import com.bridara.worker.http.HttpRequestUtils;
import com.bridara.worker.http.event.HttpEvent;
import com.bridara.worker.util.GsonUtils;
import com.bridara.worker.util.ToastUtil;
import com.bridara.worker.widgets.DoubleDatePickerDialog;

import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 工单及时率月度考核
 */
public class ThreeTimelyRateMonthAc extends BaseActivity implements DatePickerFragment.PushDateListener {

    @Bind(R.id.item_timelyrate_tv_cause)
    TextView tvCause;
    @Bind(R.id.threetimelyrate_tvyearmonth)
    TextView tvDate;
    TextView tvPlanDate, tvSginIn, tvHeXiao;
    private FragmentTransaction ft;
    private FragmentManager fm;
    private TextView tvPlanTimelyRate, tvSginInTimelyRate, tvHexTimelyRate;
    private String fromStr;
    private String toStr;
    /**
     * These are appended to the date part so the range runs from the start of the first day to the
     * end of the last.
     */
    private String from_hhMMss = " 00:00:00";//时间起始位
    private String to_hhMMss = " 23:59:59";//时间结束位
    /**
     * This category is sent with each query: 1 for appointment, 2 for home entry and 3 for
     * write-off, matching the three tabs.
     */
    private String type = "1";
    private int year;//年份
    private String monthStr;
    @Override
    protected void initTitle() {
        // monthStr must be a numeric month from 1 to 12, because the picker later reads it with
        // Integer.parseInt.
        monthStr = getIntent().getStringExtra("month");
        setTitleDefault("工单及时率月度考核");
    }

    @Override
    protected void initView() {
        fm = getSupportFragmentManager();
        tvPlanTimelyRate = (TextView) findViewById(R.id.threetimelyrate_plandate_list_timelyrate);
        tvSginInTimelyRate = (TextView) findViewById(R.id.threetimelyrate_sginin_list_timelyrate);
        tvHexTimelyRate = (TextView) findViewById(R.id.threetimelyrate_hexiao_list_timelyrate);
        tvPlanDate = (TextView) findViewById(R.id.threetimelyrate_tv_plandate);
        tvSginIn = (TextView) findViewById(R.id.threetimelyrate_tv_sginin);
        tvHeXiao = (TextView) findViewById(R.id.threetimelyrate_tv_hexiao);
    }

    private void initData() {
        tvPlanDate.setText(monthStr+ "月预约不及时");
        tvSginIn.setText(monthStr + "月入户不及时");
        tvHeXiao.setText(monthStr + "月核销不及时");
        // Defaults to 0 if the extra is absent.
        year = getIntent().getIntExtra("year",0);
    }

    @Override
    protected void setData() {
        initData();
        // If the from or to extra is missing, string concatenation gives the text null followed by
        // the time suffix.
        fromStr = getIntent().getStringExtra("from") + from_hhMMss;
        toStr = getIntent().getStringExtra("to") + to_hhMMss;
        tvDate.setText(getIntent().getStringExtra("y_m") + "考核工单及时率");
        selectTimeLyRate();
    }

    @OnClick({R.id.threetimelyrate_tvyearmonth, R.id.threetimelyrate_tvrule,
            R.id.threetimelyrate_tv_plandate, R.id.threetimelyrate_tv_sginin,
            R.id.threetimelyrate_tv_hexiao})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.threetimelyrate_tvyearmonth:
                //年月份选择
                final Calendar calendar = Calendar.getInstance();
                // The dialog opens on the stored year and month (monthStr counts from 1, the
                // picker from 0) and on today's day of the month.
                DoubleDatePickerDialog ddpd = new DoubleDatePickerDialog(this, 0, new DoubleDatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker startDatePicker, int startyear, int startmonth, int startday) {
                        // 所选月份的最后一天
                        Calendar selected = Calendar.getInstance();
                        // Fixing day 1 lets getActualMaximum report the length of the chosen
                        // month. For example, year 2024 and month 1 (February) give 29, so toStr
                        // becomes 2024-2-29 23:59:59.
                        selected.set(startyear, startmonth, 1);
                        int month_mex = selected.getActualMaximum(Calendar.DAY_OF_MONTH);
                        // The month is written without zero padding, for example 2024-3-01
                        // 00:00:00.
                        fromStr = startyear + "-" + (startmonth + 1) + "-01" + from_hhMMss;
                        toStr = startyear + "-" + (startmonth + 1) + "-" + month_mex + to_hhMMss;
                        tvDate.setText(startyear + "年" + (startmonth + 1) + "月考核工单及时率");
                        // initData still writes the old month labels and rereads year from the
                        // intent; the lines below overwrite both. The query already uses the new
                        // fromStr and toStr.
                        initData();
                        selectTimeLyRate();
                        monthStr = (startmonth + 1) + "";
                        tvPlanDate.setText(monthStr + "月预约不及时");
                        tvSginIn.setText(monthStr + "月入户不及时");
                        tvHeXiao.setText(monthStr + "月核销不及时");
                        year = startyear;
                    }
                }
                        , year
                        , Integer.parseInt(monthStr) - 1
                        , calendar.get(Calendar.DAY_OF_MONTH)
                        , false);
                ddpd.show();
                break;
            case R.id.threetimelyrate_tvrule:
                //进入工单定义规则
                startActivity(new Intent(this, TimeRateRuleAc.class));
                break;
            case R.id.threetimelyrate_tv_plandate:
                // Resets all three tabs to grey backgrounds with dark text, then the tapped one is
                // highlighted in orange on white.
                setHintColor();
                tvPlanDate.setTextColor(getResources().getColor(R.color.bridara_txt_orage));
                // type changes before the query so the new category is requested; the response
                // handler also hands type to TimelyRateFragment.
                type = "1";
                tvCause.setText("预约不及时原因");
                tvPlanDate.setBackgroundColor(getResources().getColor(R.color.white));
                selectTimeLyRate();
                break;
            case R.id.threetimelyrate_tv_sginin:
                setHintColor();
                tvSginIn.setTextColor(getResources().getColor(R.color.bridara_txt_orage));
                type = "2";
                tvCause.setText("入户不及时原因");
                tvSginIn.setBackgroundColor(getResources().getColor(R.color.white));
                selectTimeLyRate();
                break;
            case R.id.threetimelyrate_tv_hexiao:
                setHintColor();
                tvCause.setText("核销不及时原因");
                tvHeXiao.setTextColor(getResources().getColor(R.color.bridara_txt_orage));
                type = "3";
                tvHeXiao.setBackgroundColor(getResources().getColor(R.color.white));
                selectTimeLyRate();
                break;
        }
    }

    private void setHintColor() {
        ft = fm.beginTransaction();
        tvPlanDate.setTextColor(getResources().getColor(R.color.black_3));
        tvSginIn.setTextColor(getResources().getColor(R.color.black_3));
        tvHeXiao.setTextColor(getResources().getColor(R.color.black_3));
        tvPlanDate.setBackgroundColor(getResources().getColor(R.color.gray));
        tvSginIn.setBackgroundColor(getResources().getColor(R.color.gray));
        tvHeXiao.setBackgroundColor(getResources().getColor(R.color.gray));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout and bindings are in place before super.onCreate runs, so anything it calls
        // can already use tvCause and tvDate.
        setContentView(R.layout.activity_threetimelyratemonth);
        ButterKnife.bind(this);
        // Pairs with unregister in onDestroy; without it, no HttpEvent reaches onEventMainThread.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(HttpEvent event) {
        // Only findWorkOrderQuota2 is handled; events with other actions are ignored.
        switch (event.getAction()) {
            case findWorkOrderQuota2:
                if (event.getCode() == 0) {
                    // The statis values are numeric strings. They are shown with a percent sign
                    // and parsed as doubles for the colours below.
                    TimelyrateBean t = GsonUtils.getInstance().fromJson(event.getData(), TimelyrateBean.class);
                    tvPlanTimelyRate.setText(t.getStatis().get_1() + "%");
                    tvSginInTimelyRate.setText(t.getStatis().get_2() + "%");
                    tvHexTimelyRate.setText(t.getStatis().get_3() + "%");
                    ft = fm.beginTransaction();
                    // A non-empty datas list goes to TimelyRateFragment with the current type, and
                    // an empty one shows NoDataFragment. commitAllowingStateLoss lets the replace
                    // go through even after the activity state has been saved.
                    if (t.getDatas().size() > 0) {
                        ft.replace(R.id.threetimelyrate_fr, new TimelyRateFragment(t.getDatas(), type)).commitAllowingStateLoss();
                    } else {
                        ft.replace(R.id.threetimelyrate_fr, new NoDataFragment()).commitAllowingStateLoss();
                    }
                    // Green thresholds: appointment and write-off at 90 or above, home entry at 80
                    // or above. A fractional value such as "85.5" is compared as a decimal
                    // here.
                    tvPlanTimelyRate.setTextColor(Double.parseDouble(t.getStatis().get_1()) >= 90 ? getResources().getColor(R.color.msf_green) : getResources().getColor(R.color.red));
                    // For example, a home-entry rate of "80" shows green and "79.9" shows red.
                    tvSginInTimelyRate.setTextColor(Double.parseDouble(t.getStatis().get_2()) >= 80 ? getResources().getColor(R.color.msf_green) : getResources().getColor(R.color.red));
                    tvHexTimelyRate.setTextColor(Double.parseDouble(t.getStatis().get_3()) >= 90 ? getResources().getColor(R.color.msf_green) : getResources().getColor(R.color.red));
                } else {
                    // A nonzero code shows the event message, and the rates and fragment keep
                    // their previous values.
                    ToastUtil.showShort(this,event.getMsg());
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
    }

    /**
     * 查询工单及时率
     */
    private void selectTimeLyRate() {
        // Sends the current fromStr, toStr and type; the result comes back later through
        // onEventMainThread.
        HttpRequestUtils.getInstance().findWorkOrderQuota(
                this, fromStr, toStr
                , type
                , Action.findWorkOrderQuota2);
    }

    @Override
    public void pushDate(String from, String to) {
        // Called by DatePickerFragment with a finished range, which is used as given without the
        // time suffixes. type and the month labels are left unchanged.
        fromStr = from;
        toStr = to;
        selectTimeLyRate();
    }
}
