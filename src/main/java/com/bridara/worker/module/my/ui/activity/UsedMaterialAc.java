package com.bridara.worker.module.my.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.reflect.TypeToken;
import com.bridara.worker.R;
import com.bridara.worker.adapter.UsedMaterialAdapter;
import com.bridara.worker.base.BaseActivity;
import com.bridara.worker.bean.UsedMaterialBean;
import com.bridara.worker.http.Action;
import com.bridara.worker.http.KHttpRequestUtils;
import com.bridara.worker.http.event.HttpEvent;
import com.bridara.worker.util.GsonUtils;
import com.bridara.worker.util.StringUtil;
import com.bridara.worker.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 物料使用记录：某个物料规格（"material_id"）被用到了哪些工单、何时、退款金额。
 * 数据来自 /api/wom/m/material/findMaterialUsed {materialId}，data 为分页对象，记录在 list 中。
 */
public class UsedMaterialAc extends BaseActivity {

    private RecyclerView recyclerView;
    private final List<UsedMaterialBean.ListBean> list = new ArrayList<>();
    private UsedMaterialAdapter adapter;
    private String materialId;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_used_material;
    }

    @Override
    protected void initTitle() {
        setTitleDefault("使用记录");
    }

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        materialId = getIntent().getStringExtra("material_id");
        recyclerView = (RecyclerView) findViewById(R.id.used_material_recyclerview);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new UsedMaterialAdapter(this, list);
        adapter.setEmptyView(View.inflate(this, R.layout.no_data, null));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void setData() {
        if (StringUtil.isEmpty(materialId)) {
            ToastUtil.showShort(this, "物料信息有误");
            return;
        }
        KHttpRequestUtils.INSTANCE.findMaterialUsed(this, materialId, Action.newFindMaterialUsed);
    }

    @Override
    public void onClick(View v) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainThreadEvent(HttpEvent event) {
        if (event.getAction() != Action.newFindMaterialUsed) {
            return;
        }
        if (event.getCode() == 200) {
            list.clear();
            String data = event.getData();
            if (!StringUtil.isEmpty(data)) {
                List<UsedMaterialBean.ListBean> records = null;
                if (data.trim().startsWith("[")) {
                    // 未分页时直接返回记录数组
                    records = GsonUtils.getInstance().fromJson(data, new TypeToken<List<UsedMaterialBean.ListBean>>() {
                    }.getType());
                } else {
                    UsedMaterialBean bean = GsonUtils.getInstance().fromJson(data, UsedMaterialBean.class);
                    if (bean != null) {
                        records = bean.getList();
                    }
                }
                if (records != null) {
                    for (UsedMaterialBean.ListBean record : records) {
                        if (record != null) {
                            list.add(record);
                        }
                    }
                }
            }
            adapter.notifyDataSetChanged();
        } else {
            ToastUtil.showShort(this, event.getMsg());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
