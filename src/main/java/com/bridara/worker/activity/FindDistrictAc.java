/*
 * District picker in the region-selection chain, loaded and bound the same way as the city screen
 * but with the newQueryaddressDistrict action. Tapping a final-level item returns that district
 * straight away; any other item opens FindVillageAc for a result, and the village result is
 * prefixed with the district before it is returned. Tapping an item sets the address fields, and
 * the result handler reads them when the village screen returns.
 */
package com.bridara.worker.activity;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.bridara.worker.R;
import com.bridara.worker.adapter.AddressAdapter;
import com.bridara.worker.base.BaseOntherActivity;
import com.bridara.worker.bean.AreaBean;
import com.bridara.worker.global.AbActivityManager;
import com.bridara.worker.http.Action;
import com.bridara.worker.http.OKHttpUtils;
import com.bridara.worker.http.event.HttpEvent;
import com.bridara.worker.util.GsonUtils;
import com.bridara.worker.util.ToastUtil;
import com.bridara.worker.widgets.RecyclerViewDivider;
import com.bridara.worker.widgets.TitleView;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class FindDistrictAc extends BaseOntherActivity {

    private RecyclerView mRecyclerView;
    private List<AreaBean> list = new ArrayList<AreaBean>();
    private AddressAdapter adapter = null;
    /**
     * Parent city received as "bean"; its region code selects which children are loaded.
     */
    private AreaBean areaBean;
    private String address;   //拼接地址
    private String address_code;  //拼接地址code
    private String str;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_findprovince;
    }

    @Override
    protected void initView() {
        MobclickAgent.setSessionContinueMillis(3000000);
        EventBus.getDefault().register(this);
        AbActivityManager.getInstance().addActivity(this);

        TitleView title = (TitleView) findViewById(R.id.title);
        title.setTitle("选择地区");
        title.setLeftImageButton(R.drawable.icon_arrow_left_black);
        title.showLeftButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FindDistrictAc.this.finish();
            }
        });

        areaBean = getIntent().getParcelableExtra("bean");
        mRecyclerView = (RecyclerView) findViewById(R.id.findprovince_lv);
    }

    @Override
    protected void setData() {

    }

    /**
     * Fetches the children of the city passed in, keyed by its region code.
     */
    private void selectAddress() {
        OKHttpUtils.getInstance().postRequsetNew(this, "/api/admin/sys/region/findByPid/" + areaBean.getRegionCode(), new JSONObject()
                .toString(), Action.newQueryaddressDistrict);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(HttpEvent event) {
        switch (event.getAction()) {
            case newQueryaddressDistrict:
                if (event.getCode() == 200) {
                    // A 200 reply with no data shows the server message instead of a list.
                    if (event.getData() != null) {
                        List<AreaBean> teams = GsonUtils.getInstance().fromJson(event.getData(), new TypeToken<List<AreaBean>>() {
                        }.getType());
                        // Appends only; duplicates are avoided because onResume clears the list
                        // before each fetch.
                        list.addAll(teams);
                        dataBindView();
                    } else {
                        ToastUtil.showShort(this, event.getMsg());
                    }
                } else {
                    ToastUtil.showShort(this, event.getMsg());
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

    private void dataBindView() {
        if (list.size() != 0) {
            mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

            // Created once over the shared list, so the divider decoration is added only on the
            // first bind.
            if (adapter == null) {
                adapter = new AddressAdapter(list);
                mRecyclerView.setAdapter(adapter);
                mRecyclerView.addItemDecoration(new RecyclerViewDivider(this, 1));
            } else {
                adapter.notifyDataSetChanged();
            }

            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    AreaBean areaBean = (AreaBean) adapter.getItem(position);
                    address = areaBean.getRegionName();
                    address_code = areaBean.getRegionCode();
                    // An item counts as final if either test holds: grade 4, or any nine-character
                    // code, even when its grade differs.
                    if (areaBean.getRegionGrade() == 4 || areaBean.getRegionCode().length() == 9) {
                        Intent intent = new Intent();
                        // The district is sent as is; the caller adds its own comma, so city "C"
                        // and district "D" become "C,D". The district code is sent as "address_code".
                        intent.putExtra("address_gray", address);
                        intent.putExtra("address_code", address_code);
                        setResult(RESULT_OK, intent);
                        finish();
                    } else {
                        // For a non-final item, the tapped bean becomes the parent of the next
                        // screen, and request code 1 brings its answer back here.
                        Intent intent = new Intent(FindDistrictAc.this, FindVillageAc.class);
                        intent.putExtra("bean", areaBean);
                        startActivityForResult(intent, 1);
                    }
                }
            });
            adapter.openLoadAnimation();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // If the village screen is cancelled, nothing is returned and this screen stays open.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    Intent intent = new Intent();
                    // Adds this district in front of the village, so district "D" and village "V"
                    // give "D,V", which the city screen turns into "C,D,V".
                    str = address + "," + data.getStringExtra("address_gray");
                    // Codes follow the same comma-joined order as the names.
                    address_code = address_code + "," + data.getStringExtra("address_code");
                    intent.putExtra("address_gray", str);
                    intent.putExtra("address_code", address_code);
                    setResult(RESULT_OK, intent);
                    finish();
                    break;
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);

        // Clearing before the fetch lets the adapter redraw the same list without old rows when
        // the user comes back from the village screen.
        list.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        selectAddress();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pairs with MobclickAgent.onResume so that Umeng sees when the screen leaves the
        // foreground.
        MobclickAgent.onPause(this);
    }
}
