/*
 * City picker in the region-selection chain. It receives the parent AreaBean as "bean", and on
 * each resume it clears its list and requests that region's children by region code. The
 * newQueryaddressCity response arrives through EventBus and fills and binds the list. Tapping a
 * city opens FindDistrictAc for a result, and that result is prefixed with the chosen city's name
 * and code before being passed back to this screen's caller.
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

public class FindCityAc extends BaseOntherActivity {

    private RecyclerView mRecyclerView;
    private List<AreaBean> list = new ArrayList<AreaBean>();
    private AddressAdapter adapter = null;
    /**
     * Parent region from the intent; selectAddress dereferences it, so a missing "bean" extra
     * fails at the first onResume.
     */
    private AreaBean areaBean;
    private String address;   //拼接地址
    private String address_code;   //拼接地址code
    /**
     * Joined name path returned to the caller.
     */
    private String str;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_findprovince;
    }

    @Override
    protected void initView() {
        // Umeng session continuation window: 3000000 ms, which is 50 minutes.
        MobclickAgent.setSessionContinueMillis(3000000);
        EventBus.getDefault().register(this);
        AbActivityManager.getInstance().addActivity(this);

        TitleView title = (TitleView) findViewById(R.id.title);
        title.setTitle("选择城市");
        title.setLeftImageButton(R.drawable.icon_arrow_left_black);
        title.showLeftButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FindCityAc.this.finish();
            }
        });


        // Read before onResume runs, which is when selectAddress first uses it.
        areaBean = getIntent().getParcelableExtra("bean");

        mRecyclerView = (RecyclerView) findViewById(R.id.findprovince_lv);



    }

    @Override
    protected void setData() {

    }

    private void selectAddress() {
        // Posts an empty JSON object and puts the parent code in the path; the reply comes back
        // asynchronously as an HttpEvent tagged newQueryaddressCity.
        OKHttpUtils.getInstance().postRequsetNew(this, "/api/admin/sys/region/findByPid/" + areaBean.getRegionCode(), new JSONObject()
                .toString(), Action.newQueryaddressCity);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(HttpEvent event) {
        switch (event.getAction()) {
            case newQueryaddressCity:
                if (event.getCode() == 200) {
                    // A 200 reply without data is treated like a failure and shows the server
                    // message.
                    if (event.getData() != null) {
                        List<AreaBean> teams = GsonUtils.getInstance().fromJson(event.getData(), new TypeToken<List<AreaBean>>() {
                        }.getType());
                        // Appends to the list, relying on onResume having cleared it so that
                        // repeated resumes don't duplicate rows.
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
        // An empty result binds nothing and creates no adapter.
        if (list.size() != 0) {
            mRecyclerView.setLayoutManager(new LinearLayoutManager(this));

            // The adapter wraps this same list instance, so later loads only need a notify, and
            // the divider decoration is added once rather than stacking on each load.
            if (adapter == null) {
                adapter = new AddressAdapter(list);
                mRecyclerView.setAdapter(adapter);
                mRecyclerView.addItemDecoration(new RecyclerViewDivider(this, 1));
            } else {
                adapter.notifyDataSetChanged();
            }

            // Set again on every bind, replacing the previous listener.
            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    AreaBean areaBean = (AreaBean) adapter.getItem(position);
                    // Stored in fields because onActivityResult needs them after the district
                    // screen returns.
                    address = areaBean.getRegionName();
                    address_code = areaBean.getRegionCode();

                    Intent intent = new Intent(FindCityAc.this, FindDistrictAc.class);
                    intent.putExtra("bean", areaBean);
                    // Request code 1 is the only case onActivityResult handles.
                    startActivityForResult(intent, 1);
                }
            });
            adapter.openLoadAnimation();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);

        // Clears and refetches on every resume, including a return from the district screen, so
        // the list is never shown twice over.
        list.clear();
        if (adapter != null) adapter.notifyDataSetChanged();
        selectAddress();
    }



    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // A cancelled or back-pressed district screen leaves the user here with nothing returned.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    Intent intent = new Intent();
                    // A direct district pick sends "D" and its code, so this gives e.g. "C,D".
                    str = address + "," + data.getStringExtra("address_gray");
                    // Codes are joined the same way as the names, e.g. city code then district
                    // code separated by a comma.
                    address_code = address_code + "," + data.getStringExtra("address_code");
                    intent.putExtra("address_gray", str);
                    intent.putExtra("address_code", address_code);
                    // The joined path goes to whichever screen started this one, and this screen
                    // then closes.
                    setResult(RESULT_OK, intent);
                    finish();
                    break;
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
