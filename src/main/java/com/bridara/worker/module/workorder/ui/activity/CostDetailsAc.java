/*
 * Shows the details of one fee application and lets the worker ask to cancel it. initView reads
 * the application id and flow status from the intent. setData then sends the detail request. The
 * reply comes back through EventBus to onMainTheardEvent, which parses it into feeDetailBean and
 * fills the views in setFeeDetailData. A cancel request takes the same route and closes the screen
 * on a 200 code. The activity stays registered with EventBus from initView until onDestroy, and
 * the attachment paths feed an image grid whose cells open ShowImgAc.
 */
package com.bridara.worker.module.workorder.ui.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bridara.worker.R;
import com.bridara.worker.activity.ShowImgAc;
import com.bridara.worker.base.BaseActivity;
import com.bridara.worker.bean.ExceptionFeeDetailBean;
import com.bridara.worker.http.Action;
import com.bridara.worker.http.HttpRequestUtils;
import com.bridara.worker.http.event.HttpEvent;
import com.bridara.worker.util.GsonUtils;
import com.bridara.worker.util.StringUtil;
import com.bridara.worker.util.ToastUtil;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 *
 * description: 费用详情
 */
public class CostDetailsAc extends BaseActivity {

    @BindView(R.id.costdetail_btn_cancel)
    Button btnCancel;
    @BindView(R.id.costdetail_btn_reset)
    Button btnReset;
    @BindView(R.id.costdetails_tv_status)
    TextView tvStatus;
    @BindView(R.id.costdetails_tv_cause)
    TextView tvCause;
    @BindView(R.id.costdetails_tv_cost)
    TextView tvCost;
    @BindView(R.id.costdetails_tv_num)
    TextView tvNum;
    @BindView(R.id.costdetails_ed_remark)
    EditText edRemark;
    @BindView(R.id.costdetails_tv_subtotal)
    TextView tvSubtotal;
    @BindView(R.id.costdetails_tv_type)
    TextView tvType;
    @BindView(R.id.costdetails_gr)
    GridView gr;
    @BindView(R.id.costdetails_iv)
    ImageView iv;
    @BindView(R.id.costdetails_ll_reject_cause)
    View vRejectCause;
    @BindView(R.id.costdetails_tv_reject_cause)
    TextView tvRejectCause;

    /**
     * Filled from the "applyId" extra and sent as the id in both the detail request and the cancel
     * request.
     */
    private String costId = "";
    /**
     * Filled from the "flowStatus" extra; it is used only to decide whether the two action buttons
     * are hidden.
     */
    private String flowStatus = "";
    /**
     * Set only when a detail reply with code 200 arrives, and null before that, so
     * setFeeDetailData can only run after that point.
     */
    ExceptionFeeDetailBean feeDetailBean;
    GridViewAdapter gridViewAdapter;

    @Override
    protected void initTitle() {
        setTitleDefault("费用详情");
    }

    @Override
    protected void initView() {
        // Registering here, before setData sends the request, means the reply event has a
        // subscriber; the matching unregister is in onDestroy.
        EventBus.getDefault().register(this);
        flowStatus = getIntent().getStringExtra("flowStatus");
        costId = getIntent().getStringExtra("applyId");
    }

    @Override
    protected void setData() {
        findCostDetail();
        // A substring test against the literal, so a status such as "IDENTIFY" or "END" hides both
        // the cancel and reset buttons.
        if ("IDENTIFY,END".contains(flowStatus)) {
            btnReset.setVisibility(View.GONE);
            btnCancel.setVisibility(View.GONE);
        }
    }

    @Override
    @OnClick({R.id.costdetail_btn_cancel, R.id.costdetail_btn_reset})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.costdetail_btn_cancel:
                //申请取消
                cancelCost();
                break;
            case R.id.costdetail_btn_reset:
                break;
        }

    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_costdetails;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Ends the EventBus registration made in initView, so this destroyed activity no longer
        // receives events.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMainTheardEvent(HttpEvent event) {
        // Events are told apart by the Action value passed with each request, newCostCancel or
        // newCostDetail; any other action falls through untouched.
        switch (event.getAction()) {
            case newCostCancel:
                // Only a 200 code counts as a successful cancel and closes the screen; any other
                // code shows the server message and leaves the screen open.
                if (200 == event.getCode()) {
                    ToastUtil.showShort("取消成功");
                    finish();
                } else {
                    ToastUtil.showShort(event.getMsg());
                }
                break;
            case newCostDetail:
                if (200 == event.getCode()) {
                    // The raw data string is parsed into the bean, which replaces any earlier one,
                    // and then drives every field on screen.
                    feeDetailBean = GsonUtils.getInstance().fromJson(event.getData(), ExceptionFeeDetailBean.class);
                    setFeeDetailData();
                } else {
                    ToastUtil.showShort(event.getMsg());
                }
                break;
        }
    }

    private void findCostDetail() {
        HttpRequestUtils.getInstance().findCostDetail(this, costId, Action.newCostDetail);
    }

    private void cancelCost() {
        HttpRequestUtils.getInstance().cancelCost(this, costId, Action.newCostCancel);
    }

    private void setFeeDetailData() {
        // Status 1 means approved and status 0 means pending. Status -1 means rejected: it also
        // shows the reject reason, shows the reset button and makes the remark editable. Any other
        // value leaves the status text and icon as they were.
        if (feeDetailBean.getStatus() == 1) {
            iv.setImageResource(R.drawable.gz_ytg);
            tvStatus.setText("已通过");
        } else if (feeDetailBean.getStatus() == -1) {
            vRejectCause.setVisibility(View.VISIBLE);
            // A null or empty reason shows a placeholder text instead of a blank row.
            tvRejectCause.setText(StringUtil.isEmpty(feeDetailBean.getReason()) ? "暂无原因":feeDetailBean.getReason());
            iv.setImageResource(R.drawable.gz_ybh);
            tvStatus.setText("未通过");
            btnReset.setVisibility(View.VISIBLE);
            edRemark.setEnabled(true);
            edRemark.setFocusable(true);
        } else if (feeDetailBean.getStatus() == 0) {
            tvStatus.setText("申请中");
            iv.setImageResource(R.drawable.gz_shz);
        }
        tvType.setText(feeDetailBean.getSubject());
        tvCost.setText(feeDetailBean.getCost() + "");
        // The quantity is fixed at 1, so the subtotal always equals the cost; for example, a cost
        // of 120 shows "120" and "￥120".
        tvNum.setText("1");
        tvSubtotal.setText("￥" + feeDetailBean.getCost());
        edRemark.setText(TextUtils.isEmpty(feeDetailBean.getRemarks()) ? "无" : feeDetailBean.getRemarks());
        List<String> imgs = new ArrayList<>();
        // The grid gets an adapter only when there is at least one attachment; with none, the grid
        // is left without an adapter.
        if (feeDetailBean.getAttachments() != null && feeDetailBean.getAttachments().size() > 0) {
            for (int i = 0; i < feeDetailBean.getAttachments().size(); i++) {
                imgs.add(feeDetailBean.getAttachments().get(i).getPath());
            }
            gridViewAdapter = new GridViewAdapter(imgs);
            gr.setAdapter(gridViewAdapter);
        }
    }
    //费用图片
    private class GridViewAdapter extends BaseAdapter {

        /**
         * The attachment paths in display order, shared with ShowImgAc when a cell is tapped.
         */
        private List<String> list;

        public GridViewAdapter(List<String> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            return list.size();
        }

        @Override
        public Object getItem(int position) {
            return list.get(position);
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            View view = LayoutInflater.from(CostDetailsAc.this).inflate(R.layout.gridview_item, null);
            ImageView imageView = (ImageView) view.findViewById(R.id.itemImage);
            ViewGroup.LayoutParams params = imageView.getLayoutParams();
            // Each cell is a square a fifth of the display width wide; a 1080-pixel-wide display
            // gives cells of 216 by 216.
            params.width = getWindow().getWindowManager().getDefaultDisplay().getWidth() / 5;
            params.height = getWindow().getWindowManager().getDefaultDisplay().getWidth() / 5;
            imageView.setLayoutParams(params);
            // Loads the image for this position from its path with the image loader's default
            // options.
            ImageLoader.getInstance().displayImage(list.get(position), imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent = new Intent(CostDetailsAc.this, ShowImgAc.class);
                    // The cast holds because setFeeDetailData builds this list as an ArrayList;
                    // the viewer gets the whole list plus the tapped position.
                    intent.putStringArrayListExtra("list",(ArrayList<String>)list);
                    intent.putExtra("position", position);
                    intent.putExtra("flag",2);
                    startActivity(intent);

                }
            });
            return view;
        }
    }
}
