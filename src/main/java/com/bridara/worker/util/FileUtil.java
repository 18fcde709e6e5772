/*
 * Every call yields the same path, so each new capture replaces the previous file; the file itself
 * is not created here.
 */
package com.bridara.worker.util;

import android.content.Context;

import java.io.File;

/**
 * 拍照识别（身份证、银行卡）用的临时图片文件
 */
public class FileUtil {

    private FileUtil() {
    }

    /**
     * 应用私有目录下固定的 pic.jpg，相机把照片写到这里，识别和上传再从这里读。
     */
    public static File getSaveFile(Context context) {
        return new File(context.getFilesDir(), "pic.jpg");
    }
}
