/*
 * Shows one material application passed in through the intent and lets the user pay for it, cancel
 * it or confirm it. initView reads the application and shows or hides the pay and cancel buttons.
 * setData fills the summary rows locally, requests the line items and attaches both adapters.
 * Every server reply arrives on the main thread as an HttpEvent and is dispatched by its Action.
 * Payment runs as a chain of create-pay, pay-bill and confirm-pay requests, and each step starts
 * only after the previous one returns code 200.
 */
package com.bridara.worker.module.my.ui.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bridara.worker.R;
import com.bridara.worker.adapter.MaterialDataAdapter;
import com.bridara.worker.adapter.MaterialDataBean;
import com.bridara.worker.adapter.MaterialDetailAdpater;
import com.bridara.worker.base.BaseActivity;
import com.bridara.worker.bean.CreatePayBean;
import com.bridara.worker.bean.MaterialApplicationStatusBean;
import com.bridara.worker.bean.MaterialDetialBean;
import com.bridara.worker.http.Action;
import com.bridara.worker.http.HttpRequestUtils;
import com.bridara.worker.http.OKHttpUtils;
import com.bridara.worker.http.event.HttpEvent;
import com.bridara.worker.http.event.MaterialApplicationStatusEvent;
import com.bridara.worker.http.event.WithDrawEvent;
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

public class MaterialDetailAc extends BaseActivity {


    @BindView(R.id.material_detail_recyclerview)
    RecyclerView recyclerView;
    @BindView(R.id.material_detail_tv_money)
    TextView tvMoney;
    @BindView(R.id.material_btn)
    TextView tvPay;
    /**
     * Adapter over materialDataBeanList, which holds the label/value summary rows.
     */
    MaterialDataAdapter materialDataAdapter;

    /**
     * Payment password typed into the PayPassDialog. It is kept in a field because the pay-bill
     * request needs it, and that request is sent only after the create-pay reply arrives.
     */
    String password;

    /**
     * Label/value rows built in setData. They are added before setGgAdapter attaches the adapter,
     * so no notify call is needed for them.
     */
    List<MaterialDataBean> materialDataBeanList = new ArrayList<>();
    @BindView(R.id.material_btn_confirm)
    TextView tvConfirm;
    /**
     * Line items of the application. The adapter wraps this same list object, so a detail reply
     * clears and refills the list instead of replacing it.
     */
    private List<MaterialDetialBean.DetailsBean> materialSpecificationBeanList = new ArrayList<>();
    MaterialDetailAdpater materialSpecificationAdpater = null;
    private MaterialApplicationStatusBean materialDetialBean;//上个界面传递来的数据，用来发起网络请求
    @BindView(R.id.material_btn_cancel)
    TextView tvCancel;
    @BindView(R.id.material_detail_recyclerview_data)
    RecyclerView mRecyclerViewData;
    /**
     * Cancel reason typed into the cancel dialog and sent with the cancel request.
     */
    String reMark;
    /**
     * Signature from the create-pay reply, which is passed on to the pay-bill request.
     */
    String sgin;

    @Override
    protected void initTitle() {
        setTitleDefault("申请详情");
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_material_detail;
    }


    @Override
    protected void initView() {
        // Registered here and unregistered in onDestroy. The activity must be registered before
        // any request whose reply it handles is sent, or that reply event is missed.
        EventBus.getDefault().register(this);
        materialDetialBean = getIntent().getParcelableExtra("materialBean");
        // A pay status of 0 shows both the pay and cancel buttons, and any other value hides them.
        // As a result, only an unpaid application can be paid for or cancelled from this screen.
        if (materialDetialBean.getPayStatus()==0){//未付款显示付款、取消
            tvPay.setVisibility(View.VISIBLE);
            tvCancel.setVisibility(View.VISIBLE);
        }else {
            tvPay.setVisibility(View.GONE);
            tvCancel.setVisibility(View.GONE);
        }
    }

    @Override
    protected void setData() {

        if (materialDetialBean != null) {
            // Six summary rows in a fixed order: ID, status text, recipient, phone, address and
            // remark.
            materialDataBeanList.add(new MaterialDataBean("订单号", materialDetialBean.getId()));
            materialDataBeanList.add(new MaterialDataBean("订单状态", materialDetialBean.getStatusStr()));
            materialDataBeanList.add(new MaterialDataBean("收货人", materialDetialBean.getRecipient()));
            materialDataBeanList.add(new MaterialDataBean("收货电话", materialDetialBean.getRecipientMobile()));
            materialDataBeanList.add(new MaterialDataBean("收货地址", materialDetialBean.getRecipientAddress()));
            materialDataBeanList.add(new MaterialDataBean("备注", materialDetialBean.getRemark()));
            tvMoney.setText(getResources().getString(R.string.rmb_X, materialDetialBean.getTotalPrice()));
            // Status 3 is the only value that shows the confirm button.
            if (materialDetialBean.getStatus() == 3) {
                tvConfirm.setVisibility(View.VISIBLE);
            } else {
                tvConfirm.setVisibility(View.GONE);
            }
        }

        // Posts an empty JSON object to a path that ends in the application ID. The reply comes
        // back to onMainThreadEvent as newFindMaterialRecording and fills the line items.
        OKHttpUtils.getInstance().postRequsetNew(this, "/api/wom/m/material/loadMaterialApplyDetail/" + materialDetialBean.getId(), new JSONObject().toString(),
                Action.newFindMaterialRecording);

        setGgAdapter();
    }

    @Override
    @OnClick({R.id.material_btn_cancel, R.id.material_btn, R.id.material_btn_confirm})
    public void onClick(View v) {
        // One handler for three buttons. Pay opens the payment method dialog, confirm sends the
        // complete request directly and cancel opens the reason dialog.
        switch (v.getId()) {
            case R.id.material_btn:
                showSingleAlertDialog();
                break;
            case R.id.material_btn_confirm:
                //手动确认
                HttpRequestUtils.getInstance().completeMaterialApply(this, materialDetialBean.getId(), Action.newCompleteMaterialApplyDetail);
                break;
            case R.id.material_btn_cancel:
                //取消提交的申请
                Logout();
                break;
            default:
        }
    }

    /**
     * Attaches the line-item adapter to recyclerView and the summary adapter to mRecyclerViewData.
     * Both adapters wrap the activity's own lists, so later changes to the lists only need a
     * notify call.
     */
    private void setGgAdapter() {
        LinearLayoutManager linearLayoutManagerMx = new LinearLayoutManager(this);
        linearLayoutManagerMx.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManagerMx);
        materialSpecificationAdpater = new MaterialDetailAdpater(this, materialSpecificationBeanList);
        recyclerView.setAdapter(materialSpecificationAdpater);
        materialSpecificationAdpater.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });

        LinearLayoutManager linearLayoutManagerData = new LinearLayoutManager(this);
        mRecyclerViewData.setLayoutManager(linearLayoutManagerData);
        materialDataAdapter = new MaterialDataAdapter(materialDataBeanList, this);
        mRecyclerViewData.setAdapter(materialDataAdapter);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainThreadEvent(HttpEvent httpEvent) {
        // Every case treats code 200 as success. Any other code shows the server message as a
        // toast and leaves the screen as it is.
        switch (httpEvent.getAction()) {
            case newFindMaterialRecording://查询申请详情
                if (httpEvent.getCode() == 200) {
                    MaterialDetialBean detialBeanList= GsonUtils.getInstance().fromJson(httpEvent.getData(), MaterialDetialBean.class);
                    // The line items are replaced rather than appended, so a repeated detail reply
                    // does not duplicate rows.
                    materialSpecificationBeanList.clear();
                    materialSpecificationBeanList.addAll(detialBeanList.getDetails());
                    materialSpecificationAdpater.notifyDataSetChanged();
                } else {
                    ToastUtil.showShort(httpEvent.getMsg());
                }
                break;
            case newPayBillMaterialDetail://支付
                // Pay-bill succeeded, so the third step confirms the payment for this application.
                if (httpEvent.getCode() == 200) {
                    confirmMaterialPay();
                } else {
                    ToastUtil.showShort(httpEvent.getMsg());
                }
                break;
            case newCancelMaterialApplyDetail://取消申请
                if (httpEvent.getCode() == 200) {
                    // After a successful cancel, a status event is posted for other subscribers
                    // and the screen closes.
                    EventBus.getDefault().post(new MaterialApplicationStatusEvent());
                    ToastUtil.showShort("取消成功");
                    finish();
                } else {
                    ToastUtil.showShort(httpEvent.getMsg());
                }
                break;
            case newConfirmMaterialPayDetail://确认支付
                if (httpEvent.getCode() == 200) {
                    // A 200 reply still carries the outcome in its data. Only the text "true", in
                    // any letter case, counts as paid; any other value, including null, shows a
                    // failure toast and the screen stays open.
                    if (Boolean.parseBoolean(httpEvent.getData())) {
                        EventBus.getDefault().post(new MaterialApplicationStatusEvent());
                        // After payment, a WithDrawEvent is posted along with the status event,
                        // and both go out before the activity finishes.
                        EventBus.getDefault().post(new WithDrawEvent());
                        finish();
                    } else {
                        ToastUtil.showShort("支付失败");
                    }
                } else {
                    ToastUtil.showShort(httpEvent.getMsg());
                }
                break;
            case newCreatePay://支付签名
                // First reply in the payment chain. The bill ID and sign from this reply, together
                // with the password captured in the dialog, are used to build the pay-bill
                // request.
                if (httpEvent.getCode() == 200) {
                    CreatePayBean payBean = GsonUtils.getInstance().fromJson(httpEvent.getData(), CreatePayBean.class);
                    sgin = payBean.getSign();
                    HttpRequestUtils.getInstance().paybill(this, payBean.getBillId(), "LPAY", sgin, password, Action.newPayBillMaterialDetail);
                } else {
                    ToastUtil.showShort(httpEvent.getMsg());
                }
                break;
            case newCompleteMaterialApplyDetail://手动完毕
                // Completion hides the confirm button in place instead of finishing the activity,
                // and it posts a status event.
                if (200 == httpEvent.getCode()) {
                    EventBus.getDefault().post(new MaterialApplicationStatusEvent());
                    tvConfirm.setVisibility(View.GONE);
                } else
                    ToastUtil.showShort(httpEvent.getMsg());
                break;
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView. Without it, EventBus would keep the destroyed
        // activity and keep delivering replies to it.
        EventBus.getDefault().unregister(this);
    }

    //支付
    private void payBill() {
        // First step of payment: asks the server to create a payment for this application. The
        // reply arrives as newCreatePay.
        HttpRequestUtils.getInstance().createPay(this, materialDetialBean.getId(), Action.newCreatePay);

    }

    //确认支付
    private void confirmMaterialPay() {
        // Third step, which runs only after pay-bill succeeds. Its reply decides whether the
        // screen closes.
        HttpRequestUtils.getInstance().confirmMaterialPay(this, materialDetialBean.getId(), Action.newConfirmMaterialPayDetail);
    }

    /**
     * Offers a single payment method, preselected at index 0, so the positive button leads
     * straight to the password dialog.
     */
    public void showSingleAlertDialog() {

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
                // The password is stored and payBill is started only when the dialog reports a
                // finished entry. Closing the dialog sends nothing.
                final PayPassDialog payPassDialog = new PayPassDialog(MaterialDetailAc.this);
                payPassDialog.getPayViewPass().setPayClickListener(new PayPassView.OnPayClickListener() {
                    @Override
                    public void onPassFinish(String passContent) {
                        password = passContent;
                        payBill();
                        payPassDialog.dismiss();
                    }

                    @Override
                    public void onPayClose() {
                        payPassDialog.dismiss();
                    }

                    @Override
                    public void onPayForget() {
                        // Forgot password opens SetPayPwdAc in its forget mode, and the password
                        // dialog is not dismissed.
                        Intent intent = new Intent(MaterialDetailAc.this, SetPayPwdAc.class);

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

        AlertDialog alertDialog2 = alertDialog.create();

        alertDialog2.show();

    }

    /**
     * Asks for a cancel reason in an input dialog. If the reason is blank after trimming, only a
     * toast is shown and nothing is sent; otherwise the cancel request is sent with the reason.
     * AlertDialog buttons close the dialog after their handler runs, so a blank reason also closes
     * it.
     */
    private void Logout() {
        View view = View.inflate(this, R.layout.dialog_material_edit, null);
        final EditText ed = (EditText) view.findViewById(R.id.dialog_material_edit_ed);
        String str = "是否取消申请的辅材？";
        Dialog dialog = new android.app.AlertDialog.Builder(this).setTitle("备注信息").setMessage(str)
                .setView(view).setPositiveButton("是", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int whichButton) {
                        reMark = ed.getText().toString().trim();
                        if (StringUtil.isEmpty(reMark)) {
                            ToastUtil.showShort("请输入备注信息");
                        } else {
                            HttpRequestUtils.getInstance().cancelMaterialApply(MaterialDetailAc.this, materialDetialBean.getId(), reMark, Action.newCancelMaterialApplyDetail);
                            dialog.dismiss();
                        }
                    }
                })
                .setNegativeButton("否", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int whichButton) {
                        dialog.dismiss();
                    }
                }).create();
        dialog.show();
    }
}
