/*
 * Collects the door-frame step of the lock data form: three typed measurements, one pick from a
 * four-item dxp grid and one from a six-item door-material grid. It takes a LockInfoBean from the
 * "lockinfobean" extra, refills the inputs from it in setData, checks the inputs when Next is
 * pressed, writes them into the bean and starts LockInfoFiveAc with request code 888. The reply
 * replaces the held bean in onActivityResult. A returned WINDOWINF_TYPE above zero makes this
 * screen finish as well, so a close signal from a later screen passes on to the screen that opened
 * this one.
 */
package com.bridara.worker.module.workorder.ui;

import android.content.Intent;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bridara.worker.R;
import com.bridara.worker.adapter.LockOrientationAdapter;
import com.bridara.worker.base.BaseActivity;
import com.bridara.worker.bean.LockInfoBean;
import com.bridara.worker.bean.LockInfoRbBean;
import com.bridara.worker.statusbar.Eyes;
import com.bridara.worker.util.StringUtil;
import com.bridara.worker.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * @describe 选门框 材质
 */
public class LockInfoFourAc extends BaseActivity {

    /**
     * Back replies with WINDOWINF_TYPE 0 and the bean as it was last received, so unsaved edits on
     * this screen are dropped. Next runs the checks in order and stops at the first one that
     * fails, so only one toast is shown.
     */
    @Override
    @OnClick({R.id.lockinfo_four_tv_back, R.id.lockinfo_four_tv_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.lockinfo_four_tv_back:
                setResultActivity(0);
                break;
            case R.id.lockinfo_four_tv_next:

                // The text is trimmed first, so input made only of spaces counts as empty.
                if (StringUtil.isEmpty(edDoorThick.getText().toString().trim())){
                    ToastUtil.showShort("请输入门框厚度");
                    return;
                }
                if (StringUtil.isEmpty(edDxpHeight.getText().toString().trim())){
                    ToastUtil.showShort("请输入导向片高度");
                    return;
                }
                if (StringUtil.isEmpty(edDxpWidth.getText().toString().trim())){
                    ToastUtil.showShort("请输入导向片宽度");
                    return;
                }
                if(dxpType == -1){
                    ToastUtil.showShort("请选择导向片类型");
                    return;
                }
                if(doorType == -1){
                    ToastUtil.showShort("请选择门材质");
                    return;
                }

                // Trimmed texts are stored, matching what the checks above tested.
                lockInfoBean.setDoorThick(edDoorThick.getText().toString().trim());
                lockInfoBean.setDxpHeight(edDxpHeight.getText().toString().trim());
                lockInfoBean.setDxpWidth(edDxpWidth.getText().toString().trim());
                // When a choice was restored from the bean in setData rather than tapped, dxpStr
                // and doorStr are still empty, so the texts already in the bean are kept.
                lockInfoBean.setDxp(StringUtil.isEmpty(dxpStr) ? lockInfoBean.getDxp() : dxpStr);
                lockInfoBean.setDxpType(dxpType == -1 ? lockInfoBean.getDxpType() : dxpType);
                lockInfoBean.setDoorMaterial(StringUtil.isEmpty(doorStr) ? lockInfoBean.getDoorMaterial() : doorStr);
                lockInfoBean.setDoorMaterialType(doorType == -1 ? lockInfoBean.getDoorMaterialType() : doorType);
                Intent intent = new Intent(this, LockInfoFiveAc.class);
                intent.putExtra("lockinfobean", lockInfoBean);
                // serviceId is passed on unchanged from this screen's own launch intent.
                intent.putExtra("serviceId", getIntent().getStringExtra("serviceId"));
                // onActivityResult matches request code 888.
                startActivityForResult(intent, 888);
                break;
        }
    }

    @BindView(R.id.lockinfo_four_dxprecyclerview)
    RecyclerView mRecyclerViewDxp;
    /**
     * These three are looked up with findViewById in initView, not bound by ButterKnife, so they
     * are null until initView has run.
     */
    EditText edDoorThick = null;
    EditText edDxpHeight = null;
    EditText edDxpWidth = null;
    @BindView(R.id.lockinfo_four_doorrecyclerview)
    RecyclerView mRecyclerViewDoor;

    /**
     * The Str fields hold the tapped item's text, and the Type fields hold its list position, with
     * -1 meaning nothing chosen.
     */
    private String dxpStr = "";
    private String doorStr = "";
    private int dxpType = -1;
    private int doorType = -1;
    LockInfoBean lockInfoBean = null;
    /**
     * Given to the title setup. initView puts the incoming bean into this same Intent object.
     */
    Intent intent = new Intent();

    @Override
    protected void initTitle() {
        setTitleDefault_Bg_Intent("门锁数据收集", intent);
    }

    @Override
    protected void initView() {
        // This is null when the extra is absent, and setData then creates a new bean.
        lockInfoBean = (LockInfoBean) getIntent().getParcelableExtra("lockinfobean");
        intent.putExtra("lockinfobean", lockInfoBean);
        Eyes.setStatusBarLightMode(this, getResources().getColor(R.color.black_28));
        edDoorThick = (EditText) findViewById(R.id.lockinfo_four_ed_thick);
        edDxpHeight = (EditText) findViewById(R.id.lockinfo_four_ed_height);
        edDxpWidth = (EditText) findViewById(R.id.lockinfo_four_ed_width);
    }

    @Override
    protected void setData() {
        // List order fixes the stored type numbers: dxp positions run 0 to 3 and door positions
        // run 0 to 5, so 木门 is saved as doorMaterialType 4.
        lockInfoRbBeanListDxp.add(new LockInfoRbBean(0, "直角单孔", false, false));
        lockInfoRbBeanListDxp.add(new LockInfoRbBean(0, "直角双孔", false, false));
        lockInfoRbBeanListDxp.add(new LockInfoRbBean(0, "圆角单孔", false, false));
        lockInfoRbBeanListDxp.add(new LockInfoRbBean(0, "圆角双孔", false, false));

        lockInfoRbBeanListDoor.add(new LockInfoRbBean(0, "铁门", false, false));
        lockInfoRbBeanListDoor.add(new LockInfoRbBean(0, "铜门", false, false));
        lockInfoRbBeanListDoor.add(new LockInfoRbBean(0, "装甲钢铁门", false, false));
        lockInfoRbBeanListDoor.add(new LockInfoRbBean(0, "盼盼门", false, false));
        lockInfoRbBeanListDoor.add(new LockInfoRbBean(0, "木门", false, false));
        lockInfoRbBeanListDoor.add(new LockInfoRbBean(0, "其他", false, false));

        // The adapters must exist before the setPos calls below restore saved highlights.
        dataBind();

        if (lockInfoBean == null) {
            lockInfoBean = new LockInfoBean();
        } else {
            edDoorThick.setText(lockInfoBean.getDoorThick());
            edDxpHeight.setText(lockInfoBean.getDxpHeight());
            edDxpWidth.setText(lockInfoBean.getDxpWidth());
            // A stored value of -1 means no saved choice. Any other value sets both the field, so
            // validation passes, and the highlighted cell.
            if (lockInfoBean.getDxpType() != -1) {
                dxpType = lockInfoBean.getDxpType();
                dxpAdapter.setPos(dxpType);
            }
            if (lockInfoBean.getDoorMaterialType() != -1) {
                doorType = lockInfoBean.getDoorMaterialType();
                doorAdapter.setPos(doorType);
            }
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_lockinfo_four;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK reply to request 888 is used, so values entered on later screens stay
        // in the bean when the user steps back to this one.
        if (RESULT_OK == resultCode && requestCode == 888) {

            lockInfoBean = data.getParcelableExtra("lockinfobean");

            // A missing extra reads as 0, a plain back, and this screen then stays open.
            int type = data.getIntExtra("WINDOWINF_TYPE", 0);
            if (type > 0) {
                setResultActivity(1);
            }
        }

    }

    /**
     * RESULT_OK is sent for both 0 and 1, so the caller's RESULT_OK check accepts both and tells
     * them apart by WINDOWINF_TYPE.
     */
    private void setResultActivity(int i) {//0 返回；1大返回
        Intent intent = new Intent();
        intent.putExtra("WINDOWINF_TYPE", i);
        intent.putExtra("lockinfobean", lockInfoBean);
        setResult(RESULT_OK, intent);
        finish();

    }

    private void dataBind() {
        // A 2-column grid lays the four dxp items out in two rows. The door grid below uses 3
        // columns, so its six items also fill two rows.
        mRecyclerViewDxp.setLayoutManager(new GridLayoutManager(this, 2));
        dxpAdapter = new LockOrientationAdapter(lockInfoRbBeanListDxp, this);
        mRecyclerViewDxp.setAdapter(dxpAdapter);
        dxpAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // For example, tapping the third cell sets dxpType to 2 and dxpStr to 圆角单孔.
                dxpStr = lockInfoRbBeanListDxp.get(position).getText();
                dxpType = position;
                dxpAdapter.setPos(position);
            }
        });

        mRecyclerViewDoor.setLayoutManager(new GridLayoutManager(this, 3));
        doorAdapter = new LockOrientationAdapter(lockInfoRbBeanListDoor, this);
        mRecyclerViewDoor.setAdapter(doorAdapter);
        doorAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                doorStr = lockInfoRbBeanListDoor.get(position).getText();
                doorType = position;
                doorAdapter.setPos(position);
            }
        });

    }

    /**
     * Created in dataBind. They stay null until setData runs.
     */
    LockOrientationAdapter dxpAdapter = null, doorAdapter = null;
    private List<LockInfoRbBean> lockInfoRbBeanListDxp = new ArrayList<>();
    private List<LockInfoRbBean> lockInfoRbBeanListDoor = new ArrayList<>();


}
