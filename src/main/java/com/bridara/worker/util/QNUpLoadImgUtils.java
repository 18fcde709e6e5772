/*
 * Uploads a batch of local images to Qiniu storage and gives the combined result list to a
 * RestClientOnListener on the thread that created this object. Each upload method shows a loading
 * dialog, starts one worker thread per image that still needs uploading, and adds one bean per
 * image to a list made for that call. Whichever addition brings the list up to the batch size
 * sends message 1 to handler, while a null or empty batch sends message 0. The handler closes the
 * dialog and calls the listener.
 */
package com.bridara.worker.util;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.bridara.worker.bean.UpLoadImgBean;
import com.bridara.worker.http.RestClientOnListener;
import com.qiniu.android.common.FixedZone;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCompletionHandler;
import com.qiniu.android.storage.UpProgressHandler;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.UploadOptions;

import java.util.ArrayList;
import java.util.UUID;

import org.json.JSONObject;

public class QNUpLoadImgUtils {
    /**
     * Replaced on each upload call and read only when handler delivers a message, so results reach
     * the listener passed in the most recent call.
     */
    RestClientOnListener clientOnListener;
    /**
     * Holds only the worker started last, since every loop pass overwrites it; closeThread acts on
     * this one.
     */
    Thread thread=null;
    private int index=0;

    /**
     * 上传地址: the setting "bridara.qiniu.upload.url" (a system property, e.g.
     * http://127.0.0.1:8089/qiniu/upload) sends the uploads there; without it, to the SDK's own hosts.
     */
    private static Configuration uploadConfig() {
        // Read again for every upload. A value starting with "https:" turns on HTTPS; the http or
        // https scheme prefix is stripped, and the rest becomes the only host of a FixedZone.
        String url = System.getProperty("bridara.qiniu.upload.url");
        if (url == null) {
            return new Configuration.Builder().build();
        }
        return new Configuration.Builder().useHttps(url.startsWith("https:"))
                .zone(new FixedZone(new String[]{url.replaceFirst("^https?://", "")})).build();
    }
    /**
     * Items with status 1 are passed through unchanged, and every other item is uploaded. In the
     * result, 1 means uploaded and 2 means failed. Results arrive in completion order, not input
     * order. Each call fills a new result list, so a second call before the first finishes leaves
     * the first batch's list alone.
     */
    public void UpLoadImgKey(final Context context, final String token, final String module, final ArrayList<UpLoadImgBean> photoes, final RestClientOnListener clientOnListener) {
        this.clientOnListener=clientOnListener;
        // The dialog opens before the batch is checked and is closed only in handler, which both
        // the empty-batch path and the completion check reach through a message.
        LoadingProgressDialog.startProgressDialog(context);
        if (photoes != null && photoes.size() > 0) {
            // A new list for each call, shared by this call's workers and the pass-through branch;
            // its size serves as the completion counter.
            final ArrayList<UpLoadImgBean> upimg_key_list = new ArrayList<>();
            for (int i = 0; i < photoes.size(); i++) {
                // Status 1 marks an image that is already uploaded; any other value means the
                // image is uploaded now.
                if (photoes.get(i).getIsSuccessfulStatus()!=1){
                    // finalI fixes this pass's index for the Runnable and the callback, which run
                    // after the loop has moved on.
                    final int finalI = i;
                    thread=   new Thread(new Runnable() {
                        @Override
                        public void run() {
                            // The object key is module/date/android/<uuid><versionName>.jpg. For
                            // example, module "order" and version name "1.2" give
                            // order/<date>/android/<32 hex digits>1.2.jpg, where the UUID has its
                            // dashes removed and the date text comes from DateUtil in the
                            // yyyy-MM-dd HH:mm:ss pattern.
                            String yyyyMMddHHmmss = DateUtil.getFormatDate(null, "yyyy-MM-dd HH:mm:ss");
                            String uuId = UUID.randomUUID().toString().replaceAll("-", "");
                            String imgName = module + "/" + yyyyMMddHHmmss + "/" + "android" + "/" + uuId + Tool.getAppVersionName(context) + ".jpg";
                            // Each worker builds its own UploadManager from uploadConfig, so a
                            // change to the system property applies to the next upload started.
                            UploadManager uploadManager = new UploadManager(uploadConfig());
                            // Uploads the file at the bean's local path under the generated key,
                            // authorised by the caller's token; the completion handler below
                            // receives the server's JSON, or null.
                            uploadManager.put(photoes.get(finalI).getPath(), imgName, token,
                                    new UpCompletionHandler() {
                                        @Override
                                        public void complete(String key, ResponseInfo info, JSONObject res) {
                                            //res包含hash、key等信息，具体字段取决于上传策略的设置
                                            Log.i("qiniu", key + ",\r\n " + info + ",\r\n " + res);
                                            // Each finished upload adds exactly one bean. A parsed
                                            // response with info.isOK() is stored as returned and
                                            // marked 1. A parsed response without isOK keeps the
                                            // server fields, gets the original path and ossKey
                                            // back, and is marked 2. A null response, or one that
                                            // Gson maps to null, yields a new bean with the
                                            // original path and ossKey, marked 2.
                                            if (res != null) {
                                                UpLoadImgBean upLoadImgBean= GsonUtils.getInstance().fromJson(res.toString(),UpLoadImgBean.class);
                                                if (upLoadImgBean!=null){
                                                    if (info.isOK()){
                                                        upLoadImgBean.setIsSuccessfulStatus(1);
                                                        upimg_key_list.add(upLoadImgBean);
                                                    }else {
                                                        upLoadImgBean.setPath(photoes.get(finalI).getPath());
                                                        upLoadImgBean.setOssKey(photoes.get(finalI).getOssKey());
                                                        upLoadImgBean.setIsSuccessfulStatus(2);
                                                        upimg_key_list.add(upLoadImgBean);
                                                    }
                                                } else {
                                                    UpLoadImgBean upLoadImgBeanEmpty=new UpLoadImgBean();
                                                    upLoadImgBeanEmpty.setOssKey(photoes.get(finalI).getOssKey());
                                                    upLoadImgBeanEmpty.setPath(photoes.get(finalI).getPath());
                                                    upLoadImgBeanEmpty.setIsSuccessfulStatus(2);
                                                    upimg_key_list.add(upLoadImgBeanEmpty);
                                                }
                                            } else {
                                                UpLoadImgBean upLoadImgBeanError=new UpLoadImgBean();
                                                upLoadImgBeanError.setOssKey(photoes.get(finalI).getOssKey());
                                                upLoadImgBeanError.setPath(photoes.get(finalI).getPath());
                                                upLoadImgBeanError.setIsSuccessfulStatus(2);
                                                upimg_key_list.add(upLoadImgBeanError);
                                            }

                                            // Pass-through and finished items are counted
                                            // together. With three photos where only the first has
                                            // status 1, the loop adds that one (size 1), the first
                                            // upload callback makes it 2, and the second makes it
                                            // 3 and sends the list.
                                            if (upimg_key_list.size()>=photoes.size()){
                                                Message msg = handler.obtainMessage();
                                                msg.obj = upimg_key_list;
                                                msg.what = 1;
                                                handler.sendMessage(msg);
                                            }
                                        }
                                    }, new UploadOptions(null, null, false,
                                    new UpProgressHandler() {
                                        public void progress(String key, double percent) {
                                            Log.i("qiniu", key + ": " + percent);
                                        }
                                    }, null));

                        }
                    });
                    thread.start();
                }else {
                    // Already-uploaded beans go into the result as they are. If every photo has
                    // status 1, the loop's last pass sends message 1 at once, with no thread
                    // started.
                    upimg_key_list.add( photoes.get(i));
                    if (upimg_key_list.size()>=photoes.size()){
                        Message msg = handler.obtainMessage();
                        msg.obj = upimg_key_list;
                        msg.what = 1;
                        handler.sendMessage(msg);
                    }
                }

            }
        } else {
            // A null or empty batch reports failure through message 0.
            Message msg = handler.obtainMessage();
            msg.what = 0;
            handler.sendMessage(msg);
        }
    }
    /**
     * Runs the same flow as UpLoadImgKey, with the same key pattern, outcomes and completion
     * check; only the local list's name differs.
     */
    public void UpLoadImgPath(final Context context, final String token, final String module, final ArrayList<UpLoadImgBean> photoes, final RestClientOnListener clientOnListener) {
        this.clientOnListener=clientOnListener;
        LoadingProgressDialog.startProgressDialog(context);
        if (photoes != null && photoes.size() > 0) {
            // A new list for each call; its size, compared with photoes.size(), decides when
            // message 1 goes out.
            final ArrayList<UpLoadImgBean> upimg_path_list = new ArrayList<>();
            for (int i = 0; i < photoes.size(); i++) {
                if (photoes.get(i).getIsSuccessfulStatus()!=1){
                    final int finalI = i;
                    thread=  new Thread(new Runnable() {
                        @Override
                        public void run() {
                            String yyyyMMddHHmmss = DateUtil.getFormatDate(null, "yyyy-MM-dd HH:mm:ss");
                            String uuId = UUID.randomUUID().toString().replaceAll("-", "");
                            String imgName = module + "/" + yyyyMMddHHmmss + "/" + "android" + "/" + uuId + Tool.getAppVersionName(context) + ".jpg";
                            UploadManager uploadManager = new UploadManager(uploadConfig());
                            uploadManager.put(photoes.get(finalI).getPath(), imgName, token,
                                    new UpCompletionHandler() {
                                        @Override
                                        public void complete(String key, ResponseInfo info, JSONObject res) {
                                            //res包含hash、key等信息，具体字段取决于上传策略的设置
                                            Log.i("qiniu", key + ",\r\n " + info + ",\r\n " + res);
                                            // The same three outcomes as in UpLoadImgKey: success
                                            // beans keep the server's fields, and failures carry
                                            // the original path and ossKey with status 2.
                                            if (res != null) {
                                                UpLoadImgBean upLoadImgBean= GsonUtils.getInstance().fromJson(res.toString(),UpLoadImgBean.class);
                                                if (upLoadImgBean!=null){
                                                    if (info.isOK()){
                                                        upLoadImgBean.setIsSuccessfulStatus(1);
                                                        upimg_path_list.add(upLoadImgBean);
                                                    }else {
                                                        upLoadImgBean.setPath(photoes.get(finalI).getPath());
                                                        upLoadImgBean.setOssKey(photoes.get(finalI).getOssKey());
                                                        upLoadImgBean.setIsSuccessfulStatus(2);
                                                        upimg_path_list.add(upLoadImgBean);
                                                    }
                                                } else {
                                                    UpLoadImgBean upLoadImgBeanEmpty=new UpLoadImgBean();
                                                    upLoadImgBeanEmpty.setOssKey(photoes.get(finalI).getOssKey());
                                                    upLoadImgBeanEmpty.setPath(photoes.get(finalI).getPath());
                                                    upLoadImgBeanEmpty.setIsSuccessfulStatus(2);
                                                    upimg_path_list.add(upLoadImgBeanEmpty);
                                                }
                                            } else {
                                                UpLoadImgBean upLoadImgBeanError=new UpLoadImgBean();
                                                upLoadImgBeanError.setOssKey(photoes.get(finalI).getOssKey());
                                                upLoadImgBeanError.setPath(photoes.get(finalI).getPath());
                                                upLoadImgBeanError.setIsSuccessfulStatus(2);
                                                upimg_path_list.add(upLoadImgBeanError);
                                            }

                                            // Fires once the count of collected beans reaches the
                                            // batch size, including pass-through items added in
                                            // the loop.
                                            if (upimg_path_list.size()>=photoes.size()){
                                                Message msg = handler.obtainMessage();
                                                msg.obj = upimg_path_list;
                                                msg.what = 1;
                                                handler.sendMessage(msg);
                                            }
                                        }
                                    }, new UploadOptions(null, null, false,
                                    new UpProgressHandler() {
                                        public void progress(String key, double percent) {
                                            Log.i("qiniu", key + ": " + percent);
                                        }
                                    }, null));

                        }
                    });
                    thread.start();
                }else {
                    upimg_path_list.add( photoes.get(i));
                    if (upimg_path_list.size()>=photoes.size()){
                        Message msg = handler.obtainMessage();
                        msg.obj = upimg_path_list;
                        msg.what = 1;
                        handler.sendMessage(msg);
                    }
                }

            }
        } else {
            Message msg = handler.obtainMessage();
            msg.what = 0;
            handler.sendMessage(msg);
        }
    }

    /**
     * Interrupts the worker last stored in thread and clears the field; workers started earlier in
     * the loop are no longer referenced here.
     */
    public void closeThread(){
        if (thread!=null){
            thread.interrupt();
            thread=null;
        }
    }
    /**
     * Created with the no-argument constructor, so it belongs to the Looper of the thread that
     * builds this object. The listener therefore runs on that thread even though the upload
     * callbacks post from other threads.
     */
    private Handler handler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // Closes the loading dialog for either message before the listener runs.
            LoadingProgressDialog.stopProgressDialog();
            switch (msg.what) {
                case 0:
                    // Message 0, sent only for a null or empty batch, reports code 500 with an
                    // upload-error text.
                    clientOnListener.onFailureCallBack(500,"上传错误");
                    break;
                case 1:
                    // Message 1 hands over the collected list with code 200 and an empty message;
                    // the list can mix status-1 and status-2 beans, so callers must check each
                    // item.
                    clientOnListener.onSuccessCallBack(200,"",(ArrayList)msg.obj);
                    break;
            }
        }
    };
}
