/*
 * First step of the lock data form: the user picks one of four door-opening directions from a
 * 2-column grid. This screen starts with a new LockInfoBean. On Next it writes the HXM extra, the
 * chosen text and its position into the bean and starts LockInfoThreeAc with request code 888.
 * Unlike the later steps, Back only finishes, with no result set. A reply with WINDOWINF_TYPE
 * above zero still makes this screen finish with RESULT_OK and the bean.
 */
package com.bridara.worker.module.workorder.ui;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bridara.worker.R;
import com.bridara.worker.adapter.LockOrientationAdapter;
import com.bridara.worker.base.BaseActivity;
import com.bridara.worker.bean.LockInfoBean;
import com.bridara.worker.bean.LockInfoRbBean;
import com.bridara.worker.statusbar.Eyes;
import com.bridara.worker.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe 选开门方向
 */
public class LockInfoTwoAc extends BaseActivity {

    /**
     * With no setResult call on this path, Back leaves the caller with Android's default
     * RESULT_CANCELED and no data.
     */
    @Override
    @OnClick({R.id.lockinfo_two_tv_back, R.id.lockinfo_two_tv_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lockinfo_two_tv_back:
                finish();
                break;
            case R.id.lockinfo_two_tv_next:
                // -1 means no cell has been tapped yet.
                if (fxType == -1) {
                    ToastUtil.showShort("请选择开门方向");
                    return;
                }
                // The HXM value is copied from this screen's launch intent every time Next is
                // pressed.
                lockInfoBean.setHxm(getIntent().getStringExtra("HXM"));
                lockInfoBean.setDoorOrientation(fxStr);
                lockInfoBean.setDoorOrientationType(fxType);
                Intent intent = new Intent(this, LockInfoThreeAc.class);
                intent.putExtra("lockinfobean", lockInfoBean);
                intent.putExtra("serviceId", getIntent().getStringExtra("serviceId"));
                startActivityForResult(intent, 888);
                break;
        }
    }
    /**
     * fxStr is the tapped item's text and fxType is its list position.
     */
    private String fxStr = "";
    private int fxType = -1;
    LockInfoBean lockInfoBean = null;
    Intent intent = new Intent();
    @BindView(R.id.lockinfo_two_recyclerview)
    RecyclerView mRecyclerView;
    LockOrientationAdapter adapter = null;

    @Override
    protected void initTitle() {
        setTitleDefault_Bg("门锁数据收集");
    }

    @Override
    protected void initView() {
        Eyes.setStatusBarLightMode(this, getResources().getColor(R.color.black_28));
        // List order fixes fxType: 0 is 左内开, 1 右内开, 2 左外开 and 3 右外开.
        lockInfoRbBeanList.add(new LockInfoRbBean(R.drawable.a_left_up, "左内开", false, true));
        lockInfoRbBeanList.add(new LockInfoRbBean(R.drawable.a_right_up, "右内开", false, true));
        lockInfoRbBeanList.add(new LockInfoRbBean(R.drawable.a_left_down, "左外开", false, true));
        lockInfoRbBeanList.add(new LockInfoRbBean(R.drawable.a_right_down, "右外开", false, true));
    }

    @Override
    protected void setData() {
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 2));
        adapter = new LockOrientationAdapter(lockInfoRbBeanList, this);
        mRecyclerView.setAdapter(adapter);
        // Each tap replaces both the stored choice and the highlighted cell, so only one direction
        // is held at a time.
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                fxStr = lockInfoRbBeanList.get(position).getText();
                fxType = position;
                adapter.setPos(position);
            }
        });

        // Creates the bean that the later steps fill and return.
        if (lockInfoBean == null) {
            lockInfoBean = new LockInfoBean();
        } else {
            if (fxType != -1) {
                fxType = lockInfoBean.getDoorOrientationType();
                adapter.setPos(fxType);
            }
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_lockinfo_two;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (RESULT_OK == resultCode && requestCode == 888) {

            // Keeps the bean as the later screens left it, so pressing Next again sends their
            // values forward.
            lockInfoBean = data.getParcelableExtra("lockinfobean");

            int type = data.getIntExtra("WINDOWINF_TYPE", 0);
            if (type > 0) {
                setResultActivity(1);
            }
        }

    }

    /**
     * The flag has the same meaning as on the later screens: 0 is a plain back and 1 closes the
     * whole chain.
     */
    private void setResultActivity(int i) {//0 返回；1大返回
        Intent intent = new Intent();
        intent.putExtra("WINDOWINF_TYPE", i);
        intent.putExtra("lockinfobean", lockInfoBean);
        setResult(RESULT_OK, intent);
        finish();

    }

    private List<LockInfoRbBean> lockInfoRbBeanList = new ArrayList<>();

}
