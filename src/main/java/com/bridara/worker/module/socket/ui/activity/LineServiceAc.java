/*
 * Shows a dialog where the user picks one problem category before starting an online service chat.
 * setData inflates the dialog layout and requests the problem groups. The reply arrives as an
 * HttpEvent on the main thread: the first three groups fill three grids and their titles, and then
 * showPromptDialog builds and shows the dialog. Confirming opens SocketActivity with a composed
 * greeting and the incoming in_type. Any dismissal finishes the activity, and onDestroy drops the
 * EventBus registration and any pending show attempts.
 */
package com.bridara.worker.module.socket.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.google.gson.reflect.TypeToken;
import com.bridara.worker.R;
import com.bridara.worker.adapter.LineServiceAdapter;
import com.bridara.worker.app.LasDApplication;
import com.bridara.worker.base.BaseActivity;
import com.bridara.worker.bean.LineServiceBean;
import com.bridara.worker.http.Action;
import com.bridara.worker.http.OKHttpUtils;
import com.bridara.worker.http.event.HttpEvent;
import com.bridara.worker.util.GsonUtils;
import com.bridara.worker.util.ScreenUtils;
import com.bridara.worker.util.StringUtil;
import com.bridara.worker.util.ToastUtil;
import com.bridara.worker.widgets.MyGridView;
import com.bridara.worker.widgets.ViewDialog;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LineServiceAc extends BaseActivity {


    /**
     * These grids and titles belong to the dialog view v, not to the activity layout, so they stay
     * null until setData inflates it.
     */
    MyGridView grOrder;
    MyGridView grInstall;
    MyGridView grCost;

    TextView tvOne;
    TextView tvTwo;
    TextView tvThree;

    View v;

    /**
     * Either empty, or the incoming message prefixed with "<br>" (for example "<br>abc"), ready to
     * be appended to the greeting built on confirm.
     */
    String orderMsg;
    String skill_id;

    /**
     * The group reply replaces these three lists rather than filling them; the adapters are
     * created afterwards, so they wrap the new lists.
     */
    private List<LineServiceBean.ChildsBean> listOrder = new ArrayList<>();
    private List<LineServiceBean.ChildsBean> listInstall = new ArrayList<>();
    private List<LineServiceBean.ChildsBean> listCost = new ArrayList<>();

    private LineServiceAdapter orderAdapter = null;
    private LineServiceAdapter installAdapter = null;
    private LineServiceAdapter costAdapter = null;

    /**
     * Group name of the most recently tapped item in any of the three grids; it stays null until a
     * tap, and confirming is refused while it is empty.
     */
    private String chooseMsg;

    private Handler mHandler = new Handler();

    private int in_type;


    @Override
    protected void initTitle() {
        setTitleDefault("在线客服");
    }

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);

        in_type = getIntent().getIntExtra("in_type", 0);

        orderMsg = TextUtils.isEmpty(getIntent().getStringExtra("message")) ? "" : "<br>" + getIntent().getStringExtra("message");

        skill_id = TextUtils.isEmpty(getIntent().getStringExtra("skill_id")) ? "" : getIntent().getStringExtra("skill_id");


    }

    @Override
    protected void setData() {

        // The dialog layout is inflated with no parent, so its views are looked up on v instead of
        // through the activity's findViewById.
        v = View.inflate(this, R.layout.dialog_newchat_lineservice, null);

        grOrder = v.findViewById(R.id.dialog_newchatlineservice_gr_order);
        grInstall = v.findViewById(R.id.dialog_newchatlineservice_gr_install);
        grCost = v.findViewById(R.id.dialog_newchatlineservice_gr_cost);

        tvOne = v.findViewById(R.id.dialog_newchatlineservice_tv_one);
        tvTwo = v.findViewById(R.id.dialog_newchatlineservice_tv_two);
        tvThree = v.findViewById(R.id.dialog_newchatlineservice_tv_three);

        // Must run after the view lookups above, because the reply handler writes the title views
        // and showPromptDialog uses the grids.
        queryGroupBigNameAll();
    }

    @Override
    public void onClick(View view) {

    }


    @Override
    protected int getContentViewId() {
        return R.layout.activity_lineservice;
    }


    private void showPromptDialog() {


        orderAdapter = new LineServiceAdapter(listOrder, this);
        costAdapter = new LineServiceAdapter(listCost, this);
        installAdapter = new LineServiceAdapter(listInstall, this);


        grOrder.setAdapter(orderAdapter);
        grInstall.setAdapter(installAdapter);
        grCost.setAdapter(costAdapter);

        // A tap selects that item and deselects every other item in the same grid, then records
        // its group name. For example, tapping position 2 of four items marks 2 and clears 0, 1
        // and 3. The other two adapters get setDefaultBg, and chooseMsg is overwritten, so only
        // the last tap across all grids counts.
        grOrder.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                for (int z = 0; z < listOrder.size(); z++) {
                    LineServiceBean.ChildsBean bean = (LineServiceBean.ChildsBean) orderAdapter.getItem(z);
                    if (i == z) {
                        chooseMsg = bean.getGroupName();
                        bean.setSelect(true);
                    } else {
                        bean.setSelect(false);

                    }
                }

                orderAdapter.notifyDataSetChanged();

                installAdapter.setDefaultBg();
                costAdapter.setDefaultBg();

            }
        });

        // Same single-selection rule as the order grid, applied to the install list.
        grInstall.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                for (int z = 0; z < listInstall.size(); z++) {
                    LineServiceBean.ChildsBean bean = (LineServiceBean.ChildsBean) installAdapter.getItem(z);
                    if (i == z) {
                        chooseMsg = bean.getGroupName();
                        bean.setSelect(true);
                    } else {
                        bean.setSelect(false);

                    }
                }

                installAdapter.notifyDataSetChanged();

                orderAdapter.setDefaultBg();
                costAdapter.setDefaultBg();

            }
        });

        grCost.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                for (int z = 0; z < listCost.size(); z++) {
                    LineServiceBean.ChildsBean bean = (LineServiceBean.ChildsBean) costAdapter.getItem(z);
                    if (i == z) {
                        chooseMsg = bean.getGroupName();
                        bean.setSelect(true);
                    } else {
                        bean.setSelect(false);

                    }
                }

                costAdapter.notifyDataSetChanged();

                installAdapter.setDefaultBg();
                orderAdapter.setDefaultBg();
            }
        });

        final ViewDialog d = new ViewDialog(LineServiceAc.this, v, ScreenUtils.getScreenWidth(this), 40);

        //点击取消按钮
        v.findViewById(R.id.dialog_newchatlineservice_tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                d.dismiss();
            }
        });


        v.findViewById(R.id.dialog_newchatlineservice_tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Nothing is sent until some item has been tapped; otherwise a toast asks the user
                // to choose a type.
                if (!StringUtil.isEmpty(chooseMsg)) {
                    // With chooseMsg "A" and orderMsg "<br>abc", the greeting is the fixed
                    // sentence naming A, followed by "<br>abc".
                    String msg = StringUtil.isEmpty(chooseMsg) ? "" : "你好，我现在遇到了【" + chooseMsg + "】类型的问题需求您帮助。" + orderMsg;
                    Intent intent = new Intent(LineServiceAc.this, SocketActivity.class);
                    // A fixed skill id is used for both the intent and the session entry,
                    // independent of the skill_id extra.
                    intent.putExtra("skill_id", "2c936c9d6030f85f01605ecdee1328a8");
                    intent.putExtra("message", msg);
                    intent.putExtra("in_type", in_type);

                    LasDApplication.mApp.getSession().set("skill", "2c936c9d6030f85f01605ecdee1328a8");

                    startActivity(intent);
                    d.dismiss();
                } else {
                    ToastUtil.showShort(LineServiceAc.this, "请选择咨询类型");
                }
            }
        });


        // Confirm, cancel and a touch outside all end in dismissal, so every way out of the dialog
        // also closes this activity.
        d.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                finish();
            }
        });

        d.setCanceledOnTouchOutside(true);

        // Nothing is scheduled once the activity is finishing, so no dialog is queued for a
        // closing window.
        if (!this.isFinishing()) {
            // wait until the content layout has been measured before showing the dialog
            Runnable showPopWindowRunnable = new Runnable() {
                @Override
                public void run() {
                    View contentView = findViewById(R.id.ll);
                    // Shows the dialog only after the activity's ll view exists and has a nonzero
                    // size; otherwise it retries every 3 seconds. Checks therefore run at 0.5 s,
                    // 3.5 s, 6.5 s and so on, until one succeeds or onDestroy clears the queue.
                    if (contentView != null && contentView.getWidth() > 0 && contentView.getHeight() > 0) {
                        d.show();
                        mHandler.removeCallbacks(this);
                    } else {
                        mHandler.postDelayed(this, 3 * 1000);
                    }
                }
            };
            mHandler.postDelayed(showPopWindowRunnable, 500);
        }


    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnMainThreadEvent(HttpEvent event) {


        switch (event.getAction()) {

            case newQueryGroup:
                // Both 200 and 0 count as success; any other code shows the event's message as a
                // toast.
                if (event.getCode() == 200 || event.getCode() == 0) {
                    List<LineServiceBean> data = GsonUtils.getInstance().fromJson(event.getData(), new TypeToken<List<LineServiceBean>>() {
                    }.getType());
                    // A null or empty parse result leaves the lists as they are and shows no
                    // dialog.
                    if (data != null && data.size() > 0) {
                        // The old lists are emptied before the references are swapped below, so a
                        // group with no children leaves its grid empty and its title unchanged.
                        listOrder.clear();
                        listInstall.clear();
                        listCost.clear();
                        // Position decides the grid: group 0 fills the order grid, 1 the install
                        // grid and 2 the cost grid. Groups past the third are ignored, and with
                        // fewer than three groups the remaining grids stay empty.
                        for (int z = 0; z < data.size(); z++) {
                            if (z == 0) {
                                if (data.get(z).getChilds().size() > 0) {
                                    tvOne.setText(data.get(z).getGroupName());
                                    listOrder = data.get(z).getChilds();
                                }
                            } else if (z == 1) {
                                if (data.get(z).getChilds().size() > 0) {
                                    tvTwo.setText(data.get(z).getGroupName());
                                    listInstall = data.get(z).getChilds();
                                }

                            } else if (z == 2) {
                                if (data.get(z).getChilds().size() > 0) {
                                    tvThree.setText(data.get(z).getGroupName());
                                    listCost = data.get(z).getChilds();
                                }
                            }
                        }

                        showPromptDialog();
                    }

                } else {
                    ToastUtil.showShort(this, event.getMsg());
                }

                break;
        }


    }

    private void queryGroupBigNameAll() {
        // The reply comes back through EventBus as an HttpEvent tagged newQueryGroup and is
        // handled in OnMainThreadEvent.
        OKHttpUtils.getInstance().getRequestNew(this, "/api/order/problemGroup/queryGroup?groupType=3", Action.newQueryGroup);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Clearing every queued callback stops the show-dialog retries once the activity is gone.
        mHandler.removeCallbacksAndMessages(null);
    }
}
