/*
 * Gson model for one feedback on a work order. The outer entry has its id, topic, text, time and
 * images, and replyList holds the replies made to it, each with its own author, text, time and
 * images. Both levels use the nested AttachmentsBean type, so any change to it affects feedback
 * images and reply images alike.
 */
package com.bridara.worker.bean;

import java.util.List;

/**
 * 工单反馈及其回复（/api/wom/m/comment/find/{sid}）。
 */
public class OrderFeedBackListBean {
    // 反馈 id，回复时作为 pId
    private String id;
    // 反馈主题
    private String type;
    private String comment;
    private String crtTime;
    /**
     * Null when the reply omits the key, so callers must check it before iterating.
     */
    private List<AttachmentsBean> attachments;
    /**
     * Null or empty when no one has replied; Gson keeps the entries in their JSON order.
     */
    private List<ReplyListBean> replyList;

    public OrderFeedBackListBean() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getComment() {
        return comment;
    }

    public void setComment(String comment) {
        this.comment = comment;
    }

    public String getCrtTime() {
        return crtTime;
    }

    public void setCrtTime(String crtTime) {
        this.crtTime = crtTime;
    }

    public List<AttachmentsBean> getAttachments() {
        return attachments;
    }

    public void setAttachments(List<AttachmentsBean> attachments) {
        this.attachments = attachments;
    }

    public List<ReplyListBean> getReplyList() {
        return replyList;
    }

    public void setReplyList(List<ReplyListBean> replyList) {
        this.replyList = replyList;
    }

    /**
     * One reply under a feedback. Unlike the outer entry, it holds no id field.
     */
    public static class ReplyListBean {
        private String crtName;
        private String comment;
        private String crtTime;
        private List<AttachmentsBean> attachments;

        public ReplyListBean() {
        }

        public String getCrtName() {
            return crtName;
        }

        public void setCrtName(String crtName) {
            this.crtName = crtName;
        }

        public String getComment() {
            return comment;
        }

        public void setComment(String comment) {
            this.comment = comment;
        }

        public String getCrtTime() {
            return crtTime;
        }

        public void setCrtTime(String crtTime) {
            this.crtTime = crtTime;
        }

        public List<AttachmentsBean> getAttachments() {
            return attachments;
        }

        public void setAttachments(List<AttachmentsBean> attachments) {
            this.attachments = attachments;
        }
    }

    /**
     * Shared by the feedback and its replies. Only the image path is mapped; Gson ignores any
     * other attachment keys in the JSON.
     */
    public static class AttachmentsBean {
        // 图片地址
        private String path;

        public AttachmentsBean() {
        }

        public String getPath() {
            return path;
        }

        public void setPath(String path) {
            this.path = path;
        }
    }
}
