/*
 * Shows a bundled HTML page about technician rewards and penalties in a WebView, and lets the user
 * accept or decline it. The WebView is built in code, set up, loaded and added to the bound
 * container in onCreate. The session flag "punishmentFlag" decides whether the accept/decline bar
 * is shown. The OK button and the decline dialog only set execution_status; the HttpEvent handler
 * reads it when a newPunishment result arrives. On success it either clears the flag and closes,
 * or sets the flag, posts PunishmentEvent and may open PeiXunAc. The activity registers on
 * EventBus in onCreate and unregisters in onDestroy.
 */
package com.bridara.worker.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.FragmentActivity;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bridara.worker.R;
import com.bridara.worker.app.LasDApplication;
import com.bridara.worker.global.AbActivityManager;
import com.bridara.worker.http.event.HttpEvent;
import com.bridara.worker.http.event.PlanDateQueryTechStatusEvent;
import com.bridara.worker.http.event.PunishmentEvent;
import com.bridara.worker.module.question.ui.activity.PeiXunAc;
import com.bridara.worker.util.ScreenUtils;
import com.bridara.worker.util.ToastUtil;
import com.bridara.worker.widgets.TitleView;
import com.bridara.worker.widgets.ViewDialog;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PunishmentAc extends FragmentActivity implements View.OnClickListener {


    @BindView(R.id.punishment_tv_ok)
    TextView tvOk;
    @BindView(R.id.punishment_tv_not)
    TextView tvNot;
    @BindView(R.id.punishment_ll)
    View vll;
    /**
     * Set only in onCreate: "1" when the session flag is false (bar shown) and "2" when it is true
     * (bar hidden).
     */
    private String status = "0";
    /**
     * Chooses the branch of the newPunishment handler. It starts at "1", the OK button sets "1",
     * and confirming the decline dialog sets "2".
     */
    private String execution_status = "1";
    @BindView(R.id.pb_progress)
    ProgressBar pbProgress;

    /**
     * Not bound by ButterKnife. It is created in onCreate and attached to fr, so it must exist
     * before onKeyDown, onResume, onPause or onDestroy touch it.
     */
    WebView webview;
    private String url = "file:///android_asset/punishment.html";
    @BindView(R.id.title)
    TitleView title;
    @BindView(R.id.container)
    FrameLayout fr;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_punishment);
        // Binding must come before any use of vll, title, fr, tvOk, tvNot or pbProgress below.
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        webview = new WebView(this);
        AbActivityManager.getInstance().addActivity(this);

        // A missing flag reads as false, so the accept/decline bar is shown by default.
        if (LasDApplication.getApp().getSession().getBoolean("punishmentFlag", false)) {
            status = "2";
        } else {
            status = "1";
        }


        if (status.equals("1")) {
            vll.setVisibility(View.VISIBLE);
        } else if (status.equals("2")) {
            vll.setVisibility(View.GONE);
        }
        title.setTitle("技师奖惩制度");

        title.setLeftImageButton(R.drawable.icon_arrow_left_black);

        // The left button closes the screen whether or not the page has history.
        title.showLeftButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (webview.canGoBack()) {
                    finish();
                } else {
                    finish();
                }
            }
        });

        webview.getSettings().setJavaScriptEnabled(true);

        // The screen density picks the default zoom. 240, 320 and 213 dpi give FAR, 120 gives
        // CLOSE, and 160 or any other value (for example 480) gives MEDIUM.
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int mDensity = metrics.densityDpi;


        if (mDensity == 240) {
            webview.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else if (mDensity == 160) {
            webview.getSettings().setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        } else if (mDensity == 120) {
            webview.getSettings().setDefaultZoom(WebSettings.ZoomDensity.CLOSE);
        } else if (mDensity == 320) {
            webview.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else if (mDensity == 213) {
            webview.getSettings().setDefaultZoom(WebSettings.ZoomDensity.FAR);
        } else {
            webview.getSettings().setDefaultZoom(WebSettings.ZoomDensity.MEDIUM);
        }

        webview.getSettings().setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        // A wide viewport plus overview mode makes the page fit its content to the screen width.
        webview.getSettings().setUseWideViewPort(true);
        webview.getSettings().setLoadWithOverviewMode(true);
        webview.getSettings().setDefaultTextEncodingName("UTF-8");
        webview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);

        // setMixedContentMode exists only from API 21, so older devices skip this call.
        if (Build.VERSION.SDK_INT >= 21) {
            webview.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        webview.loadUrl(url);


        // Every URL returns true, so the WebView never handles a load on its own: "tel:" links go
        // to the dialer path and all other links are loaded again in this same view.
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                Log.e("用户单击超连接", url);
                // Only a URL starting with "tel:" is treated as a phone link. Text after the last
                // "/" becomes the data URI. "tel:4001234567" has no "/", so lastIndexOf returns -1
                // and the whole string is kept.
                if (url.startsWith("tel:")) {
                    String mobile = url.substring(url.lastIndexOf("/") + 1);
                    Log.e("mobile----------->", mobile);
                    Intent mIntent = new Intent(Intent.ACTION_CALL);
                    Uri data = Uri.parse(mobile);
                    mIntent.setData(data);
                    // The call starts only when CALL_PHONE is already granted. Otherwise a
                    // permission request with request code 1 is made and this tap places no call.
                    if (ActivityCompat.checkSelfPermission(PunishmentAc.this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                        startActivity(mIntent);
                    } else {
                        ActivityCompat.requestPermissions(PunishmentAc.this, new String[]{
                                Manifest.permission.CALL_PHONE}, 1);
                    }
                } else {
                    view.loadUrl(url);
                }
                return true;
            }
        });

        // Progress values below 100 move the bar, and 100 hides it. The null checks guard the
        // bound field.
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                if (newProgress == 100) {
                    if (pbProgress != null) pbProgress.setVisibility(View.GONE);
                } else {
                    if (pbProgress != null) pbProgress.setProgress(newProgress);
                }
                super.onProgressChanged(view, newProgress);
            }
        });
        // Adding the WebView to the container is what puts the page on screen.
        fr.addView(webview);
        tvOk.setOnClickListener(this);
        tvNot.setOnClickListener(this);
    }


    @Override

    public boolean onKeyDown(int keyCode, KeyEvent event) {

        boolean result = false;

        // Back first walks the page history. The key is consumed only when goBack runs; otherwise
        // the default handling applies, which for back ends the activity.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webview.canGoBack()) {

            webview.goBack();

            result = true;

        } else {

            result = super.onKeyDown(keyCode, event);

        }

        return result;

    }

    @Override
    protected void onDestroy() {
        // The WebView is taken out of its parent before destroy() is called on it.
        if (webview != null) {
            fr.removeView(webview);
            webview.destroy();
        }
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onPageStart(title.toString());
        MobclickAgent.onResume(this);
        // resumeTimers and pauseTimers act on all WebViews in the process, not just this one, so
        // they are paired across onResume and onPause.
        webview.resumeTimers();
        if (Build.VERSION.SDK_INT >= 11)
            webview.onResume();

    }

    @Override
    protected void onPause() {
        try {
            // Any exception from pausing the WebView is swallowed, so super.onPause and the
            // analytics calls below still run.
            webview.pauseTimers();
            if (Build.VERSION.SDK_INT >= 11)
                webview.onPause();
        } catch (Exception e) {

        }
        super.onPause();
        MobclickAgent.onPageEnd(title.toString());
        MobclickAgent.onPause(this);
    }


    @Override
    public void onClick(View v) {
        // Neither button sends anything itself. OK resets execution_status to "1", and the decline
        // button opens a dialog whose confirm button sets "2".
        switch (v.getId()) {
            case R.id.punishment_tv_ok:
                execution_status = "1";
                break;
            case R.id.punishment_tv_not:
                showInstallDialog();
                break;
        }
    }

    /**
     * Runs on the main thread for every HttpEvent posted while registered. Only newPunishment is
     * acted on.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnMainThreadEvent(final HttpEvent msg) {
        switch (msg.getAction()) {
            case newPunishment:
                if (msg.getCode() == 200) {
                    EventBus.getDefault().post(new PlanDateQueryTechStatusEvent());//查询工作状态，继续刷新最新工作状态
                    // The decline path clears the session flag, so the next visit shows the bar
                    // again, and closes the screen.
                    if (execution_status.equals("2")) {
                        tvNot.setTextColor(Color.parseColor("#ffbe00"));
                        LasDApplication.getApp().getSession().putBoolean("punishmentFlag", false);
                        finish();
                    } else {
                        EventBus.getDefault().post(new PunishmentEvent());
                        // The accept path stores the flag as true, so the next onCreate sets
                        // status "2" and hides the bar.
                        LasDApplication.getApp().getSession().putBoolean("punishmentFlag", true);
                        tvOk.setTextColor(Color.parseColor("#ffbe00"));
                        tvNot.setTextColor(Color.parseColor("#cccccc"));

                        // Boolean.parseBoolean gives true only for the text "true" in any case,
                        // and false for null. PeiXunAc opens with type 1 only when that holds and
                        // "is_pwd" is non-null and non-empty.
                        if (Boolean.parseBoolean(LasDApplication.mApp.getSession().get("Complete_flag")) && LasDApplication.mApp.getSession().get("is_pwd") != null && !LasDApplication.mApp.getSession().get("is_pwd").equals("")) {
                            Intent intent = new Intent(this, PeiXunAc.class);
                            intent.putExtra("type", 1);
                            startActivity(intent);
                            finish();
                        }
                    }
                } else {
                    // Any code other than 200 shows the server message and leaves all state
                    // unchanged.
                    ToastUtil.showShort(this, msg.getMsg());
                }
                break;
            default:
                break;
        }
    }


    /**
     * Builds a dialog the width of the screen. Its "not" button only dismisses it, and its "ok"
     * button sets execution_status to "2" before dismissing. Outside taps cannot close it.
     */
    private void showInstallDialog() {
        View v = View.inflate(this, R.layout.dialog_punishment, null);
        final ViewDialog d = new ViewDialog(this, v, ScreenUtils.getScreenWidth(this), 40);
        d.findViewById(R.id.dialog_punishment_not).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                d.dismiss();
            }
        });
        d.findViewById(R.id.dialog_punishment_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                execution_status = "2";
                d.dismiss();
            }
        });
        d.setCanceledOnTouchOutside(false);
        d.show();
    }

}
