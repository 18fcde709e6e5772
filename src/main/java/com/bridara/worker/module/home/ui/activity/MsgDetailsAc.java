/*
 * Shows the details of one message from a MsgBean passed in the intent. If the record's isActive
 * is "0", or no bean was passed, it asks the server for the details. The reply comes back as a
 * newFindMsgDetail HttpEvent, and showMsgDetailsBean fills the views from it. Otherwise the views
 * are filled from the bean. In both cases the content goes through setWebViewData into the
 * WebView. For full-screen video, the WebChromeClient puts the video in a black overlay on the
 * window's decor view. The back key closes that overlay before it closes the screen.
 */
package com.bridara.worker.module.home.ui.activity;

import android.content.Context;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;

import com.bridara.worker.R;
import com.bridara.worker.base.BaseActivity;
import com.bridara.worker.bean.MsgBean;
import com.bridara.worker.bean.MsgDetailsBean;
import com.bridara.worker.http.Action;
import com.bridara.worker.http.HttpRequestUtils;
import com.bridara.worker.http.event.HttpEvent;
import com.bridara.worker.util.GsonUtils;
import com.bridara.worker.util.ToastUtil;
import com.bridara.worker.util.Tool;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MsgDetailsAc extends BaseActivity {

    @BindView(R.id.pb_progress)
    ProgressBar pbProgress; //webView进度条
    @BindView(R.id.msgdetails_tv_remark)
    TextView tvMsgReMark;   //简介
    @BindView(R.id.msgdetails_tv_msgtitle)
    TextView tvMsgTitle;    //标题
    @BindView(R.id.msgdetails_tv_date)
    TextView tvDate;        //时间
    @BindView(R.id.msgdetails_tv_content)
    WebView web;            //h5
    @BindView(R.id.msg_details_ll)
    View vll;

    private String html = "";
    /**
     * Starts as "0", so without a bean setData takes the path that asks the server.
     */
    private String isActive = "0";
    private String nId;
    private String nType;
    private MsgBean.ListBean bean = null;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_msg_details;
    }

    @Override
    protected void initTitle() {

        setTitleDefault("消息详情");
    }

    @Override
    protected void initView() {
        // Registered here and unregistered in onDestroy, so the reply to requestData reaches
        // onMainEventThread.
        EventBus.getDefault().register(this);
        bean = getIntent().getParcelableExtra("bean");

        if (bean != null) {

            // The id and type are turned into strings, because findDetail takes them as strings.
            nId = TextUtils.isEmpty(bean.getNoticeId() + "") ? "" : bean.getNoticeId() + "";
            nType = TextUtils.isEmpty(bean.getNoticeType() + "") ? "" : bean.getNoticeType() + "";
            isActive = TextUtils.isEmpty(bean.getRecord().getIsActive() + "") ? "" : bean.getRecord().getIsActive() + "";
        }
    }

    @Override
    protected void setData() {
        //isActive为"0"时从详情接口取数据
        if (isActive.equals("0")) {
            requestData();
        } else {
            if (bean != null) {
                tvMsgReMark.setText(bean.getNotifyDescribe());
                setWebViewData(bean.getContent());
                tvDate.setText(bean.getCrtTime());
                tvMsgTitle.setText(bean.getNotifyTitle());
            } else {
                //传过来的bean为空，再次获取一把
                requestData();
            }
        }
    }

    /**
     * @desc 请求数据
     */
    private void requestData() {
        HttpRequestUtils.getInstance().findDetail(this, nType, nId, Action.newFindMsgDetail);
    }


    @Override
    public void onClick(View v) {

    }

    /**
     * 展现界面
     */
    public void showMsgDetailsBean(MsgDetailsBean bean) {
        tvMsgTitle.setText(bean.getNotifyTitle());
        setWebViewData(bean.getContent());
        tvDate.setText(bean.getCrtTime());
        tvMsgReMark.setText(bean.getNotifyDescribe());

    }

    /**
     * WebView设置加载数据
     */
    private void setWebViewData(String content) {
        // Full documents are used as they are. Fragments are wrapped in a page with a device-width
        // viewport and word-wrapping, so "<p>Hi</p>" becomes "<html><head>…</head><body
        // …><p>Hi</p></body></html>".
        if (content.contains("<html>")) {
            html = content;
        } else {
            String mata = "<meta name=\"viewport\" content=\"width=device-width, initial-scale=1.0, maximum-scale=1.0, user-scalable=0\">";
            html = "<html><head>" + mata + "</head><body width=320px style=\"word-wrap:break-word; font-family:Arial;\">" + content + "</body></html>";
        }
        // Each call applies the settings again and loads the current html.
        initWebView();
    }


    @Override
    protected void onStop() {
        super.onStop();
        web.reload();

    }

    /**
     * WebView 加载数据
     */
    public void initWebView() {
        WebSettings webSettings = web.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setSupportZoom(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        WebViewClient wvc = new WebViewClient() {
            // Links tapped in the page open in this WebView, and the msg_details_ll view is
            // hidden.
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                vll.setVisibility(View.GONE);
                return true;
            }
        };

        web.setWebViewClient(wvc);
        web.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 the progress bar is hidden. Nothing here shows it again, so later loads
                // run without it.
                if (newProgress == 100) {
                    if (pbProgress != null) {
                        pbProgress.setVisibility(View.GONE);
                    }
                } else {
                    if (pbProgress != null) {
                        pbProgress.setProgress(newProgress);
                    }
                }
                super.onProgressChanged(view, newProgress);
            }

            @Override
            public View getVideoLoadingProgressView() {
                // Gives the WebView an empty full-size frame to use while a video loads.
                FrameLayout frameLayout = new FrameLayout(MsgDetailsAc.this);
                frameLayout.setLayoutParams(new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT));
                return frameLayout;
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                showCustomView(view, callback);

            }

            @Override
            public void onHideCustomView() {
                hideCustomView();

            }
        });
        // No base URL is set, and the html passes through Tool.getNewContent1 before it is loaded.
        web.loadDataWithBaseURL(null, Tool.getNewContent1(html), "text/html", "utf-8", null);

    }


    //添加自定义观看视频----------------------------------------------------------------------------
    static class FullscreenHolder extends FrameLayout {

        public FullscreenHolder(Context ctx) {
            super(ctx);
            setBackgroundColor(ctx.getResources().getColor(android.R.color.black));
        }

        @Override
        public boolean onTouchEvent(MotionEvent evt) {
            return true;
        }
    }

    /**
     * The three fields are set together in showCustomView and cleared in hideCustomView.
     * customView is non-null only while a video is full screen.
     */
    private View customView;
    private FrameLayout fullscreenContainer;
    private WebChromeClient.CustomViewCallback customViewCallback;
    protected static final FrameLayout.LayoutParams COVER_SCREEN_PARAMS = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);

    private void showCustomView(View view, WebChromeClient.CustomViewCallback callback) {
        // if a view already exists then immediately terminate the new one
        if (customView != null) {
            callback.onCustomViewHidden();
            return;
        }

        // The overlay is added to the decor view, so it covers the whole window, title bar
        // included.
        FrameLayout decor = (FrameLayout) getWindow().getDecorView();
        fullscreenContainer = new FullscreenHolder(MsgDetailsAc.this);
        fullscreenContainer.addView(view, COVER_SCREEN_PARAMS);
        decor.addView(fullscreenContainer, COVER_SCREEN_PARAMS);
        customView = view;
        setStatusBarVisibility(false);
        customViewCallback = callback;
    }

    private void hideCustomView() {
        // Does nothing if no video is full screen, so extra calls cause no harm.
        if (customView == null) {
            return;
        }

        setStatusBarVisibility(true);
        FrameLayout decor = (FrameLayout) getWindow().getDecorView();
        decor.removeView(fullscreenContainer);
        fullscreenContainer = null;
        customView = null;
        // Tells the WebView its full-screen view is gone, so it can put the video back in the
        // page.
        customViewCallback.onCustomViewHidden();
        web.setVisibility(View.VISIBLE);
    }

    private void setStatusBarVisibility(boolean visible) {
        // FLAG_FULLSCREEN is the mask, so passing 0 clears it and shows the status bar, while
        // passing the flag sets it and hides the bar.
        int flag = visible ? 0 : WindowManager.LayoutParams.FLAG_FULLSCREEN;
        getWindow().setFlags(flag, WindowManager.LayoutParams.FLAG_FULLSCREEN);
    }
    //监听返回事件

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        boolean ret = true;
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back first leaves full-screen video. Otherwise both branches close the screen,
                // whether or not the WebView has history.
                if (customView != null) {
                    hideCustomView();
                } else if (web.canGoBack()) {
                    finish();
                } else {
                    finish();
                }
                break;

            default:
                // Other keys go to the normal handling, and its result is returned.
                ret = super.onKeyUp(keyCode, event);
                break;
        }
        return ret;

    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainEventThread(HttpEvent event) {
        switch (event.getAction()) {
            case newFindMsgDetail:
                // On a 200 code the reply's data is parsed into a MsgDetailsBean and shown. Any
                // other code shows the server's message as a toast.
                if (event.getCode() == 200) {

                    MsgDetailsBean msgDetailsBean = GsonUtils.getInstance().fromJson(event.getData(), MsgDetailsBean.class);
                    showMsgDetailsBean(msgDetailsBean);
                } else {
                    ToastUtil.showShort(event.getMsg());
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
