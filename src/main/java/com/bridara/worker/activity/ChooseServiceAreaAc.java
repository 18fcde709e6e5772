package com.bridara.worker.activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.bridara.worker.R;
import com.bridara.worker.base.BaseActivity;
import com.bridara.worker.bean.AreaBean;
import com.bridara.worker.http.Action;
import com.bridara.worker.http.OKHttpUtils;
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
import org.json.JSONObject;

/**
 * 选择服务区域：省 → 市 → 区县（区县可多选）。
 * <p>
 * 传入："areaList" 已选区县名称，逗号分隔（如 "西湖区,上城区,"），用于预先勾选。
 * 返回（RESULT_OK）：
 * "strcode" 选中区县编码、"strname" 选中区县名称，都以逗号结尾；
 * "province"/"provincecode" 省编码，"city"/"citycode" 市编码，"provincename"、"cityname" 省市名称。
 */
public class ChooseServiceAreaAc extends BaseActivity {

    private static final int LEVEL_PROVINCE = 1;
    private static final int LEVEL_CITY = 2;
    private static final int LEVEL_DISTRICT = 3;

    private TextView tvPath;
    private ListView listView;
    private Button btnOk;

    private int level = LEVEL_PROVINCE;
    private final List<AreaBean> provinceList = new ArrayList<>();
    private final List<AreaBean> cityList = new ArrayList<>();
    private final List<AreaBean> districtList = new ArrayList<>();
    private AreaBean province;
    private AreaBean city;
    /**
     * 调用方传入的已选区县名称
     */
    private final Set<String> selectedNames = new HashSet<>();

    @Override
    protected int getContentViewId() {
        return R.layout.activity_choose_service_area;
    }

    @Override
    protected void initTitle() {
        setTitleDefault("选择服务区域", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        String areaList = getIntent().getStringExtra("areaList");
        if (!StringUtil.isEmpty(areaList)) {
            for (String s : areaList.split(",")) {
                if (!StringUtil.isEmpty(s.trim())) {
                    selectedNames.add(s.trim());
                }
            }
        }
        tvPath = (TextView) findViewById(R.id.choose_area_tv_path);
        listView = (ListView) findViewById(R.id.choose_area_lv);
        btnOk = (Button) findViewById(R.id.choose_area_btn_ok);
        btnOk.setOnClickListener(this);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (level == LEVEL_PROVINCE) {
                    province = provinceList.get(position);
                    city = null;
                    queryCity();
                } else if (level == LEVEL_CITY) {
                    city = cityList.get(position);
                    queryDistrict();
                }
                // 区县一级由 ListView 的多选状态记录勾选
            }
        });
    }

    @Override
    protected void setData() {
        queryProvince();
    }

    private void queryProvince() {
        OKHttpUtils.getInstance().postRequsetNew(this, "/api/admin/sys/region/findProvince", new JSONObject().toString(), Action.newQueryaddressProvince);
    }

    private void queryCity() {
        OKHttpUtils.getInstance().postRequsetNew(this, "/api/admin/sys/region/findByPid/" + province.getRegionCode(), new JSONObject().toString(), Action.newQueryaddressCity);
    }

    private void queryDistrict() {
        OKHttpUtils.getInstance().postRequsetNew(this, "/api/admin/sys/region/findByPid/" + city.getRegionCode(), new JSONObject().toString(), Action.newQueryaddressDistrict);
    }

    private List<String> names(List<AreaBean> beans) {
        List<String> result = new ArrayList<>();
        for (AreaBean bean : beans) {
            result.add(bean.getRegionName());
        }
        return result;
    }

    /**
     * 按当前层级显示列表：省、市单选点击进入下一级，区县多选后点确定
     */
    private void showLevel(int newLevel) {
        level = newLevel;
        switch (level) {
            case LEVEL_PROVINCE:
                tvPath.setText("请选择省份");
                btnOk.setVisibility(View.GONE);
                listView.setChoiceMode(ListView.CHOICE_MODE_NONE);
                listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names(provinceList)));
                break;
            case LEVEL_CITY:
                tvPath.setText(province.getRegionName() + " > 请选择城市");
                btnOk.setVisibility(View.GONE);
                listView.setChoiceMode(ListView.CHOICE_MODE_NONE);
                listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names(cityList)));
                break;
            case LEVEL_DISTRICT:
                tvPath.setText(province.getRegionName() + " > " + city.getRegionName() + " > 请选择区县（可多选）");
                btnOk.setVisibility(View.VISIBLE);
                listView.setChoiceMode(ListView.CHOICE_MODE_MULTIPLE);
                listView.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_multiple_choice, names(districtList)));
                for (int i = 0; i < districtList.size(); i++) {
                    if (selectedNames.contains(districtList.get(i).getRegionName())) {
                        listView.setItemChecked(i, true);
                    }
                }
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // 返回上一级；在省一级时关闭页面
        if (level == LEVEL_DISTRICT) {
            showLevel(LEVEL_CITY);
        } else if (level == LEVEL_CITY) {
            showLevel(LEVEL_PROVINCE);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.choose_area_btn_ok && level == LEVEL_DISTRICT) {
            StringBuilder codes = new StringBuilder();
            StringBuilder areaNames = new StringBuilder();
            for (int i = 0; i < districtList.size(); i++) {
                if (listView.isItemChecked(i)) {
                    codes.append(districtList.get(i).getRegionCode()).append(",");
                    areaNames.append(districtList.get(i).getRegionName()).append(",");
                }
            }
            if (codes.length() == 0) {
                ToastUtil.showShort(this, "请选择服务区域");
                return;
            }
            Intent intent = new Intent();
            intent.putExtra("strcode", codes.toString());
            intent.putExtra("strname", areaNames.toString());
            intent.putExtra("province", province.getRegionCode());
            intent.putExtra("city", city.getRegionCode());
            intent.putExtra("provincecode", province.getRegionCode());
            intent.putExtra("citycode", city.getRegionCode());
            intent.putExtra("provincename", province.getRegionName());
            intent.putExtra("cityname", city.getRegionName());
            setResult(RESULT_OK, intent);
            finish();
        }
    }

    private List<AreaBean> parse(HttpEvent event) {
        if (event.getCode() != 200) {
            ToastUtil.showShort(this, event.getMsg());
            return null;
        }
        if (StringUtil.isEmpty(event.getData())) {
            ToastUtil.showShort(this, event.getMsg());
            return null;
        }
        return GsonUtils.getInstance().fromJson(event.getData(), new TypeToken<List<AreaBean>>() {
        }.getType());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainThreadEvent(HttpEvent event) {
        if (event.getAction() == null) {
            return;
        }
        List<AreaBean> beans;
        switch (event.getAction()) {
            case newQueryaddressProvince:
                beans = parse(event);
                if (beans != null) {
                    provinceList.clear();
                    provinceList.addAll(beans);
                    showLevel(LEVEL_PROVINCE);
                }
                break;
            case newQueryaddressCity:
                beans = parse(event);
                if (beans != null && province != null) {
                    cityList.clear();
                    cityList.addAll(beans);
                    showLevel(LEVEL_CITY);
                }
                break;
            case newQueryaddressDistrict:
                beans = parse(event);
                if (beans != null && city != null) {
                    districtList.clear();
                    districtList.addAll(beans);
                    showLevel(LEVEL_DISTRICT);
                }
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
