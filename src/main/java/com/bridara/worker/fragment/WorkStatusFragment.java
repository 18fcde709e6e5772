/*
 * Shows a paged list of work orders, filtered by the status and payment flag of a MyWorkOrderBean
 * passed in the fragment arguments. When the fragment first becomes visible, a handler message
 * triggers getListData, which posts a request tagged with a fixed Action; the reply is picked up
 * in onEventMainThread through EventBus. Pulling the header reloads page 1 and pulling the footer
 * asks for the next page. pageNum and isRefresh are shared between the request side and the reply
 * side, and decide whether results replace or extend the list and which spinner stops. Tapping a
 * row opens a detail screen chosen by the order's status.
 */
package com.bridara.worker.fragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.gson.reflect.TypeToken;
import com.bridara.worker.R;
import com.bridara.worker.activity.OrderDetailsHeXiaoAc;
import com.bridara.worker.activity.OrderDetailsIntsallAc;
import com.bridara.worker.activity.OrderDetailsJieSuanAc;
import com.bridara.worker.activity.OrderDetailsPlanDateAc;
import com.bridara.worker.activity.OrderDetailsSginInAc;
import com.bridara.worker.activity.OrderDetailsShenHeAc;
import com.bridara.worker.adapter.ToDayOrderWorkAdapter;
import com.bridara.worker.app.LasDApplication;
import com.bridara.worker.bean.MyWorkOrderBean;
import com.bridara.worker.bean.WorkOrderListBean;
import com.bridara.worker.http.Action;
import com.bridara.worker.http.OKHttpUtils;
import com.bridara.worker.http.event.HttpEvent;
import com.bridara.worker.pullview.AbPullToRefreshView;
import com.bridara.worker.util.GsonUtils;
import com.bridara.worker.util.ToastUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单状态的fragment
 */
@SuppressLint("ValidFragment")
public class WorkStatusFragment extends BaseFragment implements AbPullToRefreshView.OnFooterLoadListener, AbPullToRefreshView.OnHeaderRefreshListener {


    /**
     * These four fields are filled by the generated view binder when initView calls
     * ButterKnife.bind.
     */
    @Bind(R.id.type_pull)
    AbPullToRefreshView pull;
    @Bind(R.id.type_lv)
    ListView lv;
    @Bind(R.id.no_data)
    View no_data;
    @Bind(R.id.network_disabled)
    View network_disabled;

    /**
     * Wraps the same list instance, so mutating list and then calling notifyDataSetChanged
     * refreshes the rows.
     */
    ToDayOrderWorkAdapter adapter = null;

    private List<WorkOrderListBean> list = new ArrayList<WorkOrderListBean>();
    /**
     * pageNum is the 1-based page sent as pageNo, and fetchSize is the page size sent with each
     * request.
     */
    private int pageNum = 1, fetchSize = 20;
    /**
     * Records whether the last request came from the header (replace the list) or the footer
     * (append to it), for use when the reply arrives.
     */
    private boolean isRefresh = true;
    /**
     * Passed unchanged as the "pullFlag" extra to every detail screen.
     */
    private int pullFlag = 3;

    Activity activity;
    Bundle args;
    private MyWorkOrderBean bean;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The fragment must be created with arguments holding a serializable MyWorkOrderBean under
        // "bean"; with no arguments, args is null and the next line throws.
        args = getArguments();
        bean = (MyWorkOrderBean) args.getSerializable("bean");
    }

    @Override
    public void onAttach(Activity activity) {
        this.activity = activity;
        super.onAttach(activity);
    }

    @Override
    protected View initView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.fragment_type, null);
        ButterKnife.bind(this, view);
        network_disabled.setVisibility(View.GONE);
        no_data.setVisibility(View.GONE);
        // Guarded because initView can run again for a new view, and registering the same
        // subscriber twice makes EventBus throw.
        if (!EventBus.getDefault().isRegistered(this)) EventBus.getDefault().register(this);
        pull.setOnHeaderRefreshListener(this);
        pull.setOnFooterLoadListener(this);
        // Empties the list so a recreated view does not show stale rows.
        list.clear();
        adapter = new ToDayOrderWorkAdapter(list, getActivity());
        lv.setAdapter(adapter);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
                WorkOrderListBean bean = (WorkOrderListBean) adapter.getItem(position);
                Intent intent = new Intent();
                intent.putExtra("workorder_id", "" + bean.getWorkorder_id());
                intent.putExtra("pullFlag", pullFlag);
                // Statuses 0/1 open OrderDetailsPlanDateAc, 3/4 OrderDetailsSginInAc, 5/6
                // OrderDetailsIntsallAc, 7 OrderDetailsHeXiaoAc, and 9 is split by payment flag;
                // any other status only shows a toast.
                switch (bean.getWorkorder_status()) {
                    case 0:
                    case 1:
                        intent.setClass(getActivity(), OrderDetailsPlanDateAc.class);
                        break;
                    case 3:
                    case 4:
                        intent.setClass(getActivity(), OrderDetailsSginInAc.class);
                        break;
                    case 5:
                    case 6:
                        intent.setClass(getActivity(), OrderDetailsIntsallAc.class);
                        break;
                    case 7:
                        intent.setClass(getActivity(), OrderDetailsHeXiaoAc.class);
                        break;
                    case 9:
                        // A null payment flag throws here; a flag other than "Y" or "N" leaves the
                        // intent without a target class.
                        if (bean.getPayment_flag().equals("Y")) {
                            intent.setClass(getActivity(), OrderDetailsJieSuanAc.class);
                        } else if (bean.getPayment_flag().equals("N")) {
                            intent.setClass(getActivity(), OrderDetailsShenHeAc.class);
                        }
                        break;
                    default:
                        ToastUtil.showShort(getActivity(), "此工单状态有问题");
                        break;
                }
                // Starts only for a handled status that also has a target set; for example, status
                // 9 with flag "X" falls through silently, and status 2 shows the toast but opens
                // nothing.
                if (!(bean.getWorkorder_status() != 0 && bean.getWorkorder_status() != 1 && bean.getWorkorder_status() != 3 && bean.getWorkorder_status() != 4 && bean.getWorkorder_status() != 5 && bean.getWorkorder_status() != 6 && bean.getWorkorder_status() != 7 && bean.getWorkorder_status() != 9) && intent.getComponent() != null) {
                    startActivity(intent);
                }
            }
        });
        return view;
    }

    @Override
    protected void widgetClick(View v) {

    }

    @Override
    protected void firstVisiableInitData() {
        // The first load is posted through the handler rather than called directly, so it runs on
        // the main looper after the current work finishes.
        handler.sendEmptyMessage(1);
    }

    /**
     * Ignores the message's what value; any message triggers a fetch using the fragment's bean.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            getListData(bean);
        }
    };

    /**
     * Builds a body of the form {"id", "method":"findWorkOrderByUid", "params":[userid, SID,
     * {workorder_status, from_date, to_date, payment_flag, pageAgent:{fetchSize, pageNo}}]}, with
     * the user id and SID read from the app session.
     */
    private void getListData(MyWorkOrderBean bean) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", "-31817889336715976");
            jsonObject.put("method", "findWorkOrderByUid");
            JSONArray jar = new JSONArray();
            jar.put(LasDApplication.mApp.getSession()
                    .get("userid"));
            jar.put(LasDApplication.mApp.getSession()
                    .get("SID"));
            JSONObject jo = new JSONObject();
            jo.put("workorder_status", bean.getWorkder_status());
            jo.put("from_date", "");
            jo.put("to_date", "");
            jo.put("payment_flag", bean.getPayment_flag());
            JSONObject jo1 = new JSONObject();
            jo1.put("fetchSize", fetchSize);
            jo1.put("pageNo", pageNum);
            jo.put("pageAgent", jo1);
            jar.put(jo);
            jsonObject.put("params", jar);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The reply is matched in onEventMainThread by this same Action value.
        OKHttpUtils.getInstance().postRequset(getActivity(), "/api/technician", jsonObject.toString(), Action.selectstatusworkorderAll11);
    }

    /**
     * Stops whichever spinner the last gesture started, as recorded by isRefresh.
     */
    private void onComplete() {
        if (isRefresh) {
            pull.onHeaderRefreshFinish();
        } else {
            pull.onFooterLoadFinish();
        }
    }

    @Override
    public void onFooterLoad(AbPullToRefreshView view) {
        // pageNum advances only when a request is sent.
        isRefresh = false;
        // The session value is parsed with Boolean.parseBoolean, so anything other than "true"
        // (ignoring case), including null, counts as inactive and only stops the spinner.
        if (Boolean.parseBoolean(LasDApplication.mApp.getSession().get("ActiveFlag"))) {
            pageNum += 1;
            getListData(bean);
        } else {
            onComplete();
        }
    }

    @Override
    public void onHeaderRefresh(AbPullToRefreshView view) {
        isRefresh = true;
        // The page is reset before the active check, so even an inactive refresh leaves pageNum at
        // 1.
        pageNum = 1;
        if (Boolean.parseBoolean(LasDApplication.mApp.getSession().get("ActiveFlag"))) {
            getListData(bean);
        } else {
            onComplete();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the guarded register call in initView.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(HttpEvent event) {
        switch (event.getAction()) {
            case selectstatusworkorderAll11:
                // The spinner is stopped before the result code is checked, so it stops on both
                // success and failure.
                onComplete();
                if (event.getCode() == 0) {
                    // Only a header refresh replaces the rows; a footer load keeps them and
                    // appends.
                    if (isRefresh && adapter.getCount() > 0) {
                        list.clear();
                    }
                    String data = event.getData();
                    List<WorkOrderListBean> temp = GsonUtils.getInstance().fromJson(data, new TypeToken<List<WorkOrderListBean>>() {
                    }.getType());
                    // An empty footer page rolls the counter back; for example, page 3 returning
                    // [] resets pageNum to 2, so the next footer pull asks for page 3 again.
                    if (temp.size() == 0 && !isRefresh) {
                        pageNum -= 1;
                        ToastUtil.showShort(getActivity(), "没有更多数据了");
                    }
                    list.addAll(temp);
                    dataBind();
                } else {
                    // A failed footer load also rolls back, so the same page is requested next
                    // time.
                    if (!isRefresh) {
                        pageNum -= 1;
                    }
                    // When the message contains the network-error text, every panel, including the
                    // pull list, is hidden and only network_disabled is shown.
                    if (event.getMsg().contains("网络异常")) {
                        initDisplay();
                        network_disabled.setVisibility(View.VISIBLE);
                    }
                    ToastUtil.showShort(getActivity(), event.getMsg());
                }
                break;
            default:
                break;
        }
    }

    /**
     * With no rows, the list is hidden and no_data is shown, while the pull container stays
     * visible so the user can still pull to refresh.
     */
    private void dataBind() {
        if (list.size() == 0) {
            initDisplay();
            lv.setVisibility(View.GONE);
            no_data.setVisibility(View.VISIBLE);
            pull.setVisibility(View.VISIBLE);
        } else {
            initDisplay();
            pull.setVisibility(View.VISIBLE);
            lv.setVisibility(View.VISIBLE);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Hides both overlays and the pull container; each caller shows again what it needs
     * afterwards.
     */
    private void initDisplay() {
        no_data.setVisibility(View.GONE);
        network_disabled.setVisibility(View.GONE);
        pull.setVisibility(View.GONE);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts analytics page timing, which the matching onPageEnd call in onPause closes.
        MobclickAgent.onPageStart(getClass().getName());
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd(getClass().getName());
    }
}
