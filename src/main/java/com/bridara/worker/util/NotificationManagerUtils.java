/*
 * Turns a pushed work-order event into a status-bar notification. initNotification picks the text,
 * ticker and sound for the order's status, getNotice builds the notification for the running
 * Android version, and getDefalutIntent picks the detail screen opened on tap. Every notification
 * is posted with id 1, so a new push replaces the one before it. On Android O and later, the two
 * static fields hold the channel made for the latest notification, and the next call deletes that
 * channel before making a new one.
 */
package com.bridara.worker.util;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import com.bridara.worker.R;
import com.bridara.worker.bean.PushOrderBean;
import com.bridara.worker.http.event.MainEvent;
import com.bridara.worker.module.workorder.ui.WorkDetailsPlanDateStandbyAc;
import com.bridara.worker.module.workorder.ui.WorkDetailsSginInStandbyAc;
import com.bridara.worker.module.workorder.ui.WorkDetailsShenHeStandbyAc;

import org.greenrobot.eventbus.EventBus;

/**
 * 通知栏通知
 */
public class NotificationManagerUtils {
    /**
     * Starts empty so the first call skips the channel delete.
     */
    public static String notification_channel_id = "";
    public static String notification_channel_name = "";

    public static void initNotification(Context context, String title, final PushOrderBean b) {
        if (context != null) {

            // These defaults, an empty message with the new-order ticker and sound, remain for any
            // status other than the three handled.
            String msg = "";
            String TickerStr = "您有新工单来啦";
            String viceoStr = "android.resource://" + context.getPackageName() + "/" + R.raw.qiangdan;
            // A switch on a null string throws NullPointerException, so the bean must carry a
            // status.
            switch (b.getWorkorderStatus()) {
                case "SHARED"://	新进工单
                    msg = "工单分单";
                    TickerStr = "您有新工单来啦";
                    viceoStr = "android.resource://" + context.getPackageName() + "/" + R.raw.qiangdan;
                    break;
                case "ASSIGNED":
                    msg = "工单预约";
                    TickerStr = "您的工单已预约成功";
                    viceoStr = "android.resource://" + context.getPackageName() + "/" + R.raw.shangmentuomo;
                    break;
                case "IDENTIFY"://	待核销
                    msg = "工单核销";
                    TickerStr = "您的工单已核销啦";
                    viceoStr = "android.resource://" + context.getPackageName() + "/" + R.raw.fubuheyan;
                    break;


            }

            Log.e("hhhhhhhhhh", "前---" + b.getWorkorderStatus() + "  url:" + viceoStr);
            NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            Notification myNotification = getNotice(context, title, msg, TickerStr, viceoStr, b);
            // The fixed id 1 means each notification overwrites the previous one instead of
            // stacking.
            mNotificationManager.notify(1, myNotification);
        }
    }


    private static PendingIntent getDefalutIntent(Context context, PushOrderBean b) {
        Intent appIntent = new Intent();
        // Each known status opens its own detail activity with the order id as the serviceId
        // extra; an unknown status leaves the intent without a target class.
        switch (b.getWorkorderStatus()) {
            case "SHARED":
                appIntent.setClass(context, WorkDetailsPlanDateStandbyAc.class);
                appIntent.putExtra("serviceId", b.getWorkorderId() + "");
                // MainEvent 4005 is posted while the notification is being built, not when it is
                // tapped.
                EventBus.getDefault().post(new MainEvent(4005));
                break;
            case "ASSIGNED":
                appIntent.setClass(context, WorkDetailsSginInStandbyAc.class);
                EventBus.getDefault().post(new MainEvent(4005));
                appIntent.putExtra("serviceId", b.getWorkorderId() + "");
                break;
            case "IDENTIFY":
                appIntent.setClass(context, WorkDetailsShenHeStandbyAc.class);
                EventBus.getDefault().post(new MainEvent(4005));
                appIntent.putExtra("serviceId", b.getWorkorderId() + "");
                break;
        }
        appIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
        // With request code 1 and FLAG_UPDATE_CURRENT, a matching earlier PendingIntent is reused
        // with its extras replaced by this order's.
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 1, appIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        return pendingIntent;
    }

    private static Notification getNotice(Context context, String title, String msg, String TickerStr, String viceoStr, PushOrderBean b) {
        Notification notification;
        // Checked with contains, a substring test: "SHARED" matches and so would a part such as
        // "ASSIGN", while a status outside the list gets no custom sound.
        String statusStr = "SHARED,ASSIGNED,IDENTIFY";
        Log.e("hhhhhhhhhh", "后---" + b.getWorkorderStatus() + "  url:" + viceoStr);


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) context
                    .getSystemService(Context.NOTIFICATION_SERVICE);
            if (!StringUtil.isEmpty(notification_channel_id)) {

                // 先删除，如果有就删除，没有也不报错
                manager.deleteNotificationChannel(notification_channel_id);
            }
            // A channel's sound cannot be changed after the channel is created, so each
            // notification gets a new channel whose id and name end in the current time in
            // milliseconds, letting its sound match this status.
            notification_channel_id = context.getPackageName() + "channelId" + System.currentTimeMillis();

            notification_channel_name = context.getPackageName() + "channelName" + System.currentTimeMillis();
            NotificationChannel channel = new NotificationChannel(notification_channel_id,
                    notification_channel_name, NotificationManager.IMPORTANCE_HIGH);

            if (statusStr.contains(b.getWorkorderStatus())) {
                // The sound is an android.resource URI to a raw resource in this package, passed
                // with the default audio attributes a channel sound requires.
                channel.setSound(Uri.parse(viceoStr), Notification.AUDIO_ATTRIBUTES_DEFAULT);
            }

            if (manager != null) {
                manager.createNotificationChannel(channel);
            }
            // The builder is tied to the channel just created, so the notification uses that
            // channel's importance and sound.
            Notification.Builder mBuilder = new Notification.Builder(context, notification_channel_id);
            mBuilder.setOnlyAlertOnce(true);// 通知只在出现时打断一次用户，之后静默
            mBuilder.setContentTitle(title);// 标题
            mBuilder.setContentText(msg);// 内容
            mBuilder.setContentIntent(getDefalutIntent(context, b));
            mBuilder.setTicker(TickerStr);
            mBuilder.setWhen(System.currentTimeMillis());
            mBuilder.setPriority(Notification.PRIORITY_DEFAULT);// 该通知的优先级
            mBuilder.setAutoCancel(true);// 设置这个标志当用户单击面板就可以让通知将自动取消
            mBuilder.setOngoing(false);
            mBuilder.setSmallIcon(R.mipmap.ic_launcher);
            notification = mBuilder.build();

        } else {
            // Below O there are no channels, so the sound is set on the builder itself.
            Notification.Builder mBuilder = new Notification.Builder(context);
            mBuilder.setContentTitle(title);// 标题
            mBuilder.setContentText(msg);// 内容
            mBuilder.setContentIntent(getDefalutIntent(context, b));
            mBuilder.setTicker(TickerStr);
            mBuilder.setWhen(System.currentTimeMillis());
            mBuilder.setPriority(Notification.PRIORITY_DEFAULT);// 该通知的优先级
            mBuilder.setAutoCancel(true);// 设置这个标志当用户单击面板就可以让通知将自动取消
            mBuilder.setOngoing(false);
            if (statusStr.contains(b.getWorkorderStatus())) {
                mBuilder.setSound(Uri.parse(viceoStr));
            }
            mBuilder.setSmallIcon(R.mipmap.ic_launcher);
            notification = mBuilder.build();
        }
        return notification;
    }
}
