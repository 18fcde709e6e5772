/*
 * Gson model for the usage-guide tree. A first-level group names itself and holds second-level
 * groups, and each of those holds its video attachments, each with a title and a URL.
 */
package com.bridara.worker.bean;

import java.util.List;

/**
 * 产品使用指引（视频）：一级分组 -> 二级分组 -> 视频附件。
 */
public class ProductTeachBean {
    /**
     * levelName appears at both levels under the same key, and each one names its own group.
     */
    private String levelName;
    private List<GradeTwoVOBean> gradeTwoVO;

    public String getLevelName() {
        return levelName;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public List<GradeTwoVOBean> getGradeTwoVO() {
        return gradeTwoVO;
    }

    public void setGradeTwoVO(List<GradeTwoVOBean> gradeTwoVO) {
        this.gradeTwoVO = gradeTwoVO;
    }

    public static class GradeTwoVOBean {
        private String levelName;
        private List<AttachmentsBean> attachments;

        public String getLevelName() {
            return levelName;
        }

        public void setLevelName(String levelName) {
            this.levelName = levelName;
        }

        public List<AttachmentsBean> getAttachments() {
            return attachments;
        }

        public void setAttachments(List<AttachmentsBean> attachments) {
            this.attachments = attachments;
        }

        /**
         * This is a separate type from OrderFeedBackListBean.AttachmentsBean despite the same
         * simple name. It maps attaName and attaUrl, so import the right one.
         */
        public static class AttachmentsBean {
            private String attaName;//视频标题
            private String attaUrl;//视频地址

            public String getAttaName() {
                return attaName;
            }

            public void setAttaName(String attaName) {
                this.attaName = attaName;
            }

            public String getAttaUrl() {
                return attaUrl;
            }

            public void setAttaUrl(String attaUrl) {
                this.attaUrl = attaUrl;
            }
        }
    }
}
