/*
 * Sets up process-wide services once when the app starts: the speech SDK, toasts, network and
 * location-tracking broadcast receivers, a preferences-backed Session, the image loader and crash
 * reporting. onCreate publishes the instance and context through static fields, so getApp() and
 * context are usable only after it has run. logout() clears login-related Session keys, and
 * AddActivity/RemoveActivity keep a list of activities so they can be finished together. Receivers
 * registered in onCreate are unregistered in onTerminate.
 */
package com.bridara.worker.app;

import android.app.Activity;
import android.content.Context;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.net.ConnectivityManager;
import android.support.multidex.MultiDexApplication;
import android.util.DisplayMetrics;
import android.webkit.CookieManager;

import com.iflytek.cloud.SpeechUtility;
import com.bridara.worker.R;
import com.bridara.worker.network.NetBroadcastReceiver;
import com.bridara.worker.network.TrackBroadcastReceiver;
import com.bridara.worker.util.Session;
import com.bridara.worker.util.SharedPreferencesSession;
import com.bridara.worker.util.ToastUtil;
import com.nostra13.universalimageloader.cache.disc.impl.ext.LruDiskCache;
import com.nostra13.universalimageloader.core.DefaultConfigurationFactory;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.display.SimpleBitmapDisplayer;
import com.nostra13.universalimageloader.utils.StorageUtils;
import com.tencent.bugly.crashreport.CrashReport;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 描述:      全局的application
 */

public class LasDApplication extends MultiDexApplication {
    /**
     * Set in onCreate, so getApp() returns null before the application has been created.
     */
    public  static LasDApplication mApp;
    public static boolean hasGotToken = false;
    public static boolean isReach = false;//网络是否可到达
    private NetBroadcastReceiver mNetBroadcastReceiver;//网络广播接受器，目前只用于网络变化的监听，继而监听网络是否可到达
    private TrackBroadcastReceiver mTrackBroadcastReceiver;//位置跟踪广播接收器
    public static Context context;
    /**
     * Created lazily by the first AddActivity call, so it stays null until an activity is added.
     */
    public List<Activity> mAcitivity;
    private Session session;
    public static int H;//屏幕高度
    /**
     * Only writes the flag; no method here reads it.
     */
    public void setDownLoad(boolean downLoad) {
        this.downLoad = downLoad;
    }

    private boolean downLoad;

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs before the other setup steps, so speech features can be used from any later
        // callback.
        SpeechUtility.createUtility(LasDApplication.this, "appid=YOUR_IFLYTEK_APPID");  //讯飞语音
        ToastUtil.register(this);
        context = this;
        mApp = this;
        // Taken from this context's display metrics, in pixels.
        H = getScreenH(this);
        registerNetStateListener(); //wifi ,移动网络的监听
        registerTrackStateListener(); //跟踪位置信息

        // Must exist before any getSession() or logout() call, since both use it directly.
        session = new SharedPreferencesSession(this);
        //初始化lmageloader
        this.initImageLoader(getApplicationContext());

        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
    }

    public void AddActivity(Activity activity) {
        if (mAcitivity == null) {
            mAcitivity = new ArrayList<>();
        }
        mAcitivity.add(activity);
    }

    /**
     * Finishes every tracked activity in the order they were added; an empty or null list does
     * nothing.
     */
    public void RemoveActivity() {
        if (mAcitivity != null && mAcitivity.size() > 0) {
            for (int i = 0; i < mAcitivity.size(); i++) {
                mAcitivity.get(i).finish();
            }
        }
    }

    public Session getSession() {
        return session;
    }
    /**
     * Clears the session cookie and signs out of analytics, then overwrites the login keys with
     * empty values in one session.set call.
     */
    public void logout(int tag) {//删除cookie，友盟
        CookieManager.getInstance().removeSessionCookie();
        MobclickAgent.onProfileSignOff();
        Map<String, String> vals = new HashMap<>();
        // Tag 1 keeps the stored phone; any other tag blanks it. For example, logout(1) keeps the
        // phone, logout(0) clears it.
        if (tag!=1){
            vals.put("phone", "");
        }
        // A stored phone equal to this literal is blanked even when tag is 1.
        if(getApp().getSession().get("phone").equals("13000000000")){
            vals.put("phone", "");
        }
        vals.put("newApiAuthorization", "");//默认为空
        vals.put("tId", "");
        vals.put("SID", "");
        // Expire is reset to "0" rather than to an empty string.
        vals.put("Expire", "0");
        vals.put("is_pwd", "");
        vals.put("alias", "");
        vals.put("paypwd", "");
        session.set(vals);
    }


    /**
     * 初始化imageloader
     */
    private void initImageLoader(Context context) {

        // Guard so the configuration is built and applied only on the first call.
        if (!ImageLoader.getInstance().isInited()) {

            DisplayImageOptions.Builder builder = new DisplayImageOptions.Builder();
            builder.cacheInMemory(true);//设置下载的图片是否缓存在内存中
            builder.cacheOnDisk(true);//设置下载的图片是否缓存在本地中

            builder.showImageOnLoading(R.mipmap.empty);//设置图片在下在期间显示的图片
            builder.showImageForEmptyUri(R.mipmap.error);//设置图片home Uri 为空或是错误的时候显示的图片
            builder.showImageOnFail(R.mipmap.error);//设置图片Home 或者解码过程中发生错误显示的图片
            builder.considerExifParams(true);//考虑图片的EXIF信息（如旋转方向）
            builder.bitmapConfig(Bitmap.Config.RGB_565);//设置图片采用RGB_565 解码
            // 设置图片的缩放类型，该方法可以有效的减少内存的占用
            builder.imageScaleType(ImageScaleType.EXACTLY);
            // 设置显示风格
            builder.displayer(new SimpleBitmapDisplayer());

            // 建立建造者者设计模式的建造者
            ImageLoaderConfiguration.Builder ImageConfiguration = new ImageLoaderConfiguration.Builder(context);
            ImageConfiguration.defaultDisplayImageOptions(builder.build());
            // 设置内存缓存大小
            ImageConfiguration.memoryCacheSize((int) (Runtime.getRuntime().maxMemory() / 8));

            // 设置磁盘缓存
            try {
                File file = StorageUtils.getOwnCacheDirectory(getApplicationContext(), "bridara/imgcache");
                // Disk cache limit is 500 × 1024 × 1024 = 524,288,000 bytes, which fits in an int.
                ImageConfiguration.diskCache(new LruDiskCache(file, DefaultConfigurationFactory.createFileNameGenerator(), 500 * 1024 * 1024));
            } catch (IOException e) {
                // On failure no custom disk cache is set, but the loader is still initialised
                // below.
                e.printStackTrace();
            }

            ImageLoader.getInstance().init(ImageConfiguration.build());

        }
    }

    public int getScreenH(Context aty) {
        DisplayMetrics dm = aty.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }

    public static LasDApplication getApp() {
        return mApp;
    }

    /**
     * 注册网络状态变化监听
     */
    private void registerNetStateListener() {
        IntentFilter intentFilter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        mNetBroadcastReceiver = new NetBroadcastReceiver();
        registerReceiver(mNetBroadcastReceiver, intentFilter);
    }

    private void unregisterNetStateListener() {
        if (mNetBroadcastReceiver != null) {
            unregisterReceiver(mNetBroadcastReceiver);
            mNetBroadcastReceiver = null;
        }
    }

    /**
     * 注册位置跟踪广播监听
     */
    private void registerTrackStateListener() {
        // Only broadcasts sent with this exact action string reach the tracking receiver.
        IntentFilter intentFilter = new IntentFilter("com.bridara.track");
        mTrackBroadcastReceiver = new TrackBroadcastReceiver();
        registerReceiver(mTrackBroadcastReceiver, intentFilter);
    }

    private void unregisterTrackStateListener() {
        if (mTrackBroadcastReceiver != null) {
            unregisterReceiver(mTrackBroadcastReceiver);
            mTrackBroadcastReceiver = null;
        }
    }

    /**
     * Both unregister helpers null their field after unregistering, so a second call does nothing.
     */
    @Override
    public void onTerminate() {
        super.onTerminate();
        unregisterNetStateListener();//注销网络状态改变监听
        unregisterTrackStateListener();//注销位置跟踪监听
    }
}
