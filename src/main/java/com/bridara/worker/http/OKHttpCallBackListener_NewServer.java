/*
 * Turns an OkHttp callback into two abstract results, onSucceed and onFailure, which subclasses
 * implement. When built with an Activity, it shows a SweetAlertDialog from the constructor. After
 * a response or failure has been handled, it posts the dialog's cancel to the Handler captured at
 * construction. The response body is read whole, parsed as a JSON object, mapped to
 * NewHttpResponse, and routed by its status, code and success flag. Local problems are reported
 * with negative codes whose text comes from ResultStatusConfig, and both abstract callbacks run on
 * the thread OkHttp calls back on.
 */
package com.bridara.worker.http;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.bridara.worker.activity.LoginTwoAc;
import com.bridara.worker.app.LasDApplication;
import com.bridara.worker.bean.NewHttpResponse;
import com.bridara.worker.global.AbActivityManager;
import com.bridara.worker.util.GsonUtils;
import com.bridara.worker.util.LogUtils;
import com.bridara.worker.util.ToastUtil;
import com.bridara.worker.widgets.dialog.SweetAlertDialog;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * OKHttp 统一响应结果处理器
 *
 */
public abstract class OKHttpCallBackListener_NewServer implements Callback {
    /**
     * Log tag for the body length printed in onResponse.
     */
    private static String TAG = "OKHttpCallBackListener_Tickets";
    private Activity activity;
    private String msg = "";
    private Action action;
    private SweetAlertDialog sweetAlertDialog;
    /**
     * onAfter dismisses the dialog only while this is 0, its initial value.
     */
    private int pullFlag = 0;

    /**
     * Created in the Activity constructor on the constructing thread's Looper, so the dialog
     * cancel in onAfter runs on that thread; it stays null with the no-argument constructor, which
     * makes onAfter do nothing.
     */
    private Handler handler;

    /**
     * Leaves activity, dialog and handler null, so no progress dialog appears and startLoginAc
     * falls back to the application context.
     */
    public OKHttpCallBackListener_NewServer() {

    }

    public OKHttpCallBackListener_NewServer(Activity activity, String msg, Action action, int pullFlag) {
        this.activity = activity;
        this.action = action;
        // The dialog exists only when an Activity is given, and onBefore shows it at construction,
        // before any result can arrive.
        if (activity != null && isShowDialog()) {
            sweetAlertDialog = new SweetAlertDialog(activity);
            sweetAlertDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {

                    // Consumes the back key press, so back does not dismiss the dialog while the
                    // request runs.
                    return event.getAction() == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK;

                }
            });
            if (handler == null) {
                handler = new Handler();
            }
            onBefore();
        }

    }

    private boolean isShowDialog() {
        return true;
    }

    /**
     * 请求失败的回调
     *
     * @param call 请求实体对象
     * @param e    异常信息
     */
    @Override
    public void onFailure(Call call, IOException e) {
        //请求失败 取消dialog
        LogUtils.e("onFailure","请求失败",e);
                // Every IOException is reported as code -404 with the configured text for that
                // code.
                onFailure(-404, ResultStatusConfig.getInstance().getResultStatusVal(-404));
        if (isShowDialog()) {

                    onAfter();
                }
    }

    /**
     * 请求成功的回调
     *
     * @param call     请求实体对象
     * @param response 响应
     */
    @Override
    public void onResponse(Call call, okhttp3.Response response) throws IOException {
        // Reads the whole body into memory; an IOException here is outside the try below and
        // propagates to OkHttp, so neither callback runs and onAfter is not reached.
        byte[] bytes = response.body().source().readByteArray();

        try {
            // Decodes with the platform default charset, which is UTF-8 on Android.
            final String data = new String(bytes);
            if (null != data && data.length() > 0) {
                LogUtils.i(TAG, "data length : " + data.length());
                JSONTokener jsonParser = new JSONTokener(data);
                // 此时还未读取任何json文本，直接读取就是一个JSONObject对象。如果此处的json文本不是对象，而是JSONArray类型，则强制类型转换会抛出异常。
                JSONObject jsonObject = (JSONObject) jsonParser.nextValue();
                NewHttpResponse retInfo = GsonUtils.getInstance().fromJson(jsonObject.toString(), NewHttpResponse.class);
                int retCode = retInfo.getCode();
                int status = retInfo.getStatus();
                String msg = "";
                // Message precedence is msg, then message, then a fixed fallback text; the chosen
                // text goes to whichever callback runs.
                if (TextUtils.isEmpty(retInfo.getMsg())) {
                    if (TextUtils.isEmpty(retInfo.getMessage())) {
                        msg = "错误信息返回为空";
                    } else {
                        msg = retInfo.getMessage();
                    }
                } else {
                    msg = retInfo.getMsg();

                }

                // Code 40008 opens the login screen but does not stop processing, so onFailure or
                // onSucceed still runs for the same response.
                if (retCode == 40008) {
                    startLoginAc();
                }
                // A body status of 500 takes priority over the success flag and is reported with
                // 500 as the code.
                if (status == 500) {
                    onFailure(status, msg);
                } else {

                    // On success the code passed is always 200, whatever the body's code; the
                    // payload is the raw text of the data key, or of list when data is null, and a
                    // missing key makes getString throw, turning the response into a -401 failure.
                    if (retInfo.isSuccess()) {
                        //成功  调用onSucceed回调方法
                        if (retInfo.getData() != null) {
                            onSucceed(200, msg, jsonObject.getString("data"));
                        } else {
                            onSucceed(200, msg, jsonObject.getString("list"));
                        }
                    } else {
                        //失败  调用onFailure回调方法
                        onFailure(retCode, msg);
                    }
                }
            } else {
                //服务器没返回数据
                onFailure(-402, ResultStatusConfig.getInstance().getResultStatusVal(-402));
            }
        } catch (Exception e) {
            // Catches parse and mapping errors and also anything thrown by the subclass's
            // onSucceed or onFailure, so a callback that throws is followed by a -401 onFailure
            // call.
            LogUtils.e("onResponse","服务器返回数据格式不是JSON对象数据",e);
            // 服务器返回数据格式不是JSON对象数据
            onFailure(-401, ResultStatusConfig.getInstance().getResultStatusVal(-401));
        }
        // Runs after every outcome above, including the catch.
        if (isShowDialog()) {
            onAfter();
        }
    }


    /**
     * 请求开始前
     */
    private void onBefore() {
        if (activity != null) {
            if (null != sweetAlertDialog) {
                if (!sweetAlertDialog.isShowing()) {
                    sweetAlertDialog.show();
                }
            }
        }
    }

    /**
     * 请求结束后
     */
    private void onAfter() {
        // Only the first call posts the cancel, because the handler is cleared right after and
        // later calls find it null.
        if (pullFlag == 0) {
            if (handler != null) {
                handler.post(new Runnable() { // 从主线程中执行
                    @Override
                    public void run() {
                        // Checks that the Activity is still alive before touching its dialog.
                        if (activity != null && !activity.isFinishing()) {
                            if (sweetAlertDialog != null && sweetAlertDialog.isShowing()) {
                                sweetAlertDialog.cancel();
                            }
                        }
                    }
                });
            }
            handler = null;
        }
    }

    /*** 成功回调 */
    public abstract void onSucceed(int code, String msg, String retResultJsonObj);

    /*** 失败回调 */
    public abstract void onFailure(int code, String msg);

    /**
     * Without an activity (no-argument constructor) the application context opens login. OkHttp
     * delivers responses off the main thread, so the toast and navigation are moved to it.
     */
    public void startLoginAc() {
        final Context context = activity != null ? activity : LasDApplication.mApp;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ToastUtil.showShort(context, "登录过期，请重新登录");
                // Logs out before the login screen opens; FLAG_ACTIVITY_NEW_TASK is required when
                // context is the application context rather than an Activity.
                LasDApplication.mApp.logout(0);
                    Intent homeIntent = new Intent(context, LoginTwoAc.class);
                    homeIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(homeIntent);
                AbActivityManager.getInstance().clearAllActivity();
            }
        });

    }

}
