package com.bridara.worker.util;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;

import com.bridara.worker.bean.VersionBean;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * 版本更新提示。调用方已确认服务器版本号 VersionBean.getVersion() 大于本机 versionCode，
 * 这里弹出“发现新版本”对话框：选“立即更新”时打开下载地址（服务器数据里有 url 时）
 * 或应用市场中本应用的页面；强制更新（服务器数据里 forceUpdate/isForce 为真）时
 * 对话框不能取消，也没有“以后再说”。
 */
public class UpdateVersionUtil {

    private static final String TAG = "UpdateVersionUtil";

    private final Context context;
    /**
     * 调用来源，目前所有调用方都传 0（自动检查）
     */
    private final int type;

    public UpdateVersionUtil(Context context, int type) {
        this.context = context;
        this.type = type;
    }

    /**
     * @param versionBean 服务器返回的版本信息
     * @param autoCheck   true 表示进入页面时的自动检查，false 表示用户手动检查
     */
    public void checkVersion(VersionBean versionBean, boolean autoCheck) {
        if (versionBean == null || !(context instanceof Activity) || ((Activity) context).isFinishing()) {
            return;
        }
        JsonObject extra = toJson(versionBean);
        final String url = firstString(extra, "url", "downloadUrl", "apkUrl", "path");
        String content = firstString(extra, "content", "description", "remark", "updateContent");
        final boolean force = firstBoolean(extra, "forceUpdate", "isForce", "force");

        StringBuilder message = new StringBuilder("检测到新版本（版本号 ").append(versionBean.getVersion()).append("），请更新到最新版本。");
        if (!TextUtils.isEmpty(content)) {
            message.append("\n\n").append(content);
        }

        AlertDialog.Builder builder = new AlertDialog.Builder(context)
                .setTitle("发现新版本")
                .setMessage(message.toString())
                .setCancelable(!force)
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        openDownload(url);
                        if (force && context instanceof Activity) {
                            ((Activity) context).finish();
                        }
                    }
                });
        if (!force) {
            builder.setNegativeButton("以后再说", null);
        }
        try {
            builder.show();
        } catch (RuntimeException e) {
            Log.e(TAG, "checkVersion", e);
        }
    }

    private void openDownload(String url) {
        Uri uri = !TextUtils.isEmpty(url) ? Uri.parse(url) : Uri.parse("market://details?id=" + context.getPackageName());
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtil.showShort(context, "未找到可以打开下载页面的应用");
        }
    }

    private static JsonObject toJson(VersionBean bean) {
        try {
            JsonElement element = GsonUtils.getInstance().toJsonTree(bean);
            return element.isJsonObject() ? element.getAsJsonObject() : new JsonObject();
        } catch (RuntimeException e) {
            return new JsonObject();
        }
    }

    private static String firstString(JsonObject obj, String... keys) {
        for (String key : keys) {
            JsonElement e = obj.get(key);
            if (e != null && e.isJsonPrimitive() && !TextUtils.isEmpty(e.getAsString())) {
                return e.getAsString();
            }
        }
        return null;
    }

    private static boolean firstBoolean(JsonObject obj, String... keys) {
        for (String key : keys) {
            JsonElement e = obj.get(key);
            if (e != null && e.isJsonPrimitive()) {
                String v = e.getAsString();
                return "true".equalsIgnoreCase(v) || "1".equals(v) || "Y".equalsIgnoreCase(v);
            }
        }
        return false;
    }
}
