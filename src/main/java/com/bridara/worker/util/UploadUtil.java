package com.bridara.worker.util;

import android.util.Log;

import java.io.BufferedReader;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;
import java.util.UUID;

/**
 * 以 multipart/form-data 上传单个文件（客服聊天发送图片），在后台线程执行，
 * 通过 OnUploadProcessListener 报告文件大小、已上传字节数和结果。
 * 结果码：1 成功，2 文件不存在，3 服务器返回错误或网络失败。
 */
public class UploadUtil {

    private static final String TAG = "UploadUtil";
    private static final String CHARSET = "utf-8";
    private static final String LINE_END = "\r\n";
    private static final String PREFIX = "--";

    public static final int UPLOAD_SUCCESS_CODE = 1;
    public static final int UPLOAD_FILE_NOT_EXISTS_CODE = 2;
    public static final int UPLOAD_SERVER_ERROR_CODE = 3;

    private static final UploadUtil INSTANCE = new UploadUtil();

    private int readTimeOut = 10 * 1000;
    private int connectTimeout = 10 * 1000;
    private OnUploadProcessListener onUploadProcessListener;

    private UploadUtil() {
    }

    public static UploadUtil getInstance() {
        return INSTANCE;
    }

    public void setOnUploadProcessListener(OnUploadProcessListener listener) {
        this.onUploadProcessListener = listener;
    }

    public void setReadTimeOut(int readTimeOut) {
        this.readTimeOut = readTimeOut;
    }

    public void setConnectTimeout(int connectTimeout) {
        this.connectTimeout = connectTimeout;
    }

    /**
     * @param filePath   本地文件路径
     * @param fileKey    文件表单字段名
     * @param requestURL 上传地址
     * @param params     其他表单字段
     */
    public void uploadFile(String filePath, String fileKey, String requestURL, Map<String, String> params) {
        if (filePath == null) {
            sendMessage(UPLOAD_FILE_NOT_EXISTS_CODE, "文件不存在");
            return;
        }
        uploadFile(new File(filePath), fileKey, requestURL, params);
    }

    public void uploadFile(final File file, final String fileKey, final String requestURL, final Map<String, String> params) {
        if (file == null || !file.exists()) {
            sendMessage(UPLOAD_FILE_NOT_EXISTS_CODE, "文件不存在");
            return;
        }
        final OnUploadProcessListener listener = onUploadProcessListener;
        new Thread(new Runnable() {
            @Override
            public void run() {
                toUploadFile(file, fileKey, requestURL, params, listener);
            }
        }, "UploadUtil").start();
    }

    private void toUploadFile(File file, String fileKey, String requestURL, Map<String, String> params, OnUploadProcessListener listener) {
        String boundary = UUID.randomUUID().toString();
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(requestURL).openConnection();
            conn.setReadTimeout(readTimeOut);
            conn.setConnectTimeout(connectTimeout);
            conn.setDoInput(true);
            conn.setDoOutput(true);
            conn.setUseCaches(false);
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Charset", CHARSET);
            conn.setRequestProperty("Connection", "keep-alive");
            conn.setRequestProperty("User-Agent", "android");
            conn.setRequestProperty("Content-Type", "multipart/form-data;boundary=" + boundary);

            StringBuilder sb = new StringBuilder();
            if (params != null) {
                for (Map.Entry<String, String> entry : params.entrySet()) {
                    sb.append(PREFIX).append(boundary).append(LINE_END);
                    sb.append("Content-Disposition: form-data; name=\"").append(entry.getKey()).append("\"").append(LINE_END);
                    sb.append("Content-Type: text/plain; charset=").append(CHARSET).append(LINE_END);
                    sb.append(LINE_END);
                    sb.append(entry.getValue() == null ? "" : entry.getValue()).append(LINE_END);
                }
            }
            sb.append(PREFIX).append(boundary).append(LINE_END);
            sb.append("Content-Disposition: form-data; name=\"").append(fileKey).append("\"; filename=\"")
                    .append(file.getName()).append("\"").append(LINE_END);
            sb.append("Content-Type: image/jpeg").append(LINE_END);
            sb.append(LINE_END);
            byte[] head = sb.toString().getBytes(CHARSET);
            byte[] tail = (LINE_END + PREFIX + boundary + PREFIX + LINE_END).getBytes(CHARSET);
            conn.setFixedLengthStreamingMode(head.length + file.length() + tail.length);
            DataOutputStream dos = new DataOutputStream(conn.getOutputStream());
            dos.write(head);

            if (listener != null) {
                listener.initUpload((int) file.length());
            }
            InputStream is = new FileInputStream(file);
            byte[] buffer = new byte[4096];
            int len;
            int curLen = 0;
            try {
                while ((len = is.read(buffer)) != -1) {
                    dos.write(buffer, 0, len);
                    curLen += len;
                    if (listener != null) {
                        listener.onUploadProcess(curLen);
                    }
                }
            } finally {
                is.close();
            }
            dos.write(LINE_END.getBytes(CHARSET));
            dos.write((PREFIX + boundary + PREFIX + LINE_END).getBytes(CHARSET));
            dos.flush();
            dos.close();

            int code = conn.getResponseCode();
            if (code == HttpURLConnection.HTTP_OK) {
                String result = readAll(conn.getInputStream());
                sendMessage(listener, UPLOAD_SUCCESS_CODE, result);
            } else {
                sendMessage(listener, UPLOAD_SERVER_ERROR_CODE, "上传失败：code=" + code);
            }
        } catch (IOException e) {
            Log.e(TAG, "upload", e);
            sendMessage(listener, UPLOAD_SERVER_ERROR_CODE, "上传失败：error=" + e.getMessage());
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    private static String readAll(InputStream in) throws IOException {
        StringBuilder sb = new StringBuilder();
        BufferedReader reader = new BufferedReader(new InputStreamReader(in, CHARSET));
        try {
            String line;
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
        } finally {
            reader.close();
        }
        return sb.toString();
    }

    private void sendMessage(int responseCode, String message) {
        sendMessage(onUploadProcessListener, responseCode, message);
    }

    private static void sendMessage(OnUploadProcessListener listener, int responseCode, String message) {
        if (listener != null) {
            listener.onUploadDone(responseCode, message);
        }
    }

    /**
     * 上传过程回调，均在上传线程中调用（文件不存在时在调用 uploadFile 的线程中）。
     */
    public interface OnUploadProcessListener {
        /**
         * @param responseCode 1 成功，2 文件不存在，3 失败
         * @param message      成功时为服务器返回内容，否则为错误说明
         */
        void onUploadDone(int responseCode, String message);

        /**
         * @param uploadSize 已上传的字节数
         */
        void onUploadProcess(int uploadSize);

        /**
         * @param fileSize 文件总字节数
         */
        void initUpload(int fileSize);
    }
}
