/*
 * Shows deposit details: three amounts taken from intent extras, plus a list filled from a
 * newQueryDeposit HttpEvent. setData attaches the pull-to-refresh listener and starts a refresh,
 * which calls onRefresh and then queryDeposit. When a matching event arrives on the UI thread, the
 * refresh spinner is stopped and the shared list is refilled from the parsed DaiJsBean.
 * dataBindView then pushes the list to the ListView adapter.
 */
package com.bridara.worker.module.my.withdraw.activity;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bridara.worker.R;
import com.bridara.worker.activity.WebViewZbjAc;
import com.bridara.worker.adapter.ZbJAdapter;
import com.bridara.worker.base.BaseActivity;
import com.bridara.worker.bean.DaiJsBean;
import com.bridara.worker.http.event.HttpEvent;
import com.bridara.worker.util.DataUitls;
import com.bridara.worker.util.GsonUtils;
import com.bridara.worker.util.ToastUtil;
import com.bridara.worker.widgets.TitleView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ZhiBaoJinAc extends BaseActivity implements OnRefreshListener {

    @BindView(R.id.zbj_refresh)
    SmartRefreshLayout refreshLayout;
    @BindView(R.id.title)
    TitleView title;
    /**
     * Created on the first non-empty result and reused after that.
     */
    ZbJAdapter adapter;
    @BindView(R.id.zhibaojin_lv)
    ListView lv;
    /**
     * The same instance is handed to the adapter, so it is cleared and refilled in place;
     * assigning a new list would leave the adapter showing stale rows.
     */
    List<DaiJsBean.ListBean> list = new ArrayList<>();
    @BindView(R.id.zhibaojin_tv_cf)
    TextView tvZbjCf;//质保金累计扣费
    @BindView(R.id.zhibaojin_tv_yidongjie)
    TextView tvYdj;
    @BindView(R.id.zhibaojin_tv_daidongjie)
    TextView tvDdj;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_zhibaojin;
    }

    @Override
    protected void initTitle() {

        title.setTitle("质保金详情");
        title.setLeftImageButton(R.drawable.icon_arrow_left_black);
        title.showLeftButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        title.setRightTextButton("质保金协议");

        title.showRightButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent ii = new Intent(ZhiBaoJinAc.this, WebViewZbjAc.class);
                ii.putExtra("title", "质保金协议");
                // The page shown comes from DataUitls.getHtmlStr, and a flag of 0 is passed along
                // with it.
                ii.putExtra("url", DataUitls.getHtmlStr());
                ii.putExtra("flag", 0);
                startActivity(ii);
            }
        });

    }

    @Override
    protected void initView() {
        // Needed for onEventMainThread to receive query results; it is paired with onDestroy.
        EventBus.getDefault().register(this);


    }

    @Override
    protected void setData() {
        refreshLayout.setOnRefreshListener(this);
        // Starts a refresh after a 100 ms delay, which runs onRefresh as though the user had
        // pulled.
        refreshLayout.autoRefresh(100);

        // getDoubleExtra returns 0 when the extra is absent, so the view then shows "0.0".
        tvYdj.setText(getIntent().getDoubleExtra("zbjmoney",0) + "");
        // The pending amount is 300 minus the frozen amount; for example, zbjmoney 120.0 gives
        // "180.0", and no extra at all gives "300.0".
        tvDdj.setText((300 - getIntent().getDoubleExtra("zbjmoney",0)) + "");
        tvZbjCf.setText(getIntent().getDoubleExtra("ycfmoney",0) + "");
    }

    /**
     * Only the title view is bound here, and the switch has no cases, so a click does nothing.
     */
    @OnClick(R.id.title)
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(HttpEvent event) {
        switch (event.getAction()) {
            case newQueryDeposit:
                // The spinner is stopped before the result code is checked, so it stops on
                // failures too.
                refreshLayout.finishRefresh();
                list.clear();
                if (event.getCode() == 200) {
                    // The event's data string is parsed as JSON into DaiJsBean, and its list is
                    // appended to the just-cleared list.
                    DaiJsBean daiJsBean = GsonUtils.getInstance().fromJson(event.getData(), DaiJsBean.class);
                    list.addAll(daiJsBean.getList());
                    dataBindView();
                } else {
                    ToastUtil.showShort(this, event.getMsg());
                }
                break;
        }
    }

    private void dataBindView() {
        // An empty result leaves the adapter alone; if no adapter exists yet, the ListView stays
        // blank.
        if (list.size() != 0) {
            if (adapter == null) {
                adapter = new ZbJAdapter(ZhiBaoJinAc.this, list);
                lv.setAdapter(adapter);
            } else {
                adapter.notifyDataSetChanged();
            }
        }
    }

    private void queryDeposit() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRefresh(RefreshLayout refreshlayout) {
        queryDeposit();
    }
}
