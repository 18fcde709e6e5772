/*
 * Drives a work-order search panel where the user picks a date range, keyword, service id, status
 * entries and teams, and confirming starts SearchAc with these as extras. setData requests the
 * leader's teams over HTTP and builds the status grid. The team reply arrives on the main thread
 * through EventBus and fills teamList and the team grid. Selection state lives in the MyOrderBean
 * lists, which are passed whole to SearchAc rather than filtered. The host activity must implement
 * DrawLayoutListener, and the form is cleared after every launched search.
 */
package com.bridara.worker.fragment;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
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
import com.bridara.worker.http.Action;
import com.bridara.worker.http.HttpRequestUtils;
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

@SuppressLint("ValidFragment")
public class SearchFragment1111 extends BaseFragment {

    @Override
    protected void initTitle() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Casts the host activity to the callback, so a host that does not implement
        // DrawLayoutListener fails here with a ClassCastException.
        listener = (DrawLayoutListener) getActivity();


    }

    TextView tvStartDate;
    TextView tvStopDate;
    GridView gr_workorderstatus;
    SearchWorkOrderAdapter searchWorkOrderStatusAdapter;
    private List<MyOrderBean> workorderStatusList = new ArrayList<>();
    private List<MyOrderBean> teamList = new ArrayList<>();
    private List<MyOrderBean> teammemberList = new ArrayList<>();

    GridView gr_team;
    SearchWorkOrderAdapter searchTeamAdapter;
    EditText edContent,edServiceId;
    View vTeam;
    DrawLayoutListener listener;
    /**
     * Date bounds sent to SearchAc, rebuilt on each confirm from the date labels with day-start
     * and day-end times appended.
     */
    private String from_date;
    private String to_date;
    /**
     * Default technician and group, taken from the last team in the team reply; both stay null
     * until that reply is handled.
     */
    private String g_technician_id;//技工id
    private String group_id;
    /**
     * Initial status code and payment flag used to preselect status entries; an in_index of 1
     * keeps that preselection when the form is reset.
     */
    private String selectStatus = "";
    private String payment_flag = "";
    private int in_index;
    /**
     * Flags sent to SearchAc: isWorkOrder is true while specific statuses rather than the
     * empty-code entry are chosen, and isTeam is never assigned in this class, so it stays false.
     */
    private boolean isTeam;
    private boolean isWorkOrder;




    /**
     * Stores the filter the panel opens with; setAdapterData reads these values to preselect
     * status entries.
     */
    @SuppressLint("ValidFragment")
    public SearchFragment1111(String selectStatus, String payment_flag, int in_index){
        this.selectStatus = selectStatus;
        this.payment_flag = payment_flag;
        this.in_index = in_index;
    }

    @Override
    protected void setData() {
        // Starts the asynchronous team request first; its reply is handled in onMainEventThread,
        // not here.
        selectTeamInfo();
        setAdapterData();
        // Boolean.parseBoolean is true only for the text "true" in any letter case, so a missing
        // TeamType session value hides the team section.
        if (Boolean.parseBoolean(LasDApplication.mApp.getSession().get("TeamType"))) {
            vTeam.setVisibility(View.VISIBLE);
        }else {
            vTeam.setVisibility(View.GONE);
        }
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_order111, null);
        // Registers with EventBus only once, since EventBus rejects a second registration of the
        // same subscriber; onDestroy unregisters.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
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

        // These clicks all go to this fragment's onClick, which dispatches on the view id.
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
                listener.setSwitchSide();
                break;
            case R.id.pop_workoder_screening_tv_startdate:
                // Each picker writes the chosen date into its label; the ok branch later parses
                // these labels as yyyy-MM-dd.
                DatePickerFragment datePickerFragment = new DatePickerFragment(tvStartDate, 3);
                datePickerFragment.show(getActivity().getSupportFragmentManager(), "searchdate_tv_start_date");
                break;
            case R.id.pop_workoder_screening_tv_stopdate:
                DatePickerFragment dd = new DatePickerFragment(tvStopDate, 3);
                dd.show(getActivity().getSupportFragmentManager(), "searchdate_tv_stop_date");
                break;
            case R.id.search_tv_cancel:
                resetData();
                break;

            case R.id.search_tv_ok:
                String startStr = tvStartDate.getText().toString().trim();
                String stopStr = tvStopDate.getText().toString().trim();

                // Widens the chosen days to full days: a start label S becomes "S 00:00:00" and an
                // end label E becomes "E 23:59:59", while an empty label stays empty.
                from_date = startStr + (StringUtil.isEmpty(startStr) ? "" : " 00:00:00");
                to_date = stopStr + (StringUtil.isEmpty(stopStr) ? "" : " 23:59:59");
                // With neither date set, the search is launched without a date range and sends
                // empty date strings.
                if (TextUtils.isEmpty(startStr) && TextUtils.isEmpty(stopStr)) {
                    Intent inten2t = new Intent(getActivity(), SearchAc.class);
                    inten2t.putExtra("from_date", from_date);
                    inten2t.putExtra("to_date", to_date);
                    inten2t.putExtra("group_id", group_id);
                    inten2t.putExtra("content", edContent.getText().toString().trim());
                    inten2t.putExtra("g_technician_id", g_technician_id);
                    inten2t.putParcelableArrayListExtra("workstatus_list", (ArrayList<? extends android.os.Parcelable>) workorderStatusList);
                    inten2t.putParcelableArrayListExtra("executor_list", (ArrayList<? extends Parcelable>) teamList);
                    inten2t.putExtra("isTeam", isTeam);
                    inten2t.putExtra("serviceId", edServiceId.getText().toString().trim());
                    inten2t.putExtra("isWorkOrder", isWorkOrder);
                    startActivity(inten2t);
                    listener.setSwitchSide();
                    resetData();
                    break;
                }

                // When exactly one date is set, the user is asked for the other one and nothing is
                // launched.
                if (TextUtils.isEmpty(startStr)) {
                    ToastUtil.showShort(getActivity(), "请选择开始时间");
                    break;
                }
                if (TextUtils.isEmpty(stopStr)) {
                    ToastUtil.showShort(getActivity(), "请选择结束时间");
                    break;
                }

                Date startdate = DateUtil.parseDate(startStr, "yyyy-MM-dd");
                Date stopdate = DateUtil.parseDate(stopStr, "yyyy-MM-dd");
                // A start after the stop date clears both labels; equal dates pass and give a
                // one-day range.
                if (startdate.getTime() > stopdate.getTime()) {
                    ToastUtil.showShort(getActivity(), "开始日期不能大于结束日期");
                    tvStartDate.setText("");
                    tvStopDate.setText("");
                    break;
                }



                // Sends the same extras as the no-date branch: the status and team lists travel
                // with their select flags, and group_id and g_technician_id are null unless a
                // non-empty team reply was handled.
                Intent intent1 = new Intent(getActivity(), SearchAc.class);
                intent1.putExtra("from_date", from_date);
                intent1.putExtra("to_date", to_date);
                intent1.putExtra("group_id", group_id);
                intent1.putExtra("g_technician_id", g_technician_id);
                intent1.putParcelableArrayListExtra("workstatus_list", (ArrayList<? extends android.os.Parcelable>) workorderStatusList);
                intent1.putParcelableArrayListExtra("executor_list", (ArrayList<? extends Parcelable>) teamList);
                intent1.putExtra("isTeam", isTeam);
                intent1.putExtra("content", edContent.getText().toString().trim());
                intent1.putExtra("serviceId", edServiceId.getText().toString().trim());
                intent1.putExtra("isWorkOrder", isWorkOrder);
                startActivity(intent1);
                // After launching, the host is notified and the form is cleared, so the panel
                // reopens empty.
                listener.setSwitchSide();
                resetData();
                break;
        }

    }

    /**
     * Clears selections and text inputs. The status grid is skipped when in_index is 1, so its
     * preselected statuses survive a reset, and isWorkOrder is left unchanged.
     */
    private void resetData() {
        if(searchTeamAdapter !=null && searchTeamAdapter.getCount() >0){
            searchTeamAdapter.resetData();
        }
        if(searchWorkOrderStatusAdapter !=null && searchWorkOrderStatusAdapter.getCount() >0 && in_index != 1){
            searchWorkOrderStatusAdapter.resetData();
        }

        tvStartDate.setText("");
        tvStopDate.setText("");
        edContent.setText("");
        edServiceId.setText("");
    }

    /**
     * Runs on the main thread, so the team grid can be built directly from the reply.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventThread(HttpEvent event) {
        switch (event.getAction()) {
            case newFindLeader://班组信息
                // Code 200 means the team list arrived; any other code shows the server message
                // and leaves the team grid unbuilt.
                if(event.getCode() == 200){
                    List<TeamListBean> teams = GsonUtils.getInstance().fromJson(event.getData(), new TypeToken<List<TeamListBean>>() {}.getType());
                    JsonToBean(teams);
                    setAdapterBugOrderData();
                }else{
                    ToastUtil.showShort(getActivity(),event.getMsg());
                }
                break;
        }
    }

    private void JsonToBean(List<TeamListBean> TeamInfos) {
        // An empty list changes nothing, so earlier ids and the earlier teamList remain.
        if(TeamInfos.size() > 0){
            // The last team supplies the default leader and group; concatenating with "" turns a
            // null value into the text "null".
            int len = TeamInfos.size() - 1;
            String leader_id = TeamInfos.get(len).getLeader();
            g_technician_id = leader_id+"";
            group_id = TeamInfos.get(len).getGroupNo()+"";
            // Rebuilds teamList from scratch so a repeated reply does not duplicate entries. Each
            // team becomes an unselected MyOrderBean with its id as the code and its name as the
            // label.
            teamList.clear();
            for (int i = 0; i < TeamInfos.size(); i++) {
                TeamListBean bb = TeamInfos.get(i);
                    String tId = bb.getId()+"";
                    String gName = bb.getGroupName();
                teamList.add(new MyOrderBean(tId, 0, "", gName, 0, false));
            }
        }
    }

    //选择班组
    private void selectTeamInfo() {
        // The instance returned here is discarded; the request goes through the static
        // findByLeader, whose reply comes back as an HttpEvent tagged newFindLeader.
        HttpRequestUtils.getInstance();
        HttpRequestUtils.findByLeader(getActivity(),Action.newFindLeader);
    }

    private void setAdapterData() {

        // The first entry has an empty status code, stands for no status filter and starts
        // selected.
        workorderStatusList.add(new MyOrderBean("", 0, "", "全部", 0, true));
        workorderStatusList.add(new MyOrderBean("SHARED", 0, "", "待接单", 0, false));
        workorderStatusList.add(new MyOrderBean("RECEIVED", 0, "", "待预约", 0, false));
        workorderStatusList.add(new MyOrderBean("NEXT", 0, "", "预约失败", 0, false));
        workorderStatusList.add(new MyOrderBean("LEAVE", 0, "", "已出发", 0, false));
        workorderStatusList.add(new MyOrderBean("ASSIGNED", 0, "", "待上门", 0, false));
        workorderStatusList.add(new MyOrderBean("REACHED", 0, "", "安装中", 0, false));
        workorderStatusList.add(new MyOrderBean("REWORK", 0, "", "已返工", 0, false));
        // Two entries share the REACHED code, so a matching selectStatus with no payment flag
        // selects both of them.
        workorderStatusList.add(new MyOrderBean("REACHED", 0, "", "待核销", 0, false));
        workorderStatusList.add(new MyOrderBean("IDENTIFY", 0, "N", "待回访", 0, false));
        workorderStatusList.add(new MyOrderBean("END", 0, "Y", "已完结", 0, false));


        // Preselects entries whose code equals selectStatus and, when payment_flag is set, whose
        // payment flag equals it too; all other entries are cleared. Example: with both values
        // empty, only the empty-code entry matches and is selected.
        for(int i = 0; i< workorderStatusList.size(); i++){
            // isWorkOrder depends only on selectStatus, so each pass of the loop sets the same
            // value.
            isWorkOrder = !selectStatus.equals("");
            if(selectStatus.equals(workorderStatusList.get(i).getWorkorder_status())){
                if(!StringUtil.isEmpty(payment_flag)){
                    if(payment_flag.equals(workorderStatusList.get(i).getPayment_flag())){
                        workorderStatusList.get(i).setSelect(true);
                    }else{
                        workorderStatusList.get(i).setSelect(false);
                    }
                }else{
                    workorderStatusList.get(i).setSelect(true);
                }


            }else{
                workorderStatusList.get(i).setSelect(false);
            }
        }

        searchWorkOrderStatusAdapter = new SearchWorkOrderAdapter(workorderStatusList, getActivity());
        gr_workorderstatus.setAdapter(searchWorkOrderStatusAdapter);
        gr_workorderstatus.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MyOrderBean bean = (MyOrderBean) searchWorkOrderStatusAdapter.getItem(position);
                // Choosing a specific status deselects the first empty-code entry and toggles the
                // clicked one, so several statuses can be chosen together.
                if (!bean.getWorkorder_status().equals("")) {
                    isWorkOrder  =true;
                    for (int i = 0; i < workorderStatusList.size(); i++) {
                        MyOrderBean b = workorderStatusList.get(i);
                        if (b.getWorkorder_status().equals("")) {
                            b.setSelect(false);
                            break;
                        }
                    }
                    if (bean.isSelect()) {
                        bean.setSelect(false);
                    } else {
                        bean.setSelect(true);
                    }
                } else {
                    // Choosing the empty-code entry selects it whatever its prior state and
                    // deselects every other status.
                    isWorkOrder = false;
                    for (int i = 0; i < workorderStatusList.size(); i++) {
                        MyOrderBean b = workorderStatusList.get(i);
                        if (b.getWorkorder_status().equals("")) {
                            if (b.isSelect()) {
                                b.setSelect(true);
                            } else {
                                b.setSelect(true);
                            }
                        } else {
                            b.setSelect(false);
                        }
                    }
                }
                // Redraws the grid from the updated select flags.
                searchWorkOrderStatusAdapter.notifyDataSetChanged();
            }
        });
    }
    private void setAdapterBugOrderData() {
        // Called after each team reply with the refilled teamList; the item click only redraws the
        // grid and changes no bean here.
        searchTeamAdapter = new SearchWorkOrderAdapter(teamList, getActivity());
        gr_team.setAdapter(searchTeamAdapter);
        gr_team.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                MyOrderBean item = (MyOrderBean) searchTeamAdapter.getItem(position);
                searchTeamAdapter.notifyDataSetChanged();
            }
        });
    }


    /**
     * Host-activity callback, invoked on the title click and after each launched search.
     */
    public interface DrawLayoutListener {
        void setSwitchSide();
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the registration in initView, so a destroyed fragment stops receiving
        // HttpEvents.
        EventBus.getDefault().unregister(this);

    }
}
