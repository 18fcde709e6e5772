/*
 * Collects photos and a remark for one WindowInfoBean.ListBean received under the TRACKINFOBEAN
 * extra, then returns the bean, possibly edited, as the activity result. Photos come from the
 * camera (request code 1) or the picker (request code 4). Each result is compressed, added to the
 * photos list that backs the first grid, and uploaded. GridViewAdapter shows up to four thumbnails
 * plus an add tile, and the add tile's dialog routes its button taps through MyClick. The back and
 * next buttons both finish with RESULT_OK and report which was pressed under WINDOWINF_TYPE.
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

import butterknife.BindView;
import butterknife.OnClick;

import com.bridara.worker.R;
import com.bridara.worker.activity.ShowImgAc;
import com.bridara.worker.base.BaseActivity;
import com.bridara.worker.bean.WindowInfoBean;
import com.bridara.worker.http.Action;
import com.bridara.worker.http.HttpRequestUtils;
import com.bridara.worker.http.event.HttpEvent;
import com.bridara.worker.statusbar.Eyes;
import com.bridara.worker.util.ImageUtils;
import com.bridara.worker.util.PermissionUtils;
import com.bridara.worker.util.PickUtils;
import com.bridara.worker.util.ToastUtil;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.download.ImageDownloader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class WindowInfoFourAc extends BaseActivity {


    @BindView(R.id.windowinfo_four_gr1)
    GridView gr1;
    @BindView(R.id.windowinfo_four_gr2)
    GridView gr2;
    @BindView(R.id.windowinfo_four_ed_remark)
    EditText edReMark;


    /**
     * Passed to the title helper in initTitle and given the TRACKINFOBEAN extra in initView, so
     * both methods act on this one object.
     */
    Intent intent = new Intent();


    private WindowInfoBean.ListBean listBean;
    /**
     * Keeps each compressed file in the order it was added, in step with its path in photos.
     */
    private List<File> mFileList = new ArrayList<>();
    private ArrayList<String> imgListSg = new ArrayList<>();
    /**
     * Backs gr1's adapter by reference, so removals made inside the adapter change this list too.
     */
    private ArrayList<String> photos = new ArrayList<>();
    /**
     * Path of the pending camera shot: goToTakePhoto sets it and request code 1 in
     * onActivityResult compresses it.
     */
    private String photoPath;
    private GridViewAdapter gridViewAdapter;
    private ArrayList<String> imgListXc = new ArrayList<>();

    @Override
    protected void initTitle() {
        setTitleDefault_Bg_Intent("电动窗帘数据收集", intent);
    }

    @Override
    protected void initView() {

        Eyes.setStatusBarLightMode(this, getResources().getColor(R.color.black_28));
        listBean = getIntent().getParcelableExtra("TRACKINFOBEAN");

        intent.putExtra("TRACKINFOBEAN", listBean);

    }

    @Override
    protected void setData() {
        IntsallImg();

        // The bean is null when the caller sent no TRACKINFOBEAN extra, and the remark field then
        // stays empty.
        if (listBean != null) {

            edReMark.setText(listBean.getRemark());

        }

    }

    @OnClick({R.id.windowinfo_four_btn_back, R.id.windowinfo_four_btn_next})
    @Override
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.windowinfo_four_btn_back:
                // Back returns flag 0 without copying edits from the remark field into the bean.
                setResultActivity(0);
                break;
            case R.id.windowinfo_four_btn_next:
                // Next stores the trimmed remark first, so the bean returned with flag 1 carries
                // it.
                listBean.setRemark(edReMark.getText().toString().trim());

                setResultActivity(1);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The layout is set before super.onCreate, so it already exists when BaseActivity.onCreate
        // runs.
        setContentView(R.layout.activity_windowinfo_four);
        // Registered here and unregistered in onDestroy, so HttpEvents posted while the activity
        // lives reach OnEventMainThread on the main thread.
        EventBus.getDefault().register(this);

        super.onCreate(savedInstanceState);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void OnEventMainThread(HttpEvent evt) {
        Action action = evt.getAction();
        switch (action) {

        }

    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Both buttons end here. The result is always RESULT_OK, with flag 0 for back or 1 for next
     * under WINDOWINF_TYPE and the current bean under TRACKINFOBEAN.
     */
    private void setResultActivity(int flag) {
        Intent intent = new Intent();
        intent.putExtra("WINDOWINF_TYPE", flag);
        intent.putExtra("TRACKINFOBEAN", listBean);
        setResult(RESULT_OK, intent);
        this.finish();
    }

    /*
    * 弹出图片选择器
    * */
    private void getPick() {


        // Request code 4 must match the picker branch in onActivityResult.
        PickUtils.getInstance().getPick(this, 4);
    }

    /*
    * 调用相机拍照
    * */
    private void goToTakePhoto() {
        // The returned path replaces photoPath so that request code 1 in onActivityResult
        // compresses the right file.
        photoPath = PickUtils.getInstance().goToTakePhoto(this, photoPath, 1);
    }

    //设置图片GridView
    private void IntsallImg() {
        // The adapter receives the photos list itself, so adding to photos and calling
        // notifyDataSetChanged is enough to show a new thumbnail.
        gridViewAdapter = new WindowInfoFourAc.GridViewAdapter(photos);
        gr1.setAdapter(gridViewAdapter);
        gr1.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view,
                                    int position, long id) {
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        File mFile = null;
        // Results other than RESULT_OK skip both branches and go straight to
        // super.onActivityResult.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case 1:
                    if (PickUtils.getInstance().hasSdcard()) {
                        try {
                            // Any exception from compressing, listing or uploading is treated as
                            // missing storage access: a toast is shown and permission is
                            // requested.
                            mFile = ImageUtils.compressImage(photoPath);
                            mFileList.add(mFile);
                            photos.add(mFile.getAbsolutePath());
                            if (null != gridViewAdapter) {
                                gridViewAdapter.notifyDataSetChanged();
                            }

                            upLoadFile(mFile);

                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtil.showShort("没有访问sd卡权限，是否打开？");
                            PermissionUtils.requestPermission(WindowInfoFourAc.this);
                        }
                    } else {
                        ToastUtil.showShort("没有SD卡");
                    }
                    break;
                case 4:
                    if (null != data) {
                        Uri uri = data.getData();


                        String filePath = PickUtils.getInstance().getRealPath(uri, WindowInfoFourAc.this);

                        // A null or empty resolved path ends the method early, before the lists
                        // change and before super.onActivityResult is called.
                        if (filePath == null || filePath.equals("")) {
                            return;
                        }
                        mFile = ImageUtils.compressImage(filePath);
                        mFileList.add(mFile);
                        photos.add(mFile.getAbsolutePath());
                        if (null != gridViewAdapter) {
                            gridViewAdapter.notifyDataSetChanged();
                        }

                        upLoadFile(mFile);
                    }
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);

    }

    //上传文件
    private void upLoadFile(File file) {
        // Each call uploads one file, tagged with Action.newUpLoadFileSg for HttpRequestUtils.
        HttpRequestUtils.getInstance().upLoadFile(this, file, Action.newUpLoadFileSg);
    }


    /**
     * Renders the shared path list as square thumbnails with delete icons, plus a trailing add
     * tile while fewer than four photos exist.
     */
    private class GridViewAdapter extends BaseAdapter {

        private ArrayList<String> list;

        public GridViewAdapter(ArrayList<String> list) {
            super();
            this.list = list;
        }

        @Override
        public int getCount() {
            int count = 0;
            // Caps the grid at four cells. Below four photos one extra cell is the add tile, so
            // two photos give three cells with the add tile at position 2. At exactly four photos
            // the add tile is not shown.
            if (list.size() != 4) {
                count = list.size() + 1;
            } else {
                count = 4;
            }
            return count;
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

            // Each call inflates a new view and ignores convertView.
            View conView = LayoutInflater.from(WindowInfoFourAc.this).inflate(R.layout.gridview_item, null);
            ImageView imageView = (ImageView) conView.findViewById(R.id.itemImage);
            ImageView delImg = (ImageView) conView.findViewById(R.id.delete);
            ViewGroup.LayoutParams lp = imageView.getLayoutParams();
            // Makes the thumbnail square at one fifth of the display width, so a 1080 px wide
            // display gives 216 px sides.
            lp.width = getWindow().getWindowManager().getDefaultDisplay().getWidth() / 5;
            lp.height = getWindow().getWindowManager().getDefaultDisplay().getWidth() / 5;
            imageView.setLayoutParams(lp);

            // The cell just past the last photo is the add tile, and only photo cells make the
            // delete icon visible.
            if (position == list.size()) {
                imageView.setImageResource(R.drawable.addimg);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // showDialog returns the dialog's content view at index 0 and the Dialog
                        // at index 1, and each button gets its own MyClick holding that Dialog.
                        List<Object> objes = PickUtils.showDialog(WindowInfoFourAc.this);
                        View view = (View) objes.get(0);
                        Dialog dialog = (Dialog) objes.get(1);
                        view.findViewById(R.id.photo_choose_dialog_camera).setOnClickListener(new WindowInfoFourAc.MyClick(dialog));
                        view.findViewById(R.id.photo_choose_dialog_cancel).setOnClickListener(new WindowInfoFourAc.MyClick(dialog));
                        view.findViewById(R.id.photo_choose_dialog_pick).setOnClickListener(new WindowInfoFourAc.MyClick(dialog));
                    }
                });
            } else {
                delImg.setVisibility(View.VISIBLE);
                try {
                    ImageLoader.getInstance().displayImage(ImageDownloader.Scheme.FILE.wrap(list.get(position)), imageView);
                    imageView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            // Opens the viewer with the whole path list, the tapped index and flag
                            // 1.
                            Intent intent = new Intent(WindowInfoFourAc.this, ShowImgAc.class);
                            intent.putStringArrayListExtra("list", list);
                            intent.putExtra("position", position);
                            intent.putExtra("flag", 1);
                            startActivity(intent);

                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }

                delImg.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // The position was captured when this cell was bound. The
                        // notifyDataSetChanged call below rebinds every cell, so later deletes use
                        // the current indexes.
                        list.remove(position);
                        // only photos whose upload is recorded have a server file to delete
                        if (position < imgListSg.size()) {
                            HttpRequestUtils.getInstance().delFile(WindowInfoFourAc.this, imgListSg.get(position), Action.newDelFileSg);
                            imgListSg.remove(position);
                        }

                        notifyDataSetChanged();
                    }
                });

            }
            return conView;
        }
    }

    /**
     * Shared listener for the photo dialog's camera, pick and cancel buttons. Every branch
     * dismisses the dialog, and camera and pick first start their request so the result returns to
     * onActivityResult.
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


}
