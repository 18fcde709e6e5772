/*
 * Shows the province list for an address picker and passes the chosen province on to a city step.
 * Each onResume clears the list and posts a province query, and the HttpEvent that comes back on
 * the main thread through EventBus is parsed into AreaBean items and bound by dataBindView. A tap
 * starts FindCityAc with request code 1 and remembers the province. onActivityResult then joins
 * that province with the child step's result and finishes with RESULT_OK.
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

public class FindProvinceAc extends BaseOntherActivity {

    /**
     * Backing list shared with the adapter; it is filled in place, so after the first bind a
     * notify is enough to refresh the rows.
     */
    private List<AreaBean> list = new ArrayList<>();
    private RecyclerView mRecyclerView;
    private AddressAdapter adapter = null;
    /**
     * Name and code of the last tapped province, kept until the child step returns its result.
     */
    private String address;
    private String address_code;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_findprovince;
    }

    @Override
    protected void initView() {
        MobclickAgent.setSessionContinueMillis(3000000L);  //设置SESSION的间隔时间,单位毫秒
        // Registration lets onEventMainThread receive HttpEvents; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        AbActivityManager.getInstance().addActivity(this);
        TitleView title = (TitleView) findViewById(R.id.title);
        title.setTitle("选择省份");
        title.setLeftImageButton(R.drawable.icon_arrow_left_black);
        title.showLeftButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        mRecyclerView = (RecyclerView) findViewById(R.id.findprovince_lv);
    }

    @Override
    protected void setData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(FindProvinceAc.this);
        // Emptying the list and notifying the adapter before the new query keeps a reload from
        // appending a second copy of the provinces.
        list.clear();
        if (adapter != null) adapter.notifyDataSetChanged();
        selectAddress();
    }


    /**
     * 选择地址
     */
    private void selectAddress() {
        JSONObject object = new JSONObject();
        // The request body is an empty JSON object; the result arrives later as an HttpEvent
        // tagged newQueryaddressProvince.
        OKHttpUtils.getInstance().postRequsetNew(this, "/api/admin/sys/region/findProvince", object.toString(), Action.newQueryaddressProvince);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(HttpEvent event) {
        // Any HttpEvent posted while this screen is registered arrives here, so the action tag
        // picks out the province reply and other actions are left alone.
        switch (event.getAction()) {
            case newQueryaddressProvince:
                //查询省
                if (event.getCode() == 200) {
                    if(event.getData()!=null){
                        List<AreaBean> teams = GsonUtils.getInstance().fromJson(event.getData(), new TypeToken<List<AreaBean>>() {
                        }.getType());
                        list.addAll(teams);
                        dataBindView();
                    }else {
                        // A 200 reply with no data is reported like a failure, using the server's
                        // message.
                        ToastUtil.showShort(this, event.getMsg());
                    }

                } else {
                    ToastUtil.showShort(this, event.getMsg());
                }
                break;

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 将省份列表绑定到列表控件
     */
    private void dataBindView() {
        // An empty response binds nothing further; the cleared list was already notified.
        if (this.list.size() == 0) return;
        // Runs on every bind, but the adapter and divider are created only the first time, so
        // repeated replies don't stack dividers.
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        if (adapter == null) {
            adapter = new AddressAdapter(list);
            mRecyclerView.setAdapter(adapter);
            mRecyclerView.addItemDecoration(new RecyclerViewDivider(this,
                    LinearLayoutManager.VERTICAL));
        } else {
            adapter.notifyDataSetChanged();
        }
        // The listener is set again on each bind; it reads the row's AreaBean and hands it to the
        // city step as the "bean" extra.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                AreaBean areaBean = (AreaBean) adapter.getItem(position);
                address=areaBean.getRegionName();
                address_code=areaBean.getRegionCode();
                Intent intent=new Intent(FindProvinceAc.this,FindCityAc.class);
                intent.putExtra("bean", areaBean);
                startActivityForResult(intent, 1);
            }
        });
        adapter.openLoadAnimation();
    }
    private String addressText = "";
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed child result closes this screen; a cancelled child step leaves the
        // province list open for another pick.
        if (resultCode == RESULT_OK) {
            if(requestCode==1) {
                Intent intent = new Intent();
                // Example: province "A" with code "11" and a child result of "B" and "1101" gives
                // "A,B" and "11,1101" to the caller.
                addressText = address + "," + data.getStringExtra("address_gray");
                intent.putExtra("address_gray", addressText);
                intent.putExtra("address_code", address_code + "," + data.getStringExtra("address_code"));
                setResult(RESULT_OK, intent);
                finish();
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }

}
