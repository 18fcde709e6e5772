/*
 * Holds Android permission names as static fields and asks the user for any of them not yet
 * granted. The no-argument overload puts nine of them into one array and passes it to the array
 * overload, which drops the granted ones and makes a single runtime request.
 */
package com.bridara.worker.util;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.os.Build;

import java.util.ArrayList;

public class PermissionUtils {
    public static String Storage_Permission = Manifest.permission.WRITE_EXTERNAL_STORAGE;// 读写存储卡
    public static String Camera_Permission = Manifest.permission.CAMERA; // 拍照权限
    public static String Contacts_Permission = Manifest.permission.WRITE_CONTACTS; // 读写联系人
    public static String CallPhone_Permission = Manifest.permission.CALL_PHONE; // 拨打电话
    public static String PhoneState_Permission = Manifest.permission.READ_PHONE_STATE; // 手机状态
    public static String FineLocation_Permission = Manifest.permission.ACCESS_FINE_LOCATION; // 精确定位
    public static String CoaseLocation_Permission = Manifest.permission.ACCESS_COARSE_LOCATION; // 基站定位
    public static String READ_SMS_Permission = Manifest.permission.READ_SMS; // 短信读取
    public static String RECEIVE_SMS_Permission = Manifest.permission.RECEIVE_SMS; // 接收短信权限

    /**
     * Callers of this overload get one combined system prompt for the whole set, minus those
     * already granted.
     */
    public static void requestPermission(Activity activity){
       String[] permissions = new String[]{
               RECEIVE_SMS_Permission,
               READ_SMS_Permission,
                    Storage_Permission,
                    PhoneState_Permission,
                    Camera_Permission,
                    FineLocation_Permission,
                    CoaseLocation_Permission,
                    CallPhone_Permission,
                    Contacts_Permission};
         requestPermission(activity,permissions);
    }
    public static void requestPermission(Activity activity,String[] permissions) {

        // Does nothing below API 23, where permissions are granted at install time.
        if (Build.VERSION.SDK_INT >= 23) {
            ArrayList<String> permissionList = new ArrayList<String>();

            for (String permission : permissions) {
                if (activity.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                    permissionList.add(permission);
                }
            }

            // Copies the ungranted names into a plain array because requestPermissions takes a
            // String[].
            String[] checkPermissions = new String[permissionList.size()];
            for (int i = 0; i < permissionList.size(); i++){
                checkPermissions[i] = permissionList.get(i);
            }

            // When every listed permission is already granted, no request is made; otherwise the
            // answer comes back through the activity's onRequestPermissionsResult with request
            // code 18.
            if (permissionList.size() > 0)
                activity.requestPermissions(checkPermissions, 18);// 自定义常量,任意整型
        }
    }
}
