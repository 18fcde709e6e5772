/*
 * Sends the app's HTTP calls through one shared OkHttpClient with 60-second read, connect and
 * write timeouts: JSON or plain-text POSTs, multipart file uploads and GETs, each addressed by
 * appending a path to the base URL. Before sending, each request method checks the session's
 * "newApiAuthorization" token. For any action outside a fixed set of login, registration, SMS-code
 * and password-reset actions, a missing token logs the user out, opens LoginTwoAc in a new task
 * and clears the activity stack instead of sending. Results come back through
 * OKHttpCallBackListener subclasses that post an HttpEvent carrying the originating Action on the
 * default EventBus, so callers match responses by Action rather than by a return value.
 */
package com.bridara.worker.http;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.bridara.worker.R;
import com.bridara.worker.activity.LoginTwoAc;
import com.bridara.worker.app.LasDApplication;
import com.bridara.worker.global.AbActivityManager;
import com.bridara.worker.http.event.HttpEvent;
import com.bridara.worker.util.StringUtil;
import com.bridara.worker.util.ToastUtil;
import com.bridara.worker.util.Tool;

import java.io.File;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Headers;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.greenrobot.eventbus.EventBus;

public class OKHttpUtils {
    /**
     * Lazily created singleton; instances hold no state of their own, so every caller shares the
     * static client below.
     */
    private static OKHttpUtils mInstance;
    public static final MediaType JSON ;
    public static final MediaType TEXT ;
    /**
     * This initial client is replaced at the end of the static block, so every request goes
     * through the builder-made client with the timeouts set there.
     */
    private static OkHttpClient mClient = new OkHttpClient();
    static {
        JSON = MediaType.parse("application/json; charset=utf-8");
        TEXT = MediaType.parse("text/plain; charset=utf-8");
        // Read, connect and write timeouts are each 60 seconds, so a stalled call fails after at
        // most a minute in any one phase.
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.readTimeout(60, TimeUnit.SECONDS);
        builder.connectTimeout(60, TimeUnit.SECONDS);
        builder.writeTimeout(60, TimeUnit.SECONDS);
        mClient = builder.build();
    }

    private OKHttpUtils() {
    }

    /**
     * 服务器地址: the setting "bridara.base.url" (a system property), by default the given server.
     */
    public static String getBaseUrl() {
        // The caller's path is concatenated as is, with no separator added, so a path of "/x"
        // yields the base URL followed directly by "/x"; without the property set, the default is
        // used.
        return System.getProperty("bridara.base.url", "https://api.example/meop");
    }

    /**
     * @功能 获取OKHTTP实例
     */
    public static OKHttpUtils getInstance() {
        // The outer check skips locking once the instance exists; the inner check stops two
        // threads that both passed the first check from each creating an instance.
        if (mInstance == null) {
            synchronized (OKHttpUtils.class) {
                if (mInstance == null) {
                    mInstance = new OKHttpUtils();
                }
            }
        }
        return mInstance;
    }

    /**
     * 取消以该页面为标记的请求（排队中和进行中的）
     */
    public void cancelTag(Activity activity) {
        // Both lists are scanned because a call may still be waiting in the queue or already
        // running; only requests whose tag equals this activity match, which holds for calls built
        // by postRequsetNew, since only it sets the tag.
        for (Call call : mClient.dispatcher().queuedCalls()) {
            if (activity.equals(call.request().tag())) {
                call.cancel();
            }
        }
        for (Call call : mClient.dispatcher().runningCalls()) {
            if (activity.equals(call.request().tag())) {
                call.cancel();
            }
        }
    }

    /*************************************************************************************************************************************************************************************
     * post请求
     *
     *************************************************************************************************************************************************************************************
     */
    public void postRequsetNew(Context context, String url, String content, final Action action) {

        if (context != null) {
            // pushFlag is handed to the callback listener and becomes 1 only for newLoginSplash,
            // which also skips the network check.
            int pushFlag = 0;
            if (!action.equals(Action.newLoginSplash)) {
                // The network check only shows a toast; the request is still built and enqueued
                // afterwards.
                if (!Tool.isNetworkAvailable(context)) {
                    ToastUtil.showShort(context, context.getResources().getString(R.string.service_work));
                }
            } else {
                pushFlag = 1;
            }
            // Actions in this list may run without a login token; any other action with an empty
            // "newApiAuthorization" session value forces logout and a return to the login screen
            // instead of sending.
            if (action != null &&
                    !(action.equals(Action.techRegister) || action.equals(Action.newLoginVersion)
                            || action.equals(Action.newSendSmsVerificationCodeRegisterNext) || action.equals(Action.newSendSmsVerificationCodeForgetPwd)
                            || action.equals(Action.newSendSmsVerificationCodeLogin) || action.equals(Action.newLoginForgetPwd) || action.equals(Action.newLoginR)
                            || action.equals(Action.newLoginSplash) || action.equals(Action.newResetPassword)
                            || action.equals(Action.resetPasswordToken)) && StringUtil.isEmpty(LasDApplication.getApp().getSession().get("newApiAuthorization"))) {
                ToastUtil.showShort(context, "登录过期，请重新登录");
                //清掉登录信息，重新登录
                LasDApplication.mApp.logout(0);
                Intent it = new Intent(context, LoginTwoAc.class);
                it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(it);
                AbActivityManager.getInstance().clearAllActivity();
            } else {
                String urlPost = getBaseUrl() + url;
                RequestBody body = null;
                // The SMS-code actions send the body as text/plain and all others as JSON;
                // newSendSmsVerificationCodePayPwd is in this list but not in the token-free list
                // above, so it still needs a login token.
                if (action.equals(Action.newSendSmsVerificationCodeForgetPwd) || action.equals(Action.newSendSmsVerificationCodePayPwd)
                        || action.equals(Action.newSendSmsVerificationCodeRegisterNext)
                        || action.equals(Action.newSendSmsVerificationCodeLogin)) {
                    body = RequestBody.create(TEXT, content);
                } else {
                    body = RequestBody.create(JSON, content);
                }
                // The Authorization header is always sent, carrying an empty string when no login
                // token is stored.
                String token = "";
                if (StringUtil.isEmpty(LasDApplication.getApp().getSession().get("newApiAuthorization"))) {
                    // 没有token
                    token = "";
                } else {
                    // 有token
                    token = LasDApplication.getApp().getSession().get("newApiAuthorization");
                }
                // 找回密码的 token
                if (action.equals(Action.newResetPassword)) {
                    // For newResetPassword the PWD_TOKEN session value replaces any login token,
                    // so the reset call never sends the login token.
                    if (StringUtil.isEmpty(LasDApplication.getApp().getSession().get("PWD_TOKEN"))) {
                        token = "";
                    } else {
                        token = LasDApplication.getApp().getSession().get("PWD_TOKEN");
                    }
                }
                // Tagging with the context is what lets cancelTag find and cancel this call later.
                Request request = new Request.Builder()
                        .tag(context)
                        .header("Authorization", token)
                        .header("User-Agent", "android")
                        .url(urlPost)
                        .post(body)
                        .build();
                // The context must be an Activity, because it is cast for the listener; the
                // listener also receives the loading text and pushFlag.
                mClient.newCall(request).enqueue(new OKHttpCallBackListener((Activity) context, "加载中...", action, pushFlag) {
                    @Override
                    public void onSucceed(int flag, String msg, String result) {
                        Log.d("request", "result length : " + result.length());
                        // Subscribers get the action together with the flag, message and body, and
                        // use the action to tell which request answered.
                        EventBus.getDefault().post(new HttpEvent(action, flag, msg, result));
                    }

                    @Override
                    public void onFailure(int statusCode, String strMsg) {
                        Log.d("request", "错误code:" + statusCode + "错误msg:" + strMsg);
                        // Failures are posted with the shorter HttpEvent constructor, which takes
                        // no result body.
                        EventBus.getDefault().post(new HttpEvent(action, statusCode, strMsg));
                    }
                });
            }

        }
    }

    /*************************************************************************************************************************************************************************************
     * 上传文件
     *************************************************************************************************************************************************************************************
     */
    public void postFileRequestNew(Context context, File file, Map<String, Object> param, String url, final Action action) {

        if (context != null) {
            // Same token-free action list and forced-logout path as in postRequsetNew.
            if (action != null && !(action.equals(Action.techRegister) || action.equals(Action.newLoginVersion)
                    || action.equals(Action.newSendSmsVerificationCodeRegisterNext)
                    || action.equals(Action.newSendSmsVerificationCodeForgetPwd)
                    || action.equals(Action.newSendSmsVerificationCodeLogin)
                    || action.equals(Action.newLoginForgetPwd)
                    || action.equals(Action.newLoginR)
                    || action.equals(Action.newLoginSplash)
                    || action.equals(Action.newResetPassword)
                    || action.equals(Action.resetPasswordToken)) && StringUtil.isEmpty(LasDApplication.getApp().getSession().get("newApiAuthorization"))) {
                ToastUtil.showShort(context, "登录过期，请重新登录");
                //清掉登录信息，重新登录
                LasDApplication.mApp.logout(0);
                Intent it = new Intent(context, LoginTwoAc.class);
                it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(it);
                AbActivityManager.getInstance().clearAllActivity();
            } else {
                // Builds a multipart/form-data body holding the text fields first and then the
                // optional file.
                MultipartBody.Builder builder = new MultipartBody.Builder()
                        .setType(MultipartBody.FORM);

                //分别添加对应的参数和文件
                if (param != null) {
                    for (String key : param.keySet()) {
                        // Each map value is cast to String, so every parameter value must already
                        // be a String.
                        builder.addFormDataPart(key, (String) param.get(key));
                    }
                }
                if (file != null) {
                    // The file part is always named "file" with filename "file.jpg" and type
                    // image/png, whatever the actual file is.
                    builder.addPart(Headers.of("Content-Disposition", "form-data; name=\"file\";filename=\"file.jpg\""),
                            RequestBody.create(MediaType.parse("image/png"), file));

                }
                RequestBody body = builder.build();
                Request.Builder requestBuilder = new Request.Builder();
                requestBuilder.header("User-Agent", "android");

                // Unlike the POST method, the Authorization header is omitted entirely when no
                // token is stored.
                if (!TextUtils.isEmpty(LasDApplication.getApp().getSession().get("newApiAuthorization"))) {
                    requestBuilder.header("Authorization", LasDApplication.getApp().getSession().get("newApiAuthorization"));
                }
                requestBuilder.url(getBaseUrl() + url).post(body);
                Request request = requestBuilder.build();
                // No tag is set on upload requests, so cancelTag cannot cancel them; pushFlag is
                // fixed at 0.
                mClient.newCall(request).enqueue(new OKHttpCallBackListener((Activity) context, "加载中...", action, 0) {
                    @Override
                    public void onSucceed(int flag, String msg, String result) {
                        Log.d("request", "result length : " + result.length());
                        EventBus.getDefault().post(new HttpEvent(action, flag, msg, result));
                    }

                    @Override
                    public void onFailure(int statusCode, String strMsg) {
                        Log.d("request", "错误code:" + statusCode + "错误msg:" + strMsg);
                        EventBus.getDefault().post(new HttpEvent(action, statusCode, strMsg));
                    }
                });
            }
        }
    }

    /*************************************************************************************************************************************************************************************
     * get请求
     *
     *************************************************************************************************************************************************************************************
     */
    public void getRequestNew(Context context, String apiMethod, final Action action) {
        if (context != null) {
            String url = null;
            url = getBaseUrl() + apiMethod;
            if (action != null && !(action.equals(Action.techRegister) || action.equals(Action.newLoginVersion)
                    || action.equals(Action.newSendSmsVerificationCodeRegisterNext) || action.equals(Action.newSendSmsVerificationCodeForgetPwd)
                    || action.equals(Action.newSendSmsVerificationCodeLogin)
                    || action.equals(Action.newLoginForgetPwd) || action.equals(Action.newLoginR)
                    || action.equals(Action.newLoginSplash) || action.equals(Action.newResetPassword)
                    || action.equals(Action.resetPasswordToken)) && StringUtil.isEmpty(LasDApplication.getApp().getSession().get("newApiAuthorization"))) {
                ToastUtil.showShort(context, "登录过期，请重新登录");
                //清掉登录信息，重新登录
                LasDApplication.mApp.logout(0);
                Intent it = new Intent(context, LoginTwoAc.class);
                it.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(it);
                AbActivityManager.getInstance().clearAllActivity();
            } else {
                // The GET sends a JSON Content-Type header and an Authorization header that is
                // empty when there is no token; it sets no tag.
                Request request = new Request.Builder().url(url).header("User-Agent", "android").header("Content-Type", "application/json; charset=utf-8").header("Authorization", StringUtil.isEmpty(LasDApplication.getApp().getSession().get("newApiAuthorization")) ? "" : LasDApplication.getApp().getSession().get("newApiAuthorization")).get().build();
                // The no-argument listener is used, so no activity, loading text or push flag is
                // passed to it.
                mClient.newCall(request).enqueue(new OKHttpCallBackListener() {
                    @Override
                    public void onSucceed(int flag, String msg, String result) {
                        EventBus.getDefault().post(new HttpEvent(action, flag, msg, result));
                    }

                    @Override
                    public void onFailure(int statusCode, String strMsg) {
                        EventBus.getDefault().post(new HttpEvent(action, statusCode, strMsg));
                    }
                });
            }
        }
    }

}
