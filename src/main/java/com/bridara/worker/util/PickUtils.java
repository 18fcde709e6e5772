/*
 * Helpers for choosing or capturing a photo and turning the returned Uri into a file path. getPick
 * opens the system picker or the app's PhotosActivity, goToTakePhoto starts the camera with a new
 * file in the public Pictures folder and returns its path, and showDialog shows the chooser sheet.
 * getRealPath and getRealFile map a returned Uri to a path through MediaStore's DATA column, and
 * picked or captured results reach the caller's onActivityResult under the request code it passed.
 */
package com.bridara.worker.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.bridara.worker.R;
import com.bridara.worker.photo.PhotosActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PickUtils {
    private static PickUtils mInstance;

    /**
     * Lazily creates the shared instance with double-checked locking; every other method here is
     * static and needs no instance.
     */
    public static PickUtils getInstance() {
        if (mInstance == null) {
            synchronized (PickUtils.class) {
                if (mInstance == null) {
                    mInstance = new PickUtils();
                }
            }
        }
        return mInstance;
    }

    /**
     * 根据Uri获取图片的路径
     * @param uri
     * @param context
     * @return
     */
    public static String getRealPath(Uri uri, Context context) {
        // Stays empty unless a file is found and exists on disk, so callers should treat "" as not
        // found.
        String imagpath = "";
        File file=null;
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && DocumentsContract.isDocumentUri(context, uri)) {// 4.4以上，判断如果uri是document类型的uri
                //如果是document类型的Uri，则通过document id处理
                String wholeId = DocumentsContract.getDocumentId(uri);
                // A document id has the form type:id; for example, "image:42" splits into "image"
                // and "42", where the type picks the MediaStore table and the id is matched
                // against _ID.
                String[] split = wholeId.split(":");
                String type = split[0];
                Uri content_uri = null;
                if ("image".equals(type)) {
                    content_uri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(type)) {
                    content_uri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(type)) {
                    content_uri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }
                // The _ID column name is the same in the image, video and audio tables, so the
                // Images constant serves for all three.
                String selection = MediaStore.Images.Media._ID + "=?";
                String[] selectionArgs = new String[]{split[1]};
                file = getRealFile(context, content_uri, selection, selectionArgs);
            } else {
                file = getRealFile(context,uri,  null,  null);
            }
            if (file.exists()) {
                imagpath = file.getAbsolutePath();
            }
        }catch (Exception  e){
            // Any exception in the lookup lands here, including one from a null content_uri for
            // other document types or from a null file when no row matched; the toast is shown and
            // the result stays empty.
            e.printStackTrace();
            ToastUtil.showShort(context,"读取sd卡访问权限被您拒绝了，请打开手机上的设置-应用管理找到小螺钉app点击进去将读取sd卡权限打开");
        }
        return imagpath;
    }


    /**
     * 根据uri，return文件
     * @param context
     * @param uri
     * @param selection
     * @param selectionArgs
     * @return
     */
    public static File getRealFile(Context context, Uri uri, String selection, String[] selectionArgs) {
        Log.i("tag", "Uri---" + uri);
        String[] proj = {MediaStore.Images.Media.DATA};
        Cursor actualimagecursor = null;
        File file = null;
        if (uri.getScheme().equals("file")) {
            return new File(uri.getPath());
        } else {
            try {
                actualimagecursor = context.getContentResolver().query(uri, proj, selection, selectionArgs, null);
                // The method returns null when the query gives no cursor, no rows, or throws; the
                // cursor is closed in finally in every case.
                if (actualimagecursor != null && actualimagecursor.moveToFirst()) {
                    int actual_image_column_index = actualimagecursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA);
                    String img_path = actualimagecursor.getString(actual_image_column_index);
                    file = new File(img_path);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (actualimagecursor != null) {
                    actualimagecursor.close();
                }
            }
        }
        return file;

    }


    /**
     * 判断是否有检测到sd卡
     */
    public static boolean hasSdcard() {
        // True only when the external storage state equals MEDIA_MOUNTED; a thrown exception
        // leaves it false.
        boolean _blag = false;
        try {
            _blag = Environment.getExternalStorageState().equals(
                    Environment.MEDIA_MOUNTED);
        } catch (Exception e) {

        }
        return _blag;
    }

    /**********   从相册中选取图片   ***********
     * @param activity 从哪来
     * @param requestcode 回到哪
     * @param photo_max 限制在范围内
     */
    public static void getPick(Activity activity, int requestcode) {
        getPick(activity, requestcode, 0);
    }

    public static void getPick(Activity activity,int requestcode,int photo_max) {
        if (activity != null) {
            // A value of 0 means no app-side limit: the method tries ACTION_GET_CONTENT for images
            // first and falls back to ACTION_PICK on the MediaStore images table when no app
            // handles it. Any other value opens PhotosActivity with the limit passed as the
            // photo_max extra.
            if (photo_max==0){
                try {
                    Intent intent = new Intent(Intent.ACTION_GET_CONTENT, null);
                    intent.setType("image/*");
                    activity.startActivityForResult(intent, requestcode);
                } catch (ActivityNotFoundException e) {
                    e.printStackTrace();
                    try {
                        Intent intent = new Intent(
                                Intent.ACTION_PICK, null);
                        intent.setDataAndType(
                                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                                "image/*");
                        activity.startActivityForResult(intent,requestcode);
                    } catch (Exception e1) {
                        e1.printStackTrace();
                        ToastUtil.showShort(activity, "没有找到可以选择图片的应用");
                    }

                }
            }else {
                Intent intent = new Intent(
                        activity, PhotosActivity.class);
                intent.putExtra("photo_max", photo_max);
                activity.startActivityForResult(intent,requestcode);
            }
        }

    }

    /**
     * @param activity    从哪来
     * @param REQUESTCODE_TAKE 回到哪
     * @return 图片绝对路径
     */

    public static String goToTakePhoto(Context activity,String filepath,int REQUESTCODE_TAKE) {
        // The filepath argument is replaced by a new file in the public Pictures folder, named
        // from the current time in milliseconds, such as <millis>.jpg. That path is returned even
        // if starting the camera fails, and the photo is there only after the camera app writes
        // it.
        try {
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT){
                File dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                File localFile = new File(dcim, System.currentTimeMillis() + ".jpg");
                filepath = localFile.getAbsolutePath();
                if (Build.VERSION.SDK_INT > Build.VERSION_CODES.M){  // 支持7.0以上版本
                    Uri imageUri =FileProvider.getUriForFile(activity,activity.getString(R.string.fileprovider_name),localFile);
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, imageUri);
                }else {
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(localFile));
                }
            }else {
                File dcim = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES);
                File localFile = new File(dcim, System.currentTimeMillis() + ".jpg");
                filepath = localFile.getAbsolutePath();
                intent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(localFile));
            }
            ((Activity) activity).startActivityForResult(intent, REQUESTCODE_TAKE);
        } catch (Exception e) {
            e.printStackTrace();
            // Only a SecurityException triggers the permission request and the toast; other
            // failures are just logged. The context must be an Activity for both casts.
            if (e instanceof SecurityException){
                PermissionUtils.requestPermission((Activity) activity);
                ToastUtil.showShort(activity, "拍照权限被您拒绝了，请打开手机上的设置-应用管理找到小螺钉app点击进去将拍照权限打开");
            }
        }
        return filepath;
    }


    /**
     * Shows the photo-choice dialog at full width and returns it already visible as a two-item
     * list. Index 0 is the inflated View, for wiring up the buttons, and index 1 is the Dialog,
     * for dismissing it; callers must cast each item.
     */
    public static List<Object> showDialog(Context context) {
        final View view = View.inflate(context, R.layout.photo_choose_dialog, null);

        final Dialog dialog = new Dialog(context, R.style.transparentFrameWindowStyle);

        dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Window window = dialog.getWindow();
        // 设置显示动画
        window.setWindowAnimations(R.style.main_menu_animstyle);
        WindowManager.LayoutParams wl = window.getAttributes();
        wl.x = 0;
        // Setting y to the display height pushes the window toward the bottom edge of the screen.
        wl.y = window.getWindowManager().getDefaultDisplay().getHeight();
        // 设置显示位置
        wl.width = ViewGroup.LayoutParams.MATCH_PARENT;
        wl.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        dialog.onWindowAttributesChanged(wl);
        // 设置点击外围解散
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();

        List<Object> list = new ArrayList<>();
        list.add(view);
        list.add(dialog);
        return list;
    }

}
