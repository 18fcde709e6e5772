/*
 * Shows one problem's details in a WebView and lets the user record whether it was solved or not.
 * setData requests the details by lineId, and the reply reaches OnMainThreadEvent through
 * EventBus, which builds the HTML, loads it, fills the solved and unsolved counts, and locks both
 * rows if the last record is already a verdict. Tapping the solved row submits record type 3 at
 * once. The unsolved row opens a dialog where one of four options supplies the description before
 * record type 4 is submitted. The insert reply then bumps the counter chosen by the shared
 * recordType field, and after each page load injected JavaScript collects image URLs into imglist
 * so a tapped image opens ShowImgAc at its index.
 */
package com.bridara.worker.module.socket.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bridara.worker.R;
import com.bridara.worker.activity.ShowImgAc;
import com.bridara.worker.app.LasDApplication;
import com.bridara.worker.base.BaseActivity;
import com.bridara.worker.bean.ProblemDetailsBean;
import com.bridara.worker.global.AbActivityManager;
import com.bridara.worker.http.Action;
import com.bridara.worker.http.HttpRequestUtils;
import com.bridara.worker.http.OKHttpUtils;
import com.bridara.worker.http.event.HttpEvent;
import com.bridara.worker.util.ClickUtils;
import com.bridara.worker.util.GsonUtils;
import com.bridara.worker.util.HtmlUtils;
import com.bridara.worker.util.ScreenUtils;
import com.bridara.worker.util.ToastUtil;
import com.bridara.worker.util.Tool;
import com.bridara.worker.widgets.TitleView;
import com.bridara.worker.widgets.ViewDialog;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProblemDetailsAc extends BaseActivity {
    @BindView(R.id.container)
    FrameLayout fr;
    @BindView(R.id.pb_progress)
    ProgressBar pbProgress;
    @BindView(R.id.problemdetails_tv_ok)
    TextView tvOk;
    @BindView(R.id.problemdetails_tv_not)
    TextView tvNot;
    @BindView(R.id.problemdetails_iv_not)
    ImageView ivNot;
    @BindView(R.id.problemdetails_iv_ok)
    ImageView ivOk;
    WebView webview;
    String html;
    @BindView(R.id.title)
    TitleView title;
    @BindView(R.id.problemdetails_ll_not)
    View vNot;
    @BindView(R.id.problemdetails_ll_ok)
    View vOk;
    @BindView(R.id.problemdetails_ll_toast)
    View vToast;
    /**
     * Set just before each submit and read back when the insert reply arrives, so it decides which
     * counter and icon are updated.
     */
    private int recordType = 3;//3-> 已解决  4-> 未解决
    /**
     * Id of the problem line; it comes from the "lineId" extra and defaults to 0 when absent, and
     * it is used both for the detail query and for the submitted record.
     */
    private int lineId;
    boolean flag = true;
    /**
     * Parsed detail reply; it stays null until a successful query, and both submit paths check it
     * so nothing is sent before details have loaded.
     */
    ProblemDetailsBean problemDetailsBean;

    @Override
    protected void initTitle() {

    }

    /**
     * Filled by the page's JavaScript through readImageUrl, and cleared in onPageFinished before
     * the script runs again, so each load starts a fresh list.
     */
    private ArrayList<String> imglist = new ArrayList<>();//所有图片的集合

    @Override
    protected void initView() {
        // Registered here and unregistered in onDestroy; the two calls must stay paired, or HTTP
        // replies would keep reaching a finished activity.
        lineId = getIntent().getIntExtra("lineId", 0);
        EventBus.getDefault().register(this);
        // The WebView is built in code rather than the layout and is only attached to fr at the
        // end of this method, after all its settings and clients are in place.
        webview = new WebView(this);
        AbActivityManager.getInstance().addActivity(this);
        //------------------------------------------------------------webView加载---------------------------
        title.setTitle("问题详情");
        title.setLeftImageButton(R.drawable.icon_arrow_left_black);
        // The back button in the title bar finishes the activity whether or not the page has
        // history.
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
        getIntent().getStringExtra("url");
        webview.getSettings().setJavaScriptEnabled(true);
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int mDensity = metrics.densityDpi;
        // These densities are the standard Android buckets (120 ldpi, 160 mdpi, 213 tvdpi, 240
        // hdpi, 320 xhdpi); any other value falls back to MEDIUM.
        if (mDensity == 240) {//不同密度的缩放比例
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
        webview.getSettings().setUseWideViewPort(true);
        webview.getSettings().setLoadWithOverviewMode(true);
        // The injected script reaches this bridge as window.imagelistner, so the name here and in
        // addImageListner must match; only methods annotated @JavascriptInterface are callable
        // from the page.
        webview.addJavascriptInterface(new JavascriptInterface(this), "imagelistner");
        webview.getSettings().setDefaultTextEncodingName("UTF-8");
        webview.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // setMixedContentMode exists only from API 21; the value 0 is MIXED_CONTENT_ALWAYS_ALLOW,
        // so a secure page may load insecure resources.
        if (Build.VERSION.SDK_INT >= 21) {
            webview.getSettings().setMixedContentMode(0);
        }
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(final WebView view, String url) {
                Log.e("用户单击超连接", url);
                if (url.startsWith("tel:")) {
                    // Keeps the text after the last slash; for "tel:12345" there is no slash, so
                    // lastIndexOf gives -1, the start index is 0, and the whole URL is kept.
                    String mobile = url.substring(url.lastIndexOf("/") + 1);
                    Log.e("mobile----------->", mobile);
                    Intent mIntent = new Intent(Intent.ACTION_CALL);
                    Uri data = Uri.parse(mobile);
                    mIntent.setData(data);
                    // Without the CALL_PHONE grant this click only asks for it with request code
                    // 1, and no call is placed for this click.
                    if (ActivityCompat.checkSelfPermission(ProblemDetailsAc.this, Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                        startActivity(mIntent);
                    } else {
                        ActivityCompat.requestPermissions(ProblemDetailsAc.this, new String[]{Manifest.permission.CALL_PHONE}, 1);
                    }
                } else {
                    view.loadUrl(url);  //加载新的url
                }
                // Returning true stops the WebView from handling the URL itself, which is why
                // ordinary links are loaded explicitly with loadUrl above.
                return true;    //告诉WebView不要处理该url
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // Cleared before the script runs, since each finished load reports every image
                // again and old URLs would otherwise pile up.
                imglist.clear();
                addImageListner();//添加点击图片放大支持
            }
        });

        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                // At 100 percent the bar is hidden for good; it is never made visible again on
                // later loads. The null checks cover callbacks that arrive after the bound views
                // are cleared.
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
        });
        fr.addView(webview);
    }

    @Override
    protected void setData() {
        // Platform 2 and partnerId -1 are fixed for this screen; only lineId varies.
        queryProblemDetailByLineId(lineId, 2, -1);
    }

    @Override
    @OnClick({R.id.problemdetails_ll_not, R.id.problemdetails_ll_ok})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.problemdetails_ll_not:
                showInstallDialog();
                break;
            case R.id.problemdetails_ll_ok:
                // Both rows are disabled before sending, to block a second verdict; a failed reply
                // turns them back on in OnMainThreadEvent.
                if (problemDetailsBean != null) {
                    recordType = 3;
                    vNot.setEnabled(false);
                    vOk.setEnabled(false);
                    // The record is sent only when ClickUtils.isFastClick returns true; otherwise
                    // the rows stay disabled until a new query or a failure reply.
                    if (ClickUtils.isFastClick())
                        addRecord("", recordType);
                }
                break;
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_problemdetails;
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // 是否触发按键为back键
        if (keyCode == KeyEvent.KEYCODE_BACK && webview.canGoBack()) {
            // 覆盖默认的后退键（按键监听）
            finish();
            return true;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    private void showInstallDialog() {
        View v = View.inflate(this, R.layout.dialog_problemnotsolved, null);
        ViewDialog d = new ViewDialog(this, v, ScreenUtils.getScreenWidth(this), 60);
        // The option and button views are kept in fields so that DialogClickListener, which has no
        // reference to this inflated view, can restyle them.
        dialogOptionsOne = v.findViewById(R.id.dialog_problemdetails_options_one);
        dialogOptionsTwo = v.findViewById(R.id.dialog_problemdetails_options_two);
        dialogOptionsThree = v.findViewById(R.id.dialog_problemdetails_options_three);
        dialogOptionsFour = v.findViewById(R.id.dialog_problemdetails_options_four);
        dialogBtn = v.findViewById(R.id.dialog_problemdetails_btn);
        // Only the submit button and the dismiss icon get a listener holding the dialog; the four
        // options get one with a null dialog, which is how onClick tells an option tap apart.
        v.findViewById(R.id.dialog_problemdetails_btn).setOnClickListener(new DialogClickListener(d));
        v.findViewById(R.id.dialog_problemdetails_iv_dismiss).setOnClickListener(new DialogClickListener(d));
        v.findViewById(R.id.dialog_problemdetails_options_one).setOnClickListener(new DialogClickListener());
        v.findViewById(R.id.dialog_problemdetails_options_two).setOnClickListener(new DialogClickListener());
        v.findViewById(R.id.dialog_problemdetails_options_three).setOnClickListener(new DialogClickListener());
        v.findViewById(R.id.dialog_problemdetails_options_four).setOnClickListener(new DialogClickListener());
        // The dialog can then be closed only by the dismiss icon or by submitting.
        d.setCanceledOnTouchOutside(false);
        d.show();
    }

    TextView dialogOptionsOne, dialogOptionsTwo, dialogOptionsThree, dialogOptionsFour, dialogBtn;

    /**
     * One class serves every control in the dialog; whether d is null decides if a click is an
     * option choice or a close or submit action.
     */
    private class DialogClickListener implements View.OnClickListener {
        ViewDialog d = null;

        public DialogClickListener() {
        }

        public DialogClickListener(ViewDialog d) {
            this.d = d;
        }

        @Override
        public void onClick(View v) {
            // An option tap enables and restyles the submit button and resets all four options to
            // unselected, so the case below highlights just the one tapped.
            if (d == null) {
                dialogBtn.setEnabled(true);
                dialogBtn.setBackground(getResources().getDrawable(R.drawable.intsall_one_yellow_next));
                dialogBtn.setTextColor(getResources().getColor(R.color.black_3));
                initTextBg();
            }
            switch (v.getId()) {
                case R.id.dialog_problemdetails_iv_dismiss:
                    d.dismiss();
                    break;
                case R.id.dialog_problemdetails_options_one:
                    // The option's visible text becomes the description sent with the unsolved
                    // record.
                    describe = dialogOptionsOne.getText().toString().trim();
                    dialogOptionsOne.setBackground(getResources().getDrawable(R.drawable.problem_select));
                    break;
                case R.id.dialog_problemdetails_options_two:
                    describe = dialogOptionsTwo.getText().toString().trim();
                    dialogOptionsTwo.setBackground(getResources().getDrawable(R.drawable.problem_select));
                    break;
                case R.id.dialog_problemdetails_options_three:
                    describe = dialogOptionsThree.getText().toString().trim();
                    dialogOptionsThree.setBackground(getResources().getDrawable(R.drawable.problem_select));
                    break;
                case R.id.dialog_problemdetails_options_four:
                    describe = dialogOptionsFour.getText().toString().trim();
                    dialogOptionsFour.setBackground(getResources().getDrawable(R.drawable.problem_select));
                    break;
                case R.id.dialog_problemdetails_btn:
                    d.dismiss();
                    // Set before the request so the insert reply treats this as an unsolved
                    // verdict; the dialog closes even when the click filter blocks the send.
                    recordType = 4;
                    if (ClickUtils.isFastClick()) {
                        if (problemDetailsBean != null) {
                            addRecord(describe, recordType);
                        }
                    }
                    break;
            }
        }
    }


    private void initTextBg() {
        dialogOptionsOne.setBackground(getResources().getDrawable(R.drawable.problem_unselect));
        dialogOptionsTwo.setBackground(getResources().getDrawable(R.drawable.problem_unselect));
        dialogOptionsThree.setBackground(getResources().getDrawable(R.drawable.problem_unselect));
        dialogOptionsFour.setBackground(getResources().getDrawable(R.drawable.problem_unselect));
    }

    private void queryProblemDetailByLineId(int lineId, int platform, int partnerId) {
        // The technician id comes from the session key "tno"; the Action constant passed last is
        // the one OnMainThreadEvent matches to handle this reply.
        OKHttpUtils.getInstance().getRequestNew(this, "/api/order/problemDetailApi/queryProblemLineId?lineId=" + lineId + "&platform=" + platform + "&technicianId=" + LasDApplication.mApp.getSession().get("tno") + "&partnerId=" + partnerId, Action.newQueryProblemDetailByLineId);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnMainThreadEvent(HttpEvent event) {
        switch (event.getAction()) {
            case newQueryProblemDetailByLineId:
                // Both 200 and 0 count as success.
                if (event.getCode() == 200 || event.getCode() == 0) {
                    problemDetailsBean = GsonUtils.getInstance().fromJson(event.getData(), ProblemDetailsBean.class);
                    if (problemDetailsBean != null) {
                        if (problemDetailsBean.getRemark().contains("<html>")) {
                            // The remark's border="0" attributes become border="1" before the
                            // title, the prefixed description and the remark are merged into one
                            // page.
                            html = HtmlUtils.loadHtml(problemDetailsBean.getTitle(), "问题详情:" + problemDetailsBean.getDescribe(), problemDetailsBean.getRemark().replace("border=\"0\"", "border=\"1\""));
                        } else {
                            html = HtmlUtils.loadHtml(problemDetailsBean.getTitle(), "问题详情:" + problemDetailsBean.getDescribe(), problemDetailsBean.getRemark().replace("border=\"0\"", "border=\"1\""));
                        }
                        webview.loadDataWithBaseURL(null, Tool.getNewContent1(html), "text/html", "utf-8", null);
                        // Icons are reset to gray first, so only the branch below for the last
                        // record's verdict turns one of them yellow.
                        initImgResId();
                        tvNot.setText(problemDetailsBean.getOutCount() + "");
                        tvOk.setText(problemDetailsBean.getOnCount() + "");
                        // Only the newest record counts. If it is 3 or 4 the rows are locked and
                        // its icon highlighted; any other type unlocks them; a null or empty list
                        // leaves their state as it was.
                        if (problemDetailsBean.getListTCrmProblemRecord() != null && problemDetailsBean.getListTCrmProblemRecord().size() > 0) {
                            if (problemDetailsBean.getListTCrmProblemRecord().get(problemDetailsBean.getListTCrmProblemRecord().size() - 1).getRecordType() == 4 ||
                                    problemDetailsBean.getListTCrmProblemRecord().get(problemDetailsBean.getListTCrmProblemRecord().size() - 1).getRecordType() == 3) {
                                vNot.setEnabled(false);
                                vOk.setEnabled(false);
                                if (problemDetailsBean.getListTCrmProblemRecord().get(problemDetailsBean.getListTCrmProblemRecord().size() - 1).getRecordType() == 3) {
                                    ivOk.setBackground(getResources().getDrawable(R.drawable.jiejue_yellow));
                                } else if (problemDetailsBean.getListTCrmProblemRecord().get(problemDetailsBean.getListTCrmProblemRecord().size() - 1).getRecordType() == 4) {
                                    ivNot.setBackground(getResources().getDrawable(R.drawable.weijiejue_yellow));
                                }
                            } else {
                                vNot.setEnabled(true);
                                vOk.setEnabled(true);
                            }
                        }
                    } else {
                        ToastUtil.showShort(ProblemDetailsAc.this, "返回数据为空");
                    }
                } else {
                    ToastUtil.showShort(this, event.getMsg());
                }
                break;
            case newInsertSolveRecordType:
                if (event.getCode() == 200 || event.getCode() == 0) {
                    vNot.setEnabled(false);
                    vOk.setEnabled(false);
                    // The counters are updated locally rather than re-queried; e.g. a tvOk text of
                    // "5" becomes "6", which needs the text to still be the plain integer set from
                    // the query.
                    if (recordType == 3) {
                        ivOk.setBackground(getResources().getDrawable(R.drawable.jiejue_yellow));
                        tvOk.setText((Integer.parseInt(tvOk.getText().toString().trim()) + 1) + "");
                        vToast.setVisibility(View.VISIBLE);
                        // The Handler is created on the main thread (this subscriber runs in MAIN
                        // mode), so the banner is hidden there 2000 ms later.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                vToast.setVisibility(View.GONE);
                            }
                        }, 2000);
                    } else if (recordType == 4) {
                        tvNot.setText((Integer.parseInt(tvNot.getText().toString().trim()) + 1) + "");
                        ivNot.setBackground(getResources().getDrawable(R.drawable.weijiejue_yellow));
                        // An unsolved verdict goes on to LineServiceAc instead of showing the
                        // banner.
                        startActivity(new Intent(this, LineServiceAc.class));
                    }
                } else {
                    // On failure both rows are re-enabled so the user can submit again.
                    vNot.setEnabled(true);
                    vOk.setEnabled(true);
                    ToastUtil.showShort(this, event.getMsg());
                }
                break;
        }
    }

    /**
     * Text of the last option tapped in the dialog; it stays null if none was tapped and is only
     * sent with the unsolved record.
     */
    private String describe;

    /**
     * 提交问题的解决记录
     */
    private void addRecord(String describe, int recordType) {
        if (problemDetailsBean != null) {
            // Sends platform 2, the line id and the session's "tId" value; the reply comes back
            // under newInsertSolveRecordType.
            HttpRequestUtils.getInstance().insertSolveRecordType(this, describe, 2, lineId, recordType, LasDApplication.getApp().getSession().get("tId"), Action.newInsertSolveRecordType);
        }
    }

    private void initImgResId() {
        ivNot.setBackground(getResources().getDrawable(R.drawable.weijiejue_gray));
        ivOk.setBackground(getResources().getDrawable(R.drawable.jiejue_gray));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Run after each load finishes, since the img elements must exist. The script reports every
     * image src to readImageUrl and makes each image call openImage with its src when tapped.
     */
    private void addImageListner() {//这段代码是实现js和java交互的重要步骤
        //收集页面中的图片地址，并给每张图片加上点击事件
        webview.loadUrl("javascript:(function(){"
                + "var objs = document.getElementsByTagName(\"img\"); "
                + "for(var i=0;i<objs.length;i++) " + "{"
                + "window.imagelistner.readImageUrl(objs[i].src);  "
                + "objs[i].onclick=function()  " + "{  "
                + "window.imagelistner.openImage(this.src);  "
                + "} " + "}"
                + "})()");
    }

    class JavascriptInterface {
        private Context context;

        public JavascriptInterface(Context context) {
            this.context = context;
        }

        @android.webkit.JavascriptInterface
        public void readImageUrl(String img) {//js可以多次解析图片的资源
            // Called once per image in page order, so list order matches the page and indexes stay
            // aligned for the viewer.
            imglist.add(img);
        }

        @android.webkit.JavascriptInterface
        public void openImage(String clickimg) {//当js里面点击图片的时候执行是java代码
            // Stays 0 when the tapped URL is not in the list. indexOf returns the first match, so
            // for [a, b, a] tapping either a gives 0.
            int position = 0;
            for (String img : imglist) {
                if (img.equals(clickimg)) {
                    position = imglist.indexOf(clickimg);
                }
            }
            Intent intent_photo = new Intent(ProblemDetailsAc.this, ShowImgAc.class);
            intent_photo.putStringArrayListExtra("list", imglist);//所有图片的集合
            intent_photo.putExtra("position", position);//所点图片的索引，
            // ShowImgAc receives every image URL, the start index and a source marker of 1.
            intent_photo.putExtra("flag", 1);//图片来源标识
            ProblemDetailsAc.this.startActivity(intent_photo);
        }
    }
}
