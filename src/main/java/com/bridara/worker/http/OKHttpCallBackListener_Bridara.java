/*
 * Turns each OkHttp response into one call of the abstract onSucceed or onFailure hooks. Replies
 * to the token request and the login request are passed on as plain text, and the login reply
 * fails when it carries an AUTH_ERROR marker. Every other URL is parsed as a JSON object, and its
 * integer code decides the outcome. Network errors, empty bodies and parse failures map to
 * negative status codes, whose messages come from ResultStatusConfig. The hooks run on the OkHttp
 * callback thread.
 */
package com.bridara.worker.http;

import android.app.Activity;

import com.bridara.worker.util.LogUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONObject;

public abstract class OKHttpCallBackListener_Bridara implements Callback {
    private static String TAG = "OKHttpCallBackListener_Tickets";
    private String msg = "";
    private int pullFlag = 0;//加载为0  下拉刷新为1
    private Activity activity;

    /**
     * 请求目标地址成功
     */
    public abstract void onSucceed(int act, String code, String data);

    /**
     * 请求目标地址失败
     */
    public abstract void onFailure(int act, String errMsg);

    /**
     * 构造方法
     *
     * @param pullFlag 加载加载或下拉刷新标志：  加载为0  下拉刷新为1
     */
    public OKHttpCallBackListener_Bridara(Activity activity, String strText, Action action, int pullFlag) {
        this.activity = activity;
        this.pullFlag = pullFlag;
    }

    @Override
    public void onFailure(Call call, IOException e) {
        LogUtils.e("onFailure", "请求失败", e);
        onFailure(-404, ResultStatusConfig.getInstance().getResultStatusVal(-404));


    }

    @Override
    public void onResponse(Call call, Response response) throws IOException {
        // The body is read in full before the try, so an IOException here goes back to OkHttp
        // instead of reaching the -401 branch.
        byte[] bytes = response.body().source().readByteArray();

        try {
            String data = new String(bytes);
            if (data != null && data.length() > 0) {
                // 响应中可能含有令牌，只记录长度
                LogUtils.i(TAG, "data length : " + data.length());
                String url = call.request().url().toString();
                //如果是第一次请求的tocken
                if (url.contains("http://www.api-host.example/tokens")) {
                    onSucceed(0, "", data);
                } else if (url.contains("http://www.api-host.example/api/webim/10lsIR")) {//第二次请求的用户登录
                    // This is a plain substring check, so AUTH_ERROR anywhere in the body gives a
                    // failure with code 500.
                    if (data.contains("AUTH_ERROR")) {
                        onFailure(500, "AUTH_ERROR");
                    } else {
                        onSucceed(0, "", data);
                    }

                } else {
                    // For example, {"code":3,"msg":"x"} reaches onFailure(3, "x"). A missing code
                    // or msg throws and becomes -401 in the catch.
                    JSONObject jsonObject = new JSONObject(data);//数据转换成json对象
                    int code = jsonObject.getInt("code");
                    //判断是否有错误代码
                    if (code == 0) {
                        onSucceed(code, "", data);

                    } else if (code == 500) {//请求发生错误，返回数据中有msg
                        String msg = jsonObject.getString("msg");
                        onFailure(code, msg);

                    } else {
                        String msg = jsonObject.getString("msg");
                        onFailure(code, msg);
                    }
                }
            } else {
                onFailure(-402, ResultStatusConfig.getInstance().getResultStatusVal(-402));//服务器返回数据错误
            }

        } catch (Exception e) {
            LogUtils.e("onResponse", "服务器返回数据格式不是JSON对象数据", e);
            onFailure(-401, ResultStatusConfig.getInstance().getResultStatusVal(-401));//发生错误

        }

    }
}
