/*
 * Screen that reads its launch extras, inflates a layout holding an expandable list, and requests
 * the question group names for group type 3. The HTTP reply comes back as an HttpEvent through
 * EventBus on the main thread, where queryGroup results are parsed or a failure message is shown.
 * Registration happens in onCreate and unregistration in onDestroy, bracketing the activity's
 * life.
 */
package com.bridara.worker.module.socket.ui.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ExpandableListView;

import com.bridara.worker.R;
import com.bridara.worker.adapter.LineServiceAdapter;
import com.bridara.worker.base.BaseActivity;
import com.bridara.worker.bean.LineServiceBean;
import com.bridara.worker.http.Action;
import com.bridara.worker.http.OKHttpUtils;
import com.bridara.worker.http.event.HttpEvent;
import com.bridara.worker.util.GsonUtils;
import com.bridara.worker.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LineServiceAc111 extends BaseActivity {
    ExpandableListView lv;
    View v;
    private List<LineServiceBean.ListBean.ChildsBean> listOrder = new ArrayList<>();
    private List<LineServiceBean.ListBean.ChildsBean> listInstall = new ArrayList<>();
    private List<LineServiceBean.ListBean.ChildsBean> listCost = new ArrayList<>();
    private LineServiceAdapter orderAdapter = null;
    private LineServiceAdapter installAdapter = null;
    private LineServiceAdapter costAdapter = null;
    private int in_type;
    String orderMsg;
    String skill_id;

    @Override
    protected void initTitle() {
        setTitleDefault("在线客服");
    }

    @Override
    protected void initView() {
        // A missing in_type extra falls back to 0.
        in_type = getIntent().getIntExtra("in_type", 0);
        // A null or empty message becomes ""; otherwise it gets an HTML line break in front, so
        // "A12" becomes "<br>A12" and can be appended as a new line.
        orderMsg = TextUtils.isEmpty(getIntent().getStringExtra("message")) ? "" : ("<br>" + getIntent().getStringExtra("message"));
        // A missing skill_id is normalised to "" so later string use never meets null.
        skill_id = TextUtils.isEmpty(getIntent().getStringExtra("skill_id")) ? "" : getIntent().getStringExtra("skill_id");
    }

    @Override
    protected void setData() {
        // Inflated with a null parent, so this view is not attached to the activity's content by
        // this call.
        v = View.inflate(this, R.layout.dialog_newchat_lineservice11111, null);
        lv = (ExpandableListView) v.findViewById(R.id.dialog_newchat_exlv);
        queryGroupBigNameAll();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_lineservice);
        // Registers before super.onCreate, so the subscriber already exists when the base class
        // runs its setup.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnMainThreadEvent(HttpEvent event) {
        switch (event.getAction()) {
            case queryGroup:
                // Both 200 and 0 count as success; any other code shows the server's message as a
                // short toast.
                if (event.getCode() == 200 || event.getCode() == 0) {

                    LineServiceBean lineServiceBean = GsonUtils.getInstance().fromJson(event.getData(), LineServiceBean.class);

                } else {
                    ToastUtil.showShort(this, event.getMsg());
                }
                break;
            default:
                break;
        }
    }

    private void queryGroupBigNameAll() {//查询问题分组名称
        // The group type 3 is concatenated into the query string, and Action.queryGroup tags the
        // resulting event so the switch above routes it.
        OKHttpUtils.getInstance().getRequest(this, "http://192.168.0.146:8765/api/order", "/problemGroup/queryGroup?groupType=" + 3, Action.queryGroup);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Without unregistering, EventBus would keep a reference to this destroyed activity and
        // still deliver events to it.
        EventBus.getDefault().unregister(this);
    }
}
