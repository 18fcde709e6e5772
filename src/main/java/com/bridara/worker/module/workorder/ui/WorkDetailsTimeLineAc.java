/*
 * Shows the dated history of a work order and its completion photos. initView takes the order
 * detail from the intent's bean extra, and setData does nothing when it is absent. Otherwise
 * setData builds the timeline through addItem, then fills the photo grid with the DONE image paths
 * or shows tv_hexiaointasll in its place. addItem reads each stage time from flowRecordingsMap and
 * keeps the non-empty ones through addList in a fixed order. It then inflates one row per kept
 * entry into vll.
 */
package com.bridara.worker.module.workorder.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bridara.worker.R;
import com.bridara.worker.adapter.GridViewImgAdapter;
import com.bridara.worker.base.BaseActivity;
import com.bridara.worker.bean.TimeLineBean;
import com.bridara.worker.bean.WorkOrderDetailBean1;
import com.bridara.worker.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 入户与安装情况
 */
public class WorkDetailsTimeLineAc extends BaseActivity {
    @BindView(R.id.timeline_ll)
    LinearLayout vll;
    @BindView(R.id.timeline_tv)
    TextView tv;
    @BindView(R.id.gridview)
    GridView gridView;
    @BindView(R.id.hexiao_tvintsllimg)
    TextView tv_hexiaointasll;

    private WorkOrderDetailBean1 bean;
    /**
     * Paths of the DONE images, rebuilt in setData and handed to the grid adapter.
     */
    private List<String> list = new ArrayList<>();
    /**
     * Entries kept for display; addItem clears it before refilling.
     */
    private List<TimeLineBean> timeLineBeanList = new ArrayList<>();
    ArrayList<String> imgs = new ArrayList<>();

    @Override
    protected void initTitle() {
        setTitle("入户^安装情况", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initView() {
        bean = getIntent().getParcelableExtra("bean");
    }

    @Override
    protected void setData() {
        if (bean != null) {
            addItem();
            // The grid is shown only when at least one DONE image exists; otherwise the
            // placeholder text takes its place.
            if (bean.getImgs() != null && bean.getImgs().getDONE() != null && bean.getImgs().getDONE().size() > 0) {
                gridView.setVisibility(View.VISIBLE);
                tv_hexiaointasll.setVisibility(View.GONE);

                if (bean.getImgs() != null && bean.getImgs().getDONE() != null && bean.getImgs().getDONE().size() > 0) {
                    list.clear();
                    for (int i = 0; i < bean.getImgs().getDONE().size(); i++) {
                        list.add((bean.getImgs().getDONE().get(i).getPath()));
                    }
                }

                gridView.setAdapter(new GridViewImgAdapter(list, this, getWindow().getWindowManager(), 5, 0));
            } else {
                gridView.setVisibility(View.GONE);
                tv_hexiaointasll.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onClick(View v) {
    }

    private void addItem() {
        // Map values are cast to String, so a non-null value of any other type would throw
        // ClassCastException.
        String issued_time = (String) bean.getFlowRecordingsMap().get("SHARED");//推单时间
        String picked_time = (String) bean.getFlowRecordingsMap().get("RECEIVED");//接单时间
        String plan_time = (String) bean.getFlowRecordingsMap().get("ASSIGNED");//预约时间
        String onboard_time = (String) bean.getFlowRecordingsMap().get("REACHED");//上门签到时间//入户时间
        String done_time = (String) bean.getFlowRecordingsMap().get("IDENTIFY");//完工时间
        String rework_time = (String) bean.getFlowRecordingsMap().get("REWORK");//返工时间
        // Reads the same IDENTIFY key as done_time, so when it is set both rows appear with the
        // same time.
        String close_time = (String) bean.getFlowRecordingsMap().get("IDENTIFY");//核销时间
        String payment_time = (String) bean.getFlowRecordingsMap().get("END");//回访时间

        timeLineBeanList.clear();

        // Rows follow this fixed order whatever the times are; for example, with only SHARED and
        // RECEIVED set, two rows appear, 推单时间 then 接单时间.
        addList(issued_time, "推单时间:", issued_time);
        addList(picked_time, "接单时间:", picked_time);
        addList(plan_time, "预约时间:", plan_time);
        addList(onboard_time, "签到时间:", onboard_time);//上门签到
        if (!StringUtil.isEmpty(onboard_time)) {
        }
        addList(done_time, "完工时间:", done_time);//完工时间
        addList(rework_time, "返工时间:", rework_time);//返工时间
        addList(close_time, "核销时间:", close_time);//核销时间
        addList(payment_time, "回访时间:", payment_time);//回访时间

        // Each row is inflated with vll as parent for its layout params, but is attached only by
        // the explicit addView.
        for (int i = 0; i < timeLineBeanList.size(); i++) {
            View v = LayoutInflater.from(this).inflate(R.layout.item_vertical, vll, false);
            ((TextView) v.findViewById(R.id.tx_action)).setText(timeLineBeanList.get(i).getTitle());

            if (timeLineBeanList.get(i).getTitle().contains("签到定位")) {
                ((TextView) v.findViewById(R.id.tx_action)).setVisibility(View.INVISIBLE);
            }
            ((TextView) v.findViewById(R.id.tx_action_time)).setText(timeLineBeanList.get(i).getDate());
            vll.addView(v);
        }

        // With no entries, the empty-state text tv is shown and vll is hidden.
        if (timeLineBeanList.size() == 0) {
            tv.setVisibility(View.VISIBLE);
            vll.setVisibility(View.GONE);
        }
    }

    /**
     * time decides whether the entry is kept, and date is the text shown; every caller passes the
     * same string for both.
     */
    private void addList(String time, String title, String date) {
        if (!StringUtil.isEmpty(time)) {
            timeLineBeanList.add(new TimeLineBean(title, date));
        }

    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_underline_horizontal;
    }
}
