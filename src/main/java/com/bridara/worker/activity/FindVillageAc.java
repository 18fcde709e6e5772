/*
 * Lists the child regions of the AreaBean passed in as the "bean" extra and returns the chosen one
 * to the caller. Each onResume clears the list and posts a query for that region's children, and
 * the matching HttpEvent is parsed and bound by dataBindView. Tapping a row finishes with
 * RESULT_OK, carrying its name in "address_gray" and its code in "address_code". A region with no
 * children finishes at once with an empty "address_gray".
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

public class FindVillageAc extends BaseOntherActivity {

    private List<AreaBean> list = new ArrayList<>();
    private RecyclerView mRecyclerView;
    private AddressAdapter adapter = null;
    /**
     * Parent region read from the intent in initView; selectAddress needs it, since its code forms
     * the query path.
     */
    private AreaBean areaBean;
    private String address;
    @Override
    protected int getContentViewId() {
        // Reuses the province screen's layout and list view id.
        return R.layout.activity_findprovince;
    }

    @Override
    protected void initView() {
        MobclickAgent.setSessionContinueMillis(3000000L);  //设置SESSION的间隔时间,单位毫秒
        EventBus.getDefault().register(this);
        AbActivityManager.getInstance().addActivity(this);
        TitleView title = (TitleView) findViewById(R.id.title);
        title.setTitle("选择街道");
        title.setLeftImageButton(R.drawable.icon_arrow_left_black);
        title.showLeftButton(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        areaBean = getIntent().getParcelableExtra("bean");

        mRecyclerView = (RecyclerView) findViewById(R.id.findprovince_lv);
    }

    @Override
    protected void setData() {

    }

    /**
     * 选择地址
     */
    private void selectAddress() {
        JSONObject object = new JSONObject();
        // The parent's region code is appended to the path, e.g. code "11" queries findByPid/11.
        OKHttpUtils.getInstance().postRequsetNew(this, "/api/admin/sys/region/findByPid/"+areaBean.getRegionCode(), object.toString(), Action.newQueryaddressStreet);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(HttpEvent event) {
        switch (event.getAction()) {
            // Only the street query reply is handled here; other HttpEvent actions are ignored.
            case newQueryaddressStreet:
                //查询地址
                if (event.getCode() == 200) {
                    if(event.getData()!=null){
                        List<AreaBean> teams = GsonUtils.getInstance().fromJson(event.getData(), new TypeToken<List<AreaBean>>() {
                        }.getType());
                        // Appended to a list cleared in onResume, so each reload shows one copy.
                        list.addAll(teams);
                        dataBindView();
                    }else {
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
     * 将街道列表绑定到列表控件，没有街道时直接返回空地址
     */
    private void dataBindView() {
        // An empty reply means the parent has no children, so this screen closes immediately with
        // RESULT_OK, an empty "address_gray" and no "address_code" extra.
        if (this.list.size() == 0) {
            Intent intent = new Intent();
            intent.putExtra("address_gray", "");
            setResult(RESULT_OK, intent);
            finish();
            return;
        }
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter and divider are created once over the shared list; later binds only notify.
        if (adapter == null) {
            adapter = new AddressAdapter(list);
            mRecyclerView.setAdapter(adapter);
            mRecyclerView.addItemDecoration(new RecyclerViewDivider(this,
                    LinearLayoutManager.VERTICAL));
        } else {
            adapter.notifyDataSetChanged();
        }
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // This local shadows the parent field, which keeps the parent region for later
                // reloads.
                AreaBean areaBean = (AreaBean) adapter.getItem(position);
                address=areaBean.getRegionName();

                // The result goes straight back to the caller; no further step is started.
                Intent intent = new Intent();
                intent.putExtra("address_gray",address);
                intent.putExtra("address_code",areaBean.getRegionCode());
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        adapter.openLoadAnimation();
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(FindVillageAc.this);
        // Clearing before the query keeps a resume after a pause from duplicating rows; the
        // request itself needs areaBean set by initView.
        list.clear();
        if (adapter != null) adapter.notifyDataSetChanged();
        selectAddress();
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
