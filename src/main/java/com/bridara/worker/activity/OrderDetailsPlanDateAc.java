/*
 * Shows the full details of one work order whose ID arrives in the launching Intent. It also lets
 * the technician call the contact, open navigation to the address or go on to scheduling. setData
 * sizes the header image and posts a request carrying a method name and a params array to
 * /api/technician. The reply comes back as an HttpEvent on the EventBus, and onEventMainThread
 * parses it into bean and fills the views. ButterKnife binds a few views and init finds the rest
 * with findViewById; bean stays null until a successful reply, and the scheduling button forwards
 * it.
 */
package com.bridara.worker.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.bridara.worker.R;
import com.bridara.worker.adapter.ImgGridViewAdapter;
import com.bridara.worker.app.LasDApplication;
import com.bridara.worker.base.BaseActivity;
import com.bridara.worker.bean.Coords;
import com.bridara.worker.bean.TeamInfo;
import com.bridara.worker.bean.WorkOrderDetailsBean;
import com.bridara.worker.global.AbActivityManager;
import com.bridara.worker.http.Action;
import com.bridara.worker.http.OKHttpUtils;
import com.bridara.worker.http.event.HttpEvent;
import com.bridara.worker.module.workorder.ui.activity.PlanDateAc;
import com.bridara.worker.util.ToastUtil;
import com.bridara.worker.util.Tool;
import com.bridara.worker.widgets.CallPhoneDialog;
import com.bridara.worker.widgets.PlanDateDialog;
import com.bridara.worker.widgets.TitleView;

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

public class OrderDetailsPlanDateAc extends BaseActivity {

	/**
	 * Container that is shown only when the logged-in user's phone matches the order's technician
	 * mobile.
	 */
	private View vfr;

	ImageView ivIcon;

	TextView tvMoney;
	TextView tvWorkId;
	TextView tvWorkStatus;
	TextView tvDianName;
	TextView tvMingcName;
	TextView tvXingHao;
	TextView tvCntLock;
	TextView tvPhone;
	TextView tvGmPhone;
	TextView tvUserName;
	TextView tvYuTime;
	TextView tvAdress;

	View ll;

	private View vTeam;
	TextView tvTeamType;
	TextView tvTechnicianName;
	TextView tvTeamName;

	TextView tvJieDanTime;
	
	private Coords coords = new Coords();

	List<TeamInfo.TechnicianListBean> mList = new ArrayList<>();

	TitleView title;
	/**
	 * Order ID read from the launching Intent and sent as the last param of the detail request.
	 */
	private String workorder_id;

	private WorkOrderDetailsBean bean;
	/**
	 * Passed unchanged to the scheduling screen; it is 0 when the Intent lacks the extra.
	 */
	private int pullFlag;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		setContentView(R.layout.activity_orderdetailsplandate);
		ButterKnife.bind(this);
		// Registration comes before any request is sent, because the reply reaches this activity
		// only as an EventBus event.
		EventBus.getDefault().register(this);
		AbActivityManager.getInstance().plandateaddActivity(this);
		workorder_id = getIntent().getStringExtra("workorder_id");
		pullFlag = getIntent().getIntExtra("pullFlag",0);
		super.onCreate(savedInstanceState);
	}

	/**
	 * The params array holds the session's userid, SID and tId followed by workorder_id, in that
	 * order. A JSONException is only printed, not handled. The answer arrives later in
	 * onEventMainThread, tagged Action.findworkorderById.
	 */
	private void selectWorkorderInfo() {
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
			e.printStackTrace();
		}
		OKHttpUtils.getInstance()
				.postRequsetNew(OrderDetailsPlanDateAc.this, "/api/technician", jsonObject.toString(), Action.findworkorderById);
	}

	/**
	 * 动态设置图片高宽
	 */
	private int w;
	private int imgHight;
	@Bind(R.id.orderdetails_iv_img)
	ImageView ivImg;

	@Bind(R.id.orderdetails_iv_location)
	ImageView ivLocation;

	@Override
	protected void setData() {
		w = getWindow().getWindowManager().getDefaultDisplay().getWidth();
		// The header image is one sixth of the screen width; for example, a 1080 px wide display
		// gives 180 px.
		imgHight = w / 6;
		android.widget.LinearLayout.LayoutParams params = new android.widget.LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, imgHight);
		ivImg.setLayoutParams(params);
		// The detail request goes out only after the image has been sized.
		selectWorkorderInfo();
	}

	/**
	 * Finds every view that ButterKnife does not bind. onEventMainThread writes to these fields,
	 * so they must be set before a reply is handled.
	 */
	private void init() {
		vfr = findViewById(R.id.jiedan1_fr);

		ivIcon = (ImageView) findViewById(R.id.neworder_iv_icon);

		tvMoney = (TextView) findViewById(R.id.orderdetails_tv_money);
		tvWorkId = (TextView) findViewById(R.id.neworder_tv_workid);
		tvWorkStatus = (TextView) findViewById(R.id.neworder_tv_workstatus);
		tvDianName = (TextView) findViewById(R.id.neworder_tv_dianname);
		tvMingcName = (TextView) findViewById(R.id.neworder_tv_workmcname);
		tvXingHao = (TextView) findViewById(R.id.neworder_tv_workxinghao);
		tvCntLock = (TextView) findViewById(R.id.neworder_tv_worknum);
		tvPhone = (TextView) findViewById(R.id.neworder_tv_phone);
		tvGmPhone = (TextView) findViewById(R.id.orderdetails_tv_gmphone);
		tvUserName = (TextView) findViewById(R.id.neworder_tv_username);
		tvYuTime = (TextView) findViewById(R.id.neworder_tv_worktime);

		// tvAdress is also a click target wired by the ViewBinder, and its text is the destination
		// handed to the map.
		tvAdress = (TextView) findViewById(R.id.neworder_tv_workadress);

		ll = findViewById(R.id.ll);

		vTeam = findViewById(R.id.orderdetails_ll_teaminfo);
		tvTeamType = (TextView) findViewById(R.id.orderdetails_tv_teamtype);
		tvTechnicianName = (TextView) findViewById(R.id.orderdetails_tv_teamusername);
		tvTeamName = (TextView) findViewById(R.id.orderdetails_tv_teamname);

		tvJieDanTime = (TextView) findViewById(R.id.orderdetails_tv_jiedantime);
	}

	@Override
	protected void initTitle() {
		title = (TitleView) findViewById(R.id.title);
		// The title's back action simply closes this screen.
		setTitle("工单详情", new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

	@Override
	protected void initView() {
		init();
	}

	@Override
	@OnClick({ R.id.neworder_iv_callphone, R.id.orderdetails_iv_location, R.id.neworder_tv_workadress, R.id.orderdetails_btn_plandate, R.id.orderdetails_tv_plandate })
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.neworder_iv_callphone:
			// The dialog gets both the contact phone and the tvGmPhone number, each trimmed of
			// surrounding whitespace.
			CallPhoneDialog dialog = new CallPhoneDialog(context, tvPhone.getText().toString().trim(), tvGmPhone.getText().toString().trim());
			dialog.show();
			break;
		case R.id.orderdetails_iv_location:
		// The location icon and the address text fall through to the same navigation action.
		case R.id.neworder_tv_workadress:
			// 打开导航
			Tool.OpenMap(getApplicationContext(), tvAdress.getText().toString().trim());
			break;
			// The date text only opens a PlanDateDialog and passes no order data to it.
			case R.id.orderdetails_tv_plandate:
				PlanDateDialog dateDialog = new PlanDateDialog(context);
				dateDialog.show();
				break;
			case R.id.orderdetails_btn_plandate:
				// Starts the scheduling screen with bean (still null if no reply has arrived),
				// pullFlag, PlanType "1" and a title string.
				Intent intent = new Intent(this, PlanDateAc.class);
				intent.putExtra("bean", bean);
				intent.putExtra("pullFlag", pullFlag);
				intent.putExtra("PlanType", "1");
				intent.putExtra("title", "预约时间");
				
				startActivity(intent);
				
				break;
				
		default:
			break;
		}

	}

	@Override
	protected void onResume() {
		super.onResume();
	};

	@Bind(R.id.sginin_gr)
	GridView gr;

	@Bind(R.id.sginin_tvsuo)
	TextView tv;

	/**
	 * Runs on the main thread, so it can update views directly. Only findworkorderById is handled:
	 * code 0 means success, and any other code shows the event's message as a toast. A null data
	 * string leaves the screen unchanged.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(HttpEvent event) {
		switch (event.getAction()) {
		case findworkorderById:
			if (event.getCode() == 0) {
				String data = event.getData();
				if (data != null) {
					bean = new Gson().fromJson(data, WorkOrderDetailsBean.class);
					
					// Timestamps are milliseconds passed to Date; a value of 0 means unset and
					// clears the text.
					if(bean.getIssued_time() != 0){
						tvFenD.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(bean.getIssued_time())));
					}else{
						tvFenD.setText("");
					}
					
					// lock_imgs is a comma-separated list, so "a.jpg,b.jpg" yields two grid items.
					// A null or empty value hides the grid and shows tv instead.
					if (bean.getLock_imgs() != null && !bean.getLock_imgs().toString().equals("")) {
						gr.setVisibility(View.VISIBLE);
						tv.setVisibility(View.GONE);
						String[] strimgs = bean.getLock_imgs().split(",");
						// imgs is cleared first so that a repeated reply does not append the same
						// images again.
						imgs.clear();
						for (int i = 0; i < strimgs.length; i++) {
							imgs.add(strimgs[i]);
						}
						// Each reply creates a new adapter over the shared imgs list.
						gridViewAdapter = new ImgGridViewAdapter(imgs, getApplicationContext());
						gr.setAdapter(gridViewAdapter);
						
					} else {
						gr.setVisibility(View.GONE);
						tv.setVisibility(View.VISIBLE);
					}
					
					
					tvWorkId.setText("工单号：" + bean.getWorkorder_id());

					int status = bean.getWorkorder_status();

					Tool.workorderstatus(getApplicationContext(), tvWorkStatus, status, bean.getPayment_flag());

					// The source type chooses the icon and the label. A value that matches no
					// branch leaves both unchanged.
					if (bean.getSource_type().equals(("tmall"))) {
						ivIcon.setBackground(getResources().getDrawable(R.drawable.tmall_icon));
						tvDianName.setText("天猫工单");
					} else if (bean.getSource_type().equals("none")) {
						ivIcon.setBackground(getResources().getDrawable(R.drawable.today_workorder_select));
						tvDianName.setText("小螺钉工单");
					} else if (bean.getSource_type().equals("link")) {
						ivIcon.setBackground(getResources().getDrawable(R.drawable.today_workorder_select));
						tvDianName.setText("维修工单");
					} else if (bean.getSource_type().equals("trade")) {
						ivIcon.setBackground(getResources().getDrawable(R.drawable.today_workorder_select));
						tvDianName.setText("网店工单");
					}else if (bean.getSource_type().equals("trade")) {
						ivIcon.setBackground(getResources().getDrawable(R.drawable.today_workorder_select));
						tvDianName.setText("网店工单");
					}

					tvMingcName.setText(bean.getMachine_name());
					tvUserName.setText(bean.getLinkman_name());
					tvPhone.setText(bean.getLinkman_mobile());

					// A set plan date shows as yyyy-MM-dd, followed by a space and the separate
					// plan_time text.
					if (bean.getPlan_date() != 0) {
						tvYuTime.setTextColor(context.getResources().getColor(R.color.black_3));
						tvYuTime.setText(new SimpleDateFormat("yyyy-MM-dd").format(new Date(bean.getPlan_date())) + " " + bean.getPlan_time());
					}else{
						tvYuTime.setText("");
						tvYuTime.setTextColor(context.getResources().getColor(R.color.black_3));
					}
					
					// Status 0 or 1 replaces the date line with the red "未预约" (not booked) label,
					// whatever plan date was set above.
					if(bean.getWorkorder_status() == 0 || bean.getWorkorder_status() == 1){
						tvYuTime.setText("未预约");
						tvYuTime.setTextColor(context.getResources().getColor(R.color.red));
					}
					
					
					
					tvAdress.setText(bean.getAddress());
					if (bean.getMachine_number() == null) {
						tvXingHao.setText("");
					} else {
						tvXingHao.setText("" + bean.getMachine_number());
					}
					// A null cost shows ￥0; otherwise the value's string form follows the currency
					// sign.
					if (bean.getTechnician_cost() == null) {
						tvMoney.setText("￥0");
					} else {
						tvMoney.setText("￥" + bean.getTechnician_cost());
					}
							
					// A lock count of 0 is displayed as x1, while for example 3 displays as x3.
					if (bean.getCnt_lock() == 0) {
						tvCntLock.setText("x" + 1);
					} else {
						tvCntLock.setText("x" + bean.getCnt_lock());
					}
					
					// is_one is compared as text. "0" hides the team block, "1" marks a member and
					// "2" a team. Any other value leaves visibility unchanged but still fills the
					// name fields below.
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
					if (!is_one.equals("0")) {
						tvTechnicianName.setText(bean.getTechnician_name() + " " + bean.getTechnician_mobile());
						tvTeamName.setText(bean.getGroup_name());
					}

			
					if (bean.getPicked_time() != 0) {
						tvJieDanTime.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(bean.getPicked_time())));
					}else{
						tvJieDanTime.setText("");
					}
					
					
					// The container's visibility is decided by comparing the session's phone with
					// the technician mobile from this reply.
					if(LasDApplication.mApp.getSession().get("phone").equals(bean.getTechnician_mobile())){
						vfr.setVisibility(View.VISIBLE);
					}else{
						vfr.setVisibility(View.GONE);
					}
				}
			} else {
				ToastUtil.showShort(getApplicationContext(), event.getMsg());
			}
			break;

		default:
			break;
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Unregistering here stops events from reaching this activity once it is destroyed.
		EventBus.getDefault().unregister(this);
	}

	/**
	 * Backing list for the image grid, refilled on each successful reply.
	 */
	ArrayList<String> imgs = new ArrayList<String>();
	private ImgGridViewAdapter gridViewAdapter;

	@Bind(R.id.orderdetails_tv_fendantime)
	TextView tvFenD;
}
