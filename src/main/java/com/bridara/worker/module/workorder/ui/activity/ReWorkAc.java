/*
 * Collects a rework request (a reason type, a visit date and time slot, a written explanation of 6
 * to 140 characters, and up to four photos) and hands it back to the calling screen as result
 * extras. Reason types come from the local database, or from a dictionary request when the
 * database holds none. Server replies arrive as HttpEvent objects on the main thread and are
 * routed by action in onEventMainThread. On submit, the fields are validated in order; if every
 * photo is already uploaded the result is returned at once, otherwise an upload token is fetched,
 * the photos are uploaded and the result is returned only when all succeed. setData reads
 * edComments, which initView assigns, so initView must run first.
 */
package com.bridara.worker.module.workorder.ui.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bridara.worker.R;
import com.bridara.worker.adapter.PlanDateAdapter;
import com.bridara.worker.adapter.PlanTimeAdapter;
import com.bridara.worker.adapter.ReWorkSpAdapter;
import com.bridara.worker.adapter.UpLoadImgGridViewAdapter;
import com.bridara.worker.base.BasePermissionsActivity;
import com.bridara.worker.bean.DataDictionaryBean;
import com.bridara.worker.bean.PlanScheduleBean;
import com.bridara.worker.bean.ReWorkCauseBean;
import com.bridara.worker.bean.UpLoadImgBean;
import com.bridara.worker.db.DatabaseManager;
import com.bridara.worker.http.Action;
import com.bridara.worker.http.HttpRequestUtils;
import com.bridara.worker.http.RestClientOnListener;
import com.bridara.worker.http.event.HttpEvent;
import com.bridara.worker.util.GsonUtils;
import com.bridara.worker.util.ImageUtils;
import com.bridara.worker.util.PermissionUtils;
import com.bridara.worker.util.PickUtils;
import com.bridara.worker.util.QNUpLoadImgUtils;
import com.bridara.worker.util.StringUtil;
import com.bridara.worker.util.ToastUtil;
import com.bridara.worker.util.Tool;
import com.bridara.worker.widgets.MyGridView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ReWorkAc extends BasePermissionsActivity implements UpLoadImgGridViewAdapter.OnImgClickListener {
    @BindView(R.id.intsall_gr)
    GridView gr;
    @BindView(R.id.fangong_tv_one)
    TextView tvNum;
    @BindView(R.id.rework_sp)
    Spinner sp;
    @BindView(R.id.rework_sp_ll)
    View vSpll;
    @BindView(R.id.rework_icon)
    ImageView ivIcon;
    @BindView(R.id.plandate_gr_date)
    RecyclerView gridView;
    @BindView(R.id.plandate_lv)
    MyGridView listView;

    /**
     * Compressed image files created from camera and gallery picks; onDestroy deletes them all.
     */
    private List<File> mFileList = new ArrayList<File>();
    /**
     * Backs the photo grid; each entry records its local path, its upload status (1 counts as
     * uploaded) and the key assigned after upload.
     */
    private ArrayList<UpLoadImgBean> photos;
    private UpLoadImgGridViewAdapter gridViewAdapter;
    private String photoPath;
    private EditText edComments;
    private RadioGroup rg;
    private int w = 0;
    /**
     * Chosen visit date; submit is refused while it is empty. It is set from the second schedule
     * entry by default, or from the date the user taps.
     */
    private String tvDateStr;
    private String casueStr;
    /**
     * True only while a spinner row other than position 0 is selected.
     */
    private boolean rework_causeFlag;    //原因
    private String plan_time = "";    //选中的时间
    private String planTimeStr = "";    //选中的时间显示
    private String planStatus;
    List<PlanScheduleBean> planDateList = new ArrayList<>();
    List<PlanScheduleBean.TimeSlotsBean> planTimeList = new ArrayList<>();
    PlanDateAdapter planDateAdapter;
    PlanTimeAdapter planTimeAdapter;
    private String serviceId = "";
    // 字典数据
    private List<ReWorkCauseBean> feeList = new ArrayList<>();
    ReWorkSpAdapter adapter;
    /**
     * Cost type of the chosen reason as a string, returned under "edcode".
     */
    private String refuse_code = "";
    /**
     * Keys of photos that uploaded successfully, returned under "imglist". It is rebuilt after
     * each upload and a key is removed when its photo is deleted.
     */
    private ArrayList<String> upimg_key_list = new ArrayList<>();
    /**
     * Its upload thread is closed in onDestroy.
     */
    QNUpLoadImgUtils qnUpLoadImgUtils = new QNUpLoadImgUtils();

    @Override
    protected int getContentViewId() {
        return R.layout.activity_rework11;
    }

    @Override
    protected void setData() {
        //先判断没事不请求网络
        if (DatabaseManager.getInstance().getQueryAll(ReWorkCauseBean.class).size() == 0) {
            queryReWork();
        } else {
            feeList = DatabaseManager.getInstance().getQueryAll(ReWorkCauseBean.class);
        }
        // The reply is handled in the newReWork_PlanDate case, which builds both the date and the
        // time-slot lists.
        getPlanDate();
        edComments.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // 显示已经输入字数
                tvNum.setText(s.length() + "");
                // The counter turns red above 120 characters, while submit rejects only text
                // longer than 140, so 121 to 140 characters are shown red but still accepted.
                if (s.length() > 120) {
                    tvNum.setTextColor(Color.parseColor("#ff0000"));
                } else {
                    tvNum.setTextColor(Color.parseColor("#666666"));
                }
            }
        });
        // 设置拍照获取相片控件
        photos = new ArrayList<UpLoadImgBean>();
        gridViewAdapter = new UpLoadImgGridViewAdapter(this, getWindowManager(), photos);
        gr.setAdapter(gridViewAdapter);
        gr.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
        // 原因
        adapter = new ReWorkSpAdapter(ReWorkAc.this, feeList);
        sp.setAdapter(adapter);
        sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the placeholder prompt, so the flag is cleared and the submit
                // button keeps asking for a reason.
                if (position == 0) {
                    casueStr = "";
                    rework_causeFlag = false;
                    ivIcon.setBackground(getResources().getDrawable(R.drawable.sanjiao_unselect));
                    vSpll.setBackground(getResources().getDrawable(R.drawable.gray_border));
                } else {
                    ReWorkCauseBean ff = (ReWorkCauseBean) adapter.getItem(position);
                    casueStr = ff.getTitle();
                    rework_causeFlag = true;
                    // Concatenating with an empty string turns the cost type into text whatever
                    // its type.
                    refuse_code = ff.getCostType() + "";
                    ivIcon.setBackground(getResources().getDrawable(R.drawable.sanjiao_select));
                    vSpll.setBackground(getResources().getDrawable(R.drawable.border_orage));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
    }

    @Override
    protected void initTitle() {
        setTitleDefault("选择返工原因");
    }

    @Override
    protected void initView() {
        // Needed before any request is sent so replies reach onEventMainThread; onDestroy
        // unregisters.
        EventBus.getDefault().register(this);
        w = getWindow().getWindowManager()
                .getDefaultDisplay().getWidth();
        edComments =  (EditText) findViewById(R.id.pop_fangong_ed);
        rg =  (RadioGroup) findViewById(R.id.pop_fangong_rg);
        serviceId = getIntent().getStringExtra("serviceId");
    }

    @OnClick({R.id.fangong_btnok})
    @Override
    public void onClick(View v) {
        // Checks run in a fixed order and each failure shows one message and breaks, so nothing is
        // sent until all pass. For example, a valid reason, date and slot with the text "abcde"
        // stops at the six-character check.
        switch (v.getId()) {
            case R.id.fangong_btnok:
                String ed = edComments.getText().toString().trim();
                if (!rework_causeFlag) {
                    ToastUtil.showShort(this, "请选择返工的原因类型");
                    break;
                }
                if (TextUtils.isEmpty(tvDateStr)) {
                    ToastUtil.showShort(this, "下次预约上门日期不能为空");
                    break;
                }
                if (StringUtil.isEmpty(plan_time)) {
                    ToastUtil.showShort(this, "下次预约时间段不能为空");
                    break;
                }
                if (TextUtils.isEmpty(ed)) {
                    ToastUtil.showShort(this, "具体原因不能为空");
                    break;
                }
                // Length is measured after trimming, so the accepted range is 6 to 140 characters
                // inclusive.
                if (ed.length() < 6) {
                    ToastUtil.showShort(this, "具体原因不能少于6个字");
                    break;
                }
                if (ed.length() > 140) {
                    ToastUtil.showShort(this, "具体原因不能超过140字");
                    break;
                }
                if (photos == null || photos.size() == 0) {
                    ToastUtil.showShort(this, "请上传图片");
                    break;
                }
                // When every photo already has status 1 (for example after an earlier upload whose
                // result was not returned), the result is sent without uploading again. Otherwise
                // a token request starts the upload path, which continues in the newUpLoadFileFg
                // case and then in uploadimgs.
                boolean isUpLoad = true;
                for (int i = 0; i < photos.size(); i++) {
                    if (photos.get(i).getIsSuccessfulStatus() != 1) {
                        isUpLoad = false;
                        break;
                    }
                }
                if(isUpLoad){
                    back();
                    break;
                }
                upLoadFile();
                break;
            default:
                break;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 matches goToTakePhoto and 4 matches getPick.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1: // 拍照图片
                    PickUtils.getInstance();
                    if (PickUtils.hasSdcard()) {
                        try {
                            // photoPath was stored by goToTakePhoto before the camera opened. If
                            // compression throws, the user is asked for storage permission instead
                            // of the photo being added.
                            File file = ImageUtils.compressImage(photoPath);
                            if (file != null) {
                                mFileList.add(file);
                                photos.add(new UpLoadImgBean(file.getAbsolutePath()));
                                if (gridViewAdapter != null) {
                                    gridViewAdapter.notifyDataSetChanged();
                                }
                            }
                        } catch (Exception e1) {
                            e1.printStackTrace();
                            ToastUtil.showShort(ReWorkAc.this, "没有访问sd卡权限，是否打开？");
                            PermissionUtils.requestPermission(this);
                        }
                    } else {
                        Toast.makeText(this, "没有SD卡", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 4: // 相册选图
                    if (data != null) {
                        List<String> paths = data.getStringArrayListExtra("photo_list");
                        // An empty selection returns early, so super.onActivityResult is skipped
                        // in that case.
                        if (!paths.isEmpty()) {
                            for (int i = 0; i < paths.size(); i++) {
                                File file = ImageUtils.compressImage(paths.get(i));
                                if (file != null) {
                                    mFileList.add(file);
                                    photos.add(new UpLoadImgBean(file.getAbsolutePath()));
                                }
                            }
                            if (gridViewAdapter != null) {
                                gridViewAdapter.notifyDataSetChanged();
                            }
                        } else {
                            return;
                        }
                    }
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void getPick() {
        PickUtils.getInstance();
        // At most four photos in total: with one photo already present the picker allows 3 more,
        // and with none it allows 4.
        PickUtils.getPick(this, 4, photos.size() == 0 ? 4 : 4 - photos.size());
    }

    private void goToTakePhoto() {
        PickUtils.getInstance();
        // The returned path is kept for the request-code-1 result.
        photoPath = PickUtils.goToTakePhoto(this, photoPath, 1);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        // Removes the compressed temporary files, then stops the uploader's thread.
        Tool.DeleteImgs(mFileList);
        if(qnUpLoadImgUtils != null){
            qnUpLoadImgUtils.closeThread();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(HttpEvent event) {
        switch (event.getAction()) {
            // Deleting a photo's upload only reports failures; the key was already dropped in
            // delImg.
            case newDelFileFg:
                if (event.getCode() != 200) {
                    ToastUtil.showShort(event.getMsg());
                }
                break;
            // A non-empty token starts uploadimgs; an empty one only shows a message, so the
            // submission stops there.
            case newUpLoadFileFg:
                if (event.getCode() == 200) {
                    if(!StringUtil.isEmpty(event.getData())){
                        uploadimgs(event.getData());
                    }else{
                        ToastUtil.showShort("返回七牛token为空");
                    }
                } else {
                    ToastUtil.showShort(event.getMsg());
                }
                break;
            case newReWorkCuase:
                if (event.getCode() == 200) {
                    List<DataDictionaryBean> educationBeanList = GsonUtils.getInstance().fromJson(event.getData(), new TypeToken<List<DataDictionaryBean>>() {
                    }.getType());
                    // Adding the placeholder first keeps spinner position 0 as "no reason chosen".
                    // The whole list, placeholder included, is then cached so later visits skip
                    // this request.
                    feeList.add(new ReWorkCauseBean("请选择返工原因的类型", "", ""));
                    for (int i = 0; i < educationBeanList.size(); i++) {
                        DataDictionaryBean b = educationBeanList.get(i);
                        feeList.add(new ReWorkCauseBean(b.getDictLabel(), b.getDictCode(), b.getRemark()));
                    }
                    DatabaseManager.getInstance().insertAll(feeList);
                    adapter.notifyDataSetChanged();
                } else {
                    ToastUtil.showShort(event.getMsg());
                }
                break;
            // The server accepted switching the slot to free, so the slot remembered in pos is now
            // selected as if its status had been 0.
            case newFreeOrLeave1_ReWork:
                if (event.getCode() == 200) {
                    String[] strs = planTimeAdapter.setBg(pos);
                    plan_time = strs[0];
                    planTimeStr = strs[1];
                    planStatus = strs[2];
                    planTimeAdapter.setText(pos);
                } else {
                    ToastUtil.showShort(this, event.getMsg());
                }
                break;
            case newReWork_PlanDate:
                if (event.getCode() == 200) {
                    planDateList = new Gson().fromJson(event.getData(), new TypeToken<List<PlanScheduleBean>>() {
                    }.getType());
                    if (planDateList != null) {
                        // Entry 0 is refused on tap as the same day, so entry 1 is the first date
                        // that can be chosen and is preselected. With only one entry nothing is
                        // preselected, tvDateStr stays empty and submit is blocked.
                        if (planDateList.size() > 1) {
                            planDateList.get(1).setSelect(true);
                            tvDateStr = planDateList.get(1).getPlanDate();
                            // Emptied first so that a date without slots shows no stale slots.
                            planTimeList.clear();
                            if (planDateList.get(1).getTimeSlots() != null) {
                                planTimeList = planDateList.get(1).getTimeSlots();
                            }
                        }
                        // Both adapters are rebuilt from the new data, along with their click
                        // listeners.
                        setPlanDateData(planDateList);
                        setPlanTimeData();
                    }
                } else {
                    ToastUtil.showShort(this, event.getMsg());
                }
                break;
        }
    }



    @Override
    public void imgClick(View v) {
        switch (v.getId()) {
            case R.id.photo_choose_dialog_camera: // 拍照
                goToTakePhoto();
                break;
            case R.id.photo_choose_dialog_pick:   //选择相册
                getPick();
                break;
        }
    }

    @Override
    public void delImg(String ossKey) {
        upimg_key_list.remove(ossKey);
        HttpRequestUtils.getInstance();
        HttpRequestUtils.delFile(this, ossKey, Action.newDelFileFg);
    }

    @Override
    public void retry() {
        upLoadFile();
    }

    private void setPlanDateData(List<PlanScheduleBean> list) {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        gridView.setLayoutManager(linearLayoutManager);
        planDateAdapter = new PlanDateAdapter(this, list);
        gridView.setAdapter(planDateAdapter);
        planDateAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Position 0 is the same day and cannot be chosen.
                if (position != 0) {
                    selectPlanDate(position);
                } else {
                    ToastUtil.showShort(ReWorkAc.this, "当天不能返工");
                }
            }
        });
    }

    private void selectPlanDate(int position) {
        // The chosen slot is cleared before switching dates so a slot from the previous date
        // cannot be submitted with the new one. The second element returned by setBg is used as
        // the date string.
        plan_time = "";
        planTimeStr = "";
        planTimeAdapter.setIsSelect();
        planTimeList = planDateList.get(position).getTimeSlots();
        tvDateStr = planDateAdapter.setBg(position)[1];
        setPlanTimeData();
    }

    private void setPlanTimeData() {
        // A new adapter and a new click listener are installed for each date, so pos and the slot
        // selection always refer to the list currently shown.
        planTimeAdapter = new PlanTimeAdapter(this, planTimeList,1);
        listView.setAdapter(planTimeAdapter);
        planTimeAdapter.notifyDataSetChanged();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                PlanScheduleBean.TimeSlotsBean planBean = (PlanScheduleBean.TimeSlotsBean) planTimeAdapter.getItem(position);
                // Kept so that the freeOrLeave reply can select this same slot later.
                pos = position;
                //0可以选择，1可以点击不能选择，2不能再点击了
                if (planBean.getStatus() == 0) {
                    // setBg returns the slot value, its display text and its status, in that
                    // order.
                    String[] strs = planTimeAdapter.setBg(position);
                    plan_time = strs[0];
                    planTimeStr = strs[1];
                    planStatus = strs[2];
                } else if (planBean.getStatus() == 1) {
                    Logout(planBean.getPlanDate(), planBean.getTimeSlot());
                } else {
                    ToastUtil.showShort(ReWorkAc.this, "当前时间段工单排期已满");
                }

            }
        });
    }

    /**
     * Index of the last tapped time slot, read when the newFreeOrLeave1_ReWork reply arrives.
     */
    int pos;

    /**
     * Asks for confirmation before sending the free-status request; the slot is selected only if
     * that request later succeeds.
     */
    private void Logout(final String plan_date, final String plan_time1) {
        String str = "是否切换成空闲状态？";
        Dialog alertDialog = new AlertDialog.Builder(this)
                .setTitle("空、假切换")
                .setMessage(str)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        freeOrLeave(plan_date, plan_time1);
                        dialog.dismiss();

                    }
                })
                .setNegativeButton("取消",
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int whichButton) {
                                dialog.dismiss();
                            }
                        }).create();
        alertDialog.show();
    }


    private void getPlanDate() {
        HttpRequestUtils.getInstance();
        HttpRequestUtils.findTechnicianPlan(this, null, Action.newReWork_PlanDate);
    }





    private void freeOrLeave(String plan_date, String plan_time) {
        HttpRequestUtils.getInstance();
        HttpRequestUtils.freeOrLeave(this, plan_date, plan_time, Action.newFreeOrLeave1_ReWork);
    }

    private void queryReWork() {
        HttpRequestUtils.getInstance();
        // The dictionary type to fetch is passed as "wom_rework_code"; the reply is handled in the
        // newReWorkCuase case.
        HttpRequestUtils.findDictType(this, "wom_rework_code", Action.newReWorkCuase);
    }

    private void upLoadFile() {
        HttpRequestUtils.getInstance();
        HttpRequestUtils.getQnToken(this, Action.newUpLoadFileFg);
    }

    /**
     * Uploads every photo with the given token under "WOM". Results are copied back by index, so
     * data entry i updates photos entry i. Keys of successful items are then collected, and the
     * result is returned only if every item succeeded; otherwise the grid shows each photo's
     * status and submitting again retries.
     */
    private void uploadimgs(String token){
        qnUpLoadImgUtils.UpLoadImgKey(this, token, "WOM", photos, new RestClientOnListener() {
            @Override
            public void onSuccessCallBack(int code, String msg, ArrayList<UpLoadImgBean> data) {
                ToastUtil.showShort(msg);
                if(data != null){
                    // Rebuilt from scratch so keys from an earlier partial upload are not counted
                    // twice.
                    upimg_key_list.clear();
                    for(int i=0;i<data.size();i++){
                        photos.get(i).setPath(data.get(i).getPath());
                        photos.get(i).setIsSuccessfulStatus(data.get(i).getIsSuccessfulStatus());
                        photos.get(i).setOssKey(data.get(i).getOssKey());
                    }
                    for(int i=0;i<photos.size();i++){
                        if(data.get(i).getIsSuccessfulStatus() == 1){
                            upimg_key_list.add(data.get(i).getOssKey());
                        }
                    }
                    gridViewAdapter.notifyDataSetChanged();
                    boolean b = true;
                    for(UpLoadImgBean upLoadImgBean : data){
                        if(upLoadImgBean.getIsSuccessfulStatus() != 1){
                            b =false;
                            break;
                        }
                    }
                    if(b){
                        back();
                    }else{
                        ToastUtil.showShort("图片上传失败，请重新上传");
                    }
                }else{
                    ToastUtil.showShort("图片未上传，请重新上传试试");
                }
            }
            @Override
            public void onFailureCallBack(int code, String msg) {
                ToastUtil.showShort(msg);
            }
        });
    }
    /**
     * Returns the raw slot value under "plantime", not the display text, along with the other
     * collected fields, then closes the screen.
     */
    private void back(){
        Intent intent = new Intent();
        intent.putExtra("imglist", upimg_key_list);
        intent.putExtra("edtxt", edComments.getText().toString().trim());
        intent.putExtra("edcode", refuse_code);
        intent.putExtra("plandate", tvDateStr);
        intent.putExtra("refuseReason", casueStr);
        intent.putExtra("plantime", plan_time);
        setResult(RESULT_OK, intent);
        finish();
    }
}
