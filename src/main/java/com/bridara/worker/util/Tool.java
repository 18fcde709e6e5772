package com.bridara.worker.util;

import android.annotation.SuppressLint;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.ActivityManager;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Parcelable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.GridView;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.reflect.TypeToken;
import com.bridara.worker.R;
import com.bridara.worker.adapter.AbnormalCostAdapter;
import com.bridara.worker.adapter.DoorAttrsAdapter;
import com.bridara.worker.adapter.ImgGridViewAdapter;
import com.bridara.worker.app.LasDApplication;
import com.bridara.worker.bean.AppraiseBean;
import com.bridara.worker.bean.ExceptionFeeDetailsBean;
import com.bridara.worker.bean.PushBean;
import com.bridara.worker.bean.Trace;
import com.bridara.worker.bean.WorkOrderDetailsBean;
import com.bridara.worker.bean.WorkOrderListBean;
import com.bridara.worker.http.event.AllWorkOrderEvent;
import com.bridara.worker.http.event.HomeWorkEvent;
import com.bridara.worker.http.event.MainEvent;
import com.bridara.worker.http.event.TomorrowEvent;
import com.bridara.worker.http.event.UnDoneEvent;
import com.bridara.worker.http.event.WorkOrderEvent;
import com.bridara.worker.module.workorder.ui.LogisticsInfoAc;
import com.bridara.worker.module.workorder.ui.WorkDetailsHeXiaoStandbyAc1;
import com.bridara.worker.module.workorder.ui.WorkDetailsJieSuanStandbyAc;
import com.bridara.worker.module.workorder.ui.WorkDetailsPlanDateStandbyAc;
import com.bridara.worker.module.workorder.ui.WorkDetailsSginInStandbyAc;
import com.bridara.worker.module.workorder.ui.WorkDetailsShenHeStandbyAc;
import com.bridara.worker.module.workorder.ui.WorkDetailsTimeLineAc;
import com.bridara.worker.module.workorder.ui.activity.AddExtraChargesAc;
import com.bridara.worker.module.workorder.ui.activity.EvaluationdetailsAc;
import com.bridara.worker.module.workorder.ui.activity.ExceptionfeeListAc;
import com.bridara.worker.module.workorder.ui.activity.LookSamplelAc;
import com.bridara.worker.module.workorder.ui.activity.ProInstallAc;
import com.bridara.worker.module.workorder.ui.activity.VideoListlAc;
import com.bridara.worker.widgets.CallPhoneDialog;
import com.bridara.worker.widgets.ChatSkillsPopWindow;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

import org.greenrobot.eventbus.EventBus;
import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

/**
 * 小工具
 */
@SuppressLint("DefaultLocale")
public class Tool {
	static Map<Integer,String> unFinishCodeMap=new HashMap<Integer,String>();
	static{
		unFinishCodeMap.put(37, "需要配件");
		unFinishCodeMap.put(38, "需要更换产品");
		unFinishCodeMap.put(49, "不具备安装条件");

	}
	/**
	 * code is used directly as an index into R.array.rework_cause. It must be from 0 to the array
	 * length minus 1, or an ArrayIndexOutOfBoundsException is thrown.
	 */
	public static String getunFinishCode(Context context,int code){
		String[] arrs=context.getResources().getStringArray(R.array.rework_cause);
		return arrs[code];
	}
	/**
	 * One Toast instance is shared. Later calls only replace its text, so rapid messages do not
	 * queue up. It keeps the Context from its first creation.
	 */
	private static Toast TOAST = null;

	@SuppressLint("ShowToast")
	public static void showTextToast(Context context, String msg) {
		if (TOAST == null) {
			TOAST = Toast.makeText(context, msg, Toast.LENGTH_SHORT);
		} else {
			TOAST.setText(msg);
		}
		TOAST.show();
	}



	/** 有限创建bitmap对象 调用System.gc() and runFinalization() */
	public static Bitmap createBitmap(int width, int height, Bitmap.Config config) {
		Bitmap bitmap = null;
		// On OutOfMemoryError this collects garbage and retries recursively. The method returns
		// only once an allocation succeeds, and each nested failure is caught by its own call.
		try {
			bitmap = Bitmap.createBitmap(width, height, config);
		} catch (OutOfMemoryError e) {
			while (bitmap == null) {
				System.gc();
				System.runFinalization();
				bitmap = createBitmap(width, height, config);
			}
		}
		return bitmap;
	}

	/**
	 * 获取屏幕宽度与高度
	 *
	 * @return
	 */
	public static int[] getScreenDispaly(Context context) {
		// Returns {width, height} of the default display in pixels.
		WindowManager windowManager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		int width = windowManager.getDefaultDisplay().getWidth();
		int height = windowManager.getDefaultDisplay().getHeight();
		int[] result = { width, height };
		return result;
	}

	/**
	 * 判断是否为空
	 *
	 * @param str
	 * @return
	 */
	public static boolean isBlank(String str) {
		// The literal text "null" also counts as blank, as when a null value has been concatenated
		// into a string.
		return str == null || TextUtils.isEmpty(str) || "null".equals(str);
	}

	/**
	 * 验证输入的手机号是否合法
	 *
	 * @param mobiles
	 * @return
	 */
	public static boolean isMobileNO(String mobiles) {
		boolean flag = false;
		if (isBlank(mobiles)) {
			flag = false;
		} else {
			// An 11-digit number: a three-digit prefix from the listed ranges followed by eight
			// digits, for example "13912345678". Any spaces or a country code make it fail.
			Pattern p = Pattern
					.compile("^(16[0-9]|17[0-9]|13[0-9]|14[5|7]|15[0|1|2|3|5|6|7|8|9]|18[0-9])\\d{8}$");
			Matcher m = p.matcher(mobiles);
			flag = m.matches();
		}
		return flag;
	}

	/**
	 * 银行卡号部分隐藏
	 * @param bankAccount 卡号
	 */
	public static String changeBankAccount (String bankAccount ){
		if(isBlank(bankAccount)){
			return "";
		} else {
			// Keeps only the last four characters, e.g. "6222020202021234" becomes "**** **** ****
			// *** 1234". A value shorter than four characters throws
			// StringIndexOutOfBoundsException.
			return "**** **** **** *** "+bankAccount.substring(bankAccount.length()-4,bankAccount.length());
		}
	}

	/** 检测网络是否可用 */
	public static boolean isNetworkAvailable(Context context) {
		boolean isConnected = false;
		try {
			// Any exception here is printed and reported as no network.
			ConnectivityManager connectivity = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			if (connectivity != null) {
				NetworkInfo networkInfo = connectivity.getActiveNetworkInfo();
				if (networkInfo != null && networkInfo.isConnected()) {
					if (networkInfo.getState() == NetworkInfo.State.CONNECTED) {
						isConnected = true;
					}
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return isConnected;
	}

	/**
	 * Codes 0, 1 and 32 share one label. Code 9 depends on payment_flag, which must be non-null
	 * there. Any flag other than "Y" or "N" leaves the previous text in place.
	 */
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	public static void workorderstatus(Context context, TextView tv, int code,String payment_flag) {
		float width = DensityUtil.px2sp(context, 48.0F);
		switch (code) {
			// 已取消
			case -1:
				tv.setText("已取消 ");
				break;
			// 已下单
			case 0:
			case 32:
			case 1:
				tv.setText("待接单");
				break;
			// 已发布
			case 2:
				tv.setText("已发布");
				break;
			// 待上门
			case 3:
				tv.setText("待上门");
				break;
			// 已出发
			case 4:
				tv.setText("已出发");
				break;
			// 安装中
			case 5:
				tv.setText("安装中");
				break;
			// 已返工
			case 6:
				tv.setText("已返工");
				break;
			// 待核销
			case 7:
				tv.setText("待核销");
				break;
			// 已入账 或 待回访
			case 9:
				if(payment_flag.equals("Y")){
					tv.setText("已入账");
				}else if(payment_flag.equals("N")){
					tv.setText("待回访");
				}
				break;
			// 待预约
			case 28:
				tv.setText("待预约");
				break;
			case 33:
				tv.setText("再预约");
				break;
			default:
				tv.setText("未知");
				break;
		}

	}

	public static void copy(String content, Context context) {
		// 得到剪贴板管理器
		ClipboardManager copy = (ClipboardManager) context
				.getSystemService(Context.CLIPBOARD_SERVICE);
		copy.setText(content);
		ToastUtil.showShort(context, "已复制");
	}

	// 导航
	public static void OpenMap(Context context, String address) {

		if (context == null) {
			return;
		}
		try {
			// The 0,0 position with a query string asks the map app to search for the address. If
			// no app handles geo URIs, the exception is caught and a toast tells the user to
			// install one.
			Uri mUri = Uri.parse("geo:0,0?q=" + address);
			Intent mIntent = new Intent(Intent.ACTION_VIEW, mUri);
			mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(mIntent);
		} catch (Exception e) {
			e.printStackTrace();
			ToastUtil.showShort(context, "没有在手机上找到地图应用，请先安装地图应用！");
		}
	}

	public static void callPhone(String phoneNumber,Context context) {
		Intent intent = new Intent();
		intent.setAction(Intent.ACTION_CALL);
		// NEW_TASK lets a non-Activity Context start the call. ACTION_CALL dials directly, so the
		// app needs the CALL_PHONE permission.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setData(Uri.parse("tel:" + phoneNumber));
		context.startActivity(intent);
	}

	/**
	 * Files that no longer exist are skipped. The result of delete() is not checked.
	 */
	public static void DeleteImgs(List<File> mFileList){
		for (int i = 0; i < mFileList.size(); i++) {
			File file = mFileList.get(i);
			if (file.exists()) {
				file.delete();
			}
		}
	}

	/**
	 * 当前是否已过13点
	 * @return
	 */
	public static boolean isTime(){
		Calendar calendar = Calendar.getInstance();
		calendar.setTime(new Date());
		int currentHour = calendar.get(Calendar.HOUR_OF_DAY);
		// True from 13:00 local time until midnight.
		return currentHour>=13?true:false;
	}

	public static Animation LeftRightVibrate(Context ctx) {
		Animation animOpen = AnimationUtils.
				loadAnimation(ctx, R.anim.myanim);
		return animOpen;
	}

	/** 根据手机的分辨率从 dp 的单位 转成为 px(像素) */
	public static int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		// Adding 0.5 rounds to the nearest pixel: 10 dp at density 2.75 gives 27.5 + 0.5 = 28 px.
		return (int) (dpValue * scale + 0.5f);
	}
	/**
	 * 获取屏幕宽度
	 * @param context
	 * @return
     */
	public static int getWondowWith(Context context){
		WindowManager windowManager = (WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE);
		int width = windowManager.getDefaultDisplay().getWidth();
		return  width;
	}

	/**
	 * 判断应用程序是否在后台
	 * @param context
	 * @return
     */
	public static boolean isBackground(Context context) {
		boolean isBackground=false;
		ActivityManager activityManager = (ActivityManager) context
				.getSystemService(Context.ACTIVITY_SERVICE);
		List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager
				.getRunningAppProcesses();
		// Only this app's own process is checked, and the loop stops at the first match. If the
		// process is not listed, the method returns false.
		for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
			if (appProcess.processName.equals(context.getPackageName())) {
				if (appProcess.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_BACKGROUND) {
					Log.i("isBackground后台", appProcess.processName);
					isBackground=true;
				} else {
					Log.i("isBackground前台", appProcess.processName);
				}
				break;
			}
		}
		return isBackground;
	}
	/** 是否为空
	 * @param str
	 * @return
     */
	public static boolean isNull(String str) {
		// Same rule as isBlank: null, empty or the text "null".
		return str == null || str.length() == 0 || str.equals("") || str.equals("null");
	}

	/**
	 * 开启工单聊天
	 * @param context
	 * @param bean
	 */
	public static void startTargetChatTypeActivity(Context context,WorkOrderDetailsBean bean,View view,View vH) {
		if(bean!=null && context!=null){
			String workorderType = "";
			// getSource_type() must be non-null. An unknown source type leaves the type line empty
			// in the message.
			if (bean.getSource_type().equals("tmall")) {
				workorderType = "天猫工单";
			} else if (bean.getSource_type().equals("none")) {
				workorderType = "小螺钉工单";
			} else if (bean.getSource_type().equals("link")) {
				workorderType = "维修工单";
			} else if (bean.getSource_type().equals("trade")) {
				workorderType = "网店工单";
			}
			// The chat message is HTML; the span carries the work order id as an attribute. The id
			// is saved in the session before the popup opens.
			String message = "工单号：<span workorder_id='" + bean.getWorkorder_id() + "' >" + bean.getWorkorder_id() + "</span>" +
					"<br>工单类型：" + workorderType + "<br>客户：" + bean.getLinkman_name() + "<br>安装地址：" + bean.getAddress();
			LasDApplication.mApp.getSession().set("workorderid",""+bean.getWorkorder_id());
			ChatSkillsPopWindow popWindow = new ChatSkillsPopWindow(context, message,1);
			int y = vH.getHeight();
			popWindow.showUp(view,y);
		}
	}

	/**
	 * 考核提示
	 * @param context
	 * @param textView
     * @param fail_reason
     */
	public static void Assessment(Context context,TextView textView,String fail_reason) {
		if(!StringUtil.isEmpty(fail_reason) &&  context!=null){
			if (TextUtils.isEmpty(fail_reason)) {
				textView.setVisibility(View.GONE);
				ToastUtil.showShort(context,context.getResources().getString(R.string.daikaohe));
			} else {
				textView.setVisibility(View.VISIBLE);
				textView.setText(fail_reason);
				ToastUtil.showShort(context, fail_reason);
			}
		}
	}

	/**
	 * 开启质检评论详情
	 * @param context
	 * @param appraiseList
	 */
	public static void startTargetEvaluationdetailsActivity(Context context,List<AppraiseBean.ListBean> appraiseList) {
		if(context!=null){
			Intent ia = new Intent(context, EvaluationdetailsAc.class);
			// The list must really be an ArrayList of Parcelable items, or the cast throws
			// ClassCastException.
			ia.putParcelableArrayListExtra("list", (ArrayList<? extends Parcelable>) appraiseList);
			context.startActivity(ia);
		}
	}

	/**
	 * 开启时间记录
	 * @param context
	 * @param bean
	 */
	public static void startTargetTimeLinesActivity(Context context,WorkOrderDetailsBean bean) {
		if(bean!=null && context!=null){
			Intent iii = new Intent(context, WorkDetailsTimeLineAc.class);
			iii.putExtra("bean",bean);
			context.startActivity(iii);
		}
	}

	/**
	 * 额外费用详情
	 * @param context
	 * @param bean
	 * @param feeDetailsBeanList
     */
	public static void startTargetExceptionFeeListActivity(Context context,WorkOrderDetailsBean bean,List<ExceptionFeeDetailsBean> feeDetailsBeanList){
		if(bean!=null && context!=null){
			Intent intent = new Intent(context, ExceptionfeeListAc.class);
			intent.putExtra("workorder_id", "" +bean.getWorkorder_id());
			intent.putParcelableArrayListExtra("list", (ArrayList<? extends Parcelable>) feeDetailsBeanList);
			context.startActivity(intent);
		}
	}

	/**
	 * 电话
	 * @param context
	 * @param tv
     */
	public static void callPhone(Context context,TextView tv){
		if(context!=null){
			CallPhoneDialog dialog = new CallPhoneDialog(context, tv.getText().toString().trim());
			dialog.show();
		}
	}

	/**
	 * 额外费用申请
	 * @param context
	 * @param FeeFlag
	 * @param bean
     * @param ExtraChargesType
     * @param pullFlag
     * @param feeDetailsBeanList
     * @param PUSH_DATA
     */
	public static void startTargetAddExtraChargesActivity(Context context,boolean FeeFlag,WorkOrderDetailsBean bean,String ExtraChargesType,int pullFlag,List<ExceptionFeeDetailsBean> feeDetailsBeanList,TextView textView,int PUSH_DATA){
		if(context!=null){
			// A true FeeFlag means a fee is still under review, and it blocks a new request. The
			// context must be an Activity, because the result comes back under the PUSH_DATA
			// request code.
			if (!FeeFlag) {
				Intent intent = new Intent(context, AddExtraChargesAc.class);
				intent.putExtra("workorder_id", "" +bean.getWorkorder_id());
				intent.putExtra("source_type",bean.getSource_type());
				// The charge type sent is always "2", whatever is passed in.
				intent.putExtra("ExtraChargesType", "2");
				intent.putExtra("pullFlag",pullFlag);
				intent.putParcelableArrayListExtra("list", (ArrayList<? extends Parcelable>) feeDetailsBeanList);
				intent.putExtra("workorder_status_str",textView.getText().toString().trim());
				// A lock count of 0 is sent as 1, matching the "x1" display used for the same
				// case.
				intent.putExtra("Cnt_lock",bean.getCnt_lock()==0?1:bean.getCnt_lock() );
				((Activity) context).startActivityForResult(intent,PUSH_DATA);
			} else {
				ToastUtil.showShort(context, "有额外费用正在审核，无法进行下一步操作，请尽快联系客服！");
			}
		}
	}

	/**
	 * 预约及时率
	 * @param context
	 * @param causeStr
	 * @param type
	 * @param str
     * @param tvCricle
     * @param tvTxt
     * @param vBodyll
     */
	public static void setTimelyRateAttribute(Context context,String causeStr,int type,String str,TextView tvCricle,TextView tvTxt,View vBodyll){
		String str1;
		String str2;
		int Bg=R.drawable.circle_gray;
		int color=context.getResources().getColor(R.color.gray);
		// The str value "1" means on time (green) and "2" means late (red). Empty shows the
		// pending text in gray. Any other value keeps gray and leaves the text unchanged. type 1
		// and 2 pick the wording; any other type uses the third.
		if(TextUtils.isEmpty(str)){
			tvTxt.setText("待考核");
			color=context.getResources().getColor(R.color.gray);
		}else if (str.equals("1")){
			if (type == 1) {
				str1 = "预约及时";
			} else if (type == 2) {
				str1 = "入户及时";
			} else {
				str1 = "核销及时";
			}
			tvTxt.setText(str1);
			// vBodyll is only ever made visible here, never hidden.
			vBodyll.setVisibility(View.VISIBLE);
			color=context.getResources().getColor(R.color.msf_green);
			Bg=R.drawable.circle_green;
		} else if(str.equals("2")){
			if (type == 1) {
				str2 = "预约不及时";
			} else if (type == 2) {
				str2 = "入户不及时";
			} else {
				str2 = "核销不及时";
			}
			tvTxt.setText(str2);
			vBodyll.setVisibility(View.VISIBLE);
			color=context.getResources().getColor(R.color.red);
			Bg=R.drawable.circle_red;
		}
		tvTxt.setTextColor(color);
		tvCricle.setBackground(context.getResources().getDrawable(Bg));
	}

	/**
	 * 工单详情数据显示
	 * @param context
	 * @param bean
	 * @param tvExpressStatus
	 * @param tvLogisticsinfo
	 * @param tvRemark
	 * @param msuo_gridView
	 * @param tvintsall_suo
	 * @param imgs
	 * @param imgAdapter
	 * @param tvWorkId
	 * @param ivIcon
	 * @param tvXingHao
	 * @param tvUserName
	 * @param tvPhone
	 * @param tvYuTime
	 * @param tvAdress
	 * @param tvMoney
	 * @param tvCntLock
	 * @param vTeam
	 * @param vllMoney
	 * @param llTeam
	 * @param tvTeamType
	 * @param tvTechnicianName
	 * @param tvTeamName
	 * @param vfr
     * @param tvDianName
     */
	public static void setWorkDetailsData(Context context,WorkOrderDetailsBean bean,TextView tvExpressStatus,TextView tvLogisticsinfo,TextView tvRemark,GridView msuo_gridView,TextView tvintsall_suo,ArrayList<String> imgs,ImgGridViewAdapter imgAdapter,TextView tvWorkId,ImageView ivIcon,TextView tvXingHao,TextView tvUserName,TextView tvPhone,TextView tvYuTime,TextView tvAdress,TextView tvMoney,TextView tvCntLock,View vTeam,View vllMoney,View llTeam,TextView tvTeamType,TextView tvTechnicianName,TextView tvTeamName,View vfr,TextView tvDianName) {
		// plan_date is taken as epoch milliseconds. A lock count of 0 is shown as "x1".
		tvRemark.setText(TextUtils.isEmpty(bean.getContent()) ? "无" : bean.getContent());
		if (bean.getDoorAttrs().size() == 0) {
			msuo_gridView.setVisibility(View.GONE);
			tvintsall_suo.setVisibility(View.VISIBLE);
		} else {
			msuo_gridView.setVisibility(View.VISIBLE);
			tvintsall_suo.setVisibility(View.GONE);
			DoorAttrsAdapter attrsAdapter = new DoorAttrsAdapter(context, bean.getDoorAttrs());
			msuo_gridView.setAdapter(attrsAdapter);
		}
		tvXingHao.setText(bean.getMachine_name());
		tvUserName.setText(bean.getLinkman_name());
		tvPhone.setText(bean.getLinkman_mobile());
		tvYuTime.setText(new SimpleDateFormat("yyyy-MM-dd").format(new Date(bean.getPlan_date())) + " " + bean.getPlan_time());
		tvAdress.setText(bean.getAddress());
		tvMoney.setText(bean.getTechnician_cost() == null ? "0" : bean.getTechnician_cost() + "");
		tvCntLock.setText(bean.getCnt_lock() == 0 ? "x1" : "x" + bean.getCnt_lock());
		String is_one = bean.getIs_one() + "";
		// is_one is 0 for a single technician, 1 for a team member and 2 for a team. Any other
		// value leaves the visibility of these views unchanged.
		if (is_one.equals("0")) {
			vTeam.setVisibility(View.GONE);
			vllMoney.setVisibility(View.VISIBLE);
			llTeam.setVisibility(View.GONE);
		} else if (is_one.equals("1")) {
			vllMoney.setVisibility(View.VISIBLE);
			llTeam.setVisibility(View.GONE);
			vTeam.setVisibility(View.VISIBLE);
			tvTeamType.setText("团员");
			tvTeamType.setBackground(context.getResources().getDrawable(R.drawable.border_orage_solid));
		} else if (is_one.equals("2")) {
			vllMoney.setVisibility(View.GONE);
			llTeam.setVisibility(View.VISIBLE);
			vTeam.setVisibility(View.VISIBLE);
			tvTeamType.setText("团队");
			tvTeamType.setBackground(context.getResources().getDrawable(R.drawable.border_zise_soild));
		}
		if (!is_one.equals("0")) {
			tvTechnicianName.setText(bean.getTechnician_name() + " " + bean.getTechnician_mobile());
			tvTeamName.setText(bean.getGroup_name());
		}
		// The action area is shown only when the logged-in technician id in the session equals the
		// order's technician id.
		if (!LasDApplication.mApp.getSession().get("tId").equals(bean.getTechnician_id() + "")) {
			vfr.setVisibility(View.GONE);
		} else {
			vfr.setVisibility(View.VISIBLE);
		}
		tvWorkId.setText(bean.getWorkorder_id() + "");
		if (bean.getSource_type().equals("tmall")) {
			ivIcon.setImageResource(R.drawable.tmall_icon);
			tvLogisticsinfo.setVisibility(View.VISIBLE);
		} else if (bean.getSource_type().equals("none")) {
			ivIcon.setImageResource(R.drawable.gongdan_xq);
			tvExpressStatus.setText(context.getResources().getString(R.string.bridara_order));
			setTxtColor(context, tvExpressStatus);
			tvLogisticsinfo.setVisibility(View.GONE);

		} else if (bean.getSource_type().equals("link")) {
			ivIcon.setImageResource(R.drawable.weixiu);
			tvExpressStatus.setText(context.getResources().getString(R.string.bridara_order));
			setTxtColor(context, tvExpressStatus);
			tvLogisticsinfo.setVisibility(View.GONE);
		} else if (bean.getSource_type().equals("trade")) {
			ivIcon.setImageResource(R.drawable.gongdan_xq);
			tvExpressStatus.setText(context.getResources().getString(R.string.bridara_order));
			setTxtColor(context, tvExpressStatus);
			tvLogisticsinfo.setVisibility(View.GONE);
		}

		// These checks run after the planned time was filled in, so for these statuses the status
		// text replaces the time.
		if (33 == bean.getWorkorder_status() || bean.getWorkorder_status() == 0 || 1 == bean.getWorkorder_status() || 32 == bean.getWorkorder_status()) {
			tvYuTime.setText("待接单");
			tvYuTime.setTextColor(context.getResources().getColor(R.color.red));
		}
		if (28 == bean.getWorkorder_status()) {
			tvYuTime.setText("待预约");
			tvYuTime.setTextColor(context.getResources().getColor(R.color.red));
		}
	}

	/**
	 * 括号内文字着色
	 * @param context
	 * @param textView
     */
	private static void setTxtColor(Context context, TextView textView) {
		String tvJoin_Jiedan_Str = textView.getText().toString().trim();
		SpannableString spannableString = new SpannableString(tvJoin_Jiedan_Str);
		// Colours only the text between the first "(" and the first ")" after trimming. For
		// example, in "AB(xy)" start is 3 and end is 5. The text must contain "(" before ")": with
		// no ")" the end is -1, and setSpan throws.
		int star = tvJoin_Jiedan_Str.indexOf("(") + 1;
		int end = tvJoin_Jiedan_Str.indexOf(")");
		spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.bridara_txt_orage)), star, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		textView.setText(spannableString);
	}

	/**
	 * Reassigning feeDetailsBeanList and FeeFlag changes only the local copies, so the caller's
	 * list is never replaced. The flag reaches the caller only through the return value.
	 */
	public static boolean queryExtraCost(String data,List<ExceptionFeeDetailsBean> feeDetailsBeanList,TextView tvAdditionalCosts,List<ExceptionFeeDetailsBean> exceptionFeeDetailsBeanList,View vAdditionalCosts_ll,AbnormalCostAdapter abnormalCostAdapter,boolean FeeFlag){
		feeDetailsBeanList = GsonUtils.getInstance().fromJson(data, new TypeToken<List<ExceptionFeeDetailsBean>>() {
		}.getType());
		tvAdditionalCosts.setText(""+feeDetailsBeanList.size());
		exceptionFeeDetailsBeanList.clear();
		if(feeDetailsBeanList.size()>0){
			vAdditionalCosts_ll.setVisibility(View.VISIBLE);
			// The counter shows the full record count, but the adapter's list gets at most the
			// first two records. For example, 5 records show "5" and two rows.
			int size=feeDetailsBeanList.size()>2?2:feeDetailsBeanList.size();
			for (int i = 0; i < size; i++) {//只取前两条记录
				exceptionFeeDetailsBeanList.add(feeDetailsBeanList.get(i));
			}
			abnormalCostAdapter.notifyDataSetChanged();
			for(int i=0;i<feeDetailsBeanList.size();i++){
				ExceptionFeeDetailsBean b=feeDetailsBeanList.get(i);
				// Any record with status 0 sets the flag. The flag is never cleared here, so a
				// true value passed in always comes back true.
				if(b.getStatus()==0){//有额外费用 不能完成工单
					FeeFlag=true;
				}
			}
		}
		return FeeFlag;
	}
	/**
	 * 跳转
	 * @param context
	 * @param bean
	 * @param pullFlag
     */
	public static void startTargetWorkListAc(Context context,WorkOrderListBean bean,int pullFlag){
		if(context!=null){
			Intent intent = new Intent();
			intent.putExtra("workorder_id", bean.getWorkorder_id() + "");
			intent.putExtra("pullFlag", pullFlag);
			intent.putExtra("adjust_num", bean.getAdjust_num());
			//各种状态的处理
			switch (bean.getWorkorder_status()) {
				//已下单
				case 0:
				case 1:
				case 32:
				case 33:
					//待预约
				case 28:
					intent.setClass(context, WorkDetailsPlanDateStandbyAc.class);
					break;
				//待上门
				case 3:
					//已出发
				case 4:
					//签到状态
					intent.setClass(context, WorkDetailsSginInStandbyAc.class);
					break;
				//安装中
				case 5:
				case 6:
				case 7:
					//返工
					intent.setClass(context, WorkDetailsHeXiaoStandbyAc1.class);
					break;
				//已入账
				case 9:
					// For status 9, the payment flag picks the screen: "Y" opens settlement and
					// "N" opens review. getPayment_flag() must not be null for this status.
					if (bean.getPayment_flag().equals("Y")) {
						intent.setClass(context, WorkDetailsJieSuanStandbyAc.class);
					} else if (bean.getPayment_flag().equals("N")) {
						intent.setClass(context, WorkDetailsShenHeStandbyAc.class);
					}
					break;
				default:
					ToastUtil.showShort(context,"此工单状态有问题");
					break;
			}

			// Only statuses in this list open a screen. Status 32 opens one only while its
			// countdown flag is still set; otherwise the user is told the order will be reclaimed.
			if (Arrays.asList("0,1,3,4,5,6,7,9,32,33,28,wait_plan".split(",")).contains(bean.getWorkorder_status() + "")) {
				if (bean.getWorkorder_status() == 32) {
					if (bean.getCountDownInfo().isCountDownFlag()) {
						context.startActivity(intent);
					} else {
						ToastUtil.showShort(context, "您已超时未接单，工单将被系统回收");
					}
				}else {
					context.startActivity(intent);
				}
			}
		}
	}

	/**
	 * 产品安装
	 * @param context
	 */
	public static void startTargetProInstallAcActivity(Context context){
		if(context!=null){
			Intent intent = new Intent(context, ProInstallAc.class);
			context.startActivity(intent);
		}
	}

	/**
	 * 查看产品图片
	 * @param context
	 */
	public static void startTargetLookSampleAcActivity(Context context){
		if(context!=null){
			Map<String,String> map = new HashMap<String, String>();
			map.put("installSample", LasDApplication.mApp.getSession().get("username")+" "+LasDApplication.mApp.getSession().get("phone") +" "+ DateUtil.getFormatDate(null, "yyyy-MM-dd HH:mm:ss"));
			MobclickAgent.onEvent(context,"installSample",map);
			Intent intent = new Intent(context, LookSamplelAc.class);
			context.startActivity(intent);
		}
	}

	/**
	 * 查看视频
	 * @param context
	 */
	public static void startTargetVideoListAcActivity(Context context){
		if(context!=null){
			Map<String,String> map = new HashMap<String, String>();
			map.put("installVideo", LasDApplication.mApp.getSession().get("username")+" "+LasDApplication.mApp.getSession().get("phone") +" "+ DateUtil.getFormatDate(null, "yyyy-MM-dd HH:mm:ss"));
			MobclickAgent.onEvent(context,"installVideo",map);
			Intent intent = new Intent(context, VideoListlAc.class);
			context.startActivity(intent);
		}
	}

	/**
	 * 物流信息
	 * @param context
	 * @param mLogisticsList
     */
	public static void startTargetLogisticInfo(Context context,List<Trace> mLogisticsList){
		if(context!=null){
			Intent intent24 = new Intent(context, LogisticsInfoAc.class);
			intent24.putParcelableArrayListExtra("list", (ArrayList<? extends Parcelable>) mLogisticsList);
			context.startActivity(intent24);
		}
	}

	/**
	 * Jsoup.parse wraps fragments in html, head and body tags, so the result is a full document.
	 * This version sets image width and height to auto.
	 */
	public static String getNewContent(String htmltext) {
        Document doc = Jsoup.parse(htmltext);
        Elements elements = doc.getElementsByTag("img");
        for (Element element : elements) {

            element.attr("width", "auto").attr("height", "auto");
        }
        return doc.toString();
    }
	/**
	 * Same as getNewContent, but images are stretched to 100% width with automatic height.
	 */
	public static String getNewContent1(String htmltext) {
		Document doc = Jsoup.parse(htmltext);
		Elements elements = doc.getElementsByTag("img");
		for (Element element : elements) {
			element.attr("width", "100%").attr("height", "auto");
		}
		return doc.toString();
	}

	/**
	 * 反射
	 * @param tabLayout // TabLayout 对象
	 * @param w
     */
	public static void reflex(final HorizontalScrollView tabLayout, final int w) {
		// Posting defers the work until after layout, so the tab text widths are usually measured
		// by then. The first child of the scroll view must be the LinearLayout tab strip.
		tabLayout.post(new Runnable() {//反射实现tab下划线跟随文字大小
			@Override
			public void run() {
				try {
					LinearLayout mTabStrip = (LinearLayout) tabLayout
							.getChildAt(0);
					int dp10 = DensityUtil.dip2px(tabLayout.getContext(), w);
					for (int i = 0; i < mTabStrip.getChildCount(); i++) {
						View tabView = mTabStrip.getChildAt(i);
						// 拿到tabView的mTextView属性
						Field mTextViewField = tabView
								.getClass().getDeclaredField("mTextView");
						mTextViewField.setAccessible(true);
						TextView mTextView = (TextView) mTextViewField
								.get(tabView);
						tabView.setPadding(0, 0, 0, 0);
						// tab宽度取文字宽度，左右用margin留出间距
						int width = mTextView.getWidth();
						// A zero width means the text is not laid out yet. measure(0, 0) uses
						// unspecified specs, so the text's natural width is used instead.
						if (width == 0) {
							mTextView.measure(0, 0);
							width = mTextView.getMeasuredWidth();
						}
						LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView
								.getLayoutParams();
						params.width = width;
						// w is taken in dp and used as both the left and right margin of every
						// tab. Each tab is exactly as wide as its text.
						params.leftMargin = dp10;
						params.rightMargin = dp10;
						tabView.setLayoutParams(params);
						tabView.invalidate();
					}
				} catch (NoSuchFieldException e) {
					e.printStackTrace();
				} catch (IllegalAccessException e) {
					e.printStackTrace();
				}
			}
		});
	}

	/**
	 * 音频
	 * @param context
	 * @param MediaRes
     */
	public static void play(Context context,int MediaRes){
		if(context!=null){
			MediaPlayer mediaPlayer = MediaPlayer.create(context, MediaRes);
			mediaPlayer.start();
		}
	}

	/*** 刷新EventBus
	 * @param pullFlag
	 */
	public static void RefreshWorkStatus(int pullFlag) {
		// Every case posts WorkOrderEvent. Each flag adds the events for the screens it affects,
		// and unknown flags post only WorkOrderEvent.
		switch (pullFlag) {
			case 0://预约
				EventBus.getDefault().post(new WorkOrderEvent());
				EventBus.getDefault().post(new UnDoneEvent());
				EventBus.getDefault().post(new MainEvent());
				break;
			case 1://入账
				EventBus.getDefault().post(new WorkOrderEvent());
				EventBus.getDefault().post(new MainEvent());
				break;
			case 2://首页刷新
				EventBus.getDefault().post(new WorkOrderEvent());//刷新上门列表
				EventBus.getDefault().post(new HomeWorkEvent());//刷新首页
				EventBus.getDefault().post(new MainEvent());
				break;
			case 3://所有
				EventBus.getDefault().post(new WorkOrderEvent());
				EventBus.getDefault().post(new AllWorkOrderEvent());
				EventBus.getDefault().post(new MainEvent());
				break;
			case 4://明日预约
				EventBus.getDefault().post(new WorkOrderEvent());
				EventBus.getDefault().post(new MainEvent());
				EventBus.getDefault().post(new TomorrowEvent());
				break;
			default:
				EventBus.getDefault().post(new WorkOrderEvent());
				break;
		}
	}














	public static boolean WithDraw(int day){
		// Strictly greater than 15, so day 15 returns false.
		boolean is_Flag=day>15?true:false;
		return is_Flag;
	}

	/**
	 *
	 * @param tvLogisticInfo 物流信息
	 * @param tvExpressStatus 状态
     */
	public static void setExpressStatus1(TextView tvLogisticInfo, TextView tvExpressStatus){
		tvExpressStatus.setText("待收货");
		tvLogisticInfo.setVisibility(View.GONE);
	}




	/**
	 * 物流信息设置
	 * @param data
	 * @param mLogisticsList
	 * @param tvLogisticInfo
	 * @param tvExpressStatus
     */
	public static List<Trace> setExpressStatus(String data,List<Trace> mLogisticsList,TextView tvLogisticInfo,TextView tvExpressStatus){
		// Any "[]" in the data counts as no traces. In that case the passed list is returned
		// unchanged.
		if(!TextUtils.isEmpty(data) && !data.contains("[]")){
			mLogisticsList = GsonUtils.getInstance().fromJson(data,
					new TypeToken<List<Trace>>() {
					}.getType());
			tvLogisticInfo.setVisibility(View.VISIBLE);
			// Only the first trace's section decides the status label. Sections not listed fall
			// back to the label for waiting for receipt.
			if (mLogisticsList.get(0).getSection() == 1) {
				tvExpressStatus.setText("待收货");
			}else if(mLogisticsList.get(0).getSection() == 2){
				tvExpressStatus.setText("运输中");
			}else if(mLogisticsList.get(0).getSection() == 3){
				tvExpressStatus.setText("已收货");
			}else if(mLogisticsList.get(0).getSection() == 4){
				tvExpressStatus.setText("运输中");
			}else if(mLogisticsList.get(0).getSection() == 6){
				tvExpressStatus.setText("运输中");
			}else if(mLogisticsList.get(0).getSection() == 7){
				tvExpressStatus.setText("运输中");
			}else {
				tvExpressStatus.setText("待收货");
			}
		}else {
			tvExpressStatus.setText("待收货");
			tvLogisticInfo.setVisibility(View.GONE);
		}
		return mLogisticsList;
	}


	/**
	 * 删除字符
	 * @param str
	 * @return
	 * @throws PatternSyntaxException
     */
	public static String stringFilter(String str) throws PatternSyntaxException {
		// 只保留字母和汉字
		String regEx = "[^a-zA-Z\u4E00-\u9FA5]";
		// Removes everything except ASCII letters and CJK ideographs from U+4E00 to U+9FA5. For
		// example, "ab1 中-文" becomes "ab中文".
		Pattern p = Pattern.compile(regEx);
		Matcher m = p.matcher(str);
		return m.replaceAll("").trim();
	}

	/**
	 * Routes push notifications like startTargetWorkListAc, but there is no case for status 9.
	 * Status 9 falls to the default branch, and the intent is still started there.
	 */
	public static void startJPushTargetActivity(Context context,PushBean pushBean) {
		if(context!=null){
			Intent intent = new Intent();
			intent.putExtra("workorder_id", pushBean.getWorkorder_id() + "");
			switch (pushBean.getWorkorder_status()) {
				//已下单
				case 0:
				case 1:
				case 32:
				case 33:
					//待预约
				case 28:
					intent.setClass(context, WorkDetailsPlanDateStandbyAc.class);
					break;
				//待上门
				case 3:
					//已出发
				case 4:
					//签到状态
					intent.setClass(context, WorkDetailsSginInStandbyAc.class);
					break;
				//安装中
				case 5:
				case 6:
				case 7:
					//返工
					intent.setClass(context, WorkDetailsHeXiaoStandbyAc1.class);
					break;
				default:
					ToastUtil.showShort(context,"此工单状态有问题");
					break;
			}
			context.startActivity(intent);
		}
	}

	/**
	 * 7.0适配
	 * @param pw
	 * @param anchor
	 * @param xoff
	 * @param yoff
	 */
	public static void showAsDropDown11(PopupWindow pw, View anchor, int xoff, int yoff) {
		if (Build.VERSION.SDK_INT >= 24) {
			Rect visibleFrame = new Rect();
			anchor.getGlobalVisibleRect(visibleFrame);
			// On API 24 and above, the popup height is limited to the space between the anchor's
			// visible bottom and the screen bottom. For example, 1920 − 600 = 1320 px. Below API
			// 24 the popup keeps its own height.
			int height = anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
			pw.setHeight(height);
			pw.showAsDropDown(anchor, xoff, yoff);
		}else{
			pw.showAsDropDown(anchor, xoff, yoff);
		}
	}


	/**
	 * Two-hour slots from 7:00 to 21:00 map to positions 0 to 6, e.g. 14:30 gives 3. Hours outside
	 * that range also give 0.
	 */
	public static int getCurrentPos() {
		//默认选中当前时间段
		Date date=new Date();
		int currentTag=0;
		int h=date.getHours();
		if(h>=7 && h<9){
			currentTag=0;
		}else if(h>=9 && h<11){
			currentTag=1;
		}else if(h>=11 && h<13){
			currentTag=2;
		}else if(h>=13 && h<15){
			currentTag=3;
		}else if(h>=15 && h<17){
			currentTag=4;
		}else if(h>=17 && h<19){
			currentTag=5;
		}else if(h>=19 && h<21){
			currentTag=6;
		}
		return currentTag;
	}

}
