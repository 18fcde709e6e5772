/*
 * Settings screen with four fixed options in a RecyclerView (change password, clear cache, check
 * for a new version, contact support) plus a logout button. Row clicks are dispatched by position,
 * so the order of the entries built in setData decides which row does what. The version check is
 * asynchronous: CheckVersion sends the request, and onEventMainThread receives the reply tagged
 * newCheckservionSet, compares version codes, and either hands off to UpdateVersionUtil or reports
 * the result in a toast. The EventBus registration made in initView is released in onDestroy.
 */
package com.bridara.worker.module.my.ui.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bridara.worker.R;
import com.bridara.worker.activity.LoginTwoAc;
import com.bridara.worker.activity.UpdatePwdAc;
import com.bridara.worker.adapter.SetOptionsAdapter;
import com.bridara.worker.app.LasDApplication;
import com.bridara.worker.base.BaseActivity;
import com.bridara.worker.bean.SetOptionsBean;
import com.bridara.worker.bean.VersionBean;
import com.bridara.worker.global.AbActivityManager;
import com.bridara.worker.http.Action;
import com.bridara.worker.http.HttpRequestUtils;
import com.bridara.worker.http.event.HttpEvent;
import com.bridara.worker.pullview.DataCleanManager;
import com.bridara.worker.util.GsonUtils;
import com.bridara.worker.util.ToastUtil;
import com.bridara.worker.util.Tool;
import com.bridara.worker.util.UpdateVersionUtil;
import com.bridara.worker.widgets.RecyclerViewDivider;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SetAc extends BaseActivity {

    @BindView(R.id.set_recyclerview)
    RecyclerView recyclerView;
    /**
     * Passed to UpdateVersionUtil.checkVersion. When it is false, the up-to-date toast is shown.
     */
    private boolean versionFlag;
    @BindView(R.id.set_ll_main)
    View vll;
    SetOptionsAdapter setOptionsAdapter = null;

    List<SetOptionsBean> optionsBeanList = null;

    @Override
    protected void initTitle() {
        setTitleDefault("设置");
    }

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
    }

    @Override
    protected void setData() {

        // The order here is what the position switch below relies on: 0 password, 1 cache, 2
        // version, 3 support.
        optionsBeanList = new ArrayList<>();
        optionsBeanList.add(new SetOptionsBean("修改密码", ""));
        // The second value of each row is its remark: the measured size for the cache row, and V
        // followed by the installed version name for the version row.
        optionsBeanList.add(new SetOptionsBean("清理缓存数据", getCacheSize()));
        optionsBeanList.add(new SetOptionsBean("检测新版本", "V" + Tool.getAppVersionName(this)));
        optionsBeanList.add(new SetOptionsBean("联系客服", "400-555-0100"));

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);

        recyclerView.setLayoutManager(linearLayoutManager);
        setOptionsAdapter = new SetOptionsAdapter(optionsBeanList);
        recyclerView.setAdapter(setOptionsAdapter);
        recyclerView.addItemDecoration(new RecyclerViewDivider(
                this, linearLayoutManager.getOrientation()));
        setOptionsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                switch (position) {
                    case 0://修改密码
                        Intent ii = new Intent(SetAc.this, UpdatePwdAc.class);
                        ii.putExtra("title", "修改密码");
                        // The password screen gets a title and a flag of 0.
                        ii.putExtra("flag", 0);
                        startActivity(ii);
                        break;
                    case 1://清理缓存数据
                        // Clears app data and then measures again, so the row shows the size left
                        // after cleaning instead of the old value.
                        DataCleanManager.cleanApplicationData(SetAc.this);
                        optionsBeanList.get(position).setReMark(getCacheSize());
                        setOptionsAdapter.notifyDataSetChanged();
                        ToastUtil.showShort(SetAc.this, "清除成功");
                        break;
                    case 2://检测新版本
                        CheckVersion();
                        break;
                    case 3://联系客服
                        // Dials the number stored as the support row's remark, so changing that
                        // text changes the number called.
                        Tool.callPhone(optionsBeanList.get(position).getReMark(), SetAc.this);
                        break;
                }
            }
        });
    }


    @Override
    @OnClick({R.id.set_btn_logout})
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.set_btn_logout:
                Logout();
                break;
        }
    }


    @Override
    protected int getContentViewId() {

        return R.layout.activity_set;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(HttpEvent event) {

        switch (event.getAction()) {

            case newCheckservionSet:
                if (event.getCode() == 200) {
                    int versioncode = Tool.getAppVersionCode(this);
                    // The reply body may be null, empty or the literal text null. All three are
                    // rejected before parsing.
                    if (event.getData() != null
                            && !event.getData().equals("")
                            && !"null".equals(event.getData())) {
                        VersionBean versionBean = GsonUtils.getInstance()
                                .fromJson(event.getData(), VersionBean.class);
                        // Example: an installed code of 12 against a server version of 13 starts
                        // the update flow, while 13 against 13 only shows the up-to-date toast.
                        if (versioncode < versionBean.getVersion()) {
                            UpdateVersionUtil version = new UpdateVersionUtil(this, 0);
                            version.checkVersion(versionBean, versionFlag);
                        } else {
                            if (!versionFlag)
                                ToastUtil.showShort(this, "已经是最新版本");
                        }
                    } else {

                        ToastUtil.showShort(this, "返回数据为空");

                    }
                } else {
                    ToastUtil.showShort(this, event.getMsg());
                }
                break;
        }
    }

    private void CheckVersion() {
        // The reply arrives in onEventMainThread under the newCheckservionSet action.
        HttpRequestUtils.getInstance().queryVersion(this, Action.newCheckservionSet);
    }

    private String getCacheSize() {
        String cacheSize = "";
        try {
            // Measures only the shared_prefs folder under the app's data path.
            File file = new File("/data/data/" + getPackageName() + "/shared_prefs");

            cacheSize = DataCleanManager.getCacheSize(file);

        } catch (Exception e) {
            // Any failure is printed and the empty string is returned, so the cache row shows no
            // size.
            e.printStackTrace();
        }

        return cacheSize;
    }

    private void Logout() {
        String str = "是否确定退出账号？";
        Dialog dialog = new android.app.AlertDialog.Builder(SetAc.this).setTitle("退出账号").setMessage(str)
                .setPositiveButton("退出", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Order: the login screen is started and the toast shown first, then
                        // logout(1) and clearAllActivity run on the app's tracked activities.
                        startActivity(new Intent(SetAc.this, LoginTwoAc.class));
                        ToastUtil.showShort(SetAc.this, "已退出");

                        LasDApplication.mApp.logout(1);
                        AbActivityManager.getInstance().clearAllActivity();
                    }
                }).setNegativeButton("不退出",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                dialog.dismiss();
                            }
                        }).create();

        dialog.show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the registration in initView, so no further events reach this finished screen.
        EventBus.getDefault().unregister(this);
    }
}
