package com.bridara.worker.activity;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.gson.reflect.TypeToken;
import com.bridara.worker.R;
import com.bridara.worker.adapter.MySkillsAdapter;
import com.bridara.worker.base.BaseActivity;
import com.bridara.worker.bean.ProductClassBean;
import com.bridara.worker.http.Action;
import com.bridara.worker.http.HttpRequestUtils;
import com.bridara.worker.http.event.HttpEvent;
import com.bridara.worker.util.GsonUtils;
import com.bridara.worker.util.StringUtil;
import com.bridara.worker.util.ToastUtil;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 选择安装技能（可多选）。
 * <p>
 * 传入：
 * "arrs"       已选技能，逗号分隔（名称或编码均可，如 "电子门锁,窗帘,"），用于预先勾选；
 * "skillsList" 可选技能列表（ProductClassBean 的 Parcelable 列表），为空时自行请求
 * /api/order/web/category/findSubcategoryList。
 * 返回（RESULT_OK）：
 * "strName" 选中技能名称，"strCode" 选中技能编码，都以逗号结尾（如 "电子门锁,窗帘,"、"1001,3001,"）；
 * "str"     同 strCode，供旧的资料页使用。
 */
public class ChooseSkillsAc extends BaseActivity {

    private RecyclerView recyclerView;
    private final List<ProductClassBean> list = new ArrayList<>();
    private MySkillsAdapter adapter;
    /**
     * 调用方传入的已选技能（名称或编码）
     */
    private final Set<String> selectedSet = new HashSet<>();

    @Override
    protected int getContentViewId() {
        return R.layout.activity_choose_skills;
    }

    @Override
    protected void initTitle() {
        setTitleDefault("选择安装技能");
    }

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        String arrs = getIntent().getStringExtra("arrs");
        if (!StringUtil.isEmpty(arrs)) {
            for (String s : arrs.split(",")) {
                if (!StringUtil.isEmpty(s.trim())) {
                    selectedSet.add(s.trim());
                }
            }
        }
        recyclerView = (RecyclerView) findViewById(R.id.choose_skills_recyclerview);
        recyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        adapter = new MySkillsAdapter(list, this);
        recyclerView.setAdapter(adapter);
        findViewById(R.id.choose_skills_btn_ok).setOnClickListener(this);
    }

    @Override
    protected void setData() {
        ArrayList<ProductClassBean> passed = getIntent().getParcelableArrayListExtra("skillsList");
        if (passed != null && passed.size() > 0) {
            bindList(passed);
        } else {
            HttpRequestUtils.getInstance().queryInstallSkills(this, Action.newQueryInstallSkills);
        }
    }

    /**
     * 填充列表，并按调用方传入的已选项勾选
     */
    private void bindList(List<ProductClassBean> beans) {
        list.clear();
        for (ProductClassBean bean : beans) {
            if (bean == null) {
                continue;
            }
            bean.setSelect(selectedSet.contains(bean.getSubcategoryName()) || selectedSet.contains(getCode(bean)));
            list.add(bean);
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * 技能编码：小类编码，没有时用小类 id
     */
    private String getCode(ProductClassBean bean) {
        return !StringUtil.isEmpty(bean.getSubcategoryNumber()) ? bean.getSubcategoryNumber() : bean.getSubcategoryId();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.choose_skills_btn_ok) {
            StringBuilder names = new StringBuilder();
            StringBuilder codes = new StringBuilder();
            for (ProductClassBean bean : list) {
                if (bean.isSelect()) {
                    names.append(bean.getSubcategoryName()).append(",");
                    codes.append(getCode(bean)).append(",");
                }
            }
            if (names.length() == 0) {
                ToastUtil.showShort(this, "请选择安装技能");
                return;
            }
            Intent intent = new Intent();
            intent.putExtra("strName", names.toString());
            intent.putExtra("strCode", codes.toString());
            intent.putExtra("str", codes.toString());
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainThreadEvent(HttpEvent event) {
        if (event.getAction() == Action.newQueryInstallSkills) {
            if (event.getCode() == 200) {
                List<ProductClassBean> beans = null;
                if (!StringUtil.isEmpty(event.getData())) {
                    beans = GsonUtils.getInstance().fromJson(event.getData(), new TypeToken<List<ProductClassBean>>() {
                    }.getType());
                }
                if (beans != null) {
                    bindList(beans);
                }
            } else {
                ToastUtil.showShort(this, event.getMsg());
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
