/*
 * Holds one work order subcategory: numeric id, number, name, image address, template text and an
 * associated survey id. It has plain getters and setters with no checks.
 */
package com.bridara.worker.bean;

public class WorkOrderSubcategory {

    private int subcategory_id;
    private String subcategory_number;
    private String subcategory_name;
    private String image_url;
    /**
     * Kept as an opaque string. Nothing in this class parses or validates it.
     */
    private String template;

    /**
     * An int, so it reads 0 when unset or missing from the data. Callers cannot distinguish "no
     * survey" from a survey whose id is 0.
     */
    private int survey_id;

    public int getSubcategory_id() {
        return subcategory_id;
    }

    public void setSubcategory_id(int subcategory_id) {
        this.subcategory_id = subcategory_id;
    }

    public String getSubcategory_number() {
        return subcategory_number;
    }

    public void setSubcategory_number(String subcategory_number) {
        this.subcategory_number = subcategory_number;
    }

    public String getSubcategory_name() {
        return subcategory_name;
    }

    public void setSubcategory_name(String subcategory_name) {
        this.subcategory_name = subcategory_name;
    }

    public String getImage_url() {
        return image_url;
    }

    public void setImage_url(String image_url) {
        this.image_url = image_url;
    }

    public String getTemplate() {
        return template;
    }

    public void setTemplate(String template) {
        this.template = template;
    }

    public int getSurvey_id() {
        return survey_id;
    }

    public void setSurvey_id(int survey_id) {
        this.survey_id = survey_id;
    }
}
