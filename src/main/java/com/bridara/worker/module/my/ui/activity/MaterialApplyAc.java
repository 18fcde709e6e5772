/*
 * Lets a user pick material by brand and accessory type, set quantities per specification, and
 * then either apply for it or report it, depending on the MY_MATERIAL_TYPE_STR extra. An
 * application needs a shipping address and is paid from balance. Loading is chained through
 * EventBus responses on the main thread: brands first, then the accessory dictionary, then the
 * material rows for the selected brand and code. Those rows become a header row plus one goods row
 * each in the cart list. Submitting with type 314 creates an application record, whose response
 * carries the bill data the password dialog uses to pay and then confirm. Any other type sends a
 * report after a confirmation dialog.
 */
package com.bridara.worker.module.my.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.reflect.TypeToken;
import com.bridara.worker.R;
import com.bridara.worker.adapter.MaterialBrandAdapter;
import com.bridara.worker.adapter.MaterialMountingsAdapter;
import com.bridara.worker.base.BaseActivity;
import com.bridara.worker.bean.DataDictionaryBean;
import com.bridara.worker.bean.MaterialApplyBean;
import com.bridara.worker.bean.MaterialProductListBean;
import com.bridara.worker.bean.PayBean;
import com.bridara.worker.http.Action;
import com.bridara.worker.http.HttpRequestUtils;
import com.bridara.worker.http.OKHttpUtils;
import com.bridara.worker.http.event.HttpEvent;
import com.bridara.worker.http.event.WithDrawEvent;
import com.bridara.worker.module.my.ui.shopcart.ShopCartActivity;
import com.bridara.worker.module.my.ui.shopcart.bean.GoodsBean;
import com.bridara.worker.module.my.ui.shopcart.bean.ShopBean;
import com.bridara.worker.module.my.ui.shopcart.cartlib.bean.CartItemBean;
import com.bridara.worker.module.my.ui.shopcart.cartlib.bean.ICartItem;
import com.bridara.worker.module.my.ui.shopcart.cartlib.listener.CartOnCheckChangeListener;
import com.bridara.worker.module.my.withdraw.pay.activity.SetPayPwdAc;
import com.bridara.worker.util.GsonUtils;
import com.bridara.worker.util.StringUtil;
import com.bridara.worker.util.ToastUtil;
import com.lzj.pass.dialog.PayPassDialog;
import com.lzj.pass.dialog.PayPassView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 申请物料
 */
public class MaterialApplyAc extends BaseActivity {
    @BindView(R.id.mymaterial_ed_name)
    EditText mymaterialEdName;

    @BindView(R.id.mymaterial_ed_phone)
    EditText mymaterialEdPhone;

    @BindView(R.id.mymaterial_ed_address)
    EditText mymaterialEdAddress;

    @BindView(R.id.mymaterial_apply_ll_goods_receipt_info)
    LinearLayout llGoodsReceiptInfo;

    @BindView(R.id.mymaterial_apply_ll_submit)
    LinearLayout llSubmit;

    @BindView(R.id.mymaterial_pp_recy)
    RecyclerView recyclerViewPp;

    @BindView(R.id.mymaterial_pj_recy)
    RecyclerView recyclerViewPj;

    @BindView(R.id.mymaterial_gg_recy)
    RecyclerView recyclerViewGg;

    /**
     * Recreated on every material load in setGgAdapter. It is null until the first rows arrive,
     * and calculate and both submit paths read its data.
     */
    MaterialApplyShopCartAdapter mAdapter;

    MaterialBrandAdapter materialAdapterPp;
    MaterialMountingsAdapter materialAdapterPj = null;

    /**
     * Accessory types for the horizontal list. They are filled once the dictionary response
     * arrives, with a locally built first entry ahead of the server entries.
     */
    private List<DataDictionaryBean> listPj = new ArrayList<>();
    private List<MaterialProductListBean> listPp = new ArrayList<>();

    /**
     * brandId and materialCode are the two filters sent by findApplyMaterial; the two Str fields
     * only build the header label of the loaded rows.
     */
    String brandId;
    String materialModelStr = "";
    String materialCode;
    String materialTypeStr = "";

    /**
     * Goods rows with a positive amount, collected when the specification button is pressed and
     * handed to the cart screen.
     */
    List<CartItemBean> shopCartList = new ArrayList<>();
    /**
     * Backing list of the specification adapter: one header row (item type 1) followed by goods
     * rows (item type 2).
     */
    List<CartItemBean> cartItemBeanList = new ArrayList<>();
    @BindView(R.id.mymaterial_apply_tv_total)
    TextView tvTotal;

    @BindView(R.id.my_material_tv_submit)
    TextView tvSubMit;
    /**
     * billId, applyId and sign come from the apply-record response and are sent by payBill and
     * confirmMaterialPay. password is filled from the pay-password dialog just before payBill
     * runs.
     */
    private String billId = "";
    private String applyId = "";
    private String sign = "";
    private String payMode = "LPAY";
    private String password = "";
    /**
     * Read from the intent with 314 as default. 314 selects the apply-and-pay flow with receipt
     * fields; any other value selects the report flow.
     */
    private int myMaterialType = 314;
    private int totalNum = 0;
    private double totalPrice;

    @Override
    protected void initTitle() {
    }

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        myMaterialType = getIntent().getIntExtra("MY_MATERIAL_TYPE_STR", 314);
    }

    @Override
    protected void setData() {
        // The receipt fields are shown only for type 314, matching the submit path, which
        // validates them only for that type.
        if (myMaterialType == 314) {
            llGoodsReceiptInfo.setVisibility(View.VISIBLE);
            tvSubMit.setText("去申请");
        } else {
            tvSubMit.setText("去报备");
            llGoodsReceiptInfo.setVisibility(View.GONE);
        }
        // Starts the load chain. The brand response handler notifies materialAdapterPp and the
        // dictionary handler notifies materialAdapterPj, so both adapters must exist before those
        // responses are handled.
        findDist();

        //设置配件Adapter
        LinearLayoutManager linearLayoutManagerPp = new LinearLayoutManager(this);
        linearLayoutManagerPp.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerViewPj.setLayoutManager(linearLayoutManagerPp);

        materialAdapterPj = new MaterialMountingsAdapter(this, listPj);
        recyclerViewPj.setAdapter(materialAdapterPj);
        //设置监听
        materialAdapterPj.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Marks the tapped accessory and takes its dictionary code as the filter and its
                // label for the row header. It then reloads materials with the current brand.
                materialAdapterPj.setPos(position);
                //获取配件的 code
                materialCode = materialAdapterPj.getItem(position).getDictCode();
                materialTypeStr = materialAdapterPj.getItem(position).getDictLabel();
                recyclerViewPj.scrollToPosition(position);
                findApplyMaterial();
            }
        });
        setPpAdapter();
    }

    private void setPpAdapter() {
        LinearLayoutManager linearLayoutManagerPp = new LinearLayoutManager(this);
        linearLayoutManagerPp.setOrientation(LinearLayoutManager.HORIZONTAL);
        recyclerViewPp.setLayoutManager(linearLayoutManagerPp);

        materialAdapterPp = new MaterialBrandAdapter(this, listPp);
        recyclerViewPp.setAdapter(materialAdapterPp);
        //设置监听
        materialAdapterPp.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A brand tap keeps the current accessory code and reloads materials for the new
                // brand; materialModelStr becomes the first half of the row header.
                brandId = materialAdapterPp.getItem(position).getBrandId();
                materialModelStr = materialAdapterPp.getItem(position).getMaterialName();

                materialAdapterPp.setPos(position);
                recyclerViewPp.scrollToPosition(position);
                findApplyMaterial();
            }
        });
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_my_material_apply;
    }

    @OnClick({
            R.id.mymaterial_iv_back,//後退首頁
            R.id.my_material_tv_job_shopcart,//选择规格
            R.id.mymaterial_iv_shopcart,//物料申请
            R.id.my_material_tv_submit//提交
    })
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.mymaterial_iv_back:
                finish();
                break;
            case R.id.mymaterial_iv_shopcart:
                Intent intent = new Intent(this, ShopCartActivity.class);
                // Passes shopCartList as last built by the specification button. Before that
                // press, or after one with no positive amounts, the cart screen gets an empty
                // list.
                intent.putParcelableArrayListExtra("shopcart_list", (ArrayList) shopCartList);
                startActivity(intent);
                break;
            case R.id.my_material_tv_job_shopcart:
                shopCartList.clear();
                for (int i = 0; i < cartItemBeanList.size(); i++) {
                    // Only item type 2 rows are built as GoodsBean in getData, so the type check
                    // guards the cast and header rows are skipped.
                    if (cartItemBeanList.get(i).getItemType() == 2) {
                        GoodsBean goodsBean = (GoodsBean) cartItemBeanList.get(i);
                        if (goodsBean.getGoods_amount() > 0) {
                            shopCartList.add(cartItemBeanList.get(i));
                        }
                    }
                }
                // An empty result only shows a toast; the cleared list is still what the cart icon
                // sends next.
                if (shopCartList.size() == 0) {
                    ToastUtil.showShort("请选择规格明细");
                }
                break;
            case R.id.my_material_tv_submit:
                String edNameStr = mymaterialEdName.getText().toString().trim();
                String edPhoneStr = mymaterialEdPhone.getText().toString().trim();
                String edAddressStr = mymaterialEdAddress.getText().toString().trim();
                // Name, phone and address are required only for type 314 and are checked in that
                // order, stopping at the first empty one.
                if (myMaterialType == 314) {
                    if (StringUtil.isEmpty(edNameStr)) {
                        ToastUtil.showShort("请输入收货人");
                        return;
                    }
                    if (StringUtil.isEmpty(edPhoneStr)) {
                        ToastUtil.showShort("请输入联系方式");
                        return;
                    }
                    if (StringUtil.isEmpty(edAddressStr)) {
                        ToastUtil.showShort("请输入收货地址");
                        return;
                    }
                }
                // totalNum is refreshed only by calculate(), which runs on a check or amount
                // change and when the spec rows reload. Until then it stays 0 and submission is refused.
                if (totalNum > 0) {
                    if (myMaterialType == 314) {
                        // Sends the receipt fields with the adapter's rows; the response arrives
                        // as newAddApplyMaterial and opens the payment dialog.
                        HttpRequestUtils.getInstance().createMaterialApplyRecord(this, edNameStr, edPhoneStr, edAddressStr, mAdapter.getData(), Action.newAddApplyMaterial);
                    } else {
                        // Logout only asks for confirmation; the report request is sent from its
                        // positive button.
                        Logout();
                    }
                } else {
                    ToastUtil.showShort("没有选择规格");
                }
                break;
        }
    }

    /**
     * A null list leaves the previous rows and totals untouched. An empty list still builds a
     * header row but hides the submit bar.
     */
    public void setGgAdapter(List<MaterialApplyBean> list) {
        if (list != null) {
            recyclerViewGg.setLayoutManager(new LinearLayoutManager(this));
            cartItemBeanList.clear();
            cartItemBeanList.addAll(getData(list));

            mAdapter = new MaterialApplyShopCartAdapter(this, cartItemBeanList);
            recyclerViewGg.setAdapter(mAdapter);
            // Every check or amount change in the rows recomputes the totals through calculate.
            mAdapter.setOnCheckChangeListener(new CartOnCheckChangeListener(recyclerViewGg, mAdapter) {
                @Override
                public void onCalculateChanged(ICartItem cartItemBean) {
                    calculate();
                }
            });
            mAdapter.notifyDataSetChanged();
            // Recomputed right after the rebuild so the totals match the rows now shown rather
            // than the replaced ones.
            calculate();
            if (list.size() > 0) {
                llSubmit.setVisibility(View.VISIBLE);
            } else {
                llSubmit.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Sums price times amount over goods rows only. For rows priced 2.5 with amount 4 and 10.0
     * with amount 1, totalPrice is 20.0 and totalNum is 5. The price is shown through the rmb_X
     * format string.
     */
    private void calculate() {
        totalPrice = 0;
        totalNum = 0;
        if (mAdapter.getData() != null) {
            for (ICartItem iCartItem : mAdapter.getData()) {
                if (iCartItem.getItemType() == 2) {
                    totalPrice = totalPrice + ((GoodsBean) iCartItem).getGoods_price() * ((GoodsBean) iCartItem).getGoods_amount();
                    totalNum = totalNum + ((GoodsBean) iCartItem).getGoods_amount();
                }
            }
        }
        tvTotal.setText(getResources().getString(R.string.rmb_X, totalPrice));
    }

    //物料申请
    private List<CartItemBean> getData(List<MaterialApplyBean> materialApplyBeanList) {
        ArrayList<CartItemBean> cartItemBeans = new ArrayList<>();
        // The outer loop runs once, so every goods row gets group id 0. There is a single header
        // row labelled with the brand name, a dash and the accessory label.
        for (int i = 0; i < 1; i++) {
            ShopBean shopBean = new ShopBean();
            shopBean.setItemType(1);
            shopBean.setShop_name(materialModelStr + "-" + materialTypeStr);
            cartItemBeans.add(shopBean);
            for (int j = 0; j < materialApplyBeanList.size(); j++) {
                MaterialApplyBean b = materialApplyBeanList.get(j);
                GoodsBean goodsBean = new GoodsBean();
                goodsBean.setGoods_name(shopBean.getShop_name());
                goodsBean.setDescribe(b.getMaterialName());
                goodsBean.setItemType(2);
                // Item ids follow (j + 1) * 10 + j, so rows 0, 1 and 2 get 10, 21 and 32.
                goodsBean.setItemId((j + 1) * 10 + j);
                goodsBean.setMaterialId(b.getId());
                // Price arrives as a string and Double.parseDouble throws on null or non-numeric
                // text, so each price must be a numeric string for the rows to build.
                goodsBean.setGoods_price(Double.parseDouble(b.getPrice()));
                goodsBean.setGroupId(i);
                cartItemBeans.add(goodsBean);
            }
        }
        return cartItemBeans;
    }

    /**
     * 获取工单品牌规格
     */
    private void findDist() {
        // Posts an empty JSON object; the brand list comes back as newFindProductListApply.
        OKHttpUtils.getInstance().postRequsetNew(this,
                "/api/wom/m/material/findMaterialBrand",
                new JSONObject().toString()
                , Action.newFindProductListApply);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainThreadEvent(HttpEvent event) {
        switch (event.getAction()) {
            // Report success closes the screen; any non-200 code shows the server message and
            // keeps the form open.
            case newReport:
                if (event.getCode() == 200) {
                    ToastUtil.showShort("报备成功");
                    finish();
                } else {
                    ToastUtil.showShort(event.getMsg());
                }
                break;
            case newAddApplyMaterial:
                if (event.getCode() == 200) {
                    // The bill id, sign and source id are stored for payBill and
                    // confirmMaterialPay before the payment-method dialog opens.
                    PayBean payBean = GsonUtils.getInstance().fromJson(event.getData(), PayBean.class);
                    billId = payBean.getBillId();
                    sign = payBean.getSign();
                    applyId = payBean.getSourceId();
                    showSingleAlertDialog();
                } else {
                    ToastUtil.showShort(event.getMsg());
                }
                break;
            case newMaterialTypeApply:
                if (event.getCode() == 200) {
                    List<DataDictionaryBean> List = GsonUtils.getInstance().fromJson(event.getData(),
                            new TypeToken<List<DataDictionaryBean>>() {
                            }.getType());
                    if (List != null && List.size() > 0) {
                        // A locally built first entry, preselected, with only a label set. Because
                        // listPj.get(0) is this entry, the first material load uses its dictionary
                        // code rather than one from the server.
                        DataDictionaryBean dictionaryBean=new DataDictionaryBean();
                        dictionaryBean.setSelect(true);
                        dictionaryBean.setDictLabel("全部配件");
                        listPj.add(dictionaryBean);
                        listPj.addAll(List);
                        materialAdapterPj.notifyDataSetChanged();
                        materialCode = listPj.get(0).getDictCode();
                        // listPp was filled by the brand response that sent this dictionary
                        // request, so index 0 is the brand preselected there.
                        brandId = listPp.get(0).getBrandId();
                        materialModelStr = listPp.get(0).getMaterialName();
                        materialTypeStr = listPj.get(0).getDictLabel();
                        findApplyMaterial();
                    }
                } else {
                    ToastUtil.showShort(event.getMsg());
                }
                break;
            case newFindProductListApply:
                if (event.getCode() == 200) {
                    List<MaterialProductListBean> List = GsonUtils.getInstance().fromJson(event.getData(),
                            new TypeToken<List<MaterialProductListBean>>() {
                            }.getType());
                    if (List != null && List.size() > 0) {
                        listPp.clear();
                        // The first brand is marked selected before the list is shown; the
                        // dictionary request is sent only when at least one brand arrived.
                        List.get(0).setSelect(true);
                        listPp.addAll(List);
                        materialAdapterPp.notifyDataSetChanged();
                        HttpRequestUtils.getInstance().findDictType(this, "Wom_Material_Type", Action.newMaterialTypeApply);
                    }
                } else {
                    ToastUtil.showShort(event.getMsg());
                }
                break;
            case newFindApplyMaterial:
                if (event.getCode() == 200) {
                    List<MaterialApplyBean> List = GsonUtils.getInstance().fromJson(event.getData(),
                            new TypeToken<List<MaterialApplyBean>>() {
                            }.getType());
                    // A null parse result leaves the current rows unchanged through setGgAdapter's
                    // null check.
                    setGgAdapter(List);
                } else {
                    ToastUtil.showShort(event.getMsg());
                }
                break;
            case newPayBill:
                if (event.getCode() == 200) {
                    // Payment is confirmed separately by apply id; the payment response alone does
                    // not close the screen.
                    confirmMaterialPay();
                } else {
                    // On failure the user lands on the status screen with payFlag 1, which opens
                    // its second tab, and this screen closes.
                    Intent intent = new Intent(this, MaterialApplicationStatusAc.class);
                    intent.putExtra("payFlag", 1);
                    startActivity(intent);
                    finish();
                    ToastUtil.showShort(event.getMsg());
                }
                break;
            case newConfirmMaterialPay:
                if (event.getCode() == 200) {
                    // The confirm data is a boolean string, and only text equal to true, ignoring
                    // case, counts as success. Success posts WithDrawEvent and closes the screen.
                    if (Boolean.parseBoolean(event.getData())) {
                        ToastUtil.showShort("支付成功");
                        EventBus.getDefault().post(new WithDrawEvent());
                        finish();
                    } else {
                        ToastUtil.showShort("支付失败");
                    }
                } else {
                    ToastUtil.showShort(event.getMsg());
                }
                break;
        }
    }

    /**
     * 获取申请的物料
     */
    private void findApplyMaterial() {
        // Uses whatever brandId and materialCode are set at call time; the rows come back as
        // newFindApplyMaterial.
        HttpRequestUtils.getInstance().findApplyMaterial(this, brandId, materialCode, Action.newFindApplyMaterial);
    }

    private void payBill() {
        // payMode is always LPAY here, since the method dialog's selection listener does not
        // change it.
        HttpRequestUtils.getInstance().paybill(this, billId, payMode, sign, password, Action.newPayBill);
    }

    private void confirmMaterialPay() {
        HttpRequestUtils.getInstance().confirmMaterialPay(this, applyId, Action.newConfirmMaterialPay);
    }

    public void showSingleAlertDialog() {
        // A single preselected option. Confirming opens the password dialog, and a completed entry
        // there triggers payBill.
        final String[] items = {"余额"};
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(this);
        alertDialog.setTitle("选择支付方式");
        alertDialog.setSingleChoiceItems(items, 0, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {

            }
        });
        alertDialog.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                final PayPassDialog passDialog = new PayPassDialog(MaterialApplyAc.this);
                passDialog.getPayViewPass().setPayClickListener(new PayPassView.OnPayClickListener() {
                    @Override
                    public void onPassFinish(String passContent) {
                        // The entered password is kept in the field because payBill reads it from
                        // there.
                        password = passContent;
                        payBill();
                        passDialog.dismiss();
                    }

                    @Override
                    public void onPayClose() {
                        passDialog.dismiss();
                    }

                    @Override
                    public void onPayForget() {
                        // Forgetting the password opens the reset screen without closing the
                        // password dialog.
                        Intent intent = new Intent(MaterialApplyAc.this, SetPayPwdAc.class);
                        intent.putExtra("type", "forgetpaypwd");
                        intent.putExtra("title", "找回支付密码");
                        startActivity(intent);
                    }
                });
            }
        });
        alertDialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        alertDialog.create().show();
    }

    private void Logout() {
        String message = "是否报备物料？";
        android.app.AlertDialog.Builder dialog = new android.app.AlertDialog.Builder(this)
                .setTitle("报备物料")
                .setMessage(message)
                .setPositiveButton("是", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Confirming sends all adapter rows as the report; the result arrives as
                        // newReport.
                        HttpRequestUtils.getInstance().report(MaterialApplyAc.this, mAdapter.getData(), Action.newReport);
                        dialog.dismiss();
                    }
                })
                .setNegativeButton("否", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                    }
                });
        android.app.AlertDialog alertDialog = dialog.create();
        alertDialog.show();
    }

}
