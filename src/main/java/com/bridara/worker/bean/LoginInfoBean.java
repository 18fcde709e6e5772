package com.bridara.worker.bean;

/**
 * 旧版（JSON-RPC）登录返回的技师信息（UpdatePerfectDataAc 重新取 SID 时读取）。
 */
public class LoginInfoBean {
    private int technician_id;
    private boolean active_flag;
    private boolean is_leader;
    private boolean complete_flag;
    private String qn_token;
    private String password;
    private TokenBean token;

    public LoginInfoBean() {
    }

    public int getTechnician_id() {
        return technician_id;
    }

    public void setTechnician_id(int technician_id) {
        this.technician_id = technician_id;
    }

    public boolean isActive_flag() {
        return active_flag;
    }

    public void setActive_flag(boolean active_flag) {
        this.active_flag = active_flag;
    }

    public boolean isIs_leader() {
        return is_leader;
    }

    public void setIs_leader(boolean is_leader) {
        this.is_leader = is_leader;
    }

    public boolean isComplete_flag() {
        return complete_flag;
    }

    public void setComplete_flag(boolean complete_flag) {
        this.complete_flag = complete_flag;
    }

    public String getQn_token() {
        return qn_token;
    }

    public void setQn_token(String qn_token) {
        this.qn_token = qn_token;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public TokenBean getToken() {
        return token;
    }

    public void setToken(TokenBean token) {
        this.token = token;
    }

    public static class TokenBean {
        private String sid;
        private String userid;
        private long expire;

        public TokenBean() {
        }

        public String getSid() {
            return sid;
        }

        public void setSid(String sid) {
            this.sid = sid;
        }

        public String getUserid() {
            return userid;
        }

        public void setUserid(String userid) {
            this.userid = userid;
        }

        public long getExpire() {
            return expire;
        }

        public void setExpire(long expire) {
            this.expire = expire;
        }
    }
}
