/*
 * A screen where a worker turns down a service order. It offers a spinner of refusal reasons, a
 * character counter for a comment box and a grid of up to three attached photos. Reasons come from
 * the local database when it already has rows. Otherwise a dictionary request is sent, and its
 * reply arrives as an HttpEvent on the main thread, is stored and is bound to the spinner. The
 * submit button needs a chosen reason and then sends the order id, reason title and reason code. A
 * successful reply posts refresh events to the rest of the app and closes the screen.
 */
package com.bridara.worker.module.workorder.ui.activity;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.LayoutInflater;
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
import com.bridara.worker.activity.ShowImgAc;
import com.bridara.worker.adapter.RejectWorkSpAdapter;
import com.bridara.worker.base.BasePermissionsActivity;
import com.bridara.worker.bean.DataDictionaryBean;
import com.bridara.worker.bean.RefueCauseBean;
import com.bridara.worker.db.DatabaseManager;
import com.bridara.worker.global.AbActivityManager;
import com.bridara.worker.http.Action;
import com.bridara.worker.http.HttpRequestUtils;
import com.bridara.worker.http.event.HomeWorkEvent;
import com.bridara.worker.http.event.HttpEvent;
import com.bridara.worker.http.event.MainEvent;
import com.bridara.worker.http.event.NoticeEvent;
import com.bridara.worker.http.event.WorkOrderEvent;
import com.bridara.worker.http.event.WorkOrderStatusStatisEvent;
import com.bridara.worker.util.GsonUtils;
import com.bridara.worker.util.ImageUtils;
import com.bridara.worker.util.LoadingProgressDialog;
import com.bridara.worker.util.PermissionUtils;
import com.bridara.worker.util.PickUtils;
import com.bridara.worker.util.ToastUtil;
import com.bridara.worker.util.Tool;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.download.ImageDownloader;
import com.umeng.analytics.MobclickAgent;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Its own TextWatcher callbacks do nothing; the live character counter uses a separate watcher
 * attached in setData.
 */
public class RejectWorkOrderAc extends BasePermissionsActivity implements TextWatcher {
    @BindView(R.id.intsall_gr)
    GridView gr;
    @BindView(R.id.addextracharges_tv_num)
    TextView tvNum;
    @BindView(R.id.rework_sp)
    Spinner sp;
    @BindView(R.id.rework_sp_ll)
    View vSpll;
    @BindView(R.id.rework_icon)
    ImageView ivIcon;
    @BindView(R.id.addextracharges_tvexplain)
    TextView tvExplain;

    private GridViewAdapter gridViewAdapter;
    /**
     * Absolute paths of compressed photos, shared by reference with GridViewAdapter, so adding
     * here and calling notifyDataSetChanged refreshes the grid and a grid delete removes from this
     * same list.
     */
    private ArrayList<String> photoes;
    /**
     * Camera output path returned by goToTakePhoto and read back when request code 1 comes through
     * onActivityResult.
     */
    private String photoPath;
    /**
     * Compressed files to delete in onDestroy; a grid delete only drops the path from photoes, so
     * the file stays here and is still removed on destroy.
     */
    private List<File> mFileList = new ArrayList<>();
    Thread thread = null;
    // 服务单编号
    private String serviceId;

    private EditText edComments;

    private String images = "";
    /**
     * Title of the selected reason, null before any selection and empty while the placeholder row
     * is selected; onClick refuses to submit in both cases.
     */
    private String casueStr;
    private String FeeNumber = "1";


    private int pullFlag;

    private List<RefueCauseBean> feeList = new ArrayList<>();
    /**
     * Code of the selected reason; it is not reset when the placeholder is chosen again, but
     * submission is blocked then anyway.
     */
    private String refuse_code = "";

    private ArrayList<String> upimg_key_list = new ArrayList<>();
    /**
     * On any message it stops the progress dialog and joins upimg_key_list with ";" (keys a, b, c
     * give "a;b;c"), adding no separators when photoes holds exactly one entry, then calls
     * RejectWorkOrder.
     */
    private Handler mHandler = new Handler() {
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            LoadingProgressDialog.stopProgressDialog();
            ToastUtil.showShort(RejectWorkOrderAc.this, "图片上传成功。");
            images = "";
            for (int i = 0; i < upimg_key_list.size(); i++) {
                images += upimg_key_list.get(i);
                if (photoes.size() != 1) {
                    if (upimg_key_list.size() - 1 != i) {
                        images += ";";
                    }
                }
            }
            RejectWorkOrderAc.this.RejectWorkOrder();
        }
    };

    @Override
    protected int getContentViewId() {
        return R.layout.activity_reject;
    }

    @Override
    protected void setData() {
        // 查询拒单原因
        if (DatabaseManager.getInstance().getQueryAll(RefueCauseBean.class).size() == 0) {
            queryRefueCause();
        } else {
            feeList.clear();
            // The lookup replaces feeList with a new list, so the clear above only empties the
            // previous list object.
            feeList = DatabaseManager.getInstance().getQueryAll(
                    RefueCauseBean.class);
            dataBind();
        }

        edComments.addTextChangedListener(new TextWatcher() {

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                tvNum.setText(s.length() + "");
                // Counter turns red past 120 characters (121 is red, 120 is gray); it only changes
                // color and does not block submission.
                if (s.length() > 120) {
                    tvNum.setTextColor(Color.parseColor("#ff0000"));
                } else {
                    tvNum.setTextColor(Color.parseColor("#666666"));
                }

            }
        });

        // photoes is created here, and both onActivityResult branches add to it, so they depend on
        // setData having run.
        photoes = new ArrayList<>();
        gridViewAdapter = new GridViewAdapter(photoes);
        gr.setAdapter(gridViewAdapter);
        gr.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

            }
        });
    }

    @Override
    protected void initTitle() {
        setTitleDefault("拒单");
    }

    @Override
    protected void initView() {
        // Registration lets onEventMainThread receive request replies; onDestroy unregisters.
        EventBus.getDefault().register(this);

        pullFlag = getIntent().getIntExtra("pullFlag", 0);
        serviceId = getIntent().getStringExtra("serviceId");

        edComments = (EditText) findViewById(R.id.pop_fangong_ed);

    }

    @OnClick(R.id.addextracharges_btn)
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.addextracharges_btn:
                // TextUtils.isEmpty covers both null (nothing selected yet) and the empty string
                // set by the placeholder row.
                if (TextUtils.isEmpty(casueStr)) {
                    ToastUtil.showShort(this, "请选择拒单原因");
                    return;
                }
                Refuse();
                break;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request code 1 comes from goToTakePhoto (camera) and 4 from getPick (gallery); other
        // codes fall through to super.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 1:
                    if (PickUtils.getInstance().hasSdcard()) {
                        try {
                            // A null result from compression is skipped; any exception is treated
                            // as missing storage permission, shows a toast and asks for the
                            // permission.
                            File file = ImageUtils.compressImage(photoPath);
                            if (file != null) {
                                mFileList.add(file);
                                photoes.add(file.getAbsolutePath());
                                gridViewAdapter.notifyDataSetChanged();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtil.showShort(this, "没有访问sd卡权限，是否打开？");
                            PermissionUtils.requestPermission(this);
                        }
                    } else {
                        Toast.makeText(this, "没有SD卡", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case 4:
                    if (data != null) {
                        List<String> paths = data
                                .getStringArrayListExtra("photo_list");
                        // An empty selection returns before super.onActivityResult is called.
                        if (paths.isEmpty()) {
                            return;
                        }
                        for (int i = 0; i < paths.size(); i++) {
                            File file = ImageUtils.compressImage(paths.get(i));
                            if (file != null) {
                                mFileList.add(file);
                                photoes.add(file.getAbsolutePath());
                            }
                        }

                        if (gridViewAdapter != null) {
                            gridViewAdapter.notifyDataSetChanged();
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
     * Grid of photo tiles plus a trailing add tile, backed directly by the list it is given.
     */
    private class GridViewAdapter extends BaseAdapter {
        private ArrayList<String> list;

        public GridViewAdapter(ArrayList<String> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            // The add tile is shown until three photos exist: 0 photos give 1 cell, 2 give 3, 3
            // give 3 with no add tile.
            if (list.size() != 3) {
                return list.size() + 1;
            } else {
                return 3;
            }
        }

        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView,
                            ViewGroup parent) {
            View view = LayoutInflater.from(RejectWorkOrderAc.this).inflate(R.layout.gridview_item, null);
            final ImageView image = (ImageView) view.findViewById(R.id.itemImage);
            ImageView delete = (ImageView) view.findViewById(R.id.delete);
            ViewGroup.LayoutParams params = image.getLayoutParams();
            // Each tile is a fifth of the display width square, e.g. a 1080 px wide screen gives
            // 216 by 216.
            params.width = getWindow().getWindowManager().getDefaultDisplay().getWidth() / 5;
            params.height = getWindow().getWindowManager().getDefaultDisplay().getWidth() / 5;
            image.setLayoutParams(params);

            // The index one past the last photo is the add tile, which exists only while getCount
            // adds the extra cell.
            if (position == list.size()) {
                image.setImageResource(R.drawable.addimg);
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // PickUtils.showDialog returns the dialog content view at index 0 and the
                        // dialog at index 1; every button gets a MyClick that dismisses that
                        // dialog.
                        List<Object> list = PickUtils.showDialog(RejectWorkOrderAc.this);
                        View photoView = (View) list.get(0);
                        Dialog photoDialog = (Dialog) list.get(1);

                        photoView.findViewById(R.id.photo_choose_dialog_camera).setOnClickListener(new MyClick(photoDialog));
                        photoView.findViewById(R.id.photo_choose_dialog_cancel).setOnClickListener(new MyClick(photoDialog));
                        photoView.findViewById(R.id.photo_choose_dialog_pick).setOnClickListener(new MyClick(photoDialog));
                    }
                });
            } else {
                delete.setVisibility(View.VISIBLE);
                try {

                    ImageLoader.getInstance().displayImage(ImageDownloader.Scheme.FILE.wrap(list.get(position)), image);
                    image.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(RejectWorkOrderAc.this, ShowImgAc.class);
                            // The viewer gets the whole path list and the tapped index so it can
                            // start on that photo.
                            intent.putStringArrayListExtra("list", list);
                            intent.putExtra("position", position);
                            intent.putExtra("flag", 1);
                            startActivity(intent);
                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                }

                delete.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Removes by the index captured at bind time; notifyDataSetChanged
                        // rebuilds every tile so later indices are re-captured.
                        list.remove(position);
                        notifyDataSetChanged();
                    }
                });
            }

            return view;
        }
    }

    /**
     * Asks the picker for up to 3 minus the photos already shown, e.g. 1 photo leaves 2.
     */
    private void getPick() {
        PickUtils.getInstance().getPick(this, 4, photoes.size() == 0 ? 3 : 3 - photoes.size());
    }

    private void goToTakePhoto() {
        // Keeps the returned path so request code 1 can compress the captured image once the
        // camera returns.
        photoPath = PickUtils.getInstance().goToTakePhoto(this, photoPath, 1);
    }

    @Override
    protected void onDestroy() {
        // Unregisters from EventBus, deletes the compressed copies, and interrupts the worker
        // thread if one was set.
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        Tool.DeleteImgs(mFileList);
        if (thread != null) {
            thread.interrupt();
            thread = null;
        }
    }

    /**
     * 接受请求返回来的数据
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(HttpEvent event) {
        // Replies are routed by the Action passed when each request was sent.
        switch (event.getAction()) {
            case newRejectWorkCuase:// 拒单原因
                if (event.getCode() == 200) {
                    feeList.clear();
                    // The dictionary reply becomes a placeholder row at index 0 followed by one
                    // row per entry, built from its label, code and remark.
                    List<DataDictionaryBean> educationBeanList = GsonUtils.getInstance().fromJson(event.getData(), new TypeToken<List<DataDictionaryBean>>() {
                    }.getType());
                    feeList.add(new RefueCauseBean("请选择拒单原因", "", ""));
                    for (int i = 0; i < educationBeanList.size(); i++) {
                        DataDictionaryBean dataDictionaryBean = educationBeanList.get(i);
                        feeList.add(new RefueCauseBean(dataDictionaryBean.getDictLabel(), dataDictionaryBean.getDictCode(), dataDictionaryBean.getRemark()));
                    }
                    // Caching lets later visits skip the network request through the check in
                    // setData.
                    DatabaseManager.getInstance().insertAll(feeList);
                    dataBind();
                } else {
                    ToastUtil.showShort(event.getMsg());
                }
                break;
            case newRefuse:// 拒单
                if (event.getCode() == 200) {
                    // 收回服务单
                    HashMap<String, String> map = new HashMap<String, String>();
                    // Logs an analytics event keyed by the order id before notifying the rest of
                    // the app.
                    map.put("change_workorderid", "工单号：" + serviceId);
                    MobclickAgent.onEvent(this, "RejectWorkOrder", map);
                    ToastUtil.showShort("工单号：" + serviceId + "已拒绝执行，平台已收回，将派给其他技师");
                    // Five events tell other screens to refresh, then related activities are
                    // cleared and this screen finishes.
                    EventBus.getDefault().post(new MainEvent());
                    EventBus.getDefault().post(new HomeWorkEvent());
                    EventBus.getDefault().post(new WorkOrderEvent());
                    EventBus.getDefault().post(new NoticeEvent());
                    EventBus.getDefault().post(new WorkOrderStatusStatisEvent());// 更新工单列表状态数量统计数据
                    AbActivityManager.getInstance().clearPlanDateActivity();
                    finish();
                } else {
                    ToastUtil.showShort(event.getMsg());
                }
                break;
        }
    }

    private void RejectWorkOrder() {
    }

    /**
     * Handles the three photo-dialog buttons: camera calls goToTakePhoto, pick calls getPick, and
     * each button closes the shared dialog.
     */
    private class MyClick implements View.OnClickListener {
        private Dialog dialog;

        public MyClick(Dialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.photo_choose_dialog_camera:
                    goToTakePhoto();
                    dialog.dismiss();
                    break;
                case R.id.photo_choose_dialog_pick:
                    getPick();
                    dialog.dismiss();
                    break;
                case R.id.photo_choose_dialog_cancel:
                    dialog.dismiss();
                    break;
            }

        }
    }

    private List<String> strs = new ArrayList<>();

    /**
     * 查询拒单原因
     */
    private void queryRefueCause() {
        // The reply comes back as an HttpEvent tagged newRejectWorkCuase.
        HttpRequestUtils.getInstance().findDictType(this, "wom_refuse_code", Action.newRejectWorkCuase);
    }

    /**
     * 拒单
     */
    private void Refuse() {
        // Sends the reason title and code with the order id; the reply comes back tagged
        // newRefuse.
        HttpRequestUtils.getInstance().refuse(this, serviceId, casueStr, refuse_code + "", Action.newRefuse);
    }

    /**
     * Builds a fresh spinner adapter on each call; the selection listener keeps casueStr,
     * refuse_code and the border styling in step with the chosen row.
     */
    private void dataBind() {
        adapter = new RejectWorkSpAdapter(this, feeList);
        sp.setAdapter(adapter);
        sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Row 0 is the placeholder, so it clears casueStr and restores the gray styling.
                if (position == 0) {
                    casueStr = "";
                    ivIcon.setBackground(getResources().getDrawable(R.drawable.sanjiao_unselect));
                    vSpll.setBackground(getResources().getDrawable(R.drawable.gray_border));
                } else {
                    RefueCauseBean refueCauseBean = (RefueCauseBean) adapter.getItem(position);
                    casueStr = refueCauseBean.getTitle();
                    refuse_code = refueCauseBean.getCostType() + "";
                    ivIcon.setBackground(getResources().getDrawable(R.drawable.sanjiao_select));
                    vSpll.setBackground(getResources().getDrawable(R.drawable.border_orage));
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        adapter.notifyDataSetChanged();
    }

    /**
     * Kept as a field so the selection listener can read the chosen row through getItem.
     */
    RejectWorkSpAdapter adapter;
}
