/*
 * Wraps a single InfoBean holding two boolean flags from a technician status check. Both flags
 * default to false when never set.
 */
package com.bridara.worker.bean;

/**
 * 技师状态检测（旧版登录页 LoginAc 登录后查询）：info 中为是否有培训权限、培训是否超时。
 */
public class CheckTechBean {
    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    public void setInfo(InfoBean info) {
        this.info = info;
    }

    public static class InfoBean {
        private boolean isSubject;
        private boolean isTimeOut;

        /**
         * The isIs prefix comes from the boolean field name isSubject, so the bean property seen
         * through these accessors is isSubject.
         */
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
