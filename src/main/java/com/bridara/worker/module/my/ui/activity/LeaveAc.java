/*
 * A leave request form with two modes, chosen in setData from the passed LeaveBean. In edit mode
 * (btnFlag 0) the user picks a leave type from a dialog, start and stop dates within the next 20
 * days, an address from FindProvinceAc, and whether orders can still be taken. The button then
 * validates these in a fixed order and asks for confirmation through Submit. In view mode (btnFlag
 * 1) the fields are filled from the bean and every click except the button does nothing; the
 * button offers to end the leave early. The leave type travels from the dialog through a Handler
 * message into qjCode and qjStr, and an application or cancel event with code 200 posts a
 * LeaveEvent and closes the screen.
 */
package com.bridara.worker.module.my.ui.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bridara.worker.R;
import com.bridara.worker.activity.FindProvinceAc;
import com.bridara.worker.base.BaseActivity;
import com.bridara.worker.bean.LeaveBean;
import com.bridara.worker.bean.OptionsBean;
import com.bridara.worker.http.event.HttpEvent;
import com.bridara.worker.http.event.LeaveEvent;
import com.bridara.worker.util.DataUitls;
import com.bridara.worker.util.DatePickerUtil;
import com.bridara.worker.util.DateUtil;
import com.bridara.worker.util.ToastUtil;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class LeaveAc extends BaseActivity {

    TextView tvType;
    TextView tvStartTime, tvStopTime, tvAddress, tvOk, tvNoOk, tvHesitate;
    @BindView(R.id.qjt_btn)
    Button btn;


    /**
     * Region codes from the address picker, split on commas from the "address_code" extra.
     */
    String[] adds;

    /**
     * Stays -1 until a leave type has been chosen in the dialog; submission is refused while it is
     * -1.
     */
    int qjCode =  -1;

    //接单类型 1 正常   2无法接单   3 犹豫

    int ReceivingOrders = -1 ;

    /**
     * Overwritten with the chosen option's title when the Handler processes a selection.
     */
    String qjStr = "过春节";


    /**
     * Set only in view mode, from the bean's application id turned into a string.
     */
    String leaveId;


    @Override
    protected void initTitle() {
        setTitleDefault("请假条");
    }

    /**
     * 0 means an editable new request, 1 means viewing an existing leave; every click branch
     * checks it first.
     */
    int btnFlag = 0;

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        tvType = findViewById(R.id.qjt_tv_qjtype);
        tvStartTime = findViewById(R.id.qjt_tv_qj_starttime);
        tvStopTime = findViewById(R.id.qjt_tv_qj_stoptime);
        tvAddress = findViewById(R.id.qjt_tv_qj_address);

        tvOk = findViewById(R.id.qjt_tv_qj_ok);
        tvNoOk = findViewById(R.id.qjt_tv_qj_nook);
        tvHesitate = findViewById(R.id.qjt_tv_qj_hesitate);

    }

    @Override
    protected void setData() {
        // With no bean in the intent, btnFlag stays 0 and the button keeps its layout text, so the
        // form still behaves as a new request.
        LeaveBean leavebean = getIntent().getParcelableExtra("leavebean");
        if (null != leavebean){
            if (leavebean.getStatus() == 0){
                btnFlag = 0;
                btn.setText("提交");
                btn.setBackground(getResources().getDrawable(R.drawable.border_orage_solid));
            }else {
                leaveId = leavebean.getApplication_id() + "";
                btnFlag = 1;
                btn.setText("提前结束假期");
                btn.setBackground(getResources().getDrawable(R.drawable.red_radius));
                tvType.setText(DataUitls.getLeaveType(leavebean.getType(),0).getTitle());
                tvStartTime.setText(leavebean.getBegin_time());
                tvStopTime.setText(leavebean.getFinish_time());
                tvAddress.setText(leavebean.getAddress());
                int status = leavebean.getStatus();
                // Resets all three order-choice boxes to gray first, so the bean's status of 1, 2
                // or 3 highlights exactly one of them; any other status leaves all three gray.
                initTextColor();
                if (status == 1){
                    tvOk.setTextColor(getResources().getColor(R.color.bridara_txt_orage));
                    tvOk.setBackground(getResources().getDrawable(R.drawable.qingjiakuang));
                }else if (status == 2){
                    tvNoOk.setTextColor(getResources().getColor(R.color.bridara_txt_orage));
                    tvNoOk.setBackground(getResources().getDrawable(R.drawable.qingjiakuang));
                }else if (status == 3){
                    tvHesitate.setTextColor(getResources().getColor(R.color.bridara_txt_orage));
                    tvHesitate.setBackground(getResources().getDrawable(R.drawable.qingjiakuang));
                }
            }
        }
    }

    @Override
    @OnClick({R.id.qjt_tv_qjtype, R.id.qjt_btn, R.id.qjt_tv_qj_starttime, R.id.qjt_tv_qj_stoptime, R.id.qjt_tv_qj_address,
            R.id.qjt_tv_qj_ok,R.id.qjt_tv_qj_nook,R.id.qjt_tv_qj_hesitate})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.qjt_tv_qjtype:
                if (btnFlag == 0) {
                    AleartDialog(tvType, DataUitls.getInstance().setLeaveType(0));
                }
                break;
            case R.id.qjt_tv_qj_starttime:
                if (btnFlag == 0) {
                    // The picker offers dates from today to 20 days ahead, with today as the
                    // default. For example, if today is day d, the range is d to d+20. Adding 0
                    // days leaves the calendar at today.
                    DatePickerUtil datePickerUtil = new DatePickerUtil(this);
                    try {
                        JSONObject jsonDateObj = new JSONObject();
                        Calendar calendar = Calendar.getInstance();
                        calendar.add(Calendar.DATE, 0);
                        jsonDateObj.put("defaultDate", DateUtil.getFormatDate(new Date(calendar.getTimeInMillis()), "yyyy-MM-dd"));
                        jsonDateObj.put("startDate", DateUtil.getFormatDate(new Date(calendar.getTimeInMillis()), "yyyy-MM-dd"));
                        calendar.add(Calendar.DATE, 20);
                        jsonDateObj.put("endDate", DateUtil.getFormatDate(new Date(calendar.getTimeInMillis()), "yyyy-MM-dd"));
                        datePickerUtil.showDatePicker(jsonDateObj.toString(), tvStartTime);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.qjt_tv_qj_stoptime:
                if (btnFlag == 0) {
                    // The stop picker uses the same range as the start picker and does not depend
                    // on the chosen start date, so their order is only checked when the form is
                    // submitted.
                    DatePickerUtil datePickerUtil1 = new DatePickerUtil(this);
                    try {
                        JSONObject jsonDateObj = new JSONObject();
                        Calendar calendar = Calendar.getInstance();
                        calendar.add(Calendar.DATE, 0);
                        jsonDateObj.put("defaultDate", DateUtil.getFormatDate(new Date(calendar.getTimeInMillis()), "yyyy-MM-dd"));
                        jsonDateObj.put("startDate", DateUtil.getFormatDate(new Date(calendar.getTimeInMillis()), "yyyy-MM-dd"));
                        calendar.add(Calendar.DATE, 20);
                        jsonDateObj.put("endDate", DateUtil.getFormatDate(new Date(calendar.getTimeInMillis()), "yyyy-MM-dd"));
                        datePickerUtil1.showDatePicker(jsonDateObj.toString(), tvStopTime);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                break;
            case R.id.qjt_tv_qj_address:
                if (btnFlag == 0) {
                    // The address picker's result comes back in onActivityResult under request
                    // code 0.
                    startActivityForResult(new Intent(this, FindProvinceAc.class), 0);
                }
                break;

            case R.id.qjt_tv_qj_ok:
                if (btnFlag == 0) {
                    // Each of the three choices resets all boxes before highlighting itself, so at
                    // most one is highlighted, and it matches the value stored in ReceivingOrders.
                    initTextColor();
                    ReceivingOrders = 1;
                    tvOk.setTextColor(getResources().getColor(R.color.bridara_txt_orage));
                    tvOk.setBackground(getResources().getDrawable(R.drawable.qingjiakuang));
                }
                break;


            case R.id.qjt_tv_qj_nook:
                if (btnFlag == 0) {
                    initTextColor();
                    ReceivingOrders = 2;
                    tvNoOk.setTextColor(getResources().getColor(R.color.bridara_txt_orage));
                    tvNoOk.setBackground(getResources().getDrawable(R.drawable.qingjiakuang));
                }
                break;


            case R.id.qjt_tv_qj_hesitate:
                if (btnFlag == 0) {
                    initTextColor();
                    ReceivingOrders = 3;
                    tvHesitate.setTextColor(getResources().getColor(R.color.bridara_txt_orage));
                    tvHesitate.setBackground(getResources().getDrawable(R.drawable.qingjiakuang));
                }
                break;


            case R.id.qjt_btn:
                if (btnFlag == 0) {
                    // Checks run in order (type, start, stop, date order, address, order choice),
                    // and the first failure shows a toast and stops.
                    if (qjCode == -1) {
                        ToastUtil.showShort(this, "请选择请假类型");
                        return;
                    }

                    if (TextUtils.isEmpty(tvStartTime.getText().toString().trim())) {
                        ToastUtil.showShort(this, "请选择开始时间");
                        return;
                    }

                    if (TextUtils.isEmpty(tvStopTime.getText().toString().trim())) {
                        ToastUtil.showShort(this, "请选择结束时间");
                        return;
                    }

                    // The start date becomes the start of its day and the stop date the end of its
                    // day. So choosing the same day d for both gives d 00:00:00 against d
                    // 23:59:59, which passes; only a stop day earlier than the start day is
                    // rejected.
                    String startTime = tvStartTime.getText().toString().trim() + " 00:00:00";
                    String stopTime = tvStopTime.getText().toString().trim() + " 23:59:59";
                    if (DateUtil.parseDate(startTime, "yyyy-MM-dd HH:mm:ss").getTime() >
                            DateUtil.parseDate(stopTime, "yyyy-MM-dd HH:mm:ss").getTime()) {
                        ToastUtil.showShort(this, "开始时间不能大于结束时间");
                        return;
                    }

                    if (TextUtils.isEmpty(tvAddress.getText().toString().trim())) {
                        ToastUtil.showShort(this, "请选择地址");
                        return;
                    }
                    if (ReceivingOrders == -1){
                        ToastUtil.showShort(this, "请选择放假能否接单");
                        return;
                    }
                    Submit(startTime, "提交请假单", "请假单", 1 , stopTime);
                } else if (btnFlag == 1){
                    // Ending a leave early uses type 2 and sends empty times.
                    Submit("", "提前结束请假", "提前结束", 2 , "");
                }
                break;

            default:
                break;
        }
    }

    /**
     * Builds a confirmation dialog from title and msg. Confirm dismisses the dialog before testing
     * type; cancel only dismisses it.
     */
    private void Submit(String startTime ,String msg , String title , int type , String stopTime) {

        Dialog alertDialog = new AlertDialog.Builder(this).
                setTitle(title).
                setMessage(msg).
                setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        if (type == 1){
                        }
                    }
                }).
                setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                    }
                }).create();
        alertDialog.show();
    }


    /**
     * Shows the options' titles as a single-choice list with the first one checked, but nothing is
     * stored until the user taps an item.
     */
    private void AleartDialog(final TextView tv, final List<OptionsBean> list) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle("请选择");
        List<String> mList = new ArrayList<>();
        mList.clear();
        for (OptionsBean optionsbean : list) {
            mList.add(optionsbean.getTitle());
        }
        final ArrayAdapter<String> adapter = new ArrayAdapter<>(this,
                android.R.layout.simple_list_item_single_choice, mList);

        builder.setSingleChoiceItems(adapter, 0, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The option's code goes in arg1, its type in arg2 and its title in obj; the
                // Handler copies the code and title into qjCode and qjStr after this callback has
                // returned, while the label text is set here at once.
                Message msg = handler.obtainMessage();
                msg.arg1 = list.get(which).getCode();
                msg.arg2 = list.get(which).getType();
                msg.obj = list.get(which).getTitle();
                handler.sendMessage(msg);
                tv.setText(list.get(which).getTitle());
                dialog.dismiss();
            }
        });
        // 显示
        builder.show();
    }


    /**
     * Created without a Looper argument while the activity is being built, so its messages are
     * handled on the main thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.arg2 == 777) {

            }
            qjCode = msg.arg1;
            qjStr = (String) msg.obj;
        }
    };

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 0:
                    // The address path has its commas shown as hyphens for display, while the
                    // matching codes are kept separately in adds.
                    tvAddress.setText(data.getStringExtra("address_gray").replace(",", "-"));
                    adds = data.getStringExtra("address_code").split(",");
                    break;
            }
        }
    }

    /**
     * Returns all three order-choice boxes to gray text and a gray border, ready for one of them
     * to be highlighted.
     */
    private void initTextColor(){
        tvOk.setTextColor(getResources().getColor(R.color.gray2));
        tvNoOk.setTextColor(getResources().getColor(R.color.gray2));
        tvHesitate.setTextColor(getResources().getColor(R.color.gray2));

        tvOk.setBackground(getResources().getDrawable(R.drawable.qingjk_border_gray));
        tvNoOk.setBackground(getResources().getDrawable(R.drawable.qingjk_border_gray));
        tvHesitate.setBackground(getResources().getDrawable(R.drawable.qingjk_border_gray));
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_qjt;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnEventMainThread(HttpEvent event) {
        switch (event.getAction()) {

            case newApplicationleave:
                // A successful leave application posts a LeaveEvent to subscribers, shows a toast
                // and closes the form; any other code shows the event's message.
                if (event.getCode() == 200){
                    EventBus.getDefault().post(new LeaveEvent());
                    ToastUtil.showShort(this,"请假成功");
                    finish();
                }else {
                    ToastUtil.showShort(this,event.getMsg());
                }

                break;
            case newCancelLeave:
                // A successful early end is handled the same way, with its own success toast.
                if (event.getCode() == 200){
                    EventBus.getDefault().post(new LeaveEvent());
                    ToastUtil.showShort(this,"提前结束请假成功");
                    finish();
                }else {
                    ToastUtil.showShort(this,event.getMsg());
                }
                break;
        }

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration made in initView.
        EventBus.getDefault().unregister(this);
    }
}
