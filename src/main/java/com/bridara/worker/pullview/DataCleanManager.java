/*
 * Measures and clears app cache directories. getCacheSize walks a file tree with getFolderSize and
 * turns the byte total into text with getFormatSize. cleanApplicationData empties the internal
 * cache, then the external cache when storage is mounted, then any extra paths; each goes through
 * deleteFilesByDirectory, which removes the contents but keeps the directory itself.
 */
package com.bridara.worker.pullview;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.math.BigDecimal;

/**
 * 应用缓存管理：统计目录大小（格式化成 B/KB/MB/GB 文字），清理应用缓存。
 * <p>
 * cleanApplicationData 只删内部缓存目录、外部缓存目录和调用方另给的路径；
 * shared_prefs 和数据库里存着登录会话等数据，不在这里删除。
 */
public class DataCleanManager {

    private DataCleanManager() {
    }

    /**
     * 计算文件或目录的总大小并格式化，例如 "0B"、"12.50KB"、"3.20MB"。
     *
     * @param file 要统计的文件或目录；不存在时大小为 0
     */
    public static String getCacheSize(File file) throws Exception {
        return getFormatSize(getFolderSize(file));
    }

    /**
     * 清理本应用的缓存：内部缓存目录、外部缓存目录，以及 filepath 里给出的目录（可不传）。
     */
    public static void cleanApplicationData(Context context, String... filepath) {
        cleanInternalCache(context);
        cleanExternalCache(context);
        // A varargs parameter is null only when a caller passes a null array explicitly; with no
        // extra paths it is an empty array and the loop does nothing.
        if (filepath != null) {
            for (String path : filepath) {
                cleanCustomCache(path);
            }
        }
    }

    /** 删除 /data/data/包名/cache 下的内容。 */
    public static void cleanInternalCache(Context context) {
        deleteFilesByDirectory(context.getCacheDir());
    }

    /** 删除 外部存储/Android/data/包名/cache 下的内容（外部存储已挂载时）。 */
    public static void cleanExternalCache(Context context) {
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            // getExternalCacheDir can return null; deleteFilesByDirectory returns early on null.
            deleteFilesByDirectory(context.getExternalCacheDir());
        }
    }

    /** 删除给定目录下的内容。 */
    public static void cleanCustomCache(String filePath) {
        if (filePath != null && filePath.length() > 0) {
            deleteFilesByDirectory(new File(filePath));
        }
    }

    /** 删除目录下的所有文件和子目录，目录本身保留。 */
    private static void deleteFilesByDirectory(File directory) {
        if (directory == null || !directory.exists() || !directory.isDirectory()) {
            return;
        }
        File[] files = directory.listFiles();
        if (files == null) {
            return;
        }
        for (File item : files) {
            deleteFile(item);
        }
    }

    /**
     * Deletes depth-first, children before their directory, because File.delete fails on a
     * non-empty directory; the results of delete are not checked, so a file that can't be removed
     * simply remains.
     */
    private static void deleteFile(File file) {
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteFile(child);
                }
            }
        }
        file.delete();
    }

    /** 文件或目录的字节数（目录递归累加）。 */
    public static long getFolderSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] files = file.listFiles();
        if (files != null) {
            for (File item : files) {
                size += getFolderSize(item);
            }
        }
        return size;
    }

    /** 字节数转文字，保留两位小数：小于 1KB 显示 "nB"。 */
    public static String getFormatSize(double size) {
        // Each unit is 1024 of the one below. Example: 1536 bytes gives 1.5, which is below 1 MB,
        // so the result is "1.50KB"; 512 bytes gives 0.5 KB, which is below 1, so the result is
        // "512B".
        double kiloByte = size / 1024;
        if (kiloByte < 1) {
            return (long) size + "B";
        }
        double megaByte = kiloByte / 1024;
        if (megaByte < 1) {
            return round(kiloByte) + "KB";
        }
        double gigaByte = megaByte / 1024;
        if (gigaByte < 1) {
            return round(megaByte) + "MB";
        }
        double teraBytes = gigaByte / 1024;
        if (teraBytes < 1) {
            return round(gigaByte) + "GB";
        }
        return round(teraBytes) + "TB";
    }

    private static String round(double value) {
        // Building the BigDecimal from Double.toString rounds the decimal text as printed, so
        // 1.005 becomes 1.01; setScale(2) always keeps two places, so 1.5 prints as "1.50".
        return new BigDecimal(Double.toString(value)).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }
}
