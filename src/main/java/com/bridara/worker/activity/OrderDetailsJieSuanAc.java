/*
 * Shows the details of one work order fetched from the server. onCreate binds views, registers on
 * EventBus and reads the order id from the "workorder_id" intent extra. setData sizes the header
 * image and posts a loadWorkOrderDetail request, and the reply comes back as an HttpEvent tagged
 * findworkorderById. onEventMainThread parses that reply into a WorkOrderDetailsBean and fills the
 * text views, timestamps, team block and two image grids. Clicks on the phone icon open a call
 * dialog, and clicks on the address or location views open a map with whatever address text is
 * currently shown.
 */
package com.bridara.worker.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bridara.worker.R;
import com.bridara.worker.adapter.ImgGridViewAdapter;
import com.bridara.worker.app.LasDApplication;
import com.bridara.worker.base.BaseActivity;
import com.bridara.worker.bean.Coords;
import com.bridara.worker.bean.WorkOrderDetailsBean;
import com.bridara.worker.http.Action;
import com.bridara.worker.http.OKHttpUtils;
import com.bridara.worker.http.event.HttpEvent;
import com.bridara.worker.util.GsonUtils;
import com.bridara.worker.util.ToastUtil;
import com.bridara.worker.util.Tool;
import com.bridara.worker.widgets.CallPhoneDialog;
import com.bridara.worker.widgets.TitleView;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderDetailsJieSuanAc extends BaseActivity {
    /**
     * Looked up by hand in initView rather than bound, and shows the img_urls images; gr shows the
     * lock_imgs images.
     */
    GridView gridView;
    @Bind(R.id.shenhe_gr)
    GridView gr;
    @Bind(R.id.shenhe_tvsuo)
    TextView tv_shenhesuo;
    @Bind(R.id.hexiao_tvintsllimg)
    TextView tv_hexiaointasll;
    TextView tvWorkId, tvWorkStatus, tvDianName, tvMingcName, tvXingHao, tvCntLock, tvMoney, tvPhone, tvGmPhone, tvUserName, tvYuTime, tvAdress;
    ImageView ivIcon;
    View ll;
    @Bind(R.id.orderdetails_iv_img)
    ImageView ivImg;
    @Bind(R.id.orderdetails_iv_location)
    ImageView ivLocation;
    @Bind(R.id.orderdetails_tv_fendantime)
    TextView tvFenD;
    private View vTeam;
    //团队name
    TextView tvTechnicianName, tvTeamType, tvTeamName;
    private String workorder_id;
    TitleView title;
    //接单、安装、核销、结算时间
    TextView tvJieDanTime, tvIntsallTime, tvHeXiaoTime, tvJieSuanTime;
    /**
     * Made visible only when the session's phone equals the technician mobile in the reply.
     */
    private View vfr;
    private int w;//屏幕总宽度
    private int imgHight;//图片高度
    private WorkOrderDetailsBean bean;
    private Coords coords = new Coords();
    /**
     * Backs the img_urls grid; it is cleared and refilled in place on each successful reply, and
     * the adapter holds this same object.
     */
    private List<String> list = new ArrayList<>();
    private ImgGridViewAdapter imgAdapter;
    /**
     * Backs the lock image grid; it is cleared before each refill so a later reply does not append
     * to an earlier one.
     */
    ArrayList<String> imgs = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind needs the content view to be set first. EventBus registration has to
        // come before any request is posted, or the reply event would find no subscriber here.
        // super.onCreate runs last.
        setContentView(R.layout.activity_orderdetailsjiesuan);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        workorder_id = getIntent().getStringExtra("workorder_id");
        // This runs after ButterKnife.bind, so setOnClickListener(this) replaces the debouncing
        // listener on the call icon, and its taps go straight to onClick.
        setListener();
        super.onCreate(savedInstanceState);
    }

    private void selectWorkorderInfo() {
        //请求网络
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("id", "-31817889336715976");
            jsonObject.put("method", "loadWorkOrderDetail");
            JSONArray jar = new JSONArray();
            jar.put(LasDApplication.mApp.getSession().get("userid"));
            jar.put(LasDApplication.mApp.getSession().get("SID"));
            jar.put(LasDApplication.mApp.getSession().get("tId"));
            jar.put(workorder_id);
            jsonObject.put("params", jar);
        } catch (JSONException e) {
            // A JSONException is only logged, and the request is still posted with whatever fields
            // were already added.
            e.printStackTrace();
        }
        // Nothing is returned here; the reply arrives later as an HttpEvent whose action is
        // findworkorderById and is handled in onEventMainThread.
        OKHttpUtils.getInstance().postRequsetNew(this, "/api/technician", jsonObject.toString(), Action.findworkorderById);
    }

    @Override
    protected void setData() {
        w = getWindow().getWindowManager().getDefaultDisplay().getWidth();
        // Header height is one sixth of the display width in pixels, e.g. 1080 / 6 = 180, with the
        // image stretched to full width.
        imgHight = w / 6;
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, imgHight);
        ivImg.setLayoutParams(params);
        selectWorkorderInfo();
    }

    private void setListener() {
        findViewById(R.id.neworder_iv_callphone).setOnClickListener(this);//联系人
    }



    /**
     * Fills the view fields that are not bound by annotation; they must be set before a reply
     * reaches onEventMainThread, which writes to every one of them.
     */
    private void init() {
        ivIcon = (ImageView) findViewById(R.id.neworder_iv_icon);
        tvWorkId = (TextView) findViewById(R.id.neworder_tv_workid);
        tvWorkStatus = (TextView) findViewById(R.id.neworder_tv_workstatus);
        tvDianName = (TextView) findViewById(R.id.neworder_tv_dianname);
        tvMingcName = (TextView) findViewById(R.id.neworder_tv_workmcname);
        tvXingHao = (TextView) findViewById(R.id.neworder_tv_workxinghao);//型号
        tvCntLock = (TextView) findViewById(R.id.neworder_tv_worknum);//锁数量
        tvMoney = (TextView) findViewById(R.id.orderdetails_tv_money);//收入
        tvPhone = (TextView) findViewById(R.id.neworder_tv_phone);//电话号
        tvGmPhone = (TextView) findViewById(R.id.orderdetails_tv_gmphone);//隐藏联系人的电话也
        tvUserName = (TextView) findViewById(R.id.neworder_tv_username);//联系人
        tvYuTime = (TextView) findViewById(R.id.neworder_tv_worktime);
        tvAdress = (TextView) findViewById(R.id.neworder_tv_workadress);
        ll = findViewById(R.id.ll);
        vTeam = findViewById(R.id.orderdetails_ll_teaminfo);
        tvTeamType = (TextView) findViewById(R.id.orderdetails_tv_teamtype);
        tvTechnicianName = (TextView) findViewById(R.id.orderdetails_tv_teamusername);
        tvTeamName = (TextView) findViewById(R.id.orderdetails_tv_teamname);
        tvJieDanTime = (TextView) findViewById(R.id.orderdetails_tv_jiedantime);//接单时间
        tvIntsallTime = (TextView) findViewById(R.id.orderdetails_tv_intsalltime);//安装时间
        tvHeXiaoTime = (TextView) findViewById(R.id.orderdetails_tv_hexiaotime);
        tvJieSuanTime = (TextView) findViewById(R.id.orderdetails_tv_jiesuantime);

    }

    @Override
    protected void initTitle() {
        title = (TitleView) findViewById(R.id.title);
        setTitle("工单详情", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void initView() {
        gridView = (GridView) findViewById(R.id.gridview);
        vfr = findViewById(R.id.jiedan1_fr);
        init();
    }

    @OnClick({R.id.neworder_tv_workadress, R.id.orderdetails_iv_location, R.id.neworder_iv_callphone})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.neworder_iv_callphone://拨打电话
                // Both numbers come from text views filled by the reply, so a tap before the reply
                // arrives passes the layout's initial text.
                CallPhoneDialog dialog = new CallPhoneDialog(context, tvPhone.getText().toString().trim(), tvGmPhone.getText().toString().trim());
                dialog.show();
                break;
            case R.id.neworder_tv_workadress://调用地图
            case R.id.orderdetails_iv_location:
                // The address view and the location icon share this branch and both pass the
                // address text filled from the reply.
                Tool.OpenMap(getApplicationContext(), tvAdress.getText().toString().trim());
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    //事件订阅关联方法
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(HttpEvent event) {
        switch (event.getAction()) {
            case findworkorderById:
                // Delivered on the main thread, so views are updated directly; code 0 is success,
                // and any other code only shows the server message as a toast and leaves the views
                // as they were.
                if (event.getCode() == 0) {
                    String s1 = event.getData();
                    // A null data string on success changes nothing on screen.
                    if (s1 != null) {
                        bean = GsonUtils.getInstance().fromJson(s1, WorkOrderDetailsBean.class);
                        // Timestamps are epoch milliseconds and 0 means unset, which clears the
                        // text; the picked, done, closed and payment times below follow the same
                        // rule.
                        if (bean.getIssued_time() != 0) {
                            tvFenD.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date((bean.getIssued_time()))));
                        } else tvFenD.setText("");

                        if (bean.getLock_imgs() == null || bean.getLock_imgs().toString().equals("")) {
                            gr.setVisibility(View.GONE);
                            tv_shenhesuo.setVisibility(View.VISIBLE);
                        } else {
                            gr.setVisibility(View.VISIBLE);
                            tv_shenhesuo.setVisibility(View.GONE);
                            // Splits on commas, e.g. "a.jpg,b.jpg" gives two entries;
                            // "a.jpg,,b.jpg" keeps an empty middle entry, while trailing empty
                            // entries are dropped.
                            String[] strimgs = bean.getLock_imgs().split(",");
                            imgs.clear();
                            for (int i = 0; i < strimgs.length; i++) {
                                imgs.add(strimgs[i]);
                            }
                            // A new adapter is made on each reply, wrapping the refilled imgs
                            // field.
                            imgAdapter = new ImgGridViewAdapter(imgs, getApplicationContext());
                            gr.setAdapter(imgAdapter);
                        }


                        tvWorkId.setText("工单号：" + bean.getWorkorder_id());//工单号
                        int commondStatus = bean.getWorkorder_status();
                        Tool.workorderstatus(getApplicationContext(), tvWorkStatus, commondStatus, bean.getPayment_flag());
                        // Any source type other than the four matched values leaves the icon and
                        // the shop text as they were.
                        if (TextUtils.isEmpty(bean.getSource_type())) {
                            ivIcon.setBackground(getResources().getDrawable(R.drawable.today_workorder_select));
                            tvDianName.setText("工单类型为空");
                        } else if (bean.getSource_type().equals("tmall")) {
                            ivIcon.setBackground(getResources().getDrawable(R.drawable.tmall_icon));
                            tvDianName.setText("天猫工单");
                        } else if (bean.getSource_type().equals("none")) {
                            ivIcon.setBackground(getResources().getDrawable(R.drawable.today_workorder_select));
                            tvDianName.setText("小螺钉工单");
                        } else if (bean.getSource_type().equals("link")) {
                            ivIcon.setBackground(getResources().getDrawable(R.drawable.today_workorder_select));
                            tvDianName.setText("维修工单");
                        } else if (bean.getSource_type().equals("trade")) {
                            ivIcon.setBackground(getResources().getDrawable(R.drawable.today_workorder_select));//网店单子图标
                            tvDianName.setText("网店工单");
                        }
                        tvMingcName.setText(bean.getMachine_name());//机器名称
                        tvUserName.setText(bean.getLinkman_name());
                        tvPhone.setText(bean.getLinkman_mobile());
                        // plan_date is formatted as a date only, and plan_time is appended after a
                        // space exactly as returned.
                        tvYuTime.setText(new SimpleDateFormat("yyyy-MM-dd").format(new Date(bean.getPlan_date())) + " " + bean.getPlan_time());
                        tvAdress.setText(bean.getAddress());
                        if (bean.getMachine_number() == null) {
                            tvXingHao.setText("");
                        } else {
                            tvXingHao.setText("" + bean.getMachine_number());//机器编号
                        }
                        if (bean.getTechnician_cost() == null) {//师傅收入
                            // A null cost shows the same prefix character followed by 0.
                            tvMoney.setText("\uffe50");
                        } else {
                            tvMoney.setText("\uffe5" + bean.getTechnician_cost());
                        }
                        // A count of 0 is shown as x1; any other count is shown as is, e.g. 3
                        // gives x3.
                        if (bean.getCnt_lock() == 0) {//锁的数量
                            tvCntLock.setText("x1");
                        } else {
                            tvCntLock.setText("x" + bean.getCnt_lock());
                        }

                        //是否是团队工单  0单人   1   团队成员   2   团队队长
                        String teamType = bean.getIs_one() + "";
                        // is_one is compared as a string. A value other than 0, 1 or 2 leaves the
                        // team block's visibility unchanged, but the block below still fills the
                        // name and group because it excludes only "0".
                        if (teamType.equals("0")) {//隐藏团队
                            vTeam.setVisibility(View.GONE);
                        } else if (teamType.equals("1")) {//团队成员
                            vTeam.setVisibility(View.VISIBLE);
                            tvTeamType.setText("团员");
                            tvTeamType.setBackground(getResources().getDrawable(R.drawable.border_orage_solid));
                        } else if (teamType.equals("2")) {//团队队长
                            vTeam.setVisibility(View.VISIBLE);
                            tvTeamType.setText("团队");
                            tvTeamType.setBackground(getResources().getDrawable(R.drawable.border_zise_soild));
                        }

                        if (!teamType.equals("0")) {
                            tvTechnicianName.setText(bean.getTechnician_name() + " " + bean.getTechnician_mobile());//师傅的名字和电话
                            tvTeamName.setText(bean.getGroup_name());//团队的名字
                        }

                        if (bean.getPicked_time() != 0) {
                            tvJieDanTime.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date((bean.getPicked_time()))));
                        } else tvJieDanTime.setText("");

                        if (bean.getDone_time() != 0) {
                            tvIntsallTime.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date((bean.getDone_time()))));
                        } else tvIntsallTime.setText("");

                        if (bean.getClosed_time() != 0) {
                            tvHeXiaoTime.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date((bean.getClosed_time()))));
                        } else tvHeXiaoTime.setText("");

                        if (bean.getPayment_date() != 0) {
                            tvJieSuanTime.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date((bean.getPayment_date()))));
                        } else tvJieSuanTime.setText("");

                        // equals is called on the session's "phone" value, and vfr is shown only
                        // on an exact match with technician_mobile.
                        if (!LasDApplication.mApp.getSession().get("phone").equals(bean.getTechnician_mobile())) {
                            vfr.setVisibility(View.GONE);
                        } else {
                            vfr.setVisibility(View.VISIBLE);
                        }
                        if (bean.getImg_urls() == null || bean.getImg_urls().equals("")) {
                            gridView.setVisibility(View.GONE);
                            tv_hexiaointasll.setVisibility(View.VISIBLE);

                        } else {
                            gridView.setVisibility(View.VISIBLE);
                            tv_hexiaointasll.setVisibility(View.GONE);
                            // This local array shadows the imgs field, so this split fills only
                            // list and leaves the lock image list alone.
                            String[] imgs = bean.getImg_urls().toString().split(",");
                            list.clear();
                            for (int i = 0; i < imgs.length; i++) {
                                list.add(imgs[i]);
                            }
                            // Each reply builds a new adapter over the same list object that was
                            // just refilled.
                            gridView.setAdapter(new GridViewAdapter(list));

                        }
                    }
                } else {
                    ToastUtil.showShort(getApplicationContext(), event.getMsg());
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops further HttpEvents from reaching this activity after it is
        // destroyed.
        EventBus.getDefault().unregister(this);
    }

    //适配器
    private class GridViewAdapter extends BaseAdapter {
        /**
         * Holds the reference passed in, not a copy, so it reads the current contents of the
         * activity's list.
         */
        private List<String> list;

        public GridViewAdapter(List<String> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            // Every item reports id 0, so there are no stable ids.
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // convertView is ignored, so every call inflates a fresh item view.
            View view = LayoutInflater.from(OrderDetailsJieSuanAc.this).inflate(R.layout.gridview_item, null);
            ImageView imageView = (ImageView) view.findViewById(R.id.itemImage);
            ViewGroup.LayoutParams layoutParams = imageView.getLayoutParams();
            // LayoutParams sizes are raw pixels, so each thumbnail is 200 by 200 pixels whatever
            // the screen density.
            layoutParams.width = 200;
            layoutParams.height = 200;
            imageView.setLayoutParams(layoutParams);
            ImageLoader.getInstance().displayImage(list.get(position), imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(OrderDetailsJieSuanAc.this, ShowImgAc.class);
                    // The cast holds because the adapter is only built with the ArrayList field
                    // list. ShowImgAc receives the whole list, the tapped position and a flag of
                    // 2.
                    intent.putStringArrayListExtra("list", (ArrayList<String>) list);
                    intent.putExtra("position", position);
                    intent.putExtra("flag", 2);
                    startActivity(intent);
                }
            });
            return view;
        }
    }

}
