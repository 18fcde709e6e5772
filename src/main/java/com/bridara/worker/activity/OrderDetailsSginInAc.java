/*
 * Shows one work order to a technician and lets them sign in on site, reschedule, call the
 * customer, open the address in a map, or hand the order to a team member. onCreate reads the
 * order id and pullFlag from the intent. setData sends an order-detail request and a team-member
 * request, and their replies come back over EventBus as HttpEvent. onEventMainThread fills the
 * shared state from those replies: bean, outerid, orderIds, mList and group_name. The click
 * handlers read that state, so they depend on the detail reply having arrived. Signing in goes
 * through a confirmation popup, then either the MSF SDK ("tmall" orders, result in
 * onActivityResult) or straight to onboardWorkOrder. A successful onboard reply opens
 * OrderDetailsIntsallAc and posts list-refresh events chosen by pullFlag.
 */
package com.bridara.worker.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.sdk.android.msf.application.MsfSdk;
import com.alibaba.sdk.android.msf.common.db.PreHandler;
import com.alibaba.sdk.android.msf.dto.MsfUserDTO;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bridara.worker.R;
import com.bridara.worker.adapter.ImgGridViewAdapter;
import com.bridara.worker.adapter.PopMyMemberInFoAdapter;
import com.bridara.worker.app.LasDApplication;
import com.bridara.worker.base.BaseActivity;
import com.bridara.worker.bean.MsfResult;
import com.bridara.worker.bean.TeamInfo;
import com.bridara.worker.bean.WorkOrderDetailsBean;
import com.bridara.worker.global.AbActivityManager;
import com.bridara.worker.http.Action;
import com.bridara.worker.http.OKHttpUtils;
import com.bridara.worker.http.RestClientOnListener;
import com.bridara.worker.http.event.AllWorkOrderEvent;
import com.bridara.worker.http.event.HttpEvent;
import com.bridara.worker.http.event.MainEvent;
import com.bridara.worker.http.event.ThreeDaysEvent;
import com.bridara.worker.http.event.TomorrowEvent;
import com.bridara.worker.http.event.UnDoneEvent;
import com.bridara.worker.util.DataConverter;
import com.bridara.worker.util.GsonUtils;
import com.bridara.worker.util.LoadingProgressDialog;
import com.bridara.worker.util.LogUtils;
import com.bridara.worker.util.StringUtil;
import com.bridara.worker.util.ToastUtil;
import com.bridara.worker.util.Tool;
import com.bridara.worker.widgets.CallPhoneDialog;
import com.bridara.worker.widgets.TitleView;
import com.umeng.analytics.MobclickAgent;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 签到
 */
public class OrderDetailsSginInAc extends BaseActivity {

	@Bind(R.id.sginin_gr)
	GridView gr;
	/**
	 * Order id exactly as passed in the intent extra "workorder_id"; it is sent as the last
	 * parameter of the detail request.
	 */
	private String workorder_id;
	private ImgGridViewAdapter gridViewAdapter;
	@Bind(R.id.orderdetails_iv_img)
	ImageView ivImg;
	/**
	 * Screen width in pixels, read in setData; imgHight is derived from it.
	 */
	private int w;
	@Bind(R.id.orderdetails_iv_location)
	ImageView ivLocation;
	private int imgHight;
	@Bind(R.id.sginin_tvsuo)
	TextView tv;
	/**
	 * Holds whichever popup was created last: initView builds the sign-in confirmation here, and
	 * loadData replaces it with the member picker. Both click paths show and dismiss through this
	 * field.
	 */
	private PopupWindow pop;
	View v;
	private Button btnOk;
	private Button btnCannel;
	TextView tvUserName;
	TextView tvPhone;
	TextView tvGmPhone;
	private Button btnSginIn;
	TextView tvXingHao;
	TextView tvYuTime;
	TextView tvAdress;
	TextView tvMoney;
	TextView tvWorkId;
	/**
	 * Set from the detail reply (order id as a string and source_content) and passed to
	 * MsfSdk.sign; openMsf refuses to sign while either is empty.
	 */
	private String outerid;
	private String orderIds;
	@Bind(R.id.orderdetails_btn_gaiyue1)
	Button btnPlanDate1;
	@Bind(R.id.orderdetails_btn_gaiyue2)
	Button btnPlanDate2;
	@Bind(R.id.orderdetails_tv_fendantime)
	TextView tvFenD;
	@Bind(R.id.orderdetails_ll_cause)
	View vCause;
	@Bind(R.id.orderdetails_tv_cause)
	TextView tvCause;
	TextView tvDianName;
	TextView tvWorkStatus;
	TextView tvSize;
	TextView tvTeamName;
	TextView tvJieDanTime;
	TextView tvOk;
	TextView tvNo;
	private TextView tvTwo;
	private TextView tvThree;
	View vZhuanD;

	private View vTeam;
	/**
	 * Source-type value that routes sign-in through the MSF SDK instead of the direct server call.
	 */
	private final String TMALL = "tmall";
	/**
	 * Null until the first findworkorderById reply is parsed. Sign-in, transfer and reschedule
	 * handlers dereference it.
	 */
	private WorkOrderDetailsBean bean;
	/**
	 * Tells which list opened this screen; after a successful sign-in it selects the refresh
	 * events (0 to 4; other values post none).
	 */
	private int pullFlag;
	private int servicetype = 3;
	private View vfr;
	View ll;
	TextView tvMingcName;
	TextView tvTeamType;
	TextView tvCntLock;
	TextView tvTechnicianName;
	View vSginIn;
	TitleView title;
	@Bind(R.id.relativeLayo)
	View vNoNetWrok;
	View popview;
	PopMyMemberInFoAdapter adapter;
	ImageView ivIcon;
	ListView poplv;
	/**
	 * Member currently chosen in the picker; set only by a row click and read by the OK button and
	 * the transfer success callback.
	 */
	private TeamInfo.TechnicianListBean technicianListBean = null;
	/**
	 * Team members other than the leader, appended by JsonToBean and shown by loadData.
	 */
	List<TeamInfo.TechnicianListBean> mList = new ArrayList<TeamInfo.TechnicianListBean>();
	ArrayList<String> imgs = new ArrayList<String>();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The layout is set and fields are bound before super.onCreate, so anything the base class
		// does during onCreate already finds the views.
		setContentView(R.layout.activity_orderdetailssginin);
		ButterKnife.bind(this);
		// Registration is needed to receive the HttpEvent replies; it is undone in onDestroy.
		EventBus.getDefault().register(this);
		AbActivityManager.getInstance().plandateaddActivity(this);
		workorder_id = getIntent().getStringExtra("workorder_id");
		// Defaults to 0 when the extra is absent, which selects the MainEvent plus UnDoneEvent
		// refresh.
		pullFlag = getIntent().getIntExtra("pullFlag", 0);
		setListener();
		super.onCreate(savedInstanceState);
	}

	/**
	 * Builds a JSON-RPC style body for loadWorkOrderDetail. params must be in this order: userid,
	 * SID, tId from the session, then the order id. The reply arrives as an HttpEvent with
	 * Action.findworkorderById.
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
		OKHttpUtils.getInstance().postRequset(this, "/api/technician", jsonObject.toString(), Action.findworkorderById);
	}

	@Override
	protected void setData() {
		w = getWindow().getWindowManager().getDefaultDisplay().getWidth();
		// The header image is one sixth of the screen width, e.g. 1080 px wide gives a 180 px tall
		// image.
		imgHight = w / 6;
		LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, imgHight);
		ivImg.setLayoutParams(params);
		// The two requests run independently, so their replies can arrive in either order.
		selectWorkorderInfo();
		selectInfo();
	}

	private void setListener() {
		findViewById(R.id.neworder_iv_callphone).setOnClickListener(this);
	}



	/**
	 * Looks up the views that ButterKnife does not bind; it is called at the end of initView, and
	 * onEventMainThread writes into these views.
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
		tvAdress = (TextView) findViewById(R.id.neworder_tv_workadress);
		ll = findViewById(R.id.ll);
		vTeam = (View) findViewById(R.id.orderdetails_ll_teaminfo);
		tvTeamType = (TextView) findViewById(R.id.orderdetails_tv_teamtype);
		tvTechnicianName = (TextView) findViewById(R.id.orderdetails_tv_teamusername);
		tvTeamName = (TextView) findViewById(R.id.orderdetails_tv_teamname);
		tvJieDanTime = (TextView) findViewById(R.id.orderdetails_tv_jiedantime);
		vSginIn = (View) findViewById(R.id.orderdetails_ll_sginin);
		vZhuanD = (View) findViewById(R.id.orderdetails_ll_zhuandan);
	}

	@Override
	protected void initTitle() {
		title = (TitleView) findViewById(R.id.title);
		setTitle("工单详情",new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
	}

 	@Override
	protected void initView() {
		// The confirmation popup is inflated once and reused; its two buttons go to this
		// activity's onClick, and its texts are set just before it is shown.
		v = View.inflate(getApplicationContext(), R.layout.pop_sginin, null);
		tvTwo = (TextView) v.findViewById(R.id.pop_sginin_tv_two);
		tvThree = (TextView) v.findViewById(R.id.pop_sginin_tv_three);
		btnCannel = (Button) v.findViewById(R.id.pop_sginin_btncannel);
		btnOk = (Button) v.findViewById(R.id.pop_sginin_btnok);
		btnCannel.setOnClickListener(this);
		btnOk.setOnClickListener(this);
		pop = new PopupWindow(v, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
		btnSginIn = (Button) findViewById(R.id.orderdetails_btn_sginin);
		// The member picker layout is inflated here, but its list and popup are filled only when
		// loadData runs.
		popview = View.inflate(context, R.layout.pop_jiedan, null);
		poplv = (ListView) popview.findViewById(R.id.pop_jiedan_lv);
		init();
	}

	private void signinMsf() {
		//如果为天猫单
		if (TMALL.equals(bean.getSource_type())) {
			openMsf();
		} else {
			onboardWorkOrder();
		}
	}

	private void openMsf() {
		//天猫签到，签到成功后通知服务器。
		if (StringUtil.isEmpty(outerid) || StringUtil.isEmpty(orderIds)) {
			ToastUtil.showShort(this, "喵师傅数据不对");
		} else if ("YOUR_MSF_APP_KEY" == null || outerid == null) {
			ToastUtil.showShort(this, "喵师傅数据不对");
		} else {
			MsfUserDTO msfUserDTO = PreHandler.getUserDTO(getApplicationContext());
			// The SDK caches the last user; when its mobile differs from the session phone the
			// cache is cleared so the sign-in is not made as another technician.
			if (!TextUtils.isEmpty(msfUserDTO.getMobile())) {
				// 缓存的用户与当前登录用户不同时，清除其缓存
				if (!LasDApplication.mApp.getSession().get("phone").equals(msfUserDTO.getMobile())) {
					PreHandler.clearUserDTOCache(getApplicationContext());
				}
			}



			// The result comes back to onActivityResult under request code 9999; servicetype is
			// the field fixed at 3.
			MsfSdk.sign("YOUR_MSF_APP_KEY", outerid, orderIds, servicetype, this, 9999);
		}
	}

	/**
	 * Rebuilds the picker and its adapter on each transfer click from mList. With no members it
	 * only shows a toast and opens nothing.
	 */
	private void loadData() {
		if (mList.size() == 0) {
			ToastUtil.showShort(context, "暂无团员");
		} else {
			adapter = new PopMyMemberInFoAdapter(context, mList);
			poplv.setAdapter(adapter);

			// Index -1 starts the picker with no row highlighted.
			adapter.setIndex(-1);
			poplv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
				@Override
				public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

					// A row click remembers the member for the transfer and redraws the list to
					// highlight the new index.
					technicianListBean = (TeamInfo.TechnicianListBean) adapter.getItem(position);
					adapter.setIndex(position);
					adapter.notifyDataSetChanged();
				}
			});

			tvSize = (TextView) popview.findViewById(R.id.pop_jiedan_tvsize);
			// With three members, for example, the header reads "我的团员 （共3人）".
			tvSize.setText("我的团员 （共" + mList.size() + "人）");

			tvNo = (TextView) popview.findViewById(R.id.pop_jiedan_tvno);
			tvOk = (TextView) popview.findViewById(R.id.pop_jiedan_tvok);
			pop = new PopupWindow(popview, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

			pop.setTouchable(true);
			pop.setFocusable(true);
			pop.setBackgroundDrawable(new BitmapDrawable());
			tvNo.setOnClickListener(new MyClick());
			tvOk.setOnClickListener(new MyClick());
			pop.showAtLocation(ll, Gravity.TOP, 0, 0);
		}

	}

	/**
	 * Handles the picker's two buttons. OK goes ahead only when the adapter reports a selection,
	 * then transfers the order to the chosen member's mobile.
	 */
	class MyClick implements View.OnClickListener {

		@Override
		public void onClick(View v) {
			switch (v.getId()) {
				case R.id.pop_jiedan_tvno:
					pop.dismiss();
					break;
				case R.id.pop_jiedan_tvok:
					if (!adapter.getState()) {
						ToastUtil.showShort(context, "没有选择人员");
					} else {
						pop.dismiss();
						zhuandan(technicianListBean.getMobile());
						Log.e("TechnicianListBean", technicianListBean.toString());
					}
					break;
			}
		}
	}

	/**
	 * Sends workOrderReAssign with userid, SID, the order id and the member's phone, all as quoted
	 * strings. On success it logs an analytics event naming the leader (group_name) and the chosen
	 * member, posts ThreeDaysEvent and closes the screen.
	 */
	private void zhuandan(final String phone) {
		String sid=LasDApplication.mApp.getSession().get("SID");
		String uid=LasDApplication.mApp.getSession().get("userid");
		String param="{\"method\":\"workOrderReAssign\",\"params\":[\""+uid+"\",\""+sid+"\",\""+bean.getWorkorder_id()+"\",\""+phone+"\"],\"id\":-154238985}";
		OKHttpUtils.getInstance().postRequset(this, "/api/technician", param,Action.zhuandanWorkOrder,new RestClientOnListener() {
			@Override
			public void onSuccess(int code, String msg, String data) {
				// The progress dialog is stopped on both outcomes so it never stays up after the
				// reply.
				LoadingProgressDialog.stopProgressDialog();
				Map<String, String> map = new HashMap<String, String>();
				map.put("transferorder_workorderid", "工单号：" + bean.getWorkorder_id());
				map.put("transferorder_master_technician", "团长：" + group_name + "  " + LasDApplication.mApp.getSession().get("phone"));
				map.put("transferorder_disciple_technician", "转单给团员：" + technicianListBean.getName() + "  " + phone);
				MobclickAgent.onEvent(OrderDetailsSginInAc.this, "TransferOrder", map);
				ToastUtil.showShort(context, "转单成功！");
				EventBus.getDefault().post(new ThreeDaysEvent());
				finish();
			}

			@Override
			public void onFailure(int code, String msg) {
				LoadingProgressDialog.stopProgressDialog();
				ToastUtil.showShort(context, msg);
			}
		});
	}


	@Override
	@OnClick({R.id.orderdetails_btn_gaiyue1, R.id.orderdetails_iv_location, R.id.orderdetails_btn_zhuandan, R.id.orderdetails_btn_gaiyue2, R.id.neworder_iv_callphone, R.id.orderdetails_btn_sginin, R.id.neworder_tv_workadress, R.id.orderdetails_btn_sginin111})
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.neworder_iv_callphone:
				// The dialog gets the customer phone from tvPhone and the second number from
				// tvGmPhone as currently displayed.
				CallPhoneDialog dialog = new CallPhoneDialog(context, tvPhone.getText().toString().trim(), tvGmPhone.getText().toString().trim());
				dialog.show();
				break;
			case R.id.orderdetails_iv_location:
			case R.id.neworder_tv_workadress:
				Tool.OpenMap(getApplicationContext(), tvAdress.getText().toString().trim());
				break;
			case R.id.orderdetails_btn_gaiyue1:
			case R.id.orderdetails_btn_gaiyue2:
				if ("1".equals("2")) {
					ToastUtil.showShort(getApplicationContext(), "预约次数已用完,无法改约");
				} else {
					Intent intenta = new Intent(this, PlanDateAc.class);
					// The whole order bean travels in the intent, so WorkOrderDetailsBean must be
					// Serializable or Parcelable.
					intenta.putExtra("bean", bean);
					intenta.putExtra("pullFlag", pullFlag);
					intenta.putExtra("title", "改约时间");
					intenta.putExtra("PlanType", "2");
					startActivity(intenta);
				}
				break;
			case R.id.orderdetails_btn_sginin111:
				// Sign-in is allowed only once now is past plan_date, which is in epoch
				// milliseconds. For example, with plan_date at 00:00 today, any time today passes,
				// while a future date shows the toast.
				if (bean.getPlan_date() < System.currentTimeMillis()) {
					if (bean.getSource_type().equals("tmall")) {
						tvTwo.setText("2、进入喵师傅页面后，记得返回到小螺钉APP中");
						tvThree.setText("3、以上两步未操作好，可能会影响到工单的结算。有问题，请及时咨询小螺钉客服。");
					} else {
						tvTwo.setText("2、单击即代表签到成功。");
						tvThree.setText("3、以上两步未操作好，可能会影响到工单的结算。有问题，请及时咨询小螺钉客服。");

					}
					// The popup's second and third lines are set according to the source type
					// before it is shown.
					pop.showAtLocation(v, Gravity.TOP, 0, 0);
				} else {
					ToastUtil.showShort(getApplicationContext(), "请在预约日期当天签到！！！！");
				}
				break;
			case R.id.orderdetails_btn_zhuandan:
				loadData();
				break;
			case R.id.orderdetails_btn_sginin://签到
				if (bean.getPlan_date() < System.currentTimeMillis()) {
					if (bean.getSource_type().equals("tmall")) {
						tvTwo.setText("2、进入喵师傅页面后，记得返回到小螺钉APP中");
						tvThree.setText("3、以上两步未操作好，可能会影响到工单的结算。有问题，请及时咨询小螺钉客服。");
					} else {
						tvTwo.setText("2、单击即代表签到成功。");
						tvThree.setText("3、以上两步未操作好，可能会影响到工单的结算。有问题，请及时咨询小螺钉客服。");
					}
					pop.showAtLocation(v, Gravity.TOP, 0, 0);
				} else {
					ToastUtil.showShort(getApplicationContext(), "请在预约日期当天签到！！！！");
				}
				break;
			case R.id.pop_sginin_btncannel:
				pop.dismiss();
				break;
			case R.id.pop_sginin_btnok:
				// The popup is dismissed first, then sign-in starts through signinMsf.
				pop.dismiss();
				signinMsf();
				break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();

	}


	/**
	 * Sends onboardWorkOrder. The order id is placed unquoted as a number, unlike the quoted uid
	 * and sid. The reply is handled under Action.onboardWorkOrder.
	 */
	private void onboardWorkOrder() {
		String sid=LasDApplication.mApp.getSession().get("SID");
		String uid=LasDApplication.mApp.getSession().get("userid");
		String param = "{\"method\":\"onboardWorkOrder\",\"params\":[\"" + uid + "\",\"" + sid + "\"," + bean.getWorkorder_id() + "],\"id\":-154238985}";
		OKHttpUtils.getInstance().postRequset(this, "/api/technician", param, Action.onboardWorkOrder);
	}


	@Subscribe(threadMode = ThreadMode.MAIN)
	public void onEventMainThread(HttpEvent event) {
		switch (event.getAction()) {
			case selectteam:
				if (event.getCode() == 0) {

					List<TeamInfo> teams = GsonUtils.getInstance().fromJson(event.getData(), new TypeToken<List<TeamInfo>>() {
					}.getType());
					// An empty team list ends here, which keeps JsonToBean from indexing position
					// -1.
					if (teams.isEmpty()) break;
					int len = teams.size() - 1;
					int leadId = teams.get(len).getLeader_technician();
					if (leadId != 0){
						teams.get(len).getLeader_technician();
					}
					JsonToBean(event.getData());

				} else {
					ToastUtil.showShort(getApplicationContext(), event.getMsg());
				}
				break;
			case onboardWorkOrder:
				// Non-"tmall" orders get their success toast here; "tmall" orders already got one
				// in onActivityResult. The screen then moves to the install step and closes.
				LoadingProgressDialog.stopProgressDialog();
				if (event.getCode() == 0) {
					{
						if (!bean.getSource_type().equals("tmall")) {
							ToastUtil.showShort(getApplicationContext(), "签到成功");
						}
						Intent intent = new Intent(this, OrderDetailsIntsallAc.class);
						intent.putExtra("workorder_id", "" + bean.getWorkorder_id());
						intent.putExtra("pullFlag", pullFlag);
						startActivity(intent);
						finish();
						// Each case posts MainEvent plus the event of the list that opened this
						// screen: 0 UnDone, 2 ThreeDays, 3 AllWorkOrder, 4 Tomorrow; case 1 posts
						// MainEvent only.
						switch (pullFlag) {
							case 0:
								EventBus.getDefault().post(new MainEvent());
								EventBus.getDefault().post(new UnDoneEvent());
								break;
							case 1:
								EventBus.getDefault().post(new MainEvent());
								break;
							case 2:
								EventBus.getDefault().post(new MainEvent());
								EventBus.getDefault().post(new ThreeDaysEvent());
								break;
							case 3:
								EventBus.getDefault().post(new MainEvent());
								EventBus.getDefault().post(new AllWorkOrderEvent());
								break;
							case 4:
								EventBus.getDefault().post(new MainEvent());
								EventBus.getDefault().post(new TomorrowEvent());
								break;
						}
					}
				} else {
					ToastUtil.showShort(getApplicationContext(), event.getMsg());
				}
				break;
			case findworkorderById:
				if (event.getCode() == 0) {

					String data = event.getData();

					if (data != null) {
						// Each reply replaces bean; the following steps rebuild every field shown
						// from it.
						bean = new Gson().fromJson(data, WorkOrderDetailsBean.class);

						if (TextUtils.isEmpty(bean.getCh_plan_reason())) {
							vCause.setVisibility(View.GONE);

						} else {
							tvCause.setText("" + bean.getCh_plan_reason());
							vCause.setVisibility(View.VISIBLE);
						}

						// Compares calendar days in the device time zone as "yyyy-MM-dd" strings;
						// the second reschedule button is hidden when the plan date is today.
						String plandateStr = new SimpleDateFormat("yyyy-MM-dd").format(new Date(bean.getPlan_date()));
						String daydateStr = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
						if (plandateStr.equals(daydateStr)) {
							btnPlanDate2.setVisibility(View.GONE);
						} else {
							btnPlanDate2.setVisibility(View.VISIBLE);
						}


						if (bean.getLock_imgs() == null || bean.getLock_imgs().equals("")) {
							gr.setVisibility(View.GONE);
							tv.setVisibility(View.VISIBLE);
						} else {
							gr.setVisibility(View.VISIBLE);
							tv.setVisibility(View.GONE);
							// lock_imgs is a comma-separated list, e.g. "a.jpg,b.jpg" gives two
							// grid cells; imgs is cleared first so repeated replies do not
							// duplicate them.
							String[] strimgs = bean.getLock_imgs().split(",");
							imgs.clear();
							for (int i = 0; i < strimgs.length; i++) {
								imgs.add(strimgs[i]);
							}
							gridViewAdapter = new ImgGridViewAdapter(imgs, this.getApplicationContext());
							gr.setAdapter(gridViewAdapter);
						}


						tvWorkId.setText("工单号：" + bean.getWorkorder_id());
						outerid = "" + bean.getWorkorder_id();
						orderIds = bean.getSource_content();

						int status = bean.getWorkorder_status();
						Tool.workorderstatus(getApplicationContext(), tvWorkStatus, status, bean.getPayment_flag());
						// Each known source type sets its own icon and label; any other value
						// leaves them as they were.
						if (bean.getSource_type().equals("tmall")) {
							ivIcon.setBackground(this.getResources().getDrawable(R.drawable.tmall_icon));
							tvDianName.setText("天猫工单");
						} else if (bean.getSource_type().equals("none")) {
							ivIcon.setBackground(this.getResources().getDrawable(R.drawable.today_workorder_select));
							tvDianName.setText("小螺钉工单");
						} else if (bean.getSource_type().equals("link")) {
							ivIcon.setBackground(this.getResources().getDrawable(R.drawable.today_workorder_select));
							tvDianName.setText("维修工单");
						} else if (bean.getSource_type().equals("trade")) {
							ivIcon.setBackground(this.getResources().getDrawable(R.drawable.today_workorder_select));
							tvDianName.setText("网店工单");
						}
						tvMingcName.setText(bean.getMachine_name());
						tvUserName.setText(bean.getLinkman_name());
						tvPhone.setText(bean.getLinkman_mobile());
						tvYuTime.setText(new SimpleDateFormat("yyyy-MM-dd").format(new Date(bean.getPlan_date())) + " " + bean.getPlan_time());
						tvAdress.setText(bean.getAddress());

						if (bean.getMachine_number() == null) {
							tvXingHao.setText("");
						} else {
							tvXingHao.setText("" + bean.getMachine_number());
						}
						if (bean.getTechnician_cost() == null) {
							tvMoney.setText("￥0" );
						} else {
							tvMoney.setText("￥" + bean.getTechnician_cost());
						}
						// A lock count of 0 is shown as x1.
						if (bean.getCnt_lock() == 0) {
							tvCntLock.setText("x1");
						} else {
							tvCntLock.setText("x" + bean.getCnt_lock());
						}
						// is_one is compared as a string: "0" hides the team panel, "1" shows it
						// as member, "2" as team. Name and group are filled for any value other
						// than "0".
						String is_one = "" + bean.getIs_one();
						if (is_one.equals("0")) {
							vTeam.setVisibility(View.GONE);
						} else if (is_one.equals("1")) {
							vTeam.setVisibility(View.VISIBLE);//团员
							tvTeamType.setText("团员");
							tvTeamType.setBackground(getResources().getDrawable(R.drawable.border_orage_solid));//橘色
						} else if (is_one.equals("2")) {
							vTeam.setVisibility(View.VISIBLE);
							tvTeamType.setText("团队");
							tvTeamType.setBackground(getResources().getDrawable(R.drawable.border_zise_soild));//紫色
						}
						if (!is_one.equals("0")) {
							tvTechnicianName.setText((bean.getTechnician_name() + " " + bean.getTechnician_mobile()));
							tvTeamName.setText(bean.getGroup_name());
						}


						// A zero timestamp is treated as unset and shown blank instead of the 1970
						// date.
						if (bean.getPicked_time() != 0) {
							tvJieDanTime.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(bean.getPicked_time())));
						} else {
							tvJieDanTime.setText("");
						}

						if (bean.getIssued_time() != 0) {
							tvFenD.setText(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date(bean.getIssued_time())));
						} else {
							tvFenD.setText("");
						}

					// 预约时间前4小时之后只能签到，不能转单
					Calendar calendar = Calendar.getInstance();
					// With plan_date at 14:00, for example, the limit is 10:00. After 10:00 only
					// the sign-in row shows. Before then the transfer row shows only when the
					// session's TeamType parses as "true" (case-insensitive) and is_one is 0.
					calendar.setTimeInMillis(bean.getPlan_date());
					calendar.add(Calendar.HOUR_OF_DAY,-4);
					if (new Date().compareTo(calendar.getTime()) > 0){
						vZhuanD.setVisibility(View.GONE);
						vSginIn.setVisibility(View.VISIBLE);
					} else if (Boolean.parseBoolean(LasDApplication.mApp.getSession().get("TeamType"))
							&& bean.getIs_one() == 0) {
						vZhuanD.setVisibility(View.VISIBLE);
						vSginIn.setVisibility(View.GONE);
					} else {
						vZhuanD.setVisibility(View.GONE);
						vSginIn.setVisibility(View.VISIBLE);
					}

						// The button area is shown only when the session phone matches the order's
						// technician mobile.
						if (LasDApplication.mApp.getSession().get("phone").equals(bean.getTechnician_mobile())) {
							vfr.setVisibility(View.VISIBLE);
						} else {
							vfr.setVisibility(View.GONE);
						}
					}


				} else {
					ToastUtil.showShort(getApplicationContext(), event.getMsg());

					// The no-network view is chosen by text in the error message, not by a code.
					if (event.getMsg().contains("网络异常")) {
						vNoNetWrok.setVisibility(View.VISIBLE);
					}
				}
				break;
			default:
				break;
		}
	}



	/**
	 * Requests the technician's group members with loadTechicanFromGroup; the reply is handled
	 * under Action.selectteam.
	 */
	public void selectInfo() {
		String sid=LasDApplication.mApp.getSession().get("SID");
		String uid=LasDApplication.mApp.getSession().get("userid");
		String param="{\"method\":\"loadTechicanFromGroup\",\"params\":[\""+uid+"\",\""+sid+"\"],\"id\":-154238985}";

		OKHttpUtils.getInstance().postRequset(this, "/api/technician",param, Action.selectteam);
	}

	/**
	 * Parses the team list and uses only the last team. Its leader is left out of mList and the
	 * leader's name is stored in group_name. Members are appended without clearing, so each reply
	 * adds to mList.
	 */
	private List<TeamInfo.TechnicianListBean> JsonToBean(String json) {
		Gson gson = new Gson();
		List<TeamInfo> TeamInfos = gson.fromJson(json, new TypeToken<List<TeamInfo>>(){}.getType());


		int len = TeamInfos.size() - 1;
		List<TeamInfo.TechnicianListBean> newlist = TeamInfos.get(len).getTechnicianList();
		int leader_id = TeamInfos.get(len).getLeader_technician();
		for (int i = 0; i < newlist.size(); i++) {
			TeamInfo.TechnicianListBean bean = newlist.get(i);
			if (bean.getTechnician_id() != leader_id) {
				mList.add(bean);
			} else {
				group_name = bean.getName();
			}

		}
		return mList;
	}



	/**
	 * Stays empty until a team reply names the leader; it is read in the transfer analytics event.
	 */
	private String group_name = "";//团长的名字

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only RESULT_OK for request 9999 is processed; other results go straight to super.
		switch (resultCode) {
			case Activity.RESULT_OK:
				switch (requestCode) {
					case 9999:
						if (data != null) {
							String msg = data.getStringExtra("ResultToPartner");
							if (msg != null && !msg.equals("")) {
								try {
									//解析天猫返回的签到结果并通知服务器
									LogUtils.i(TAG, "ResultToPartner" + ":" + msg);
									DataConverter<MsfResult> dc = new DataConverter<>();
									MsfResult msfResult = dc.JsonToObject(msg, MsfResult.class);
									// The server is notified with onboardWorkOrder whether the SDK
									// reports success or failure; only a JSON parse error skips
									// that call.
									if (msfResult.isSiginsuccess()) {
										ToastUtil.showShort(getApplicationContext(), "喵师傅签到成功");
										onboardWorkOrder();
									} else {
										//签到失败时同样通知服务器
										onboardWorkOrder();
										ToastUtil.showShort(getApplicationContext(), "喵师傅签到失败");
									}
								} catch (Exception e) {
									ToastUtil.showShort(getApplicationContext(), "喵师傅签到失败");
								}

							}
						}
						break;
				}
				break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Pairs with the register call in onCreate, so no events reach this activity after it is
		// destroyed.
		EventBus.getDefault().unregister(this);
	}


}
