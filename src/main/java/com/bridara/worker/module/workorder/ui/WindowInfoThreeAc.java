/*
 * Edits one work-order bean passed in under the extra TRACKINFOBEAN, using three two-option radio
 * groups, a remark box and a photo grid, then returns the updated bean as the activity result.
 * setData copies the bean's stored statuses into the radio groups and its photo list into photos.
 * The grid adapter then shares that list by reference, so camera or gallery additions and grid
 * deletions all change the same list. Pressing next writes the choices back to the bean. With
 * photos present, it first requests an upload token, receives it as an HttpEvent on the main
 * thread, uploads the photos and stores the returned list on the bean, and only then finishes with
 * RESULT_OK and WINDOWINF_TYPE 1.
 */
package com.bridara.worker.module.workorder.ui;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.bridara.worker.R;
import com.bridara.worker.activity.ShowImgAc;
import com.bridara.worker.base.BaseActivity;
import com.bridara.worker.bean.WindowInfoBean;
import com.bridara.worker.http.Action;
import com.bridara.worker.http.HttpRequestUtils;
import com.bridara.worker.http.RestClientOnListener;
import com.bridara.worker.http.event.HttpEvent;
import com.bridara.worker.statusbar.Eyes;
import com.bridara.worker.util.ImageUtils;
import com.bridara.worker.util.PermissionUtils;
import com.bridara.worker.util.PickUtils;
import com.bridara.worker.util.QNUpLoadImgUtils;
import com.bridara.worker.util.StringUtil;
import com.bridara.worker.util.ToastUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.download.ImageDownloader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * The activity itself is the listener for all three radio groups; onCheckedChanged tells them
 * apart by group id.
 */
public class WindowInfoThreeAc extends BaseActivity implements RadioGroup.OnCheckedChangeListener {
    @BindView(R.id.windowinfo_four_gr1)
    GridView gr1;
    @BindView(R.id.windowinfo_four_ed_remark)
    EditText edReMark;
    RadioGroup rgFullwall;
    RadioGroup rgSwitch;
    RadioGroup rgInstall;
    RadioButton rbFullwall1;
    RadioButton rbFullwall2;
    RadioButton rbSwitch1;
    RadioButton rbSwitch2;
    RadioButton rbInstall1;
    RadioButton rbInstall2;

    /**
     * Each group keeps a status code, "1" or "2", and the label of the chosen button; both stay
     * empty until a button is checked, and onClick writes those empty values to the bean in that
     * case.
     */
    private String fullWallType = "";
    private String fullWallTypeStr = "";

    private String switchType = "";
    private String switchTypeStr = "";
    private String installType = "";
    private String installTypeStr = "";
    private GridViewAdapter gridViewAdapter;
    /**
     * Target path for the camera shot, handed to PickUtils.goToTakePhoto and replaced by its
     * return value, then read back when request code 1 comes in.
     */
    private String photoPath;
    WindowInfoBean.ListBean listBean = null;
    Intent intent = new Intent();
    private List<File> mFileList = new ArrayList<>();
    /**
     * Holds the list returned by a successful upload before it is stored on the bean.
     */
    private ArrayList<String> imgListSg = new ArrayList<>();

    /**
     * Once IntsallImg runs, this same instance is the adapter's list, so reassigning photos
     * afterwards would leave the grid showing the old list.
     */
    private ArrayList<String> photos = new ArrayList<>();
    /**
     * Upload helper whose thread is closed in onDestroy.
     */
    QNUpLoadImgUtils qnUpLoadImgUtils = new QNUpLoadImgUtils();

    @Override
    protected void initTitle() {
        setTitleDefault_Bg_Intent("电动窗帘数据收集", intent);
    }

    @Override
    protected void initView() {
        // The bean arrives as a Parcelable extra and is also placed on the member intent that
        // initTitle hands to the title setup.
        listBean = (WindowInfoBean.ListBean) getIntent().getParcelableExtra("TRACKINFOBEAN");
        intent.putExtra("TRACKINFOBEAN", listBean);
        Eyes.setStatusBarLightMode(this, getResources().getColor(R.color.black_28));
        rgFullwall = (RadioGroup) findViewById(R.id.windowinfo_three_rg_fullwall);
        rgSwitch = (RadioGroup) findViewById(R.id.windowinfo_three_rg_switch);
        rgInstall = (RadioGroup) findViewById(R.id.windowinfo_three_rg_install);
        rbFullwall1 = (RadioButton) findViewById(R.id.windowinfo_three_rb_fullwall1);
        rbFullwall2 = (RadioButton) findViewById(R.id.windowinfo_three_rb_fullwall2);
        rbSwitch1 = (RadioButton) findViewById(R.id.windowinfo_three_rb_switch1);
        rbSwitch2 = (RadioButton) findViewById(R.id.windowinfo_three_rb_switch2);
        rbInstall1 = (RadioButton) findViewById(R.id.windowinfo_three_rb_install1);
        rbInstall2 = (RadioButton) findViewById(R.id.windowinfo_three_rb_install2);


    }

    @Override
    protected void setData() {
        // Listeners go on before the groups are pre-checked, so each check call below fires
        // onCheckedChanged and fills the status and label fields; otherwise a bean's existing
        // choices would be overwritten with empty strings when next is pressed.
        rgFullwall.setOnCheckedChangeListener(this);
        rgSwitch.setOnCheckedChangeListener(this);
        rgInstall.setOnCheckedChangeListener(this);

        if (listBean != null) {
            // Status "1" or "2" picks the first or second button; any other value leaves the group
            // unchecked.
            if (listBean.getFullWallStatus().equals("1")) {
                rgFullwall.check(R.id.windowinfo_three_rb_fullwall1);
            } else if (listBean.getFullWallStatus().equals("2")) {
                rgFullwall.check(R.id.windowinfo_three_rb_fullwall2);
            }
            if (listBean.getSwitchStatus().equals("1")) {
                rgSwitch.check(R.id.windowinfo_three_rb_switch1);
            } else if (listBean.getSwitchStatus().equals("2")) {
                rgSwitch.check(R.id.windowinfo_three_rb_switch2);
            }
            if (listBean.getInstallStatus().equals("1")) {
                rgInstall.check(R.id.windowinfo_three_rb_install1);
            } else if (listBean.getInstallStatus().equals("2")) {
                rgInstall.check(R.id.windowinfo_three_rb_install2);
            }
            // A missing photo list becomes a new empty list, so the adapter and onActivityResult
            // still have a list to work on.
            photos = listBean.getMeasureScriptList()==null?new ArrayList<String>():listBean.getMeasureScriptList();
            edReMark.setText(listBean.getRemark());
        }

        // Built after photos is settled, so the adapter gets the bean's list rather than the
        // initial empty one.
        IntsallImg();
    }

    @OnClick({R.id.windowinfo_three_btn_next, R.id.windowinfo_three_btn_back})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.windowinfo_three_btn_back:
                finish();
                break;
            case R.id.windowinfo_three_btn_next:
                // All three choices and the trimmed remark go onto the bean before any upload, so
                // both result paths return them.
                listBean.setFullWallStr(fullWallTypeStr);
                listBean.setFullWallStatus(fullWallType);

                listBean.setSwitchStr(switchTypeStr);
                listBean.setSwitchStatus(switchType);

                listBean.setInstallStr(installTypeStr);
                listBean.setInstallStatus(installType);

                listBean.setRemark(edReMark.getText().toString().trim());
                // With photos, the result waits until the token and upload callbacks arrive;
                // without photos, the bean is returned at once.
                if (photos != null && photos.size() > 0) {
                    upLoadFile(null);
                } else {
                    setResultActivity(1);
                }
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_windowinfo_three);
        // Registering here, before any click can trigger a token request, gives the HttpEvent
        // reply a subscriber.
        EventBus.getDefault().register(this);
        super.onCreate(savedInstanceState);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnEventMainThread(HttpEvent event) {
        // Only the token reply for newUpLoadFileSg is handled. A 200 with a non-empty token starts
        // the photo upload; anything else just shows a toast and leaves the screen open, so next
        // can be pressed again.
        switch (event.getAction()) {
            case newUpLoadFileSg:
                if (event.getCode() == 200) {
                    if (!StringUtil.isEmpty(event.getData())) {
                        uploadimgs(event.getData());
                    } else {
                        ToastUtil.showShort("返回七牛token为空");
                    }
                } else {
                    ToastUtil.showShort(event.getMsg());
                }
                break;
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // In each group the first button maps to "1" and the second to "2", and the button's label
        // is kept alongside, so the bean gets both the code and the shown text.
        switch (group.getId()) {
            case R.id.windowinfo_three_rg_fullwall:
                if (checkedId == R.id.windowinfo_three_rb_fullwall1) {
                    fullWallTypeStr = rbFullwall1.getText().toString();
                    fullWallType = "1";
                } else if (checkedId == R.id.windowinfo_three_rb_fullwall2) {
                    fullWallType = "2";
                    fullWallTypeStr = rbFullwall2.getText().toString();
                }
                break;
            case R.id.windowinfo_three_rg_switch:
                if (checkedId == R.id.windowinfo_three_rb_switch1) {
                    switchType = "1";
                    switchTypeStr = rbSwitch1.getText().toString();
                } else if (checkedId == R.id.windowinfo_three_rb_switch2) {
                    switchTypeStr = rbSwitch2.getText().toString();
                    switchType = "2";
                }
                break;
            case R.id.windowinfo_three_rg_install:
                if (checkedId == R.id.windowinfo_three_rb_install1) {
                    installTypeStr = rbInstall1.getText().toString();
                    installType = "1";
                } else if (checkedId == R.id.windowinfo_three_rb_install2) {
                    installTypeStr = rbInstall2.getText().toString();
                    installType = "2";
                }
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops later HttpEvents from reaching this finished activity; the upload
        // helper is then told to close its thread.
        EventBus.getDefault().unregister(this);
        if (qnUpLoadImgUtils != null) {
            qnUpLoadImgUtils.closeThread();
        }
    }

    /**
     * Returns the bean and the given type under WINDOWINF_TYPE with RESULT_OK, then closes; both
     * callers here pass 1.
     */
    private void setResultActivity(int i) {
        Intent intent = new Intent();
        intent.putExtra("WINDOWINF_TYPE", i);
        intent.putExtra("TRACKINFOBEAN", listBean);
        setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * 从相册获取
     */
    private void getPick() {
        PickUtils.getInstance();
        PickUtils.getPick(this, 4);
    }

    /**
     * 打开相机
     */
    private void goToTakePhoto() {
        PickUtils.getInstance();
        // The returned path is kept in photoPath because onActivityResult compresses that file
        // when request code 1 returns.
        photoPath = PickUtils.goToTakePhoto(this, photoPath, 1);
    }

    private void IntsallImg() {

        // The adapter gets the photos instance itself, so its deletions and the additions made in
        // onActivityResult stay in step.
        gridViewAdapter = new GridViewAdapter(photos);
        gr1.setAdapter(gridViewAdapter);
        // This listener does nothing; taps are handled by the listeners that getView sets on each
        // cell's image and delete views.
        gr1.setOnItemClickListener(new AdapterView.OnItemClickListener() {

            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position,
                                    long id) {
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled camera or gallery return adds nothing. Request codes 1
        // and 4 match goToTakePhoto and getPick.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1: // 拍照返回

                    PickUtils.getInstance();
                    // A missing SD card, or an exception while compressing, adds nothing; an
                    // exception is answered with a storage permission prompt.
                    if (PickUtils.hasSdcard()) {
                        try {

                            // The compressed file's absolute path, not photoPath itself, goes into
                            // photos and so into the upload.
                            File myfilepath = ImageUtils.compressImage(photoPath);
                            mFileList.add(myfilepath);
                            photos.add(myfilepath.getAbsolutePath());
                            if (gridViewAdapter != null) {
                                gridViewAdapter.notifyDataSetChanged();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtil.showShort("没有访问sd卡权限，是否打开？");
                            PermissionUtils.requestPermission(this);
                        }
                    } else {
                        ToastUtil.showShort("没有SD卡");
                    }

                    break;

                case 4://选择图片返回
                    if (data != null) {
                        Uri uri = data.getData();
                        PickUtils.getInstance();
                        final String path = PickUtils.getRealPath(uri, this);
                        // An unresolved URI returns here, which also skips the
                        // super.onActivityResult call at the end.
                        if (path == null || path.equals(""))
                            return;
                        File myfilepath = ImageUtils.compressImage(path);
                        mFileList.add(myfilepath);
                        photos.add(myfilepath.getAbsolutePath());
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

    /**
     * 图片上传
     *
     * @param file
     */
    private void upLoadFile(File file) {
        // Only asks for an upload token, tagged with newUpLoadFileSg so OnEventMainThread picks up
        // the reply; the photos themselves are sent later by uploadimgs from the photos list.
        HttpRequestUtils.getInstance();
        HttpRequestUtils.getQnToken(WindowInfoThreeAc.this, Action.newUpLoadFileSg);

    }

    private void uploadimgs(String QiniuRemoveToken) {
        // Sends every entry of photos with the token and the "WOM" argument. On success, the
        // returned list replaces the bean's photo list and the screen closes with type 1. A null
        // list or a failure only shows the message, so the screen stays open.
        qnUpLoadImgUtils.UpLoadImgPath(WindowInfoThreeAc.this, QiniuRemoveToken, "WOM", photos, new RestClientOnListener() {
            @Override
            public void onSuccess(int code, String msg, ArrayList<String> data) {
                imgListSg = data;
                if (imgListSg != null) {
                    listBean.setMeasureScriptList(imgListSg);
                    setResultActivity(1);
                }
                ToastUtil.showShort(msg);
            }

            @Override
            public void onFailure(int code, String msg) {
                ToastUtil.showShort(msg);
            }
        });
    }

    /**
     * 图片适配器
     */
    private class GridViewAdapter extends BaseAdapter {
        /**
         * Shared with the activity's photos; positions 0 to size-1 are photos, and position size
         * is the add tile.
         */
        private ArrayList<String> list;

        /**
         * 构造函数
         *
         * @param list
         */
        public GridViewAdapter(ArrayList<String> list) {

            this.list = list;
        }

        @Override
        public int getCount() {
            // One extra cell for the add tile unless there are exactly four photos. For example, 2
            // photos give 3 cells with the tile at position 2, and 4 photos give 4 cells with no
            // tile. A list above four, which a bean could bring, still gets the tile: 5 photos
            // give 6 cells.
            return list.size() != 4 ? (list.size() + 1) : list.size();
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
        public View getView(final int position, View convertView, ViewGroup parent) {
            // A fresh item is inflated on every call; convertView is not reused.
            View view = LayoutInflater.from(WindowInfoThreeAc.this).inflate(R.layout.gridview_item, null);
            ImageView iv = (ImageView) view.findViewById(R.id.itemImage);
            ImageView delete = (ImageView) view.findViewById(R.id.delete);
            ViewGroup.LayoutParams layoutParams = iv.getLayoutParams();//获取图片的布局参数
            // Cells are square at a fifth of the display width, e.g. 216 by 216 px on a 1080 px
            // wide display.
            layoutParams.width = WindowInfoThreeAc.this.getWindow().getWindowManager().getDefaultDisplay().getWidth() / 5;
            layoutParams.height = WindowInfoThreeAc.this.getWindow().getWindowManager().getDefaultDisplay().getWidth() / 5;
            iv.setLayoutParams(layoutParams);

            // The cell just past the last photo is the add tile; its click opens the chooser
            // dialog, and all three of that dialog's buttons go to MyClick.
            if (position == list.size()) {
                iv.setImageResource(R.drawable.addimg);
                iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // showDialog's list holds the dialog's content view at index 0 and the
                        // dialog at index 1, as the casts below require.
                        List<Object> o = PickUtils.showDialog(WindowInfoThreeAc.this);
                        View view = (View) o.get(0);
                        Dialog dialog = (Dialog) o.get(1);
                        view.findViewById(R.id.photo_choose_dialog_camera).setOnClickListener(new MyClick(dialog));
                        view.findViewById(R.id.photo_choose_dialog_cancel).setOnClickListener(new MyClick(dialog));
                        view.findViewById(R.id.photo_choose_dialog_pick).setOnClickListener(new MyClick(dialog));
                    }
                });
            } else {
                delete.setVisibility(View.VISIBLE);
                try {
                    // Entries containing /storage are wrapped in the loader's file scheme; any
                    // other entry is handed to the loader unchanged.
                    if (list.get(position).contains("/storage")) {
                        ImageLoader.getInstance().displayImage(ImageDownloader.Scheme.FILE.wrap(list.get(position)), iv);
                    } else {
                        ImageLoader.getInstance().displayImage(list.get(position), iv);
                    }
                    iv.setOnClickListener(new View.OnClickListener() {

                        @Override
                        public void onClick(View v) {
                            // The viewer gets the whole list and the tapped index, with flag 1.
                            Intent i = new Intent(WindowInfoThreeAc.this, ShowImgAc.class);
                            i.putStringArrayListExtra("list", list);
                            i.putExtra("position", position);
                            i.putExtra("flag", 1);//类型区别
                            startActivity(i);
                        }
                    });
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
                delete.setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View v) {
                        // Removing from list also removes from photos, so a deleted picture is
                        // left out of the next upload. The position is the one captured when this
                        // cell was built, and notifyDataSetChanged rebuilds every cell with fresh
                        // positions.
                        list.remove(position);
                        notifyDataSetChanged();

                    }
                });
            }
            return view;
        }
    }

    /**
     * One instance per dialog button, each holding the dialog so it can close it after acting.
     */
    private class MyClick implements View.OnClickListener {
        private Dialog dialog;

        public MyClick(Dialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onClick(View v) {
            // Every choice dismisses the dialog; camera and gallery first start their pickers,
            // whose results come back in onActivityResult.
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
}
