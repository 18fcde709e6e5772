package com.bridara.worker.bean;

/**
 * 旧版登录后的技师检查结果（LoginAc，旧 JSON-RPC 接口）。
 */
public class CheckTechBean {
    private InfoBean info;

    public CheckTechBean() {
    }

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public static class InfoBean {
        // 是否已参加考试
        private boolean isSubject;
        // 是否超时
        private boolean isTimeOut;

        public InfoBean() {
        }

        public boolean isIsSubject() {
            return isSubject;
        }

        public void setIsSubject(boolean isSubject) {
            this.isSubject = isSubject;
        }

        public boolean isIsTimeOut() {
            return isTimeOut;
        }

        public void setIsTimeOut(boolean isTimeOut) {
            this.isTimeOut = isTimeOut;
        }
    }
}
