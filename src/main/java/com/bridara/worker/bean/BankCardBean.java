/*
 * Carries one bank account entry together with a nested technician profile, using plain getters
 * and setters with names that keep the fields' underscores. Primitive fields default to 0 or
 * false. Fields typed Object accept any value and keep it as given. Both classes override toString
 * to build brace-wrapped key:value text. The account's text embeds the technician's text through
 * string concatenation, which calls the nested toString, or writes null when no technician is set.
 */
package com.bridara.worker.bean;

public class BankCardBean {

    /**
     * A long, so it defaults to 0 when never set.
     */
    private long creation_date;
    /**
     * Null until set; toString then prints technician:null.
     */
    private TechnicianBean technician;
    private String account_number;
    private int account_id;
    /**
     * Typed Object, so any value can be stored. In toString it appears through its own toString,
     * or as null when unset.
     */
    private Object updator;
    private String account_bank;
    /**
     * Also typed Object; no conversion or type check is applied on get or set.
     */
    private Object update_date;
    private String creator;
    private String account_name;

    public long getCreation_date() {
        return creation_date;
    }

    public void setCreation_date(long creation_date) {
        this.creation_date = creation_date;
    }

    public TechnicianBean getTechnician() {
        return technician;
    }

    public void setTechnician(TechnicianBean technician) {
        this.technician = technician;
    }

    public String getAccount_number() {
        return account_number;
    }

    public void setAccount_number(String account_number) {
        this.account_number = account_number;
    }

    public int getAccount_id() {
        return account_id;
    }

    public void setAccount_id(int account_id) {
        this.account_id = account_id;
    }

    public Object getUpdator() {
        return updator;
    }

    public void setUpdator(Object updator) {
        this.updator = updator;
    }

    public String getAccount_bank() {
        return account_bank;
    }

    public void setAccount_bank(String account_bank) {
        this.account_bank = account_bank;
    }

    public Object getUpdate_date() {
        return update_date;
    }

    public void setUpdate_date(Object update_date) {
        this.update_date = update_date;
    }

    public String getCreator() {
        return creator;
    }

    public void setCreator(String creator) {
        this.creator = creator;
    }

    public String getAccount_name() {
        return account_name;
    }

    public void setAccount_name(String account_name) {
        this.account_name = account_name;
    }

    @Override
    public String toString() {
        // Builds text in field order. String fields are wrapped in single quotes, while numbers
        // and Object fields are inserted bare. For account_id 7 and account_bank "ABC", with
        // everything else unset, the result begins {creation_date:0, technician:null,
        // account_number:'null', account_id:7. A null String still prints between quotes as
        // 'null'. Values are inserted as is, so a quote inside a value appears unescaped.
        return "{" +
                "creation_date:"
                + creation_date +
                ", technician:"
                + technician +
                ", account_number:'"
                + account_number + '\'' +
                ", account_id:"
                + account_id +
                ", updator:"
                + updator +
                ", account_bank:'"
                + account_bank + '\'' +
                ", update_date:"
                + update_date +
                ", creator:'"
                + creator + '\'' +
                ", account_name:'"
                + account_name + '\'' +
                '}';
    }

    /**
     * Static nested class, so instances need no enclosing BankCardBean and can be created and
     * reused on their own.
     */
    public static class TechnicianBean {

        /**
         * Boolean flags default to false, so an unset flag cannot be told apart from one set to
         * false.
         */
        private boolean car_flag;
        private String city;
        private String priceShowing;
        private boolean skill_check_flag;
        /**
         * The Object-typed fields here, level_name, workyear, district, level_image and
         * level_image_quantity, keep whatever value is assigned and print through its own
         * toString.
         */
        private Object level_name;
        /**
         * Long values like this and approved_date default to 0 when never set.
         */
        private long apply_date;
        private String description;
        private String name;
        private String province;
        private Object workyear;
        private boolean police_registration_flag;
        private Object district;
        private boolean active_flag;
        private String techShowing;
        private boolean realname_registration_flag;
        private String flow_status;
        private String car_number;
        private String regionShowing;
        /**
         * An int id, so it reads 0 when unset.
         */
        private int technician_id;
        private int workOrderQuantity;
        private String skill;
        private Object level_image;
        private Object level_image_quantity;
        private String police_number;
        private long approved_date;
        private String technician_number;
        private String mobile;

        @Override
        public String toString() {
            // Uses the same format as the outer toString: quoted strings, bare numbers, booleans
            // and Objects, with fields in declaration order, ending with mobile.
            return "{" +
                    "car_flag:"
                    + car_flag +
                    ", city:'"
                    + city + '\'' +
                    ", priceShowing:'"
                    + priceShowing + '\'' +
                    ", skill_check_flag:"
                    + skill_check_flag +
                    ", level_name:"
                    + level_name +
                    ", apply_date:"
                    + apply_date +
                    ", description:'"
                    + description + '\'' +
                    ", name:'"
                    + name + '\'' +
                    ", province:'"
                    + province + '\'' +
                    ", workyear:"
                    + workyear +
                    ", police_registration_flag:"
                    + police_registration_flag +
                    ", district:"
                    + district +
                    ", active_flag:"
                    + active_flag +
                    ", techShowing:'"
                    + techShowing + '\'' +
                    ", realname_registration_flag:"
                    + realname_registration_flag +
                    ", flow_status:'"
                    + flow_status + '\'' +
                    ", car_number:'"
                    + car_number + '\'' +
                    ", regionShowing:'"
                    + regionShowing + '\'' +
                    ", technician_id:"
                    + technician_id +
                    ", workOrderQuantity:"
                    + workOrderQuantity +
                    ", skill:'"
                    + skill + '\'' +
                    ", level_image:"
                    + level_image +
                    ", level_image_quantity:"
                    + level_image_quantity +
                    ", police_number:'"
                    + police_number + '\'' +
                    ", approved_date:"
                    + approved_date +
                    ", technician_number:'"
                    + technician_number + '\'' +
                    ", mobile:'"
                    + mobile + '\'' +
                    '}';
        }

        /**
         * Boolean fields use an is-prefixed getter and a set-prefixed setter, each keeping the
         * field's underscore spelling.
         */
        public boolean isCar_flag() {
            return car_flag;
        }

        public void setCar_flag(boolean car_flag) {
            this.car_flag = car_flag;
        }

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public String getPriceShowing() {
            return priceShowing;
        }

        public void setPriceShowing(String priceShowing) {
            this.priceShowing = priceShowing;
        }

        public boolean isSkill_check_flag() {
            return skill_check_flag;
        }

        public void setSkill_check_flag(boolean skill_check_flag) {
            this.skill_check_flag = skill_check_flag;
        }

        /**
         * Returns the stored Object without casting; a caller needing a specific type must check
         * and cast it.
         */
        public Object getLevel_name() {
            return level_name;
        }

        public void setLevel_name(Object level_name) {
            this.level_name = level_name;
        }

        public long getApply_date() {
            return apply_date;
        }

        public void setApply_date(long apply_date) {
            this.apply_date = apply_date;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getProvince() {
            return province;
        }

        public void setProvince(String province) {
            this.province = province;
        }

        public Object getWorkyear() {
            return workyear;
        }

        public void setWorkyear(Object workyear) {
            this.workyear = workyear;
        }

        public boolean isPolice_registration_flag() {
            return police_registration_flag;
        }

        public void setPolice_registration_flag(boolean police_registration_flag) {
            this.police_registration_flag = police_registration_flag;
        }

        public Object getDistrict() {
            return district;
        }

        public void setDistrict(Object district) {
            this.district = district;
        }

        public boolean isActive_flag() {
            return active_flag;
        }

        public void setActive_flag(boolean active_flag) {
            this.active_flag = active_flag;
        }

        public String getTechShowing() {
            return techShowing;
        }

        public void setTechShowing(String techShowing) {
            this.techShowing = techShowing;
        }

        public boolean isRealname_registration_flag() {
            return realname_registration_flag;
        }

        public void setRealname_registration_flag(boolean realname_registration_flag) {
            this.realname_registration_flag = realname_registration_flag;
        }

        public String getFlow_status() {
            return flow_status;
        }

        public void setFlow_status(String flow_status) {
            this.flow_status = flow_status;
        }

        public String getCar_number() {
            return car_number;
        }

        public void setCar_number(String car_number) {
            this.car_number = car_number;
        }

        public String getRegionShowing() {
            return regionShowing;
        }

        public void setRegionShowing(String regionShowing) {
            this.regionShowing = regionShowing;
        }

        /**
         * Returns the int as stored; 0 when nothing was set.
         */
        public int getTechnician_id() {
            return technician_id;
        }

        public void setTechnician_id(int technician_id) {
            this.technician_id = technician_id;
        }

        /**
         * Returns 0 when unset; no counting happens in this class.
         */
        public int getWorkOrderQuantity() {
            return workOrderQuantity;
        }

        public void setWorkOrderQuantity(int workOrderQuantity) {
            this.workOrderQuantity = workOrderQuantity;
        }

        public String getSkill() {
            return skill;
        }

        public void setSkill(String skill) {
            this.skill = skill;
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

        public String getPolice_number() {
            return police_number;
        }

        public void setPolice_number(String police_number) {
            this.police_number = police_number;
        }

        /**
         * Returns the raw long; no conversion is done here.
         */
        public long getApproved_date() {
            return approved_date;
        }

        public void setApproved_date(long approved_date) {
            this.approved_date = approved_date;
        }

        public String getTechnician_number() {
            return technician_number;
        }

        public void setTechnician_number(String technician_number) {
            this.technician_number = technician_number;
        }

        /**
         * Accessors for mobile; toString prints it in single quotes, or as 'null' when unset.
         */
        public String getMobile() {
            return mobile;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }
    }
}
