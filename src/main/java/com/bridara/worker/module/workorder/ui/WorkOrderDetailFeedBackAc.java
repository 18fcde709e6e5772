/*
 * Collects a work order feedback report: a topic picked from a spinner filled from a server
 * dictionary, a required text remark and at least one photo from the camera or gallery. Startup
 * registers on EventBus and requests the topic dictionary; each HTTP reply comes back as an
 * HttpEvent on the main thread and is dispatched by its action. Submission is a chain: the button
 * validates input and asks for an upload token, the token reply starts the image upload, and only
 * when every image reports success is the comment sent with the upload keys, closing the screen on
 * success. The photo list is shared by the grid adapter, the uploader and the result handlers.
 */
package com.bridara.worker.module.workorder.ui;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.gson.reflect.TypeToken;
import com.bridara.worker.R;
import com.bridara.worker.adapter.UpLoadImgGridViewAdapter;
import com.bridara.worker.base.BaseActivity;
import com.bridara.worker.bean.DataDictionaryBean;
import com.bridara.worker.bean.UpLoadFileBean;
import com.bridara.worker.bean.UpLoadImgBean;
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

/**
 * 工单问题反馈
 */
public class WorkOrderDetailFeedBackAc extends BaseActivity implements UpLoadImgGridViewAdapter.OnImgClickListener {
    @BindView(R.id.order_feedback_gr)
    MyGridView gridView;
    @BindView(R.id.order_feedback_ed_remark)//输入反馈信息
            EditText ed;
    @BindView(R.id.order_feedback_sp)
    Spinner spinner;
    private UpLoadImgGridViewAdapter gridViewAdapter;
    /**
     * Items shown in the image grid; also handed to the uploader, whose results are copied back
     * into it by index.
     */
    private ArrayList<UpLoadImgBean> photoes = new ArrayList<>();
    /**
     * Target path of the camera photo, stored by goToTakePhoto and read when request code 1
     * returns.
     */
    private String photoPath;
    private String sId;
    /**
     * Compressed image files, deleted in onDestroy.
     */
    private List<File> mFileList = new ArrayList<>();
    private List<UpLoadFileBean> upLoadFileBeanList = new ArrayList<>();
    /**
     * Spinner entries; index 0 is the placeholder prompt entry from initView, followed by the
     * server topics.
     */
    List<DataDictionaryBean> dictionaryBeanList = new ArrayList<>();
    /**
     * Keys of images whose upload status is 1, rebuilt on each upload reply and sent with the
     * comment.
     */
    private ArrayList<String> upimg_key_list = new ArrayList<>();
    SpAdapter spAdapter;
    /**
     * Placeholder entry with only a label set, so its code stays unset.
     */
    DataDictionaryBean dataDictionaryBean;
    /**
     * Current spinner selection; null until the dictionary loads, which the submit check treats as
     * no topic chosen.
     */
    private String labelStr;
    private String codeStr;
    QNUpLoadImgUtils qnUpLoadImgUtils = new QNUpLoadImgUtils();

    @Override
    protected void initTitle() {
        // The right-hand title action opens the feedback record list for the same service id.
        setTitleDefaultRight("工单问题反馈", "反馈记录", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(WorkOrderDetailFeedBackAc.this, WorkOrderDetailFeedBackListAc.class);
                intent.putExtra("serviceId", sId);
                startActivity(intent);
            }
        });
    }

    @Override
    protected void initView() {
        // Pairs with the unregister in onDestroy; HttpEvent replies reach onEevntMainThread only
        // while registered.
        EventBus.getDefault().register(this);
        sId = getIntent().getStringExtra("serviceId");
        dataDictionaryBean = new DataDictionaryBean();
        // This label must match the string tested on submit, so selecting the prompt row counts as
        // no topic.
        dataDictionaryBean.setDictLabel("请选择反馈主题");
    }

    @Override
    protected void setData() {
        // The reply arrives as newOrderFeedBackDic and fills the spinner through dataBind.
        HttpRequestUtils.getInstance().findDictType(this, "tech_order_feedback_type", Action.newOrderFeedBackDic);
        photoes = new ArrayList<>();
        gridViewAdapter = new UpLoadImgGridViewAdapter(this, getWindowManager(), photoes);
        gridView.setAdapter(gridViewAdapter);
        // Grid item clicks do nothing here; image actions arrive through imgClick, delImg and
        // retry.
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
    }

    @Override
    @OnClick({R.id.order_feedback_btn})
    public void onClick(View v) {
        // Checks run in order topic, remark, photo; the first failure shows a prompt and returns
        // before any network call.
        switch (v.getId()) {
            case R.id.order_feedback_btn://提交按钮
                // labelStr is null before the dictionary loads and equals the placeholder while
                // row 0 is selected.
                if (labelStr == null || labelStr.equals("请选择反馈主题")) {
                    ToastUtil.showShort("请选择反馈主题");
                    return;
                }

                String edStr = ed.getText().toString().trim();
                if (StringUtil.isEmpty(edStr)) {
                    ToastUtil.showShort("请输入反馈信息");
                    return;
                }
                if (photoes == null || photoes.size() == 0) {
                    ToastUtil.showShort("请上传图片");
                    return;
                }
                // Only the token request is made here; the feedback itself is posted later from
                // the token reply handler.
                upLoadFile();
                break;
        }
    }

    @Override
    protected int getContentViewId() {
        return R.layout.activity_orderfeedback;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {

        // Cancelled pickers leave the list unchanged.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                // Camera result: the photo written to photoPath is compressed and the compressed
                // file is added to both the delete list and the grid.
                case 1:
                    PickUtils.getInstance();
                    if (PickUtils.hasSdcard()) {
                        try {
                            File file = ImageUtils.compressImage(photoPath);
                            if (file != null) {
                                mFileList.add(file);
                                photoes.add(new UpLoadImgBean(file.getAbsolutePath()));
                                if (gridViewAdapter != null) {
                                    gridViewAdapter.notifyDataSetChanged();
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtil.showShort("没有访问sd卡权限，是否打开？");
                            PermissionUtils.requestPermission(WorkOrderDetailFeedBackAc.this);
                        }
                    } else {
                        ToastUtil.showShort("没有SD卡");
                    }
                    break;
                // Gallery result: each returned path is compressed, paths whose compression
                // returns null are skipped, and the grid is refreshed once after the loop.
                case 4:
                    if (data != null) {
                        List<String> paths = data.getStringArrayListExtra("photo_list");
                        if (!paths.isEmpty()) {
                            for (int i = 0; i < paths.size(); i++) {
                                File file = ImageUtils.compressImage(paths.get(i));
                                if (file != null) {
                                    mFileList.add(file);
                                    photoes.add(new UpLoadImgBean(file.getAbsolutePath()));
                                }
                            }
                            if (gridViewAdapter != null) {
                                gridViewAdapter.notifyDataSetChanged();
                            }
                        } else {
                            // An empty selection returns here, before the superclass call at the
                            // end.
                            return;
                        }
                    }
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * 去打开相册
     */
    private void getPick() {
        // The gallery is limited to four images in total: the quota is 4 minus the current count,
        // e.g. with 1 photo already added the picker allows 3.
        PickUtils.getInstance().getPick(this, 4, photoes.size() == 0 ? 4 : 4 - photoes.size());
    }


    /**
     * 去打开相机
     */
    private void goToTakePhoto() {
        // The returned path is stored so the request code 1 result can find and compress the
        // photo.
        photoPath = PickUtils.getInstance().goToTakePhoto(this, photoPath, 1);
    }

    @Override
    public void imgClick(View v) {
        // Chooser dialog buttons route to the camera or the gallery.
        switch (v.getId()) {
            case R.id.photo_choose_dialog_camera:
                goToTakePhoto();
                break;
            case R.id.photo_choose_dialog_pick:
                getPick();
                break;
        }
    }

    @Override
    public void delImg(String ossKey) {
        // Asks the server to delete the stored file by its key; only a failed reply is shown to
        // the user.
        HttpRequestUtils.getInstance().delFile(this, ossKey, Action.newDelFileFeedBack);
    }

    @Override
    public void retry() {
        // A retry restarts the whole chain from the token request.
        upLoadFile();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEevntMainThread(HttpEvent event) {
        switch (event.getAction()) {
            case newDelFileFeedBack:
                if (event.getCode() != 200) {
                    ToastUtil.showShort(event.getMsg());
                }
                break;
            case newUpLoadFileFeedBack:
                if (event.getCode() == 200) {
                    if (!StringUtil.isEmpty(event.getData())) {
                        // With the token, the helper uploads the items in photoes under the "WOM"
                        // prefix and reports per-image results through the listener.
                        qnUpLoadImgUtils.UpLoadImgKey(this, event.getData(), "WOM", photoes, new RestClientOnListener() {
                            @Override
                            public void onSuccessCallBack(int code, String msg, ArrayList<UpLoadImgBean> data) {
                                if (data != null && data.size() > 0) {
                                    ToastUtil.showShort(msg);
                                    upimg_key_list.clear();
                                    // Results are copied back by position and bounded by both
                                    // sizes, e.g. 3 results for 2 photos update only the 2 photos.
                                    for (int i = 0; i < data.size() && i < photoes.size(); i++) {
                                        photoes.get(i).setPath(data.get(i).getPath());
                                        photoes.get(i).setIsSuccessfulStatus(data.get(i).getIsSuccessfulStatus());
                                    }
                                    // Only results with status 1 contribute a key.
                                    for (int i = 0; i < data.size(); i++) {
                                        if (data.get(i).getIsSuccessfulStatus() == 1)
                                            upimg_key_list.add(data.get(i).getOssKey());
                                    }
                                    gridViewAdapter.notifyDataSetChanged();
                                    // All results must have status 1; a single failed image blocks
                                    // the submission, so a partial set of images is never posted.
                                    boolean isTrue = true;
                                    for (UpLoadImgBean fileBean : data) {
                                        if (fileBean.getIsSuccessfulStatus() != 1) {
                                            isTrue = false;
                                            break;
                                        }
                                    }
                                    if (isTrue) {
                                        // Sends the successful keys, the trimmed remark, the
                                        // service id and the selected topic code and label; the
                                        // reply arrives as newOrderDetailFeedBack.
                                        HttpRequestUtils.getInstance().orderDetailAddComment(WorkOrderDetailFeedBackAc.this, upimg_key_list, ed.getText().toString().trim(), sId, codeStr, labelStr, Action.newOrderDetailFeedBack);
                                    } else {
                                        ToastUtil.showShort("图片上传失败，请重新上传");
                                    }
                                } else {
                                    ToastUtil.showShort("图片未上传，请重新上传试试");
                                }
                            }

                            @Override
                            public void onFailureCallBack(int code, String msg) {
                                ToastUtil.showShort(msg);
                            }
                        });
                    } else {
                        // A success code with empty data carries no token, so nothing is uploaded.
                        ToastUtil.showShort("返回七牛token为空");
                    }
                } else {
                    ToastUtil.showShort(event.getMsg());
                }
                break;
            case newOrderDetailFeedBack:
                if (event.getCode() == 200) {
                    ToastUtil.showShort("感谢您的反馈，正在处理中....");
                    // Closing the screen runs onDestroy, which deletes the compressed files.
                    finish();
                } else {
                    ToastUtil.showShort(event.getMsg());
                }
                break;
            case newOrderFeedBackDic:
                if (event.getCode() == 200) {
                    // Rebuilt from scratch on each reply so the placeholder stays at index 0 and
                    // repeated loads do not duplicate topics.
                    dictionaryBeanList.clear();
                    dictionaryBeanList.add(dataDictionaryBean);
                    dictionaryBeanList.addAll((List<DataDictionaryBean>) GsonUtils.getInstance().fromJson(event.getData(), new TypeToken<List<DataDictionaryBean>>() {
                    }.getType()));
                    dataBind();
                } else {
                    ToastUtil.showShort(event.getMsg());
                }
                break;
        }
    }

    /**
     * Creates a new adapter over dictionaryBeanList and keeps labelStr and codeStr in step with
     * the spinner through the selection listener.
     */
    private void dataBind() {
        spAdapter = new SpAdapter(dictionaryBeanList);
        spinner.setAdapter(spAdapter);
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                labelStr = dictionaryBeanList.get(position).getDictLabel();
                codeStr = dictionaryBeanList.get(position).getDictCode();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        // Starts from row 0, the placeholder, so submitting is blocked until the user picks a real
        // topic.
        if (dictionaryBeanList != null && dictionaryBeanList.size() > 0) {

            labelStr = dictionaryBeanList.get(0).getDictLabel();
            codeStr = dictionaryBeanList.get(0).getDictCode();
        }
    }

    @Override
    protected void onDestroy() {
        // Unregisters from EventBus, deletes the compressed images and stops the upload helper's
        // thread.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        Tool.DeleteImgs(mFileList);
        if (qnUpLoadImgUtils != null)
            qnUpLoadImgUtils.closeThread();
    }

    private void upLoadFile() {
        // The reply comes back as newUpLoadFileFeedBack, which starts the upload.
        HttpRequestUtils.getInstance().getQnToken(this, Action.newUpLoadFileFeedBack);
    }

    /**
     * Caches the label view of a recycled spinner row.
     */
    class ViewHolder {
        TextView tv;
    }

    /**
     * Holds the same list instance as dictionaryBeanList, so clearing and refilling that list
     * changes what it shows.
     */
    class SpAdapter extends BaseAdapter {
        private List<DataDictionaryBean> list = null;

        public SpAdapter(List<DataDictionaryBean> list) {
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
            // Every row reports id 0; selection handling uses the position instead.
            return 0;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            // A row is inflated only when none is recycled; recycled rows get their holder back
            // from the tag.
            if (convertView == null) {
                holder = new ViewHolder();
                convertView = View.inflate(WorkOrderDetailFeedBackAc.this, R.layout.item_line1_h_45dp, null);
                holder.tv = (TextView) convertView.findViewById(R.id.line1_h45_tv);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            holder.tv.setText(list.get(position).getDictLabel());
            return convertView;
        }
    }

}
