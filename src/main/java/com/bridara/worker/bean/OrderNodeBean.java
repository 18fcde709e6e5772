/*
 * Wraps one install step's server reply, where data holds the saved image URL; data is null when
 * the reply has no data object.
 */
package com.bridara.worker.bean;

/**
 * 工单节点（安装步骤）数据，data 中带服务器保存的图片地址。
 */
public class OrderNodeBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String fileURL;//已上传图片地址

        public String getFileURL() {
            return fileURL;
        }

        public void setFileURL(String fileURL) {
            this.fileURL = fileURL;
        }
    }
}
