/*
 * Plain value object with no logic beyond toString. Setters exist only for skill_id, name and
 * code; every other field can be filled only through the eleven-argument constructor, and each
 * field has a getter.
 */
package com.bridara.worker.module.socket.bean;

import java.io.Serializable;

/**
 * 客服技能组（从 chatSkills 返回的 skillList 复制而来）。用 SpUtil 序列化保存在 "sp_list" 中，
 * 所以实现 Serializable。skill_id 是技能组 id，进入 SocketActivity 时作为 "skill_id" 传递。
 */
public class SocketSkills1 implements Serializable {
    /**
     * A fixed serialVersionUID keeps previously stored copies readable after a recompile; changing
     * it, or the types of the fields, makes those stored copies fail to deserialize.
     */
    private static final long serialVersionUID = 1L;

    private String skill_id;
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

    /**
     * The no-argument constructor leaves every string null and skill false, so code reading a
     * SocketSkills1 must allow for null names and ids.
     */
    public SocketSkills1() {
    }

    public SocketSkills1(String skill_id, String name, String code, String parent, String createtime, String creater,
                         boolean skill, String area, String username, String updatetime, String orgi) {
        this.skill_id = skill_id;
        this.name = name;
        this.code = code;
        this.parent = parent;
        this.createtime = createtime;
        this.creater = creater;
        this.skill = skill;
        this.area = area;
        this.username = username;
        this.updatetime = updatetime;
        this.orgi = orgi;
    }

    public String getSkill_id() {
        return skill_id;
    }

    public void setSkill_id(String skill_id) {
        this.skill_id = skill_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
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

    @Override
    public String toString() {
        // Only skill_id, name and code appear in the text; the other eight fields are left out.
        return "SocketSkills1{skill_id='" + skill_id + "', name='" + name + "', code='" + code + "'}";
    }
}
