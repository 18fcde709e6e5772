/*
 * OkHttp callback that turns a raw HTTP reply into one of two abstract outcomes, onSucceed or
 * onFailure(int, String), which subclasses implement. When built with an activity and a non-null
 * action, it shows a progress dialog at construction and cancels it through a handler after either
 * outcome. The body is parsed as a JSON object into NewHttpResponse. Code 40008 also sends the
 * user to login and finishes every activity tracked by AbActivityManager. Local failures use codes
 * -401, -402 and -404, with text from ResultStatusConfig.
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
 * 响应回调类的封装，onBefore 请求网络之前，onAfter 请求网络之后
 *
 */
public abstract class OKHttpCallBackListener implements Callback {

    private static String TAG = "OKHttpCallBackListener_Tickets";
    private SweetAlertDialog sweetAlertDialog;
    private Activity activity;
    private Action action;
    private Handler handler;
    private String msg = "";
    /**
     * Any value other than 0 makes onAfter leave the dialog showing and keep the handler.
     */
    private int pullFlag = 0;//刷新状态标志标志 0 未加载 1 加载

    public OKHttpCallBackListener() {

    }

    /**
     * 构造函数
     */
    public OKHttpCallBackListener(Activity activity, String message, final Action action, int pullFlag) {
        this.activity = activity;
        this.action = action;
        this.pullFlag = pullFlag;
        // The dialog is built only when both an activity and an action are given. Handler() binds
        // to the looper of the constructing thread, which is where the later cancel will run.
        if (null != activity && isShowDialog()) {
            sweetAlertDialog = new SweetAlertDialog(activity);
            sweetAlertDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    // 屏蔽返回键
                    if (event.getAction() == KeyEvent.ACTION_DOWN) {
                        // Consuming the back key stops the user from dismissing the dialog while
                        // the request runs.
                        if (keyCode == KeyEvent.KEYCODE_BACK) {
                            return true;
                        }
                    }
                    return false;
                }
            });
            if (this.handler == null) {
                this.handler = new Handler();
            }
            onBefore();
        }
    }

    /**
     * 请求失败回调该方法
     */
    @Override
    public void onFailure(Call call, IOException e) {
        LogUtils.e("onFailure", "请求失败", e);
        onFailure(-404, ResultStatusConfig.getInstance().getResultStatusVal(-404));
        if (isShowDialog())
            onAfter();
    }

    private boolean isShowDialog() {
        return null != this.action;

    }

    /**
     * 成功回调 ,不要管这些参数，也就是说在写这一方法的时候其实已经知道 response.body()。string()这个返回值是怎么样的
     *
     * @param response 请求相应的信息
     * @throws IOException
     */
    @Override
    public void onResponse(Call call, Response response) throws IOException {
        byte[] bytes;
        try {
            // The body is read in full and the response is closed in finally, so it is released
            // even if reading throws; parsing below works only on this byte copy.
            bytes = response.body().source().readByteArray();
        } finally {
            response.close();
        }
        try {
            String data = new String(bytes);
            if (data != null && data.length() > 0) {
                LogUtils.i(TAG, "data length : " + data.length());
                JSONTokener jsonTokener = new JSONTokener(data);
                // A reply that is valid JSON but not an object, such as an array, fails this cast
                // and is reported as -401 by the catch.
                JSONObject dataResult = (JSONObject) jsonTokener.nextValue();
                NewHttpResponse httpResponse = GsonUtils.getInstance().fromJson(dataResult.toString(), NewHttpResponse.class);
                int code = httpResponse.getCode();
                int status = httpResponse.getStatus();
                String msg;
                // The text comes from msg, then from message, then from the fixed fallback.
                if (TextUtils.isEmpty(httpResponse.getMsg())) {
                    if (!TextUtils.isEmpty(httpResponse.getMessage())) {
                        msg = httpResponse.getMessage();
                    } else {
                        msg = "错误信息返回为空";
                    }
                } else {
                    msg = httpResponse.getMsg();
                }

                // The login redirect does not stop processing, so the subclass still receives
                // onFailure or onSucceed afterwards.
                if (code == 40008) {
                    startLoginAc();
                }
                //status 500异常
                if (status == 500) {
                    onFailure(status, msg);
                } else {
                    if (!httpResponse.isSuccess()) {
                        //40008 token过期
                        onFailure(code, msg);
                    } else {
                        // Success is always reported with code 200, whatever the server code. The
                        // payload is the raw text of "data", or of "list" when data is absent. If
                        // neither key exists, or a subclass callback throws, the catch sends
                        // onFailure(-401).
                        if (httpResponse.getData() != null) {
                            /*----获取有data的数据--------*/
                            onSucceed(200, msg, dataResult.getString("data"));
                        } else {
                            /*----获取list的数据--------*/
                            onSucceed(200, msg, dataResult.getString("list"));
                        }
                    }
                }
            } else {
                onFailure(-402, ResultStatusConfig.getInstance().getResultStatusVal(-402));
            }
        } catch (Exception e) {
            LogUtils.e("onResponse", "服务器返回数据格式不是JSON对象数据", e);
            onFailure(-401, ResultStatusConfig.getInstance().getResultStatusVal(-401));
        }
        // Runs after whichever callback fired, including the catch path.
        if (isShowDialog())
            onAfter();
    }

    private void onBefore() {
        if (null != activity && null != sweetAlertDialog) {
            if (!sweetAlertDialog.isShowing()) {
                sweetAlertDialog.show();
            }
        }
    }

    private void onAfter() {
        // Setting handler to null afterwards means a second onAfter call posts nothing.
        if (pullFlag == 0) {//刷新状态标志标志 0 未加载 1 加载
            if (null != handler) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Checked again inside run because the activity may have finished before
                        // the post executes.
                        if (null != activity && !activity.isFinishing() && null != sweetAlertDialog && sweetAlertDialog.isShowing()) {
                            sweetAlertDialog.cancel();
                        }
                    }
                });
            }
            handler = null;
        }
    }

    public abstract void onFailure(int code, String message);

    /**
     * 请求成功，交给子类处理
     */
    public abstract void onSucceed(int code, String message, String data);

    public void startLoginAc() {
        // The no-argument constructor (OKHttpUtils.getRequestNew) sets no activity; then the
        // application context opens login.
        final Context context = activity != null ? activity : LasDApplication.mApp;
        // Everything runs on the main looper because OkHttp delivers callbacks on its own worker
        // threads. The order is: toast, logout(0), open LoginTwoAc, then finish the tracked
        // activities.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ToastUtil.showShort(context, "登录过期，请重新登录");
                LasDApplication.mApp.logout(0);
                Intent switchToLoginIntent = new Intent(context, LoginTwoAc.class);
                // NEW_TASK is required when the context is the application rather than an
                // activity.
                switchToLoginIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(switchToLoginIntent);
                AbActivityManager.getInstance().clearAllActivity();
            }
        });
    }

}
