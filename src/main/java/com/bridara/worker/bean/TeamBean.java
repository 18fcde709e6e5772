/*
 * Holds a team lookup result: an int id plus a list of ResultBean groups, each group nesting its
 * own list of TechnicianListBean entries. All three classes are plain mutable holders with getters
 * and setters and no logic, so nothing here checks values or fills defaults. Unset ints and longs
 * read as 0, booleans as false, and objects and lists as null. Several fields are typed Object, so
 * callers must check the runtime type before casting what those getters return.
 */
package com.bridara.worker.bean;

import java.util.List;

public class TeamBean {

    /**
     * Stays 0 until setId is called, so 0 cannot be told apart from an unset id.
     */
    private int id;
    /**
     * May be null when never set; callers iterating getResult should guard for that as well as for
     * an empty list.
     */
    private List<ResultBean> result;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public List<ResultBean> getResult() {
        return result;
    }

    public void setResult(List<ResultBean> result) {
        this.result = result;
    }

    /**
     * One group of technicians. It is static nested, so it can be created without a TeamBean
     * instance.
     */
    public static class ResultBean {

        /**
         * group_id and org_id are primitive ints, so absent values read as 0 rather than null.
         */
        private int group_id;
        private String group_name;
        /**
         * Typed Object, like the two dates, the leader and the code below, so whatever value is
         * set is returned unchanged with no type known at compile time.
         */
        private Object description;
        /**
         * Defaults to false, so a group built without setting it reads false from isActive_flag.
         */
        private boolean active_flag;
        private Object active_date;
        private Object invalid_date;
        private int org_id;
        private Object leader_technician;
        private Object code;
        /**
         * The group's member list. It is returned by reference, so edits through getTechnicianList
         * change this group's list.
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

        public int getOrg_id() {
            return org_id;
        }

        public void setOrg_id(int org_id) {
            this.org_id = org_id;
        }

        public Object getLeader_technician() {
            return leader_technician;
        }

        public void setLeader_technician(Object leader_technician) {
            this.leader_technician = leader_technician;
        }

        public Object getCode() {
            return code;
        }

        public void setCode(Object code) {
            this.code = code;
        }

        public List<TechnicianListBean> getTechnicianList() {
            return technicianList;
        }

        public void setTechnicianList(List<TechnicianListBean> technicianList) {
            this.technicianList = technicianList;
        }

        /**
         * One technician entry within a group; like ResultBean it is static nested and holds data
         * only.
         */
        public static class TechnicianListBean {

            private String flow_status;
            /**
             * name, mobile and the region strings province, city and district are plain Strings
             * with no format checks here.
             */
            private String name;
            private String province;
            private String city;
            private String district;
            /**
             * An int count that defaults to 0; nothing here stops a negative value being set.
             */
            private int workOrderQuantity;
            /**
             * technician_number is a String while technician_id is an int, so the two identifiers
             * use different types.
             */
            private String technician_number;
            private String description;
            private boolean active_flag;
            /**
             * Both dates are longs, unlike the Object dates on ResultBean, so they default to 0
             * rather than null when unset.
             */
            private long apply_date;
            private long approved_date;
            /**
             * otherImageUrl, workyear and headImageUrl are Object, not String, so a caller wanting
             * text must check and cast.
             */
            private Object otherImageUrl;
            private Object workyear;
            private Object headImageUrl;
            /**
             * The three Showing fields are plain Strings returned as stored, possibly null.
             */
            private String priceShowing;
            private Object level_image;
            private Object level_image_quantity;
            private String techShowing;
            private String mobile;
            private int technician_id;
            /**
             * The registration flags and car_flag are primitive booleans defaulting to false,
             * while skill_check_flag is an Object that can also be null.
             */
            private boolean realname_registration_flag;
            private boolean police_registration_flag;
            private Object skill_check_flag;
            private Object police_number;
            private Object car_number;
            private boolean car_flag;
            private Object policeImageUrl;
            private Object level_name;
            private String regionShowing;
            private String skill;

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

            public Object getWorkyear() {
                return workyear;
            }

            public void setWorkyear(Object workyear) {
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

            /**
             * Returns the raw long as stored, with no conversion to a date type.
             */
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

            /**
             * Reads the primitive field, so it returns false for a technician whose flag was never
             * set.
             */
            public boolean isActive_flag() {
                return active_flag;
            }

            public void setActive_flag(boolean active_flag) {
                this.active_flag = active_flag;
            }


            /**
             * Returns a String, whereas ResultBean.getDescription returns Object for the same
             * name, so the two are not interchangeable.
             */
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

            /**
             * Returns Object, so unlike the boolean registration flags above it can be null or a
             * non-boolean value.
             */
            public Object getSkill_check_flag() {
                return skill_check_flag;
            }

            public void setSkill_check_flag(Object skill_check_flag) {
                this.skill_check_flag = skill_check_flag;
            }

            public Object getPolice_number() {
                return police_number;
            }

            public void setPolice_number(Object police_number) {
                this.police_number = police_number;
            }

            public Object getCar_number() {
                return car_number;
            }

            public void setCar_number(Object car_number) {
                this.car_number = car_number;
            }

            public boolean isCar_flag() {
                return car_flag;
            }

            public void setCar_flag(boolean car_flag) {
                this.car_flag = car_flag;
            }

            /**
             * Count as stored; it reads 0 both when set to zero and when never set.
             */
            public int getWorkOrderQuantity() {
                return workOrderQuantity;
            }

            public void setWorkOrderQuantity(int workOrderQuantity) {
                this.workOrderQuantity = workOrderQuantity;
            }

            /**
             * level_name, level_image and level_image_quantity all come back as Object, with
             * nothing here tying their values together.
             */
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

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public Object getOtherImageUrl() {
                return otherImageUrl;
            }

            public void setOtherImageUrl(Object otherImageUrl) {
                this.otherImageUrl = otherImageUrl;
            }

            public Object getHeadImageUrl() {
                return headImageUrl;
            }

            public void setHeadImageUrl(Object headImageUrl) {
                this.headImageUrl = headImageUrl;
            }

            public String getPriceShowing() {
                return priceShowing;
            }

            public void setPriceShowing(String priceShowing) {
                this.priceShowing = priceShowing;
            }

            public String getRegionShowing() {
                return regionShowing;
            }

            public void setRegionShowing(String regionShowing) {
                this.regionShowing = regionShowing;
            }

            public String getTechShowing() {
                return techShowing;
            }

            public void setTechShowing(String techShowing) {
                this.techShowing = techShowing;
            }

            public String getMobile() {
                return mobile;
            }

            /**
             * Like the other setters, stores the given reference with no trimming or validation.
             */
            public void setMobile(String mobile) {
                this.mobile = mobile;
            }

            /**
             * Like the other image fields, returns Object rather than String.
             */
            public Object getPoliceImageUrl() {
                return policeImageUrl;
            }

            public void setPoliceImageUrl(Object policeImageUrl) {
                this.policeImageUrl = policeImageUrl;
            }
        }
    }
}
