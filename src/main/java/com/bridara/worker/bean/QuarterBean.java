/*
 * Carries one picker option as eight independent strings, filled either by the full constructor or
 * by setters, with nothing parsed or checked here. Fields that are never set stay null, and no
 * field is derived from another, so whoever builds a quarter entry must keep startDate and endDate
 * in line with the month and day fields. toString supplies the text the wheel shows.
 */
package com.bridara.worker.bean;

/**
 * 季度选择器的选项：年份列表项只用 title（如 "2020"）；季度列表项带起止月份、起止日，
 * 以及拼好的 "MM-dd" 起止日期。
 */
public class QuarterBean {
    private String title;
    private String unit;
    private String startMonth;
    private String endMonth;
    private String firstDay;
    private String lastDay;
    private String startDate;
    private String endDate;

    public QuarterBean() {
    }

    /**
     * Values are stored exactly in parameter order; because all eight are strings, swapping
     * startMonth and endMonth or firstDay and lastDay still compiles and is never caught.
     */
    public QuarterBean(String title, String unit, String startMonth, String endMonth,
                       String firstDay, String lastDay, String startDate, String endDate) {
        this.title = title;
        this.unit = unit;
        this.startMonth = startMonth;
        this.endMonth = endMonth;
        this.firstDay = firstDay;
        this.lastDay = lastDay;
        this.startDate = startDate;
        this.endDate = endDate;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getUnit() {
        return unit;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

    public String getStartMonth() {
        return startMonth;
    }

    public void setStartMonth(String startMonth) {
        this.startMonth = startMonth;
    }

    public String getEndMonth() {
        return endMonth;
    }

    public void setEndMonth(String endMonth) {
        this.endMonth = endMonth;
    }

    public String getFirstDay() {
        return firstDay;
    }

    public void setFirstDay(String firstDay) {
        this.firstDay = firstDay;
    }

    public String getLastDay() {
        return lastDay;
    }

    public void setLastDay(String lastDay) {
        this.lastDay = lastDay;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    /**
     * 选择器滚轮显示的文字（年份列的 "年" 由选择器的 label 追加）。
     */
    @Override
    public String toString() {
        // A null title gives the wheel an empty string instead of the text "null"; an entry titled
        // "2020" shows "2020".
        return title == null ? "" : title;
    }
}
