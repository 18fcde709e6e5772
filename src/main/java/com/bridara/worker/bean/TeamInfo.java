/*
 * Holds one team record as plain mutable data. The team's own fields sit beside a SiteBean, which
 * in turn holds a CompanyBean, and beside a list of TechnicianListBean members. Nothing here
 * computes or checks anything: each setter stores its argument as given and each getter returns
 * the stored value, so the object graph is only as complete as whoever filled it. Reading
 * getSite().getCompany().getCompany_name() takes three hops, and any of them yields null if its
 * setter was never called. Accessor names keep the snake_case of the fields, so JavaBean
 * introspection exposes properties such as group_id and active_flag.
 */
package com.bridara.worker.bean;

import java.util.List;

/**
 * Has only the implicit no-argument constructor, so a new instance starts with 0, false or null in
 * every field until the setters run.
 */
public class TeamInfo {
    /**
     * A primitive int, so an unset id reads as 0 and cannot be told apart from a real id of 0.
     */
    private int group_id;
    private String group_name;
    /**
     * Typed as Object, as are active_date, invalid_date and leader, so any value is accepted and
     * callers must check its runtime type before using it.
     */
    private Object description;
    /**
     * Defaults to false, so a team whose flag was never set reads as inactive.
     */
    private boolean active_flag;
    private Object active_date;
    private Object invalid_date;
    /**
     * A long that stays 0 until setCreation_date runs; no unit or range is checked here.
     */
    private long creation_date;
    /**
     * Kept apart from SiteBean.org_id and CompanyBean.org_id, and nothing in these classes makes
     * the three values agree.
     */
    private int org_id;
    /**
     * Independent of the untyped leader field; setting one leaves the other unchanged, and nothing
     * checks that this id matches a technician_id in technicianList.
     */
    private int leader_technician;
    private String code;
    private Object leader;
    private SiteBean site;
    /**
     * Stored separately from each member's in_group_w_num; no code here sums, counts or compares
     * them.
     */
    private int group_w_num;
    /**
     * May be null or empty; the list reference itself is stored, so later changes to that list are
     * seen through this TeamInfo.
     */
    private List<TechnicianListBean> technicianList;

    public int getGroup_id() {
        return group_id;
    }

    public void setGroup_id(int group_id) {
        this.group_id = group_id;
    }

    public String getGroup_name() {
        return group_name;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }

    public Object getDescription() {
        return description;
    }

    public void setDescription(Object description) {
        this.description = description;
    }

    /**
     * The is prefix on a boolean getter gives the JavaBean property name active_flag, matching the
     * snake_case names of the other accessors.
     */
    public boolean isActive_flag() {
        return active_flag;
    }

    public void setActive_flag(boolean active_flag) {
        this.active_flag = active_flag;
    }

    public Object getActive_date() {
        return active_date;
    }

    public void setActive_date(Object active_date) {
        this.active_date = active_date;
    }

    public Object getInvalid_date() {
        return invalid_date;
    }

    public void setInvalid_date(Object invalid_date) {
        this.invalid_date = invalid_date;
    }

    public long getCreation_date() {
        return creation_date;
    }

    public void setCreation_date(long creation_date) {
        this.creation_date = creation_date;
    }

    public int getOrg_id() {
        return org_id;
    }

    public void setOrg_id(int org_id) {
        this.org_id = org_id;
    }

    public int getLeader_technician() {
        return leader_technician;
    }

    public void setLeader_technician(int leader_technician) {
        this.leader_technician = leader_technician;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public Object getLeader() {
        return leader;
    }

    public void setLeader(Object leader) {
        this.leader = leader;
    }

    public SiteBean getSite() {
        return site;
    }

    public void setSite(SiteBean site) {
        this.site = site;
    }

    public int getGroup_w_num() {
        return group_w_num;
    }

    public void setGroup_w_num(int group_w_num) {
        this.group_w_num = group_w_num;
    }

    /**
     * Returns the stored reference, not a copy, and returns null if setTechnicianList was never
     * called.
     */
    public List<TechnicianListBean> getTechnicianList() {
        return technicianList;
    }

    /**
     * Keeps the caller's list as is, without copying it or rejecting null.
     */
    public void setTechnicianList(List<TechnicianListBean> technicianList) {
        this.technicianList = technicianList;
    }

    /**
     * Static nested, so it can be created as new TeamInfo.SiteBean() without any TeamInfo
     * instance; it joins a team only through setSite.
     */
    public static class SiteBean {
        private int site_id;
        /**
         * A separate copy of an org id; it is not read from or written to the enclosing team's
         * org_id.
         */
        private int org_id;
        private String site_number;
        private String site_name;
        private String province;
        private String city;
        /**
         * Unlike province and city this is an Object, as is district_name, so code that joins all
         * the parts of a location needs a type check for these two.
         */
        private Object district;
        private String address;
        private Object description;
        private boolean active_flag;
        /**
         * Stored beside province with no link between them, so setting one leaves the other
         * unchanged; the same holds for city and city_name.
         */
        private String province_name;
        private String city_name;
        private Object district_name;
        /**
         * Null until setCompany runs; getCompany returns the same CompanyBean instance, so edits
         * made through it show up in this site.
         */
        private CompanyBean company;

        public int getSite_id() {
            return site_id;
        }

        public void setSite_id(int site_id) {
            this.site_id = site_id;
        }

        public int getOrg_id() {
            return org_id;
        }

        public void setOrg_id(int org_id) {
            this.org_id = org_id;
        }

        public String getSite_number() {
            return site_number;
        }

        public void setSite_number(String site_number) {
            this.site_number = site_number;
        }

        public String getSite_name() {
            return site_name;
        }

        public void setSite_name(String site_name) {
            this.site_name = site_name;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public Object getDistrict() {
            return district;
        }

        public void setDistrict(Object district) {
            this.district = district;
        }

        public String getAddress() {
            return address;
        }

        public void setAddress(String address) {
            this.address = address;
        }

        public Object getDescription() {
            return description;
        }

        public void setDescription(Object description) {
            this.description = description;
        }

        /**
         * Defaults to false and is independent of the team's and the company's active_flag;
         * setting one level does not change the others.
         */
        public boolean isActive_flag() {
            return active_flag;
        }

        public void setActive_flag(boolean active_flag) {
            this.active_flag = active_flag;
        }

        public String getProvince_name() {
            return province_name;
        }

        public void setProvince_name(String province_name) {
            this.province_name = province_name;
        }

        public String getCity_name() {
            return city_name;
        }

        public void setCity_name(String city_name) {
            this.city_name = city_name;
        }

        public Object getDistrict_name() {
            return district_name;
        }

        public void setDistrict_name(Object district_name) {
            this.district_name = district_name;
        }

        public CompanyBean getCompany() {
            return company;
        }

        public void setCompany(CompanyBean company) {
            this.company = company;
        }

        /**
         * Static nested inside SiteBean, so code outside refers to it as
         * TeamInfo.SiteBean.CompanyBean and can build it on its own.
         */
        public static class CompanyBean {
            private int company_id;
            private int org_id;
            private String company_number;
            private String company_name;
            /**
             * A String here, while TeamInfo and SiteBean hold description as Object, so copying a
             * description between levels needs a conversion.
             */
            private String description;
            private boolean active_flag;

            public int getCompany_id() {
                return company_id;
            }

            public void setCompany_id(int company_id) {
                this.company_id = company_id;
            }

            public int getOrg_id() {
                return org_id;
            }

            public void setOrg_id(int org_id) {
                this.org_id = org_id;
            }

            public String getCompany_number() {
                return company_number;
            }

            public void setCompany_number(String company_number) {
                this.company_number = company_number;
            }

            public String getCompany_name() {
                return company_name;
            }

            public void setCompany_name(String company_name) {
                this.company_name = company_name;
            }

            public String getDescription() {
                return description;
            }

            public void setDescription(String description) {
                this.description = description;
            }

            public boolean isActive_flag() {
                return active_flag;
            }

            public void setActive_flag(boolean active_flag) {
                this.active_flag = active_flag;
            }
        }
    }

    /**
     * One entry of technicianList; being static and nested, an instance exists apart from any
     * TeamInfo and the same object can sit in several lists.
     */
    public static class TechnicianListBean {
        private int technician_id;
        private String skill;
        private int workyear;
        private String province;
        private String city;
        private String district;
        /**
         * Both dates are longs that default to 0, so an unset date reads as 0; the setters enforce
         * no order between apply_date and approved_date.
         */
        private long apply_date;
        private long approved_date;
        /**
         * Plain text with no check on the values it may take.
         */
        private String flow_status;
        private boolean active_flag;
        /**
         * Untyped like the level_* fields and tmall_install_flag_s below, so readers must inspect
         * the runtime type or handle null.
         */
        private Object receive_tmall;
        private String description;
        private String technician_number;
        /**
         * Each verification flag is a separate boolean defaulting to false; none is derived from
         * another or from police_number.
         */
        private boolean realname_registration_flag;
        private boolean police_registration_flag;
        private boolean skill_check_flag;
        private String police_number;
        /**
         * Stored independently of car_flag, so car_flag can be false while a car number is
         * present, or the reverse.
         */
        private String car_number;
        private boolean car_flag;
        private boolean none_install_flag;
        /**
         * Written in camelCase, unlike most fields here, giving the JavaBean property
         * workOrderQuantity; an int that reads 0 until set.
         */
        private int workOrderQuantity;
        private Object level_name;
        private Object level_image;
        private Object level_image_quantity;
        /**
         * Held per member and not linked to the team's group_w_num.
         */
        private int in_group_w_num;
        private Object tmall_install_flag_s;
        private String name;
        private String mobile;
        /**
         * These three camelCase Strings are stored as given; none of them is built from the
         * province, city or district fields above.
         */
        private String regionShowing;
        private String priceShowing;
        private String techShowing;

        public int getTechnician_id() {
            return technician_id;
        }

        public void setTechnician_id(int technician_id) {
            this.technician_id = technician_id;
        }

        public String getSkill() {
            return skill;
        }

        public void setSkill(String skill) {
            this.skill = skill;
        }

        public int getWorkyear() {
            return workyear;
        }

        public void setWorkyear(int workyear) {
            this.workyear = workyear;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getDistrict() {
            return district;
        }

        public void setDistrict(String district) {
            this.district = district;
        }

        public long getApply_date() {
            return apply_date;
        }

        public void setApply_date(long apply_date) {
            this.apply_date = apply_date;
        }

        public long getApproved_date() {
            return approved_date;
        }

        public void setApproved_date(long approved_date) {
            this.approved_date = approved_date;
        }

        public String getFlow_status() {
            return flow_status;
        }

        public void setFlow_status(String flow_status) {
            this.flow_status = flow_status;
        }

        public boolean isActive_flag() {
            return active_flag;
        }

        public void setActive_flag(boolean active_flag) {
            this.active_flag = active_flag;
        }

        public Object getReceive_tmall() {
            return receive_tmall;
        }

        public void setReceive_tmall(Object receive_tmall) {
            this.receive_tmall = receive_tmall;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getTechnician_number() {
            return technician_number;
        }

        public void setTechnician_number(String technician_number) {
            this.technician_number = technician_number;
        }

        public boolean isRealname_registration_flag() {
            return realname_registration_flag;
        }

        public void setRealname_registration_flag(boolean realname_registration_flag) {
            this.realname_registration_flag = realname_registration_flag;
        }

        public boolean isPolice_registration_flag() {
            return police_registration_flag;
        }

        public void setPolice_registration_flag(boolean police_registration_flag) {
            this.police_registration_flag = police_registration_flag;
        }

        public boolean isSkill_check_flag() {
            return skill_check_flag;
        }

        public void setSkill_check_flag(boolean skill_check_flag) {
            this.skill_check_flag = skill_check_flag;
        }

        public String getPolice_number() {
            return police_number;
        }

        public void setPolice_number(String police_number) {
            this.police_number = police_number;
        }

        public String getCar_number() {
            return car_number;
        }

        public void setCar_number(String car_number) {
            this.car_number = car_number;
        }

        public boolean isCar_flag() {
            return car_flag;
        }

        public void setCar_flag(boolean car_flag) {
            this.car_flag = car_flag;
        }

        public boolean isNone_install_flag() {
            return none_install_flag;
        }

        public void setNone_install_flag(boolean none_install_flag) {
            this.none_install_flag = none_install_flag;
        }

        public int getWorkOrderQuantity() {
            return workOrderQuantity;
        }

        public void setWorkOrderQuantity(int workOrderQuantity) {
            this.workOrderQuantity = workOrderQuantity;
        }

        public Object getLevel_name() {
            return level_name;
        }

        public void setLevel_name(Object level_name) {
            this.level_name = level_name;
        }

        public Object getLevel_image() {
            return level_image;
        }

        public void setLevel_image(Object level_image) {
            this.level_image = level_image;
        }

        public Object getLevel_image_quantity() {
            return level_image_quantity;
        }

        public void setLevel_image_quantity(Object level_image_quantity) {
            this.level_image_quantity = level_image_quantity;
        }

        public int getIn_group_w_num() {
            return in_group_w_num;
        }

        public void setIn_group_w_num(int in_group_w_num) {
            this.in_group_w_num = in_group_w_num;
        }

        public Object getTmall_install_flag_s() {
            return tmall_install_flag_s;
        }

        public void setTmall_install_flag_s(Object tmall_install_flag_s) {
            this.tmall_install_flag_s = tmall_install_flag_s;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public String getRegionShowing() {
            return regionShowing;
        }

        public void setRegionShowing(String regionShowing) {
            this.regionShowing = regionShowing;
        }

        public String getPriceShowing() {
            return priceShowing;
        }

        public void setPriceShowing(String priceShowing) {
            this.priceShowing = priceShowing;
        }

        public String getTechShowing() {
            return techShowing;
        }

        public void setTechShowing(String techShowing) {
            this.techShowing = techShowing;
        }
    }
}
