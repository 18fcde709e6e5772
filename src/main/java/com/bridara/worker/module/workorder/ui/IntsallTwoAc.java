package com.bridara.worker.module.workorder.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import com.bridara.worker.R;
import com.bridara.worker.activity.ShowImgAc;
import com.bridara.worker.app.LasDApplication;
import com.bridara.worker.base.BasePermissionsActivity;
import com.bridara.worker.util.ClickUtils;
import com.bridara.worker.util.ImageUtils;
import com.bridara.worker.util.PermissionUtils;
import com.bridara.worker.util.PickUtils;
import com.bridara.worker.util.ToastUtil;
import com.bridara.worker.util.Tool;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.download.ImageDownloader;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 旧安装流程第二步：开孔（IntsallOneAc 画线 → 本界面 → IntsallThreeAc 导向片 → IntsallFourAc 门框片 → IntsallFiveAc 完工照片）。
 * <p>
 * Intent 参数："workorder_id" String 工单 id；"node_status" int 已完成到第几步（默认 0）。
 * node_status 大于 1 时和其他步骤一样直接再打开下一步 IntsallThreeAc，本界面留在下面。
 * <p>
 * 技师拍照或从相册选择开孔照片（最多 3 张），点"下一步"进入 IntsallThreeAc。
 * 旧版在这里读取本节点已传的附件（loadWorkorderAttachment）、取七牛 token 上传照片并提交节点 "2"
 * （uploadWorkorderNode），这些旧接口和对应的 Action 已不存在，所以本界面不发请求，照片只在本机显示。
 */
public class IntsallTwoAc extends BasePermissionsActivity {

    private static final int REQUEST_CAMERA = 1;
    private static final int REQUEST_PICK = 4;
    private static final int PHOTO_MAX = 3;

    private GridView gr;
    private GridViewAdapter gridViewAdapter;
    /**
     * 已选照片的本地路径
     */
    private final ArrayList<String> photoes = new ArrayList<>();
    /**
     * 拍照时的目标文件路径，结果 Intent 里不带，需自己保存
     */
    private String photoPath;
    /**
     * 本界面拍照产生的文件，onDestroy 时删除（相册里选的原图不删）
     */
    private final List<File> mFileList = new ArrayList<>();

    private String workorder_id;
    private int node_status;

    @Override
    protected int getContentViewId() {
        return R.layout.activity_install_two;
    }

    @Override
    protected void initTitle() {
        setTitleDefault("开孔");
    }

    @Override
    protected void initView() {
        LasDApplication.mApp.AddActivity(this);
        workorder_id = getIntent().getStringExtra("workorder_id");
        node_status = getIntent().getIntExtra("node_status", 0);

        gr = (GridView) findViewById(R.id.install_two_gr);
        findViewById(R.id.install_two_btn_on).setOnClickListener(this);
        findViewById(R.id.install_two_btn_next).setOnClickListener(this);

        // 已过本步的节点直接进入导向片步骤
        if (node_status > 1) {
            Intent intent = new Intent();
            intent.setClass(this, IntsallThreeAc.class);
            intent.putExtra("node_status", node_status);
            intent.putExtra("workorder_id", workorder_id);
            startActivity(intent);
        }
    }

    @Override
    protected void setData() {
        gridViewAdapter = new GridViewAdapter();
        gr.setAdapter(gridViewAdapter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.install_two_btn_on:
                if (ClickUtils.isFastClick()) {
                    finish();
                }
                break;
            case R.id.install_two_btn_next:
                if (ClickUtils.isFastClick()) {
                    if (photoes.size() == 0) {
                        ToastUtil.showShort(this, "请先上传开孔图片");
                    } else {
                        startTargetActivity();
                    }
                }
                break;
            default:
                break;
        }
    }

    private void startTargetActivity() {
        Intent intent = new Intent(this, IntsallThreeAc.class);
        intent.putExtra("workorder_id", workorder_id);
        startActivity(intent);
    }

    /**
     * 相册
     */
    private void getPick() {
        PickUtils.getInstance();
        PickUtils.getPick(this, REQUEST_PICK, 0);
    }

    /**
     * 拍照
     */
    private void goToTakePhoto() {
        PickUtils.getInstance();
        photoPath = PickUtils.goToTakePhoto(this, photoPath, REQUEST_CAMERA);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case REQUEST_CAMERA:
                    PickUtils.getInstance();
                    if (PickUtils.hasSdcard()) {
                        try {
                            File file = ImageUtils.compressImage(photoPath);
                            mFileList.add(file);
                            addPhoto(file.getAbsolutePath());
                        } catch (Exception e) {
                            e.printStackTrace();
                            ToastUtil.showShort(this, "没有访问sd卡权限，是否打开？");
                            PermissionUtils.requestPermission(this);
                        }
                    } else {
                        Toast.makeText(this, "没有SD卡", Toast.LENGTH_SHORT).show();
                    }
                    break;
                case REQUEST_PICK:
                    if (data != null) {
                        Uri uri = data.getData();
                        PickUtils.getInstance();
                        String path = PickUtils.getRealPath(uri, this);
                        if (!TextUtils.isEmpty(path)) {
                            addPhoto(path);
                        }
                    }
                    break;
                default:
                    break;
            }
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    private void addPhoto(String path) {
        if (photoes.size() < PHOTO_MAX) {
            photoes.add(path);
            gridViewAdapter.notifyDataSetChanged();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 删除拍照产生的临时文件
        Tool.DeleteImgs(mFileList);
    }

    /**
     * 照片网格：已选照片（右上角删除）+ 未满时最后一格为添加按钮
     */
    private class GridViewAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return photoes.size() < PHOTO_MAX ? photoes.size() + 1 : photoes.size();
        }

        @Override
        public Object getItem(int position) {
            return position < photoes.size() ? photoes.get(position) : null;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            int side = (parent.getWidth() > 0 ? parent.getWidth() : getResources().getDisplayMetrics().widthPixels) / 4;
            FrameLayout cell = new FrameLayout(IntsallTwoAc.this);
            cell.setLayoutParams(new GridView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, side));

            ImageView iv = new ImageView(IntsallTwoAc.this);
            iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
            iv.setBackgroundColor(Color.parseColor("#F5F5F5"));
            cell.addView(iv, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));

            if (position == photoes.size()) {
                iv.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
                iv.setImageResource(R.drawable.addimg);
                iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        List<Object> objectList = PickUtils.showDialog(IntsallTwoAc.this);
                        View dialogView = (View) objectList.get(0);
                        Dialog dialog = (Dialog) objectList.get(1);
                        dialogView.findViewById(R.id.photo_choose_dialog_camera).setOnClickListener(new MyClick(dialog));
                        dialogView.findViewById(R.id.photo_choose_dialog_pick).setOnClickListener(new MyClick(dialog));
                        dialogView.findViewById(R.id.photo_choose_dialog_cancel).setOnClickListener(new MyClick(dialog));
                    }
                });
            } else {
                ImageLoader.getInstance().displayImage(ImageDownloader.Scheme.FILE.wrap(photoes.get(position)), iv);
                iv.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent(IntsallTwoAc.this, ShowImgAc.class);
                        intent.putStringArrayListExtra("list", new ArrayList<>(photoes));
                        intent.putExtra("position", position);
                        intent.putExtra("flag", 2);
                        startActivity(intent);
                    }
                });

                ImageView del = new ImageView(IntsallTwoAc.this);
                del.setImageResource(android.R.drawable.ic_menu_close_clear_cancel);
                del.setBackgroundColor(Color.parseColor("#80000000"));
                int delSide = side / 4;
                cell.addView(del, new FrameLayout.LayoutParams(delSide, delSide, Gravity.TOP | Gravity.RIGHT));
                del.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        photoes.remove(position);
                        notifyDataSetChanged();
                    }
                });
            }
            return cell;
        }
    }

    private class MyClick implements View.OnClickListener {
        private final Dialog dialog;

        MyClick(Dialog dialog) {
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
                default:
                    break;
            }
        }
    }
}
