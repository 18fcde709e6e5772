/*
 * Shows a SweetAlertDialog while a request runs, then maps a reply whose error field decides the
 * outcome onto the abstract onSucceed and onFailure hooks. The four-argument constructor creates
 * and shows the dialog only when an activity is given and isShowDialog accepts the action. Back
 * cancels the dialog and cancels requests through OKHttpUtils, using the activity as tag. After
 * each callback, onAfter posts the dismissal to the Handler made in the constructor. The
 * no-argument constructor leaves action null, so isShowDialog is false and no dialog is shown or
 * dismissed.
 */
package com.bridara.worker.http;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Handler;
import android.view.KeyEvent;

import com.bridara.worker.util.LogUtils;
import com.bridara.worker.widgets.dialog.SweetAlertDialog;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;
import org.json.JSONTokener;

public abstract class OKHttpCallBackListener_Tickets implements Callback {
    private static String TAG = "OKHttpCallBackListener_Tickets";
    private String msg = "";
    private int pullFlag = 0;//加载为0  下拉刷新为1
    private SweetAlertDialog sweetAlertDialog;
    private Action action;
    private Activity activity;
    private Handler handler;

    /**
     * 请求目标地址成功
     */
    public abstract void onSucceed(int acton, String CodeO, String data);

    /**
     * 请求目标地址失败
     */
    public abstract void onFailure(int action, String errMsg);

    public OKHttpCallBackListener_Tickets() {
    }

    /**
     * 构造方法
     *
     * @param pullFlag 加载加载或下拉刷新标志：  加载为0  下拉刷新为1
     */
    public OKHttpCallBackListener_Tickets(Activity activity, String strText, Action action, int pullFlag) {
        this.activity = activity;
        this.pullFlag = pullFlag;
        this.action = action;
        if (activity != null && isShowDialog()) {
            sweetAlertDialog = new SweetAlertDialog(activity);
            sweetAlertDialog.setOnKeyListener(new DialogInterface.OnKeyListener() {
                @Override
                public boolean onKey(DialogInterface dialog, int keyCode, KeyEvent event) {
                    switch (keyCode) {
                        case KeyEvent.KEYCODE_BACK:
                            // Only key-down is handled and consumed; key-up falls through and
                            // returns false.
                            if (event.getAction() == KeyEvent.ACTION_DOWN) {
                                sweetAlertDialog.cancel();
                                OKHttpUtils.getInstance().cancelTag(activity);

                                return true;
                            }
                            break;
                    }
                    return false;
                }
            });
            if (handler == null) {
                // The no-argument Handler binds to the current thread's Looper, so this
                // constructor must run on a thread that has one. The later dismissal is posted
                // back to that thread.
                handler = new Handler();
            }
            onBefore();
        }
    }


    /**
     * 是否显示dialog
     *
     * @return
     */
    private boolean isShowDialog() {
        // The action is compared by equals against a fixed list. onFailure and onResponse run the
        // same check before calling onAfter, so an action outside the list never touches the
        // dialog.
        if (action != null && (Action.login.equals(action) || Action.hexiao.equals(action)
                || Action.homeOrderList.equals(action)
                || action.equals(Action.findWorkOrderByLeader)
                || action.equals(Action.SearchWorkOrder)
                || action.equals(Action.onboardWorkOrder)
                || action.equals(Action.receivedWorkOrder)
                || action.equals(Action.techPullMessage)
                || Action.Register.equals(action)
                || Action.planDate.equals(action))) {
            return true;
        }
        return false;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        LogUtils.e("onFailure", "请求失败", e);
        onFailure(-404, ResultStatusConfig.getInstance().getResultStatusVal(-404));
        if (isShowDialog()) {
            onAfter();
        }
    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        byte[] bytes = response.body().source().readByteArray();

        try {
            String data = new String(bytes);
            if (data != null && data.length() > 0) {
                // 响应中可能含有令牌，只记录长度
                LogUtils.i(TAG, "data length : " + data.length());
                // nextValue returns the first JSON value. A top-level array or string fails the
                // cast and becomes -401 through the catch.
                JSONObject obj = (JSONObject) new JSONTokener(data).nextValue();
                // Branch order matters here. If error is present and null, only the result field
                // is passed on. If error is absent, isNull is still true, so the whole object is
                // passed on. For example, {"error":null,"result":"ok"} gives onSucceed(0, "",
                // "ok").
                if (obj.has("error") && obj.isNull("error")) {
                    onSucceed(0, "", obj.optString("result"));
                } else if (obj.isNull("error")) {
                    onSucceed(0, "", obj.toString());
                } else if (obj.has("error")) {//判断返回数据中是否有error数据域
                    JSONObject errorJsonObj = obj.getJSONObject("error");//获取到error数据
                    if (errorJsonObj.has("code")) {//判断是否有错误代码
                        int errorCode = errorJsonObj.getInt("code");

                        // Code -1 wraps the real code and text as a JSON string inside message.
                        // For example, message {"error_code":7,"message":"x"} yields onFailure(7,
                        // "x").
                        if (errorCode == -1) {//返回代码为-1时，错误代码和信息在message中
                            String message = errorJsonObj.getString("message");
                            JSONObject messageJsonObj = new JSONObject(message);
                            errorCode = messageJsonObj.getInt("error_code");//重新获取错误代码
                            msg = messageJsonObj.getString("message");
                        }

                        // For codes other than -1, msg is the field value: it starts empty and
                        // keeps whatever an earlier -1 reply on this listener stored.
                        onFailure(errorCode, msg);
                    } else {
                        onFailure(-401, ResultStatusConfig.getInstance().getResultStatusVal(-401));//发生错误
                    }
                } else {
                    onFailure(-401, ResultStatusConfig.getInstance().getResultStatusVal(-401));//发生错误
                }

            } else {
                onFailure(-402, ResultStatusConfig.getInstance().getResultStatusVal(-402));//服务器返回数据错误
            }

        } catch (Exception e) {
            LogUtils.e("onResponse", "服务器返回数据格式不是JSON对象数据", e);
            onFailure(-401, ResultStatusConfig.getInstance().getResultStatusVal(-401));//发生错误

        }
        // This runs after every outcome, the catch included, so the dismissal is queued only once
        // the subclass hook has returned.
        if (isShowDialog()) {
            onAfter();
        }
    }

    /**
     * 访问网络前显示加载条
     */
    private void onBefore() {
        if (activity != null && sweetAlertDialog != null && !sweetAlertDialog.isShowing()) {
            sweetAlertDialog.show();
        }
    }

    /**
     * 访问网络结束消失加载条框
     */
    private void onAfter() {
        // Only a normal load (pullFlag 0) dismisses the dialog; with pull-to-refresh (1) it is
        // left as it is.
        if (pullFlag == 0) {
            if (handler != null) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (activity != null && !activity.isFinishing() && sweetAlertDialog != null && sweetAlertDialog.isShowing()) {
                            sweetAlertDialog.cancel();
                        }
                    }
                });
            }
            // Clearing the handler makes any later onAfter call a no-op.
            handler = null;
        }
    }

}
