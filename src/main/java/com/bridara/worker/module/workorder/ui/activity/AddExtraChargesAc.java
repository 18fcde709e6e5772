/*
 * Drives an extra-charge application for one work order: the user picks a fee type from a spinner
 * filled by a dictionary request, attaches up to four photos from the camera or gallery, writes a
 * remark, and submits. Requests go through HttpRequestUtils, and their results come back as
 * HttpEvent objects on the main thread, where onEventMainThread dispatches them by action. On
 * submit, if any photo is not yet uploaded, an upload token is requested, then the photos are
 * uploaded. Only when every photo reports status 1 are their keys sent with the charge through
 * createCost. A successful create sets RESULT_OK and finishes; onDestroy deletes the compressed
 * image files and closes the upload thread.
 */
package com.bridara.worker.module.workorder.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.bridara.worker.R;
import com.bridara.worker.adapter.UpLoadImgGridViewAdapter;
import com.bridara.worker.base.BasePermissionsActivity;
import com.bridara.worker.bean.DataDictionaryBean;
import com.bridara.worker.bean.ExceptionFeeListBean;
import com.bridara.worker.bean.FeeBean;
import com.bridara.worker.bean.UpLoadImgBean;
import com.bridara.worker.http.Action;
import com.bridara.worker.http.HttpRequestUtils;
import com.bridara.worker.http.RestClientOnListener;
import com.bridara.worker.http.event.AllWorkOrderEvent;
import com.bridara.worker.http.event.HomeWorkEvent;
import com.bridara.worker.http.event.HttpEvent;
import com.bridara.worker.http.event.MainEvent;
import com.bridara.worker.http.event.TomorrowEvent;
import com.bridara.worker.http.event.UnDoneEvent;
import com.bridara.worker.util.GsonUtils;
import com.bridara.worker.util.ImageUtils;
import com.bridara.worker.util.PermissionUtils;
import com.bridara.worker.util.PickUtils;
import com.bridara.worker.util.QNUpLoadImgUtils;
import com.bridara.worker.util.StringUtil;
import com.bridara.worker.util.ToastUtil;
import com.bridara.worker.util.Tool;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 申请
 */
public class AddExtraChargesAc extends BasePermissionsActivity implements TextWatcher , UpLoadImgGridViewAdapter.OnImgClickListener{
    /**
     * Grid of attached photos, backed by the photos list through gridViewAdapter.
     */
    @BindView(R.id.intsall_gr)
    GridView gr;
    //备注
    private EditText edReMark;
    //展示历史的费用
    private List<ExceptionFeeListBean> list;
    //费用列表
    private List<FeeBean> feeList = new ArrayList<>();

    /**
     * Compressed copies made in onActivityResult; kept only so onDestroy can delete them from
     * disk.
     */
    private List<File> mFileList = new ArrayList<>();
    private UpLoadImgGridViewAdapter gridViewAdapter;

    //费用类型
    private  String costType = "";
    private String photoPath;

    /**
     * Shared with gridViewAdapter, so changes must be followed by notifyDataSetChanged. Each entry
     * carries its path, upload status (1 means uploaded) and storage key.
     */
    private ArrayList<UpLoadImgBean> photos;

    private String workorder_id;
    private String source_type;
    private String ExtraChargesType= "1";
    /**
     * Chooses which refresh events are posted after a settle-adjust success; it comes from the
     * intent extra and defaults to 0.
     */
    private int pullFlag;

    /**
     * Validates in a fixed order: fee type, at least one photo, then a non-blank remark, showing a
     * toast at the first failure. Only after all three pass does it either submit directly or
     * start the upload chain.
     */
    @OnClick({R.id.addextracharges_btn})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.addextracharges_btn:
                // Set only by the spinner listener when a row other than the placeholder at
                // position 0 is chosen.
                if (!rework_causeFlag) {
                    ToastUtil.showShort(this, "请选择费用类型");
                }else{
                    if (photos!=null){
                        if (photos.size() == 0) {
                            ToastUtil.showShort("请上传图片");
                        }else{
                            if (StringUtil.isEmpty(edReMark.getText().toString().trim())) {
                                ToastUtil.showShort("请输入备注");
                                return;
                            }
                            // All photos already at status 1 (for example after a partial failure
                            // and a retry) means their keys can be reused without uploading again.
                            boolean isUpLoad =true;
                            for (int i=0;i<photos.size();i++){
                                if (photos.get(i).getIsSuccessfulStatus()!=1){
                                    isUpLoad = false;
                                    break;
                                }else{
                                    continue;
                                }
                            }
                            if (isUpLoad){
                                upimg_key_list.clear();
                                for (UpLoadImgBean photo : photos) {
                                    upimg_key_list.add(photo.getOssKey());
                                }
                                requestHttp();
                            }else{
                                // Starts the chain token request, then uploadimgs, then
                                // requestHttp from the upload callback.
                                upLoadFile();
                            }
                            Log.e("fdfffffffffff",""+photos.size());

                        }
                    }else{
                        ToastUtil.showShort("请上传图片");
                    }
                }
                break;
        }
    }

    @BindView(R.id.addextracharges_tv_num)
    TextView tvNum;
    @Override
    protected int getContentViewId() {
        return R.layout.activity_addextracharges1;
    }

    /**
     * Starts both the fee-type dictionary request and the cost-list request before the views are
     * wired. The cost-list request relies on workorder_id having already been read in initView.
     */
    @Override
    protected void setData() {
        HttpRequestUtils.getInstance().findDictType(this,"wom_cost_type",Action.newCostType);
        // Prior fee entries passed by the caller; later cost-list results are appended to this
        // same list.
        list = getIntent().getParcelableArrayListExtra("list");
        if (list == null) {
            list = new ArrayList<>();
        }
        findSettleAdjustmentByWid();

        edReMark.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {

                // Live character count of the remark. Past 120 characters it only turns red;
                // nothing here blocks submission.
                tvNum.setText(s.length() + "");
                if (s.length() > 120) {
                    tvNum.setTextColor(Color.parseColor("#ff0000"));
                }else {
                    tvNum.setTextColor(Color.parseColor("#666666"));
                }
            }
        });

        // Created here and handed to the adapter, so both refer to the same list that
        // onActivityResult and uploadimgs update.
        photos = new ArrayList<>();
        gridViewAdapter = new UpLoadImgGridViewAdapter(this,getWindowManager(),photos);
        gr.setAdapter(gridViewAdapter);
        gr.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
            }
        });
        //费用类型选择
        spcauseAdapter = new SpAdapter(feeList);
        // The adapter wraps feeList directly, so the rows added later in the newCostType handler
        // appear after notifyDataSetChanged.
        sp.setAdapter(spcauseAdapter);
        sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view,
                                       int position, long id) {
                // Position 0 is the placeholder row inserted first in the newCostType handler;
                // choosing it resets the flag and the highlight.
                if (position == 0) {
                    rework_causeFlag = false;
                    ivIcon.setBackground(getResources().getDrawable(R.drawable.sanjiao_unselect));
                    vSpll.setBackground(getResources().getDrawable(R.drawable.gray_border));
                    return;
                } else {
                    // Keeps the title for createCost and the analytics event, and the bean's cost
                    // type for createCost.
                    FeeBean bean = (FeeBean) spcauseAdapter.getItem(position);
                    prop_remarkStr = bean.getTitle();
                    costType = bean.getCostType();
                    rework_causeFlag = true;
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
        setTitleDefault("额外费用申请");
    }

    /**
     * Registers for events before any request is sent, so no HttpEvent result is lost.
     */
    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        pullFlag = getIntent().getIntExtra("pullFlag", 0);
        edReMark =  findViewById(R.id.pop_fangong_ed);
        // Overwrites the default "1"; getStringExtra yields null when the caller sends no such
        // extra.
        ExtraChargesType = getIntent().getStringExtra("ExtraChargesType");
        workorder_id = getIntent().getStringExtra("serviceId");
        source_type = getIntent().getStringExtra("source_type");
    }

    class ViewHolder {
        TextView tv;
    }

    /**
     * Spinner adapter showing each FeeBean's title in a single-line row layout.
     */
    class SpAdapter extends BaseAdapter {
        private List<FeeBean> list = null;

        public SpAdapter(List<FeeBean> list) {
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
        public View getView(int position, View convertView, ViewGroup parent) {
            // Reuses convertView and its tagged holder to avoid inflating and looking up the
            // TextView on every call.
            ViewHolder holder = null;
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View
                        .inflate(AddExtraChargesAc.this, R.layout.item_line1_h_45dp, null);
                holder.tv = (TextView) convertView.findViewById(R.id.line1_h45_tv);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.tv.setText(list.get(position).getTitle());
            return convertView;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * Request code 1 comes from goToTakePhoto and 4 from getPick. Results other than RESULT_OK are
     * ignored.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // The camera wrote to photoPath, so that file is compressed and the copy added. A
                // failure here is treated as missing storage permission, and permission is
                // requested again.
                case 1:
                    if (PickUtils.getInstance().hasSdcard()) {
                        try {
                            File file = ImageUtils.compressImage(photoPath);
                            if (file!=null){
                                // Recorded in both lists: mFileList for cleanup and photos for
                                // display and upload.
                                mFileList.add(file);
                                photos.add(new UpLoadImgBean(file.getAbsolutePath()));
                                if(gridViewAdapter!=null){
                                    gridViewAdapter.notifyDataSetChanged();
                                }

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtil.showShort(this,"没有访问sd卡权限，是否打开？");
                            PermissionUtils.requestPermission(this);
                        }
                    } else {
                        Toast.makeText(this, "没有SD卡", Toast.LENGTH_SHORT).show();
                    }
                    break;
                // The gallery picker returns its paths under "photo_list"; each path is
                // compressed, and files that fail to compress are skipped.
                case 4:

                    if (data != null) {
                        List<String> paths =
                                data.getStringArrayListExtra("photo_list");
                        if (paths.isEmpty()) {
                            return;
                        } else {
                            for (int i = 0; i < paths.size(); i++) {
                                File file = ImageUtils.compressImage(paths.get(i));
                                if (file!=null){
                                    mFileList.add(file);
                                    photos.add(new UpLoadImgBean(file.getAbsolutePath()));
                                }

                            }
                            if(gridViewAdapter!=null){
                                gridViewAdapter.notifyDataSetChanged();
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    /**
     * 从相册中选取图片
     */
    private void getPick() {
        // Both branches equal 4 minus the current count, so at most four photos can be held; with
        // 1 attached, the picker allows 3 more.
        PickUtils.getInstance().getPick(this, 4, photos.size() == 0 ? 4 : 4 - photos.size());
    }

    /**
     * 拍照
     */
    private void goToTakePhoto() {
        // The returned path is kept so the camera result under request code 1 can find the
        // captured file.
        photoPath = PickUtils.getInstance().goToTakePhoto(this,photoPath,1);
    }

    /**
     * Unregisters from EventBus so no events reach a finished activity, deletes the compressed
     * copies, and stops any running upload thread.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        Tool.DeleteImgs(mFileList);
        if (qnUpLoadImgUtils!=null){
            qnUpLoadImgUtils.closeThread();
        }
    }



    /**
     * @Subscribe 将某个函数标记为给定参数的订阅者
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(HttpEvent httpResult) {
        // Each case answers one Action passed with a request elsewhere in this class; code 200
        // means success.
        switch (httpResult.getAction()) {
            case newFindCostList:
                if (httpResult.getCode()==200){
                    if (200 == httpResult.getCode()) {
                        String data = httpResult.getData();
                        List<ExceptionFeeListBean> temp = GsonUtils.getInstance().fromJson(data, new TypeToken<List<ExceptionFeeListBean>>() {
                        }.getType());
                        // Appends to the history list read from the intent; nothing in this class
                        // shows it afterwards.
                        list.addAll(temp);
                    } else {
                        ToastUtil.showShort(this, httpResult.getMsg());
                    }
                }else{
                    ToastUtil.showShort(httpResult.getMsg());

                }
                break;
            // Final step of submission: on success the caller receives RESULT_OK and the screen
            // closes.
            case newCreateCost:
                if (httpResult.getCode()==200){
                    ToastUtil.showShort("费用申请成功，请等待审核");
                    ToastUtil.showShort(this, "申请成功");
                    setResult(RESULT_OK);
                    finish();
                }else{
                    ToastUtil.showShort(httpResult.getMsg());
                }
                break;
            case newCostType:
                  if (httpResult.getCode()==200){
                      List<DataDictionaryBean> educationBeanList = GsonUtils.getInstance().fromJson(httpResult.getData(), new TypeToken<List<DataDictionaryBean>>() {
                      }.getType());
                      // The placeholder goes in first, so it sits at position 0, which the spinner
                      // listener treats as no choice. Each dictionary entry then becomes a FeeBean
                      // built from its label, code and remark.
                      feeList.add(new FeeBean("请选择费用类型","",""));
                    for (int i=0;i<educationBeanList.size();i++){
                        DataDictionaryBean b = educationBeanList.get(i);
                        feeList.add(new FeeBean(b.getDictLabel(),b.getDictCode(),b.getRemark()));
                    }
                    spcauseAdapter.notifyDataSetChanged();
                }else{
                      ToastUtil.showShort(httpResult.getMsg());
                  }
                break;
            // Only failures are reported; on success nothing more is done here.
            case newDelFileCost:
                if (httpResult.getCode()==200){
                }else{
                    ToastUtil.showShort(httpResult.getMsg());
                }
                break;
            // The returned data is the upload token; an empty token stops the chain with a toast.
            case newUpLoadFileCost:
                if (httpResult.getCode()==200){
                    if (!StringUtil.isEmpty(httpResult.getData())){
                        uploadimgs(httpResult.getData());
                    }else{
                        ToastUtil.showShort("返回七牛token为空");
                    }
                }else{
                    ToastUtil.showShort(httpResult.getMsg());
                }
                break;
            case newFindSettleAdjustmentByWid1:
                if (200 == httpResult.getCode()) {
                    String data = httpResult.getData();
                    List<ExceptionFeeListBean> temp = GsonUtils.getInstance().fromJson(data, new TypeToken<List<ExceptionFeeListBean>>() {
                    }.getType());
                    list.addAll(temp);
                } else {
                    ToastUtil.showShort(this, httpResult.getMsg());
                }
                break;

            // The server returns "true" or "false" as data; only "true" counts as success, and any
            // other text fails.
            case newSettleAdjust:
                if (httpResult.getCode()==200){
                    String data = httpResult.getData();
                    if (Boolean.parseBoolean(data)) {
                        // MainEvent is always posted on success; pullFlag 0 to 4 adds the event
                        // for the list that opened this screen, so it can refresh.
                        switch (pullFlag) {
                            case 0:
                                EventBus.getDefault().post(new MainEvent());
                                EventBus.getDefault().post(new UnDoneEvent());
                                break;
                            case 1:
                                EventBus.getDefault().post(new MainEvent());
                                break;
                            case 2:
                                EventBus.getDefault().post(new MainEvent());
                                EventBus.getDefault().post(new HomeWorkEvent());
                                break;
                            case 3:
                                EventBus.getDefault().post(new MainEvent());
                                EventBus.getDefault().post(new AllWorkOrderEvent());
                                break;
                            case 4:
                                EventBus.getDefault().post(new MainEvent());
                                EventBus.getDefault().post(new TomorrowEvent());
                                break;
                            default:
                                break;
                        }
                        HashMap<String, String> map = new HashMap<>();
                        // Analytics entry combining the "workorder_id" extra (a separate extra
                        // from "serviceId"), the chosen fee title and the status text from the
                        // intent.
                        map.put("addextracharges", "工单号：" + getIntent().getStringExtra("workorder_id") + "---费用类型：" + prop_remarkStr + "---申请状态：" + getIntent().getStringExtra("workorder_status_str"));
                        MobclickAgent.onEvent(this, "AddExtraCharges", map);
                        ToastUtil.showShort(this, "申请成功");
                        setResult(RESULT_OK);
                        finish();
                    } else {
                        ToastUtil.showShort(this, "申请失败：" + httpResult.getMsg());
                    }
                }else{
                    ToastUtil.showShort(this, httpResult.getMsg());
                }

                break;
            default:
                break;
        }
    }

    /**
     * Created in setData; read by the spinner listener and the newCostType handler.
     */
    SpAdapter spcauseAdapter = null;

    //所选费用类型名称
    private String prop_remarkStr;


    /**
     * Called by the grid adapter when the camera or gallery choice is tapped.
     */
    @Override
    public void imgClick(View v) {
        switch (v.getId()){
            case R.id.photo_choose_dialog_camera:
                goToTakePhoto();
                break;
            case R.id.photo_choose_dialog_pick:
                getPick();
                break;
        }
    }

    /**
     * Requests deletion of the stored file by its key; the result is handled under newDelFileCost.
     */
    @Override
    public void delImg(String ossKey) {
        HttpRequestUtils.getInstance().delFile(this,ossKey,Action.newDelFileCost);

    }

    /**
     * Reruns the whole token and upload chain for the current photos.
     */
    @Override
    public void retry() {
        upLoadFile();
    }

    /**
     * Sends the uploaded image keys, the fee type, the trimmed remark, the work order id and the
     * fee title.
     */
    private void requestHttp(){
        HttpRequestUtils.getInstance().createCost(this,upimg_key_list,costType,edReMark.getText().toString().trim(),workorder_id,prop_remarkStr,Action.newCreateCost);
    }

    //查询工单的费用申请列表

    private void findSettleAdjustmentByWid(){
        // Fetches the existing cost applications for workorder_id; results arrive under
        // newFindCostList.
        HttpRequestUtils.getInstance().findCostList(this,workorder_id,Action.newFindCostList);
    }


    @BindView(R.id.rework_sp)
    Spinner sp;
    @BindView(R.id.rework_icon)
    ImageView ivIcon;

    @BindView(R.id.rework_sp_ll)
    View vSpll;


    /**
     * Gate for submission; false until a real fee type is selected and reset to false when the
     * placeholder is chosen.
     */
    private boolean rework_causeFlag;


    /**
     * Storage keys of uploaded photos. It is cleared and rebuilt before every createCost call, so
     * keys never repeat.
     */
    private ArrayList<String> upimg_key_list = new ArrayList<>();
    /**
     * One instance per activity, closed in onDestroy.
     */
    QNUpLoadImgUtils qnUpLoadImgUtils = new QNUpLoadImgUtils();

    /**
     * 上传图片到七牛云
     * @param qntoken qntoken
     */
    private void uploadimgs(String qntoken){
        // Uploads the photo list with the "WOM" prefix using the fetched token; the callback
        // copies each result onto its photo.
        qnUpLoadImgUtils.UpLoadImgKey(this,qntoken,"WOM",photos,new RestClientOnListener(){
            @Override
            public void onSuccessCallBack(int code, String msg, ArrayList<UpLoadImgBean> data) {
                if (data!=null){
                    upimg_key_list.clear();
                    for (int i=0;i<data.size();i++){
                        // Assumes data is index-aligned with photos: entry i's path, status and key are
                        // copied onto photo i. A shorter data list than photos would throw here.
                        photos.get(i).setPath(data.get(i).getPath());
                        photos.get(i).setIsSuccessfulStatus(data.get(i).getIsSuccessfulStatus());
                        photos.get(i).setOssKey(data.get(i).getOssKey());
                    }
                    // Collects keys only for status 1 entries, so a partial failure leaves the
                    // list short and the all-success check below stops submission.
                    for (int i=0;i<photos.size();i++){
                        if (1 == data.get(i).getIsSuccessfulStatus()){
                            upimg_key_list.add(data.get(i).getOssKey());
                        }
                    }
                    gridViewAdapter.notifyDataSetChanged();
                    // Submits only if every returned entry succeeded; otherwise the grid shows
                    // each photo's status and the user can retry.
                    boolean b = true;
                    for (UpLoadImgBean upLoadImgBean : data) {
                        if (upLoadImgBean.getIsSuccessfulStatus() != 1) {
                            b = false;
                            break;
                        }
                    }
                    if (b) {
                        requestHttp();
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
     * Requests an upload token; the reply arrives under newUpLoadFileCost, which calls uploadimgs.
     */
    private void upLoadFile(){
        HttpRequestUtils.getInstance().getQnToken(this,Action.newUpLoadFileCost);
    }
}
