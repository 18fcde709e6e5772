/*
 * Top-up screen: the user picks a preset amount from a three-column grid and a payment method
 * (balance or Alipay), then presses the button. Balance payment hands off to KeyBoardAc with the
 * amount due and account id from the launching intent, while Alipay sends a recharge request
 * through HttpRequestUtils. The reply comes back as an HttpEvent on the main thread through
 * EventBus, so the activity registers in initView and unregisters in onDestroy. A successful reply
 * handled as Alipay passes a signed order to PayUtils; otherwise it posts update events and asks
 * the application to remove an activity.
 */
package com.bridara.worker.module.my.withdraw.activity;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bridara.worker.R;
import com.bridara.worker.adapter.TopUpMoneyAdapter;
import com.bridara.worker.app.LasDApplication;
import com.bridara.worker.base.BaseActivity;
import com.bridara.worker.bean.TopUpBean;
import com.bridara.worker.bean.TopUpMoneyBean;
import com.bridara.worker.http.Action;
import com.bridara.worker.http.HttpRequestUtils;
import com.bridara.worker.http.event.HttpEvent;
import com.bridara.worker.http.event.UpdateDepositEvent;
import com.bridara.worker.http.event.WithDrawEvent;
import com.bridara.worker.module.my.withdraw.pay.activity.KeyBoardAc;
import com.bridara.worker.util.GsonUtils;
import com.bridara.worker.util.PayUtils;
import com.bridara.worker.util.StringUtil;
import com.bridara.worker.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TopUpAc extends BaseActivity {


    @BindView(R.id.topup_btn)
    Button btn;
    @BindView(R.id.topup_ed)
    EditText ed;
    @BindView(R.id.topup_iv_balance)
    ImageView ivBalance;
    /**
     * Not bound by the binding class, so initView looks it up with findViewById; it is null until
     * initView runs.
     */
    View vManualInput;
    @BindView(R.id.topup_gr)
    RecyclerView mRecyclerView;
    private double givingMoney = 0;

    @BindView(R.id.topup_iv_zhifubao)
    ImageView ivZfb;

    private String orderInfo = "alipay_sdk=alipay-sdk-java-dynamicVersionNo&app_id=YOUR_APP_ID&biz_content=%7B%22body%22%3A%22%E4%B8%87%E9%87%87%E8%8D%B7%E4%BD%A0%E7%BB%99%E6%88%91%E8%BF%87%E6%9D%A5%EF%BC%8C%E8%BF%98%E6%9C%89%E4%BD%A0++%E5%B0%8F%E6%9B%BE%22%2C%22out_trade_no%22%3A%22LP1522307507014%22%2C%22passback_params%22%3A%22%25E4%25B8%2587%25E9%2587%2587%25E8%258D%25B7%25E4%25BD%25A0%25E7%25BB%2599%25E6%2588%2591%25E8%25BF%2587%25E6%259D%25A5%25EF%25BC%258C%25E8%25BF%2598%25E6%259C%2589%25E4%25BD%25A0%2B%2B%25E5%25B0%258F%25E6%259B%25BE%22%2C%22product_code%22%3A%22SAMPLE_PRODUCT%22%2C%22subject%22%3A%22%E8%B4%A2%E5%8A%A1%E7%9A%84%E8%BE%A3%E6%9D%A1%E4%BB%80%E4%B9%88%E6%97%B6%E5%80%99%E7%BB%99%E6%88%91%E4%BB%AC%22%2C%22timeout_express%22%3A%223m%22%2C%22total_amount%22%3A%220.01%22%7D&charset=utf-8&format=json&method=alipay.trade.app.pay&notify_url=http%3A%2F%2Fnotify.example%2Fapi%2Falipay%2Fnotify&sign=YOUR_SIGN&sign_type=RSA2&timestamp=2018-03-29+15%3A11%3A47&version=1.0";
    private String acId = "";
    /**
     * The method shown as selected on screen; each tap on a payment row changes it, and the button
     * reads it at press time.
     */
    private String tAccountType = "LPAY";//支付方式 余额 ：LPAY；支付宝：ALIPAY
    /**
     * Copy of tAccountType taken only in recharge(); until an Alipay request is sent it stays
     * LPAY, which sends a newRecharge reply to the balance branch.
     */
    private String rechargeAccountType = "LPAY";
    /**
     * Amount due, from the launching intent's applymoney extra (0 when absent); this value, not
     * the grid choice, goes to KeyBoardAc and to the recharge request.
     */
    private double applyMoney = 0;

    /**
     * Starts at the first preset ("20000" parses to 20000.0f) and follows each grid tap.
     */
    private float payMoney;//选中的充值金额

    TopUpMoneyAdapter topUpMoneyAdapter=null;

    private List<TopUpMoneyBean> topUpMoneyBeanList=new ArrayList<>();

    @Override
    protected void initTitle() {
        setTitleDefault("充值");
    }

    @Override
    protected void initView() {
        LasDApplication.mApp.getSession().putBoolean("paySingleFlag", false);
        LasDApplication.mApp.AddActivity(this);
        // Must happen before any request is sent so the HttpEvent reply is delivered here;
        // onDestroy undoes it.
        EventBus.getDefault().register(this);
        vManualInput = findViewById(R.id.topup_ll_manual_input);


        // Presets in descending order; only the first is built with true, and payMoney below is
        // also initialised from it.
        topUpMoneyBeanList.add(new TopUpMoneyBean("20000","0",true));
        topUpMoneyBeanList.add(new TopUpMoneyBean("10000","0",false));
        topUpMoneyBeanList.add(new TopUpMoneyBean("5000","0",false));
        topUpMoneyBeanList.add(new TopUpMoneyBean("3000","0",false));
        topUpMoneyBeanList.add(new TopUpMoneyBean("1000","0",false));

        // Three columns, so the five presets fill one full row and two cells of a second.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));

        // The adapter is built once over topUpMoneyBeanList; if it already exists, the same list
        // is only refreshed.
        if(topUpMoneyAdapter==null){
            topUpMoneyAdapter=new TopUpMoneyAdapter(this,topUpMoneyBeanList);
            mRecyclerView.setAdapter(topUpMoneyAdapter);
        }else{
            topUpMoneyAdapter.notifyDataSetChanged();
        }

        payMoney= Float.parseFloat(topUpMoneyBeanList.get(0).getRecharge_amount());

        topUpMoneyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Takes focus from the amount field and hides the keyboard, then marks the tapped
                // preset; tapping position 2, for example, selects "5000" and sets payMoney to
                // 5000.0f.
                ed.setFocusable(false);
                ed.setFocusableInTouchMode(false);//点击后直接失去焦点
                hideKeyDown();
                topUpMoneyAdapter.setPos(position);
                payMoney= Float.parseFloat(topUpMoneyBeanList.get(position).getRecharge_amount());
            }
        });

        applyMoney = getIntent().getDoubleExtra("applymoney", 0);//应支付金额
        // A null or empty extra both become "", so acId is never null when passed on.
        acId = StringUtil.isEmpty(getIntent().getStringExtra("ac_id")) ? "" : getIntent().getStringExtra("ac_id");
    }

    @Override
    protected void setData() {
        // Shows the LIMITMONEY extra (0 when absent), formatted through the rmb string resource.
        ed.setText(getResources().getString(R.string.rmb, (getIntent().getDoubleExtra("LIMITMONEY", 0))));
    }

    @OnClick({R.id.topup_ll_zhifubao, R.id.topup_ll_balance, R.id.topup_btn})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The two rows act as a radio pair: each tap swaps both icons and overwrites
            // tAccountType.
            case R.id.topup_ll_balance:
                ivBalance.setImageResource(R.drawable.payment_select);
                ivZfb.setImageResource(R.drawable.payment_unselected);
                tAccountType = "LPAY";
                break;
            case R.id.topup_ll_zhifubao:
                ivZfb.setImageResource(R.drawable.payment_select);
                ivBalance.setImageResource(R.drawable.payment_unselected);
                tAccountType = "ALIPAY";
                break;
            case R.id.topup_btn:
                // Balance opens the keypad screen with the amount and account id; the only other
                // value onClick can set is ALIPAY, which sends the request from here.
                if (tAccountType.equals("LPAY")) {
                    Intent intent = new Intent(this, KeyBoardAc.class);
                    intent.putExtra("type", 135);
                    intent.putExtra("applymoney", applyMoney);//应支付金额
                    intent.putExtra("ac_id", acId);
                    startActivity(intent);
                } else {
                    recharge();
                }
                break;
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_topup;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


    private void recharge() {
        rechargeAccountType = tAccountType;
        // applyMoney is sent as text (50.0 becomes "50.0") with an empty fifth argument; the reply
        // arrives as a newRecharge HttpEvent.
        HttpRequestUtils.getInstance().recharge(this, acId, tAccountType, applyMoney + "", "", Action.newRecharge);
    }


    /**
     * Receives every HttpEvent posted on the default bus, on the main thread; only newRecharge is
     * acted on.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainThreadEvent(HttpEvent event) {
        switch (event.getAction()) {
            case newRecharge:
                if (event.getCode() == 200) {
                    // rechargeAccountType is recorded when the request is sent, so the branch
                    // follows the method used for that request.
                    if (rechargeAccountType.equals("ALIPAY")) {
                        // The reply data is parsed as TopUpBean, and only its sign string is
                        // handed to PayUtils.Pay.
                        TopUpBean bean = GsonUtils.getInstance().fromJson(event.getData(), TopUpBean.class);
                        PayUtils payUtils = new PayUtils(this, 901);
                        payUtils.Pay(bean.getSign(), "");
                    } else {
                        // Reached when rechargeAccountType is still LPAY; posts WithDrawEvent and
                        // UpdateDepositEvent for other subscribers, then calls RemoveActivity on
                        // the application.
                        ToastUtil.showShort("余额充值成功");
                        EventBus.getDefault().post(new WithDrawEvent());
                        EventBus.getDefault().post(new UpdateDepositEvent());
                        LasDApplication.mApp.RemoveActivity();
                    }
                } else {
                    // Any code other than 200 shows the server's message, whichever method was
                    // used.
                    ToastUtil.showShort(event.getMsg());
                }

                break;
        }
    }
}
