/*
 * Shows one work order in read-only form. onCreate reads the order id from the launching intent
 * and registers with EventBus. setData sizes the image strip and posts a loadWorkOrderDetail
 * request. The reply comes back as an HttpEvent tagged findworkorderById, and onEventMainThread
 * parses it into a WorkOrderDetailsBean and fills the views, the two image grids and the team
 * section. Views are found either by ButterKnife through the generated binder or by hand in
 * initView and init, and both kinds must be in place before the reply is handled.
 */
package com.bridara.worker.activity;

import android.content.Intent;
import android.os.Bundle;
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

public class OrderDetailsShenHeAc extends BaseActivity {

    TextView tvWorkId;
    TextView tvWorkStatus;
    TextView tvDianName;
    TextView tvMingcName;
    TextView tvXingHao;
    TextView tvCntLock;
    TextView tvMoney;
    TextView tvPhone;
    TextView tvGmPhone;
    TextView tvUserName;
    TextView tvYuTime;
    TextView tvAdress;
    TextView tvTeamName;
    TextView tvTeamType;
    TextView tvTechnicianName;
    ImageView ivIcon;
    TextView tvJieDanTime;
    TextView tvIntsallTime;
    TextView tvHeXiaoTime;

    @Bind(R.id.orderdetails_tv_fendantime)
    TextView tvFenD;

    /**
     * gridView is found by hand and fed the order's img_urls through the inner GridViewAdapter. gr
     * is bound by ButterKnife and fed lock_imgs through ImgGridViewAdapter.
     */
    GridView gridView;
    @Bind(R.id.shenhe_gr)
    GridView gr;


    View ll;
    private View vTeam, vfr;
    TitleView title;

    /**
     * Read once from the launching intent's "workorder_id" extra and sent as the last request
     * parameter.
     */
    private String workorder_id;
    private WorkOrderDetailsBean bean;

    /**
     * Display width in pixels, kept so the image strip height can be derived from it.
     */
    private int w;

    private Coords coords = new Coords();

    @Bind(R.id.shenhe_tvsuo)
    TextView tv_shenhesuo;
    @Bind(R.id.hexiao_tvintsllimg)
    TextView tv_hexiaointasll;

    @Bind(R.id.orderdetails_iv_img)
    ImageView ivImg;

    @Bind(R.id.orderdetails_iv_location)
    ImageView ivLocation;
    private int imgHight;
    /**
     * Reused buffers: each reply clears and refills them rather than allocating new lists.
     */
    private List<String> list = new ArrayList<>();
    ArrayList<String> imgs = new ArrayList<>();
    private ImgGridViewAdapter imgAdapter;


    /**
     * The layout, binding, EventBus registration and order id all happen before super.onCreate, so
     * whatever the base class does during creation finds them ready.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_orderdetailsshenhe);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        workorder_id = getIntent().getStringExtra("workorder_id");
        // This runs after ButterKnife.bind, so the call button's debounced binder listener is
        // replaced and the activity handles that button's clicks directly.
        setListener();
        super.onCreate(savedInstanceState);
    }

    /**
     * Builds a JSON body with id, method and a params array. The params are ordered userid, SID,
     * tId and then the order id, all but the last taken from the app session. The body is then
     * posted to the technician endpoint.
     */
    private void selectWorkorderInfo() {

        JSONObject jsonObject = new JSONObject();
        try {
            // Sent verbatim as the request's id field.
            jsonObject.put("id", "-31817889336715976");
            jsonObject.put("method", "loadWorkOrderDetail");
            JSONArray jar = new JSONArray();
            jar.put(LasDApplication.mApp.getSession().get("userid"));
            jar.put(LasDApplication.mApp.getSession().get("SID"));
            jar.put(LasDApplication.mApp.getSession().get("tId"));
            jar.put(workorder_id);
            jsonObject.put("params", jar);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The call does not return the data. The result arrives later through EventBus as an
        // HttpEvent carrying Action.findworkorderById, which onEventMainThread handles.
        OKHttpUtils.getInstance().postRequsetNew(this, "/api/technician", jsonObject.toString(), Action.findworkorderById);

    }

    @Override
    protected void setData() {

        w = getWindow().getWindowManager().getDefaultDisplay().getWidth();

        // image strip height is a sixth of the screen width
        imgHight = w / 6;
        // For example, a 1080-pixel-wide display gives a 180-pixel-high strip spanning the full
        // width.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, imgHight);
        ivImg.setLayoutParams(params);

        // The request goes out only after sizing, so the reply cannot arrive before ivImg has its
        // layout params.
        selectWorkorderInfo();
    }

    private void setListener() {
        findViewById(R.id.neworder_iv_callphone).setOnClickListener(this);
    }

    /**
     * Plain findViewById lookups for views that ButterKnife does not bind. These fields must be
     * set before a reply arrives, because the event handler writes to them without null checks.
     */
    private void init() {
        ivIcon = (ImageView) findViewById(R.id.neworder_iv_icon);
        tvWorkId = (TextView) findViewById(R.id.neworder_tv_workid);
        tvWorkStatus = (TextView) findViewById(R.id.neworder_tv_workstatus);
        tvDianName = (TextView) findViewById(R.id.neworder_tv_dianname);
        tvMingcName = (TextView) findViewById(R.id.neworder_tv_workmcname);
        tvXingHao = (TextView) findViewById(R.id.neworder_tv_workxinghao);
        tvCntLock = (TextView) findViewById(R.id.neworder_tv_worknum);
        tvMoney = (TextView) findViewById(R.id.orderdetails_tv_money);
        tvPhone = (TextView) findViewById(R.id.neworder_tv_phone);
        tvGmPhone = (TextView) findViewById(R.id.orderdetails_tv_gmphone);
        tvUserName = (TextView) findViewById(R.id.neworder_tv_username);
        tvYuTime = (TextView) findViewById(R.id.neworder_tv_worktime);
        tvAdress = (TextView) findViewById(R.id.neworder_tv_workadress);
        ll = findViewById(R.id.ll);
        vTeam = findViewById(R.id.orderdetails_ll_teaminfo);

        tvTeamType = (TextView) findViewById(R.id.orderdetails_tv_teamtype);
        tvTechnicianName = (TextView) findViewById(R.id.orderdetails_tv_teamusername);
        tvTeamName = (TextView) findViewById(R.id.orderdetails_tv_teamname);


        tvJieDanTime = (TextView) findViewById(R.id.orderdetails_tv_jiedantime);
        tvIntsallTime = (TextView) findViewById(R.id.orderdetails_tv_intsalltime);
        tvHeXiaoTime = (TextView) findViewById(R.id.orderdetails_tv_hexiaotime);

    }

    @Override
    protected void initTitle() {
        title = (TitleView) findViewById(R.id.title);
        setTitle("工单详情", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OrderDetailsShenHeAc.this.finish();
            }
        });
    }

    /**
     * gridView and vfr are looked up here, then init finds the remaining text views.
     */
    @Override
    protected void initView() {
        gridView = (GridView) findViewById(R.id.gridview);
        vfr=findViewById(R.id.jiedan1_fr);
        init();
    }

    /**
     * One handler serves all three ids bound by ButterKnife plus the call button set in
     * setListener, and dispatches on the view id.
     */
    @Override
    @OnClick({R.id.neworder_iv_callphone, R.id.neworder_tv_workadress, R.id.orderdetails_iv_location})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.neworder_iv_callphone:
                // The numbers come from what the text views currently show, so before the reply is
                // handled the dialog gets whatever text the layout holds.
                CallPhoneDialog dialog = new CallPhoneDialog(context, tvPhone.getText().toString().trim()
                        , tvGmPhone.getText().toString().trim());
                dialog.show();
                break;
            case R.id.neworder_tv_workadress:
            case R.id.orderdetails_iv_location:
                // Both the address text and the location icon open the map with the displayed
                // address.
                Tool.OpenMap(getApplicationContext(), tvAdress.getText().toString().trim());
                break;
            default:
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }


    /**
     * Runs on the main thread, so it can touch views directly. It reacts only to
     * findworkorderById; other actions fall through the switch untouched.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(HttpEvent event) {

            switch (event.getAction()) {
                case findworkorderById:
                    // Code 0 means success. Any other code shows the event's message as a toast
                    // and leaves the views as they were.
                    if (event.getCode() == 0) {
                        String data = event.getData();
                        // A successful reply with null data changes nothing on screen.
                        if (data != null) {
                            bean = GsonUtils.getInstance().fromJson(data, WorkOrderDetailsBean.class);

                        // A timestamp of 0 is treated as not set and shows as empty text. Any
                        // other value is formatted as milliseconds in the device's default time
                        // zone.
                        if(bean.getIssued_time()!=0) {
                            tvFenD.setText("" + new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(bean.getIssued_time())));
                        }else{
                            tvFenD.setText("");
                        }
                            // When lock images exist, the grid is shown and the placeholder text
                            // hidden; otherwise the reverse.
                            if(bean.getLock_imgs()!=null && !bean.getLock_imgs().toString().equals("")){

                                gr.setVisibility(View.VISIBLE);
                                tv_shenhesuo.setVisibility(View.GONE);
                                // A comma-separated value such as "a.jpg,b.jpg" yields two grid
                                // entries.
                                String[] strimgs = bean.getLock_imgs().split(",");
                                imgs.clear();
                                for (int i = 0; i < strimgs.length; i++) {
                                    imgs.add(strimgs[i]);
                                }
                                // A fresh adapter is built on each reply, over the shared imgs
                                // list.
                                imgAdapter = new ImgGridViewAdapter(imgs,getApplicationContext());
                                gr.setAdapter(imgAdapter);

                            }else{
                                gr.setVisibility(View.GONE);
                                tv_shenhesuo.setVisibility(View.VISIBLE);
                            }

                            tvWorkId.setText("工单号：" + bean.getWorkorder_id());
                            int status = bean.getWorkorder_status();
                            // Turning the status code and payment flag into text is left to
                            // Tool.workorderstatus.
                            Tool.workorderstatus(getApplicationContext(),tvWorkStatus, status, bean.getPayment_flag());

                            // An unmatched source type leaves the icon and shop label as the
                            // layout had them. A null source type would throw here.
                            if (bean.getSource_type().equals("tmall")) {
                                ivIcon.setBackground(getResources().getDrawable(R.drawable.tmall_icon));
                                tvDianName.setText("天猫工单");
                            } else if (bean.getSource_type().equals("none")) {
                                ivIcon.setBackground(getResources().getDrawable(R.drawable.today_workorder_select));
                                tvDianName.setText("小螺钉工单");
                            } else if (bean.getSource_type().equals("link")) {
                                ivIcon.setBackground(getResources().getDrawable(R.drawable.today_workorder_select));
                                tvDianName.setText("维修工单");
                            } else if(bean.getSource_type().equals("trade")) {
                                ivIcon.setBackground(getResources().getDrawable(R.drawable.today_workorder_select));
                                tvDianName.setText("网店工单");
                            }

                            tvMingcName.setText(bean.getMachine_name());
                            tvUserName.setText(bean.getLinkman_name());
                            tvPhone.setText(bean.getLinkman_mobile());
                            // The plan date is formatted as a day only, and plan_time is appended
                            // as given.
                            tvYuTime.setText(new SimpleDateFormat("yyyy-MM-dd").format(new Date(bean.getPlan_date()))
                                    + " " + bean.getPlan_time());
                            tvAdress.setText(bean.getAddress());

                            if (bean.getMachine_number() == null) {
                                tvXingHao.setText("");
                            } else {
                                tvXingHao.setText("" + bean.getMachine_number());
                            }

                            if (bean.getTechnician_cost() == null) {
                                // A null cost shows as zero.
                                tvMoney.setText("￥0");
                            } else {
                                tvMoney.setText("￥" + bean.getTechnician_cost());
                            }
                            if (bean.getCnt_lock() == 0) {
                                // A lock count of 0 is shown as x1; for example, 3 shows x3.
                                tvCntLock.setText("x1");
                            } else {
                                tvCntLock.setText("x" + bean.getCnt_lock());
                            }

                            // 0: single technician, 1: team member, 2: team
                            String is_one = bean.getIs_one() + "";

                            if (is_one.equals("0")) {
                                vTeam.setVisibility(View.GONE);
                            } else if (is_one.equals("1")) {
                                vTeam.setVisibility(View.VISIBLE);
                                tvTeamType.setText("团员");
                                tvTeamType.setBackground(getResources().getDrawable(R.drawable.border_orage_solid));
                            } else if (is_one.equals("2")) {
                                vTeam.setVisibility(View.VISIBLE);
                                tvTeamType.setText("团队");
                                tvTeamType.setBackground(getResources().getDrawable(R.drawable.border_zise_soild));
                            }

                            // For types 1 and 2, the technician line reads name, a space, then
                            // mobile.
                            if (!is_one.equals("0")) {
                                tvTechnicianName.setText(bean.getTechnician_name() + " " + bean.getTechnician_mobile());
                                tvTeamName.setText(bean.getGroup_name());
                            }


                            if (bean.getPicked_time() != 0) {
                                tvJieDanTime.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(bean.getPicked_time())));
                            } else {
                                tvJieDanTime.setText("");
                            }
                            if (bean.getDone_time() != 0) {
                                tvIntsallTime.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(bean.getDone_time())));
                            } else {
                                tvIntsallTime.setText("");
                            }
                            if (bean.getClosed_time() != 0) {
                                tvHeXiaoTime.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(bean.getClosed_time())));
                            } else {
                                tvHeXiaoTime.setText("");
                            }

                            // vfr is shown only when the phone stored in the session equals the
                            // order's technician mobile. A session with no "phone" entry would
                            // make this call throw.
                            if (!LasDApplication.mApp.getSession().get("phone").equals(bean.getTechnician_mobile())) {
                                vfr.setVisibility(View.GONE);

                            } else {
                                vfr.setVisibility(View.VISIBLE);

                            }


                            if(bean.getImg_urls()==null || bean.getImg_urls().equals("")){
                                gridView.setVisibility(View.GONE);
                                tv_hexiaointasll.setVisibility(View.VISIBLE);
                            }else{
                                gridView.setVisibility(View.VISIBLE);
                                tv_hexiaointasll.setVisibility(View.GONE);
                                // This local array shadows the imgs field. It only feeds the list
                                // field below.
                                String[] imgs = bean.getImg_urls().toString().split(",");
                                list.clear();
                                for (int i = 0; i < imgs.length; i++) {
                                    list.add(imgs[i]);
                                }
                                // The adapter keeps a reference to the list field itself. The next
                                // reply's clear and refill changes its data before the new adapter
                                // replaces it.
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
        // Unregistering here stops later HttpEvents from reaching a finished activity.
        EventBus.getDefault().unregister(this);

    }

    /**
     * Backs the hand-found gridView. Each cell is a fixed-size image loaded from a URL, and
     * tapping it opens the full list in ShowImgAc.
     */
    private class GridViewAdapter extends BaseAdapter {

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
            // Every item reports id 0, so ids cannot tell entries apart.
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A new item view is inflated on every call, and convertView is never reused.
            View view = LayoutInflater.from(OrderDetailsShenHeAc.this).inflate(R.layout.gridview_item, null);
            ImageView imageView = (ImageView) view.findViewById(R.id.itemImage);
            ViewGroup.LayoutParams params = imageView.getLayoutParams();
            // The cell size is fixed at 200 by 200 pixels whatever the screen width.
            params.width = 200;
            params.height = 200;
            imageView.setLayoutParams(params);
            ImageLoader.getInstance().displayImage(list.get(position), imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Passes the whole URL list, the tapped index and flag 2, so the viewer can
                    // start at the tapped image.
                    Intent intent = new Intent(OrderDetailsShenHeAc.this, ShowImgAc.class);
                    intent.putStringArrayListExtra("list", (ArrayList<String>) list);
                    intent.putExtra("position", position);
                    intent.putExtra("flag",2);
                    startActivity(intent);
                }
            });
            return view;
        }
    }


}
