/*
 * Shows a worker's parts as three linked lists: a horizontal brand strip, a horizontal part-type
 * strip, and a vertical list of part specifications filtered by the chosen brand and type. Loading
 * runs as a chain of HttpEvent replies handled on the main thread. setData requests brands; a
 * successful brand reply adds an all-brands entry and requests the part-type dictionary; a
 * successful type reply adds an all-types entry and only then requests the specifications. brandId
 * and materialCode are the shared filter state that findMaterial reads, and each strip's click
 * handler changes one of them and queries again. Buttons open the apply screen, a report notice or
 * an explanation popup.
 */
package com.bridara.worker.module.my.ui.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.bridara.worker.R;
import com.bridara.worker.adapter.MaterialBrandAdapter;
import com.bridara.worker.adapter.MaterialMountingsAdapter;
import com.bridara.worker.adapter.MaterialSpecificationAdpater;
import com.bridara.worker.base.BaseActivity;
import com.bridara.worker.bean.DataDictionaryBean;
import com.bridara.worker.bean.MaterialProductListBean;
import com.bridara.worker.bean.MaterialSpecificationBean;
import com.bridara.worker.http.Action;
import com.bridara.worker.http.HttpRequestUtils;
import com.bridara.worker.http.OKHttpUtils;
import com.bridara.worker.http.event.HttpEvent;
import com.bridara.worker.util.GsonUtils;
import com.bridara.worker.util.ToastUtil;
import com.bridara.worker.widgets.MaterialExplainDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 我的配件
 */

public class MyMaterialAc extends BaseActivity {


    @BindView(R.id.mymaterial_pp_recy)
    RecyclerView recyclerViewPp;

    @BindView(R.id.mymaterial_gg_recy)
    RecyclerView recyclerViewGg;

    /**
     * Built in setPpAdapter over listPp. The brand reply handler calls notifyDataSetChanged on it,
     * so that reply must arrive after setData has created it.
     */
    MaterialBrandAdapter materialAdapterPp;

    /**
     * Created in setData over listPj. The part-type reply handler and the strip click listener
     * both use it.
     */
    MaterialMountingsAdapter materialAdapterPj = null;

    /**
     * Wraps materialSpecificationBeanList. The newFindMaterial handler refills that list in place
     * and then notifies this adapter.
     */
    MaterialSpecificationAdpater materialSpecificationAdpater = null;

    @BindView(R.id.mymaterial_pj_recy)
    RecyclerView recyclerViewPj;
    @BindView(R.id.mymaterial_ll)
    RelativeLayout ll;

    //品牌ID
    String brandId;
    //配件类型
    String materialCode;

    /**
     * Backing list of the part-type strip, shared by reference with materialAdapterPj. Index 0
     * holds the all-types placeholder added by the newMaterialType handler, so adapter positions
     * line up with this list.
     */
    private List<DataDictionaryBean> listPj = new ArrayList<>();

    /**
     * Backing list of the brand strip, shared with materialAdapterPp. The brand reply clears it
     * and rebuilds it with an all-brands placeholder at index 0.
     */
    private List<MaterialProductListBean> listPp = new ArrayList<>();

    //规格
    private List<MaterialSpecificationBean> materialSpecificationBeanList = new ArrayList<>();

    @Override
    protected void initTitle() {
        // The right-hand title action opens the application progress screen.
        setTitleDefaultRight("我的配件", "申请进度", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(MyMaterialAc.this, MaterialApplicationStatusAc.class));
            }
        });
    }

    @Override
    protected void initView() {
        // Registered here and unregistered in onDestroy, so onMainThreadEvent receives HTTP
        // results only while the activity exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void setData() {
        // Starts the load chain. The brand request goes out before the adapters below are built,
        // and the handlers that notify those adapters depend on the reply being delivered after
        // setData returns.
        findDist();

        LinearLayoutManager linearLayoutManagerPj = new LinearLayoutManager(this);
        linearLayoutManagerPj.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerViewPj.setLayoutManager(linearLayoutManagerPj);

        // The adapter holds listPj itself, so the event handler only changes the list and then
        // notifies.
        materialAdapterPj = new MaterialMountingsAdapter(this, listPj);
        recyclerViewPj.setAdapter(materialAdapterPj);
        materialAdapterPj.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Picking a type stores its dict code, marks it selected through setPos, and
                // queries specifications again with the current brandId.
                materialCode = materialAdapterPj.getItem(position).getDictCode();
                materialAdapterPj.setPos(position);
                recyclerViewPj.scrollToPosition(position);
                findMaterial();
            }
        });
        setPpAdapter();
        setGgAdapter();
    }

    private void setPpAdapter() {
        LinearLayoutManager linearLayoutManagerPp = new LinearLayoutManager(this);
        linearLayoutManagerPp.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerViewPp.setLayoutManager(linearLayoutManagerPp);

        materialAdapterPp = new MaterialBrandAdapter(this, listPp);
        recyclerViewPp.setAdapter(materialAdapterPp);
        materialAdapterPp.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Picking a brand stores its id, marks it selected, and queries specifications
                // again with the current materialCode.
                brandId = materialAdapterPp.getItem(position).getBrandId();
                materialAdapterPp.setPos(position);
                recyclerViewPp.scrollToPosition(position);
                findMaterial();
            }
        });
    }

    private void setGgAdapter() {
        LinearLayoutManager linearLayoutManagerMx = new LinearLayoutManager(this);
        linearLayoutManagerMx.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerViewGg.setLayoutManager(linearLayoutManagerMx);

        materialSpecificationAdpater = new MaterialSpecificationAdpater(this, materialSpecificationBeanList);
        recyclerViewGg.setAdapter(materialSpecificationAdpater);
        // The header sits above the specifications. The empty view shows while the list is empty,
        // which includes the case where the brand or type reply had no entries and the chain
        // stopped before any specification query.
        materialSpecificationAdpater.setHeaderView(View.inflate(this, R.layout.head_lookmaterial, null));
        materialSpecificationAdpater.setEmptyView(View.inflate(this, R.layout.no_data, null));
        materialSpecificationAdpater.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Opens the usage screen for the tapped specification, passing its material id
                // under the key material_id.
                Intent intent = new Intent(MyMaterialAc.this, UsedMaterialAc.class);
                intent.putExtra("material_id", materialSpecificationAdpater.getItem(position).getMaterialId());
                startActivity(intent);
            }
        });
    }


    @Override
    @OnClick({R.id.my_material_tv_report, R.id.my_material_tv_apply, R.id.my_material_iv})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.my_material_tv_apply:
                //我要申请 314
                Intent intent = new Intent(MyMaterialAc.this, MaterialApplyAc.class);
                // The apply screen receives 314 here, while the report path in Logout sends 313 to
                // the same screen under the same key.
                intent.putExtra("MY_MATERIAL_TYPE_STR", 314);
                startActivity(intent);
                break;
            case R.id.my_material_tv_report:
                Logout();
                break;
            case R.id.my_material_iv:
                MaterialExplainDialog leaveDialog = new MaterialExplainDialog(MyMaterialAc.this);
                // The explanation popup is anchored at the top of the root layout ll.
                leaveDialog.showAtLocation(ll, Gravity.TOP, 0, 0);
                break;
        }
    }


    @Override
    protected int getContentViewId() {
        return R.layout.activity_my_material;
    }

    private void findDist() {
        JSONObject jsonObject = new JSONObject();
        // Sends an empty JSON body, so the brand list is fetched with no filters. The reply comes
        // back as an HttpEvent tagged newFindProductList.
        OKHttpUtils.getInstance().postRequsetNew(this, "/api/wom/m/material/findMaterialBrand", jsonObject.toString(), Action.newFindProductList);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainThreadEvent(HttpEvent event) {
        // Each reply is routed by its Action tag, and actions not listed here are ignored. A
        // non-200 code only shows the server message and leaves the lists unchanged.
        switch (event.getAction()) {
            case newMaterialType:
                //配件类型
                if (event.getCode() == 200) {
                    List<DataDictionaryBean> dictionaryBeanList = GsonUtils.getInstance().fromJson(event.getData(), new TypeToken<List<DataDictionaryBean>>() {
                    }.getType());
                    // A null or empty type list stops the chain here, so no specification query is
                    // made.
                    if (dictionaryBeanList != null && dictionaryBeanList.size() > 0) {
                        // The placeholder goes first and starts selected. Its dict code is never
                        // set here, so the first query uses that bean's default code rather than a
                        // real type.
                        DataDictionaryBean d = new DataDictionaryBean();
                        d.setDictLabel("全部配件");
                        d.setSelect(true);
                        d.setId("");
                        listPj.add(d);

                        listPj.addAll(dictionaryBeanList);
                        materialAdapterPj.notifyDataSetChanged();
                        // This is the first specification query. It runs only after both brandId
                        // and materialCode have been taken from their placeholders.
                        materialCode = listPj.get(0).getDictCode();
                        findMaterial();
                    }
                } else {
                    ToastUtil.showShort(event.getMsg());
                }
                break;

            case newFindProductList:
                if (event.getCode() == 200) {
                    List<MaterialProductListBean> productListBeanList = GsonUtils.getInstance().fromJson(event.getData(), new TypeToken<List<MaterialProductListBean>>() {
                    }.getType());
                    // A null or empty brand list stops the chain, so the type dictionary is never
                    // requested.
                    if (productListBeanList != null && productListBeanList.size() > 0) {
                        // The list is cleared before rebuilding so a repeated brand reply does not
                        // duplicate entries. The placeholder then takes index 0, which the click
                        // positions rely on.
                        listPp.clear();
                        MaterialProductListBean m = new MaterialProductListBean();
                        m.setBrandName("全部品牌");
                        m.setSelect(true);
                        m.setMaterialModel("");
                        listPp.add(m);

                        listPp.addAll(productListBeanList);
                        materialAdapterPp.notifyDataSetChanged();
                        // The placeholder's brandId is not set, so the first filter uses its
                        // default value.
                        brandId = listPp.get(0).getBrandId();

                        //查询配件类型
                        HttpRequestUtils.getInstance().findDictType(this, "Wom_Material_Type", Action.newMaterialType);
                    }
                } else {
                    ToastUtil.showShort(event.getMsg());
                }
                break;
            case newFindMaterial:
                if (event.getCode() == 200) {
                    List<MaterialSpecificationBean> specificationBeanList = GsonUtils.getInstance().fromJson(event.getData(), new TypeToken<List<MaterialSpecificationBean>>() {
                    }.getType());
                    // The specification list is replaced, not merged. A null parse result leaves
                    // it empty, so the empty view shows.
                    materialSpecificationBeanList.clear();
                    if (specificationBeanList != null) {
                        materialSpecificationBeanList.addAll(specificationBeanList);
                    }
                    materialSpecificationAdpater.notifyDataSetChanged();
                } else {
                    ToastUtil.showShort(event.getMsg());
                }
                break;
        }
    }


    private void findMaterial() {
        // Always sends both current filters: a brand click keeps the last chosen type, and a type
        // click keeps the last chosen brand.
        HttpRequestUtils.getInstance().findMaterial(this, brandId, materialCode, Action.newFindMaterial);
    }


    //报备提示，确定后进入申请页 313
    private void Logout() {
        String str = "为了提升工作效率，更精确的把订单派单钉师傅，避免无配件产生的安装不成功问题，请如实报备!";
        // Confirming opens the apply screen with 313 and dismisses the dialog; cancelling only
        // dismisses it.
        Dialog dialog = new android.app.AlertDialog.Builder(this).setTitle("温馨提示").setMessage(str)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(MyMaterialAc.this, MaterialApplyAc.class);
                        intent.putExtra("MY_MATERIAL_TYPE_STR", 313);
                        startActivity(intent);
                        dialog.dismiss();
                    }
                }).setNegativeButton("取消",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog, int whichButton) {
                                dialog.dismiss();

                            }
                        }).create();

        dialog.show();
    }
}
