/*
 * Lets a technician file a rework request: pick a reason in a spinner, pick the next visit day and
 * time slot, type an explanation, and attach up to four photos. The schedule data, slot status
 * changes and the upload token all arrive as HttpEvent posts on the main thread and are dispatched
 * by action. Submitting validates the form, asks for a Qiniu token, and then uploads each photo on
 * its own thread. Once as many URLs as photos are collected, a Handler returns the URLs, text,
 * reason position, date and slot through setResult and finishes. Taken or picked photos are
 * compressed to files, which are deleted in onDestroy.
 */
package com.bridara.worker.module.workorder.ui.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.bridara.worker.R;
import com.bridara.worker.activity.ShowImgAc;
import com.bridara.worker.adapter.PlanDateAdapter;
import com.bridara.worker.adapter.PlanTimeAdapter;
import com.bridara.worker.app.LasDApplication;
import com.bridara.worker.base.BasePermissionsActivity;
import com.bridara.worker.bean.PlanDateTimeBean;
import com.bridara.worker.bean.PlanScheduleBean;
import com.bridara.worker.http.Action;
import com.bridara.worker.http.HttpRequestUtils;
import com.bridara.worker.http.event.HttpEvent;
import com.bridara.worker.util.DateUtil;
import com.bridara.worker.util.ImageUtils;
import com.bridara.worker.util.LoadingProgressDialog;
import com.bridara.worker.util.PermissionUtils;
import com.bridara.worker.util.PickUtils;
import com.bridara.worker.util.StringUtil;
import com.bridara.worker.util.ToastUtil;
import com.bridara.worker.util.Tool;
import com.bridara.worker.widgets.MyGridView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.download.ImageDownloader;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class ReWorkAc11111111 extends BasePermissionsActivity {

    private EditText edComments;
    private RadioGroup rg;
    @Bind(R.id.intsall_gr)
    GridView gr;
    @Bind(R.id.fangong_tv_one)
    TextView tvNum;
    @Bind(R.id.rework_sp)
    Spinner sp;
    @Bind(R.id.rework_sp_ll)
    View vSpll;
    @Bind(R.id.rework_icon)
    ImageView ivIcon;
    /**
     * Spinner position of the chosen reason, sent back as the edcode extra. Position 0 is the
     * prompt entry, which onClick refuses through rework_causeFlag.
     */
    private int unrepairecode = 0;
    /**
     * Screen width captured in onCreate; the grid cells compute their own size from the display.
     */
    private int w = 0;
    /**
     * Raw editor length, spaces included. onClick checks emptiness and the minimum of 6 on the
     * trimmed text but checks the upper limit of 140 against this value.
     */
    private int len = 0;
    /**
     * Compressed photo files kept so onDestroy can delete them. Unlike photoes, entries stay here
     * when a photo is removed from the grid.
     */
    private List<File> mFileList = new ArrayList<>();
    //定义上传图片只能上传4个
    /**
     * GirdView
     */
    private GridViewAdapter gridViewAdapter;
    /**
     * Absolute paths shown in the photo grid and uploaded on submit. gridViewAdapter holds this
     * same list object, so its delete button changes what gets uploaded.
     */
    private ArrayList<String> photoes;
    /**
     * Camera output path returned by PickUtils.goToTakePhoto and read back when request code 1
     * returns.
     */
    private String photoPath;
    /**
     * Holds only the most recently started upload thread, which is the one onDestroy interrupts.
     */
    Thread thread = null;
    /**
     * True only while a spinner entry other than the prompt at position 0 is selected.
     */
    private boolean rework_causeFlag;

    //下次预约上门日期
    @Bind(R.id.plandate_gr_date)
    MyGridView gridView;
    @Bind(R.id.plandate_lv)
    MyGridView listView;
    PlanDateAdapter planDateAdapter;//日期连接
    PlanTimeAdapter planTimeAdapter;//选择连接
    /**
     * Index of the last tapped time slot, used to select that slot once the free/leave switch
     * succeeds.
     */
    int pos;

    /**
     * Set from setBg()[0] when a slot is chosen and cleared when the day changes; onClick requires
     * it to be non-empty.
     */
    private String plan_time = "";//上门时间段
    private String planTimeStr = "";//时间段选择时的
    private String planStatus;
    private String tvDateStr;

    /**
     * One entry per schedule day, with index 1 marked as selected by default.
     */
    List<PlanDateTimeBean> planDateList = new ArrayList<PlanDateTimeBean>();
    /**
     * Time slots of the selected day; the reference is replaced, not filled, when the day changes.
     */
    List<PlanScheduleBean.PlanBean> planBeanList = new ArrayList<PlanScheduleBean.PlanBean>();
    /**
     * Parsed schedule, indexed in step with the positions of the date grid.
     */
    List<PlanScheduleBean> scheduleBeanList;

    /**
     * Full image URLs collected by the upload callbacks. The list is cleared at the start of each
     * upload round, so a repeated submit counts from zero.
     */
    private ArrayList<String> upimg_key_list = new ArrayList<>();
    /**
     * Runs after the upload callbacks have collected as many URLs as there are photos. It closes
     * the progress dialog and returns the collected data with RESULT_OK.
     */
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            LoadingProgressDialog.stopProgressDialog();
            ToastUtil.showShort(ReWorkAc11111111.this, "图片上传成功。");
            Intent it = new Intent();
            it.putExtra("imglist", upimg_key_list);
            it.putExtra("edtxt", edComments.getText().toString().trim());
            it.putExtra("edcode", unrepairecode);
            it.putExtra("plandate", tvDateStr);//返工 下次上门时间
            it.putExtra("plantime", plan_time);
            ReWorkAc11111111.this.setResult(RESULT_OK, it);
            ReWorkAc11111111.this.finish();
        }
    };


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Views are bound and the EventBus subscription is made before super.onCreate, so the
        // @Bind fields and event delivery are ready when the base class runs.
        setContentView(R.layout.activity_rework11);
        ButterKnife.bind(this);
        EventBus.getDefault().register(this);
        w = getWindow().getWindowManager().getDefaultDisplay().getWidth();
        super.onCreate(savedInstanceState);
    }

    /**
     * Starts the schedule request, then wires the character counter, the photo grid and the reason
     * spinner. The schedule result arrives later through onEventMainThread.
     */
    @Override
    protected void setData() {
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
                // The counter shows the raw length and turns red above 120 characters, before the
                // 140 limit enforced on submit.
                len = s.length();
                tvNum.setText(s.length() + "");
                if (s.length() > 120) {
                    tvNum.setTextColor(Color.parseColor("#ff0000"));
                } else {
                    tvNum.setTextColor(Color.parseColor("#666666"));
                }
            }
        });
        photoes = new ArrayList<>();
        gridViewAdapter = new GridViewAdapter(photoes);
        gr.setAdapter(gridViewAdapter);
        gr.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            }
        });
        //下拉初始化
        ArrayAdapter<CharSequence> adapter = ArrayAdapter.createFromResource(ReWorkAc11111111.this, R.array.rework_cause, android.R.layout.simple_spinner_item);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        // Entries come from R.array.rework_cause, and position 0 acts as the unselected prompt.
        sp.setAdapter(adapter);




        sp.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 clears the flag and shows the grey styling; any other position marks
                // a reason as chosen and switches to the selected styling.
                if (position == 0) {
                    rework_causeFlag = false;
                    ivIcon.setBackground(getResources().getDrawable(R.drawable.sanjiao_unselect));
                    vSpll.setBackground(getResources().getDrawable(R.drawable.gray_border));
                } else {
                    ivIcon.setBackground(getResources().getDrawable(R.drawable.sanjiao_select));
                    rework_causeFlag = true;
                    vSpll.setBackground(getResources().getDrawable(R.drawable.border_orage));
                }
                unrepairecode = position;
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
        edComments = (EditText) ReWorkAc11111111.this.findViewById(R.id.pop_fangong_ed);
        rg = (RadioGroup) ReWorkAc11111111.this.findViewById(R.id.pop_fangong_rg);
    }


    /**
     * Checks in this order: reason, date, time slot, non-empty text, at least 6 trimmed
     * characters, raw length at most 140, and at least one photo. The first failure shows a toast
     * and stops. For example, "   abcde  " trims to 5 characters and is refused as too short. If
     * every check passes, only the token request starts here; the upload follows when the token
     * event arrives.
     */
    @Override
    @OnClick(R.id.fangong_btnok)
    public void onClick(View view) {
        String ed = "";
        switch (view.getId()) {
            case R.id.fangong_btnok:
                ed = edComments.getText().toString().trim();
                if (!rework_causeFlag) {
                    ToastUtil.showShort(this, "请选择返工的原因类型");
                    return;
                }
                if (TextUtils.isEmpty(tvDateStr)) {
                    ToastUtil.showShort(this, "下次预约上门日期不能为空");
                    return;
                }
                if (StringUtil.isEmpty(plan_time)) {
                    ToastUtil.showShort(this, "下次预约时间段不能为空");
                    return;
                }
                if (TextUtils.isEmpty(ed)) {
                    ToastUtil.showShort(this, "具体原因不能为空");
                    return;
                } else if (ed.length() < 6) {
                    ToastUtil.showShort(this, "具体原因不能少于6个字");
                    return;
                } else if (len > 140) {
                    ToastUtil.showShort(this, "具体原因不能超过140字");
                    return;
                } else if (photoes.size() == 0) {
                    ToastUtil.showShort(this, "请上传图片");
                    return;
                } else {
                    getQnToken();
                }
                break;

        }
    }

    private void uploadimgs() {
        // Starts one upload thread per photo and passes its index so the object names differ. The
        // result is sent from the completion callbacks, not from here.
        upimg_key_list.clear();
        LoadingProgressDialog.startProgressDialog(this);
        for (int i = 0; i < photoes.size(); i++) {
            getUpimg(photoes.get(i), i);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    //7牛token请求
    private void getQnToken() {
        // The token comes back later as a GetQnToken HttpEvent.
        HttpRequestUtils.getInstance();
        HttpRequestUtils.GetQnToken(this, Action.GetQnToken);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        File file;
        // Request code 1 comes from goToTakePhoto (camera) and 4 from getPick
        // (gallery).
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    PickUtils.getInstance();
                    if (PickUtils.hasSdcard()) {
                        try {
                            // Any failure to compress is treated as missing storage permission and
                            // leads to a permission request.
                            file = ImageUtils.compressImage(photoPath);
                            mFileList.add(file);
                            photoes.add(file.getAbsolutePath());
                            gridViewAdapter.notifyDataSetChanged();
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
                        Uri uri = data.getData();
                        PickUtils.getInstance();
                        String path = PickUtils.getRealPath(uri, this);
                        // A gallery URI that resolves to no path adds nothing.
                        if (path == null || path.equals("")) {
                            return;
                        }
                        file = ImageUtils.compressImage(path);
                        mFileList.add(file);
                        photoes.add(file.getAbsolutePath());
                        gridViewAdapter.notifyDataSetChanged();
                    }
            }
        }

        super.onActivityResult(requestCode, resultCode, data);
    }

    private void getPick() {
        PickUtils.getInstance();
        PickUtils.getPick(this, 4);
    }

    /**
     * 拍照功能
     */
    private void goToTakePhoto() {
        PickUtils.getInstance();
        // Keeps the returned path so the camera result for request code 1 can find the image.
        photoPath = PickUtils.goToTakePhoto(this, photoPath, 1);

    }

    /**
     * Uploads one photo to Qiniu on a new thread, using the token that the GetQnToken event saved
     * in the session. The object key is month/rework/android/timestamp_index.jpg, for example
     * "yyyy-MM/rework/android/yyyyMMddHHmmssSSS_2.jpg" with the date fields filled in for photo 2.
     * The index keeps photos that start in the same millisecond apart.
     */
    public void getUpimg(final String imagePath, int i) {
        thread = new Thread(new Runnable() {
            @Override
            public void run() {
                String date = DateUtil.getFormatDate(null, "yyyy-MM");
                String currentTime = DateUtil.getFormatDate(null, "yyyyMMddHHmmssSSS");
                //图片上传的七牛地址
                final String imgName = (date + "/rework/android/" + currentTime + "_" + i + ".jpg");
                UploadManager uploadManager = new UploadManager();
                UploadOptions uploadOptions = new UploadOptions(null, null, false,
                        new UpProgressHandler() {
                            public void progress(String key, double percent) {
                                Log.e("uploadimgs===========", 100 * percent + "");
                            }
                        }, null);
                uploadManager.put(imagePath, imgName, LasDApplication.mApp.getSession().get("QnToken"), new UpCompletionHandler() {
                    @Override
                    public void complete(String key, ResponseInfo info, JSONObject res) {
                        Log.i("qiniu", key + ",\r\n " + info + ",\r\n " + res);
                        // Every photo must succeed before the result is sent. A failed upload shows
                        // its status code and closes the progress dialog so the user can submit
                        // again, and the handler never fires for that submit.
                        if (info.isOK()) {
                            try {
                                String upimg = res.getString("key");
                                Log.e("uploadimgs===========", upimg);
                                upimg_key_list.add("http://img.photostore.example/" + upimg.toString());
                                // The last successful callback sends the message. With three
                                // photos, the third URL added makes the size 3, which equals
                                // photoes.size() and triggers the result.
                                if (upimg_key_list.size() == photoes.size()) {
                                    mHandler.sendEmptyMessage(0);
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        } else {
                            Log.e("uploadimgs======", info.toString());
                            LoadingProgressDialog.stopProgressDialog();

                            ToastUtil.showShort(ReWorkAc11111111.this, "图片上传失败。" + "错误码为：" + info.statusCode);
                        }
                    }
                }, uploadOptions);

            }
        });
        thread.start();
    }

    @Override
    protected void onDestroy() {
        // Deletes the compressed files whether or not they were uploaded, and interrupts only the
        // last upload thread.
        super.onDestroy();
        ButterKnife.unbind(this);
        EventBus.getDefault().unregister(this);
        Tool.DeleteImgs(mFileList);
        if (thread != null) {
            thread.interrupt();
            thread = null;
        }
    }

    /**
     * Dispatches HttpEvents on the main thread by action. Code 0 means success, and any other code
     * shows the event's message.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(HttpEvent event) {
        switch (event.getAction()) {
            case freeOrLeave1_ReWork:
                if (event.getCode() == 0) {
                    // The free/leave switch succeeded, so the slot at pos is selected the same way
                    // a free slot would be, and setText updates its label.
                    String[] strs = planTimeAdapter.setBg(pos);
                    plan_time = strs[0];
                    planTimeStr = strs[1];
                    planStatus = strs[2];
                    planTimeAdapter.setText(pos);
                } else {
                    ToastUtil.showShort(this, event.getMsg());
                }
                break;
            case ReWork_PlanDate:
                if (event.getCode() == 0) {
                    // Each schedule day becomes a date cell, and index 1 is selected, which
                    // matches the date grid's refusal of index 0. The response must hold at least
                    // two days, because index 1 is read directly.
                    scheduleBeanList = new Gson().fromJson(event.getData(), new TypeToken<List<PlanScheduleBean>>() {
                    }.getType());
                    for (int i = 0; i < scheduleBeanList.size(); i++) {
                        planDateList.add(new PlanDateTimeBean(scheduleBeanList.get(i).getDate(), "", i == 1));
                    }
                    tvDateStr = planDateList.get(1).getTitle();
                    setPlanDateData(planDateList);
                    planBeanList.clear();
                    planBeanList = scheduleBeanList.get(1).getPlan();
                    setPlanTimeData();
                } else {
                    ToastUtil.showShort(this, event.getMsg());
                }
                break;

            case GetQnToken:
                if (event.getCode() == 0) {
                    String data = event.getData();
                    // Saved in the session so the upload threads can read it.
                    LasDApplication.mApp.getSession().set("QnToken", data);
                    //有多少图张就传多少张
                    uploadimgs();

                } else {
                    ToastUtil.showShort(this, event.getMsg() + ":获取七牛token异常");
                }
                break;
        }
    }

    private void setPlanDateData(List<PlanDateTimeBean> planDateList) {
        planDateAdapter = new PlanDateAdapter(planDateList, this);
        gridView.setAdapter(planDateAdapter);
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Position 0 is the current day and can't be chosen.
                if (position == 0) {
                    ToastUtil.showShort(ReWorkAc11111111.this, "当天不能返工");
                } else {
                    selectPlanDate(position);
                }
            }
        });
    }

    /**
     * Changing the day clears any chosen slot, so a slot from the previous day can't be submitted
     * with the new date. setBg highlights the cell and returns an array whose second entry is the
     * date string.
     */
    private void selectPlanDate(int position) {
        //每次重新选择时间时候
        plan_time = "";//上门时间段
        planTimeStr = "";//时间段选择时的
        planTimeAdapter.setIsSelect();
        planBeanList = scheduleBeanList.get(position).getPlan();
        String[] planDateStr = planDateAdapter.setBg(position);
        tvDateStr = planDateStr[1];
        setPlanTimeData();
    }

    private void setPlanTimeData() {
        // A new adapter is built for each day's slots, and the click listener reads from the
        // current planTimeAdapter.
        planTimeAdapter = new PlanTimeAdapter(this, planBeanList, 1);
        listView.setAdapter(planTimeAdapter);
        planTimeAdapter.notifyDataSetChanged();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                PlanScheduleBean.PlanBean bean = (PlanScheduleBean.PlanBean) planTimeAdapter.getItem(position);
                pos = position;
                // Status 1 is a selectable slot. Status 0 first needs a switch to free status
                // through a dialog. Any other status is reported as fully booked.
                if (bean.getStatus() == 1) {
                    String[] strs = planTimeAdapter.setBg(position);
                    plan_time = strs[0];
                    planTimeStr = strs[1];
                    planStatus = strs[2];
                } else if (bean.getStatus() == 0) {
                    Logout(bean.getPlan_date(), bean.getPlan_time());
                } else {
                    ToastUtil.showShort(ReWorkAc11111111.this, "当前时间段工单排期已满");
                }
            }
        });
    }

    /**
     * Asks for confirmation before sending the free/leave request. The slot is selected only when
     * that request's success event arrives.
     */
    private void Logout(final String plan_date, final String plan_time11) {
        String logoutStr = "是否切换成空闲状态？";
        Dialog dialog = new AlertDialog.Builder(this)
                .setTitle("空、假切换")
                .setMessage(logoutStr)
                .setPositiveButton("确定",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int which) {
                                freeOrLeave(plan_date, plan_time11);
                                dialog.dismiss();
                            }
                        })
                .setNegativeButton("取消",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int whichButton) {
                                dialog.dismiss();
                            }
                        }).create();
        dialog.show();
    }

    private void getPlanDate() {
        HttpRequestUtils.getInstance();
        HttpRequestUtils.findTechnicianPlan(this, Action.ReWork_PlanDate);
    }

    private void freeOrLeave(String plan_date, String plan_time) {
        HttpRequestUtils.getInstance();
        HttpRequestUtils.freeOrLeave(this, plan_date, plan_time, Action.freeOrLeave1_ReWork);
    }



    /**
     * Shows the photos plus a trailing add tile, capped at four cells. Two photos give three cells
     * with the add tile at position 2; four photos give four cells and no add tile.
     */
    private class GridViewAdapter extends BaseAdapter {
        private ArrayList<String> list;

        public GridViewAdapter(ArrayList<String> list) {
            this.list = list;
        }

        @Override
        public int getCount() {
            if (list.size() != 4) {
                return list.size() + 1;
            } else
                return 4;
        }

        @Override
        public Object getItem(int i) {
            return null;
        }

        @Override
        public long getItemId(int i) {
            return 0;
        }

        @Override
        public View getView(final int position, View view, ViewGroup viewGroup) {
            // A new view is inflated on every call and sized to a fifth of the display width in
            // both width and height.
            view = LayoutInflater.from(ReWorkAc11111111.this).inflate(R.layout.gridview_item, null);
            ImageView itemImgae = (ImageView) view.findViewById(R.id.itemImage);
            ImageView delete = (ImageView) view.findViewById(R.id.delete);

            ViewGroup.LayoutParams para = itemImgae.getLayoutParams();

            para.width = getWindow().getWindowManager().getDefaultDisplay().getWidth() / 5;
            para.height = getWindow().getWindowManager().getDefaultDisplay().getWidth() / 5;

            itemImgae.setLayoutParams(para);
            // The position just past the last photo is the add tile, which opens the
            // camera/gallery chooser dialog.
            if (position == list.size()) {
                itemImgae.setImageResource(R.drawable.addimg);
                itemImgae.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                        List<Object> list = PickUtils.showDialog(ReWorkAc11111111.this);
                        View v = (View) list.get(0);
                        Dialog dialog = (Dialog) list.get(1);
                        v.findViewById(R.id.photo_choose_dialog_camera).setOnClickListener(new MyClick(dialog));
                        v.findViewById(R.id.photo_choose_dialog_cancel).setOnClickListener(new MyClick(dialog));
                        v.findViewById(R.id.photo_choose_dialog_pick).setOnClickListener(new MyClick(dialog));
                    }
                });
            } else {
                delete.setVisibility(View.VISIBLE);
                try {
                    ImageLoader.getInstance().displayImage(ImageDownloader.Scheme.FILE.wrap(list.get(position)), itemImgae);
                    itemImgae.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            Intent intent = new Intent(ReWorkAc11111111.this, ShowImgAc.class);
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
                    public void onClick(View view) {
                        // Removes the path from the shared photoes list, so the photo drops out of
                        // the next upload, but its file stays in mFileList.
                        list.remove(position);
                        notifyDataSetChanged();
                    }
                });
            }
            return view;
        }
    }

    /**
     * Handles the chooser dialog's three buttons and closes the dialog in each case.
     */
    private class MyClick implements View.OnClickListener {

        public MyClick(Dialog dialog) {
            this.dialog = dialog;
        }

        private Dialog dialog;

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
                case R.id.photo_choose_dialog_camera:
                    //拍照
                    goToTakePhoto();
                    dialog.dismiss();
                    break;
                case R.id.photo_choose_dialog_pick:
                    //获取相册
                    getPick();
                    dialog.dismiss();
                    break;
                case R.id.photo_choose_dialog_cancel:
                    dialog.dismiss();
                    break;
            }
        }
    }

}
