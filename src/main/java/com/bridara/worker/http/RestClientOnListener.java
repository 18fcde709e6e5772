/*
 * Callback contract for file uploads: success delivers a result code, a message and the list of
 * uploaded-image beans, while failure delivers a code and the raw response text.
 */
package com.bridara.worker.http;

import com.bridara.worker.bean.UpLoadImgBean;

import java.util.ArrayList;

/**
 * @功能 上传文件回调函数
 */
public interface RestClientOnListener {
    void onSuccessCallBack(int code, String msg, ArrayList<UpLoadImgBean> arrayList);

    void onFailureCallBack(int code, String responseString);

}
