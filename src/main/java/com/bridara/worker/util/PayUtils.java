/*
 * Starts an Alipay payment off the main thread and reports the outcome on the thread that built
 * the object. Pay gives the order string to PayTask.payV2 on a new thread, which posts the result
 * map to mHandler as message 1. The handler shows a toast, posts UpdateDepositEvent and
 * WithDrawEvent on success, and in both cases calls LasDApplication.mApp.RemoveActivity().
 */
package com.bridara.worker.util;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.alipay.sdk.app.PayTask;
import com.bridara.worker.app.LasDApplication;
import com.bridara.worker.http.event.UpdateDepositEvent;
import com.bridara.worker.http.event.WithDrawEvent;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class PayUtils {
    private String r_Id;

    private Context context=null;
    private int type;
    public PayUtils(Context context, int type) {
        this.context=context;
        this.type=type;
    }
    /**
     * Stores r_Id, then runs the blocking payV2 call on a fresh thread so the caller returns at
     * once; the outcome arrives later through mHandler, not as a return value.
     */
    public void Pay(final String data,String r_Id) {
        this.r_Id=r_Id;
        Runnable payRunnable = new Runnable() {
            @Override
            public void run() {
                // The context given to the constructor must be an Activity, or this cast throws on
                // the worker thread.
                PayTask alipay = new PayTask((Activity) context);
                Map<String, String> result = alipay.payV2(data , true);
                Log.i("msp", result.toString());
                Message msg = new Message();
                msg.what = 1;
                msg.obj = result;
                mHandler.sendMessage(msg);
            }
        };
        Thread payThread = new Thread(payRunnable);
        payThread.start();

    }

    /**
     * Built with the no-argument Handler constructor, so it is bound to the Looper of the thread
     * that creates this PayUtils, and the toasts and events below run there.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case 1: {
                    PayResult payResult = new PayResult((Map<String, String>) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    // Only status "9000" counts as success; any other status, including a missing
                    // one, takes the failure branch.
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Toast.makeText(context, "支付成功", Toast.LENGTH_SHORT).show();
                        EventBus.getDefault().post(new UpdateDepositEvent());
                        EventBus.getDefault().post(new WithDrawEvent());
                        LasDApplication.mApp.RemoveActivity();
                    } else {
                        LasDApplication.mApp.RemoveActivity();
                        Toast.makeText(context, "支付失败", Toast.LENGTH_SHORT).show();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };
}
