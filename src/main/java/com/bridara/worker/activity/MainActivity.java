/*
 * Runs the app's main screen: a bottom bar of four tabs (home, work orders, chat, me) whose
 * fragments share one container, each created on first selection and then hidden or shown. A
 * right-hand drawer holds a SearchFragment that can be swiped open only while the work-order tab
 * is active. initView must run before setData, because setData creates the fragment manager and
 * calls switchTab, which uses the tab icons and labels that initView looks up. initView also
 * builds two full-screen popups, a protocol prompt and a video prompt, whose buttons the inner
 * MyClick class handles. A Handler routes message 0 to showDialog, which reads session flags to
 * choose between the authentication dialog and a follow-up message. A second back press within two
 * seconds calls clearAllActivity, and destroying the screen empties three local database tables.
 */
package com.bridara.worker.activity;

import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bridara.worker.R;
import com.bridara.worker.app.LasDApplication;
import com.bridara.worker.base.BasePermissionsActivity;
import com.bridara.worker.bean.DataDictionaryBean111;
import com.bridara.worker.db.DatabaseManager;
import com.bridara.worker.fragment.SearchFragment;
import com.bridara.worker.global.AbActivityManager;
import com.bridara.worker.module.home.ui.fragment.HomeFragment;
import com.bridara.worker.module.my.ui.activity.CompletionSigningQueryAc;
import com.bridara.worker.module.my.ui.fragment.MyFragment;
import com.bridara.worker.module.socket.bean.SocketMessage;
import com.bridara.worker.module.socket.bean.SocketSkills;
import com.bridara.worker.module.socket.ui.fragment.NewChatFragment;
import com.bridara.worker.module.workorder.ui.activity.VideoListAc;
import com.bridara.worker.module.workorder.ui.fragment.WorkOrderFragment;
import com.bridara.worker.statusbar.Eyes;
import com.bridara.worker.util.DateUtil;
import com.bridara.worker.util.PermissionUtils;
import com.bridara.worker.util.ToastUtil;
import com.bridara.worker.util.Tool;
import com.bridara.worker.widgets.ViewDialog;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Implements SearchFragment.DrawLayoutListener so the search fragment inside the drawer can call
 * setSwitchSide to toggle the drawer.
 */
public class MainActivity extends BasePermissionsActivity implements SearchFragment.DrawLayoutListener {
    @BindView(R.id.container)
    ViewGroup mContentLayout;
    @BindView(R.id.main_layout)
    LinearLayout llmain;
    private FragmentManager fragmentManager;
    /**
     * Selected tab, 0 to 3 in the order home, work order, chat, me; starting at 0 makes setData
     * open on the home tab.
     */
    private int index = 0;
    /**
     * Time of the last back press that showed the exit toast. Starting at 0 sends the first press
     * into the toast branch, since the current time minus 0 is far above 2000.
     */
    private long exitTime = 0;
    private FragmentTransaction transaction;
    private ImageView ivHome, ivWorkOrder, ivMe, ivExam;
    private TextView tvHome, tvWorkOrder, tvMe, tvexam;
    private WorkOrderFragment workOrderFragment;
    private int i = 0;
    private HomeFragment homeFragment;
    private View vProtocol, vVideo;
    View fragment_order_content;
    @BindView(R.id.fragment_order_draw)
    DrawerLayout drawerLayout;

    private PopupWindow popProtocol, popVideo;
    private TextView tvProtocol;
    private NewChatFragment chatFragment;
    private MyFragment meFragment;
    Map<String, String> Zbjmap = new HashMap<>();

    /**
     * Kept across clicks: each video button writes its own key, so once both have been tapped, a
     * later event sends both entries.
     */
    Map<String, String> Videomap = new HashMap<>();
    private List<SocketMessage> mMessages = new ArrayList<>();
    /**
     * Mirrors the tab most recently passed to switchTab.
     */
    private int position;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_main1;
    }

    @Override
    protected void initTitle() {
    }


    @Override
    protected void initView() {
        // Registered so that clearAllActivity (back pressed twice) also finishes this screen.
        AbActivityManager.getInstance().addActivity(this);
        PermissionUtils.requestPermission(this);
        addNoNetworkTipView(llmain);
        // The tab icons and labels are looked up by hand rather than bound. switchTab and initTab
        // use them, so they must exist before setData first calls switchTab.
        this.ivHome = (ImageView) findViewById(R.id.main_tab_home_icon);
        this.tvHome = (TextView) findViewById(R.id.main_tab_home_text);
        this.ivWorkOrder = (ImageView) findViewById(R.id.main_tab_workorder_icon);
        this.tvWorkOrder = (TextView) findViewById(R.id.main_tab_workorder_text);
        this.ivExam = (ImageView) findViewById(R.id.main_tab_exam_icon);
        this.tvexam = (TextView) findViewById(R.id.main_tab_exam_text);
        this.ivMe = (ImageView) findViewById(R.id.main_tab_me_icon);
        this.tvMe = (TextView) findViewById(R.id.main_tab_me_text);
        // Drawer child that setDraw opens and closes; isDrawerOpen and openDrawer both need this
        // exact view.
        fragment_order_content = findViewById(R.id.fragment_order_right);

        //签署协议弹框
        vProtocol = View.inflate(this, R.layout.dialog_sginprotocol, null);
        tvProtocol = (TextView) vProtocol.findViewById(R.id.dialog_sginprotocol_tv);
        String tvProtocolStr = tvProtocol.getText().toString().trim();
        SpannableString spannableString = new SpannableString(tvProtocolStr);
        // Colors a fixed slice of the protocol text, from length minus 5 up to but not including
        // length minus 1. For a 20-character text that is indexes 15 to 18, leaving the final
        // character plain. The text needs at least five characters, or start is negative and
        // setSpan throws.
        int start = tvProtocolStr.length() - 5, end = tvProtocolStr.length() - 1;
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.bridara_txt_orage)), start, end,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvProtocol.setText(spannableString);
        vProtocol.findViewById(R.id.dialog_sginprotocol_tv_exit).setOnClickListener(new MyClick());
        vProtocol.findViewById(R.id.dialog_sginprotocol_btn).setOnClickListener(new MyClick());
        // Focusable full-screen popup. The non-null background drawable is what lets it close on
        // the back key or an outside touch on older platform versions.
        popProtocol = new PopupWindow(vProtocol, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        popProtocol.setFocusable(true);
        popProtocol.setTouchable(true); // 设置PopupWindow可触摸
        popProtocol.setBackgroundDrawable(new BitmapDrawable());

        // The video prompt is built the same way as the protocol popup, and both of its buttons go
        // through MyClick.
        vVideo = View.inflate(this, R.layout.dialog_video, null);
        vVideo.findViewById(R.id.video_btn_cannel).setOnClickListener(new MyClick());
        vVideo.findViewById(R.id.video_btn_ok).setOnClickListener(new MyClick());
        popVideo = new PopupWindow(vVideo, ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT);
        popVideo.setFocusable(true);
        popVideo.setTouchable(true); // 设置PopupWindow可触摸
        popVideo.setBackgroundDrawable(new BitmapDrawable());
        // Any dismissal, whether from a button or the back key, posts message 1; handleMessage
        // acts only on 0, so this message reaches the default branch.
        popVideo.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                mHandler.sendEmptyMessage(1);
            }
        });
    }

    @Override
    protected void setData() {
        // Assigned here and not in initView, so switchTab cannot run before setData.
        fragmentManager = getSupportFragmentManager();
        switchTab(index);
        // The drawer starts locked closed because the first tab is home; onClick unlocks it only
        // for the work-order tab.
        drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        drawerLayout.setDrawerListener(new DrawerLayout.DrawerListener() {
            @Override
            public void onDrawerSlide(View drawerView, float slideOffset) {

            }

            @Override
            public void onDrawerOpened(View drawerView) {
                // Hides the soft keyboard whenever the drawer finishes opening or closing, so
                // typing in the search panel does not leave the keyboard over the content.
                hideKeyDown();
            }

            @Override
            public void onDrawerClosed(View drawerView) {
                hideKeyDown();
            }

            @Override
            public void onDrawerStateChanged(int newState) {
            }
        });
        Bundle data = new Bundle();
        //传递筛选参数
        data.putInt("search_index", 0);
        // The SearchFragment receives search_index 0 and goes into the drawer's own container,
        // separate from the tab container.
        SearchFragment typeFragment = new SearchFragment();
        typeFragment.setArguments(data);
        try {
            // commitAllowingStateLoss avoids the exception a normal commit throws after state has
            // been saved. Any other exception is swallowed, which leaves the drawer empty.
            fragmentManager.beginTransaction().replace(R.id.drawlayout_search_container, typeFragment).commitAllowingStateLoss();
        } catch (Exception e) {

        }

    }

    @Override
    @OnClick({R.id.main_piple_home, R.id.main_piple_workorder, R.id.main_piple_exam, R.id.main_piple_me})
    public void onClick(View v) {
        // Each case sets the drawer lock first and then switches tabs. Only tab 1 unlocks the
        // drawer, so a swipe opens the search panel on the work-order tab alone.
        switch (v.getId()) {
            case R.id.main_piple_home:
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                index = 0;
                switchTab(index);
                break;
            case R.id.main_piple_workorder:
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
                index = 1;
                switchTab(index);
                break;
            case R.id.main_piple_exam:
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                index = 2;
                switchTab(index);
                break;
            case R.id.main_piple_me:
                drawerLayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
                index = 3;
                switchTab(index);
                break;
            default:
                break;
        }

    }

    @TargetApi(16)
    public void switchTab(int index) {
        position = index;
        initTab();
        this.transaction = fragmentManager.beginTransaction();
        hideFragment(transaction);
        switch (index) {
            case 0:
                if (homeFragment == null) {
                    homeFragment = new HomeFragment();
                    this.transaction.add(R.id.container, homeFragment);
                } else {
                    this.transaction.show(homeFragment);
                }
                ivHome.setBackground(getResources().getDrawable(R.drawable.new_home_select));
                tvHome.setTextColor(getResources().getColor(R.color.bridara_txt_orage));
                // Tabs 0 to 2 set a white status bar in light mode; tab 3 uses the
                // status_bar_color resource instead.
                Eyes.setStatusBarLightMode(this, 0xFFFFFFFF);
                break;
            case 1:
                if (workOrderFragment == null) {
                    workOrderFragment = new WorkOrderFragment();
                    this.transaction.add(R.id.container, workOrderFragment);
                } else {
                    this.transaction.show(workOrderFragment);
                }
                ivWorkOrder.setBackground(getResources().getDrawable(R.drawable.new_order_select));
                tvWorkOrder.setTextColor(getResources().getColor(R.color.bridara_txt_orage));
                Eyes.setStatusBarLightMode(this, 0xFFFFFFFF);
                break;
            case 2:
                if (chatFragment == null) {
                    chatFragment = new NewChatFragment();
                    this.transaction.add(R.id.container, chatFragment);
                } else {
                    this.transaction.show(chatFragment);
                }
                ivExam.setBackground(getResources().getDrawable(R.drawable.tab_chat_orage));
                tvexam.setTextColor(getResources().getColor(R.color.bridara_txt_orage));
                Eyes.setStatusBarLightMode(this, 0xFFFFFFFF);
                break;
            case 3:
                if (meFragment == null) {
                    meFragment = new MyFragment();
                    this.transaction.add(R.id.container, meFragment);
                } else {
                    this.transaction.show(meFragment);
                }
                ivMe.setBackground(getResources().getDrawable(R.drawable.new_my_select));
                tvMe.setTextColor(getResources().getColor(R.color.bridara_txt_orage));
                Eyes.setStatusBarLightMode(this, this.getResources().getColor(R.color.status_bar_color));
                break;
            default:
                break;
        }
        // Allowing state loss lets a tab switch go through after onSaveInstanceState instead of
        // throwing.
        this.transaction.commitAllowingStateLoss();
    }


    /**
     * Toggles the right-hand drawer: closes all drawers if it is open, otherwise opens it.
     */
    public void setDraw() {
        if (drawerLayout.isDrawerOpen(fragment_order_content)) {
            drawerLayout.closeDrawers();
        } else {
            drawerLayout.openDrawer(fragment_order_content);
        }
    }

    /**
     * Fragments not yet created are still null and are skipped, so the first switch, with no
     * fragments yet, hides nothing.
     */
    private void hideFragment(FragmentTransaction transaction) {
        if (homeFragment != null) {
            transaction.hide(homeFragment);
        }
        if (workOrderFragment != null) {
            transaction.hide(workOrderFragment);
        }
        if (chatFragment != null) {
            transaction.hide(chatFragment);
        }
        if (meFragment != null) {
            transaction.hide(meFragment);
        }
    }

    @TargetApi(16)
    private void initTab() {
        ivHome.setBackground(getResources().getDrawable(R.drawable.new_home_unselect));
        ivWorkOrder.setBackground(getResources().getDrawable(R.drawable.new_order_unselect));
        ivExam.setBackground(getResources().getDrawable(R.drawable.tab_chat_gray));
        ivMe.setBackground(getResources().getDrawable(R.drawable.new_my_unselect));
        tvHome.setTextColor(getResources().getColor(R.color.black_3));
        tvWorkOrder.setTextColor(getResources().getColor(R.color.black_3));
        tvexam.setTextColor(getResources().getColor(R.color.black_3));
        tvMe.setTextColor(getResources().getColor(R.color.black_3));
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean bRet = false;
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                exitTime = System.currentTimeMillis();
                ToastUtil.showShort(this, "再按一次退出程序");
            } else {
                AbActivityManager.getInstance().clearAllActivity();
            }
            bRet = true;
        }
        return bRet;
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);

    }


    /**
     * Created with the no-argument constructor on the thread that builds the activity, so messages
     * are handled on the main thread. Only what 0 does anything; messages 1 and 2, posted by the
     * dismiss listeners and showDialog, fall through to default.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    showDialog();
                    break;
                default:
                    break;
            }
        }
    };


    private void showDialog() {
        // parseBoolean yields false for null or any text other than "true" (ignoring case), so the
        // authentication dialog shows until Complete_flag holds that value.
        if (!Boolean.parseBoolean(LasDApplication.mApp.getSession().get("Complete_flag"))) {
            // The isFinishing check stops a dialog from being shown on a window that is being
            // closed.
            if (!isFinishing()) {
                showAuthenticationDialog();
            }
        } else {
            // Even with the flag set, a null or empty is_pwd still leads to the authentication
            // dialog.
            if (LasDApplication.mApp.getSession().get("is_pwd") == null || LasDApplication.mApp.getSession().get("is_pwd").equals("")) {
                if (!isFinishing()) {
                    showAuthenticationDialog();
                }
            } else {
                // Otherwise the stored video_index decides the message: below 1 posts 2, anything
                // else posts 1. With the default 0, a missing value posts 2.
                if ((Integer) sp.get(this, "video_index", 0) < 1) {
                    mHandler.sendEmptyMessage(2);
                } else {
                    mHandler.sendEmptyMessage(1);
                }
            }
        }

    }

    //设置首页侧滑
    @Override
    public void setSwitchSide() {
        // Called by SearchFragment through DrawLayoutListener; toggles the drawer.
        setDraw();
    }

    @Override
    protected void onDestroy() {
        // super.onDestroy runs first, and the three tables are cleared afterwards. A delete is
        // issued only when the query returned at least one row.
        super.onDestroy();
        // No cleanup happens when the database manager has no instance.
        if (DatabaseManager.getInstance() != null) {
            List<SocketMessage> socketMessageList = DatabaseManager.getInstance().getQueryAll(SocketMessage.class);
            if (socketMessageList.size() > 0) {
                DatabaseManager.getInstance().delete(SocketMessage.class);
            }
            List<SocketSkills> skillsBeanList = DatabaseManager.getInstance().getQueryAll(SocketSkills.class);
            if (skillsBeanList.size() > 0) {
                DatabaseManager.getInstance().delete(SocketSkills.class);
            }
            List<DataDictionaryBean111> dictionaryBean111List = DatabaseManager.getInstance().getQueryAll(DataDictionaryBean111.class);
            if (dictionaryBean111List != null) {
                if (dictionaryBean111List.size() > 0) {
                    DatabaseManager.getInstance().delete(DataDictionaryBean111.class);
                }
            }
        }

    }


    private void showAuthenticationDialog() {
        // Tool receives mHandler when it builds the dialog, and dismissing the dialog posts
        // message 2.
        ViewDialog d = Tool.showAuthenticationDialog1(this, llmain, mHandler);
        d.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                mHandler.sendEmptyMessage(2);
            }
        });
    }

    /**
     * One listener class for the four popup buttons, told apart by view ID; each branch dismisses
     * its popup only if it is still showing.
     */
    class MyClick implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.dialog_sginprotocol_tv_exit:
                    if (popProtocol != null && popProtocol.isShowing()) {
                        popProtocol.dismiss();
                    }
                    break;
                case R.id.dialog_sginprotocol_btn:
                    // The signing screen is started before the popup is dismissed.
                    startActivity(new Intent(MainActivity.this, CompletionSigningQueryAc.class));
                    if (popProtocol != null && popProtocol.isShowing()) {
                        popProtocol.dismiss();
                    }
                    break;
                case R.id.video_btn_cannel:
                    // Records a Umeng custom event named VideoDialog whose value joins the session
                    // username, the phone and a date from DateUtil with spaces.
                    Videomap.put("VideoDialog_cancel", LasDApplication.mApp.getSession().get("username") + " " + LasDApplication.mApp.getSession().get("phone") + " " + DateUtil.getFormatDate(null, "yyyy-MM-dd HH:mm:ss"));
                    MobclickAgent.onEvent(MainActivity.this, "VideoDialog", Videomap);
                    if (popVideo != null && popVideo.isShowing()) {
                        popVideo.dismiss();
                    }
                    break;
                case R.id.video_btn_ok:
                    Videomap.put("VideoDialog_viewDetails", LasDApplication.mApp.getSession().get("username") + " " + LasDApplication.mApp.getSession().get("phone") + " " + DateUtil.getFormatDate(null, "yyyy-MM-dd HH:mm:ss"));
                    MobclickAgent.onEvent(MainActivity.this, "VideoDialog", Videomap);
                    // The video list opens before the popup closes; closing it then posts message
                    // 1 through the dismiss listener.
                    Intent videoIntent = new Intent(MainActivity.this, VideoListAc.class);
                    MainActivity.this.startActivity(videoIntent);
                    if (popVideo != null && popVideo.isShowing()) {
                        popVideo.dismiss();
                    }
                    break;
            }
        }
    }
}
