/*
 * Application class that, while it is being attached, installs MultiDex, starts tracking the
 * resumed activity and then sets up and initializes SophixManager with a patch-load listener. The
 * listener branches on the result code. For codes 6 and 12 it records a boolean under
 * "sophix_Flag" in the session of LasDApplication.mApp. Code 13 clears patches, and code 12 either
 * kills the process or asks the user through sopHix. The field resumed is written by the lifecycle
 * callbacks and read by the listener.
 */
package com.bridara.worker.app;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Keep;
import android.support.multidex.MultiDex;

import com.bridara.worker.util.Tool;
import com.taobao.sophix.SophixApplication;
import com.taobao.sophix.SophixEntry;
import com.taobao.sophix.SophixManager;
import com.taobao.sophix.listener.PatchLoadStatusListener;

public class SophixStubApplication extends SophixApplication {
    private final String TAG = "SophixStubApplication";
    private Activity resumed;// 前台界面：补丁对话框要用它的窗口

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installed before the callbacks and the Sophix setup, so classes in secondary dex files
        // can be loaded by the steps that follow.
        MultiDex.install(this);
        // Registered before initSophix so that resumed is already being tracked when a patch-load
        // result arrives.
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            public void onActivityCreated(Activity a, Bundle b) {}
            public void onActivityStarted(Activity a) {}
            public void onActivityResumed(Activity a) { resumed = a; }
            // Cleared only when the pausing activity is the stored one, so a pause that arrives
            // after another activity has resumed does not drop the newer reference.
            public void onActivityPaused(Activity a) { if (resumed == a) resumed = null; }
            public void onActivityStopped(Activity a) {}
            public void onActivitySaveInstanceState(Activity a, Bundle b) {}
            public void onActivityDestroyed(Activity a) {}
        });
        initSophix();
    }

    private void initSophix(){
        // Fallback used only when the package lookup throws; the empty catch discards the error
        // and keeps this value.
        String appVersion = "2.6.3";
        try {
            appVersion = getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (Exception e) {
        }
        SophixManager instance = SophixManager.getInstance();
        instance.setContext(this)
                .setAppVersion(appVersion)
                .setSecretMetaData("YOUR_APP_ID", "YOUR_APP_SECRET", "YOUR_RSA_PRIVATE_KEY")
                .setEnableDebug(true)
                .setEnableFullLog()
                .setPatchLoadStatusStub(new PatchLoadStatusListener(){
                    @Override
                    public void onLoad(final int mode, final int code, final String info, final int handlePatchVersion) {
                        // 补丁加载回调通知
                        if (code == 1) {
                            // 表明补丁加载成功
                        } else if (code == 6) {
                            LasDApplication.mApp.getSession().putBoolean("sophix_Flag", false);
                        }else if(code == 12){
                            // 新补丁需要重启才能生效: 后台时直接重启, 前台时提示用户
                            LasDApplication.mApp.getSession().putBoolean("sophix_Flag", true);
                            // In the background the process is killed at once so the patch loads
                            // on the next start. In the foreground the user is asked first, in the
                            // window of the resumed screen; with none resumed the patch waits for
                            // the next start.
                            if (Tool.isBackground(getApplicationContext())){
                                SophixManager.getInstance().killProcessSafely();
                            }else if (resumed != null) {
                                sopHix(resumed);
                            }
                        }else if(code == 13){
                            SophixManager.getInstance().cleanPatches();
                        }
                    }


                }).initialize();
    }

    /**
     * 展示补丁更新对话框
     */
    private void sopHix(Activity activity) {
        final String message = "检测到有最新补丁";
        // Builds a one-button dialog on the given activity's window. Tapping the button kills the
        // process through SophixManager, and the dialog offers no other button.
        Dialog dialog = new AlertDialog.Builder(activity)
                .setTitle("更新补丁")
                .setMessage(message)
                .setPositiveButton("更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        SophixManager.getInstance().killProcessSafely();
                    }
                }).create();
        dialog.show();
    }

    @Keep
    @SophixEntry(LasDApplication.class)
    static class RealApplicationStub {}
}
