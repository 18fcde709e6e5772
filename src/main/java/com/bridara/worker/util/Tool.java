/*
 * Static helpers for the worker app's Android screens. They format and check strings, send a work
 * order to the detail screen that matches its status, and fill the detail views those screens
 * share. They also run the countdown banners and build the authentication dialogs. One set of
 * methods takes WorkOrderDetailsBean or WorkOrderListBean with integer workorder_status codes; a
 * second set takes WorkOrderDetailBean1 or OrderListBean with string flowStatus values, which
 * getWorkDetailsClass and workorderstatus1 map to screens and labels. The only shared state is the
 * reused Toast, the single CountDownTask behind every banner, and the application session read
 * through LasDApplication.mApp. The private helpers at the end let the second set accept null
 * fields, views and lists.
 */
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
import com.bridara.worker.module.workorder.ui.WorkDetailsHeXiaoStandbyAc;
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
import com.bridara.worker.module.workorder.ui.activity.VideoListAc;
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

import android.app.AlertDialog;
import android.content.ContextWrapper;
import android.content.DialogInterface;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

import com.bridara.worker.activity.PerfectinformationSetPwdAc;
import com.bridara.worker.adapter.MeasureInfoAdapter;
import com.bridara.worker.adapter.OrderDetailProblemAdapter;
import com.bridara.worker.adapter.ProductTeachAdapter;
import com.bridara.worker.bean.ExceptionFeeListBean;
import com.bridara.worker.bean.OrderListBean;
import com.bridara.worker.bean.ProductTeachBean;
import com.bridara.worker.bean.TechInfoBean;
import com.bridara.worker.bean.WorkOrderDetailBean1;
import com.bridara.worker.bean.WorkOrderDetailPropr0blemBean;
import com.bridara.worker.module.my.personalinfo.activity.PersonalDataAc111;
import com.bridara.worker.module.workorder.ui.WorkOrderDetailFeedBackAc;
import com.bridara.worker.widgets.ViewDialog;

import io.github.erehmi.countdown.CountDownTask;
import io.github.erehmi.countdown.CountDownTimers;

/**
 * 小工具
 */
@SuppressLint("DefaultLocale")
public class Tool {
	/**
	 * Maps three integer status codes to reason labels; the static block below fills it once when
	 * the class loads.
	 */
	static Map<Integer,String> unFinishCodeMap=new HashMap<Integer,String>();
	static{
		unFinishCodeMap.put(37, "需要配件");
		unFinishCodeMap.put(38, "需要更换产品");
		unFinishCodeMap.put(49, "不具备安装条件");

	}
	/**
	 * Reads the label by position in the rework_cause string array, so code must be a valid index
	 * into that array; index 0 is its first entry.
	 */
	public static String getunFinishCode(Context context,int code){
		String[] arrs=context.getResources().getStringArray(R.array.rework_cause);
		return arrs[code];
	}
	/**
	 * One Toast shared by every showTextToast call. It is created on first use with that first
	 * caller's context and reused afterwards.
	 */
	private static Toast TOAST = null;

	@SuppressLint("ShowToast")
	public static void showTextToast(Context context, String msg) {
		// Reusing the one instance makes a new message replace the text on screen instead of
		// queuing another toast behind it.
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
		// On OutOfMemoryError this collects garbage and retries once. If the retry also fails,
		// null is returned.
		try {
			bitmap = Bitmap.createBitmap(width, height, config);
		} catch (OutOfMemoryError e) {
			System.gc();
			System.runFinalization();
			try {
				bitmap = Bitmap.createBitmap(width, height, config);
			} catch (OutOfMemoryError e2) {
				bitmap = null;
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
		// Both values are in pixels from the default display; index 0 holds the width and index 1
		// the height.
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
		// The four-letter text "null" also counts as blank, so isBlank("null") is true, as are
		// null and "".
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
			// Eleven digits in all: a three-digit prefix from the listed groups, then any eight
			// digits. For example "13812345678" matches through 13[0-9], and a blank input returns
			// false before any matching.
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
			// Keeps only the last four characters behind a fixed mask, e.g. "1234567890123456"
			// becomes "**** **** **** *** 3456"; a blank input gives "".
			return "**** **** **** *** "+bankAccount.substring(bankAccount.length()-4,bankAccount.length());
		}
	}

	/** 检测网络是否可用 */
	public static boolean isNetworkAvailable(Context context) {
		boolean isConnected = false;
		try {
			ConnectivityManager connectivity = (ConnectivityManager) context
					.getSystemService(Context.CONNECTIVITY_SERVICE);
			if (connectivity != null) {
				NetworkInfo networkInfo = connectivity.getActiveNetworkInfo();
				// True only when an active network exists, reports isConnected and is in state
				// CONNECTED. Any exception while querying is logged and leaves the result false.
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

	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	public static void workorderstatus(Context context, TextView tv, int code,String payment_flag) {
		float width = DensityUtil.px2sp(context, 48.0F);
		// Maps integer status codes to list labels. 0, 1 and 32 share the waiting-for-acceptance
		// label, and any code not listed shows the unknown label.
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
				// Status 9 splits on the payment flag. A flag other than "Y" or "N" sets no text,
				// so tv keeps what it showed before.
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
		// Writes through the text-only clipboard setter, then confirms with a short toast.
		copy.setText(content);
		ToastUtil.showShort(context, "已复制");
	}

	// 导航
	public static void OpenMap(Context context, String address) {

		if (context == null) {
			return;
		}
		try {
			// A geo URI with 0,0 and a q query asks a map app to search for the address.
			// Uri.encode keeps spaces and symbols in the address from breaking the URI.
			Uri mUri = Uri.parse("geo:0,0?q=" + Uri.encode(address));
			Intent mIntent = new Intent(Intent.ACTION_VIEW, mUri);
			// NEW_TASK lets this start from a non-Activity context, such as the application.
			mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(mIntent);
		} catch (Exception e) {
			// Any failure to start, for example when no app handles the geo URI, ends here with
			// the install-a-map-app toast.
			e.printStackTrace();
			ToastUtil.showShort(context, "没有在手机上找到地图应用，请先安装地图应用！");
		}
	}

	public static void callPhone(String phoneNumber,Context context) {
		Intent intent = new Intent();
		// ACTION_CALL dials at once rather than opening the dialer, which needs the CALL_PHONE
		// permission to be granted.
		intent.setAction(Intent.ACTION_CALL);
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setData(Uri.parse("tel:" + phoneNumber));
		context.startActivity(intent);
	}

	public static void DeleteImgs(List<File> mFileList){
		// Deletes each listed file that still exists. The boolean result of delete() is not
		// checked, and the list itself is left unchanged.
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
		// Hour of day in the device's time zone. Exactly 13:00 already counts as past, so 13
		// returns true and 12 returns false.
		int currentHour = calendar.get(Calendar.HOUR_OF_DAY);
		return currentHour>=13?true:false;
	}

	public static Animation LeftRightVibrate(Context ctx) {
		// Each call loads a new Animation instance from R.anim.myanim, so callers can start it on
		// several views independently.
		Animation animOpen = AnimationUtils.
				loadAnimation(ctx, R.anim.myanim);
		return animOpen;
	}

	/** 根据手机的分辨率从 dp 的单位 转成为 px(像素) */
	public static int dip2px(Context context, float dpValue) {
		// Adding 0.5 before truncating rounds to the nearest pixel: 10dp at density 2.75 is 27.5,
		// plus 0.5 gives 28.
		final float scale = context.getResources().getDisplayMetrics().density;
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
		// Same source as getScreenDispaly, returning only the width in pixels.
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
		// Only this app's own process is inspected. The loop stops at the first entry whose name
		// equals the package name, and if no entry matches the result stays false.
		List<ActivityManager.RunningAppProcessInfo> appProcesses = activityManager
				.getRunningAppProcesses();
		for (ActivityManager.RunningAppProcessInfo appProcess : appProcesses) {
			if (appProcess.processName.equals(context.getPackageName())) {
				// Only IMPORTANCE_BACKGROUND counts as background here; every other importance
				// level of this process is treated as foreground.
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
		// Gives the same result as isBlank: true for null, for an empty string and for the text
		// "null".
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
			// Source types other than the four listed leave workorderType empty, so the message
			// shows an empty type line.
			if (bean.getSource_type().equals("tmall")) {
				workorderType = "天猫工单";
			} else if (bean.getSource_type().equals("none")) {
				workorderType = "小螺钉工单";
			} else if (bean.getSource_type().equals("link")) {
				workorderType = "维修工单";
			} else if (bean.getSource_type().equals("trade")) {
				workorderType = "网店工单";
			}
			// The message is HTML. The span carries the order id in a workorder_id attribute
			// around the visible id, and br tags separate the type, customer and address lines.
			String message = "工单号：<span workorder_id='" + bean.getWorkorder_id() + "' >" + bean.getWorkorder_id() + "</span>" +
					"<br>工单类型：" + workorderType + "<br>客户：" + bean.getLinkman_name() + "<br>安装地址：" + bean.getAddress();
			// The order id is stored in the session under "workorderid" before the popup opens.
			LasDApplication.mApp.getSession().set("workorderid",""+bean.getWorkorder_id());
			ChatSkillsPopWindow popWindow = new ChatSkillsPopWindow(context, message,1);
			// vH's current height becomes the popup's vertical offset; before vH has been laid out
			// this is 0.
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
			// The cast requires the caller's list to be an ArrayList of Parcelable beans; any
			// other List type fails with ClassCastException here.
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
			// The whole bean is put as an extra, which compiles only because WorkOrderDetailsBean
			// is Parcelable or Serializable.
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
	public static void startTargetExceptionFeeListActivity(Context context,WorkOrderDetailsBean bean,List<ExceptionFeeListBean> feeDetailsBeanList){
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
			// The trimmed text currently shown in tv is passed as the customer number; the second
			// argument is a fixed service line.
			CallPhoneDialog dialog = new CallPhoneDialog(context, tv.getText().toString().trim(), "400-000-0000");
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
	public static void startTargetAddExtraChargesActivity(Context context,boolean FeeFlag,WorkOrderDetailsBean bean,String ExtraChargesType,int pullFlag,List<ExceptionFeeListBean> feeDetailsBeanList,TextView textView,int PUSH_DATA){
		if(context!=null){
			// FeeFlag true means a fee is still under review. Then only the toast is shown and no
			// screen opens.
			if (!FeeFlag) {
				Intent intent = new Intent(context, AddExtraChargesAc.class);
				intent.putExtra("workorder_id", "" +bean.getWorkorder_id());
				intent.putExtra("source_type",bean.getSource_type());
				intent.putExtra("ExtraChargesType", "2");
				intent.putExtra("pullFlag",pullFlag);
				intent.putParcelableArrayListExtra("list", (ArrayList<? extends Parcelable>) feeDetailsBeanList);
				intent.putExtra("workorder_status_str",textView.getText().toString().trim());
				// A lock count of 0 is sent as 1, the same rule setWorkDetailsData uses when it
				// shows "x1".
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
		// Gray circle and gray text are the defaults. A value other than empty, "1" or "2" keeps
		// those defaults and leaves tvTxt's text unchanged.
		int Bg=R.drawable.circle_gray;
		int color=context.getResources().getColor(R.color.gray);
		if(TextUtils.isEmpty(str)){
			tvTxt.setText("待考核");
			color=context.getResources().getColor(R.color.gray);
		}else if (str.equals("1")){
			// type picks the stage label: 1 and 2 each have their own, and any other value falls
			// to the third.
			if (type == 1) {
				str1 = "预约及时";
			} else if (type == 2) {
				str1 = "入户及时";
			} else {
				str1 = "核销及时";
			}
			tvTxt.setText(str1);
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
		tvRemark.setText(TextUtils.isEmpty(bean.getContent()) ? "无" : bean.getContent());
		// An empty door-attribute list shows the placeholder text view in place of the grid;
		// otherwise a new DoorAttrsAdapter is bound to the grid.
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
		// plan_date is epoch milliseconds, formatted as yyyy-MM-dd in the device time zone and
		// followed by the raw plan_time text.
		tvYuTime.setText(new SimpleDateFormat("yyyy-MM-dd").format(new Date(bean.getPlan_date())) + " " + bean.getPlan_time());
		tvAdress.setText(bean.getAddress());
		// A null technician cost shows "0".
		tvMoney.setText(bean.getTechnician_cost() == null ? "0" : bean.getTechnician_cost() + "");
		tvCntLock.setText(bean.getCnt_lock() == 0 ? "x1" : "x" + bean.getCnt_lock());
		// is_one is compared as text, whatever numeric type the getter returns. "0" hides the team
		// row; "1" shows a member badge with money visible; "2" shows a team badge with money
		// hidden and the team block shown.
		String is_one = bean.getIs_one() + "";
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
		// The technician and group lines are filled for both team cases, "1" and "2", and left as
		// they are for "0".
		if (!is_one.equals("0")) {
			tvTechnicianName.setText(bean.getTechnician_name() + " " + bean.getTechnician_mobile());
			tvTeamName.setText(bean.getGroup_name());
		}
		// The action area vfr is shown only when the session's "tId" equals the order's technician
		// id as text.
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

		// These status checks run last, so for statuses 0, 1, 32, 33 and 28 they replace the plan
		// time written above with a red label.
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
		// Colours only the text strictly between the first "(" and the first ")": for "ab(cd)"
		// star is 3 and end is 5, so only "cd" is coloured. The text needs both brackets, in that
		// order.
		int star = tvJoin_Jiedan_Str.indexOf("(") + 1;
		int end = tvJoin_Jiedan_Str.indexOf(")");
		spannableString.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.bridara_txt_orage)), star, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		textView.setText(spannableString);
	}

	public static boolean queryExtraCost(String data,List<ExceptionFeeListBean> feeDetailsBeanList,TextView tvAdditionalCosts,List<ExceptionFeeListBean> exceptionFeeDetailsBeanList,View vAdditionalCosts_ll,AbnormalCostAdapter abnormalCostAdapter,boolean FeeFlag){
		// Parses data as a JSON array of fees through Gson. The count shown in tvAdditionalCosts
		// covers every parsed fee, not just the ones listed.
		feeDetailsBeanList = GsonUtils.getInstance().fromJson(data, new TypeToken<List<ExceptionFeeListBean>>() {
		}.getType());
		tvAdditionalCosts.setText(""+feeDetailsBeanList.size());
		exceptionFeeDetailsBeanList.clear();
		if(feeDetailsBeanList.size()>0){
			vAdditionalCosts_ll.setVisibility(View.VISIBLE);
			// At most two fees go into the adapter's list; for example, with 5 fees, fees 0 and 1
			// are copied.
			int size=feeDetailsBeanList.size()>2?2:feeDetailsBeanList.size();
			for (int i = 0; i < size; i++) {//只取前两条记录
				exceptionFeeDetailsBeanList.add(feeDetailsBeanList.get(i));
			}
			abnormalCostAdapter.notifyDataSetChanged();
			for(int i=0;i<feeDetailsBeanList.size();i++){
				ExceptionFeeListBean b=feeDetailsBeanList.get(i);
				if(b.getStatus()==0){//有额外费用 不能完成工单
					FeeFlag=true;
				}
			}
		}
		// Returns true if FeeFlag was already true or any fee has status 0. Nothing in this method
		// sets it back to false.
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
					intent.setClass(context, WorkDetailsHeXiaoStandbyAc.class);
					break;
				//已入账
				case 9:
					// Status 9 opens the settlement screen for payment flag "Y" and the review
					// screen for "N".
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

			// Only statuses whose text is in this list start a screen. A status that hit the
			// default branch above therefore shows only its toast.
			if (Arrays.asList("0,1,3,4,5,6,7,9,32,33,28,wait_plan".split(",")).contains(bean.getWorkorder_status() + "")) {
				// A status-32 order opens only while its countdown flag is set; once the flag is
				// off, the timeout toast is shown instead.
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
			// Logs the "installSample" analytics event, whose value joins the session username,
			// phone and current time, then opens the sample screen.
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
			// Same analytics pattern as the sample screen, under the "installVideo" key.
			Map<String,String> map = new HashMap<String, String>();
			map.put("installVideo", LasDApplication.mApp.getSession().get("username")+" "+LasDApplication.mApp.getSession().get("phone") +" "+ DateUtil.getFormatDate(null, "yyyy-MM-dd HH:mm:ss"));
			MobclickAgent.onEvent(context,"installVideo",map);
			Intent intent = new Intent(context, VideoListAc.class);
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
			// The cast requires an ArrayList of Parcelable Trace objects, as with the other list
			// extras in this class.
			intent24.putParcelableArrayListExtra("list", (ArrayList<? extends Parcelable>) mLogisticsList);
			context.startActivity(intent24);
		}
	}

	public static String getNewContent(String htmltext) {
        // Jsoup.parse wraps any fragment in html, head and body elements, and toString returns
        // that whole document.
        Document doc = Jsoup.parse(htmltext);
        Elements elements = doc.getElementsByTag("img");
        for (Element element : elements) {

            // Every img tag gets width and height set to auto, replacing any fixed sizes it
            // carried.
            element.attr("width", "auto").attr("height", "auto");
        }
        return doc.toString();
    }
	public static String getNewContent1(String htmltext) {
		Document doc = Jsoup.parse(htmltext);
		Elements elements = doc.getElementsByTag("img");
		for (Element element : elements) {
			// Same walk as getNewContent, but the width is set to 100% so images span the full
			// width of their container.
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
		// Posting defers the work until the tab layout has been laid out, when the tab text widths
		// can be read.
		tabLayout.post(new Runnable() {//反射实现tab下划线跟随文字大小
			@Override
			public void run() {
				try {
					// Child 0 is taken to be the LinearLayout that holds the tab views.
					LinearLayout mTabStrip = (LinearLayout) tabLayout
							.getChildAt(0);
					// w is given in dp and becomes the left and right margin of every tab.
					int dp10 = DensityUtil.dip2px(tabLayout.getContext(), w);
					for (int i = 0; i < mTabStrip.getChildCount(); i++) {
						View tabView = mTabStrip.getChildAt(i);
						// 拿到tabView的mTextView属性
						Field mTextViewField = tabView
								.getClass().getDeclaredField("mTextView");
						// mTextView is a private field of the tab view class, so it is read
						// through reflection. If it is missing, the exception is caught below and
						// the remaining tabs keep their layout.
						mTextViewField.setAccessible(true);
						TextView mTextView = (TextView) mTextViewField
								.get(tabView);
						// Padding is cleared so each tab is exactly as wide as its text, with the
						// gaps coming only from the margins.
						tabView.setPadding(0, 0, 0, 0);
						// tab宽度取文字宽度，左右用margin留出间距
						int width = mTextView.getWidth();
						if (width == 0) {
							// measure(0,0) passes UNSPECIFIED specs, so the text view reports its
							// natural width even before layout.
							mTextView.measure(0, 0);
							width = mTextView.getMeasuredWidth();
						}
						LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) tabView
								.getLayoutParams();
						params.width = width;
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
			// MediaPlayer.create returns an already prepared player, so start() can follow
			// directly. Releasing it on completion frees it without the caller keeping a
			// reference.
			MediaPlayer mediaPlayer = MediaPlayer.create(context, MediaRes);
			mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
				@Override
				public void onCompletion(MediaPlayer mp) {
					mp.release();
				}
			});
			mediaPlayer.start();
		}
	}

	/*** 刷新EventBus
	 * @param pullFlag
	 */
	public static void RefreshWorkStatus(int pullFlag) {
		// Every branch posts WorkOrderEvent. pullFlag adds the events for the list the caller came
		// from; for example, 3 also posts AllWorkOrderEvent and MainEvent.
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
		// Strictly greater than 15: a day of 16 returns true and 15 returns false.
		boolean is_Flag=day>15?true:false;
		return is_Flag;
	}

	/**
	 *
	 * @param tvLogisticInfo 物流信息
	 * @param tvExpressStatus 状态
     */
	public static void setExpressStatus1(TextView tvLogisticInfo, TextView tvExpressStatus){
		// Resets the logistics area to its default state: the pending-receipt label with the
		// logistics entry hidden.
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
		// Data counts as present only when it is non-empty and contains no "[]", so an empty JSON
		// array keeps the default label and hides the entry.
		if(!TextUtils.isEmpty(data) && !data.contains("[]")){
			mLogisticsList = GsonUtils.getInstance().fromJson(data,
					new TypeToken<List<Trace>>() {
					}.getType());
			tvLogisticInfo.setVisibility(View.VISIBLE);
			// Only the first trace's section decides the label: 2, 4, 6 and 7 show in transit, 3
			// shows received, and 1 or any other value shows pending.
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
		// Returns the parsed list, or the list passed in when nothing was parsed. Callers must
		// keep the returned value, because assigning to the parameter does not reach them.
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
		Pattern p = Pattern.compile(regEx);
		Matcher m = p.matcher(str);
		return m.replaceAll("").trim();
	}

	/**
	 * Routes push notifications like startTargetWorkListAc, but there is no case for status 9.
	 * Status 9 falls to the default branch, which only shows a toast.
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
					intent.setClass(context, WorkDetailsHeXiaoStandbyAc.class);
					break;
				default:
					ToastUtil.showShort(context,"此工单状态有问题");
					return;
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
		// On API 24 and later the popup height is capped to the screen space below the anchor: a
		// heightPixels of 1920 minus a visible bottom of 400 gives 1520.
		if (Build.VERSION.SDK_INT >= 24) {
			Rect visibleFrame = new Rect();
			anchor.getGlobalVisibleRect(visibleFrame);
			int height = anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
			pw.setHeight(height);
			pw.showAsDropDown(anchor, xoff, yoff);
		}else{
			pw.showAsDropDown(anchor, xoff, yoff);
		}
	}


	public static int getCurrentPos() {
		//默认选中当前时间段
		Date date=new Date();
		int currentTag=0;
		// Two-hour slots from 7:00 to 21:00 map to 0 through 6; for example, 14:30 falls in 13 to
		// 15 and gives 3. Hours before 7 or from 21 on keep slot 0.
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

	/*------------------------------ 工单流程状态(flowStatus)相关 ------------------------------*/

	/**
	 * 工单流程状态对应的详情页。SHARED、RECEIVED、NEXT、DELAY 进入接单/预约页，ASSIGNED、LEAVE 进入上门签到页，
	 * REACHED、REWORK 进入核销页，IDENTIFY 进入待回访页，END 进入已回访页。其他状态返回 null。
	 */
	private static Class<?> getWorkDetailsClass(String flowStatus) {
		// A null status is rejected first, because a switch on a null String throws
		// NullPointerException.
		if (flowStatus == null) {
			return null;
		}
		switch (flowStatus) {
			case "SHARED":      //待接单
			case "RECEIVED":    //待预约
			case "NEXT":        //预约失败
			case "DELAY":       //暂不安装
				return WorkDetailsPlanDateStandbyAc.class;
			case "ASSIGNED":    //待上门
			case "LEAVE":       //已出发
				return WorkDetailsSginInStandbyAc.class;
			case "REACHED":     //待核销
			case "REWORK":      //已返工
				return WorkDetailsHeXiaoStandbyAc.class;
			case "IDENTIFY":    //待回访
				return WorkDetailsShenHeStandbyAc.class;
			case "END":         //已回访
				return WorkDetailsJieSuanStandbyAc.class;
			default:
				return null;
		}
	}

	/**
	 * 工单列表跳转详情（按流程状态）
	 * 详情页读取 "serviceId"(String) 和 "pullFlag"(int)。待接单工单在接单倒计时结束后不再打开，提示工单将被回收。
	 * @param context
	 * @param bean
	 * @param pullFlag 来源列表，详情页据此刷新对应列表
	 */
	public static void startTargetWorkListAc1(Context context, OrderListBean.ListBean bean, int pullFlag) {
		if (context == null || bean == null) {
			return;
		}
		// The screen comes from the flow status; a status without a screen stops here with a
		// toast.
		Class<?> target = getWorkDetailsClass(bean.getFlowStatus());
		if (target == null) {
			ToastUtil.showShort(context, "此工单状态有问题");
			return;
		}
		// Same rule as the old router for status 32: a shared order opens only while its
		// countdown flag is set. A bean without countdown data still opens.
		if ("SHARED".equals(bean.getFlowStatus()) && bean.getCountDownInfo() != null
				&& !bean.getCountDownInfo().isCountDownFlag()) {
			ToastUtil.showShort(context, "您已超时未接单，工单将被系统回收");
			return;
		}
		Intent intent = new Intent(context, target);
		// toStr turns a null id into "" rather than "null", and turns numeric ids into their text.
		intent.putExtra("serviceId", toStr(bean.getId()));
		intent.putExtra("pullFlag", pullFlag);
		// Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK.
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	/**
	 * 紧急(待办)工单弹框跳转详情
	 * Routes like startTargetWorkListAc1, but without the shared-order timeout check: the urgent
	 * list is exactly the orders that need action now.
	 */
	public static void startTargetWorkListAcExi(Context context, OrderListBean.ListBean bean, int pullFlag) {
		if (context == null || bean == null) {
			return;
		}
		Class<?> target = getWorkDetailsClass(bean.getFlowStatus());
		if (target == null) {
			ToastUtil.showShort(context, "此工单状态有问题");
			return;
		}
		Intent intent = new Intent(context, target);
		intent.putExtra("serviceId", toStr(bean.getId()));
		intent.putExtra("pullFlag", pullFlag);
		// Same NEW_TASK rule as in startTargetWorkListAc1.
		if (!(context instanceof Activity)) {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		}
		context.startActivity(intent);
	}

	/**
	 * 工单流程状态文字。未知状态显示"未知"（接单页据此把工单当作待预约处理）。
	 * @param tv
	 * @param flowStatus
	 */
	public static void workorderstatus1(TextView tv, String flowStatus) {
		if (tv == null) {
			return;
		}
		String str;
		// A null status is switched as "", which reaches the default label.
		switch (flowStatus == null ? "" : flowStatus) {
			case "SHARED":
				str = "待接单";
				break;
			case "RECEIVED":
				str = "待预约";
				break;
			case "NEXT":
				str = "预约失败";
				break;
			case "DELAY":
				str = "暂不安装";
				break;
			case "ASSIGNED":
				str = "待上门";
				break;
			case "LEAVE":
				str = "已出发";
				break;
			case "REWORK":
				str = "已返工";
				break;
			case "REACHED":
				str = "待核销";
				break;
			case "IDENTIFY":
				str = "待回访";
				break;
			case "END":
				str = "已回访";
				break;
			default:
				str = "未知";
				break;
		}
		tv.setText(str);
	}

	/**
	 * 工单详情状态文字
	 * status "4" marks a reworked order: it shows 已返工 unless the flow has reached IDENTIFY or
	 * END. An END order whose payment flag is "Y" shows 已入账.
	 */
	public static void workorderstatus(Context context, TextView tv, String flowStatus, String status, String paymentFlag) {
		if (tv == null) {
			return;
		}
		if ("4".equals(status) && !"IDENTIFY".equals(flowStatus) && !"END".equals(flowStatus)) {
			tv.setText("已返工");
		} else if ("END".equals(flowStatus) && "Y".equals(paymentFlag)) {
			tv.setText("已入账");
		} else {
			workorderstatus1(tv, flowStatus);
		}
	}

	/**
	 * 工单类型文字：1 安装、2 维修、3 测量。
	 * The type is taken as Object so an int or a String type field both work.
	 */
	public static String setOrderTypeStr(Object type) {
		// The value is turned to text and trimmed, so Integer 2 and " 2" both give the repair
		// label, while null gives "" and the fallback.
		String t = toStr(type).trim();
		if (t.equals("1")) {
			return "安装";
		} else if (t.equals("2")) {
			return "维修";
		} else if (t.equals("3")) {
			return "测量";
		}
		return "其他";
	}

	/**
	 * 团队工单中当前技师的身份
	 * @return 0 团长(自己的工单)，1 团队(团长查看队员的工单)，2 团员
	 */
	public static int getServiceType(Object leaderId, Object technicianId) {
		// Example: with session id "7", leader "7" and technician "9" the result is 1, while
		// technician "" or "7" gives 0 and leader "8" gives 2. An empty session id always gives 2.
		String myId = getSessionStr("id");
		String leader = toStr(leaderId);
		String tech = toStr(technicianId);
		if (!TextUtils.isEmpty(myId) && myId.equals(leader)) {
			if (TextUtils.isEmpty(tech) || myId.equals(tech)) {
				return 0;
			}
			return 1;
		}
		return 2;
	}

	/**
	 * 是否可转单：团队工单(serviceType "2")且当前技师是团长。
	 */
	public static boolean isZd(WorkOrderDetailBean1 bean) {
		if (bean == null) {
			return false;
		}
		// serviceType is compared as text, so an int 2 and the string "2" both pass.
		if (!"2".equals(toStr(bean.getServiceType()))) {
			return false;
		}
		String myId = getSessionStr("id");
		return !TextUtils.isEmpty(myId) && myId.equals(toStr(bean.getLeaderId()));
	}

	/*------------------------------ 工单详情页公共方法 ------------------------------*/

	/**
	 * 工单反馈
	 * @param context
	 * @param serviceId 工单号，WorkOrderDetailFeedBackAc 读取 "serviceId"
	 */
	public static void startOrderFeedBackAc(Context context, String serviceId) {
		if (context != null) {
			Intent intent = new Intent(context, WorkOrderDetailFeedBackAc.class);
			intent.putExtra("serviceId", serviceId);
			context.startActivity(intent);
		}
	}

	/**
	 * 详情页标签切换前的复位：隐藏全部内容面板，清除全部标签的选中背景。
	 * 调用方随后给选中的标签设置背景并显示对应面板。
	 */
	public static void setTabInit(Context context, List<View> views, List<TextView> textViews) {
		// Either list may be null or hold null entries; those are skipped without error.
		if (views != null) {
			for (View v : views) {
				if (v != null) {
					v.setVisibility(View.GONE);
				}
			}
		}
		if (textViews != null) {
			for (TextView tv : textViews) {
				if (tv != null) {
					tv.setBackground(null);
				}
			}
		}
	}

	/**
	 * 产品视频教程列表（一级分组 -> 二级分组 -> 视频）
	 */
	public static void setVideoAdapter(Context context, RecyclerView recyclerView, List<ProductTeachBean> list) {
		if (context == null || recyclerView == null) {
			return;
		}
		// A null list is replaced by an empty one so the adapter is never built over null.
		List<ProductTeachBean> data = list == null ? new ArrayList<ProductTeachBean>() : list;
		recyclerView.setLayoutManager(new LinearLayoutManager(context));
		ProductTeachAdapter adapter = new ProductTeachAdapter(data, context);
		recyclerView.setAdapter(adapter);
		adapter.setEmptyView(View.inflate(context, R.layout.emtpy_novideodata, null));
	}

	/**
	 * 产品常见问题分组列表
	 */
	public static void setProblemAdapter(Context context, List<WorkOrderDetailPropr0blemBean> list, RecyclerView recyclerView) {
		if (context == null || recyclerView == null) {
			return;
		}
		// Same null handling as setVideoAdapter, with no empty view set.
		List<WorkOrderDetailPropr0blemBean> data = list == null ? new ArrayList<WorkOrderDetailPropr0blemBean>() : list;
		recyclerView.setLayoutManager(new LinearLayoutManager(context));
		recyclerView.setAdapter(new OrderDetailProblemAdapter(context, data));
	}

	/**
	 * 联系方式弹框：客户电话与客服电话
	 * @param clientPhone 客户电话，为空时弹框显示"接单后可拨打"
	 * @param servicePhone 客服电话
	 */
	public static void callPhone(Context context, String clientPhone, String servicePhone) {
		if (context != null) {
			CallPhoneDialog dialog = new CallPhoneDialog(context, clientPhone, servicePhone);
			dialog.show();
		}
	}

	/**
	 * 手机号中间四位隐藏，如 13812345678 -> 138****5678。不是11位数字的号码(如客服热线)原样返回，null 返回 ""。
	 */
	public static String changeMobile(String mobile) {
		if (mobile == null) {
			return "";
		}
		String m = mobile.trim();
		// Only exactly eleven digits after trimming are masked, keeping characters 0 to 2 and 7 to
		// 10; any other text is returned trimmed.
		if (m.matches("\\d{11}")) {
			return m.substring(0, 3) + "****" + m.substring(7);
		}
		return m;
	}

	/**
	 * 查看产品样机（按产品小类）
	 * @param subcategoryNo 产品小类编号，以 "subcategoryNo" 传给 LookSamplelAc
	 */
	public static void startTargetLookSampleAcActivity(Context context, String subcategoryNo) {
		if (context != null) {
			Map<String, String> map = new HashMap<String, String>();
			// Same analytics event as the no-argument overload, with the time formatted here in
			// the device's time zone.
			map.put("installSample", getSessionStr("username") + " " + getSessionStr("phone") + " "
					+ new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
			MobclickAgent.onEvent(context, "installSample", map);
			Intent intent = new Intent(context, LookSamplelAc.class);
			intent.putExtra("subcategoryNo", subcategoryNo);
			context.startActivity(intent);
		}
	}

	/**
	 * 工单时间轴
	 * WorkDetailsTimeLineAc reads the bean with getParcelableExtra("bean").
	 */
	public static void startTargetTimeLinesActivity(Context context, WorkOrderDetailBean1 bean) {
		if (bean != null && context != null) {
			Intent intent = new Intent(context, WorkDetailsTimeLineAc.class);
			intent.putExtra("bean", (Parcelable) bean);
			context.startActivity(intent);
		}
	}

	/**
	 * 额外费用列表
	 * ExceptionfeeListAc reads "list" (parcelable list) and "flowStatus".
	 */
	public static void startTargetExceptionFeeListActivity(Context context, WorkOrderDetailBean1 bean, List<ExceptionFeeListBean> feeList) {
		if (bean != null && context != null) {
			Intent intent = new Intent(context, ExceptionfeeListAc.class);
			// The id and flowStatus travel as strings. The fee list is copied into a Parcelable
			// ArrayList, so any List type can be passed.
			intent.putExtra("workorder_id", toStr(bean.getId()));
			intent.putExtra("flowStatus", bean.getFlowStatus());
			intent.putParcelableArrayListExtra("list", toParcelableList(feeList));
			context.startActivity(intent);
		}
	}

	/**
	 * 额外费用申请
	 * Blocked while a fee is still under review (FeeFlag). The result comes back to the calling
	 * activity under requestCode; the detail screens reload on RESULT_OK.
	 */
	public static void startTargetAddExtraChargesActivity(Context context, boolean FeeFlag, WorkOrderDetailBean1 bean, String ExtraChargesType, int pullFlag, List<ExceptionFeeListBean> feeList, TextView textView, int requestCode) {
		if (context == null || bean == null) {
			return;
		}
		if (FeeFlag) {
			ToastUtil.showShort(context, "有额外费用正在审核，无法进行下一步操作，请尽快联系客服！");
			return;
		}
		Intent intent = new Intent(context, AddExtraChargesAc.class);
		// The same id goes under both "serviceId" and "workorder_id", so a screen reading either
		// key finds it.
		intent.putExtra("serviceId", toStr(bean.getId()));
		intent.putExtra("workorder_id", toStr(bean.getId()));
		intent.putExtra("source_type", bean.getSourceType());
		intent.putExtra("ExtraChargesType", ExtraChargesType);
		intent.putExtra("pullFlag", pullFlag);
		intent.putParcelableArrayListExtra("list", toParcelableList(feeList));
		intent.putExtra("workorder_status_str", textView == null ? "" : textView.getText().toString().trim());
		// Only an Activity can receive a result. From any other context the screen starts in a new
		// task and no result comes back.
		if (context instanceof Activity) {
			((Activity) context).startActivityForResult(intent, requestCode);
		} else {
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			context.startActivity(intent);
		}
	}

	/**
	 * 额外费用显示
	 * Shows the count of all fees and puts at most the first two into the adapter's list
	 * (showList, the list the adapter was built over). Returns true while any fee is still under
	 * review (status 0); the flag is worked out again from the new list on every call.
	 * @return 是否有审核中的额外费用
	 */
	public static boolean queryExtraCost(TextView tvAdditionalCosts, List<ExceptionFeeListBean> showList, List<ExceptionFeeListBean> allList, View vAdditionalCosts_ll, AbnormalCostAdapter abnormalCostAdapter, boolean FeeFlag) {
		// A null allList counts as size 0, so the loops below never read from it.
		int size = allList == null ? 0 : allList.size();
		if (tvAdditionalCosts != null) {
			tvAdditionalCosts.setText("" + size);
		}
		if (showList != null) {
			showList.clear();
			// Example: with 5 fees, fees 0 and 1 are copied into showList and "5" is shown as the
			// count.
			for (int i = 0; i < size && i < 2; i++) {//只取前两条记录
				showList.add(allList.get(i));
			}
		}
		if (vAdditionalCosts_ll != null) {
			vAdditionalCosts_ll.setVisibility(size > 0 ? View.VISIBLE : View.GONE);
		}
		if (abnormalCostAdapter != null) {
			abnormalCostAdapter.notifyDataSetChanged();
		}
		boolean flag = false;
		for (int i = 0; i < size; i++) {
			ExceptionFeeListBean b = allList.get(i);
			if (b != null && b.getStatus() == 0) {//有申请中的额外费用 不能进行下一步
				flag = true;
			}
		}
		return flag;
	}

	/**
	 * 开启工单聊天
	 */
	public static void startTargetChatTypeActivity(Context context, WorkOrderDetailBean1 bean, View view, View vH) {
		if (bean != null && context != null) {
			String workorderType;
			// Only "TMALL" gets its own label. Every other source is labelled by order type
			// through setOrderTypeStr, e.g. type 2 gives the repair label plus the order suffix.
			if ("TMALL".equals(bean.getSourceType())) {
				workorderType = "天猫工单";
			} else {
				workorderType = setOrderTypeStr(bean.getType()) + "工单";
			}
			String id = toStr(bean.getId());
			String message = "工单号：<span workorder_id='" + id + "' >" + id + "</span>" +
					"<br>工单类型：" + workorderType + "<br>客户：" + toStr(bean.getLinkman()) + "<br>安装地址：" + toStr(bean.getAddress());
			// The session write is skipped when the application object is not set, but the popup
			// still opens.
			if (LasDApplication.mApp != null) {
				LasDApplication.mApp.getSession().set("workorderid", id);
			}
			ChatSkillsPopWindow popWindow = new ChatSkillsPopWindow(context, message, 1);
			// A null vH gives an offset of 0.
			int y = vH == null ? 0 : vH.getHeight();
			popWindow.showUp(view, y);
		}
	}

	/**
	 * 工单详情公共数据显示（五个详情页共用）
	 * Fills the base info, product, customer, team and measurement views from the detail bean.
	 * Order-specific panels (buttons, countdown, rework) stay with each screen. While an order is
	 * SHARED the customer name and the phone entry are hidden.
	 */
	public static void setWorkDetailsData1(Context context, GridView reMarkImgGr, WorkOrderDetailBean1 bean, TextView tvProductNum, View vCallPho,
										   TextView tvProductName, TextView tvBrandName, TextView tvWorkOrderType, ImageView ivExpressStatus,
										   TextView tvExpressStatus, TextView tvLogisticsinfo, TextView tvReMark, RecyclerView meausreInfoRecyclerView,
										   TextView tvMeasureInfo, TextView tvWorkId, ImageView ivIcon, TextView tvXingHao, TextView tvUserName,
										   TextView tvYuTime, TextView tvAdress, TextView tvMoney, TextView tvTeam, View vTeam, TextView tvTeamType,
										   TextView tvTechnicianName, TextView tvTeamName, View vfr, TextView tvDateOne, TextView tvDateTwo, TextView tvDateThree) {
		if (context == null || bean == null) {
			return;
		}
		String flowStatus = toStr(bean.getFlowStatus());
		// While shared is true, three things change below: the customer name is replaced, the call
		// entry is hidden and the expected time is shown in place of the plan time.
		boolean shared = "SHARED".equals(flowStatus);

		//基本信息
		setTextSafe(tvWorkId, toStr(bean.getId()));
		setTextSafe(tvWorkOrderType, setOrderTypeStr(bean.getType()));
		// An empty linkman falls back to linkmanName, and a null linkmanName shows "".
		String linkman = TextUtils.isEmpty(bean.getLinkman()) ? toStr(bean.getLinkmanName()) : bean.getLinkman();
		setTextSafe(tvUserName, shared ? "接单后可见" : linkman);
		setTextSafe(tvAdress, toStr(bean.getAddress()));
		String remark = toStr(bean.getRemark());
		setTextSafe(tvReMark, TextUtils.isEmpty(remark) ? "无" : remark);
		if (reMarkImgGr != null) {
			// The detail bean carries no remark pictures, so the picture grid stays hidden.
			reMarkImgGr.setVisibility(View.GONE);
		}
		if (vCallPho != null) {
			// Direct dialling would reveal the customer's number before the order is accepted.
			vCallPho.setVisibility(shared ? View.GONE : View.VISIBLE);
		}

		//预约时间
		String planDate = toStr(bean.getPlanDate());
		String yuTime;
		// Checked in order. SHARED shows the expected date plus its slot, or a placeholder when no
		// date exists. RECEIVED shows a fixed label. With no plan date, NEXT shows the failed
		// label and anything else shows nothing. Otherwise the plan date's day part and its slot
		// are shown.
		if (shared) {
			String expectDate = toStr(bean.getExpectDate());
			yuTime = TextUtils.isEmpty(expectDate) ? "待接单" : datePart(expectDate) + " " + toStr(bean.getExpectTimeSlotVal());
		} else if ("RECEIVED".equals(flowStatus)) {
			yuTime = "待预约";
		} else if (TextUtils.isEmpty(planDate)) {
			yuTime = "NEXT".equals(flowStatus) ? "预约失败" : "";
		} else {
			yuTime = datePart(planDate) + " " + toStr(bean.getTimeSlotVal());
		}
		// trim removes the trailing space left when the slot value is empty.
		setTextSafe(tvYuTime, yuTime.trim());

		//产品信息
		setTextSafe(tvProductName, toStr(bean.getProductName()));
		setTextSafe(tvBrandName, toStr(bean.getBrandName()));
		setTextSafe(tvXingHao, toStr(bean.getModel()));
		String num = toStr(bean.getNum());
		// Shows "x1" when num is missing, otherwise "x" followed by num.
		setTextSafe(tvProductNum, "x" + (TextUtils.isEmpty(num) ? "1" : num));
		String money = toStr(bean.getPaymentMoney());
		// The amount is formatted through the rmb_X string resource, with "0" when it is missing.
		setTextSafe(tvMoney, context.getString(R.string.rmb_X, TextUtils.isEmpty(money) ? "0" : money));

		//工单来源：天猫工单显示物流
		if ("TMALL".equals(bean.getSourceType())) {
			if (ivIcon != null) {
				ivIcon.setImageResource(R.drawable.tmall_icon);
			}
			if (ivExpressStatus != null) {
				ivExpressStatus.setVisibility(View.VISIBLE);
			}
			// The logistics entry appears once setExpressStatus has traces to show.
			setExpressStatus1(tvLogisticsinfo, tvExpressStatus);
		} else {
			if (ivIcon != null) {
				// Non-"TMALL" orders get the repair icon for type "2" and the generic order icon
				// for every other type.
				ivIcon.setImageResource("2".equals(toStr(bean.getType())) ? R.drawable.weixiu : R.drawable.gongdan_xq);
			}
			if (ivExpressStatus != null) {
				ivExpressStatus.setVisibility(View.GONE);
			}
			setTextSafe(tvExpressStatus, context.getResources().getString(R.string.bridara_order));
			if (tvLogisticsinfo != null) {
				tvLogisticsinfo.setVisibility(View.GONE);
			}
		}

		//团队信息
		String serviceType = TextUtils.isEmpty(toStr(bean.getServiceType())) ? "1" : toStr(bean.getServiceType());
		if ("2".equals(serviceType)) {
			int type = getServiceType(bean.getLeaderId(), bean.getTechnicianId());
			if (vTeam != null) {
				vTeam.setVisibility(View.VISIBLE);
			}
			// The badge follows getServiceType: 0 shows the leader label, 1 the team label and 2
			// the member label.
			setTextSafe(tvTeamType, type == 0 ? "团长" : (type == 1 ? "团队" : "团员"));
			setTextSafe(tvTechnicianName, toStr(bean.getTechnicianName()));
			setTextSafe(tvTeamName, toStr(bean.getGroupName()));
			if (tvTeam != null) {
				// The team-order label appears only for a leader viewing a member's order (type
				// 1), and that same case hides the amount.
				tvTeam.setVisibility(type == 1 ? View.VISIBLE : View.GONE);
				tvTeam.setText("团队工单");
			}
			if (tvMoney != null) {
				tvMoney.setVisibility(type == 1 ? View.GONE : View.VISIBLE);
			}
			if (vfr != null) {
				// Actions belong to the order's technician. A leader looking at a member's order
				// sees no action bar.
				String myId = getSessionStr("id");
				String tech = toStr(bean.getTechnicianId());
				vfr.setVisibility(TextUtils.isEmpty(tech) || tech.equals(myId) ? View.VISIBLE : View.GONE);
			}
		} else {
			if (vTeam != null) {
				vTeam.setVisibility(View.GONE);
			}
			if (tvTeam != null) {
				tvTeam.setVisibility(View.GONE);
			}
			if (tvMoney != null) {
				tvMoney.setVisibility(View.VISIBLE);
			}
			if (vfr != null) {
				vfr.setVisibility(View.VISIBLE);
			}
		}

		//测量信息
		List<Map<String, Map<String, WorkOrderDetailBean1.FlexAttribute>>> attributes = bean.getAttributes();
		String attrType = null;
		// The attribute group key is the first non-empty key of the first entry. No entries, a
		// null first entry or only empty keys lead to the no-measurement text.
		if (attributes != null && attributes.size() > 0 && attributes.get(0) != null) {
			for (String key : attributes.get(0).keySet()) {
				if (!TextUtils.isEmpty(key)) {
					attrType = key;
					break;
				}
			}
		}
		if (meausreInfoRecyclerView != null) {
			if (attrType == null) {
				meausreInfoRecyclerView.setVisibility(View.GONE);
				if (tvMeasureInfo != null) {
					tvMeasureInfo.setVisibility(View.VISIBLE);
					tvMeasureInfo.setText("暂无测量信息");
				}
			} else {
				// Only entries that carry the same attribute group are shown; the adapter reads
				// every entry with that key.
				List<Map<String, Map<String, WorkOrderDetailBean1.FlexAttribute>>> measureList = new ArrayList<>();
				for (Map<String, Map<String, WorkOrderDetailBean1.FlexAttribute>> m : attributes) {
					if (m != null && m.get(attrType) != null) {
						measureList.add(m);
					}
				}
				// An existing layout manager is kept, so repeated calls only swap the adapter.
				if (meausreInfoRecyclerView.getLayoutManager() == null) {
					meausreInfoRecyclerView.setLayoutManager(new LinearLayoutManager(context));
				}
				meausreInfoRecyclerView.setAdapter(new MeasureInfoAdapter(measureList, context, attrType));
				meausreInfoRecyclerView.setVisibility(View.VISIBLE);
				if (tvMeasureInfo != null) {
					tvMeasureInfo.setVisibility(View.GONE);
				}
			}
		}

		//节点时间：预约、上门、核销
		Map<?, ?> records = bean.getFlowRecordingsMap();
		// Each node time is the record stored under the flow status that starts that node,
		// shortened by shortTime. A missing record shows an empty string.
		setTextSafe(tvDateOne, shortTime(recordOf(records, "ASSIGNED")));
		setTextSafe(tvDateTwo, shortTime(recordOf(records, "REACHED")));
		setTextSafe(tvDateThree, shortTime(recordOf(records, "IDENTIFY")));
	}

	/*------------------------------ 倒计时 ------------------------------*/

	/**
	 * Per-view timers of the detail banners. A new call for the same banner replaces its timer.
	 */
	private static CountDownTask orderCountDownTask;

	/**
	 * 倒计时文字：{倒计时标题, 超时文字, 立即处理提示}。无倒计时的节点返回 null。
	 */
	private static String[] getCountDownStrs(String flowStatus) {
		// LEAVE shares the ASSIGNED texts. IDENTIFY, END and any unknown value get null, meaning
		// no countdown.
		if ("SHARED".equals(flowStatus)) {
			return new String[]{"接单倒计时：", "超时未接单", "请立即接单"};
		} else if ("RECEIVED".equals(flowStatus)) {
			return new String[]{"预约倒计时：", "超时未预约", "请立即联系客户预约"};
		} else if ("NEXT".equals(flowStatus)) {
			return new String[]{"下次预约倒计时：", "超时未预约", "请尽快与客户再次预约"};
		} else if ("ASSIGNED".equals(flowStatus) || "LEAVE".equals(flowStatus)) {
			return new String[]{"入户倒计时：", "超时未入户", "请立即上门"};
		} else if ("REACHED".equals(flowStatus)) {
			return new String[]{"核销倒计时：", "超时未核销", "请立即核销"};
		}
		return null;
	}

	/**
	 * 工单详情倒计时横幅
	 * millis is the wall-clock end time (System.currentTimeMillis() scale), 0 when there is no
	 * running countdown. The banner is drawn at once; a CountDownTask keyed by vCountDownTimell
	 * then keeps the day/hour/minute/second fields ticking and switches to the timeout text at the
	 * end. Flow states without a countdown (IDENTIFY, END, ...) only hide the timer views and keep
	 * the title the screen has set.
	 */
	public static void OrderCountDown(String flowStatus, final View vCountDownTimell, final TextView tvCountDownStr, final TextView tvCountDownTimeOutStr,
									  final TextView tvCountDownTimeImmediatelyStr, final TextView tvDay, final TextView tvHour, final TextView tvMin,
									  final TextView tvSec, long millis) {
		if (vCountDownTimell == null) {
			return;
		}
		final String[] strs = getCountDownStrs(flowStatus);
		if (strs == null) {
			// The timer keyed by this view is cancelled before the banner is hidden, so a late
			// tick cannot show the banner again.
			if (orderCountDownTask != null) {
				orderCountDownTask.cancel(vCountDownTimell);
			}
			vCountDownTimell.setVisibility(View.GONE);
			setVisibilitySafe(tvCountDownTimeOutStr, View.GONE);
			setVisibilitySafe(tvCountDownTimeImmediatelyStr, View.GONE);
			return;
		}
		setTextSafe(tvCountDownStr, strs[0]);
		// left is measured against the wall clock, so changing the device clock shifts the value
		// shown.
		long left = millis - System.currentTimeMillis();
		// A millis of 0 means there is no countdown. That case and an end time already passed both
		// go straight to the timeout texts.
		if (millis <= 0 || left <= 0) {
			if (orderCountDownTask != null) {
				orderCountDownTask.cancel(vCountDownTimell);
			}
			showCountDownTimeOut(strs, vCountDownTimell, tvCountDownTimeOutStr, tvCountDownTimeImmediatelyStr);
			return;
		}
		// Drawn once immediately so the banner shows values before the first tick arrives.
		drawCountDown(left, vCountDownTimell, tvCountDownTimeOutStr, tvCountDownTimeImmediatelyStr, tvDay, tvHour, tvMin, tvSec);
		// One task is created lazily and then serves every banner, each one keyed by its own view.
		if (orderCountDownTask == null) {
			orderCountDownTask = CountDownTask.create();
		}
		// Ticks every 1000 ms until the absolute end time millis, and calls onFinish when that
		// time is reached.
		orderCountDownTask.until(vCountDownTimell, millis, 1000, new CountDownTimers.OnCountDownListener() {
			@Override
			public void onTick(View view, long millisUntilFinished) {
				// Stop ticking once the screen is gone, so the timer does not hold its views.
				Activity activity = findActivity(view.getContext());
				if (activity != null && activity.isFinishing()) {
					orderCountDownTask.cancel(view);
					return;
				}
				drawCountDown(millisUntilFinished, vCountDownTimell, tvCountDownTimeOutStr, tvCountDownTimeImmediatelyStr, tvDay, tvHour, tvMin, tvSec);
			}

			@Override
			public void onFinish(View view) {
				showCountDownTimeOut(strs, vCountDownTimell, tvCountDownTimeOutStr, tvCountDownTimeImmediatelyStr);
			}
		});
	}

	private static void drawCountDown(long left, View vCountDownTimell, TextView tvTimeOut, TextView tvImmediately,
									  TextView tvDay, TextView tvHour, TextView tvMin, TextView tvSec) {
		// Splits the remaining time into fields: 90061000 ms gives 1 day, then 3661000 leaves 1
		// hour, 61000 leaves 1 minute and 1000 gives 1 second, shown as 1, 01, 01, 01.
		long day = left / 86400000L;
		long hour = left % 86400000L / 3600000L;
		long min = left % 3600000L / 60000L;
		long sec = left % 60000L / 1000L;
		// Each draw shows the timer and hides the timeout texts, which undoes an earlier timeout
		// display if a later call brings a new end time.
		vCountDownTimell.setVisibility(View.VISIBLE);
		setVisibilitySafe(tvTimeOut, View.GONE);
		setVisibilitySafe(tvImmediately, View.GONE);
		setTextSafe(tvDay, "" + day);
		setTextSafe(tvHour, String.format("%02d", hour));
		setTextSafe(tvMin, String.format("%02d", min));
		setTextSafe(tvSec, String.format("%02d", sec));
	}

	private static void showCountDownTimeOut(String[] strs, View vCountDownTimell, TextView tvTimeOut, TextView tvImmediately) {
		// strs[1] and strs[2] are the timeout text and the act-now prompt that getCountDownStrs
		// returns for the flow status.
		vCountDownTimell.setVisibility(View.GONE);
		if (tvTimeOut != null) {
			tvTimeOut.setText(strs[1]);
			tvTimeOut.setVisibility(View.VISIBLE);
		}
		if (tvImmediately != null) {
			tvImmediately.setText(strs[2]);
			tvImmediately.setVisibility(View.VISIBLE);
		}
	}

	/*------------------------------ 认证 ------------------------------*/

	/**
	 * 认证提示弹框
	 * Built in code: a title, a message and two buttons. "去认证" opens the password step when the
	 * password is not set yet (session "is_pwd" empty), otherwise the personal data screen. The
	 * dialog is shown before it is returned; callers add their own dismiss listener. The handler
	 * is kept for the callers' signature; nothing is sent to it here.
	 * @param parent 宽度参照，未布局时用屏幕宽度
	 */
	public static ViewDialog showAuthenticationDialog1(final Context context, View parent, Handler handler) {
		// Uses the parent's width once it has been laid out, and the screen width in pixels before
		// that.
		int width = parent != null && parent.getWidth() > 0 ? parent.getWidth() : getWondowWith(context);
		LinearLayout root = new LinearLayout(context);
		root.setOrientation(LinearLayout.VERTICAL);
		root.setBackgroundColor(Color.WHITE);
		// 20dp of padding on the top and sides, half that at the bottom; half is also used between
		// the message and the buttons.
		int pad = dip2px(context, 20);
		root.setPadding(pad, pad, pad, pad / 2);

		TextView tvTitle = new TextView(context);
		tvTitle.setText("完善资料");
		tvTitle.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
		tvTitle.setTextColor(context.getResources().getColor(R.color.black_3));
		tvTitle.setGravity(Gravity.CENTER);
		root.addView(tvTitle, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

		TextView tvMsg = new TextView(context);
		tvMsg.setText("您还未完成技师认证，完善资料并通过审核后才能接单哦！");
		tvMsg.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
		tvMsg.setTextColor(context.getResources().getColor(R.color.gray));
		tvMsg.setPadding(0, pad / 2, 0, pad);
		root.addView(tvMsg, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

		LinearLayout btns = new LinearLayout(context);
		btns.setOrientation(LinearLayout.HORIZONTAL);
		TextView btnCancel = new TextView(context);
		btnCancel.setText("稍后再说");
		btnCancel.setGravity(Gravity.CENTER);
		btnCancel.setPadding(0, pad / 2, 0, pad / 2);
		btnCancel.setTextColor(context.getResources().getColor(R.color.gray));
		TextView btnOk = new TextView(context);
		btnOk.setText("去认证");
		btnOk.setGravity(Gravity.CENTER);
		btnOk.setPadding(0, pad / 2, 0, pad / 2);
		btnOk.setTextColor(context.getResources().getColor(R.color.orange));
		// Width 0 with weight 1 on both buttons splits the button row evenly.
		btns.addView(btnCancel, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		btns.addView(btnOk, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
		root.addView(btns, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

		// The dialog is created before the listeners are attached so both buttons can dismiss it.
		final ViewDialog dialog = new ViewDialog(context, root, width, 60);
		btnCancel.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				dialog.dismiss();
			}
		});
		btnOk.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The dialog is dismissed first; then the next screen is chosen from the session's
				// "is_pwd" value.
				dialog.dismiss();
				Intent intent;
				if (TextUtils.isEmpty(getSessionStr("is_pwd"))) {
					intent = new Intent(context, PerfectinformationSetPwdAc.class);
				} else {
					intent = new Intent(context, PersonalDataAc111.class);
				}
				if (!(context instanceof Activity)) {
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				}
				context.startActivity(intent);
			}
		});
		dialog.show();
		return dialog;
	}

	/**
	 * 认证被驳回：提示修改后重新提交
	 */
	public static void showReSubmit(final Context context) {
		// No dialog is built for a finishing Activity, whose window is going away.
		if (context == null || (context instanceof Activity && ((Activity) context).isFinishing())) {
			return;
		}
		new AlertDialog.Builder(context)
				.setTitle("认证未通过")
				.setMessage("您的认证资料审核未通过，请修改后重新提交")
				.setNegativeButton("取消", null)
				.setPositiveButton("去修改", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// The toast is shown right after the personal data screen is started.
						context.startActivity(new Intent(context, PersonalDataAc111.class));
						ToastUtil.showShort(context, "请先修改好信息，再提交");
					}
				})
				.show();
	}

	/**
	 * 认证入口：按技师审核状态(flowStatus)处理
	 * AUDITING and APPROVED only show their state; REFUSED asks to resubmit; no status yet leads to
	 * the password step when nothing is completed, otherwise to the personal data screen.
	 */
	public static void flowStatus(Context context, TechInfoBean bean) {
		if (context == null) {
			return;
		}
		// A null bean gives an empty status and falls through to the personal data screen.
		String flow = bean == null ? "" : toStr(bean.getFlowStatus());
		if ("AUDITING".equals(flow)) {
			ToastUtil.showShort(context, "资料审核中，请耐心等待");
		} else if ("APPROVED".equals(flow)) {
			ToastUtil.showShort(context, "认证已通过");
		} else if ("REFUSED".equals(flow)) {
			showReSubmit(context);
		} else if (bean != null && TextUtils.isEmpty(bean.getCompleteLevel())) {
			ToastUtil.showShort(context, "请先设置密码");
			context.startActivity(new Intent(context, PerfectinformationSetPwdAc.class));
		} else {
			context.startActivity(new Intent(context, PersonalDataAc111.class));
		}
	}

	/*------------------------------ 其他 ------------------------------*/

	/**
	 * 应用版本名，取不到时返回 ""
	 */
	public static String getAppVersionName(Context context) {
		try {
			// Flag 0 asks for no extra package details; only the version fields are read.
			PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			return info.versionName == null ? "" : info.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return "";
		}
	}

	/**
	 * 应用版本号，取不到时返回 0
	 */
	public static int getAppVersionCode(Context context) {
		try {
			PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
			return info.versionCode;
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
			return 0;
		}
	}

	/**
	 * 透明状态栏：内容延伸到状态栏下面
	 */
	public static void transparentStatusBar(Activity activity) {
		if (activity == null) {
			return;
		}
		Window window = activity.getWindow();
		// On Lollipop and later the translucent flag is cleared in favour of a transparent bar
		// colour, which setStatusBarColor applies only when FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is
		// set; the layout flags let content extend under the bar. KitKat has no bar-colour API, so
		// it uses the translucent flag.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
			window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
			window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
			window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
			window.setStatusBarColor(Color.TRANSPARENT);
		} else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
			window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
		}
	}

	/**
	 * 7.0适配：弹窗高度限制在锚点下方的可见区域
	 */
	public static void showAsDropDown(PopupWindow pw, View anchor, int xoff, int yoff) {
		// Same height rule as showAsDropDown11; the show call is shared by both API branches.
		if (Build.VERSION.SDK_INT >= 24) {
			Rect visibleFrame = new Rect();
			anchor.getGlobalVisibleRect(visibleFrame);
			int height = anchor.getResources().getDisplayMetrics().heightPixels - visibleFrame.bottom;
			pw.setHeight(height);
		}
		pw.showAsDropDown(anchor, xoff, yoff);
	}

	/**
	 * 生日拆分。Accepts "1990-01-05", "1990-1-5 00:00:00", "1990年1月5日" and the compact "19900105"
	 * (as recognised from an ID card). Month and day come back with two digits.
	 */
	private static String[] splitBirthday(String birthday) {
		String s = birthday == null ? "" : birthday.trim();
		// Only the part before the first space is kept, which drops any time of day.
		if (s.contains(" ")) {
			s = s.split(" ")[0];
		}
		String[] r = {"", "", ""};
		// Eight or more digits are read as yyyyMMdd from the first eight, e.g. "19900105" gives
		// 1990, 01 and 05.
		if (s.matches("\\d{8,}")) {
			r[0] = s.substring(0, 4);
			r[1] = s.substring(4, 6);
			r[2] = s.substring(6, 8);
			return r;
		}
		// Other forms are split on runs of non-digits. "1990年1月5日" yields 1990, 1 and 5, because
		// split drops the trailing empty piece, and only the first three pieces are used.
		String[] parts = s.split("[^0-9]+");
		int j = 0;
		for (String p : parts) {
			if (p.length() > 0 && j < 3) {
				r[j++] = p;
			}
		}
		// A single-digit month or day gets a leading zero. Missing parts stay empty, so an empty
		// input gives three empty strings.
		if (r[1].length() == 1) {
			r[1] = "0" + r[1];
		}
		if (r[2].length() == 1) {
			r[2] = "0" + r[2];
		}
		return r;
	}

	/** 生日的年，如 "1990" */
	public static String toYear(String birthday) {
		return splitBirthday(birthday)[0];
	}

	/** 生日的月，如 "01" */
	public static String toMonth(String birthday) {
		return splitBirthday(birthday)[1];
	}

	/** 生日的日，如 "05" */
	public static String toDay(String birthday) {
		return splitBirthday(birthday)[2];
	}

	/**
	 * 邮箱格式校验
	 */
	public static boolean isEmail(String email) {
		if (isBlank(email)) {
			return false;
		}
		// Requires a local part of letters, digits and ._%+-, one @, domain labels joined by dots,
		// and a last label of at least two letters; surrounding spaces are trimmed first.
		return email.trim().matches("^[A-Za-z0-9._%+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)*\\.[A-Za-z]{2,}$");
	}

	/**
	 * 银行卡号校验：15到19位数字，并通过Luhn校验位检查
	 */
	public static boolean checkBankCard(String cardNo) {
		if (isBlank(cardNo)) {
			return false;
		}
		// Spaces are removed first so grouped input such as "1234 5678 ..." is accepted.
		String no = cardNo.replace(" ", "");
		if (!no.matches("\\d{15,19}")) {
			return false;
		}
		int sum = 0;
		boolean doubleIt = false;
		// Starting from the rightmost digit, every second digit is doubled, and 9 is subtracted
		// when the double exceeds 9 (7 becomes 14, then 5). The number is valid when the total is
		// a multiple of 10.
		for (int i = no.length() - 1; i >= 0; i--) {
			int n = no.charAt(i) - '0';
			if (doubleIt) {
				n *= 2;
				if (n > 9) {
					n -= 9;
				}
			}
			sum += n;
			doubleIt = !doubleIt;
		}
		return sum % 10 == 0;
	}

	/**
	 * 选择时间段（上午/下午/晚上），选中后写入 textView
	 */
	public static void SelectTime(Context context, final TextView textView) {
		if (context == null || textView == null) {
			return;
		}
		final String[] items = {"上午", "下午", "晚上"};
		new AlertDialog.Builder(context)
				.setTitle("选择时间段")
				.setItems(items, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						// which is the index of the tapped row in items.
						textView.setText(items[which]);
					}
				})
				.show();
	}

	/*------------------------------ 内部小工具 ------------------------------*/

	/** null 转 ""，其他值转字符串（int、long 等 id 字段也可用） */
	private static String toStr(Object o) {
		// Integer 12 gives "12"; null gives "" rather than "null".
		return o == null ? "" : String.valueOf(o);
	}

	private static String getSessionStr(String key) {
		// Returns "" when the application or its session is missing or the key is absent, so
		// callers can compare without null checks.
		if (LasDApplication.mApp == null || LasDApplication.mApp.getSession() == null) {
			return "";
		}
		String v = LasDApplication.mApp.getSession().get(key);
		return v == null ? "" : v;
	}

	private static void setTextSafe(TextView tv, String text) {
		if (tv != null) {
			tv.setText(text);
		}
	}

	private static void setVisibilitySafe(View v, int visibility) {
		if (v != null) {
			v.setVisibility(visibility);
		}
	}

	private static Activity findActivity(Context context) {
		// Walks through wrapper contexts, such as a theme wrapper around an Activity, until it
		// finds an Activity. An application context ends the walk and gives null.
		while (context instanceof ContextWrapper) {
			if (context instanceof Activity) {
				return (Activity) context;
			}
			context = ((ContextWrapper) context).getBaseContext();
		}
		return null;
	}

	/** "yyyy-MM-dd HH:mm:ss" 取日期部分 */
	private static String datePart(String dateTime) {
		// Returns everything before the first space; text without a space comes back whole after
		// trimming.
		String s = dateTime.trim();
		return s.contains(" ") ? s.substring(0, s.indexOf(' ')) : s;
	}

	/** "yyyy-MM-dd HH:mm:ss" 显示为 "MM-dd HH:mm"，其他格式原样返回 */
	private static String shortTime(String dateTime) {
		if (TextUtils.isEmpty(dateTime)) {
			return "";
		}
		// For text shaped like yyyy-MM-dd HH:mm..., characters 5 to 15 are kept, giving MM-dd
		// HH:mm.
		if (dateTime.matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}.*")) {
			return dateTime.substring(5, 16);
		}
		return dateTime;
	}

	private static String recordOf(Map<?, ?> records, String key) {
		if (records == null) {
			return "";
		}
		Object v = records.get(key);
		// A value of any type is turned to text; a missing key gives "".
		return v == null ? "" : String.valueOf(v);
	}

	/** 列表转为 Intent 可传的 Parcelable 列表，元素须实现 Parcelable */
	private static ArrayList<Parcelable> toParcelableList(List<?> list) {
		ArrayList<Parcelable> result = new ArrayList<Parcelable>();
		if (list != null) {
			for (Object o : list) {
				// Each element is cast, so a non-Parcelable element throws ClassCastException; a
				// null list gives an empty one.
				result.add((Parcelable) o);
			}
		}
		return result;
	}

}
