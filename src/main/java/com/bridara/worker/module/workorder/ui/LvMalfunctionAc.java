/*
 * Drives a cascading fault-entry screen. It loads fault types, then the fault names with their
 * handling ways for a tapped type, then the materials for a tapped way; each list is a field
 * shared with its RecyclerView adapter. Requests go out through OKHttpUtils or HttpRequestUtils,
 * and replies come back as HttpEvent on the EventBus, where onMainThreadEvent switches on the
 * action to refill the matching list. A tap on one level empties the levels below it. Submit
 * gathers the selected IDs into comma strings, checks required SN codes and opens HxAc; a scanned
 * QR code fills the SN code of the tapped material row.
 */
package com.bridara.worker.module.workorder.ui;

import android.content.Intent;
import android.os.Parcelable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.bridara.worker.R;
import com.bridara.worker.adapter.LvMalfunctionAvailableMaterialAdapter;
import com.bridara.worker.adapter.LvMalfunctionMethodAdapter;
import com.bridara.worker.adapter.LvMalfunctionNameAdapter;
import com.bridara.worker.adapter.LvMalfunctionTypeAdapter;
import com.bridara.worker.app.LasDApplication;
import com.bridara.worker.base.BaseActivity;
import com.bridara.worker.bean.LockInfoBean;
import com.bridara.worker.bean.LvMalfunctionAvailableMaterialsBean;
import com.bridara.worker.bean.LvMalfunctionMethodBean;
import com.bridara.worker.bean.LvMalfunctionTypeBean;
import com.bridara.worker.bean.ValidMaterialBean;
import com.bridara.worker.bean.WorkOrderDetailBean1;
import com.bridara.worker.http.Action;
import com.bridara.worker.http.HttpRequestUtils;
import com.bridara.worker.http.OKHttpUtils;
import com.bridara.worker.http.event.HttpEvent;
import com.bridara.worker.qrcode.TestScanActivity;
import com.bridara.worker.util.GsonUtils;
import com.bridara.worker.util.StringUtil;
import com.bridara.worker.util.ToastUtil;
import com.bridara.worker.widgets.SpaceItemDecoration;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class LvMalfunctionAc extends BaseActivity {

    @BindView(R.id.lv_malfunction_recyclerview_type)
    RecyclerView mRecyclerviewType;
    @BindView(R.id.lv_malfunction_recyclerview_name)
    RecyclerView mRecyclerviewName;
    @BindView(R.id.lv_malfunction_recyclerview_method)
    RecyclerView mRecyclerviewMethod;
    @BindView(R.id.lv_malfunction_recyclerview_bom)
    RecyclerView mRecyclerviewBom;
    @BindView(R.id.lv_malfunction_tv_nodata)
    TextView tvNoData;
    @BindView(R.id.lv_malfunction_tv_method)
    TextView tvMethod;

    //    故障类型
    LvMalfunctionTypeAdapter lvMalfunctionTypeAdapter = null;
    /**
     * The same list instance is handed to the type adapter, so it is only cleared and refilled,
     * never reassigned, and each change is shown by calling notifyDataSetChanged.
     */
    List<LvMalfunctionTypeBean> lvMalfunctionTypeBeanList = new ArrayList<>();
    //    故障名称
    LvMalfunctionNameAdapter lvMalfunctionNameAdapter = null;
    /**
     * Fault names for the tapped type; each entry carries its own ways list via getWays and a
     * selection flag that setMalfunctionCode reads.
     */
    List<LvMalfunctionMethodBean> faultListBeanList = new ArrayList<>();
    //    故障方式(子故障名称)
    LvMalfunctionMethodAdapter lvMalfunctionMethodAdapter = null;
    /**
     * Filled with addAll from one name's getWays, so it holds the same WaysBean objects as
     * faultListBeanList; a select flag set through either list is seen through both.
     */
    List<LvMalfunctionMethodBean.WaysBean> lvMalfunctionMethodBeanList = new ArrayList<>();
    //可选物料
    LvMalfunctionAvailableMaterialAdapter availableMaterialAdapter = null;
    /**
     * Materials for the last tapped way; passed to HxAc on submit and indexed by QRcodePos when a
     * scan result returns.
     */
    List<LvMalfunctionAvailableMaterialsBean> materialsBeanList = new ArrayList<>();

    /**
     * Taken from the work order detail in initView; stays "" when no detail was passed.
     */
    private String partnerId = "";
    /**
     * ID of the last tapped way, sent with the materials request.
     */
    private String faultWayId = "";
    /**
     * Comma-joined IDs of the selected names with a trailing comma, e.g. "4,9,", or "" when none
     * is selected.
     */
    private String faultIds = "";
    /**
     * Same format as faultIds, built from the selected ways of the name now shown.
     */
    private String faultWayIds = "";

    /**
     * Read from the "workorder_detail" extra and passed on unchanged to HxAc; its type is sent as
     * womType in every request.
     */
    private WorkOrderDetailBean1 detailBean;

    /**
     * Set from the request-345 result and handed back to the caller in setResultActivity.
     */
    LockInfoBean lockInfoBean = null;
    /**
     * Row of the material whose scan icon was tapped; read when request 93 returns so the scanned
     * code lands on that row.
     */
    private int QRcodePos = 0;

    @Override
    protected void initTitle() {
        setTitleDefault("故障检测");
    }

    @Override
    @OnClick({R.id.lv_malfunction_submit})
    public void onClick(View view) {
        // Only the submit button is wired to this method.
        switch (view.getId()) {
            case R.id.lv_malfunction_submit:
                // Must run first so faultIds and faultWayIds match the current selection flags
                // before they are checked below.
                setMalfunctionCode();
                // A name is required only when names are shown; an empty name list passes this
                // check.
                if (faultListBeanList == null || (faultListBeanList.size() > 0 && StringUtil.isEmpty(faultIds))) {
                    ToastUtil.showShort("请选择故障名称");
                } else if (lvMalfunctionMethodBeanList != null && (lvMalfunctionMethodBeanList.size() > 0 && StringUtil.isEmpty(faultWayIds))) {
                    ToastUtil.showShort("请选择故障处理方法");
                } else {
                    // For each material with a non-empty extend JSON, it is parsed; if its snState
                    // is not "-111", and it is selected with snState "1", its group
                    // (materialsBeanList.get(i)) must have an SN code, otherwise a toast names the
                    // group and submit stops.
                    if (materialsBeanList != null && materialsBeanList.size() > 0) {
                        for (int i = 0; i < materialsBeanList.size(); i++) {
                            for (int j = 0; j < materialsBeanList.get(i).getMaterials().size(); j++) {
                                if (!StringUtil.isEmpty(materialsBeanList.get(i).getMaterials().get(j).getExtend())) {

                                    ValidMaterialBean validMaterialBean = GsonUtils.getInstance().fromJson( materialsBeanList.get(i).
                                            getMaterials().get(j).getExtend(),ValidMaterialBean.class);
                                    if (!validMaterialBean.getSnState().equals("-111")){
                                        if (materialsBeanList.get(i).getMaterials().get(j).isSelect() && validMaterialBean.getSnState().equals("1")){
                                            if (StringUtil.isEmpty(materialsBeanList.get(i).getSnCode())){
                                                ToastUtil.showShort(" 请填写" + materialsBeanList.get(i).getTypeName() + "的SN码");
                                                return;
                                            }
                                        }
                                    }

                                }
                            }
                        }
                        // With materials present the BOM list is sent as well as the IDs and the
                        // work order detail.
                        Intent lvMalfunctionHxIntent = new Intent(LvMalfunctionAc.this, HxAc.class);
                    /* 选中的故障ID集合 */
                        lvMalfunctionHxIntent.putExtra("faultIds", faultIds);
                    /* 选中的故障处理方法ID集合 */
                        lvMalfunctionHxIntent.putExtra("methodIds", faultWayIds);
                    /* BOM物料列表 */
                        lvMalfunctionHxIntent.putParcelableArrayListExtra("BOMLISTBEANLIST", (ArrayList<? extends Parcelable>) materialsBeanList);
                        lvMalfunctionHxIntent.putExtra("workorder_detail", detailBean);
                        startActivity(lvMalfunctionHxIntent);
                    } else {
                        // With no materials only the IDs and the work order detail are sent.
                        Intent lvMalfunctionIntent = new Intent(LvMalfunctionAc.this, HxAc.class);
                    /* 选中的故障ID集合 */
                        lvMalfunctionIntent.putExtra("faultIds", faultIds);
                    /* 选中的故障处理方法ID集合 */
                        lvMalfunctionIntent.putExtra("methodIds", faultWayIds);
                        lvMalfunctionIntent.putExtra("workorder_detail", detailBean);
                        startActivity(lvMalfunctionIntent);
                    }

                }
                break;
            default:
                break;
        }
    }

    /* 收集选中的故障ID和故障处理方法ID */
    private void setMalfunctionCode() {
        /* 获取选中的故障ID，支持多选 */
        faultIds = "";
        // E.g. names with faultId 4 and 9 selected give "4,9,"; with none selected the string
        // stays "", which the submit check treats as empty.
        for (int i = 0; i < faultListBeanList.size(); i++) {
            if (faultListBeanList.get(i).isSelect()) {
                faultIds += faultListBeanList.get(i).getFaultId() + ",";
            }
        }
        /* 获取选中的故障处理方法，支持多选 */
        faultWayIds = "";
        // Only the ways of the name shown now are scanned, since this list is replaced on each
        // name tap.
        for (int i = 0; i < lvMalfunctionMethodBeanList.size(); i++) {
            if (lvMalfunctionMethodBeanList.get(i).isSelect()) {
                faultWayIds += lvMalfunctionMethodBeanList.get(i).getFaultWayId() + ",";
            }
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_lv_malfunction;
    }

    @Override
    protected void initView() {
        // Registers this activity with the application object.
        LasDApplication.getApp().AddActivity(this);
        // May be null; then partnerId keeps its "" default.
        detailBean = getIntent().getParcelableExtra("workorder_detail");
        if (detailBean != null) {
            partnerId = detailBean.getPartnerId();
        }
        // Registered before any request is sent so replies reach onMainThreadEvent; unregistered
        // in onDestroy.
        EventBus.getDefault().register(this);
        // The reply handlers call notifyDataSetChanged on the adapters created here, so this must
        // run before any reply arrives.
        initAdapter();
    }

    /**
     * Resets faultIds and clears the select flag of every way under every name held in
     * faultListBeanList.
     */
    private void clearMalfunctionName() {
        faultIds = "";
        /* 将故障处理方法的选中状态清空 */
        for (int i = 0; i < faultListBeanList.size(); i++) {
            for (int j = 0; j < faultListBeanList.get(i).getWays().size(); j++) {
                faultListBeanList.get(i).getWays().get(j).setSelect(false);
            }
        }
    }

    @Override
    protected void setData() {
        // Starts the chain by requesting the fault types; later levels load only on taps.
        getFaultTree();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainThreadEvent(HttpEvent event) {
        // Actions not listed here are ignored.
        switch (event.getAction()) {
            /* 故障类型列表 */
            case newGetFaultTree:
                // 200 means success; any other code shows the server message and leaves the list
                // as it was.
                if (event.getCode() == 200) {
                    // Clear then addAll keeps the list instance the adapter holds.
                    lvMalfunctionTypeBeanList.clear();
                    lvMalfunctionTypeBeanList.addAll(GsonUtils.getInstance()
                            .<List<LvMalfunctionTypeBean>>fromJson(event.getData(),
                                    new TypeToken<List<LvMalfunctionTypeBean>>() {
                                    }.getType()));
                    lvMalfunctionTypeAdapter.notifyDataSetChanged();
                } else {
                    ToastUtil.showShort(event.getMsg());
                }
                break;
            /* 故障名称及其故障方式列表 */
            case newGetFaultMethodTree:
                if (event.getCode() == 200) {
                    // Both the ways list and the names list are reset here before the names are
                    // added, so names from an earlier type are not kept.
                    lvMalfunctionMethodBeanList.clear();
                    faultListBeanList.clear();
                    List<LvMalfunctionMethodBean> lvMalfunctionMethodBeans = GsonUtils.getInstance()
                            .<List<LvMalfunctionMethodBean>>fromJson(event.getData(),
                                    new TypeToken<List<LvMalfunctionMethodBean>>() {
                                    }.getType());
                    // Only names are added; the ways list stays empty until a name is tapped.
                    faultListBeanList.addAll(lvMalfunctionMethodBeans);
                    lvMalfunctionNameAdapter.notifyDataSetChanged();
                } else {
                    ToastUtil.showShort(event.getMsg());
                }
                break;
            /* 可选物料，也就是零件清单*/
            case newGetAvailableMaterials:
                if (event.getCode() == 200) {
                    // The old materials are dropped before the new reply is added.
                    if (materialsBeanList != null && materialsBeanList.size() > 0) {
                        materialsBeanList.clear();
                    }
                    List<LvMalfunctionAvailableMaterialsBean> materialsBeans = GsonUtils.getInstance()
                            .<List<LvMalfunctionAvailableMaterialsBean>>fromJson(event.getData(),
                                    new TypeToken<List<LvMalfunctionAvailableMaterialsBean>>() {
                                    }.getType());
                    // A null or empty reply hides the grid and shows the no-data text instead.
                    if (materialsBeans != null && materialsBeans.size() > 0) {
                        mRecyclerviewBom.setVisibility(View.VISIBLE);
                        tvNoData.setVisibility(View.GONE);
                        materialsBeanList.addAll(materialsBeans);
                    } else {
                        mRecyclerviewBom.setVisibility(View.GONE);
                        tvNoData.setVisibility(View.VISIBLE);
                    }

                    // Runs in both branches so the grid reflects the cleared or refilled list.
                    availableMaterialAdapter.notifyDataSetChanged();
                } else {
                    ToastUtil.showShort(event.getMsg());
                }

                break;
            default:
                break;
        }
    }

    /**
     * A name longer than 6 characters takes all 3 spans of a row, a shorter one 2; e.g. length 4
     * gives 2, length 7 gives 3.
     */
    private int setSpanSize(String name) {
        return name.length() > 6 ? 3 : 2;
    }

    /* 获取故障类型列表 */
    private void getFaultTree() {
        // A JSONException from put is only printed, so the request still goes out with the fields
        // added so far.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("partnerId", partnerId);
            // The product ID comes from the application session under "product_id".
            jsonObject.put("productId", LasDApplication.getApp().getSession().get("product_id"));
            jsonObject.put("womType", detailBean.getType());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The reply comes back as an HttpEvent with action newGetFaultTree.
        OKHttpUtils.getInstance().postRequsetNew(this, "/api/wom/m/fault/findFaultType", jsonObject.toString(), Action.newGetFaultTree);
    }

    /* 获取故障名称及故障方式列表 */
    private void getFaultMethodTree(String faultTypeId) {
        // Same body as the type request plus the tapped type's ID.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("partnerId", partnerId);
            jsonObject.put("faultTypeId", faultTypeId);
            jsonObject.put("womType", detailBean.getType());
            jsonObject.put("productId", LasDApplication.getApp().getSession().get("product_id"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The reply comes back as an HttpEvent with action newGetFaultMethodTree.
        OKHttpUtils.getInstance().postRequsetNew(this, "/api/wom/m/fault/findFault", jsonObject.toString(), Action.newGetFaultMethodTree);
    }

    /* 获取可选物料，也就是零件清单 */
    private void getAvailableMaterials() {
        // Uses the way ID stored by the last way tap; the int type is turned into a string by
        // appending "".
        HttpRequestUtils.getInstance().getAvailableMaterials(this, partnerId,
                detailBean.getType() + "", faultWayId, Action.newGetAvailableMaterials);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK are ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // 93 is the code QRcode uses; the scanned text becomes the SN code of the row at
                // QRcodePos.
                case 93:
                    if (data != null) {
                        String content = data.getStringExtra("qr_code");
                        materialsBeanList.get(QRcodePos).setSnCode(content);
                        availableMaterialAdapter.notifyDataSetChanged();
                    }
                    break;
                // Stores the returned lock info and, when WINDOWINF_TYPE is above 0, passes it
                // back to the caller and closes this screen.
                case 345:
                    lockInfoBean = data.getParcelableExtra("lockinfobean");
                    if (data.getIntExtra("WINDOWINF_TYPE",0) >0){
                        setResultActivity(1);
                    }
                    break;
            }
        }
    }

    /**
     * Returns RESULT_OK to the caller with the given WINDOWINF_TYPE and the stored lock info, then
     * finishes.
     */
    private void setResultActivity(int i) {
        Intent intent = new Intent();
        intent.putExtra("WINDOWINF_TYPE", i);
        intent.putExtra("lockinfobean", lockInfoBean);
        setResult(RESULT_OK, intent);
        this.finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the register call in initView so no more events reach this activity.
        EventBus.getDefault().unregister(this);
    }

    /**
     * Builds four 3-column grids whose taps cascade: type, then name, then way, then materials.
     */
    private void initAdapter() {
        // 故障类型RecyclerView的初始化
        GridLayoutManager gridLayoutManagerType = new GridLayoutManager(this, 3);
        mRecyclerviewType.setLayoutManager(gridLayoutManagerType);
        lvMalfunctionTypeAdapter = new LvMalfunctionTypeAdapter(this, lvMalfunctionTypeBeanList);
        mRecyclerviewType.setAdapter(lvMalfunctionTypeAdapter);
        lvMalfunctionTypeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A type tap empties names, ways and materials and refreshes their grids before
                // the names for the new type are requested.
                lvMalfunctionTypeAdapter.setPos(position);
                faultListBeanList.clear();
                lvMalfunctionNameAdapter.notifyDataSetChanged();
                lvMalfunctionMethodBeanList.clear();
                lvMalfunctionMethodAdapter.notifyDataSetChanged();
                materialsBeanList.clear();
                availableMaterialAdapter.notifyDataSetChanged();
                clearMalfunctionName();
                // The type's ID selects which names the server returns.
                getFaultMethodTree(lvMalfunctionTypeBeanList.get(position).getId());
            }
        });
        mRecyclerviewType.addItemDecoration(new SpaceItemDecoration(this, 10, 10));

        // 故障名称RecyclerView的初始化
        GridLayoutManager gridLayoutManagerName = new GridLayoutManager(this, 3);
        mRecyclerviewName.setLayoutManager(gridLayoutManagerName);
        lvMalfunctionNameAdapter = new LvMalfunctionNameAdapter(this, faultListBeanList);
        mRecyclerviewName.setAdapter(lvMalfunctionNameAdapter);
        lvMalfunctionNameAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Marks the tapped name in its adapter before the ways are swapped.
                lvMalfunctionNameAdapter.setPosRadio(position);
                // Materials belong to a way, so they are cleared when the name changes.
                materialsBeanList.clear();
                availableMaterialAdapter.notifyDataSetChanged();
                lvMalfunctionMethodBeanList.clear();
                // 换成所选故障名称下的故障方式(子故障)
                lvMalfunctionMethodBeanList.addAll(faultListBeanList.get(position).getWays());
                lvMalfunctionMethodAdapter.notifyDataSetChanged();
                // Recomputes the ID strings so they match the new selection.
                setMalfunctionCode();
            }
        });
        mRecyclerviewName.addItemDecoration(new SpaceItemDecoration(this, 10, 10));

        // 故障方式(子故障)RecyclerView初始化
        GridLayoutManager gridLayoutManagerMethod = new GridLayoutManager(this, 3);
        // Way cells are sized by the length of their name through setSpanSize.
        gridLayoutManagerMethod.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return setSpanSize(lvMalfunctionMethodBeanList.get(position).getFaultWayName());
            }
        });
        mRecyclerviewMethod.setLayoutManager(gridLayoutManagerMethod);
        lvMalfunctionMethodAdapter = new LvMalfunctionMethodAdapter(this, lvMalfunctionMethodBeanList);
        mRecyclerviewMethod.setAdapter(lvMalfunctionMethodAdapter);
        lvMalfunctionMethodAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Marks the tapped way, then clears old materials before new ones load.
                lvMalfunctionMethodAdapter.setPos(position);
                materialsBeanList.clear();
                availableMaterialAdapter.notifyDataSetChanged();

                setMalfunctionCode();
                // Stored so getAvailableMaterials sends this way's ID.
                faultWayId = lvMalfunctionMethodBeanList.get(position).getFaultWayId();
                getAvailableMaterials();
            }
        });
        mRecyclerviewMethod.addItemDecoration(new SpaceItemDecoration(this, 10, 10));

        // 物料RecyclerView初始化 (3 spans, as the lookup below gives each row 2 or 3)
        GridLayoutManager gridLayoutManagerMaterial = new GridLayoutManager(this, 3);
        // Material cells are sized by their type name through setSpanSize.
        gridLayoutManagerMaterial.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                return setSpanSize(materialsBeanList.get(position).getTypeName());
            }
        });
        mRecyclerviewBom.setLayoutManager(gridLayoutManagerMaterial);
        availableMaterialAdapter = new LvMalfunctionAvailableMaterialAdapter(this, materialsBeanList);
        mRecyclerviewBom.setAdapter(availableMaterialAdapter);
        // Only the SN scan icon in a row is handled; it records the row, then opens the scanner.
        availableMaterialAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.item_lv_malfunction_iv_sncode:
                        QRcodePos = position;
                        QRcode();
                        break;
                    default:
                        break;
                }
            }
        });
        mRecyclerviewBom.addItemDecoration(new SpaceItemDecoration(this, 10, 10));

    }

    /**
     * Opens TestScanActivity with request code 93; the scanned code comes back through
     * onActivityResult.
     */
    private void QRcode() {
        Intent isads = new Intent(LvMalfunctionAc.this, TestScanActivity.class);
        startActivityForResult(isads, 93);
    }
}
