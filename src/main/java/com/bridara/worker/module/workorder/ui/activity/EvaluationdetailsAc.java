/*
 * Shows a customer's rating of a work order, taken from an appraisal list passed in the intent.
 * initView reads the list and looks up the score and remark text views by hand. The star rows, the
 * image grid and the no-image label come from view binding. setData uses only the first entry and
 * writes three scores, their average, the remark, a five-star row per score, and either the image
 * grid or the no-image label. The appeal button only shows a toast, and the EventBus subscriber
 * handles no action.
 */
package com.bridara.worker.module.workorder.ui.activity;

import android.annotation.TargetApi;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bridara.worker.R;
import com.bridara.worker.adapter.GridViewImgAdapter;
import com.bridara.worker.base.BaseActivity;
import com.bridara.worker.bean.AppraiseBean;
import com.bridara.worker.http.event.HttpEvent;
import com.bridara.worker.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

//用户评价详情
public class EvaluationdetailsAc extends BaseActivity {

    /**
     * These views are looked up with findViewById in initView rather than bound, so they are null
     * until initView has run.
     */
    TextView tvInstallsF;
    TextView tvSginInF;
    TextView tvSreviceF;
    TextView tvReMark;
    TextView tvPingF;

    @BindView(R.id.evaluationdetails_gr)
    GridView gr;

    @BindView(R.id.evaluation_tvsuo)
    TextView tv;

    //安装星星
    @BindView(R.id.orderdetails_ll_intsall_xing)
    LinearLayout vll_intsall;
    //签到星星
    @BindView(R.id.orderdetails_ll_sginin_xing)
    LinearLayout vll_SginIn;
    //服务星星
    @BindView(R.id.orderdetails_ll_service_xing)
    LinearLayout vll_Service;

    /**
     * Read from the "list" extra; setData reads element 0, so the list must hold at least one
     * entry.
     */
    List<AppraiseBean.ListBean> appraiseList;

    /**
     * Holds the image URLs for the grid; it is cleared before each refill so entries do not pile
     * up.
     */
    private List<String> list = new ArrayList<>();
    AppraiseBean.ListBean bean;

    @Override
    protected void initTitle() {
        setTitleDefault("用户评价详情");
    }

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        appraiseList = getIntent().getParcelableArrayListExtra("list");
        tvInstallsF = (TextView) findViewById(R.id.evaluation_tv_intsalls);
        tvSginInF = (TextView) findViewById(R.id.evaluation_tv_sginin);
        tvSreviceF = (TextView) findViewById(R.id.evaluation_tv_service);
        tvReMark = (TextView) findViewById(R.id.evaluation_tv_remark);
        tvPingF = (TextView) findViewById(R.id.evaluation_tv_pingf);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @Override
    protected void setData() {
        // Only the first appraisal is shown; any further entries in the list are ignored.
        bean = appraiseList.get(0);
        int quality_score = bean.getQualityScore();
        int in_time_score = bean.getInTimeScore();
        int attitude_score = bean.getAttitudeScore();

        tvInstallsF.setText(quality_score + "分"); //安装评分
        tvSginInF.setText(in_time_score + "分"); //签到评分
        tvSreviceF.setText(attitude_score + "分"); //服务评分
        tvReMark.setText(TextUtils.isEmpty(bean.getRemark()) ? "无" : bean.getRemark());
        // Integer division truncates the average; for example, scores 5, 4 and 4 give 13 / 3 = 4.
        tvPingF.setText(((quality_score + in_time_score + attitude_score) / 3) + "分");

        addXing(vll_intsall, bean.getQualityScore());
        addXing(vll_SginIn, bean.getInTimeScore());
        addXing(vll_Service, bean.getAttitudeScore());

        // A null or empty URL string shows the no-image label and hides the grid.
        if (TextUtils.isEmpty(bean.getImgUrls())) {
            tv.setVisibility(View.VISIBLE);
            gr.setVisibility(View.GONE);
        } else {
            tv.setVisibility(View.GONE);
            gr.setVisibility(View.VISIBLE);
            // The URLs are split on commas, so "a.jpg,b.jpg" becomes two grid entries.
            String[] imgs = bean.getImgUrls().toString().split(",");
            list.clear();
            for (int i = 0; i < imgs.length; i++) {
                list.add(imgs[i]);
            }
            gr.setAdapter(new GridViewImgAdapter(list,this, getWindow().getWindowManager(), 5, 0));
        }
    }

    /**
     * Always appends five 70-pixel star images with 25 pixels of side padding. Stars 1 through
     * index are filled and the rest are empty. For example, index 3 gives three filled and two
     * empty, 0 or less gives all empty, and 5 or more gives all filled.
     */
    private void addXing(LinearLayout ll, int index) {
        for (int i = 1; i <= 5; i++) {
            ImageView iv = new ImageView(this);
            iv.setPadding(25, 0, 25, 0);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.width = 70;
            lp.height = 70;
            if (i > index) {
                iv.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.xing_unselect));
            } else {
                iv.setBackgroundDrawable(ContextCompat.getDrawable(this, R.drawable.xing_select));
            }
            iv.setLayoutParams(lp);
            ll.addView(iv);
        }
    }

    @Override
    @OnClick(R.id.evaluation_tv_apply)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.evaluation_tv_apply://我要申诉
                ToastUtil.showShort(this, "请联系平台客服：400-000-0000");
                break;
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_evaluationdetails;
    }

    /**
     * No action is matched, so every event is ignored; the subscription runs from initView until
     * onDestroy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(HttpEvent event) {
        switch (event.getAction()) {
            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

}
