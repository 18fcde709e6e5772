/*
 * Collects electric curtain track records for a work order and submits them with a verification
 * code. initView reads the service id, the order detail and any existing track list from the
 * launching intent, and registers with EventBus. setData fills the contact header and a
 * RecyclerView over that same list. Adding and editing go through WindowInfoTwoAc with
 * startActivityForResult, and onActivityResult merges the results back. Deleting records and
 * sending the code are HTTP posts whose replies arrive as HttpEvent on the main thread. The
 * send-code button drives a countdown held in curTime and mHandler, and onDestroy stops it and
 * unregisters from EventBus.
 */
package com.bridara.worker.module.workorder.ui;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bridara.worker.R;
import com.bridara.worker.adapter.WindowInfoAdapter;
import com.bridara.worker.app.LasDApplication;
import com.bridara.worker.base.BaseActivity;
import com.bridara.worker.bean.WindowInfoBean;
import com.bridara.worker.bean.WorkOrderDetailBean1;
import com.bridara.worker.http.Action;
import com.bridara.worker.http.HttpRequestUtils;
import com.bridara.worker.http.OKHttpUtils;
import com.bridara.worker.http.event.HeXiaoEvent;
import com.bridara.worker.http.event.HttpEvent;
import com.bridara.worker.http.event.ScheduleEvent;
import com.bridara.worker.statusbar.Eyes;
import com.bridara.worker.util.StringUtil;
import com.bridara.worker.util.ToastUtil;
import com.bridara.worker.util.Tool;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class WindowInfoOneAc extends BaseActivity {

    @BindView(R.id.windowinfo_one_tv_name)
    TextView tvName;
    @BindView(R.id.windowinfo_one_tv_phone)
    TextView tvPhone;
    @BindView(R.id.windowinfo_one_tv_address)
    TextView tvAddress;
    @BindView(R.id.windowinfo_one_recylerview)
    RecyclerView mRecyclerView;
    @BindView(R.id.windowinfo_one_ll_yzm)
    View vllYzm;
    @BindView(R.id.windowinfo_one_tv_getyzm)
    TextView tvGetYzm;
    @BindView(R.id.windowinfo_one_ed_yzm)
    EditText edYzm;
    @BindView(R.id.windowinfo_one_btn)
    TextView tvBtn;
    @BindView(R.id.windowinfo_one_tv_hx_pho)
    TextView tvHxPho;

    private WindowInfoAdapter windowInfoAdapter;
    private WindowInfoBean windowInfoBean = new WindowInfoBean();
    /**
     * Blank record given to WindowInfoTwoAc as the starting value on add; it is never filled here,
     * so each add starts from the same empty instance.
     */
    private WindowInfoBean.ListBean listBean = new WindowInfoBean.ListBean();
    /**
     * Backing list for the adapter and for submit; it is the intent's list, or an empty list when
     * that extra is absent, so later code can assume it is non-null.
     */
    private List<WindowInfoBean.ListBean> windowInfoList = null;
    private WorkOrderDetailBean1 bean1;

    /**
     * Seconds left on the send-code countdown; setSendCode sets it to 60 and each handler tick
     * decrements it.
     */
    private int curTime;
    /**
     * Row being edited, saved on the edit click and read back when request code 2 returns.
     */
    private int pos = 0;
    /**
     * Service id from the launching intent; forwarded to WindowInfoTwoAc on add and sent in the
     * delete request.
     */
    private String sId = "";

    @Override
    protected void initTitle() {
        setTitleDefault_Bg("电动窗帘数据收集");
    }

    @Override
    protected void initView() {
        sId = getIntent().getStringExtra("serviceId");
        // Registered here and unregistered in onDestroy; replies to this screen's requests only
        // arrive while it is registered.
        EventBus.getDefault().register(this);
        bean1 = getIntent().getParcelableExtra("workorderdetailbean");
        windowInfoList = getIntent().getParcelableArrayListExtra("WORKORDERWINDOWLIST");
        if (windowInfoList == null) windowInfoList = new ArrayList<>();
        Eyes.setStatusBarLightMode(this, getResources().getColor(R.color.black_28));
    }

    @Override
    protected void setData() {
        // The masked phone line appears only when the session holds a non-empty hxm_pho; otherwise
        // tvHxPho keeps its layout visibility.
        if (!StringUtil.isEmpty(LasDApplication.getApp().getSession().get("hxm_pho"))) {
            tvHxPho.setText("核销码发送至:" + Tool.changeMobile(LasDApplication.getApp().getSession().get("hxm_pho")));
            tvHxPho.setVisibility(View.VISIBLE);
        }

        if (bean1 != null) {
            tvName.setText("姓名：" + bean1.getLinkmanName());
            tvPhone.setText("电话：" + bean1.getLinkmanMobile());
            tvAddress.setText("地址：" + bean1.getAddress());
        }

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        windowInfoAdapter = new WindowInfoAdapter(this, windowInfoList);
        mRecyclerView.setAdapter(windowInfoAdapter);
        windowInfoAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.item_gd_iv_edit:
                        // pos must be saved before launching, because onActivityResult has no
                        // other way to know which row to replace.
                        pos = position;
                        Intent intent = new Intent(WindowInfoOneAc.this, WindowInfoTwoAc.class);
                        intent.putExtra("TRACKINFOBEAN", windowInfoAdapter.getItem(position));
                        startActivityForResult(intent, 2);
                        break;
                    case R.id.item_gd_iv_del:
                        // The delete request reads the row's times, so it must be built before the
                        // row is removed. When times is empty the row index is sent instead; for
                        // example, row 2 with no times sends "2". The row leaves the list at once,
                        // without waiting for the server reply.
                        delWindowInfo(StringUtil.isEmpty(windowInfoList.get(position).getTimes()) ? position + "" : windowInfoList.get(position).getTimes());
                        windowInfoAdapter.remove(position);
                        windowInfoAdapter.notifyDataSetChanged();

                        break;
                }
            }
        });
        // At start the code entry row is shown only when records already exist; otherwise it
        // appears after an add that returns WINDOWINF_TYPE > 0.
        if (windowInfoList != null && windowInfoList.size() > 0) {
            vllYzm.setVisibility(View.VISIBLE);
        }
    }

    @Override
    @OnClick({R.id.windowinfo_one_tv_getyzm, R.id.windowinfo_one_btn, R.id.windowinfo_one_ll_add})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.windowinfo_one_ll_add://添加
                Intent intent1 = new Intent(this, WindowInfoTwoAc.class);
                intent1.putExtra("TRACKINFOBEAN", listBean);
                intent1.putExtra("serviceId", sId);
                startActivityForResult(intent1, 888);
                break;
            case R.id.windowinfo_one_tv_getyzm://获取验证码
                // Disabled at once so repeated taps don't send several requests; a failed reply or
                // the end of the countdown enables it again.
                tvGetYzm.setEnabled(false);
                SendHXM();
                break;
            case R.id.windowinfo_one_btn://提交
                // Checks run in order: at least one record, then a non-empty code. The request
                // goes out only when both pass.
                if (windowInfoList == null || windowInfoList.size() == 0) {
                    ToastUtil.showShort("请添加轨道信息");
                    return;
                }
                windowInfoBean.setLinkName(tvName.getText().toString().trim());
                windowInfoBean.setLinkMobile(tvPhone.getText().toString().trim());
                windowInfoBean.setAddress(tvAddress.getText().toString().trim());
                windowInfoBean.setTrackList(windowInfoList);
                if (StringUtil.isEmpty(edYzm.getText().toString().trim())) {
                    ToastUtil.showShort("请输入核销码");
                    return;
                }
                // Sends the order id and the entered code; the outcome comes back as an HttpEvent
                // with action newIdentifyWindow.
                HttpRequestUtils.getInstance().identify(this, "", null, null, null, null, bean1.getId(),
                        edYzm.getText().toString().trim(), Action.newIdentifyWindow);
                break;
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_windowinfo_one;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored, so the list stays unchanged when the user backs out of
        // WindowInfoTwoAc.
        if (RESULT_OK == resultCode) {
            if (requestCode == 2) {
                // Request code 2 is an edit: the returned record replaces the one at pos.
                windowInfoList.set(pos,((WindowInfoBean.ListBean) data.getParcelableExtra("TRACKINFOBEAN")));
                windowInfoAdapter.notifyDataSetChanged();
            } else if (requestCode == 888) {
                // Request code 888 is an add: the returned record is appended.
                windowInfoList.add(((WindowInfoBean.ListBean) data.getParcelableExtra("TRACKINFOBEAN")));
                windowInfoAdapter.notifyDataSetChanged();
                if (data.getIntExtra("WINDOWINF_TYPE", 0) > 0) {
                    // The code is prefilled from the HXM extra of the intent that opened this
                    // screen, not from the returned data.
                    edYzm.setText(getIntent().getStringExtra("HXM"));
                    vllYzm.setVisibility(View.VISIBLE);

                }
            }
        }
    }

    /**
     * Resets curTime to 60 on both paths, then either starts the countdown or restores the button
     * for a re-send. Nothing further happens once the view is unbound or mHandler has been
     * cleared.
     */
    private void setSendCode(boolean send) {
        curTime = 60;
        if (tvGetYzm == null || mHandler == null) return;
        if (send) {
            tvGetYzm.setBackgroundResource(R.color.bridara_btn_blue);
            tvGetYzm.setEnabled(false);
            // Removing pending ticks first keeps a second start from running two countdowns at
            // once.
            mHandler.removeMessages(1);
            mHandler.sendEmptyMessage(1);
        } else {
            tvGetYzm.setText("重发发送");
            tvGetYzm.setBackgroundResource(R.color.bridara_txt_orage);
            tvGetYzm.setEnabled(true);
        }
    }

    /**
     * Each message 1 shows the remaining seconds and schedules the next tick one second later.
     * Starting at 60 it shows 60s down to 0s, which is 61 ticks, and on the next tick (curTime -1)
     * it calls setSendCode(false).
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1:
                    if (curTime >= 0) {
                        tvGetYzm.setText(curTime + "s");
                        mHandler.sendEmptyMessageDelayed(1, 1000);
                        curTime--;
                    } else {
                        setSendCode(false);
                    }
                    break;
            }
        }
    };

    /**
     * Stops the countdown and resets the button; with flag true it also drops mHandler, so later
     * setSendCode calls return early.
     */
    private void cannelHxm(boolean flag) {
        if (mHandler != null) {
            mHandler.removeMessages(1);
            setSendCode(false);
            if (flag) mHandler = null;
        }
    }

    /**
     * Runs on the main thread so views can be touched directly; each case matches the Action the
     * request was sent with.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventThread(HttpEvent event) {

        switch (event.getAction()) {
            case newSendWindowHxmVerificationCode:
                // Only a 200 reply starts the countdown; any other code enables the button again
                // so the user can retry.
                if (event.getCode() == 200) {
                    setSendCode(true);
                    ToastUtil.showShort("已发送核销码，请注意查收！");
                } else {
                    if (tvGetYzm != null) tvGetYzm.setEnabled(true);
                    ToastUtil.showShort(event.getMsg());
                }
                break;
            case newIdentifyWindow://提交核销
                if (event.getCode() == 200) {
                    // Posts ScheduleEvent for other subscribers, then returns RESULT_OK to the
                    // caller and closes.
                    EventBus.getDefault().post(new ScheduleEvent());
                    Intent intent1 = new Intent();
                    setResult(RESULT_OK, intent1);
                    finish();

                } else {
                    ToastUtil.showShort(event.getMsg());
                }
                break;
            case newDelWindowInfo://删除轨道信息
                if (200 == event.getCode()) {
                    // The row is already gone locally; success only broadcasts HeXiaoEvent, and
                    // failure shows the message without restoring the row.
                    EventBus.getDefault().post(new HeXiaoEvent());
                } else {
                    ToastUtil.showShort(event.getMsg());
                }
                break;
        }
    }

    /**
     * 发送窗帘核销码
     */
    private void SendHXM() {
        // The path ends with measureServiceId from the session, and the body is an empty JSON
        // object.
        OKHttpUtils.getInstance().postRequsetNew(this, "/api/wom/m/workOrder/sendIdentifyCode/" + LasDApplication.getApp().getSession().get("measureServiceId"),
                new JSONObject().toString(), Action.newSendWindowHxmVerificationCode);
    }

    /**
     * 删除轨道信息
     */
    private void delWindowInfo(String times) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("attributeKey", "wom_supply_track");
            jsonObject.put("serviceId", sId);
            // times is added only when non-empty; the caller passes either the row's times or its
            // index as a string.
            if (!StringUtil.isEmpty(times))
                jsonObject.put("times", times);
        } catch (JSONException e) {
            // If a put fails, the request still goes out with the keys added before the failure.
            e.printStackTrace();
        }
        OKHttpUtils.getInstance().postRequsetNew(this, "/api/wom/m/workOrder/deleteAttribute",
                jsonObject.toString(), Action.newDelWindowInfo);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Passing true stops pending ticks and clears mHandler, so no tick runs after the screen
        // is gone.
        cannelHxm(true);
        EventBus.getDefault().unregister(this);
    }


}
