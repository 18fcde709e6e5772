/*
 * Read-only holder for a chat session's connection details (schema, port, nickname, ids) plus a
 * list of skill entries, each carrying its own metadata. All fields are private, and there is no
 * constructor or setter, so values can only be filled in from outside through reflection, for
 * example by a JSON mapper writing the fields directly.
 */
package com.bridara.worker.module.socket.bean;

import java.util.List;

public class ChatSkillsBean {

    private String schema;
    /**
     * Primitive int, so an unset port reads as 0 rather than null.
     */
    private int port;
    private String nickname;
    private String appid;
    private String orgi;
    private String sessionid;
    private String traceid;
    private List<SkillListBean> skillList;

    public String getSchema() {
        return schema;
    }

    public int getPort() {
        return port;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAppid() {
        return appid;
    }

    public String getOrgi() {
        return orgi;
    }

    public String getSessionid() {
        return sessionid;
    }

    public String getTraceid() {
        return traceid;
    }

    /**
     * Returns the stored reference itself, which is null when never set, and changes made through
     * it alter this bean.
     */
    public List<SkillListBean> getSkillList() {
        return skillList;
    }

    /**
     * One skill entry; the primitive boolean skill reads as false whenever no value was assigned.
     */
    public static class SkillListBean {

        private String id;
        private String name;
        private String code;
        private String parent;
        private String createtime;
        private String creater;
        private boolean skill;
        private String area;
        private String username;
        private String updatetime;
        private String orgi;

        public String getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getCode() {
            return code;
        }

        public String getParent() {
            return parent;
        }

        public String getCreatetime() {
            return createtime;
        }

        public String getCreater() {
            return creater;
        }

        public boolean isSkill() {
            return skill;
        }

        public String getArea() {
            return area;
        }

        public String getUsername() {
            return username;
        }

        public String getUpdatetime() {
            return updatetime;
        }

        public String getOrgi() {
            return orgi;
        }
    }
}
