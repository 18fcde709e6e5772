/*
 * Work-order search filter panel. onCreate reads preset filters from the fragment arguments,
 * setAdapterData builds the status grid from them, and the team grid is filled when a
 * newFindLeader HttpEvent arrives over EventBus. The fragment keeps shared state that the grids'
 * click handlers and onClick both read: workorderStatusList, teamList, group_id, g_technician_id
 * and isWorkOrder. On confirm, onClick checks the date range, starts SearchAc with every filter as
 * an extra, asks the host to switch the side panel and clears the form. setData uses vTeam, so it
 * must run after initView(View) has found the views, and EventBus registration in initView is
 * paired with unregistering in onDestroy.
 */
package com.bridara.worker.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.bridara.worker.R;
import com.bridara.worker.adapter.SearchWorkOrderAdapter;
import com.bridara.worker.app.LasDApplication;
import com.bridara.worker.base.BaseFragment;
import com.bridara.worker.bean.MyOrderBean;
import com.bridara.worker.bean.TeamListBean;
import com.bridara.worker.http.event.HttpEvent;
import com.bridara.worker.module.workorder.ui.activity.SearchAc;
import com.bridara.worker.util.DateUtil;
import com.bridara.worker.util.GsonUtils;
import com.bridara.worker.util.StringUtil;
import com.bridara.worker.util.ToastUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description :搜索筛选
 */
@SuppressLint("ValidFragment")
public class SearchFragment extends BaseFragment {


    /**
     * Arguments bundle captured in onCreate; it supplies the preset status, payment flag, group,
     * technician and index.
     */
    Bundle args;

    EditText edContent;
    /**
     * 工单编号
     */
    EditText edServiceId;
    /*日期start*/
    TextView tvStartDate;
    TextView tvStopDate;
   /*日期end*/

    /*工单状态*/
    GridView gr_workorderstatus;
    /**
     * Adapter over workorderStatusList; it is created in setAdapterData and read by resetData and
     * the status click handler.
     */
    SearchWorkOrderAdapter searchWorkOrderStatusAdapter;
    /*执行团队*/
    GridView gr_team;
    /**
     * Adapter over teamList; it stays null until the first successful team response, which is why
     * resetData checks for null.
     */
    SearchWorkOrderAdapter searchTeamAdapter;
    /**
     * Status entries with their selection flags; passed whole to SearchAc as workstatus_list, so
     * the selection travels inside the beans.
     */
    private List<MyOrderBean> workorderStatusList = new ArrayList<>();
    /**
     * One entry per team from the latest newFindLeader response; sent to SearchAc as
     * executor_list.
     */
    private List<MyOrderBean> teamList = new ArrayList<>();
    private List<MyOrderBean> teammemberList = new ArrayList<>();
    /**
     * Starts as the SEARCH_TECH_ID argument and is replaced by the last team's leader when a
     * non-empty team list arrives.
     */
    private String g_technician_id;
    private String from_date;
    private String to_date;
    /**
     * Starts as the SEARCH_GROUP_ID argument and is replaced by the last team's group number in
     * JsonToBean.
     */
    private String group_id = "";
    /**
     * Status code that setAdapterData preselects; "" matches the first entry (全部).
     */
    private String selectStatus = "";//工单状态
    private String payment_flag = "";//是否已领款
    private boolean isTeam;
    /**
     * Sent to SearchAc; setAdapterData sets it true when a preset status is given, and the status
     * grid's click handler updates it.
     */
    private boolean isWorkOrder;
    public SearchFragment() {
    }

    /**
     * When it is 1, resetData keeps the status selection and clears everything else.
     */
    private int in_index;
    View vTeam;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast throws ClassCastException if the host activity does not implement
        // DrawLayoutListener.
        listener = (DrawLayoutListener) getActivity();
        // getArguments must not be null here, or each getString call below throws.
        args = getArguments();
        // Falls back to "" whenever StringUtil reports the value empty, so later equals
        // comparisons on these fields have a string to work with.
        selectStatus = StringUtil.isEmpty(args.getString("SEARCH_SELECTSTATUS")) ? "" : args.getString("SEARCH_SELECTSTATUS");
        payment_flag = StringUtil.isEmpty(args.getString("SEARCH_PAYMENT_FLAG")) ? "" : args.getString("SEARCH_PAYMENT_FLAG");
        group_id = StringUtil.isEmpty(args.getString("SEARCH_GROUP_ID")) ? "" : args.getString("SEARCH_GROUP_ID");
        g_technician_id = StringUtil.isEmpty(args.getString("SEARCH_TECH_ID")) ? "" : args.getString("SEARCH_TECH_ID");
        // Bundle.getInt returns 0 when the key is absent, which behaves like any index other than
        // 1.
        in_index = args.getInt("search_index");
    }

    DrawLayoutListener listener;

    @Override
    protected void initTitle() {
    }

    @Override
    protected void setData() {
        setAdapterData();
        // Boolean.parseBoolean is true only for the text "true" in any case; a missing session
        // value hides the team section.
        if (Boolean.parseBoolean(LasDApplication.mApp.getSession().get("TeamType"))) {
            vTeam.setVisibility(View.VISIBLE);
        } else {
            vTeam.setVisibility(View.GONE);
        }
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_order111, null);
        // EventBus throws if the same subscriber registers twice, so the check keeps a repeated
        // call to initView from failing.
        if (!EventBus.getDefault().isRegistered(this))
            EventBus.getDefault().register(this);
        return view;
    }

    @Override
    protected void initView(View view) {
        tvStartDate = (TextView) view.findViewById(R.id.pop_workoder_screening_tv_startdate);
        tvStopDate = (TextView) view.findViewById(R.id.pop_workoder_screening_tv_stopdate);
        gr_workorderstatus = (GridView) view.findViewById(R.id.pop_workoder_screening_gr_workorderstatus);
        gr_team = (GridView) view.findViewById(R.id.pop_workoder_screening_gr_workorder_type);
        edContent = (EditText) view.findViewById(R.id.search_ed_content);
        edServiceId = (EditText) view.findViewById(R.id.search_ed_serviceid);
        vTeam = view.findViewById(R.id.pop_workoder_screening_gr_workorder_team_ll);
        // The date fields, title, OK and cancel all route to this fragment's onClick.
        view.findViewById(R.id.pop_workoder_screening_tv_startdate).setOnClickListener(this);
        view.findViewById(R.id.pop_workoder_screening_tv_stopdate).setOnClickListener(this);
        view.findViewById(R.id.fragment_order_right_tv_title).setOnClickListener(this);
        view.findViewById(R.id.search_tv_ok).setOnClickListener(this);
        view.findViewById(R.id.search_tv_cancel).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.fragment_order_right_tv_title:
                // A tap on the title only asks the host to switch the side panel, without
                // searching.
                listener.setSwitchSide();
                break;
            case R.id.pop_workoder_screening_tv_startdate://开始日期
                // The picker receives tvStartDate, the view onClick later reads the start day
                // from; the stop picker likewise receives tvStopDate.
                DatePickerFragment datePickerFragment = new DatePickerFragment(tvStartDate, 3);
                datePickerFragment.show(getActivity().getSupportFragmentManager(), "searchdate_tv_start_date");
                break;
            case R.id.pop_workoder_screening_tv_stopdate://结束时间
                DatePickerFragment dd = new DatePickerFragment(tvStopDate, 3);
                dd.show(getActivity().getSupportFragmentManager(), "searchdate_tv_stop_date");
                break;
            case R.id.search_tv_cancel:
                resetData();
                break;
            case R.id.search_tv_ok:
                String startStr = tvStartDate.getText().toString().trim();
                String stopStr = tvStopDate.getText().toString().trim();
                // A picked day is widened to the whole day, from 00:00:00 on the start day to
                // 23:59:59 on the stop day, so both days fall in the range. An empty field stays
                // "".
                this.from_date = startStr + (StringUtil.isEmpty(startStr) ? "" : " 00:00:00");
                this.to_date = stopStr + (StringUtil.isEmpty(stopStr) ? "" : " 23:59:59");

                // A search runs either with no dates at all or with both dates; a single date only
                // shows a toast.
                if (TextUtils.isEmpty(startStr) && TextUtils.isEmpty(stopStr)) {
                        Intent inten2t = new Intent(getActivity(), SearchAc.class);
                        inten2t.putExtra("from_date", from_date);
                        inten2t.putExtra("to_date", to_date);
                        inten2t.putExtra("group_id", group_id);
                        inten2t.putExtra("content", edContent.getText().toString().trim());
                        inten2t.putExtra("g_technician_id", g_technician_id);
                        // The casts hold because both fields are created as ArrayList.
                        inten2t.putParcelableArrayListExtra("workstatus_list", (ArrayList<MyOrderBean>) workorderStatusList);
                        inten2t.putParcelableArrayListExtra("executor_list", (ArrayList<MyOrderBean>) teamList);
                        inten2t.putExtra("isTeam", isTeam);
                        inten2t.putExtra("serviceId",edServiceId.getText().toString().trim());
                        inten2t.putExtra("isWorkOrder", isWorkOrder);
                        // startActivity comes before resetData, so the extras carry the filters as
                        // they were chosen.
                        startActivity(inten2t);
                        listener.setSwitchSide();
                        resetData();
                } else if (TextUtils.isEmpty(startStr)) {
                    ToastUtil.showShort(getActivity(), "请选择开始时间");
                } else if (TextUtils.isEmpty(stopStr)) {
                    ToastUtil.showShort(getActivity(), "请选择结束时间");
                } else {
                    // Both texts are parsed as yyyy-MM-dd. A start day equal to the stop day
                    // passes, while a start day after the stop day clears both fields.
                    Date startdate = DateUtil.parseDate(startStr, "yyyy-MM-dd");
                    Date stopdate = DateUtil.parseDate(stopStr, "yyyy-MM-dd");
                    if (startdate.getTime() > stopdate.getTime()) {
                        ToastUtil.showShort(getActivity(), "开始日期不能大于结束日期");
                        tvStartDate.setText("");
                        tvStopDate.setText("");
                    } else {
                        Intent intent1 = new Intent(getActivity(), SearchAc.class);
                        intent1.putExtra("from_date", from_date);
                        intent1.putExtra("to_date", to_date);
                        intent1.putExtra("group_id", group_id);
                        intent1.putExtra("g_technician_id", g_technician_id);
                        intent1.putParcelableArrayListExtra("workstatus_list", (ArrayList) workorderStatusList);
                        intent1.putParcelableArrayListExtra("executor_list", (ArrayList) teamList);
                        intent1.putExtra("isTeam", isTeam);
                        intent1.putExtra("content",edContent.getText().toString().trim());
                        intent1.putExtra("serviceId",edServiceId.getText().toString().trim());
                        intent1.putExtra("isWorkOrder", isWorkOrder);
                        startActivity(intent1);
                        listener.setSwitchSide();
                        resetData();
                    }
                    break;
                }
        }


    }

    /**
     * Clears team selections, status selections unless in_index is 1, the date texts and both edit
     * fields. Both adapters' guards skip an adapter that is missing or empty.
     */
    private void resetData() {
        if (searchTeamAdapter != null && searchTeamAdapter.getCount() > 0) {
            searchTeamAdapter.resetData();
        }
        if (searchWorkOrderStatusAdapter != null && searchWorkOrderStatusAdapter.getCount() > 0 && in_index != 1) {
            searchWorkOrderStatusAdapter.resetData();
        }

        tvStartDate.setText("");
        tvStopDate.setText("");
        edContent.setText("");
        edServiceId.setText("");
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventThread(HttpEvent event) {
        switch (event.getAction()) {
            case newFindLeader://查询执行组
                if (event.getCode() == 200) {
                    // The event payload is read as a JSON list of TeamListBean; a non-200 code
                    // shows the server message instead.
                    List<TeamListBean> teams = GsonUtils.getInstance().fromJson(event.getData(), new TypeToken<List<TeamListBean>>() {
                    }.getType());
                    JsonToBean(teams);
                    // A new team adapter is built on every successful response, replacing the
                    // previous grid contents.
                    setAdapterBugOrderData();

                } else ToastUtil.showShort(getActivity(), event.getMsg());
                break;
        }
    }


    /**
     * 对查询执行组的数据进行处理
     */
    private void JsonToBean(List<TeamListBean> TeamInfos) {
        // An empty list leaves teamList, group_id and g_technician_id as they were.
        if (TeamInfos.size() > 0) {
            // The last team supplies the leader and group; with three teams that is index 2.
            int len = TeamInfos.size() - 1;
            String leader_id = TeamInfos.get(len).getLeader();
            g_technician_id = leader_id + "";

            // The "" start makes += yield just the group number as text.
            group_id = "";
            group_id += TeamInfos.get(len).getGroupNo();
            // Cleared first so repeated responses replace the teams instead of appending them.
            teamList.clear();
            for (int i = 0; i < TeamInfos.size(); i++) {
                TeamListBean bb = TeamInfos.get(i);
                String tId = bb.getId() + "";
                String gName = bb.getGroupName();
                // Each team starts unselected, with its id as the first constructor argument and
                // its group name shown.
                teamList.add(new MyOrderBean(tId, 0, "", gName, 0, false));
            }

        }


    }


    private void setAdapterData() {
        // The first entry has the empty code and stands for 全部 (all). The loop below and the click
        // handler find it by that empty code.
        workorderStatusList.add(new MyOrderBean("", 0, "", "全部", 0, true));
        workorderStatusList.add(new MyOrderBean("SHARED", 0, "", "待接单", 0, false));
        workorderStatusList.add(new MyOrderBean("RECEIVED", 0, "", "待预约", 0, false));
        workorderStatusList.add(new MyOrderBean("NEXT", 0, "", "预约失败", 0, false));
        workorderStatusList.add(new MyOrderBean("LEAVE", 0, "", "已出发", 0, false));
        workorderStatusList.add(new MyOrderBean("ASSIGNED", 0, "", "待上门", 0, false));
        workorderStatusList.add(new MyOrderBean("REACHED", 0, "", "安装中", 0, false));
        workorderStatusList.add(new MyOrderBean("REWORK", 0, "", "已返工", 0, false));
        // Two entries share the code REACHED, so a preset REACHED with no payment flag selects
        // both.
        workorderStatusList.add(new MyOrderBean("REACHED", 0, "", "待核销", 0, false));
        workorderStatusList.add(new MyOrderBean("IDENTIFY", 0, "N", "待回访", 0, false));
        workorderStatusList.add(new MyOrderBean("END", 0, "Y", "已完结", 0, false));
        // An entry is selected when its code equals selectStatus and, if payment_flag is set, its
        // payment flag also matches. For example, IDENTIFY with N selects 待回访 only, and an empty
        // selectStatus selects 全部.
        for (int i = 0; i < workorderStatusList.size(); i++) {
            // The same value on every pass; isWorkOrder ends true only when a preset status was
            // given.
            isWorkOrder = !selectStatus.equals("");
            if (selectStatus.equals(workorderStatusList.get(i).getWorkorder_status())) {
                if (!StringUtil.isEmpty(payment_flag)) {
                    if (payment_flag.equals(workorderStatusList.get(i).getPayment_flag()))
                        workorderStatusList.get(i).setSelect(true);
                    else
                        workorderStatusList.get(i).setSelect(false);
                } else {
                    workorderStatusList.get(i).setSelect(true);
                }
            } else {
                workorderStatusList.get(i).setSelect(false);
            }
        }
        searchWorkOrderStatusAdapter = new SearchWorkOrderAdapter(workorderStatusList, getActivity());
        gr_workorderstatus.setAdapter(searchWorkOrderStatusAdapter);
        gr_workorderstatus.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                MyOrderBean bean = (MyOrderBean) searchWorkOrderStatusAdapter.getItem(position);
                //判断是不是全部
                if (!bean.getWorkorder_status().equals("")) {
                    isWorkOrder = true;
                    //遍历所有的数据 把全部设置为false
                    for (int i = 0; i < workorderStatusList.size(); i++) {
                        MyOrderBean b = workorderStatusList.get(i);
                        if (b.getWorkorder_status().equals("")) {
                            b.setSelect(false);
                            // The loop stops at the first empty-code entry, the only one
                            // setAdapterData adds.
                            break;
                        }
                    }
                    //切换选中状态
                    if (bean.isSelect()) {
                        bean.setSelect(false);
                    } else {
                        bean.setSelect(true);
                    }

                } else {
                    // Tapping 全部 keeps it selected whatever its prior state and deselects every
                    // other status.
                    isWorkOrder = false;
                    //遍历所有的数据 把其他状态设置false
                    for (int i = 0; i < workorderStatusList.size(); i++) {
                        MyOrderBean b = workorderStatusList.get(i);
                        if (b.getWorkorder_status().equals("")) {
                            if (b.isSelect()) {
                                b.setSelect(true);
                            } else b.setSelect(true);
                        } else b.setSelect(false);

                    }
                }

                // The beans are changed in place, so the grid has to be told to redraw.
                searchWorkOrderStatusAdapter.notifyDataSetChanged();

            }
        });

    }

    /**
     * 展示执行团队的数据
     */
    private void setAdapterBugOrderData() {
        searchTeamAdapter = new SearchWorkOrderAdapter(teamList, getActivity());
        gr_team.setAdapter(searchTeamAdapter);
        gr_team.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // This handler itself changes no team selection; it only redraws the grid.
                MyOrderBean item = (MyOrderBean) searchTeamAdapter.getItem(position);

                searchTeamAdapter.notifyDataSetChanged();

            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView, so events stop reaching the fragment once it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Implemented by the host activity. It is called on a title tap and after every launched
     * search.
     */
    public interface DrawLayoutListener {
        void setSwitchSide();
    }
}
